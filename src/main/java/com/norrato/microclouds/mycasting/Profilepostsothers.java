/*
 * Shows one user's timeline of posts in a list that pages as it scrolls and reloads on a swipe,
 * and lets the viewer write a new post addressed to that user. onCreate builds the list header
 * that holds the composer controls, reads the session token and the target id, then postfetching
 * loads the first page through Volley; Postcountfetching supplies the total that decides whether
 * loadMore runs when the list reaches its end. The inner adapter draws each post by choosing one
 * layout branch from which of its text, image, video, YouTube, map, activity and music fields are
 * non-empty, and it wires the like, reaction, share, comment, edit and delete requests for that
 * row. The composer gathers an image, video, audio file, YouTube link and place name into activity
 * fields, which imageUpload sends as one multipart request and clears once it succeeds. Picker and
 * camera results come back through onActivityResult and the picker callbacks at the end of the
 * class.
 */
package com.norrato.microclouds.mycasting;

import android.Manifest;
import android.app.AlertDialog;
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
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both picker callback interfaces so that VideoPicker and AudioPicker results arrive in
 * onVideosChosen, onAudiosChosen and onError on this activity. The shared string fields below
 * (imgpath, videopath, audiopath, youtubeurl, postData, thumbfilePath) act as the draft of the
 * post being composed. imageUpload reads them and resets them after a successful upload.
 */
public class Profilepostsothers extends AppCompatActivity implements VideoPickerCallback, AudioPickerCallback {

    /**
     * Multipart endpoint that imageUpload posts the composed text, links and files to; it is a
     * public static field, so any code in the app can reassign it before an upload.
     */
    public static String BASE_URL = "https://m.mediahub.example/api/v1.0/rest/postdata_new";
    private Bitmap bitmap;
    private Button btnUpload;
    private TextView tvgroup;
    private TextView txtimagepost;
    private TextView txtname;
    private TextView txtpost;
    private TextView txtprivacy;
    private TextView uploadpath;
    private TextView txtfollowed;
    private TextView txtadmin;
    private TextView txtcategory;
    private TextView txtmembers;
    private TextView txtlike;
    private TextView txtabout;
    EditText edtpost;
    /**
     * Total number of posts the server reports for this user, set by Postcountfetching. The scroll
     * listener stops paging once NewModelList.size() reaches it. It stays 0 until the count
     * response arrives, so with 0 the check size() >= count always holds and no extra page loads.
     */
    int count;
    ImageLoader imageLoader;
    /**
     * Absolute path of the temporary JPEG made by createImageFile just before the camera is
     * launched; onActivityResult copies it into imgpath when the CAMERA result returns.
     */
    String mCurrentPhotoPath;

