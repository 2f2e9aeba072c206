/*
 * Shows the account's privacy settings, loads their current values from the server and posts
 * edited values back. privacycall sends the stored token to privacyurl and fills one text view per
 * setting from the JSON reply. Each spinner copies its chosen label into the text view beside it.
 * The save button reads those text views, maps the labels to the codes the API expects, posts them
 * with the token, and on success calls privacycall again. An empty or absent token sends the user
 * to MainActivity instead, and the other rows open the sibling settings screens.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Privacysettings extends AppCompatActivity {

    /**
     * The first seven fields are filled from the text views on each save. Volley calls getParams
     * when it builds the request body, so these fields are read then, not when the listener runs.
     * The edit* fields are never read here.
     */
    public String stcontact,follows,msgs,cmnts,timeline,posts,confirm,editfollows,editmsgs,editposts,editcmnts,edittimeline,editconfirm;
    /**
     * Confirm through etcontact hold the current value of each setting and are the only source the
     * save reads. The other views are navigation rows.
     */
    public TextView generalstngs,emailntfctns,timeline_propic,timeline_cover,passwordstngs,deactivate,Confirm,Follows,Messages,Comments,Timelines,Posts,etcontact;
    Button savebtn;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * One endpoint serves both calls: privacycall sends only the token to load the settings, and a
     * save sends the token plus all seven settings.
     */
    String privacyurl = "https://m.appserver.example/api/v1.0/rest/privacy";
    private Spinner spinner;
    public Spinner confirmfollows,spfollows,spmsgs,spcomment,sptimeline,spposts,spinnercontact;
    /**
     * Read from the "store" preferences in onCreate and sent with both requests.
     */
    public String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacysettings);
        // The support action bar is hidden, and the layout's Toolbar with back and search icons is
        // used in its place.
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        final ImageView back=(ImageView)findViewById(R.id.backbutton);
        final ImageView search=(ImageView)findViewById(R.id.searchbutton);
        search.setImageResource(R.drawable.searchh);
        back.setImageResource(R.drawable.arrow_back_white);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Privacysettings.this,Searchh.class);
                startActivity(i);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon calls the base Activity's back handling directly, so it skips this
                // class's onBackPressed override, which opens Post.
                Privacysettings.super.onBackPressed();
                finish();
            }
        });

        final ImageView imggenaral=(ImageView)findViewById(R.id.imggenaral);
        final ImageView imgprivacy=(ImageView)findViewById(R.id.imgprivacy);
        final ImageView imgemail=(ImageView)findViewById(R.id.imgemail);
        final ImageView imgpropic=(ImageView)findViewById(R.id.imgpropic);
        final ImageView imgcover=(ImageView)findViewById(R.id.imgcover);
        final ImageView imgpass=(ImageView)findViewById(R.id.imgpass);
        final ImageView imgdeactivate=(ImageView)findViewById(R.id.imgdeactivate);

        // Each icon is decoded through ImageNicer with a requested size of 100 by 100, instead of
        // being set straight from the resource.
        imggenaral.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),R.drawable.imggenaral,100 ,100));
        imgprivacy.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),R.drawable.imgprivacy,100 ,100));
        imgemail.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),R.drawable.imgemail,100 ,100));
        imgpropic.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),R.drawable.imgpro,100 ,100));
        imgcover.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),R.drawable.imgcover,100 ,100));
        imgpass.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),R.drawable.imgpass,100 ,100));
        imgdeactivate.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),R.drawable.imagedeacivate,100 ,100));

        generalstngs=(TextView)findViewById(R.id.Generalstngs);
        emailntfctns=(TextView)findViewById(R.id.emailntfctns);
        timeline_propic=(TextView) findViewById(R.id.timelinepropic);
        timeline_cover=(TextView)findViewById(R.id.timelinecover);
        passwordstngs=(TextView)findViewById(R.id.passwordstngs);
        deactivate=(TextView)findViewById(R.id.deactivate);
        Confirm=(TextView)findViewById(R.id.etconfirm);
        Follows=(TextView)findViewById(R.id.etfollows);
        Messages=(TextView)findViewById(R.id.etmessage);
        Comments=(TextView)findViewById(R.id.etcomment);
        Timelines=(TextView)findViewById(R.id.ettimeline);
        Posts=(TextView)findViewById(R.id.etpost);
        etcontact=(TextView)findViewById(R.id.etcontact);
        savebtn=(Button)findViewById(R.id.btncreatecasting);
        confirmfollows=(Spinner)findViewById(R.id.spinner);
        spfollows=(Spinner)findViewById(R.id.spinnerfollow);
        spmsgs=(Spinner)findViewById(R.id.spinnermsg);
        spcomment=(Spinner)findViewById(R.id.spinnercomment);
        sptimeline=(Spinner)findViewById(R.id.spinnertimeline);
        spposts=(Spinner)findViewById(R.id.spinnerposts);
        spinnercontact=(Spinner)findViewById(R.id.spinnercontact);

        // Each spinner takes its choices from a string array resource. The save compares these
        // labels with exact strings such as "Yes", "everyone" and "Everyone", so the array entries
        // must match them.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,R.array.Confirmfollows,android.R.layout.simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        confirmfollows.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,R.array.follows,android.R.layout.simple_spinner_dropdown_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spfollows.setAdapter(adapter2);

        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,R.array.messages,android.R.layout.simple_spinner_dropdown_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spmsgs.setAdapter(adapter3);

        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,R.array.comments,android.R.layout.simple_spinner_dropdown_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spcomment.setAdapter(adapter4);

        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this,R.array.timeline,android.R.layout.simple_spinner_dropdown_item);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sptimeline.setAdapter(adapter5);

        ArrayAdapter<CharSequence> adapter6 = ArrayAdapter.createFromResource(this,R.array.posts,android.R.layout.simple_spinner_dropdown_item);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spposts.setAdapter(adapter6);

        ArrayAdapter<CharSequence> adapter7 = ArrayAdapter.createFromResource(this,R.array.contact,android.R.layout.simple_spinner_dropdown_item);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnercontact.setAdapter(adapter7);


        // Each of these listeners only copies the chosen label into its text view. Because the
        // save reads the text views, a value loaded from the server stays there and is sent back
        // unchanged until the user picks an item.
        confirmfollows.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Confirm.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spfollows.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Follows.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spcomment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Comments.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spmsgs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Messages.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sptimeline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Timelines.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spposts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Posts.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnercontact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                etcontact.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // These rows start the other settings screens on top of this one and do not finish it.
        generalstngs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Privacysettings.this,SettingsActivity.class);
                startActivity(i);
            }
        });

        emailntfctns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Privacysettings.this,EmailNotifications.class);
                startActivity(i);
            }
        });

        timeline_propic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Privacysettings.this,TimelinePropic.class);
                startActivity(i);
            }
        });

        timeline_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Privacysettings.this,TimelineCover.class);
                startActivity(i);
            }
        });

        passwordstngs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Privacysettings.this,PasswordSettings.class);
                startActivity(i);
            }
        });

        deactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Privacysettings.this,DeactivateAccount.class);
                startActivity(i);
            }
        });

        try {
            // The token is saved under "token" in the private "store" preferences.
            pre = getSharedPreferences("store", Context.MODE_PRIVATE);
            token = pre.getString("token", null);
            // An absent token makes getString return null, so equals throws NullPointerException.
            // The catch at the end then opens MainActivity, just as an empty token does.
            if (token.equals("")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);

            } else {
                // The first load starts before the save listener is attached, but it runs
                // asynchronously, so the button can be pressed while the load is still pending.
                privacycall();
                savebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new progress dialog is created for every save and stored in the shared
                        // pDialog field, replacing any earlier one.
                        pDialog = new ProgressDialog(Privacysettings.this,R.style.MyTheme);
                        pDialog.setCancelable(false);
                        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                        pDialog.setCanceledOnTouchOutside(true);
                        pDialog.show();
                        // map the displayed choices to the values the API expects
                        if(Confirm.getText().toString().equals("Yes")){
                            confirm="1";
                        }else if(Confirm.getText().toString().equals("No")){
                            confirm="0";
                        }
                        // Only the exact label "everyone" is sent as "everyone". Any other text is
                        // sent as "following", for example "Everyone" with a capital E or a server
                        // value shown unchanged.
                        if(Follows.getText().toString().equals("everyone")){
                            follows="everyone";
                        }else{
                            follows="following";
                        }
                        // Same rule as follows: exactly "everyone" stays, and anything else
                        // becomes "following".
                        if(Messages.getText().toString().equals("everyone")){
                            msgs="everyone";
                        }else{
                            msgs="following";
                        }
                        // Same rule for comments.
                        if(Comments.getText().toString().equals("everyone")){
                            cmnts="everyone";
                        }else{
                            cmnts="following";
                        }
                        // The label "None" (capital N) and the server's own "none", which
                        // privacycall shows unchanged, are both sent as lowercase "none".
                        if(Timelines.getText().toString().equals("everyone")){
                            timeline="everyone";
                        }else if(Timelines.getText().toString().equalsIgnoreCase("None")){
                                timeline="none";
                        }
                        else{
                            timeline="following";
                        }
                        // Same rule for posts.
                        if(Posts.getText().toString().equals("everyone")){
                            posts="everyone";
                        }else{
                            posts="following";
                        }
                        // Exactly "Everyone" is sent as "0", and any other label, such as "None",
                        // as "1". privacycall shows a server "1" as "None" and anything else as
                        // "Everyone", so a value survives a load and save unchanged.
                        if(etcontact.getText().toString().equals("Everyone")){
                            stcontact="0";
                        }else{
                            stcontact="1";
                        }
                        // The queue comes from the MyApplication singleton, so requests outlive
                        // this activity instance.
                        requestQueue = MyApplication.getInstance().getRequestQueue();
                        StringRequest request = new StringRequest(Request.Method.POST, privacyurl,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // The reply body is not read. The settings are fetched
                                        // again so the screen shows what the server stored.
                                        pDialog.dismiss();
                                        privacycall();
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Any save failure, whether a network error or an error status,
                                // closes this screen and opens SignIn. The save's progress dialog
                                // is not dismissed on this path.
                                finish();
                                Intent in=new Intent(getApplicationContext(),SignIn.class);
                                startActivity(in);

                            }
                        }
                        ) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                // The request keys use the API's input names, which differ from
                                // the names privacycall reads back, for example conf_foll here and
                                // confirm_followers in the reply.
                                Map<String, String> params = new HashMap<>();
                                params.put("conf_foll", confirm);
                                params.put("foll_priv", follows);
                                params.put("msg_priv", msgs);
                                params.put("com_priv", cmnts);
                                params.put("tm_ps_priv", timeline);
                                params.put("post_priv", posts);
                                params.put("contact_privacy",stcontact);
                                // The token is sent as a form field along with the settings, not
                                // as a header.
                                params.put("token", token);
                                return params;
                            }
                        };
                        requestQueue.add(request);


                    }
                });
            }
        }catch (Exception e){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Loads the current settings by posting only the token and writes each value into its text
     * view. It is called once from onCreate and again after every successful save. On any failure
     * it closes the screen.
     */
    private void privacycall(){
        // A save that answers after the screen was left reloads nothing.
        if (isFinishing()) return;
        // This replaces the shared pDialog field, so each response dismisses whichever dialog is
        // current when it arrives.
        pDialog = new ProgressDialog(Privacysettings.this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, privacyurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            // The reply must be a JSON array, and only its first object is read. A
                            // non-array body, an empty array or any missing key throws
                            // JSONException, which closes the screen as a failed load does.
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String  conffollowers = jsonObject.getString("confirm_followers");
                            String  followprivacy = jsonObject.getString("follow_privacy");
                            String  messageprivacy = jsonObject.getString("message_privacy");
                            String  commentprivacy = jsonObject.getString("comment_privacy");
                            String  postPrivacy = jsonObject.getString("post_privacy");
                            String  timelineprivacy = jsonObject.getString("timeline_post_privacy");
                            String contact=jsonObject.getString("contact_privacy");
                            // A "1" is shown as "Yes" and a "0" as "No", which the save maps back
                            // to the same codes. Any other value leaves the text view as it was.
                            if(conffollowers.equals("1")){
                                Confirm.setText("Yes");
                            }else if(conffollowers.equals("0")){
                                Confirm.setText("No");
                            }
                            // These values are shown exactly as the server sends them, for example
                            // "everyone" or "following", and the save maps them back by the rules
                            // above.
                            Follows.setText(followprivacy);
                            Messages.setText(messageprivacy);
                            Comments.setText(commentprivacy);
                            Timelines.setText(timelineprivacy);
                            Posts.setText(postPrivacy);
                            // A "1" is shown as "None" and every other value as "Everyone",
                            // matching the save, which sends "Everyone" as "0" and anything else
                            // as "1".
                            if(contact.equals("1")){
                                etcontact.setText("None");
                            }else{
                                etcontact.setText("Everyone");
                            }

                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(),"Could not load privacy settings",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Could not load privacy settings",Toast.LENGTH_SHORT).show();
                // The settings are not known, so none are shown to be saved over them.
                finish();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Only the token is posted, so the server tells a load from a save by which fields
                // are present.
                params.put("token", token);
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * The system back key opens Post and finishes this screen instead of returning to whatever
     * opened it.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(Privacysettings.this,Post.class);
        startActivity(i);
        finish();
    }
}
