/*
 * Shows one group's posts in a scrolling list, with a header at the top for writing a new post and
 * attaching a photo, video, audio file or place text. The first page is fetched with the stored
 * token and the group id, the group's total post count is fetched next, and further pages are
 * appended as the user scrolls until the list holds that many posts. Picking media records a local
 * file path in filePath; the Post button then sends the text, that path, the place text and the
 * privacy choice as one multipart request, and reloads the feed on reply. The inner adapter builds
 * each row from a NewModel, choosing which views to show from the fields that are empty, and wires
 * reactions, sharing, comments, edit and delete. Edit, delete and posting all call postfetching
 * again, which resets the shared list, the page counter and the scroll listener.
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
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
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
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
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

public class Group_posts_new extends AppCompatActivity {

    /**
     * The feed list. Its first row is the composer header, so the ListView's total item count is
     * always one more than the number of loaded posts.
     */
    ListView lvtextpost;
    String addprivacy;
    /**
     * Place text typed in the location dialog. imageUpload sends it as the "map" parameter (an
     * empty string when null) and clears it after a reply arrives.
     */
    String postData;
    /**
     * Session token read from the "store" preferences in onCreate. It goes with every request this
     * screen makes and is null when no token was ever saved.
     */
    public String token;
    private SharedPreferences pre;
    RequestQueue requestQueue;
    /**
     * Reassigned by every getView call, so these hold the video and audio views of whichever row
     * was bound most recently, not those of a particular post.
     */
    SimpleExoPlayerView playerView,playerVieww;
    /**
     * The one ExoPlayer instance shared by every row's audio dialog. A new dialog releases the
     * previous instance before creating its own; onPause pauses it, and onStop and onDestroy
     * release it and set it to null.
     */
    SimpleExoPlayer player;
    ImageView imgwrite;
    private Spinner spinner;
    /**
     * Text of the spinner item last selected. imageUpload maps "people i follow" to privacy "1"
     * and anything else, including null, to an empty string.
     */
    public String privacy;
    private SharedPreferences.Editor editor;
    String postid;
    /**
     * Group whose posts are listed, taken from the "id" extra of the starting intent. It is sent
     * as "groupid" when fetching and counting, and as "to" when posting; it stays null if the
     * intent has no extras.
     */
    public String group_id;
    EditText edtpost;
    /**
     * Set just before loadMore is called and cleared when its reply or error arrives. onScroll
     * fires many times while the list sits at its end, so without this flag the same page would be
     * requested repeatedly.
     */
    boolean isLoading = false;
    /**
     * Page index sent to the posts endpoint. postfetching resets it to 0; loadMore adds one before
     * sending and takes it back on a network error, so after pages 1 and 2 succeed and page 3
     * fails it returns to 2 and the next scroll asks for page 3 again.
     */
    int next = 0;
    /**
     * Total post count for the group, filled by Postcountfetching. It starts at 0, so no further
     * page is requested until the count reply arrives, because the list size is never below 0.
     */
    int count;
    int x;
    /**
     * Endpoints used by this screen. Every call is a form-encoded POST carrying the token, plus
     * the post id, group id or page as each method needs.
     */
    String onecliklikeurl = "https://m.app.example/api/v1.0/rest/react";
    String postcounturl = "https://m.app.example/api/v1.0/rest/grouppostscount";
    String posturl = "https://m.app.example/api/v1.0/rest/getmygroupposts";
    String editurl = "https://m.app.example/api/v1.0/rest/editpost";
    String deleteurl = "https://m.app.example/api/v1.0/rest/postdelete";
    String likeurl = "https://m.app.example/api/v1.0/rest/liking";
    String shareurl = "https://m.app.example/api/v1.0/rest/shares";
    Context mActivity;
    NewAdapter adapterposts;
    /**
     * Posts shown by the adapter. postfetching replaces it with a new empty list and hands that
     * same list to a new adapter, so rows appended by loadMore appear once notifyDataSetChanged
     * runs.
     */
    List<NewModel> NewModelList;
    TextView uploadpath;
    String pageid,isadmin,ismem;
    public String getPostid;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageLoader imageLoader;
    MediaPlayer mediaplayer = new MediaPlayer();
    MediaPlayer mediaplayer2 = new MediaPlayer();
    MediaPlayer mediaplayer1 = new MediaPlayer();
    ImageView buttonChoose, buttonChooseaudio, buttonChoosevideo, buttonChooselocation, buttonChoosewtwatching, buttonChoosewtlistening;
    private Button btnUpload;
    ImageView img_cover, img_profile;
    Uri imageUri;
    private TextView Posts;
    private TextView tvgroup, txtname, txtabout, txtcategory, txtprivacy, txtmembers, txtadmin, txtfollowed, posts, pageuserposts, pageuserpostsunder, postsunder, txtimagepost, txtlike, txtpost;

    /**
     * Folder under the external storage root where saveImage writes JPEG copies.
     */
    private final static String IMAGE_DIRECTORY = "/norraTo/image";
    private Bitmap bitmap;
    private int lengthOfAudio;
    public static final String URL_REGEX = "^((https?|ftp)://)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$"; //URL regex pattern for checking URL in edittext
    public static final String URL_REGEXW = "^((www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$"; //URL regex pattern for checking without URL in edittext
    /**
     * Multipart endpoint that imageUpload posts new posts to.
     */
    public static String BASE_URL = "https://m.app.example/api/v1.0/rest/postdata";
    /**
     * Request codes for startActivityForResult. onActivityResult tests GALLERY first, so any
     * result carrying code 1 is handled in that branch.
     */
    private int GALLERY = 1, CAMERA = 2,GALLERY_VIDEO=3;
    private int SELECT_AUDIO = 4;
    private int REQUEST_VIDEO_CAPTURE = 1;
    private int RECORD_REOUEST=1;
    /**
     * Camera capture is started with REQUEST_VIDEO_CAPTURE and sound recording with
     * RECORD_REOUEST, and both hold the value 1.
     */
    Runnable run, run1, run2;
    SeekBar seek_bar;
    private TextView loading;
    Handler han = new Handler();
    /**
     * filePath is the local path of the media to attach; onActivityResult sets it, imageUpload
     * reads it, and a successful reply sets it back to null so the next post is text only.
     */
    String location,filePath, lon;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the composer header, reads the token and group id, wires the attach buttons, and
        // starts the first fetch; the toolbar and header views must exist before postfetching
        // runs, since its reply touches the swipe layout and the list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grppostsnew);
        // The layout has its own toolbar with back and search buttons, so the support action bar
        // is hidden rather than shown twice.
        getSupportActionBar().hide();

        /********toolbar************/
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        final ImageView b1 = findViewById(R.id.backbutton);
        ImageView b2 = findViewById(R.id.searchbutton);
        b2.setImageResource(R.drawable.searchh);
        b1.setImageResource(R.drawable.arrow_back_white);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(Group_posts_new.this,Searchh.class);
                startActivity(i);
            }
        });

        // The back arrow runs the activity's normal back handling and then finish, the same pair
        // of steps as onBackPressed.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Group_posts_new.super.onBackPressed();
                finish();
            }
        });


        // An empty adapter is installed first so the header row is shown at once; postfetching
        // swaps in a NewAdapter once the first page has been parsed.
        lvtextpost = (ListView) findViewById(R.id.postlists);
        String[] array = {};
        List<String> list = new ArrayList<String>(Arrays.asList(array));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
        lvtextpost.setAdapter(adapter);
        LayoutInflater inflater = getLayoutInflater();
        // The composer lives in a list header rather than a fixed layout, so it scrolls away with
        // the posts. It is inflated with no parent, and its views are found through the header
        // itself, not through the activity.
        View header = inflater.inflate(R.layout.tab1header, null);
        lvtextpost.addHeaderView(header);
        uploadpath = (TextView) header.findViewById(R.id.uploadpath);
        imgwrite = (ImageView) header.findViewById(R.id.imageView);

        buttonChoose = (ImageView) header.findViewById(R.id.postingicon1);
        buttonChoosevideo = (ImageView) header.findViewById(R.id.postingicon4);
        buttonChooseaudio = (ImageView) header.findViewById(R.id.postingicon6);
        buttonChooselocation = (ImageView) header.findViewById(R.id.postingicon2);
        buttonChoosewtlistening = (ImageView) header.findViewById(R.id.postingicon7);
        buttonChoosewtwatching = (ImageView) header.findViewById(R.id.postingicon5);

        // Every header icon is set from ImageNicer.decodeSampledBitmapFromResource, passing 100 by
        // 100 as the requested size.
        imgwrite.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.pencil, 100,
                100));
        buttonChoose.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.cameraa, 100,
                100));
        buttonChooselocation.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.locationn, 100,
                100));
        buttonChoosevideo.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.videoo, 100,
                100));
        buttonChooseaudio.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.audioo, 100,
                100));
        buttonChoosewtlistening.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.musicc, 100,
                100));

        buttonChoosewtwatching.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                getApplicationContext().getResources(), R.drawable.moviee, 100,
                100));

        // The swipe layout doubles as the loading indicator; postfetching turns it on and each
        // reply or error turns it off.
        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        edtpost = (EditText) header.findViewById(R.id.header_cover_image);
        btnUpload = (Button) header.findViewById(R.id.postbtn);
        spinner = (Spinner) header.findViewById(R.id.tvprivacy);
        // Only two privacy choices exist. A Spinner also reports its initial selection after
        // layout, so privacy normally holds "public" before the user changes it.
        String []items=new String[]{"public","people i follow"};
        ArrayAdapter<String>adapters=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,items);
        spinner.setAdapter(adapters);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                privacy=(String) adapterView.getItemAtPosition(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Reads the saved token. If reading throws, SignIn is started, but this activity is not
        // finished and setup continues with the token still null.
        try{
            pre=this.getApplicationContext().getSharedPreferences("store",MODE_PRIVATE);
            token=pre.getString("token",null);
        }
        catch (Exception e){
            Intent i=new Intent(this,SignIn.class);
            startActivity(i);
        }
        // The group id arrives under the key "id"; without extras group_id stays null and is sent
        // as such.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            group_id= (String) extras.get("id");

        }



        // Photo button: opens a choice between gallery and camera; the chosen image's path lands
        // in filePath through onActivityResult.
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

        // Location button: asks for place text and keeps it in postData for the next upload.
        buttonChooselocation.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                getLocation();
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


        // Reads filePath at the moment of the click, so the media picked last (or none) is
        // attached to this post.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageUpload(filePath);
            }
        });

        // First page of posts is requested as soon as the screen is built.
        postfetching();

    }


    @Override
    public void onStop() {
        // Releasing the player in onStop frees the decoder while the screen is hidden; setting it
        // to null lets the next audio dialog build a fresh instance, and makes onPause and
        // onDestroy skip it.
        super.onStop();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        // Only pauses; the player keeps its position, and onStop is what releases it.
        super.onPause();
        if (player != null) {
            pausePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void pausePlayer() {
        // setPlayWhenReady(false) pauses playback without dropping the loaded media.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    private void initView() {
    }

    /**
     * Reloads the feed from page 0. It resets the page counter and the list, shows the refresh
     * spinner, and posts token, group id and page "0"; the reply installs the scroll listener,
     * fetches the count, and builds a new adapter. Edit, delete, posting and pull-to-refresh all
     * come back here.
     */
    public void postfetching() {
        // The shared request queue is fetched here because the adapter's click handlers, loadMore
        // and Postcountfetching all send through this field.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        next = 0;
        mSwipeRefreshLayout.setRefreshing(true);
        // The list is replaced before the request goes out; the adapter built in the reply takes
        // this new list, so rows from an earlier fetch are not mixed in.
        NewModelList = new ArrayList<NewModel>();
        StringRequest jupdate = new StringRequest(Request.Method.POST, posturl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // On each reply the spinner stops, the total is re-fetched, and a new
                        // scroll listener replaces the old one, all before the body is parsed.
                        if (response != null) {
                            mSwipeRefreshLayout.setRefreshing(false);


                            Postcountfetching();
                            lvtextpost.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int i) {
                                }

                                @Override
                                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                    // Fires when the last visible row is the last item. With 10
                                    // posts plus the header, total is 11; with first visible 5 and
                                    // 6 visible, 5 + 6 = 11 reaches 11 and a page load is
                                    // considered.
                                    if (((firstVisibleItem + visibleItemCount) >= totalItemCount) && !isLoading) {

                                        // Loads only while fewer posts are held than the server
                                        // count: with count 25 and 20 loaded, page next+1 is
                                        // requested; at 25 loaded, scrolling stops loading.
                                        if (NewModelList.size() < count) {
                                            isLoading = true;

                                            loadMore();

                                        }
                                    }

                                }
                            });
                        }

                        try {

                            // Each post must carry every key read below, since getString and
                            // getJSONObject throw JSONException on a missing key; one bad post
                            // aborts the loop, the new adapter is not set, and the list keeps
                            // showing the previous adapter.
                            JSONObject obj = new JSONObject(response);
                            JSONArray jsonArray = obj.getJSONArray("post");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                NewModel newModel = new NewModel();

                                newModel.setPosted(jsonObject.getString("timestamp"));
                                newModel.setPostitle(jsonObject.getString("postitle"));
                                newModel.setActivitytext(jsonObject.getString("activity_text"));
                                newModel.setGooglemap(jsonObject.getString("googlemap"));
                                newModel.setMedia(jsonObject.getString("image"));
                                newModel.setMusic(jsonObject.getString("music"));
                                newModel.setVideo(jsonObject.getString("video"));
                                newModel.setVideothumb(jsonObject.getString("video_thumb"));
                                newModel.setPrivacy(jsonObject.getString("privacy"));
                                newModel.setPostid(jsonObject.getString("post_id"));
                                newModel.setPostedby(jsonObject.getString("postedby_name"));
                                newModel.setAvatar(jsonObject.getString("postedby_avatar"));
                                newModel.setShared(jsonObject.getString("shared"));
                                newModel.setYoutube_id(jsonObject.getString("youtube_id"));
                                newModel.setComments(jsonObject.getString("comments"));
                                newModel.setShares(jsonObject.getString("shares"));
                                newModel.setIsmypost(jsonObject.getString("ismypost"));
                                newModel.setIslike(jsonObject.getString("myreaction"));
                                // Reaction totals arrive in a nested object; only its "all" value
                                // is kept, and the row shows it as the like count.
                                JSONObject reactions = jsonObject.getJSONObject("reactions");
                                newModel.setAll(reactions.getString("all"));


                                NewModelList.add(newModel);

                            }


                            // Built with the application context, so the rows inflate and decode
                            // icons with it, while their dialogs and started screens go through
                            // the enclosing activity.
                            adapterposts = new NewAdapter(getApplication(), R.layout.eachprofileposts, NewModelList);
                            lvtextpost.setAdapter(adapterposts);
                            // Pull-to-refresh is only enabled after a first page parses, and each
                            // refresh runs this whole method again.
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
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the spinner stops and the old list, if any, stays on screen.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getApplicationContext(), "Unable to load posts", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                // The first page is always page "0", whatever next held before.
                params.put("token", token);
                params.put("groupid",group_id);
                params.put("next", "0");
                return params;
            }

        };
        requestQueue.add(jupdate);

    }
    /**
     * Fetches the group's total post count into count, which the scroll listener compares with the
     * list size. A failed or malformed reply leaves count at its previous value.
     */
    private void Postcountfetching(){

        StringRequest jupdate = new StringRequest(Request.Method.POST, postcounturl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            count = obj.getInt("count");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("groupid", group_id);
                return params;
            }

        };
        requestQueue.add(jupdate);

    }

    /**
     * Appends the next page to the current list. It is only called from the scroll listener after
     * isLoading is set, and it must clear isLoading in every outcome so later scrolling can load
     * again.
     */
    public void loadMore() {
        // Incremented before the request so getParams, which runs when Volley sends it, reads the
        // new page number; after the first load next is 0, so this asks for page 1.
        next += 1;
        StringRequest jupdate = new StringRequest(Request.Method.POST, posturl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            // Stops the spinner in case a pull-to-refresh was showing it while
                            // this page loaded.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray jsonArray = obj.getJSONArray("post");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                NewModel newModel = new NewModel();
                                newModel.setPosted(jsonObject.getString("timestamp"));
                                newModel.setPostitle(jsonObject.getString("postitle"));
                                newModel.setActivitytext(jsonObject.getString("activity_text"));
                                newModel.setGooglemap(jsonObject.getString("googlemap"));
                                newModel.setMedia(jsonObject.getString("image"));
                                newModel.setMusic(jsonObject.getString("music"));
                                newModel.setVideo(jsonObject.getString("video"));
                                newModel.setVideothumb(jsonObject.getString("video_thumb"));
                                newModel.setPrivacy(jsonObject.getString("privacy"));
                                newModel.setPostid(jsonObject.getString("post_id"));
                                newModel.setPostedby(jsonObject.getString("postedby_name"));
                                newModel.setAvatar(jsonObject.getString("postedby_avatar"));

                                newModel.setShared(jsonObject.getString("shared"));
                                newModel.setYoutube_id(jsonObject.getString("youtube_id"));
                                newModel.setComments(jsonObject.getString("comments"));
                                newModel.setShares(jsonObject.getString("shares"));
                                newModel.setIsmypost(jsonObject.getString("ismypost"));
                                newModel.setIslike(jsonObject.getString("myreaction"));
                                JSONObject reactions = jsonObject.getJSONObject("reactions");
                                newModel.setAll(reactions.getString("all"));

                                // Appends to the same list the adapter holds, so
                                // notifyDataSetChanged is enough to show the new rows without a
                                // new adapter.
                                NewModelList.add(newModel);

                            }

                            adapterposts.notifyDataSetChanged();
                            isLoading = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed page also clears the flag, so the next scroll to the end
                            // can send another request.
                            isLoading = false;
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoes the increment so the failed page is asked for again on the next scroll.
                next -= 1;
                isLoading = false;
                Toast.makeText(getApplicationContext(), "Unable to load more posts", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("token", token);
                params.put("next", String.valueOf(next));
                params.put("groupid", group_id);
                return params;
            }

        };
        requestQueue.add(jupdate);

    }

    @Override
    public void onBackPressed() {
        // Runs the normal back handling and then finishes this screen explicitly.
        super.onBackPressed();
        finish();
    }


    @Override
    public void onDestroy() {
        // Frees the shared ExoPlayer and the three MediaPlayer fields; each finally block sets its
        // field to null whether or not stop and release complete.
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
        /*********Remove AudioPlayer Resource**********/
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


    //Method For image Path
    public String getPath(Uri uri) {
        // Resolves a MediaStore content URI to a file path by reading its DATA column. The same
        // column name serves image, audio and video rows, so every picker result goes through
        // here. It returns null when the query gives no cursor, the provider has no such column,
        // or the cursor is empty; imageUpload then sends no file path. The query runs on the
        // calling thread.
        String[] projection = {MediaStore.Images.Media.DATA};

        CursorLoader loader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String result = null;
        // moveToFirst is needed before reading, and a -1 column index means the provider does not
        // expose a path.
        if (column_index != -1 && cursor.moveToFirst()) {
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void whatAreYouListening() {

        // Shows a dialog whose only view is a plain EditText with a hint, built with the
        // application context.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText input = new EditText(getApplicationContext());
        input.setHint("What are you listening");
        input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(input);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int idd) {

            }
        });
        alert.create().show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void whatAreYouWatching() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText input = new EditText(getApplicationContext());
        input.setHint("What are you Watching");
        input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(input);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int idd) {

            }
        });
        alert.create().show();
    }

    private void videoBrowse() {
        // Lets the user pick any video through a chooser; the result comes back with code
        // GALLERY_VIDEO (3) and onActivityResult turns its URI into filePath.
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), GALLERY_VIDEO);

    }

    public void chooseVideoFromGallary() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), GALLERY_VIDEO);
    }


    /**
     * resolveActivity is checked first because startActivityForResult throws when no installed app
     * handles video capture.
     */
    private void takeVideoFromCamera() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void getLocation() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final EditText input = new EditText(getApplicationContext());
        input.setHint("Where are you ?");
        input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(input);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int idd) {
                postData = input.getEditableText().toString();
            }
        });
        alert.create().show();
    }

    /**
     * Picks an audio file through a chooser; the reply arrives with SELECT_AUDIO (4) and becomes
     * filePath via getPath.
     */
    private void audioBrowse() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, "Select Audio "), SELECT_AUDIO);
    }

    public void chooseAudiofromfiles() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Audio "), SELECT_AUDIO);
    }

    private void recordAudio() {
        Intent i= new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION );
        startActivityForResult(i, RECORD_REOUEST);
    }

    /**
     * Offers two sources for a photo; gallery goes to choosePhotoFromGallary, camera to
     * takePhotoFromCamera, whose IOException is only printed.
     */
    private void imageBrowse(){
        android.support.v7.app.AlertDialog.Builder builder = new
                android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Select Action");
        String [] options = {"Select from gallery","Capture from camera"};
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch(which){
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

    /**
     * From KitKat on, ACTION_PICK is used with multiple selection allowed, but onActivityResult
     * reads only getData, so only the single URI it returns is used. EXTRA_LOCAL_ONLY limits the
     * picker to content already on the device.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            galleryIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        galleryIntent.putExtra(Intent.EXTRA_LOCAL_ONLY,true);
        galleryIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        galleryIntent.setType("image/*");

        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), GALLERY);
    }


    /**
     * Creates an empty, uniquely named JPEG file in the public Pictures folder for the camera to
     * write into. The prefix is "JPEG_" plus the time as yyyyMMdd_HHmmss and an underscore;
     * createTempFile adds random digits and ".jpg", so two shots in the same second still get
     * different names.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        return image;
    }

    private void takePhotoFromCamera() throws IOException {

        // From Android 6 the camera and storage permissions must be granted at run time; if either
        // is missing they are requested with code CAMERA and the method returns, and
        // onRequestPermissionsResult calls it again once both are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    !=PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    !=PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},CAMERA);
                return;
            }
        }

        // From Android 7 a file URI handed to another app throws FileUriExposedException, so the
        // capture target is wrapped in a FileProvider content URI; older versions pass a plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
// Create the File where the photo should go

                    File photoFile = createImageFile();
// Continue only if the File was successfully created

                    imageUri = FileProvider.getUriForFile(getApplicationContext(),
                            "com.norrato.microclouds.mycasting.fileprovider",
                            photoFile);
                    // Every app able to handle the capture intent is granted read and write access
                    // to the URI, so whichever camera the user picks can write the photo.
                    List<ResolveInfo> resInfoList = getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getApplicationContext().grantUriPermission(packageName,
                                imageUri,Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // EXTRA_OUTPUT makes the camera write the full-size image into imageUri;
                    // onActivityResult reads it back from there.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, CAMERA);
                }
            } catch (IOException ex) {
                Log.e("TakePicture", ex.getMessage());
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 1 = image file
            imageUri = getOutputMediaFileUri(1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CAMERA);
        }
    }

    private static Uri getOutputMediaFileUri(int type){
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Returns a new file in the Pictures folder under the external storage root, creating that
     * folder if needed. Only type 1 gives a file, named "IMG_" plus the time as yyyyMMdd_HHmmss
     * and ".jpg"; any other type, or a folder that cannot be created, gives null.
     */
    private static File getOutputMediaFile(int type){

// To be safe, you should check that the SDCard is mounted
// using Environment.getExternalStorageState() before doing this.


        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),Environment.DIRECTORY_PICTURES);
// Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()){
            if (!mediaStorageDir.mkdirs()){
                Log.e("Item Attachment", "Failed to create directory MyCameraVideo.");
                return null;
            }
        }
