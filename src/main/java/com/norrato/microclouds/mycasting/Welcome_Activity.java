/*
 * Runs the first sign-up form. The Next button checks the input locally: all six text fields must
 * be filled, a gender radio must be checked, and the password needs at least 8 characters. Only
 * then does checkAndContinue post the email and username to the server behind a progress dialog.
 * If neither is reported as taken, every field is handed to SkillchooseNew with fromgoogle
 * "false". The Google button starts GoogleSignInActivity for a result under RC_GOOGLE, and
 * onActivityResult forwards the returned name and email to GoogleRegisterAccountActivity; the
 * sign-in link swaps to SignIn and closes this form.
 */
package com.norrato.microclouds.mycasting;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Welcome_Activity extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result; results
     * under any other code are ignored there.
     */
    private static final int RC_GOOGLE = 9001;
    /**
     * Endpoint that checkAndContinue posts to, to learn whether the email and username are free.
     */
    String emailcheck = "https://m.app.example/api/v1.0/rest/email_confirmed_new";
    private EditText edtName, edtEmail, edtUname, edtPassword, edtPhone, edtDOB;
    private RadioButton maletxt, femaletxt;
    /**
     * Built once in onCreate, opening on today's date, and reused each time the DOB field is
     * tapped.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Taken from MyApplication's shared queue on each check rather than created by this screen.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        getSupportActionBar().hide();

        edtName = (EditText) findViewById(R.id.txtname);
        edtEmail = (EditText) findViewById(R.id.txtemail);
        edtUname = (EditText) findViewById(R.id.txtusername);
        edtPassword = (EditText) findViewById(R.id.txtpass_reg);
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtDOB = (EditText) findViewById(R.id.txtpass_dob);
        maletxt = (RadioButton) findViewById(R.id.radioButton);
        femaletxt = (RadioButton) findViewById(R.id.radioButton2);

        Calendar calendar = Calendar.getInstance();
        // The month passed in counts from 0, hence the +1: picking 3 April 1999 arrives as month 3
        // and is written "3-4-1999", day first.
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                edtDOB.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        edtDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });

        ((Button) findViewById(R.id.next1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Male wins if both radios report checked; null means neither is, and the loop
                // below treats that like an empty field.
                final String gender = maletxt.isChecked() ? "Male" : femaletxt.isChecked() ? "Female" : null;
                // Stops at the first failing check with a single toast; a null gender fails on the
                // very first field, so it gets the same message. Only an exact "" counts as empty,
                // so a field holding just spaces passes.
                for (EditText field : new EditText[]{edtName, edtEmail, edtUname, edtPassword, edtPhone, edtDOB}) {
                    if (field.getText().toString().equals("") || gender == null) {
                        Toast.makeText(getApplicationContext(), "Please enter full field", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Runs after the emptiness loop, so an empty password gets the toast, not this
                // error. A 7-character password such as "passwd1" is flagged on the field and
                // nothing is sent.
                if (edtPassword.getText().toString().length() < 8) {
                    edtPassword.setError("at least 8 characters");
                    return;
                }
                // Gender is passed in because the reply listener needs it later; the text fields
                // are read again when the reply arrives.
                checkAndContinue(gender);
            }
        });
        ((Button) findViewById(R.id.google)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Welcome_Activity.this, GoogleSignInActivity.class), RC_GOOGLE);
            }
        });
        ((TextView) findViewById(R.id.signin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Welcome_Activity.this, SignIn.class));
                // Finishing removes this form from the back stack, so Back from SignIn does not
                // return here.
                finish();
            }
        });
    }

    /**
     * Posts the email and username, then on the reply either warns that one is taken or opens
     * SkillchooseNew with the whole form. A network or server error only shows a toast, and the
     * user stays on the form.
     */
    private void checkAndContinue(final String gender) {
        final ProgressDialog pDialog = new ProgressDialog(Welcome_Activity.this, R.style.MyTheme);
        // Not cancelable, so the form cannot be used while the check is in flight; the success and
        // error listeners each dismiss it.
        pDialog.setCancelable(false);
        pDialog.show();
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, emailcheck, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {
                    JSONObject jsonRootObject = new JSONObject(response);
                    // The reply must hold "email" and "username" objects, each with a "status"
                    // string. If any is missing, a JSONException is printed and the form stays as
                    // it is with no message, since the dialog is already gone.
                    String email = jsonRootObject.getJSONObject("email").getString("status");
                    String username = jsonRootObject.getJSONObject("username").getString("status");
                    // A status of "208" on either field stops the sign-up. When both carry it, the
                    // username message is shown because it is tested first.
                    if (username.equals("208") || email.equals("208")) {
                        new AlertDialog.Builder(Welcome_Activity.this)
                                .setMessage(username.equals("208") ? "Hey, This Username Already Exist." : "Hey, This Email Already Exist.")
                                .setPositiveButton("Okey", null).show();
                        return;
                    }
                    // The extras are read from the fields at reply time, so the text in them when
                    // the reply arrives is what moves on.
                    Intent intent = new Intent(Welcome_Activity.this, SkillchooseNew.class);
                    intent.putExtra("name", edtName.getText().toString());
                    intent.putExtra("email", edtEmail.getText().toString());
                    intent.putExtra("password", edtPassword.getText().toString());
                    intent.putExtra("phone", edtPhone.getText().toString());
                    intent.putExtra("usertype", "user");
                    intent.putExtra("gender", gender);
                    intent.putExtra("dob", edtDOB.getText().toString());
                    intent.putExtra("username", edtUname.getText().toString());
                    // Sent as the string "false", not a boolean; the receiving screen has to
                    // compare text.
                    intent.putExtra("fromgoogle", "false");
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", edtEmail.getText().toString());
                params.put("username", edtUname.getText().toString());
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data moves on; a cancelled sign-in leaves the user
        // on this form. Missing name or email extras are forwarded as null.
        if (requestCode == RC_GOOGLE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(Welcome_Activity.this, GoogleRegisterAccountActivity.class);
            intent.putExtra("gname", data.getStringExtra("gname"));
            intent.putExtra("gemail", data.getStringExtra("gemail"));
            startActivity(intent);
        }
    }
}
