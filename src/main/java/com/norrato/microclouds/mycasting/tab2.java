/*
 * Shows a feed of posts one per page in a FlipView and lets the user react to, share, edit, delete
 * and comment on each post. The first time the tab becomes visible, a Handler polls row 1 of
 * ACTIVETABLE until it reads "0". AsyncTaskUsernew then posts the saved token, parses the first
 * page into NewModelList and binds a NewAdapter. Flipping onto the last loaded post calls
 * loadMore, which appends the next page and refreshes the adapter. Both loaders set that row to
 * "1" before sending and back to "0" on reply; checkactive, isloaded, isloading and next
 * coordinate the polling and paging.
 */
package com.norrato.microclouds.mycasting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

/**
 * Implements OnFlipListener so onCreateView can register the fragment before any data exists. The
 * first successful full load replaces that registration with its own listener, which drives
 * paging.
 */
public class tab2 extends Fragment implements FlipView.OnFlipListener {
    private View parentView;
    boolean isImageFitToScreen;
    FlipView flipView;
    /**
     * Shared with the polling runnable, which assigns, reads and closes it on every pass.
     */
    Cursor cursor;
    SQLiteOpenHelper openHelper;
    /**
     * Static, so every tab2 instance shares one handle. The polling runnable closes it in its
     * finally block, so the other users fetch a fresh handle from openHelper just before each
     * statement rather than relying on an earlier one.
     */
    public static SQLiteDatabase db;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Session token read from the "store" preferences in onCreateView. Every request built in this
     * class sends it as the token parameter, including the feed, paging, count, reaction, share,
     * edit and delete requests.
     */
    public String token;
    ImageLoader imageLoader;
    public static Picasso picassoWithCache;
    /**
     * Volley queue taken from MyApplication. getView, loadMore and Imagepostcountfetching each
     * assign it before adding requests, and the click handlers read it when tapped.
     */
    RequestQueue requestQueue;
    /**
     * pagecount from the most recent full load. A value above 1 stops loadMore from being chained
     * after a reply, so further pages then come only from flipping.
     */
    int pagepostcount;
    int pagepostcountloadmore;
    /**
     * Number of pages appended by loadMore since the last full load. loadMore asks for page next +
     * 1, and onPreExecute resets it to 0, so a reload restarts paging at page 1.
     */
    int next=0;
    /**
     * Total post count from fullpostcount.count. The flip listener stops asking for pages once
     * NewModelList holds this many posts.
     */
    int totalpostcount;
    private Dialog dialog;
    /**
     * Number of posts in the first page's post array.
     */
    int x;
    ImageView img_post;
    ImageView img_profile;
    /**
     * Set only by Imagepostcountfetching and 0 until that reply arrives. While it is below 1,
     * neither reply handler chains another loadMore.
     */
    int count;
    private Toolbar toolbar;
    /**
     * Backing list shared with the adapter. Each full load replaces it with a new list and
     * loadMore appends to it, so loadMore needs a completed full load before it runs.
     */
    List<NewModel> NewModelList;
    NewAdapter adapterimage;
    boolean isLoading=false;
    /**
     * True from onPreExecute until the first-page reply or failure arrives. While true, the flip
     * listener and both chaining checks skip loadMore.
     */
    boolean isloading = false;
    private TextView txtname;
    private TextView txtfollowed;
    private TextView txtimagepost;
    private TextView txtcomnt,txtshare,txttime,txtlike;
    private AVLoadingIndicatorView avi,avi1;
    AlertDialog alertDialog;
    AlertDialog.Builder alertDialogBuilder;
    /**
     * Host context for Toasts and for adapters built later inside network callbacks.
     */
    Context mActivity;
    /**
     * Endpoints on one host: a multi-reaction post, a one-tap like toggle, share, edit, delete,
     * the user's post count and the feed page used by both loaders.
     */
    String likeurl="https://m.feedhost.example/api/v1.0/rest/liking";
    String onecliklikeurl="https://m.feedhost.example/api/v1.0/rest/react";
    String shareurl="https://m.feedhost.example/api/v1.0/rest/shares";
    String editurl="https://m.feedhost.example/api/v1.0/rest/editpost";
    String deleteurl="https://m.feedhost.example/api/v1.0/rest/postdelete";
    String postcounturl="https://m.feedhost.example/api/v1.0/rest/imagecount";
    String posturl="https://m.feedhost.example/api/v1.0/rest/image";


