/*
 * Shows one member's portfolio as a paged list of posts, and lets the viewer react to, share,
 * comment on, report, edit, delete or remove each post. onCreate reads the member id from the
 * launching intent and the session token from shared preferences. postfetching then loads page
 * zero over Volley, turns each JSON post into a NewModel and binds the list through NewAdapter. A
 * scroll listener calls loadMore to append later pages, and swipe-to-refresh starts again from
 * page zero. NewAdapter.getView picks one layout per post from the content fields that are filled,
 * and attaches per-row actions that post to the endpoints held in fields. The fields next,
 * isLoading, isloadmore and isrefreshing coordinate paging and refresh, and the single player
 * field holds the only audio player, which is released when the activity stops or is destroyed.
 */
package com.norrato.microclouds.mycasting;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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
import com.kbeanie.multipicker.api.AudioPicker;
import com.kbeanie.multipicker.api.VideoPicker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state sits in instance fields that are shared by the Volley callbacks, the scroll and
 * refresh listeners, and the adapter. Volley delivers its responses on the main thread, so these
 * fields are read and written from one thread. Each getParams override reads the field values at
 * the moment the request body is built.
 */
public class PortFolio extends AppCompatActivity {
    public static String BASE_URL = "https://m.appserver.example/api/v1.0/rest/postdata_new";
    static final int PICK_IMAGE_REQUEST = 1;
    public static final int REQUEST_CODE = 98;
    public static final String TAG = "MyTag";
    /**
     * Backing list for the rows. postfetching replaces it with a new empty list on every full
     * reload, and loadMore appends to whichever list is current. That list is the same object the
     * current adapter holds.
     */
    List<NewModel> NewModelListmain;
    /**
     * Adapter over NewModelListmain. It is rebuilt after every full reload, and after loadMore
     * appends it is only notified of the change.
     */
    NewAdapter adaptermain;
    ListView lvtextpost;

