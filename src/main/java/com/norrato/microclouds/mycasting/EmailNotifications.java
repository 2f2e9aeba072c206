/*
 * Lets a signed-in user see and change which events send them email, and links to the other
 * settings screens. On create it reads the stored token, posts it to the notifications endpoint
 * through emailnotificationscall, and ticks the eight boxes from the first object of the returned
 * JSON array. Each box's click listener records its state as "1" or "0" in a matching mail_ field.
 * The save button copies those into get_ fields, posts them with the token to the same endpoint,
 * then applies the returned flags to the boxes again. A missing token and any failed save lead to
 * the SignIn screen.
 */
package com.norrato.microclouds.mycasting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views and flag strings are kept as fields because the anonymous click listeners and Volley
 * callbacks below all read and write the same ones.
 */
public class EmailNotifications extends AppCompatActivity {
    /**
     * Each box pairs with one mail_ field, one request key and one response key; for example
     * email_msg goes with mail_msg, the "message" param and "mailnotif_message".
     */
    public CheckBox email_cmnts,email_msg,email_timeline,email_follows,email_likepost,email_sharepost,email_joingrp,email_likepage;
    public TextView prstngs, generalstngs, emailntfctns, timeline_propic, timeline_cover, passwordstngs, deactivate;
    /**
     * The mail_ fields hold each box's last tapped state as "1" or "0" and stay null until that
     * box is tapped. The get_ fields are the copies sent by getParams, taken when save is pressed.
     * The token is read once, in onCreate.
     */
    public String mail_follow, mail_comment, mail_msg, mail_postlike, mail_postshare, mail_grp, mail_pagelike, mail_timepost,token,
            get_follow, get_comment, get_msg, get_postlike, get_postshare, get_timepost, get_grp, get_pagelike;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Null until emailnotificationscall runs, which is the only place it is assigned.
     */
    RequestQueue requestQueue;
    Button savebtn;
    /**
     * Both the load and the save post here. The load sends only the token, while the save sends
     * the flags plus the token, and both responses are parsed the same way.
     */
    String notificationurl ="https://m.app-host.example/api/v1.0/rest/notifications";
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emailnotifications);
        // The layout's own toolbar takes the place of the hidden action bar.
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Drawable backgroundDrawable = getResources().getDrawable(R.drawable.mycolorgreenn);
        // View.setBackground needs API 16, which is why onCreate carries the RequiresApi
        // annotation.
        toolbar.setBackground(backgroundDrawable);
        ImageView searchbutton = (ImageView) findViewById(R.id.searchbutton);
        ImageView backbutton = (ImageView) findViewById(R.id.backbutton);
        searchbutton.setImageResource(R.drawable.searchh);
        backbutton.setImageResource(R.drawable.arrow_back_white);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen on top of this one without finishing it.
                Intent intent = new Intent(EmailNotifications.this, Searchh.class);
                startActivity(intent);
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This calls the superclass back handling directly and skips this class's
                // onBackPressed override. So the toolbar arrow just closes the screen, while the
                // system back key opens Post.
                EmailNotifications.super.onBackPressed();
                finish();
            }
        });
        ImageView imgggenaral = (ImageView) findViewById(R.id.imggenaral);
        ImageView imgprivacy = (ImageView) findViewById(R.id.imgprivacy);
        ImageView imgemail = (ImageView) findViewById(R.id.imgemail);
        ImageView img1 = (ImageView) findViewById(R.id.imgpropic);
        ImageView img2 = (ImageView) findViewById(R.id.imgcover);
        ImageView img3= (ImageView) findViewById(R.id.imgpass);
        ImageView img5 = (ImageView) findViewById(R.id.imgdeactivate);
        // Each icon is set from ImageNicer.decodeSampledBitmapFromResource, with 100 by 100 passed
        // as the requested size.
        imgggenaral.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.imggenaral, 100, 100));
        imgprivacy.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.imgprivacy, 100, 100));
        imgemail.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.imgemail, 100, 100));
        img1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.imgpro, 100, 100));
        img2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.imgcover, 100, 100));
        img3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.imgpass, 100, 100));
        img5.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.imagedeacivate, 100, 100));
         prstngs = (TextView) findViewById(R.id.pstngs);
         generalstngs = (TextView) findViewById(R.id.Generalstngs);
         emailntfctns = (TextView) findViewById(R.id.emailntfctns);
         timeline_propic = (TextView) findViewById(R.id.timelinepropic);
         timeline_cover = (TextView) findViewById(R.id.timelinecover);
         passwordstngs = (TextView) findViewById(R.id.passwordstngs);
         deactivate = (TextView) findViewById(R.id.deactivate);
        // The ids checkBox22 through checkBox29 bind, in order, to follows, comments, post likes,
        // shares, group joins, page likes, messages and timeline posts.
        email_follows = (CheckBox) findViewById(R.id.checkBox22);
        email_cmnts = (CheckBox) findViewById(R.id.checkBox23);
        email_likepost = (CheckBox) findViewById(R.id.checkBox24);
        email_sharepost = (CheckBox) findViewById(R.id.checkBox25);
        email_joingrp = (CheckBox) findViewById(R.id.checkBox26);
        email_likepage= (CheckBox) findViewById(R.id.checkBox27);
        email_msg = (CheckBox) findViewById(R.id.checkBox28);
        email_timeline= (CheckBox) findViewById(R.id.checkBox29);
        // The setChecked calls made when the server flags are applied do not run these click
        // listeners, so a mail_ field only reflects user taps. A box ticked from the server but
        // never tapped leaves its field null.
        email_follows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles before calling the click listener. For example, tapping
                // an unticked box makes isChecked true here and sets mail_follow to "1"; a second
                // tap sets "0".
                if(email_follows.isChecked()){
                    mail_follow = "1";
                }
                else{
                    mail_follow = "0";
                }
            }
        });
        email_cmnts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(email_cmnts.isChecked()){
                    mail_comment = "1";
                }
                else{
                    mail_comment = "0";
                }
            }
        });
        email_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(email_msg.isChecked()){
                    mail_msg = "1";
                }
                else{
                    mail_msg = "0";
                }
            }
        });
        email_likepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(email_likepost.isChecked()){
                    mail_postlike = "1";
                }
                else{
                    mail_postlike = "0";
                }
            }
        });
        email_sharepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(email_sharepost.isChecked()){
                    mail_postshare = "1";
                }
                else{
                    mail_postshare = "0";
                }
            }
        });
        email_joingrp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(email_joingrp.isChecked()){
                    mail_grp = "1";
                }
                else
                {
                    mail_grp = "0";
                }
            }
        });
        email_likepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(email_likepage.isChecked()){
                    mail_pagelike = "1";
                }
                else{
                    mail_pagelike= "0";
                }
            }
        });
        email_timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(email_timeline.isChecked()){
                    mail_timepost = "1";
                }
                else{
                    mail_timepost = "0";
                }
            }
        });
        // Its click listener is attached only later, once a non-empty token is found, so without a
        // token the button does nothing.
        savebtn = (Button) findViewById(R.id.btncreatecasting);
        // Each of these text links starts another settings screen and leaves this one open beneath
        // it.
        generalstngs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailNotifications.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
        prstngs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailNotifications.this, Privacysettings.class);
                startActivity(intent);
            }
        });
        timeline_propic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailNotifications.this, TimelinePropic.class);
                startActivity(intent);
            }
        });
        timeline_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailNotifications.this, TimelineCover.class);
                startActivity(intent);
            }
        });
        passwordstngs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailNotifications.this, PasswordSettings.class);
                startActivity(intent);
            }
        });
        deactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmailNotifications.this, DeactivateAccount.class);
                startActivity(intent);
            }});
        try{
            // The token is read from the private "store" preferences.
            pre=getSharedPreferences("store",MODE_PRIVATE);
            token=pre.getString("token",null);
            // With no stored token, getString returns null and equals throws, and the catch at the
            // end of this block sends the user to SignIn. An empty token goes to MainActivity
            // instead. This screen is not finished in either case.
            if(token.equals(""))
            {
                Intent i = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(i);
            }
            else{
                // emailnotificationscall sets requestQueue to the shared queue the saves use too.
                emailnotificationscall();
                // The listener is attached once the load request has been queued, not once it has
                // answered. So a save can be sent before the boxes show the server's values.
                savebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These copies are taken at click time. getParams runs later, when Volley
                        // builds the request body, and it reads these fields rather than the mail_
                        // ones.
                        get_follow = mail_follow;
                        get_comment = mail_comment;
                        get_msg = mail_msg;
                        get_postlike = mail_postlike;
                        get_postshare = mail_postshare;
                        get_timepost = mail_timepost;
                        get_grp = mail_grp;
                        get_pagelike = mail_pagelike;
                        StringRequest strReq = new StringRequest(Request.Method.POST,
                                notificationurl, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The toast comes before parsing, so it shows for any successful
                                // response, even one whose body cannot be read.
                                Toast.makeText(getApplicationContext(),"Settings updated",Toast.LENGTH_SHORT).show();
                                try {
                                    // The reply is applied to the boxes just as on load, so after
                                    // a save they show the flags the response carries.
                                    JSONArray jsonarray = new JSONArray(response);
                                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                                    String follow = jsonobject.getString("mailnotif_follow");
                                    String comment = jsonobject.getString("mailnotif_comment");
                                    String postlikes = jsonobject.getString("mailnotif_postlike");
                                    String shares = jsonobject.getString("mailnotif_postshare");
                                    String groupjoined = jsonobject.getString("mailnotif_groupjoined");
                                    String pagelikes = jsonobject.getString("mailnotif_pagelike");
                                    String messages = jsonobject.getString("mailnotif_message");
                                    String timeline = jsonobject.getString("mailnotif_timelinepost");
                                    // Only "1" and "0" change a box; any other value, such as
                                    // "true", leaves it as it is. Every getString runs before any
                                    // box changes, so one missing key throws and leaves all eight
                                    // boxes untouched.
                                    if (follow.equals("1")) {
                                        email_follows.setChecked(true);
                                    } else if (follow.equals("0")) {
                                        email_follows.setChecked(false);
                                    }
                                    if (comment.equals("1")) {
                                        email_cmnts.setChecked(true);
                                    } else if (comment.equals("0")) {
                                        email_cmnts.setChecked(false);
                                    }
                                    if (postlikes.equals("1")) {
                                        email_likepost.setChecked(true);
                                    } else if (postlikes.equals("0")) {
                                        email_likepost.setChecked(false);
                                    }
                                    if (shares.equals("1")) {
                                        email_sharepost.setChecked(true);
                                    } else if (shares.equals("0")) {
                                        email_sharepost.setChecked(false);
                                    }
                                    if (groupjoined.equals("1")) {
                                        email_joingrp.setChecked(true);
                                    } else if (groupjoined.equals("0")) {
                                        email_joingrp.setChecked(false);
                                    }
                                    if (pagelikes.equals("1")) {
                                        email_likepage.setChecked(true);
                                    } else if (pagelikes.equals("0")) {
                                        email_likepage.setChecked(false);
                                    }
                                    if (messages.equals("1")) {
                                        email_msg.setChecked(true);
                                    } else if (messages.equals("0")) {
                                        email_msg.setChecked(false);
                                    }
                                    if (timeline.equals("1")) {
                                        email_timeline.setChecked(true);
                                    } else if (timeline.equals("0")) {
                                        email_timeline.setChecked(false);
                                    }

                                }
                                catch (JSONException e){

                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Any save failure, including a network error or a non-2xx status,
                                // opens SignIn. This screen is not finished, so it stays behind
                                // it.
                                Intent i=new Intent(getApplicationContext(),SignIn.class);
                                startActivity(i);
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                // For example, after a single tap ticks only the comments box, the
                                // body holds comment=1 and the token. The other seven keys are
                                // null and are dropped by the removal below.
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("follow", get_follow);
                                params.put("comment", get_comment);
                                params.put("message", get_msg);
                                params.put("postlike", get_postlike);
                                params.put("postshare", get_postshare);
                                params.put("timelinepost", get_timepost);
                                params.put("groupjoined", get_grp);
                                params.put("pagelike", get_pagelike);
                                // The token is non-null here, because a null token already left
                                // through the catch before this listener could be attached.
                                params.put("token", token);
                                // Boxes never clicked are left out, so the server keeps their values.
                                params.values().removeAll(Collections.singleton(null));

                                return params;
                            }
                        };
                        requestQueue.add(strReq);
                    }});
            }
        }
        catch(Exception ex) {
            // Reached when no token is stored, among other exceptions thrown in this block. The
            // user is sent to SignIn without finishing this screen.
            Intent i=new Intent(getApplicationContext(),SignIn.class);
            startActivity(i);
        }
    }
    /**
     * Fetches the saved flags and ticks the boxes to match. On a network error or an unparseable
     * body a message is shown and the boxes keep their layout defaults.
     */
    private void emailnotificationscall()
    {
        // Assigned before the load is queued, so it is set even if that request later fails. The
        // save listener depends on it being set.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                notificationurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // An empty array makes getJSONObject(0) throw, which ends in the same toast as
                    // any other parse failure.
                    JSONArray jsonarray = new JSONArray(response);
                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                    String follow = jsonobject.getString("mailnotif_follow");
                    String comment = jsonobject.getString("mailnotif_comment");
                    String postlikes = jsonobject.getString("mailnotif_postlike");
                    String shares = jsonobject.getString("mailnotif_postshare");
                    String groupjoined = jsonobject.getString("mailnotif_groupjoined");
                    String pagelikes = jsonobject.getString("mailnotif_pagelike");
                    String messages = jsonobject.getString("mailnotif_message");
                    String timeline = jsonobject.getString("mailnotif_timelinepost");
                    // Only "1" and "0" change a box, and all eight keys are read before any box
                    // changes. So one missing key leaves every box at its layout default.
                    if (follow.equals("1")) {
                        email_follows.setChecked(true);
                    } else if (follow.equals("0")) {
                        email_follows.setChecked(false);
                    }
                    if (comment.equals("1")) {
                        email_cmnts.setChecked(true);
                    } else if (comment.equals("0")) {
                        email_cmnts.setChecked(false);
                    }
                    if (postlikes.equals("1")) {
                        email_likepost.setChecked(true);
                    } else if (postlikes.equals("0")) {
                        email_likepost.setChecked(false);
                    }
                    if (shares.equals("1")) {
                        email_sharepost.setChecked(true);
                    } else if (shares.equals("0")) {
                        email_sharepost.setChecked(false);
                    }
                    if (groupjoined.equals("1")) {
                        email_joingrp.setChecked(true);
                    } else if (groupjoined.equals("0")) {
                        email_joingrp.setChecked(false);
                    }
                    if (pagelikes.equals("1")) {
                        email_likepage.setChecked(true);
                    } else if (pagelikes.equals("0")) {
                        email_likepage.setChecked(false);
                    }
                    if (messages.equals("1")) {
                        email_msg.setChecked(true);
                    } else if (messages.equals("0")) {
                        email_msg.setChecked(false);
                    }
                    if (timeline.equals("1")) {
                        email_timeline.setChecked(true);
                    } else if (timeline.equals("0")) {
                        email_timeline.setChecked(false);
                    }

                }
                catch (JSONException e)
                {
                    Toast.makeText(getApplicationContext(),"Could not load settings",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),"Could not load settings",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The load sends the token alone; none of the flag keys the save uses are
                // included.
                params.put("token", token);
                return params;
            }
        };
        requestQueue.add(strReq);
    }
    @Override
    public void onBackPressed() {
        // The system back key opens Post and finishes this screen. The toolbar arrow skips this
        // override and only closes the screen.
        Intent openPost = new Intent(EmailNotifications.this,Post.class);
        startActivity(openPost);
        finish();
    }
}
