/*
 * Shows a paged feed of video posts in a FlipView, one post per page, fetched by POST requests
 * that carry a token kept in the "store" preferences. eventFetch loads the first page into
 * NewModelList and builds a NewAdapter over it. loadMore appends later pages to that same list and
 * notifies the adapter; it is started by the counts each response carries and by flipping onto the
 * last loaded page. NewAdapter binds each post to a cached MyViewHolder and wires its taps to
 * other screens or to POST requests for reactions, shares, edits and deletes. The isloading flag
 * and the next page counter are shared by the loaders and the flip listener, so the loadMore
 * triggers skip while a loadMore request is pending.
 */
package com.norrato.microclouds.mycasting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.flipview.FlipView;

/**
 * Fragment whose first network load waits until the page becomes visible, via setUserVisibleHint,
 * rather than running when its view is created.
 */
public class tab3 extends Fragment {
    /**
     * Single list of posts for the whole feed: eventFetch replaces it with a new list, loadMore
     * appends to it, and the adapter holds the same reference, so appended posts appear once
     * notifyDataSetChanged is called.
     */
    List<NewModel> NewModelList;
    NewAdapter adaptervideo;
    /**
     * Reassigned from ImageLoader.getInstance() just before each remote image load in getView, so
     * it is never read before one of those assignments.
     */
    ImageLoader imageLoader;
    YouTubePlayerSupportFragment youTubePlayerFragment;
    SimpleExoPlayer player;
    SimpleExoPlayerView playerVieww;
    FlipView flipView;
    /**
     * Count strings from the most recent loadMore response; the finally block of loadMore parses
     * them with Integer.parseInt, so a missing or non-numeric value only ends the chain of page
     * loads.
     */
    String totalpostcountloadmore, pagepostcountloadmore;
    /**
     * Count strings from the first-page response; totalpostcount also caps flip-triggered loading
     * in onFlippedToPage, and loadMore never overwrites either of them.
     */
    String totalpostcount, pagepostcount;
    /**
     * Filled only by Imagepostcountfetching from the integer count key of its response; it stays 0
     * until that request succeeds.
     */
    int count;
    /**
     * Public static, so one database handle is shared by every instance of this class;
     * onCreateView opens it and the flip listener reassigns it before querying ACTIVETABLE.
     */
    public static SQLiteDatabase db;
    SQLiteOpenHelper openHelper;
    Cursor cursor;
    RequestQueue requestQueue;
    private AVLoadingIndicatorView avi;
    private AVLoadingIndicatorView avi1;
    int x;
    Context mActivity;
    /**
     * Number of pages loadMore has received since the last eventFetch; each request asks for next
     * + 1, so the first loadMore after a reset asks for page 1.
     */
    int next = 0;

    /**
     * Becomes true once the first fetch has been started, so later visibility changes leave the
     * feed as it is.
     */
    boolean isloaded=false;
    boolean isLoading = false;
    /**
     * True while a loadMore request is pending; each loadMore trigger checks it, and the success
     * listener (for a non-null response) and the error listener both clear it.
     */
    boolean isloading = false;
    boolean checkactive = false;

    /**
     * Holds one page's child views on its root view through setTag, so a recycled page skips the
     * findViewById lookups; fields that getView never looks up stay null.
     */
    static class MyViewHolder {
        TextView sharing, liking, name, text, time, likeAll, share, comments, post_id, readmore;
        ImageView imglikeing, profileImage, mwebview, imgedit, videoview, imgdlt, imgpost, imglike, imgcmt, imageshare, imageshareing, reaction1, icimg, reaction2, reaction3, reaction4, reaction5, reaction0, varified, dummypropic;
        LinearLayout ll1, layoutlike;
        FrameLayout llfullscreen, llfullscreen1;
        SimpleExoPlayerView playerView;
    }

    /**
     * Session token read from preferences in onCreateView and sent as the token form field of
     * every request built in this class.
     */
    public String token;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Share, edit and delete endpoints, used only by the row buttons inside NewAdapter.
     */
    String shareurl = "https://m.appserver.example/api/v1.0/rest/shares";
    String editurl = "https://m.appserver.example/api/v1.0/rest/editpost";
    String deleteurl = "https://m.appserver.example/api/v1.0/rest/postdelete";

    /**
     * posturl and videourl hold the same endpoint; eventFetch posts to it with only the token,
     * while loadMore also sends a next page number.
     */
    String postcounturl = "https://m.appserver.example/api/v1.0/rest/videocount";
    String posturl = "https://m.appserver.example/api/v1.0/rest/video";
    /**
     * onecliklikeurl serves the single tap on the like label; likeurl serves each choice in the
     * long-press reaction popup.
     */
    String onecliklikeurl = "https://m.appserver.example/api/v1.0/rest/react";
    String videourl = "https://m.appserver.example/api/v1.0/rest/video";
    String likeurl = "https://m.appserver.example/api/v1.0/rest/liking";

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Captured once so network callbacks and toasts still have a Context to use after this
        // method has returned.
        mActivity = getActivity();
        final View view = inflater.inflate(R.layout.flipviewtab3, container, false);
        // When the preference is absent, getString returns null and equals throws, so the catch
        // below opens SignIn as well; an empty token opens it directly. In every case the view is
        // still inflated and returned.
        try {
            pre = getActivity().getSharedPreferences("store", Context.MODE_PRIVATE);
            token = pre.getString("token", null);
            if (token.equals("")) {
                Intent intent = new Intent(mActivity, SignIn.class);
                startActivity(intent);
            }
        } catch (Exception e) {
            Intent intent = new Intent(mActivity, SignIn.class);
            startActivity(intent);
        }

