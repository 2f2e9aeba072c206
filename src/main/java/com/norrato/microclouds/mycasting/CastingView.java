/*
 * Shows the post feed of one event and a composer for adding posts to it. onCreate reads the event
 * id from the intent and the token, upload limit, avatar and badge from the "store" preferences,
 * builds the composer as a list header and calls postfetching. postfetching POSTs token and event
 * id with Volley, turns the "post" array into NewModel objects and hands them to NewAdapter, which
 * picks a layout for each post and wires reactions, share, comment, edit and delete. The pickers,
 * the camera, the YouTube dialog and the location dialog only fill the shared fields imgpath,
 * videopath, audiopath, thumbfilePath, youtubeurl and postData and set canupload. imageUpload
 * reads those fields into one multipart request and, on success, clears them and calls
 * postfetching again, as edit and delete also do.
 */
package com.norrato.microclouds.mycasting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.kbeanie.multipicker.api.AudioPicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.VideoPicker;
import com.kbeanie.multipicker.api.callbacks.AudioPickerCallback;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenAudio;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import im.delight.android.location.SimpleLocation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both picker callbacks, so VideoPicker and AudioPicker deliver their results to
 * onVideosChosen, onAudiosChosen and onError on this activity once onActivityResult has submitted
 * the returned intent.
 */
public class CastingView extends AppCompatActivity implements VideoPickerCallback, AudioPickerCallback {

    /**
     * Endpoint for the multipart upload built in imageUpload; it is public, static and not final,
     * so it is one value shared by every instance.
     */
    public static String BASE_URL = "https://m.norrato.com/api/v1.0/rest/postdata_new";
    /**
     * Request code passed with every fine-location permission request made in
     * checkLocationPermission.
     */
    public static final int REQUEST_CODE =98;
    /**
     * Event id taken from the intent extra "eventid"; sent as "eventid" when fetching and as "to"
     * when uploading, and left null when the intent has no extras.
     */
    public String geteventid;
    /**
     * List that holds the composer header and the posts; postfetching replaces its adapter on
     * every successful fetch while the header stays attached.
     */
    ListView lvcasting;
    private ImageView buttonChoose,buttonChoosevideo,buttonChooseaudio,buttonChooselocation,buttonChoosewtlistening,buttonChoosewtwatching;
    private Button btnUpload;
    Button btnadd;
    private Bitmap bitmap;
    /**
     * Request code for the album picker; onActivityResult matches the gallery result on this value
     * alone.
     */
    static final int PICK_IMAGE_REQUEST = 1;
    private SharedPreferences.Editor editor;
    String postString;
    /**
     * Label under the composer showing what is attached (file path, YouTube link or locality); the
     * pickers set it, and a successful upload or the Cancel button clears it.
     */
    TextView uploadpath;
    /**
     * Avatar path and badge code read from preferences; both stay null when the keys are missing.
     */
    String predp,preverified;
    /**
     * Progress dialog shown while posts load; postfetching creates a new one on each call and its
     * listeners dismiss it.
     */
    private ProgressDialog pDialog;
    /**
     * Endpoint that returns the event's posts; postfetching sends it the token and event id.
     */
    String Eventurl = "https://m.norrato.com/api/v1.0/rest/eventposts";
    /**
     * Shared Volley queue taken from MyApplication; postfetching and getView both assign it, and
     * the reaction, share, delete and edit handlers read it at click time.
     */
    RequestQueue requestQueue;
    ListView lvcasting1;
    /**
     * Assigned from whichever row was bound last, so after scrolling they refer to the most
     * recently bound row rather than to any fixed post.
     */
    SimpleExoPlayerView playerView,playerVieww;
    private SharedPreferences pre;
    /**
     * Session token from preference "token", sent as the "token" parameter with every request in
     * this class; null when the key is missing.
     */
    public String tokenn;
    /**
     * Upload size limit in megabytes, kept as text and parsed with Integer.parseInt at each file
     * pick; a null or non-numeric value makes that parse throw.
     */
    String uploadlmt;
    EditText edtpost,EdtSd,EdtEd,edtdes,edtst,edtet,edtname,edtlocation;
    CustomImageView propicD,propicw;
    private ImageView imgvarified,imgwrite;
    /**
     * Location helper whose coordinates are read once in onCreate; the blur radius set there
     * shifts the reported position.
     */
    private SimpleLocation mLocation;
    Context mActivity;
    Uri imageUri;
    ImageLoader imageLoader;
    String Startdesc,enddesc,Startday,Startmonth,Startyear,enddat,endmonth,endyear,Starttime,Endtime;
    /**
     * Provider states read once in onCreate; each stays false if its check throws, and they are
     * not re-read after the user returns from settings.
     */
    boolean gps_enabled,network_enabled;
    /**
     * Player for the audio dialog open at the moment; every tap on an audio title creates a new
     * player into this field, and only that dialog's close button stops and releases it.
     */
    SimpleExoPlayer player;
    /**
     * Set true when a picked image, video or audio file passes the size check; it lets the Post
     * button upload even with no text, link or location, and it is cleared after a successful
     * upload or a rejected pick.
     */
    boolean canupload=false;
    /**
     * Endpoint used by the six options of the long-press reaction popup.
     */
    String likeurl="https://m.norrato.com/api/v1.0/rest/liking";
    /**
     * Endpoint used by the edit dialog; it receives postid, token, the new text and the post's
     * current privacy.
     */
    String editurl="https://m.norrato.com/api/v1.0/rest/editpost";
    /**
     * Endpoint used by the delete confirmation; the post is identified there by the parameter name
     * "id", not "postid".
     */
    String deleteurl="https://m.norrato.com/api/v1.0/rest/postdelete";
    /**
     * Endpoint used by the share confirmation; it returns the new share count under "status".
     */
    String shareurl="https://m.norrato.com/api/v1.0/rest/shares";
    /**
     * Endpoint used by a single tap on the like icon, always with reaction "like".
     */
    String onecliklikeurl="https://m.norrato.com/api/v1.0/rest/react";
    /**
     * Coordinates captured in onCreate and later handed to getAddress; they are not refreshed
     * anywhere else in this class.
     */
    double Clat,Clong;
    LinearLayout ll;
    /**
     * CAMERA doubles as the request code for the camera and storage permission requests and for
     * the capture intent; onActivityResult treats any non-cancelled result with this code as a
     * photo.
     */
    private int GALLERY =1,CAMERA=4;
    /**
     * Passed as imageUpload's argument; the files actually sent are taken from imgpath, videopath,
     * audiopath and thumbfilePath.
     */
    String filePath;
    /**
     * Filesystem path of the thumbnail generated for a picked video, sent as the "video_thumb"
     * part; reset to empty whenever a video passes the size check and after a successful upload.
     */
    public String thumbfilePath;

    /**
     * Attachment state shared by the pickers, the dialogs and imageUpload; an empty string means
     * "nothing attached", which is what the Post button and imageUpload test for.
     */
    String imgpath = "",videopath="",audiopath="",youtubeurl="" ,postData="";
    /**
     * Text of the selected spinner entry; it stays null until the spinner reports a selection, and
     * imageUpload calls equals on it, so it must be set before posting.
     */
    String privacy;

    LocationManager lm = null;


