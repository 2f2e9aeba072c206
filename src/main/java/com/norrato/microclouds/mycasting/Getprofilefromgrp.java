/*
 * Shows another member's profile screen. It reads the session token from shared preferences and
 * the target user from the launching intent. It posts both to the profile endpoint through the
 * app-wide Volley queue, then fills the header counts, personal details and about fields from the
 * JSON reply. Views are bound in onCreate before the request is queued, because the response
 * listener writes straight into those fields. Avatar and cover load through Picasso. Tapping
 * either image after a successful load opens ImageFullScreenView with that image's relative path.
 */
package com.norrato.microclouds.mycasting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Getprofilefromgrp extends AppCompatActivity {

    String followurll = "https://m.app.example/api/v1.0/rest/followers";
    /**
     * Posted to with "token" and "username" form fields; the reply must hold a "profile" array and
     * a "personal" array, each read at index 0.
     */
    String profileApiUrl = "https://m.app.example/api/v1.0/rest/getaprofile";
    RequestQueue requestQueue;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Session token from the "store" preferences; it stays null if the key is absent or the read
     * throws, and goes into the request body as it is.
     */
    public String tokenn;
    private TextView txtname,txtpost,txtfollowing,txtfollowed,txtlike,txtabout,tvgroup,tvdob,tvlivesin,tvhometown,tvgender,tvhight,tvweight,tvbodybuild,tvethiniccity,tvskincolor,tviam,tvskills;
    /**
     * Profileurl holds the "url" extra, which is sent as the username form field; userId holds the
     * "userid" extra but the request does not send it.
     */
    String Profileurl, userId;
    ImageView img_profile,img_cover;
    ImageView imgunfollow,imgfollowing;
    private TextView txtimagepost;
    private TextView tvisfollow;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getprofilefromgrp);

        // The default action bar is hidden so the layout's own toolbar, with its back and search
        // icons, is the only bar shown.
        getSupportActionBar().hide();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView imageView = (ImageView) findViewById(R.id.backbutton);
        final ImageView searchbutton = (ImageView)findViewById(R.id.searchbutton);
        toolbar.setBackground(this.getResources().getDrawable(R.drawable.mycolorgreen));
        searchbutton.setImageResource(R.drawable.searchh);
        imageView.setImageResource(R.drawable.arrow_back_white);


        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent is = new Intent(Getprofilefromgrp.this,Searchh.class);

                startActivity(is);


            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the normal back handling and then finish(), the same pair that
                // onBackPressed at the end of the class uses.
                Getprofilefromgrp.super.onBackPressed();
                finish();
            }
        });

        txtname = (TextView)findViewById(R.id.user_profile_namee);
        txtpost = (TextView)findViewById(R.id.postCount);
        txtfollowing = (TextView)findViewById(R.id.followingCound);
        txtfollowed = (TextView)findViewById(R.id.followedCound);
        txtlike = (TextView)findViewById(R.id.likesCount);
        txtabout = (TextView)findViewById(R.id.about);
        tvgroup = (TextView)findViewById(R.id.groupsCount);
        tvdob = (TextView)findViewById(R.id.bday);
        tvlivesin = (TextView)findViewById(R.id.lives);
        tvhometown = (TextView)findViewById(R.id.from);
        tvgender = (TextView)findViewById(R.id.tbody);
        tvhight = (TextView)findViewById(R.id.aboutme);
        tvweight = (TextView)findViewById(R.id.abttxt1);
        tvbodybuild = (TextView)findViewById(R.id.abttxt2);
        tvethiniccity = (TextView)findViewById(R.id.abttxt3);
        tvskincolor = (TextView)findViewById(R.id.abttxt4);
        tviam = (TextView)findViewById(R.id.abttxt5);
        tvskills = (TextView)findViewById(R.id.abttxt6);

        img_profile = (ImageView)findViewById(R.id.profile_image);
        img_cover = (ImageView)findViewById(R.id.edtTxtPost);

        ImageView hometownicon = (ImageView)findViewById(R.id.hometownicon);
        ImageView livesinicon = (ImageView)findViewById(R.id.livesinicon);
        ImageView body = (ImageView)findViewById(R.id.body);
        ImageView aboutme = (ImageView)findViewById(R.id.aboutmeicon);
        ImageView abt1 = (ImageView)findViewById(R.id.abtimg1);


        // Any exception while reading preferences is swallowed, so the screen still opens and
        // sends the request, with tokenn left null.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token", null);
        } catch (Exception ex) {  }


        // With no extras both Profileurl and userId stay null, and the request is still sent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Profileurl = (String) extras.get("url");
            userId = (String) extras.get("userid");
        }


        // Uses the application-wide queue from the MyApplication singleton rather than a queue
        // owned by this activity.
        requestQueue = MyApplication.getInstance().getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,profileApiUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the first entry of each array is read. An empty array or any
                            // missing key throws JSONException, which skips every later view
                            // update and ends in the error toast.
                            JSONArray jsonArray = jsonObject.getJSONArray("profile");
                            JSONObject profileobj = jsonArray.getJSONObject(0);

                            String fullname = profileobj.getString("fullname");
                            String about = profileobj.getString("about");
                            String skills = profileobj.getString("skills");
                            String weight = profileobj.getString("weight");
                            String height = profileobj.getString("height");
                            String bodybuild = profileobj.getString("bodybuild");
                            String ethnicity = profileobj.getString("ethnicity");
                            String Skincolor = profileobj.getString("skincolor");
                            String timezone = profileobj.getString("timezone");
                            String posts = profileobj.getString("posts");
                            String likes = profileobj.getString("likes");
                            String following = profileobj.getString("following");
                            String followers = profileobj.getString("followers");
                            String groups = profileobj.getString("groups");
                            String isfollow = profileobj.getString("isfollow");

                            String avatar = profileobj.getString("avatar");
                            String cover = profileobj.getString("cover");


                            JSONArray getpersonal = jsonObject.getJSONArray("personal");
                            JSONObject getpersonal1 = getpersonal.getJSONObject(0);
                            String birthday = getpersonal1.getString("birthday");
                            String gender = getpersonal1.getString("gender");
                            String currecity = getpersonal1.getString("currentcity");
                            String hometown = getpersonal1.getString("hometown");

                            String profileurl = "http://app.example/"+avatar;
                            String coverpic = "http://app.example/"+cover;

                            // no avatar set: show the placeholder picture
                            if(profileurl.equals("http://app.example/null")){
                                img_profile.setImageResource(R.drawable.dummyprofilepic);
                            }
                            else {
                                Picasso.with(Getprofilefromgrp.this).load(profileurl).into(img_profile);
                            }




                            // The cover URL goes to Picasso without the placeholder check applied
                            // to the avatar above.
                            Picasso.with(Getprofilefromgrp.this).load(coverpic).into(img_cover);

                            txtname.setText(fullname);


                            // Each count shows the number above its label, e.g. posts "12" is
                            // shown as "12" then "Posts" on the next line.
                            txtpost.setText(posts+"\nPosts");

                            txtlike.setText(likes+"\nLikes");

                            tvgroup.setText(groups+"\ngroups");

                            txtfollowing.setText(following+"\nFollowing");

                            txtfollowed.setText(followers+"\nFollowers");

                           // Birthday is shown as received, with no placeholder check.
                           tvdob.setText(birthday);

                            // A single space, "0" or the text "null" all count as unset and show
                            // "No value". The same three-way test guards hometown, gender, height,
                            // weight, about and skills. For example, currentcity "0" shows "No
                            // value", while "Pune" is shown as it is.
                            if(!currecity.equals(" ")&&(!currecity.equals("0")&&(!currecity.equals("null")))) {
                                tvlivesin.setText(currecity);

                            }
                            else {
                                tvlivesin.setText("No value");

                            }

                            if(!hometown.equals(" ")&&(!hometown.equals("0")&&(!hometown.equals("null")))){
                                tvhometown.setText(hometown);
                            }else {
                                tvhometown.setText("No value");
                            }

                            if(!gender.equals(" ")&&(!gender.equals("0")&&(!gender.equals("null")))){
                                tvgender.setText(gender);
                            }else {
                                tvgender.setText("No value");
                            }


                            if(!height.equals(" ")&&(!height.equals("0")&&(!height.equals("null")))){
                                tvhight.setText(height);
                            }else {
                                tvhight.setText("No value");
                            }

                            if(!weight.equals(" ")&&(!weight.equals("0")&&(!weight.equals("null")))){
                                tvweight.setText(weight);

                            }else {
                                tvweight.setText("No value");

                            }

                            // Body build arrives as a code: "1" is Thin, "2" Average and "3" Fat;
                            // any other value, including "0" or "null", shows "No value".
                            if(bodybuild.equals("3")){
                                tvbodybuild.setText("Fat");
                            }else if(bodybuild.equals("2")){
                                tvbodybuild.setText("Average");
                            }else if(bodybuild.equals("1")){
                                tvbodybuild.setText("Thin");
                            }else {
                                tvbodybuild.setText("No value");
                            }

                            // Only codes "4" and "5" map to a label here; anything else shows "No
                            // value".
                            if(ethnicity.equals("4")){
                                tvethiniccity.setText("South");
                            }else if(ethnicity.equals("5")){
                                tvethiniccity.setText("North");
                            }else {
                                tvethiniccity.setText("No value");
                            }

                            // Skin colour accepts only codes "6" and "7"; any other value shows
                            // "No value".
                            if(Skincolor.equals("6")){
                                tvskincolor.setText("Black");
                            }else if(Skincolor.equals("7")){
                                tvskincolor.setText("Wheatish");
                            }else {
                                tvskincolor.setText("No value");
                            }

                            if(!about.equals(" ") && (!about.equals("0")&&(!about.equals("null")))){
                                // The "about" field fills tviam, the view bound to abttxt5, not
                                // txtabout.
                                tviam.setText(about);



                            }else {
                                tviam.setText("No value");
                            }

                            if(!skills.equals(" ") && (!skills.equals("0")&&(!skills.equals("null")))){
                                tvskills.setText(skills);



                            }else {
                                tvskills.setText("No value");
                            }

                            // Both image tap handlers are attached only after a successful parse,
                            // so taps before the reply or after a JSON error open nothing. They
                            // pass the relative path, not the prefixed URL, under "propic".
                            img_cover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent in = new Intent(Getprofilefromgrp.this,ImageFullScreenView.class);
                                    in.putExtra("propic",cover);
                                    startActivity(in);
                                }
                            });

                            img_profile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent in = new Intent(Getprofilefromgrp.this,ImageFullScreenView.class);
                                    in.putExtra("propic",avatar);
                                    startActivity(in);
                                }
                            });




                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The toast shows the parser's message, naming the missing key or
                            // malformed part.
                            Toast.makeText(getApplicationContext(),
                                    "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error only a toast appears; every view keeps its
                        // layout defaults and the image taps stay unbound.
                        Toast.makeText(getApplicationContext(),
                                "Unable to load profile", Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("token", tokenn);
                params.put("username", Profileurl);
                return params;

            }

        };


        // Queued last, once all views are bound, because the listener fills them as soon as the
        // reply arrives.
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // Calls finish() after the default back handling, so the activity ends either way.
        super.onBackPressed();
        finish();
    }
}