    public tab2() {
        // Required empty public constructor
    }
    /**
     * Does nothing. It applies only while the fragment itself is the flip listener, which lasts
     * until the first page is bound.
     */
    @Override
    public void onFlippedToPage(FlipView v, int position, long id) {

    }
    /**
     * Inflates the flip layout, checks for a session token and opens the database. No feed data is
     * requested here; loading starts from setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.flipviewimg, group, false);
        txtname = (TextView) view.findViewById(R.id.tvname);
        txtcomnt = (TextView) view.findViewById(R.id.tvcmnt);
        txtshare = (TextView) view.findViewById(R.id.tvshare);
        txttime = (TextView) view.findViewById(R.id.tvtime);
        txtlike = (TextView) view.findViewById(R.id.tvlike);
        img_profile = (ImageView) view.findViewById(R.id.profile_image);
        img_post = (ImageView) view.findViewById(R.id.imageViewpost);
         // avi is the top indicator for a full load. avi1 is the bottom indicator for pages
         // appended by loadMore.
         avi=(AVLoadingIndicatorView)view.findViewById(R.id.indicator);
         avi1=(AVLoadingIndicatorView)view.findViewById(R.id.indicatorbottom);
        try {
            pre = getActivity().getSharedPreferences("store", getActivity().MODE_PRIVATE);
            // getString returns null when no token was saved. The equals call then throws, and the
            // catch below also opens SignIn. Example: no token gives a NullPointerException and
            // then SignIn; a token of "" opens SignIn through the if.
            token=pre.getString("token",null);

            if(token.equals("")){
                // Execution continues after SignIn is started, so the view is still built and
                // returned, and the fragment keeps the token it read.
                startActivity(new Intent(mActivity,SignIn.class));
            }

        }catch (Exception e){
            startActivity(new Intent(mActivity,SignIn.class));
        }
        // The fragment registers itself first. Its callback stays empty until a successful load
        // installs the paging listener.
        flipView = (FlipView) view.findViewById(R.id.flip_view);
        flipView.setOnFlipListener(this);
        // Turns off the peek at the next page and lets the list stretch at either end instead of
        // stopping hard.
        flipView.peakNext(false);
        flipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);
        // The helper's database must hold ACTIVETABLE with a row whose id is 1. Every busy-flag
        // check and update in this class targets that row.
        openHelper=new SQLiteDBHelper(getActivity());
        db=openHelper.getWritableDatabase();
        db = openHelper.getReadableDatabase();

        return view;
    }
    boolean checkactive = false;
    boolean isloaded = false;
    Handler handler1;
    /**
     * Runs as the pager changes the tab's visibility. Only a visible call made while isloaded is
     * false starts the polling loop; that is the first one, or the first after a failed load reset
     * the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if (!isloaded) {
                // The top indicator runs from here until the first-page reply or a failure stops
                // it.
                startAnim();
                // One reused Handler lets onDestroy cancel every pending pass with a single call.
                if (handler1 == null) handler1 = new Handler();
                // The first pass runs 1000 ms after the tab shows. Later passes follow every 1300
                // ms while checkactive stays false.
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A fresh handle is needed on each pass because the finally block
                            // below closes db.
                            db= openHelper.getReadableDatabase();
                            db = openHelper.getWritableDatabase();
                            // row 1 of ACTIVETABLE holds "1" while a feed request is running
                            cursor = db.rawQuery("SELECT *FROM ACTIVETABLE WHERE id="+1+" ", null);
                            cursor.moveToFirst();
                            // A full load starts only when the busy flag reads "0" and no load has
                            // started yet. execute runs onPreExecute at once on this thread, which
                            // sets checkactive to true and writes "1" to row 1.
                            if (cursor.getString(1).equals("0") && !checkactive) {
                                // The current activity is passed as the task's host, and its
                                // callbacks use it for runOnUiThread.
                                new AsyncTaskUsernew(getActivity(), token, true).execute(posturl);
                                if (cursor != null) {
                                    cursor.close();
                                }
                            } else {
                                Log.e("tab2","kjshd");
                            }
                            // After a start, onPreExecute has already set checkactive, so the loop
                            // ends here. If the row was busy, checkactive is still false and the
                            // runnable posts itself again. Example: the row reads "1", so it logs
                            // and re-posts in 1300 ms; the next pass reads "0", the load starts
                            // and nothing is re-posted.
                            if (!checkactive) {
                                handler1.postDelayed(this, 1300);
                            }
                        }
                        catch (SQLException e){
                            // An SQLException skips the re-post, so polling stops. It starts again
                            // only when isloaded is reset and the tab becomes visible again.
                            Log.e("tab2", "Error with DB Open", e);
                        }finally {
                            // The cursor and the shared db handle are closed on every pass,
                            // whether it succeeded or threw.
                            if (cursor != null) {
                                cursor.close();
                            }
                            db.close();
                        }
                    }
                },1000);
                // Set before the first pass runs, so further visibility changes cannot queue a
                // second polling loop.
                isloaded = true;
            }
        }
    }

    /**
     * Reloads the feed from page one. The constructor's activity hosts the UI-thread callbacks,
     * and its token is the only parameter posted. Each reload builds a new list and adapter.
     */
    public class AsyncTaskUsernew extends AsyncTask<String, String, List<NewModel>> {
        private ProgressBar pBar;
        private ProgressDialog pDialog;
        /**
         * The constructor takes an Activity, which lets the callbacks below cast this context back
         * to Activity for runOnUiThread.
         */
        private Context mActivity;
        private String token;
        private SharedPreferences pre;
        private SharedPreferences.Editor editor;
        private Boolean isSignIn=false;
        public AsyncTaskUsernew(Activity activity, String token, Boolean isSignIn) {
            mActivity=activity;
            this.token=token;
            this.isSignIn=isSignIn;
        }

