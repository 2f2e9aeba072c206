/*
 * Collects the remaining sign-up details for a user coming from Google sign-in, whose name and
 * email arrive as the "gname" and "gemail" extras. Tapping next records the chosen gender, shows a
 * spinner and posts the email and typed username to an availability endpoint. The form fields are
 * checked only inside that reply. If every required field is set, the password has at least 8
 * characters and neither status is "208", all details go on to SkillchooseNew; otherwise an alert,
 * field error or toast stops the flow. The date of birth is entered through a date picker built at
 * start.
 */
package com.norrato.microclouds.mycasting;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleRegisterAccountActivity extends AppCompatActivity {

    private EditText edtDOB, edtName, edtEmail, edtPassword, edtGender, edtUname,edtPhone;
    private TextView edtType;
    private Button btnSignUp;
    private DatePickerDialog datePickerDialog;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * The text "null" marks that no gender radio button is checked; it is reassigned on every tap
     * of next.
     */
    public String selected_button="null";
    /**
     * Empty until filled from the launching intent; an empty value fails the required-field check
     * in the reply handler.
     */
    String intentEmail="";
    String intentName="";
    RadioButton maletxt,femaletxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.googleregisternew);
        getSupportActionBar().hide();

        // Built before the views are bound; its listener touches edtDOB only when a date is later
        // picked, by which time binding is done.
        prepareDatePickerDialog();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intentName = (String) extras.get("gname");
            intentEmail = (String) extras.get("gemail");
        }

        //Init view
        edtUname = (EditText)findViewById(R.id.txtusername);
        edtDOB = (EditText)findViewById(R.id.txtpass_dob);
        edtPassword = (EditText)findViewById(R.id.txtpass_reg);
        edtPhone = (EditText)findViewById(R.id.edtPhone);
        edtType = (TextView) findViewById(R.id.txtmobile_reg);

        maletxt = (RadioButton)findViewById(R.id.radioButton);
        femaletxt = (RadioButton)findViewById(R.id.radioButton2);

        ImageView img_back = (ImageView)findViewById(R.id.imageView19);
        Button next =(Button)findViewById(R.id.next1);
        FloatingActionButton next1 = (FloatingActionButton)findViewById(R.id.fab1);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the welcome screen and finishes this one, so the half-filled form is not
                // left on the back stack.
                Intent in = new Intent(GoogleRegisterAccountActivity.this,Welcome_Activity.class);
                finish();

                startActivity(in);
            }
        });
        edtDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the DOB field opens the picker prepared in onCreate, whose listener
                // writes the chosen date back into this field.
                datePickerDialog.show();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(maletxt.isChecked()) {
                    selected_button="Male";
                }
                else if(femaletxt.isChecked()) {
                    selected_button="Female";
                }else {
                    selected_button="null";
                }

                // The spinner covers the form until the reply. It is dismissed on a non-null
                // response, on a JSON error and on a network error.
                final ProgressDialog pDialog = new ProgressDialog(GoogleRegisterAccountActivity.this,R.style.MyTheme);
                pDialog.setCancelable(false);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.show();
                requestQueue = MyApplication.getInstance().getRequestQueue();
                StringRequest stringRequestt = new StringRequest(Request.Method.POST, emailcheck, new com.android.volley.Response.Listener<String>() {
                    List<NewModel> NewModelList = new ArrayList<>();
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            pDialog.dismiss();

                        }
                        try {
                            // Parsing json object response
                            // response will be a json object

                            JSONObject jsonRootObject = new JSONObject(response);
                            // The reply must hold "email" and "username" objects, each with a
                            // "status"; a missing one throws JSONException and ends in the toast.
                            JSONObject emailobj = jsonRootObject.getJSONObject("email");
                            String email= emailobj.getString("status");

                            JSONObject unameobj = jsonRootObject.getJSONObject("username");
                            String username= unameobj.getString("status");
                            // Required here: Google email and name, password, phone, a non-blank
                            // DOB and a gender. Because this check runs inside the reply, every
                            // tap costs a server call even when the form is incomplete.
                            if (!intentEmail.equals("") && !edtPassword.getText().toString().equals("") && !intentName.equals("")&& !edtPhone.getText().toString().equals("")&& !edtDOB.getText().toString().trim().equals("")&& !selected_button.equals("null")) {
                                // Passwords shorter than 8 characters stop the flow with an error
                                // on the field, e.g. "abc12345" passes and "abc1234" does not.
                                if (!edtPassword.getText().toString().isEmpty() && edtPassword.getText().toString().length() >= 8){


                                    // The username status is tested before the email status, so
                                    // when both are "208" only the username alert appears.
                                    if(username.equals("208")){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(GoogleRegisterAccountActivity.this);
                                        builder.setMessage("Hey, This Username Already Exist.");

                                        // add a button
                                        builder.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        // create and show the alert dialog
                                        AlertDialog dialog = builder.create();
                                        // The alert cannot be cancelled with back or an outside
                                        // touch; only its Okey button closes it.
                                        dialog. setCancelable( false );
                                        dialog.show();
                                    }else {

                                        if(email.equals("208"))
                                        {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(GoogleRegisterAccountActivity.this);
                                            builder.setMessage("Hey, This Email Already Exist.");

                                            // add a button
                                            builder.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            // create and show the alert dialog
                                            AlertDialog dialog = builder.create();
                                            dialog. setCancelable( false );
                                            dialog.show();
                                        }
                                        else {
                                            // Carries everything the next screen needs, with
                                            // usertype fixed to "user" and "fromgoogle" set as the
                                            // string "true".
                                            Intent intent = new Intent(GoogleRegisterAccountActivity.this, SkillchooseNew.class);
                                            intent.putExtra("name", intentName);
                                            intent.putExtra("email", intentEmail);
                                            intent.putExtra("password", edtPassword.getText().toString());
                                            intent.putExtra("phone", edtPhone.getText().toString());
                                            intent.putExtra("usertype", "user");
                                            intent.putExtra("gender", selected_button);
                                            intent.putExtra("dob", edtDOB.getText().toString());
                                            intent.putExtra("username", edtUname.getText().toString());
                                            intent.putExtra("fromgoogle","true");
                                            startActivity(intent);
                                        }

                                    }
                                }
                                else
                                { edtPassword.setError("at least 8 characters");
                                }
                            }else
                            {
                                // Shown when any required field is empty or no gender is chosen,
                                // after the server reply has arrived.
                                Toast.makeText(getApplicationContext(), "Please enter full field", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                pDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }) {


                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("email",intentEmail);
                        params.put("username",edtUname.getText().toString());

                        return params;
                    }


                };

                // Each tap queues a new request on the shared queue and shows its own spinner.
                requestQueue.add(stringRequestt);

            }
        });

    }

    /**
     * Assigned from the application singleton on each tap of next rather than in onCreate.
     */
    RequestQueue requestQueue;
    String emailcheck = "https://m.app.example/api/v1.0/rest/email_confirmed_new";

    private void prepareDatePickerDialog () {
        // The picker opens on today's date, taken once when the dialog is built.
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months count from 0, hence the +1; picking 5 March 2000 gives
                        // month 2 and the text "5-3-2000", with no zero padding.
                        edtDOB.setText(dayOfMonth+"-"+(month+1)+"-"+year);
                        datePickerDialog.dismiss();
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Returns true whenever the system reports an active network entry, without checking whether
     * it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null;
    }
}