    private AVLoadingIndicatorView avi;
    private AVLoadingIndicatorView bottomavi;
    /**
     * Raised by the scroll listener just before it calls loadMore, so the many scroll callbacks
     * that follow cannot queue the same page twice. Every loadMore outcome clears it: success, a
     * parse failure or a network error.
     */
    boolean isLoading = false;
    /**
     * Becomes true when the first page's reply arrives. It is checked before any later page is
     * requested.
     */
    boolean isloadmore  = false;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    String postData = "";
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    private int count;
    View footer;
    private ProgressDialog pDialog;
    Context mActivity;
    /**
     * Member whose portfolio is shown, taken from the userid intent extra and sent as user_id with
     * every page request. It stays null when the intent has no extras.
     */
    public String userId;
    /**
     * Text of status.response from the last first-page reply. Together with status_count it
     * decides whether the post array is read.
     */
    String status_response;
    /**
     * Total post count as text from post_count.count. The scroll listener parses it to decide
     * whether more pages exist, and does nothing while it is still null.
     */
    String status_count;
    NewModel newModel = new NewModel();
    public String privacy;
    boolean canupload=false;
    private int x = 200;
    String addToportfolio;
    CheckBox addportfolio;
    private ImageView buttonChoose;
    private ImageView imgwrite;
    private ImageView buttonchoosesmiles;
    private ImageView buttonChooselocation;
    private ImageView buttonChoosewtwatching;
    private ImageView buttonChoosewtlistening;
    private ImageView buttonChoosevideo;
    private ImageView buttonChooseaudio;
    private Button btnUpload;
    private Button btnUploadvideo;
    private Button btnUploadaudio;
    private Bitmap bitmap;
    /**
     * Raised by loadMore when it starts a page request.
     */
    boolean checkactive=false;
    boolean nopost=false;
    String pData;
    /**
     * Zero-based page index sent as the next parameter. postfetching resets it to 0, and loadMore
     * increments it before each request and decrements it if that request fails, so a retry asks
     * for the same page.
     */
    int next = 0;
    /**
     * Guards swipe-to-refresh. A pull starts postfetching only while this is true. It drops to
     * false once that reload is queued and returns to true when the reload answers or fails, so
     * pulls during a pending reload are ignored.
     */
    boolean isrefreshing = true;
    Handler han = new Handler();
    /**
     * Volley queue from the MyApplication singleton. postfetching fetches it lazily, and every row
     * bind fetches it again.
     */
    RequestQueue requestQueue;
    /**
     * Image loader singleton, reassigned on each use in getView. It loads network images
     * asynchronously into the row views.
     */
    ImageLoader imageLoader;
    String advdemo ="https://m.appserver.example/api/v1.0/rest/adv";
    /**
     * Endpoint for removing a post from the portfolio. The request body sends the post id under
     * the key id, not postid.
     */
    String removefortfolio = "https://m.appserver.example/api/v1.0/rest/portfoliodelete";
    /**
     * Endpoint for the first page and every later page of the portfolio. The requests differ only
     * in the next parameter.
     */
    String posturl = "https://m.appserver.example/api/v1.0/rest/portfolio_post";
    String postcounturl = "https://m.appserver.example/api/v1.0/rest/fullpostscount";
    /**
     * Endpoint for the six reactions picked from the long-press popup. The body carries postid,
     * the reaction name and the token.
     */
    String likeurl = "https://m.appserver.example/api/v1.0/rest/liking";
    /**
     * Endpoint for the one-tap like. The reply codes 200 and 208 decide which icon the row shows.
     */
    String onecliklikeurl = "https://m.appserver.example/api/v1.0/rest/react";
    /**
     * Endpoint for sharing a post. Its reply carries the new share count under status.
     */
    String shareurl = "https://m.appserver.example/api/v1.0/rest/shares";
    /**
     * Endpoint for saving edited post text together with the post's existing privacy value.
     */
    String editurl = "https://m.appserver.example/api/v1.0/rest/editpost";
    /**
     * Endpoint for deleting a post, which is sent under the key id like the remove endpoint.
     */
    String deleteurl = "https://m.appserver.example/api/v1.0/rest/postdelete";
    String followingurl = "https://m.appserver.example/api/v1.0/rest/followers";
    String followurl = "https://m.appserver.example/api/v1.0/rest/friendsuggest";
    /**
     * Endpoint for reporting a post. Its reply is read as a JSON array of status and response
     * pairs.
     */
    String reporturl = "https://m.appserver.example/api/v1.0/rest/postreport";
    private int GALLERY = 1, CAMERA = 2,GALLERY_VIDEO=3, SELECT_AUDIO = 4,REQUEST_VIDEO_CAPTURE=5;
    private int RECORD_REOUEST = 6;
    private static final String IMAGE_DIRECTORY = "/appmedia/image";
    com.android.volley.RequestQueue mRequestQueue;
    Runnable run;
    Uri imageUri;
    public String mCurrentPhotoPath;
    /**
     * Session token read from the store preferences in onCreate and sent with every request. It is
     * null if no token was ever saved.
     */
    public String tokenn;
    /**
     * The one audio player for the whole screen. Each row's play dialog releases any earlier
     * instance before creating its own. The dialog's cancel button, onStop and onDestroy release
     * it and set it back to null.
     */
    SimpleExoPlayer player;
    private TextView uploadpath;
    private TextView Viewmore;
    private SharedPreferences pre;
    private AudioPicker audioPicker;
    private VideoPicker videoPicker;
    private SharedPreferences.Editor editor;
    String lat,lon;
    String filePath,filesize;
    String thumbfilePath;
    boolean gps_enabled;
    boolean network_enabled;
    EditText edtpost;
    LocationManager lm = null;
    LinearLayout ll;
    String prvcy;
    public static final String URL_REGEX = "^((https?|ftp):// )?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    public static final  String URL_REGEXW = "^((www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    public String getPostid;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies the list, the centre and bottom indicators, and the swipe-refresh
        // container found below.
        setContentView(R.layout.portfiliolist);
        // The default action bar is hidden because the layout has its own toolbar with back and
        // search buttons.
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Toolbar colour comes from a drawable resource rather than a theme attribute.
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView iback = (ImageView)findViewById(R.id.backbutton);
        ImageView iserach = (ImageView)findViewById(R.id.searchbutton);
        iserach.setImageResource(R.drawable.searchh);
        iback.setImageResource(R.drawable.arrow_back_white);
        iserach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search icon opens Searchh on top of this screen, and this screen stays in
                // the back stack.
                Intent addact = new Intent(PortFolio.this,Searchh.class);
                startActivity(addact);
            }
        });
        iback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the framework's back behaviour directly, skipping this class's own
                // onBackPressed override, and then finishes.
                PortFolio.super.onBackPressed();
                finish();
            }
        });
        // With no extras, userId stays null and the page requests still go out, carrying a null
        // user_id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = (String) extras.get("userid");
        }
        // getString returns the given null default instead of throwing when the token key is
        // absent. So the SignIn redirect runs only if reading preferences throws, and even then
        // this activity goes on setting up and fetching.
        try {
            pre = getSharedPreferences("store", MODE_PRIVATE);

            tokenn = pre.getString("token", null);
        } catch (Exception e) {
            startActivity(new Intent(PortFolio.this, SignIn.class));
        }
        // List, indicators and refresh layout must be bound before postfetching, because its first
        // step shows the centre indicator and clears the swipe spinner.
        lvtextpost = (ListView) findViewById(R.id.list);
        avi = (AVLoadingIndicatorView) findViewById(R.id.indicator);
        bottomavi =(AVLoadingIndicatorView) findViewById(R.id.bottomindicator);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // The swipe spinner takes the app's primary colour.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The first page loads as soon as the views are bound. The paging and refresh listeners
        // are attached only when its reply arrives.
        postfetching();
    }
    /**
     * Used at the start of a full reload. It shows the centre indicator and clears the swipe
     * spinner and the bottom indicator, so only one progress sign is on screen.
     */
    void startAnim(){
        avi.show();
        mSwipeRefreshLayout.setRefreshing(false);
        bottomavi.setVisibility(View.GONE);

    }

    /**
     * Hides the centre indicator once a full reload has answered or failed.
     */
    void stopAnim(){
        avi.hide();
    }
    /**
     * Used by loadMore to show the bottom indicator under the list while a later page loads, and
     * clears the swipe spinner.
     */
    void startBAnim(){

        bottomavi.show();
        stopBAnim();
        bottomavi.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Hides the bottom indicator when a later page answers or fails.
     */
    void stopBAnim(){
        bottomavi.hide();
    }
    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.release();
            player = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Starts a full reload: it clears the list, resets paging to page zero and posts token,
     * user_id and next=0 to the portfolio endpoint. The reply is parsed into a new adapter, and
     * the scroll and refresh listeners are then attached again. It is called from onCreate, from a
     * swipe refresh, and after a report, delete or remove request answers.
     */
    public  void postfetching(){
        // The queue is fetched only once here. Row binds refresh the field from the same
        // singleton.
        if(requestQueue==null)
            requestQueue = MyApplication.getInstance().getRequestQueue();
        startAnim();
        // A new list object is created, so the old adapter keeps showing its old data until the
        // new adapter is set below.
        NewModelListmain = new ArrayList<>();
        // Later loadMore calls count up from here, so the first page they ask for is page one.
        next = 0;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any reply ends the reload: refresh is allowed again, paging is enabled,
                        // and the swipe spinner and centre indicator stop before parsing begins.
                        if(response!=null) {
                            isrefreshing = true;
                            isloadmore = true;
                            mSwipeRefreshLayout.setRefreshing(false);
                            stopAnim();
                        }
                        try {

                            // The reply must have a status object with response, a post_count
                            // object with count, and a post array. If status or post_count is
                            // missing, getJSONObject throws and control jumps to the catch,
                            // leaving the old adapter in place.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject st = jsonObject.getJSONObject("status");
                            status_response = st.getString("response");

                            JSONObject c = jsonObject.getJSONObject("post_count");
                            status_count = c.getString("count");
                            // Posts are read when the server reports the portfolio found or a
                            // count other than 0. For example, different response text with count
                            // 0 skips the loop, and the new adapter below shows an empty list.
                            if (status_response.equals("portfolio found") || !status_count.equals("0")) {

                                // Each element must carry every key read below. getString throws
                                // on any missing key, which abandons the whole page, including
                                // posts already added, and no new adapter is set.
                                JSONArray jsonArray = jsonObject.getJSONArray("post");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject js = jsonArray.getJSONObject(i);
                                    NewModel dataModel = new NewModel();
                                    dataModel.setPosted(js.getString("postedby_time"));
                                    dataModel.setPostedby(js.getString("postedby_name"));
                                    dataModel.setAvatar(js.getString("postedby_avatar"));
                                    dataModel.setVerified(js.getString("postedby_verified"));
                                    // postid is the key that every row action sends back to the
                                    // server.
                                    dataModel.setPostid(js.getString("postid"));
                                    // Privacy is stored so that the edit request can send it back
                                    // unchanged.
                                    dataModel.setPrivacy(js.getString("privacy"));
                                    dataModel.setPostitle(js.getString("postitle"));
                                    dataModel.setSharename(js.getString("sharedby_name"));
                                    dataModel.setShareavatar(js.getString("sharedby_avatar"));
                                    dataModel.setShareurl(js.getString("sharedby_url"));
                                    dataModel.setSharetime(js.getString("sharedby_time"));
                                    dataModel.setActivitytext(js.getString("activity_text"));
                                    // postedby_id is sent as the id extra when the poster's name
                                    // leads to a page, group or event screen.
                                    dataModel.setMem_id(js.getString("postedby_id"));
                                    // postedby_url is passed to Getprofile when the poster is a
                                    // member other than the viewer.
                                    dataModel.setFollowerurl(js.getString("postedby_url"));
                                    dataModel.setGooglemap(js.getString("googlemap"));
                                    dataModel.setMedia(js.getString("image"));
                                    dataModel.setMusic(js.getString("music"));
                                    dataModel.setVideo(js.getString("video"));
                                    dataModel.setVideothumb(js.getString("video_thumb"));
                                    // The text 1 marks a shared post and makes getView show the
                                    // sharer's block.
                                    dataModel.setShared(js.getString("shared"));
                                    dataModel.setYoutube_id(js.getString("youtube_id"));
                                    dataModel.setShares(js.getString("shares"));
                                    dataModel.setComments(js.getString("comments"));
                                    // ismypost is compared as text, in upper or lower case
                                    // depending on the check, to show delete, edit, remove and
                                    // report controls.
                                    dataModel.setIsmypost(js.getString("ismypost"));
                                    // The four r_ fields describe the page, group, event or user a
                                    // post belongs to. getView turns them into the clickable label
                                    // beside the poster's name.
                                    dataModel.setGroup_id(js.getString("r_id"));
                                    dataModel.setGroup_name(js.getString("r_name"));
                                    dataModel.setUserid(js.getString("r_username"));
                                    dataModel.setCat_type(js.getString("r_type"));
                                    // comment_privacy and ifollow together decide whether the
                                    // comment icon opens comments or shows a permission notice.
                                    dataModel.setComment_privacy(js.getString("comment_privacy"));
                                    dataModel.setIfollow(js.getString("ifollow"));
                                    dataModel.setPostedby_type(js.getString("postedby_type"));

                                    // The viewer's own reaction sits under myreaction.reaction and
                                    // decides which icon the row's like button shows.
                                    JSONObject ml = js.getJSONObject("myreaction");
                                    dataModel.setIslike(ml.getString("reaction"));

                                    // The count for each reaction type is kept as a string.
                                    // getView compares these counts with the text 0 rather than
                                    // parsing them.
                                    JSONObject aa = js.getJSONObject("reactions");
                                    dataModel.setAll(aa.getString("all"));
                                    dataModel.setLike(aa.getString("like"));
                                    dataModel.setLove(aa.getString("love"));
                                    dataModel.setAngry(aa.getString("angry"));
                                    dataModel.setHaha(aa.getString("haha"));
                                    dataModel.setSad(aa.getString("sad"));
                                    dataModel.setWow(aa.getString("wow"));
                                    NewModelListmain.add(dataModel);

                                }
                            }

                            // The adapter is rebuilt rather than notified, because
                            // NewModelListmain is a new list object on every reload.
                            adaptermain = new NewAdapter(PortFolio.this, R.layout.fronttabpost,  NewModelListmain);
                            // Saving and restoring the list state around setAdapter keeps the
                            // scroll position instead of jumping back to the top.
                            Parcelable state = lvtextpost.onSaveInstanceState();
                            lvtextpost.setAdapter(adaptermain);
                            lvtextpost.onRestoreInstanceState(state);
                        } catch (JSONException e) {
                            // On a parse failure the stack trace is logged, and the list keeps the
                            // adapter from the previous reload.
                            e.printStackTrace();
                        } finally {
                            // The scroll listener is attached whether or not parsing succeeded,
                            // and it replaces any listener from an earlier reload.
                            lvtextpost.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    // count is the number of rows up to and including the last
                                    // visible one, so count == totalItemCount means the list is
                                    // scrolled to its end.
                                    int count = firstVisibleItem + visibleItemCount;
                                    // status_count is null until a first-page reply has been read
                                    // as far as post_count. Until then no paging is attempted.
                                    if (status_count != null) {
                                        // Loads the next page only at the bottom of the list, when
                                        // no page request is pending and fewer rows are showing
                                        // than the server's total. With firstVisibleItem 15,
                                        // visibleItemCount 5, totalItemCount 20 and status_count
                                        // 45, count is 20, which equals 20 and is below 45, so
                                        // loadMore runs; with status_count 20 it does not.
                                        if ((count == totalItemCount) && !isLoading && ((firstVisibleItem + visibleItemCount) < Integer.parseInt(status_count))) {
                                            checkactive = false;
                                            // Raised before loadMore so the scroll callbacks that
                                            // follow are filtered out until that page's reply
                                            // clears it.
                                            isLoading = true;
                                            if (isloadmore && !checkactive) {
                                                if (count == totalItemCount) {
                                                    Toast.makeText(PortFolio.this, "true", Toast.LENGTH_SHORT).show();
                                                    loadMore();
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        // The refresh listener is installed only after a first reply, so a pull
                        // before then starts no reload.
                        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // Ignores pulls while a reload started by an earlier pull is still
                                // waiting for its answer.
                                if (isrefreshing) {
                                    mSwipeRefreshLayout.setRefreshing(true);
                                    postfetching();
                                    isrefreshing = false;
                                }
                            }
                        });

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed reload re-enables refresh and stops the indicators, but leaves
                // isloadmore and the previous list as they were.
                mSwipeRefreshLayout.setRefreshing(false);
                stopAnim();
                isrefreshing = true;
                Toast.makeText(PortFolio.this, "Unable to load posts", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body. next is sent as 0 here
                // whatever the next field holds.
                Map<String, String> params = new HashMap<>();
                params.put("token", tokenn);
                params.put("user_id", userId);
                params.put("next", "0");
                return params;
            }
        };
        // Queued on the shared application queue. The reply arrives later on the main thread
        // through the listeners above.
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches the page after the current one and appends its posts to NewModelListmain. next is
     * incremented before sending, so the first call after a reload asks for page 1. Each outcome
     * clears isLoading, so the next scroll to the bottom can ask again.
     */
    public void loadMore(){
        checkactive = true;
        next++;
        // Shows the bottom indicator under the list while the page request is pending.
        startBAnim();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(PortFolio.this, String.valueOf(next)+response, Toast.LENGTH_LONG).show();
                        if(response!=null) {
                            // The bottom indicator stops on any reply, before parsing.
                            stopBAnim();
                        }
                        try {
                            // Unlike postfetching there is no found or count check. An empty post
                            // array adds no rows, and a missing status or post key goes to the
                            // catch.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject j = jsonObject.getJSONObject("status");
                            String st = j.getString("response");
                            JSONArray jsonArray = jsonObject.getJSONArray("post");
                            NewModel dataModel;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject js = jsonArray.getJSONObject(i);
                                dataModel = new NewModel();
                                // The same keys are read as in postfetching, in a slightly
                                // different order. Both lists must change together if the reply
                                // format changes.
                                dataModel.setPosted(js.getString("postedby_time"));
                                dataModel.setPostedby(js.getString("postedby_name"));
                                dataModel.setAvatar(js.getString("postedby_avatar"));
                                dataModel.setVerified(js.getString("postedby_verified"));
                                dataModel.setSharename(js.getString("sharedby_name"));
                                dataModel.setShareavatar(js.getString("sharedby_avatar"));
                                dataModel.setShareurl(js.getString("sharedby_url"));
                                dataModel.setSharetime(js.getString("sharedby_time"));
                                dataModel.setPostid(js.getString("postid"));
                                dataModel.setPrivacy(js.getString("privacy"));
                                dataModel.setPostitle(js.getString("postitle"));
                                dataModel.setActivitytext(js.getString("activity_text"));
                                dataModel.setMem_id(js.getString("postedby_id"));
                                dataModel.setFollowerurl(js.getString("postedby_url"));
                                dataModel.setGooglemap(js.getString("googlemap"));
                                dataModel.setMedia(js.getString("image"));
                                dataModel.setMusic(js.getString("music"));
                                dataModel.setVideo(js.getString("video"));
                                dataModel.setVideothumb(js.getString("video_thumb"));
                                dataModel.setShared(js.getString("shared"));
                                dataModel.setYoutube_id(js.getString("youtube_id"));
                                dataModel.setShares(js.getString("shares"));
                                dataModel.setComments(js.getString("comments"));
                                dataModel.setIsmypost(js.getString("ismypost"));
                                dataModel.setGroup_id(js.getString("r_id"));
                                dataModel.setGroup_name(js.getString("r_name"));
                                dataModel.setUserid(js.getString("r_username"));
                                dataModel.setCat_type(js.getString("r_type"));
                                dataModel.setComment_privacy(js.getString("comment_privacy"));
                                dataModel.setIfollow(js.getString("ifollow"));
                                dataModel.setPostedby_type(js.getString("postedby_type"));

                                JSONObject ml = js.getJSONObject("myreaction");
                                dataModel.setIslike(ml.getString("reaction"));

                                JSONObject aa = js.getJSONObject("reactions");
                                dataModel.setAll(aa.getString("all"));
                                dataModel.setLike(aa.getString("like"));
                                dataModel.setLove(aa.getString("love"));
                                dataModel.setAngry(aa.getString("angry"));
                                dataModel.setHaha(aa.getString("haha"));
                                dataModel.setSad(aa.getString("sad"));
                                dataModel.setWow(aa.getString("wow"));
                                // Appends to the end, so the new page's posts follow the rows
                                // already shown, in server order.
                                NewModelListmain.add(dataModel);
                            }
                            // The adapter holds this same list object, so notifying it is enough
                            // to show the appended rows. The else path runs only if no adapter has
                            // been built yet.
                            if (adaptermain != null) {
                                adaptermain.notifyDataSetChanged();
                            }else {
                                adaptermain = new NewAdapter(PortFolio.this, R.layout.fronttabpost, NewModelListmain);
                                Parcelable state = lvtextpost.onSaveInstanceState();
                                lvtextpost.setAdapter(adaptermain);
                                lvtextpost.onRestoreInstanceState(state);
                            }

                            // Clearing the flag lets the next scroll to the bottom request the
                            // page after this one.
                            isLoading = false;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed page still clears isLoading, but next keeps its
                            // incremented value, so the following scroll asks for the page after
                            // it.
                            isLoading = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopBAnim();
                        // Undoing the increment makes the next attempt request the same page. For
                        // example, a failure while asking for page 3 leaves next at 2, and the
                        // next scroll to the bottom asks for 3 again.
                        next--;
                        isLoading = false;
                        Toast.makeText(PortFolio.this, "Unable to load posts", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Reads next when the body is built and sends it as text, along with the token and
                // the member id.
                Map<String, String> params = new HashMap<>();
                params.put("token", tokenn);
                params.put("next", String.valueOf(next));
                params.put("user_id", userId);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * Wraps an HTTP address in an ExtractorMediaSource that downloads through
     * DefaultHttpDataSourceFactory with the user agent ua and detects the container with the
     * default extractors. The two nulls are the optional event handler and listener, so no load
     * events are reported.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri,
                new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory(), null, null);
    }
    /**
     * Raw ArrayAdapter over NewModel rows that inflates one layout per row and decides what to
     * show from each post's fields. It keeps its own reference to the list it is given, the same
     * object passed to the superclass, so rows appended through NewModelListmain reach both once
     * notifyDataSetChanged runs.
     */
    public class  NewAdapter extends ArrayAdapter{
        private List<NewModel> newModelsList;
        private int resource;
        private final LayoutInflater inflater;
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            // Every bind reads posts through this reference, by position.
            newModelsList = objects;
            this.resource = resource;
            // The inflater comes from the given context and is used only for new rows.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            MyViewHolder holder = null;

            // A new row looks up all its child views once and stores them in a MyViewHolder tag. A
            // recycled row reuses that holder.
            if (convertView == null) {
                convertView = inflater.inflate(resource, parent, false);
                holder = new MyViewHolder();
                holder.removefolio = (TextView) convertView.findViewById(R.id.tvremove);
                holder.pickaudio = (TextView)convertView.findViewById(R.id.pickaudio);
                holder.imgvideoview = (ImageView) convertView.findViewById(R.id.video_view);
                holder.imgvideoplaybtn = (ImageView) convertView.findViewById(R.id.video_viewplay);
                holder.playerVieww = (SimpleExoPlayerView) convertView.findViewById(R.id.audio_view);
                holder.name = (TextView)convertView.findViewById(R.id.tvname);
                holder.likeAll = (TextView)convertView.findViewById(R.id.tvlike);
                holder.totalpeopleliked =(TextView)convertView.findViewById(R.id.textView27);
                holder.comments = (TextView)convertView.findViewById(R.id.tvcmnt);
                holder.peopleliked = (LinearLayout)convertView.findViewById(R.id.peopleliked);
                holder.Like_layout = (LinearLayout)convertView.findViewById(R.id.likel);
                holder.imgfulscrn = (ImageView)convertView.findViewById(R.id.fulscreen);
                holder.imagedlt =(ImageView)convertView.findViewById(R.id.imgdelete);
                holder.imageedit=(ImageView)convertView.findViewById(R.id.imageedit);
                holder.grparrow =(ImageView)convertView.findViewById(R.id.imageView22);
                holder.profileImage = (ImageView)convertView.findViewById(R.id.profile_image);
                holder.textgrpname =(TextView)convertView.findViewById(R.id.tvgrpnname);
                holder.imagereport = (ImageView)convertView.findViewById(R.id.imgreport);
                holder.text = (TextView)convertView.findViewById(R.id.tvtext);
                holder.textmore = (TextView)convertView.findViewById(R.id.tvreadmore);
                holder.textpost = (TextView)convertView.findViewById(R.id.textViewpost);
                holder.time = (TextView)convertView.findViewById(R.id.tvtime);
                holder.share = (TextView)convertView.findViewById(R.id.tvshare);
                holder.imgcmt = (ImageView)convertView.findViewById(R.id.imageViewcmt);
                holder.imageshare=(ImageView)convertView.findViewById(R.id.imageViewshare);
                holder.imgpost = (ImageView)convertView.findViewById(R.id.imageViewpost);
                holder.videopost = (WebView) convertView.findViewById(R.id.Videopost);
                holder.lfullscreen =(FrameLayout)convertView.findViewById(R.id.lfullscreen);
                holder.imglikeing =(ImageView)convertView.findViewById(R.id.imageViewlike);
                holder.music_layout = (LinearLayout)convertView.findViewById(R.id.layout_music);
                holder.reaction0 =(ImageView)convertView.findViewById(R.id.reaction0);
                holder.reaction1 =(ImageView)convertView.findViewById(R.id.reaction1);
                holder.reaction2 =(ImageView)convertView.findViewById(R.id.reaction2);
                holder.reaction3 =(ImageView)convertView.findViewById(R.id.reaction3);
                holder.reaction4 =(ImageView)convertView.findViewById(R.id.reaction4);
                holder.reaction5 =(ImageView)convertView.findViewById(R.id.reaction5);
                holder.sharelayout = (LinearLayout)convertView.findViewById(R.id.ll2);
                holder.sharename =(TextView)convertView.findViewById(R.id.tvSname);
                holder.sharetime =(TextView)convertView.findViewById(R.id.tvStime);
                holder.sharetext = (TextView)convertView.findViewById(R.id.tvStext);
                holder.shareavatar = (ImageView)convertView.findViewById(R.id.profile_Simage);
                holder.advlayout = (LinearLayout) convertView.findViewById(R.id.advlayot);
                holder.advimg = (ImageView)convertView.findViewById(R.id.imgadv);
                holder.advtext = (TextView) convertView.findViewById(R.id.advtext);
                holder.videoyicon = (ImageView) convertView.findViewById(R.id.videoyicon);
                holder.imgwebView = (ImageView) convertView.findViewById(R.id.webView);
                holder.verified = (ImageView)convertView.findViewById(R.id.varified);
                holder.imgicon = (ImageView)convertView.findViewById(R.id.imgicon);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            // Static icons are decoded again on every bind through ImageNicer, with 100 and 100 as
            // the size arguments.
            holder.imgvideoplaybtn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.playicon, 100, 100));

            holder.imgfulscrn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.vflllscn, 100, 100));

            holder.imagedlt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.deletee, 100, 100));
            holder.imageedit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.penciledit, 100, 100));
            holder.imagereport.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.flag, 100, 100));


            holder.imgcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.comment, 100, 100));
            holder.imageshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.share, 100, 100));
            holder.grparrow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.doublearrow, 100, 100));
            // Remove-from-portfolio is offered only when ismypost is exactly TRUE. Any other text,
            // including lower-case true, hides it.
            if (newModelsList.get(position).getIsmypost().equals("TRUE")){
                holder.removefolio.setVisibility(View.VISIBLE);
            }else {
                holder.removefolio.setVisibility(View.GONE);
            }
            // Reset for recycled rows: the video thumbnail, image icon, play button and group
            // label start hidden, and the music row starts visible until a content branch below
            // hides it.
            holder.imgvideoview.setVisibility(View.GONE);
            holder.imgicon.setVisibility(View.GONE);
            holder.imgvideoplaybtn.setVisibility(View.GONE);
            holder.textgrpname.setVisibility(convertView.INVISIBLE);
            holder.grparrow.setVisibility(convertView.INVISIBLE);
            // Comment and share counts are shown exactly as the server sent them.
            holder.comments.setText(newModelsList.get(position).getComments());
            holder.share.setText(newModelsList.get(position).getShares());
            holder.music_layout.setVisibility(View.VISIBLE);
            // Badge by verified code: 1 shows the badge view without changing its image, 2 sets
            // the star image, 3 sets the angel image, and any other value hides it.
            if (newModelsList.get(position).getVerified().equals("1"))
            {

                holder.verified.setVisibility(View.VISIBLE);

            }
             else if (newModelsList.get(position).getVerified().equals("2"))
            {
                holder.verified.setVisibility(View.VISIBLE);
                holder.verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.staricon, 100, 100));

            }
            else if (newModelsList.get(position).getVerified().equals("3"))
            {
                holder.verified.setVisibility(View.VISIBLE);
                holder.verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.angelicon, 100, 100));

            }
            else
            {
                holder.verified.setVisibility(View.GONE);

            }
            // The avatar is a path appended to the server prefix. Java string concatenation turns
            // a null path into the text null, so the checks below compare the whole built address
            // against the prefix followed by null, NULL or nothing.
            String url = "http://m.appserver.example/" + (newModelsList.get(position).getAvatar());
            if (url.equals("http://m.appserver.example/null")) {
                holder.profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.dummyprofilepic, 100, 100));
            } else if (url.equals("http://m.appserver.example/NULL")) {
                holder.profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.dummyprofilepic, 100, 100));
            } else if (url.equals("http://m.appserver.example/")) {
                holder.profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.dummyprofilepic, 100, 100));
            } else {
                // Any other avatar path is loaded asynchronously from the network into the profile
                // view.
                imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                imageLoader.displayImage(url, holder.profileImage);
            }
            holder.name.setText(newModelsList.get(position).getPostedby());
            holder.time.setText(newModelsList.get(position).getPosted());
            // shared is the text 1 for a shared post, which shows the sharer's name, time and
            // avatar above the post. Any other value hides that block.
            if (newModelsList.get(position).getShared().equals("1")) {

                holder.sharelayout.setVisibility(View.VISIBLE);

                holder.sharename.setText(newModelsList.get(position).getSharename());
                holder.sharetime.setText(newModelsList.get(position).getSharetime());
                // Same placeholder rule as the poster's avatar, with one more case: a path of a
                // single dot also falls back to the bundled picture.
                String shareuel = "http://m.appserver.example/" + (newModelsList.get(position).getShareavatar());
                if (shareuel.equals("http://m.appserver.example/null")) {
                    holder.shareavatar.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.dummyprofilepic, 100, 100));
                } else if (shareuel.equals("http://m.appserver.example/NULL")) {
                    holder.shareavatar.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.dummyprofilepic, 100, 100));
                } else if (shareuel.equals("http://m.appserver.example/")) {
                    holder.shareavatar.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.dummyprofilepic, 100, 100));
                } else if (shareuel.equals("http://m.appserver.example/.")) {
                    holder.shareavatar.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.dummyprofilepic, 100, 100));
                } else {
                    imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                    imageLoader.displayImage(shareuel, holder.shareavatar);
                }
            } else {
                holder.sharelayout.setVisibility(View.GONE);
            }
            // These three values are captured as final locals so the click listeners below use
            // this row's values after the bind returns.
            final String cat_type = newModelsList.get(position).getCat_type();
            final String cat_id = newModelsList.get(position).getGroup_id();
            final String username = newModelsList.get(position).getUserid();
            // r_type decides where the group label leads. page opens PageActivity and group opens
            // Group_Activity, each with the id; event opens UniqueCasting with the id; user opens
            // Getprofile with the username under url. Any other type hides the label and the
            // arrow.
            if (cat_type.equals("page")) {
                holder.textgrpname.setVisibility(convertView.VISIBLE);
                holder.grparrow.setVisibility(convertView.VISIBLE);
                holder.textgrpname.setText(newModelsList.get(position).getGroup_name());
                holder.textgrpname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent info = new Intent(PortFolio.this, PageActivity.class);
                        info.putExtra("id", cat_id);
                        startActivity(info);
                    }
                });
            } else if (cat_type.equals("group")) {
                holder.textgrpname.setVisibility(convertView.VISIBLE);
                holder.grparrow.setVisibility(convertView.VISIBLE);
                holder.textgrpname.setText(newModelsList.get(position).getGroup_name());
                holder.textgrpname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent grp = new Intent(PortFolio.this, Group_Activity.class);
                        grp.putExtra("id", cat_id);
                        startActivity(grp);
                    }
                });
            } else if (cat_type.equals("event")) {
                holder.textgrpname.setVisibility(convertView.VISIBLE);
                holder.grparrow.setVisibility(convertView.VISIBLE);
                holder.textgrpname.setText(newModelsList.get(position).getGroup_name());
                holder.textgrpname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent grp = new Intent(PortFolio.this, UniqueCasting.class);
                        grp.putExtra("id", cat_id);
                        startActivity(grp);
                    }
                });
            } else if (cat_type.equals("user")) {
                holder.textgrpname.setVisibility(convertView.VISIBLE);
                holder.grparrow.setVisibility(convertView.VISIBLE);
                holder.textgrpname.setText(newModelsList.get(position).getGroup_name());
                holder.textgrpname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent bwd = new Intent(PortFolio.this, Getprofile.class);
                        bwd.putExtra("url", username);
                        startActivity(bwd);
                    }
                });
            } else {
                holder.textgrpname.setVisibility(convertView.GONE);
                holder.grparrow.setVisibility(convertView.GONE);
            }

            // Second reset: every content view starts hidden, so only the views turned on by the
            // branch chosen below are shown.
            holder.text.setVisibility(convertView.GONE);
            holder.imgpost.setVisibility(convertView.GONE);
            holder.videopost.setVisibility(convertView.GONE);
            holder.lfullscreen.setVisibility(convertView.GONE);
            holder.textmore.setVisibility(convertView.GONE);
            holder.textpost.setVisibility(View.GONE);
            holder.imgfulscrn.setVisibility(convertView.GONE);
            // music is the full audio address. The other fields stay as raw server text, so their
            // lengths below are zero only when the server sent an empty string.
            final String music = "http://m.appserver.example/" + (newModelsList.get(position).getMusic());
            final String media = newModelsList.get(position).getMedia();
            final String youtube_id = newModelsList.get(position).getYoutube_id();
            final String textpostcheck = newModelsList.get(position).getPostitle();
            final String googlemap = newModelsList.get(position).getGooglemap();
            final String activitytext = newModelsList.get(position).getActivitytext();
            String video =newModelsList.get(position).getVideo();
            // These lengths feed the branch tests. A zero length means the field is empty.
            int textCount = textpostcheck.length();
            int len = media.length();
            int lenyoutube_id = youtube_id.length();
            int mapLen = googlemap.length();
            int actLen = activitytext.length();

            // Titles of 100 characters or more get a read-more link. For example, a 120-character
            // title shows it and a 99-character one does not.
            if (textCount >=100) {
                holder.textmore.setVisibility(convertView.VISIBLE);
            }
            // Read more opens a dialog with the full title captured in textpostcheck, and its OK
            // label closes the dialog.
            holder.textmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View dialogLayout = LayoutInflater.from(PortFolio.this).inflate(R.layout.editalerttext, null);
                    final AlertDialog alertD = new AlertDialog.Builder(PortFolio.this).create();
                    TextView dialogtext = (TextView) dialogLayout.findViewById(R.id.scrolabletext);
                    TextView dialogOk = (TextView) dialogLayout.findViewById(R.id.okbtn);
                    dialogtext.setText(textpostcheck);
                    // The dialog text is given a white background drawable so it stands out in the
                    // dialog's default frame.
                    dialogtext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    dialogOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                        }
                    });
                    alertD.setView(dialogLayout);
                    alertD.show();
                }
            });
            // Tapping the avatar opens ImageFullScreenpost with the raw avatar path, not the full
            // address built above.
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String imageurl = (newModelsList.get(position).getAvatar());
                    Intent imgfullscreen = new Intent(getContext(), ImageFullScreenpost.class);
                    imgfullscreen.putExtra("post", imageurl);
                    startActivity(imgfullscreen);
                }
            });
            // Tapping the post image opens ImageFullScreenView with the raw media path under
            // propic.
            holder.imgpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String imageurl = (newModelsList.get(position).getMedia());
                    Intent imgfullscreen = new Intent(getContext(), ImageFullScreenView.class);
                    imgfullscreen.putExtra("propic",imageurl);
                    startActivity(imgfullscreen);
                }
            });
            // The reaction summary bar opens Likedpersons for this postid.
            holder.peopleliked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postid  = (newModelsList.get(position).getPostid());
                    Intent ll = new Intent(PortFolio.this, Likedpersons.class);
                    ll.putExtra("postid",postid);
                    startActivity(ll);
                }
            });
            /*Direct to profile*/
            String postedby_type = newModelsList.get(position).getPostedby_type();
            // Tapping the poster's name depends on postedby_type. page, group and event open their
            // screens with postedby_id as id. Any other type opens the viewer's own Profile when
            // ismypost is TRUE, or Getprofile with postedby_url otherwise.
            if (postedby_type.equals("page")) {
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String grpId = (newModelsList.get(position).getMem_id());
                        Intent intent = new Intent(PortFolio.this, PageActivity.class);
                        intent.putExtra("id", grpId);
                        startActivity(intent);
                    }
                });
            } else if (postedby_type.equals("group")) {
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String grpid = (newModelsList.get(position).getMem_id());
                        Intent intent = new Intent(PortFolio.this, Group_Activity.class);
                        intent.putExtra("id", grpid);
                        startActivity(intent);
                    }
                });
            } else if (postedby_type.equals("event")) {
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String grpid = (newModelsList.get(position).getMem_id());
                        Intent intent = new Intent(PortFolio.this, UniqueCasting.class);
                        intent.putExtra("id", grpid);
                        startActivity(intent);
                    }
                });
            } else {
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mem_url1 = (newModelsList.get(position).getFollowerurl());
                        String mypost = newModelsList.get(position).getIsmypost();
                        // Own posts go to the viewer's Profile screen, which is opened without
                        // extras.
                        if (mypost.equals("TRUE")) {
                            Intent intent = new Intent(PortFolio.this, Profile.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(PortFolio.this, Getprofile.class);
                            intent.putExtra("url", mem_url1);
                            startActivity(intent);
                        }

                    }
                });
            }
            // Each row's progress bar starts hidden and is tinted. Only the audio player listeners
            // below make it visible, while a track is buffering.
            final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            progressBar.setVisibility(convertView.GONE);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), PorterDuff.Mode.SRC_ATOP);

            // Content branches are tested in order and only the first match runs, so the order
            // decides the layout of a post with several kinds of content. Content that is all
            // empty, music included, hides the music row and leaves only the header and counts.
            if (googlemap.equals("") && video.equals("") && textpostcheck.equals("") && media.equals("") && youtube_id.equals("") && activitytext.equals("") && newModelsList.get(position).getMusic().equals("")) {
                holder.music_layout.setVisibility(View.GONE);
            }
           else if(lenyoutube_id != 0 && textCount==0 && actLen==0 && newModelsList.get(position).getMusic().equals("")) {
                // YouTube-only post with no title, activity text or music. The video's thumbnail
                // fills the full-screen frame with a YouTube badge, and tapping it opens VideoFlip
                // with the video id.
                final String videopostid = (newModelsList.get(position).getYoutube_id());
                holder.music_layout.setVisibility(View.GONE);
                holder.lfullscreen.setVisibility(View.VISIBLE);
                // The thumbnail address follows the public YouTube thumbnail pattern. The check
                // after it skips loading when the id is empty.
                String videoimgurl = "https://img.youtube.com/vi/"+videopostid+"/0.jpg";
                if(!videoimgurl.equals("https://img.youtube.com/vi//0.jpg")){
                    imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                    imageLoader.displayImage(videoimgurl,holder.imgwebView);
                }
                holder.videoyicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.youtubeicon, 100, 100));
                holder.lfullscreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PortFolio.this,VideoFlip.class);
                        intent.putExtra("videourl",videopostid);
                        startActivity(intent);
                    }
                });
            }
           else if (textCount!=0 && lenyoutube_id !=0 && newModelsList.get(position).getMusic().equals("")){
                // YouTube post with a title and no music. It reaches here only when the previous
                // test failed, so the title is not empty. The title is shown above the same
                // thumbnail frame.
                holder.textpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.lfullscreen.setVisibility(View.VISIBLE);
                final String videopostid = (newModelsList.get(position).getYoutube_id());
                holder.textpost.setText(newModelsList.get(position).getPostitle());
                String videoimgurl = "https://img.youtube.com/vi/"+videopostid+"/0.jpg";
                if(!videoimgurl.equals("https://img.youtube.com/vi//0.jpg")){
                    imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                    imageLoader.displayImage(videoimgurl,holder.imgwebView);
                }
                holder.videoyicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.youtubeicon, 100, 100));
                holder.lfullscreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PortFolio.this,VideoFlip.class);
                        intent.putExtra("videourl",videopostid);
                        startActivity(intent);
                    }
                });
            }
            else if (actLen !=0 && lenyoutube_id !=0 && newModelsList.get(position).getMusic().equals("")){
                // YouTube post with activity text and no title. The branch above already took
                // every YouTube post with a title and no music, so the title is empty here. The
                // activity text is shown in place of a title, and the music row is left visible.
                holder.imgfulscrn.setVisibility(View.GONE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.VISIBLE);
                holder.lfullscreen.setVisibility(View.VISIBLE);
                final String videopostid = (newModelsList.get(position).getYoutube_id());
                holder.textpost.setText(newModelsList.get(position).getActivitytext());
                String videoimgurl = "https://img.youtube.com/vi/"+videopostid+"/0.jpg";
                if(!videoimgurl.equals("https://img.youtube.com/vi//0.jpg")){
                    imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                    imageLoader.displayImage(videoimgurl,holder.imgwebView);
                }
                holder.videoyicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.youtubeicon, 100, 100));
                holder.lfullscreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PortFolio.this,VideoFlip.class);
                        intent.putExtra("videourl",videopostid);
                        startActivity(intent);
                    }
                });
            }
            //video
            else if (textCount!=0 && !video.equals("") && newModelsList.get(position).getMusic().equals("")){
                // Uploaded video with a title: shows the thumbnail, the title and the play button.
                // Tapping play opens VideoViewplay with the full video address under LINK. YouTube
                // posts never reach here, because the branches above take them first.
                holder.imgvideoview.setVisibility(View.VISIBLE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.textpost.setText(newModelsList.get(position).getPostitle());
                holder.imgvideoplaybtn.setVisibility(View.VISIBLE);
                final String LINK = "http://m.appserver.example/" + (newModelsList.get(position).getVideo());
                String thumb =newModelsList.get(position).getVideothumb();
                // A thumbnail of exactly NULL uses the large bundled placeholder image. Any other
                // value is loaded from the server.
                if (thumb.equals("NULL")) {
                    holder.imgvideoview.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.imgbackgroundlarge, 100, 100));
                } else {
                    String imgurl = "http://m.appserver.example/" + (newModelsList.get(position).getVideothumb());
                    imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                    imageLoader.displayImage(imgurl, holder.imgvideoview);
                }
                holder.imgvideoplaybtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent video = new Intent(PortFolio.this, VideoViewplay.class);
                        video.putExtra("LINK", LINK);
                        startActivity(video);
                    }
                });
            }
            else if (textCount==0 && !video.equals("") && newModelsList.get(position).getMusic().equals("")) {
                // Uploaded video without a title: the same thumbnail and play behaviour as above,
                // without the text line.
                holder.imgvideoview.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.imgvideoplaybtn.setVisibility(View.VISIBLE);
                final String LINK = "http://m.appserver.example/" + (newModelsList.get(position).getVideo());
                String thumb = newModelsList.get(position).getVideothumb();
                if (thumb.equals("NULL")) {
                    holder.imgvideoview.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.imgbackgroundlarge, 100, 100));
                } else {
                    String imgurl = "http://m.appserver.example/" + (newModelsList.get(position).getVideothumb());
                    imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                    imageLoader.displayImage(imgurl, holder.imgvideoview);
                }
                holder.imgvideoplaybtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent video = new Intent(PortFolio.this, VideoViewplay.class);
                        video.putExtra("LINK", LINK);
                        startActivity(video);
                    }
                });
            }

            //map

            else if (!googlemap.equals("") && !media.equals("") && mapLen!=0 && textCount==0 && newModelsList.get(position).getMusic().equals("")){
                // Location with an uploaded image and no title. The place name is shown as text,
                // and the uploaded image, not a generated map, fills the image view.
                holder.textpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.textpost.setText(newModelsList.get(position).getGooglemap());
                holder.imgpost.setVisibility(View.VISIBLE);
                String imgurl = "http://m.appserver.example/"+(newModelsList.get(position).getMedia());
                imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                imageLoader.displayImage(imgurl, holder.imgpost);

            }
            else if(textCount!=0 && !googlemap.equals("") && newModelsList.get(position).getMusic().equals(""))
            {
                // Location with a title: the title goes in text and the place name in textpost.
                // The image is a 600 by 300 roadmap from the Google Static Maps API, centred on
                // and marked at the place name. With a title, this branch also takes posts that
                // have an uploaded image.
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.text.setVisibility(convertView.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.text.setText(newModelsList.get(position).getPostitle());
                holder.textpost.setText(newModelsList.get(position).getGooglemap());
                // Uri.encode is applied to both the centre and the marker, so a place name with
                // spaces or commas stays within its own query parameter.
                String gmpurl = "https://maps.googleapis.com/maps/api/staticmap?center="+Uri.encode(newModelsList.get(position).getGooglemap())+"&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C"+Uri.encode(newModelsList.get(position).getGooglemap())+"&key=YOUR_GOOGLE_MAPS_API_KEY";
                imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                imageLoader.displayImage(gmpurl, holder.imgpost);
            }
            else if (mapLen!=0 && media.equals("") && textCount==0 && newModelsList.get(position).getMusic().equals("")){
                // Location with neither an uploaded image nor a title: the place name plus the
                // same generated map.
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.textpost.setText(newModelsList.get(position).getGooglemap());
                String gmpurl = "https://maps.googleapis.com/maps/api/staticmap?center="+Uri.encode(newModelsList.get(position).getGooglemap())+"&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C"+Uri.encode(newModelsList.get(position).getGooglemap())+"&key=YOUR_GOOGLE_MAPS_API_KEY";
                imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                imageLoader.displayImage(gmpurl, holder.imgpost);
            }
            else if (textCount==0 && !media.equals("") && newModelsList.get(position).getMusic().equals("")) {
                // Image-only post with no music: shows the uploaded image and sets the unloadedimg
                // icon in imgicon.
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.imgicon.setVisibility(View.VISIBLE);
                holder.imgicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.unloadedimg, 100, 100));
                String imgurl = "http://m.appserver.example/"+(newModelsList.get(position).getMedia());
                imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                imageLoader.displayImage(imgurl, holder.imgpost);
            }

            else if (!media.equals("") && textCount==0 && newModelsList.get(position).getMusic().equals("")) {
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.music_layout.setVisibility(View.GONE);
                holder.imgicon.setVisibility(View.VISIBLE);
                holder.imgicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.unloadedimg, 100, 100));
                String imgurl = "http://m.appserver.example/"+(newModelsList.get(position).getMedia());
                imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                imageLoader.displayImage(imgurl, holder.imgpost);
            }
            else if (textCount!=0 && len!=0 && !media.equals("")&& newModelsList.get(position).getMusic().equals("")){
                // Image with a title. Both are shown, web addresses, emails, phone numbers and map
                // addresses in the title become links through Linkify.ALL, and read more is
                // offered again for long titles.
                if (textCount>=100) {
                    holder.textmore.setVisibility(convertView.VISIBLE);
                }
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.imgicon.setVisibility(View.VISIBLE);
                holder.imgicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.unloadedimg, 100, 100));
                holder.music_layout.setVisibility(View.GONE);
                holder.textpost.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(holder.textpost,Linkify.ALL);
                holder.textpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                String imgurl = "http://m.appserver.example/"+(newModelsList.get(position).getMedia());
                imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                imageLoader.displayImage(imgurl, holder.imgpost);
                // Sets a new read-more listener for this branch that opens the same full-text
                // dialog as the one set earlier.
                holder.textmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View dialogLayout = LayoutInflater.from(PortFolio.this).inflate(R.layout.editalerttext, null);
                        final AlertDialog alertD = new AlertDialog.Builder(PortFolio.this).create();
                        TextView dialogtext =(TextView)dialogLayout.findViewById(R.id.scrolabletext);
                        TextView dialogOk = (TextView) dialogLayout.findViewById(R.id.okbtn);
                        dialogtext.setText(textpostcheck);
                        dialogtext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                        dialogOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertD.dismiss();
                            }
                        });
                        alertD.setView(dialogLayout);
                        alertD.show();
                    }
                });
            }

            else if(actLen!=0 && len!=0 && !media.equals("") && newModelsList.get(position).getMusic().equals("")){
                // Image with activity text and no title: shows both, and puts the large background
                // image into the play button view.
                holder.music_layout.setVisibility(View.GONE);
                holder.imgpost.setVisibility(View.VISIBLE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.imgvideoplaybtn.setVisibility(View.VISIBLE);
                holder.imgvideoplaybtn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.imgbackgroundlarge, 100, 100));
                holder.textpost.setText(newModelsList.get(position).getActivitytext());
                String imgurl = "http://m.appserver.example/"+(newModelsList.get(position).getMedia());
                imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                imageLoader.displayImage(imgurl, holder.imgpost);

            }

            else if(textCount != 0 && media.equals("") && video.equals("") && newModelsList.get(position).getMusic().equals("")){
                // Text-only post: the title is shown with links turned on, and the music row is
                // hidden.
                holder.music_layout.setVisibility(View.GONE);
                holder.textpost.setVisibility(View.VISIBLE);
                holder.textpost.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(holder.textpost,Linkify.ALL);
                holder.textpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
            }

            else if(!newModelsList.get(position).getMusic().equals("") && newModelsList.get(position).getMedia().equals("") && newModelsList.get(position).getPostitle().equals("")){
                // Music with no image and no title. The music row stays visible, and its label
                // shows the last path segment of the audio address, for example the file name.
                final Uri mp3Uri = Uri.parse("http://m.appserver.example/"+(newModelsList.get(position).getMusic()));
                holder.pickaudio.setText(mp3Uri.getLastPathSegment());
                holder.pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The player dialog is built again on each tap and cannot be cancelled by
                        // back or an outside tap, so it closes only through its cancel button,
                        // which also releases the player.
                        final Dialog dialog = new Dialog(PortFolio.this);
                        dialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView playerVieww = (SimpleExoPlayerView)dialog.findViewById(R.id.audio_view);
                        ImageView cancelaudio = (ImageView)dialog.findViewById(R.id.cancelaudio);
                        // Only one player exists at a time. A player left from another row or an
                        // earlier tap is released before a new one replaces it.
                        if (player != null) {
                            player.release();
                        }
                        // A SimpleExoPlayer built with the default renderers, track selector and
                        // load control, attached to the dialog's player view with its playback
                        // controls.
                        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());

                        playerVieww.setPlayer(player);
                        playerVieww.setUseController(true);
                        playerVieww.requestFocus();
                        MediaSource mediaSource = buildMediaSource(mp3Uri);
                        // prepare with resetPosition true and resetState false starts this track
                        // from its beginning.
                        player.prepare(mediaSource, true, false);
                        // Only the buffering state is used: the row's progress bar shows while
                        // buffering and is made invisible in every other state.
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
                                if (playbackState == player.STATE_BUFFERING)
                                    progressBar.setVisibility(View.VISIBLE);
                                else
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
                        // Dismissing and releasing together leave player null, so onStop and
                        // onDestroy have nothing left to free.
                        cancelaudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (player!=null){
                                    player.release();
                                    player = null;
                                }
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            }
            else if(!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getMedia().equals("")){
                // Music with an image: the image is shown above the music row, and the music row
                // keeps its label and player.
                holder.imgpost.setVisibility(View.VISIBLE);
                String imgurl = "http://m.appserver.example/"+(newModelsList.get(position).getMedia());
                imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
                imageLoader.displayImage(imgurl, holder.imgpost);
                final Uri mp3Uri = Uri.parse("http://m.appserver.example/"+(newModelsList.get(position).getMusic()));
                holder.pickaudio.setText(mp3Uri.getLastPathSegment());
                holder.pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(PortFolio.this);
                        dialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView playerVieww = (SimpleExoPlayerView)dialog.findViewById(R.id.audio_view);
                        ImageView cancelaudio = (ImageView)dialog.findViewById(R.id.cancelaudio);
                        if (player != null) {
                            player.release();
                        }
                        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());

                        playerVieww.setPlayer(player);
                        playerVieww.setUseController(true);
                        playerVieww.requestFocus();
                        // Shadows the outer mp3Uri with a Uri parsed from music, which is built
                        // from the same prefix and path, so both name the same file.
                        Uri mp3Uri = Uri.parse(music);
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
                                if (playbackState == player.STATE_BUFFERING)
                                    progressBar.setVisibility(View.VISIBLE);
                                else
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
                        cancelaudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (player!=null){
                                    player.release();
                                    player = null;
                                }
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            }
            else if(!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getPostitle().equals("")){
                // Music with a title: the title is shown above the music row, and the player works
                // as in the other music branches.
                holder.textpost.setVisibility(View.VISIBLE);
                holder.textpost.setText(newModelsList.get(position).getPostitle());
                final Uri mp3Uri = Uri.parse("http://m.appserver.example/"+(newModelsList.get(position).getMusic()));
                holder.pickaudio.setText(mp3Uri.getLastPathSegment());
                holder.pickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(PortFolio.this);
                        dialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView playerVieww = (SimpleExoPlayerView)dialog.findViewById(R.id.audio_view);
                        ImageView cancelaudio = (ImageView)dialog.findViewById(R.id.cancelaudio);
                        if (player != null) {
                            player.release();
                        }
                        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());

                        playerVieww.setPlayer(player);
                        playerVieww.setUseController(true);
                        playerVieww.requestFocus();
                        Uri mp3Uri = Uri.parse(music);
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
                                if (playbackState == player.STATE_BUFFERING)
                                    progressBar.setVisibility(View.VISIBLE);
                                else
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

                        cancelaudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (player!=null){
                                    player.release();
                                    player = null;
                                }
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            }
            /*Like layout(like,wow,love,haha,sad,angry)*/
            final String islike = (newModelsList.get(position).getIslike());
            // Reaction counts arrive as text. all is the total, and each named count decides
            // whether its small icon is shown.
            String all = (newModelsList.get(position).getAll());
            String love = (newModelsList.get(position).getLove());
            final String like = (newModelsList.get(position).getLike());
            final String wow = (newModelsList.get(position).getWow());
            final String haha = (newModelsList.get(position).getHaha());
            final String angry = (newModelsList.get(position).getAngry());
            final String sad = (newModelsList.get(position).getSad());
            // A total of 0 hides the summary bar. Otherwise the bar shows the total with a leading
            // space.
            if (all.equals("0")) {
                holder.peopleliked.setVisibility(convertView.GONE);
            } else {
                holder.peopleliked.setVisibility(convertView.VISIBLE);
                holder.totalpeopleliked.setText(" " + all);


            }

            // The main like button shows the viewer's own reaction. If none is recognised, it
            // falls back to the grey icon when any single count is 0.
            if (islike.equals("like")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.like, 100, 100));
            } else if (islike.equals("love")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.loveicon, 100, 100));
            } else if (islike.equals("haha")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.hahaaicon, 100, 100));
            } else if (islike.equals("wow")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.wowicon, 100, 100));
            } else if (islike.equals("angry")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.imga, 100, 100));
            } else if (islike.equals("sad")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.sadicon, 100, 100));
            } else if (like.equals("0") || love.equals("0") || haha.equals("0") || sad.equals("0") || angry.equals("0") || wow.equals("0")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.likegrey, 100, 100));
            }
            /*image reaction*/
            if (!like.equals("0")) {
                // Icon slots are fixed per type: reaction1 like, reaction2 love, reaction3 wow,
                // reaction4 haha, reaction5 angry and reaction0 sad. Each is shown only when its
                // count is not 0.
                holder.reaction1.setVisibility(convertView.VISIBLE);
                holder.reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.like, 100, 100));
            } else {
                holder.reaction1.setVisibility(convertView.GONE);
            }
            if (!love.equals("0")) {
                holder.reaction2.setVisibility(convertView.VISIBLE);
                holder.reaction2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.loveicon, 100, 100));
            } else {
                holder.reaction2.setVisibility(convertView.GONE);
            }
            if (!wow.equals("0")) {
                holder.reaction3.setVisibility(convertView.VISIBLE);
                holder.reaction3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.wowicon, 100, 100));
            } else {
                holder.reaction3.setVisibility(convertView.GONE);
            }
            if (!haha.equals("0")) {
                holder.reaction4.setVisibility(convertView.VISIBLE);
                holder.reaction4.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.hahaaicon, 100, 100));
            } else {
                holder.reaction4.setVisibility(convertView.GONE);
            }
            if (!angry.equals("0")) {
                holder.reaction5.setVisibility(convertView.VISIBLE);
                holder.reaction5.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.imga, 100, 100));
            } else {
                holder.reaction5.setVisibility(convertView.GONE);
            }
            if (!sad.equals("0")) {
                holder.reaction0.setVisibility(convertView.VISIBLE);
                holder.reaction0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.sadicon, 100, 100));
            } else {
                holder.reaction0.setVisibility(convertView.GONE);
            }
            // Fetched again on every bind, so the action requests below use the application-wide
            // queue.
            requestQueue = MyApplication.getInstance().getRequestQueue();
            // Final copy of the holder so the response callbacks can update this row's views.
            final MyViewHolder viewHolder = holder;
            // A long press on the like area opens a popup of six reactions below it. Each choice
            // posts postid, its reaction name and the token to likeurl, and closes the popup
            // straight away without waiting for the reply.
            holder.Like_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The post id is read once, when the popup opens, and all six choices share
                    // it.
                    final String postid = (newModelsList.get(position).getPostid());
                    View dialogLayout = LayoutInflater.from(PortFolio.this).inflate(R.layout.reactions, null);
                    // The popup spans the full width and is as tall as its content.
                    final PopupWindow alertD = new PopupWindow(
                            dialogLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    ImageView imglike = (ImageView) dialogLayout.findViewById(R.id.imglike);
                    ImageView imglove = (ImageView) dialogLayout.findViewById(R.id.imglove);
                    ImageView imghaha = (ImageView) dialogLayout.findViewById(R.id.imghaha);
                    ImageView imgwow = (ImageView) dialogLayout.findViewById(R.id.imgwow);
                    ImageView imgangry = (ImageView) dialogLayout.findViewById(R.id.imgangry);
                    ImageView imgsad = (ImageView) dialogLayout.findViewById(R.id.imgsad);
                    imglike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.like, 100, 100));
                    imglove.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.loveicon, 100, 100));
                    imghaha.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.hahaaicon, 100, 100));
                    imgwow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.wowicon, 100, 100));
                    imgangry.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.imga, 100, 100));
                    imgsad.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                            R.drawable.sadicon, 100, 100));

                    imglike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reply handling follows the same pattern for all six reactions. A
                            // status.code of 200 shows the summary bar, that type's icon slot and
                            // the chosen icon on the like button; any other code shows the grey
                            // icon. The total comes from react_count.count, and a reply that is
                            // not the expected JSON hides the summary bar and shows the parse
                            // message.
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                JSONObject st = jsonObject.getJSONObject("status");
                                                String status_code = st.getString("code");
                                                if (status_code.equals("200")) {
                                                    viewHolder.peopleliked.setVisibility(View.VISIBLE);
                                                    viewHolder.reaction1.setVisibility(View.VISIBLE);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.like, 100, 100));
                                                    viewHolder.reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.like, 100, 100));

                                                    String counts = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(counts);
                                                } else {
                                                    // A non-200 reply for like also shows the like slot,
                                                    // but with the grey icon.
                                                    viewHolder.reaction1.setVisibility(View.VISIBLE);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.likegrey, 100, 100));
                                                    viewHolder.reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.likegrey, 100, 100));

                                                    String counts = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(counts);
                                                }

                                            } catch (JSONException e) {
                                                viewHolder.peopleliked.setVisibility(View.GONE);
                                                e.printStackTrace();
                                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // A network failure only shows a toast. The row keeps
                                            // the icons it had before the tap.
                                            Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid);
                                    params.put("reaction", "like");
                                    params.put("token", tokenn);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                            // The popup is dismissed right after queuing, so the reply updates the
                            // row after the popup has gone.
                            alertD.dismiss();
                        }
                    });
                    imglove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                JSONObject st = jsonObject.getJSONObject("status");
                                                String status_code = st.getString("code");
                                                if (status_code.equals("200")) {
                                                    viewHolder.peopleliked.setVisibility(View.VISIBLE);
                                                    viewHolder.reaction2.setVisibility(View.VISIBLE);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.loveicon, 100, 100));
                                                    viewHolder.reaction2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.loveicon, 100, 100));

                                                    String counts = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(counts);
                                                } else {
                                                    // For love and the remaining types, a non-200 reply
                                                    // only greys the like button and updates the total.
                                                    // The icon slot is left as it was.
                                                    JSONObject jsonObject1 = jsonObject.getJSONObject("react_count");
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.likegrey, 100, 100));
                                                    String all = jsonObject1.getString("count");
                                                    viewHolder.totalpeopleliked.setText(all);
                                                }

                                            } catch (JSONException e) {
                                                viewHolder.peopleliked.setVisibility(View.GONE);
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
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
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
                    imghaha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                JSONObject st = jsonObject.getJSONObject("status");
                                                String status_code = st.getString("code");
                                                if (status_code.equals("200")) {
                                                    viewHolder.peopleliked.setVisibility(View.VISIBLE);
                                                    viewHolder.reaction4.setVisibility(View.VISIBLE);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.hahaaicon, 100, 100));
                                                    viewHolder.reaction4.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.hahaaicon, 100, 100));

                                                    String counts = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(counts);
                                                } else {
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.likegrey, 100, 100));
                                                    String all = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(all);
                                                }

                                            } catch (JSONException e) {
                                                viewHolder.peopleliked.setVisibility(View.GONE);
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
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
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
                    imgwow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                JSONObject st = jsonObject.getJSONObject("status");
                                                String status_code = st.getString("code");
                                                if (status_code.equals("200")) {
                                                    viewHolder.peopleliked.setVisibility(View.VISIBLE);
                                                    viewHolder.peopleliked.setVisibility(View.VISIBLE);
                                                    viewHolder.reaction3.setVisibility(View.VISIBLE);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.wowicon, 100, 100));
                                                    viewHolder.reaction3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.wowicon, 100, 100));

                                                    String counts = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(counts);
                                                } else {
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.likegrey, 100, 100));
                                                    String all = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(all);
                                                }

                                            } catch (JSONException e) {
                                                viewHolder.peopleliked.setVisibility(View.GONE);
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
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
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
                    imgangry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                JSONObject st = jsonObject.getJSONObject("status");
                                                String status_code = st.getString("code");
                                                if (status_code.equals("200")) {
                                                    viewHolder.peopleliked.setVisibility(View.VISIBLE);
                                                    viewHolder.reaction5.setVisibility(View.VISIBLE);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.imga, 100, 100));
                                                    viewHolder.reaction5.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.imga, 100, 100));

                                                    String counts = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(counts);
                                                } else {
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.likegrey, 100, 100));
                                                    String all = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(all);
                                                }

                                            } catch (JSONException e) {
                                                viewHolder.peopleliked.setVisibility(View.GONE);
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
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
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
                    imgsad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                JSONObject st = jsonObject.getJSONObject("status");
                                                String status_code = st.getString("code");
                                                if (status_code.equals("200")) {
                                                    viewHolder.peopleliked.setVisibility(View.VISIBLE);
                                                    viewHolder.reaction0.setVisibility(View.VISIBLE);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.sadicon, 100, 100));
                                                    viewHolder.reaction0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.sadicon, 100, 100));

                                                    String counts = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(counts);
                                                } else {
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                            R.drawable.likegrey, 100, 100));
                                                    String all = jsonObject.getJSONObject("react_count").getString("count");
                                                    viewHolder.totalpeopleliked.setText(all);
                                                }

                                            } catch (JSONException e) {
                                                viewHolder.peopleliked.setVisibility(View.GONE);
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
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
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
                    // PopupWindow needs a background drawable before outside touches reach it. The
                    // interceptor below then dismisses the popup when a touch lands outside.
                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    alertD.setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // ACTION_OUTSIDE is delivered because outside touches are enabled
                            // above. The touch is consumed so it goes no further.
                            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                                alertD.dismiss();
                                return true;

                            }
                            return false;
                        }
                    });
                    // The popup is anchored under the like area that was long-pressed.
                    alertD.showAsDropDown(v);

                    // Returning true consumes the long press, so the tap listener below does not
                    // also fire and send a like.
                    return true;

                }
            });
            // A plain tap sends a like to onecliklikeurl. Code 200 shows the liked state. Code 208
            // with a total other than 0 at bind time, or any other code, shows the grey icon, and
            // every one of these paths sets the total from react_count.count.
            holder.Like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final String postid = (newModelsList.get(position).getPostid());
                    // islike1 is the total reaction count as it was when the row was bound, not
                    // the viewer's own reaction, and later taps do not change it.
                    final String islike1 = (newModelsList.get(position).getAll());

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, onecliklikeurl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status_code = jsonObject.getJSONObject("status").getString("code");
                                        if (status_code.equals("200")) {
                                            viewHolder.peopleliked.setVisibility(View.VISIBLE);
                                            viewHolder.reaction1.setVisibility(View.VISIBLE);
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                    R.drawable.like, 100, 100));
                                            viewHolder.reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                    R.drawable.like, 100, 100));
                                            //count update
                                            String counts = jsonObject.getJSONObject("react_count").getString("count");
                                            viewHolder.totalpeopleliked.setText(counts);
                                        } else if (status_code.equals("208") && !islike1.equals("0")) {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                    R.drawable.likegrey, 100, 100));
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                    R.drawable.likegrey, 100, 100));
                                            //count update
                                            String counts = jsonObject.getJSONObject("react_count").getString("count");
                                            viewHolder.totalpeopleliked.setText(counts);
                                        } else {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                                                    R.drawable.likegrey, 100, 100));
                                            //count update
                                            String counts = jsonObject.getJSONObject("react_count").getString("count");
                                            viewHolder.totalpeopleliked.setText(counts);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A malformed reply hides the summary bar.
                                        viewHolder.peopleliked.setVisibility(View.GONE);
                                    }

                                }
                            },
                            new Response.ErrorListener() {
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
                            params.put("token", tokenn);

                            return params;
                        }
                    };
                    requestQueue.add(stringRequest);

                }
            });
            /*share dialog*/
            holder.imageshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share icon opens a confirmation dialog titled with the poster's name.
                    // Not now closes it; Share closes it and posts postid and token to shareurl.
                    View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.alertshare,null);
                    final AlertDialog alertD = new AlertDialog.Builder(PortFolio.this).create();
                    TextView notnow =(TextView)dialogLayout.findViewById(R.id.notnow);
                    TextView share = (TextView)dialogLayout.findViewById(R.id.share);
                    TextView sharename  =(TextView)dialogLayout.findViewById(R.id.name);
                    sharename.setText("Share "+newModelsList.get(position).getPostedby()+"'s Post");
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
                            final String postid = (newModelsList.get(position).getPostid());
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, shareurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                // The reply's status holds response and share_count.
                                                // share_count is shown in either case, and the toast
                                                // appears only when response is exactly Shared.
                                                JSONObject jObj = jsonObject.getJSONObject("status");
                                                String status_response = jObj.getString("response");
                                                String share_count = jObj.getString("share_count");
                                                boolean shared = status_response.equals("Shared");
                                                try {
                                                    if (shared) {
                                                        Toast.makeText(getContext(), "You shared this post", Toast.LENGTH_LONG).show();
                                                        viewHolder.share.setText(share_count);
                                                    } else {
                                                        viewHolder.share.setText(share_count);
                                                    }
                                                } catch (NumberFormatException er) {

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
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid);
                                    params.put("token", tokenn);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                        }
                    });
                    alertD.setView(dialogLayout);
                    alertD.show();

                }
            });
            // Comment access is decided at bind time from comment_privacy, ifollow, postedby_type
            // and ismypost, each compared as exact text.
            final String comment_privacy = newModelsList.get(position).getComment_privacy();
            final String ifollow = newModelsList.get(position).getIfollow();
            final String postedby_type1 = newModelsList.get(position).getPostedby_type();
            final String ismypost  = newModelsList.get(position).getIsmypost();
            // everyone lets any viewer open the comment screen for this postid.
            if (comment_privacy.equals("everyone")) {
                holder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String postid = (newModelsList.get(position).getPostid());
                        Intent intent = new Intent(PortFolio.this, CommentActivityText.class);
                        intent.putExtra("postid",postid);
                        startActivity(intent);
                    }
                });
            } else if( comment_privacy.equals("following") && ifollow.equals("true") ||
                    comment_privacy.equals("following") && ismypost.equals("TRUE") ) {
                // && binds tighter than ||, so this branch means following together with either
                // ifollow true or an own post marked TRUE.
                holder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String postid = (newModelsList.get(position).getPostid());
                        Intent intent = new Intent(PortFolio.this, CommentActivityText.class);
                        intent.putExtra("postid",postid);
                        startActivity(intent);
                    }
                });
            }else if(postedby_type1.equals("page") || postedby_type1.equals("group") || postedby_type1.equals("event")) {
                // Posts made by a page, group or event allow comments whenever the two rules above
                // did not match, whatever comment_privacy says.
                holder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String postid = (newModelsList.get(position).getPostid());
                        Intent intent = new Intent(PortFolio.this, CommentActivityText.class);
                        intent.putExtra("postid",postid);
                        startActivity(intent);
                    }
                });
            }

            else {
                // Every remaining case gets a permission notice, so a recycled row does not keep a
                // listener that opens comments.
                holder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(PortFolio.this,"You don't have permission to comment",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            /*setting privicy*/
            String mypst = newModelsList.get(position).getIsmypost();
            // Delete and edit are hidden when ismypost is FALSE or false. Any other text shows
            // them and hides report.
            if (mypst.equals("FALSE")) {
                holder.imagedlt.setVisibility(View.GONE);
                holder.imageedit.setVisibility(View.GONE);
            } else if(mypst.equals("false")){
                holder.imagedlt.setVisibility(View.GONE);
                holder.imageedit.setVisibility(View.GONE);
            }
            else {
                holder.imagedlt.setVisibility(View.VISIBLE);
                holder.imageedit.setVisibility(View.VISIBLE);
                holder.imagereport.setVisibility(View.GONE);
            }
            // Report is also hidden when ismypost is TRUE or true.
            if(mypst.equals("TRUE")){
                holder.imagereport.setVisibility(View.GONE);
            }
            else if (mypst.equals("true")){
                holder.imagereport.setVisibility(View.GONE);
            }
            holder.imagereport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Report asks for confirmation and then posts postid and token to reporturl.
                    android.app.AlertDialog.Builder builder
                            = new android.app.AlertDialog.Builder(PortFolio.this);
                    builder.setTitle("Report This Post ?");
                    builder.setPositiveButton(
                            "YES",
                            new DialogInterface
                                    .OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which)
                                {
                                    final String postid = (newModelsList.get(position).getPostid());
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, reporturl,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {

                                                    // The raw reply is shown as a toast first. Then each
                                                    // element of a JSON array reply is shown by its
                                                    // response text.
                                                    Toast.makeText(getContext(), response, Toast.LENGTH_SHORT).show();
                                                    try {
                                                        JSONArray jsonArray = new JSONArray(response);
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                            String status_code = jsonObject.getString("status");
                                                            String response_code = jsonObject.getString("response");
                                                            Toast.makeText(getContext(), response_code, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(getContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                    }
                                                    // The list is reloaded from page zero after any
                                                    // reply, including one that fails to parse.
                                                    postfetching();
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getApplicationContext(), "Report not sent, please try again", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<>();
                                            params.put("postid", postid);
                                            params.put("token", tokenn);
                                            return params;
                                        }
                                    };
                                    requestQueue.add(stringRequest);

                                }
                            });
                    builder.setNegativeButton(
                            "Cancel",
                            new DialogInterface
                                    .OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which)
                                {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                }
            });
            holder.imagedlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete asks for confirmation, shows a Deleting toast, and posts the post
                    // under the id parameter to deleteurl.
                    android.app.AlertDialog.Builder builder
                            = new android.app.AlertDialog.Builder(
                            PortFolio.this);
                    builder.setTitle("Delete Post ?");
                    builder.setPositiveButton(
                            "YES",
                            new DialogInterface
                                    .OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which)
                                {
                                    final String postid = (newModelsList.get(position).getPostid());
                                    Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, deleteurl,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        JSONArray jsonArray = new JSONArray(response);
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                            String status_code = jsonObject.getString("status");
                                                            String response_code = jsonObject.getString("response");
                                                            Toast.makeText(getContext(), response_code, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(getContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                    }
                                                    // The reload rebuilds the list from the server, so
                                                    // the row disappears once the server no longer
                                                    // returns the post.
                                                    postfetching();
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // On a network failure the list is not reloaded, and
                                                    // the row stays as it was.
                                                    Toast.makeText(getContext(), "Unable to delete", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<>();
                                            params.put("id", postid);
                                            params.put("token", tokenn);
                                            return params;
                                        }
                                    };
                                    requestQueue.add(stringRequest);
                                }
                            });
                    builder.setNegativeButton(
                            "Cancel",
                            new DialogInterface
                                    .OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which)
                                {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                }
            });
            /*EDit Text*/
            holder.imageedit.setOnClickListener(new View.OnClickListener() {
                // Edit opens a dialog with an EditText filled with the current title. Saving posts
                // postid, the token, the new text and the post's current privacy to editurl.
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    android.app.AlertDialog.Builder builder
                            = new android.app.AlertDialog.Builder(
                            PortFolio.this);
                    final EditText input = new EditText(PortFolio.this);
                    input.setHint("Edit Your Post");
                    input.setText(newModelsList.get(position).getPostitle());
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    builder.setView(input);

                    builder.setPositiveButton(
                            "Edit and Save",
                            new DialogInterface
                                    .OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which)
                                {
                                    // The text is read once, when Edit and Save is tapped, and the
                                    // same value is sent and then shown.
                                    final String data = input.getEditableText().toString();
                                    final String postid = (newModelsList.get(position).getPostid());
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, editurl,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    // Any successful reply shows the new text in the row
                                                    // without parsing the reply or reloading the list.
                                                    viewHolder.textpost.setVisibility(View.VISIBLE);
                                                    viewHolder.textpost.setText(data);
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<>();
                                            params.put("postid", postid);
                                            params.put("token", tokenn);
                                            params.put("text",data);
                                            // Privacy is read from the model when the body is
                                            // built, so the edit keeps the post's existing
                                            // setting.
                                            params.put("privacy", newModelsList.get(position).getPrivacy());
                                            return params;
                                        }
                                    };
                                    requestQueue.add(stringRequest);
                                }
                            });
                    // Only a positive button is set. The dialog otherwise closes by back or an
                    // outside tap.
                    builder.create().show();
                }
            });
            /*Remove from portfolio*/
            holder.removefolio.setOnClickListener(new View.OnClickListener() {
                // Remove asks for confirmation, posts the postid as id to removefortfolio, and
                // reloads the list after any reply.
                @Override
                public void onClick(View v) {
                    android.app.AlertDialog.Builder builder
                            = new android.app.AlertDialog.Builder(
                            PortFolio.this);
                    builder.setTitle("Remove Your Portfolio ?");
                    builder.setPositiveButton(
                            "YES",
                            new DialogInterface
                                    .OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which)
                                {
                                    final String postid = (newModelsList.get(position).getPostid());
                                    Toast.makeText(getContext(), "Removing...", Toast.LENGTH_LONG).show();
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, removefortfolio,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        JSONArray jsonArray = new JSONArray(response);
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                            String status_code = jsonObject.getString("status");
                                                            String response_code = jsonObject.getString("response");
                                                            Toast.makeText(getContext(), response_code, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        // Parse errors are only logged here, with no toast,
                                                        // before the reload.
                                                        e.printStackTrace();
                                                    }
                                                    postfetching();
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getContext(), "Unable to remove", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<>();
                                            params.put("id", postid);
                                            params.put("token", tokenn);
                                            return params;
                                        }
                                    };
                                    requestQueue.add(stringRequest);
                                }
                            });
                    builder.setNegativeButton(
                            "Cancel",
                            new DialogInterface
                                    .OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which)
                                {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                }
            });
            // The same row view is returned whether it was inflated or recycled, now bound to this
            // position.
            return convertView;
        }
    }
    /**
     * Plain holder of a row's child views, stored as the row's tag so the lookups run once per
     * inflated row rather than on every bind.
     */
    static class MyViewHolder{
        TextView name,comments, time, textgrpname,removefolio,totalpeopleliked,pickaudio;
        TextView sharename, sharetime,textpost,post_id,sharetext,advtext;
        WebView videopost;
        TextView text,textmore;
        TextView share,likeAll;
        SimpleExoPlayerView playerVieww;
        ImageView profileImage, imgfulscrn, grparrow, iconloc, imgwebView;
        ImageView imgpost, shareavatar;
        VideoView videoView;
        SimpleExoPlayerView playerView;
        ImageView imgvideoview,imgvideoplaybtn;
        ImageView buttonPause,buttonStop,imagedlt,imglikeing,imageedit,imagereport,u,videoyicon,verified;
        /**
         * Six small reaction icons. The suffix is a slot, not a type: getView puts sad in slot 0
         * and like, love, wow, haha and angry in slots 1 to 5.
         */
        ImageView reaction0,reaction1,reaction2,reaction3,reaction4,reaction5;
        ImageView imgcmt,imageshare, imgloc,imgicon;
        ImageView advimg;
        ImageView playimgbtn;
        ImageView playbtn;
        FrameLayout lfullscreen;
        /**
         * Containers whose visibility getView sets for each post: the reaction summary bar, the
         * music row and the shared-by block.
         */
        LinearLayout peopleliked,advlayout,music_layout,sharelayout;
        /**
         * Like area that takes both the tap that sends a like and the long press that opens the
         * reaction popup.
         */
        LinearLayout Like_layout;
    }
}
