/*
 * Lists the posts a signed-in user made on one page, fetched page by page with Volley POST
 * requests and drawn by an inner ArrayAdapter that picks a row layout from the media fields each
 * post carries. onCreate reads the session token from the "store" preferences and the page id from
 * the intent extras, then calls postfetching, which asks for page 0, parses the JSON into the
 * shared NewModelList and creates adapterposts. A scroll listener set by that first reply calls
 * loadMore, which raises next, appends the following page to the same list and notifies the
 * adapter, while isLoading keeps the listener from opening a second request. Row controls send
 * reactions, shares, reports, deletions and edits through one request queue, and report and delete
 * run postfetching again to reload from page 0.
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
import android.graphics.drawable.ShapeDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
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

import im.delight.android.location.SimpleLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all screen state in plain fields shared by the activity, its inner adapter and the many
 * anonymous callbacks. Paging depends on five of them working together: NewModelList holds the
 * posts, count the server total, page_count the size of the last page, next the page index and
 * isLoading the in-flight guard.
 */
public class Pagepostsofyou extends AppCompatActivity {
    private TextView Posts;
    NewAdapter adapterposts;
    ListView lvtextpost ,lvnonepost;
    List<NewModel> NewModelList;
    /**
     * One endpoint serves both the first page and every later page; the "next" form field chooses
     * which page the server returns, starting at 0.
     */
    String posturl = "https://m.app.example/api/v1.0/rest/getrolepageposts";
    /**
     * Used by a plain tap on a row's like area, which always sends the reaction "like"; the
     * long-press picker posts to likeurl instead.
     */
    String onecliklikeurl= "https://m.app.example/api/v1.0/rest/react";
    /**
     * Receives postid, token, the edited text and the post's stored privacy from the edit dialog.
     */
    String editurl= "https://m.app.example/api/v1.0/rest/editpost" ;
    /**
     * Receives the post id under the key "id", not "postid", together with the token; its reply is
     * read as a JSON array rather than an object.
     */
    String deleteurl = "https://m.app.example/api/v1.0/rest/postdelete" ;
    /**
     * pageid comes from the "pageid" intent extra and stays null when the intent has no extras; it
     * is sent with every page request and passed on by the popup menu to the screen it opens.
     */
    String pageid, privacy;
    public String getPostid;
    /**
     * Session token read from the "store" preferences; it is null when the key is absent, and it
     * is sent with every request this screen makes.
     */
    public String token;
    public static String BASE_URL = "https://m.app.example/api/v1.0/rest/postdata";
    public static final String URL_REGEX = "^((https?|ftp)://)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    public static final String URL_REGEXW = "^((www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    /**
     * The application-wide Volley queue from MyApplication; postfetching fills it lazily and
     * getView reassigns it on each bind, so every request made here goes through the same queue.
     */
    RequestQueue requestQueue;
    private SharedPreferences pre;
    private Button btnsttngs, btnjoin;
    int x;
    ImageView img_profile, img_cover;
    private int lengthOfAudio;
    private Button btnchngcvr, btnreposcvr;
    ImageView backbtn ,search;
    private SharedPreferences.Editor editor;
    private SimpleLocation mLocation;
    double Clat, Clong;
    private TextView txtpost, txtlike, txtadmin, txtcategory, txtmembers, txtfollowed, txtprivacy, txtabout;
    private static final String IMAGE_DIRECTORY = "/mediaApp/image";
    private ProgressDialog pDialog;
    private Bitmap bitmap;
    private Button btnUpload;
    public String group_id;
    ImageLoader imageLoader;
    String location;
    private TextView tvgroup;
    private TextView noitem;
    private TextView loading;
    private TextView pageuserposts;
    private TextView posts;
    private TextView pageuserpostsunder;
    private TextView postsunder;
    Runnable run;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Receives postid and token from the report dialog; its JSON reply carries a "response" text
     * that is shown as a toast.
     */
    String reporturl = "https://m.app.example/api/v1.0/rest/postreport";
    private Spinner spinner;
    ImageView imgwrite;
    EditText edtpost;
    String ismem,isadmin,lon,postData;
    String filePath;
    String postid;
    Uri imageUri;
    SeekBar seek_bar;
    String postcounturl="https://m.app.example/api/v1.0/rest/timelinepostsyoucount";
    static final int PICK_IMAGE_REQUEST = 1;
    private int GALLERY = 1, CAMERA = 2;
    ImageView buttonChoose,buttonChooseaudio, buttonChoosewtlistening,buttonChoosewtwatching,buttonChoosevideo,buttonChooselocation;
    private int GALLERY_VIDEO = 1,SELECT_AUDIO = 2;
    private int REQUEST_VIDEO_CAPTURE=1,RECORD_REOUEST=1;
    /**
     * Endpoint for the long-press reaction picker; each of its six buttons posts the chosen
     * reaction name with the post id and token.
     */
    String likeurl ="https://m.app.example/api/v1.0/rest/liking" ;
    /**
     * Takes postid and token; the reply's "status" object returns a "response" text and the new
     * "share_count" for the row.
     */
    String shareurl = "https://m.app.example/api/v1.0/rest/shares";
    MediaPlayer mediaplayer=new MediaPlayer();
    MediaPlayer mediaplayer2=new MediaPlayer();
    MediaPlayer mediaplayer1=new MediaPlayer();
    /**
     * Each audio row or dialog stores its new ExoPlayer here, replacing the previous reference;
     * the dialog cancel buttons and onDestroy release whatever this field holds at that moment.
     */
    SimpleExoPlayer player;
    SimpleExoPlayerView playerView, playerVieww;
    /**
     * count is the total from "total_post_count" and bounds paging; page_count is the size
     * reported in "page_post_count" for the page just received, where 0 marks an empty page.
     */
    int count,page_count;
    String addprivacy;
    /**
     * Raised before a page request starts from the scroll listener and cleared when loadMore
     * merges a non-empty page or fails, so the many onScroll calls made while the bottom is on
     * screen start one request instead of many.
     */
    boolean isLoading =false;
    /**
     * Page index sent as "next": postfetching resets it to 0, loadMore raises it by one before
     * each request, and the network-error path lowers it again so the same page is asked for on
     * the next attempt.
     */
    int next = 0;
    Handler han = new Handler();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profileposts);
        // getSupportActionBar returns null when the theme has no action bar, so this line relies
        // on the activity theme providing one; the header inflated below carries its own back and
        // search buttons.
        getSupportActionBar().hide();
        // Only an exception while reading preferences opens SignIn; a missing token just yields
        // null, and in both cases the setup below still runs after this block.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            token = pre.getString("token", null);
        } catch (Exception e) {
            Intent a = new Intent(Pagepostsofyou.this, SignIn.class);
            startActivity(a);
        }
        // Without extras pageid stays null and is put into the form parameters as such.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageid = (String) extras.get("pageid");

        }
        // The library is asked to blur positions by a radius of 5000. Clat and Clong are read
        // straight after, so they hold whatever the library has at this moment, even when the
        // settings screen has just been opened.
        mLocation = new SimpleLocation(this);
        mLocation.setBlurRadius(5000);
        // When location is off, the system settings screen opens over this activity; nothing here
        // waits for the user to come back before reading the position.
        if (!mLocation.hasLocationEnabled()) {
            SimpleLocation.openSettings(this);
        }
        Clat = mLocation.getLatitude();
        Clong = mLocation.getLongitude();

        // The page request is queued before the list views are found. This order works because
        // Volley delivers the reply on the main thread, which cannot run the callback until
        // onCreate has returned and the fields below are assigned.
        postfetching();

        lvnonepost = (ListView) findViewById(R.id.listnone);
        lvtextpost = (ListView) findViewById(R.id.list);
        // Both lists start with an adapter over an empty list so they have one while the first
        // page loads; lvtextpost's adapter is replaced once posts are parsed, while lvnonepost
        // keeps it and only shows its header.
        String[] firstArr = {};
        List<String> HisList = new ArrayList<>(Arrays.asList(firstArr));
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, HisList);
        lvtextpost.setAdapter(arrayAdapter);
        lvnonepost.setAdapter(arrayAdapter);
        // The header is added as not selectable (third argument false), so taps on it do not count
        // as list item clicks; its buttons still receive their own click listeners set below.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.profilepostsheader, lvnonepost, false);
        lvnonepost.addHeaderView(header, null, false);

        imgwrite = header.findViewById(R.id.imageView);
        RelativeLayout Rl1 = header.findViewById(R.id.Rl1);
        Rl1.setVisibility(View.GONE);


        Posts = header.findViewById(R.id.textViewposts);
        noitem =  findViewById(R.id.noitem);
        // The header title doubles as a menu button: tapping it opens showPopup with the choice
        // between others' posts and the user's own.
        Posts.setText("Posted By You >");
        // The empty-state text stays hidden until a reply reports a total of zero posts.
        noitem.setVisibility(View.GONE);


        backbtn = header.findViewById(R.id.backbutton);
        search= header.findViewById(R.id.searchbutton);
        // Both header icons are decoded through ImageNicer with 100 by 100 arguments and set as
        // bitmaps rather than referenced as drawables in the layout.
        backbtn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.arrow_back_white , 100, 100));
        search.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.searchh , 100, 100));
        // Search opens Searchh without passing the page id or the token.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(Pagepostsofyou.this, Searchh.class);
                startActivity(searchIntent);
            }
        });


        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This activity's own onBackPressed override also calls finish, so the button
                // calls the superclass method directly and then finishes, skipping the override.
                Pagepostsofyou.super.onBackPressed();
                finish();


            }
        });

        Posts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });

        // Only the color is set here; the refresh listener itself is attached later in
        // postfetching's success path, after the first page has been parsed.
        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

    }
    /**
     * Anchors a PopupMenu built from R.menu.actions at the tapped view. Both handled items start a
     * page-posts screen with the same pageid; choosing "you" starts another instance of this
     * activity on top of the current one. A handled item returns true, and any other id returns
     * false so the menu's default handling applies.
     */
    public void showPopup(View view) {
        final PopupMenu popup = new PopupMenu(Pagepostsofyou.this,view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.actions, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.others:
                        // The others' posts screen gets only the page id; it reads the token
                        // itself if it needs one.
                        Intent v = new Intent(Pagepostsofyou.this, pagepostsofothers.class);
                        v.putExtra("pageid",pageid);
                        startActivity(v);
                        return true;

                    case R.id.you:
                        Intent v1 = new Intent(Pagepostsofyou.this, Pagepostsofyou.class);
                        v1.putExtra("pageid",pageid);
                        startActivity(v1);
                        return true;


                    default:
                        return false;

                }
            }
        });
        popup.show();
    }

    /**
     * Loads page 0 and rebuilds the list from it. It replaces NewModelList with a fresh list and
     * resets next, so calling it again, as report and delete do, starts over instead of appending.
     * adapterposts is created here whenever the total is non-zero, and loadMore depends on that
     * because it only notifies the existing adapter.
     */
    public void postfetching()
    {
        // The queue is fetched once and reused by every later call.
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }      NewModelList = new ArrayList<>();
        next = 0;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl,



                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The listener is attached only when the reply is not null, and each
                        // successful reply replaces the previous one, so the list keeps one
                        // listener that reads the current NewModelList and count.
                        if (response != null) {
                            // The refresh spinner is stopped as soon as any reply arrives, before
                            // parsing, so a malformed reply still ends the pull-to-refresh
                            // animation.
                            mSwipeRefreshLayout.setRefreshing(false);
                            lvtextpost.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    // onScroll fires repeatedly; the bottom test is whether the
                                    // last visible position reaches the item count. Example: first
                                    // visible 5, six items visible and 11 items in all give 11 >=
                                    // 11, so the end of the list is on screen.
                                    if(firstVisibleItem + visibleItemCount>= totalItemCount)
                                    {
                                        // A new page is asked for only when none is in flight and
                                        // fewer posts are held than the server total; with 10 of
                                        // 25 loaded it proceeds, and with 25 of 25 it stops
                                        // asking.
                                        if(!isLoading && NewModelList.size() < count)
                                        {
                                            isLoading=true;
                                            if(NewModelList.size() <= count)
                                            {

                                               loadMore ();



                                            }

                                        }

                                    }
                                }
                            });
                        }
                        try {

                            // The reply must be an object with "total_post_count" and, when the
                            // total is non-zero, "page_post_count" and "posts"; any missing key
                            // throws JSONException, skips the rest of this block and shows the
                            // message in a toast.
                            final JSONObject obj = new JSONObject(response);


                            JSONObject json = obj.getJSONObject("total_post_count");


                            count = json.getInt("count");
                            // A zero total switches to the empty-state text and hides the refresh
                            // layout; no adapter is created on this path.
                            if(count==0)
                            {

                                noitem.setVisibility(View.VISIBLE);
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                            }
                            else {
                                // A non-zero total reverses the empty state, which matters when
                                // postfetching runs again after a report or delete.
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                noitem.setVisibility(View.GONE);
                                JSONObject json2 = obj.getJSONObject("page_post_count");


                                page_count = json2.getInt("count");
                                // A non-zero total with an empty first page still needs an
                                // adapter, because loadMore only notifies adapterposts; the
                                // adapter gets the empty list, isLoading is raised as the scroll
                                // listener would do, and the next page is requested at once.
                                if (page_count == 0) {
                                    adapterposts = new NewAdapter(getApplication(), R.layout.fronttabpost, NewModelList);
                                    lvtextpost.setAdapter(adapterposts);
                                    isLoading = true;
                                    loadMore();
                                } else {
                                    // Each post maps flat JSON values onto one NewModel. getString
                                    // turns numbers into text, so counts arrive as strings such as
                                    // "0" and are compared as text in getView; a post lacking any
                                    // of these keys aborts the whole page with a toast.
                                    final JSONArray jsonArray = obj.getJSONArray("posts");
                                    int lenArray = jsonArray.length();
                                    for (int x = 0; x < lenArray; x++) {
                                        final JSONObject jsonObject = jsonArray.getJSONObject(x);

                                        final NewModel newModel = new NewModel();
                                        newModel.setActivitytext(jsonObject.getString("activity_text"));
                                        newModel.setGooglemap(jsonObject.getString("google_map_name"));
                                        newModel.setMedia(jsonObject.getString("image"));
                                        newModel.setMusic(jsonObject.getString("music"));
                                        newModel.setVideo(jsonObject.getString("video"));
                                        newModel.setVideothumb(jsonObject.getString("video_thumb"));
                                        newModel.setPrivacy(jsonObject.getString("privacy"));
                                        newModel.setShared(jsonObject.getString("share_count"));
                                        newModel.setPostitle(jsonObject.getString("text"));
                                        newModel.setPosted(jsonObject.getString("time"));
                                        newModel.setYoutube_id(jsonObject.getString("youtube_video_id"));
                                        newModel.setPostid(jsonObject.getString("post_id"));
                                        newModel.setPostedby(jsonObject.getString("posted_by_name"));
                                        newModel.setVerified(jsonObject.getString("verified"));
                                        newModel.setAvatar(jsonObject.getString("posted_by_avatar"));
                                        newModel.setComments(jsonObject.getString("comments_count"));
                                        newModel.setShares(jsonObject.getString("shares_count"));
                                        newModel.setIsmypost(jsonObject.getString("ismypost"));
                                        newModel.setIslike(jsonObject.getString("myreaction"));
                                        // Reaction counts come from a nested "reactions_count"
                                        // object; "all_count" becomes the total shown beside the
                                        // like icon and drives the "people Reacted" line.
                                        JSONObject object = jsonObject.getJSONObject("reactions_count");
                                        newModel.setAll(object.getString("all_count"));
                                        newModel.setLike(object.getString("like_count"));
                                        newModel.setLove(object.getString("love_count"));
                                        newModel.setWow(object.getString("wow_count"));
                                        newModel.setHaha(object.getString("haha_count"));
                                        newModel.setSad(object.getString("sad_count"));
                                        newModel.setAngry(object.getString("angry_count"));
                                        NewModelList.add(newModel);



                                    }
                                    // The adapter wraps NewModelList itself, so posts that
                                    // loadMore appends later appear after notifyDataSetChanged
                                    // without a new adapter.
                                    adapterposts = new NewAdapter(getApplication(), R.layout.fronttabpost, NewModelList);
                                    lvtextpost.setAdapter(adapterposts);

                                }

                            }

                            // Pull to refresh finishes this activity and starts it again with its
                            // original intent, which keeps the pageid extra and rebuilds all state
                            // instead of calling postfetching in place.
                            mSwipeRefreshLayout.setOnRefreshListener(
                                    new SwipeRefreshLayout.OnRefreshListener() {
                                        @Override
                                        public void onRefresh() {
                                            finish();
                                            startActivity(getIntent());

                                        }
                                    }
                            );
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e1.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.error.VolleyError volleyError) {
                // A failed first request leaves the list as it was and only shows a toast.
                Toast.makeText(getApplicationContext(), "Unable to load posts", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.error.AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token",token);
                params.put("pageid",pageid);
                // The first request always asks for page 0, whatever next currently holds.
                params.put("next",""+0);

                return params;
            }

        };
        requestQueue.add(stringRequest);

    }
    /**
     * Appends the page numbered by next to NewModelList. It raises next first, posts it with the
     * token and page id, and on a non-empty reply adds each post and notifies adapterposts, which
     * must already exist from postfetching. An empty page chains straight into the following page
     * instead of waiting for another scroll.
     */
    private void loadMore()
    {
        // getParams reads the field next, not a copy, so the value sent is whatever next holds
        // when Volley builds the request body.
        next++;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl,



                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {

                            final JSONObject obj = new JSONObject(response);


                            // A later page's reply is read only for "page_post_count" and "posts";
                            // the total from the first reply stays in count.
                            JSONObject json2 = obj.getJSONObject("page_post_count");


                            page_count = json2.getInt("count");
                            // With count 3 and every later page empty, pages 1, 2 and 3 are
                            // requested in turn, and the chain ends once next reaches 3.
                            if (page_count == 0) {
                                // A page can hold at most every post, so no page past the count-th is asked for.
                                if (next < count) loadMore();
                            } else {
                                // The parsing repeats postfetching's key for key, so a change in
                                // the reply format has to be made in both places.
                                final JSONArray jsonArray = obj.getJSONArray("posts");
                                int lenArray = jsonArray.length();
                                for (int x = 0; x < lenArray; x++) {
                                    final JSONObject jsonObject = jsonArray.getJSONObject(x);

                                    final NewModel newModel = new NewModel();

                                    newModel.setActivitytext(jsonObject.getString("activity_text"));
                                    newModel.setGooglemap(jsonObject.getString("google_map_name"));
                                    newModel.setMedia(jsonObject.getString("image"));
                                    newModel.setMusic(jsonObject.getString("music"));
                                    newModel.setVideo(jsonObject.getString("video"));
                                    newModel.setVideothumb(jsonObject.getString("video_thumb"));
                                    newModel.setPrivacy(jsonObject.getString("privacy"));
                                    newModel.setShared(jsonObject.getString("share_count"));
                                    newModel.setPostitle(jsonObject.getString("text"));
                                    newModel.setPosted(jsonObject.getString("time"));
                                    newModel.setYoutube_id(jsonObject.getString("youtube_video_id"));
                                    newModel.setPostid(jsonObject.getString("post_id"));
                                    newModel.setPostedby(jsonObject.getString("posted_by_name"));
                                    newModel.setVerified(jsonObject.getString("verified"));
                                    newModel.setAvatar(jsonObject.getString("posted_by_avatar"));
                                    newModel.setComments(jsonObject.getString("comments_count"));
                                    newModel.setShares(jsonObject.getString("shares_count"));
                                    newModel.setIsmypost(jsonObject.getString("ismypost"));
                                    newModel.setIslike(jsonObject.getString("myreaction"));
                                    JSONObject object = jsonObject.getJSONObject("reactions_count");
                                    newModel.setAll(object.getString("all_count"));
                                    newModel.setLike(object.getString("like_count"));
                                    newModel.setLove(object.getString("love_count"));
                                    newModel.setWow(object.getString("wow_count"));
                                    newModel.setHaha(object.getString("haha_count"));
                                    newModel.setSad(object.getString("sad_count"));
                                    newModel.setAngry(object.getString("angry_count"));
                                    NewModelList.add(newModel);


                                }
                                // notifyDataSetChanged makes the list read the shared list's new
                                // size and rebind the visible rows.
                                adapterposts.notifyDataSetChanged();
                                // Clearing the flag only after the posts are added keeps the
                                // scroll listener from asking for the following page while this
                                // one is still being merged.
                                isLoading = false;

                            }
                        } catch (JSONException e1) {
                            // A malformed page clears the flag so scrolling can try again; next
                            // stays advanced on this path, so that attempt asks for the page after
                            // the malformed one.
                            e1.printStackTrace();
                            isLoading = false;
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.error.VolleyError volleyError) {
                // Rolling next back makes the retry ask for the same page: next 2 becomes 3 for
                // the request, returns to 2 on failure, and becomes 3 again on the next call.
                next--;
                isLoading = false;
                Toast.makeText(getApplicationContext(), "Unable to load more posts", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws com.android.volley.error.AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("next",""+next);
                params.put("token",token);
                params.put("pageid",pageid);
                return params;
            }

        };
        requestQueue.add(stringRequest);

    }




    /**
     * ArrayAdapter whose getView binds one NewModel to a recycled row and wires every row control
     * to its own server request or activity. The list handed to super and the one kept in
     * newModelsList are the same object, so getCount follows its size and position indexes the
     * list the row was bound from.
     */
    public class NewAdapter extends ArrayAdapter {
        private List<NewModel> newModelsList;
        private int resource;
        private final LayoutInflater inflater;
        /**
         * resource is the row layout inflated for new rows; the context supplies the inflater and,
         * through getContext, the resources the icons are decoded from.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super (context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view;
            final  MyViewHolder holder;

            // A new row looks up each child once and stores the references in a MyViewHolder kept
            // as the row's tag; a recycled row takes the holder back and skips all the lookups.
            if (convertView == null) {
                view = inflater.inflate(resource, parent, false);
                holder = new MyViewHolder();

                holder.pickaudio= (TextView)view.findViewById(R.id.pickaudio);
                holder.imgvideoview= (ImageView) view.findViewById(R.id.video_view);
                holder.imgvideoplaybtn= (ImageView) view.findViewById(R.id.video_viewplay1);
                holder.imgvideoplay= (ImageView) view.findViewById(R.id.videoyicon);
                holder.name = (TextView) view.findViewById(R.id.tvname);
                holder.likeAll = (TextView) view.findViewById(R.id.tvlike);
                holder.totalpeopleliked = (TextView) view.findViewById(R.id.textView27);
                holder.comments = (TextView) view.findViewById(R.id.tvcmnt);
                holder.peopleliked= (LinearLayout) view.findViewById(R.id.peopleliked);
                holder.Like_layout= (LinearLayout) view.findViewById(R.id.likel);
                holder.imgfulscrn= (ImageView) view.findViewById(R.id.fulscreen);
                holder.imagedlt= (ImageView) view.findViewById(R.id.imgdelete);
                holder.imageedit = (ImageView) view.findViewById(R.id.imageedit);
                holder.grparrow= (ImageView) view.findViewById(R.id.imageView22);
                holder.profileImage = (ImageView) view.findViewById(R.id.profile_image);
                holder.textgrpname = (TextView) view.findViewById(R.id.tvgrpnname);
                holder.imagereport = (ImageView) view.findViewById(R.id.imgreport);
                holder.text = (TextView) view.findViewById(R.id.tvtext);
                holder.textmore = (TextView) view.findViewById(R.id.tvreadmore);
                holder.textpost = (TextView) view.findViewById(R.id.textViewpost);
                holder.time = (TextView) view.findViewById(R.id.tvtime);
                holder.share = (TextView) view.findViewById(R.id.tvshare);
                holder.imgcmt = (ImageView) view.findViewById(R.id.imageViewcmt);
                holder.imageshare = (ImageView) view.findViewById(R.id.imageViewshare);
                holder.imgpost = (ImageView) view.findViewById(R.id.imageViewpost);
                holder.videopost = (WebView) view.findViewById(R.id.Videopost);
                holder.imglikeing = (ImageView) view.findViewById(R.id.imageViewlike);
                holder.webView= (ImageView)view.findViewById(R.id.webView);
                holder.verified = (ImageView) view.findViewById(R.id.varified);
                holder.music_layout =(LinearLayout)  view.findViewById(R.id.layout_music);
                holder.playerVieww = (SimpleExoPlayerView) view.findViewById(R.id.audio_view);
                holder.reaction0 =(ImageView)  view.findViewById(R.id.reaction0);
                holder.reaction1=(ImageView)  view.findViewById(R.id.reaction1);
                holder.reaction2 =(ImageView)  view.findViewById(R.id.reaction2);
                holder.reaction3 =(ImageView)  view.findViewById(R.id.reaction3);
                holder.reaction4 =(ImageView)  view.findViewById(R.id.reaction4);
                holder.reaction5 =(ImageView)  view.findViewById(R.id.reaction5);
                holder.sharelayout =(LinearLayout)  view.findViewById(R.id.ll2);
                holder.sharename =(TextView)  view.findViewById(R.id.tvSname);
                holder.sharetime =(TextView)  view.findViewById(R.id.tvStime);
                holder.sharetext =(TextView)  view.findViewById(R.id.tvStext);
                holder.shareavatar =(ImageView)  view.findViewById(R.id.profile_Simage);
                holder.advlayout =(LinearLayout)  view.findViewById(R.id.advlayot);
                holder.advimg =(ImageView)  view.findViewById(R.id.imgadv);
                holder.advtext =(TextView)  view.findViewById(R.id.advtext);
                holder.imgicon =(ImageView)  view.findViewById(R.id.imgicon);

                view.setTag(holder);
            }
            else {
                view = convertView;
                holder = (MyViewHolder) view.getTag();
            }
            // These icons are decoded on every bind, recycled rows included, since no bitmap is
            // kept between binds.
            Bitmap play = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon , 100, 100);
            holder.imgvideoplaybtn.setImageBitmap(play);

            Bitmap delete = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.deletee , 100, 100);
            holder.imagedlt.setImageBitmap(delete);

            Bitmap edit = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.penciledit , 100, 100);
            holder.imageedit.setImageBitmap(edit);

            Bitmap report = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.flag , 100, 100);
            holder.imagereport.setImageBitmap(report);

            Bitmap comment = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.comment , 100, 100);
            holder.imgcmt.setImageBitmap(comment);

            Bitmap share = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.share , 100, 100);
            holder.imageshare.setImageBitmap(share);

            Bitmap arrow = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.doublearrow , 100, 100);
            holder.grparrow.setImageBitmap(arrow);

            // The "verified" value picks a badge: "1", "2" and "3" each choose a different
            // drawable, and any other value hides the badge so a recycled row does not keep one
            // from its previous post.
            if (newModelsList.get(position).getVerified().equals("1")) {
                holder.verified.setVisibility(View.VISIBLE);
                Bitmap ver = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.tickmark , 100, 100);
                holder.verified.setImageBitmap(ver);
            } else if (newModelsList.get(position).getVerified().equals("2")) {
                holder.verified.setVisibility(View.VISIBLE);
                Bitmap av = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.staricon , 100, 100);
                holder.verified.setImageBitmap(av);
            } else if (newModelsList.get(position).getVerified().equals("3")) {
                holder.verified.setVisibility(View.VISIBLE);
                Bitmap av = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.angelicon , 100, 100);
                holder.verified.setImageBitmap(av);
            } else if (!newModelsList.get(position).getVerified().equals("1") && !newModelsList.get(position).getVerified().equals("2") && !newModelsList.get(position).getVerified().equals("3")) {
                holder.verified.setVisibility(View.GONE);
            }
            // Hiding these first matters with recycling: a row last used for a video post would
            // otherwise keep showing its thumbnail and play button after being rebound to a text
            // post.
            holder.imgvideoview.setVisibility(View.GONE);
            holder.imgvideoplaybtn.setVisibility(View.GONE);
            holder.textgrpname.setVisibility(View.INVISIBLE);
            holder.imgicon.setVisibility(View.GONE);
            holder.grparrow.setVisibility(View.INVISIBLE);
            holder.likeAll.setText(newModelsList.get(position).getAll());
            holder.comments.setText(newModelsList.get(position).getComments());
            holder.share.setText(newModelsList.get(position).getShares());
            holder.webView.setVisibility(View.GONE);
            holder.imgvideoplay.setVisibility(View.GONE);
            holder.music_layout.setVisibility(View.GONE);
            // The avatar field is a path relative to the server host. When it is "null", "NULL" or
            // empty, the joined address is only the host prefix followed by that text, so the
            // three comparisons below pick the placeholder picture instead of starting a load.
            String avatarUrl = "http://m.app.example/" + newModelsList.get(position).getAvatar();



            if (avatarUrl.equals("http://m.app.example/null")) {

                Bitmap dummy = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic , 100, 100);
                holder.profileImage.setImageBitmap(dummy);

            } else if (avatarUrl.equals("http://m.app.example/NULL")) {
                Bitmap dummy = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic , 100, 100);
                holder.profileImage.setImageBitmap(dummy);
            } else if (avatarUrl.equals("http://m.app.example/")) {
                Bitmap dummy = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic , 100, 100);
                holder.profileImage.setImageBitmap(dummy);


            }
            else {
                // ImageLoader is a process-wide singleton; displayImage loads in the background
                // and sets the bitmap into the view when it arrives.
                imageLoader = ImageLoader.getInstance();
               imageLoader.displayImage(avatarUrl, holder.profileImage);
            }

            holder.name.setText(newModelsList.get(position).getPostedby());
            holder.time.setText(newModelsList.get(position).getPosted());
            // A second reset block: share card, group name, both texts, the post image, the web
            // view and the full-screen icon start hidden for every bind.
            holder.sharelayout.setVisibility(View.GONE);
            holder.textgrpname.setVisibility(View.GONE);
            holder.grparrow.setVisibility(View.GONE);
            holder.text.setVisibility(View.GONE);
            holder.imgpost.setVisibility(View.GONE);
            holder.videopost.setVisibility(View.GONE);
            holder.textmore.setVisibility(View.GONE);
            holder.textpost.setVisibility(View.GONE);
            holder.imgfulscrn.setVisibility(View.GONE);
            // The music address is built even when the field is "NULL"; it is only played in
            // branches that first check the field is not "NULL".
            final String music = "http://m.app.example/" + newModelsList.get(position).getMusic();
            final String Media = newModelsList.get(position).getMedia();
            final String youtube = newModelsList.get(position).getYoutube_id();
            final String post = newModelsList.get(position).getPostitle();
            final String googlemap = newModelsList.get(position).getGooglemap();
            final String actitext = newModelsList.get(position).getActivitytext();
            final String Video = newModelsList.get(position).getVideo();
            // Lengths stand for presence, but some fields are compared with the text "NULL" as
            // their absent value, so a video field of "NULL" gives isvideo 4; branches therefore
            // test those fields with equals("NULL") as well as with lengths.
            int length = post.length();
            int isImage = Media.length();
            final int isyt = youtube.length();
            final int isgl = googlemap.length();
            final int isactvt = actitext.length();
            final int isvideo = Video.length();
            // The raw avatar path, without the host prefix, goes to ImageFullScreenpost under the
            // extra "post".
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = newModelsList.get(position).getAvatar();
                    Intent prclik = new Intent(getContext(), ImageFullScreenpost.class);
                    prclik.putExtra("post", url);
                    startActivity(prclik);
                }
            });
            // The raw media path, without the host prefix, goes to ImageFullScreenView under
            // "propic"; the image only receives taps while a branch has made it visible.
            holder.imgpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = newModelsList.get(position).getMedia();
                    Intent prclik = new Intent(getContext(), ImageFullScreenView.class);
                    prclik.putExtra("propic", url);
                    startActivity(prclik);
                }
            });
            // The "people reacted" line opens Likedpersons for this post's id.
            holder.peopleliked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postid = newModelsList.get(position).getPostid();
                    Intent fnd = new Intent(getContext(), Likedpersons.class);
                    fnd.putExtra("postid", postid);
                    startActivity(fnd);
                }
            });
            // Each row's progress bar is found directly rather than through the holder; it starts
            // hidden and is shown by an audio player listener while the stream buffers.
            final ProgressBar progressBar = view.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            // The tint color is parsed from its hex string on every bind.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), PorterDuff.Mode.SRC_ATOP);

            // The chain below is order-sensitive: the first true condition wins. Every branch up
            // to the text-only one requires music "NULL", so posts with audio always land in one
            // of the three music branches at the end. This first case is a post whose every field
            // is empty or "NULL", which keeps all media hidden.
            if(googlemap.equals("")&& Video.equals("NULL")&& post.equals("") &&  Media.equals("")&&youtube.equals("NULL")&&actitext.equals("")&&newModelsList.get(position).getMusic().equals("NULL") ){
                holder.music_layout.setVisibility(View.GONE);

            }

            // youtube video only
            else if (isyt!=0&&length==0&&isactvt==0&&newModelsList.get(position).getMusic().equals("NULL")){


                // This branch requires empty post text and empty activity text; it shows the video
                // thumbnail with the video icon over it.
                holder.music_layout.setVisibility(View.GONE);
                holder.imgvideoview.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                holder.imgvideoplaybtn.setVisibility(View.VISIBLE);
                // The id is placed into YouTube's thumbnail address pattern. An empty id leaves
                // nothing between the two slashes, which the check below matches to skip the load.
                final String videourl=newModelsList.get(position).getYoutube_id();
                String url1 = "https://img.youtube.com/vi/"+videourl+ "/0.jpg";

                if(!url1.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage(url1, holder.imgvideoview);
                }

                Bitmap video = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon , 100, 100);
                holder.imgvideoplaybtn.setImageBitmap(video);

                // Tapping the thumbnail passes the bare id, not an address, to VideoFlip under
                // "videourl".
                holder.imgvideoview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent video = new Intent(getContext(), VideoFlip.class);
                        video.putExtra("videourl",videourl);
                        startActivity(video);
                    }
                });


            }else if(length!=0&&isyt!=0&&newModelsList.get(position).getMusic().equals("NULL")){


                // Same display as the branch above plus the post text and the full-screen icon;
                // the icon gets no listener here.
                holder.imgvideoview.setVisibility(View.VISIBLE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.imgfulscrn.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                holder.imgvideoplaybtn.setVisibility(View.VISIBLE);
                final String videourl=newModelsList.get(position).getYoutube_id();
                String url1 = "https://img.youtube.com/vi/"+videourl+ "/0.jpg";

                if(!url1.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, holder.imgvideoview);
                }
                holder.textpost.setText(newModelsList.get(position).getPostitle());


                Bitmap video = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon , 100, 100);
                holder.imgvideoplaybtn.setImageBitmap(video);

                holder.imgvideoview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent video = new Intent(getContext(), VideoFlip.class);
                        video.putExtra("videourl",videourl);
                        startActivity(video);
                    }
                });




            }

            // youtube video with activity text
            else if(isactvt!=0&&isyt!=0&&newModelsList.get(position).getMusic().equals("NULL")){
                // The activity text takes the place of the post text. Both outcomes of the check
                // below show a short toast with the built address, and only a non-empty id loads
                // the thumbnail.
                holder.imgvideoview.setVisibility(View.VISIBLE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);

                holder.textpost.setText(newModelsList.get(position).getActivitytext());

                progressBar.setVisibility(View.GONE);
                holder.imgvideoplaybtn.setVisibility(View.VISIBLE);
                final String videourl=newModelsList.get(position).getYoutube_id();
                String url1 = "https://img.youtube.com/vi/"+videourl+ "/0.jpg";

                if(url1.equals("https://img.youtube.com/vi//0.jpg")) {
                    Toast.makeText(getContext(), "0" + url1, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getContext(), "ytube" + url1, Toast.LENGTH_SHORT).show();
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url1, holder.imgvideoview);
                }



                Bitmap video = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon , 100, 100);
                holder.imgvideoplaybtn.setImageBitmap(video);

                holder.imgvideoview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent video = new Intent(getContext(), VideoFlip.class);
                        video.putExtra("videourl",videourl);
                        startActivity(video);
                    }
                });



            }


            // uploaded video with text

            else if(length!=0&&!Video.equals("NULL")&&newModelsList.get(position).getMusic().equals("NULL")){
                // An uploaded video with post text shows its thumbnail in the image view; the
                // thumbnail path is used unless it is "NULL", in which case a large placeholder
                // drawable is drawn.
                holder.textpost.setVisibility(View.VISIBLE);
                holder.textpost.setText(newModelsList.get(position).getPostitle());
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);

                 String url = "http://m.app.example/" + newModelsList.get(position).getVideothumb();

                // LINK is the full video address, joined to the host prefix, and is what the
                // player screen receives.
                final String LINK = "http://m.app.example/" + newModelsList.get(position).getVideo();
                if(!newModelsList.get(position).getVideothumb().equals("NULL")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url, holder.imgpost);
                }else {
                    Bitmap thum = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge , 100, 100);
                    holder.imgpost.setImageBitmap(thum);
                }
                holder.imgvideoplaybtn.setVisibility(View.VISIBLE);

                Bitmap playIcon = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon , 100, 100);
                holder.imgvideoplaybtn.setImageBitmap(playIcon);

                // The play button starts VideoViewplay with LINK under the extra "LINK".
                holder.imgvideoplaybtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent video = new Intent(getContext(), VideoViewplay.class);
                        video.putExtra("LINK",LINK);
                        startActivity(video);
                    }
                });


            }else if(length==0&&!Video.equals("NULL")&&newModelsList.get(position).getMusic().equals("NULL")){

                // Same as the previous branch without the caption text.
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);

                 String url = "http://m.app.example/" + newModelsList.get(position).getVideothumb();

                final String LINK = "http://m.app.example/" + newModelsList.get(position).getVideo();
                if(!newModelsList.get(position).getVideothumb().equals("NULL")) {
                    imageLoader = ImageLoader.getInstance();

                    imageLoader.displayImage(url, holder.imgpost);
                }else {
                    Bitmap thum = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge , 100, 100);
                    holder.imgpost.setImageBitmap(thum);
                }
                holder.imgvideoplaybtn.setVisibility(View.VISIBLE);

                Bitmap playIcon = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon , 100, 100);
                holder.imgvideoplaybtn.setImageBitmap(playIcon);

                holder.imgvideoplaybtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent video = new Intent(getContext(), VideoViewplay.class);
                        video.putExtra("LINK",LINK);
                        startActivity(video);
                    }
                });


            }

            // location with picture

            else if(!googlemap.equals("")&&!Media.equals("NULL")&&isgl!=0&&length==0&&newModelsList.get(position).getMusic().equals("NULL")) {

                // A place name with a picture and no text shows the name as the caption and the
                // uploaded picture instead of a map.
                holder.textpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);

                holder.textpost.setText(newModelsList.get(position).getGooglemap());
                holder.imgpost.setVisibility(View.VISIBLE);
                String url = "http://m.app.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, holder.imgpost);
            }
            // location with text, shown as a static map
            else if(!googlemap.equals("")&&length!=0 &&newModelsList.get(position).getMusic().equals("NULL")){

                // A place name with text shows the name in the small text view, the post text
                // below it and a static map image of the place.
                holder.imgpost.setVisibility(View.VISIBLE);

                holder.textpost.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);

                holder.text.setText(newModelsList.get(position).getGooglemap());
                holder.textpost.setText(newModelsList.get(position).getPostitle());
                // The place name is percent-encoded and used both as the map center and as a red
                // marker, at zoom 13 and a 600 by 300 image; a name such as "Main St" is sent as
                // "Main%20St".
                String url="https://maps.googleapis.com/maps/api/staticmap?center="+Uri.encode(newModelsList.get(position).getGooglemap())+"&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C"+Uri.encode(newModelsList.get(position).getGooglemap())+"&key=YOUR_MAPS_API_KEY";
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url,holder.imgpost);

            }else if(isgl!=0 && Media.equals("")&&length==0&&newModelsList.get(position).getMusic().equals("NULL")) {
                // A place name alone, with empty media and text, shows the name as the caption
                // above the same kind of static map.
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);

              holder.textpost.setVisibility(View.VISIBLE);
                holder.textpost.setText(newModelsList.get(position).getGooglemap());
                String url="https://maps.googleapis.com/maps/api/staticmap?center="+Uri.encode(newModelsList.get(position).getGooglemap())+"&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C"+Uri.encode(newModelsList.get(position).getGooglemap())+"&key=YOUR_MAPS_API_KEY";
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url,holder.imgpost);

            }
            // only single pic
            else if(length==0 && !Media.equals("NULL") &&newModelsList.get(position).getMusic().equals("NULL")){
                // A picture with no text shows only the image; the media path is joined to the
                // host prefix before loading.
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                String url = "http://m.app.example/" + newModelsList.get(position).getMedia();

                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, holder.imgpost);
            }
            else if(!Media.equals("NULL") && length==0 &&newModelsList.get(position).getMusic().equals("NULL")){
                    holder.imgpost.setVisibility(View.VISIBLE);
                    holder.music_layout.setVisibility(View.GONE);
                    String url = "http://m.app.example/" + newModelsList.get(position).getMedia();

                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(url, holder.imgpost);
                    }
            // picture with text
            else if(length!=0 && isImage!=0 && !Media.equals("NULL") &&newModelsList.get(position).getMusic().equals("NULL")){
                // Texts of 100 characters or more also show the read-more link: a 120-character
                // text shows it, a 99-character one does not. The text view itself is not
                // shortened here.
                if (length >= 100) {
                    holder.textmore.setVisibility(View.VISIBLE);
                }

                holder.imgpost.setVisibility(View.VISIBLE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.textpost.setText(newModelsList.get(position).getPostitle());

                // Linkify.ALL turns web addresses, email addresses and phone numbers in the
                // caption into tappable links, drawn in the primary color.
                Linkify.addLinks(holder.textpost, Linkify.ALL);
                holder.textpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

                String url = "http://m.app.example/" + newModelsList.get(position).getMedia();

                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, holder.imgpost);
                // Read more hands the whole post to ReadmoreImage as separate string extras, with
                // the token included, so that screen gets the name, avatar, picture, text, counts
                // and id in one intent.
                holder.textmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String naame = newModelsList.get(position).getPostedby();
                        String image = newModelsList.get(position).getAvatar();
                        String Time = newModelsList.get(position).getPosted();
                        String post1 = newModelsList.get(position).getMedia();
                        String text1 = newModelsList.get(position).getPostitle();
                        String like = newModelsList.get(position).getAll();
                        String cmnt = newModelsList.get(position).getComments();
                        String share = newModelsList.get(position).getShares();
                        String postid =newModelsList.get(position).getPostid();
                        Intent readmre = new Intent(getContext(), ReadmoreImage.class);
                        readmre.putExtra("name", naame);
                        readmre.putExtra("proimge", image);
                        readmre.putExtra("post", post1);
                        readmre.putExtra("time", Time);
                        readmre.putExtra("text", text1);
                        readmre.putExtra("like", like);
                        readmre.putExtra("comment", cmnt);
                        readmre.putExtra("share", share);
                        readmre.putExtra("postid", postid);
                        readmre.putExtra("token",token);
                        startActivity(readmre);

                    }
                });
            }
            else if(isactvt!=0&&isImage!=0&&!Media.equals("NULL")&&newModelsList.get(position).getMusic().equals("NULL")) {
                // Shows the activity text as the caption above the picture.
                holder.music_layout.setVisibility(View.GONE);
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.textpost.setText(newModelsList.get(position).getActivitytext());
                String url = "http://m.app.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, holder.imgpost);
            }
            // text only
            else if(length!=0&&Media.equals("NULL")&&Video.equals("NULL") &&newModelsList.get(position).getMusic().equals("NULL")) {
                // Text without media gets the same link treatment as the picture caption and hides
                // both video icons.
                holder.music_layout.setVisibility(View.GONE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.textpost.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(holder.textpost, Linkify.ALL);
                holder.textpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                holder.imgvideoplaybtn.setVisibility(View.GONE);
                holder.imgvideoplay.setVisibility(View.GONE);
            }


            // music only, played in a dialog
            else if(!newModelsList.get(position).getMusic().equals("NULL")&& newModelsList.get(position).getMedia().equals("NULL")&&newModelsList.get(position).getPostitle().equals("")){

                    // Music without a picture or text shows the audio row with the file name taken
                    // from the last path segment, so a path ending in "song.mp3" shows "song.mp3";
                    // tapping the name opens a player dialog.
                    String pickaudio_url = "http://m.app.example/" + newModelsList.get(position).getMusic();

                holder.music_layout.setVisibility(View.VISIBLE);
                final Uri uri = Uri.parse(pickaudio_url);
                holder.pickaudio.setText(uri.getLastPathSegment());

                    holder.pickaudio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Each tap builds a fresh dialog and player; the player lives in the
                            // activity field, so onDestroy can release it if the screen closes
                            // while the dialog is open.
                            final  Dialog dialog = new Dialog(Pagepostsofyou.this);
                            dialog.setContentView(R.layout.music_player1);

                            SimpleExoPlayerView playerView = (SimpleExoPlayerView) dialog.findViewById(R.id.audio_view);
                            ImageView cancel = (ImageView)dialog.findViewById(R.id.cancelaudio);

                            // The player uses the default renderers, track selector and load
                            // control; prepare with true resets the position and false keeps
                            // state, and since play-when-ready is not set, playback waits for the
                            // controller's play button.
                            player = ExoPlayerFactory.newSimpleInstance(
                                    new DefaultRenderersFactory(getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
                            playerView.setPlayer(player);
                            playerView.setUseController(true);
                            playerView.requestFocus();
                            MediaSource mediaSource = buildMediaSource(uri);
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
                                    // Buffering shows the row's progress bar behind the dialog;
                                    // any other state hides it with INVISIBLE, which keeps its
                                    // space, unlike the GONE set at bind time.
                                    if (playbackState == ExoPlayer.STATE_BUFFERING) {

                                        progressBar.setVisibility(View.VISIBLE);

                                    } else
                                        progressBar.setVisibility(View.INVISIBLE);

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

                            // Cancel is the only way out because the dialog is not cancelable; it
                            // dismisses, releases the player and clears the field so onDestroy
                            // does not release it again.
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    player.release();
                                    player = null;
                                }
                            });


                            dialog.setCancelable(false);
                            dialog.show();

                        }
                    });





                }else if((!newModelsList.get(position).getMusic().equals("NULL") && !newModelsList.get(position).getMedia().equals("NULL"))){

                // Music with a picture shows both the image and the audio row; tapping the name
                // opens the same kind of dialog as the music-only case.
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.VISIBLE);
                final String url = "http://m.app.example/" + newModelsList.get(position).getMedia();

                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, holder.imgpost);
                final Uri uri = Uri.parse("http://m.app.example/" + newModelsList.get(position).getMusic());
                holder.pickaudio.setText(uri.getLastPathSegment());
                holder.pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final  Dialog dialog = new Dialog(Pagepostsofyou.this);
                        dialog.setContentView(R.layout.music_player1);

                        SimpleExoPlayerView playerView = (SimpleExoPlayerView) dialog.findViewById(R.id.audio_view);
                        ImageView cancel = (ImageView)dialog.findViewById(R.id.cancelaudio);

                        player = ExoPlayerFactory.newSimpleInstance(
                                new DefaultRenderersFactory(getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
                        playerView.setPlayer(player);
                        playerView.setUseController(true);
                        playerView.requestFocus();


                        // music already holds the host-prefixed address, so this parses the same
                        // address as uri above.
                        Uri uri = Uri.parse(music);

                        MediaSource mediaSource = buildMediaSource(uri);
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

                                } else
                                    progressBar.setVisibility(View.INVISIBLE);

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

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                player.release();
                                player = null;
                            }
                        });


                        dialog.setCancelable(false);
                        dialog.show();


                        }
                }) ;


            }
            else if(!newModelsList.get(position).getMusic().equals("NULL") && !newModelsList.get(position).getPostitle().equals("")){
                // Music with text plays inline in the row's own player view instead of a dialog.
                holder.textpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.VISIBLE);
                holder.textpost.setText(newModelsList.get(position).getPostitle());



                // A recycled row may still hold the player from its previous bind, so that player
                // is released before a new one is created; without this each rebind would leave
                // another player holding its resources.
                if (holder.playerVieww.getPlayer() != null) {
                    holder.playerVieww.getPlayer().release();
                }
                // The new player is also stored in the activity field, replacing any earlier
                // reference there.
                player = ExoPlayerFactory.newSimpleInstance(
                        new DefaultRenderersFactory(getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
                holder.playerVieww.setPlayer(player);
                holder.playerVieww.setUseController(true);
                holder.playerVieww.requestFocus();
                Uri uri = Uri.parse(music);
                MediaSource mediaSource = buildMediaSource(uri);
                // Only preparation starts here; playback waits for the controller because
                // play-when-ready is not set.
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

                        } else
                            progressBar.setVisibility(View.INVISIBLE);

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



            // The reaction values stay strings; every test below compares them with "0" or with a
            // reaction name.
            final String imglike = newModelsList.get(position).getIslike();
            final String like = newModelsList.get(position).getAll();
            final String love = newModelsList.get(position).getLove();
            final String like1 = newModelsList.get(position).getLike();
            final String wow = newModelsList.get(position).getWow();
            final String haha = newModelsList.get(position).getHaha();
            final String angry = newModelsList.get(position).getAngry();
            final String sad = newModelsList.get(position).getSad();


            // Example: a total of "1" gives " 1 person Reacted this post", "5" gives " 5 people
            // Reacted this post", and "0" hides the line.
            if(like.equals("0")){
                holder.peopleliked.setVisibility(View.GONE);
            }
            else if(like.equals("1")){
                holder.peopleliked.setVisibility(View.VISIBLE);
                holder.totalpeopleliked.setText(" "+like+" person Reacted this post");
            }
            else {
                holder.peopleliked.setVisibility(View.VISIBLE);
                holder.totalpeopleliked.setText(" "+like+" people Reacted this post");
            }
            // icon of the current user's own reaction
            if(imglike.equals("like")) {
                // The user's own reaction, one of six names, picks the icon in the like area; when
                // none matches, the grey icon is used if any per-type count is "0".
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like , 100, 100);
                holder.imglikeing.setImageBitmap(likee);
            }else if(imglike.equals("love")) {
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon , 100, 100);
                holder.imglikeing.setImageBitmap(likee);
            }else if(imglike.equals("haha")) {
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon , 100, 100);
                holder.imglikeing.setImageBitmap(likee);
            }else if(imglike.equals("wow")) {
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon , 100, 100);
                holder.imglikeing.setImageBitmap(likee);
            }else if(imglike.equals("angry")) {
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga , 100, 100);
                holder.imglikeing.setImageBitmap(likee);
            }else if(imglike.equals("sad")) {
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon , 100, 100);
                holder.imglikeing.setImageBitmap(likee);
            }else if(like1.equals("0")||love.equals("0")||haha.equals("0")||sad.equals("0")||angry.equals("0")||wow.equals("0")) {
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey , 100, 100);
                holder.imglikeing.setImageBitmap(likee);
            }

            // icons of the reaction types the post has received


            if(!like1.equals("0")){
                // Each reaction type has a fixed slot, shown only when its count is not "0":
                // reaction1 like, reaction2 love, reaction3 wow, reaction4 haha, reaction5 angry
                // and reaction0 sad.
                holder.reaction1.setVisibility(View.VISIBLE);
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like , 100, 100);
                holder.reaction1.setImageBitmap(likee);
            }else {
                holder.reaction1.setVisibility(View.GONE);
            }if(!love.equals("0")){
                holder.reaction2.setVisibility(View.VISIBLE);
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon , 100, 100);
                holder.reaction2.setImageBitmap(likee);
            }else {
                holder.reaction2.setVisibility(View.GONE);
            }if(!wow.equals("0")){
                holder.reaction3.setVisibility(View.VISIBLE);
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon , 100, 100);
                holder.reaction3.setImageBitmap(likee);
            }else {
                holder.reaction3.setVisibility(View.GONE);
            } if(!haha.equals("0")){
                holder.reaction4.setVisibility(View.VISIBLE);
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon , 100, 100);
                holder.reaction4.setImageBitmap(likee);
            }else {
                holder.reaction4.setVisibility(View.GONE);
            }if(!angry.equals("0")){
                holder.reaction5.setVisibility(View.VISIBLE);
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga , 100, 100);
                holder.reaction5.setImageBitmap(likee);
            }else {
                holder.reaction5.setVisibility(View.GONE);
            }if(!sad.equals("0")){
                holder.reaction0.setVisibility(View.VISIBLE);
                Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon , 100, 100);
                holder.reaction0.setImageBitmap(likee);
            }else {
                holder.reaction0.setVisibility(View.GONE);
            }
            // Reassigned from the application queue on each bind; it is the same queue
            // postfetching uses.
            requestQueue = MyApplication.getInstance().getRequestQueue();
            // Final alias of the holder used by the reaction, share and edit callbacks to update
            // this row's views.
            final MyViewHolder viewHolder = holder;

            // long press opens the reaction picker
            holder.Like_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Long press opens a full-width popup of six reaction icons below the pressed
                    // layout; postid is read here, when the popup opens, and every button in it
                    // sends that id.
                    final String postid = newModelsList.get(position).getPostid();
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View view3 = inflater.inflate(R.layout.reactions, null);
                    final PopupWindow alertD = new PopupWindow(view3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


                    ImageView like = view3.findViewById(R.id.imglike);
                    ImageView love = view3.findViewById(R.id.imglove);
                    ImageView haha = view3.findViewById(R.id.imghaha);
                    ImageView wow = view3.findViewById(R.id.imgwow);
                    ImageView angry = view3.findViewById(R.id.imgangry);
                    ImageView sad = view3.findViewById(R.id.imgsad);

                    // The popup icons are decoded on every long press from the same drawables as
                    // the row's reaction slots.
                    Bitmap likeIcon = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100);
                    like.setImageBitmap(likeIcon);
                    Bitmap loveIcon = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100);
                    love.setImageBitmap(loveIcon);
                    Bitmap haha1 = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100);
                    haha.setImageBitmap(haha1);
                    Bitmap wow1 = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100);
                    wow.setImageBitmap(wow1);
                    Bitmap angry1 = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100);
                    angry.setImageBitmap(angry1);
                    Bitmap sad1 = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100);
                    sad.setImageBitmap(sad1);
                    // Each of the six buttons follows the same steps: show its icon in the row,
                    // add one to the displayed total, post its reaction name to likeurl and
                    // dismiss the popup. The number shown is a local guess until the reply: a
                    // "200" status keeps it, any other status replaces it with the server's
                    // react_count.
                    like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100);
                            viewHolder.imglikeing.setImageBitmap(likee);
                            String lik = newModelsList.get(position).getAll();
                            try {
                                // The guess is computed from the stored total, not from the text
                                // on screen: "4" shows 5, and a value that is not a number leaves
                                // the text unchanged.
                                int likeCount = Integer.parseInt(lik);
                                int newLikeCount = likeCount + 1;
                                viewHolder.likeAll.setText(String.valueOf(newLikeCount));
                            } catch (NumberFormatException nfe) {
                            }
                            StringRequest stringrequest = new StringRequest(Request.Method.POST, likeurl, new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        JSONObject jsonObject = obj.getJSONObject("status");
                                        String code = jsonObject.getString("code");
                                        if(code.equals("200"))
                                        {

                                        }else
                                        {
                                            // A non-200 reply must contain "react_count"; its
                                            // "count" replaces the guess, so a row showing 5 after
                                            // a tap returns to 4 when the server reports "4".
                                            JSONObject json = obj.getJSONObject("react_count");


                                            String liking = json.getString("count");
                                            String lik = newModelsList.get(position).getAll();
                                            // The parse only decides whether setText runs: a
                                            // stored total that is not numeric throws first and
                                            // the screen keeps the guess.
                                            try {
                                                int likeCount = Integer.parseInt(lik);
                                                viewHolder.likeAll.setText(liking);

                                            } catch (NumberFormatException nfe) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A failed request leaves the new icon and the guessed count
                                    // on screen.
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {

                                    Map<String, String> params = new HashMap<>();
                                    // Form fields are postid, the reaction name and the token; the
                                    // other five buttons differ only in the name they send.
                                    params.put("postid", postid);
                                    params.put("reaction", "like");

                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringrequest);
                            // The popup closes as soon as the request is queued, before any reply
                            // arrives.
                            alertD.dismiss();


                        }
                    });
                    love.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100);
                            viewHolder.imglikeing.setImageBitmap(likee);
                            String lik = newModelsList.get(position).getAll();
                            try {
                                int likeCount = Integer.parseInt(lik);
                                int newLikeCount = likeCount + 1;
                                viewHolder.likeAll.setText(String.valueOf(newLikeCount));
                            } catch (NumberFormatException nfe) {
                            }
                            StringRequest stringrequest = new StringRequest(Request.Method.POST, likeurl, new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        JSONObject jsonObject = obj.getJSONObject("status");
                                        String code = jsonObject.getString("code");
                                        if(code.equals("200"))
                                        {

                                        }else
                                        {
                                            JSONObject json = obj.getJSONObject("react_count");


                                            String liking = json.getString("count");
                                            String lik = newModelsList.get(position).getAll();
                                            // Unlike the like button, the other five reactions
                                            // reset the row's icon to the like icon when the
                                            // status is not "200".
                                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100);
                                            viewHolder.imglikeing.setImageBitmap(likee);
                                            try {
                                                int likeCount = Integer.parseInt(lik);
                                                viewHolder.likeAll.setText(liking);

                                            } catch (NumberFormatException nfe) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {

                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid);
                                    params.put("reaction", "love");

                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringrequest);
                            alertD.dismiss();


                        }
                    });
                    haha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String lik = newModelsList.get(position).getAll();


                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100);
                            viewHolder.imglikeing.setImageBitmap(likee);
                            try {
                                int likeCount = Integer.parseInt(lik);
                                int newLikeCount = likeCount + 1;
                                viewHolder.likeAll.setText(String.valueOf(newLikeCount));
                            } catch (NumberFormatException nfe) {
                            }
                            StringRequest stringrequest = new StringRequest(Request.Method.POST, likeurl, new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        JSONObject jsonObject = obj.getJSONObject("status");
                                        String code = jsonObject.getString("code");
                                        if(code.equals("200"))
                                        {

                                        }else
                                        {
                                            JSONObject json = obj.getJSONObject("react_count");


                                            String liking = json.getString("count");
                                            String lik = newModelsList.get(position).getAll();

                                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100);
                                            viewHolder.imglikeing.setImageBitmap(likee);
                                            try {
                                                int likeCount = Integer.parseInt(lik);
                                                viewHolder.likeAll.setText(liking);

                                            } catch (NumberFormatException nfe) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {

                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid);
                                    params.put("reaction", "haha");

                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringrequest);
                            alertD.dismiss();


                        }
                    });
                    wow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100);
                            viewHolder.imglikeing.setImageBitmap(likee);
                            String lik = newModelsList.get(position).getAll();
                            try {
                                int likeCount = Integer.parseInt(lik);
                                int newLikeCount = likeCount + 1;
                                viewHolder.likeAll.setText(String.valueOf(newLikeCount));
                            } catch (NumberFormatException nfe) {
                            }
                            StringRequest stringrequest = new StringRequest(Request.Method.POST, likeurl, new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        JSONObject jsonObject = obj.getJSONObject("status");
                                        String code = jsonObject.getString("code");
                                        if(code.equals("200"))
                                        {

                                        }else
                                        {
                                            JSONObject json = obj.getJSONObject("react_count");


                                            String liking = json.getString("count");
                                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100);
                                            viewHolder.imglikeing.setImageBitmap(likee);
                                            String lik = newModelsList.get(position).getAll();
                                            try {
                                                int likeCount = Integer.parseInt(lik);
                                                viewHolder.likeAll.setText(liking);

                                            } catch (NumberFormatException nfe) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {

                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid);
                                    params.put("reaction", "wow");

                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringrequest);
                            alertD.dismiss();


                        }
                    });
                    angry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100);
                            viewHolder.imglikeing.setImageBitmap(likee);
                            String lik = newModelsList.get(position).getAll();
                            try {
                                int likeCount = Integer.parseInt(lik);
                                int newLikeCount = likeCount + 1;
                                viewHolder.likeAll.setText(String.valueOf(newLikeCount));
                            } catch (NumberFormatException nfe) {
                            }
                            StringRequest stringrequest = new StringRequest(Request.Method.POST, likeurl, new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        JSONObject jsonObject = obj.getJSONObject("status");
                                        String code = jsonObject.getString("code");
                                        if(code.equals("200"))
                                        {

                                        }else
                                        {
                                            JSONObject json = obj.getJSONObject("react_count");


                                            String liking = json.getString("count");
                                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100);
                                            viewHolder.imglikeing.setImageBitmap(likee);
                                            String lik = newModelsList.get(position).getAll();
                                            try {
                                                int likeCount = Integer.parseInt(lik);
                                                viewHolder.likeAll.setText(liking);

                                            } catch (NumberFormatException nfe) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {

                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid);
                                    params.put("reaction", "angry");

                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringrequest);
                            alertD.dismiss();


                        }
                    });
                    sad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100);
                            viewHolder.imglikeing.setImageBitmap(likee);
                            String lik = newModelsList.get(position).getAll();
                            try {
                                int likeCount = Integer.parseInt(lik);
                                int newLikeCount = likeCount + 1;
                                viewHolder.likeAll.setText(String.valueOf(newLikeCount));
                            } catch (NumberFormatException nfe) {
                            }
                            StringRequest stringrequest = new StringRequest(Request.Method.POST, likeurl, new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        JSONObject jsonObject = obj.getJSONObject("status");
                                        String code = jsonObject.getString("code");
                                        if(code.equals("200"))
                                        {

                                        }else
                                        {
                                            JSONObject json = obj.getJSONObject("react_count");


                                            String liking = json.getString("count");
                                            Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100);
                                            viewHolder.imglikeing.setImageBitmap(likee);
                                            String lik = newModelsList.get(position).getAll();
                                            try {
                                                int likeCount = Integer.parseInt(lik);
                                                viewHolder.likeAll.setText(liking);

                                            } catch (NumberFormatException nfe) {

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() {

                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid);
                                    params.put("reaction", "sad");

                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringrequest);
                            alertD.dismiss();


                        }
                    });


                    // Outside touches reach the interceptor because the popup is outside-touchable
                    // and has a background drawable; the interceptor then dismisses it on
                    // ACTION_OUTSIDE and consumes that event.
                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    // dismiss the popup on touches outside it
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
                    // The popup drops down from the pressed like layout.
                    alertD.showAsDropDown(v);

                    // Returning true consumes the long press, so the tap handler below does not
                    // also send a like.
                    return true;
                }
            });

            // A tap always sends "like" to onecliklikeurl. It updates the icon and total at once,
            // then applies the reply: "200" keeps them; "208", when the total bound with the row
            // was not "0", shows the server count and the grey icon; any other status shows the
            // server count only.
            holder.Like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String postid = newModelsList.get(position).getPostid();

                    String lik = newModelsList.get(position).getAll();

                    Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100);
                    viewHolder.imglikeing.setImageBitmap(likee);

                    try {
                        int likeCount = Integer.parseInt(lik);
                        int newLikeCount = likeCount +1;
                        viewHolder.likeAll.setText(String.valueOf(newLikeCount));
                    }catch (NumberFormatException nfe){
                    }
                    StringRequest stringrequest = new StringRequest(Request.Method.POST, onecliklikeurl, new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONObject jsonObject = obj.getJSONObject("status");
                                String code = jsonObject.getString("code");
                                if(code.equals("200"))
                                {


                                }else if(code.equals("208")&&!like.equals("0"))
                                {
                                    // The like tested in the condition above is the total string
                                    // captured at bind time; the ImageView of the same name exists
                                    // only inside the long-press listener.
                                    JSONObject json = obj.getJSONObject("react_count");


                                    String liking = json.getString("count");
                                    String lik = newModelsList.get(position).getAll();
                                    try {
                                        int likeCount = Integer.parseInt(lik);
                                        viewHolder.likeAll.setText(liking);
                                        Bitmap likee = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100);
                                        viewHolder.imglikeing.setImageBitmap(likee);


                                    } catch (NumberFormatException nfe) {

                                    }
                                }
                                else
                                {
                                    JSONObject json = obj.getJSONObject("react_count");


                                    String liking = json.getString("count");
                                    String lik = newModelsList.get(position).getAll();
                                    try {
                                        int likeCount = Integer.parseInt(lik);
                                        viewHolder.likeAll.setText(liking);

                                    } catch (NumberFormatException nfe) {

                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {

                            Map<String, String> params = new HashMap<>();
                            // The tap sends the same three fields as the picker's like button, to
                            // a different endpoint.
                            params.put("postid", postid);
                            params.put("reaction", "like");

                        params.put("token", token);
                            return params;
                        }
                    };
                    requestQueue.add(stringrequest);

                }
            });


            // Share asks for confirmation in an AlertDialog built from R.layout.alertshare, whose
            // title names the post's author.
            holder.imageshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View view1 = inflater.inflate(R.layout.alertshare, null);
                    final AlertDialog alertD = new AlertDialog.Builder(Pagepostsofyou.this).create();
                    TextView notnow = (TextView) view1.findViewById(R.id.notnow);
                    TextView share = (TextView) view1.findViewById(R.id.share);
                    TextView txt = (TextView) view1.findViewById(R.id.name);
                    txt.setText("Share " + newModelsList.get(position).getPostedby() + "'s Post");
                    notnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                        }
                    });
                    // The dialog closes before the request; the reply's "share_count" replaces the
                    // row's count whether or not the response is "Shared", and only "Shared" also
                    // shows a toast.
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                            final String postid = newModelsList.get(position).getPostid();
                            StringRequest strrequest = new StringRequest(Request.Method.POST, shareurl, new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {


                                        JSONObject obj = new JSONObject(response);
                                        JSONObject json = obj.getJSONObject("status");
                                        String status = json.getString("response");
                                        String count = json.getString("share_count");
                                        if(status.equals("Shared")){
                                            Toast.makeText(getContext(), "You shared this post", Toast.LENGTH_LONG).show();
                                            viewHolder.share.setText(count);
                                        }else {
                                            viewHolder.share.setText(count);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                // A failed share request shows nothing and leaves the count as it
                                // was.
                                @Override
                                public void onErrorResponse(com.android.volley.error.VolleyError error) {

                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws com.android.volley.error.AuthFailureError {
                                    Map<String, String> params1 = new HashMap<String, String>();
                                    params1.put("postid", postid);
                                    params1.put("token", token);
                                    return params1;
                                }
                            };

                            requestQueue.add(strrequest);
                        }
                    });

                    alertD.setView(view1);
                    alertD.show();
                }
            });




            // delete/edit only on own posts, report only on others' posts
            holder.imagereport.setVisibility(View.VISIBLE);
            // Ownership is a text flag. "FALSE" or "false" hides delete and edit and leaves report
            // visible; any other value shows delete and edit and hides report, and the later check
            // repeats the hide for "TRUE" and "true". Example: "true" and "0" both show delete and
            // edit, since only the two false spellings count as someone else's post.
            String mypost = newModelsList.get(position).getIsmypost();
            if(mypost.equals("FALSE"))
            {
                holder.imagedlt.setVisibility(View.GONE);
                holder.imageedit.setVisibility(View.GONE);

            }else if(mypost.equals("false"))
            {
                holder.imagedlt.setVisibility(View.GONE);
                holder.imageedit.setVisibility(View.GONE);

            }else
            {
                holder.imagedlt.setVisibility(View.VISIBLE);
                holder.imageedit.setVisibility(View.VISIBLE);
                holder.imagereport.setVisibility(View.GONE);
            }

            if(mypost.equals("TRUE"))
            {
                holder.imagereport.setVisibility(View.GONE);

            }else if(mypost.equals("true"))
            {
                holder.imagereport.setVisibility(View.GONE);

            }
            // Report asks for confirmation first; only YES sends the request.
            holder.imagereport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(Pagepostsofyou.this);
                    alertDialogBuilder.setTitle("Report This Post ?");
                    alertDialogBuilder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                    // postid is read when YES is pressed, from the row's bound
                                    // position.
                                    final String postid = newModelsList.get(position).getPostid();
                                    StringRequest stringrequest = new StringRequest(Request.Method.POST, reporturl, new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {

                                                JSONObject jsonObject = new JSONObject(response);
                                                String status = jsonObject.getString("status");
                                                String response1 = jsonObject.getString("response");
                                                Toast.makeText(getContext(), response1, Toast.LENGTH_SHORT).show();

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The list reloads from page 0 after any reply, even
                                            // one that fails to parse, so the page's posts are
                                            // fetched again after a report.
                                            postfetching();

                                        }
                                    }, new com.android.volley.Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Report not sent, please try again", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                        @Override
                                        protected Map<String, String> getParams() {

                                            Map<String, String> params = new HashMap<>();
                                            params.put("postid", postid);
                                            params.put("token", token);
                                            return params;
                                        }
                                    };
                                    requestQueue.add(stringrequest);
                                }
                            });
                    alertDialogBuilder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            });
                    android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    // A dialog shown for a finishing activity can fail because its window is going
                    // away, so it is shown only while the activity is not finishing.
                    if (!Pagepostsofyou.this.isFinishing()) {
                        alertDialog.show();
                    }

                }
            });
            // Delete asks for confirmation; YES shows "Deleting..." and posts the post id and
            // token.
            holder.imagedlt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(Pagepostsofyou.this);
                    alertDialogBuilder.setTitle("Delete Post ?");
                    alertDialogBuilder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                    final String postid = newModelsList.get(position).getPostid();
                                    Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();
                                    StringRequest stringrequest = new StringRequest(Request.Method.POST, deleteurl, new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                // The delete reply is a JSON array of status
                                                // objects, unlike the object replies elsewhere; each
                                                // entry's "response" text is shown as a toast, and
                                                // an empty array shows nothing.
                                                JSONArray jsonArray = new JSONArray(response);
                                                int lenArray = jsonArray.length();
                                                if (lenArray > 0) {
                                                    for (int jIndex = 0; jIndex < lenArray; jIndex++) {

                                                        JSONObject jsonObject = jsonArray.getJSONObject(jIndex);
                                                        String status = jsonObject.getString("status");
                                                        String response1 = jsonObject.getString("response");
                                                        Toast.makeText(getContext(), response1, Toast.LENGTH_SHORT).show();

                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(getContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                            // Reloading from page 0 rebuilds NewModelList from the
                                            // server, so the list reflects the server's state
                                            // after the delete without shifting positions by hand.
                                            postfetching();

                                        }
                                    }, new com.android.volley.Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Could not delete the post", Toast.LENGTH_LONG).show();
                                        }
                                    }) {
                                        @Override
                                        protected Map<String, String> getParams() {

                                            Map<String, String> params = new HashMap<>();
                                            // The delete endpoint takes the post id under the key
                                            // "id".
                                            params.put("id", postid);
                                            params.put("token", token);
                                            return params;
                                        }
                                    };
                                    requestQueue.add(stringrequest);
                                }
                            });
                    alertDialogBuilder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            });
                    android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
            });
            holder.imageedit.setOnClickListener(new View.OnClickListener() {
                // View.setBackground needs API 16, which this annotation declares for the handler.
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View view) {
                    android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(Pagepostsofyou.this);
                    final EditText edittext = new EditText(getContext());
                    edittext.setHint("Edit Your Post");
                    // The editor starts with the current post text; a post without text starts
                    // empty.
                    String text  = newModelsList.get(position).getPostitle();
                    edittext.setText(text);
                    edittext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));

                    alert.setView(edittext);


                    alert.setPositiveButton("Edit and Save",

                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                                // The new text and post id are read when Save is
                                                // pressed and kept as finals for getParams.
                                                final String text = edittext.getEditableText().toString();
                                                final String postid = newModelsList.get(position).getPostid();
                                                StringRequest stringrequest = new StringRequest(Request.Method.POST, editurl, new com.android.volley.Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        // Any reply body counts as success: the row shows
                                                        // the new text without parsing the reply.
                                                        viewHolder.textpost.setVisibility(View.VISIBLE);
                                                        viewHolder.textpost.setText(text);
                                                    }
                                                }, new com.android.volley.Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                    }
                                                }) {
                                                    @Override
                                                    protected Map<String, String> getParams() {
                                                        Map<String, String> params = new HashMap<>();
                                                        params.put("postid", postid);
                                                        params.put("token", token);
                                                        params.put("text", text);
                                                        // The post's stored privacy is sent back unchanged
                                                        // together with the new text.
                                                        params.put("privacy", newModelsList.get(position).getPrivacy());
                                                        return params;
                                                    }
                                                };
                                                requestQueue.add(stringrequest);
                               }
                            });

                    alert.create().show();

                }
            });
            return view;
        }
    }

    /**
     * Builds a progressive source for a plain HTTP audio file: a default HTTP data source with the
     * fixed user agent "ua" and the default extractors, which pick a container format by probing
     * the data. The null handler and listener mean no load events are reported.
     */
    private MediaSource buildMediaSource (Uri uri){
        return new ExtractorMediaSource(uri,
                new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory(), null, null);
    }
    /**
     * Releases the ExoPlayer field if an audio row or dialog left one, then stops and releases the
     * three MediaPlayers created with the activity. Each finally block clears its field even when
     * stop or release throws, though such an exception still leaves onDestroy.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(player !=null) {
            player.release();
            player = null;
        }
        if(mediaplayer1!=null) {
            try {
                mediaplayer1.stop();
                mediaplayer1.release();
            } finally {
                mediaplayer1 = null;
            }

        }
        if(mediaplayer!=null) {
            try {
                mediaplayer.stop();
                mediaplayer.release();
            } finally {
                mediaplayer = null;
            }
        }    if(mediaplayer2!=null) {
            try {
                mediaplayer2.stop();
                mediaplayer2.release();
            } finally {
                mediaplayer2 = null;
            }
        }}

    /**
     * Plain reference holder for one row, kept as the row view's tag; getView assigns the fields
     * it uses when a row is inflated, and the rest stay null.
     */
    static class MyViewHolder
    {
        TextView name,post_id,time,text,likeAll,totalpeopleliked,comments,share,textgrpname,textpost,textmore,pickaudio;
        ImageView profileImage,buttonPause,buttonStop,imgicon,imgloc,playbtn,imglikeing,webView,verified,imgcmt,imgfulscrn,imageshare,imgpost,imgvideoplaybtn,imgvideoview,imagedlt,imageedit,grparrow,imagereport,imgvideoplay,playimgbtn,iconloc,reaction1,reaction2,reaction3,reaction4,reaction5,reaction0,advimg,shareavatar,u;
        WebView videopost;
        VideoView videoView;

        LinearLayout Like_layout,music_layout;
        LinearLayout peopleliked,sharelayout;
        SimpleExoPlayerView playerVieww;
        LinearLayout advlayout;
        TextView advtext,sharename,sharetime,sharetext;

    }
    /**
     * Back runs the default handling and then finish; the header's back button calls the
     * superclass directly and does not pass through this override.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }


    private void initializePlayer() {

    }

}
