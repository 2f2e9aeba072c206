/*
 * Shows another user's profile screen: it reads the login token from shared preferences and the
 * "url" and "userid" extras, then posts them to the profile endpoint through the shared Volley
 * queue while a progress dialog blocks the screen. The single response callback fills every text
 * and image view, turns coded values into labels, and only then attaches the click listeners that
 * need server data: follow/unfollow, the followers lists, posts, portfolio, full-screen images and
 * saving the artist locally. Until that response arrives, those views keep their layout defaults
 * and have no handlers. Follow taps send a second request whose reply updates the same button
 * text.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Getprofile extends AppCompatActivity {

    private TextView txtname,foliocount;
    private TextView txtpost;
    private TextView txtfollowing;
    private TextView txtfollowed;
    private TextView txtlike;

    private TextView txtabout;
    private TextView tvgroup;
    private TextView tvisfollow;
    private TextView tvdob;
    private TextView tvlivesin;
    private TextView tvhometown;
    private TextView tvgender;
    private TextView tvhight;
    private TextView tvweight;
    private TextView tvbodybuild;
    private TextView tvethiniccity;
    private TextView tvskincolor;
    private TextView tviam;
    private TextView tvskills;
    /**
     * Views bound in onCreate; imgunfollow is only made visible after a follow reply of
     * "following".
     */
    ImageView img_profile,img_cover,imgfollowing,imgunfollow;
    RelativeLayout view_layout,upload_layout;
    /**
     * Posted with the token and the username taken from the "url" extra; the reply holds "profile"
     * and "personal" arrays whose first objects carry the fields.
     */
    String profileApiUrl="https://m.appserver.example/api/v1.0/rest/getaprofile";
    /**
     * Posted with the token and the viewed user's id each time the follow button is tapped; the
     * reply's status text decides the new button label.
     */
    String followurll="https://m.appserver.example/api/v1.0/rest/followers";
    /**
     * Read from the "store" preferences under "token" and sent with both requests; it stays null
     * if no token is stored or the read throws.
     */
    public String tokenn;
    /**
     * Profileurl comes from the "url" extra and is sent as the username parameter, and it is also
     * saved when the artist is selected.
     */
    String userId,Profileurl;
    Button btnUpload;
    private SharedPreferences pre;
    ProgressDialog pDialog;
    RequestQueue requestQueue;
    /**
     * Filled from "timeline_post_privacy" in the profile reply and passed on when the posts count
     * opens the posts screen.
     */
    String pstprivacy;
    ImageLoader imageLoader;
    private TextView tvselectartist;
    /**
     * Left null until the select-artist button is tapped, which opens it writable just before
     * InsertData uses it.
     */
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;

    private SharedPreferences.Editor editor;

    ImageView imgvarified;
    LinearLayout myportfolio;

    /**
     * Binds views, sets up navigation, then starts the profile request; everything that depends on
     * the profile is wired inside the response listener.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getprofilenew);
        // The system action bar is hidden because the layout supplies its own toolbar with back
        // and search icons.
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        ImageView backimag = (ImageView) findViewById(R.id.backbutton);

        // View.setBackground needs API 16, which is why the method carries the JELLY_BEAN
        // requirement.
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));


        ImageView searchbutton = (ImageView) findViewById(R.id.searchbutton);
        searchbutton.setImageResource(R.drawable.searchh);
        backimag.setImageResource(R.drawable.arrow_back_white);

        searchbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Getprofile.this, Searchh.class);
                Getprofile.this.startActivity(intent);
            }

        });

        backimag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Runs the default back handling and then finishes, so tapping the arrow behaves
                // like the overridden hardware back.
                Getprofile.super.onBackPressed();
                Getprofile.this.finish();
            }
        });
        openHelper = new SQLiteDBHelper(this);
        myportfolio = (LinearLayout) findViewById(R.id.myportfolio);

        foliocount = (TextView) findViewById(R.id.myfolioCount);

        txtname = (TextView) findViewById(R.id.user_profile_namee);
        txtpost = (TextView) findViewById(R.id.postCount);
        txtfollowing = (TextView) findViewById(R.id.followingCound);
        txtfollowed = (TextView) findViewById(R.id.followedCound);
        txtlike = (TextView) findViewById(R.id.likesCount);
        txtabout = (TextView) findViewById(R.id.about);

        tvgroup = (TextView) findViewById(R.id.groupsCount);
        tvisfollow = (TextView) findViewById(R.id.button);
        tvselectartist = (TextView) findViewById(R.id.button1);
        tvdob = (TextView) findViewById(R.id.bday);
        tvlivesin = (TextView) findViewById(R.id.lives);
        tvhometown = (TextView) findViewById(R.id.from);
        tvgender = (TextView) findViewById(R.id.tbody);
        tvhight = (TextView) findViewById(R.id.aboutme);
        tvweight = (TextView) findViewById(R.id.abttxt1);
        tvbodybuild = (TextView) findViewById(R.id.abttxt2);
        tvethiniccity = (TextView) findViewById(R.id.abttxt3);
        tvskincolor = (TextView) findViewById(R.id.abttxt4);
        tviam = (TextView) findViewById(R.id.abttxt5);
        tvskills = (TextView) findViewById(R.id.abttxt6);

        upload_layout = (RelativeLayout) findViewById(R.id.R22);
        view_layout = (RelativeLayout) findViewById(R.id.R33);

        // The upload prompt stays hidden unless the reply has every detail field empty, checked
        // after parsing.
        upload_layout.setVisibility(View.GONE);

        img_profile = (ImageView) findViewById(R.id.profile_image);
        img_cover = (ImageView) findViewById(R.id.edtTxtPost);
        imgfollowing = (ImageView) findViewById(R.id.imageView9);
        btnUpload = (Button) findViewById(R.id.update);

        imgunfollow = (ImageView) findViewById(R.id.imageView2);

        imgvarified = (ImageView) findViewById(R.id.varified);

        // On any exception here the token stays null and the requests still go out with it.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token", null);
        } catch (Exception e) {
        }


        txtlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Without extras both Profileurl and userId stay null, and Profileurl is then what gets
        // posted as the username.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Profileurl = (String) extras.get("url");
            userId = (String) extras.get("userid");
        }
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // The dialog is shown before the request is queued and is dismissed in both the success
        // and the error listener.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.txt_Show));
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();


        StringRequest request = new StringRequest(Request.Method.POST, profileApiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so a malformed reply still closes the dialog;
                        // the views then keep their defaults and no listeners are attached.
                        pDialog.dismiss();


                        try {
                            //getting the whole json object from the response
                            JSONObject obj = new JSONObject(response);

                            // Only the first element of each array is read; an empty array or any
                            // missing key throws and skips all of the following UI updates.
                            JSONArray arrayobj = obj.getJSONArray("profile");
                            JSONObject newobj = arrayobj.getJSONObject(0);

                            final String fullname = newobj.getString("fullname");
                            final String userid = newobj.getString("userid");
                            final String about = newobj.getString("about");
                            final String skills = newobj.getString("skills");
                            final String weight = newobj.getString("weight");
                            final String height = newobj.getString("height");
                            final String bodybuild = newobj.getString("bodybuild");
                            final String ethnicity = newobj.getString("ethnicity");
                            final String skincolor = newobj.getString("skincolor");
                            // The result is discarded, but the call still throws if "timeline" key
                            // is absent, aborting the whole parse.
                            newobj.getString("timezone");
                            final String posts = newobj.getString("posts");
                            final String likes = newobj.getString("likes");
                            final String following = newobj.getString("following");
                            final String followers = newobj.getString("followers");
                            final String groups = newobj.getString("groups");
                            final String isfollow = newobj.getString("isfollow");
                            final String isfollow_new = newobj.getString("isfollowing");
                            final String verfied = newobj.getString("verified");
                            final String profilepath = newobj.getString("avatar");
                            final String coverpath = newobj.getString("cover");


                            JSONArray arrayobj3 = obj.getJSONArray("personal");
                            JSONObject newobj3 = arrayobj3.getJSONObject(0);

                            final String birthday = newobj3.getString("birthday");
                            final String gender = newobj3.getString("gender");
                            final String currentcity = newobj3.getString("currentcity");
                            final String hometown = newobj3.getString("hometown");
                            final String foliocount = newobj3.getString("portfolio_count");
                            // Stored on the activity field because the posts click listeners read
                            // it later.
                            pstprivacy = newobj3.getString("timeline_post_privacy");

                            final String post_privacy = newobj3.getString("post_privacy");
                            // These values are not used, yet each lookup requires the key to exist
                            // or parsing stops here.
                            newobj3.getString("comment_privacy");
                            newobj3.getString("message_privacy");
                            newobj3.getString("follow_privacy");
                            newobj3.getString("confirm_followers");


                            // These first assignments are provisional; the checks further down
                            // replace many of them with placeholders, units or labels.
                            txtname.setText(fullname.trim());
                            txtpost.setText(posts);
                            txtlike.setText(likes);
                            tvgroup.setText(groups);
                            txtfollowing.setText(following);
                            txtfollowed.setText(followers);
                            tvdob.setText(birthday);
                            tvlivesin.setText(currentcity);
                            tvhometown.setText(hometown);


                            tvgender.setText(gender);
                            tvhight.setText(height);
                            tvweight.setText(weight);


                            tvbodybuild.setText(bodybuild);
                            tvethiniccity.setText(ethnicity);
                            tvskincolor.setText(skincolor);

                            tviam.setText(about);

                            tvskills.setText(skills);
                            // The qualified name is needed because the local string foliocount
                            // shadows the TextView field of the same name.
                            Getprofile.this.foliocount.setText(foliocount);

                            // Verified "1" shows the badge with whatever image the layout gives
                            // it, "2" and "3" swap in the star or angel drawable decoded at about
                            // 100 by 100, and any other value hides the badge.
                            if (verfied.equals("1")) {
                                imgvarified.setVisibility(View.VISIBLE);
                            } else if (verfied.equals("2")) {
                                imgvarified.setVisibility(View.VISIBLE);

                                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.staricon, 100, 100));


                            } else if (verfied.equals("3")) {
                                imgvarified.setVisibility(View.VISIBLE);
                                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.angelicon, 100, 100));
                            } else {
                                imgvarified.setVisibility(View.GONE);
                            }

                            // Initial label from the server's follow state: "true" gives Unfollow,
                            // "REQUESTED" gives Cancel Request, anything else Follow.
                            if (isfollow.equals("true")) {
                                tvisfollow.setText("Unfollow");
                            } else if (isfollow.equals("REQUESTED")) {
                                tvisfollow.setText("Cancel Request");
                            } else {
                                tvisfollow.setText("Follow");
                            }

                            // Both follow lists receive the user id from the reply, not the
                            // "userid" extra.
                            txtfollowing.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(getApplicationContext(),Following.class);
                                    i.putExtra("uid",userid);
                                    startActivity(i);
                                }
                            });

                            txtfollowed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(getApplicationContext(),Followed.class);
                                    i.putExtra("uid",userid);
                                    startActivity(i);
                                }
                            });

                            tvselectartist.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The database must be opened here because InsertData writes
                                    // through the db field and has no open of its own.
                                    db=openHelper.getWritableDatabase();
                                    // The arguments fill the columns fullname, email, password and
                                    // mobile with the display name, the url extra, the about text
                                    // and the avatar path, in that order.
                                    InsertData(fullname,Profileurl,about,profilepath);
                                    Toast.makeText(Getprofile.this,"Artist selected",Toast.LENGTH_SHORT).show();
                                }

                            });

                            tvisfollow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap sends a new request; the button label changes only
                                    // when the reply arrives, not on tap.
                                    StringRequest request = new StringRequest(Request.Method.POST, followurll,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {

                                                    try {
                                                        //getting the whole json object from the response
                                                        JSONObject obj = new JSONObject(response);

                                                        // The reply's "status" array holds one object whose
                                                        // "response" text is matched exactly; an unmatched
                                                        // text leaves the label as it was but is still shown
                                                        // in the toast.
                                                        JSONArray arrayobj = obj.getJSONArray("status");
                                                        JSONObject newobj = arrayobj.getJSONObject(0);
                                                        new NewModel();
                                                        String status = newobj.getString("response");
                                                        if (status.equals("following")) {
                                                            tvisfollow.setText("Unfollow");
                                                            imgunfollow.setVisibility(View.VISIBLE);
                                                        } else if (status.equals("unfollowed")) {
                                                        	tvisfollow.setText("Follow");
                                                        } else if (status.equals("Requested Cancelled")) {
                                                            tvisfollow.setText("Follow");
                                                        } else if (status.equals("Follow request sent")) {
                                                            tvisfollow.setText("Cancel Request");
                                                        }

                                                        Toast.makeText(Getprofile.this, status, Toast.LENGTH_SHORT).show();


                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(Getprofile.this, "Network error, please try again", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                    ) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            //Creating parameters
                                            Map<String, String> params = new HashMap<String, String>();

                                            //Adding parameters
                                            params.put("token", tokenn);
                                            // userid is the id from the profile reply, captured as
                                            // a final local so this anonymous request can read it.
                                            params.put("follow", userid);

                                            //returning parameters
                                            return params;
                                        }
                                    };

                                    //Adding request to the queue
                                    requestQueue.add(request);
                                }
                            });



                            // The server returns relative paths, so a fixed host prefix is added;
                            // a "null" or empty avatar yields exactly the prefix plus "null" or
                            // nothing, which the avatar check below looks for.
                            final String filePath = "http://m.appserver.example/" + profilepath;
                            final String coverpath1 = "http://m.appserver.example/" + coverpath;

                            // Copy kept for the posts and portfolio listeners.
                            final String uid = userid;

                            imageLoader = ImageLoader.getInstance();
                            // The cover is requested whatever its path holds, unlike the avatar,
                            // which falls back to a drawable.
                            imageLoader.displayImage(coverpath1, img_cover);


                            // True only when all ten detail fields are the string "null" or empty,
                            // for example a new account; then every detail view shows its
                            // placeholder and the upload prompt appears. Gender is not part of the
                            // test.
                            if ((birthday.equals("null") || birthday.equals("")) && (currentcity.equals("null") || currentcity.equals("")) && (hometown.equals("null") || hometown.equals(""))  && (bodybuild.equals("null") || bodybuild.equals("")) && (height.equals("null") || height.equals("")) && (weight.equals("null") || weight.equals("")) && (ethnicity.equals("null") || ethnicity.equals("")) && (skincolor.equals("null") || skincolor.equals("")) && (about.equals("null") || about.equals("")) && (skills.equals("null") || skills.equals(""))) {
                                tvdob.setText("Birthday");
                                tvlivesin.setText("Lives in");
                                tvhometown.setText("Hometown");
                                tvhight.setText("Height");
                                tvweight.setText("Weight");
                                tvbodybuild.setText("Body");
                                tvskills.setText("Skills");
                                tvskincolor.setText("Skin color");
                                tvethiniccity.setText("Ethnic city");
                                tviam.setText("About me");
                                upload_layout.setVisibility(View.VISIBLE);
                            }

                            // From here each field is checked on its own, so a partly filled
                            // profile gets placeholders only for the empty ones.
                            if (birthday.equals("null") || birthday.equals("")) {
                                tvdob.setText("Birthday");

                            } else {
                                tvdob.setText(birthday);
                            }

                            if (currentcity.equals("null") || currentcity.equals("")) {
                                tvlivesin.setText("Lives in");

                            } else {
                                tvlivesin.setText(currentcity);
                            }

                            if (hometown.equals("null") || hometown.equals("")) {
                                tvhometown.setText("Hometown");

                            } else {
                                tvhometown.setText(hometown);
                            }


                            if (height.equals("null") || height.equals("")) {
                                tvhight.setText("Height");
                            } else {
                                // Height gets a unit suffix without a space, so "170" shows as
                                // "170cm".
                                tvhight.setText(height + "cm");
                            }

                            if (weight.equals("null") || weight.equals("")) {
                                tvweight.setText("Weight");
                            } else {
                                // Likewise "60" shows as "60Kilograms".
                                tvweight.setText(weight + "Kilograms");
                            }

                            if (about.equals("null") || about.equals("")) {
                                tviam.setText("About me");
                            } else {
                                tviam.setText(about);
                            }

                            if (skills.equals("null") || skills.equals("")) {
                                tvskills.setText("Skills");
                            } else {
                                tvskills.setText(skills);
                            }

                            // Codes "1" to "3" become text labels; any other non-empty value keeps
                            // the raw text set earlier.
                            if (bodybuild.equals("3")) {
                                tvbodybuild.setText("Fat");
                            }
                            if (bodybuild.equals("2")) {
                                tvbodybuild.setText("Average");
                            }
                            if (bodybuild.equals("1")) {
                                tvbodybuild.setText("Thin");
                            }
                            if (bodybuild.equals("null") || bodybuild.equals("")) {
                                tvbodybuild.setText("Body");
                            }


                            // Codes 4, 5 and 9 to 14 become direction labels; any other non-empty
                            // code stays as the raw value set earlier.
                            if (ethnicity.equals("4")) {
                                tvethiniccity.setText("South");
                            } else if (ethnicity.equals("5")) {
                                tvethiniccity.setText("North");
                            } else if (ethnicity.equals("9")) {
                                tvethiniccity.setText("West");
                            } else if (ethnicity.equals("10")) {
                                tvethiniccity.setText("East");
                            } else if (ethnicity.equals("11")) {
                                tvethiniccity.setText("South east");
                            } else if (ethnicity.equals("12")) {
                                tvethiniccity.setText("North east");
                            } else if (ethnicity.equals("13")) {
                                tvethiniccity.setText("South West");
                            } else if (ethnicity.equals("14")) {
                                tvethiniccity.setText("North West");
                            } else if (ethnicity.equals("null") || ethnicity.equals("")) {
                                tvethiniccity.setText("Ethnic city");
                            }

                            // Codes 6, 7 and 8 get labels; other non-empty values stay raw.
                            if (skincolor.equals("6")) {
                                tvskincolor.setText("Black");
                            }
                            if (skincolor.equals("7")) {
                                tvskincolor.setText("Wheatish");
                            }

                            if (skincolor.equals("8")) {
                                tvskincolor.setText("White");
                            }
                            if (skincolor.equals("null") || skincolor.equals("")) {
                                tvskincolor.setText("Skin color");
                            }


                            // Compares the full prefixed path, so an avatar of "null", "" or "."
                            // gets a default drawable instead of a network load.
                            if (filePath.equals("http://m.appserver.example/null") || filePath.equals("http://m.appserver.example/") || filePath.equals("http://m.appserver.example/.")) {

                                // Only "Male" or "male" chooses the male drawable; every other
                                // gender value, including "null", gets the female one.
                                if (gender.equals("Male") || gender.equals("male")) {

                                    img_profile.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.user_male, 100, 100));
                                } else {
                                    img_profile.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.user_female, 100, 100));
                                }

                            } else {
                                imageLoader = ImageLoader.getInstance();
                                imageLoader.displayImage(filePath, img_profile);
                            }

                            img_cover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(Getprofile.this, ImageFullScreenView.class);
                                    // The full-screen viewer receives the raw relative path, not
                                    // the prefixed URL built above.
                                    i.putExtra("propic", coverpath);
                                    startActivity(i);
                                }
                            });

                            img_profile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(Getprofile.this, ImageFullScreenView.class);
                                    i.putExtra("propic", profilepath);
                                    startActivity(i);
                                }
                            });


                            // Posts open when the privacy is "following" and the viewer follows
                            // the user, or when it is "everyone"; every other combination gets a
                            // listener that only shows a permission toast.
                            if (post_privacy.equals("following") && isfollow_new.equals("true")) {
                                txtpost.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Shows the privacy value and follow flag before opening
                                        // the posts screen.
                                        Toast.makeText(Getprofile.this, post_privacy + " " + isfollow_new, Toast.LENGTH_SHORT).show();
                                        Intent i = new Intent(Getprofile.this, Profilepostsyou.class);
                                        i.putExtra("id", uid);
                                        i.putExtra("postprivacy", pstprivacy);
                                        i.putExtra("isfollowing", isfollow_new);
                                        startActivity(i);
                                    }
                                });
                            } else if (post_privacy.equals("everyone")) {
                                txtpost.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(Getprofile.this, Profilepostsyou.class);
                                        i.putExtra("id", uid);
                                        i.putExtra("postprivacy", pstprivacy);
                                        i.putExtra("isfollowing", isfollow_new);
                                        startActivity(i);
                                    }
                                });
                            } else {
                                txtpost.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(Getprofile.this, "You Don't have permission to access", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }


                            // Portfolio uses the id from the reply, like the posts and follow
                            // lists.
                            myportfolio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(Getprofile.this, PortFolio.class);
                                    i.putExtra("userid",uid);
                                    startActivity(i);
                                }
                            });


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures close the dialog and leave the screen with layout
                        // defaults and no data-driven listeners.
                        pDialog.dismiss();
                        Toast.makeText(Getprofile.this, "Network error, please try again", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posted as form fields; the token can be null if no token was stored and
                // Profileurl if the activity got no extras.
                Map<String, String> param = new HashMap<String, String>();
                param.put("token", tokenn);
                param.put("username", Profileurl);

                return param;
            }
        };

        requestQueue.add(request);

    }

    /**
     * Inserts one row into the local "profile" table; db must already be open, which only the
     * select-artist click does, so calling this earlier hits a null db.
     */
    public void InsertData(String name,String email,String password,String mobile){
        ContentValues values=new ContentValues();
        values.put("fullname",name);
        values.put("email",email);
        values.put("password",password);
        values.put("mobile",mobile);
        // Each call adds a new row, so selecting the same artist twice stores two rows.
        db.insert("profile",null,values);
    }

    /**
     * Finishing after the default back handling mirrors the toolbar arrow so both exits behave the
     * same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Getprofile.this.finish();
    }


}
