/*
 * Shows one user's timeline posts in a scrolling list whose header is a composer for a new post
 * with text, one image, video or audio file, a YouTube link or a place name. onCreate wires the
 * header and reads the stored session values, then postfetching loads the first page and the post
 * total, and a scroll listener pulls further pages through loadMore. Pickers and dialogs fill the
 * pending-attachment fields (imgpath, videopath, audiopath, youtubeurl, postData), checking file
 * size against the stored upload limit, and imageUpload sends them as one multipart request.
 * NewAdapter draws each post by choosing a layout from which fields are empty, and sends reaction,
 * share, delete and edit requests through the shared request queue and a single shared ExoPlayer.
 */
package com.norrato.microclouds.mycasting;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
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
import android.widget.SeekBar;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profilepostsyou extends AppCompatActivity implements VideoPickerCallback, AudioPickerCallback {

    /**
     * Endpoint for the multipart new-post request built in imageUpload. It is public, static and
     * not final, so any code holding the class can change where uploads go for every instance.
     */
    public static String BASE_URL = "https://m.appsite.example/api/v1.0/rest/postdata_new";
    /**
     * Folder under the external storage root where saveImage writes JPEGs; saveImage creates it
     * with mkdirs when it is missing.
     */
    private static final String IMAGE_DIRECTORY = "/appmedia/image";
    /**
     * Request code for the album picker result. The value 1 is shared with GALLERY, GALLERY_VIDEO,
     * REQUEST_VIDEO_CAPTURE and RECORD_REOUEST, and onActivityResult tests this code in its first
     * branch, so a result arriving with code 1 and RESULT_OK is treated as an album pick.
     */
    static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Request code passed with the fine-location permission request in checkLocationPermission.
     * onRequestPermissionsResult only reacts to CAMERA, so a grant under this code triggers
     * nothing more here; the user has to tap the location icon again.
     */
    public static final int REQUEST_CODE = 98;
    /**
     * Matches a lowercase host of at least two dot-separated labels, with an optional http, https
     * or ftp scheme and an optional path or query. It is anchored at both ends, so "see
     * example.com" does not match while "example.com/a b" does, because anything after a slash or
     * question mark is allowed. There is no case-insensitive flag, so "Example.com" fails.
     */
    public static final String URL_REGEX = "^((https?|ftp)://)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    public static final String URL_REGEXW = "^((www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    /**
     * Latitude and longitude read once in onCreate from SimpleLocation after the blur radius is
     * set. getLocation and getAddress use these stored values, so moving the device while the
     * screen is open does not change them.
     */
    double Clat;
    double Clong;
    /**
     * The list behind NewAdapter. The adapter keeps this same reference, so loadMore can append to
     * it and just call notifyDataSetChanged; postfetching replaces it with a new list and then
     * builds a new adapter.
     */
    List<NewModel> NewModelList;
    private TextView Posts;
    NewAdapter adapterposts;
    String addprivacy;
    private AudioPicker audioPicker;
    ImageView backbtn;
    private Bitmap bitmap;
    private Button btnUpload;
    private Button btnchngcvr;
    private Button btnjoin;
    private Button btnreposcvr;
    private Button btnsttngs;
    ImageView buttonChoose;
    ImageView buttonChooseaudio;
    ImageView buttonChooselocation;
    ImageView buttonChoosevideo;
    ImageView buttonChoosewtlistening;
    ImageView buttonChoosewtwatching;
    /**
     * Total post count from Postcountfetching. The scroll listener only asks for another page
     * while NewModelList.size() is below it. It starts at 0, so no page is fetched by scrolling
     * before the count response arrives.
     */
    int count;
    private SharedPreferences.Editor editor;
    EditText edtpost;
    /**
     * Set only from the recorded-audio branch of onActivityResult. imageUpload takes it as an
     * argument, but the upload itself is built from the path fields below.
     */
    String filePath;
    public String getPostid;
    boolean gps_enabled;
    public String group_id;
    ImageLoader imageLoader;
    Uri imageUri;
    ImageView img_cover;
    ImageView img_profile;
    ImageView imgvarified;
    ImageView imgwrite;
    String isadmin;
    String isfollowinmg;
    String ismem;
    private int lengthOfAudio;
    LinearLayout ll;
    private TextView loading;
    String location;
    String lon;
    ListView lvtextpost;
    Context mActivity;
    String mCurrentPhotoPath;
    private SimpleLocation mLocation;
    SwipeRefreshLayout mSwipeRefreshLayout;
    boolean network_enabled;
    private ProgressDialog pDialog;
    String pageid;
    private TextView pageuserposts;
    private TextView pageuserpostsunder;
    /**
     * One ExoPlayer shared by every audio dialog opened from the list. Each dialog releases the
     * previous instance before creating a new one, and onStop and onDestroy release it and set it
     * to null.
     */
    SimpleExoPlayer player;
    /**
     * Reassigned to the current row's video and audio views on every getView call, so after a
     * scroll they point at whichever row was bound last.
     */
    SimpleExoPlayerView playerView;
    SimpleExoPlayerView playerVieww;
    String postid;
    String postprivacy;
    private TextView posts;
    private TextView postsunder;
    private SharedPreferences pre;
    public String predp;
    String preverified;
    String privacy;
    CustomImageView propicD;
    CustomImageView propicw;
    /**
     * Volley queue taken from MyApplication. postfetching assigns it lazily and getView assigns it
     * again, so row click handlers can add requests to it.
     */
    RequestQueue requestQueue;
    Runnable run;
    Runnable run1;
    Runnable run2;
    ImageView search;
    SeekBar seek_bar;
    private Spinner spinner;
    /**
     * File path of the thumbnail saved for a picked video. imageUpload sends it as the video_thumb
     * part when it is non-empty, and a successful upload clears it.
     */
    String thumbfilePath;
    public String token;
    private TextView tvgroup;
    private TextView txtabout;
    private TextView txtadmin;
    private TextView txtcategory;
    private TextView txtfollowed;
    private TextView txtimagepost;
    private TextView txtlike;
    private TextView txtmembers;
    private TextView txtname;
    private TextView txtpost;
    private TextView txtprivacy;
    /**
     * Upload limit read from preferences. It is parsed with Integer.parseInt at each size check
     * and compared with the file size in megabytes (bytes divided by 1024 twice), so "5" allows
     * files up to 5,242,880 bytes.
     */
    String uploadlmt;
    private TextView uploadpath;
    private VideoPicker videoPicker;
    int x;
    /**
     * Pending attachments for the next post. The empty string means nothing is attached. An
     * over-limit pick clears all five together, and a successful upload clears them again, along
     * with thumbfilePath.
     */
    String imgpath = "";
    String videopath = "";
    String audiopath = "";
    String youtubeurl = "";
    String postData = "";
    /**
     * True once a picked image, video or audio file has passed the size check. When it is true,
     * the upload button goes straight to imageUpload without first checking for text, a link or a
     * location.
     */
    boolean canupload = false;
    /**
     * Endpoints used by the paging, edit, delete, share and reaction requests. The timeline
     * endpoint serves both the first page and later pages, and a "next" parameter selects which
     * one.
     */
    String posturl = "https://m.appsite.example/api/v1.0/rest/timelinepostsyou_new";
    String editurl = "https://m.appsite.example/api/v1.0/rest/editpost";
    String deleteurl = "https://m.appsite.example/api/v1.0/rest/postdelete";
    String shareurl = "https://m.appsite.example/api/v1.0/rest/shares";
    String onecliklikeurl = "https://m.appsite.example/api/v1.0/rest/react";
    String likeurl = "https://m.appsite.example/api/v1.0/rest/liking";
    String postcounturl = "https://m.appsite.example/api/v1.0/rest/timelinepostsyoucount";
    /**
     * Request codes for gallery, camera, video and audio intents. Several share the values 1 and
     * 2, so onActivityResult tells results apart by the order of its branches and by resultCode,
     * not by the code alone.
     */
    private int GALLERY = 1;
    private int CAMERA = 2;
    private int GALLERY_VIDEO = 1;
    private int SELECT_AUDIO = 2;
    private int REQUEST_VIDEO_CAPTURE = 1;
    private int RECORD_REOUEST = 1;
    /**
     * Three media players created with the activity; onDestroy releases each one and nulls it
     * inside try/finally, so a failing release still clears the field.
     */
    MediaPlayer mediaplayer = new MediaPlayer();
    MediaPlayer mediaplayer2 = new MediaPlayer();
    MediaPlayer mediaplayer1 = new MediaPlayer();
    /**
     * Guard so that only one loadMore request is in flight. The scroll listener sets it before
     * calling loadMore; the success, JSON-failure and network-error paths all clear it.
     */
    boolean isLoading = false;
    /**
     * Index of the last page loaded. postfetching resets it to 0 and asks for page "0"; loadMore
     * asks for next + 1 and increments it only after a parsed response. For example, the first
     * loadMore sends "1" and leaves next at 1, and the second sends "2".
     */
    int next = 0;
    Handler han = new Handler();
    /**
     * Fetched lazily in onCreate and used only there, to read whether the GPS and network
     * providers are on.
     */
    LocationManager lm = null;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profileposts);
        getSupportActionBar().hide();
        lvtextpost = (ListView) findViewById(R.id.list);
        // An empty array adapter is installed first so the list has an adapter while the header is
        // added. postfetching later swaps in a NewAdapter with the real posts.
        final String[] items = new String[]{};
        if (lm == null) {
            lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        // isProviderEnabled is wrapped in try blocks, so a failing call leaves the flag at its
        // default false. The location click handler then treats that provider as off.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {

        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {

        }
        // The blur radius passed to SimpleLocation coarsens the reported position before Clat and
        // Clong are read, so the address lookup starts from that blurred point.
        mLocation = new SimpleLocation(Profilepostsyou.this);
        mLocation.setBlurRadius(5000);
        Clat = mLocation.getLatitude();
        Clong = mLocation.getLongitude();
        final List<String> themesArrayListdefault = new ArrayList<>(Arrays.asList(items));
        final ArrayAdapter<String> listadapterdefault = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, themesArrayListdefault);
        lvtextpost.setAdapter(listadapterdefault);
        // The header is inflated against the list with attachToRoot false, so it gets list layout
        // parameters without being attached twice. It is then added as a non-selectable header.
        // Every composer view below is looked up inside this header view, not in the activity
        // layout.
        View view = getLayoutInflater().inflate(R.layout.profilepostsheader, lvtextpost, false);
        this.lvtextpost.addHeaderView(view, null, false);
        this.imgwrite = (ImageView) view.findViewById(R.id.imageView);
        this.uploadpath = (TextView) view.findViewById(R.id.uploadpath);
        this.Posts = (TextView) view.findViewById(R.id.textViewposts);
        this.backbtn = (ImageView) view.findViewById(R.id.backbutton);
        this.search = (ImageView) view.findViewById(R.id.searchbutton);
        // Icons are decoded through ImageNicer with a 100 by 100 target, so the bitmaps are
        // subsampled rather than loaded at full resource size.
        this.backbtn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.arrow_back_white, 100, 100));
        this.search.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.searchh, 100, 100));
        this.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Profilepostsyou.this, Searchh.class);
                startActivity(i);
            }
        });
        this.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, skipping this class's onBackPressed
                // override, and then finishes the activity.
                Profilepostsyou.super.onBackPressed();
                finish();
            }
        });

        final LinearLayout lvposts = (LinearLayout) view.findViewById(R.id.lvposts);

        buttonChoose = (ImageView) view.findViewById(R.id.postingicon1);
        buttonChoosevideo = (ImageView) view.findViewById(R.id.postingicon4);
        buttonChooseaudio = (ImageView) view.findViewById(R.id.postingicon6);
        buttonChooselocation = (ImageView) view.findViewById(R.id.postingicon2);
        buttonChoosewtlistening = (ImageView) view.findViewById(R.id.postingicon7);
        buttonChoosewtwatching = (ImageView) view.findViewById(R.id.postingicon5);
        propicw = (CustomImageView) view.findViewById(R.id.profile_image);
        propicD = (CustomImageView) view.findViewById(R.id.dummypropic);
        imgvarified = (ImageView) view.findViewById(R.id.varified);
        imgwrite.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.pencil, 100, 100));
        buttonChoose.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.cameraa, 100, 100));
        buttonChooselocation.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.locationn, 100, 100));
        buttonChoosevideo.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.videoo, 100, 100));
        buttonChooseaudio.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.audioo, 100, 100));
        buttonChoosewtwatching.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.youtube, 100, 100));
        propicD.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        edtpost = (EditText) view.findViewById(R.id.header_cover_image);
        btnUpload = (Button) view.findViewById(R.id.postbtn);

        // A local Spinner is used here; the field named spinner is never assigned in the code
        // shown.
        Spinner spinner = (Spinner) view.findViewById(R.id.tvprivacy);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("public");
        categories.add("people i follow");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, categories);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // privacy holds the visible label, not a code. imageUpload turns "people i follow" into
        // "1" and any other value into an empty string when it builds the request.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                privacy = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Missing preference keys come back as null. If anything in the block throws, the sign-in
        // screen is started, but onCreate keeps running with the fields left as they were.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            token = pre.getString("token", null);
            uploadlmt = pre.getString("uploadlimit", null);
            predp = pre.getString("propic", null);
            preverified = pre.getString("verified", null);


        } catch (Exception e) {

            Intent i = new Intent(Profilepostsyou.this, SignIn.class);
            startActivity(i);
        }

        // The extras come from whoever opened this screen. id is the profile whose posts are
        // listed and is sent as both "userid" and "to". postprivacy and isfollowing decide below
        // whether the composer is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageid = (String) bundle.get("id");
            postprivacy = (String) bundle.get("postprivacy");
            isfollowinmg = (String) bundle.get("isfollowing");
        }
        // predp is concatenated as text, so a missing avatar (null) or a stored value "NULL"
        // produces the base address followed by that word. Both cases fall back to the bundled
        // placeholder, and any other value is loaded over the network.
        String URL = "http://m.appsite.example/" + predp;
        if (URL.equals("http://m.appsite.example/null")) {
            propicw.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
        } else if (URL.equals("http://m.appsite.example/NULL")) {
            propicw.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
        } else {
            imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(URL, propicw);
        }


        // Badge codes: "1" keeps the layout's own badge image and makes it visible, "2" shows a
        // star, "3" an angel icon, and any other value hides it. When no value was stored, the
        // badge keeps its layout visibility.
        if (preverified != null) {

            if (preverified.equals("1")) {
                imgvarified.setVisibility(View.VISIBLE);

            } else if (preverified.equals("2")) {
                imgvarified.setVisibility(View.VISIBLE);
                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.staricon, 100, 100));
            } else if (preverified.equals("3")) {
                imgvarified.setVisibility(View.VISIBLE);
                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.angelicon, 100, 100));
            } else {
                imgvarified.setVisibility(View.GONE);
            }
        }

        // The composer row is shown only when the profile allows posts from everyone, or from
        // followers and the viewer follows. Any other value hides it. When postprivacy is absent,
        // the layout's default visibility stands.
        if (postprivacy != null) {
            if (postprivacy.equals("following") && isfollowinmg.equals("true")) {
                lvposts.setVisibility(View.VISIBLE);
            } else if (postprivacy.equals("everyone")) {
                lvposts.setVisibility(View.VISIBLE);
            } else {
                lvposts.setVisibility(View.GONE);
            }
        }

        // The "Posted By" label doubles as the switch between the viewer's and others' posts
        // through showPopup.
        Posts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });

        buttonChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBrowse();
            }
        });

        buttonChoosevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoBrowse();
            }
        });

        buttonChooseaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioBrowse();
            }
        });

        // Steps run in order. If location is off, SimpleLocation's settings screen opens. Then, if
        // both providers were off at creation, the settings alert is shown; if fine location is
        // granted, the place is looked up; otherwise permission is requested. On Android M and
        // above, checkLocationPermission runs again afterwards, and it only asks when permission
        // is still missing.
        buttonChooselocation.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                if (!mLocation.hasLocationEnabled()) {
                    // ask the user to enable location access
                    SimpleLocation.openSettings(Profilepostsyou.this);
                }

                if (!gps_enabled && !network_enabled) {
                    // notify user
                    showSettingsAlert();
                } else if (ContextCompat.checkSelfPermission(Profilepostsyou.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    getLocation();

                } else {
                    checkLocationPermission();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkLocationPermission();
                }

            }
        });

        buttonChoosewtlistening.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                whatAreYouListening();
            }
        });


        buttonChoosewtwatching.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                whatAreYouWatching();
            }
        });

        // With no file attached, a post needs typed text, a YouTube link or a chosen place;
        // otherwise a toast is shown and nothing is sent. With a file attached, it goes straight
        // to imageUpload, which repeats the emptiness check over every field.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!canupload) {
                    if (!edtpost.getText().toString().isEmpty()) {
                        imageUpload(filePath);
                    } else if (!youtubeurl.equals("")) {
                        imageUpload(filePath);
                    } else if (!postData.equals("")) {
                        imageUpload(filePath);
                    } else {
                        Toast.makeText(Profilepostsyou.this, "Did not select any file to upload", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    imageUpload(filePath);
                }

            }
        });


        // Starts the first page load. It runs last because its request parameters read token and
        // pageid, which were set above.
        postfetching();
    }


    /**
     * Releasing and nulling the player stops any audio dialog's playback when the screen leaves
     * the foreground. The next tap on an audio row builds a fresh player.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses, so the player and its buffered data survive until onStop releases them.
        if (player != null) {
            pausePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Setting playWhenReady to false pauses playback but keeps the current position; the next call
     * reads the state and discards the result.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Both menu choices start a new activity with the same profile id, one for others' posts and
     * one for this screen, so choosing "you" stacks another copy of this activity.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.actions, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.others) {
                    Intent i1 = new Intent(Profilepostsyou.this, Profilepostsothers.class);
                    i1.putExtra("id", pageid);
                    startActivity(i1);
                    return true;
                } else if (itemId == R.id.you) {
                    Intent i = new Intent(Profilepostsyou.this, Profilepostsyou.class);
                    i.putExtra("id", pageid);
                    startActivity(i);
                    return true;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Reloads from page 0. It is used for the first load, pull-to-refresh, and after a post is
     * uploaded, edited or deleted. A new empty list is made at once, but the old adapter keeps
     * showing its own list until the parsed response installs a new adapter. The paging state and
     * scroll listener are set up again on each successful response.
     */
    public void postfetching() {

        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }
        mSwipeRefreshLayout.setRefreshing(true);
        // The old list object is not cleared, so the adapter still on screen keeps its rows until
        // it is replaced below.
        NewModelList = new ArrayList<NewModel>();
        next = 0;
        StringRequest request1 = new StringRequest(Request.Method.POST, posturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // On any non-null response, the spinner stops, the total count is requested, and a
                // new scroll listener replaces the previous one. The listener is installed before
                // parsing, so a response that fails to parse still enables paging.
                if (response != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Postcountfetching();
                    lvtextpost.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // Fires when the last row is visible. totalItemCount includes the
                            // header row. For example, with 20 posts plus the header, 21 rows in
                            // all, a first visible row of 15 and 6 visible rows give 21 ≥ 21, so a
                            // page is requested if fewer than count posts are held and no load is
                            // running.
                            if ((firstVisibleItem + visibleItemCount) >= totalItemCount && !isLoading) {
                                //load more list items:
                                if (NewModelList.size() < count) {
                                    isLoading = true;
                                    loadMore();
                                }
                            }
                        }
                    });
                }


                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // The response's status object decides the header label. When my_account is
                    // "FALSE", the label reads "Posted By", the returned name and ">"; any other
                    // value gives "Posted By You >".
                    JSONObject object1 = object.getJSONObject("status");
                    String myaccount = object1.getString("my_account");
                    if (myaccount.equals("FALSE")) {
                        String myname = object1.getString("name") + ">";
                        Posts.setText("Posted By " + myname);
                    } else {
                        Posts.setText("Posted By You >");
                    }
                    // Each post object must carry every key read below. getString throws
                    // JSONException on a missing key, which jumps to the catch: the posts parsed
                    // so far stay in the list, but no adapter or refresh listener is installed
                    // from this response.
                    JSONArray array = object.getJSONArray("post");
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object2 = array.getJSONObject(i);

                        NewModel model = new NewModel();

                        model.setActivitytext(object2.getString("activity_text"));
                        model.setGooglemap(object2.getString("google_map_name"));
                        model.setMedia(object2.getString("image"));
                        model.setMusic(object2.getString("music"));
                        model.setVideothumb(object2.getString("video_thumb"));
                        model.setVideo(object2.getString("video"));
                        model.setPrivacy(object2.getString("privacy"));
                        model.setShared(object2.getString("shared"));
                        model.setPostitle(object2.getString("text"));
                        model.setPosted(object2.getString("time"));
                        model.setYoutube_id(object2.getString("youtube_video_id"));
                        model.setPostid(object2.getString("post_id"));
                        model.setPostedby(object2.getString("by_name"));
                        model.setVerified(object2.getString("verified"));
                        model.setAvatar(object2.getString("by_avatar"));
                        model.setComments(object2.getString("comments_count"));
                        model.setShares(object2.getString("shares_count"));
                        model.setIsmypost(object2.getString("ismypost"));

                        model.setIslike(object2.getString("reaction"));
                        // Reaction totals come from a nested object; all_count is the figure shown
                        // next to the like icon and in the "people reacted" line.
                        JSONObject object3 = object2.getJSONObject("reactions_count");
                        model.setAll(object3.getString("all_count"));
                        model.setLike(object3.getString("like_count"));
                        model.setLove(object3.getString("love_count"));
                        model.setWow(object3.getString("wow_count"));
                        model.setHaha(object3.getString("haha_count"));
                        model.setSad(object3.getString("sad_count"));
                        model.setAngry(object3.getString("angry_count"));


                        NewModelList.add(model);


                    }

                    // The adapter is built with the application context, so the context it holds
                    // outlives the activity's dialogs and theme.
                    adapterposts = new NewAdapter(getApplication(), R.layout.eachprofileposts, NewModelList);
                    lvtextpost.setAdapter(adapterposts);
                    // Pull-to-refresh is enabled only after the first successful parse, and each
                    // later refresh installs the listener again.
                    mSwipeRefreshLayout.setOnRefreshListener(
                            new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    postfetching();
                                }
                            }
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(Profilepostsyou.this, "Unable to load posts", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley calls this when it builds the form body. The first page is requested with
            // next "0".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("userid", pageid);
                map.put("next", "0");
                return map;
            }

        };
        requestQueue.add(request1);

    }

    /**
     * Fetches the total number of posts for this profile into count, which gates paging. A failed
     * request or a reply without "count" leaves the previous value, which is 0 on the first load.
     */
    private void Postcountfetching() {
        StringRequest request = new StringRequest(Request.Method.POST, postcounturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    count = object.getInt("count");

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("userid", pageid);
                return map;
            }


        };
        requestQueue.add(request);
    }

    /**
     * Appends the next page to the shared list. The adapter sees new rows through
     * notifyDataSetChanged; a new adapter is created only if none exists. The page number sent is
     * one past next, and next moves forward only after a successful parse, so a failed page is
     * requested again on the next scroll.
     */
    public void loadMore() {

        StringRequest request = new StringRequest(Request.Method.POST, posturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                // Stops the refresh spinner in case a pull-to-refresh started while this page was
                // loading.
                if (response != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }


                JSONObject object = null;
                try {
                    object = new JSONObject(response);

                    JSONArray array = object.getJSONArray("post");
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object2 = array.getJSONObject(i);
                        NewModel model = new NewModel();

                        model.setActivitytext(object2.getString("activity_text"));
                        model.setGooglemap(object2.getString("google_map_name"));
                        model.setMedia(object2.getString("image"));
                        model.setMusic(object2.getString("music"));
                        model.setVideo(object2.getString("video"));
                        model.setPrivacy(object2.getString("privacy"));
                        model.setVideothumb(object2.getString("video_thumb"));
                        model.setShared(object2.getString("shared"));
                        model.setPostitle(object2.getString("text"));
                        model.setPosted(object2.getString("time"));
                        model.setYoutube_id(object2.getString("youtube_video_id"));
                        model.setPostid(object2.getString("post_id"));
                        model.setPostedby(object2.getString("by_name"));
                        model.setVerified(object2.getString("verified"));
                        model.setAvatar(object2.getString("by_avatar"));
                        model.setComments(object2.getString("comments_count"));
                        model.setShares(object2.getString("shares_count"));
                        model.setIsmypost(object2.getString("ismypost"));

                        model.setIslike(object2.getString("reaction"));
                        JSONObject object3 = object2.getJSONObject("reactions_count");
                        model.setAll(object3.getString("all_count"));
                        model.setLike(object3.getString("like_count"));
                        model.setLove(object3.getString("love_count"));
                        model.setWow(object3.getString("wow_count"));
                        model.setHaha(object3.getString("haha_count"));
                        model.setSad(object3.getString("sad_count"));
                        model.setAngry(object3.getString("angry_count"));


                        NewModelList.add(model);


                    }

                    // Because the adapter shares NewModelList, notifying it is enough to show the
                    // appended rows. The fallback builds an adapter with the activity as context,
                    // unlike postfetching, which uses the application.
                    if (adapterposts != null) {
                        adapterposts.notifyDataSetChanged();
                    } else {
                        adapterposts = new NewAdapter(Profilepostsyou.this, R.layout.eachprofileposts, NewModelList);
                        lvtextpost.setAdapter(adapterposts);
                    }
                    next = next + 1;
                    isLoading = false;

                } catch (JSONException e) {
                    e.printStackTrace();
                    isLoading = false;
                }


            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoading = false;
                Toast.makeText(Profilepostsyou.this, "Unable to load posts", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Parameters include the page after the last one loaded, so with next at 2 this sends
            // "3".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("next", String.valueOf(next + 1));
                map.put("userid", pageid);
                return map;
            }

        };
        requestQueue.add(request);
    }



    /**
     * Finishes after the superclass has handled the press, so this screen is not kept in the back
     * stack.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }


    /**
     * Releases the shared ExoPlayer and the three MediaPlayers. Each field is nulled in a finally
     * block, so it is cleared even if release throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.release();
            player = null;
        }

        if (mediaplayer1 != null) {
            try {
                mediaplayer1.release();
            } finally {
                mediaplayer1 = null;
            }
        }
        if (mediaplayer != null) {
            try {
                mediaplayer.release();
            } finally {
                mediaplayer = null;
            }
        }

        if (mediaplayer2 != null) {
            try {
                mediaplayer2.release();
            } finally {
                mediaplayer2 = null;
            }
        }
    }


    /**
     * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
     * row. loadInBackground runs the query on the calling thread, which here is the main thread.
     * onVideosChosen uses it for the thumbnail saved through getImageUri, and the record-audio
     * branch uses it for filePath.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this.getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void whatAreYouListening() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

        EditText input = new EditText(getApplicationContext());
        input.setHint("What are you listening");
        input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        builder1.setView(input);
        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });


        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void whatAreYouWatching() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

        EditText input = new EditText(this);
        input.setHint("Enter Youtube link..");

        input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));

        builder1.setView(input);
        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String string = input.getEditableText().toString();
                        int stringLength = string.length();
                        if (stringLength > 13) {
                            if (string.substring(0, 13).equals("https://youtu")) {

                                youtubeurl = input.getEditableText().toString();
                                uploadpath.setText("Youtube: " + youtubeurl);
                            } else {
                                youtubeurl ="";
                                Toast.makeText(getApplicationContext(), "Enter A Valid Youtube Link", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Enter A Valid Youtube Link", Toast.LENGTH_SHORT).show();
                        }


                    }
                });


        AlertDialog alert11 = builder1.create();
        alert11.show();
    }


    /**
     * A new picker is built on each call. Its result comes back through onActivityResult with the
     * library's PICK_VIDEO_DEVICE code, is handed to submit, and ends in onVideosChosen. Metadata
     * and preview generation are switched on before picking.
     */
    private void videoBrowse() {
        videoPicker = new VideoPicker(this);
        videoPicker.setVideoPickerCallback(this);
        videoPicker.shouldGenerateMetadata(true);
        videoPicker.shouldGeneratePreviewImages(true);


        videoPicker.pickVideo();
    }

    /**
     * Creates the picker, registers this activity as its callback and stores it in the field.
     * onActivityResult can then rebuild it if the field is empty when the result comes back.
     */
    private AudioPicker getAudioPicker() {
        audioPicker = new AudioPicker(this);
        audioPicker.setAudioPickerCallback(this);
        return audioPicker;
    }

    /**
     * Opens the system chooser for any video type; the result returns under GALLERY_VIDEO, whose
     * value is 1.
     */
    public void chooseVideoFromGallary() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), GALLERY_VIDEO);
    }

    /**
     * Starts the camera only when some app can handle video capture; otherwise the call does
     * nothing.
     */
    private void takeVideoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_VIDEO_CAPTURE);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void getLocation() {

        // The progress dialog is cancelable and is dismissed before getAddress runs, so it closes
        // before the address dialog appears.
        final ProgressDialog pd = ProgressDialog.show(Profilepostsyou.this, "Geting Location...", "Please wait...", true, true);

        // distance from a fixed reference point; always non-null, so the address lookup always runs
        Double b = Math.sin(deg2rad(Clat)) * Math.sin(deg2rad(10.52723));
        Double c = Math.cos(deg2rad(Clat)) * Math.cos(deg2rad(10.52723)) * Math.cos(deg2rad(Clong - 76.21677));
        Double d = Math.acos(b + c);
        double e = rad2deg(d);
        Double f = e * 60 * 1.1515 * 2;

        if (f != null) {
            pd.dismiss();
            getAddress(Clat, Clong);
        }
    }

    /**
     * Converts degrees to radians; for example, 180 gives π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Converts radians to degrees; for example, π/2 gives 90.
     */
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Looks up at most one address for the coordinates and offers its locality in an editable
     * dialog. On OK, if the text is still the prefilled locality, postData gets the full first
     * address line; if the user typed something else, their text is stored instead. The label
     * shows the text either way. An empty result shows a toast. An IOException from the geocoder
     * is only logged, so nothing is stored and no dialog appears.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() != 0) {
                Address obj = addresses.get(0);
                String add = obj.getAddressLine(0);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                EditText input = new EditText(this);
                input.setHint("Where are you ?");
                input.setText(obj.getLocality());
                // Captured before the dialog shows, so the OK handler can tell whether the user
                // changed the prefilled locality.
                final String locality = input.getText().toString();
                input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                builder1.setView(input);
                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String place = input.getText().toString();
                                postData = place.equals(locality) ? add : place;
                                uploadpath.setText("Location:" + place);
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();

            } else {
                Toast.makeText(Profilepostsyou.this, "No Location is avilable", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the library's audio picker; its result comes back through onActivityResult under
     * Picker.PICK_AUDIO and then to onAudiosChosen.
     */
    private void audioBrowse() {
        audioPicker = getAudioPicker();
        audioPicker.pickAudio();
    }

    /**
     * Opens the system chooser for any audio type; the result returns under SELECT_AUDIO, whose
     * value is 2.
     */
    public void chooseAudiofromfiles() {
        Intent audio = new Intent();
        audio.setType("audio/*");
        audio.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(audio, "Select Audio "), SELECT_AUDIO);
    }

    /**
     * Starts the system sound recorder; the result returns under RECORD_REOUEST, whose value is 1.
     */
    private void recordAudio() {
        Intent recordIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        startActivityForResult(recordIntent, RECORD_REOUEST);

    }

    /**
     * Offers gallery or camera. Index 0 opens the album picker and index 1 the camera flow. An
     * IOException from the camera flow is only printed, so the dialog simply closes.
     */
    private void imageBrowse() {
        final android.support.v7.app.AlertDialog.Builder pictureDialog = new android.support.v7.app.AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select from gallery",
                "Capture from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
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
        pictureDialog.show();
    }

    /**
     * Opens the album selector limited to one image; onActivityResult reads the "images" list from
     * the result and uses its first entry.
     */
    public void choosePhotoFromGallary() {

        Intent intent = new Intent(Profilepostsyou.this, AlbumSelectActivity.class);
        //set limit on number of images that can be selected
        intent.putExtra("limit", 1);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    /**
     * Creates an empty JPEG in the public Pictures folder named "JPEG_", a second-resolution
     * timestamp, "_", random digits added by createTempFile, and ".jpg". The random part means two
     * captures in the same second still get different names. The path is kept in mCurrentPhotoPath
     * because the camera result carries no file path.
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

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * On Android M and above, if camera or storage permission is missing, both are requested under
     * the CAMERA code and the method returns. onRequestPermissionsResult calls it again once every
     * requested permission is granted. The capture then writes into a FileProvider URI for a new
     * file, and the Android N and pre-N branches do the same steps.
     */
    private void takePhotoFromCamera() throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA);
                return;
            }
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    File output = createImageFile();
                    // The authority string must match the FileProvider entry declared in the app
                    // manifest, or getUriForFile throws IllegalArgumentException.
                    imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.norrato.microclouds.mycasting.fileprovider", output);
                    List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                    // Read and write access to the URI is granted to every package that can handle
                    // the capture intent, so whichever camera app the user picks can write the
                    // photo.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String resolvePackageName = resolveInfo.activityInfo.packageName;
                        getApplicationContext().grantUriPermission(resolvePackageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    this.startActivityForResult(intent, CAMERA);
                }
            } catch (IOException e) {
                Log.e("TakePicture", e.getMessage());
            }


        } else {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    File output = createImageFile();
                    imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.norrato.microclouds.mycasting.fileprovider", output);
                    List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                    for (ResolveInfo resolveInfo : resInfoList) {
                        String resolvePackageName = resolveInfo.activityInfo.packageName;
                        getApplicationContext().grantUriPermission(resolvePackageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    this.startActivityForResult(intent, CAMERA);
                }
            } catch (IOException e) {
                Log.e("TakePicture", e.getMessage());
            }
        }
    }

    /**
     * Wraps the file from getOutputMediaFile in a file URI.
     */
    private static Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a path under the external Pictures folder and creates the folder if needed. It
     * returns null when the folder cannot be made or when type is not 1.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Item Attachment", "Failed to create directory MyCameraVideo.");
                return null;
            }
        }

        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + R.id.imgvarified + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Results are matched top-down, so the first matching branch wins, and a cancelled result is
     * ignored entirely. Album and camera picks are size-checked here. Audio and video results are
     * handed back to their pickers, which call onAudiosChosen or onVideosChosen. Any other non-OK,
     * non-cancelled result shows an "error" toast.
     */
    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
                // The album picker returns a list of images, and only the first path is used. A
                // null path counts as 0 MB and passes the check.
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                imgpath = images.get(0).path;
                float bytes = imgpath != null ? new File(imgpath).length() / 1024.0f / 1024.0f : 0;
                // Size is in megabytes, so with a limit of "5" a 4,194,304-byte file (4.0) is
                // accepted and labeled, while a 6,291,456-byte file (6.0) is refused. A refusal
                // clears every pending attachment, including any link or place chosen earlier, not
                // just the image.
                if (bytes <= Integer.parseInt(uploadlmt)) {
                    uploadpath.setText(imgpath);
                    canupload = true;
                } else {
                    canupload = false;
                    imgpath = "";
                    videopath = "";
                    audiopath = "";
                    youtubeurl = "";
                    postData = "";
                    Toast.makeText(this, "This File size is Exceed the Limit", Toast.LENGTH_SHORT).show();
                }


            } else if (requestCode == CAMERA) {
                imgpath = mCurrentPhotoPath;
                if (imgpath != null) {
                    float bytes = new File(imgpath).length() / 1024.0f / 1024.0f;
                    if (bytes <= Integer.parseInt(uploadlmt)) {
                        uploadpath.setText(imgpath+".....");
                        canupload = true;
                    } else {
                        canupload = false;
                        imgpath = "";
                        videopath = "";
                        audiopath = "";
                        youtubeurl = "";
                        postData = "";
                        Toast.makeText(this, "This File size is Exceed the Limit", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == Picker.PICK_AUDIO && resultCode == RESULT_OK) {
                // result of the audio picker
                if (audioPicker == null) {
                    audioPicker = getAudioPicker();
                }
                audioPicker.submit(data);
            } else if (resultCode == RESULT_OK) {
                // result of the video picker
                if (requestCode == Picker.PICK_VIDEO_DEVICE) {
                    // As with audio, the video picker is rebuilt with this activity as callback if
                    // it was lost while the picker was open.
                    if (videoPicker == null) {
                        videoPicker = new VideoPicker(this);
                        videoPicker.setVideoPickerCallback(this);
                    }
                    videoPicker.submit(data);
                }
            } else if (requestCode == RECORD_REOUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
                filePath = getPath(data.getData());
            } else {
                Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Only the camera request is handled. If any permission in the result was refused, nothing
     * happens; when all were granted, the capture is restarted. An empty result array, which
     * Android can send when the request is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            try {
                takePhotoFromCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the bitmap into the device's MediaStore image collection and returns its content URI,
     * or null when insertImage fails. onVideosChosen passes this URI to getPath to get the
     * thumbnail's file path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }


    /**
     * Saves the bitmap as a JPEG in the app's image directory and returns its path
     */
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
            // The file is named after the current time in milliseconds, so two saves in the same
            // millisecond would share a name.
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // The media scan is requested before the stream is closed; the scanner works
            // asynchronously.
            MediaScannerConnection.scanFile(getApplicationContext(),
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

    /**
     * Builds and sends one multipart post from the pending fields and shows a non-cancelable
     * progress dialog. The path argument is not read; the image, video, audio and thumbnail come
     * from the fields. Success clears the composer and refetches page 0. A failure only shows the
     * error message and keeps every pending attachment, so pressing the button again resends the
     * same post.
     */
    private void imageUpload(String path) {
        String mypriv;
        // privacy must already hold a label by the time upload runs; "people i follow" becomes "1"
        // and every other label becomes an empty string.
        if (privacy.equals("people i follow")) {
            mypriv = "1";
        } else {
            mypriv = "";
        }
        String mymap;
        // A null place becomes an empty string, so the map parameter is never sent as null.
        if (postData == null) {
            mymap = "";
        } else {
            mymap = postData;
        }
        // Nothing at all to send, meaning no file, link, text or place, shows a toast and no
        // request is made.
        if (imgpath.equals("") && videopath.equals("") && audiopath.equals("") && youtubeurl.equals("") && edtpost.getText().toString().isEmpty() && mymap.equals("")) {
            Toast.makeText(getApplicationContext(), "Did not select any file to upload", Toast.LENGTH_SHORT).show();

        } else {
            LayoutInflater inflaterD = LayoutInflater.from(Profilepostsyou.this);
            View view = inflaterD.inflate(R.layout.alertpostlayout, null);
            final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(Profilepostsyou.this).create();

            // On a reply, the dialog closes and every pending field and the text box are cleared
            // before parsing, so even a reply that is not JSON resets the composer. Only a parsed
            // reply triggers postfetching and shows the server's "response" message.
            SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, BASE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    alertD.dismiss();
                    edtpost.setText("");
                    uploadpath.setText("");
                    imgpath = "";
                    videopath = "";
                    audiopath ="";
                    youtubeurl ="";
                    postData ="";
                    thumbfilePath="";
                    try {
                        JSONObject jObject = new JSONObject(response);
                        String aJsonString = jObject.getString("response");
                        postfetching();
                        Toast.makeText(getApplicationContext(), aJsonString, Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    alertD.dismiss();
                    Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

            String youtubetext = edtpost.getText().toString();
            Pattern pWithoutHttp = Pattern.compile(URL_REGEX);
            Pattern pWithHttp = Pattern.compile(URL_REGEXW);
            Matcher mWithHttp = pWithoutHttp.matcher(youtubetext);
            Matcher mWithoutHttp = pWithHttp.matcher(youtubetext);
            if (mWithoutHttp.find() && mWithoutHttp.group(1) != null) {
                smr.addStringParam("text", "https://" + edtpost.getText().toString());
            } else if (mWithHttp.find()) {
                smr.addStringParam("text", edtpost.getText().toString());
            } else {
                smr.addStringParam("text", edtpost.getText().toString());
            }

            smr.addStringParam("youtube", youtubeurl);
            smr.addStringParam("token", token);
            smr.addStringParam("to", pageid);
            smr.addStringParam("map", mymap);

            smr.addStringParam("privacy", mypriv);

            // Each non-empty attachment becomes its own file part, so one post can carry an image,
            // a video and an audio file together. The form field names are what the server reads.
            if (imgpath != null && !imgpath.equals("")) {
                smr.addFile("image", imgpath);
            } else {
                Log.e("novalue", "novalue");
            }
            if (videopath != null && !videopath.equals("")) {
                smr.addFile("video", videopath);
            } else {
                Log.e("novalue", "novalue");
            }

            if (audiopath != null && !audiopath.equals("")) {
                smr.addFile("audio", audiopath);
            } else {
                Log.e("novalue", "novalue");
            }


            if (thumbfilePath!=null && !thumbfilePath.equals("")) {
                smr.addFile("video_thumb", thumbfilePath);
            }

            // Sent through the application's queue directly, not through the requestQueue field,
            // so it does not depend on postfetching having run.
            MyApplication.getInstance().addToRequestQueue(smr);


            // Cancelling drops the request and clears the label, but the pending path fields stay
            // set, so the next upload tap sends the same attachments.
            TextView cancel = (TextView)view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smr.cancel();
                    uploadpath.setText("");
                    alertD.dismiss();
                }
            });
            // The dialog cannot be dismissed with back or an outside tap; it closes only through
            // the cancel link or when the request succeeds or fails.
            alertD.setCancelable(false);
            alertD.setView(view);
            alertD.show();

        }

    }


    /**
     * Only the first chosen video is used. If it is within the limit, a mini thumbnail is made,
     * saved through MediaStore with getImageUri, and resolved back to a file path with getPath for
     * upload. If no thumbnail can be made or saved, thumbfilePath stays empty and no thumbnail
     * part is sent. Over the limit, every pending attachment is cleared.
     */
    @Override
    public void onVideosChosen(List<ChosenVideo> list) {
        videopath = list.get(0).getOriginalPath();
        float bytes = new File(videopath).length() / 1024.0f / 1024.0f;

        if (bytes <= Integer.parseInt(uploadlmt)) {
            uploadpath.setText(list.get(0).getOriginalPath());
            canupload = true;
            Bitmap bMap = ThumbnailUtils.createVideoThumbnail(videopath, MediaStore.Video.Thumbnails.MINI_KIND);
            thumbfilePath = "";
            if (bMap != null) {
                Uri thumbUri = getImageUri(getApplicationContext(), bMap);
                if (thumbUri != null) {
                    thumbfilePath = getPath(thumbUri);
                }
            }
        } else {
            canupload = false;
            imgpath = "";
            videopath = "";
            audiopath = "";
            youtubeurl = "";
            postData = "";
            Toast.makeText(this, "This File size is Exceed the Limit", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the pickers when picking fails; the library's message is shown as a long toast.
     */
    @Override
    public void onError(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }


    /**
     * Keeps the first chosen audio file if its size in megabytes is within the limit. For example,
     * with a limit of "3", a 2,097,152-byte file (2.0) is accepted, while a larger one clears
     * every pending attachment.
     */
    @Override
    public void onAudiosChosen(List<ChosenAudio> list) {

        audiopath = list.get(0).getOriginalPath();
        float bytes = new File(audiopath).length() / 1024.0f / 1024.0f;
        if (bytes <= Integer.parseInt(uploadlmt)) {
            uploadpath.setText(list.get(0).getOriginalPath());
            canupload = true;
        } else {
            canupload = false;
            imgpath = "";
            videopath = "";
            audiopath = "";
            youtubeurl = "";
            postData = "";
            Toast.makeText(this, "This File size is Exceed the Limit", Toast.LENGTH_SHORT).show();
        }

    }


    private void initView() {
    }

    /**
     * Returns true when fine location is already granted. Otherwise it asks for it under
     * REQUEST_CODE and returns false; both rationale branches make the same request. The grant
     * arrives asynchronously, so the caller does not get a location from this call.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                ActivityCompat.requestPermissions(Profilepostsyou.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(Profilepostsyou.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE);

            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Offers a shortcut to the system location settings. Both buttons close the dialog, and the
     * settings screen is started before the dialog is cancelled.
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
     * Draws each post row from NewModelList and attaches every per-row action: reacting, sharing,
     * commenting, deleting, editing and playing audio or video. It uses the raw ArrayAdapter type
     * and keeps the list reference passed in, the same one the activity appends to, so counts and
     * positions follow that shared list.
     */
    public class NewAdapter extends ArrayAdapter {

        private final LayoutInflater inflater;
        private List<NewModel> newModelsList;
        private int resource;


        /**
         * The list is kept as given, not copied, which is why the activity's appends show up after
         * notifyDataSetChanged.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);

            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = inflater.inflate(resource, null);
            }
            TextView pickaudio = (TextView) v.findViewById(R.id.pickaudio);
            LinearLayout peopleliked = (LinearLayout) v.findViewById(R.id.peopleliked);
            final ImageView fulscreen = (ImageView) v.findViewById(R.id.fulscreen);
            playerView = (SimpleExoPlayerView) v.findViewById(R.id.video_view);
            playerVieww = (SimpleExoPlayerView) v.findViewById(R.id.audio_view);
            ImageView imgdelete = (ImageView) v.findViewById(R.id.imgdelete);
            ImageView imageedit = (ImageView) v.findViewById(R.id.imageedit);
            ImageView imageforward = (ImageView) v.findViewById(R.id.imageView22);

            ImageView propic = (ImageView) v.findViewById(R.id.profile_image);

            TextView tvgrpnname = (TextView) v.findViewById(R.id.tvgrpnname);
            TextView tvname = (TextView) v.findViewById(R.id.tvname);
            TextView tvtext = (TextView) v.findViewById(R.id.tvtext);
            TextView tvreadmore = (TextView) v.findViewById(R.id.tvreadmore);
            TextView textViewpost = (TextView) v.findViewById(R.id.textViewpost);
            TextView tvtime = (TextView) v.findViewById(R.id.tvtime);
            final TextView tvlike = (TextView) v.findViewById(R.id.tvlike);
            TextView tvcmnt = (TextView) v.findViewById(R.id.tvcmnt);
            TextView tvshare = (TextView) v.findViewById(R.id.tvshare);
            ImageView imageViewlike = (ImageView) v.findViewById(R.id.imageViewlike);
            ImageView imageViewcmt = (ImageView) v.findViewById(R.id.imageViewcmt);
            ImageView imageViewshare = (ImageView) v.findViewById(R.id.imageViewshare);
            ImageView imgpost = (ImageView) v.findViewById(R.id.imageViewpost);
            WebView webView = (WebView) v.findViewById(R.id.Videopost);
            final ImageView imglikeing = (ImageView) v.findViewById(R.id.imageViewlike);
            ImageView reaction0 = (ImageView) v.findViewById(R.id.reaction0);
            ImageView reaction1 = (ImageView) v.findViewById(R.id.reaction1);
            ImageView reaction2 = (ImageView) v.findViewById(R.id.reaction2);
            ImageView reaction3 = (ImageView) v.findViewById(R.id.reaction3);
            ImageView reaction4 = (ImageView) v.findViewById(R.id.reaction4);
            ImageView reaction5 = (ImageView) v.findViewById(R.id.reaction5);
            TextView reacted = (TextView) v.findViewById(R.id.textView27);
            ImageView vidplay = (ImageView) v.findViewById(R.id.video_viewplay);
            ImageView varified = (ImageView) v.findViewById(R.id.varified);
            final LinearLayout layout_music = (LinearLayout) v.findViewById(R.id.layout_music);
            RelativeLayout R33 = (RelativeLayout) v.findViewById(R.id.R33);
            final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            tvgrpnname.setVisibility(View.GONE);
            imageforward.setVisibility(View.GONE);
            vidplay.setVisibility(View.GONE);
            imgdelete.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.deletee, 100, 100));
            imageedit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.penciledit, 100, 100));
            imageViewlike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
            imageViewcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.comment, 100, 100));
            imageforward.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.doublearrow, 100, 100));
            // shared "1" means the viewer has shared this post, so the icon turns blue; the share
            // count label is also set just below for every row.
            String shares = newModelsList.get(position).getShared();
            if (shares.equals("1")) {
                imageViewshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.blueshare, 100, 100));
                tvshare.setText(newModelsList.get(position).getShares());
            } else {
                imageViewshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.share, 100, 100));
            }
            // Video rows use a thumbnail and a play overlay instead of this player view, so it is
            // hidden for every row.
            playerView.setVisibility(View.GONE);
            String verified = newModelsList.get(position).getVerified();

            // Same badge codes as the header: "1" tick, "2" star, "3" angel, anything else hides
            // the badge.
            if (verified.equals("1")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.tickmark, 100, 100));
            } else if (verified.equals("2")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.staricon, 100, 100));
            } else if (verified.equals("3")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.angelicon, 100, 100));
            } else {
                varified.setVisibility(View.GONE);
            }

            tvlike.setText(newModelsList.get(position).getAll());
            tvcmnt.setText(newModelsList.get(position).getComments());
            tvshare.setText(newModelsList.get(position).getShares());

            layout_music.setVisibility(View.VISIBLE);

            // An avatar of null, "NULL" or an empty string produces a URL with nothing useful
            // after the base address, so all three show the placeholder instead of a network load.
            String URL = "http://m.appsite.example/" + newModelsList.get(position).getAvatar();

            if (URL.equals("http://m.appsite.example/null")) {
                propic.setImageResource(R.drawable.dummyprofilepic);
            } else if (URL.equals("http://m.appsite.example/NULL")) {
                propic.setImageResource(R.drawable.dummyprofilepic);
            } else if (URL.equals("http://m.appsite.example/")) {
                propic.setImageResource(R.drawable.dummyprofilepic);
            } else {
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(URL, propic);
            }
            MediaController mediacontoller = new MediaController(getContext());
            MediaController medcon = new MediaController(getContext());

            tvname.setText(newModelsList.get(position).getPostedby());
            tvtime.setText(newModelsList.get(position).getPosted());


            // Every optional content view is reset to hidden first; the branch chosen below turns
            // on only the views its post type needs.
            tvtext.setVisibility(View.GONE);
            imgpost.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            tvreadmore.setVisibility(View.GONE);
            textViewpost.setVisibility(View.GONE);
            fulscreen.setVisibility(View.GONE);
            String url = "http://m.appsite.example/" + newModelsList.get(position).getMusic();
            String medias = newModelsList.get(position).getMedia();
            String youtubevideoid = newModelsList.get(position).getYoutube_id();
            String posttitle = newModelsList.get(position).getPostitle();
            String googlemap = newModelsList.get(position).getGooglemap();
            String activitytext = newModelsList.get(position).getActivitytext();
            String video2 = newModelsList.get(position).getVideo();
            // The lengths and empty checks below decide which layout branch runs. Each branch
            // depends on the ones before it having failed, so the order of the branches is part of
            // the logic.
            int mediaLength = medias.length();
            int titleLength = posttitle.length();
            int youtubeLength = youtubevideoid.length();
            int mapLength = googlemap.length();
            int activityLength = activitytext.length();

            int videoLength = video2.length();

            propic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String propic = newModelsList.get(position).getAvatar();

                    Intent intent = new Intent(getContext(), ImageFullScreenpost.class);
                    intent.putExtra("post", propic);
                    startActivity(intent);
                }
            });

            peopleliked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String post = newModelsList.get(position).getPostid();

                    Intent intent = new Intent(Profilepostsyou.this, Likedpersons.class);
                    intent.putExtra("postid", post);
                    startActivity(intent);
                }
            });



            imgpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String propic = newModelsList.get(position).getMedia();

                    Intent intent = new Intent(getContext(), ImageFullScreenView.class);
                    intent.putExtra("propic", propic);
                    startActivity(intent);
                }
            });
            ProgressBar progress = (ProgressBar) v.findViewById(R.id.progressBar);
            progress.setVisibility(View.GONE);
            progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), PorterDuff.Mode.SRC_ATOP);
            // A post with no map, video, text, image, YouTube id, activity text or music shows a
            // single space and hides the music row.
            if (mapLength == 0 && videoLength == 0 && titleLength == 0 && mediaLength == 0 && youtubeLength == 0 && activityLength == 0 && newModelsList.get(position).getMusic().equals("")) {
                textViewpost.setText(" ");
                layout_music.setVisibility(View.GONE);
            } else if (youtubeLength != 0 && titleLength == 0 && activityLength == 0 && newModelsList.get(position).getMusic().equals("")) {

                layout_music.setVisibility(View.GONE);

                final String videopostid = newModelsList.get(position).getYoutube_id();
                imgpost.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);

                vidplay.setVisibility(View.VISIBLE);
                String url1 = "https://img.youtube.com/vi/" + videopostid + "/0.jpg";
                // Skips loading when the id would be empty, which would leave nothing between the
                // two slashes.
                if (!url1.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, imgpost);
                }

                vidplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                vidplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videopostid);
                        startActivity(intent);
                    }
                });

            } else if (titleLength != 0 && youtubeLength != 0 && newModelsList.get(position).getMusic().equals("")) {
                fulscreen.setVisibility(View.VISIBLE);

                tvtext.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);

                final String videopostid = newModelsList.get(position).getYoutube_id();
                tvtext.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvtext, Linkify.ALL);
                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                imgpost.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);

                vidplay.setVisibility(View.VISIBLE);
                String url1 = "https://img.youtube.com/vi/" + videopostid + "/0.jpg";
                if (!url1.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, imgpost);
                }

                vidplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                vidplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videopostid);
                        startActivity(intent);
                    }
                });

            } else if (activityLength != 0 && youtubeLength != 0 && newModelsList.get(position).getMusic().equals("")) {
                fulscreen.setVisibility(View.GONE);
                tvtext.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.VISIBLE);

                final String videopostid = newModelsList.get(position).getYoutube_id();
                tvtext.setText(newModelsList.get(position).getActivitytext());
                Linkify.addLinks(tvtext, Linkify.ALL);
                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                imgpost.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);

                vidplay.setVisibility(View.VISIBLE);
                String url1 = "https://img.youtube.com/vi/" + videopostid + "/0.jpg";
                if (!url1.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, imgpost);
                }

                vidplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                vidplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videopostid);
                        startActivity(intent);
                    }
                });

            } else if (titleLength != 0 && !video2.equals("") && newModelsList.get(position).getMusic().equals("")) {
                textViewpost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                textViewpost.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(textViewpost, Linkify.ALL);
                textViewpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                imgpost.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);

                vidplay.setVisibility(View.VISIBLE);
                vidplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon, 100, 100));
                final String LINK = "http://m.appsite.example/" + newModelsList.get(position).getVideo();
                String videothumb = "http://m.appsite.example/" + newModelsList.get(position).getVideothumb();
                if (newModelsList.get(position).getVideothumb().equals("NULL")) {
                    imgpost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));
                } else if (newModelsList.get(position).getVideothumb().equals("null")) {
                    imgpost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));
                } else {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(videothumb, imgpost);
                }

                vidplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VideoViewplay.class);
                        intent.putExtra("LINK", LINK);
                        startActivity(intent);
                    }
                });

            } else if (titleLength == 0 && !video2.equals("") && newModelsList.get(position).getMusic().equals("")) {
                layout_music.setVisibility(View.GONE);


                imgpost.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);

                vidplay.setVisibility(View.VISIBLE);
                vidplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon, 100, 100));
                final String LINK = "http://m.appsite.example/" + newModelsList.get(position).getVideo();
                String videothumb = "http://m.appsite.example/" + newModelsList.get(position).getVideothumb();
                if (newModelsList.get(position).getVideothumb().equals("NULL")) {
                    imgpost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));
                } else if (newModelsList.get(position).getVideothumb().equals("null")) {
                    imgpost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));
                } else {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(videothumb, imgpost);
                }

                vidplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VideoViewplay.class);
                        intent.putExtra("LINK", LINK);
                        startActivity(intent);
                    }
                });

            } else if (!googlemap.equals("") && (!medias.equals("")) && (titleLength == 0) && newModelsList.get(position).getMusic().equals("")) {
                textViewpost.setVisibility(View.GONE);
                tvtext.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                tvtext.setText(newModelsList.get(position).getGooglemap());
                imgpost.setVisibility(View.VISIBLE);
                String URLImage = "http://m.appsite.example/" + newModelsList.get(position).getMedia();
                Picasso.with(getContext()).load(URLImage).into(imgpost);

            } else if (!googlemap.equals("") && titleLength != 0 && newModelsList.get(position).getMusic().equals("")) {
                imgpost.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);
                textViewpost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                tvtext.setText(newModelsList.get(position).getGooglemap());
                textViewpost.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(textViewpost, Linkify.ALL);
                textViewpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                imageLoader = ImageLoader.getInstance();
                String URLImage = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_MAPS_API_KEY";
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(URLImage, imgpost);
            } else if ((mapLength != 0) && mediaLength == 0 && titleLength == 0 && newModelsList.get(position).getMusic().equals("")) {
                imgpost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                tvtext.setVisibility(View.VISIBLE);
                tvtext.setText(newModelsList.get(position).getGooglemap());
                String URLImage = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_MAPS_API_KEY";
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(URLImage, imgpost);


            } else if (titleLength == 0 && mediaLength != 0 && !medias.equals("") && newModelsList.get(position).getMusic().equals("")) {

                imgpost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                String URLImage = "http://m.appsite.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(URLImage, imgpost);

            } else if (!medias.equals("") && titleLength == 0 && newModelsList.get(position).getMusic().equals("")) {

                imgpost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                String URLImage = "http://m.appsite.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(URLImage, imgpost);

            } else if ((titleLength != 0 && mediaLength != 0 && !medias.equals("")) && newModelsList.get(position).getMusic().equals("")) {
                if (titleLength >= 100) {
                    tvreadmore.setVisibility(View.VISIBLE);
                }
                imgpost.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                tvtext.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvtext, Linkify.ALL);
                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                String URLImage = "http://m.appsite.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(URLImage, imgpost);
                tvreadmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = newModelsList.get(position).getPostedby();
                        String proimg = newModelsList.get(position).getAvatar();
                        String time = newModelsList.get(position).getPosted();
                        String post = newModelsList.get(position).getMedia();
                        String text = newModelsList.get(position).getPostitle();
                        String like = newModelsList.get(position).getAll();
                        String comment = newModelsList.get(position).getComments();
                        String share = newModelsList.get(position).getShares();
                        String postid = newModelsList.get(position).getPostid();

                        Intent intent = new Intent(getContext(), ReadmoreImage.class);
                        intent.putExtra("name", name);
                        intent.putExtra("proimge", proimg);
                        intent.putExtra("post", post);
                        intent.putExtra("time", time);
                        intent.putExtra("text", text);
                        intent.putExtra("like", like);
                        intent.putExtra("comment", comment);
                        intent.putExtra("share", share);
                        intent.putExtra("postid", postid);
                        intent.putExtra("token", token);
                        startActivity(intent);
                    }
                });
            } else if ((activityLength != 0 && mediaLength != 0 && !medias.equals("")) && newModelsList.get(position).getMusic().equals("")) {
                layout_music.setVisibility(View.GONE);
                imgpost.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);
                Linkify.addLinks(tvtext, Linkify.ALL);
                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                tvtext.setText(newModelsList.get(position).getActivitytext());
                Linkify.addLinks(tvtext, Linkify.ALL);
                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                String URLImage = "http://m.appsite.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(URLImage, imgpost);
            } else if ((titleLength != 0 && medias.equals("") && video2.equals("")) && newModelsList.get(position).getMusic().equals("")) {
                layout_music.setVisibility(View.GONE);
                textViewpost.setVisibility(View.VISIBLE);
                textViewpost.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(textViewpost, Linkify.ALL);
                textViewpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

            } else if (!newModelsList.get(position).getMusic().equals("") && newModelsList.get(position).getMedia().equals("") && newModelsList.get(position).getPostitle().equals("")) {
                String URL1 = "http://m.appsite.example/" + newModelsList.get(position).getMusic();
                final Uri audioUri = Uri.parse(URL1);
                pickaudio.setText(audioUri.getLastPathSegment());
                pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Each tap builds a new dialog and a new player. The previous player is
                        // released first because the activity holds only one, and the row's
                        // progress bar is shown while the player is buffering.
                        final Dialog Adialog = new Dialog(Profilepostsyou.this);
                        Adialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView audioVieww = (SimpleExoPlayerView) Adialog.findViewById(R.id.audio_view);
                        ImageView cancelaudio = (ImageView) Adialog.findViewById(R.id.cancelaudio);
                        if (player != null) {
                            player.release();
                        }
                        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());
                        audioVieww.setPlayer(player);
                        audioVieww.setUseController(true);
                        audioVieww.requestFocus();
                        MediaSource audioSource = buildMediaSource(audioUri);
                        // Prepare the player with the source.
                        player.prepare(audioSource, true, false);

                        player.addListener(new ExoPlayer.EventListener() {
                            @Override
                            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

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

                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                if (playbackState == player.STATE_BUFFERING) {
                                    progressBar.setVisibility(View.VISIBLE);

                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);

                                }
                            }

                            @Override
                            public void onTimelineChanged(Timeline timeline, Object manifest) {

                            }
                        });
                        // The dialog cannot be cancelled by back or an outside tap, so this icon
                        // is the way out. Closing stops playback but leaves the player for the
                        // next tap or onStop to release.
                        cancelaudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Adialog.dismiss();
                                if (player != null) {
                                    player.stop();
                                }
                            }
                        });

                        Adialog.setCancelable(false);
                        Adialog.show();
                    }
                });

            } else if (!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getMedia().equals("")) {
                imgpost.setVisibility(View.VISIBLE);
                String URLImage = "http://m.appsite.example/" + newModelsList.get(position).getMedia();
                Picasso.with(getContext()).load(URLImage).into(imgpost);
                final String URL1 = "http://m.appsite.example/" + newModelsList.get(position).getMusic();
                final Uri audioUri = Uri.parse(URL1);
                pickaudio.setText(audioUri.getLastPathSegment());
                pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final Dialog Adialog = new Dialog(Profilepostsyou.this);
                        Adialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView audioVieww = (SimpleExoPlayerView) Adialog.findViewById(R.id.audio_view);
                        ImageView cancelaudio = (ImageView) Adialog.findViewById(R.id.cancelaudio);
                        if (player != null) {
                            player.release();
                        }
                        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());
                        audioVieww.setPlayer(player);
                        audioVieww.setUseController(true);
                        audioVieww.requestFocus();
                        MediaSource audioSource = buildMediaSource(audioUri);
                        // Prepare the player with the source.
                        player.prepare(audioSource, true, false);

                        player.addListener(new ExoPlayer.EventListener() {
                            @Override
                            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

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

                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                if (playbackState == player.STATE_BUFFERING) {
                                    progressBar.setVisibility(View.VISIBLE);

                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);

                                }
                            }

                            @Override
                            public void onTimelineChanged(Timeline timeline, Object manifest) {

                            }
                        });
                        cancelaudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Adialog.dismiss();
                                if (player != null) {
                                    player.stop();
                                }
                            }
                        });

                        Adialog.setCancelable(false);
                        Adialog.show();
                    }
                });
            } else if (!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getPostitle().equals("")) {
                tvtext.setVisibility(View.VISIBLE);
                tvtext.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvtext, Linkify.ALL);
                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                final String URL1 = "http://m.appsite.example/" + newModelsList.get(position).getMusic();
                final Uri audioUri = Uri.parse(URL1);
                pickaudio.setText(audioUri.getLastPathSegment());
                pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final Dialog Adialog = new Dialog(Profilepostsyou.this);
                        Adialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView audioVieww = (SimpleExoPlayerView) Adialog.findViewById(R.id.audio_view);
                        ImageView cancelaudio = (ImageView) Adialog.findViewById(R.id.cancelaudio);
                        if (player != null) {
                            player.release();
                        }
                        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());
                        audioVieww.setPlayer(player);
                        audioVieww.setUseController(true);
                        audioVieww.requestFocus();
                        MediaSource audioSource = buildMediaSource(audioUri);
                        // Prepare the player with the source.
                        player.prepare(audioSource, true, false);

                        player.addListener(new ExoPlayer.EventListener() {
                            @Override
                            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                            }

                            @Override
                            public void onLoadingChanged(boolean isLoading) {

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

                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                if (playbackState == player.STATE_BUFFERING) {
                                    progressBar.setVisibility(View.VISIBLE);

                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);

                                }
                            }

                            @Override
                            public void onTimelineChanged(Timeline timeline, Object manifest) {

                            }
                        });
                        cancelaudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Adialog.dismiss();
                                if (player != null) {
                                    player.stop();
                                }
                            }
                        });

                        Adialog.setCancelable(false);
                        Adialog.show();
                    }
                });

            }


            // Reaction values are compared as strings from the server, so "0" means none. A value
            // such as "00" would count as non-zero here.
            String like = newModelsList.get(position).getIslike();
            String myall = newModelsList.get(position).getAll();
            String mylove = newModelsList.get(position).getLove();
            String mylie = newModelsList.get(position).getLike();
            String mywow = newModelsList.get(position).getWow();
            String myhaha = newModelsList.get(position).getHaha();
            String myangry = newModelsList.get(position).getAngry();
            String mysad = newModelsList.get(position).getSad();
            // "0" hides the reacted line, "1" uses the singular wording, and any other string uses
            // the plural, so "12" reads "12 people Reacted this post".
            if (myall.equals("0")) {
                peopleliked.setVisibility(View.GONE);
            } else if (myall.equals("1")) {
                peopleliked.setVisibility(View.VISIBLE);
                reacted.setText(" " + myall + " person Reacted this post");
            } else {
                peopleliked.setVisibility(View.VISIBLE);
                reacted.setText(" " + myall + " people Reacted this post");
            }

            // The viewer's own reaction picks the icon on the main like button; an unknown or
            // empty value shows the grey default.
            if (like.equals("like")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
            } else if (like.equals("love")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
            } else if (like.equals("haha")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
            } else if (like.equals("wow")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
            } else if (like.equals("angry")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
            } else if (like.equals("sad")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
            } else {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
            }

            // Each reaction type with a non-zero count shows its small icon; the slots are fixed,
            // with sad in slot 0 and like, love, wow, haha and angry in slots 1 to 5.
            if (!mylie.equals("0")) {
                reaction1.setVisibility(View.VISIBLE);
                reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
            } else {
                reaction1.setVisibility(View.GONE);
            }
            if (!mylove.equals("0")) {
                reaction2.setVisibility(View.VISIBLE);
                reaction2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
            } else {
                reaction2.setVisibility(View.GONE);

            }
            if (!mywow.equals("0")) {
                reaction3.setVisibility(View.VISIBLE);
                reaction3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
            } else {
                reaction3.setVisibility(View.GONE);

            }
            if (!myhaha.equals("0")) {
                reaction4.setVisibility(View.VISIBLE);
                reaction4.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
            } else {
                reaction4.setVisibility(View.GONE);
            }

            if (!myangry.equals("0")) {
                reaction5.setVisibility(View.VISIBLE);
                reaction5.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
            } else {
                reaction5.setVisibility(View.GONE);
            }

            if (!mysad.equals("0")) {
                reaction0.setVisibility(View.VISIBLE);
                reaction0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
            } else {
                reaction0.setVisibility(View.GONE);
            }


            // A single tap sends a "like" to the one-tap reaction endpoint. Status code "200"
            // turns the icon to like, and any other code greys it. The count label takes the
            // server's count only when the post's stored total parses as an integer; for example
            // "4" lets the label update, while a non-numeric total leaves it unchanged.
            imglikeing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final String _id = newModelsList.get(position).getPostid();
                    StringRequest message = new StringRequest(Request.Method.POST, onecliklikeurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject responsejson = null;
                            try {
                                responsejson = new JSONObject(response);
                                JSONObject status = responsejson.getJSONObject("status");
                                String s = status.getString("code");

                                if (s.equals("200")) {
                                    JSONObject status2 = responsejson.getJSONObject("react_count");
                                    String count = status2.getString("count");
                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                    String checking = newModelsList.get(position).getAll();

                                    try {
                                        int checkin = Integer.parseInt(checking);
                                        tvlike.setText(count);
                                    } catch (NumberFormatException ex) {

                                    }
                                } else {
                                    JSONObject status2 = responsejson.getJSONObject("react_count");
                                    String count = status2.getString("count");
                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                    String checking = newModelsList.get(position).getAll();

                                    try {
                                        int checkin = Integer.parseInt(checking);
                                        tvlike.setText(count);
                                    } catch (NumberFormatException ex) {

                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(final VolleyError error) {
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<>();
                            map.put("postid", _id);
                            map.put("reaction", "like");
                            map.put("token", token);
                            return map;
                        }
                    };
                    requestQueue.add(message);
                }
            });


            // Sets the shared queue field on each row bind, so the row listeners below always add
            // to the application queue.
            requestQueue = MyApplication.getInstance().getRequestQueue();
            // A long press opens a reaction strip under the like button. Each of the six icons
            // posts its own reaction name to the liking endpoint and closes the strip at once,
            // before the reply arrives. The reply then sets the main icon and count the same way a
            // single tap does.
            imageViewlike.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final String _id = newModelsList.get(position).getPostid();

                    final View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.reactions, null);
                    final PopupWindow alertD = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    ImageView imglike = (ImageView) view1.findViewById(R.id.imglike);
                    ImageView imglove = (ImageView) view1.findViewById(R.id.imglove);
                    ImageView imghaha = (ImageView) view1.findViewById(R.id.imghaha);
                    ImageView imgwow = (ImageView) view1.findViewById(R.id.imgwow);
                    ImageView imgangry = (ImageView) view1.findViewById(R.id.imgangry);
                    ImageView imgsad = (ImageView) view1.findViewById(R.id.imgsad);


                    imglike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                    imglove.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                    imghaha.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                    imgwow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                    imgangry.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                    imgsad.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));


                    // Like: sends "like"; status "200" shows the like icon, and any other code
                    // shows grey.
                    imglike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            StringRequest message = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject responsejson = null;
                                    try {
                                        responsejson = new JSONObject(response);
                                        JSONObject status = responsejson.getJSONObject("status");
                                        String s = status.getString("code");

                                        if (s.equals("200")) {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                            String checking = newModelsList.get(position).getAll();

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex ) {

                                            }
                                        } else {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            String checking = newModelsList.get(position).getAll();
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("postid", _id);
                                    map.put("reaction", "like");
                                    map.put("token", token);
                                    return map;
                                }
                            };
                            requestQueue.add(message);
                            alertD.dismiss();

                        }
                    });

                    // Love: sends "love"; status "200" shows the heart icon, and any other code
                    // shows grey.
                    imglove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            StringRequest message = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject responsejson = null;
                                    try {
                                        responsejson = new JSONObject(response);
                                        JSONObject status = responsejson.getJSONObject("status");
                                        String s = status.getString("code");

                                        if (s.equals("200")) {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                                            String checking = newModelsList.get(position).getAll();

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        } else {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            String checking = newModelsList.get(position).getAll();
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("postid", _id);
                                    map.put("reaction", "love");
                                    map.put("token", token);
                                    return map;
                                }
                            };
                            requestQueue.add(message);
                            alertD.dismiss();

                        }
                    });

                    // Haha: sends "haha"; status "200" shows the laughing icon, and any other code
                    // shows grey.
                    imghaha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            StringRequest message = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject responsejson = null;
                                    try {
                                        responsejson = new JSONObject(response);
                                        JSONObject status = responsejson.getJSONObject("status");
                                        String s = status.getString("code");

                                        if (s.equals("200")) {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            String checking = newModelsList.get(position).getAll();
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);

                                            } catch (NumberFormatException ex) {

                                            }
                                        } else {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            String checking = newModelsList.get(position).getAll();
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("postid", _id);
                                    map.put("reaction", "haha");
                                    map.put("token", token);
                                    return map;
                                }
                            };
                            requestQueue.add(message);
                            alertD.dismiss();

                        }
                    });


                    // Wow: sends "wow"; status "200" shows the wow icon, and any other code shows
                    // grey.
                    imgwow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            StringRequest message = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject responsejson = null;
                                    try {
                                        responsejson = new JSONObject(response);
                                        JSONObject status = responsejson.getJSONObject("status");
                                        String s = status.getString("code");

                                        if (s.equals("200")) {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                                            String checking = newModelsList.get(position).getAll();

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        } else {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            String checking = newModelsList.get(position).getAll();

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("postid", _id);
                                    map.put("reaction", "wow");
                                    map.put("token", token);
                                    return map;
                                }
                            };
                            requestQueue.add(message);
                            alertD.dismiss();

                        }
                    });


                    // Angry: sends "angry"; status "200" shows the angry icon, and any other code
                    // shows grey.
                    imgangry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            StringRequest message = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject responsejson = null;
                                    try {
                                        responsejson = new JSONObject(response);
                                        JSONObject status = responsejson.getJSONObject("status");
                                        String s = status.getString("code");

                                        if (s.equals("200")) {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            String checking = newModelsList.get(position).getAll();
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        } else {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            String checking = newModelsList.get(position).getAll();

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("postid", _id);
                                    map.put("reaction", "angry");
                                    map.put("token", token);
                                    return map;
                                }
                            };
                            requestQueue.add(message);
                            alertD.dismiss();

                        }
                    });

                    // Sad: sends "sad"; status "200" shows the sad icon, and any other code shows
                    // grey.
                    imgsad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest message = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject responsejson = null;
                                    try {
                                        responsejson = new JSONObject(response);
                                        JSONObject status = responsejson.getJSONObject("status");
                                        String s = status.getString("code");

                                        if (s.equals("200")) {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                                            String checking = newModelsList.get(position).getAll();

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        } else {
                                            JSONObject status2 = responsejson.getJSONObject("react_count");
                                            String count = status2.getString("count");
                                            imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            String checking = newModelsList.get(position).getAll();

                                            try {
                                                int checkin = Integer.parseInt(checking);
                                                tvlike.setText(count);
                                            } catch (NumberFormatException ex) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("postid", _id);
                                    map.put("reaction", "sad");
                                    map.put("token", token);
                                    return map;
                                }
                            };
                            requestQueue.add(message);
                            alertD.dismiss();

                        }
                    });

                    // Allows touches outside this popup to dismiss it.
                    alertD.setOutsideTouchable(true);
                    // A background drawable is set along with outside-touchable so the popup
                    // receives outside touches; the interceptor then dismisses it on
                    // ACTION_OUTSIDE and consumes that event.
                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    alertD.setTouchInterceptor(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                alertD.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });

                    // Anchored to the long-pressed like icon, so the strip appears directly below
                    // it.
                    alertD.showAsDropDown(v);

                    return true;
                }
            });

            // Asks for confirmation before sharing. On a reply, the share count comes from the
            // status object; a "Shared" response also shows a toast, and any other response still
            // updates the count.
            imageViewshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflaterD = LayoutInflater.from(getContext());
                    View view = inflaterD.inflate(R.layout.alertshare, null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(Profilepostsyou.this).create();

                    TextView notnow = (TextView) view.findViewById(R.id.notnow);
                    TextView share = (TextView) view.findViewById(R.id.share);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    name.setText("Share " + newModelsList.get(position).getPostedby() + "'s Post");

                    notnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                        }
                    });

                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                            final String postid = newModelsList.get(position).getPostid();

                            StringRequest u = new StringRequest(Request.Method.POST, shareurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject object = null;
                                    try {
                                        object = new JSONObject(response);

                                        JSONObject object1 = object.getJSONObject("status");
                                        String responses = object1.getString("response");
                                        String shares_count = object1.getString("share_count");
                                        boolean r = responses.equals("Shared");

                                        try {
                                            if (r) {
                                                Toast.makeText(getContext(), "You shared this post", Toast.LENGTH_LONG).show();
                                                tvshare.setText(shares_count);
                                            } else {
                                                tvshare.setText(shares_count);
                                            }
                                        } catch (NumberFormatException ex) {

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
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid);
                                    params.put("token", token);


                                    return params;
                                }
                            };

                            requestQueue.add(u);

                        }
                    });

                    alertD.setView(view);
                    alertD.show();
                }
            });

            // Opens the comment screen for this post's id; the count here is refreshed only when
            // the list is fetched again.
            imageViewcmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postid = newModelsList.get(position).getPostid();
                    Intent intent = new Intent(getApplicationContext(), CommentActivityText.class);
                    intent.putExtra("postid", postid);
                    startActivity(intent);
                }
            });
            // Delete and edit are hidden only for "FALSE" or "false"; any other value, including
            // an unexpected one, shows them.
            String ismypost = newModelsList.get(position).getIsmypost();

            if (ismypost.equals("FALSE")) {
                imgdelete.setVisibility(View.GONE);
                imageedit.setVisibility(View.GONE);
            } else if (ismypost.equals("false")) {
                imgdelete.setVisibility(View.GONE);
                imageedit.setVisibility(View.GONE);
            } else {
                imgdelete.setVisibility(View.VISIBLE);
                imageedit.setVisibility(View.VISIBLE);
            }
            // Confirms, then posts the id to the delete endpoint. Any reply counts as success,
            // which shows "Deleted" and reloads page 0; only a network error shows the failure
            // toast.
            imgdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(Profilepostsyou.this);
                    builder1.setTitle("Delete Post ?");
                    builder1.setPositiveButton(
                            "YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    final String postid = newModelsList.get(position).getPostid();
                                    Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();
                                    StringRequest u = new StringRequest(Request.Method.POST, deleteurl, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            Toast.makeText(getContext(), "Deleted", Toast.LENGTH_LONG).show();
                                            postfetching();

                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Unable to delete post", Toast.LENGTH_LONG).show();
                                        }
                                    }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<>();
                                            params.put("id", postid);
                                            params.put("token", token);


                                            return params;
                                        }
                                    };

                                    requestQueue.add(u);

                                }
                            });

                    builder1.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();


                }
            });

            // Opens a dialog prefilled with the post text. Saving sends the new text with the
            // post's existing privacy and reloads page 0 on any reply. Errors are ignored, so a
            // failed edit simply leaves the old text.
            imageedit.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(final View v) {

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(Profilepostsyou.this);

                    EditText input = new EditText(getApplicationContext());
                    input.setHint("Edit Your Post");
                    input.setText(newModelsList.get(position).getPostitle());
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    builder1.setView(input);
                    builder1.setPositiveButton(
                            "Edit and Save",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    final String data = input.getEditableText().toString();
                                    final String postid = newModelsList.get(position).getPostid();

                                    StringRequest message = new StringRequest(Request.Method.POST, editurl, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            postfetching();
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(final VolleyError error) {
                                        }
                                    }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("postid", postid);
                                            map.put("token", token);
                                            map.put("text", data);
                                            map.put("privacy", newModelsList.get(position).getPrivacy());
                                            return map;
                                        }
                                    };
                                    requestQueue.add(message);
                                }
                            });


                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
            });

            return v;
        }

        /**
         * Builds an HTTP media source for the audio URL with the user-agent string "ua" and
         * default extractors; the null arguments mean no event handler or listener is attached.
         */
        private MediaSource buildMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri,
                    new DefaultHttpDataSourceFactory("ua"),
                    new DefaultExtractorsFactory(), null, null);
        }

        private void initializePlayer() {
        }
    }
}
