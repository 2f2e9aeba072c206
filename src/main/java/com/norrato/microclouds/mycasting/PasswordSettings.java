/*
 * Lets the user change the account password and also serves as a menu leading to the other account
 * settings screens. onCreate loads the stored token, decodes the menu icons, wires each menu label
 * to start its screen and finish this one, and attaches the password button. Each click posts the
 * token together with the current and new password texts read from the two fields, then toasts the
 * server's "response" text or a fixed failure message. Nothing is sent until the button is
 * pressed, and apart from the toast the screen does not change after a reply.
 */
package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class PasswordSettings extends AppCompatActivity {

    /**
     * Menu labels leading to the other settings screens; each gets its view in onCreate before its
     * listener is set.
     */
    public TextView passwordstngs,timeline_propic,timeline_cover,generalstngs,deactivate,prstngs,emailntfctns;
    /**
     * Null when no token was saved; sent unchanged as the "token" parameter of every password
     * request.
     */
    public String tokenn;
    private SharedPreferences pre;
    RequestQueue requestQueue;
    Context mActivity;
    Button savebtn;

/**
 * Endpoint for every password change; each click sends one POST to it.
 */
String  resetpassurl = "https://m.appbackend.example/api/v1.0/rest/resetpass";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatepassword);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));


    final    ImageView backButton = (ImageView) findViewById(R.id.backbutton);
        ImageView searchButton = (ImageView) findViewById(R.id.searchbutton);
        searchButton.setImageResource(R.drawable.searchh);
        backButton.setImageResource(R.drawable.arrow_back_white);
        // Search opens on top without finishing this screen, unlike the menu labels below.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PasswordSettings.this, Searchh.class);
                startActivity(intent);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasswordSettings.super.onBackPressed();
                finish();
            }
        });

        // A missing token gives null here rather than an exception; if the catch does run it
        // starts sign-in, yet the rest of onCreate still builds the screen.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token", null);

        } catch (Exception e) {

            startActivity(new Intent(PasswordSettings.this, SignIn.class));
        }

        final ImageView imgprivacy = (ImageView)findViewById(R.id.imgprivacy);
        final  ImageView imggenaral = (ImageView)findViewById(R.id.imggenaral);
        final  ImageView imgemail = (ImageView)findViewById(R.id.imgemail);
        final  ImageView imgpropic = (ImageView)findViewById(R.id.imgpropic);
        final  ImageView imgcover = (ImageView)findViewById(R.id.imgcover);
        final  ImageView imgpass = (ImageView)findViewById(R.id.imgpass);
        final  ImageView imgdeacivate = (ImageView)findViewById(R.id.imgdeactivate);




        // Each icon is decoded through ImageNicer from the app resources with a requested size of
        // 100 by 100.
        imggenaral.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imggenaral, 100, 100));
        imgprivacy.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgprivacy, 100, 100));
        imgemail.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgemail, 100, 100));
        imgpropic.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgpro, 100, 100));
        imgcover.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgcover, 100, 100));
        imgpass.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgpass, 100, 100));
        imgdeacivate.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imagedeacivate, 100, 100));

        prstngs = (TextView) findViewById(R.id.pstngs);
        generalstngs   = (TextView) findViewById(R.id.Generalstngs);

        emailntfctns = (TextView) findViewById(R.id.emailntfctns);
        timeline_propic = (TextView) findViewById(R.id.timelinepropic);
        timeline_cover = (TextView) findViewById(R.id.timelinecover);
        passwordstngs = (TextView) findViewById(R.id.passwordstngs);
        deactivate   = (TextView) findViewById(R.id.deactivate);


      // The current password is read from the view with id etCastingname; both fields are final so
      // the request's getParams can read them later.
      final  EditText cpass = (EditText) findViewById(R.id.etCastingname);
      final  EditText npass   = (EditText) findViewById(R.id.nassword);
    final  Button pwd = (Button)findViewById(R.id.btn_pswd);

        // Every menu label starts its screen and then finishes this one, so pressing back from
        // there does not return to the password form.
        generalstngs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PasswordSettings.this, SettingsActivity.class);
                startActivity(intent);
                finish();
            }
        });

        prstngs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PasswordSettings.this, Privacysettings.class);
                startActivity(intent);
                finish();
            }
        });

        timeline_propic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PasswordSettings.this,TimelinePropic.class);
                startActivity(intent);
                finish();
            }
        });

        emailntfctns.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PasswordSettings.this,EmailNotifications.class);
                startActivity(intent);
                finish();
            }
        });

        timeline_cover.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PasswordSettings.this, TimelineCover.class);
                startActivity(intent);
                finish();
            }
        });

        deactivate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PasswordSettings.this, DeactivateAccount.class);
                startActivity(intent);
                finish();
            }
        });
        // The application's shared queue, reused by every password click.
        requestQueue= MyApplication.getInstance().getRequestQueue();

        // A fresh request is built on every click, so pressing twice queues two POSTs with
        // whatever the fields hold when each is sent.
        pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                StringRequest stringRequest = new StringRequest(Request.Method.POST, resetpassurl, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject obj = null;
                        try {
                            // A reply that is not JSON or lacks the "response" key only prints the
                            // stack trace, and the user sees no toast.
                            obj = new JSONObject(response);


                            String message  = obj.getString("response");
                            Toast.makeText(PasswordSettings.this,message,Toast.LENGTH_SHORT).show();


                        } catch (JSONException e) {

                            e.printStackTrace();

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley sends network failures and non-success HTTP replies here, and the
                        // user gets this fixed text rather than the server's message.
                        Toast.makeText(PasswordSettings.this, "Password could not be changed", Toast.LENGTH_SHORT).show();

                    }
                }){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        // The texts are read when Volley builds the body and are sent exactly as
                        // typed. Example: an empty current field and "abc" in the new field give
                        // current_pass="" and new_pass="abc".
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("token",tokenn);
                        params.put("current_pass",cpass.getText().toString());
                        params.put("new_pass",npass.getText().toString() );




                        return params;
                    }
                };


                //Adding the string request to the queue
                requestQueue.add(stringRequest);


            }
        });

    }

    /**
     * Ends the activity after the default back handling, the same steps the toolbar back arrow
     * takes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