    /**
     * Builds the screen in a fixed order: location providers, toolbar, intent extras and
     * preferences, then the list with its composer header, then the header's click handlers, and
     * finally the first fetch. The header views must exist before the handlers that use them are
     * wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.castingview);
        getSupportActionBar().hide();

        // The field starts as null, so the LocationManager is fetched on the first onCreate of
        // each instance.
        if(lm == null) {
            lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        }
        // Each provider check is wrapped on its own, so a failure of one leaves only that flag
        // false and does not stop the other check.
        try{
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception e){}
        try{
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception e){}


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Drawable myDrawable = getResources().getDrawable(R.drawable.mycolorgreenn);
        toolbar.setBackground(myDrawable);
        final ImageView BacK=(ImageView)findViewById(R.id.backbutton);
        final ImageView searchButton=(ImageView)findViewById(R.id.searchbutton);
        searchButton.setImageResource(R.drawable.searchh);
        BacK.setImageResource(R.drawable.arrow_back_white);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CastingView.this,Searchh.class);
                startActivity(intent);
            }
        });
        BacK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calls the framework's back handling directly, bypassing this class's
                // onBackPressed override, then finishes the activity.
                CastingView.super.onBackPressed();
                finish();
            }
        });

        // The extra is cast to String, so a non-String "eventid" would throw ClassCastException;
        // without extras the id stays null.
        Bundle extras =getIntent().getExtras();
        if(extras!=null){
            geteventid=  (String) extras.get("eventid");
        }
        // getString with a null default returns null for missing keys instead of throwing, so the
        // sign-in screen opens only if reading the preferences itself fails; this activity is not
        // finished in that case.
        try{
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn=pre.getString("token",null);
            uploadlmt=pre.getString("uploadlimit",null);
            predp=pre.getString("propic",null);
            preverified=pre.getString("verified",null);
        }catch (Exception e){
            Intent intent=new Intent(CastingView.this,SignIn.class);
            startActivity(intent);
        }

        // An empty placeholder list gives the ListView an adapter until postfetching replaces it
        // with NewAdapter.
        String names[] = new String[0];
        mLocation = new SimpleLocation(this);
        // The coordinates are read straight after the helper is built, so they come from whatever
        // position it has at that moment.
        mLocation.setBlurRadius(5000); // the format is (meters)
        Clat = mLocation.getLatitude();
        Clong = mLocation.getLongitude();

        ArrayList<String> list= new ArrayList<String>(Arrays.asList(names));
        final ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,list);
        lvcasting=(ListView)findViewById(R.id.lv);
        lvcasting.setAdapter(adapter);
        // Inflated with the list as parent but not attached, so its layout params are resolved
        // against the ListView; it is then added as a non-selectable header (third argument
        // false).
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.castingviewheader, lvcasting, false);
        lvcasting.addHeaderView(header, null, false);
        btnUpload = (Button) header.findViewById(R.id.postbtn);

        edtpost=(EditText)header.findViewById(R.id.header_cover_image) ;
        uploadpath=(TextView)header.findViewById(R.id.uploadpath);

        buttonChoose =(ImageView)header.findViewById(R.id.postingicon1);
        buttonChoosevideo =(ImageView)header.findViewById(R.id.postingicon4);
        buttonChooseaudio =(ImageView)header.findViewById(R.id.postingicon6);
        buttonChooselocation=(ImageView)header.findViewById(R.id.postingicon2);
        buttonChoosewtlistening=(ImageView)header.findViewById(R.id.postingicon5);
        buttonChoosewtwatching=(ImageView)header.findViewById(R.id.postingicon7);



        propicw=(CustomImageView) header.findViewById(R.id.profile_image);
        propicD=(CustomImageView) header.findViewById(R.id.dummypropic);
        imgvarified=(ImageView) header.findViewById(R.id.varified);

        imgwrite=(ImageView)header.findViewById(R.id.imageView);
        // Every header icon is decoded through ImageNicer with a requested size of 100 by 100.
        imgwrite.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.pencil, 100, 100));
        buttonChoose.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.cameraa, 100, 100));
        buttonChooselocation.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.locationn, 100, 100));
        buttonChoosevideo.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.videoo, 100, 100));
        buttonChooseaudio.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.audioo, 100, 100));
        buttonChoosewtlistening.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.youtube, 100, 100));
        propicD.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
        // Concatenating a null avatar path yields the text "null", so comparing with the base plus
        // "null" catches a missing preference; the "NULL" case catches that literal coming from
        // the server. Only a real path reaches the image loader.
        String predpUrl = "http://m.norrato.com/" + predp;
        if (predpUrl.equals("http://m.norrato.com/" + "null")) {
            propicw.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                    getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
        } else if (predpUrl.equals("http://m.norrato.com/" + "NULL")) {
            propicw.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                    getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
        } else {
            imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(predpUrl, propicw);
        }
        // Badge codes: "1" makes the view visible with whatever image the layout gives it, "2"
        // shows the star, "3" the angel, and anything else hides it; a null code leaves the view
        // as the layout defines it.
        if (preverified!=null){
            if(preverified.equals("1")){
                imgvarified.setVisibility(View.VISIBLE);
            }else if(preverified.equals("2")){
                imgvarified.setVisibility(View.VISIBLE);
                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getApplicationContext().getResources(), R.drawable.staricon, 100, 100));
            }else if(preverified.equals("3")){
                imgvarified.setVisibility(View.VISIBLE);
                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getApplicationContext().getResources(), R.drawable.angelicon, 100, 100));
            }else{
                imgvarified.setVisibility(View.GONE);
            }
        }

        Spinner spinner=(Spinner)header.findViewById(R.id.tvprivacy);

        // The labels double as values: imageUpload compares the selected text with "people i
        // follow", so renaming an entry means changing that comparison too.
        String[] spinPrivacy = new String[]{"public","people i follow"};
        ArrayAdapter adapters = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinPrivacy);
        spinner.setAdapter(adapters);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label of the chosen entry, not its index.
                privacy=(String) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This icon opens the YouTube link dialog and does not pick a file.
        buttonChoosewtlistening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatAreYouWatching();
            }
        });

        buttonChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageBrowse();
            }
        });
        buttonChoosevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoBrowse();
            }
        });
        buttonChooseaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioBrowse();
            }
        });

        // Opens the helper's settings if it reports location off, then shows the alert if both
        // providers were off at creation time; otherwise it either geocodes immediately when fine
        // location is granted or requests it. On Android M and above checkLocationPermission runs
        // again at the end, and that call asks again only when the permission is still missing.
        buttonChooselocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLocation.hasLocationEnabled()) {
                    SimpleLocation.openSettings(CastingView.this);
                }
                if (!gps_enabled && !network_enabled) {
                    showSettingsAlert();
                }else{
                    if (ContextCompat.checkSelfPermission(CastingView.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        getLocation();
                    } else {

                        checkLocationPermission();
                    }
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    checkLocationPermission();
                }

            }
        });

        // Posting is allowed when any one of these holds: a file passed the size check, the text
        // box is non-empty, a YouTube link was accepted, or a location was confirmed. Each allowed
        // case calls the same upload, which sends every attachment that is currently set.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canupload) {
                    imageUpload(filePath);
                } else if (!edtpost.getText().toString().isEmpty()) {
                    imageUpload(filePath);
                } else if (!youtubeurl.equals("")) {
                    imageUpload(filePath);
                } else if (!postData.equals("")) {
                    imageUpload(filePath);
                } else {
                    Toast.makeText(CastingView.this, "Did not select any file to upload", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Initial load; the same call reloads the list after an upload, an edit or a delete.
        postfetching();
    }

    /**
     * Shows a non-cancelable progress dialog, POSTs token and event id to the posts endpoint and,
     * on success, replaces the list adapter with a new NewAdapter built from the parsed posts. On
     * a network error it only dismisses the dialog and shows a toast, keeping the old list.
     */
    public void postfetching() {
        // A post, edit or delete that answers after the screen was left reloads nothing.
        if (isFinishing()) return;
        // Comes from the MyApplication singleton, so every request here shares one queue.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // A new dialog is made for each fetch; the listeners of the request below dismiss that
        // one.
        pDialog = new ProgressDialog(CastingView.this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.show();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Eventurl, new Response.Listener<String>() {
            // Created with each listener instance, so every fetch starts from an empty list and
            // never appends to an earlier result.
            List<NewModel> NewModelList = new ArrayList<NewModel>();
            @Override
            public void onResponse(String response) {

                // Dismissed before parsing, so a malformed body still clears the dialog before the
                // error toast.
                if (response!=null){
                    pDialog.dismiss();
                }
                try {
                    // Expects an object with a "post" array; getString and getJSONObject throw on
                    // any missing key, so one incomplete post aborts the whole loop and the
                    // previous adapter stays on screen with a toast of the parse message.
                    JSONObject jsonObject= new JSONObject(response);
                    JSONArray jsonArray=jsonObject.getJSONArray("post");

                    int count=0;
                    while(count<jsonArray.length()){
                        JSONObject jsonObject1 = jsonArray.getJSONObject(count);
                        NewModel newModel = new NewModel();
                        newModel.setActivitytext(jsonObject1.getString("activity_text"));
                        newModel.setGooglemap(jsonObject1.getString("googlemap"));
                        newModel.setMedia(jsonObject1.getString("image"));
                        newModel.setMusic(jsonObject1.getString("music"));
                        newModel.setVideo(jsonObject1.getString("video"));
                        newModel.setPrivacy(jsonObject1.getString("privacy"));
                        newModel.setShared(jsonObject1.getString("shared"));
                        newModel.setPostitle(jsonObject1.getString("postitle"));
                        newModel.setPosted(jsonObject1.getString("posted"));
                        newModel.setYoutube_id(jsonObject1.getString("youtube_id"));
                        newModel.setPostid(jsonObject1.getString("postid"));
                        newModel.setPostedby(jsonObject1.getString("postedby"));
                        newModel.setVerified(jsonObject1.getString("verified"));
                        newModel.setAvatar(jsonObject1.getString("avatar"));
                        newModel.setComments(jsonObject1.getString("comments"));
                        newModel.setVideothumb(jsonObject1.getString("video_thumb"));
                        newModel.setShares(jsonObject1.getString("shares"));
                        newModel.setIsmypost(jsonObject1.getString("ismypost"));
                        // The user's own reaction comes from the nested "myreaction" object; the
                        // per-type counts come from "reactions", where the angry count is stored
                        // under the key "anger".
                        newModel.setIslike(jsonObject1.getJSONObject("myreaction").getString("reaction"));
                        JSONObject jsonobj = jsonObject1.getJSONObject("reactions");
                        newModel.setAll(jsonobj.getString("all"));
                        newModel.setLike(jsonobj.getString("like"));
                        newModel.setLove(jsonobj.getString("love"));
                        newModel.setWow(jsonobj.getString("wow"));
                        newModel.setHaha(jsonobj.getString("haha"));
                        newModel.setSad(jsonobj.getString("sad"));
                        newModel.setAngry(jsonobj.getString("anger"));

                        NewModelList.add(newModel);
                        count++;

                    }
                    // A fresh adapter is set instead of updating the old one, so each reload
                    // rebuilds every row from the new list.
                    NewAdapter adapter = new CastingView.NewAdapter(CastingView.this, R.layout.eachprofileposts,NewModelList);
                    lvcasting.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this on the main thread, so the dialog and the toast can be touched
                // directly.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Could not load posts",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Both values are read when the request is sent, so they reflect tokenn and
                // geteventid at that moment, not at construction.
                Map<String,String> params=new HashMap<String, String>();
                params.put("token",tokenn);
                params.put("eventid",geteventid);

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Inner, non-static adapter: it reads the activity's token, queue, endpoints, image loader and
     * player fields and calls postfetching and startActivity on the activity, so it must not
     * outlive it.
     */
    public class NewAdapter extends ArrayAdapter {


        /**
         * Kept by reference to the same list given to the superclass; every handler reads the post
         * at its captured position from it.
         */
        private List<NewModel> newModelsList;
        private int resource;
        private final LayoutInflater inflater;





        /**
         * The LayoutInflater is fetched once here and reused for every row that has to be
         * inflated.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Binds one post to a row without a view holder, looking every child view up again on each
         * call. Because rows are recycled, it first hides or resets the optional views and then
         * lets the if-else chain show only what the post needs. Every listener is set again on
         * each bind, so it captures this call's position.
         */
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as is; only a missing one is inflated, with no parent,
                // so the layout root's own params are ignored.
                convertView = inflater.inflate(resource, null);
            }
            final TextView audiotitle = (TextView) convertView.findViewById(R.id.pickaudio);
            final LinearLayout people4like = (LinearLayout) convertView.findViewById(R.id.peopleliked);
            final ImageView fulscreen=(ImageView)convertView.findViewById(R.id.fulscreen);

            // These write the activity-level fields, so they end up pointing at the last bound
            // row.
            playerView = (SimpleExoPlayerView)convertView.findViewById(R.id.video_view);
            playerVieww = (SimpleExoPlayerView)convertView.findViewById(R.id.audio_view);


            final ImageView imgDelete=(ImageView)convertView.findViewById(R.id.imgdelete);
            final ImageView imgEdit=(ImageView)convertView.findViewById(R.id.imageedit);
            final ImageView gmore=(ImageView)convertView.findViewById(R.id.imageView22);

            final ImageView imgvw = (ImageView)convertView.findViewById(R.id.profile_image);

            final TextView grupname = (TextView) convertView.findViewById(R.id.tvgrpnname);
            final TextView tvname=(TextView)convertView.findViewById(R.id.tvname);
            final TextView tvdescription = (TextView) convertView.findViewById(R.id.tvtext);
            final TextView tvrd = (TextView) convertView.findViewById(R.id.tvreadmore);
            final TextView tvtitle = (TextView) convertView.findViewById(R.id.textViewpost);

            final TextView tvtime = (TextView) convertView.findViewById(R.id.tvtime);
            final TextView tvlike = (TextView) convertView.findViewById(R.id.tvlike);
            final TextView tvcmnt = (TextView) convertView.findViewById(R.id.tvcmnt);
            final TextView tvshare = (TextView) convertView.findViewById(R.id.tvshare);

            final ImageView imgLike = (ImageView) convertView.findViewById(R.id.imageViewlike);
            final ImageView imgCmnt = (ImageView) convertView.findViewById(R.id.imageViewcmt);
            final ImageView imgShare = (ImageView) convertView.findViewById(R.id.imageViewshare);
            final ImageView imgPost = (ImageView) convertView.findViewById(R.id.imageViewpost);
            final WebView imgvideo=(WebView)convertView.findViewById(R.id.Videopost) ;

            // Looks up the same id as imgLike, so both names refer to one view; the reaction
            // handlers set icons through either.
            final ImageView imglikeing = (ImageView) convertView.findViewById(R.id.imageViewlike);
            final ImageView reaction0= (ImageView) convertView.findViewById(R.id.reaction0);
            final ImageView reaction1= (ImageView) convertView.findViewById(R.id.reaction1);
            final ImageView reaction2= (ImageView) convertView.findViewById(R.id.reaction2);
            final ImageView reaction3= (ImageView) convertView.findViewById(R.id.reaction3);
            final ImageView reaction4= (ImageView) convertView.findViewById(R.id.reaction4);
            final ImageView reaction5= (ImageView) convertView.findViewById(R.id.reaction5);
            final TextView textView27=(TextView)convertView.findViewById(R.id.textView27);
            final ImageView playicon=(ImageView)convertView.findViewById(R.id.video_viewplay);
            final ImageView imgvarified = (ImageView)convertView.findViewById(R.id.varified);

            final LinearLayout layout_music=(LinearLayout)convertView.findViewById(R.id.layout_music);


            final RelativeLayout r33=(RelativeLayout)convertView.findViewById(R.id.R33);





            // Reset of views a recycled row may still show from a previous post.
            grupname.setVisibility(View.GONE);
            gmore.setVisibility(View.GONE);
            playicon.setVisibility(View.GONE);
            imgDelete.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                    getContext().getResources(), R.drawable.deletee, 100, 100));
            imgEdit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                    getContext().getResources(), R.drawable.penciledit, 100, 100));
            imgLike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                    getContext().getResources(), R.drawable.likegrey, 100, 100));
            imgCmnt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                    getContext().getResources(), R.drawable.comment, 100, 100));
            gmore.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                    getContext().getResources(), R.drawable.doublearrow, 100, 100));


            // Code "1" in "shared" picks the blue share icon; the share count is written again
            // below for every post, so both cases end up showing it.
            if(newModelsList.get(position).getShared().equals("1")){

                imgShare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.blueshare, 100, 100));
                tvshare.setText(newModelsList.get(position).getShares());

            }
            else{
                imgShare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.share, 100, 100));
            }
            playerView.setVisibility(View.GONE);
            // Same badge codes as the header: "1" tick, "2" star, "3" angel, anything else hidden.
            if (newModelsList.get(position).getVerified().equals("1")){
                imgvarified.setVisibility(View.VISIBLE);
                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.tickmark, 100, 100));
            }
            else if (newModelsList.get(position).getVerified().equals("2")){
                imgvarified.setVisibility(View.VISIBLE);
                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.staricon, 100, 100));
            }
            else if (newModelsList.get(position).getVerified().equals("3")){
                imgvarified.setVisibility(View.VISIBLE);
                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.angelicon, 100, 100));
            }
            else{
                imgvarified.setVisibility(View.GONE);
            }
            tvlike.setText(newModelsList.get(position).getAll());
            tvcmnt.setText(newModelsList.get(position).getComments());
            tvshare.setText(newModelsList.get(position).getShares());


            // Shown by default; every non-music branch below that needs it gone hides it again.
            layout_music.setVisibility(View.VISIBLE);
            // An avatar of "null", "NULL" or the empty string gives the placeholder. For example
            // an empty avatar makes the URL equal to the bare base, which the third test catches;
            // any other value is loaded by the image loader.
            String propic = "http://m.norrato.com/" + newModelsList.get(position).getAvatar();

            if (propic.equals("http://m.norrato.com/" + "null")) {
                imgvw.setImageResource(R.drawable.dummyprofilepic);

            } else if (propic.equals("http://m.norrato.com/" + "NULL")) {
                imgvw.setImageResource(R.drawable.dummyprofilepic);

            }
            else if (propic.equals("http://m.norrato.com/" )) {
                imgvw.setImageResource(R.drawable.dummyprofilepic);

            }
            else {
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(propic, imgvw);
            }


            new MediaController(getContext());
            MediaController mediaController = new MediaController(getContext());

            tvname.setText(newModelsList.get(position).getPostedby());
            tvtime.setText(newModelsList.get(position).getPosted());



            // Hidden before the branch chain, so each branch only turns on the views it uses.
            tvdescription.setVisibility(View.GONE);
            imgPost.setVisibility(View.GONE);
            imgvideo.setVisibility(View.GONE);
            tvrd.setVisibility(View.GONE);
            tvtitle.setVisibility(View.GONE);
            fulscreen.setVisibility(View.GONE);




            final String postimg = "http://m.norrato.com/" + newModelsList.get(position).getMusic();
            String media = newModelsList.get(position).getMedia();


            String ytube = newModelsList.get(position).getYoutube_id();
            String postitle = newModelsList.get(position).getPostitle();
            final String map = newModelsList.get(position).getGooglemap();
            String activitytext = newModelsList.get(position).getActivitytext();
            String thumb = newModelsList.get(position).getVideo();


            // Lengths are used as presence flags: zero means the server sent an empty field. For
            // example yutb != 0 with m == 0 means a YouTube id but no title.
            int m = postitle.length();
            int img = media.length();
            int yutb = ytube.length();
            int map1 = map.length();
            int actxt = activitytext.length();
            int video = thumb.length();


            // Passes the raw avatar path, not the full URL, to the full-screen viewer.
            imgvw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String propic1 = newModelsList.get(position).getAvatar();
                    Intent intent = new Intent(getContext(),ImageFullScreenpost.class);
                    intent.putExtra("post", propic1);
                    startActivity(intent);
                }
            });

            // Opens the list of people who reacted, keyed by post id.
            people4like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postid = newModelsList.get(position).getPostid();
                    Intent intent1=new Intent(CastingView.this,Likedpersons.class);
                    intent1.putExtra("postid",postid);
                    startActivity(intent1);
                }
            });


            // Default image tap opens the raw media path full screen; the YouTube and
            // uploaded-video branches replace this listener with one that plays the video.
            imgPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String propic = newModelsList.get(position).getMedia();
                    Intent intent1=new Intent(getContext(),ImageFullScreenView.class);
                    intent1.putExtra("propic", propic);
                    startActivity(intent1);
                }
            });
            final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            // Tints the row's spinner; it is hidden here and shown only while an audio player
            // buffers.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), PorterDuff.Mode.SRC_ATOP);

            // First match wins, so the order of these tests decides the layout. Posts with every
            // field empty get a blank title; then come the YouTube cases, the uploaded-video
            // cases, the map and image cases and the text cases, all of which require no music.
            // Music posts are only handled by the last three branches.
            if (map.equals("") && thumb.equals("") && postitle.equals("") &&
                    media.equals("") && ytube.equals("") && activitytext.equals("")&& newModelsList.get(position).getMusic().equals("")) {

                tvtitle.setText(" ");
                layout_music.setVisibility(View.GONE);
            }
            else if ( yutb!= 0 && m == 0  && actxt == 0 && newModelsList.get(position).getMusic().equals("")){
                // YouTube id only: shows the thumbnail with a YouTube play icon and no text.
                layout_music.setVisibility(View.GONE);
                final String videopostid = newModelsList.get(position).getYoutube_id();
                imgPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                playicon.setVisibility(View.VISIBLE);

                // The thumbnail address is built from the YouTube id; the test below skips loading
                // only when the id is empty, since that is the only way the address equals the
                // literal with nothing between the slashes.
                String URL = "https://img.youtube.com/vi/" + videopostid + "/0.jpg"; // thumbnail url

                if (!URL.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(URL, imgPost);
                }

                playicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                // Tapping the thumbnail opens VideoFlip with the bare YouTube id under the
                // "videourl" extra.
                imgPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videopostid);
                        startActivity(intent);
                    }
                });
            }
            else if (m != 0 && yutb!=0 && newModelsList.get(position).getMusic().equals("")){
                // Title plus YouTube id: the title goes into the description view with links made
                // clickable, and the full-screen icon is shown.
                fulscreen.setVisibility(View.VISIBLE);
                tvdescription.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                final String videopostid = newModelsList.get(position).getYoutube_id();
                tvdescription.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvdescription, Linkify.ALL);
                tvdescription.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                imgPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                playicon.setVisibility(View.VISIBLE);

                String URL = "https://img.youtube.com/vi/" + videopostid + "/0.jpg"; // thumbnail url

                if (!URL.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(URL, imgPost);
                }

                playicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                imgPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videopostid);
                        startActivity(intent);
                    }
                });
            }
            else if (actxt != 0 && yutb !=0 && newModelsList.get(position).getMusic().equals("")){
                // Activity text plus YouTube id: unlike the other YouTube cases the music layout
                // stays visible, and the activity text is shown without link detection.
                fulscreen.setVisibility(View.VISIBLE);
                tvdescription.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.VISIBLE);
                final String videopostid = newModelsList.get(position).getYoutube_id();
                tvdescription.setText(newModelsList.get(position).getActivitytext());
                imgPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                playicon.setVisibility(View.VISIBLE);

                String URL = "https://img.youtube.com/vi/" + videopostid + "/0.jpg"; // thumbnail url

                if (!URL.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(URL, imgPost);
                }


                playicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                imgPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videopostid);
                        startActivity(intent);
                    }
                });
            }

            else if (m != 0 && !thumb.equals("") && newModelsList.get(position).getMusic().equals("")){
                // Title plus uploaded video: the title is linkified above a thumbnail, and a
                // thumbnail value of "NULL" falls back to a placeholder image.
                tvtitle.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                tvtitle.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvtitle, Linkify.ALL);
                tvtitle.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                imgPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                playicon.setVisibility(View.VISIBLE);
                playicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.playicon, 100, 100));

                // The full video URL is built once and captured for the tap, which opens
                // VideoViewplay with it under "LINK".
                final String LINK = "http://m.norrato.com/" + newModelsList.get(position).getVideo();
                String thumburl = "http://m.norrato.com/" + newModelsList.get(position).getVideothumb();

                if (!newModelsList.get(position).getVideothumb().equals("NULL")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(thumburl, imgPost);
                } else{
                    imgPost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.imgbackgroundlarge,100, 100));
                }
                imgPost.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {

                        Intent intent = new Intent(getContext(), VideoViewplay.class);
                        intent.putExtra("LINK", LINK);
                        startActivity(intent);

                    }
                });
            }else if ( m == 0  && !thumb.equals("") && newModelsList.get(position).getMusic().equals("")){
                // Uploaded video without a title: same thumbnail and tap handling as the branch
                // above, with no text shown.
                layout_music.setVisibility(View.GONE);
                imgPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                playicon.setVisibility(View.VISIBLE);
                playicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.playicon, 100, 100));


                final String LINK = "http://m.norrato.com/" + newModelsList.get(position).getVideo();
                String thumburl = "http://m.norrato.com/" + newModelsList.get(position).getVideothumb();

                if (!newModelsList.get(position).getVideothumb().equals("NULL")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(thumburl, imgPost);
                } else {
                    imgPost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(),R.drawable.imgbackgroundlarge, 100, 100));
                }
                imgPost.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {


                        Intent intent = new Intent(getContext(), VideoViewplay.class);
                        intent.putExtra("LINK", LINK);
                        startActivity(intent);

                    }
                });
            }
            else if (!map.equals("") && !media.equals("") && m == 0 && newModelsList.get(position).getMusic().equals("")) {
                // Map text plus uploaded image without a title: the map text is shown and the
                // uploaded image is loaded with Picasso, not a map picture.
                tvdescription.setVisibility(View.VISIBLE);
                tvtitle.setVisibility(View.GONE);
                layout_music.setVisibility(View.GONE);
                tvdescription.setText(newModelsList.get(position).getGooglemap());
                tvdescription.setVisibility(View.VISIBLE);
                imgPost.setVisibility(View.VISIBLE);
                String url1 = "http://m.norrato.com/" + newModelsList.get(position).getMedia();
                Picasso.with(getContext())
                        .load(url1)
                        .into(imgPost);
            } else if (!map.equals("") && m != 0 && newModelsList.get(position).getMusic().equals("")){
                // Map text plus title: shows the title, the map text and a static map centred on
                // that text. Because the branch above already took map plus image without a title,
                // this one covers map plus title with or without an image.
                imgPost.setVisibility(View.VISIBLE);
                tvtitle.setVisibility(View.VISIBLE);
                tvdescription.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                tvdescription.setText(newModelsList.get(position).getGooglemap());
                tvtitle.setText(newModelsList.get(position).getPostitle());


                // The map text is Uri-encoded for both the centre and the marker, so spaces and
                // commas in an address survive as query values; "%7C" separates the marker style
                // from its location.
                String url1 = "https://maps.googleapis.com/maps/api/staticmap?center="+Uri.encode(newModelsList.get(position).getGooglemap())+"&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C"+Uri.encode(newModelsList.get(position).getGooglemap())+"&key=" +
                        "YOUR_GOOGLE_MAPS_API_KEY";
                Picasso.with(getContext())
                        .load(url1)
                        .into(imgPost);
            }


            else if (map1 != 0 && media.equals("") && m == 0&&newModelsList.get(position).getMusic().equals("")) {
                // Map text only: same static map and text, with no title.
                imgPost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                tvdescription.setVisibility(View.VISIBLE);
                tvdescription.setText(newModelsList.get(position).getGooglemap());
                String url1 = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=" +
                        "YOUR_GOOGLE_MAPS_API_KEY";
                Picasso.with(getContext())
                        .load(url1)
                        .into(imgPost);
            }
            else if (m == 0 && !media.equals("")&&newModelsList.get(position).getMusic().equals("")) {
                // Uploaded image without a title: only the image is shown, through the image
                // loader.
                imgPost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                String url = "http://m.norrato.com/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgPost);
            } else if (!media.equals("") && m == 0&&newModelsList.get(position).getMusic().equals("")) {
                imgPost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                String url = "http://m.norrato.com/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgPost);
            }
            else if (m != 0 && img != 0 && !media.equals("")&&newModelsList.get(position).getMusic().equals("") ) {
                // Title plus image: titles of 100 characters or more also show the read-more link,
                // so a 120-character title shows it and a 99-character one does not; the link was
                // hidden above, so recycled rows start without it.
                if(m>=100){
                    tvrd.setVisibility(View.VISIBLE);}

                imgPost.setVisibility(View.VISIBLE);
                tvdescription.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                tvdescription.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvdescription, Linkify.ALL);
                tvdescription.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                String url = "http://m.norrato.com/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgPost);
                // Read-more opens ReadmoreImage with the post's name, avatar, media, time, text,
                // counts, id and the token, passed as raw strings.
                tvrd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String username = newModelsList.get(position).getPostedby();
                        String propic = newModelsList.get(position).getAvatar();
                        String posttime = newModelsList.get(position).getPosted();
                        String post = newModelsList.get(position).getMedia();
                        String text = newModelsList.get(position).getPostitle();
                        String likecount = newModelsList.get(position).getAll();
                        String commentcount = newModelsList.get(position).getComments();
                        String sharecount = newModelsList.get(position).getShares();
                        String postid = newModelsList.get(position).getPostid();
                        Intent intent = new Intent(getContext(), ReadmoreImage.class);
                        intent.putExtra("name", username);
                        intent.putExtra("proimge", propic);
                        intent.putExtra("post", post);
                        intent.putExtra("time", posttime);
                        intent.putExtra("text", text);
                        intent.putExtra("like", likecount);
                        intent.putExtra("comment", commentcount);
                        intent.putExtra("share", sharecount);
                        intent.putExtra("postid", postid);
                        intent.putExtra("token", tokenn);
                        startActivity(intent);
                    }
                });
            }
            else if (actxt != 0 && img != 0 && !media.equals("") && newModelsList.get(position).getMusic().equals("")){
                layout_music.setVisibility(View.GONE);
                imgPost.setVisibility(View.VISIBLE);
                tvdescription.setVisibility(View.VISIBLE);
                tvdescription.setText(newModelsList.get(position).getActivitytext());
                String url = "http://m.norrato.com/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgPost);
            }
            else if (m != 0 && media.equals("") && video == 0&&newModelsList.get(position).getMusic().equals("")){
                // Title with no image and no video: the title alone, linkified.
                layout_music.setVisibility(View.GONE);
                tvtitle.setVisibility(View.VISIBLE);
                tvtitle.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvtitle, Linkify.ALL);
                tvtitle.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
            }
            else if (actxt != 0 && newModelsList.get(position).getMusic().equals("")){
                // Activity text with no music: plain text in the description view.
                layout_music.setVisibility(View.GONE);
                tvdescription.setVisibility(View.VISIBLE);
                tvdescription.setText(newModelsList.get(position).getActivitytext());
            }

            else if (!newModelsList.get(position).getMusic().equals("") && newModelsList.get(position).getMedia().equals("") && newModelsList.get(position).getPostitle().equals("")) {
                // Music without image or title: the row shows the audio file's name and opens a
                // player dialog when tapped.
                String musicurl = "http://m.norrato.com/"+newModelsList.get(position).getMusic();
                final Uri mp3Uri = Uri.parse(musicurl);

                // The name shown is the last path segment of the built URL, so a music path of
                // "media/a/song.mp3" is shown as "song.mp3".
                audiotitle.setText(mp3Uri.getLastPathSegment());
                audiotitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(CastingView.this);
                        dialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView PlayerView = (SimpleExoPlayerView) dialog.findViewById(R.id.audio_view);
                        ImageView close=(ImageView)dialog.findViewById(R.id.cancelaudio);
                        // Each tap builds a new player with default renderers, track selector and
                        // load control and stores it in the activity field, replacing any earlier
                        // one.
                        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory
                                (getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
                        PlayerView.setPlayer(player);
                        PlayerView.setUseController(true);
                        PlayerView.requestFocus();
                        MediaSource mediaSource = buildMediaSource(mp3Uri);
                        // The source is prepared with the position reset; play is not requested
                        // here, so playback starts when the user presses play in the controller.
                        player.prepare(mediaSource, true, false);
                        player.addListener(new ExoPlayer.EventListener() {
                            @Override
                            public void onTimelineChanged(Timeline timeline, Object manifest) {

                            }

                            @Override
                            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

                            }

                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                // Buffering shows the row's progress bar, not anything inside the
                                // dialog, and any other state hides it.
                                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                                    progressBar.setVisibility(View.VISIBLE);
                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void onPositionDiscontinuity() {

                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                            }

                            @Override
                            public void onPlayerError(ExoPlaybackException error) {

                            }
                        });
                        // Close dismisses the dialog and then stops and releases the player it
                        // holds; with the dialog not cancelable, back presses and outside taps
                        // cannot skip this release.
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                player.stop();
                                player.release();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            } else if (!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getMedia().equals("") ) {
                // Music plus image: the image is loaded with Picasso and the audio name opens the
                // same player dialog as the branch above.
                String url = "http://m.norrato.com/" + newModelsList.get(position).getMedia();
                imgPost.setVisibility(View.VISIBLE);
                Picasso.with(getContext()).load(url).into(imgPost);

                String musicurl = "http://m.norrato.com/"+newModelsList.get(position).getMusic();
                final Uri mp3Uri = Uri.parse(musicurl);

                audiotitle.setText(mp3Uri.getLastPathSegment());
                audiotitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(CastingView.this);
                        dialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView PlayerView = (SimpleExoPlayerView) dialog.findViewById(R.id.audio_view);
                        ImageView close=(ImageView)dialog.findViewById(R.id.cancelaudio);
                        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory
                                (getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
                        PlayerView.setPlayer(player);
                        PlayerView.setUseController(true);
                        PlayerView.requestFocus();
                        MediaSource mediaSource = buildMediaSource(mp3Uri);
                        player.prepare(mediaSource, true, false);
                        player.addListener(new ExoPlayer.EventListener() {
                            @Override
                            public void onTimelineChanged(Timeline timeline, Object manifest) {

                            }

                            @Override
                            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

                            }

                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                                    progressBar.setVisibility(View.VISIBLE);
                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void onPositionDiscontinuity() {

                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                            }

                            @Override
                            public void onPlayerError(ExoPlaybackException error) {

                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                player.stop();
                                player.release();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });

            }
            else if (!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getPostitle().equals("") ) {
                // Music plus title: the title goes into the description view and the audio name
                // opens the same player dialog.
                tvdescription.setVisibility(View.VISIBLE);
                tvdescription.setText(newModelsList.get(position).getPostitle());

                String musicurl = "http://m.norrato.com/"+newModelsList.get(position).getMusic();
                final Uri mp3Uri = Uri.parse(musicurl);

                audiotitle.setText(mp3Uri.getLastPathSegment());
                audiotitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(CastingView.this);
                        dialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView PlayerView = (SimpleExoPlayerView) dialog.findViewById(R.id.audio_view);
                        ImageView close=(ImageView)dialog.findViewById(R.id.cancelaudio);
                        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory
                                (getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
                        PlayerView.setPlayer(player);
                        PlayerView.setUseController(true);
                        PlayerView.requestFocus();
                        MediaSource mediaSource = buildMediaSource(mp3Uri);
                        player.prepare(mediaSource, true, false);
                        player.addListener(new ExoPlayer.EventListener() {
                            @Override
                            public void onTimelineChanged(Timeline timeline, Object manifest) {

                            }

                            @Override
                            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

                            }

                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                                    progressBar.setVisibility(View.VISIBLE);
                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void onPositionDiscontinuity() {

                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                            }

                            @Override
                            public void onPlayerError(ExoPlaybackException error) {

                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                player.stop();
                                player.release();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            }
            // The user's own reaction and the cached counts, all strings as parsed from the feed.
            final String islike = newModelsList.get(position).getIslike();

            String reactionFor = newModelsList.get(position).getAll();
            String loveCount=newModelsList.get(position).getLove();
            String likeCount=newModelsList.get(position).getLike();
            String wowCount=newModelsList.get(position).getWow();
            String hahaCount=newModelsList.get(position).getHaha();
            String angryCount=newModelsList.get(position).getAngry();
            String sadCount=newModelsList.get(position).getSad();

            // Strings are compared, not numbers: "0" hides the reactions row, "1" gives the
            // singular text and any other value, for example "5", gives " 5 people Reacted this
            // post".
            if(reactionFor.equals("0")){
                people4like.setVisibility(View.GONE);
            }
            else if(reactionFor.equals("1")){
                people4like.setVisibility(View.VISIBLE);
                textView27.setText(" "+ reactionFor + " person Reacted this post");
            }
            else{
                people4like.setVisibility(View.VISIBLE);
                textView27.setText(" "+ reactionFor +" people Reacted this post");
            }
            // Picks the like icon for the user's current reaction; the names tested are "like",
            // "love", "haha", "wow", "angry" and "sad", and any other value shows the grey icon.
            if (islike.equals("like")){
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.like, 100, 100));

            }
            else if (islike.equals("love")){
                imgLike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.loveicon, 100, 100));
            }
            else if (islike.equals("haha")){
                imgLike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.hahaaicon, 100, 100));
            }
            else if(islike.equals("wow")){
                imgLike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.wowicon, 100, 100));
            }
            else if(islike.equals("angry")){
                imgLike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.imga, 100, 100));
            }
            else if (islike.equals("sad")){
                imgLike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.sadicon, 100, 100));
            }
            else {

                imgLike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.likegrey, 100, 100));
            }

            // One small icon for each reaction type with a non-zero count: reaction1 like,
            // reaction2 love, reaction3 wow, reaction4 haha, reaction5 angry and reaction0 sad.
            if(!likeCount.equals("0")){
                reaction1.setVisibility(View.VISIBLE);
                reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.like, 100, 100));
            }
            else{
                reaction1.setVisibility(View.GONE);
            }
            if(!loveCount.equals("0")){
                reaction2.setVisibility(View.VISIBLE);
                reaction2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.loveicon, 100, 100));
            }
            else{
                reaction2.setVisibility(View.GONE);
            }
            if(!wowCount.equals("0")){
                reaction3.setVisibility(View.VISIBLE);

                reaction3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.wowicon, 100, 100));
            }
            else{
                reaction3.setVisibility(View.GONE);
            }
            if(!hahaCount.equals("0")){
                reaction4.setVisibility(View.VISIBLE);

                reaction4.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.hahaaicon, 100, 100));
            }
            else{
                reaction4.setVisibility(View.GONE);
            }
            if(!angryCount.equals("0")){
                reaction5.setVisibility(View.VISIBLE);

                reaction5.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.imga, 100, 100));
            }
            else{
                reaction5.setVisibility(View.GONE);
            }
            if(!sadCount.equals("0")){
                reaction0.setVisibility(View.VISIBLE);
                reaction0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.sadicon, 100, 100));
            }
            else{
                reaction0.setVisibility(View.GONE);
            }

            // A single tap always sends reaction "like" for this post to the one-click endpoint.
            // The cached model is not changed, so a rebound row shows the feed's counts again
            // until the next fetch.
            imgLike.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    final String postid = newModelsList.get(position).getPostid();

                    StringRequest stringRequest1 = new StringRequest(Request.Method.POST, onecliklikeurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {

                                // Expects a "status" object whose "code" is compared as text with
                                // "200"; any other code takes the else branch.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                                String g = jsonObject1.getString("code");
                                if (g.equals("200")) {
                                    JSONObject jsonObject4 = jsonObject.getJSONObject("react_count");
                                    String reactcount = jsonObject4.getString("count");
                                    imgLike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                                            .getResources(), R.drawable.like, 100, 100));
                                    // The cached total is parsed only as a gate: if it is not a
                                    // whole number, the label is left unchanged even though the
                                    // server sent a new count.
                                    String likecountp = newModelsList.get(position).getAll();

                                    try {
                                        // On success the label shows the server's
                                        // react_count.count, not the parsed cached value.
                                        int i = Integer.parseInt(likecountp);
                                        tvlike.setText(reactcount);
                                    } catch (NumberFormatException nfe) {

                                    }
                                } else {
                                    // On a non-200 code the label is rewritten with the cached
                                    // total, so "12" stays "12".
                                    String likecountp = newModelsList.get(position).getAll();
                                    try {
                                        int innt = Integer.parseInt(likecountp);
                                        tvlike.setText(String.valueOf(innt));
                                    } catch (NumberFormatException nfe) {

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("postid", postid);
                            params.put("reaction", "like");

                            params.put("token", tokenn);


                            return params;
                        }
                    };
                    requestQueue.add(stringRequest1);
                }
            });
            // Fetches the same application queue again; the handlers below read the field when
            // they run.
            requestQueue = MyApplication.getInstance().getRequestQueue();
            // A long press opens a popup of six reactions anchored under the like icon. Each
            // option POSTs postid, its reaction name and the token to the reaction endpoint, then
            // dismisses the popup. Returning true consumes the long press.
            imgLike.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final  String postid=newModelsList.get(position).getPostid();
                    // Inflated with the application context and no parent, so the popup's layout
                    // root sizes from the width and height given to the PopupWindow.
                    final View popupView1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.reactions, null);
                    int width = LinearLayout.LayoutParams.MATCH_PARENT;
                    int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    // Full width and content height.
                    final PopupWindow alertD = new PopupWindow(popupView1, width, height);
                    final ImageView liking = (ImageView) popupView1.findViewById(R.id.imglike);
                    final ImageView love=(ImageView)popupView1.findViewById(R.id.imglove);
                    final ImageView haha=(ImageView)popupView1.findViewById(R.id.imghaha);
                    final ImageView wow=(ImageView)popupView1.findViewById(R.id.imgwow);
                    final ImageView angry=(ImageView)popupView1.findViewById(R.id.imgangry);
                    final ImageView sad=(ImageView)popupView1.findViewById(R.id.imgsad);

                    liking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.like, 100, 100));
                    love.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.loveicon, 100, 100));
                    haha.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                    wow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.wowicon, 100, 100));
                    angry.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.imga, 100, 100));
                    sad.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.sadicon, 100, 100));
                    // The like option sets the like icon on a 200 code and leaves the icon
                    // unchanged otherwise; in both cases it shows the server's count if the cached
                    // total parses.
                    liking.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest3=new StringRequest(Request.Method.POST, likeurl,new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response){


                                    try {

                                        JSONObject jsonObject3=new JSONObject(response);
                                        JSONObject jsonObject5 = jsonObject3.getJSONObject("status");
                                        String g = jsonObject5.getString("code");
                                        if (g.equals("200")) {
                                            JSONObject jsonObject6 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject6.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.like, 100, 100));
                                            String likecountp = newModelsList.get(position).getAll();
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        } else {
                                            // The non-200 path still expects a "react_count"
                                            // object; if it is missing, a JSONException toast is
                                            // shown instead.
                                            JSONObject jsonObject7 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject7.getString("count");

                                            String likecountp = newModelsList.get(position).getAll();
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        }

                                    }
                                    catch (JSONException e){
                                        e.printStackTrace();
                                        Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }){
                                @Override
                                protected Map<String,String> getParams() throws AuthFailureError{

                                    Map<String,String> params=new HashMap<String, String>();
                                    params.put("postid",postid);
                                    params.put("reaction","like");
                                    params.put("token",tokenn);
                                    return  params;

                                }

                            };
                            requestQueue.add(stringRequest3);
                            alertD.dismiss();
                        }
                    });
                    // Love, haha, wow, angry and sad follow the same pattern: a 200 code shows
                    // that reaction's icon, any other code resets to the like icon, and both show
                    // the server's count.
                    love.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest3 = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {


                                    try {

                                        JSONObject jsonObject3 = new JSONObject(response);
                                        JSONObject jsonObject5 = jsonObject3.getJSONObject("status");
                                        String g = jsonObject5.getString("code");
                                        if (g.equals("200")) {
                                            JSONObject jsonObject4 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject4.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.loveicon, 100, 100));
                                            String likecountp = newModelsList.get(position).getAll();
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        } else {
                                            JSONObject jsonObject6 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject6.getString("count");
                                            String likecountp = newModelsList.get(position).getAll();
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.like, 100, 100));
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {

                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("postid", postid);
                                    params.put("reaction", "love");
                                    params.put("token", tokenn);
                                    return params;

                                }

                            };
                            requestQueue.add(stringRequest3);
                            alertD.dismiss();

                        }
                    });
                    // Same handling as love, with reaction "haha".
                    haha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest3=new StringRequest(Request.Method.POST, likeurl,new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response){


                                    try {

                                        JSONObject jsonObject3=new JSONObject(response);
                                        JSONObject jsonObject5 = jsonObject3.getJSONObject("status");
                                        String g = jsonObject5.getString("code");
                                        if (g.equals("200")) {
                                            JSONObject jsonObject4 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject4.getString("count");
                                            String likecountp = newModelsList.get(position).getAll();
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        } else {
                                            JSONObject jsonObject6 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject6.getString("count");

                                            String likecountp = newModelsList.get(position).getAll();

                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.like, 100, 100));
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        }

                                    }
                                    catch (JSONException e){
                                        e.printStackTrace();
                                        Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }){
                                @Override
                                protected Map<String,String> getParams() throws AuthFailureError{

                                    Map<String,String> params=new HashMap<String, String>();
                                    params.put("postid",postid);
                                    params.put("reaction","haha");


                                    params.put("token",tokenn);

                                    return  params;

                                }

                            };
                            requestQueue.add(stringRequest3);
                            alertD.dismiss();
                        }
                    });
                    // Same handling as love, with reaction "wow".
                    wow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest3=new StringRequest(Request.Method.POST, likeurl,new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response){


                                    try {

                                        JSONObject jsonObject3=new JSONObject(response);
                                        JSONObject jsonObject5 = jsonObject3.getJSONObject("status");
                                        String g = jsonObject5.getString("code");
                                        if (g.equals("200")) {
                                            JSONObject jsonObject4 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject4.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.wowicon, 100, 100));
                                            String likecountp = newModelsList.get(position).getAll();
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(String.valueOf(reactcount));
                                            } catch (NumberFormatException nfe) {

                                            }

                                        } else {
                                            JSONObject jsonObject6 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject6.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.like, 100, 100));
                                            String likecountp = newModelsList.get(position).getAll();
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        }


                                    }
                                    catch (JSONException e){
                                        e.printStackTrace();
                                        Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }){
                                @Override
                                protected Map<String,String> getParams() throws AuthFailureError{

                                    Map<String,String> params=new HashMap<String, String>();
                                    params.put("postid",postid);
                                    params.put("reaction","wow");


                                    params.put("token",tokenn);

                                    return  params;

                                }

                            };
                            requestQueue.add(stringRequest3);
                            alertD.dismiss();
                        }
                    });
                    // Same handling as love, with reaction "angry"; the icon used is the one shown
                    // for angry elsewhere in this adapter.
                    angry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest3=new StringRequest(Request.Method.POST, likeurl,new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response){


                                    try {

                                        JSONObject jsonObject3=new JSONObject(response);
                                        JSONObject jsonObject5 = jsonObject3.getJSONObject("status");
                                        String g = jsonObject5.getString("code");
                                        if (g.equals("200")) {
                                            JSONObject jsonObject4 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject4.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.imga, 100, 100));
                                            String likecountp = newModelsList.get(position).getAll();
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        } else {
                                            JSONObject jsonObject6 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject6.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.like, 100, 100));
                                            String likecountp = newModelsList.get(position).getAll();
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        }

                                    }
                                    catch (JSONException e){
                                        e.printStackTrace();
                                        Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }){
                                @Override
                                protected Map<String,String> getParams() throws AuthFailureError{

                                    Map<String,String> params=new HashMap<String, String>();
                                    params.put("postid",postid);
                                    params.put("reaction","angry");

                                    params.put("token",tokenn);

                                    return  params;

                                }

                            };
                            requestQueue.add(stringRequest3);
                            alertD.dismiss();
                        }
                    });
                    // Same handling as love, with reaction "sad".
                    sad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest3=new StringRequest(Request.Method.POST, likeurl,new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response){


                                    try {

                                        JSONObject jsonObject3=new JSONObject(response);
                                        JSONObject jsonObject5 = jsonObject3.getJSONObject("status");
                                        String g = jsonObject5.getString("code");
                                        if (g.equals("200")) {
                                            JSONObject jsonObject4 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject4.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.sadicon, 100, 100));

                                            String likecountp = newModelsList.get(position).getAll();
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        } else {
                                            JSONObject jsonObject6 = jsonObject3.getJSONObject("react_count");
                                            String reactcount = jsonObject6.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.like, 100, 100));
                                            String likecountp = newModelsList.get(position).getAll();
                                            try {
                                                int i = Integer.parseInt(likecountp);
                                                tvlike.setText(reactcount);
                                            } catch (NumberFormatException nfe) {

                                            }

                                        }

                                    }
                                    catch (JSONException e){
                                        e.printStackTrace();
                                        Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }){
                                @Override
                                protected Map<String,String> getParams() throws AuthFailureError{

                                    Map<String,String> params=new HashMap<String, String>();
                                    params.put("postid",postid);
                                    params.put("reaction","sad");

                                    params.put("token",tokenn);

                                    return  params;

                                }

                            };
                            requestQueue.add(stringRequest3);
                            alertD.dismiss();
                        }
                    });

                    // A background drawable together with outside touches allows the popup to
                    // close when the user taps elsewhere.
                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());

                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    // ACTION_OUTSIDE dismisses the popup and consumes the event; all other touches
                    // pass on to the popup's views.
                    alertD.setTouchInterceptor(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                                alertD.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });

                    // Shown just below the like icon of this row.
                    alertD.showAsDropDown(imgLike);
                    return true;
                }
            });
            // Share asks for confirmation in a dialog naming the post's author; confirming
            // dismisses it first and then POSTs postid and token.
            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View popupView1 = LayoutInflater.from(getContext()).inflate(R.layout.alertshare, null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(CastingView.this).create();
                    TextView cancel = (TextView) popupView1.findViewById(R.id.notnow);
                    final TextView share = (TextView) popupView1.findViewById(R.id.share);
                    TextView questions = (TextView) popupView1.findViewById(R.id.name);
                    questions.setText("Share " +
                            newModelsList.get(position).getPostedby() + "'s Post");

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertD.dismiss();
                        }
                    });
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertD.dismiss();
                            final String  postid=newModelsList.get(position).getPostid();
                            StringRequest stringRequestk=new StringRequest(Request.Method.POST, shareurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {


                                    try {

                                        // Reads "response" and "share_count" from the "status"
                                        // object; both cases write the returned count, and only
                                        // the text "Shared" also shows the toast.
                                        JSONObject jsonObjectk=new JSONObject(response);
                                        JSONObject status=jsonObjectk.getJSONObject("status");
                                        String shre= status.getString("response");
                                        String shreCount= status.getString("share_count");
                                        if (shre.equals("Shared")){
                                            try {
                                                Toast.makeText(getContext(), "You shared this post", Toast.LENGTH_LONG).show();

                                                tvshare.setText(shreCount);
                                            }catch (NumberFormatException e){

                                            }
                                        }else {
                                            tvshare.setText(shreCount);
                                        }

                                    }
                                    catch (JSONException e){
                                        e.printStackTrace();
                                        Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }){
                                @Override
                                protected Map<String,String> getParams() throws AuthFailureError {

                                    Map<String,String> params = new HashMap<String, String>();
                                    params.put("postid",postid);
                                    params.put("token",tokenn);


                                    return  params;

                                }

                            };requestQueue.add(stringRequestk);
                        }
                    });

                    alertD.setView(popupView1);
                    alertD.show();
                }
            });

            // Opens the comment screen for this post's id, started from the application context.
            imgCmnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postid = newModelsList.get(position).getPostid();
                    Intent intent1=new Intent(CastingView.this.getApplicationContext(),CommentActivityText.class);
                    intent1.putExtra("postid",postid);
                    startActivity(intent1);
                }
            });
            // Only "FALSE" and "false" hide edit and delete; any other value, including an empty
            // string, shows them.
            final String Ismypost = newModelsList.get(position).getIsmypost();

            if(Ismypost.equals("FALSE")){
                imgDelete.setVisibility(View.GONE);
                imgEdit.setVisibility(View.GONE);

            }else if (Ismypost.equals("false")){
                imgDelete.setVisibility(View.GONE);
                imgEdit.setVisibility(View.GONE);
            }
            else{
                imgDelete.setVisibility(View.VISIBLE);
                imgEdit.setVisibility(View.VISIBLE);
            }


            // Delete asks for confirmation and then POSTs the id as "id" with the token; any
            // successful response reloads the whole feed without reading the body, and an error
            // only shows a toast.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(CastingView.this);
                    alert.setTitle("Delete Post ?");
                    alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            final  String id=newModelsList.get(position).getPostid();
                            Toast.makeText(getContext(),"Deleting...",Toast.LENGTH_LONG).show();
                            StringRequest stringRequest3=new StringRequest(Request.Method.POST, deleteurl,new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response){
                                    Toast.makeText(getContext(),"Deleted",Toast.LENGTH_LONG).show();

                                    postfetching();

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Could not delete the post", Toast.LENGTH_LONG).show();
                                }
                            }){
                                @Override
                                protected Map<String,String> getParams() throws AuthFailureError {

                                    Map<String,String> params = new HashMap<String, String>();
                                    params.put("id",id);
                                    params.put("token",tokenn);

                                    return  params;

                                }

                            };requestQueue.add(stringRequest3);
                        }
                    });
                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    alert.create().show();
                }
            });

            // Edit opens a dialog with an EditText prefilled from the post and, on save, POSTs the
            // new text with the post's id, the token and its existing privacy, then reloads the
            // feed.
            imgEdit.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(CastingView.this);
                    final EditText input = new EditText(getApplicationContext());
                    input.setHint("Edit Your Post");
                    // The box is filled from the post title, even for posts whose text came from
                    // the activity field.
                    input.setText(newModelsList.get(position).getPostitle());
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    // Set up the input
                    alert.setView(input);

                    // Set up the buttons
                    alert.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Read when Save is pressed, so it holds whatever the user typed.
                            final String editPost = input.getEditableText().toString();
                            final String postIde=newModelsList.get(position).getPostid();
                            StringRequest stringRequestkey=new StringRequest(Request.Method.POST, editurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    postfetching();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }){
                                @Override
                                protected Map<String,String> getParams() throws AuthFailureError{

                                    Map<String,String> params=new HashMap<String, String>();
                                    params.put("postid",postIde);
                                    params.put("token",tokenn);
                                    params.put("text",editPost);
                                    // The privacy value stored in the model is sent back
                                    // unchanged, so editing never changes who can see the post.
                                    params.put("privacy", newModelsList.get(position).getPrivacy());
                                    return  params;

                                }

                            };
                            requestQueue.add(stringRequestkey);

                        }
                    });
                    alert.create().show();


                }
            });


            return convertView;

        }

        /**
         * Builds a progressive HTTP source whose extractors detect the container from the stream;
         * the data source sends "ua" as its user agent, and no event handler or listener is
         * attached.
         */
        private MediaSource buildMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, new DefaultHttpDataSourceFactory("ua"),
                    new DefaultExtractorsFactory(), null, null);
        }

        private void initializePlayer() {

        }
    }



    /**
     * Resolves a content Uri to a filesystem path through the DATA column. loadInBackground runs
     * synchronously on the calling thread, here the main one, and the code expects a non-null
     * cursor with at least one row.
     */
    public String getPath(Uri uri) {


        String[] projection = {MediaStore.Images.Media.DATA};

        CursorLoader loader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }
    /**
     * Offers two actions by index: 0 opens the album picker and 1 the camera; an IOException from
     * the camera path is only printed.
     */
    private void imageBrowse(){
        String title = "Select Action";
        String[] myResArray = {"Select from gallery", "Capture from camera"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CastingView.this);
        builder.setTitle(title);
        builder.setItems(myResArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        choosePhotoFromGallary();
                        break;
                    case 1:
                        try {
                            takePhotoFromCamera();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    public void choosePhotoFromGallary() {
        Intent intent = new Intent(this, AlbumSelectActivity.class);
        // allow only one image to be selected
        intent.putExtra("limit", 1);
        // The picker returns its choice in the "images" extra, read in onActivityResult under
        // PICK_IMAGE_REQUEST.
        startActivityForResult(intent, PICK_IMAGE_REQUEST);    }
    /**
     * Set by createImageFile before the camera starts and read back when the CAMERA result
     * arrives; if no capture was started it stays null, and onActivityResult skips the size check.
     */
    public String mCurrentPhotoPath;
    /**
     * Creates an empty JPEG file in the public Pictures directory and records its path.
     * createTempFile appends a random part between the prefix ("JPEG_" plus the yyyyMMdd_HHmmss
     * time and "_") and the ".jpg" suffix, so two captures in the same second still get distinct
     * names.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path of the created file
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * On Android M and above it requests the camera and storage permissions if they are missing,
     * but goes on to launch the capture without waiting for the answer. Both version branches then
     * do the same: find a camera app, create the file, wrap it in a FileProvider Uri, grant that
     * Uri to the camera apps and start capture for a result.
     */
    private void takePhotoFromCamera() throws IOException {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Both permission requests use the CAMERA code, the same number later used for the
                // capture result.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);


            }


            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA);

            }



        }





        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                // Ensure that there's a camera activity to handle the intent
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without an app that handles the capture intent, nothing is launched and no file
                // is created.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                    File photoFile = createImageFile();

                    // The authority string must match the FileProvider declared in the manifest,
                    // or getUriForFile throws.
                    imageUri = FileProvider.getUriForFile(getApplicationContext(),
                            "com.norrato.microclouds.mycasting.fileprovider",
                            photoFile);

                    // Read and write access is granted on the Uri to every activity that can
                    // handle the intent, so whichever camera app runs can write the photo through
                    // it.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getApplicationContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    // The photo is written to the Uri instead of being returned in the result
                    // intent, which is why onActivityResult reads mCurrentPhotoPath.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(takePictureIntent, this.CAMERA);



                }
            } catch (IOException ex) {
                Log.e("TakePicture", ex.getMessage());
            }
        } else {
            try {
                // Ensure that there's a camera activity to handle the intent
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

                    File photoFile = createImageFile();

                    imageUri = FileProvider.getUriForFile(getApplicationContext(),
                            "com.norrato.microclouds.mycasting.fileprovider",
                            photoFile);

                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getApplicationContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(takePictureIntent, this.CAMERA);



                }
            } catch (IOException ex) {
                Log.e("TakePicture", ex.getMessage());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void whatAreYouWatching() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setHint("Enter Youtube link..");
        input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        builder.setView(input);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,  int which) {
                final String editId = input.getEditableText().toString();
                if (editId.length()>13){
                    // The length test above guarantees at least 14 characters, so this is always
                    // the first 13.
                    String subString= editId.substring(0, Math.min(editId.length(), 13));
                    if (subString.equals("https://youtu")){
                        // The whole link is kept, not an extracted id, and is sent as the
                        // "youtube" parameter on upload.
                        youtubeurl=input.getEditableText().toString();
                        uploadpath.setText("Youtube: "+youtubeurl);
                    }else{
                        // A rejected prefix clears any earlier link, while a link that is too
                        // short leaves the earlier one in place.
                        youtubeurl="";
                        Toast.makeText(getApplicationContext(),"Enter A Valid Youtube Link",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"Enter A Valid Youtube Link",Toast.LENGTH_SHORT).show();
                }

            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    private static Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /** Create a File for saving an image */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_PICTURES);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Item Attachment", "Failed to create directory MyCameraVideo.");
                return null;
            }
        }
        new Date();
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + R.id.action_settings + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }
    private int GALLERY_VIDEO =1;
    /**
     * Kept in a field so onActivityResult can hand the returned intent to the same picker; if it
     * is null there, a new picker with this activity as callback is made first.
     */
    private VideoPicker videoPicker;
    /**
     * Builds a fresh picker for each request, asking it to generate metadata and preview images;
     * the chosen video comes back through onVideosChosen after onActivityResult submits the
     * result.
     */
    private void videoBrowse(){
        videoPicker = new VideoPicker(this);
        videoPicker.setVideoPickerCallback(this);
        videoPicker.shouldGenerateMetadata(true);
        videoPicker.shouldGeneratePreviewImages(true);
        videoPicker.pickVideo();

    }

    private AudioPicker audioPicker;
    private int SELECT_AUDIO =2;
    /**
     * Creates a new picker on every call and stores it, so the latest picker is the one that
     * receives the result.
     */
    private AudioPicker getAudioPicker() {
        audioPicker = new AudioPicker(this);
        audioPicker.setAudioPickerCallback(this);
        return audioPicker;
    }
    private void audioBrowse(){
        audioPicker = getAudioPicker();
        audioPicker.pickAudio();
    }
    /**
     * Shows a progress dialog and then, once it is dismissed, passes the coordinates stored in
     * onCreate to getAddress.
     */
    private void getLocation() {
        ProgressDialog show = ProgressDialog.show(this,"Geting Location...","Please wait...",true,true);
        final double lat1 = 10.52723;
        final double lon1 = 76.21677;
        double theta = Clong - lon1;
        double dist = Math.sin(deg2rad(Clat)) * Math.sin(deg2rad(lat1)) + Math.cos(deg2rad(Clat)) * Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 2;
        if (Double.valueOf(dist) != null) {
            show.dismiss();
            getAddress(Clat, Clong);

        }
    }
    /**
     * Reverse-geocodes the coordinates synchronously on the calling thread, asking for one result.
     * If one is found, a dialog prefilled with its locality lets the user confirm; an empty result
     * gives a toast and an IOException is only printed.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

            if (addresses != null && addresses.size() != 0) {
                final Address address = addresses.get(0);
                // The first address line is captured now and is what gets posted, not the locality
                // shown in the box.
                final String  add=address.getAddressLine(0);
                AlertDialog.Builder builder = new AlertDialog.Builder(CastingView.this);
                final EditText input = new EditText(this);
                input.setHint("Where are you ?");
                input.setText(address.getLocality());
                input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                builder.setView(input);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,  int which) {
                        // Text the user types in the box is not read; OK stores the first address
                        // line for the "map" parameter and shows the locality in the label.
                        postData=add;
                        uploadpath.setText("Location:"+address.getLocality());

                    }
                });
                AlertDialog dialog = builder.create();

                dialog.show();
            } else {
                Toast.makeText(CastingView.this, "No Location is avilable", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
    /**
     * Dispatches on request code after a cancelled result has been ruled out: album image, camera
     * photo, audio, then video. A non-OK, non-cancelled result that matches none of the first
     * three shows an error toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            // nothing to do when the user cancelled
        } else if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // The picker was started with a limit of one, so only the first entry is used.
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            imgpath = images.get(0).path;
            File file = new File(imgpath);
            // Size in megabytes as a float: 3,145,728 bytes gives 3.0, which passes a limit of
            // "3", while 3.1 would not. A file that does not exist reports length 0 and passes.
            float size = (file.length() / 1024f)/1024f;
            // Precondition: the stored limit must be a whole-number string, or parseInt throws
            // here.
            int pos=Integer.parseInt(uploadlmt);
            if(size<=pos){
                uploadpath.setText(imgpath);
                canupload=true;
            }
            else{
                canupload=false;
                imgpath="";
                Toast.makeText(this, "This File size is Exceed the Limit", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == CAMERA) {
            // Any non-cancelled camera result is treated as a photo and read from the path
            // recorded before the capture.
            imgpath = mCurrentPhotoPath;
            if (imgpath != null) {
                File file = new File(imgpath);
                float size = (file.length() / 1024f) / 1024f;
                int pos=Integer.parseInt(uploadlmt);
                if(size<=pos){
                    uploadpath.setText(imgpath+ "" +".....");
                    canupload=true;}else{
                    canupload=false;
                    imgpath="";
                    Toast.makeText(this, "This File size is Exceed the Limit", Toast.LENGTH_SHORT).show();
                }
            }
        }else if (requestCode == Picker.PICK_AUDIO&& resultCode == Activity.RESULT_OK) {

            // Rebuilt when the activity was recreated while the picker screen was open, since the
            // field would then be null.
            if (audioPicker == null) {
                audioPicker = getAudioPicker();
            }
            // Submitting lets the library read the picked file and call onAudiosChosen or onError
            // on this activity.
            audioPicker.submit(data);

        }
        else if (resultCode == RESULT_OK) {
            // Only the device video code is handled; other successful results are ignored.
            if (requestCode == Picker.PICK_VIDEO_DEVICE) {
                if (videoPicker == null) {
                    videoPicker = new VideoPicker(this);
                    videoPicker.setVideoPickerCallback(this);
                }
                videoPicker.submit(data);
            }
        }
        else{
            Toast.makeText(getApplicationContext(), "errro", Toast.LENGTH_SHORT).show();
        }
    }
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Inserts the bitmap into MediaStore with the title "Title" and returns its content Uri,
        // or null when the insert fails.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);

            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }
    private static final String IMAGE_DIRECTORY = "/norraTo/image";

    /**
     * Builds one multipart POST from the composer and the shared attachment fields and shows a
     * non-cancelable dialog while it runs. The path argument is not read; the files come from the
     * fields. On success it reloads the feed, clears the composer and every attachment field, and
     * shows the server's "response" text.
     */
    private void imageUpload(String path) {

        // "people i follow" is sent as "1"; "public" is sent as an empty string.
        String privacy1="";
        if(privacy.equals("people i follow")){
            privacy1="1";
        }

        // A null location is sent as an empty string rather than left out.
        String postsett="";
        if(postData==null){
            postsett="";
        }else {
            postsett=postData;
        }


        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogueView = inflater.inflate(R.layout.alertpostlayout, null);
        final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(this).create();
        final SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reload and the clearing of the fields happen before the body is parsed, so
                // they run even when the reply is not JSON.
                postfetching();
                alertD.dismiss();
                edtpost.setText("");
                uploadpath.setText("");
                imgpath="";
                videopath="";
                audiopath="";
                youtubeurl="";
                postData="";
                thumbfilePath="";
                canupload=false;
                try{
                    JSONObject jsonObject=new JSONObject(response);
                    String g=jsonObject.getString("response");
                    Toast.makeText(getApplicationContext(),g,Toast. LENGTH_LONG).show();

                }
                catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Json error: "+e.getMessage(),Toast.LENGTH_LONG).show();
                }




            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error listener only shows a toast, so after a failure the dialog stays up
                // until Cancel is pressed.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // String parts: token, event id as "to", the YouTube link, the text box, the confirmed
        // address as "map" and the privacy code.
        smr.addStringParam("token", tokenn);
        smr.addStringParam("to", geteventid);
        smr.addStringParam("youtube", youtubeurl);
        smr.addStringParam("text", edtpost.getText().toString());
        smr.addStringParam("map", postsett);
        smr.addStringParam("privacy", privacy1);

        // Each file part is added only when its path is set, so one post can carry an image, a
        // video with its thumbnail and an audio file together if all were picked before posting.
        if (imgpath == null || imgpath.equals("")) {
            Log.e("novalue", "novalue");
        } else {
            smr.addFile("image", imgpath);
        }
        if (videopath == null || videopath.equals("")) {
            Log.e("novalue", "novalue");
        } else {
            smr.addFile("video", videopath);
        }
        if (audiopath == null || audiopath.equals("")) {
            Log.e("novalue", "novalue");
        } else {
            smr.addFile("audio", audiopath);
        }
        if (thumbfilePath != null && !thumbfilePath.equals("")) {
            smr.addFile("video_thumb", thumbfilePath);
        }

        // Queued through MyApplication rather than through the requestQueue field.
        MyApplication.getInstance().addToRequestQueue(smr);
        TextView cancel = (TextView) dialogueView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stops Volley from delivering either callback and clears only the
                // label; the attachment fields stay set, so pressing Post again sends the same
                // files.
                smr.cancel();
                uploadpath.setText("");
                alertD.dismiss();
            }
        });
        // Not cancelable, so only the Cancel button or a successful response closes it.
        alertD.setCancelable(false);
        alertD.setView(dialogueView);
        alertD.show();
    }
    /**
     * Takes the first chosen video, checks its size against the limit and, if it passes, makes a
     * thumbnail, stores it in MediaStore and keeps its filesystem path for upload. A rejected
     * video clears videopath and returns before any thumbnail is made.
     */
    @Override
    public void onVideosChosen(List<ChosenVideo> list) {
        // Precondition: the library passes at least one video, or get(0) throws.
        videopath = list.get(0).getOriginalPath();
        File file = new File(videopath);
        float size = (file.length() / 1024f)/1024f;
        int pos=Integer.parseInt(uploadlmt);
        if(size<=pos) {
            uploadpath.setText(list.get(0).getOriginalPath());
            canupload=true;
        }else{
            canupload=false;
            videopath="";
            Toast.makeText(this, "This File size is Exceed the Limit", Toast.LENGTH_SHORT).show();
            return;}

        // MINI_KIND asks for a small thumbnail; null comes back when no frame can be decoded, in
        // which case no thumbnail part is sent.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videopath,
                MediaStore.Images.Thumbnails.MINI_KIND);
        // Cleared first, so a thumbnail from an earlier video is never sent with this one.
        thumbfilePath="";
        if (bitmap != null) {
            // The bitmap goes through MediaStore only to obtain a file that getPath can resolve to
            // a filesystem path.
            Uri uri=getImageUri(getApplicationContext(),bitmap);
            if (uri != null) {
                thumbfilePath=getPath(uri);
            }
        }
    }

    /**
     * Shared by the video and audio pickers; the library's message is shown as a toast.
     */
    @Override
    public void onError(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    /**
     * Same size rule as for images and video: the first chosen audio file is kept if its size in
     * megabytes is within the limit, otherwise the path is cleared and a toast shown.
     */
    @Override
    public void onAudiosChosen(List<ChosenAudio> list) {
        audiopath = list.get(0).getOriginalPath();
        File file = new File(audiopath);
        float size = (file.length() / 1024f)/1024f;
        int pos=Integer.parseInt(uploadlmt);
        if(size<=pos) {
            uploadpath.setText(list.get(0).getOriginalPath());
            canupload=true;
        }else{
            canupload=false;
            audiopath="";
            Toast.makeText(this, "This File size is Exceed the Limit", Toast.LENGTH_SHORT).show();}
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Offers to open the system location settings; the provider flags read in onCreate are not
     * refreshed when the user returns.
     */
    public void showSettingsAlert() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system screen where location sources are switched on.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                dialog.cancel();
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Returns true when fine location is already granted. Otherwise it requests it with
     * REQUEST_CODE and returns false; both rationale cases make the same request, so no
     * explanation is shown first.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE);


            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE);

            }
            // False only means a request was started; the answer arrives later through the
            // activity's permission callback.
            return false;
        } else {
            return true;
        }
    }
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }


}
