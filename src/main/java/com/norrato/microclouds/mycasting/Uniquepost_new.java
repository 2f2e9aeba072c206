/*
 * Shows one social post in full and lets the viewer react to it, share it, open its comments, and
 * edit or delete it when it is the viewer's own. onCreate binds the views, reads the user id extra
 * and the stored session token, and then calls postfetching. postfetching POSTs to posturl, copies
 * the JSON reply into the set* fields, picks one layout based on which media fields are filled,
 * and installs click handlers. Those handlers read the set* fields when they run, so they always
 * see the most recent load, and a successful edit calls postfetching again to reload the screen.
 * Audio is played through the player field, which is rebuilt on each play and released in
 * onDestroy, while the inner NewAdapter renders comment rows that carry their own edit and delete
 * requests.
 */
package com.norrato.microclouds.mycasting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance shows a single post. Almost all state lives in fields: the postfetching response
 * writes them, and click handlers created in that same response read them later. Any new handler
 * that needs post data should read the fields when it runs, not copy them earlier, because a
 * reload after an edit overwrites the fields in place.
 */
public class Uniquepost_new extends AppCompatActivity {

    RelativeLayout video_layout;
    LinearLayout peopleliked;
    ImageView imgpost, grparrow, imgvideoview, videoyicon, imgvideoplaybtn, reaction0, reaction1, reaction2, reaction3, reaction4, reaction5, imgfulscrn,imgicon;
    TextView name, time, text, share, pickaudio, sharename, sharetime, sharetext, textgrpname, textpost, textmore, advtext, post_id;
    /**
     * Audio player for the music dialog. It stays null until the first play, each play releases
     * the old instance and creates a new one, and onDestroy releases it and sets it back to null.
     */
    SimpleExoPlayer player;
    SimpleExoPlayerView playerVieww, playerView;
    /**
     * userId comes from the launching Intent's "id" extra and is sent as "userid" when the post is
     * fetched. privacy is copied from the fetched post and sent back unchanged with an edit, so an
     * edit never changes the post's privacy.
     */
    public String userId, privacy, getPostid;
    /**
     * Raw string values of the last fetched post, one per JSON key; for example setMedia comes
     * from "image" and setAll from reactions_count.all_count. The layout checks in postfetching
     * treat the literal text "NULL" as absent media or music and an empty string as absent text,
     * ids or place names, so both markers must be kept in mind when changing those tests.
     */
    String setPostid, setPosted, setPostedby, setAvatar, setIslike, setMedia, setVideo, setVideothumb, setPostitle, setYoutube_id, filePath, setAll, setIsmypost, setShares, setComments, setGooglemap, setMusic, setShared;
    ImageView playimgbtn, buttonPause, buttonStop, profileImage, playbtn, iconloc, shareavatar, verified, advimg;
    private Bitmap bitmap;
    Handler han = new Handler();
    Runnable run, run1, run2;
    Uri imageUri;
    VideoView videoView;

    TextView comments,totalpeopleliked;
    TextView likeAll;
    ImageView imagedlt,imageedit;
    ImageView imagereport,imgcmt,imageshare,imglike,imgloc;
    ListView lvcmt;
    EditText edtcmt, edtpost;
    /**
     * Volley queue taken from MyApplication and shared by every request in this class, including
     * those sent from NewAdapter rows. postfetching fills it before any handler can use it.
     */
    RequestQueue requestQueue;
    private SharedPreferences.Editor editor;
    /**
     * Session token read from the "store" preferences in onCreate and added as the "token"
     * parameter to every request body. It stays null when no token is stored or the preferences
     * read fails.
     */
    public String tokenn;
    /**
     * POST endpoint that returns one post as a JSON object for the given token and userid. The
     * like, share, edit and delete URLs below are called only from the click handlers that
     * postfetching installs.
     */
    String posturl = "https://m.social-app.example/api/v1.0/rest/uniqueposts";
    String likeurl = "https://m.social-app.example/api/v1.0/rest/liking";
    String shareurl = "https://m.social-app.example/api/v1.0/rest/shares";
    String editurl = "https://m.social-app.example/api/v1.0/rest/editpost";
    String deleteurl = "https://m.social-app.example/api/v1.0/rest/postdelete";
    private int GALLERY = 1, CAMERA = 2;
    private static final String IMAGE_DIRECTORY = "/SocialApp/image";
    private int GALLERY_VIDEO = 1, SELECT_AUDIO = 2, REQUEST_VIDEO_CAPTURE = 1;
    private int RECORD_REOUEST = 1;
    public String mCurrentPhotoPath;
    /**
     * Spinner shown while a post fetch is in flight. postfetching creates a new one on each call
     * and the fetch callbacks dismiss it.
     */
    private ProgressDialog pDialog;
    /**
     * lvhide covers the content until the first fetch reply, whether it succeeds or fails.
     * sharelayout and advlayout are bound in onCreate.
     */
    LinearLayout lvhide, sharelayout, advlayout;

    public static String BASE_URL = "https://m.social-app.example/api/v1.0/rest/postdata";
    String postData;


    ImageView u;
    WebView videopost;

    LinearLayout Like_layout;
    FrameLayout lfullscreen;
    ImageView imgwebView;
    /**
     * Handle to the "store" preferences file, opened in onCreate only to read the token.
     */
    private SharedPreferences pre;
    String cmturl = "https://m.social-app.example/api/v1.0/rest/comment";
    /**
     * Comment edit and delete endpoints, called by the buttons on NewAdapter rows with the comment
     * id and the session token.
     */
    String ediiturl = "https://m.social-app.example/api/v1.0/rest/oprcomment_edit";
    String delturl = "https://m.social-app.example/api/v1.0/rest/oprcomment_delete";
    /**
     * Shows the viewer's current reaction icon from "myreaction" and opens the reaction picker
     * when tapped. A successful reaction request swaps its bitmap.
     */
    ImageView imglikeing;
    /**
     * Row that holds the pickaudio label. It is made visible before the layout choice; most
     * layouts without audio hide it, and the audio layouts leave it shown.
     */
    LinearLayout music_layout;
    /**
     * Universal Image Loader singleton, reassigned through getInstance in each layout branch
     * before images are loaded asynchronously into views.
     */
    ImageLoader imageLoader;