        /**
         * Runs on the main thread before the request is sent, so the flags are set before the
         * caller's next statement.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // checkactive ends the polling runnable, and isloading keeps the flip-triggered and
            // chained loadMore calls out until the reply arrives.
            checkactive = true;
            isloading = true;
            // Resetting next makes the first loadMore after this reload ask for page 1 again.
            next = 0;
            db=openHelper.getWritableDatabase();
            db = openHelper.getReadableDatabase();
            // Marks the feed busy in row 1, so the poller and the flip listener skip loading while
            // this request is out.
            db.execSQL("update ACTIVETABLE set active='1' where id = ?",new Object[]{1});
        }

        /**
         * Only starts an asynchronous AsyncHttpClient POST and returns null straight away. The
         * handler callbacks below deliver the result, so onPostExecute gets no feed data.
         */
        @Override
        protected List<NewModel> doInBackground(String... params) {
            RequestParams requestParams=new RequestParams();
            requestParams.add("token",token);
            String url=params[0];
            AsyncHttpClient client=new AsyncHttpClient();
            // params[0] is the feed endpoint; both callers pass posturl.
            client.post(url, requestParams, new AsyncHttpResponseHandler(){
                @Override
                public void onStart() {
                    super.onStart();

                }
                @Override
                public void onFinish() {
                    super.onFinish();
                    ((Activity) mActivity).runOnUiThread(new Runnable() {
                        @Override public void run() {
                        }
                    });
                }
                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    // Takes a handle straight from the helper instead of using db, which the
                    // poller may have closed.
                    openHelper.getWritableDatabase().execSQL("update ACTIVETABLE set active='0' where id = ?",new Object[]{1});
                    ((Activity) mActivity).runOnUiThread(new Runnable() {
                        @Override public void run() {
                            // Hides the top indicator that setUserVisibleHint started.
                            stopAnim();
                            isloading = false;
                            checkactive = false;
                            isloaded = false;
                            Toast.makeText(mActivity, "Unable to load posts", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                @Override
                public void onSuccess(int statusCode, String responseit) {
                    super.onSuccess(statusCode, responseit);
                    ((Activity) mActivity).runOnUiThread(new Runnable() {
                        public void run() {
                            db= openHelper.getWritableDatabase();
                            db = openHelper.getReadableDatabase();
                            // Row 1 returns to idle before parsing starts, so a parse failure
                            // still leaves later loads possible.
                            db.execSQL("update ACTIVETABLE set active='0' where id = ?",new Object[]{1});
                            stopAnim();
                            isloading = false;
                            int length = responseit.length();
                            // checkactive stays true after a reply, so the polling runnable does
                            // not resume.
                            checkactive=true;
                            // a 60-character reply means the account is logged in on another device
                            if(length == 60) {
                                // Parsing below still runs after this dialog is shown. If the body
                                // is not the expected JSON object, the catch logs it and shows a
                                // toast.
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                alertDialogBuilder.setMessage("You are using Same Account In Different Divice");
                                alertDialogBuilder.setPositiveButton("LOGIN again", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        Intent setting1 = new Intent(getActivity(),SignIn.class);
                                        startActivity(setting1);

                                    }
                                });
                                AlertDialog alertDialogs = alertDialogBuilder.create();
                                alertDialogs.show();
                            }
                            // A new list replaces the old one, so a reload after an edit or delete
                            // drops any pages loadMore had appended.
                            NewModelList=new ArrayList<NewModel>();
                            try{
                                JSONObject jsonObject = new JSONObject(responseit);
                                // Expected reply: an object with pagecount, fullpostcount.count
                                // and a post array. Each item carries the string fields read
                                // below, plus a nested islike.reaction and a reactions object of
                                // counts.
                                pagepostcount = jsonObject.getInt("pagecount");
                                JSONObject object = jsonObject.getJSONObject("fullpostcount");
                                totalpostcount = object.getInt("count");
                                JSONArray jsonArray = jsonObject.getJSONArray("post");
                                x = jsonArray.length();
                                for (int i = 0; i < x; i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    NewModel newModel=new NewModel();
                                    newModel.setPosted(json.getString("posted"));
                                    newModel.setPostedby(json.getString("postedby"));
                                    newModel.setAvatar(json.getString("avatar"));
                                    newModel.setPostid(json.getString("postid"));
                                    newModel.setPrivacy(json.getString("privacy"));
                                    newModel.setGooglemap(json.getString("googlemap"));
                                    newModel.setVerified(json.getString("postedby_verified"));
                                    newModel.setUrl(json.getString("postedby_url"));
                                    newModel.setLink_title(json.getString("link_title"));
                                    newModel.setLink_url(json.getString("link_url"));
                                    newModel.setMedia(json.getString("media"));
                                    newModel.setText(json.getString("postitle"));
                                    newModel.setComment_privacy(json.getString("comment_privacy"));
                                    newModel.setIfollow(json.getString("ifollow"));
                                    newModel.setPostedby_type(json.getString("postedby_type"));
                                    newModel.setSoundcloud(json.getString("soundcloud"));
                                    newModel.setSoundcloud_uri(json.getString("soundcloud_uri"));
                                    newModel.setYoutube_id(json.getString("youtube_id"));
                                    newModel.setYoutube_title(json.getString("youtube_title"));
                                    newModel.setShares(json.getString("shares"));
                                    newModel.setComments(json.getString("comments"));
                                    newModel.setIsmypost(json.getString("ismypost"));
                                    // islike.reaction is the viewer's own reaction name. getView
                                    // uses it to pick the reaction button's icon and label.
                                    JSONObject islike=json.getJSONObject("islike");
                                    String isliked=islike.getString("reaction");
                                    newModel.setIslike(isliked);
                                    // Reaction counts stay strings, because getView compares them
                                    // with "0" and shows them as text. The happy count is stored
                                    // through setLove.
                                    JSONObject reactions=json.getJSONObject("reactions");
                                    newModel.setAll(reactions.getString("all"));
                                    newModel.setLike(reactions.getString("like"));
                                    newModel.setWow(reactions.getString("wow"));
                                    newModel.setHaha(reactions.getString("haha"));
                                    newModel.setAnger(reactions.getString("anger"));
                                    newModel.setSad(reactions.getString("sad"));
                                    newModel.setLove(reactions.getString("happy"));
                                    NewModelList.add(newModel);
                                }
                                // The layout resource tab2 is the per-post page that NewAdapter
                                // inflates for each post.
                                adapterimage=new NewAdapter(mActivity,R.layout.tab2,NewModelList);
                                flipView.setAdapter(adapterimage);
                            }
                            catch (JSONException e){
                                // A missing key or a malformed reply ends the loop. The adapter is
                                // set only after the loop, so posts parsed before the error are
                                // not shown.
                                Log.e("tab2", "Feed parse error", e);
                                Toast.makeText(mActivity, "Could not load the feed", Toast.LENGTH_SHORT).show();
                            }
                            finally {
                                // loadMore is chained only when pagepostcount is at most 1, count
                                // is at least 1 and isloading is false; isloading was cleared
                                // above. Example: pagepostcount 1 and count 12 call loadMore;
                                // pagepostcount 3 does nothing, and flipping drives further pages.
                                if (pagepostcount > 1 || count < 1 || isloading) {
                                } else {
                                    loadMore();
                                }
                            }
                            // Replaces the fragment's own listener. From now on each flip may
                            // trigger loadMore.
                            flipView.setOnFlipListener(new FlipView.OnFlipListener() {
                                @Override
                                public void onFlippedToPage(FlipView v, int position, long id) {
                                    flipView.smoothFlipTo(position);
                                    // More posts are fetched only on the last loaded page, while
                                    // the server reports more posts and no full load is running.
                                    // Example: with 10 posts loaded and totalpostcount 25,
                                    // flipping to position 9 gives 9 + 1 == 10, so row 1 is
                                    // checked.
                                    if (((position + 1) == NewModelList.size()) && (NewModelList.size() < totalpostcount) && !isloading) {
                                        db= openHelper.getReadableDatabase();
                                        db = openHelper.getWritableDatabase();
                                        Cursor row1 = db.rawQuery("SELECT *FROM ACTIVETABLE WHERE id="+1+" ", null);
                                        // moveToFirst positions the cursor on row 1 before column
                                        // 1, the active flag, is read.
                                        if (row1!=null){
                                            row1.moveToFirst();
                                        }
                                        // "1" means a load is already in flight, so this flip only
                                        // logs.
                                        boolean rowIdle = row1.getString(1).equals("0");
                                        // The cursor is closed before loadMore runs, and loadMore
                                        // opens its own handle.
                                        row1.close();
                                        if(rowIdle) {
                                            loadMore();
                                        } else {
                                            Log.e("haaii","1");
                                        }
                                    }
                                }
                            });
                        }});

                }});
            // Returning null means onPostExecute never receives a list; the feed is bound in
            // onSuccess instead.
            return null;
        }

        @Override
        protected void onPostExecute(List<NewModel> contributorLists) {
            super.onPostExecute(contributorLists);
            isloaded = true;

        }
    }

    void startAnim(){
        avi.show();
    }

    void stopAnim(){
        avi.hide();
    }

    /**
     * avi1 is GONE when idle so it takes no space. It must be made visible before show has any
     * effect on screen.
     */
    void startAnim1(){
        avi1.setVisibility(View.VISIBLE);
        avi1.show();
    }

    void stopAnim1(){
        avi1.setVisibility(View.GONE);
        avi1.hide();
    }

    private void initView() {

    }

    /**
     * Cancels every pending polling pass, so none runs against a destroyed fragment. Requests
     * already in flight are not cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler1 != null) handler1.removeCallbacksAndMessages(null);

    }

    /**
     * Starts the home screen in a new task instead of popping this screen. Fragment itself never
     * calls this method.
     */
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Binds one NewModel per page and wires every action button on it. It holds the same list
     * instance the fragment appends to, so notifyDataSetChanged after loadMore shows the new
     * posts.
     */
    public class NewAdapter extends ArrayAdapter {
        private List<NewModel> newModelsList;
        private int resource;
        private final LayoutInflater inflater;
        /**
         * resource is the per-post layout inflated for each new page. objects becomes both the
         * ArrayAdapter's data and newModelsList.
         */
        public NewAdapter(@NonNull Context context,
                          @LayoutRes int resource,@NonNull List objects) {
            super(context, resource, objects);
            newModelsList=objects;
            this.resource=resource;
            inflater=(LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Reuses a recycled page through its MyViewHolder tag, then resets every icon, visibility
         * and listener. A recycled page still carries the previous post's state until it is
         * overwritten.
         */
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view;
            final MyViewHolder viewHolder;
            // View lookups happen once per inflated page, and the holder is kept as the view's tag
            // for later binds.
            if (convertView == null) {
                view = inflater.inflate(resource, parent, false);
                viewHolder=new MyViewHolder();
                viewHolder.layoutlike = (LinearLayout)view.findViewById(R.id.likel);
                viewHolder.cardView1 = (CardView)view.findViewById(R.id.card1x);
                viewHolder.cardView2 = (CardView)view.findViewById(R.id.card2x);
                viewHolder.imgdlt = (ImageView) view.findViewById(R.id.imgdelete);
                viewHolder.imgedit = (ImageView) view.findViewById(R.id.imageedit);
                viewHolder.profileImage = (ImageView) view.findViewById(R.id.profile_image);
                viewHolder.imgpost = (ImageView) view.findViewById(R.id.imageViewpost);
                viewHolder.imgpost2 = (ImageView) view.findViewById(R.id.imageViewpost2);
                viewHolder.name = (TextView) view.findViewById(R.id.tvname);
                viewHolder.text = (TextView) view.findViewById(R.id.tvtext);
                viewHolder.time = (TextView) view.findViewById(R.id.tvtime);
                viewHolder.likeAll = (TextView) view.findViewById(R.id.tvlike);
                viewHolder.comments = (TextView) view.findViewById(R.id.tvcmnt);
                viewHolder.share = (TextView) view.findViewById(R.id.tvshare);
                viewHolder.imglike = (ImageView) view.findViewById(R.id.imageViewlike);
                viewHolder.imgcmt = (ImageView) view.findViewById(R.id.imageViewcmt);
                viewHolder.imageshare = (ImageView) view.findViewById(R.id.imageViewshare);
                viewHolder.readmore = (TextView) view.findViewById(R.id.tvreadmore);
                viewHolder.liking = (TextView) view.findViewById(R.id.tvlikeing);
                viewHolder.sharing = (TextView) view.findViewById(R.id.tvshareing);
                viewHolder.imglikeing = (ImageView) view.findViewById(R.id.imagelikeing);
                viewHolder.imageshareing = (ImageView) view.findViewById(R.id.imageshareing);
                viewHolder.dummypropic = (ImageView)view.findViewById(R.id.dummypropic);
                viewHolder.castingicon2 = (ImageView)view.findViewById(R.id.castingicon2);
                viewHolder.castingicon1 = (ImageView)view.findViewById(R.id.castingicon1);
                viewHolder.reaction0 = (ImageView) view.findViewById(R.id.reaction0);
                viewHolder.reaction1 = (ImageView) view.findViewById(R.id.reaction1);
                viewHolder.reaction2 = (ImageView) view.findViewById(R.id.reaction2);
                viewHolder.reaction3 = (ImageView) view.findViewById(R.id.reaction3);
                viewHolder.reaction4 = (ImageView) view.findViewById(R.id.reaction4);
                viewHolder.reaction5 = (ImageView) view.findViewById(R.id.reaction5);
                viewHolder.varified=(ImageView)view.findViewById(R.id.varified);
                view.setTag(viewHolder);}
            else {
                view=convertView;
                viewHolder=(MyViewHolder)view.getTag();
            }
            // Static icons are decoded again on every bind through ImageNicer, with 100 by 100
            // passed as the target size.
            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
            viewHolder.imageshareing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.share, 100, 100));
            viewHolder.imgedit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.penciledit, 100, 100 ));
            viewHolder.imgdlt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.deletee, 100, 100 ));
            viewHolder.dummypropic.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.dummyprofilepic, 100, 100 ));
            viewHolder.imgcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.comment, 100, 100 ));
            viewHolder.imageshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.share, 100, 100 ));
            viewHolder.castingicon1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.castingicon, 100, 100 ));
            viewHolder.castingicon2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.castingicon, 100, 100 ));
            // postedby_verified picks the badge: "1" shows a tick, "2" a star and "3" an angel.
            // Any other value hides the badge, which also clears one left by a recycled page.
            String verified = newModelsList.get(position).getVerified();
            if (verified.equals("1")){
                viewHolder.varified.setVisibility(View.VISIBLE);
                viewHolder.varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.tickmark, 100, 100 ));
            }
            else if (verified.equals("2")){
                viewHolder. varified.setVisibility(View.VISIBLE);
                viewHolder.varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.staricon, 100, 100 ));
            }
            else if (verified.equals("3")){
                viewHolder. varified.setVisibility(View.VISIBLE);
                viewHolder.varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.angelicon, 100, 100 ));
            }
            else {
                viewHolder.varified.setVisibility(View.GONE);
            }
            // Edit and delete are hidden only for "FALSE" or "false". Any other value, such as
            // "TRUE", shows both icons.
            final  String ismypost = newModelsList.get(position).getIsmypost();
            if (ismypost.equals("FALSE")){
                viewHolder.imgdlt.setVisibility(View.GONE);
                viewHolder.imgedit.setVisibility(View.GONE);
            } else if (ismypost.equals("false")){
                viewHolder.imgdlt.setVisibility(View.GONE);
                viewHolder.imgedit.setVisibility(View.GONE);
            }
            else {
                viewHolder.imgdlt.setVisibility(View.VISIBLE);
                viewHolder.imgedit.setVisibility(View.VISIBLE);
            }
            // The likes row and the count text both open the list of people who reacted, passing
            // this post's id.
            viewHolder.layoutlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured for each bind and the listener is set again on each
                    // bind, so the id fetched at click time belongs to the post now on this page.
                    String value=newModelsList.get(position).getPostid();
                    Intent intent = new Intent(getActivity(), Likedpersons.class);
                    intent.putExtra("postid", value);
                    startActivity(intent);
                }
            });
            viewHolder.likeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String value=newModelsList.get(position).getPostid();
                    Intent intent = new Intent(getActivity(), Likedpersons.class);
                    intent.putExtra("postid", value);
                    startActivity(intent);
                }
            });

            // Delete asks for confirmation, then posts the id and token. A successful reply
            // reloads the feed from page one.
            viewHolder.imgdlt.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle("Delete Post ?");
                    alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // The id is read when YES is pressed and captured for getParams.
                            final String postidd = newModelsList.get(position).getPostid();
                            Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, deleteurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                // The delete reply is a JSON array. Each element's
                                                // response text is shown as a toast and triggers a
                                                // full reload, so a two-element reply reloads twice.
                                                JSONArray jsonArray = new JSONArray(response);
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                    String stts = jsonObject.getString("status");
                                                    String msg = jsonObject.getString("response");
                                                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                                    new AsyncTaskUsernew(getActivity(), token, true).execute(posturl);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(getContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Unable to delete post", Toast.LENGTH_LONG).show();
                                        }
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("id", postidd);
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            // requestQueue is assigned later in getView, before any click can
                            // happen, so it is set when this runs.
                            requestQueue.add(stringRequest);
                        } });
                    alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }});
                    AlertDialog alertDialogs = alertDialogBuilder.create();
                    alertDialogs.show();
                }
            });
            // setBackground exists only from API 16, hence the annotation on this handler.
            viewHolder.imgedit.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    final EditText input = new EditText(getActivity());
                    input.setHint("Edit Your Post");
                    // The field starts with the post's current text.
                    input.setText(newModelsList.get(position).getText());
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    alertDialogBuilder.setView(input);
                    alertDialogBuilder.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // The edited text is read when the button is pressed and captured for
                            // both the request and the reply handler.
                            String value = input.getEditableText().toString();
                            final String postids = newModelsList.get(position).getPostid();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, editurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            // Any successful HTTP reply counts as saved: the text
                                            // is updated on the page at once, then the full reload
                                            // replaces the list.
                                            viewHolder.text.setText(value);
                                            new AsyncTaskUsernew(getActivity(), token, true).execute(posturl);

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("postid", postids);
                                    params.put("token", token);
                                    params.put("text", value);
                                    // The post's existing privacy is sent back unchanged with the
                                    // new text.
                                    params.put("privacy", newModelsList.get(position).getPrivacy());
                                    return params;

                                }
                            };
                            requestQueue.add(stringRequest);
                        }
                    });
                    AlertDialog alertDialogs = alertDialogBuilder.create();
                    alertDialogs.show();
                }
            });


            // These values are read once per bind and captured by the listeners below.
            final String comment_privacy = newModelsList.get(position).getComment_privacy();
            final String ifollow =  newModelsList.get(position).getIfollow();
            final String posttype =  newModelsList.get(position).getPostedby_type();
            final String username =  newModelsList.get(position).getUrl();
            final String ismypost1 = newModelsList.get(position).getIsmypost();



            // Only posts by users open a profile. Taps on the name of a page, group or event post
            // do nothing.
            viewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(posttype.equals("user")) {
                        Intent setting1 = new Intent(getActivity(), Getprofile.class);
                        setting1.putExtra("url",username );
                        startActivity(setting1);
                    }
                }
            });
            // This listener is replaced further down by the full-screen avatar listener, so a tap
            // on the avatar does not open the profile.
            viewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(posttype.equals("user")) {
                        Intent setting1 = new Intent(getActivity(), Getprofile.class);
                        setting1.putExtra("url",username );
                        startActivity(setting1);
                    }
                }
            });
            // Comment access: "everyone" opens comments; "following" opens them when the viewer
            // follows the poster or owns the post; posts by pages, groups and events open them
            // whatever the privacy; otherwise a toast refuses. Example: privacy "following",
            // ifollow "false" and posttype "event" reach the third branch, which opens comments.
            if (comment_privacy.equals("everyone")){
                viewHolder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String value=newModelsList.get(position).getPostid();
                        Intent setting1 = new Intent(getActivity(), CommentActivityText.class);
                        setting1.putExtra("postid", value);
                        startActivity(setting1);
                    }
                });
            }

            else if (comment_privacy.equals("following") && ifollow.equals("true") || comment_privacy.equals("following") && ismypost1.equals("TRUE")){
                // && binds tighter than ||, so the test reads as (following and ifollow "true") or
                // (following and ismypost "TRUE"). Both matches are exact-case.
                viewHolder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String value=newModelsList.get(position).getPostid();
                        Intent setting1 = new Intent(getActivity(), CommentActivityText.class);
                        setting1.putExtra("postid", value);
                        startActivity(setting1);
                    }
                });
            }

            else if (posttype.equals("page") || posttype.equals("group") || posttype.equals("event") ){
                viewHolder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String value=newModelsList.get(position).getPostid();
                        Intent setting1 = new Intent(getActivity(), CommentActivityText.class);
                        setting1.putExtra("postid", value);
                        startActivity(setting1);
                    }
                });
            } else {
                // Every branch sets a listener, so a recycled page never keeps the previous post's
                // comment access.
                viewHolder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(mActivity,"You don't have permission to comment",Toast.LENGTH_SHORT).show();
                    }
                });
            }


            // Read more shows the full post text in a scrollable dialog with its own OK button
            // that closes it.
            viewHolder.readmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name = newModelsList.get(position).getPostedby();
                    String avtr = newModelsList.get(position).getAvatar();
                    String post_time = newModelsList.get(position).getPosted();
                    String img_pst = newModelsList.get(position).getMedia();
                    String text = newModelsList.get(position).getText();
                    String cmnt = newModelsList.get(position).getAll();
                    String coment = newModelsList.get(position).getComments();
                    String shre = newModelsList.get(position).getShares();
                    String postIds = newModelsList.get(position).getPostid();

                    LayoutInflater factory = LayoutInflater.from(getActivity());
                    final View view1 = factory.inflate(R.layout.editalerttext, null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
                    TextView s = (TextView) view1.findViewById(R.id.scrolabletext);
                    TextView s1 = (TextView) view1.findViewById(R.id.okbtn);
                    s.setText(newModelsList.get(position).getText());
                    s.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    s1.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  alertD.dismiss();
                                              }
                                          }
                    );
                    alertD.setView(view1);
                    alertD.show();
                }
            });

            // Both image views open the same media path full screen. Which one is visible depends
            // on whether the post has text.
            viewHolder.imgpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String value=newModelsList.get(position).getMedia();
                    Intent setting1 = new Intent(getActivity(), ImageFullScreenpost.class);
                    setting1.putExtra("post", value);
                    startActivity(setting1);
                }
            });
            viewHolder.imgpost2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String value=newModelsList.get(position).getMedia();
                    Intent setting1 = new Intent(getActivity(), ImageFullScreenpost.class);
                    setting1.putExtra("post", value);
                    startActivity(setting1);
                }
            });
            // This second listener on profileImage replaces the one above and passes the raw
            // avatar path, not the host-prefixed URL.
            viewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String value=newModelsList.get(position).getAvatar();
                    Intent setting1 = new Intent(getActivity(), ImageFullScreenView.class);
                    setting1.putExtra("propic", value);
                    startActivity(setting1);
                }
            });

                 // The reaction counts decide which small icons show; islike decides the reaction
                 // button's icon and label.
                 final String islike  = newModelsList.get(position).getIslike();
                 final String love = newModelsList.get(position).getLove();
                 final String like = newModelsList.get(position).getLike();
                 final String wow = newModelsList.get(position).getWow();
                 final String haha = newModelsList.get(position).getHaha();
                 final String anger = newModelsList.get(position).getAnger();
                 final String sad = newModelsList.get(position).getSad();

            // The label and colour follow the viewer's reaction. "angry" is the reaction name
            // here, while its count comes from the anger key. Any unknown value, including no
            // reaction, falls back to the grey Like.
            if (islike.equals("like")){
                viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                viewHolder.liking.setText("Liked");
                viewHolder.liking.setTextColor(Color.parseColor("#007ede"));
            }
            else if (islike.equals("love")) {
                viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                viewHolder.liking.setText("love");
                viewHolder.liking.setTextColor(Color.parseColor("#007ede"));
            }
            else if (islike.equals("haha")){
                viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                viewHolder.liking.setText("haha");
                viewHolder.liking.setTextColor(Color.parseColor("#007ede"));
            }
            else if (islike.equals("wow")){
                viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                viewHolder.liking.setText("wow");
                viewHolder.liking.setTextColor(Color.parseColor("#007ede"));
            }
            else if (islike.equals("angry")){
                viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                viewHolder.liking.setText("angry");
                viewHolder.liking.setTextColor(Color.parseColor("#007ede"));
            }
            else if (islike.equals("sad")){
                viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                viewHolder.liking.setText("sad");
                viewHolder.liking.setTextColor(Color.parseColor("#007ede"));
            }

            else {
                viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                viewHolder.liking.setText("Like");
                viewHolder.liking.setTextColor(Color.parseColor("#6c6c66"));
            }

            // Each non-zero count shows its icon: reaction1 like, reaction2 love, reaction3 wow,
            // reaction4 haha, reaction5 anger, reaction0 sad. Counts are compared as strings, so
            // only exactly "0" hides an icon.
            if (!like.equals("0")) {
                viewHolder.reaction1.setVisibility(View.VISIBLE);
                viewHolder.reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
            }
            else {
                viewHolder.reaction1.setVisibility(View.GONE);
            }

            if (!love.equals("0")) {
                viewHolder.reaction2.setVisibility(View.VISIBLE);
                viewHolder.reaction2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
            }
            else {
                viewHolder.reaction2.setVisibility(View.GONE);
            }

            if (!wow.equals("0")) {
                viewHolder.reaction3.setVisibility(View.VISIBLE);
                viewHolder.reaction3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
            }
            else {
                viewHolder.reaction3.setVisibility(View.GONE);
            }

            if (!haha.equals("0")) {
                viewHolder.reaction4.setVisibility(View.VISIBLE);
                viewHolder.reaction4.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
            }
            else {
                viewHolder.reaction4.setVisibility(View.GONE);
            }

            if (!anger.equals("0")) {
                viewHolder.reaction5.setVisibility(View.VISIBLE);
                viewHolder.reaction5.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
            }
            else {
                viewHolder.reaction5.setVisibility(View.GONE);
            }
            if (!sad.equals("0")) {
                viewHolder.reaction0.setVisibility(View.VISIBLE);
                viewHolder.reaction0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
            }
            else {
                viewHolder.reaction0.setVisibility(View.GONE);
            }
            // When all six counts are "0", reaction1 shows the grey like icon so the row is not
            // empty.
            if (like.equals("0") && love.equals("0") && wow.equals("0") && haha.equals("0") && sad.equals("0") && anger.equals("0")) {
                viewHolder.reaction1.setVisibility(View.VISIBLE);
                viewHolder.reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
            }
            // Assigned on every bind; the delete, edit, reaction and share handlers read this
            // field when tapped.
            requestQueue = MyApplication.getInstance().getRequestQueue();
            // A tap toggles a plain like on the one-tap endpoint, and the reply's status.code sets
            // the state: "200" means liked, while "208" and any other code mean unliked. Each case
            // copies react_count.count into the total. Example: code "208" with count "4" gives a
            // grey icon, the label Like and a total of 4.
            viewHolder.liking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String ok = newModelsList.get(position).getAll();
                    final String postid = newModelsList.get(position).getPostid();
                    StringRequest stringRequest=new StringRequest(Request.Method.POST, onecliklikeurl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                                        String statuscode=jsonObject1.getString("code");
                                        if (statuscode.equals("200")){
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                            JSONObject jsonObject2 = jsonObject.getJSONObject("react_count");
                                            viewHolder.liking.setText("Liked");
                                            String getcount = jsonObject2.getString("count");
                                            viewHolder.likeAll.setText(getcount);
                                        }
                                        else if (statuscode.equals("208")){
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            JSONObject jsonObject2 = jsonObject.getJSONObject("react_count");
                                            viewHolder.liking.setText("Like");
                                            String getcount = jsonObject2.getString("count");
                                            viewHolder.likeAll.setText(getcount);
                                        }
                                        else  {
                                            String ok = newModelsList.get(position).getAll();
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            JSONObject jsonObject2 = jsonObject.getJSONObject("react_count");
                                            viewHolder.liking.setText("Like");
                                            String getcount = jsonObject2.getString("count");
                                            viewHolder.likeAll.setText(getcount);

                                        }
                                    }
                                    catch (JSONException e) {
                                        e.printStackTrace();

                                    }
                                }

                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                }});

            // A long press opens a reaction picker under the button. Each choice posts its own
            // reaction name to the multi-reaction endpoint.
            viewHolder.liking.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // postid is captured once per long press and shared by all six reaction
                    // handlers.
                    final String postid = newModelsList.get(position).getPostid();
                    LayoutInflater factory = LayoutInflater.from(getActivity());
                    View popupView = factory.inflate(R.layout.reactions, null);
                    // A full-width popup, as tall as its content, built from the reactions layout.
                    final PopupWindow alertD = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ImageView like=(ImageView)popupView.findViewById(R.id.imglike);
                    ImageView love=(ImageView)popupView.findViewById(R.id.imglove);
                    ImageView haha=(ImageView)popupView.findViewById(R.id.imghaha);
                    ImageView wow=(ImageView)popupView.findViewById(R.id.imgwow);
                    ImageView angry=(ImageView)popupView.findViewById(R.id.imgangry);
                    ImageView sad=(ImageView)popupView.findViewById(R.id.imgsad);
                    like.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                    love.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                    haha.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                    wow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                    angry.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                    sad.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                    // On status.code "200" the button shows the chosen reaction and the new total.
                    // Any other code resets it to the grey Like while still taking the total from
                    // react_count.
                    like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest=new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(response);
                                                JSONObject jsonObject = jsonObject1.getJSONObject("status");
                                                String statuscode=jsonObject.getString("code");
                                                if (statuscode.equals("200")){
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                                    viewHolder.liking.setText("Liked");
                                                }
                                                else  {
                                                    String ok = newModelsList.get(position).getAll();
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    viewHolder.liking.setText("Like");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                }
                                            }
                                            catch (JSONException e) {
                                                e.printStackTrace();

                                            }
                                        }

                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                            // The popup closes as soon as the request is queued, not when the
                            // reply arrives.
                            alertD.dismiss();
                        }
                    });
                    // Love, haha, wow, angry and sad repeat the like handler, each with its own
                    // icon, label and reaction value.
                    love.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest=new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(response);
                                                JSONObject jsonObject = jsonObject1.getJSONObject("status");
                                                String statuscode=jsonObject.getString("code");
                                                if (statuscode.equals("200")){
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                                                    viewHolder.liking.setText("Love");
                                                }
                                                else  {
                                                    String ok = newModelsList.get(position).getAll();
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    viewHolder.liking.setText("Like");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                }
                                            }
                                            catch (JSONException e) {
                                                e.printStackTrace();

                                            }
                                        }

                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                    haha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest=new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(response);
                                                JSONObject jsonObject = jsonObject1.getJSONObject("status");
                                                String statuscode=jsonObject.getString("code");
                                                if (statuscode.equals("200")){
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                                                    viewHolder.liking.setText("Haha");
                                                }
                                                else  {
                                                    String ok = newModelsList.get(position).getAll();
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    viewHolder.liking.setText("Like");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                }
                                            }
                                            catch (JSONException e) {
                                                e.printStackTrace();

                                            }
                                        }

                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                    wow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest=new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(response);
                                                JSONObject jsonObject = jsonObject1.getJSONObject("status");
                                                String statuscode=jsonObject.getString("code");
                                                if (statuscode.equals("200")){
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                                                    viewHolder.liking.setText("Wow");
                                                }
                                                else  {
                                                    String ok = newModelsList.get(position).getAll();
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    viewHolder.liking.setText("Like");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                }
                                            }
                                            catch (JSONException e) {
                                                e.printStackTrace();

                                            }
                                        }

                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                    angry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest=new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(response);
                                                JSONObject jsonObject = jsonObject1.getJSONObject("status");
                                                String statuscode=jsonObject.getString("code");
                                                if (statuscode.equals("200")){
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                                                    viewHolder.liking.setText("Angry");
                                                }
                                                else  {
                                                    String ok = newModelsList.get(position).getAll();
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    viewHolder.liking.setText("Like");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                }
                                            }
                                            catch (JSONException e) {
                                                e.printStackTrace();

                                            }
                                        }

                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("postid", postid);
                                    // The picker sends "angry", the same name getView recognises
                                    // in islike, rather than the anger count key.
                                    params.put("reaction", "angry");
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                            alertD.dismiss();
                        }
                    });
                    sad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StringRequest stringRequest=new StringRequest(Request.Method.POST, likeurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(response);
                                                JSONObject jsonObject = jsonObject1.getJSONObject("status");
                                                String statuscode=jsonObject.getString("code");
                                                if (statuscode.equals("200")){
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                                                    viewHolder.liking.setText("Sad");
                                                }
                                                else  {
                                                    String ok = newModelsList.get(position).getAll();
                                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("react_count");
                                                    viewHolder.liking.setText("Like");
                                                    String getcount = jsonObject2.getString("count");
                                                    viewHolder.likeAll.setText(getcount);
                                                }
                                            }
                                            catch (JSONException e) {
                                                e.printStackTrace();

                                            }
                                        }

                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                    // A background drawable is set so the popup can take touches outside itself;
                    // the interceptor below closes it on ACTION_OUTSIDE.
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
                    // The popup is anchored below the long-pressed button. Returning true consumes
                    // the long press, so the one-tap like handler does not also run.
                    alertD.showAsDropDown(view);
                    return true;
                }
            });
            // Share confirms in a dialog that names the poster, then posts the postid and token.
            viewHolder.sharing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater factory = LayoutInflater.from(getContext());
                    final View view1 = factory.inflate(R.layout.alertshare, null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
                    TextView notnow= (TextView) view1.findViewById(R.id.notnow);
                    TextView share= (TextView) view1.findViewById(R.id.share);
                    TextView name= (TextView) view1.findViewById(R.id.name);
                    name.setText("Share "+newModelsList.get(position).getPostedby()+"'s Post");
                    notnow.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View view) {
                                                      alertD.dismiss();
                                                  }
                                              }
                    );
                    share.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View view) {
                                                     // The dialog closes before the request is queued.
                                                     alertD.dismiss();
                                                     final String postid = newModelsList.get(position).getPostid();
                                                     Toast.makeText(getContext(),"posting.. ",Toast.LENGTH_LONG).show();
                                                     StringRequest stringRequest=new StringRequest(Request.Method.POST, shareurl,
                                                             new Response.Listener<String>() {
                                                                 @Override
                                                                 public void onResponse(String response) {
                                                                     final int length = response.length();
                                                                     try {
                                                                         JSONObject jsonObject = new JSONObject(response);
                                                                         JSONObject jsonObject1 = jsonObject.getJSONObject("status");
                                                                         // Reply shape: status.response and
                                                                         // status.share_count. The count is shown whether or
                                                                         // not response is "Shared"; "Shared" only adds a
                                                                         // toast.
                                                                         String msg = jsonObject1.getString("response");
                                                                         String shre_count = jsonObject1.getString("share_count");
                                                                         try {
                                                                             if (msg.equals("Shared")){
                                                                                 Toast.makeText(getContext(),"You shared this post",Toast.LENGTH_LONG).show();
                                                                                 viewHolder.share.setText(shre_count);
                                                                             }
                                                                             else {
                                                                                 viewHolder.share.setText(shre_count);
                                                                             }
                                                                         }
                                                                         catch (NumberFormatException e){
                                                                         }
                                                                     }
                                                                     catch (JSONException e) {
                                                                         e.printStackTrace();
                                                                         Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                                                     }
                                                                 }
                                                             },
                                                             new Response.ErrorListener() {
                                                                 @Override
                                                                 public void onErrorResponse(VolleyError error) {
                                                                     Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                                                 }
                                                             }) {
                                                         @Override
                                                         protected Map<String, String> getParams() throws AuthFailureError {
                                                             Map<String, String> params = new HashMap<>();
                                                             params.put("postid",postid);
                                                             params.put("token",token);
                                                             return params;
                                                         }
                                                     };
                                                     requestQueue.add(stringRequest);
                                                 }
                                             }
                    );
                    alertD.setView(view1);
                    alertD.show();
                }
            });

            // Avatar and media paths from the feed are relative and get the host prefix here, over
            // plain HTTP.
            final String url = "http://m.feedhost.example/" + newModelsList.get(position).getAvatar();
            final String img_pst = "http://m.feedhost.example/" + newModelsList.get(position).getMedia();
            viewHolder.name.setText(newModelsList.get(position).getPostedby());
            viewHolder.time.setText(newModelsList.get(position).getPosted());
            String text = newModelsList.get(position).getText();
            // Text length picks the layout. 0 shows only cardView2 with imgpost2; 1 to 40 shows
            // the text card without Read more; above 40 adds Read more. Example: 41 characters
            // shows Read more; 40 hides it.
            int length= text.length();
                if (length == 0) {
                        viewHolder.text.setVisibility(View.GONE);
                        viewHolder.readmore.setVisibility(View.GONE);
                        viewHolder.cardView1.setVisibility(View.GONE);
                        viewHolder.cardView2.setVisibility(View.VISIBLE);
                        // Universal Image Loader's singleton loads the prefixed media path into
                        // the image view that is visible for this layout.
                        imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage(img_pst, viewHolder.imgpost2);
                }
                else {
                    if (length > 40) {
                        viewHolder.text.setVisibility(View.VISIBLE);
                        viewHolder.readmore.setVisibility(View.VISIBLE);
                        viewHolder.cardView1.setVisibility(View.VISIBLE);
                        viewHolder.cardView2.setVisibility(View.GONE);
                        imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage(img_pst, viewHolder.imgpost);
                        viewHolder.text.setText(text);
                    }
                    else  {
                        viewHolder.readmore.setVisibility(View.GONE);
                        viewHolder.text.setVisibility(View.VISIBLE);
                        viewHolder.cardView1.setVisibility(View.VISIBLE);
                        viewHolder.cardView2.setVisibility(View.GONE);
                        imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage(img_pst, viewHolder.imgpost);
                        viewHolder.text.setText(text);
                    }

                }
            // Counts are shown exactly as the strings the server sent.
            viewHolder.likeAll.setText(newModelsList.get(position).getAll());
            viewHolder.comments.setText(newModelsList.get(position).getComments());
            viewHolder.share.setText(newModelsList.get(position).getShares());
            // Avatar values "null", "NULL" or "." show the bundled placeholder. Anything else is
            // loaded from the prefixed path.
            if (url.equals("http://m.feedhost.example/null")) {
                viewHolder.profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            }
            else if (url.equals("http://m.feedhost.example/NULL")) {
                viewHolder.profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            }
            else if (url.equals("http://m.feedhost.example/.")) {
                viewHolder.profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            }
            else {
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url, viewHolder.profileImage);
            }
            return view; }}

    /**
     * Per-page view cache kept as the view's tag. Its fields are filled once when the page is
     * inflated.
     */
    static class MyViewHolder{
        TextView name,text,time,likeAll,comments,share,readmore,liking,sharing;
        ImageView profileImage,imgpost,imgpost2,imgcmt, imgedit=null, imgdlt=null,imglike,imageshare,imageshareing,imglikeing,dummypropic, castingicon1, castingicon2,reaction0,reaction1,reaction2,reaction3,reaction4,reaction5,varified;
        LinearLayout layoutlike;
        CardView cardView1, cardView2;
    }


    /**
     * Appends the next page to NewModelList. It marks row 1 busy, posts the token and next + 1,
     * parses the same fields as the full load, then refreshes or creates the adapter. NewModelList
     * must already exist from a full load.
     */
    public void loadMore() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // Shows the bottom indicator while the page loads.
        startAnim1();
        db=openHelper.getWritableDatabase();
        db = openHelper.getReadableDatabase();
        db.execSQL("update ACTIVETABLE set active='1' where id = ?",new Object[]{1});
        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Clears the busy flag and the bottom indicator before parsing, so a parse error
                // still frees row 1.
                if(response != null) {
                    stopAnim1();
                    db= openHelper.getWritableDatabase();
                    db = openHelper.getReadableDatabase();
                    db.execSQL("update ACTIVETABLE set active='0' where id = ?",new Object[]{1});
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("post");
                    pagepostcountloadmore=jsonObject.getInt("pagecount");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        NewModel newModel = new NewModel();
                        newModel.setPosted(json.getString("posted"));
                        newModel.setPostedby(json.getString("postedby"));
                        newModel.setAvatar(json.getString("avatar"));
                        newModel.setPostid(json.getString("postid"));
                        newModel.setPrivacy(json.getString("privacy"));
                        newModel.setGooglemap(json.getString("googlemap"));
                        newModel.setVerified(json.getString("postedby_verified"));
                        newModel.setUrl(json.getString("postedby_url"));
                        newModel.setLink_title(json.getString("link_title"));
                        newModel.setLink_url(json.getString("link_url"));
                        newModel.setMedia(json.getString("media"));
                        newModel.setText(json.getString("postitle"));
                        newModel.setComment_privacy(json.getString("comment_privacy"));
                        newModel.setIfollow(json.getString("ifollow"));
                        newModel.setPostedby_type(json.getString("postedby_type"));
                        newModel.setSoundcloud(json.getString("soundcloud"));
                        newModel.setSoundcloud_uri(json.getString("soundcloud_uri"));
                        newModel.setYoutube_id(json.getString("youtube_id"));
                        newModel.setYoutube_title(json.getString("youtube_title"));
                        newModel.setShares(json.getString("shares"));
                        newModel.setComments(json.getString("comments"));
                        newModel.setIsmypost(json.getString("ismypost"));
                        JSONObject islike=json.getJSONObject("islike");
                        String isliked=islike.getString("reaction");
                        newModel.setIslike(isliked);
                        JSONObject reactions=json.getJSONObject("reactions");
                        newModel.setAll(reactions.getString("all"));
                        newModel.setLike(reactions.getString("like"));
                        newModel.setWow(reactions.getString("wow"));
                        newModel.setHaha(reactions.getString("haha"));
                        newModel.setAnger(reactions.getString("anger"));
                        newModel.setSad(reactions.getString("sad"));
                        newModel.setLove(reactions.getString("happy"));
                        NewModelList.add(newModel);
                    }
                    // An existing adapter already holds NewModelList, so notifying it shows the
                    // appended posts; otherwise a new one is built and set.
                    if (adapterimage !=null){
                        adapterimage.notifyDataSetChanged();
                    }
                    else {
                        adapterimage = new NewAdapter(mActivity, R.layout.tab2, NewModelList);
                        flipView.setAdapter(adapterimage);
                    }
                    // next counts the pages appended. The first call sends 1 while next is 0;
                    // after it succeeds next is 1, so the following call asks for page 2.
                    next++;
                    isLoading=false;

                }
                catch (JSONException e) {
                    // A parse error leaves next unchanged, so the following loadMore asks for the
                    // same page again.
                    e.printStackTrace();
                }
                finally {
                  // Same chaining test as the full load. While pagepostcount is at most 1, count
                  // is at least 1 and no full load is running, pages are fetched back to back
                  // until one of these changes or a request fails.
                  if (pagepostcount > 1 || count < 1 || isloading){

                        }
                    else {
                        loadMore();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure row 1 is freed and the indicator hidden. next stays put, so a later
                // call asks for the same page.
                openHelper.getWritableDatabase().execSQL("update ACTIVETABLE set active='0' where id = ?",new Object[]{1});
                stopAnim1();
                Toast.makeText(getContext(), "Unable to load posts", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                // The page number requested is next + 1. Example: next 2 sends "3".
                params.put("next", String.valueOf(next + 1));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }


    /**
     * Fetches the user's post count into count, which gates automatic chaining of loadMore. Errors
     * are ignored, and count keeps its previous value.
     */
    public void Imagepostcountfetching() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, postcounturl, new Response.Listener<String>() {
    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Expects an object whose count key holds an integer; anything else is printed and
            // count is left as it was.
            count=jsonObject.getInt("count");
        } catch (JSONException e) {
            e.printStackTrace();
        }}}, new Response.ErrorListener() {
    @Override
    public void onErrorResponse(VolleyError error) {}
}) {
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return params; }}; requestQueue.add(stringRequest);

    }

    /**
     * Only calls super; loading is driven from setUserVisibleHint, not from resume or pause.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