    /**
     * Subfolder under external storage where saveImage writes JPEGs; the value is appended
     * directly to the storage root path, so it keeps its leading slash.
     */
    private static final String IMAGE_DIRECTORY = "/appmedia/image";
    private AudioPicker audioPicker;
    private Spinner spinner;
    private int lengthOfAudio;
    String location;
    String lon;
    SeekBar seek_bar;
    private VideoPicker videoPicker;
    /**
     * Draft attachment paths start as empty strings rather than null, because imageUpload's
     * "nothing to post" check calls equals("") on each of them.
     */
    String imgpath = "";
    String videopath = "";
    String audiopath = "";
    String youtubeurl = "";
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Session token read from the "store" preferences in onCreate and sent with every request; it
     * is null when no token was saved.
     */
    public String token;
    ImageView buttonChoose;
    ImageView buttonChoosevideo;
    ImageView buttonChoosewtwatching;
    ImageView buttonChooseaudio;
    ImageView buttonChooselocation;
    ImageView buttonChoosewtlistening;
    Context mActivity;
    /**
     * Backing list of posts, shared by reference with NewAdapter. postfetching replaces it with a
     * new list, and loadMore appends to it and then notifies the adapter.
     */
    List<NewModel> NewModelList;
    NewAdapter adapterposts;
    /**
     * Guards against starting a second loadMore while one is in flight. Set true just before
     * loadMore, and reset in every loadMore outcome: success, JSON failure and network error.
     */
    boolean isLoading = false;
    /**
     * Number of extra pages loaded since the last full fetch; loadMore sends next + 1 as the page
     * to request and increments it only after a page parses.
     */
    int next = 0;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ListView lvtextpost;
    private TextView loading;
    ImageView imgwrite, backbtn, search;
    /**
     * Matches text that is entirely one URL, with an optional http, https or ftp scheme. It is
     * anchored at both ends and uses lowercase classes only, so "Example.com" or a URL inside a
     * sentence does not match.
     */
    public static final String URL_REGEX = "^((https?|ftp)://)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    public static final String URL_REGEXW = "^((www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";

    /**
     * Request codes passed to startActivityForResult and requestPermissions. GALLERY,
     * GALLERY_VIDEO, REQUEST_VIDEO_CAPTURE and RECORD_REOUEST all equal 1, and CAMERA and
     * SELECT_AUDIO both equal 2, so onActivityResult tells them apart only by the order of its
     * checks and by the data it receives.
     */
    private int GALLERY = 1;
    private int CAMERA = 2;
    private int GALLERY_VIDEO = 1;
    private int SELECT_AUDIO = 2;
    private int REQUEST_VIDEO_CAPTURE = 1;
    private int RECORD_REOUEST = 1;
    /**
     * File path of a recording, set only in onActivityResult's RECORD_REOUEST branch and passed by
     * the post button to imageUpload.
     */
    String filePath;
    /**
     * privacy holds the label of the spinner option last selected, either "public" or "people i
     * follow", and imageUpload maps it to the value it sends.
     */
    public String privacy, isadmin, ismem;
    private TextView pageuserpostsunder, posts, postsunder, pageuserposts, Posts;
    public String group_id, getPostid;
    String postcounturl = "https://m.mediahub.example/api/v1.0/rest/timelinepostsotherscount";
    String posturl = "https://m.mediahub.example/api/v1.0/rest/timelinepostsothers_new";
    String editurl = "https://m.mediahub.example/api/v1.0/rest/editpost";
    String deleteurl = "https://m.mediahub.example/api/v1.0/rest/postdelete";
    String likeurl = "https://m.mediahub.example/api/v1.0/rest/liking";
    String shareurl = "https://m.mediahub.example/api/v1.0/rest/shares";
    /**
     * postData is the place name typed in the getLocation dialog; imageUpload sends it as "map",
     * treating null as an empty string.
     */
    String postData, postid, pageid, addprivacy;

    int x;
    Uri imageUri;
    ImageView img_cover, img_profile;
    /**
     * Only the ExoPlayer created most recently by an audio row in getView; each audio row assigns
     * a new instance here, and onPause, onStop and onDestroy act on this one reference.
     */
    SimpleExoPlayer player;
    /**
     * These three MediaPlayer instances are created with the activity, and onDestroy releases each
     * one and sets it to null.
     */
    MediaPlayer mediaplayer = new MediaPlayer();
    MediaPlayer mediaplayer2 = new MediaPlayer();
    MediaPlayer mediaplayer1 = new MediaPlayer();
    Handler han = new Handler();
    Runnable run, run1, run2;
    /**
     * Player views of the row currently being bound; getView reassigns both fields on every call,
     * so they point at the last row drawn, not at a fixed row.
     */
    SimpleExoPlayerView playerView, playerVieww;
    /**
     * Shared Volley queue from MyApplication; postfetching fetches it lazily, and getView
     * reassigns it before wiring the row's click handlers.
     */
    RequestQueue requestQueue;
    /**
     * Path of the MediaStore copy of the chosen video's thumbnail. onVideosChosen fills it,
     * imageUpload attaches it as "video_thumb" when it is non-empty, and a successful upload
     * clears it.
     */
    public  String thumbfilePath;


    /**
     * Builds the header with the composer, fills in the icons, reads the token and the target id,
     * wires every header control, then starts the first page load. postfetching must run last
     * because its request parameters read token and pageid.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profileposts);
        getSupportActionBar().hide();
        lvtextpost = (ListView) findViewById(R.id.list);
        // An empty ArrayAdapter is attached first so the list, and with it the header, can be
        // shown before any posts arrive; postfetching replaces it with NewAdapter.
        String[] array = {};
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(array));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrayList);
        lvtextpost.setAdapter(adapter);
        LayoutInflater layoutInflaterandroid = getLayoutInflater();
        // The header is inflated with the list as the parent but not attached, so its layout
        // params come from the list. It is added as a non-selectable header, so the composer
        // scrolls with the posts.
        View listHeaderView = layoutInflaterandroid.inflate(R.layout.profilepostsheader, lvtextpost,false);
        lvtextpost.addHeaderView(listHeaderView, null, false);
        imgwrite = (ImageView) listHeaderView.findViewById(R.id.imageView);
        uploadpath = (TextView) listHeaderView.findViewById(R.id.uploadpath);
        Posts = (TextView) listHeaderView.findViewById(R.id.textViewposts);
        backbtn=(ImageView)listHeaderView.findViewById(R.id.backbutton);
        search=(ImageView)listHeaderView.findViewById(R.id.searchbutton);
        // Icons are decoded through ImageNicer.decodeSampledBitmapFromResource with a 100 by 100
        // request, and the same call is repeated for each header icon below.
        backbtn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.arrow_back_white, 100, 100));
        search.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.searchh, 100, 100));

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Profilepostsothers.this,Searchh.class);
                startActivity(intent);
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, which skips this class's
                // onBackPressed override and its extra finish call.
                Profilepostsothers.super.onBackPressed();
            }
        });
        buttonChoose = (ImageView) listHeaderView.findViewById(R.id.postingicon1);
        buttonChoosevideo = (ImageView) listHeaderView.findViewById(R.id.postingicon4);
        buttonChooseaudio = (ImageView) listHeaderView.findViewById(R.id.postingicon6);
        buttonChooselocation = (ImageView) listHeaderView.findViewById(R.id.postingicon2);
        buttonChoosewtlistening = (ImageView) listHeaderView.findViewById(R.id.postingicon7);
        buttonChoosewtwatching = (ImageView) listHeaderView.findViewById(R.id.postingicon5);
        imgwrite.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.pencil, 100, 100));
        buttonChoose.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.cameraa, 100, 100));
        buttonChooselocation.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.locationn, 100, 100));
        buttonChoosevideo.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.videoo, 100, 100));
        buttonChooseaudio.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.audioo, 100, 100));
        buttonChoosewtwatching.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.youtube, 100, 100));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        edtpost = (EditText) listHeaderView.findViewById(R.id.header_cover_image);


        btnUpload = (Button) listHeaderView.findViewById(R.id.postbtn);


        spinner = (Spinner) listHeaderView.findViewById(R.id.tvprivacy);

        // The spinner stores the label text itself in privacy; imageUpload then compares that text
        // against "people i follow", so renaming an option here changes what gets uploaded.
        String[] privacyOptions = {"public", "people i follow"};
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, privacyOptions);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                privacy = (String) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // getString with a null default returns null when no token was saved, so the SignIn
        // redirect runs only if reading the preferences throws. Even then this activity keeps
        // running, because it does not call finish.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            token = pre.getString("token", null);
        } catch (Exception r) {
            Intent intent = new Intent(Profilepostsothers.this, SignIn.class);
            startActivity(intent);
        }

        // The target user id comes from the "id" extra. It stays null when the activity is started
        // without extras, and it is sent as "userid" when fetching and as "to" when uploading.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            pageid = (String) bundle.get("id");
        }

        // Tapping the Posts label opens a popup menu that switches between this timeline view and
        // the Profilepostsyou view for the same id.
        Posts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);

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

        // The location icon only collects a place name into postData through a dialog; nothing
        // here reads device location.
        buttonChooselocation.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                getLocation();
            }
        });
        buttonChoosewtlistening.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                whatAreYouListening();
            }
        });
        buttonChoosewtwatching.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                whatAreYouWatching();
            }
        });
        // The post button hands filePath to imageUpload; filePath is set only when a sound
        // recording result arrives, and is null otherwise.
        btnUpload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imageUpload(filePath);

            }
        });

        postfetching();
    }

    /**
     * Releases the row audio player when the activity is no longer visible and drops the
     * reference, so onPause and onDestroy skip it afterwards.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Pauses rather than releases, so audio stops while the screen is covered and the buffered
     * stream stays loaded until onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * setPlayWhenReady(false) pauses ExoPlayer playback without discarding the prepared media
     * source.
     */
    private void pausePlayer() {

        player.setPlayWhenReady(false);
        player.getPlaybackState();

    }

    private void initView() {

    }

    /**
     * The "others" item starts a new instance of this same activity with the same id, which stacks
     * a second copy on the back stack; "you" opens Profilepostsyou with that id.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.actions, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.others:
                        Intent intent = new Intent(Profilepostsothers.this, Profilepostsothers.class);
                        intent.putExtra("id", pageid);
                        startActivity(intent);
                        return true;

                    case R.id.you:
                        Intent intent1 = new Intent(Profilepostsothers.this, Profilepostsyou.class);
                        intent1.putExtra("id", pageid);
                        startActivity(intent1);
                        return true;

                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Loads the first page of posts from scratch. It replaces NewModelList, resets next to 0, and
     * on success installs the scroll paging listener, builds a new NewAdapter and enables swipe to
     * refresh. Delete, edit and a successful upload all call it again to redraw the timeline.
     */
    public void postfetching() {
        // The queue is fetched lazily because the first fetch may run before getView has assigned
        // requestQueue.
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }
        mSwipeRefreshLayout.setRefreshing(true);
        // A new list is created rather than cleared, so an adapter still holding the old list
        // keeps drawing it until the response sets a new adapter.
        NewModelList = new ArrayList<>();
        next = 0;
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // On each non-null response the spinner is stopped and the total count is
                // requested again, so the paging gate uses a fresh total after every full reload.
                if (response != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Postcountfetching();
                    // The scroll listener is installed only after the first page answers; until
                    // then scrolling never triggers loadMore.
                    lvtextpost.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // Fires when the last visible row is the last row. For example, with
                            // firstVisibleItem 5 and 6 visible rows out of 11 total (header
                            // included), 5 + 6 >= 11 holds.
                            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                                if (!isLoading) {
                                    // Paging stops once the loaded rows reach the server total.
                                    // For example, with count 25 and 25 rows loaded, it returns;
                                    // with 20 rows loaded, it sets isLoading and calls loadMore.
                                    if (NewModelList.size() >= count) {
                                        return;
                                    } else {
                                        isLoading = true;
                                        loadMore();
                                    }
                                }
                            }
                        }
                    });
                }
                // getString and getJSONObject throw JSONException when a key is missing. One
                // incomplete post therefore sends control to the catch block, and the adapter and
                // refresh listener for this page are then never set.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("post");
                    // This local count is the number of posts in this page and hides the count
                    // field, which holds the server total used by the scroll gate.
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        NewModel newModel = new NewModel();
                        newModel.setActivitytext(jsonObject1.getString("activity_text"));
                        newModel.setGooglemap(jsonObject1.getString("google_map_name"));
                        newModel.setMedia(jsonObject1.getString("image"));
                        newModel.setMusic(jsonObject1.getString("music"));
                        newModel.setVideo(jsonObject1.getString("video"));
                        newModel.setVideothumb(jsonObject1.getString("video_thumb"));
                        newModel.setPrivacy(jsonObject1.getString("privacy"));
                        newModel.setShared(jsonObject1.getString("shared"));
                        newModel.setPostitle(jsonObject1.getString("text"));
                        newModel.setPosted(jsonObject1.getString("time"));
                        newModel.setYoutube_id(jsonObject1.getString("youtube_video_id"));
                        newModel.setPostid(jsonObject1.getString("post_id"));
                        newModel.setPostedby(jsonObject1.getString("by_name"));

                        newModel.setVerified(jsonObject1.getString("verified"));
                        newModel.setAvatar(jsonObject1.getString("by_avatar"));
                        newModel.setComments(jsonObject1.getString("comments_count"));
                        newModel.setShares(jsonObject1.getString("shares_count"));
                        newModel.setIsmypost(jsonObject1.getString("ismypost"));
                        // reaction holds the viewer's own reaction name ("like", "love", "haha",
                        // "wow", "angry" or "sad"), which getView maps to the like icon; any other
                        // value shows the grey icon.
                        newModel.setIslike(jsonObject1.getString("reaction"));
                        // Per-reaction totals come from a nested reactions_count object and are
                        // kept as strings; getView compares them with "0" and never parses them.
                        JSONObject reactions_count = jsonObject1.getJSONObject("reactions_count");
                        newModel.setAll(reactions_count.getString("all_count"));
                        newModel.setLike(reactions_count.getString("like_count"));
                        newModel.setLove(reactions_count.getString("love_count"));
                        newModel.setWow(reactions_count.getString("wow_count"));
                        newModel.setHaha(reactions_count.getString("haha_count"));
                        newModel.setSad(reactions_count.getString("sad_count"));
                        newModel.setAngry(reactions_count.getString("angry_count"));

                        NewModelList.add(newModel);
                    }
                    // The adapter is rebuilt on every full load and given the application context,
                    // which is what its inflater and its getContext calls use.
                    adapterposts = new NewAdapter(getApplication(), R.layout.eachprofileposts, NewModelList);
                    lvtextpost.setAdapter(adapterposts);

                    // Swipe to refresh is enabled only after a page parses, and it simply reruns
                    // postfetching, which resets paging back to the first page.
                    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            postfetching();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed first load stops the spinner and shows a toast, but installs no scroll
                // or refresh listener; refresh needs an earlier successful load.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "Unable to load posts", Toast.LENGTH_LONG).show();
            }
        }) {
            // Sends only the token and the user id; unlike loadMore, no "next" parameter is sent.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("userid", pageid);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Requests the total post count for pageid and stores it in the count field used by the scroll
     * gate. The value is also shown in a toast. A network error is ignored, so count keeps its
     * previous value.
     */
    private void Postcountfetching() {


        StringRequest stringrequest = new StringRequest(Request.Method.POST, postcounturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt accepts a number or a numeric string; when the key is missing or not
                    // numeric, the JSONException leaves count unchanged.
                    count = jsonObject.getInt("count");
                    Toast.makeText(getApplication(), String.valueOf(count), Toast.LENGTH_LONG).show();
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
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                params.put("userid", pageid);
                return params;
            }
        };
        requestQueue.add(stringrequest);
    }

    /**
     * Fetches the page after the ones already shown and appends it to NewModelList. The page sent
     * is next + 1, and next advances only when the page parses, so a failed page is requested
     * again on the next scroll to the end.
     */
    public void loadMore() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("post");
                    // Local page size, counted separately from the server total in the count
                    // field.
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        NewModel newModel = new NewModel();
                        newModel.setActivitytext(jsonObject1.getString("activity_text"));
                        newModel.setGooglemap(jsonObject1.getString("google_map_name"));
                        newModel.setMedia(jsonObject1.getString("image"));
                        newModel.setMusic(jsonObject1.getString("music"));
                        newModel.setVideo(jsonObject1.getString("video"));
                        newModel.setVideothumb(jsonObject1.getString("video_thumb"));
                        newModel.setPrivacy(jsonObject1.getString("privacy"));
                        newModel.setShared(jsonObject1.getString("shared"));
                        newModel.setPostitle(jsonObject1.getString("text"));
                        newModel.setPosted(jsonObject1.getString("time"));
                        newModel.setYoutube_id(jsonObject1.getString("youtube_video_id"));
                        newModel.setPostid(jsonObject1.getString("post_id"));
                        newModel.setPostedby(jsonObject1.getString("by_name"));
                        newModel.setAvatar(jsonObject1.getString("by_avatar"));
                        newModel.setVerified(jsonObject1.getString("verified"));
                        newModel.setComments(jsonObject1.getString("comments_count"));
                        newModel.setShares(jsonObject1.getString("shares_count"));
                        newModel.setIsmypost(jsonObject1.getString("ismypost"));
                        newModel.setIslike(jsonObject1.getString("reaction"));
                        JSONObject reactions_count = jsonObject1.getJSONObject("reactions_count");
                        newModel.setAll(reactions_count.getString("all_count"));
                        newModel.setLike(reactions_count.getString("like_count"));
                        newModel.setLove(reactions_count.getString("love_count"));
                        newModel.setWow(reactions_count.getString("wow_count"));
                        newModel.setHaha(reactions_count.getString("haha_count"));
                        newModel.setSad(reactions_count.getString("sad_count"));
                        newModel.setAngry(reactions_count.getString("angry_count"));

                        NewModelList.add(newModel);
                    }
                    // Appending to the shared list and notifying redraws the existing adapter in
                    // place, which keeps the scroll position. The else path covers an adapter that
                    // was never created because the first page did not parse.
                    if (adapterposts != null) {
                        adapterposts.notifyDataSetChanged();
                    } else {
                        adapterposts = new NewAdapter(Profilepostsothers.this, R.layout.eachprofileposts, NewModelList);
                        lvtextpost.setAdapter(adapterposts);
                    }
                    // Example: after the first page next is 0, so this call requested "1"; next
                    // becomes 1 and the following loadMore requests "2".
                    next = next + 1;
                    isLoading = false;

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The flag is cleared on a parse failure too; otherwise isLoading would stay
                    // true and block every later page.
                    isLoading = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoading = false;
                Toast.makeText(getApplicationContext(), "Unable to load posts", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                // The page number is read when Volley builds the request body, and next only
                // changes in the response, so it is still the value from when the request was
                // queued.
                params.put("next", String.valueOf(next + 1));
                params.put("userid", pageid);
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * Finishes the activity after the default back handling, which normally finishes it already.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * ArrayAdapter over the same NewModel list the activity fills. Each getView call rebinds every
     * child view of the row, because rows are recycled and may still show another post's content.
     */
    public class NewAdapter extends ArrayAdapter {
        private int resource;
        private final LayoutInflater inflater;
        private List<NewModel> newModelsList;

        /**
         * The list is stored by reference, so loadMore's additions become visible after
         * notifyDataSetChanged without a new adapter.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view = convertView;
            // A recycled row keeps the views, listeners and any player left from the post it
            // showed before; the code below resets visibility and listeners for that reason.
            if (view == null) {
                view = inflater.inflate(resource, null);
            }


            /* Views */
            ImageView imgfull = (ImageView) view.findViewById(R.id.fulscreen);
            // These assignments overwrite the activity fields, so after binding they refer to
            // whichever row was bound most recently.
            playerView = (SimpleExoPlayerView) view.findViewById(R.id.video_view);
            playerVieww = (SimpleExoPlayerView) view.findViewById(R.id.audio_view);
            ImageView delete = (ImageView) view.findViewById(R.id.imgdelete);
            ImageView edit = (ImageView) view.findViewById(R.id.imageedit);
            ImageView imgdoublearrow = (ImageView) view.findViewById(R.id.imageView22);

            ImageView profileImage = (ImageView) view.findViewById(R.id.profile_image);
            TextView tvGroupGame = (TextView) view.findViewById(R.id.tvgrpnname);
            TextView tvName = (TextView) view.findViewById(R.id.tvname);
            TextView tvPostText = (TextView) view.findViewById(R.id.tvtext);
            TextView textreadmore = (TextView) view.findViewById(R.id.tvreadmore);
            TextView textviewtitle = (TextView) view.findViewById(R.id.textViewpost);

            TextView tvTime = (TextView) view.findViewById(R.id.tvtime);

            TextView tvLike = (TextView) view.findViewById(R.id.tvlike);
            TextView tvCmnt = (TextView) view.findViewById(R.id.tvcmnt);
            TextView tvShare = (TextView) view.findViewById(R.id.tvshare);

            ImageView imageViewlike = (ImageView) view.findViewById(R.id.imageViewlike);
            ImageView imageViewcmt = (ImageView) view.findViewById(R.id.imageViewcmt);
            ImageView imageViewshare = (ImageView) view.findViewById(R.id.imageViewshare);

            ImageView imageViewPost = (ImageView) view.findViewById(R.id.imageViewpost);
            WebView video = (WebView) view.findViewById(R.id.Videopost);
            ImageView imglikeing = (ImageView) view.findViewById(R.id.imageViewlike);
            ImageView reaction0 = view.findViewById(R.id.reaction0);
            ImageView reaction1 = view.findViewById(R.id.reaction1);
            ImageView reaction2 = view.findViewById(R.id.reaction2);
            ImageView reaction3 = view.findViewById(R.id.reaction3);
            ImageView reaction4 = view.findViewById(R.id.reaction4);
            ImageView reaction5 = view.findViewById(R.id.reaction5);
            TextView reacted = view.findViewById(R.id.textView27);
            ImageView videoplayimg = (ImageView) view.findViewById(R.id.video_viewplay);
            LinearLayout peopleliked = (LinearLayout) view.findViewById(R.id.peopleliked);
            final ImageView varified = (ImageView) view.findViewById(R.id.varified);
            LinearLayout lv = (LinearLayout) view.findViewById(R.id.layout_music);
            RelativeLayout r33 = (RelativeLayout) view.findViewById(R.id.R33);


            // Group name, double arrow and play overlay start hidden; only the YouTube and video
            // branches show the play overlay again.
            tvGroupGame.setVisibility(View.GONE);
            imgdoublearrow.setVisibility(View.GONE);
            videoplayimg.setVisibility(View.GONE);

            delete.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.deletee, 100, 100));
            edit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.penciledit, 100, 100));
            imageViewlike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
            imageViewcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.comment, 100, 100));
            imgdoublearrow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.doublearrow, 100, 100));
            // verified "1", "2" and "3" choose the tickmark, star and angel drawables; any other
            // value, including "0", hides the badge.
            if (newModelsList.get(position).getVerified().equals("1")) {
                varified.setVisibility(View.VISIBLE);
                //adding media to views
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.tickmark, 100, 100));
            } else if (newModelsList.get(position).getVerified().equals("2")) {
                varified.setVisibility(View.VISIBLE);
                //adding media to views
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.staricon, 100, 100));
            } else if (newModelsList.get(position).getVerified().equals("3")) {
                varified.setVisibility(View.VISIBLE);
                //adding media to views
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.angelicon, 100, 100));
            } else {
                varified.setVisibility(View.GONE);
            }

            // "1" means the viewer has shared this post, shown by the blue share icon.
            if (newModelsList.get(position).getShared().equals("1")) {
                imageViewshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.blueshare, 100, 100));
                tvShare.setText(newModelsList.get(position).getShares());
            } else {
                imageViewshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.share, 100, 100));
            }
            // Counts are shown as raw strings from the server. The music layout starts visible and
            // each content branch hides it unless the post has audio.
            playerView.setVisibility(View.GONE);
            tvLike.setText(newModelsList.get(position).getAll());
            tvCmnt.setText(newModelsList.get(position).getComments());
            tvShare.setText(newModelsList.get(position).getShares());
            lv.setVisibility(View.VISIBLE);

            //loading profile pic
            String url = "http://m.mediahub.example/" + newModelsList.get(position).getAvatar();
            if (url.equals("http://m.mediahub.example/null")) {
                profileImage.setImageResource(R.drawable.dummyprofilepic);
            } else if (url.equals("http://m.mediahub.example/NULL")) {
                profileImage.setImageResource(R.drawable.dummyprofilepic);
            } else if (url.equals("http://m.mediahub.example/")) {
                profileImage.setImageResource(R.drawable.dummyprofilepic);
            } else {
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, profileImage);

            }

            tvName.setText(newModelsList.get(position).getPostedby());
            tvTime.setText(newModelsList.get(position).getPosted());

            //setting visiibility to every views

            tvPostText.setVisibility(View.GONE);
            imageViewPost.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            textreadmore.setVisibility(View.GONE);
            textviewtitle.setVisibility(View.GONE);
            imgfull.setVisibility(View.GONE);

            // Full audio URL, built for every row; only the three music branches use it.
            final String LINK = "http://m.mediahub.example/" + newModelsList.get(position).getMusic();
            String media = newModelsList.get(position).getMedia();
            final String youtube_id = newModelsList.get(position).getYoutube_id();
            String post = newModelsList.get(position).getPostitle();
            String googlemap = newModelsList.get(position).getGooglemap();
            String activity = newModelsList.get(position).getActivitytext();
            String videos = newModelsList.get(position).getVideo();
            // These lengths decide the branch below. A field whose JSON value was null holds
            // "null" and so has length 4, which counts as present.
            int postle = post.length();
            int images = media.length();
            int youtube = youtube_id.length();
            int gmap = googlemap.length();
            final int activityy = activity.length();
            int video2 = videos.length();
            // Opens the avatar full screen, passing the raw avatar path under the "post" extra.
            profileImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String avatar = newModelsList.get(position).getAvatar();
                    Intent intent = new Intent(getContext(), ImageFullScreenpost.class);
                    intent.putExtra("post", avatar);
                    startActivity(intent);
                }
            });

            // Default image click opens the post image full screen; the YouTube and video branches
            // replace this listener with one that plays the clip.
            imageViewPost.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String postImage = newModelsList.get(position).getMedia();
                    Intent intent = new Intent(getContext(), ImageFullScreenView.class);
                    intent.putExtra("propic", postImage);
                    startActivity(intent);
                }
            });
            // The reaction summary strip opens the list of people who reacted, passing the post
            // id.
            peopleliked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String postid = newModelsList.get(position).getPostid();
                    Intent intent = new Intent(Profilepostsothers.this, Likedpersons.class);
                    intent.putExtra("postid", postid);
                    startActivity(intent);
                }
            });

            // The progress bar starts hidden and tinted; only an audio player's buffering state
            // shows it.
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), PorterDuff.Mode.SRC_ATOP);


            // The chain is evaluated top to bottom and the first match wins, so the order matters.
            // Every branch up to the text-only one requires empty music; posts with audio fall
            // through to the last three. A post with no content of any kind gets a blank title and
            // no music layout.
            if (googlemap.equals("") == true && videos.equals("") == true && post.equals("") == true && media.equals("") && youtube_id.equals("") && activity.equals("") && newModelsList.get(position).getMusic().equals("")) {
                textviewtitle.setText(" ");
                lv.setVisibility(View.GONE);
            } else if (youtube != 0 && postle == 0 && activityy == 0 && newModelsList.get(position).getMusic().equals("")) {
                lv.setVisibility(View.GONE);
                String videopostid = newModelsList.get(position).getYoutube_id();
                imageViewPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                videoplayimg.setVisibility(View.VISIBLE);
                String url1 = "https://img.youtube.com/vi/" + videopostid + "/0.jpg";
                if (!url1.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, imageViewPost);
                }
                videoplayimg.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                imageViewPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videopostid);
                        startActivity(intent);
                    }
                });
            } else if (postle != 0 && youtube != 0 && newModelsList.get(position).getMusic().equals("")) {
                imgfull.setVisibility(View.VISIBLE);
                tvPostText.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                final String videopostid = newModelsList.get(position).getYoutube_id();
                tvPostText.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvPostText, Linkify.ALL);
                tvPostText.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

                imageViewPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                videoplayimg.setVisibility(View.VISIBLE);
                String url1 = "https://img.youtube.com/vi/" + videopostid + "/0.jpg";
                if (!url1.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, imageViewPost);
                }
                videoplayimg.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                imageViewPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videopostid);
                        startActivity(intent);
                    }
                });
            } else if (activityy != 0 && youtube != 0 && newModelsList.get(position).getMusic().equals("")) {
                imgfull.setVisibility(View.GONE);
                tvPostText.setVisibility(View.VISIBLE);
                lv.setVisibility(View.VISIBLE);
                final String videopostid = newModelsList.get(position).getYoutube_id();
                tvPostText.setText(newModelsList.get(position).getActivitytext());

                imageViewPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                videoplayimg.setVisibility(View.VISIBLE);
                String url1 = "https://img.youtube.com/vi/" + videopostid + "/0.jpg";
                if (!url1.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, imageViewPost);
                }
                videoplayimg.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                imageViewPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videopostid);
                        startActivity(intent);
                    }
                });
            } else if (postle != 0 && video2 != 0 && newModelsList.get(position).getMusic().equals("")) {
                textviewtitle.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                textviewtitle.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(textviewtitle, Linkify.ALL);
                textviewtitle.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                imageViewPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                videoplayimg.setVisibility(View.VISIBLE);
                videoplayimg.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon, 100, 100));
                final String LINK1 = "http://m.mediahub.example/" + newModelsList.get(position).getVideo();
                String url1 = "http://m.mediahub.example/" + newModelsList.get(position).getVideothumb();
                if (!newModelsList.get(position).getVideothumb().equals("NULL")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, imageViewPost);
                } else {
                    imageViewPost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));
                }
                imageViewPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), VideoViewplay.class);
                        intent.putExtra("LINK", LINK1);
                        startActivity(intent);
                    }
                });
            } else if (postle == 0 && videos.equals("") == false && newModelsList.get(position).getMusic().equals("")) {
                lv.setVisibility(View.GONE);
                imageViewPost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                videoplayimg.setVisibility(View.VISIBLE);
                videoplayimg.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon, 100, 100));
                final String LINK1 = "http://m.mediahub.example/" + newModelsList.get(position).getVideo();
                String url1 = "http://m.mediahub.example/" + newModelsList.get(position).getVideothumb();
                if (!newModelsList.get(position).getVideothumb().equals("NULL")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, imageViewPost);
                } else {
                    imageViewPost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));
                }
                imageViewPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), VideoViewplay.class);
                        intent.putExtra("LINK", LINK1);
                        startActivity(intent);
                    }
                });
            } else if (googlemap.equals("") == false && !media.equals("") && postle == 0 && newModelsList.get(position).getMusic().equals("")) {
                textviewtitle.setVisibility(View.GONE);
                tvPostText.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                tvPostText.setText(newModelsList.get(position).getGooglemap());
                String linkmap="http://m.mediahub.example/"+newModelsList.get(position).getMedia();
                imageViewPost.setVisibility(View.VISIBLE);
                Picasso.with(getContext()).load(linkmap).into(imageViewPost);
            }else if (googlemap.equals("") == false && postle != 0 && newModelsList.get(position).getMusic().equals("")) {
                imageViewPost.setVisibility(View.VISIBLE);
                textviewtitle.setVisibility(View.VISIBLE);
                tvPostText.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                tvPostText.setText(newModelsList.get(position).getGooglemap());
                textviewtitle.setText(newModelsList.get(position).getPostitle());
                Picasso.with(getContext()).load("https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_API_KEY").into(imageViewPost);

            }else if (gmap != 0 &&images==0 && postle == 0 && newModelsList.get(position).getMusic().equals("")) {
                imageViewPost.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                tvPostText.setVisibility(View.VISIBLE);
                tvPostText.setText(newModelsList.get(position).getGooglemap());
                Picasso.with(getContext()).load("https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_API_KEY").into(imageViewPost);
            } else if (postle == 0 && !media.equals("") && newModelsList.get(position).getMusic().equals("")) {
                imageViewPost.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                String url1 = "http://m.mediahub.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url1, imageViewPost);
            } else if (!media.equals("") && postle == 0 && newModelsList.get(position).getMusic().equals("")) {
                imageViewPost.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                String url1 = "http://m.mediahub.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url1, imageViewPost);
            } else if (postle != 0 && images != 0 && !media.equals("") && newModelsList.get(position).getMusic().equals("")) {
                if (postle >= 100) {
                    textreadmore.setVisibility(View.VISIBLE);
                } else {
                    textreadmore.setVisibility(View.GONE);
                }
                imageViewPost.setVisibility(View.VISIBLE);
                tvPostText.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
                tvPostText.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvPostText, Linkify.ALL);
                tvPostText.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                String url1 = "http://m.mediahub.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url1, imageViewPost);
                textreadmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String name = newModelsList.get(position).getPostedby();
                        String propic = newModelsList.get(position).getAvatar();
                        String timepost = newModelsList.get(position).getPosted();
                        String picpost = newModelsList.get(position).getMedia();
                        String textpost = newModelsList.get(position).getPostitle();
                        String like = newModelsList.get(position).getAll();
                        String cmt = newModelsList.get(position).getComments();
                        String share = newModelsList.get(position).getShares();
                        String postiid = newModelsList.get(position).getPostid();
                        Intent intent;
                        intent = new Intent(getContext(), ReadmoreImage.class);
                        intent.putExtra("name", name);
                        intent.putExtra("proimge", propic);
                        intent.putExtra("post", picpost);
                        intent.putExtra("time", timepost);
                        intent.putExtra("text", textpost);
                        intent.putExtra("like", like);
                        intent.putExtra("comment", cmt);
                        intent.putExtra("share", share);
                        intent.putExtra("postid", postiid);
                        intent.putExtra("token",token);
                        startActivity(intent);
                    }
                });

            } else if (activityy != 0 && images != 0 && !media.equals("") && newModelsList.get(position).getMusic().equals("")) {
                lv.setVisibility(View.GONE);
                imageViewPost.setVisibility(View.VISIBLE);
                tvPostText.setVisibility(View.VISIBLE);
                tvPostText.setText(newModelsList.get(position).getActivitytext());
                String url1 = "http://m.mediahub.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url1, imageViewPost);
            } else if (postle != 0 && images == 0 && videos.equals("") && newModelsList.get(position).getMusic().equals("")) {
                lv.setVisibility(View.GONE);
                textviewtitle.setVisibility(View.VISIBLE);
                textviewtitle.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(textviewtitle, Linkify.ALL);
                textviewtitle.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
            } else if (newModelsList.get(position).getMusic().equals("") == false && newModelsList.get(position).getMedia().equals("") && newModelsList.get(position).getPostitle().equals("")) {
                if (playerVieww.getPlayer() != null) {
                    playerVieww.getPlayer().release();
                }
                player = ExoPlayerFactory.newSimpleInstance(
                        new DefaultRenderersFactory(getContext()),
                        new DefaultTrackSelector(), new DefaultLoadControl());
                playerVieww.setPlayer(player);
                playerVieww.setUseController(true);
                playerVieww.requestFocus();
                Uri audiouri = Uri.parse(LINK);
                MediaSource audiomediaSource = buildMediaSource(audiouri);
                player.prepare(audiomediaSource, true, false);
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
                    public void onPlayerError(ExoPlaybackException error) {

                    }

                    @Override
                    public void onPositionDiscontinuity() {

                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                    }
                });
            } else if (newModelsList.get(position).getMusic().equals("") == false && newModelsList.get(position).getMedia().equals("") == false) {
                String url1 = "http://m.mediahub.example/" + newModelsList.get(position).getMedia();
                imageViewPost.setVisibility(View.VISIBLE);
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url1, imageViewPost);

                if (playerVieww.getPlayer() != null) {
                    playerVieww.getPlayer().release();
                }
                player = ExoPlayerFactory.newSimpleInstance(
                        new DefaultRenderersFactory(getContext()),
                        new DefaultTrackSelector(), new DefaultLoadControl());
                playerVieww.setPlayer(player);
                playerVieww.setUseController(true);
                playerVieww.requestFocus();
                Uri audiouri = Uri.parse(LINK);
                MediaSource audiomediaSource = buildMediaSource(audiouri);
                player.prepare(audiomediaSource, true, false);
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
                    public void onPlayerError(ExoPlaybackException error) {

                    }

                    @Override
                    public void onPositionDiscontinuity() {

                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                    }
                });
            } else if (newModelsList.get(position).getMusic().equals("") == false && newModelsList.get(position).getPostitle().equals("") == false) {
                tvPostText.setVisibility(View.VISIBLE);
                tvPostText.setText(newModelsList.get(position).getPostitle());
                if (playerVieww.getPlayer() != null) {
                    playerVieww.getPlayer().release();
                }
                player = ExoPlayerFactory.newSimpleInstance(
                        new DefaultRenderersFactory(getContext()),
                        new DefaultTrackSelector(), new DefaultLoadControl());
                playerVieww.setPlayer(player);
                playerVieww.setUseController(true);
                playerVieww.requestFocus();
                Uri audiouri = Uri.parse(LINK);
                MediaSource audiomediaSource = buildMediaSource(audiouri);
                player.prepare(audiomediaSource, true, false);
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
                    public void onPlayerError(ExoPlaybackException error) {

                    }

                    @Override
                    public void onPositionDiscontinuity() {

                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                    }
                });
            }

            // Reaction totals and the viewer's own reaction are all strings; they are compared as
            // text and never parsed.
            String islike = newModelsList.get(position).getIslike();
            String likes = newModelsList.get(position).getAll();
            String love = newModelsList.get(position).getLove();
            String like = newModelsList.get(position).getLike();
            String wow = newModelsList.get(position).getWow();
            String haha = newModelsList.get(position).getHaha();
            String angry = newModelsList.get(position).getAngry();
            String sad = newModelsList.get(position).getSad();

            // The wording switches on the exact string "1": "1" gives "1 person Reacted this
            // post", "3" gives "3 people Reacted this post", and "0" hides the strip.
            if (likes.equals("0")) {
                peopleliked.setVisibility(View.GONE);
            } else if (likes.equals("1")) {
                peopleliked.setVisibility(View.VISIBLE);
                reacted.setText(" " + likes + " person Reacted this post");
            } else {
                peopleliked.setVisibility(View.VISIBLE);
                reacted.setText(" " + likes + " people Reacted this post");
            }

            // The like button shows the viewer's current reaction; any value that is not a known
            // reaction name, including an empty string, shows the grey like icon.
            if (islike.equals("like")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
            } else if (islike.equals("love")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
            } else if (islike.equals("haha")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
            } else if (islike.equals("wow")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
            } else if (islike.equals("angry")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
            } else if (islike.equals("sad")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
            } else {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
            }

            // Each reaction chip appears only when its own count is not "0": reaction1 like,
            // reaction2 love, reaction3 wow, reaction4 haha, reaction5 angry, reaction0 sad.
            if (!like.equals("0")) {
                reaction1.setVisibility(View.VISIBLE);
                reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
            } else {
                reaction1.setVisibility(View.GONE);
            }
            if (!love.equals("0")) {
                reaction2.setVisibility(View.VISIBLE);
                reaction2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
            } else {
                reaction2.setVisibility(View.GONE);
            }
            if (!wow.equals("0")) {
                reaction3.setVisibility(View.VISIBLE);
                reaction3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
            } else {
                reaction3.setVisibility(View.GONE);
            }
            if (!haha.equals("0")) {
                reaction4.setVisibility(View.VISIBLE);
                reaction4.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
            } else {
                reaction4.setVisibility(View.GONE);
            }

            if (!angry.equals("0")) {
                reaction5.setVisibility(View.VISIBLE);
                reaction5.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
            } else {
                reaction5.setVisibility(View.GONE);
            }
            if (!sad.equals("0")) {
                reaction0.setVisibility(View.VISIBLE);
                reaction0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
            } else {
                reaction0.setVisibility(View.GONE);
            }

            // The shared queue is fetched again on every bind, so the handlers below always have a
            // queue, even if the header's first fetch has not run yet.
            requestQueue = MyApplication.getInstance().getRequestQueue();
            // A short tap sends the "like" reaction for this post and writes the returned total
            // into this row's like counter. The stored model is not changed, so a rebind shows the
            // old count until the list reloads.
            imageViewlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Both the 200 and the non-200 path read react_count.count and
                                // show it, so the counter is updated whatever the status code is.
                                String reslike = jsonObject.getJSONObject("status").getString("code");
                                if (reslike.equals("200")) {
                                    String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                    String ln = newModelsList.get(position).getAll();
                                    // The parse result is discarded; it only gates the update. The
                                    // new count is shown only when the model's stored total is
                                    // numeric, and a NumberFormatException leaves the old text.
                                    try {
                                        int l = Integer.parseInt(ln);
                                        tvLike.setText(nmbrlike);
                                    } catch (NumberFormatException nfe) {
                                    }

                                } else {
                                    String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                    String ln = newModelsList.get(position).getAll();
                                    try {
                                        int l = Integer.parseInt(ln);
                                        tvLike.setText(nmbrlike);
                                    } catch (NumberFormatException nfe) {
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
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
                            params.put("postid", newModelsList.get(position).getPostid());
                            params.put("reaction", "like");
                            params.put("token", token);
                            return params;
                        }
                    };
                    requestQueue.add(stringRequest);
                }
            });
            requestQueue = MyApplication.getInstance().getRequestQueue();
            final ImageView imgliking = imglikeing;
            // A long press opens a reaction picker under the like icon. Each option posts its
            // reaction name for the postid captured here, updates the counter, and dismisses the
            // picker. Returning true consumes the long press, so the short-tap like does not also
            // fire.
            imageViewlike.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String postid = newModelsList.get(position).getPostid();
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                            .getSystemService(LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater.inflate(R.layout.reactions, null);
                    int width = LinearLayout.LayoutParams.MATCH_PARENT;
                    int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    // Full width, content height; the popup is not focusable, so dismissal relies
                    // on the outside-touch handling set below.
                    final PopupWindow alertD = new PopupWindow(popupView, width, height);
                    ImageView imglike = (ImageView) popupView.findViewById(R.id.imglike);
                    ImageView imglovee = (ImageView) popupView.findViewById(R.id.imglove);
                    ImageView imghaha = (ImageView) popupView.findViewById(R.id.imghaha);
                    ImageView imgwow = (ImageView) popupView.findViewById(R.id.imgwow);
                    ImageView imgangry = (ImageView) popupView.findViewById(R.id.imgangry);
                    ImageView imgsad = (ImageView) popupView.findViewById(R.id.imgsad);
                    imglike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                    imglovee.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                    imghaha.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                    imgwow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                    imgangry.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                    imgsad.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                    // The like option updates only the counter; unlike the other options, it
                    // leaves the like icon unchanged.
                    imglike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String reslike = jsonObject.getJSONObject("status").getString("code");
                                        if (reslike.equals("200")) {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            String ln = newModelsList.get(position).getAll();
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        } else {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            String ln = newModelsList.get(position).getAll();
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                                    params.put("reaction", "like");
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                            alertD.dismiss();
                        }
                    });
                    imglovee.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String reslike = jsonObject.getJSONObject("status").getString("code");
                                        // On status 200 the icon shows the chosen reaction; on any
                                        // other code it shows the plain like icon, and the
                                        // server's count is written in both cases. The haha, wow,
                                        // angry and sad options below repeat this pattern with
                                        // their own icons and reaction names.
                                        if (reslike.equals("200")) {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                                            String ln = newModelsList.get(position).getAll();
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        } else {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            String ln = newModelsList.get(position).getAll();
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                                    params.put("reaction", "love");
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                            alertD.dismiss();
                        }
                    });
                    imghaha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String reslike = jsonObject.getJSONObject("status").getString("code");
                                        if (reslike.equals("200")) {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            String ln = newModelsList.get(position).getAll();
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        } else {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            String ln = newModelsList.get(position).getAll();
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                                    params.put("reaction", "haha");
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                            alertD.dismiss();
                        }
                    });
                    imgwow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String reslike = jsonObject.getJSONObject("status").getString("code");
                                        if (reslike.equals("200")) {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                                            String ln = newModelsList.get(position).getAll();
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        } else {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                            String ln = newModelsList.get(position).getAll();
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                                    params.put("reaction", "wow");
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                            alertD.dismiss();
                        }
                    });
                    imgangry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String reslike = jsonObject.getJSONObject("status").getString("code");
                                        if (reslike.equals("200")) {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                                            String ln = newModelsList.get(position).getAll();
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        } else {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                            String ln = newModelsList.get(position).getAll();
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                                    params.put("reaction", "angry");
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                            alertD.dismiss();
                        }
                    });
                    imgsad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String reslike = jsonObject.getJSONObject("status").getString("code");
                                        if (reslike.equals("200")) {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            String ln = newModelsList.get(position).getAll();
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        } else {
                                            String nmbrlike = jsonObject.getJSONObject("react_count").getString("count");
                                            String ln = newModelsList.get(position).getAll();
                                            imgliking.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                            try {
                                                int l = Integer.parseInt(ln);
                                                tvLike.setText(nmbrlike);
                                            } catch (NumberFormatException nfe) {
                                            }

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                                    params.put("reaction", "sad");
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                            alertD.dismiss();
                        }
                    });
                    // With outside touches enabled and a background set, the interceptor below
                    // receives ACTION_OUTSIDE for a tap outside the picker and dismisses it.
                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    alertD.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                alertD.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    // The picker is anchored under the view that was long pressed, which is the
                    // like icon.
                    alertD.showAsDropDown(view);

                    return true;
                }
            });
            // The share icon opens a confirm dialog titled with the author's name. Confirming
            // closes it, posts the post id to the share endpoint, and shows the returned
            // share_count in this row.
            imageViewshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getContext());
                    View mViewalert = layoutInflaterAndroid.inflate(R.layout.alertshare, null);

                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(Profilepostsothers.this).create();

                    TextView notnow = (TextView) mViewalert.findViewById(R.id.notnow);
                    TextView share = (TextView) mViewalert.findViewById(R.id.share);
                    TextView tvname = (TextView) mViewalert.findViewById(R.id.name);
                    tvname.setText("Share " + newModelsList.get(position).getPostedby() + "'s Post");
                    notnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertD.dismiss();
                        }
                    });
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertD.dismiss();
                            final String postid = newModelsList.get(position).getPostid();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, shareurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                                        String shar = jsonObject1.getString("response");
                                        String cnt = jsonObject1.getString("share_count");
                                        // Only the exact response text "Shared" triggers the
                                        // confirmation toast; the count is written either way.
                                        boolean isShared = shar.equals("Shared");
                                        try {
                                            if(isShared){
                                                Toast.makeText(getContext(),"You shared this post",Toast.LENGTH_LONG).show();
                                                tvShare.setText(cnt);
                                            }
                                            else {
                                                tvShare.setText(cnt);
                                            }
                                        }catch(NumberFormatException nfe){
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                            requestQueue.add(stringRequest);
                        }
                    });
                    alertD.setView(mViewalert);
                    alertD.show();
                }
            });
            // Opens CommentActivityText with this post's details. The "post" extra carries the
            // place name, "text" carries getText, and "like" carries the like-only count, not the
            // total.
            imageViewcmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String postedby1 = newModelsList.get(position).getPostedby();
                    String avatar = newModelsList.get(position).getAvatar();
                    String time = newModelsList.get(position).getPosted();
                    String googlemapname=newModelsList.get(position).getGooglemap();
                    String post = newModelsList.get(position).getText();
                    String like = newModelsList.get(position).getLike();
                    String cmnt = newModelsList.get(position).getComments();
                    String share = newModelsList.get(position).getShares();
                    String postidd = newModelsList.get(position).getPostid();
                    Intent intent = new Intent(getApplicationContext(), CommentActivityText.class);
                    intent.putExtra("name", postedby1);
                    intent.putExtra("proimge", avatar);
                    intent.putExtra("post", googlemapname);
                    intent.putExtra("time", time);
                    intent.putExtra("text", post);
                    intent.putExtra("like", like);
                    intent.putExtra("comment", cmnt);
                    intent.putExtra("share", share);
                    intent.putExtra("postid", postidd);
                    intent.putExtra("token",token);
                    startActivity(intent);

                }
            });


            // Edit and delete are hidden only for the exact strings "FALSE" and "false"; any other
            // value, such as "0" or "true", shows both.
            String mypost = newModelsList.get(position).getIsmypost();
            if (mypost.equals("FALSE")) {
                delete.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
            } else if (mypost.equals("false")) {
                delete.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
            }

            // Delete asks for confirmation first. YES posts the post id as "id" with the token,
            // and any successful response reloads the whole timeline through postfetching, without
            // reading the response body.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertdialog = new AlertDialog.Builder(Profilepostsothers.this);
                    alertdialog.setTitle("Delete Post ?");
                    alertdialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The id is read when YES is pressed, from whatever post is at this
                            // position at that moment.
                            String postids = newModelsList.get(position).getPostid();
                            Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, deleteurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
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
                                    params.put("id", postids);
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                        }
                    });
                    alertdialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alertD = alertdialog.create();
                    alertD.show();
                }
            });
            // Opens a dialog with the current text already filled in. Saving posts the new text
            // together with the post's existing privacy value, then reloads the timeline on any
            // response.
            edit.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Profilepostsothers.this);
                    final EditText edittext = new EditText(getApplicationContext());
                    edittext.setHint("Edit Your Post");
                    edittext.setText(newModelsList.get(position).getPostitle());
                    edittext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    alert.setView(edittext);
                    alert.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The edited text is read once when the button is pressed, so
                            // getParams sends that snapshot.
                            String editPOST = edittext.getEditableText().toString();
                            final String editidpost = newModelsList.get(position).getPostid();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, editurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    postfetching();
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
                                    params.put("postid", editidpost);
                                    params.put("token", token);
                                    params.put("text", editPOST);
                                    params.put("privacy", newModelsList.get(position).getPrivacy());
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                        }
                    });
                    AlertDialog alertD = alert.create();
                    alertD.show();
                }
            });
            // Returns the recycled or newly inflated row, which now shows only the branch chosen
            // for this post.
            return view;
        }


        /**
         * Builds a progressive media source over plain HTTP with the user-agent "ua" and the
         * default extractors. The handler and listener are null, so load events are not reported
         * here.
         */
        private MediaSource buildMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri,
                    new DefaultHttpDataSourceFactory("ua"),
                    new DefaultExtractorsFactory(), null, null);
        }

        private void initializePlayer() {
        }
    }

    /**
     * Releases the shared ExoPlayer and the three MediaPlayers. Each reference is set to null in a
     * finally block, so it is cleared even if release throws.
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
     * Resolves a content Uri to a file path by reading the DATA column of its first row.
     * loadInBackground runs the query synchronously on the calling thread. It expects the query to
     * return a cursor with at least one row.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader cursorLoader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }


    /**
     * Shows a text prompt; its OK button has an empty handler, so the entered text goes nowhere.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void whatAreYouListening() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final EditText edittext = new EditText(getApplicationContext());
        edittext.setHint("What are you listening");
        edittext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(edittext);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        AlertDialog alertD = alert.create();
        alertD.show();
    }

    /**
     * Stores the typed link in youtubeurl, which imageUpload sends as "youtube", and shows it,
     * prefixed with "Youtube", in the upload path label.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void whatAreYouWatching() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final EditText edittext = new EditText(this);
        edittext.setHint("Enter Youtube link..");
        edittext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(edittext);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                youtubeurl = edittext.getEditableText().toString();
                uploadpath.setText("Youtube" + youtubeurl);
            }
        });

        AlertDialog alertD = alert.create();
        alertD.show();
    }

    /**
     * Starts a video pick through VideoPicker with metadata and preview images requested. The
     * result comes back via onActivityResult and submit, and ends in onVideosChosen.
     */
    private void videoBrowse() {

        videoPicker = new VideoPicker(this);
        videoPicker.setVideoPickerCallback(this);
        videoPicker.shouldGenerateMetadata(true);
        videoPicker.shouldGeneratePreviewImages(true);
        videoPicker.pickVideo();
    }

    /**
     * Creates a new picker on each call and stores it in the field, so onActivityResult can submit
     * the result to the same instance.
     */
    private AudioPicker getAudioPicker() {
        audioPicker = new AudioPicker(this);
        audioPicker.setAudioPickerCallback(this);
        return audioPicker;
    }

    /**
     * Opens the system chooser for any video content with request code GALLERY_VIDEO, which equals
     * 1.
     */
    public void chooseVideoFromGallary() {
        Intent i = new Intent();
        i.setType("video/*");
        i.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(i, "Select Video"), GALLERY_VIDEO);
    }

    /**
     * resolveActivity returns null when no app can record video, in which case nothing is
     * launched.
     */
    private void takeVideoFromCamera() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    /**
     * The typed place name goes into postData, which imageUpload sends as "map" and which selects
     * the map branches when the timeline is drawn.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void getLocation() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final EditText edittext = new EditText(getApplicationContext());
        edittext.setHint("Where are you ?");
        edittext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(edittext);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                postData = edittext.getEditableText().toString();
            }
        });
        AlertDialog alertD = alert.create();
        alertD.show();
    }


    /**
     * Uses a fresh AudioPicker; the chosen file reaches onAudiosChosen after onActivityResult
     * submits the result.
     */
    private void audioBrowse() {
        audioPicker = getAudioPicker();
        audioPicker.pickAudio();

    }


    public void chooseAudiofromfiles() {
        Intent i = new Intent();
        i.setType("audio/*");
        i.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(i, "Select Audio "), SELECT_AUDIO);
    }

    /**
     * Launches the system sound recorder with request code 1; its result is the only path that
     * sets filePath.
     */
    private void recordAudio() {
        Intent record_audio_intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        startActivityForResult(record_audio_intent, RECORD_REOUEST);
    }


    /**
     * Offers gallery or camera. Item index 0 runs choosePhotoFromGallary, 1 runs
     * takePhotoFromCamera, and any other index does nothing.
     */
    private void imageBrowse() {
        final String[] items = new String[]{"Select from gallery", "Capture from camera"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Select Action");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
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
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * The album picker returns an "images" list; the limit of 1 matches onActivityResult, which
     * reads only the first entry.
     */
    public void choosePhotoFromGallary() {

        Intent intent = new Intent(this, AlbumSelectActivity.class);
        //limit the number of images that can be selected
        intent.putExtra("limit", 1);
        startActivityForResult(intent, GALLERY);
    }

    /**
     * Creates an empty uniquely named JPEG in the public Pictures folder, named JPEG_ plus a
     * yyyyMMdd_HHmmss stamp, an underscore and a random part added by createTempFile. It records
     * the path, because the camera writes into this file and the result intent carries no path.
     */
    private File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the camera result can be picked up later
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Takes a full-size photo into a file from createImageFile, exposed through the app's
     * FileProvider. On API 23 and above, missing camera or storage permission triggers a request
     * with code CAMERA and returns; onRequestPermissionsResult then calls this method again when
     * every permission is granted.
     */
    private void takePhotoFromCamera() throws IOException{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(checkSelfPermission(Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.
                    WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        CAMERA);
                return;
            }
        }
        // Both version branches do the same thing: a content Uri from FileProvider, permission
        // grants to every camera app that can handle the intent, and the Uri passed as
        // EXTRA_OUTPUT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;

                    photoFile = createImageFile();
                    imageUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            "com.norrato.microclouds.mycasting.fileprovider",
                            photoFile);
                    // Read and write access to the Uri is granted to every activity that could
                    // resolve the capture intent, since the chooser may pick any of them.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getApplicationContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(takePictureIntent, CAMERA);
                }
            } catch (IOException ex) {
                Log.e("TakePicture", ex.getMessage());
            }
        } else {
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;

                    photoFile = createImageFile();
                    imageUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            "com.norrato.microclouds.mycasting.fileprovider",
                            photoFile);

                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getApplicationContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                    startActivityForResult(takePictureIntent, CAMERA);
                }
            } catch (IOException ex) {
                Log.e("TakePicture", ex.getMessage());
            }
        }
    }
    /**
     * Wraps getOutputMediaFile in a file Uri; it passes null on to Uri.fromFile when no file was
     * produced.
     */
    private static Uri getOutputMediaFileUri(int type){
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /** Create a File for saving an image */
    private static File getOutputMediaFile(int type){

        // Builds a file under the Pictures folder at the external storage root. It creates the
        // folder when it is missing and returns null if that fails. Only type 1 produces a file;
        // any other type returns null.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.e("Item Attachment", "Failed to create directory MyCameraVideo.");
                return null;
            }
        }

        // Create a media file name
        new Date();
        File mediaFile = null;
        if (type == 1){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + 2131296307+".jpg");

        }
        else {
            return null;
        }

        return mediaFile;
    }
   /**
    * Routes results by checking codes in a fixed order. Because several codes share the values 1
    * and 2, a result with code 1 that carries data and RESULT_OK always takes the gallery branch
    * first, and any result with code 2 takes the camera branch. Library picker results are handed
    * back to the picker that started them.
    */
   @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result skips every branch, so no toast appears and no draft field changes.
        if (resultCode != RESULT_CANCELED) {

            // The album picker returns a list of Image objects; only the first path is used and
            // shown in the label.
            if (requestCode == GALLERY && data != null && resultCode == RESULT_OK) {

                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                imgpath = images.get(0).path;
                uploadpath.setText(imgpath);
            } else if (requestCode == CAMERA) {
               imgpath = mCurrentPhotoPath;
               uploadpath.setText(imgpath+".....");
            }
            else if (requestCode == Picker.PICK_AUDIO
                    && resultCode == RESULT_OK) {
                // The picker field may be empty if the activity was recreated while the picker was
                // open, so a new picker is built to accept the result.
                if (audioPicker == null) {
                    audioPicker = getAudioPicker();
                }
                audioPicker.submit(data);
            } else {
                // A video result is submitted to the picker, which then calls onVideosChosen. A
                // non-OK result with the recording code 1 reaches the inner else branch and shows
                // "error".
                if (resultCode == RESULT_OK) {
                    if (requestCode == Picker.PICK_VIDEO_DEVICE) {
                        if (videoPicker == null) {
                            videoPicker = new VideoPicker(this);
                            videoPicker.setVideoPickerCallback(this);
                        }
                        videoPicker.submit(data);
                    }

                } else if (requestCode == RECORD_REOUEST && resultCode == RESULT_OK
                        && data != null && data.getData() != null) {
                    // The recording's content Uri is turned into a file path through the
                    // MediaStore DATA column.
                    Uri audioFileUri = data.getData();

                    filePath = getPath(audioFileUri);
                } else {
                    Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

   /**
    * Continues the camera flow only when the request was CAMERA and every permission in the result
    * was granted; an empty result array, which the system gives when the request is interrupted,
    * does nothing.
    */
   @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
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
     * Inserts the bitmap into the MediaStore image collection under the title "Title" and returns
     * its content Uri, or null when the insert fails. The JPEG written to the byte stream first is
     * not used by the insert.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Writes the bitmap as a quality-90 JPEG named with the current time in milliseconds into
     * IMAGE_DIRECTORY, creating the folder when needed. It asks the media scanner to index the
     * file and returns the absolute path, or an empty string on an IOException.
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
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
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
     * Sends the draft post as one multipart request: text, YouTube link, token, target id, place
     * name and privacy as string fields, plus image, video, audio and video thumbnail files when
     * their paths are set. A non-cancelable progress dialog stays up until the request succeeds,
     * fails, or is cancelled.
     */
    private void imageUpload(final String path) {
        // Privacy is sent as "1" for "people i follow" and as an empty string for "public".
        String privacyset="";
        if (privacy.equals("people i follow")) {

            privacyset = "1";
        }
        final String MapCall = (postData == null) ? "" : postData;
        // The post is refused only when the text, the place name and every attachment are empty.
        // Any single one, such as a YouTube link alone, is enough to post.
        if (imgpath.equals("") && videopath.equals("") && audiopath.equals("") && youtubeurl.equals("") && edtpost.getText().toString().isEmpty() && MapCall.equals("")) {
            Toast.makeText(getApplicationContext(), "Did not select any file to upload", Toast.LENGTH_SHORT).show();
            return;
        }

        LayoutInflater layoutinf = LayoutInflater.from(this);
        View alertv = layoutinf.inflate(R.layout.alertpostlayout, null);
        final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(this).create();
        // The request is built first and its parameters are added below; it is queued only after
        // all fields and files are attached.
        final SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, BASE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // On success, every draft field is cleared, including postData and
                        // thumbfilePath, so the next post starts empty. The timeline reloads only
                        // when the response contains a "response" key.
                        alertD.dismiss();
                        edtpost.setText("");
                        uploadpath.setText("");
                        imgpath = "";
                        videopath = "";
                        audiopath = "";
                        youtubeurl = "";
                        postData= "";
                        thumbfilePath = "";

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String response1 = jsonObject.getString("response");
                            postfetching();
                            Toast.makeText(getApplicationContext(), response1, Toast.LENGTH_LONG).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                alertD.dismiss();
                // The Volley error message can be null, in which case the toast text comes from a
                // null string.
                Toast.makeText(getApplicationContext(), volleyError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        String ed_txt = edtpost.getText().toString();
        Pattern URL_PATTERN = Pattern.compile(URL_REGEX);
        Pattern URL_PATTERNw = Pattern.compile(URL_REGEXW);
        Matcher urlMather = URL_PATTERN.matcher(ed_txt);
        Matcher urlMatherw=URL_PATTERNw.matcher(ed_txt);
        if(urlMatherw.find() && urlMatherw.group(1) != null){

            smr.addStringParam("text", "https://" + edtpost.getText().toString());

        } else if (urlMather.find()){

            smr.addStringParam("text", edtpost.getText().toString());

        }else{
            smr.addStringParam("text", edtpost.getText().toString());
        }
        // All string fields are always sent, empty when unused, so the server receives the same
        // field set for every post.
        smr.addStringParam("youtube", youtubeurl);
        smr.addStringParam("token", token);
        smr.addStringParam("to", pageid);
        smr.addStringParam("map", MapCall);
        smr.addStringParam("privacy", privacyset);

        // Files are attached only for non-empty paths; the video thumbnail goes with the video
        // when onVideosChosen managed to produce one.
        if (imgpath != null && !imgpath.equals(""))
            smr.addFile("image", imgpath);
        else
            Log.e("novalue", "novalue");
        if (videopath != null && !videopath.equals(""))
            smr.addFile("video", videopath);
        else
            Log.e("novalue", "novalue");
        if (audiopath != null && !audiopath.equals(""))
            smr.addFile("audio", audiopath);
        else
            Log.e("novalue", "novalue");
        if (thumbfilePath != null && !thumbfilePath.equals(""))
            smr.addFile("video_thumb", thumbfilePath);

        // The request goes through MyApplication's queue helper, and the cancel button below
        // cancels it through the smr reference.
        MyApplication.getInstance().addToRequestQueue(smr);

        TextView cancel;
        cancel = (TextView) alertv.findViewById(R.id.cancel);

        // Cancel stops the request and clears only the path label; the draft fields keep their
        // values for another try.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smr.cancel();
                uploadpath.setText("");
                alertD.dismiss();


            }
        });

        // The dialog cannot be dismissed with back or an outside tap, so the cancel button or the
        // response is the only way to close it.
        alertD.setCancelable(false);
        alertD.setView(alertv);
        alertD.show();
    }


    /**
     * Takes the first chosen video as the draft video and shows its path. It then creates a mini
     * thumbnail, stores it in MediaStore, and resolves that entry to a file path for the
     * "video_thumb" upload.
     */
    @Override
    public void onVideosChosen(List<ChosenVideo> files) {
        videopath = files.get(0).getOriginalPath();
        uploadpath.setText(files.get(0).getOriginalPath());
        Bitmap bitmapv = ThumbnailUtils.createVideoThumbnail(videopath, MediaStore.Video.Thumbnails.MINI_KIND);
        // The thumbnail path is cleared first, so a failed thumbnail never leaves the previous
        // video's thumbnail attached.
        thumbfilePath = "";
        if (bitmapv != null) {
            Uri thumbUri = getImageUri(getApplicationContext(), bitmapv);
            if (thumbUri != null) {
                thumbfilePath = getPath(thumbUri);
            }
        }
    }

    /**
     * Shared picker error callback for both the video and the audio picker; it shows the library's
     * message.
     */
    @Override
    public void onError(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    /**
     * Takes the first chosen audio file as the draft audio and shows its path; imageUpload sends
     * it as the "audio" file.
     */
    @Override
    public void onAudiosChosen(List<ChosenAudio> list) {
        audiopath = list.get(0).getOriginalPath();
        uploadpath.setText(list.get(0).getOriginalPath());
    }

}