    /**
     * Builds the screen: inflates the layout, wires the toolbar buttons, reads the user id and
     * token, binds every view field, and finally starts the one network load. All content appears
     * later, in the fetch callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uniquepost_new);
        // The system action bar is hidden because the layout supplies its own Toolbar carrying the
        // back and search buttons wired below.
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final ImageView back = (ImageView) findViewById(R.id.backbutton);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));

        ImageView searchs = (ImageView) findViewById(R.id.searchbutton);
        searchs.setImageResource(R.drawable.searchh);
        back.setImageResource(R.drawable.arrow_back_white);

        // Search opens Searchh on top of this screen, so returning from search comes back to the
        // same post without fetching it again.
        searchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Uniquepost_new.this, Searchh.class);
                startActivity(intent);


            }
        });

        // The back button calls the superclass onBackPressed directly, skipping this class's
        // override, and then calls finish().
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uniquepost_new.super.onBackPressed();
                finish();
            }
        });
        // When the Intent carries no extras, userId stays null and the fetch parameters are built
        // with that null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = (String) extras.get("id");
        }

        // Any exception while reading preferences is swallowed, which leaves tokenn null for every
        // later request instead of stopping the screen.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token", null);

        } catch (Exception e) {

        }


        // These lookups must finish before postfetching runs, because its response callback writes
        // to these fields directly and would fail on any that are still unbound.
        pickaudio = (TextView) findViewById(R.id.pickaudio);
        imgvideoview = (ImageView) findViewById(R.id.video_view);
        imgvideoplaybtn = (ImageView) findViewById(R.id.video_viewplay);
        playerVieww = (SimpleExoPlayerView) findViewById(R.id.audio_view);
        name = (TextView) findViewById(R.id.tvname);
        likeAll = (TextView) findViewById(R.id.tvlike);
        totalpeopleliked = (TextView) findViewById(R.id.textView27);
        comments = (TextView) findViewById(R.id.tvcmnt);
        peopleliked = (LinearLayout) findViewById(R.id.peopleliked);

        Like_layout = (LinearLayout) findViewById(R.id.likel);
        imgfulscrn = (ImageView) findViewById(R.id.fulscreen);
        imagedlt = (ImageView) findViewById(R.id.imgdelete);
        imageedit = (ImageView) findViewById(R.id.imageedit);
        grparrow = (ImageView) findViewById(R.id.imageView22);
        profileImage = (ImageView) findViewById(R.id.profile_image);
        textgrpname = (TextView) findViewById(R.id.tvgrpnname);

        imagereport = (ImageView) findViewById(R.id.imgreport);

        text = (TextView) findViewById(R.id.tvtext);

        textmore = (TextView) findViewById(R.id.tvreadmore);
        textpost = (TextView) findViewById(R.id.textViewpost);
        time = (TextView) findViewById(R.id.tvtime);
        share = (TextView) findViewById(R.id.tvshare);
        imgcmt = (ImageView) findViewById(R.id.imageViewcmt);
        imageshare = (ImageView) findViewById(R.id.imageViewshare);
        imgpost = (ImageView) findViewById(R.id.imageViewpost);
        videopost = (WebView) findViewById(R.id.Videopost);
        lfullscreen = (FrameLayout) findViewById(R.id.lfullscreen);
        imglikeing = (ImageView) findViewById(R.id.imageViewlike);
        music_layout = (LinearLayout) findViewById(R.id.layout_music);


        reaction0 = (ImageView) findViewById(R.id.reaction0);
        reaction1 = (ImageView) findViewById(R.id.reaction1);
        reaction2 = (ImageView) findViewById(R.id.reaction2);
        reaction3 = (ImageView) findViewById(R.id.reaction3);
        reaction4 = (ImageView) findViewById(R.id.reaction4);
        reaction5 = (ImageView) findViewById(R.id.reaction5);
        sharelayout = (LinearLayout) findViewById(R.id.ll2);
        sharename = (TextView) findViewById(R.id.tvSname);
        sharetime = (TextView) findViewById(R.id.tvStime);
        sharetext = (TextView) findViewById(R.id.tvStext);
        shareavatar = (ImageView) findViewById(R.id.profile_Simage);
        advlayout = (LinearLayout) findViewById(R.id.advlayot);
        advimg = (ImageView) findViewById(R.id.imgadv);
        advtext = (TextView) findViewById(R.id.advtext);
        videoyicon = (ImageView) findViewById(R.id.videoyicon);
        imgwebView = (ImageView) findViewById(R.id.webView);
        verified = (ImageView) findViewById(R.id.varified);
        imgicon = (ImageView) findViewById(R.id.imgicon);

        // lvhide is the overlay that the fetch callbacks hide once a reply or an error arrives.
        lvhide = (LinearLayout) findViewById(R.id.lvhide);


        // Starts the single post load. Every handler, count and visibility on the screen is set
        // inside its response callback.
        postfetching();
    }

    /**
     * Fetches the post and rebuilds the whole screen from the reply. It runs once from onCreate
     * and again after every successful edit. Each run replaces the set* fields and re-registers
     * every click listener; setOnClickListener replaces the previous listener, so a reload leaves
     * one handler per view. Volley delivers the callbacks on the main thread, which is why the
     * views can be changed directly inside them.
     */
    public void postfetching() {
        // A reply that comes after the screen was left reloads nothing.
        if (isFinishing()) return;
        // The queue is looked up lazily so that a reload reuses the existing queue.
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }
        // A new spinner is built on every call. A reload therefore shows its own spinner, and the
        // matching response or error dismisses it.
        pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // On Android, setCanceledOnTouchOutside(true) also turns cancelable back on. After these
        // two calls the spinner can be closed by tapping outside it or pressing back, while the
        // request keeps running.
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl,
                new Response.Listener<String>() {
                    List<NewModel> NewModelList = new ArrayList<>();
                    @Override
                    public void onResponse(String response) {
                        // The spinner and the lvhide overlay are dropped before parsing, so they
                        // go away even when the JSON parse below fails.
                        if (response != null) {
                            pDialog.dismiss();
                            lvhide.setVisibility(View.GONE);
                        }
                        try {

                            // getString throws JSONException when a key is missing, so a reply
                            // that lacks any one of these keys skips all layout and handler setup
                            // and ends in the toast of the outer catch. A JSON null value comes
                            // back as the text "null", not as a Java null.
                            JSONObject jsonObject = new JSONObject(response);

                            setPosted = jsonObject.getString("time");
                            setPostedby = jsonObject.getString("posted_by_name");
                            setAvatar = jsonObject.getString("posted_by_avatar");
                            setPostid = jsonObject.getString("post_id");
                            privacy = jsonObject.getString("privacy");
                            setMedia = jsonObject.getString("image");
                            setMusic = jsonObject.getString("music");
                            setVideo = jsonObject.getString("video");
                            setVideothumb = jsonObject.getString("video_thubmnail");
                            setPostitle = jsonObject.getString("text");
                            setYoutube_id = jsonObject.getString("youtube_video_id");
                            setIsmypost = jsonObject.getString("ismypost");
                            setShares = jsonObject.getString("shares_count");
                            setComments = jsonObject.getString("comments_count");
                            setIslike = jsonObject.getString("myreaction");
                            setGooglemap = jsonObject.getString("google_map_name");

                            // The reaction total is nested in a "reactions_count" object. Only
                            // all_count is read, and it is kept as a string in setAll for display
                            // and for the arithmetic in the reaction handlers.
                            JSONObject reactions = jsonObject.getJSONObject("reactions_count");
                            setAll = reactions.getString("all_count");

                            // Fixed icons are decoded through ImageNicer with 100 by 100 arguments
                            // on every fetch, so a reload also redraws them.
                            imgvideoplaybtn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.playicon, 100, 100));
                            imgfulscrn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.vflllscn, 100, 100));
                            imagedlt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.deletee, 100, 100));
                            imageedit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.penciledit, 100, 100));
                            imagereport.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.flag, 100, 100));
                            imgcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.comment, 100, 100));
                            imageshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.share, 100, 100));
                            grparrow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.doublearrow, 100, 100));

                            // Every media view is hidden before a layout is chosen. On a reload
                            // after an edit, this stops views from the old layout staying visible
                            // next to the new one; each branch below then shows only what it
                            // needs.
                            imgvideoview.setVisibility(View.GONE);
                            imgicon.setVisibility(View.GONE);
                            imgvideoplaybtn.setVisibility(View.GONE);
                            textgrpname.setVisibility(View.INVISIBLE);
                            grparrow.setVisibility(View.INVISIBLE);

                            // Audio is assumed visible by default. Branches that are not about
                            // audio hide it again, and the audio branches rely on it staying
                            // shown.
                            music_layout.setVisibility(View.VISIBLE);

                            // Counts are shown exactly as the server sent them; only the reaction
                            // handlers parse setAll as a number.
                            likeAll.setText(setAll);

                            comments.setText(setComments);

                            share.setText(setShares);

                            // The avatar path is relative and gets the host prepended. For example
                            // "uploads/a.jpg" becomes the host URL plus that path. A JSON null
                            // ("null"), the text "NULL" and an empty path all produce a URL that
                            // ends right after the host or after those markers, and each of these
                            // shows the bundled placeholder instead of a network load.
                            String setAvat = "http://m.social-app.example/" + setAvatar;
                            if (setAvat.equals("http://m.social-app.example/null")) {
                                profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
                            } else if (setAvat.equals("http://m.social-app.example/NULL")) {
                                profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
                            } else if (setAvat.equals("http://m.social-app.example/")) {
                                profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
                            } else {
                                // Any other path is loaded asynchronously by the shared
                                // ImageLoader into profileImage.
                                ImageLoader.getInstance().displayImage(setAvat, profileImage);

                            }

                            new MediaController(getApplicationContext());
                            new MediaController(getApplicationContext());

                            // Name and time are shown as the server's strings with no formatting.
                            name.setText(setPostedby);
                            time.setText(setPosted);
                            text.setVisibility(View.GONE);
                            imgpost.setVisibility(View.GONE);
                            videopost.setVisibility(View.GONE);
                            lfullscreen.setVisibility(View.GONE);
                            textmore.setVisibility(View.GONE);
                            textpost.setVisibility(View.GONE);
                            imgfulscrn.setVisibility(View.GONE);
                            // setM is the full audio URL. The audio branches capture it so their
                            // play handlers can build a media source.
                            String setM = "http://m.social-app.example/" + setMusic;
                            final String setG = setGooglemap;
                            final String setV = setVideo;
                            // These lengths feed the layout tests below: a length of 0 means an
                            // empty string, which is different from the "NULL" marker that the
                            // equals checks test for.
                            int lengthtext = setPostitle.length();
                            int lengthimage = setMedia.length();
                            int lengthyoutube = setYoutube_id.length();
                            int lengthgoogle = setG.length();
                            String lengthshared = "";
                            int ll = lengthshared.length();
                            int lengthvideo = setV.length();

                            // Tapping the avatar passes the raw relative avatar path, not the
                            // prefixed URL, to ImageFullScreenpost under "post".
                            profileImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getApplicationContext(), ImageFullScreenpost.class);
                                    intent.putExtra("post", setAvatar);
                                    startActivity(intent);
                                }
                            });

                            // Tapping the post image passes the raw setMedia value under "propic".
                            // In map layouts imgpost shows a map image, but the tap still sends
                            // setMedia.
                            imgpost.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getApplicationContext(), ImageFullScreenView.class);
                                    intent.putExtra("propic", setMedia);
                                    startActivity(intent);
                                }
                            });


                            // The reaction count opens Likedpersons for this post id, read from
                            // setPostid when the tap happens.
                            likeAll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Uniquepost_new.this, Likedpersons.class);
                                    intent.putExtra("postid", setPostid);

                                    startActivity(intent);

                                }
                            });


                            // The activity's progress bar is captured as final so that the audio
                            // player listeners created inside the click handlers below can show it
                            // while audio buffers.
                            final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
                            progressBar.setVisibility(View.GONE);
                            // The bar is tinted through a color filter on its indeterminate
                            // drawable, so the tint applies to the spinning animation itself.
                            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), PorterDuff.Mode.SRC_ATOP);
                            // Pick the post layout from the fields the server filled in
                            if (setG.equals("") && setV.equals("NULL") && setPostitle.equals("") && setMedia.equals("NULL") && setYoutube_id.equals("") && ll == 0 && setMusic.equals("NULL")) {
                                // The conditions in this chain are tested from top to bottom and
                                // only the first true one runs, so their order settles overlaps.
                                // This first case is a post with no place, video, text, image,
                                // YouTube id or music: it blanks the text and hides the audio row.
                                // If no case matches at all, the views keep the hidden state set
                                // above and the audio row stays shown.
                                textpost.setText(" ");
                                music_layout.setVisibility(View.GONE);

                            } else if (lengthyoutube != 0 && lengthtext == 0 && ll == 0 && setMusic.equals("NULL")) {
                                // YouTube id without text. For example id "abc", text "" and music
                                // "NULL" fail the first test and match here, so the framed
                                // thumbnail is shown and the audio row is hidden.
                                final String id = setYoutube_id;
                                music_layout.setVisibility(View.GONE);
                                lfullscreen.setVisibility(View.VISIBLE);
                                // The thumbnail URL is built from the id, so id "abc" gives the
                                // image path vi/abc/0.jpg on the thumbnail host.
                                String uri = "https://img.youtube.com/vi/" + id + "/0.jpg";
                                if(uri.equals("https://img.youtube.com/vi//0.jpg"))
                                {

                                }
                                else {
                                    // getInstance is static, so calling it through the imageLoader
                                    // field works even while that field is still null.
                                    imageLoader = imageLoader.getInstance();
                                    imageLoader.displayImage(uri, imgwebView);
                                }

                                videoyicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.youtubeicon, 100, 100));


                                // The frame opens VideoFlip and passes the bare video id, not a
                                // URL, under the "videourl" key.
                                lfullscreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(Uniquepost_new.this, VideoFlip.class);
                                        intent.putExtra("videourl", id);
                                        startActivity(intent);
                                    }


                                });


                            } else if (lengthtext != 0 && lengthyoutube != 0 && setMusic.equals("NULL")) {
                                // Text together with a YouTube id. This is reached only because
                                // the case above required empty text; for example text "Hi" with
                                // id "abc" lands here and shows both the text and the thumbnail.
                                textpost.setVisibility(View.VISIBLE);
                                music_layout.setVisibility(View.GONE);

                                lfullscreen.setVisibility(View.VISIBLE);
                                final String id = setYoutube_id;

                                // The post text is shown as plain text in this layout; Linkify is
                                // not applied here.
                                textpost.setText(setPostitle);
                                String uri = "https://img.youtube.com/vi/" + id + "/0.jpg";
                                if(uri.equals("https://img.youtube.com/vi//0.jpg"))
                                {

                                }
                                else {
                                    imageLoader = imageLoader.getInstance();
                                    imageLoader.displayImage(uri, imgwebView);
                                }

                                videoyicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.youtubeicon, 100, 100));

                                // Same VideoFlip launch as the id-only layout, using the id
                                // captured when this branch ran.
                                lfullscreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(Uniquepost_new.this, VideoFlip.class);
                                        intent.putExtra("videourl", id);
                                        startActivity(intent);
                                    }


                                });


                            } else if (ll != 0 && lengthyoutube != 0 && setMusic.equals("NULL")) {
                                imgfulscrn.setVisibility(View.GONE);
                                textpost.setVisibility(View.VISIBLE);
                                music_layout.setVisibility(View.VISIBLE);

                                lfullscreen.setVisibility(View.VISIBLE);
                                final String id = setYoutube_id;
                                textpost.setText(setPostitle);

                                String uri = "https://img.youtube.com/vi/" + id + "/0.jpg";
                                if(uri.equals("https://img.youtube.com/vi//0.jpg"))
                                {

                                }
                                else {
                                    imageLoader = imageLoader.getInstance();
                                    imageLoader.displayImage(uri, imgwebView);
                                }
                                videoyicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.youtubeicon, 100, 100));


                                lfullscreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(Uniquepost_new.this, VideoFlip.class);
                                        intent.putExtra("videourl", id);
                                        startActivity(intent);
                                    }


                                });
                            } else if (lengthtext != 0 && setV.equals("NULL") == false && setMusic.equals("NULL")) {
                                // An uploaded video with text. A video value is any value other
                                // than the "NULL" marker; YouTube posts are caught by the earlier
                                // cases first.
                                imgvideoview.setVisibility(View.VISIBLE);
                                textpost.setVisibility(View.VISIBLE);
                                music_layout.setVisibility(View.GONE);

                                textpost.setText(setPostitle);
                                imgvideoplaybtn.setVisibility(View.VISIBLE);

                                // The video path is relative. For example "uploads/v.mp4" becomes
                                // the host plus that path, and that URL is what the play button
                                // passes on.
                                final String LINK = "http://m.social-app.example/" + setVideo;
                                // A "NULL" thumbnail gets the bundled background image; any other
                                // value is loaded from the host.
                                if (setVideothumb.equals("NULL")) {
                                    imgvideoview.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));

                                } else {
                                    String setThumb = "http://m.social-app.example/" + setVideothumb;
                                    imageLoader = imageLoader.getInstance();
                                    imageLoader.displayImage(setThumb, imgvideoview);
                                }

                                // The play button opens VideoViewplay with the full URL under
                                // "LINK"; this screen does no playback itself.
                                imgvideoplaybtn.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        Intent intent1 = new Intent(Uniquepost_new.this, VideoViewplay.class);
                                        intent1.putExtra("LINK", LINK);
                                        startActivity(intent1);
                                    }
                                });


                            } else if (lengthtext == 0 && setV.equals("NULL") == false && setMusic.equals("NULL")) {
                                // An uploaded video without text. For example video
                                // "uploads/v.mp4", text "" and music "NULL" skip the YouTube cases
                                // because the id is empty and fail the case above because the text
                                // is empty, so they land here.
                                imgvideoview.setVisibility(View.VISIBLE);
                                music_layout.setVisibility(View.GONE);
                                imgvideoplaybtn.setVisibility(View.VISIBLE);

                                final String LINK = "http://m.social-app.example/" + setVideo;

                                if (setVideothumb.equals("NULL")) {
                                    imgvideoview.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));

                                } else {
                                    String setThumb = "http://m.social-app.example/" + setVideothumb;
                                    imageLoader = imageLoader.getInstance();
                                    imageLoader.displayImage(setThumb, imgvideoview);
                                }

                                imgvideoplaybtn.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        Intent intent1 = new Intent(Uniquepost_new.this, VideoViewplay.class);
                                        intent1.putExtra("LINK", LINK);
                                        startActivity(intent1);
                                    }
                                });
                            } else if (setGooglemap.equals("") == false && setMedia.equals("NULL") == false && lengthgoogle != 0 && lengthtext == 0 && setMusic.equals("NULL")) {
                                // Place name with a server image and no text: the place name goes
                                // in the text slot and the server image is shown.
                                textpost.setVisibility(View.VISIBLE);
                                music_layout.setVisibility(View.GONE);
                                textpost.setText(setGooglemap);
                                imgpost.setVisibility(View.VISIBLE);
                                String setimg = "http://m.social-app.example/" + setMedia;
                                imageLoader = imageLoader.getInstance();
                                imageLoader.displayImage(setimg, imgpost);

                            } else if (setGooglemap.equals("") == false && lengthtext != 0 && setMusic.equals("NULL")) {
                                // Place name with post text: text shows the place name and
                                // textpost shows the post text. The image is a static map, not the
                                // server image, even when one exists.
                                imgpost.setVisibility(View.VISIBLE);
                                textpost.setVisibility(View.VISIBLE);
                                text.setVisibility(View.VISIBLE);
                                music_layout.setVisibility(View.GONE);
                                text.setText(setGooglemap);
                                textpost.setText(setPostitle);

                                // Both the map center and the marker use the percent-encoded place
                                // name, so "Main St" is sent as "Main%20St". Zoom 13 and a 600x300
                                // road map are fixed.
                                String setimg = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(setGooglemap) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(setGooglemap) + "&key=YOUR_API_KEY";
                                imageLoader = imageLoader.getInstance();
                                imageLoader.displayImage(setimg, imgpost);
                            } else if (lengthgoogle != 0 && setMedia.equals("NULL") && lengthtext == 0 && setMusic.equals("NULL")) {
                                // Place name with no image and no text: the name goes in the text
                                // slot, above a static map built the same way as in the case
                                // above.
                                imgpost.setVisibility(View.VISIBLE);
                                music_layout.setVisibility(View.GONE);
                                textpost.setVisibility(View.VISIBLE);
                                textpost.setText(setGooglemap);

                                String setimg = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(setGooglemap) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(setGooglemap) + "&key=YOUR_API_KEY";
                                imageLoader = imageLoader.getInstance();
                                imageLoader.displayImage(setimg, imgpost);
                            } else if (lengthtext == 0 && setMedia.equals("NULL") == false && setMusic.equals("NULL")) {


                                // Image with no text. imgicon overlays a bundled placeholder
                                // graphic while ImageLoader fetches the real image asynchronously
                                // into imgpost.
                                imgpost.setVisibility(View.VISIBLE);
                                music_layout.setVisibility(View.GONE);
                                String setimg = "http://m.social-app.example/" + setMedia;
                                imgicon.setVisibility(View.VISIBLE);
                                imgicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.unloadedimg, 100, 100));
                                imageLoader = imageLoader.getInstance();
                                imageLoader.displayImage(setimg, imgpost);
                            } else if (setMedia.equals("NULL") == false && lengthtext == 0 && setMusic.equals("NULL")) {
                                imgpost.setVisibility(View.VISIBLE);
                                music_layout.setVisibility(View.GONE);
                                imgicon.setVisibility(View.VISIBLE);
                                imgicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.unloadedimg, 100, 100));
                                String setimg = "http://m.social-app.example/" + setMedia;
                                imageLoader = imageLoader.getInstance();
                                imageLoader.displayImage(setimg, imgpost);
                            } else if (lengthtext != 0 && lengthimage != 0 && setMedia.equals("NULL") == false && setMusic.equals("NULL")) {
                                // Text of 100 characters or more shows the read-more link. For
                                // example a 120-character caption shows it and a 99-character one
                                // does not. The full text is still set on textpost either way.
                                if(lengthtext>=100) {
                                    textmore.setVisibility(View.VISIBLE);
                                }
                                imgpost.setVisibility(View.VISIBLE);
                                textpost.setVisibility(View.VISIBLE);

                                imgicon.setVisibility(View.VISIBLE);
                                imgicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.unloadedimg, 100, 100));

                                music_layout.setVisibility(View.GONE);
                                textpost.setText(setPostitle);

                                // Linkify.ALL turns recognizable web addresses, e-mail addresses
                                // and phone numbers in the caption into clickable spans, which are
                                // colored with colorPrimary.
                                Linkify.addLinks(textpost, Linkify.ALL);
                                textpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));


                                String setimg = "http://m.social-app.example/" + setMedia;
                                imageLoader = imageLoader.getInstance();
                                imageLoader.displayImage(setimg, imgpost);
                                // Read more inflates editalerttext into a fresh AlertDialog
                                // showing the whole caption. Its OK label only dismisses the
                                // dialog.
                                textmore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LayoutInflater l = LayoutInflater.from(Uniquepost_new.this);
                                        View dialogLayout = l.inflate(R.layout.editalerttext, null);
                                        final AlertDialog alertD = new AlertDialog.Builder(Uniquepost_new.this).create();
                                        final TextView scrtext = (TextView) dialogLayout.findViewById(R.id.scrolabletext);
                                        final TextView ok = (TextView) dialogLayout.findViewById(R.id.okbtn);

                                        scrtext.setText(setPostitle);
                                        scrtext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));

                                        ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertD.dismiss();
                                            }
                                        });


                                        alertD.setView(dialogLayout);
                                        alertD.show();
                                    }
                                });
                            } else if (ll != 0 && lengthimage != 0 && setMedia.equals("NULL") == false && setMusic.equals("NULL")) {
                                music_layout.setVisibility(View.GONE);
                                imgpost.setVisibility(View.VISIBLE);
                                textpost.setVisibility(View.VISIBLE);
                                imgvideoplaybtn.setVisibility(View.VISIBLE);
                                imgvideoplaybtn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));

                                textpost.setText(setPostitle);
                                String setimg = "http://m.social-app.example/" + setMedia;
                                imageLoader = imageLoader.getInstance();
                                imageLoader.displayImage(setimg, imgpost);
                            } else if (lengthtext != 0 && setMedia.equals("NULL") && setV.equals("NULL") && setMusic.equals("NULL")) {
                                // Text only, with no image or video and music "NULL". The caption
                                // is linkified just like in the image-with-text layout.
                                music_layout.setVisibility(View.GONE);
                                textpost.setVisibility(View.VISIBLE);
                                textpost.setText(setPostitle);
                                Linkify.addLinks(textpost, Linkify.ALL);
                                textpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                            } else if (setMusic.equals("") == false && setMedia.equals("NULL") && setPostitle.equals("")) {
                                // Audio with no image and no text. The label shows only the last
                                // path segment of the audio URL; for example "uploads/song.mp3"
                                // displays "song.mp3".
                                Uri mp3Uri = Uri.parse("http://m.social-app.example/" + setMusic);
                                pickaudio.setText(mp3Uri.getLastPathSegment());
                                pickaudio.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Each tap builds a new dialog from music_player1 holding
                                        // its own SimpleExoPlayerView and a cancel icon.
                                        final Dialog dialog = new Dialog(Uniquepost_new.this);
                                        dialog.setContentView(R.layout.music_player1);

                                        final SimpleExoPlayerView mVideoView2 = (SimpleExoPlayerView) dialog.findViewById(R.id.audio_view);
                                        final ImageView cancel = (ImageView) dialog.findViewById(R.id.cancelaudio);

                                        // Any earlier player is released before a new one is
                                        // created, so repeated taps never leave two players
                                        // holding decoders.
                                        if (player != null) player.release();
                                        player = ExoPlayerFactory.newSimpleInstance(
                                                new DefaultRenderersFactory(getApplicationContext()),
                                                new DefaultTrackSelector(), new DefaultLoadControl());

                                        // The view is attached to the new player and shows its
                                        // transport controls; play starts from those controls,
                                        // because the code never calls setPlayWhenReady.
                                        mVideoView2.setPlayer(player);
                                        mVideoView2.setUseController(true);
                                        mVideoView2.requestFocus();

                                        // The audio URI is captured from this branch, and
                                        // buildMediaSource wraps it in an HTTP-backed extractor
                                        // source.
                                        MediaSource audioSource = buildMediaSource(mp3Uri);

                                        // Passing true and false resets the playback position but
                                        // keeps the player's other state when the source is
                                        // prepared.
                                        player.prepare(audioSource, true, false);
                                        // Only state changes are handled. The other callbacks are
                                        // required by the EventListener interface and are left
                                        // empty.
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
                                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                                            }

                                            @Override
                                            public void onPlayerError(ExoPlaybackException error) {

                                            }

                                            @Override
                                            public void onPositionDiscontinuity() {

                                            }
                                            @Override
                                            public void onPlayerStateChanged(boolean isPlaying, int playbackState) {
                                                // Buffering shows the activity's progress bar and
                                                // every other state hides it, so the bar follows
                                                // network stalls during playback.
                                                switch (playbackState) {

                                                    case ExoPlayer.STATE_BUFFERING:
                                                        progressBar.setVisibility(View.VISIBLE);
                                                        break;
                                                    default:
                                                        progressBar.setVisibility(View.INVISIBLE);
                                                        break;
                                                }
                                            }
                                        });

                                        // Cancel dismisses the dialog and stops playback; the
                                        // player itself is released only on the next play or in
                                        // onDestroy.
                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                if (player != null) player.stop();
                                            }
                                        });


                                        // A non-cancelable dialog ignores the back key, so cancel
                                        // is the only way to close it, and that path also stops
                                        // the audio.
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    }
                                });
                            } else if (setMusic.equals("") == false && setMedia.equals("NULL") == false) {
                                // Audio together with a server image: the image is shown and the
                                // audio row is labelled with the file name.
                                imgpost.setVisibility(View.VISIBLE);
                                String setimg = "http://m.social-app.example/" + setMedia;
                                imageLoader = imageLoader.getInstance();
                                imageLoader.displayImage(setimg, imgpost);
                                Uri muri = Uri.parse("http://m.social-app.example/" + setMusic);
                                pickaudio.setText(muri.getLastPathSegment());
                                pickaudio.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        final Dialog dialog = new Dialog(Uniquepost_new.this);
                                        dialog.setContentView(R.layout.music_player1);

                                        final SimpleExoPlayerView mVideoView2 = (SimpleExoPlayerView) dialog.findViewById(R.id.audio_view);
                                        final ImageView cancel = (ImageView) dialog.findViewById(R.id.cancelaudio);

                                        if (player != null) player.release();
                                        player = ExoPlayerFactory.newSimpleInstance(
                                                new DefaultRenderersFactory(getApplicationContext()),
                                                new DefaultTrackSelector(), new DefaultLoadControl());

                                        mVideoView2.setPlayer(player);
                                        mVideoView2.setUseController(true);
                                        mVideoView2.requestFocus();

                                        // The full audio URL is taken from setM, which was
                                        // captured when the fetch ran; it matches the URI the
                                        // label was built from.
                                        Uri mp3Uri = Uri.parse(setM);

                                        MediaSource audioSource = buildMediaSource(mp3Uri);

                                        player.prepare(audioSource, true, false);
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
                                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                                            }

                                            @Override
                                            public void onPlayerError(ExoPlaybackException error) {

                                            }

                                            @Override
                                            public void onPositionDiscontinuity() {

                                            }

                                            @Override
                                            public void onPlayerStateChanged(boolean isPlaying, int playbackState) {
                                                switch (playbackState) {

                                                    case ExoPlayer.STATE_BUFFERING:
                                                        progressBar.setVisibility(View.VISIBLE);
                                                        break;
                                                    default:
                                                        progressBar.setVisibility(View.INVISIBLE);
                                                        break;
                                                }
                                            }
                                        });


                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                player.stop();
                                            }
                                        });


                                        dialog.setCancelable(false);
                                        dialog.show();
                                    }
                                });

                            } else if (setMusic.equals("") == false && setPostitle.equals("") == false) {
                                // Audio together with text: the caption is shown as plain text and
                                // the audio row is labelled with the file name. A play tap builds
                                // the same dialog and player as the other audio layouts.
                                textpost.setVisibility(View.VISIBLE);
                                textpost.setText(setPostitle);
                                Uri muri = Uri.parse("http://m.social-app.example/" + setMusic);
                                pickaudio.setText(muri.getLastPathSegment());
                                pickaudio.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        final Dialog dialog = new Dialog(Uniquepost_new.this);
                                        dialog.setContentView(R.layout.music_player1);

                                        final SimpleExoPlayerView mVideoView2 = (SimpleExoPlayerView) dialog.findViewById(R.id.audio_view);
                                        final ImageView cancel = (ImageView) dialog.findViewById(R.id.cancelaudio);

                                        if (player != null) player.release();
                                        player = ExoPlayerFactory.newSimpleInstance(
                                                new DefaultRenderersFactory(getApplicationContext()),
                                                new DefaultTrackSelector(), new DefaultLoadControl());

                                        mVideoView2.setPlayer(player);
                                        mVideoView2.setUseController(true);
                                        mVideoView2.requestFocus();

                                        Uri mp3Uri = Uri.parse(setM);
                                        MediaSource audioSource = buildMediaSource(mp3Uri);

                                        player.prepare(audioSource, true, false);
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
                                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                                            }

                                            @Override
                                            public void onPlayerError(ExoPlaybackException error) {

                                            }

                                            @Override
                                            public void onPositionDiscontinuity() {

                                            }

                                            @Override
                                            public void onPlayerStateChanged(boolean isPlaying, int playbackState) {
                                                switch (playbackState) {

                                                    case ExoPlayer.STATE_BUFFERING:
                                                        progressBar.setVisibility(View.VISIBLE);
                                                        break;
                                                    default:
                                                        progressBar.setVisibility(View.INVISIBLE);
                                                        break;
                                                }
                                            }
                                        });

                                        cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                player.stop();
                                            }
                                        });

                                        dialog.setCancelable(false);
                                        dialog.show();
                                    }
                                });

                            }

                            // The current reaction picks the icon: like, love, haha, wow, angry or
                            // sad. Any other value, including empty, shows the like icon.
                            if (setIslike.equals("like")) {
                                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.like, 100, 100));
                            } else if (setIslike.equals("love")) {
                                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.loveicon, 100, 100));
                            } else if (setIslike.equals("haha")) {
                                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.hahaaicon, 100, 100));
                            } else if (setIslike.equals("wow")) {
                                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.wowicon, 100, 100));
                            } else if (setIslike.equals("angry")) {
                                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imga, 100, 100));
                            } else if (setIslike.equals("sad")) {
                                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.sadicon, 100, 100));
                            } else {
                                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.like, 100, 100));

                            }

                            // The shared queue is fetched again here; it is the same instance that
                            // the lazy lookup above already stored.
                            requestQueue = MyApplication.getInstance().getRequestQueue();

                            // Opens the reaction picker. Each of the six icons sends one POST to
                            // likeurl and closes the picker at once, without waiting for the
                            // reply.
                            imglikeing.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The post id is read when the picker opens, so a reload
                                    // between two taps is picked up.
                                    final String postid = setPostid;
                                    LayoutInflater l = LayoutInflater.from(Uniquepost_new.this);
                                    View dialogLayout = l.inflate(R.layout.reactions, null);
                                    final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Uniquepost_new.this);
                                    AlertDialog alertD = alertBuilder.create();

                                    final ImageView likeIcon = (ImageView) dialogLayout.findViewById(R.id.imglike);
                                    final ImageView loveIcon = (ImageView) dialogLayout.findViewById(R.id.imglove);
                                    final ImageView hahaIcon = (ImageView) dialogLayout.findViewById(R.id.imghaha);
                                    final ImageView wowIcon = (ImageView) dialogLayout.findViewById(R.id.imgwow);
                                    final ImageView angryIcon = (ImageView) dialogLayout.findViewById(R.id.imgangry);
                                    final ImageView sadIcon = (ImageView) dialogLayout.findViewById(R.id.imgsad);


                                    // The picker icons are decoded on every open; the picker
                                    // layout is inflated fresh each time, so nothing carries over
                                    // between opens.
                                    likeIcon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.like, 100, 100));
                                    loveIcon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.loveicon, 100, 100));
                                    hahaIcon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.hahaaicon, 100, 100));
                                    wowIcon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.wowicon, 100, 100));
                                    angryIcon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imga, 100, 100));
                                    sadIcon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.sadicon, 100, 100));


                                    // Like sends postid, reaction "like" and the token.
                                    likeIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            try {

                                                                JSONObject jsonObject = new JSONObject(response);

                                                                // Success is judged only by the status code string
                                                                // "200" inside the "status" object. A reply without
                                                                // that object throws JSONException, which the catch
                                                                // shows as a toast.
                                                                String code = jsonObject.getJSONObject("status").getString("code");

                                                                if (code.equals("200")) {
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.like, 100, 100));
                                                                    // The new count is always setAll plus one, and
                                                                    // setAll is not updated. If setAll is "5", any
                                                                    // number of successful reactions shows 6. A value
                                                                    // that is not a number leaves the text unchanged
                                                                    // through the swallowed NumberFormatException.
                                                                    String likess = setAll;

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        int likes = like + 1;
                                                                        likeAll.setText(String.valueOf(likes));

                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                } else {
                                                                    // Any code other than "200" rewrites the original
                                                                    // count and, for like, leaves the icon as it was.
                                                                    String likess = setAll;

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        likeAll.setText(String.valueOf(like));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // Network and HTTP errors show a toast and leave the
                                                    // icon and the count untouched.
                                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<String, String>();
                                                    params.put("postid", postid);
                                                    params.put("reaction", "like");
                                                    params.put("token", tokenn);
                                                    return params;
                                                }
                                            };

                                            // The picker closes right after the request is queued,
                                            // so the response handler only updates the main screen
                                            // views.
                                            requestQueue.add(stringRequest);
                                            alertD.dismiss();
                                        }
                                    });

                                    // Love works like like, except that any code other than "200"
                                    // also resets the icon to the like image.
                                    loveIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            try {

                                                                JSONObject jsonObject = new JSONObject(response);

                                                                String code = jsonObject.getJSONObject("status").getString("code");

                                                                if (code.equals("200")) {
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.loveicon, 100, 100));
                                                                    String likess = setAll;

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        int likes = like + 1;
                                                                        likeAll.setText(String.valueOf(likes));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                } else {
                                                                    String likess = setAll;
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.like, 100, 100));

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        likeAll.setText(String.valueOf(like));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<String, String>();
                                                    params.put("postid", postid);
                                                    params.put("reaction", "love");
                                                    params.put("token", tokenn);
                                                    return params;
                                                }
                                            };

                                            requestQueue.add(stringRequest);
                                            alertD.dismiss();
                                        }
                                    });

                                    // Haha works like love: on success it shows the haha icon and
                                    // the count plus one; otherwise it resets to the like icon.
                                    hahaIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            try {

                                                                JSONObject jsonObject = new JSONObject(response);

                                                                String code = jsonObject.getJSONObject("status").getString("code");

                                                                if (code.equals("200")) {
                                                                    String likess = setAll;
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.hahaaicon, 100, 100));

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        int likes = like + 1;
                                                                        likeAll.setText(String.valueOf(likes));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                } else {
                                                                    String likess = setAll;
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.like, 100, 100));

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        likeAll.setText(String.valueOf(like));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<String, String>();
                                                    params.put("postid", postid);
                                                    params.put("reaction", "haha");
                                                    params.put("token", tokenn);
                                                    return params;
                                                }
                                            };

                                            requestQueue.add(stringRequest);
                                            alertD.dismiss();
                                        }
                                    });
                                    // Wow follows the same success and failure handling as love,
                                    // using the wow icon.
                                    wowIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            try {

                                                                JSONObject jsonObject = new JSONObject(response);

                                                                String code = jsonObject.getJSONObject("status").getString("code");

                                                                if (code.equals("200")) {
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.wowicon, 100, 100));
                                                                    String likess = setAll;

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        int likes = like + 1;
                                                                        likeAll.setText(String.valueOf(likes));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                } else {
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.like, 100, 100));
                                                                    String likess = setAll;

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        likeAll.setText(String.valueOf(like));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<String, String>();
                                                    params.put("postid", postid);
                                                    params.put("reaction", "wow");
                                                    params.put("token", tokenn);
                                                    return params;
                                                }
                                            };

                                            requestQueue.add(stringRequest);
                                            alertD.dismiss();
                                        }
                                    });
                                    // Angry follows the same pattern, using the imga drawable as
                                    // its success icon.
                                    angryIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            try {

                                                                JSONObject jsonObject = new JSONObject(response);

                                                                String code = jsonObject.getJSONObject("status").getString("code");

                                                                if (code.equals("200")) {
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imga, 100, 100));
                                                                    String likess = setAll;

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        int likes = like + 1;
                                                                        likeAll.setText(String.valueOf(likes));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                } else {
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.like, 100, 100));
                                                                    String likess = setAll;

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        likeAll.setText(String.valueOf(like));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<String, String>();
                                                    params.put("postid", postid);
                                                    params.put("reaction", "angry");
                                                    params.put("token", tokenn);
                                                    return params;
                                                }
                                            };

                                            requestQueue.add(stringRequest);
                                            alertD.dismiss();
                                        }
                                    });
                                    // Sad follows the same pattern, using the sad icon.
                                    sadIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            try {

                                                                JSONObject jsonObject = new JSONObject(response);

                                                                String code = jsonObject.getJSONObject("status").getString("code");

                                                                if (code.equals("200")) {
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.sadicon, 100, 100));
                                                                    String likess = setAll;

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        int likes = like + 1;
                                                                        likeAll.setText(String.valueOf(likes));
                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                } else {
                                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.like, 100, 100));
                                                                    String likess = setAll;

                                                                    try {
                                                                        int like = Integer.parseInt(likess);
                                                                        likeAll.setText(String.valueOf(like));

                                                                    } catch (NumberFormatException e) {

                                                                    }

                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<String, String>();
                                                    params.put("postid", postid);
                                                    params.put("reaction", "sad");
                                                    params.put("token", tokenn);
                                                    return params;
                                                }
                                            };

                                            requestQueue.add(stringRequest);
                                            alertD.dismiss();
                                        }
                                    });

                                    // The inflated picker layout is attached before show so the
                                    // dialog opens with its six icons.
                                    alertD.setView(dialogLayout);
                                    alertD.show();
                                }
                            });


                            // Share sends postid and token to shareurl and then displays whatever
                            // share_count the server returns.
                            imageshare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final String postidd = setPostid;
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, shareurl,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    try {

                                                        JSONObject jsonObject = new JSONObject(response);

                                                        JSONObject code = jsonObject.getJSONObject("status");

                                                        // Both the response text and share_count sit inside
                                                        // "status". If either is missing, the code jumps to
                                                        // the JSONException toast and the displayed count is
                                                        // not changed.
                                                        String responsee = code.getString("response");
                                                        String scount = code.getString("share_count");

                                                        // Only the response "Shared" produces the
                                                        // confirmation toast; the count is refreshed from
                                                        // share_count in both branches.
                                                        if (responsee.equals("Shared")) {

                                                            String countshr = scount;

                                                            Toast.makeText(getApplicationContext(), "You shared this post", Toast.LENGTH_LONG).show();
                                                            try {

                                                                share.setText(countshr);

                                                            } catch (NumberFormatException e) {

                                                            }

                                                        } else {
                                                            String countshr = scount;

                                                            try {

                                                                share.setText(countshr);
                                                            } catch (NumberFormatException e) {

                                                            }


                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                        protected Map<String, String> getParams() throws AuthFailureError {

                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("postid", postidd);
                                            params.put("token", tokenn);

                                            return params;
                                        }
                                    };


                                    requestQueue.add(stringRequest);


                                }


                            });


                            // Opens CommentActivityText, passing the author name, raw avatar path,
                            // time, comment and share counts, post id and token, all read when the
                            // tap happens.
                            imgcmt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String postedby = setPostedby;
                                    String avatar = setAvatar;
                                    String posttime = setPosted;

                                    String share1 = setShares;
                                    String comment = setComments;
                                    String token = tokenn;
                                    String postid = setPostid;
                                    Intent intent = new Intent(Uniquepost_new.this, CommentActivityText.class);
                                    intent.putExtra("name", postedby);
                                    intent.putExtra("proimge", avatar);
                                    intent.putExtra("time", posttime);
                                    intent.putExtra("comment", comment);
                                    intent.putExtra("share", share1);
                                    intent.putExtra("postid", postid);
                                    intent.putExtra("token", token);

                                    startActivity(intent);
                                }
                            });


                            // Only "FALSE" or "false" hide the delete and edit icons. Any other
                            // value, including an empty one, shows them.
                            String priv = setIsmypost;

                            if (priv.equals("FALSE")) {
                                imagedlt.setVisibility(View.GONE);
                                imageedit.setVisibility(View.GONE);

                            } else if (priv.equals("false")) {
                                imagedlt.setVisibility(View.GONE);
                                imageedit.setVisibility(View.GONE);

                            } else {
                                imagedlt.setVisibility(View.VISIBLE);
                                imageedit.setVisibility(View.VISIBLE);
                            }
                            // Delete asks for confirmation, then posts the post id under "id"
                            // together with the token.
                            imagedlt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Uniquepost_new.this);
                                    builder.setTitle("Delete Post ?");

                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            final String postdlt = setPostid;

                                            Toast.makeText(getApplicationContext(), "Deleting...", Toast.LENGTH_LONG).show();
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, deleteurl,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            try {
                                                                // The delete reply is parsed as a JSON array, and
                                                                // each element's "response" text is shown as a
                                                                // toast. "status" is read but does not change the
                                                                // flow.
                                                                JSONArray jsonarray = new JSONArray(response);
                                                                for (int i = 0; i < jsonarray.length(); i++) {
                                                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                                                    String status = jsonobject.getString("status");
                                                                    String responsec = jsonobject.getString("response");
                                                                    Toast.makeText(getApplicationContext(), responsec, Toast.LENGTH_SHORT).show();
                                                                }


                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                            }
                                                            // finish runs after the try and catch, so the screen
                                                            // closes on any successful HTTP reply, even one
                                                            // whose body could not be parsed.
                                                            finish();
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // On a network or HTTP error, the screen stays open
                                                    // and only a toast is shown.
                                                    Toast.makeText(getApplicationContext(), "Unable to delete post", Toast.LENGTH_LONG).show();
                                                }
                                            }) {
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<String, String>();
                                                    params.put("id", postdlt);
                                                    params.put("token", tokenn);

                                                    return params;

                                                }
                                            };
                                            requestQueue.add(stringRequest);

                                        }
                                    });

                                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    android.app.AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            });

                            // Edit opens a dialog with the caption in an input field and, on save,
                            // posts the new text, so the saved caption is whatever the field holds
                            // when the button is pressed.
                            imageedit.setOnClickListener(new View.OnClickListener() {
                                // The annotation reflects setBackground on the input field, which
                                // the platform provides only from API 16.
                                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                @Override
                                public void onClick(View v) {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Uniquepost_new.this);

                                    // The field is prefilled from setPostitle, which always holds
                                    // the caption from the most recent fetch.
                                    final EditText input = new EditText(getApplicationContext());
                                    input.setHint("Edit Your Post");
                                    String postdata = setPostitle;
                                    input.setText(postdata);
                                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                                    builder.setView(input);
                                    builder.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Editable editable = input.getEditableText();
                                            final String editedText = editable.toString();
                                            final String postmes = setPostid;

                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, editurl,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            // Any successful reply, whatever its content,
                                                            // triggers a full refetch, which rebuilds the layout
                                                            // and handlers from the server's copy of the post.
                                                            postfetching();
                                                        }
                                                    }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<String, String>();
                                                    params.put("postid", postmes);
                                                    params.put("token", tokenn);
                                                    params.put("text", editedText);
                                                    // privacy is sent back as it was fetched, so the
                                                    // server receives the post's existing setting along
                                                    // with the new text.
                                                    params.put("privacy", privacy);


                                                    return params;

                                                }
                                            };
                                            requestQueue.add(stringRequest);
                                        }
                                    });

                                    android.app.AlertDialog alert = builder.create();
                                    alert.show();


                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Uniquepost_new.this, "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            // A failed fetch removes the spinner and overlay and shows a toast, leaving every view
            // in its state from before the fetch.
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                lvhide.setVisibility(View.GONE);
                Toast.makeText(Uniquepost_new.this, "faild", Toast.LENGTH_SHORT).show();
            }
        }){
            // The fetch sends only the token and userid; the post to return is chosen from these
            // two values.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                params.put("userid", userId);

                return params;
            }
        };

        requestQueue.add(stringRequest);

    }

    /**
     * Runs the default back handling and then finish(), so this screen never stays in the back
     * stack once left.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Wraps a URI in an extractor-based source that reads over HTTP with user agent "ua" and the
     * default extractors. The two nulls mean no event handler or listener is attached.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri,
                new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory(), null, null);
    }

    /**
     * Frees the audio player when the activity is destroyed, so a dialog that is still playing
     * does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            try {
                // Both calls run inside the try, so if either throws, the exception still
                // propagates after finally runs.
                player.release();
                player.stop();
            } finally {
                // The field is cleared whatever happens, so later null checks see no player.
                player = null;
            }
        }
    }



    /**
     * Adapter for NewModel comment rows, each with an avatar and with edit and delete buttons that
     * call the comment endpoints using the outer activity's queue and token.
     */
    public class NewAdapter extends ArrayAdapter {
        private List<NewModel> newModelsList;
        private int resource;
        private final LayoutInflater inflater;

        /**
         * The raw list passed in is kept as the backing list, so the adapter renders exactly what
         * the caller put in it; the inflater comes from the given context.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // A recycled row is reused as it is, and only a missing row is inflated, so every
            // binding below must overwrite every field it sets to avoid showing stale data.
            if (convertView == null) {
                convertView = inflater.inflate(resource, null);
            }
            TextView textcmt = (TextView) convertView.findViewById(R.id.cmt);
            TextView namecmt = (TextView) convertView.findViewById(R.id.Namecmt);
            TextView timecmt = (TextView) convertView.findViewById(R.id.timecmt);
            ImageView profcmt = (ImageView) convertView.findViewById(R.id.profile_image);
            ImageView editcmt = (ImageView) convertView.findViewById(R.id.imageedit);
            ImageView delcmt = (ImageView) convertView.findViewById(R.id.imgdelete);

            // Comment text, author name and time are shown as the model returns them.
            textcmt.setText(newModelsList.get(position).getComment());
            namecmt.setText(newModelsList.get(position).getCommentername());
            timecmt.setText(newModelsList.get(position).getCommenttime());

            editcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.penciledit, 100, 100));

            delcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.deletee, 100, 100));

            // Avatar paths get the host prepended. Only the literal "NULL" or "null" gives the
            // placeholder; every other value is loaded by ImageLoader.
            String imgprogile = "http://m.social-app.example/" +newModelsList.get(position).getAvatar();
            if (imgprogile.equals("http://m.social-app.example/NULL")) {
                profcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            } else if (imgprogile.equals("http://m.social-app.example/null")) {
                profcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            } else {
                ImageLoader.getInstance().displayImage(imgprogile, profcmt);

            }

            // Edit opens a dialog with an input field built on the activity context, so it takes
            // the activity theme.
            editcmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Uniquepost_new.this);

                    final EditText input = new EditText(Uniquepost_new.this);
                    input.setHint("Edit Your Comment");
                    // The field is prefilled from getPostitle on the model at this row's position.
                    String postdata = newModelsList.get(position).getPostitle();
                    input.setText(postdata);
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));

                    builder.setView(input);
                    builder.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Editable editable = input.getEditableText();
                            final String editedText = editable.toString();
                            // The comment id is read at save time from the row's model, by the
                            // position captured when the row was bound.
                            final String mid = newModelsList.get(position).getCommentid();

                            // The edit is sent without a follow-up step: both callbacks are empty,
                            // so the row keeps its old text until the list data is replaced.
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, ediiturl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            }) {
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("commentid",mid);
                                    params.put("token", tokenn);
                                    params.put("text", editedText);
                                    return params;

                                }
                            };
                            requestQueue.add(stringRequest);
                        }
                    });

                    android.app.AlertDialog alert = builder.create();
                    alert.show();


                }
            });
            // Delete confirms first, then posts the comment id and token to delturl.
            delcmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Uniquepost_new.this);
                    builder.setTitle("Delete Post ?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            final String postdlt = newModelsList.get(position).getCommentid();

                            Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, delturl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // The raw response body is shown as a toast; the row
                                            // is not removed from the list here.
                                            Toast.makeText(Uniquepost_new.this, response, Toast.LENGTH_SHORT).show();
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            }) {
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("commentid", postdlt);
                                    params.put("token", tokenn);

                                    return params;

                                }
                            };
                            requestQueue.add(stringRequest);

                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    android.app.AlertDialog alert = builder.create();
                    alert.show();
                }
            });

            // The same row view is returned after being rebound, ready for reuse by the list.
            return convertView;
        }
    }

}
