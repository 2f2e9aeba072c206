/*
 * An Android screen that shows the signed-in user's profile header (name, avatar, cover, badge,
 * pending-request count) above a menu, where each entry opens another screen. onCreate reads the
 * session from the "store" shared preferences and first fills the header from those cached values.
 * It then calls mypro, which posts the token to the profile endpoint. When the reply parses, mypro
 * writes fresh values back into the same preferences and redraws the same views. Logout clears the
 * session keys and the local profile table. The database helper opened in onCreate is closed in
 * onDestroy.
 */
package com.norrato.microclouds.mycasting;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Post extends AppCompatActivity {

    /**
     * Holds the avatar; mypro and onCreate both draw into it, using the same null checks.
     */
    private ImageView imageView;
    private ImageView imageViewcover;

    String lat,lon,filePath;
    /**
     * Parsed from the "reqcount" preference. It stays 0 when reading fails, which hides the
     * request badge.
     */
    int reqcount=0;
    private static final String IMAGE_DIRECTORY = "/MyApp/image";
    private int GALLERY = 1, CAMERA = 2;
    private int GALLERY_VIDEO = 1,SELECT_AUDIO = 2;
    private Bitmap bitmap;
    String postString;
    SQLiteDatabase db;
    SQLiteOpenHelper dbhelper;
    ImageLoader imageLoader;
    ContentValues values;
    Uri imageUri;
    TextView textViewname,Tvtvreqcount,noticount;
    private ImageView imgvarified;
    /**
     * Read once in onCreate. token is also read later by getParams, so it must be set before mypro
     * runs.
     */
    public String token,prename,predp,precover,preverified,requestcount;
    /**
     * The "store" preferences file, shared by onCreate, the logout listener and mypro. Each of
     * them reopens it before use.
     */
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Taken from the MyApplication singleton each time mypro runs, so requests share one
     * application-wide queue.
     */
    RequestQueue requestQueue;
    public static  String myprourl="https://m.media.example/api/v1.0/rest/mypro";
    EditText edtpost;
    public String getPostid;
    Context mActivity;

    /**
     * View.setBackground, used on the toolbar below, exists only from API 16, which this
     * annotation records.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.post);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView backbutton = (ImageView)findViewById(R.id.backbutton);
        ImageView searchbutton = (ImageView)findViewById(R.id.searchbutton);

        searchbutton.setImageResource(R.drawable.searchh);
        backbutton.setImageResource(R.drawable.arrow_back_white);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Post.this,Searchh.class);
                startActivity(i);
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, skipping this class's override,
                // then finishes the screen.
                Post.super.onBackPressed();
                finish();
            }
        });
        // Any exception in this block sends the user to SignIn. onCreate does not return here, so
        // the rest of setup still runs with whatever fields were read.
        try{
            pre = getSharedPreferences("store",MODE_PRIVATE);
            token=pre.getString("token",null);
            prename=pre.getString("name",null);
            predp=pre.getString("propic",null);
            precover= pre.getString("cover",null);
            preverified= pre.getString("verified",null);
            requestcount=pre.getString("reqcount", null);
            // Integer.parseInt throws NumberFormatException when the key is missing (null) or not
            // numeric. That lands in the catch, and reqcount keeps its default of 0.
            reqcount=Integer.parseInt(requestcount);
        }catch (Exception e){
            mActivity = Post.this;
            Intent i = new Intent(mActivity,SignIn.class);
            startActivity(i);
        }

        // The helper stays open for the whole activity and is closed in onDestroy. db is reused by
        // the logout listener.
        dbhelper=new SQLiteDBHelper(this);
        db=dbhelper.getReadableDatabase();
        imageView=(ImageView)findViewById(R.id.profile_image);
        imgvarified=(ImageView)findViewById(R.id.varified);
        imageViewcover=(ImageView)findViewById(R.id.cover);
        textViewname=(TextView)findViewById(R.id.profile_namee) ;
        noticount=(TextView)findViewById(R.id.Tvtvnoticount) ;
        Tvtvreqcount=(TextView)findViewById(R.id.Tvtvreqcount) ;
        // A count of 0 or less hides the badge. For example, reqcount 3 shows the text "3" taken
        // from the raw preference string.
        if (reqcount>0){
            Tvtvreqcount.setVisibility(View.VISIBLE);
            Tvtvreqcount.setText(requestcount);}else {
            Tvtvreqcount.setVisibility(View.GONE);
        }


        final TextView filefilename=(TextView)findViewById(R.id.tvfilename);
        edtpost=(EditText)findViewById(R.id.header_cover_image);

        final TextView name=(TextView)findViewById(R.id.profile_namee);
        TextView tvinfo=(TextView)findViewById(R.id.tvinfo);

        TextView tvcontactreq=(TextView)findViewById(R.id.contactreq);
        TextView Tvsettings=(TextView)findViewById(R.id.Tvsettings);

        TextView tvlogout=(TextView)findViewById(R.id.tvlogout);

        TextView tvcast=(TextView)findViewById(R.id.tvcast);
        TextView tvpass=(TextView)findViewById(R.id.tvpass);
        TextView refresh=(TextView)findViewById(R.id.refresh);
        TextView Tvtvnoti=(TextView)findViewById(R.id.Tvtvnoti);

        ImageView imgsetting =(ImageView) findViewById(R.id.imageView6);
        ImageView refreshimg=(ImageView) findViewById(R.id.imagView6);
        ImageView imagecast =(ImageView) findViewById(R.id.imagecast);
        ImageView imagepass =(ImageView) findViewById(R.id.imageViewpass);
        ImageView imagelogout =(ImageView) findViewById(R.id.imageView7);
        ImageView imgnoti =(ImageView) findViewById(R.id.imgnoti);


        ImageView imginfo =(ImageView) findViewById(R.id.imageinfo);
        ImageView imgcontreq =(ImageView) findViewById(R.id.contactreqimg);
        RelativeLayout viewprofile = (RelativeLayout)findViewById(R.id.viewprofile);
        ImageView imageViewname=(ImageView)findViewById(R.id.profile_image);

        // Each menu icon is decoded through ImageNicer with a requested size of 100 by 100, not
        // loaded at full resolution.
        imgsetting.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.setngicon, 100, 100));
        refreshimg.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.refreshic, 100, 100));
        imagecast.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.artist, 100, 100));
        imagepass.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.pageandgroup, 100, 100));
        imagelogout.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.logout, 100, 100));
        imgnoti.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.notify, 100, 100));
        imgcontreq.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.contactreqimgg, 100, 100));
        imginfo.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                R.drawable.infoimg, 100, 100));
        Tvsettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Post.this,SettingsActivity.class);
                startActivity(i);
            }
        });

        Tvtvnoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Post.this,NewNotifications.class);
                startActivity(i);
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh restarts MainActivity and finishes this screen, so pressing back does
                // not return to the old copy.
                Intent i = new Intent(Post.this,MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(Post.this,Profile.class);
                startActivity(in);
            }
        });
        viewprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(Post.this,Profile.class);
                startActivity(in);
            }
        });

        tvcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Post.this,Actordisplay.class);
                startActivity(i);
            }
        });
        tvinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Post.this,Information.class);
                startActivity(i);
            }
        });

        tvcontactreq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent i = new Intent(Post.this,Contactrequest.class);
                    startActivity(i);
            }
        });

        tvpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Post.this,MyPages.class);
                startActivity(i);
            }
        });

        tvlogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing token makes getPrevtoken null, so equals throws. The catch then sends
                // the user to MainActivity, just as an empty token does.
                try{
                    pre = Post.this.getSharedPreferences("store",MODE_PRIVATE);
                    String getPrevtoken = pre.getString("token",null);
                    if (getPrevtoken.equals("")){
                        Intent i = new Intent(getApplicationContext(),MainActivity.class);
                        startActivity(i);
                    }else {
                        // Token, username and password are blanked to empty strings, while name,
                        // propic and cover are set to null. The onCreate checks test the token for
                        // empty and the name for null or empty.
                        editor = pre.edit();
                        editor.putString("token","");
                        editor.putString("username","");
                        editor.putString("password","");
                        editor.putString("name",null);
                        editor.putString("propic",null);
                        editor.putString("cover",null);
                        // commit writes synchronously, so the cleared session is stored before
                        // SignIn starts.
                        editor.commit();
                        db=dbhelper.getReadableDatabase();
                        // Removes every row of the local profile table, so no cached profile
                        // survives logout.
                        db.execSQL("delete from profile");
                        Intent i = new Intent(getApplicationContext(),SignIn.class);
                        startActivity(i);
                        finish();
                    }
                }catch (Exception e){
                    Intent i = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(i);
                }
            }
        });
        // Session check for the header. An empty token opens MainActivity, and a null token
        // reaches the same place through the catch. Neither path finishes this screen.
        try{
            pre = getSharedPreferences("store",MODE_PRIVATE);
            String getPrevtoken = pre.getString("token",null);
            if (getPrevtoken.equals("")){
                Intent i = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(i);
            }
            else {
                // With a cached name, the header is drawn at once from preferences and mypro then
                // refreshes it. Without one, only the network reply fills it.
                if ((prename != null) && !(prename.equals(""))){
                    // The stored paths are appended to the media host. A missing preference is
                    // concatenated as the text "null", which the checks below test for.
                    String url1="http://m.media.example/"+predp;
                    String url="http://m.media.example/"+precover;
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url,imageViewcover );

                    // Example: predp is null, so url1 ends in "/null" and the bundled placeholder
                    // avatar is shown instead of a remote load. The uppercase "NULL" case gets the
                    // same placeholder.
                    if (url1.equals("http://m.media.example/null")){
                        imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                                R.drawable.dummyprofilepic, 100, 100));
                    }else if(url1.equals("http://m.media.example/NULL")){
                        imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                                R.drawable.dummyprofilepic, 100, 100));
                    }else {
                        imageLoader= ImageLoader.getInstance();
                        imageLoader.displayImage(url1,imageView);
                    }
                    // "1" shows the badge with the image set in the layout, "2" swaps in a star,
                    // and "3" swaps in an angel icon. Any other value hides it, and null leaves
                    // the layout's visibility as it is.
                    if(preverified != null) {
                        if(preverified.equals("1")){
                            imgvarified.setVisibility(View.VISIBLE);}
                        else if(preverified.equals("2")){
                            imgvarified.setVisibility(View.VISIBLE);
                            imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                                    R.drawable.staricon, 100, 100));
                        }
                        else if(preverified.equals("3")){
                            imgvarified.setVisibility(View.VISIBLE);
                            imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                                    R.drawable.angelicon, 100, 100));
                        }else {
                            imgvarified.setVisibility(View.GONE);}
                    }
                    textViewname.setText(prename);
                    mypro();
                } else {
                    mypro();
                }
            }
        }catch (Exception e){
            Intent i = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(i);
        }
    }

    /**
     * Sends the stored token as a form field in a POST. The reply is handled asynchronously on
     * Volley's callback, so the header may first show cached values and change a moment later.
     */
    public void mypro(){
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, myprourl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        List<NewModel> NewModelList = new ArrayList<>();
                        // a 60-character reply means the account is logged in on another device
                        if (response.length() == 60){

                            // The dialog only offers a way to SignIn. It does not finish this
                            // screen, and JSON parsing below is still attempted on the same reply.
                            AlertDialog.Builder builder =new AlertDialog.Builder(Post.this);
                            builder.setMessage("You are using Same Account In Different Divice");
                            builder.setPositiveButton("LOGIN again", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent =new Intent(Post.this,SignIn.class);
                                    startActivity(intent);

                                }
                            });
                            AlertDialog dialog =builder.create();
                            dialog.show();
                        }

                        // Everything is read from the first element of the "profile" array. An
                        // empty array or any missing key throws JSONException, which is caught
                        // below.
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            JSONArray jsnlst = jsonResponse.getJSONArray("profile");
                            JSONObject json = jsnlst.getJSONObject(0);
                            final String name = json.getString("fullname");
                            final String propic = json.getString("avatar");
                            final String notificationcount = json.getString("not_count");
                            final String cover = json.getString("cover");
                            // All five fields are read before any preference is written. A reply
                            // missing any of them leaves the stored values untouched rather than
                            // half updated.
                            final String verified = json.getString("verified");

                            // Overwrites the cached name, avatar, cover and verification status,
                            // so the next onCreate starts from this reply. The notification count
                            // is shown but not stored.
                            pre=Post.this.getSharedPreferences("store",MODE_PRIVATE);
                            editor=pre.edit();
                            editor.putString("name",name);
                            editor.putString("propic",propic);
                            editor.putString("cover", cover);
                            editor.putString("verified", verified);
                            editor.commit();
                            String url1="http://m.media.example/"+propic;
                            String url="http://m.media.example/"+cover;

                            imageLoader = ImageLoader.getInstance();
                            imageLoader.displayImage(url,imageViewcover );
                            // Same placeholder rule as in onCreate: a server avatar value of
                            // "null" or "NULL" shows the bundled picture instead of a remote
                            // image.
                            if (url1.equals("http://m.media.example/null")){
                                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                                        R.drawable.dummyprofilepic, 100, 100));
                            }else if(url1.equals("http://m.media.example/NULL")){
                                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                                        R.drawable.dummyprofilepic, 100, 100));
                            }else {
                                imageLoader= ImageLoader.getInstance();
                                imageLoader.displayImage(url1,imageView);
                            }
                            // Only the exact string "0" hides the notification counter; any other
                            // value, such as "5", shows it with that text.
                            if(notificationcount.equals("0")){
                                noticount.setVisibility(View.GONE);
                            }else {noticount.setVisibility(View.VISIBLE);}

                            textViewname.setText(name);
                            // Same badge rules as in onCreate, applied to the fresh value. Because
                            // the image is swapped for "2" and "3", a badge already changed by the
                            // cached pass is redrawn here.
                            if(verified != null) {
                                if(verified.equals("1")){
                                    imgvarified.setVisibility(View.VISIBLE);}
                                else if(verified.equals("2")){
                                    imgvarified.setVisibility(View.VISIBLE);
                                    imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                                            R.drawable.staricon, 100, 100));
                                }
                                else if(verified.equals("3")){
                                    imgvarified.setVisibility(View.VISIBLE);
                                    imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(),
                                            R.drawable.angelicon, 100, 100));
                                }else {
                                    imgvarified.setVisibility(View.GONE);}
                            }

                            // The count text is set after visibility is decided, so a hidden
                            // counter still holds the latest value.
                            noticount.setText(notificationcount);
                        } catch (JSONException e) {

                        }
                    }
                }, new Response.ErrorListener() {
            // Network and server errors are ignored, and the cached header stays on screen.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Releases the helper opened in onCreate, which also closes db taken from it.
        dbhelper.close();
        super.onDestroy();
    }

    @Override
    public  void  onBackPressed() {
        // Finishes explicitly after the default back handling, so the screen does not remain in
        // the back stack.
        super.onBackPressed();
        this.finish();

    }
}
