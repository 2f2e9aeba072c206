/*
 * Shows the account settings menu with a deactivate action. onCreate draws the toolbar and icons
 * and links each settings entry to its own screen. Only when a non-empty token is stored in
 * "store" does it give the save button a handler that posts that token to the deactivation
 * endpoint. A reply that parses shows the server's message, blanks the stored token, opens sign-in
 * and finishes this screen. The token and pre fields are set in onCreate and read later by the
 * asynchronous response handler, which writes through the editor field.
 */
package com.norrato.microclouds.mycasting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeactivateAccount extends AppCompatActivity {
    private SharedPreferences pre;
    /**
     * Created from pre inside the response handler and used only to blank the token.
     */
    private SharedPreferences.Editor editor;
    String deactivateurl= "https://api.example/api/v1.0/rest/deactivate";
    public String token;
    Button savebtn;
    RequestQueue requestQueue;
    public TextView prstngs;
    public TextView generalstngs;
    public TextView emailntfctns;
    public TextView timeline_propic;
    public TextView timeline_cover;
    public TextView passwordstngs;
    /**
     * Inside onCreate a local ImageView with the same name hides this field, which is why it is
     * bound with this.deactivate.
     */
    public TextView deactivate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deactivateaccnt);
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
                Intent in = new Intent(DeactivateAccount.this, Searchh.class);
                startActivity(in);
            }
        });
        //////////////////back button//////////////////////////////////////////////////////////////

        //  this is your back button
        backb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses DeactivateAccount.super to run the Activity's own back handling instead of
                // the override below, then finishes.
                DeactivateAccount.super.onBackPressed();
                finish();
            }
        });
        ////////////////////////tool bar end ///////////////////////


        ImageView general = (ImageView) findViewById(R.id.imggenaral);

        ImageView privacy = (ImageView) findViewById(R.id.imgprivacy);
        ImageView email = (ImageView) findViewById(R.id.imgemail);

        ImageView propic = (ImageView) findViewById(R.id.imgpropic);
        ImageView cover = (ImageView) findViewById(R.id.imgcover);
        ImageView password = (ImageView) findViewById(R.id.imgpass);

        // From here on, the plain name deactivate refers to this icon, not to the TextView field.
        ImageView deactivate = (ImageView) findViewById(R.id.imgdeactivate);

        // Each of the seven icons is loaded from its drawable through ImageNicer with a 100 by 100
        // target size.
        general.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imggenaral, 100, 100));
        privacy.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgprivacy, 100, 100));
        email.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgemail, 100, 100));
        propic.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgpro, 100, 100));
        cover.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgcover, 100, 100));
        password.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgpass, 100, 100));
        deactivate.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imagedeacivate, 100, 100));

        prstngs = (TextView) findViewById(R.id.pstngs);
        generalstngs = (TextView) findViewById(R.id.Generalstngs);
        emailntfctns = (TextView) findViewById(R.id.emailntfctns);
        timeline_propic = (TextView) findViewById(R.id.timelinepropic);
        timeline_cover = (TextView) findViewById(R.id.timelinecover);
        passwordstngs = (TextView) findViewById(R.id.passwordstngs);
        this.deactivate = (TextView) findViewById(R.id.deactivate);
        // Looked up by the id btncreatecasting in this layout; this is the button that starts
        // deactivation.
        savebtn=(Button)findViewById(R.id.btncreatecasting);

        // Everything that needs the token sits inside this try, and any exception is swallowed, so
        // the settings links below are still wired either way.
        try {
            pre = getSharedPreferences("store", MODE_PRIVATE);
            token = pre.getString("token", null);
            // Both null (never stored) and "" (blanked by an earlier deactivation) count as signed
            // out. In that case MainActivity is started, the button gets no listener, and this
            // screen stays open behind it.
            if (token == null || token.equals("")) {
                Intent red=new Intent(getApplicationContext(),MainActivity.class);
                startActivity(red);

            }
            else{


                requestQueue= MyApplication.getInstance().getRequestQueue();
                savebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Here the local name deactivate hides both the field and the icon
                        // variable.
                        StringRequest deactivate=new StringRequest(Request.Method.POST,deactivateurl, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                try {
                                    // Expects a JSON array whose first object holds a "response"
                                    // string; that text is shown to the user unchanged.
                                    JSONArray array=new JSONArray(response);
                                    JSONObject obj=array.getJSONObject(0);
                                    String res =obj.getString("response");
                                    Toast.makeText(getApplicationContext(),res,Toast.LENGTH_SHORT).show();
                                    // The token is overwritten with "" rather than removed, so the
                                    // empty-string check above treats the user as signed out next
                                    // time; commit writes synchronously before sign-in starts.
                                    editor=pre.edit();
                                    editor.putString("token","");
                                    editor.commit();

                                    Intent red=new Intent(getApplicationContext(),SignIn.class);
                                    startActivity(red);
                                    // Finishing takes this screen off the stack, so pressing back
                                    // from sign-in does not return here.
                                    finish();



                                } catch (JSONException e) {

                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Network or server errors leave the token untouched, so the user
                                // can press the button again.
                                Toast.makeText(getApplicationContext(),"Could not deactivate the account. Please try again.",Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> paramsi = new HashMap<>();
                                // Only the token is sent, as a single form field.
                                paramsi.put("token", token);

                                return paramsi;
                            }

                        };

                        requestQueue.add(deactivate);

                    }
                });


            }
        } catch (Exception e) {
        }

        ///////////////////////Preferences/////////////////////////////////////////////////////////////////////
        generalstngs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each settings entry opens its own screen on top of this one without finishing
                // it.
                Intent in = new Intent(DeactivateAccount.this, SettingsActivity.class);
                startActivity(in);


            }
        });

        prstngs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(DeactivateAccount.this, Privacysettings.class);
                startActivity(in);


            }
        });

        timeline_propic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(DeactivateAccount.this, TimelinePropic.class);
                startActivity(in);


            }
        });

        emailntfctns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(DeactivateAccount.this, EmailNotifications.class);
                startActivity(in);


            }
        });


        timeline_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(DeactivateAccount.this, TimelineCover.class);
                startActivity(in);


            }
        });
        passwordstngs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(DeactivateAccount.this, PasswordSettings.class);
                startActivity(in);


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
