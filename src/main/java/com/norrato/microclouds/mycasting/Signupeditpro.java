/*
 * Collects the last sign-up details (weight, height, body build, skin colour and acceptance of the
 * terms) and posts them to one of two sign-up endpoints, together with the account fields passed
 * in through the launching Intent's extras. onCreate reads those extras and the stored
 * "checkemail" preference and wires the views. When the sign-up button is pressed, the
 * "fromgoogle" extra chooses the endpoint, and both paths send the same form fields through the
 * shared Volley queue. A "200" status stores the e-mail under "checkemail" in the "store"
 * preferences, so a later onCreate for the same address disables the button and shows a reminder
 * dialog. System back, or a timer started in onCreate, overwrites that value with the string
 * "null", which lets sign up be enabled again.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Signupeditpro extends AppCompatActivity {

    /**
     * Fetched from the application-wide holder on each send, so it is null until the first request
     * is built.
     */
    RequestQueue requestQueue;
    /**
     * Endpoint for the regular sign-up POST; googleurl below receives exactly the same form fields
     * when the "fromgoogle" extra is "true".
     */
    String signupurl = "https://m.talentportal.example/api/v1.0/rest/signup";
    String googleurl = "https://m.talentportal.example/api/v1.0/rest/googlesignup";
    /**
     * Weight and height are posted as typed; Body_build and Skin_color only display the label last
     * picked in the matching spinner and are never sent.
     */
    EditText weight, hight, Body_build, Skin_color;
    public Spinner Body_buildsp, Skincolor;
    String bodybuid = "", skincolor = "";
    TextView termsprivacy;
    /**
     * Numeric codes posted as "bodybuild" and "skin"; each stays empty until a spinner selection
     * matches one of its three known labels.
     */
    String skincolornew = "", bodybuildnew = "";
    /**
     * Filled from the launching Intent's extras; each one stays null when its extra or the whole
     * Bundle is absent, and is then put into the request map as null.
     */
    String intentName, intentEmail, intentPassword, intentUsertype, intentGender, intenDob, intentskils;
    ImageView imageback;
    Button buttonsignup;
    String intentusername = "";
    /**
     * Compared with "true" on every button press to choose between googlesignup and the inline
     * regular sign-up request.
     */
    String intentphone, intentfromgoogle;
    /**
     * Replaced on each send; the response and error listeners dismiss whichever dialog this field
     * holds when they run.
     */
    private ProgressDialog pDialog;
    /**
     * Mirrors the terms checkbox; neither send path starts while it is false, and a toast asks for
     * acceptance instead.
     */
    boolean ischecked = false;
    /**
     * Stored e-mail as read in onCreate: null when nothing was ever stored, the four-letter string
     * "null" after a reset, or the address from the last "200" sign-up.
     */
    String checkemail;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signupeditpro);
        getSupportActionBar().hide();

        // getExtras returns null when the Intent carries no extras, and in that case every intent*
        // field keeps its default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intentName = (String) bundle.get("name");
            intentEmail = (String) bundle.get("email");
            intentPassword = (String) bundle.get("password");
            intentUsertype = (String) bundle.get("usertype");
            intentGender = (String) bundle.get("gender");
            intenDob = (String) bundle.get("dob");
            intentskils = (String) bundle.get("talent");
            intentusername = (String) bundle.get("username");
            intentphone = (String) bundle.get("phone");
            intentfromgoogle = (String) bundle.get("fromgoogle");
        }
        try {
            // Same "store" file and "checkemail" key that storeCheckEmail writes; the null default
            // marks that no sign-up has been recorded yet.
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            checkemail = pre.getString("checkemail", null); // getting String
        } catch (Exception e) {
            // If reading the preferences throws, SignIn is started but this activity is not
            // finished, so the setup below still runs.
            Intent intent = new Intent(this, SignIn.class);
            startActivity(intent);
        }

        imageback = (ImageView) findViewById(R.id.imageback);

        weight = (EditText) findViewById(R.id.edtweight);
        hight = (EditText) findViewById(R.id.edtheight);
        Body_build = (EditText) findViewById(R.id.tvbody);
        Skin_color = (EditText) findViewById(R.id.etskin);

        Body_buildsp = (Spinner) findViewById(R.id.spinnerbody);
        Skincolor = (Spinner) findViewById(R.id.spinnerskin);

        termsprivacy = (TextView) findViewById(R.id.termsprivacy);

        buttonsignup = (Button) findViewById(R.id.signup);
        CheckBox cb1 = (CheckBox) findViewById(R.id.checkbox);

        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly, bypassing this class's
                // onBackPressed, so leaving through this image does not reset the stored e-mail.
                Signupeditpro.super.onBackPressed();
                finish();
            }
        });

        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the checkbox itself rather than the isChecked argument; both give the new
                // state, which is kept in ischecked for the button handler.
                if (cb1.isChecked()) {
                    ischecked = true;
                } else {
                    ischecked = false;

                }
            }
        });

        // Both spinners take their entries from string-array resources, and the labels compared
        // below must match those entries exactly.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.BodyBuild, android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Body_buildsp.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.Skincolor, android.R.layout.simple_spinner_dropdown_item);
        Skincolor.setAdapter(adapter1);


        Body_buildsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each selection copies the chosen label into the Body_build field so the form
                // shows it as text.
                Body_build.setText(parent.getItemAtPosition(position).toString());

                // Maps a label to the posted code: Thin gives "1", Average "2" and Fat "3". For
                // example, picking Fat sets the text to Fat and bodybuildnew to "3". Any other
                // label leaves the previous code unchanged.
                if (parent.getItemAtPosition(position).toString().equals("Thin")) {
                    bodybuildnew = "1";
                } else if (parent.getItemAtPosition(position).toString().equals("Fat")) {
                    bodybuildnew = "3";
                } else if (parent.getItemAtPosition(position).toString().equals("Average")) {
                    bodybuildnew = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Skincolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same pattern as the body-build spinner: the label is shown in Skin_color and
                // converted to a code for the request.
                Skin_color.setText(parent.getItemAtPosition(position).toString());

                // Black gives "6", Wheatish "7" and White "8". For example, choosing White sends
                // skin "8", and an unmatched label keeps the earlier code.
                if (parent.getItemAtPosition(position).toString().equals("Black")) {
                    skincolornew = "6";
                } else if (parent.getItemAtPosition(position).toString().equals("Wheatish")) {
                    skincolornew = "7";
                } else if (parent.getItemAtPosition(position).toString().equals("White")) {
                    skincolornew = "8";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        if (checkemail != null) {
            if (checkemail.equals(intentEmail)) {
                buttonsignup.setEnabled(false);
                // Reuses the alertrequest layout as a one-button notice: notnow and name are
                // hidden, and share becomes the button that closes it.
                View alertView = LayoutInflater.from(Signupeditpro.this).inflate(R.layout.alertrequest, null);
                final AlertDialog alertD = new AlertDialog.Builder(
                        Signupeditpro.this).create();

                TextView notnow, share, name, msg;
                notnow = (TextView) alertView.findViewById(R.id.notnow);
                share = (TextView) alertView.findViewById(R.id.share);
                name = (TextView) alertView.findViewById(R.id.name);
                msg = (TextView) alertView.findViewById(R.id.msg);
                msg.setText("Varification code is already sent to "
                        + intentEmail +
                        " please check your mailbox/spam and click the link to confirm");
                share.setText("Okey");
                notnow.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                share.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertD.dismiss();
                    }
                });
                alertD.setView(alertView);
                // Every dialog show in this class is skipped while the activity is finishing,
                // because a dialog needs the activity's window to attach to.
                if (!isFinishing())
                    alertD.show();
            } else {
                buttonsignup.setEnabled(true);
            }
        }

        // After 40 minutes, clear the stored e-mail and re-enable sign up
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own background thread, so the preference write
                // and the button change are posted to the UI thread, where views may be touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        storeCheckEmail("null");
                        buttonsignup.setEnabled(true);
                    }
                });
            }
        }, 2400000);

        buttonsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches check the terms flag first. The Google branch hands off to
                // googlesignup, and the other branch builds its request inline below.
                if (intentfromgoogle.equals("true")) {
                    if (!ischecked) {
                        Toast.makeText(Signupeditpro.this, "Please Read and Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                    } else {
                        googlesignup();
                    }
                } else {
                    if (!ischecked) {
                        Toast.makeText(Signupeditpro.this, "Please Read and Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                    } else {

                        // Progress spinner shown while the POST is in flight, themed with MyTheme.
                        pDialog = new ProgressDialog(Signupeditpro.this, R.style.MyTheme);
                        pDialog.setCancelable(false);
                        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                        pDialog.setCanceledOnTouchOutside(true);
                        if (!isFinishing())
                            pDialog.show();
                        // Shared queue from MyApplication; Volley delivers the listeners below
                        // back on the main thread, so they can update views directly.
                        requestQueue = MyApplication.getInstance().getRequestQueue();

                        // POSTs the form map returned by getParams to signupurl; the success
                        // listener gets the raw body as a String.
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, signupurl, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The progress dialog is dismissed here and in the error listener
                                // below.
                                if (response != null) {
                                    pDialog.dismiss();
                                }

                                // Connectivity is checked only after a response has arrived. If no
                                // active network is reported, the offline dialog replaces all
                                // result handling.
                                if (!isNetworkAvailable()) {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Signupeditpro.this);
                                    builder.setMessage("Hey, it looks like you are offline.");
                                    builder.setPositiveButton(Html.fromHtml("<font color='#000000'>Retry</font>"), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Retry restarts this activity with the same Intent,
                                            // so the extras are read again but the values typed
                                            // into the new screen start over.
                                            Intent intent = getIntent();
                                            finish();
                                            startActivity(intent);
                                        }
                                    });
                                    builder.setNegativeButton(Html.fromHtml("<font color='#000000'>Exit</font>"), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            finish();
                                        }
                                    });

                                    android.app.AlertDialog alertDialog = builder.create();
                                    if (!isFinishing())
                                        alertDialog.show();

                                } else {

                                    try {
                                        // Expects a JSON object with "response" and "status"
                                        // fields. A missing key or a body that is not JSON throws
                                        // JSONException and ends in the toast.
                                        JSONObject jsonObject = new JSONObject(response);
                                        final String jsonresponse = jsonObject.getString("response");
                                        final String status = jsonObject.getString("status");


                                        View alertView = LayoutInflater.from(Signupeditpro.this).inflate(R.layout.alertrequest, null);
                                        final AlertDialog alertD = new AlertDialog.Builder(
                                                Signupeditpro.this).create();

                                        TextView notnow, share, name, msg;
                                        notnow = (TextView) alertView.findViewById(R.id.notnow);
                                        share = (TextView) alertView.findViewById(R.id.share);
                                        name = (TextView) alertView.findViewById(R.id.name);
                                        msg = (TextView) alertView.findViewById(R.id.msg);

                                        // Status is compared as text, so it must be exactly "200".
                                        // Success records the e-mail, so opening this screen again
                                        // with it disables sign up, and the button then goes to
                                        // SignIn and finishes.
                                        if (status.equals("200")) {
                                            storeCheckEmail(intentEmail);
                                            msg.setText("we send an varification email to "
                                                    + intentEmail +
                                                    " please check your mailbox/spam " +
                                                    "and click the link to confirm");
                                            share.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(Signupeditpro.this, SignIn.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                        } else {

                                            // On a non-200 status the dialog shows the server's
                                            // "response" text, and Okey closes it.
                                            msg.setText(jsonresponse);
                                            share.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertD.dismiss();
                                                }
                                            });
                                        }
                                        // Applied after either branch, so both outcomes share the
                                        // one-button look with notnow and name hidden.
                                        share.setText("Okey");
                                        notnow.setVisibility(View.GONE);
                                        name.setVisibility(View.GONE);
                                        alertD.setView(alertView);
                                        if (!isFinishing())
                                            alertD.show();
                                    } catch (JSONException e) {
                                        Toast.makeText(Signupeditpro.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Any Volley failure closes the progress dialog and shows a
                                // generic toast; the server's message, if any, is not shown.
                                pDialog.dismiss();
                                Toast.makeText(Signupeditpro.this, "Sign up failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                // usertype is always the literal "user", not the usertype extra.
                                // The same thirteen keys are sent by googlesignup.
                                Map<String, String> jsonParams = new HashMap<>();

                                jsonParams.put("name", intentName);
                                jsonParams.put("email", intentEmail);
                                jsonParams.put("password", intentPassword);
                                jsonParams.put("usertype", "user");
                                jsonParams.put("gender", intentGender);
                                jsonParams.put("dob", intenDob);
                                jsonParams.put("skills", intentskils);


                                // Weight and height are sent exactly as typed, so an empty field
                                // posts an empty string.
                                jsonParams.put("weight", weight.getText().toString());
                                jsonParams.put("height", hight.getText().toString());
                                // Empty strings are sent when no spinner label has matched a known
                                // value.
                                jsonParams.put("bodybuild", bodybuildnew);
                                jsonParams.put("skin", skincolornew);
                                jsonParams.put("username", intentusername);
                                jsonParams.put("phone", intentphone);

                                return jsonParams;
                            }
                        };
                        requestQueue.add(stringRequest);
                    }

                }
            }
        });

        termsprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page in whatever app handles ACTION_VIEW for this URI.
                Uri uri = Uri.parse("http://m.talentportal.example/terms/privacy");
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


    }

    /**
     * Google sign-up path: it uses the same progress dialog, offline check and form fields as the
     * inline request in onCreate, but posts to googleurl. Unlike that path, it shows the server's
     * "response" text in a platform AlertDialog for every status. Its OKEY button goes to SignIn
     * and finishes on status "200" and only dismisses otherwise.
     */
    public void googlesignup() {

        pDialog = new ProgressDialog(Signupeditpro.this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        if (!isFinishing())
            pDialog.show();
        requestQueue = MyApplication.getInstance().getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, googleurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed only for a non-null body; the offline check that follows
                // runs either way.
                if (response != null) {
                    pDialog.dismiss();
                }

                if (!isNetworkAvailable()) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Signupeditpro.this);
                    builder.setMessage("Hey, it looks like you are offline.");
                    builder.setPositiveButton(Html.fromHtml("<font color='#000000'>Retry</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Retry relaunches this screen with the original Intent and finishes
                            // the current instance first.
                            Intent intent = getIntent();
                            finish();
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(Html.fromHtml("<font color='#000000'>Exit</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    });

                    android.app.AlertDialog alertDialog = builder.create();
                    if (!isFinishing())
                        alertDialog.show();

                } else {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        final String jsonresponse = jsonObject.getString("response");
                        final String status = jsonObject.getString("status");
                        // The e-mail is stored before the dialog appears, so it is recorded even
                        // if OKEY is never pressed.
                        if (status.equals("200")) {
                            storeCheckEmail(intentEmail);
                        }

                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Signupeditpro.this);
                        builder.setMessage(jsonresponse);
                        builder.setPositiveButton("OKEY", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // status is captured as a final local, so the button makes the
                                // same decision the success check above made.
                                if (status.equals("200")) {
                                    Intent intent = new Intent(Signupeditpro.this, SignIn.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });

                        android.app.AlertDialog alertDialog = builder.create();
                        if (!isFinishing())
                            alertDialog.show();
                    } catch (JSONException e) {
                        // A body without both string fields, or not parseable as JSON, ends here
                        // after the progress dialog was already dismissed.
                        Toast.makeText(Signupeditpro.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same failure handling as the regular path: dismiss the progress dialog and show
                // a generic toast.
                pDialog.dismiss();
                Toast.makeText(Signupeditpro.this, "Sign up failed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Identical map to the regular path, read from the fields and views when Volley
                // asks for the body.
                Map<String, String> jsonParams = new HashMap<>();

                jsonParams.put("name", intentName);
                jsonParams.put("email", intentEmail);
                jsonParams.put("password", intentPassword);
                jsonParams.put("usertype", "user");
                jsonParams.put("gender", intentGender);
                jsonParams.put("dob", intenDob);
                jsonParams.put("skills", intentskils);


                jsonParams.put("weight", weight.getText().toString());
                jsonParams.put("height", hight.getText().toString());
                jsonParams.put("bodybuild", bodybuildnew);
                jsonParams.put("skin", skincolornew);
                jsonParams.put("username", intentusername);
                jsonParams.put("phone", intentphone);

                return jsonParams;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Returns true whenever the system reports any active network, without testing whether the
     * server can be reached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which is the only case
        // reported as offline.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * System back resets "checkemail" to the four-letter string "null", not to Java null. The next
     * onCreate then takes the non-null branch, and "null" does not match an e-mail, so sign up is
     * enabled.
     */
    @Override
    public void onBackPressed() {
        // Platform back handling runs first, and the stored e-mail is reset afterwards.
        super.onBackPressed();
        storeCheckEmail("null");

    }

    /**
     * Every write of "checkemail" goes through here: the "200" responses store the e-mail, and the
     * timer and system back store the string "null".
     */
    private void storeCheckEmail(String email) {
        pre = getSharedPreferences("store", MODE_PRIVATE);
        editor = pre.edit();
        editor.putString("checkemail", email);
        // commit writes synchronously, so the value is saved before the method returns and the
        // next onCreate reads it.
        editor.commit();
    }
}
