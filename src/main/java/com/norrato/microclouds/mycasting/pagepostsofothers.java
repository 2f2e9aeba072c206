/*
 * Shows one page's posts as a scrolling list that is loaded page by page from a REST endpoint,
 * with reactions, sharing, comments, editing, deletion and audio playback for each post. onCreate
 * reads the session token from preferences and the page id from the intent, then postfetching asks
 * for page 0, rebuilds NewModelList and binds a fresh NewAdapter. Its scroll listener calls
 * loadMore, which raises next and appends later pages. NewModelList, next, isLoading, count,
 * requestQueue and player are shared by these steps and by the adapter's click listeners. Deleting
 * or editing a post calls postfetching again, while a swipe refresh restarts the activity.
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
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is declared in two places, here and after onBackPressed. The fields that take part in
 * loading are token, pageid, requestQueue, NewModelList, next, isLoading, count, page_count,
 * adapterposts and mSwipeRefreshLayout. The views and players are bound inside the adapter.
 */
public class pagepostsofothers extends AppCompatActivity {
    int x;
    private TextView txtabout;
    private TextView txtimagepost;
    private TextView txtadmin;
    private TextView txtmembers;
    private TextView txtprivacy;
    private TextView txtcategory;
    private TextView txtpost;
    public String getPostid;
    private TextView tvgroup;
    private TextView txtlike;
    private TextView txtfollowed;
    private Button btnreposcvr, btnjoin, btnsttngs;
    private android.widget.Button btnchngcvr;
    private android.widget.Button btnUpload;
    private Bitmap bitmap;
    public String group_id;
    ImageView img_cover;
    ImageView img_profile;
    ImageView imgwrite;
    /**
     * Session token that onCreate reads from the "store" preferences. Every request this class
     * builds sends it as the "token" parameter. It stays null when no token was saved, and the
     * requests are still sent with that value.
     */
    public String token;
    private ProgressDialog pDialog;

    private TextView posts;
    private TextView postsunder;
    private TextView pageuserposts;
    private TextView pageuserpostsunder;
    /**
     * Private preferences file named "store", opened once in onCreate only to read the token.
     */
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    String ismem;
    String isadmin;
    String addprivacy;
    String privacy;
    String postid;
    private Spinner spinner;
    EditText edtpost;
    private TextView loading;
    private int lengthOfAudio;
    SeekBar seek_bar;

    ListView lvnonepost;
    ListView lvtextpost;

    /**
     * Volley queue taken from the MyApplication singleton. postfetching fills it lazily and
     * getView assigns it again on every bind. Listeners read the field when they are clicked, not
     * when they are created, so they always use whichever queue was assigned last.
     */
    RequestQueue requestQueue;

    /**
     * A single endpoint serves both the first page and later pages. The "next" parameter selects
     * the page: postfetching always sends 0 and loadMore sends the running counter.
     */
    String posturl = "https://m.portal.example/api/v1.0/rest/getuserpageposts";
    /**
     * Target of a single tap on the like icon, which always posts the reaction "like". Choices
     * from the long-press picker go to likeurl instead.
     */
    String onecliklikeurl = "https://m.portal.example/api/v1.0/rest/react";
    /**
     * Receives the edited text together with the post id and the post's current privacy value. A
     * response of any kind triggers a reload through postfetching.
     */
    String editurl="https://m.portal.example/api/v1.0/rest/editpost";
    /**
     * Receives the post id under the key "id", not "postid", together with the token.
     */
    String deleteurl = "https://m.portal.example/api/v1.0/rest/postdelete";

    /**
     * Adapter for lvtextpost. postfetching creates a new one over the current NewModelList each
     * time. loadMore only calls notifyDataSetChanged on it, so loadMore depends on this adapter
     * already wrapping the same list object that it appends to.
     */
    NewAdapter adapterposts;

    private TextView noitem;
    private TextView Posts;
    /**
     * count is the total number of posts reported under "total_post_count". page_count is the
     * number of posts in the page just received, reported under "page_post_count". The scroll
     * listener stops asking for pages once NewModelList holds count entries.
     */
    int count, page_count;

