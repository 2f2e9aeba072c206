/*
 * Lets the user confirm a password reset with an emailed one-time code and a new password. On
 * opening it shows a dialog saying the code was sent, and it keeps one of two floating buttons
 * visible depending on whether the password field is empty. Tapping the active button POSTs the
 * stored user, the typed code and the new password. The server's "response" message then appears
 * in a dialog whose OK leads back to this screen on "Invalid OTP" and to SignIn otherwise.
 */
package com.norrato.microclouds.mycasting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class OtpConfirm extends AppCompatActivity {
    String otpurl="https://m.exampleapp.example/api/v1.0/rest/forget";
    private SharedPreferences pre;
    RequestQueue requestQueue;
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otpconfirm);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        pre = getSharedPreferences("store", MODE_PRIVATE);
        // Read once when the screen is created and used later by the request's getParams. It is
        // null if the preferences held no "user".
        final String user = (pre.getString("user",null));
        final EditText conformotp=(EditText)findViewById(R.id.txtotpConform);
        final EditText confirmpass=(EditText)findViewById(R.id.password);
        ImageView back=(ImageView)findViewById(R.id.imageView21);
        // btnReg sends the request. btnLoginDisable is shown in its place while the password is
        // empty, so the code is submitted only when a password has been typed.
        final FloatingActionButton btnReg = (FloatingActionButton) findViewById(R.id.fab);
        final FloatingActionButton btnLoginDisable = (FloatingActionButton) findViewById(R.id.fab1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes before ForgotActivity starts, so going back from there does
                // not return here.
                Intent intent=new Intent(OtpConfirm.this,ForgotActivity.class);
                finish();
                startActivity(intent);
            }
        });
        confirmpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(confirmpass.equals(" ")){btnReg.setVisibility(View.INVISIBLE);btnLoginDisable.setVisibility(View.VISIBLE);}
                // The text is trimmed first, so a password of only spaces, such as "   ", still
                // hides the send button.
                if(charSequence.toString().trim().isEmpty()){btnReg.setVisibility(View.INVISIBLE);btnLoginDisable.setVisibility(View.VISIBLE);}
                else
                {
                    btnReg.setVisibility(View.VISIBLE);btnLoginDisable.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This repeats the empty check once the edit is done. onTextChanged has already
                // set the same state.
                if(TextUtils.isEmpty(editable)){btnReg.setVisibility(View.INVISIBLE);btnLoginDisable.setVisibility(View.VISIBLE);}

            }
        });
        // Shown on every creation, including when an invalid code brings the user back here, so
        // that message appears each time.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(OtpConfirm.this);
        builder1.setMessage("OTP send to email");

        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Field values are read at tap time and kept in finals so that getParams can send
                // them.
                final String otpconfirm=conformotp.getText().toString();
                final String passwordconfirm=confirmpass.getText().toString();
                requestQueue = MyApplication.getInstance().getRequestQueue();
                StringRequest request = new StringRequest(Request.Method.POST, otpurl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);
                            // This is an exact, case-sensitive match. Any other message, whether
                            // success or a different error, goes to SignIn. The next activity
                            // starts when the dialog's OK is pressed, and this screen is finished.
                            final boolean invalidOtp = object.getString("response").equals("Invalid OTP");
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(OtpConfirm.this);
                            builder1.setMessage(object.getString("response"));

                            builder1.setPositiveButton(
                                    "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // An invalid code opens a new OtpConfirm with empty
                                            // fields, since this instance is finished. Every other
                                            // message leads to SignIn.
                                            Intent intent=new Intent(OtpConfirm.this,invalidOtp?OtpConfirm.class:SignIn.class);
                                            startActivity(intent);
                                            dialog.cancel();
                                            finish();
                                        }
                                    });

                            AlertDialog alert11 = builder1.create();
                            alert11.show();

                        } catch (JSONException e) {
                            // If the response is not JSON or has no "response" key, only the stack
                            // trace is printed: no dialog appears and the user stays on this
                            // screen.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    // On network failure a message is shown, and the user stays on this screen.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(OtpConfirm.this, "Request failed, please try again", Toast.LENGTH_LONG).show();
                    }
                }) {

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<>();

                        // The code is sent as typed and may be empty, because only the password
                        // field controls whether the send button is shown.
                        map.put("user",user);
                        map.put("otp",otpconfirm);
                        map.put("pass",passwordconfirm);
                        return map;
                    }
                };
                requestQueue.add(request);

            }
        });
    }

}