        // These views must be in place before setUserVisibleHint calls startAnim and eventFetch,
        // which use avi and flipView.
        flipView = (FlipView) view.findViewById(R.id.flip_view);
        avi = (AVLoadingIndicatorView) view.findViewById(R.id.indicator);
        avi1 = (AVLoadingIndicatorView) view.findViewById(R.id.indicatorbottom);

        // Both calls go through the same helper; db ends up holding the handle from the second
        // call, and that is what the flip listener later replaces.
        openHelper = new SQLiteDBHelper(getActivity());
        db = openHelper.getWritableDatabase();
        db = openHelper.getReadableDatabase();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Defers the first network load until the page is shown; isloaded makes this run at most
        // once per fragment instance, whatever later visibility calls arrive.
        if (isVisibleToUser && !isloaded) {
            startAnim();
            eventFetch();
            isloaded = true;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * avi covers the first-page load and is only shown or hidden.
     */
    void startAnim() {
        avi.show();
    }

    void stopAnim() {
        avi.hide();
    }
    /**
     * avi1 at the bottom covers loadMore pages; its visibility is also switched between VISIBLE
     * and GONE, so it takes no space while idle.
     */
    void startAnim1() {
        avi1.setVisibility(View.VISIBLE);
        avi1.show();
    }

    void stopAnim1() {
        avi1.setVisibility(View.GONE);
        avi1.hide();
    }

    /**
     * Not a Fragment callback, so it runs only when something calls it; it starts a MAIN intent in
     * the HOME category, which brings up the home screen.
     */
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Wraps an HTTP URI in an ExoPlayer extractor source that uses the user agent "ua" and the
     * default extractors, with no event handler or listener attached.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri,
                new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory(), null, null);
    }

    private void initView() {

    }

    /**
     * Loads the first page. Because it resets next and replaces NewModelList, every call,
     * including the one made after an edit is saved, rebuilds the feed from the top with a new
     * adapter.
     */
    private void eventFetch() {
        next = 0;
        // The queue comes from the application singleton; later handlers enqueue on whatever this
        // field holds when they run.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        NewModelList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, videourl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                int size = response.length();

                // Stops the indicator on any delivered response, before parsing, so it also stops
                // when the JSON turns out to be bad.
                if (response != null) {
                    stopAnim();
                }
                try {
                        // Expects an object with page_post_count.count, total_post_count.count and
                        // a post array; any missing key throws JSONException, which skips the rest
                        // of this block and shows the toast below.
                        JSONObject jsonObject = new JSONObject(response);

                        JSONObject object = jsonObject.getJSONObject("page_post_count");
                        pagepostcount = object.getString("count");

                        JSONObject objectt = jsonObject.getJSONObject("total_post_count");
                        totalpostcount = objectt.getString("count");


                        JSONArray jsonArray = jsonObject.getJSONArray("post");
                        int count = jsonArray.length();
                        NewModel obj;
                        // Each post object must carry every key read here plus a reactions object;
                        // one missing key aborts the loop, and posts added before it stay in
                        // NewModelList with no new adapter built for them.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            obj = new NewModel();
                            // Every field is kept as a string; getView later compares them to
                            // literal texts such as "null", "0", "false" and "FALSE".
                            obj.setPosted(object1.getString("posted"));
                            obj.setPostedby(object1.getString("postedby"));
                            obj.setText(object1.getString("title"));
                            obj.setAvatar(object1.getString("avatar"));
                            obj.setPostid(object1.getString("postid"));
                            obj.setPrivacy(object1.getString("privacy"));
                            obj.setVideo(object1.getString("video"));
                            obj.setVideothumb(object1.getString("video_thubmnail"));
                            obj.setVerified(object1.getString("postedby_verified"));
                            obj.setUrl(object1.getString("postedby_url"));
                            obj.setYoutube_id(object1.getString("youtube_id"));
                            obj.setYoutube_title(object1.getString("youtube_title"));
                            obj.setShares(object1.getString("shares"));
                            obj.setComments(object1.getString("comments"));
                            obj.setIsmypost(object1.getString("ismypost"));
                            obj.setComment_privacy(object1.getString("comment_privacy"));
                            obj.setIfollow(object1.getString("ifollow"));
                            obj.setPostedby_type(object1.getString("postedby_type"));
                            obj.setIslike(object1.getString("ismyreaction"));

                            JSONObject reactions = object1.getJSONObject("reactions");
                            obj.setAll(reactions.getString("all"));
                            obj.setLike(reactions.getString("like"));
                            obj.setWow(reactions.getString("wow"));
                            obj.setHaha(reactions.getString("haha"));
                            obj.setAnger(reactions.getString("anger"));
                            obj.setLove(reactions.getString("love"));
                            obj.setSad(reactions.getString("sad"));
                            NewModelList.add(obj);
                        }
                        // Built here but handed to flipView only at the end of onResponse, after
                        // the flip listener has been set.
                        adaptervideo = new NewAdapter(mActivity, R.layout.tab3, NewModelList);
                    } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "Could not load the feed", Toast.LENGTH_SHORT).show();

                }
                finally {
                    // Runs even when parsing failed. When the first page holds at most one post
                    // and the total is at least one, loadMore fetches the next page at once.
                    // Example: page count 1, total 12 and no load pending, so loadMore asks for
                    // page 1. A null or non-numeric count makes parseInt throw
                    // NumberFormatException, which is swallowed and skips this load.
                    try {
                        int ppc = Integer.parseInt(pagepostcount);
                        int tpc = Integer.parseInt(totalpostcount);
                        if (ppc <= 1 && tpc >= 1 && !isloading) {
                            loadMore();
                        }
                    } catch (NumberFormatException e) {
                    }
                }
                // Registered on every eventFetch response; a later call replaces the earlier
                // listener with this one, which reads the current NewModelList.
                flipView.setOnFlipListener(new FlipView.OnFlipListener() {

                    @Override
                    public void onFlippedToPage(FlipView v, int position, long id) {
                        flipView.smoothFlipTo(position);
                        // Loads more only from the last loaded page, while fewer posts are held
                        // than the first-page total and no load is pending. Example: 10 posts held
                        // and a total of 25; flipping to position 9 gives 9 + 1 == 10 and passes,
                        // position 8 does not.
                        if ((position + 1) == NewModelList.size() && NewModelList.size() < Integer.parseInt(totalpostcount) && !isloading) {
                            db = openHelper.getReadableDatabase();
                            db = openHelper.getWritableDatabase();
                            // Reads row id 1 of ACTIVETABLE; loading goes ahead only when that row
                            // exists and its second column is the text "0". An empty table, a
                            // missing row or any other value writes an error log entry instead.
                            Cursor c = db.rawQuery("SELECT *FROM ACTIVETABLE WHERE id=1 ", null);
                            boolean active = c != null && c.moveToFirst() && c.getString(1).equals("0");
                            // Closed before deciding, so the cursor is not held open across the
                            // network request loadMore starts.
                            if (c != null) {
                                c.close();
                            }
                            if (active) {
                                loadMore();
                            } else {
                                Log.e("haaii", "1");
                            }
                        }
                    }
                });
                // If parsing failed, this passes whatever adaptervideo held before, which is null
                // on the very first load.
                flipView.setAdapter(adaptervideo);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only stops the indicator and shows a toast; NewModelList stays
                // empty and no adapter is set.
                stopAnim();
                Toast.makeText(mActivity, "Unable to load posts", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as the form-encoded POST body; no page number is sent here,
                // unlike loadMore.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * Requests page next + 1 and appends its posts to NewModelList. It sets isloading and shows
     * the bottom indicator before enqueuing, so the flip listener and the chained checks skip new
     * requests until the response or the error arrives.
     */
    public void loadMore() {

        requestQueue = MyApplication.getInstance().getRequestQueue();
        startAnim1();
        isloading = true;


        StringRequest stringRequest = new StringRequest(Request.Method.POST, posturl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // next advances on any delivered response, even one whose JSON later fails to
                // parse, so that page is not asked for again by the next trigger.
                if (response != null) {
                    isloading = false;
                    stopAnim1();
                    next = next + 1;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);

                        // Same response shape as eventFetch, but the counts go to the loadmore
                        // fields, so the first-page counts used by the flip listener keep their
                        // values.
                        JSONObject object = jsonObject.getJSONObject("page_post_count");
                        pagepostcountloadmore = object.getString("count");

                        JSONObject objectt = jsonObject.getJSONObject("total_post_count");
                        totalpostcountloadmore = objectt.getString("count");


                        JSONArray jsonArray = jsonObject.getJSONArray("post");
                        int count = jsonArray.length();

                        NewModel obj;
                        // Posts are appended after the ones already held, so page order is kept in
                        // NewModelList; entries repeated by the server are added again as they
                        // come.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            obj = new NewModel();
                            obj.setPosted(object1.getString("posted"));
                            obj.setPostedby(object1.getString("postedby"));
                            obj.setText(object1.getString("title"));
                            obj.setAvatar(object1.getString("avatar"));
                            obj.setPostid(object1.getString("postid"));
                            obj.setPrivacy(object1.getString("privacy"));
                            obj.setVideo(object1.getString("video"));
                            obj.setVideothumb(object1.getString("video_thubmnail"));
                            obj.setVerified(object1.getString("postedby_verified"));
                            obj.setUrl(object1.getString("postedby_url"));
                            obj.setYoutube_id(object1.getString("youtube_id"));
                            obj.setYoutube_title(object1.getString("youtube_title"));
                            obj.setShares(object1.getString("shares"));
                            obj.setComments(object1.getString("comments"));
                            obj.setIsmypost(object1.getString("ismypost"));
                            obj.setComment_privacy(object1.getString("comment_privacy"));
                            obj.setIfollow(object1.getString("ifollow"));
                            obj.setPostedby_type(object1.getString("postedby_type"));
                            obj.setIslike(object1.getString("ismyreaction"));

                            JSONObject reactions = object1.getJSONObject("reactions");
                            obj.setAll(reactions.getString("all"));
                            obj.setLike(reactions.getString("like"));
                            obj.setWow(reactions.getString("wow"));
                            obj.setHaha(reactions.getString("haha"));
                            obj.setAnger(reactions.getString("anger"));
                            obj.setSad(reactions.getString("sad"));
                            obj.setLove(reactions.getString("love"));
                            NewModelList.add(obj);
                        }
                        // Reuses the adapter when one exists, since it wraps this same list;
                        // otherwise, as after a first-page parse failure, it builds one over the
                        // list and attaches it to flipView.
                        if (adaptervideo != null) {
                            adaptervideo.notifyDataSetChanged();
                        } else {

                            adaptervideo = new NewAdapter(mActivity, R.layout.tab3, NewModelList);
                            flipView.setAdapter(adaptervideo);

                        }
                        isLoading = false;
                } catch (JSONException e) {
                        e.printStackTrace();

                    }
                finally {
                    // Fetches another page while pages keep holding at most one post. Example: ppc
                    // 1, tpc 5, 3 posts held and next 3: every check passes and page 4 is
                    // requested; once 5 posts are held the size check stops the chain. Bad counts
                    // are swallowed as in eventFetch.
                    try {
                        int ppc = Integer.parseInt(pagepostcountloadmore);
                        int tpc = Integer.parseInt(totalpostcountloadmore);
                        // A page can hold at most every post, so no page past the tpc-th is asked for.
                        if (ppc <= 1 && tpc >= 1 && !isloading && NewModelList.size() < tpc && next < tpc) {
                            loadMore();
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing the flag lets a later flip retry; next is not advanced, so the retry
                // asks for the same page again.
                isloading = false;
                stopAnim1();
                Toast.makeText(mActivity, "Unable to load posts", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                // One past the pages received so far, for example next 2 sends "3".
                params.put("next", String.valueOf(next + 1));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the token to postcounturl and stores the integer count key in count. A parse failure
     * only prints a stack trace and network errors are ignored, so count keeps its previous value
     * in both cases.
     */
    public void Imagepostcountfetching() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, postcounturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    count = jsonObject.getInt("count");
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * ArrayAdapter that builds each FlipView page from the layout resource given to it; it keeps
     * its own reference to the list it is handed, the same object ArrayAdapter serves, so appends
     * made by loadMore reach both.
     */
    public class NewAdapter extends ArrayAdapter {
        private List<NewModel> newModelList;
        private int resource;
        private final LayoutInflater inflater;

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelList = objects;
            this.resource = resource;
            // Taken from the context's inflater service once, then reused for every new page view.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Nullable
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            final MyViewHolder holder;
            // Only a fresh inflation looks up child views; the holder then travels with the view
            // through setTag and getTag.
            if (convertView == null) {
                convertView = inflater.inflate(resource, parent, false);
                holder = new MyViewHolder();
                holder.liking = (TextView) convertView.findViewById(R.id.tvlikeing);
                holder.sharing = (TextView) convertView.findViewById(R.id.tvshareing);
                holder.imglikeing = (ImageView) convertView.findViewById(R.id.imagelikeing);
                holder.layoutlike = (LinearLayout) convertView.findViewById(R.id.likel);
                holder.imgdlt = (ImageView) convertView.findViewById(R.id.imgdelete);
                holder.imgedit = (ImageView) convertView.findViewById(R.id.imageedit);
                holder.profileImage = (ImageView) convertView.findViewById(R.id.profile_image);
                holder.mwebview = (ImageView) convertView.findViewById(R.id.webView);
                holder.name = (TextView) convertView.findViewById(R.id.tvname);
                holder.text = (TextView) convertView.findViewById(R.id.tvtext);
                holder.time = (TextView) convertView.findViewById(R.id.tvtime);
                holder.likeAll = (TextView) convertView.findViewById(R.id.tvlike);
                holder.comments = (TextView) convertView.findViewById(R.id.tvcmnt);
                holder.share = (TextView) convertView.findViewById(R.id.tvshare);
                holder.imglike = (ImageView) convertView.findViewById(R.id.imageViewlike);
                holder.imgcmt = (ImageView) convertView.findViewById(R.id.imageViewcmt);

                holder.readmore = (TextView) convertView.findViewById(R.id.tvreadmore);
                holder.imageshare = (ImageView) convertView.findViewById(R.id.imageViewshare);
                holder.icimg = (ImageView) convertView.findViewById(R.id.videoyicon);


                holder.ll1 = (LinearLayout) convertView.findViewById(R.id.lfulscreen);

                holder.reaction0 = (ImageView) convertView.findViewById(R.id.reaction0);
                holder.reaction1 = (ImageView) convertView.findViewById(R.id.reaction1);
                holder.reaction2 = (ImageView) convertView.findViewById(R.id.reaction2);
                holder.reaction3 = (ImageView) convertView.findViewById(R.id.reaction3);
                holder.reaction4 = (ImageView) convertView.findViewById(R.id.reaction4);
                holder.reaction5 = (ImageView) convertView.findViewById(R.id.reaction5);
                holder.varified = (ImageView) convertView.findViewById(R.id.varified);
                holder.imageshareing = (ImageView) convertView.findViewById(R.id.imageshareing);
                holder.dummypropic = (ImageView) convertView.findViewById(R.id.dummypropic);

                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            //image view icons
            holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
            // Icons are set again on every bind through ImageNicer.decodeSampledBitmapFromResource
            // with 100, 100, so a recycled page never keeps an icon from an earlier post.
            holder.imageshareing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.share, 100, 100));

            holder.imgedit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.penciledit, 100, 100));
            holder.imgdlt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.deletee, 100, 100));


            holder.dummypropic.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));

            holder.imgcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.comment, 100, 100));
            holder.imageshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.share, 100, 100));


            // postedby_verified picks the badge: "1" the tick mark, "2" the star icon, "3" the
            // angel icon; any other value, including "0" or "null", hides it.
            if (newModelList.get(position).getVerified().equals("1")) {
                holder.varified.setVisibility(View.VISIBLE);
                holder.varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.tickmark, 100, 100));
            } else if (newModelList.get(position).getVerified().equals("2")) {
                holder.varified.setVisibility(View.VISIBLE);
                holder.varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.staricon, 100, 100));
            } else if (newModelList.get(position).getVerified().equals("3")) {
                holder.varified.setVisibility(View.VISIBLE);
                holder.varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.angelicon, 100, 100));
            } else {
                holder.varified.setVisibility(View.GONE);
            }

            // Looked up on every bind, not cached in the holder; it is hidden and tinted with the
            // color code before any branch below runs.
            final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.pBar);
            progressBar.setVisibility(View.GONE);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), PorterDuff.Mode.SRC_ATOP);
            // Despite its name, this local holds the YouTube id, which the tap below passes to
            // VideoFlip under the key "videourl".
            final String videourl = newModelList.get(position).getYoutube_id();
            // ############################################# YOUTUBE #########################################
            if (!newModelList.get(position).getYoutube_id().equals("null") && !newModelList.get(position).getYoutube_id().equals("")) {
                // Reached only for a YouTube id other than "null" and empty; the thumbnail URL is
                // built from the id, and a tap on ll1 opens VideoFlip.
                progressBar.setVisibility(View.GONE);
                holder.mwebview.setVisibility(View.VISIBLE);
                String thumbnailUrl = "https://img.youtube.com/vi/" + videourl + "/0.jpg";
                // Compares against the URL that an empty id would produce, and loads the image
                // only when the built URL differs from it.
                if (!thumbnailUrl.equals("https://img.youtube.com/vi//0.jpg")) {
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(thumbnailUrl, holder.mwebview);
                }
                holder.icimg.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.youtubeicon, 100, 100));
                holder.ll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), VideoFlip.class);
                        intent.putExtra("videourl", videourl);
                        startActivity(intent);
                    }
                });
            }
            // ############################################# VIDEO #############################################
            if (!newModelList.get(position).getVideo().equals("false") || newModelList.get(position).getYoutube_id().equals("null") || newModelList.get(position).getYoutube_id().equals("")) {
                // Runs when video is anything but "false", or when there is no YouTube id. For a
                // post with both an id and a video it runs after the YouTube block and replaces
                // that block's icon and tap target. Example: an id set and video "false" skips
                // this block and keeps the YouTube setup.
                holder.mwebview.setVisibility(View.VISIBLE);
                // The video path is appended to the server root, and a tap opens VideoViewplay
                // with this full link under "LINK".
                final String LINK = "http://m.appserver.example/" + newModelList.get(position).getVideo();
                holder.icimg.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.playicon, 100, 100));
                holder.ll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), VideoViewplay.class);
                        intent.putExtra("LINK", LINK);
                        startActivity(intent);
                    }
                });
                // A thumbnail of exactly "NULL" falls back to a bundled background image; any
                // other value, lowercase "null" included, is appended to the server root and
                // loaded from there.
                if (newModelList.get(position).getVideothumb().equals("NULL")) {
                    holder.mwebview.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imgbackgroundlarge, 100, 100));
                } else {
                    String videoThumbUrl = "http://m.appserver.example/" + newModelList.get(position).getVideothumb();
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(videoThumbUrl, holder.mwebview);
                }
            }
            //#######################################################################################################

            String avatarUrl = "http://m.appserver.example/" + newModelList.get(position).getAvatar();

            // Counts and times are shown exactly as the server sent them, with no number
            // formatting.
            holder.name.setText(newModelList.get(position).getPostedby());
            holder.time.setText(newModelList.get(position).getPosted());
            holder.likeAll.setText(newModelList.get(position).getAll());
            holder.comments.setText(newModelList.get(position).getComments());
            holder.share.setText(newModelList.get(position).getShares());
            final String texts = newModelList.get(position).getText();
            // Text length picks the layout: 0 hides both the text and read-more, up to 60
            // characters shows the text only, and longer text shows both. Example: a 75-character
            // title shows read-more.
            int trmvisible = texts.length();
            if (trmvisible == 0) {
                holder.text.setVisibility(View.GONE);
                holder.readmore.setVisibility(View.GONE);
            } else if (trmvisible <= 60) {
                holder.readmore.setVisibility(View.GONE);
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(texts);

            } else {
                holder.text.setVisibility(View.VISIBLE);
                holder.readmore.setVisibility(View.VISIBLE);
                holder.text.setText(texts);
            }

            // A JSON null read with getString arrives as the text "null", so an avatar of "null"
            // or "NULL" gives the bundled placeholder; anything else is fetched from the server
            // root plus the path.
            if (avatarUrl.equals("http://m.appserver.example/null")) {
                holder.profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            } else if (avatarUrl.equals("http://m.appserver.example/NULL")) {
                holder.profileImage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            } else {
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(avatarUrl, holder.profileImage);
            }
            // A view keeps only one click listener, so this full-screen listener is replaced
            // further down by the profile listener set on the same view.
            holder.profileImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String propic = newModelList.get(position).getAvatar();
                    Intent intent = new Intent(getActivity(), ImageFullScreenView.class);
                    intent.putExtra("propic", propic);
                    startActivity(intent);
                }
            });
            // Tapping the like area opens Likedpersons for this post's postid.
            holder.layoutlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String postid = newModelList.get(position).getPostid();
                    Intent intent = new Intent(getActivity(), Likedpersons.class);
                    intent.putExtra("postid", postid);
                    startActivity(intent);
                }
            });
            //post delete ,edit
            String mypost = newModelList.get(position).getIsmypost();
            // Only "FALSE" or "false" hides edit and delete; any other ismypost value, including
            // "null", shows them.
            if (mypost.equals("FALSE")) {
                holder.imgdlt.setVisibility(View.GONE);
                holder.imgedit.setVisibility(View.GONE);
            } else if (mypost.equals("false")) {
                holder.imgdlt.setVisibility(View.GONE);
                holder.imgedit.setVisibility(View.GONE);
            } else {
                holder.imgdlt.setVisibility(View.VISIBLE);
                holder.imgedit.setVisibility(View.VISIBLE);
            }
            // Asks for confirmation first; YES posts the id and token to deleteurl, and Cancel
            // just dismisses.
            holder.imgdlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Post ?");
                    builder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // position is the one captured when this page was bound, so
                                    // the id comes from that entry of the list at the time YES is
                                    // pressed.
                                    final String postid = newModelList.get(position).getPostid();
                                    Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, deleteurl, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                // The reply is read as a JSON array, and each
                                                // element shows its response text in a toast; a
                                                // reply that is not an array shows the JSON error
                                                // text instead.
                                                JSONArray jsonArray = new JSONArray(response);
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject object = jsonArray.getJSONObject(i);
                                                    String status = object.getString("status");
                                                    String resp = object.getString("response");
                                                    Toast.makeText(getContext(), resp, Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(getContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getContext(), "Unable to delete post", Toast.LENGTH_LONG).show();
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
                                    // Enqueued on whatever requestQueue holds when YES is pressed,
                                    // which getView reassigns from the application singleton on
                                    // every bind.
                                    requestQueue.add(stringRequest);
                                }
                            });
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }
            });
            // Opens a dialog whose EditText is prefilled with the current text; saving posts the
            // new text with the post's current privacy value.
            holder.imgedit.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    final EditText input = new EditText(getActivity());
                    input.setHint("Edit Your Post");
                    input.setText(newModelList.get(position).getText());
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    builder.setView(input);

                    builder.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The text is read when Save is pressed, not when the dialog opens, so
                            // every change typed before the press is sent.
                            final String edittext = input.getEditableText().toString();
                            final String postid = newModelList.get(position).getPostid();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, editurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Any reply, whatever its content, reloads the feed from the
                                    // first page, replacing the list and the adapter, so the
                                    // edited text appears only after that reload.
                                    eventFetch();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("postid", postid);
                                    params.put("token", token);
                                    params.put("text", edittext);
                                    // Privacy is sent back unchanged from the bound post, so
                                    // editing leaves it as it was.
                                    params.put("privacy", newModelList.get(position).getPrivacy());
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest);
                        }
                    });

                    builder.create().show();
                }
            });
            //readmore onclick
            holder.readmore.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    // Shows the full post text in the scrollable editalerttext layout; the OK text
                    // dismisses the dialog.
                    LayoutInflater factory = null;
                    factory = LayoutInflater.from(getActivity());
                    final View DialogView = factory.inflate(R.layout.editalerttext, null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();

                    TextView shareText = (TextView) DialogView.findViewById(R.id.scrolabletext);
                    TextView okbtn = (TextView) DialogView.findViewById(R.id.okbtn);
                    shareText.setText(newModelList.get(position).getText());
                    shareText.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));


                    okbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();


                        }
                    });
                    alertD.setView(DialogView);
                    alertD.show();


                }
            });
