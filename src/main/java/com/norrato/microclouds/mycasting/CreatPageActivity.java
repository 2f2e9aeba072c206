/*
 * Lets a signed-in user create a page. When the screen opens, onCreate asks the server for the
 * category list and fills a spinner with it. Picking an item records a category number, and the
 * save button posts that number with the form text to the page-creation endpoint. The token from
 * the "store" preferences and the categorystring set by the spinner listener are fields read later
 * by the request parameter builders. Both requests go through the app-wide Volley queue from
 * MyApplication, and their results come back on the main thread as toasts or a dialog.
 */
package com.norrato.microclouds.mycasting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatPageActivity extends AppCompatActivity {
    /**
     * Opened from the private "store" preferences file, where the token is kept under the key
     * "token".
     */
    private SharedPreferences pre;

    public EditText Fullname;
    public EditText Username;
    public EditText Description;
    public String token;
    public TextView categorytext;
    /**
     * Spinner position plus one as a decimal string, for example "3" for the third item; it stays
     * null until a selection is made, and the save handler checks for that.
     */
    public String categorystring;
    public String editname;
    public String editfullname;
    public String editdescription;
    String categoryurl = "https://api.example/api/v1.0/rest/pagec";

    String pagecreationurl = "https://api.example/api/v1.0/rest/newpage";

    Spinner spinnerwithTextView;

    Button savebtn;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createpage);

        // The layout supplies its own toolbar with back and search icons, so the default action
        // bar is hidden.
        getSupportActionBar().hide();
///////////////////////////tool bar///////////////////////////////////////////////////////
        Toolbar bar = (Toolbar) findViewById(R.id.toolbar);
        //changes backgrnd just like setbackgrounddrawable()
        bar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));

        //////////////////back button//////////////////////////////////////////////////////////////
        ImageView backb = (ImageView) findViewById(R.id.backbutton);
        ImageView search = (ImageView) findViewById(R.id.searchbutton);
        search.setImageResource(R.drawable.searchh);
        backb.setImageResource(R.drawable.arrow_back_white);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(CreatPageActivity.this, Searchh.class);
                startActivity(in);
            }
        });
        //////////////////back button//////////////////////////////////////////////////////////////

        //  this is your back button
        backb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses CreatPageActivity.super to run the Activity's own back handling instead of
                // the override below, then finishes, so both exits end the screen the same way.
                CreatPageActivity.super.onBackPressed();
                finish();
            }
        });
        ////////////////////////tool bar end ///////////////////////////////////////////////////////////////////

        Fullname = (EditText) findViewById(R.id.etCastingname);
        Username = (EditText) findViewById(R.id.etname);
        Description = (EditText) findViewById(R.id.etabout);
        // If reading the preferences throws, the sign-in screen is started while this activity
        // keeps running behind it, and token stays null.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            // Gives null when no token has been stored yet.
            token = pre.getString("token", null);
        } catch (Exception e) {
            Intent intent = new Intent(this, SignIn.class);
            startActivity(intent);
        }
        savebtn = (Button) findViewById(R.id.btncreatecasting);
        categorytext = (TextView) findViewById(R.id.etcategory);
        spinnerwithTextView = (Spinner) findViewById(R.id.spinner);

        // A single shared queue from the application object, used for both the category request
        // and the page-creation request.
        requestQueue = MyApplication.getInstance().getRequestQueue();

        // Sent as soon as the screen opens; Volley delivers the listeners on the main thread, so
        // they can update the spinner and show toasts directly.
        StringRequest category = new StringRequest(Request.Method.POST, categoryurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<String> textitems = new ArrayList<String>();
                    // The response must be a JSON array of objects, each with a "category" string.
                    // On a parse failure the spinner is left without an adapter, and a short
                    // message is shown to the user.
                    JSONArray array = new JSONArray(response);
                    // Each element's "category" string becomes one spinner entry, in array order;
                    // a missing key throws JSONException and the whole list is dropped.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject categoryobj = array.getJSONObject(i);
                        String category = categoryobj.getString("category");
                        textitems.add(category);


                    }
                    // The list order fixes the spinner positions, which the selection listener
                    // turns into the number sent on save.
                    ArrayAdapter<String> a = new ArrayAdapter<String>(CreatPageActivity.this, android.R.layout.simple_spinner_item, textitems);
                    a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerwithTextView.setAdapter(a);

                } catch (JSONException e) {
                    Toast.makeText(CreatPageActivity.this, "Could not load categories", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(CreatPageActivity.this, "Could not load categories", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley builds these parameters when it dispatches the request, and the spinner
                // has no adapter until this request answers, so the "category" field is normally
                // left out of this call.
                Map<String, String> paramsi = new HashMap<>();


                if (categorystring != null) {
                    paramsi.put("category", categorystring);
                }


                return paramsi;
            }


        };

        requestQueue.add(category);
///////////////////////////////////////////////////////////////////////////////////
        spinnerwithTextView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View arg1, int position, long arg3) {
                // Copies the chosen category name into the text view beside the spinner.
                categorytext.setText(parent.getItemAtPosition(position).toString());
                // Positions start at 0, so the first item sends "1" and the fourth sends "4";
                // setting the adapter also selects position 0, so categorystring becomes "1" once
                // the list loads.
                int idSelect = position + 1;
                categorystring = String.valueOf(idSelect);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

///////////////////////////////////////////////////////////////////////////////////

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the send until a category number exists; the three text fields are not
                // checked and may be empty.
                if (categorystring == null) {
                    Toast.makeText(CreatPageActivity.this, "Please choose a category", Toast.LENGTH_SHORT).show();
                    return;
                }
                StringRequest insertpg = new StringRequest(Request.Method.POST, pagecreationurl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is read as a string and compared with "200"; getString
                            // also turns a numeric 200 into "200".
                            String status = jsonObject.getString("status");

                            // Any other status, or a body without "status", ends here with no
                            // message; parse errors only go to the log.
                            if (status.equals("200")) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(CreatPageActivity.this);
                                builder.setTitle("Page Created");
                                builder.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent in = new Intent(CreatPageActivity.this, MyPages.class);
                                        startActivity(in);


                                    }
                                });

                                AlertDialog alert = builder.create();
                                // Because the dialog cannot be cancelled, the only way out is the
                                // Okey button, which opens MyPages and leaves this activity on the
                                // back stack.
                                alert.setCancelable(false);
                                alert.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(CreatPageActivity.this, "Could not create the page", Toast.LENGTH_SHORT).show();

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Filled when Volley sends the request: the stored token, the category
                        // number from the spinner, and the current text of the name, username and
                        // about fields.
                        Map<String, String> paramsi = new HashMap<>();
                        paramsi.put("token", token);
                        paramsi.put("category", categorystring);
                        paramsi.put("name", Fullname.getText().toString());
                        paramsi.put("username", Username.getText().toString());
                        paramsi.put("about", Description.getText().toString());

                        return paramsi;
                    }


                };

                requestQueue.add(insertpg);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then finishes, the same way the toolbar back icon
        // does.
        super.onBackPressed();
        finish();
    }
}
