/*
 * Password-recovery screen: the user enters an identifier, it is posted to the "forget" endpoint,
 * and on the expected reply the app moves to OTP confirmation. A text watcher swaps two floating
 * buttons so the active send button shows only while the field holds non-blank text.
 * AsyncTaskUserforgot shows a progress dialog and starts an AsyncHttpClient POST from
 * doInBackground. The client's callbacks then post all UI work to the activity thread, and
 * onFinish dismisses the dialog. When the reply is exactly "OTP Sent to mail", the returned user
 * name is stored under "user" in the "store" preferences before OtpConfirm is started.
 */
package com.norrato.microclouds.mycasting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotActivity extends AppCompatActivity {

    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    String otpurl="https://m.talentapp.example/api/v1.0/rest/forget";

    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot);

        getSupportActionBar().hide();

        ImageView cancel=(ImageView) findViewById(R.id.imageView20);
        // Cancel closes this screen and opens the sign-in screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent=new Intent(ForgotActivity.this,SignIn.class);
                finish();
                startActivity(intent);

            }
        });

        final EditText txtidentifier=(EditText)findViewById(R.id.txtforgot);
        final FloatingActionButton btn_otp=(FloatingActionButton)findViewById(R.id.fab);
        final FloatingActionButton _btnlogindisable=(FloatingActionButton)findViewById(R.id.fab1);

        // Non-blank text shows btn_otp and hides the disabled twin; blank or whitespace-only text
        // does the reverse. For example, typing "  " leaves only the disabled button visible.
        txtidentifier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtidentifier.getText().toString().trim().isEmpty()) {
                   btn_otp.setVisibility(View.INVISIBLE);
                    _btnlogindisable.setVisibility(View.VISIBLE);
                }
                if (s.toString().trim().isEmpty()){
                    btn_otp.setVisibility(View.INVISIBLE);
                    _btnlogindisable.setVisibility(View.VISIBLE);
                }
                else {
                    btn_otp.setVisibility(View.VISIBLE);
                    _btnlogindisable.setVisibility(View.INVISIBLE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Covers the field being cleared completely, such as by select-all and delete, by
                // showing the disabled button again.
                if (TextUtils.isEmpty(s)) {
                    btn_otp.setVisibility(View.INVISIBLE);
                    _btnlogindisable.setVisibility(View.VISIBLE);
                }
            }
        });
        btn_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The identifier is sent as typed, without trimming.
                String identifier=txtidentifier.getText().toString();

                // A fresh task is created on each tap, because an AsyncTask instance can only be
                // executed once.
                new AsyncTaskUserforgot(ForgotActivity.this,identifier,true)
                        .execute("https://m.talentapp.example/api/v1.0/rest/forget");
            }
        });

    }

    /**
     * Sends the identifier and reacts to the reply; the activity passed in is used for the dialog,
     * toasts, preferences and navigation.
     */
    public class AsyncTaskUserforgot extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        private Activity activity;
        private String identifier;
        private SharedPreferences.Editor editor;
        private SharedPreferences pre;
        private Boolean isSignIn = false;


        public AsyncTaskUserforgot(Activity _activity,
                                             String _identifier, Boolean _isSignIn) {
            this.activity = _activity;
            this.identifier = _identifier;
            this.isSignIn = _isSignIn;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts and not cancellable, so the user waits until
            // onFinish dismisses it.
            pDialog = new ProgressDialog(this.activity);
            pDialog.setMessage(activity.getResources().getString(R.string.txt_Show));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0)
        {
            RequestParams requestParams = new RequestParams();
            // The identifier is sent as the single form field "identifier".
            requestParams.add("identifier",identifier);

            AsyncHttpClient client = new AsyncHttpClient();
            // post returns at once and the response arrives later through these callbacks.
            // doInBackground therefore ends before the reply, and onPostExecute has nothing to do.
            client.post(arg0[0],requestParams,new AsyncHttpResponseHandler(){
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after success or failure, so the dialog is closed on both
                    // paths.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            pDialog.dismiss();

                        }
                    });

                }
                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            try {
                                // A failure without a reply (no network) has no body.
                                JSONObject jObject = new JSONObject(content == null ? "" : content);
                                String response = jObject.getString("response");
                                Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
                            } catch (JSONException ex) {
                                Toast.makeText(activity, "Request failed, please try again", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(int code, String content) {
                    super.onSuccess(code, content);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                JSONObject jObject = new JSONObject(content);
                                String username = jObject.getString("user");
                                final String response = jObject.getString("response");

                                // The server's message is shown in a dialog for every successful
                                // reply, including the one that moves on to OtpConfirm.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage(response).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();

                                // Only this exact reply text moves on. commit writes the user name
                                // synchronously, so it is already stored when OtpConfirm starts.
                                if (response.equals("OTP Sent to mail")) {
                                    Intent intent = new Intent(activity, OtpConfirm.class);
                                    pre = activity.getSharedPreferences("store", Context.MODE_PRIVATE);
                                    editor = pre.edit();
                                    editor.putString("user", username);
                                    editor.commit();
                                    activity.startActivity(intent);
                                }
                            } catch (JSONException ex) {
                                Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });
            // The result is unused, because the HTTP callbacks do all the handling.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

        }
    }
}