// for onclick
            final String comment_privacy = newModelList.get(position).getComment_privacy();
            // Captured at bind time for the comment permission checks below, which run once per
            // bind and choose which listener imgcmt gets.
            final String ifollow = newModelList.get(position).getIfollow();
            final String posttype = newModelList.get(position).getPostedby_type();
            final String ismypost1 = newModelList.get(position).getIsmypost();
            //profile openn code  PROFILE OPEN
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only posts by a "user" open Getprofile with postedby_url; for other poster
                    // types the tap does nothing.
                    if (posttype.equals("user")) {
                        String url = newModelList.get(position).getUrl();
                        Intent intent = new Intent(getActivity(), Getprofile.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            });
            // Replaces the full-screen listener set above, so a profile image tap now follows the
            // same "user" rule as the name.
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (posttype.equals("user")) {
                        String urll = newModelList.get(position).getUrl();
                        Intent intent = new Intent(getActivity(), Getprofile.class);
                        intent.putExtra("url", urll);
                        startActivity(intent);
                    }
                }

            }); // profile open ends
            // Comments open for "everyone"; for "following" when ifollow is "true" or ismypost is
            // "TRUE"; and for page, group or event posts. Example: "following", ifollow "false",
            // ismypost "true" and type "user" falls through to the permission toast.
            if (comment_privacy.equals("everyone")) {
                holder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String postid = newModelList.get(position).getPostid();
                        Intent intent = new Intent(getActivity(), CommentActivityText.class);
                        intent.putExtra("postid", postid);
                        startActivity(intent);
                    }
                });
            } else if (comment_privacy.equals("following") && ifollow.equals("true")) {
                holder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String postid = newModelList.get(position).getPostid();
                        Intent intent = new Intent(getActivity(), CommentActivityText.class);
                        intent.putExtra("postid", postid);
                        startActivity(intent);
                    }
                });
            } else if (comment_privacy.equals("following") && ismypost1.equals("TRUE")) {
                holder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String postid = newModelList.get(position).getPostid();
                        Intent intent = new Intent(getActivity(), CommentActivityText.class);
                        intent.putExtra("postid", postid);
                        startActivity(intent);
                    }
                });
            } else if (posttype.equals("page") || posttype.equals("group") || posttype.equals("event")) {
                holder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String postid = newModelList.get(position).getPostid();
                        Intent intent = new Intent(getActivity(), CommentActivityText.class);
                        intent.putExtra("postid", postid);
                        startActivity(intent);
                    }
                });

            } else {
                // Every other combination gets a listener that only shows a toast, so a recycled
                // view never keeps an earlier post's comment opener.
                holder.imgcmt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mActivity, "You don't have permission to comment", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            if (holder.text.equals(" ")) {
                holder.readmore.setVisibility(View.GONE);
            }
            //reaction
            String islike = newModelList.get(position).getIslike();
            // Reaction counts are compared as strings, so only the exact text "0" counts as none.
            String love = newModelList.get(position).getLove();
            String like = newModelList.get(position).getLike();
            String wow = newModelList.get(position).getWow();
            String haha = newModelList.get(position).getHaha();
            String anger = newModelList.get(position).getAnger();
            String sad = newModelList.get(position).getSad();

            // ismyreaction picks the label icon and the blue text; the names matched are
            // lowercase, with "angry" for anger, and any other value, empty or "null" included,
            // shows the grey Like state.
            if (islike.equals("like")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                holder.liking.setText("Liked");
                holder.liking.setTextColor(Color.parseColor("#007ede"));
            } else if (islike.equals("love")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                holder.liking.setText("love");
                holder.liking.setTextColor(Color.parseColor("#007ede"));
            } else if (islike.equals("haha")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                holder.liking.setText("haha");
                holder.liking.setTextColor(Color.parseColor("#007ede"));
            } else if (islike.equals("wow")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                holder.liking.setText("wow");
                holder.liking.setTextColor(Color.parseColor("#007ede"));
            } else if (islike.equals("angry")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                holder.liking.setText("angry");
                holder.liking.setTextColor(Color.parseColor("#007ede"));
            } else if (islike.equals("sad")) {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                holder.liking.setText("sad");
                holder.liking.setTextColor(Color.parseColor("#007ede"));
            } else {
                holder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                holder.liking.setText("Like");
                holder.liking.setTextColor(Color.parseColor("#6c6c66"));
            }

            // Each reaction with a count other than "0" shows its icon in its own slot of the
            // strip; a zero count hides that slot.
            if (!like.equals("0")) {
                holder.reaction1.setVisibility(View.VISIBLE);
                holder.reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
            } else {
                holder.reaction1.setVisibility(View.GONE);
            }
            if (!love.equals("0")) {
                holder.reaction2.setVisibility(View.VISIBLE);
                holder.reaction2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
            } else {
                holder.reaction2.setVisibility(View.GONE);
            }
            if (!wow.equals("0")) {
                holder.reaction3.setVisibility(View.VISIBLE);
                holder.reaction3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
            } else {
                holder.reaction3.setVisibility(View.GONE);
            }
            if (!haha.equals("0")) {
                holder.reaction4.setVisibility(View.VISIBLE);
                holder.reaction4.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
            } else {
                holder.reaction4.setVisibility(View.GONE);
            }
            // The anger slot is also hidden when the viewer's own reaction is "angry", even with a
            // nonzero anger count.
            if (anger.equals("0") || islike.equals("angry")) {
                holder.reaction5.setVisibility(View.GONE);
            } else {
                holder.reaction5.setVisibility(View.VISIBLE);
                holder.reaction5.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
            }
            if (!sad.equals("0")) {
                holder.reaction0.setVisibility(View.VISIBLE);
                holder.reaction0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
            } else {
                holder.reaction0.setVisibility(View.GONE);
            }
            // With every count "0", slot reaction1 is reused to show the grey like icon, so the
            // strip is never empty.
            if (like.equals("0") && love.equals("0") && wow.equals("0") && haha.equals("0") && sad.equals("0") && anger.equals("0")) {
                holder.reaction1.setVisibility(View.VISIBLE);
                holder.reaction1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
            }
            // Reassigned on every bind; the listeners below enqueue on whatever this field holds
            // when they fire.
            requestQueue = MyApplication.getInstance().getRequestQueue();

            // post reaction single click
            final MyViewHolder viewHolder = holder;

            // viewHolder and holder are the same object; the callbacks use both to update this
            // page's like icon, label and count.
            holder.liking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String like = newModelList.get(position).getAll();
                    final String postid = newModelList.get(position).getPostid();
                    // A single tap always sends the reaction "like" to onecliklikeurl; the reply
                    // decides which state is shown.
                    final StringRequest stringRequest = new StringRequest(Request.Method.POST, onecliklikeurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject status = jsonObject.getJSONObject("status");
                                String code = status.getString("code");
                                // 200 shows the blue Liked state, while 208 and any other code
                                // show the grey Like state; all three set likeAll from
                                // react_count.count. A missing react_count throws after the icon
                                // has changed, so the count keeps its old value.
                                if (code.equals("200")) {
                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                    viewHolder.liking.setText("Liked");
                                    JSONObject reacc = jsonObject.getJSONObject("react_count");
                                    String count = reacc.getString("count");
                                    holder.likeAll.setText(count);
                                } else if (code.equals("208")) {
                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                    JSONObject reacc = jsonObject.getJSONObject("react_count");
                                    holder.liking.setText("Like");
                                    String count = reacc.getString("count");
                                    holder.likeAll.setText(count);
                                } else {
                                    viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                    JSONObject reacc = jsonObject.getJSONObject("react_count");
                                    holder.liking.setText("Like");
                                    String count = reacc.getString("count");
                                    holder.likeAll.setText(count);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                    requestQueue.add(stringRequest);
                }
            });
            requestQueue = MyApplication.getInstance().getRequestQueue();
            // A long press opens a popup of six reactions below the like label; each choice posts
            // to likeurl and updates this page from the reply.
            holder.liking.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final String postid = newModelList.get(position).getPostid();
                    // Inflated with a null root, so the popup takes its size from the PopupWindow
                    // arguments: full width and content height.
                    View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.reactions, null);
                    final PopupWindow alertD = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ImageView imglike = (ImageView) popupView.findViewById(R.id.imglike);
                    ImageView imglove = (ImageView) popupView.findViewById(R.id.imglove);
                    ImageView imghaha = (ImageView) popupView.findViewById(R.id.imghaha);
                    ImageView imgwow = (ImageView) popupView.findViewById(R.id.imgwow);
                    ImageView imgangry = (ImageView) popupView.findViewById(R.id.imgangry);
                    ImageView imgsad = (ImageView) popupView.findViewById(R.id.imgsad);
                    imglike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                    imglove.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                    imghaha.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                    imgwow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                    imgangry.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                    imgsad.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                    imglike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each popup choice posts its reaction name and dismisses the popup
                            // right after enqueuing, without waiting for the reply.
                            StringRequest stringRequest1 = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        //code getting
                                        JSONObject object = jsonObject.getJSONObject("status");
                                        String code = object.getString("code");
                                        // On 200 the label shows the chosen reaction; any other
                                        // code reverts it to grey Like. Either way the count comes
                                        // from react_count.count.
                                        if (code.equals("200")) {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                            viewHolder.liking.setText("Liked");
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        } else {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            holder.liking.setText("Like");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                            requestQueue.add(stringRequest1);
                            alertD.dismiss();
                        }
                    });
                    imglove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest1 = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject object = jsonObject.getJSONObject("status");
                                        String code = object.getString("code");
                                        if (code.equals("200")) {
                                            // Labels set by the popup are capitalised, such as
                                            // "Love", while bind-time labels are lowercase, so the
                                            // text changes case once the page is rebound.
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                                            viewHolder.liking.setText("Love");
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        } else {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            holder.liking.setText("Like");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                            requestQueue.add(stringRequest1);
                            alertD.dismiss();
                        }
                    });
                    imghaha.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest2 = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject object = jsonObject.getJSONObject("status");
                                        String code = object.getString("code");
                                        if (code.equals("200")) {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                                            viewHolder.liking.setText("Haha");
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        } else {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            holder.liking.setText("Like");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                            requestQueue.add(stringRequest2);
                            alertD.dismiss();
                        }
                    });
                    imgwow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest3 = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject object = jsonObject.getJSONObject("status");
                                        // The label is set to Like before the code is read, so a
                                        // JSON error from here on leaves Like showing.
                                        holder.liking.setText("Like");
                                        String code = object.getString("code");
                                        if (code.equals("200")) {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                                            viewHolder.liking.setText("Wow");
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        } else {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            holder.liking.setText("Like");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                            requestQueue.add(stringRequest3);
                            alertD.dismiss();
                        }
                    });
                    imgangry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest4 = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject object = jsonObject.getJSONObject("status");
                                        String code = object.getString("code");
                                        if (code.equals("200")) {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                                            viewHolder.liking.setText("Angry");
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        } else {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            holder.liking.setText("Like");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("postid", postid);
                                    // Sends "angry", the same name that bind-time code matches in
                                    // ismyreaction.
                                    params.put("reaction", "angry");
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            requestQueue.add(stringRequest4);
                            alertD.dismiss();
                        }
                    });
                    imgsad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StringRequest stringRequest5 = new StringRequest(Request.Method.POST, likeurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject object = jsonObject.getJSONObject("status");
                                        String code = object.getString("code");
                                        if (code.equals("200")) {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                                            viewHolder.liking.setText("Sad");
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        } else {
                                            viewHolder.imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.likegrey, 100, 100));
                                            JSONObject reacc = jsonObject.getJSONObject("react_count");
                                            holder.liking.setText("Like");
                                            String count = reacc.getString("count");
                                            holder.likeAll.setText(count);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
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
                            requestQueue.add(stringRequest5);
                            alertD.dismiss();
                        }
                    });
                    // Lets touches outside the popup reach it, so the interceptor below can close
                    // it.
                    alertD.setOutsideTouchable(true);
                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    alertD.setOutsideTouchable(true);

                    alertD.setBackgroundDrawable(new ShapeDrawable());
                    // Dismisses on ACTION_OUTSIDE and consumes that touch; every other touch
                    // returns false and goes on to the reaction images.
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
                    // Anchors the popup below the like label; returning true consumes the long
                    // press, so the single-tap listener does not also send a like.
                    alertD.showAsDropDown(v);
                    return true;
                }
            });
            //OTHER PERSON SHARE POSTID

            holder.sharing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a confirm dialog naming the poster; "not now" only dismisses, while
                    // "share" dismisses and posts the share.
                    LayoutInflater factory = null;
                    factory = LayoutInflater.from(getContext());
                    final View DialogView = factory.inflate(R.layout.alertshare, null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();

                    TextView shareNo = (TextView) DialogView.findViewById(R.id.notnow);
                    TextView shareYes = (TextView) DialogView.findViewById(R.id.share);

                    TextView name = (TextView) DialogView.findViewById(R.id.name);
                    String ename = newModelList.get(position).getPostedby();
                    name.setText("Share " + ename + "'s Post");

                    shareNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();

                        }
                    });
                    shareYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                            // postid is read from the position captured at bind time when the
                            // share button is pressed.
                            final String postid = newModelList.get(position).getPostid();
                            Toast.makeText(getContext(), "posting", Toast.LENGTH_LONG).show();
                            StringRequest postSubmit = new StringRequest(Request.Method.POST, shareurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Success is judged only by the reply being longer than 40
                                    // characters; shorter replies show no message, and the reply
                                    // is never parsed.
                                    if (response.length() > 40) {
                                        Toast.makeText(getContext(), "You Shared This Post", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("postid", postid);
                                    params.put("token", token);
                                    // share is always "1", the only value this dialog sends.
                                    params.put("share", "1");
                                    return params;
                                }
                            };
                            requestQueue.add(postSubmit);

                        }
                    });
                    alertD.setView(DialogView);
                    alertD.show();
                }
            });

            // Returns the reused or newly inflated view, now fully rebound for this position.
            return convertView;
        }


    }
} // tab 3 ends
