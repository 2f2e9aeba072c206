/*
 * Shows and updates two privacy values of one page, the message privacy and the timeline-post
 * privacy, each as a Yes/No spinner. onCreate reads the saved token and the page id from the
 * launching intent, wires the navigation labels and both spinners, and then fires one POST to load
 * the current values. The spinner listeners only record a choice in sp1result and sp2result. The
 * save label sends those through the same pagePrivacySettings request, whose reply rewrites both
 * labels. Token, page id and the two results are fields shared by onCreate, the listeners and the
 * request's parameter map.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PagePrivacySettings extends AppCompatActivity {
    TextView tvbutton, genaralsetting,adminrole,message,pagelikes;
    Context mActivity;
    /**
     * pageid comes from the "pageid" extra and stays null when the activity starts without extras;
     * it is sent with every request and handed on to the sibling page screens.
     */
    public String pageid, tokenn, getPostid;
    private SharedPreferences pre;
    private ProgressDialog pDialog;
    RequestQueue requestQueue;
    private SharedPreferences.Editor editor;
    String settingsurl = "https://m.appbackend.example/api/v1.0/rest/pageprivacysettings";
    /**
     * spinnerA and spinnerB hold the last picked item text, the blank entry included; sp1result
     * and sp2result hold the mapped server value.
     */
    public String spinnerA,spinnerB,sp1result,sp2result,mprivacy,tpprivacy;
    TextView tvspinner1,tvspinner2;
    EditText name,username,about,product,phone,address,awards;



    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pageprivacysettings);
        getSupportActionBar().hide();
        // getString returns null when no token was saved, so tokenn can be null without the catch
        // running; when the catch does run it opens sign-in, but onCreate still goes on building
        // this screen.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token", null);

        } catch (Exception e) {

            startActivity(new Intent(PagePrivacySettings.this, SignIn.class));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView backButton = (ImageView) findViewById(R.id.backbutton);
        backButton.setImageResource(R.drawable.arrow_back_white);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PagePrivacySettings.super.onBackPressed();
                finish();
            }
        });




        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageid = (String) bundle.get("pageid");
        }


        genaralsetting = (TextView) findViewById(R.id.genaralsettings);
        adminrole = (TextView) findViewById(R.id.adminroles);
        message = (TextView) findViewById(R.id.messages);
        pagelikes = (TextView) findViewById(R.id.pagelikes);



        tvbutton = (TextView)  findViewById(R.id.savebtn);

        tvbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Sends whatever sp1result and sp2result hold at this moment; a spinner that was
                // never changed leaves its key out of the request.
                pagePrivacySettings();
            }
        });


        genaralsetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Each navigation label passes the same pageid on and leaves this activity running
                // underneath, so coming back shows it again without a new load.
                Intent intent = new Intent(PagePrivacySettings.this, PageGenaralSettings.class);
                intent.putExtra("pageid",pageid);
                startActivity(intent);

            }
        });

        adminrole.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(PagePrivacySettings.this, PageAdminRoles.class);
                intent.putExtra("pageid",pageid);
                startActivity(intent);

            }
        });

        pagelikes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(PagePrivacySettings.this, PageLikers.class);
                intent.putExtra("pageid",pageid);
                startActivity(intent);

            }
        });





        Spinner spin = (Spinner) findViewById(R.id.sp1);
        tvspinner1 = (TextView)findViewById(R.id.tvsp1);
        // The blank first entry is selected at start: it keeps what the server reported and sends
        // nothing. "No" maps to "none"; only "Yes" maps to "everyone".
        String[] items = new String[]{" ", "Yes","No"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items);
        spin.setAdapter(adapter);

        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {

                // Stored before the position check, so spinnerA also records the blank entry.
                spinnerA = (String) adapter.getItemAtPosition(i);
                if (i == 0) {
                    return;
                }

                tvspinner1.setText(spinnerA);

                // The label decides the result. Example: position 1 sets the label to "Yes" and
                // sp1result to "everyone"; position 2 gives "No" and "none".
                if(tvspinner1.getText().equals("Yes")){

                    sp1result = "everyone";
                }else {
                    sp1result = "none";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        Spinner spin2 = (Spinner) findViewById(R.id.sp2);
        tvspinner2 = (TextView)findViewById(R.id.tvsp2);
        // Same mapping as the first spinner: only "Yes" gives "everyone", "No" gives "none".
        String[] items2 = new String[]{" ", "Yes","No"};
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2);
        spin2.setAdapter(adapter2);

        spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter2, View v, int i, long lng) {

                spinnerB = (String) adapter2.getItemAtPosition(i);
                if (i == 0) {
                    return;
                }

                // Shown at once, before any save, so the label can differ from the server until
                // the save reply rewrites it.
                tvspinner2.setText(spinnerB);

                if(tvspinner2.getText().equals("Yes")){

                    sp2result = "everyone";
                }else {
                    sp2result = "none";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        // sp1result and sp2result stay null until the user picks Yes or No, so this first
        // request only loads the stored values.
        pagePrivacySettings();



    }

    /**
     * Posts the token, the page id and both privacy choices, then shows the returned message and
     * timeline-post settings as Yes/No.
     */
    public void pagePrivacySettings(){
        // A new dialog is made on each call, so pDialog points at the one for the latest request;
        // the error callback and any non-null reply close it.
        pDialog = new ProgressDialog(PagePrivacySettings.this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        // The request goes through the application-wide queue.
        requestQueue = MyApplication.getInstance().getRequestQueue();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, settingsurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null) {

                    pDialog.dismiss();

                }
                JSONObject obj = null;
                try {
                    // All four getString calls run before either label is touched, so any missing
                    // key, including the one spelled "privacy status" with a space, throws
                    // JSONException, leaves both labels as they were and toasts the exception
                    // message.
                    obj = new JSONObject(response);




                    String id = obj.getString("id");
                    String msgprivacy = obj.getString("message_privacy");
                    // This local hides the field of the same name, which this method leaves
                    // unchanged.
                    String tpprivacy  = obj.getString("timeline_post_privacy");
                    String prsnlprivacy = obj.getString("privacy status");

                    // Only the exact value "everyone" shows "Yes"; "none" or any other word shows
                    // "No".
                    if(msgprivacy.equals("everyone")) {

                        tvspinner1.setText("Yes");
                    }else {

                        tvspinner1.setText("No");
                    }
                    if(tpprivacy.equals("everyone")) {
                        tvspinner2.setText("Yes");
                    }else {
                        tvspinner2.setText("No");
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Privacy settings could not be loaded or saved", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Built when Volley asks for the request body. Example: after picking "Yes" only
                // in the first spinner, the map holds token, pageid and mprivacy=everyone, with no
                // tpprivacy key.
                Map<String, String> params = new HashMap<String, String>();

                params.put("token", tokenn);
                params.put("pageid", pageid);
                if (sp1result != null) {
                    params.put("mprivacy", sp1result);
                }
                if (sp2result != null) {
                    params.put("tpprivacy", sp2result);
                }







                return params;
            }
        };

        //Adding the string request to the queue
        requestQueue.add(stringRequest);


    }

    /**
     * Ends the screen after the default back handling, the same two steps the toolbar back arrow
     * takes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