// Create a media file name
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Turns each picker or camera result into filePath. A cancelled result returns at once, so
        // the later branches only see completed activities; the branches are tested in order and
        // the first match wins.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == this.RESULT_CANCELED) {
            return;
        }

        // Gallery result: the bitmap is decoded into the bitmap field and the URI's path becomes
        // the upload path.
        if (requestCode == GALLERY && resultCode == this.RESULT_OK && data != null && data.getData() != null) {
            Uri contentURI = data.getData();
            bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(String.valueOf(contentURI)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            filePath = getPath(contentURI);
        } else if (requestCode == CAMERA) {
            try{
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                filePath = getPath(getImageUri(getApplicationContext(), bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == SELECT_AUDIO && resultCode == this.RESULT_OK && data != null && data.getData() != null) {
            Uri fileUri = data.getData();
            filePath = getPath(fileUri);
        } else if (requestCode == GALLERY_VIDEO && resultCode == this.RESULT_OK && data != null && data.getData() != null) {
            Uri videoUri = data.getData();
            filePath = getPath(videoUri);
        } else if (requestCode == RECORD_REOUEST && resultCode == this.RESULT_OK && data != null && data.getData() != null) {
            Uri audioUri = data.getData();
            filePath = getPath(audioUri);
        } else {
            // Any result not matched above, such as a picker that returned no data, only shows a
            // short "error" toast and leaves filePath unchanged.
            Toast.makeText(this,"error",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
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
     * Adds the bitmap to the device's media library through insertImage with the title "Title",
     * and returns the content URI of that new entry. Each call adds another gallery entry.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Writes the bitmap as a JPEG at quality 90 into IMAGE_DIRECTORY, naming it by the current
     * time in milliseconds, and asks the media scanner to index it. It returns the file's absolute
     * path, or an empty string if writing fails.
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
            // A millisecond timestamp makes a repeated name unlikely; createNewFile then creates
            // the file before the stream writes to it.
            File f = new File(wallpaperDirectory, Calendar.getInstance().getTimeInMillis() + ".jpg");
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

    //image upload
    private void imageUpload(final String mediaPath) {
        // Privacy sent to the server: "1" only when the spinner shows "people i follow"; "public"
        // or a null choice both send an empty string.
        String priv = "";
        String map = "";

        if ("people i follow".equals(privacy)) {
            priv = "1";
        } else {
            priv = "";
        }

        if (postData == null) {
            map = "";

        } else {
            map = postData;
        }


        // The progress dialog blocks the back key but can be dismissed by touching outside it; the
        // request keeps running either way.
        final ProgressDialog loading = ProgressDialog.show(this, "Posting...", "Please wait...", false, false);
        loading.setCanceledOnTouchOutside(true);

        SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, BASE_URL,
                new Response.Listener<String>() {
                    // On any reply the composer text, filePath and postData are cleared before
                    // parsing, so even a malformed reply resets the form. A well-formed reply
                    // reloads the feed and shows the server's "response" message.
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        edtpost.setText("");
                        filePath = null;
                        postData = null;

                        try {
                            JSONObject jObj = new JSONObject(response);
                            final String posttext = jObj.getString("response");
                            postfetching();
                            Toast.makeText(getApplicationContext(), posttext, Toast.LENGTH_LONG).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the dialog closes; the text, media path and place text
                // are kept so the user can press Post again.
                loading.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        String input = edtpost.getText().toString();
        Pattern pURL = Pattern.compile(URL_REGEX);
        Pattern pURWL = Pattern.compile(URL_REGEXW);
        Matcher mURL = pURL.matcher(input);
        Matcher mURWL = pURWL.matcher(input);

        if (mURWL.find() && mURWL.group(1) != null) {
            smr.addStringParam("text", "https://" + edtpost.getText().toString());

        } else if (mURL.find()) {
            smr.addStringParam("text", edtpost.getText().toString());

        } else {

            smr.addStringParam("text", edtpost.getText().toString());
        }

        // A text-only post passes a null media path; otherwise the file at mediaPath is attached
        // as "media".
        if (mediaPath == null) {
            smr.addFile("media", null);

        } else {

            smr.addFile("media", mediaPath);


        }

        // Token, target group ("to"), place text and privacy are always sent, even when empty.
        smr.addStringParam("token", token);
        smr.addStringParam("to", group_id);
        smr.addStringParam("map", map);
        smr.addStringParam("privacy", priv);
        // Sent through the application-wide queue helper rather than the requestQueue field.
        MyApplication.getInstance().addToRequestQueue(smr);
    }


    /**
     * Builds one feed row per NewModel. It is a non-static inner class, so its click handlers use
     * the activity's token, request queue, endpoints, shared player, startActivity and
     * postfetching directly.
     */
    public class NewAdapter extends ArrayAdapter {


        // Posts shown in the list
        private List<NewModel> newModelsList;
        private final LayoutInflater inflater;
        /**
         * Row layout id, inflated for every row that has no recycled view.
         */
        private int restId;

        //simple constructor
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List newModelsList) {

            // Passing the list to the superclass makes the row count follow its size.
            super(context, resource, newModelsList);
            this.newModelsList = newModelsList;
            this.restId = resource;
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            View rowView;
            // A recycled row is reused as is; every view a branch shows must therefore be reset at
            // the top, or it stays visible for the next post.
            if (convertView == null) {
                rowView = inflater.inflate(restId, null);
            } else {
                rowView = convertView;
            }
            ImageView imgdelete, imgedit, play_video, imgview22, profile_image, fullscreen;
            TextView tv_time, textViewpost, tvgrpnname, tvname, tvtext, tvreadmore;
            ImageView postimage, imglikeing;
            WebView youtubevideo;

            TextView tvlike, tvcmnt, tvshare, tvpickaudio;
            ImageView imgcmt, imgshare;

            tvpickaudio = (TextView) rowView.findViewById(R.id.pickaudio);
            fullscreen = (ImageView) rowView.findViewById(R.id.fulscreen);
            playerView = (SimpleExoPlayerView) rowView.findViewById(R.id.video_view);
            playerVieww = (SimpleExoPlayerView) rowView.findViewById(R.id.audio_view);
            imgdelete = (ImageView) rowView.findViewById(R.id.imgdelete);
            imgedit = (ImageView) rowView.findViewById(R.id.imageedit);
            imgview22 = (ImageView) rowView.findViewById(R.id.imageView22);
            profile_image = (ImageView) rowView.findViewById(R.id.profile_image);
            tvgrpnname = (TextView) rowView.findViewById(R.id.tvgrpnname);
            tvname = (TextView) rowView.findViewById(R.id.tvname);
            tvtext = (TextView) rowView.findViewById(R.id.tvtext);
            tvreadmore = (TextView) rowView.findViewById(R.id.tvreadmore);
            textViewpost = (TextView) rowView.findViewById(R.id.textViewpost);
            tv_time = (TextView) rowView.findViewById(R.id.tvtime);
            tvlike = (TextView) rowView.findViewById(R.id.tvlike);
            tvcmnt = (TextView) rowView.findViewById(R.id.tvcmnt);
            tvshare = (TextView) rowView.findViewById(R.id.tvshare);
            imgcmt = (ImageView) rowView.findViewById(R.id.imageViewcmt);
            imgshare = (ImageView) rowView.findViewById(R.id.imageViewshare);
            postimage = (ImageView) rowView.findViewById(R.id.imageViewpost);
            youtubevideo = (WebView) rowView.findViewById(R.id.Videopost);
            imglikeing = (ImageView) rowView.findViewById(R.id.imageViewlike);
            play_video = (ImageView) rowView.findViewById(R.id.video_viewplay);
            final LinearLayout musiclays=(LinearLayout)rowView.findViewById(R.id.layout_music);
            RelativeLayout r33=(RelativeLayout)rowView.findViewById(R.id.R33);
            // Group name and arrow are hidden for every row on this screen.
            tvgrpnname.setVisibility(View.GONE);
            imgview22.setVisibility(View.GONE);

            play_video.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                    getContext().getResources(), R.drawable.playicon, 100, 100));

            fullscreen.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                    .getResources(), R.drawable.vflllscn, 100, 100));

            imgdelete.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                    .getResources(), R.drawable.deletee, 100, 100));
            imgedit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                    .getResources(), R.drawable.penciledit, 100, 100));
            imgcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                    .getResources(), R.drawable.comment, 100, 100));
            imgview22.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                    .getResources(), R.drawable.doublearrow, 100, 100));
            play_video.setVisibility(View.GONE);


            // A shared value of exactly "1" shows the colored share icon; any other value shows
            // the plain one.
            if (newModelsList.get(position).getShared().equals("1")) {

                imgshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.blueshare, 100, 100));
                tvshare.setText(newModelsList.get(position).getShares());


            } else {
                imgshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.share, 100, 100));

            }
            playerView.setVisibility(View.GONE);



            // Like, comment and share counts are shown as the server sent them, without parsing.
            tvlike.setText(newModelsList.get(position).getAll());
            tvcmnt.setText(newModelsList.get(position).getComments());
            tvshare.setText(newModelsList.get(position).getShares());

            musiclays.setVisibility(View.VISIBLE);



            // The avatar is a path relative to the server base. An avatar of "null", "NULL" or an
            // empty string gives just the base address plus that text, which the checks below
            // catch and replace with the placeholder picture.
            String proimg = "http://m.app.example/" + newModelsList.get(position).getAvatar();
            if (proimg.equals("http://m.app.example/null")) {

                profile_image.setImageResource(R.drawable.dummyprofilepic);
            } else if (proimg.equals("http://m.app.example/NULL")) {

                profile_image.setImageResource(R.drawable.dummyprofilepic);
            } else if (proimg.equals("http://m.app.example/")) {

                profile_image.setImageResource(R.drawable.dummyprofilepic);
            } else {
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(proimg, profile_image);
            }

            tvname.setText(newModelsList.get(position).getPostedby());
            tv_time.setText(newModelsList.get(position).getPosted());
            tvtext.setVisibility(View.GONE);
            postimage.setVisibility(View.GONE);
            youtubevideo.setVisibility(View.GONE);

            tvreadmore.setVisibility(View.GONE);
            textViewpost.setVisibility(View.GONE);
            fullscreen.setVisibility(View.GONE);


            String music = "http://m.app.example/" + newModelsList.get(position).getMusic();
            String image = newModelsList.get(position).getMedia();
            String youtubeid = newModelsList.get(position).getYoutube_id();
            String text = newModelsList.get(position).getPostitle();

            String location = newModelsList.get(position).getGooglemap();
            String status = newModelsList.get(position).getActivitytext();
            String videoo = newModelsList.get(position).getVideo();

            // Field lengths feed the branch chain below; a length of 0 means the post has no such
            // content.
            int strlen = text.length();
            int imageLength = image.length();
            int youtubeIdLength = youtubeid.length();
            int locationlen = location.length();
            int statuslen = status.length();
            int videolen = videoo.length();


            // Profile image preview
            profile_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the avatar full screen, passing the relative path as stored, without
                    // the server base.
                    Intent intent = new Intent(getContext(), ImageFullScreenpost.class);
                    intent.putExtra("post", newModelsList.get(position).getAvatar());
                    startActivity(intent);

                }
            });




            // Post image preview
            postimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ImageFullScreenView.class);
                    intent.putExtra("propic", newModelsList.get(position).getMedia());
                    startActivity(intent);
                }
            });

            // The spinner starts hidden and is shown only while an audio dialog opened from this
            // row is buffering.
            final ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);

            //set your progressbar color
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), PorterDuff.Mode.SRC_ATOP);

            // All seven content fields are empty: the row shows a blank line of text and hides the
            // audio strip.
            if (location.equals("") && videoo.equals("") && text.equals("") && image.equals("")
                    && youtubeid.equals("") && status.equals("") && newModelsList.get(position).getMusic().equals("")) {


                textViewpost.setText(" ");
                musiclays.setVisibility(View.GONE);





            } else if (youtubeIdLength != 0 && strlen == 0 && statuslen == 0 && newModelsList.get(position).getMusic().equals("")) {

                musiclays.setVisibility(View.GONE);
                youtubevideo.setVisibility(View.VISIBLE);
                postimage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                play_video.setVisibility(View.VISIBLE);
                final String videourl = newModelsList.get(position).getYoutube_id();

                // Thumbnail address is built from the YouTube id alone; the empty-id comparison
                // below catches an id that would leave the path with a double slash.
                String img_url = "https://img.youtube.com/vi/" + videourl + "/0.jpg"; // thumbnail image
                if (img_url.equals("https://img.youtube.com/vi//0.jpg")) {

                } else {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(img_url, postimage);
                }
                textViewpost.setText(newModelsList.get(position).getPostitle());

                play_video.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.youtubeicon, 100, 100));

                postimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videourl);
                        startActivity(intent);

                    }
                });

            } else if (strlen != 0 && youtubeIdLength!=0 && newModelsList.get(position).getMusic().equals("")) {
                fullscreen.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);
                musiclays.setVisibility(View.GONE);

                youtubevideo.setVisibility(View.VISIBLE);
                final String videourl= newModelsList.get(position).getYoutube_id();
                tvtext.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvtext, Linkify.ALL);
                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

                postimage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                play_video.setVisibility(View.VISIBLE);
                String img_url = "https://img.youtube.com/vi/" + videourl + "/0.jpg"; // thumbnail image
                if (img_url.equals("https://img.youtube.com/vi//0.jpg")) {

                } else {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(img_url, postimage);
                }

                textViewpost.setText(newModelsList.get(position).getPostitle());

                play_video.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.youtubeicon, 100, 100));
                postimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent = new Intent(getContext(), VideoFlip.class);
                        intent.putExtra("videourl", videourl);
                        startActivity(intent);

                    }
                });



            } else if (strlen != 0 && videolen != 0 &&newModelsList.get(position).getMusic().equals("")) {
                playerView.setVisibility(View.VISIBLE);
                textViewpost.setVisibility(View.VISIBLE);
                musiclays.setVisibility(View.GONE);
                textViewpost.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(textViewpost, Linkify.ALL);
                textViewpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                play_video.setVisibility(View.VISIBLE);
                postimage.setVisibility(View.VISIBLE);

                final String LINK = "http://m.app.example/" + newModelsList.get(position).getVideo();
                String thumbnail = "http://m.app.example/" + newModelsList.get(position).getVideothumb();
                // A thumbnail field of exactly "NULL" means none was made, so a placeholder
                // drawable is shown instead of requesting it.
                if (newModelsList.get(position).getVideothumb().equals("NULL")) {
                    postimage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                            .getResources(), R.drawable.imgbackgroundlarge, 100, 100));
                } else {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(thumbnail, postimage);
                }

                postimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent = new Intent(getContext(), VideoViewplay.class);
                        intent.putExtra("LINK", LINK);
                        startActivity(intent);

                    }
                });

            } else if (strlen == 0 && videolen != 0 && newModelsList.get(position).getMusic().equals("")) {

                playerView.setVisibility(View.VISIBLE);
                musiclays.setVisibility(View.GONE);
                play_video.setVisibility(View.VISIBLE);
                postimage.setVisibility(View.VISIBLE);

                final String LINK = "http://m.app.example/" + newModelsList.get(position).getVideo();
                String thumbnail = "http://m.app.example/" + newModelsList.get(position).getVideothumb();
                if (newModelsList.get(position).getVideothumb().equals("NULL")) {
                    postimage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                            .getResources(), R.drawable.imgbackgroundlarge, 100, 100));
                } else {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(thumbnail, postimage);
                }

                postimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getContext(), VideoViewplay.class);
                        intent.putExtra("LINK", LINK);
                        startActivity(intent);

                    }
                });

            } else if (locationlen != 0 && imageLength != 0 && strlen == 0&&newModelsList.get(position).getMusic().equals("")) {

                textViewpost.setVisibility(View.GONE);
                tvtext.setVisibility(View.VISIBLE);
                musiclays.setVisibility(View.GONE);


                tvtext.setText(newModelsList.get(position).getGooglemap());


                postimage.setVisibility(View.VISIBLE);
                String url = "http://m.app.example/" + newModelsList.get(position).getMedia();
                Picasso.with(getContext()).load(url).into(postimage);

            } else if (locationlen != 0 && strlen != 0&&newModelsList.get(position).getMusic().equals("")) {

                postimage.setVisibility(View.VISIBLE);
                textViewpost.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);
                musiclays.setVisibility(View.GONE);

                tvtext.setText(newModelsList.get(position).getGooglemap());
                textViewpost.setText(newModelsList.get(position).getPostitle());

                // The place text is escaped with Uri.encode for both the center and the marker, so
                // "Main Street" becomes "Main%20Street" in both.
                String url = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_GOOGLE_MAPS_API_KEY";

                Picasso.with(getContext()).load(url).into(postimage);

            } else if (locationlen != 0 && strlen == 0&&newModelsList.get(position).getMusic().equals("")) {
                postimage.setVisibility(View.VISIBLE);
                musiclays.setVisibility(View.GONE);

                tvtext.setVisibility(View.VISIBLE);
                tvtext.setText(newModelsList.get(position).getGooglemap());


                String url = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_GOOGLE_MAPS_API_KEY";
                Picasso.with(getContext()).load(url).into(postimage);

            } else if (strlen == 0 && imageLength != 0&&newModelsList.get(position).getMusic().equals("")) {
                postimage.setVisibility(View.VISIBLE);
                musiclays.setVisibility(View.GONE);

                String image1 = "http://m.app.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(image1, postimage);



            } else if (imageLength != 0 && strlen == 0&&newModelsList.get(position).getMusic().equals("")) {
                postimage.setVisibility(View.VISIBLE);
                musiclays.setVisibility(View.GONE);

                String image1 = "http://m.app.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(image1, postimage);
            } else if (strlen != 0 && imageLength != 0 && imageLength!=0 && newModelsList.get(position).getMusic().equals("")) {

                if (strlen >= 100) {
                    tvreadmore.setVisibility(View.VISIBLE);
                }
                postimage.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);
                musiclays.setVisibility(View.GONE);

                tvtext.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(tvtext, Linkify.ALL);
                tvtext.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                final String image1 = "http://m.app.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(image1, postimage);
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


            } else if (statuslen != 0 && imageLength != 0&&imageLength!=0 && newModelsList.get(position).getMusic().equals("")) {
                musiclays.setVisibility(View.GONE);

                postimage.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);
                tvtext.setText(newModelsList.get(position).getActivitytext());
                final String image1 = "http://m.app.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(image1, postimage);

            } else if (strlen != 0 && imageLength == 0 && videolen == 0&& newModelsList.get(position).getMusic().equals("")) {
                musiclays.setVisibility(View.GONE);

                textViewpost.setVisibility(View.VISIBLE);
                textViewpost.setText(newModelsList.get(position).getPostitle());
                Linkify.addLinks(textViewpost, Linkify.ALL);
                textViewpost.setLinkTextColor(getResources().getColor(R.color.colorPrimary));


            } else if(!newModelsList.get(position).getMusic().equals("") && newModelsList.get(position).getMedia().equals("") && newModelsList.get(position).getPostitle().equals("")) {
                musiclays.setVisibility(View.VISIBLE);

                Uri uri=Uri.parse("http://m.app.example/"+newModelsList.get(position).getMusic());
                tvpickaudio.setText(uri.getLastPathSegment());

                tvpickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds a new dialog holding the audio player view.
                        Dialog dialog=new Dialog(Group_posts_new.this);
                        dialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView playerView;
                        playerView=(SimpleExoPlayerView)dialog.findViewById(R.id.audio_view) ;
                        ImageView cancels=(ImageView)dialog.findViewById(R.id.cancelaudio);


                        // Only one player exists for the whole screen, so the previous one,
                        // possibly still playing another row's audio, is released before a new
                        // instance is made.
                        if (player != null) {
                            player.release();
                        }
                        player = ExoPlayerFactory.newSimpleInstance(
                                new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());
                        playerView.setPlayer(player);
                        playerView.setUseController(true);
                        playerView.requestFocus();
                        MediaSource audiosource = buildMediaSource(uri);
                        // prepare with resetPosition true starts from the beginning; playWhenReady
                        // is not set here, so playback starts when the user presses play in the
                        // controller.
                        player.prepare(audiosource, true, false);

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
                                // Drives this row's spinner, not one inside the dialog, showing it
                                // while the player buffers and hiding it in every other state.
                                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                                    progressBar.setVisibility(View.VISIBLE);
                                } else {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void onPlayerError(ExoPlaybackException e) {

                            }

                            @Override
                            public void onPositionDiscontinuity() {

                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                            }
                        });

                        // Closing only stops the player; it is released when the next dialog
                        // opens, or in onStop or onDestroy.
                        cancels.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (player != null) player.stop();
                            }
                        });

                        // Not cancelable, so the back key and outside taps do not close the dialog
                        // and the cancel icon is the only way out.
                        dialog.setCancelable(false);
                        dialog.show();

                    }
                });



            } else if (!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getMedia().equals("")) {
                musiclays.setVisibility(View.VISIBLE);
                postimage.setVisibility(View.VISIBLE);
                final String image1 = "http://m.app.example/" + newModelsList.get(position).getMedia();
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(image1, postimage);

                Uri uri=Uri.parse("http://m.app.example/"+newModelsList.get(position).getMusic());
                tvpickaudio.setText(uri.getLastPathSegment());

                tvpickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialog dialog=new Dialog(Group_posts_new.this);
                        dialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView playerView;
                        playerView=(SimpleExoPlayerView)dialog.findViewById(R.id.audio_view) ;
                        ImageView cancels=(ImageView)dialog.findViewById(R.id.cancelaudio);


                        if (player != null) {
                            player.release();
                        }
                        player = ExoPlayerFactory.newSimpleInstance(
                                new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());
                        playerView.setPlayer(player);
                        playerView.setUseController(true);
                        playerView.requestFocus();
                        MediaSource audiosource = buildMediaSource(uri);
                        player.prepare(audiosource, true, false);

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
                            public void onPlayerError(ExoPlaybackException e) {

                            }

                            @Override
                            public void onPositionDiscontinuity() {

                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                            }
                        });

                        cancels.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (player != null) player.stop();
                            }
                        });

                        dialog.setCancelable(false);
                        dialog.show();

                    }
                });

            }else if (!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getPostitle().equals("")){
                musiclays.setVisibility(View.VISIBLE);
                tvtext.setVisibility(View.VISIBLE);

                Uri uri=Uri.parse("http://m.app.example/"+newModelsList.get(position).getMusic());
                tvpickaudio.setText(uri.getLastPathSegment());
                tvtext.setText(newModelsList.get(position).getPostitle());

                tvpickaudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialog dialog=new Dialog(Group_posts_new.this);
                        dialog.setContentView(R.layout.music_player1);
                        SimpleExoPlayerView playerView;
                        playerView=(SimpleExoPlayerView)dialog.findViewById(R.id.audio_view) ;
                        ImageView cancels=(ImageView)dialog.findViewById(R.id.cancelaudio);


                        if (player != null) {
                            player.release();
                        }
                        player = ExoPlayerFactory.newSimpleInstance(
                                new DefaultRenderersFactory(getContext()),
                                new DefaultTrackSelector(), new DefaultLoadControl());
                        playerView.setPlayer(player);
                        playerView.setUseController(true);
                        playerView.requestFocus();
                        MediaSource audiosource = buildMediaSource(uri);
                        player.prepare(audiosource, true, false);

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
                            public void onPlayerError(ExoPlaybackException e) {

                            }

                            @Override
                            public void onPositionDiscontinuity() {

                            }

                            @Override
                            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                            }
                        });

                        cancels.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (player != null) player.stop();
                            }
                        });

                        dialog.setCancelable(false);
                        dialog.show();

                    }
                });
            }


            //to set like icon choice based on status provided if statement used

            String like = newModelsList.get(position).getIslike();
            // Reaction names map to icons; an empty or unknown value shows the grey,
            // not-yet-reacted icon.
            if (like.equals("like")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.like, 100, 100));

            } else if (like.equals("love")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.loveicon, 100, 100));

            } else if (like.equals("haha")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.hahaaicon, 100, 100));

            } else if (like.equals("wow")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.wowicon, 100, 100));

            } else if (like.equals("angry")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.imga, 100, 100));

            } else if (like.equals("sad")) {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.sadicon, 100, 100));
            } else {
                imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.likegrey, 100, 100));
            }
            // A final copy is kept so the response listener below can update this row's icon.
            final ImageView imglikeing1 = imglikeing;
            // Tap sends a "like" reaction. A status code of "200" shows the colored like icon; any
            // other code shows the grey one, and both cases set the label to the server's count.
            // The model is not updated, so a rebound row shows the values from the last fetch.
            imglikeing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final String postid = newModelsList.get(position).getPostid();
                    StringRequest jupdate = new StringRequest(Request.Method.POST, likeurl,

                            new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    try {

                                        JSONObject jobj = new JSONObject(response);
                                        JSONObject jobjstatus = jobj.getJSONObject("status");
                                        String codee = jobjstatus.getString("code");

                                        if (codee.equals("200")) {

                                            JSONObject jobjreact = jobj.getJSONObject("react_count");
                                            String countt = jobjreact.getString("count");
                                            String oldCount = newModelsList.get(position).getAll();
                                            imglikeing1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.like, 100, 100));
                                            // The stored total only gates the update: "12" parses
                                            // and the label takes the server's count, while an
                                            // empty or non-numeric total throws
                                            // NumberFormatException and leaves the label
                                            // unchanged.
                                            if (oldCount != null) {
                                                try {

                                                    int likeCount = Integer.parseInt(oldCount);
                                                    tvlike.setText(countt);
                                                } catch (NumberFormatException e) {

                                                }
                                            }

                                        } else {
                                            JSONObject jobjreact = jobj.getJSONObject("react_count");
                                            String countt = jobjreact.getString("count");

                                            imglikeing1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                    getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            String oldCount = newModelsList.get(position).getAll();

                                            if (oldCount != null) {
                                                try {


                                                    int likeCount = Integer.parseInt(oldCount);
                                                    tvlike.setText(countt);
                                                } catch (NumberFormatException e) {

                                                }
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
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();

                            params.put("postid", postid);
                            params.put("reaction", "like");
                            params.put("token", token);
                            return params;
                        }


                    };
                    requestQueue.add(jupdate);


                }
            });
            // Assigned on every bind so the click handlers above always find the application-wide
            // queue.
            requestQueue = MyApplication.getInstance().getRequestQueue();






            // Long press opens a picker with six reactions. Each icon posts its own reaction name
            // and closes the picker at once, without waiting; the reply later sets the row's icon
            // and count. Returning true stops the tap handler from firing as well.
            imglikeing.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final String postid = newModelsList.get(position).getPostid();
                    View view1 = LayoutInflater.from(Group_posts_new.this).inflate
                            (R.layout.reactions, null);
                    android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(Group_posts_new.this).create();

                    final ImageView imglike = view1.findViewById(R.id.imglike);
                    final ImageView imglove = view1.findViewById(R.id.imglove);
                    final ImageView imghaha = view1.findViewById(R.id.imghaha);
                    final ImageView imgwow = view1.findViewById(R.id.imgwow);
                    final ImageView imgangry = view1.findViewById(R.id.imgangry);
                    final ImageView imgsad = view1.findViewById(R.id.imgsad);

                    imglike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.like, 100, 100));

                    imglove.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.loveicon, 100, 100));

                    imghaha.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.hahaaicon, 100, 100));

                    imgwow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.wowicon, 100, 100));

                    imgangry.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.imga, 100, 100));

                    imgsad.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                            getContext().getResources(), R.drawable.sadicon, 100, 100));

                    // "like" from the picker. On a non-200 code, unlike the other reactions, the
                    // label is set back to the stored total rather than to the server's count.
                    imglike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest jupdate = new StringRequest(Request.Method.POST, likeurl,

                                    new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {

                                                JSONObject jobj = new JSONObject(response);
                                                JSONObject jobjstatus = jobj.getJSONObject("status");
                                                String codee = jobjstatus.getString("code");

                                                if (codee.equals("200")) {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.like, 100, 100));

                                                    String oldCount = newModelsList.get(position).getAll();

                                                    if (oldCount != null) {
                                                        try {

                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
                                                    }

                                                } else {
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.likegrey, 100, 100));

                                                    String oldCount = newModelsList.get(position).getAll();

                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(String.valueOf(likeCount));
                                                        } catch (NumberFormatException e) {

                                                        }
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
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("postid", postid);
                                    params.put("reaction", "like");
                                    params.put("token", token);
                                    return params;
                                }


                            };
                            requestQueue.add(jupdate);

                            alertD.dismiss();

                        }
                    });
                    // "love": a 200 code shows the love icon, any other code the grey icon, and
                    // the label takes the server's count either way.
                    imglove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest jupdate = new StringRequest(Request.Method.POST, likeurl,

                                    new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {

                                                JSONObject jobj = new JSONObject(response);
                                                JSONObject jobjstatus = jobj.getJSONObject("status");
                                                String codee = jobjstatus.getString("code");

                                                if (codee.equals("200")) {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.loveicon, 100, 100));

                                                    String oldCount = newModelsList.get(position).getAll();

                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
                                                    }


                                                } else {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");
                                                    String oldCount = newModelsList.get(position).getAll();
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.likegrey, 100, 100));

                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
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
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("postid", postid);
                                    params.put("reaction", "love");
                                    params.put("token", token);
                                    return params;
                                }


                            };
                            requestQueue.add(jupdate);

                            alertD.dismiss();

                        }
                    });
                    // "haha": same handling as love, with the haha icon on a 200 code.
                    imghaha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            StringRequest jupdate = new StringRequest(Request.Method.POST, likeurl,

                                    new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {

                                                JSONObject jobj = new JSONObject(response);
                                                JSONObject jobjstatus = jobj.getJSONObject("status");
                                                String codee = jobjstatus.getString("code");

                                                if (codee.equals("200")) {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");


                                                    String oldCount = newModelsList.get(position).getAll();
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.hahaaicon, 100, 100));


                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
                                                    }

                                                } else {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");

                                                    String oldCount = newModelsList.get(position).getAll();
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.likegrey, 100, 100));

                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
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
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("postid", postid);
                                    params.put("reaction", "haha");
                                    params.put("token", token);
                                    return params;
                                }


                            };
                            requestQueue.add(jupdate);

                            alertD.dismiss();

                        }
                    });
                    // "wow": same handling, with the wow icon on a 200 code.
                    imgwow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            StringRequest jupdate = new StringRequest(Request.Method.POST, likeurl,

                                    new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {

                                                JSONObject jobj = new JSONObject(response);
                                                JSONObject jobjstatus = jobj.getJSONObject("status");
                                                String codee = jobjstatus.getString("code");

                                                if (codee.equals("200")) {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.wowicon, 100, 100));
                                                    String oldCount = newModelsList.get(position).getAll();
                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
                                                    }

                                                } else {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.likegrey, 100, 100));
                                                    String oldCount = newModelsList.get(position).getAll();
                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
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
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("postid", postid);
                                    params.put("reaction", "wow");
                                    params.put("token", token);
                                    return params;
                                }


                            };
                            requestQueue.add(jupdate);

                            alertD.dismiss();

                        }
                    });
                    // "angry": same handling, with the angry icon on a 200 code.
                    imgangry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest jupdate = new StringRequest(Request.Method.POST, likeurl,

                                    new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {

                                                JSONObject jobj = new JSONObject(response);
                                                JSONObject jobjstatus = jobj.getJSONObject("status");
                                                String codee = jobjstatus.getString("code");

                                                if (codee.equals("200")) {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.imga, 100, 100));
                                                    String oldCount = newModelsList.get(position).getAll();

                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
                                                    }

                                                } else {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.likegrey, 100, 100));
                                                    String oldCount = newModelsList.get(position).getAll();
                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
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
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("postid", postid);
                                    params.put("reaction", "angry");
                                    params.put("token", token);
                                    return params;
                                }


                            };
                            requestQueue.add(jupdate);

                            alertD.dismiss();

                        }
                    });
                    // "sad": same handling, with the sad icon on a 200 code.
                    imgsad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest jupdate = new StringRequest(Request.Method.POST, likeurl,

                                    new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {

                                                JSONObject jobj = new JSONObject(response);
                                                JSONObject jobjstatus = jobj.getJSONObject("status");
                                                String codee = jobjstatus.getString("code");

                                                if (codee.equals("200")) {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.sadicon, 100, 100));
                                                    String oldCount = newModelsList.get(position).getAll();
                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
                                                    }

                                                } else {
                                                    JSONObject jobjreact = jobj.getJSONObject("react_count");
                                                    String countt = jobjreact.getString("count");
                                                    imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(
                                                            getContext().getResources(), R.drawable.likegrey, 100, 100));
                                                    String oldCount = newModelsList.get(position).getAll();
                                                    if (oldCount != null) {
                                                        try {


                                                            int likeCount = Integer.parseInt(oldCount);
                                                            tvlike.setText(countt);
                                                        } catch (NumberFormatException e) {

                                                        }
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
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("postid", postid);
                                    params.put("reaction", "sad");
                                    params.put("token", token);
                                    return params;
                                }


                            };
                            requestQueue.add(jupdate);

                            alertD.dismiss();

                        }
                    });

                    alertD.setView(view1);
                    alertD.show();

                    return true;
                }
            });
            // Share asks for confirmation in a dialog titled with the author's name; confirming
            // closes it and posts the post id and token.
            imgshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View view1 = LayoutInflater.from(getContext()).inflate
                            (R.layout.alertshare, null);
                    android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(Group_posts_new.this).create();

                    final TextView cancel = (TextView) view1.findViewById(R.id.notnow);
                    final TextView share = (TextView) view1.findViewById(R.id.share);
                    TextView name = (TextView) view1.findViewById(R.id.name);
                    String pname = "Share " + newModelsList.get(position).getPostedby() + "'s Post";

                    name.setText(pname);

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
                            final String postid = newModelsList.get(position).getPostid();


                            /**********************Post Sharing***********************/


                            StringRequest jupdate = new StringRequest(Request.Method.POST, shareurl,
                                    new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {

                                                JSONObject jobj = new JSONObject(response);
                                                JSONObject jobjstatus = jobj.getJSONObject("status");
                                                String responsemsg = jobjstatus.getString("response");
                                                String sharecountt = jobjstatus.getString("share_count");


                                                // A status response of "Shared" also shows a toast;
                                                // in both cases the label takes share_count from the
                                                // reply.
                                                if (responsemsg.equals("Shared")) {
                                                    Toast.makeText(getContext(), "You shared this post", Toast.LENGTH_LONG).show();
                                                    tvshare.setText(sharecountt);


                                                } else {


                                                    tvshare.setText(sharecountt);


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
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("postid", postid);
                                    params.put("token", token);
                                    return params;
                                }


                            };
                            requestQueue.add(jupdate);

                        }
                    });


                    alertD.setView(view1);
                    alertD.show();

                }
            });


            // Opens CommentActivityText with the row's details and the token; the "post" extra
            // carries the place text field.
            imgcmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String name = newModelsList.get(position).getPostedby();
                    String proimg = newModelsList.get(position).getAvatar();
                    String time = newModelsList.get(position).getPosted();
                    String post = newModelsList.get(position).getGooglemap();
                    String text = newModelsList.get(position).getText();
                    String like = newModelsList.get(position).getLike();
                    String comment = newModelsList.get(position).getComments();
                    String share = newModelsList.get(position).getShares();
                    String postid = newModelsList.get(position).getPostid();

                    Intent intent = new Intent(getApplicationContext(), CommentActivityText.class);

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

            final String ismypost = newModelsList.get(position).getIsmypost();
            // Only "FALSE" or "false" hide the delete and edit icons; any other value, such as
            // "TRUE" or "0", shows them.
            if (ismypost.equals("FALSE")) {
                imgdelete.setVisibility(View.GONE);
                imgedit.setVisibility(View.GONE);
            } else if (ismypost.equals("false")) {
                imgdelete.setVisibility(View.GONE);
                imgedit.setVisibility(View.GONE);
            } else {
                imgdelete.setVisibility(View.VISIBLE);
                imgedit.setVisibility(View.VISIBLE);
            }

            // Delete asks for confirmation, then posts the id and token; any reply reloads the
            // whole feed from page 0 without reading its body.
            imgdelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Group_posts_new.this);

                    alertDialogBuilder.setTitle("Delete Post ?");
                    alertDialogBuilder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    final String postid = newModelsList.get(position).getPostid();
                                    Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();
                                    StringRequest jupdate = new StringRequest(Request.Method.POST, deleteurl,

                                            new com.android.volley.Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    postfetching();

                                                }
                                            }, new com.android.volley.Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Could not delete the post", Toast.LENGTH_LONG).show();
                                        }
                                    }) {
                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<String, String>();

                                            params.put("id", postid);
                                            params.put("token", token);
                                            return params;
                                        }

                                    };
                                    requestQueue.add(jupdate);


                                }
                            });

                    alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
            });
            // Edit opens a dialog prefilled with the current title; saving posts the new text with
            // the post's existing privacy and reloads the feed on any reply.
            imgedit.setOnClickListener(new View.OnClickListener() {

                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Group_posts_new.this);
                    final EditText input = new EditText(getApplicationContext());
                    input.setHint("Edit Your Post");
                    input.setText(newModelsList.get(position).getPostitle());
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    alert.setView(input);
                    alert.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int idd) {
                            final String edituse = input.getEditableText().toString();
                            final String postid = newModelsList.get(position).getPostid();
                            StringRequest jupdate = new StringRequest(Request.Method.POST, editurl,
                                    new com.android.volley.Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            postfetching();
                                        }
                                    }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("postid", postid);
                                    params.put("token", token);
                                    params.put("text", edituse);
                                    params.put("privacy", newModelsList.get(position).getPrivacy());
                                    return params;
                                }

                            };
                            requestQueue.add(jupdate);

                        }
                    });

                    alert.create().show();

                }

            });
            return rowView;
        }

        /**
         * Builds a progressive HTTP source for the audio address with "ua" as user agent and the
         * default extractors; no handler or listener is passed, so no load events are reported.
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
