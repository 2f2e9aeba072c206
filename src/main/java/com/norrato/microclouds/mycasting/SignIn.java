/*
 * Signs the user in. A watcher on both fields keeps the login button shown only while both have
 * text, and a tap starts AsyncTaskUserlogin with the typed identifier and password. The task posts
 * them to the login endpoint. Its response handler either stores the returned token and profile
 * values in the store preferences and opens MainActivity, or toasts the server's message or a
 * fixed failure text. The progress dialog opened in onPreExecute is closed from onFinish, not from
 * onPostExecute.
 */
package com.norrato.microclouds.mycasting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SignIn extends AppCompatActivity {

    String loginurl = "https://m.talentapp.example/api/v1.0/rest/login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin);
        getSupportActionBar().hide();

        final EditText txtidentifier = (EditText) findViewById(R.id.txtidentifier);
        final EditText txtpassword = (EditText) findViewById(R.id.txtpassword);
        final FloatingActionButton btn_login = (FloatingActionButton) findViewById(R.id.fab);
        // A second button stands in while a field is empty; the watcher shows exactly one of the
        // two at a time.
        final FloatingActionButton _btnlogindisable = (FloatingActionButton) findViewById(R.id.fab1);
        TextView forgot = (TextView) findViewById(R.id.forgot);
        TextView signup = (TextView) findViewById(R.id.signup);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are checked on every change to either one, since the same watcher is
                // attached to both.
                boolean filled = !TextUtils.isEmpty(txtidentifier.getText()) && !TextUtils.isEmpty(txtpassword.getText());
                btn_login.setVisibility(filled ? View.VISIBLE : View.INVISIBLE);
                _btnlogindisable.setVisibility(filled ? View.INVISIBLE : View.VISIBLE);
            }
        };
        txtidentifier.addTextChangedListener(watcher);
        txtpassword.addTextChangedListener(watcher);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is made for each tap, because an AsyncTask instance can be executed
                // only once; loginurl becomes arg0[0].
                new AsyncTaskUserlogin(SignIn.this, txtidentifier.getText().toString(), txtpassword.getText().toString())
                        .execute(loginurl);
            }
        });
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignIn.this, ForgotActivity.class));
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SignIn.this, Welcome_Activity.class));
            }
        });
    }

    /**
     * Inner class, so its callbacks can call SignIn's startActivity and finish directly.
     */
    public class AsyncTaskUserlogin extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        private Activity activity;
        private String identifier, password;

        public AsyncTaskUserlogin(Activity _activity, String _identifier, String _password) {
            this.activity = _activity;
            this.identifier = _identifier;
            this.password = _password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(this.activity);
            pDialog.setMessage(activity.getResources().getString(R.string.txt_Show));
            pDialog.setIndeterminate(false);
            // Not cancelable, so it stays until onFinish dismisses it after the reply or failure.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            RequestParams klogindetails = new RequestParams();
            klogindetails.add("identifier", identifier);
            klogindetails.add("password", password);

            AsyncHttpClient client = new AsyncHttpClient();
            // The client sends the request itself and calls the handler later, so doInBackground
            // returns null straight away and all result handling lives in the handler.
            client.post(arg0[0], klogindetails, new AsyncHttpResponseHandler() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dialog and toast work is posted with runOnUiThread, so it runs on the UI
                    // thread whichever thread calls the handler.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            pDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFailure(Throwable error, final String content) {
                    super.onFailure(error, content);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // A failure without a reply (no network) has no body.
                                JSONObject jObject = new JSONObject(content == null ? "" : content);
                                // A JSON body with a response key supplies the message; a body
                                // that is not JSON or lacks that key falls through to the fixed
                                // text.
                                Toast.makeText(activity, jObject.getString("response"), Toast.LENGTH_LONG).show();
                            } catch (JSONException ex) {
                                Toast.makeText(activity, "Login failed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

                @Override
                public void onSuccess(int code, final String content) {
                    super.onSuccess(code, content);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // All four keys must be present: a missing one throws before
                                // commit, so none of them is saved and "Login failed" is shown.
                                JSONObject jObject = new JSONObject(content);
                                SharedPreferences.Editor editor = activity.getSharedPreferences("store", Context.MODE_PRIVATE).edit();
                                // The token is stored under store/token, the value MainActivity
                                // checks before it lets the user in.
                                editor.putString("token", jObject.getString("token"));
                                editor.putString("username", jObject.getString("username"));
                                editor.putString("reqcount", jObject.getString("reqcount"));
                                editor.putString("uploadlimit", jObject.getString("uploadlimit"));
                                // commit writes synchronously, so the values are stored before
                                // MainActivity starts and reads them.
                                editor.commit();
                                startActivity(new Intent(activity, MainActivity.class));
                                // Finishing removes the sign-in screen from the back stack, so
                                // pressing back in MainActivity does not return here.
                                finish();
                            } catch (JSONException ex) {
                                Toast.makeText(activity, "Login failed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });
            return null;
        }
    }
}