    /**
     * Builds the header, the empty lists and the swipe layout, and starts the first fetch. The
     * fetch is queued before the list and swipe views are looked up. Volley delivers its response
     * later on the main thread, after onCreate has returned, so those fields are set by the time
     * the response handler uses them.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profileposts);
        getSupportActionBar().hide();

        // If reading the preferences throws, the sign-in screen is started. Setup below still runs
        // either way, leaving token null.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            token = pre.getString("token", null);

        } catch (Exception e) {
            startActivity(new Intent(pagepostsofothers.this, SignIn.class));
        }
        // pageid stays null when the intent carries no extras. It is sent unchanged as the
        // "pageid" request parameter and passed on when the popup menu switches views.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageid = (String) bundle.get("pageid");

        }
        // The "no posts" label stays hidden until a response reports a total count of zero.
        noitem = (TextView) findViewById(R.id.noitem);
        noitem.setVisibility(View.GONE);
        // Queued here, but the response is only handled after onCreate finishes. That is why the
        // list and swipe views assigned below are ready when it arrives.
        postfetching();

        lvnonepost = (ListView) findViewById(R.id.listnone);
        lvtextpost = (ListView) findViewById(R.id.list);

        // An empty placeholder adapter is set on both lists so they have an adapter before any
        // data arrives. lvtextpost later gets a NewAdapter in place of this one. lvnonepost keeps
        // the empty one and so shows only its header.
        String[] items = new String[]{};
        List<String> listItem = new ArrayList<String>(Arrays.asList(items));
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, listItem);

        lvtextpost.setAdapter(adapter);
        lvnonepost.setAdapter(adapter);

        // Inflated against lvnonepost with attachToRoot false, so the header's layout parameters
        // come from the list without being added to it yet.
        ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.profilepostsheader,
                lvnonepost, false);

        // Passing false for isSelectable means the header row cannot be selected or clicked as a
        // list item.
        lvnonepost.addHeaderView(headerView, null, false);

imgwrite= (ImageView) headerView.findViewById(R.id.imageView);
        // This section of the shared header layout is hidden on this screen.
        RelativeLayout r1= (RelativeLayout) headerView.findViewById(R.id.Rl1);
        r1.setVisibility(View.GONE);

        Posts = (TextView) headerView.findViewById(R.id.textViewposts);
        // This label also acts as the trigger for the popup that switches between posts by others
        // and the user's own posts.
        Posts.setText("Posted By others >");
        backbtn = (ImageView) headerView.findViewById(R.id.backbutton);
        search = (ImageView) headerView.findViewById(R.id.searchbutton);
        // Both icons are decoded through ImageNicer with a requested size of 100 by 100 instead of
        // being set straight from the resources.
        backbtn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.arrow_back_white, 100, 100));
        search.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.searchh, 100, 100));

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search screen is opened without any extras, so the page id is not handed to
                // it.
                Intent postIntent = new Intent(pagepostsofothers.this,
                        Searchh.class);
                startActivity(postIntent);
            }
        });


        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified super call runs AppCompatActivity's back handling directly and
                // skips this class's own onBackPressed override. finish then ends the activity.
                pagepostsofothers.super.onBackPressed();
                finish();
            }
        });
        Posts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
        // The refresh listener is attached later, inside postfetching's response handler, so a
        // pull before the first successful parse does nothing beyond the built-in spinner.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);

        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Inflates R.menu.actions into a popup anchored on the tapped label. "others" starts another
     * copy of this same activity with the same pageid, adding it to the back stack. "you" opens
     * Pagepostsofyou. Any other item returns false so the menu does not treat it as handled.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.actions, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.others:
                        Intent i = new Intent(pagepostsofothers.this, pagepostsofothers.class);
                        i.putExtra("pageid", pageid);
                        startActivity(i);
                        return true;
                    case R.id.you:
                        Intent from = new Intent(pagepostsofothers.this, Pagepostsofyou.class);
                        from.putExtra("pageid", pageid);
                        startActivity(from);

                        return true;

                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    /**
     * Starts a fresh load: the list is replaced with a new empty one and next goes back to 0
     * before the request is queued. The response handler then rebuilds the adapter around that new
     * list and installs the scroll listener that drives loadMore. Delete and edit responses call
     * this again, so it must stay safe to rerun on a live screen.
     */
    public void postfetching() {

        // The queue is fetched only once. Later calls reuse the field, which getView may also have
        // reassigned.
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }
        // Replacing the list rather than clearing it means an adapter made earlier keeps the old
        // list, and the new adapter built in the response is the one that sees fresh data.
        NewModelList = new ArrayList<>();
        next = 0;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The null check only guards stopping the refresh spinner and installing
                        // the scroll listener. Parsing below runs in either case.
                        if ((response != null)) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Each successful fetch installs a new scroll listener, replacing the
                            // previous one on lvtextpost.
                            lvtextpost.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    // A page is requested when the last row is on screen, no load
                                    // is in flight, and fewer rows are held than the total.
                                    // Example: count 25, 10 rows loaded, first visible 3 and 7
                                    // visible gives 3 + 7 >= 10, so loadMore runs.
                                    if ((firstVisibleItem + visibleItemCount >= totalItemCount) && !isLoading && NewModelList.size() < count) {
                                        // Set before loadMore so the many onScroll calls made
                                        // while the request is in flight do not queue duplicate
                                        // pages. loadMore clears it on success, on a parse error
                                        // or on a network error.
                                        isLoading = true;
                                        loadMore();
                                    }
                                }
                            });

                        }
                        JSONObject jsonObject1 = null;
                        JSONObject jsonObject2 = null;
                        JSONArray jsonArray = null;
                        try {
                            jsonObject1 = new JSONObject(response);
                            // The total sits in a nested object. If "total_post_count" or its
                            // "count" is missing, a JSONException skips everything up to the
                            // catch, including installing the refresh listener.
                            jsonObject2 = jsonObject1.getJSONObject("total_post_count");
                            count = jsonObject2.getInt("count");
                            // With no posts at all, the swipe layout is hidden and only the "no
                            // posts" label is visible.
                            if (count == 0) {
                                noitem.setVisibility(View.VISIBLE);
                                mSwipeRefreshLayout.setVisibility(View.GONE);

                            } else {

                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                noitem.setVisibility(View.GONE);

                                JSONObject jsonObject = null;

                                // Posts in this first page. The total can be above zero while page
                                // 0 is empty.
                                jsonObject = jsonObject1.getJSONObject("page_post_count");
                                page_count = jsonObject.getInt("count");
                                // For an empty first page, an empty adapter is bound so loadMore
                                // has something to notify. loadMore is then started at once rather
                                // than waiting for a scroll, and it walks forward through empty
                                // pages on its own.
                                if (page_count == 0) {
                                    adapterposts = new NewAdapter(getApplication(), R.layout.eachprofileposts, NewModelList);
                                    lvtextpost.setAdapter(adapterposts);
                                    isLoading = true;
                                    loadMore();

                                } else {
                                    // Each entry in "posts" becomes one NewModel. getString throws
                                    // for a missing key, which ends the loop. Rows parsed before
                                    // that point are already in NewModelList, but no adapter is
                                    // bound to show them.
                                    jsonArray = jsonObject1.getJSONArray("posts");
                                    int listLength = jsonArray.length();

                                    for (int i = 0; i < listLength; i++) {
                                        JSONObject jsonObjectResponse = jsonArray.getJSONObject(i);
                                        NewModel listModel = new NewModel();


                                        // Every field is read with getString, so numbers in the
                                        // JSON arrive as their text form and the adapter compares
                                        // them as strings such as "1" or "0".
                                        String activitytext = jsonObjectResponse.getString("activity_text");
                                        listModel.setActivitytext(activitytext);

                                        String google_map_name = jsonObjectResponse.getString("google_map_name");
                                        listModel.setGooglemap(google_map_name);

                                        String image = jsonObjectResponse.getString("image");
                                        listModel.setMedia(image);


                                        String music = jsonObjectResponse.getString("music");
                                        listModel.setMusic(music);

                                        String video = jsonObjectResponse.getString("video");
                                        listModel.setVideo(video);


                                        String video_thumb = jsonObjectResponse.getString("video_thumb");
                                        listModel.setVideothumb(video_thumb);


                                        // This local shadows the activity field of the same name.
                                        // Only the model receives the value.
                                        String privacy = jsonObjectResponse.getString("privacy");
                                        listModel.setPrivacy(privacy);

                                        String shre = jsonObjectResponse.getString("share_count");
                                        listModel.setShared(shre);

                                        String postitle = jsonObjectResponse.getString("text");
                                        listModel.setPostitle(postitle);

                                        String posted = jsonObjectResponse.getString("time");
                                        listModel.setPosted(posted);

                                        String youtube = jsonObjectResponse.getString("youtube_video_id");
                                        listModel.setYoutube_id(youtube);

                                        String pid = jsonObjectResponse.getString("post_id");
                                        listModel.setPostid(pid);

                                        String posted_by_name = jsonObjectResponse.getString("posted_by_name");
                                        listModel.setPostedby(posted_by_name);


                                        String verified = jsonObjectResponse.getString("verified");
                                        listModel.setVerified(verified);

                                        String posted_by_avatar = jsonObjectResponse.getString("posted_by_avatar");
                                        listModel.setAvatar(posted_by_avatar);

                                        String comments_count = jsonObjectResponse.getString("comments_count");
                                        listModel.setComments(comments_count);


                                        String shares_count = jsonObjectResponse.getString("shares_count");
                                        listModel.setShares(shares_count);

                                        String ismypost = jsonObjectResponse.getString("ismypost");
                                        listModel.setIsmypost(ismypost);

                                        // The viewer's own reaction word, stored as islike.
                                        // getView maps it to an icon, and an unknown or empty word
                                        // shows the grey like icon.
                                        String myreaction = jsonObjectResponse.getString("myreaction");
                                        listModel.setIslike(myreaction);
                                        // Per-type reaction counts live in a nested object.
                                        // all_count becomes the row's visible total, and each
                                        // other count controls one small reaction icon.
                                        JSONObject jsonObject3 = jsonObjectResponse.getJSONObject("reactions_count");
                                        String all = jsonObject3.getString("all_count");
                                        listModel.setAll(all);

                                        String like = jsonObject3.getString("like_count");
                                        listModel.setLike(like);


                                        String love = jsonObject3.getString("love_count");
                                        listModel.setLove(love);

                                        String wow = jsonObject3.getString("wow_count");
                                        listModel.setWow(wow);

                                        String haha = jsonObject3.getString("haha_count");
                                        listModel.setHaha(haha);

                                        String angry = jsonObject3.getString("angry_count");
                                        listModel.setAngry(angry);

                                        String sad = jsonObject3.getString("sad_count");
                                        listModel.setSad(sad);

                                        NewModelList.add(listModel);

                                    }

                                    // The adapter is built only after the loop, so the first page
                                    // appears all at once. Later pages reuse this adapter and only
                                    // notify it.
                                    adapterposts = new NewAdapter(getApplication(), R.layout.eachprofileposts, NewModelList);

                                    lvtextpost.setAdapter(adapterposts);

                                }
                            }
                            // A pull to refresh ends this activity and starts it again with its
                            // original intent. onCreate then runs from scratch and rereads the
                            // token and pageid. The listener is attached only when parsing reaches
                            // this point without a JSONException.
                            mSwipeRefreshLayout.setOnRefreshListener(
                                    new SwipeRefreshLayout.OnRefreshListener() {
                                        @Override
                                        public void onRefresh() {
                                            finish();
                                            startActivity(getIntent());
                                        }
                                    });
                        } catch (JSONException e) {
                            // A malformed response is only logged. The list keeps whatever it
                            // showed before.
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed first load only shows a toast. The refresh spinner is not
                        // stopped here, and no scroll listener is installed, so nothing further
                        // loads until the activity is restarted.
                        Toast.makeText(getApplicationContext(), "Unable to load posts", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", pagepostsofothers.this.token);
                params.put("pageid", pageid);
                // The page number is fixed at 0 here instead of reading next, so the first page is
                // requested even if next changes before the body is built.
                params.put("next", String.valueOf(0));

                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    static final int PICK_IMAGE_REQUEST = 1;

    /**
     * Fetches the page after the current one and appends its posts to NewModelList. next is raised
     * before queuing, and getParams reads the field when the body is built. Example: after
     * postfetching next is 0, so the first call sends next=1. Only one call runs at a time because
     * every caller sets isLoading first.
     */
    private void loadMore() {
        next++;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject jsonObject1 = null;
                        JSONArray jsonArray = null;
                        try {
                            jsonObject1 = new JSONObject(response);

                            JSONObject jsonObject = null;

                            // Posts in this page. Zero means the page was empty even though the
                            // total says more exist.
                            jsonObject = jsonObject1.getJSONObject("page_post_count");
                            page_count = jsonObject.getInt("count");
                            if (page_count == 0) {
                                // A page can hold at most every post, so no page past the count-th is asked for.
                                if (next < count) loadMore();

                            } else {
                                // Parsing mirrors postfetching field by field. A missing key
                                // throws and stops the loop, so some posts of this page may be
                                // added and others not.
                                jsonArray = jsonObject1.getJSONArray("posts");
                                int listLength = jsonArray.length();

                                for (int i = 0; i < listLength; i++) {
                                    JSONObject jsonObjectResponse = jsonArray.getJSONObject(i);
                                    NewModel listModel = new NewModel();
                                    String activitytext = jsonObjectResponse.getString("activity_text");
                                    listModel.setActivitytext(activitytext);

                                    String google_map_name = jsonObjectResponse.getString("google_map_name");
                                    listModel.setGooglemap(google_map_name);

                                    String image = jsonObjectResponse.getString("image");
                                    listModel.setMedia(image);


                                    String music = jsonObjectResponse.getString("music");
                                    listModel.setMusic(music);

                                    String video = jsonObjectResponse.getString("video");
                                    listModel.setVideo(video);


                                    String video_thumb = jsonObjectResponse.getString("video_thumb");
                                    listModel.setVideothumb(video_thumb);


                                    String privacy = jsonObjectResponse.getString("privacy");
                                    listModel.setPrivacy(privacy);

                                    String shre = jsonObjectResponse.getString("share_count");
                                    listModel.setShared(shre);

                                    String postitle = jsonObjectResponse.getString("text");
                                    listModel.setPostitle(postitle);

                                    String posted = jsonObjectResponse.getString("time");
                                    listModel.setPosted(posted);

                                    String youtube = jsonObjectResponse.getString("youtube_video_id");
                                    listModel.setYoutube_id(youtube);

                                    String pid = jsonObjectResponse.getString("post_id");
                                    listModel.setPostid(pid);

                                    String posted_by_name = jsonObjectResponse.getString("posted_by_name");
                                    listModel.setPostedby(posted_by_name);


                                    String verified = jsonObjectResponse.getString("verified");
                                    listModel.setVerified(verified);

                                    String posted_by_avatar = jsonObjectResponse.getString("posted_by_avatar");
                                    listModel.setAvatar(posted_by_avatar);

                                    String comments_count = jsonObjectResponse.getString("comments_count");
                                    listModel.setComments(comments_count);


                                    String shares_count = jsonObjectResponse.getString("shares_count");
                                    listModel.setShares(shares_count);

                                    String ismypost = jsonObjectResponse.getString("ismypost");
                                    listModel.setIsmypost(ismypost);

                                    String myreaction = jsonObjectResponse.getString("myreaction");
                                    listModel.setIslike(myreaction);
                                    JSONObject jsonObject3 = jsonObjectResponse.getJSONObject("reactions_count");
                                    String all = jsonObject3.getString("all_count");
                                    listModel.setAll(all);

                                    String like = jsonObject3.getString("like_count");
                                    listModel.setLike(like);


                                    String love = jsonObject3.getString("love_count");
                                    listModel.setLove(love);

                                    String wow = jsonObject3.getString("wow_count");
                                    listModel.setWow(wow);

                                    String haha = jsonObject3.getString("haha_count");
                                    listModel.setHaha(haha);

                                    String angry = jsonObject3.getString("angry_count");
                                    listModel.setAngry(angry);

                                    String sad = jsonObject3.getString("sad_count");
                                    listModel.setSad(sad);

                                    NewModelList.add(listModel);

                                }
                                // The adapter wraps this same list object, so notifying it is
                                // enough to show the appended rows without rebinding.
                                adapterposts.notifyDataSetChanged();
                                // Cleared only after a page that had posts. After an empty page,
                                // loadMore calls itself again while isLoading is still true. When
                                // that chain stops because next has reached count, isLoading is
                                // left true and the scroll listener asks for nothing more.
                                isLoading = false;

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Clearing the flag lets a later scroll try again. next keeps its
                            // raised value, so the page that failed to parse is not asked for a
                            // second time.
                            isLoading = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Undoing the raise means the next scroll asks for the same page again.
                        // Example: a failed request for next=2 sets it back to 1, and the
                        // following loadMore raises it to 2 and retries.
                        next--;
                        isLoading = false;
                        Toast.makeText(getApplicationContext(), "Unable to load more posts", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params1 = new HashMap<>();

                // Read at body-building time, so the value sent is whatever next holds when Volley
                // asks for the parameters.
                params1.put("next", String.valueOf(next));

                params1.put("token", pagepostsofothers.this.token);
                params1.put("pageid", pageid);

                return params1;


            }
        };
        requestQueue.add(stringRequest);
    }


    /**
     * Row adapter over NewModel items that picks each row's layout from which media fields the
     * post carries. It also wires every per-row action. It is an inner class so its listeners can
     * call the activity's startActivity, read token and requestQueue, and write the player fields.
     */
    public class NewAdapter extends ArrayAdapter {
        private final LayoutInflater inflater;
        private List<NewModel> newModelsList;
        private int resource;

        /**
         * The list reference is kept as given, not copied. Items that loadMore appends to
         * NewModelList are therefore what getView later reads through newModelsList.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            // The inflater comes from the context passed in, which postfetching supplies as the
            // application object.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Each call finds all child views again and first resets the media parts to hidden,
         * because a recycled row still carries the visibility and listeners of the post it showed
         * before. A chain of if/else tests then picks exactly one layout, and the first test that
         * matches wins.
         */
        @Nullable
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            if (convertView == null) {
                // Inflating with a null parent ignores the root's layout parameters from the XML.
                // The list assigns its own parameters when the row is attached.
                convertView = inflater.inflate(resource, null);

            }
            final LinearLayout peopleliked = (LinearLayout) convertView.findViewById(R.id.peopleliked);
            ImageView fulscreen = (ImageView) convertView.findViewById(R.id.fulscreen);

            // These activity fields are overwritten on every bind, so they always point at the
            // views of the row bound most recently.
            playerView = (SimpleExoPlayerView) convertView.findViewById(R.id.video_view);
            playerVieww = (SimpleExoPlayerView) convertView.findViewById(R.id.audio_view);

            final ImageView imgdel = (ImageView) convertView.findViewById(R.id.imgdelete);
            ImageView imgedit= (ImageView) convertView.findViewById(R.id.imageedit);

            final ImageView grparrow = (ImageView) convertView.findViewById(R.id.imageView22);

            final ImageView img = (ImageView) convertView.findViewById(R.id.profile_image);
            final TextView tvgroup = (TextView) convertView.findViewById(R.id.tvgrpnname);
            TextView tvnameowner = (TextView) convertView.findViewById(R.id.tvname);
            final TextView tvtext = (TextView) convertView.findViewById(R.id.tvtext);
            final TextView tvreadmore = (TextView) convertView.findViewById(R.id.tvreadmore);
            TextView textViewpost = (TextView) convertView.findViewById(R.id.textViewpost);
            TextView tvposted = (TextView) convertView.findViewById(R.id.tvtime);
            TextView tvlike = (TextView) convertView.findViewById(R.id.tvlike);
            TextView tvcmnt = (TextView) convertView.findViewById(R.id.tvcmnt);
            TextView tvshare = (TextView) convertView.findViewById(R.id.tvshare);
            final ImageView imgl = (ImageView) convertView.findViewById(R.id.imageViewlike);
            ImageView imgcmnt = (ImageView) convertView.findViewById(R.id.imageViewcmt);
            ImageView imgshre = (ImageView) convertView.findViewById(R.id.imageViewshare);
            ImageView imgpost = (ImageView) convertView.findViewById(R.id.imageViewpost);
            WebView VideoPost = (WebView) convertView.findViewById(R.id.Videopost);

            // Looks up the same id as imgl, so both names refer to one view. The reaction handlers
            // change its icon through the imglikeing2 alias.
            ImageView imglikeing= (ImageView) convertView.findViewById(R.id.imageViewlike);

            ImageView reaction0 = (ImageView) convertView.findViewById(R.id.reaction0);
            ImageView reaction1 = (ImageView) convertView.findViewById(R.id.reaction1);
            ImageView reaction2 = (ImageView) convertView.findViewById(R.id.reaction2);
            ImageView reaction3 = (ImageView) convertView.findViewById(R.id.reaction3);
            ImageView reaction4 = (ImageView) convertView.findViewById(R.id.reaction4);
            ImageView reaction5 = (ImageView) convertView.findViewById(R.id.reaction5);
            TextView textView27 = (TextView) convertView.findViewById(R.id.textView27);
            TextView pickaudio = (TextView) convertView.findViewById(R.id.pickaudio);

            ImageView video_viewplay = (ImageView) convertView.findViewById(R.id.video_viewplay);
            LinearLayout layout_music = (LinearLayout) convertView.findViewById(R.id.layout_music);
            RelativeLayout R33 = (RelativeLayout) convertView.findViewById(R.id.R33);

            ImageView varified = (ImageView) convertView.findViewById(R.id.varified);
            // The group name and its arrow are always hidden on this screen, whatever the post
            // contains.
            tvgroup.setVisibility(View.GONE);
            grparrow.setVisibility(View.GONE);
            imgdel.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.deletee, 100, 100));
            imgedit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.penciledit, 100, 100));
            imgl.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
            imgcmnt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.comment, 100, 100));
            grparrow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.doublearrow, 100, 100));


            video_viewplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon, 100, 100));

            // Only the codes "1", "2" and "3" show a badge, each with its own icon. Any other
            // value, including an empty one, hides the badge.
            if (newModelsList.get(position).getVerified().equals("1")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.tickmark, 100, 100));

            } else if (newModelsList.get(position).getVerified().equals("2")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.staricon, 100, 100));

            } else if (newModelsList.get(position).getVerified().equals("3")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.angelicon, 100, 100));
            } else {
                varified.setVisibility(View.GONE);
            }

            // A share flag of "1" selects the blue share icon. The share count text is also set
            // again below for every row.
            if (newModelsList.get(position).getShared().equals("1")) {
                imgshre.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.blueshare, 100, 100));

                tvshare.setText(newModelsList.get(position).getShares());
            } else {
                imgshre.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.share, 100, 100));
            }


            // Reset on every bind so a recycled row that showed a video or a play icon does not
            // keep them for a post without one.
            playerView.setVisibility(View.GONE);
            video_viewplay.setVisibility(View.GONE);

            // Counts are shown exactly as the server sent them, as text, without any formatting.
            tvlike.setText(newModelsList.get(position).getAll());
            tvcmnt.setText(newModelsList.get(position).getComments());
            tvshare.setText(newModelsList.get(position).getShares());
            layout_music.setVisibility(View.VISIBLE);
            // The avatar is a path relative to the site root. A stored value of "null", "NULL" or
            // an empty string would give one of the three URLs checked here, and each of those
            // gets the placeholder picture. Any other value is loaded through the shared
            // ImageLoader instance.
            String image2 = "http://m.portal.example/" + newModelsList.get(position).getAvatar();
            if (image2.equals("http://m.portal.example/null")) {
                img.setImageResource(R.drawable.dummyprofilepic);
            } else {
                if (image2.equals("http://m.portal.example/NULL")) {
                    img.setImageResource(R.drawable.dummyprofilepic);
                } else {
                    if (image2.equals("http://m.portal.example/")) {
                        img.setImageResource(R.drawable.dummyprofilepic);
                    } else {
                        imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage(image2, img);
                    }

                }

            }
            MediaController mediaController = new MediaController(getContext());
            MediaController mediaController1 = new MediaController(getContext());


            tvnameowner.setText(newModelsList.get(position).getPostedby());
            tvposted.setText(newModelsList.get(position).getPosted());
            // All text and media views start hidden on each bind. The branch below turns on only
            // the ones its post type needs.
            tvtext.setVisibility(View.GONE);
            imgpost.setVisibility(View.GONE);
            VideoPost.setVisibility(View.GONE);
            tvreadmore.setVisibility(View.GONE);
            textViewpost.setVisibility(View.GONE);

            fulscreen.setVisibility(View.GONE);


            // The music path is prefixed with the site root even when it is "NULL". The music
            // branches only parse this URL when the value is not "NULL".
            final String musicurl = "http://m.portal.example/" + newModelsList.get(position).getMusic();
            final String Image = newModelsList.get(position).getMedia();

            final  String youtubeid= newModelsList.get(position).getYoutube_id();

            String posttext = newModelsList.get(position).getPostitle();
            final String mapname = newModelsList.get(position).getGooglemap();
            final String activitytext = newModelsList.get(position).getActivitytext();


            final String video = newModelsList.get(position).getVideo();

            final TextView finalTvlike = tvlike;

            // Lengths of fields that getString already returned, so none of them is null. An empty
            // string gives 0, which is how the branches tell a field is absent. The exception is
            // music and video, which are compared against the text "NULL".
            int posttextlen = posttext.length();
            int mapnamelen = mapname.length();
            int activitytextlen = activitytext.length();

            final int imagelen=Image.length();
            final int youtubeidlen=youtubeid.length();
            final int googlemap=mapname.length();

            // The full-screen screen receives the raw avatar path, not the URL built above.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    Intent i = new Intent(getContext(), ImageFullScreenpost.class);
                    i.putExtra("post",newModelsList.get(position).getAvatar());
                    startActivity(i);
                }
            });

            // Tapping the "people reacted" strip opens the list of people who reacted, keyed by
            // this post's id.
            peopleliked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String postid = newModelsList.get(position).getPostid();

                    Intent i = new Intent(pagepostsofothers.this, Likedpersons.class);
                    i.putExtra("postid", postid);
                    startActivity(i);

                }
            });
            // Passes the raw media path. This listener is attached for every row, whether the
            // image view ends up showing an uploaded image, a map or a video thumbnail.
            imgpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(getContext(), ImageFullScreenView.class);
                    i.putExtra("propic",newModelsList.get(position).getMedia());
                    startActivity(i);
                }
            });
            // The spinner stays hidden unless an audio dialog opened from this row reports
            // buffering.
            final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            progressBar.setVisibility(View.GONE);

            // The spinner drawable is tinted with a fixed colour, using a mode that keeps its
            // shape and replaces its colour.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), android.graphics.PorterDuff.Mode.SRC_ATOP);


            // The row layout depends on which of text, YouTube id, video, map, image and music the post carries.
            if (mapnamelen == 0 && video.equals("NULL") && posttextlen == 0 && imagelen==0 && youtubeidlen==0 && activitytextlen==0 && newModelsList.get(position).getMusic().equals("NULL")) {
                // A post with no text, media, map, activity text or music shows a blank text and
                // hides the music bar that was turned on above.
                textViewpost.setText(" ");
                layout_music.setVisibility(View.GONE);

            } else if (youtubeidlen != 0 && posttextlen == 0 && activitytextlen == 0 && newModelsList.get(position).getMusic().equals("NULL"))
            {
                // YouTube id with no text and no activity text: only the thumbnail with a play
                // icon is shown.
                layout_music.setVisibility(View.GONE);


                imgpost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                video_viewplay.setVisibility(View.VISIBLE);

                final String videourl = newModelsList.get(position).getYoutube_id();
                // Thumbnail URL built from the id. Example: id "abc" gives the .../vi/abc/0.jpg
                // form. The comparison that follows skips loading only when the id is empty.
                String videoimage = ("https://img.youtube.com/vi/" + videourl) + "/0.jpg";
                if (!videoimage.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(videoimage, imgpost);
                }
                video_viewplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));

                video_viewplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The YouTube id itself, not a URL, is passed as "videourl".
                        Intent i = new Intent(getContext(), VideoFlip.class);
                        i.putExtra("videourl", videourl);
                        startActivity(i);
                    }
                });

            } else if (posttextlen != 0 && youtubeidlen != 0 && newModelsList.get(position).getMusic().equals("NULL"))
            {
                // Text plus a YouTube id: the text is linkified in tvtext above the thumbnail.
                tvtext.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);

                String tex = newModelsList.get(position).getPostitle();
                tvtext.setText(tex);
                // Links of every kind Linkify knows, such as web, email and phone, become
                // tappable, and the colour set next is applied to them.
                Linkify.addLinks(tvtext, Linkify.ALL);

                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

                imgpost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                video_viewplay.setVisibility(View.VISIBLE);

                final String videourl = newModelsList.get(position).getYoutube_id();
                String videoimage = ("https://img.youtube.com/vi/" + videourl) + "/0.jpg";
                if (!videoimage.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(videoimage, imgpost);
                }
                textViewpost.setText(newModelsList.get(position).getPostitle());
                video_viewplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));

                video_viewplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getContext(), VideoFlip.class);
                        i.putExtra("videourl", videourl);
                        startActivity(i);
                    }
                });
            } else if (activitytextlen != 0 && youtubeidlen != 0 && newModelsList.get(position).getMusic().equals("NULL"))
            {
                // Activity text plus a YouTube id. This branch shows tvtext and the music bar but
                // sets no text on tvtext here.
                tvtext.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.VISIBLE);

                imgpost.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                video_viewplay.setVisibility(View.VISIBLE);

                String videourl = newModelsList.get(position).getYoutube_id();
                String videoimage = ("https://img.youtube.com/vi/" + videourl) + "/0.jpg";
                if (!videoimage.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(videoimage, imgpost);
                }
                textViewpost.setText(newModelsList.get(position).getPostitle());
                video_viewplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));

                video_viewplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getContext(), VideoFlip.class);
                        i.putExtra("videourl", videourl);
                        startActivity(i);
                    }
                });
            } else if (posttextlen != 0 && !video.equals("NULL") && newModelsList.get(position).getMusic().equals("NULL"))
            {
                // Text plus an uploaded video. The text goes into textViewpost and the thumbnail
                // into the image view, with a play icon over it.
                textViewpost.setVisibility(View.VISIBLE);
                imgpost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);

                textViewpost.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(textViewpost, Linkify.ALL);

                textViewpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));


                video_viewplay.setVisibility(View.VISIBLE);
                video_viewplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon, 100, 100));


                // The video and thumbnail paths are relative to the site root. A thumbnail of
                // "NULL" gets the large placeholder image instead of a network load.
                final String LINK = "http://m.portal.example/" + newModelsList.get(position).getVideo();
                String VideoImage="http://m.portal.example/" + newModelsList.get(position).getVideothumb();

                if(newModelsList.get(position).getVideothumb().equals("NULL")){
                    imgpost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));


                }
                else {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(VideoImage, imgpost);
                }
                video_viewplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full video URL is handed to VideoViewplay under "LINK". Playback
                        // happens in that screen, not in the row.
                        Intent i = new Intent(getContext(), VideoViewplay.class);
                        i.putExtra("LINK", LINK);
                        startActivity(i);
                    }
                });
            } else if (posttextlen == 0 && !video.equals("NULL") && newModelsList.get(position).getMusic().equals("NULL"))
            {
                // Uploaded video without text: the player view is made visible and the same play
                // icon opens VideoViewplay.
                playerView.setVisibility(View.VISIBLE);

                layout_music.setVisibility(View.GONE);
                video_viewplay.setVisibility(View.VISIBLE);
                final String LINK = "http://m.portal.example/" + newModelsList.get(position).getVideo();
                final String VideoImage= "http://m.portal.example/" + newModelsList.get(position).getVideothumb();

                video_viewplay.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon, 100, 100));
                if(newModelsList.get(position).getVideothumb().equals("NULL")){
                    imgpost.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));

                }
                else {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(VideoImage, imgpost);
                }

                video_viewplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getContext(), VideoViewplay.class);
                        i.putExtra("LINK", LINK);
                        startActivity(i);
                    }
                });
            } else if (googlemap != 0 && imagelen != 0 && posttextlen == 0 && newModelsList.get(position).getMusic().equals("NULL")) {
                // A map name plus an uploaded image and no text: the place name is shown as text
                // above the uploaded image.
                textViewpost.setVisibility(View.GONE);
                tvtext.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);

                tvtext.setText(newModelsList.get(position).getGooglemap());
                imgpost.setVisibility(View.VISIBLE);
                String url = "http://m.portal.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgpost);

            } else if (googlemap!= 0 && posttextlen != 0 && newModelsList.get(position).getMusic().equals("")){
                // This branch matches only when music is an empty string, not "NULL". It shows
                // both texts and a static map image centred on the place name.
                imgpost.setVisibility(View.VISIBLE);
                textViewpost.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);

                tvtext.setText(newModelsList.get(position).getGooglemap());
                textViewpost.setText(newModelsList.get(position).getPostitle());
                // The place name is URI-encoded both for the centre and for the red marker.
                // Example: "Main St" becomes "Main%20St". Zoom 13 and a 600 by 300 roadmap are
                // fixed.
                String url = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(newModelsList.get(position).getGooglemap())+"&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_MAPS_API_KEY";
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgpost);

            }
            else if (googlemap!= 0 && posttextlen==0 && Image.equals("") && newModelsList.get(position).getMusic().equals("NULL")) {
                // Map only, no text and no image: the same static map URL is loaded with Picasso
                // instead of ImageLoader.
                imgpost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);
                tvtext.setVisibility(View.VISIBLE);


                tvtext.setText(newModelsList.get(position).getGooglemap());
                String url = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_MAPS_API_KEY";

                Picasso.with(getContext()).load(url).into(imgpost);
            }


            else if (posttextlen==0 && !Image.equals("") && newModelsList.get(position).getMusic().equals("NULL")) {
                // An uploaded image without text is shown on its own. It is loaded from the site
                // root plus the media path.
                imgpost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);

                String url = "http://m.portal.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgpost);
            }
            else if (!Image.equals("") && posttextlen==0 && newModelsList.get(position).getMusic().equals("NULL")) {
                imgpost.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);

                String url = "http://m.portal.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgpost);
            }
            else if (posttextlen != 0 && imagelen != 0 && !Image.equals("") && newModelsList.get(position).getMusic().equals("NULL")) {

                // Posts of 100 characters or more get a "read more" link. Example: a 120-character
                // text shows it, and a 99-character text does not.
                if (posttextlen >= 100) {
                    tvreadmore.setVisibility(View.VISIBLE);

                }
                imgpost.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);
                layout_music.setVisibility(View.GONE);

                tvtext.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvtext, Linkify.ALL);

                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));


                String url = "http://m.portal.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgpost);


                // Opens ReadmoreImage with the author, avatar path, media path, time, text,
                // counts, post id and token, all read when the link is tapped.
                tvreadmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String postowner = newModelsList.get(position).getPostedby();
                        String getavatar = newModelsList.get(position).getAvatar();
                        String getime = newModelsList.get(position).getPosted();
                        String getMedia = newModelsList.get(position).getMedia();
                        String get_text = newModelsList.get(position).getPostitle();
                        String getall_count = newModelsList.get(position).getAll();
                        String getcmnt_count = newModelsList.get(position).getComments();
                        String getshre_count = newModelsList.get(position).getShares();
                        String getpost_id = newModelsList.get(position).getPostid();

                        Intent i = new Intent(getContext(), ReadmoreImage.class);
                        i.putExtra("name", postowner);
                        i.putExtra("proimge", getavatar);
                        i.putExtra("post", getMedia);
                        i.putExtra("time", getime);
                        i.putExtra("text", get_text);
                        i.putExtra("like", getall_count);
                        i.putExtra("comment", getcmnt_count);
                        i.putExtra("share", getshre_count);
                        i.putExtra("postid", getpost_id);
                        i.putExtra("token",token);

                        startActivity(i);
                    }
                });
            } else if (activitytextlen !=0 &&  imagelen!=0 && !Image.equals("") && newModelsList.get(position).getMusic().equals("NULL")){

                // Activity text plus an image: the activity text is shown in place of a post text.
                layout_music.setVisibility(View.GONE);

                imgpost.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);


                tvtext.setText(newModelsList.get(position).getActivitytext());

                String url = "http://m.portal.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, imgpost);




            } else if (posttextlen != 0 && Image.equals("") && video.equals("NULL") && newModelsList.get(position).getMusic().equals("NULL")) {
                // Plain text post: the text is shown in textViewpost with linkified links.
                layout_music.setVisibility(View.GONE);

                textViewpost.setVisibility(View.VISIBLE);
                textViewpost.setText(newModelsList.get(position).getPostitle());

                Linkify.addLinks(textViewpost, Linkify.ALL);

                textViewpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

            }

            else if (!newModelsList.get(position).getMusic().equals("NULL") && newModelsList.get(position).getMedia().equals("") && newModelsList.get(position).getPostitle().equals(""))
            {

                // Audio with no image and no text. The label shows the last path segment of the
                // music URL. Example: a path ending in "a/b/song.mp3" shows "song.mp3".
                Uri myUri = Uri.parse(musicurl);

                pickaudio.setText(myUri.getLastPathSegment());

                pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new dialog and a new ExoPlayer. The player goes into
                        // the activity field, so onDestroy can release the one opened most
                        // recently.
                        final Dialog dialog = new Dialog(pagepostsofothers.this);
                        dialog.setContentView(R.layout.music_player1);

                        SimpleExoPlayerView audio_view=(SimpleExoPlayerView)dialog.findViewById(R.id.audio_view);
                        ImageView cancelaudio=(ImageView) dialog.findViewById(R.id.cancelaudio);

                        player = ExoPlayerFactory.newSimpleInstance(
                                new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());


                        audio_view.setPlayer(player);
                        audio_view.setUseController(true);
                        audio_view.requestFocus();
                        // The stream comes from buildMediaSource. prepare resets the position and
                        // keeps the player's other state.
                        MediaSource mediaSource = buildMediaSource(myUri);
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
                                // The row's spinner reflects buffering only. Any other playback
                                // state hides it again, leaving the space it occupied.
                                if (playbackState == ExoPlayer.STATE_BUFFERING){
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                                else {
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

                        cancelaudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The player is released when the dialog closes, so a later tap
                                // has to build a new one, which the click handler does.
                                player.stop();
                                player.release();
                            }
                        });

                        // The dialog cannot be cancelled by back or outside touches, so the close
                        // icon is the only way out. That keeps the stop and release above on every
                        // close path.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });



            }
            else if (!newModelsList.get(position).getMusic().equals("NULL") && !newModelsList.get(position).getMedia().equals(""))
            {
                // Audio together with an image: the image is loaded with Picasso and the same
                // audio dialog is wired to the label.
                imgpost.setVisibility(View.VISIBLE);

                String url = "http://m.portal.example/" + newModelsList.get(position).getMedia();

                Picasso.with(getContext()).load(url).into(imgpost);



                Uri myUri = Uri.parse(musicurl);

                pickaudio.setText(myUri.getLastPathSegment());

                pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(pagepostsofothers.this);
                        dialog.setContentView(R.layout.music_player1);

                        SimpleExoPlayerView audio_view=(SimpleExoPlayerView)dialog.findViewById(R.id.audio_view);
                        ImageView cancelaudio=(ImageView) dialog.findViewById(R.id.cancelaudio);

                        player = ExoPlayerFactory.newSimpleInstance(
                                new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());


                        audio_view.setPlayer(player);
                        audio_view.setUseController(true);
                        audio_view.requestFocus();
                        MediaSource mediaSource = buildMediaSource(myUri);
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
                                if (playbackState == ExoPlayer.STATE_BUFFERING){
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                                else {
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

                        cancelaudio.setOnClickListener(new View.OnClickListener() {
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
            else if (!newModelsList.get(position).getMusic().equals("NULL") && !newModelsList.get(position).getPostitle().equals(""))
            {
                // Audio together with text: the text is shown, a short "music" toast appears on
                // each bind of such a row, and the audio dialog is wired as above.
                tvtext.setVisibility(View.VISIBLE);
                tvtext.setText(newModelsList.get(position).getPostitle());

                Toast.makeText(getContext(), "music", Toast.LENGTH_SHORT).show();

                Uri myUri = Uri.parse(musicurl);

                pickaudio.setText(myUri.getLastPathSegment());

                pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(pagepostsofothers.this);
                        dialog.setContentView(R.layout.music_player1);

                        SimpleExoPlayerView audio_view=(SimpleExoPlayerView)dialog.findViewById(R.id.audio_view);
                        ImageView cancelaudio=(ImageView) dialog.findViewById(R.id.cancelaudio);

                        player = ExoPlayerFactory.newSimpleInstance(
                                new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());


                        audio_view.setPlayer(player);
                        audio_view.setUseController(true);
                        audio_view.requestFocus();
                        MediaSource mediaSource = buildMediaSource(myUri);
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
                                if (playbackState == ExoPlayer.STATE_BUFFERING){
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                                else {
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

                        cancelaudio.setOnClickListener(new View.OnClickListener() {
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


            // The reaction fields are read once per bind. The counts are kept final because the
            // reaction handlers below use them after this method has returned.
            String checklike = newModelsList.get(position).getIslike();
            final String getall = newModelsList.get(position).getAll();
            final String getlove = newModelsList.get(position).getLove();
            final String getlike = newModelsList.get(position).getLike();
            final String getwow = newModelsList.get(position).getWow();
            final String gethaha = newModelsList.get(position).getHaha();
            final String getangry = newModelsList.get(position).getAngry();
            final String getsad = newModelsList.get(position).getSad();




            // "0" hides the reacted strip and "1" uses the singular wording. Any other value uses
            // the plural. Example: "5" gives " 5 people Reacted this post".
            if (getall.equals("0")) {
                peopleliked.setVisibility(View.GONE);

            } else if (getall.equals("1")) {
                peopleliked.setVisibility(View.VISIBLE);

                textView27.setText(" " + getall + " person Reacted this post");
            } else {
                peopleliked.setVisibility(View.VISIBLE);

                textView27.setText(" " + getall + " people Reacted this post");
            }


            // The viewer's own reaction selects the main icon. Any word not listed, including an
            // empty one, shows the grey like icon.
            if ((checklike.equals("like"))) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));


            } else if (checklike.equals("love")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));

            } else if (checklike.equals("haha")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));

            } else if (checklike.equals("wow")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));

            } else if (checklike.equals("angry")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));

            } else if (checklike.equals("sad")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));

            } else {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));

            }

            // Each non-zero count turns on one small icon. like maps to reaction1, love to
            // reaction2, wow to reaction3, haha to reaction4, angry to reaction5 and sad to
            // reaction0. Counts are compared as text, so only the exact string "0" hides an icon.
            if (!getlike.equals("0")) {
                reaction1.setVisibility(View.VISIBLE);

                reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));

            } else {
                reaction1.setVisibility(View.GONE);

            }
            if (!getlove.equals("0")) {
                reaction2.setVisibility(View.VISIBLE);

                reaction2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));

            } else {
                reaction2.setVisibility(View.GONE);

            }
            if (!getwow.equals("0")) {
                reaction3.setVisibility(View.VISIBLE);

                reaction3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));

            } else {
                reaction3.setVisibility(View.GONE);

            }
            if (!gethaha.equals("0")) {
                reaction4.setVisibility(View.VISIBLE);

                reaction4.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));

            } else {
                reaction4.setVisibility(View.GONE);

            }
            if (!getangry.equals("0")) {
                reaction5.setVisibility(View.VISIBLE);

                reaction5.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));

            } else {
                reaction5.setVisibility(View.GONE);

            }
            if (!getsad.equals("0")) {
                reaction0.setVisibility(View.VISIBLE);

                reaction0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));


            } else {
                reaction0.setVisibility(View.GONE);
            }

            // Final alias of the main reaction icon, so the anonymous response handlers can change
            // it.
            final ImageView imglikeing2 = imglikeing;
            // A single tap posts a "like" reaction for this row's post. The result updates only
            // the icon and the visible total, not NewModelList, so the next bind shows the
            // server's old values until a reload.
            imgl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    StringRequest request = new StringRequest(Request.Method.POST, onecliklikeurl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        JSONObject obj2 = obj.getJSONObject("status");

                                        String res = obj2.getString("code");
                                        // The status code is read as text, so a numeric 200 in the
                                        // JSON also matches "200".
                                        if (res.equals("200")) {


                                            imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));


                                            int t = 0;
                                            try {
                                                // getall is the total captured at bind time, so
                                                // repeated successful taps show the same number each
                                                // time. Example: "4" shows 5 after every success. A
                                                // non-numeric total leaves the text as it was.
                                                t = Integer.parseInt(getall);

                                                int k = t + 1;


                                                finalTvlike.setText(String.valueOf(k));
                                            } catch (NumberFormatException nfe) {
                                            }
                                        } else {
                                            // Any other status puts back the bound total without
                                            // changing the icon.
                                            int k = 0;
                                            try {
                                                k = Integer.parseInt(getall);

                                                finalTvlike.setText(String.valueOf(k));


                                            } catch (NumberFormatException nfe) {
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                        // A malformed response shows the parser's message to the
                                        // user.
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                    ) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("postid", newModelsList.get(position).getPostid());
                            params.put("reaction", "like");

                            params.put("token", token);


                            return params;
                        }
                    };
                    requestQueue.add(request);
                }

            });
            // Reassigned on every bind, so click handlers always find a queue here even when
            // postfetching has not run its lazy fetch.
            requestQueue = MyApplication.getInstance().getRequestQueue();

            // A long press opens a full-width strip of six reaction icons under the like icon.
            // Each choice posts its reaction word to likeurl, closes the strip at once without
            // waiting, and on a "200" status shows the chosen icon with the bound total plus one.
            imgl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The post id is captured when the strip opens. Every choice in the strip
                    // sends that same id.
                    final String postid1 = newModelsList.get(position).getPostid();
                    View reactionsLayout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.reactions, null);

                    // Full screen width and as tall as its content. It is placed under the tapped
                    // icon by showAsDropDown.
                    final PopupWindow alertD = new PopupWindow(reactionsLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    ImageView imglike = (ImageView) reactionsLayout.findViewById(R.id.imglike);
                    ImageView imglove = (ImageView) reactionsLayout.findViewById(R.id.imglove);
                    ImageView imghaha = (ImageView) reactionsLayout.findViewById(R.id.imghaha);
                    ImageView imgwow = (ImageView) reactionsLayout.findViewById(R.id.imgwow);
                    ImageView imgangry = (ImageView) reactionsLayout.findViewById(R.id.imgangry);
                    ImageView imgsad = (ImageView) reactionsLayout.findViewById(R.id.imgsad);


                    imglike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                    imglove.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                    imghaha.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                    imgwow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                    imgangry.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                    imgsad.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));


                    imglike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            StringRequest request = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                JSONObject obj = new JSONObject(response);
                                                JSONObject obj2 = obj.getJSONObject("status");

                                                String res = obj2.getString("code");
                                                if (res.equals("200")) {


                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));


                                                    int t = 0;
                                                    try {
                                                        t = Integer.parseInt(getall);

                                                        int k = t + 1;


                                                        finalTvlike.setText(String.valueOf(k));
                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                } else {
                                                    // On any status other than "200", the like choice
                                                    // restores only the count. The other five choices
                                                    // also put the main icon back to the like icon.
                                                    int k = 0;
                                                    try {
                                                        k = Integer.parseInt(getall);

                                                        finalTvlike.setText(String.valueOf(k));


                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid1);
                                    params.put("reaction", "like");

                                    params.put("token", token);


                                    return params;
                                }
                            };
                            requestQueue.add(request);
                            // The strip closes as soon as the request is queued. The icon and
                            // count change later, when the response arrives.
                            alertD.dismiss();

                        }
                    });
                    imglove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            StringRequest request = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                JSONObject obj = new JSONObject(response);
                                                JSONObject obj2 = obj.getJSONObject("status");

                                                String res = obj2.getString("code");
                                                if (res.equals("200")) {


                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));


                                                    int t = 0;
                                                    try {
                                                        t = Integer.parseInt(getall);

                                                        int k = t + 1;


                                                        finalTvlike.setText(String.valueOf(k));
                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                } else {
                                                    // On a status other than "200", the main icon goes
                                                    // back to like and the count to the bound total.
                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));

                                                    int k;
                                                    k = 0;
                                                    try {
                                                        k = Integer.parseInt(getall);

                                                        finalTvlike.setText(String.valueOf(k));


                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid1);
                                    params.put("reaction", "love");

                                    params.put("token", token);


                                    return params;
                                }
                            };
                            requestQueue.add(request);
                            alertD.dismiss();

                        }
                    });
                    imghaha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            StringRequest request = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                JSONObject obj = new JSONObject(response);
                                                JSONObject obj2 = obj.getJSONObject("status");

                                                String res = obj2.getString("code");
                                                if (res.equals("200")) {



                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));


                                                    int t = 0;
                                                    try {
                                                        t = Integer.parseInt(getall);

                                                        int k = t + 1;


                                                        finalTvlike.setText(String.valueOf(k));
                                                    } catch (NumberFormatException nfe) {
                                                    }

                                                } else {

                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));

                                                    int k;
                                                    k = 0;
                                                    try {
                                                        k = Integer.parseInt(getall);

                                                        finalTvlike.setText(String.valueOf(k));


                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                }


                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid1);
                                    params.put("reaction", "haha");

                                    params.put("token", token);


                                    return params;
                                }
                            };
                            requestQueue.add(request);
                            alertD.dismiss();

                        }
                    });
                    imgwow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            StringRequest request = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                JSONObject obj = new JSONObject(response);
                                                JSONObject obj2 = obj.getJSONObject("status");

                                                String res = obj2.getString("code");
                                                if (res.equals("200")) {


                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));


                                                    int t = 0;
                                                    try {
                                                        t = Integer.parseInt(getall);

                                                        int k = t + 1;


                                                        finalTvlike.setText(String.valueOf(k));
                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                } else {
                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));

                                                    int k;
                                                    k = 0;
                                                    try {
                                                        k = Integer.parseInt(getall);

                                                        finalTvlike.setText(String.valueOf(k));


                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid1);
                                    params.put("reaction", "wow");

                                    params.put("token", token);


                                    return params;
                                }
                            };
                            requestQueue.add(request);
                            alertD.dismiss();

                        }
                    });
                    imgangry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            StringRequest request = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                JSONObject obj = new JSONObject(response);
                                                JSONObject obj2 = obj.getJSONObject("status");

                                                String res = obj2.getString("code");
                                                if (res.equals("200")) {


                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));


                                                    int t = 0;
                                                    try {
                                                        t = Integer.parseInt(getall);

                                                        int k = t + 1;


                                                        finalTvlike.setText(String.valueOf(k));
                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                } else {

                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));

                                                    int k;
                                                    k = 0;
                                                    try {
                                                        k = Integer.parseInt(getall);

                                                        finalTvlike.setText(String.valueOf(k));


                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid1);
                                    params.put("reaction", "angry");

                                    params.put("token", token);


                                    return params;
                                }
                            };
                            requestQueue.add(request);
                            alertD.dismiss();

                        }
                    });
                    imgsad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            StringRequest request = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                JSONObject obj = new JSONObject(response);
                                                JSONObject obj2 = obj.getJSONObject("status");

                                                String res = obj2.getString("code");
                                                if (res.equals("200")) {


                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));


                                                    int t = 0;
                                                    try {
                                                        t = Integer.parseInt(getall);

                                                        int k = t + 1;


                                                        finalTvlike.setText(String.valueOf(k));
                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                } else {

                                                    imglikeing2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));

                                                    int k;
                                                    k = 0;
                                                    try {
                                                        k = Integer.parseInt(getall);

                                                        finalTvlike.setText(String.valueOf(k));


                                                    } catch (NumberFormatException nfe) {
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid1);
                                    params.put("reaction", "sad");

                                    params.put("token", token);


                                    return params;
                                }
                            };
                            requestQueue.add(request);
                            alertD.dismiss();

                        }
                    });

                    // A non-null background drawable, set together with outside-touchable, lets
                    // the popup receive the ACTION_OUTSIDE touches handled below. Both calls are
                    // made twice with the same values.
                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());

                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());

                    // set this to cancel popup window when touched outside its boundary.
                    alertD.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // ACTION_OUTSIDE is delivered for touches outside the popup window boundary.
                            if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                alertD.dismiss(); // dismiss the popup window on touching outside.
                                return true;
                            }
                            return false;
                        }
                    });
                   // Anchored on the long-pressed view, so the strip opens directly below the like
                   // icon.
                   alertD.showAsDropDown(v);
                    // Returning true consumes the long press, so the single-tap like handler does
                    // not also fire when the finger lifts.
                    return true;
                }
            });


            // Opens a confirm dialog named after the author. "Not now" only closes it. Share
            // closes it, then posts the post id to shareurl.
            imgshre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    final View alertLayout = layoutInflater.inflate(R.layout.alertshare, null);


                    final AlertDialog alertD = new AlertDialog.Builder(pagepostsofothers.this).create();
                    TextView notn = (TextView) alertLayout.findViewById(R.id.notnow);
                    TextView share = (TextView) alertLayout.findViewById(R.id.share);
                    TextView name = (TextView) alertLayout.findViewById(R.id.name);
                    // Final alias of this row's share count, which the response handler
                    // overwrites.
                    final TextView finalTvshare = tvshare;
                    name.setText("Share " + newModelsList.get(position).getPostedby() + "'s Post");

                    notn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                        }
                    });


                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            alertD.dismiss();

                            String postiddd = newModelsList.get(position).getPostid();
                            StringRequest request = new StringRequest(Request.Method.POST, shareurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject obj = new JSONObject(response);
                                                JSONObject obj2 = obj.getJSONObject("status");

                                                // The response carries a "response" word and the new
                                                // share count. The count is written in every case,
                                                // and the toast appears only for "Shared".
                                                String res = obj2.getString("response");
                                                String shre = obj2.getString("share_count");

                                                try {
                                                    if (res.equals("Shared")) {
                                                        Toast.makeText(getContext(), "You shared this post", Toast.LENGTH_LONG).show();
                                                        finalTvshare.setText(shre);
                                                    } else {
                                                        finalTvshare.setText(shre);
                                                    }
                                                } catch (NumberFormatException nfe) {
                                                }


                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postiddd);
                                    params.put("token", token);


                                    return params;
                                }
                            };
                            requestQueue.add(request);

                        }

                    });


                    // The custom layout is attached before show, so the dialog opens with it
                    // already in place.
                    alertD.setView(alertLayout);
                    alertD.show();
                }
            });


            // Opens the comment screen with the post's fields read when the icon is tapped. The
            // "post" extra carries the map name, "text" comes from getText, and "like" carries the
            // like count rather than the overall total.
            imgcmnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String getproname = newModelsList.get(position).getPostedby();
                    String getproimage = newModelsList.get(position).getAvatar();
                    String gettime = newModelsList.get(position).getPosted();

                    String getpro = newModelsList.get(position).getGooglemap();

                    String gettext = newModelsList.get(position).getText();
                    String getlike = newModelsList.get(position).getLike();
                    String getcmnt = newModelsList.get(position).getComments();
                    String getshre = newModelsList.get(position).getShares();
                    String getpost_id = newModelsList.get(position).getPostid();



                    // The intent is built with the application context, but startActivity here is
                    // the enclosing activity's method, because ArrayAdapter has none.
                    Intent i = new Intent(getApplicationContext(),CommentActivityText.class);
                    i.putExtra("name", getproname);
                    i.putExtra("proimge", getproimage);
                    i.putExtra("post", getpro);
                    i.putExtra("time", gettime);
                    i.putExtra("text", gettext);
                    i.putExtra("like", getlike);
                    i.putExtra("comment", getcmnt);
                    i.putExtra("share", getshre);
                    i.putExtra("postid", getpost_id);
                    i.putExtra("token", token);

                    startActivity(i);
                }
            });



            // Only the exact values "FALSE" and "false" hide the edit and delete icons. Any other
            // value, including an empty one, shows them.
            String dele = newModelsList.get(position).getIsmypost();

            if (dele.equals("FALSE")) {
                imgdel.setVisibility(View.GONE);
                imgedit.setVisibility(View.GONE);

            } else {
                if (dele.equals("false")) {
                    imgdel.setVisibility(View.GONE);
                    imgedit.setVisibility(View.GONE);

                } else {
                    imgdel.setVisibility(View.VISIBLE);
                    imgedit.setVisibility(View.VISIBLE);

                }
            }

            // Asks for confirmation first. "YES" posts the post id to deleteurl, and any response,
            // whatever its content, reloads the list from page 0 through postfetching.
            imgdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(pagepostsofothers.this);

                    alertDialogBuilder.setTitle("Delete Post ?");

                    alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Read when "YES" is pressed, so the id belongs to the item at this
                            // position in the list at that moment.
                            final String postid1 = newModelsList.get(position).getPostid();

                            Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();
                            StringRequest request = new StringRequest(Request.Method.POST, deleteurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            // The response body is not read. Rerunning
                                            // postfetching replaces the list and its adapter.
                                            postfetching();

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Could not delete the post", Toast.LENGTH_LONG).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("id", postid1);
                                    params.put("token", token);


                                    return params;
                                }
                            };
                            requestQueue.add(request);
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel only closes the dialog. No request is sent.
                                dialogInterface.dismiss();


                            }
                        });
                    android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });
            // Opens a dialog with a text box prefilled with the post text. Saving posts the new
            // text, the post id and the post's existing privacy to editurl, then reloads the list
            // on any response.
            imgedit.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(pagepostsofothers.this);

                    final EditText input = new EditText(pagepostsofothers.this.getApplicationContext());
                    input.setHint("Edit Your Post");
                    input.setText(newModelsList.get(position).getPostitle());
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));

                    builder.setView(input);
                    builder.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                             // The text is read when save is pressed, so it is what is in the box
                             // at that moment.
                             String stx=input.getEditableText().toString();
                            final String postid1 = newModelsList.get(position).getPostid();


                            StringRequest request = new StringRequest(Request.Method.POST, editurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                             // Like delete, the response content is ignored and
                                             // the whole list reloads from page 0.
                                             postfetching();

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid1);
                                    params.put("token", token);
                                    params.put("text",stx);
                                    // The stored privacy is sent back unchanged, so an edit alters
                                    // only the text.
                                    params.put("privacy", newModelsList.get(position).getPrivacy());


                                    return params;
                                }
                            };
                            requestQueue.add(request);
                        }
                    });
                    android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
            return convertView;
        }

    }

    /**
     * Releases the ExoPlayer from the most recent audio dialog and the three MediaPlayers created
     * with the activity. Each field is set to null in a finally block, so it is cleared even if
     * stop or release throws, and that exception still propagates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Release the player when the activity is destroyed.
        if (player != null) {
            player.release();
            player = null;
        }
        if (mediaplayer1 != null) {
            try {
                mediaplayer1.stop();
                mediaplayer1.release();
            } finally {
                mediaplayer1 = null;
            }
        }

        if (mediaplayer != null) {
            try {
                mediaplayer.stop();
                mediaplayer.release();
            } finally {
                mediaplayer = null;
            }
        }

        if (mediaplayer2 != null) {
            try {
                mediaplayer2.stop();
                mediaplayer2.release();
            } finally {
                mediaplayer2 = null;
            }
        }
    }

    // Build a new MediaSource.
    private MediaSource buildMediaSource(Uri uri) {
        // Builds a progressive stream over HTTP with the user agent "ua" and the default
        // extractors. Both the event handler and the listener are null, so no load events are
        // reported. All three audio branches use it.
        return new ExtractorMediaSource(uri,
                new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory(), null, null);
    }


    /**
     * Ends this instance after the default back handling. The back icon in the header reaches the
     * same default handling directly and then calls finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    ImageView backbtn;
    /**
     * Page whose posts are listed. It comes from the "pageid" extra, is sent with every page
     * request, and is passed on when the popup menu switches screens.
     */
    String pageid;
    ImageView search;

    SimpleExoPlayerView playerView;
    SimpleExoPlayerView playerVieww;

    /**
     * The one list that postfetching replaces, loadMore appends to, and the current NewAdapter
     * reads through its own reference.
     */
    List<NewModel> NewModelList;

    String filePath;
    private int GALLERY = 1, CAMERA = 2;

    public static String BASE_URL = "https://m.portal.example/api/v1.0/rest/postdata";

    /**
     * Guards against overlapping page loads. The scroll listener and postfetching set it, and only
     * loadMore's outcomes clear it.
     */
    boolean isLoading = false;

    /**
     * Number of the last page requested. postfetching resets it to 0, loadMore raises it before
     * each request, and a failed request lowers it again.
     */
    int next = 0;

    /**
     * Player of the audio dialog opened most recently. Each new dialog replaces it, and onDestroy
     * releases whatever it holds.
     */
    SimpleExoPlayer player;


    Uri imageUri;
    ImageView buttonChoose, buttonChoosevideo, buttonChooseaudio, buttonChooselocation, buttonChoosewtlistening, buttonChoosewtwatching;
    private int GALLERY_VIDEO = 1;
    private int SELECT_AUDIO = 2;
    String postData;

    public static final String URL_REGEXW = "^((www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";

    String location, lon;

    private int REQUEST_VIDEO_CAPTURE = 1;
    private int RECORD_REOUEST = 1;

    private static final String IMAGE_DIRECTORY = "/mediaapp/image";



    /**
     * Shared ImageLoader instance. getView stores it here each time it loads an avatar, thumbnail
     * or image.
     */
    ImageLoader imageLoader;



    /**
     * Target of every reaction chosen from the long-press picker, while the single tap uses
     * onecliklikeurl.
     */
    String likeurl = "https://m.portal.example/api/v1.0/rest/liking";
    /**
     * Target of the share confirm dialog. Its response returns the new share count that replaces
     * the row's text.
     */
    String shareurl = "https://m.portal.example/api/v1.0/rest/shares";

    /**
     * All three players are created with the activity and are only stopped and released in
     * onDestroy.
     */
    MediaPlayer mediaplayer = new MediaPlayer();
    MediaPlayer mediaplayer2 = new MediaPlayer();
    MediaPlayer mediaplayer1 = new MediaPlayer();


    public static final String URL_REGEX = "^((https?|ftp)://)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";

    String postcounturl = "https://m.portal.example/api/v1.0/rest/timelinepostsyoucount";


    Runnable run;
    Handler han = new Handler();

    /**
     * Set in onCreate. Its refresh listener is added only after a successful first parse.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;


}
