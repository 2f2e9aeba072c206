/*
 * Shows the events the signed-in user has marked as interested, one event per page of a flip view,
 * and lets the user act on each event. Nothing is loaded until the fragment first becomes visible.
 * Then eventFetch posts the saved token, builds the shared actorsList and attaches NewAdapter to
 * the flip view. Its flip listener calls loadMore when the user reaches the last loaded page and
 * the server's total count is larger, which appends the next page to the same list. NewAdapter
 * binds each event to its page and sends the going and report actions through the shared Volley
 * queue, reusing the same token.
 */
package com.norrato.microclouds.mycasting.castingfrg;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.Actors;
import com.norrato.microclouds.mycasting.CastingView;
import com.norrato.microclouds.mycasting.Castinginvite;
import com.norrato.microclouds.mycasting.EvenrInvited;
import com.norrato.microclouds.mycasting.EventGoing;
import com.norrato.microclouds.mycasting.EventInterested;
import com.norrato.microclouds.mycasting.Getprofile;
import com.norrato.microclouds.mycasting.ImageFullScreenView;
import com.norrato.microclouds.mycasting.ImageNicer;
import com.norrato.microclouds.mycasting.MyApplication;
import com.norrato.microclouds.mycasting.R;
import com.norrato.microclouds.mycasting.SignIn;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.flipview.FlipView;

public class CastingInterested extends Fragment {
    /**
     * Pager that shows one event per page; it receives NewAdapter once the first response has been
     * parsed.
     */
    FlipView flipView;
    NewAdapter adapter;
    private TextView txtlike,txtcomnt, txtshare, txtname, txtfollowed, txttime, txtimagepost;
    /**
     * Becomes true after the first fetch starts, so later visibility changes do not reload or
     * rebuild the list.
     */
    boolean isloaded = false;
    /**
     * Page number of the last requested batch. It starts at 1 for the first request, which sends
     * no page parameter, and loadMore raises it before each further request.
     */
    int next = 1;
    /**
     * Guards the flip listener so that only one loadMore request is in flight at a time; it is
     * cleared on success, on a parse failure and on a network error.
     */
    boolean isLoading = false;
    private ProgressDialog pDialog;
    ImageLoader imageLoader;
    /**
     * Session token read from the "store" preferences and sent in the parameters of every request
     * this fragment makes.
     */
    public String token;
    /**
     * Backing list for all loaded events. eventFetch replaces it, loadMore appends to it, and
     * NewAdapter holds the same list object, so appended items show up after notifyDataSetChanged.
     */
    List<Actors> actorsList;
    /**
     * Filled only by postcountfetching, from the "count_rec" field of its response.
     */
    int count;
    /**
     * Shared application queue. Each method that sends a request looks it up again before adding
     * to it.
     */
    RequestQueue requestQueue;
    String Actionurl = "https://m.eventapp.example/api/v1.0/rest/eventactions";
    String Eventurl = "https://m.eventapp.example/api/v1.0/rest/interestedevent";
    String postcounturl = "https://m.eventapp.example/api/v1.0/rest/eventinterestedeventcount";
    String reporturl = "https://m.eventapp.example/api/v1.0/rest/reportevent";
    ImageView img_profile, img_post;
    private AVLoadingIndicatorView avi, avi1;
    private View parentView;
    Context mActivity;
    private Toolbar toolbar;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    int x;
    LinearLayout linearLayout;
    /**
     * Total number of events the server reports, kept as a string. Each parsed item overwrites it,
     * so the last item of the latest response wins, and it stays "0" when a response has no items.
     */
    String numberofitems = "0";

    /**
     * Inflates the flip layout and makes sure a session exists. A missing token makes getString
     * return null, and the equals call then throws into the catch block, so both a missing token
     * and an empty token open SignIn.
     */
    @SuppressLint("ResourceAsColor")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View v = inflater.inflate(R.layout.flipviewinterested, container, false);
        try {
            // Private "store" preferences, where the session token is kept.
            pre = getActivity().getSharedPreferences("store", Context.MODE_PRIVATE);
            token = pre.getString("token", null);
            if (token.equals("")) {
                this.startActivity(new Intent(mActivity, SignIn.class));
            }
        } catch (Exception e) {
            // Any failure while reading the preferences, including the null token case above,
            // falls back to the sign-in screen.
            this.startActivity(new Intent(mActivity, SignIn.class));
        }
        // Views are only looked up here. Data loading waits for setUserVisibleHint, so a fragment
        // that is never shown makes no requests.
        flipView = v.findViewById(R.id.flip_view);
        linearLayout = v.findViewById(R.id.nodatalayout);
        // Top indicator, used for the first load only.
        avi = (AVLoadingIndicatorView)v.findViewById(R.id.indicator);
        // Bottom indicator, used while loadMore fetches further pages.
        avi1 = (AVLoadingIndicatorView)v.findViewById(R.id.indicatorbottom);
        return v;
    }
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the user to the home screen by starting the system home intent in a new task. A
     * support Fragment gets no back-press callback from the framework, so this runs only when some
     * caller invokes it directly.
     */
    public void onBackPressed() {
        Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(setIntent);
    }

    private void initView() {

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
     * Starts the first load lazily, when a pager first makes this fragment visible. The
     * getActivity check skips calls that arrive before the fragment is attached, when mActivity
     * and the views are not yet set, and isloaded turns every later call into a no-op.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null && isVisibleToUser && !isloaded) {
            startAnim();
            eventFetch();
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
     * Unlike the top indicator, the bottom one is also toggled between VISIBLE and GONE, so it
     * takes no space while no extra page is loading.
     */
    void startAnim1(){
        avi1.setVisibility(View.VISIBLE);
        avi1.show();
    }

    void stopAnim1(){
        avi1.setVisibility(View.GONE);
        avi1.hide();
    }


    /**
     * Loads the first batch of interested events. A new actorsList is created on each call, the
     * token is posted with no page number, and on success the list is parsed and handed to a new
     * NewAdapter.
     */
    private void eventFetch() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        actorsList = new ArrayList<>();
        StringRequest sr = new StringRequest(Request.Method.POST,Eventurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The length is read before the null check below, so the response is assumed to be
                // non-null here.
                int length=response.length();
                if (response != null) {
                    stopAnim();
                }
                // A 60-character reply shows the no-data layout
                if (length==60){
                    linearLayout.setVisibility(View.VISIBLE);
                }
                try {
                    // The body must be a JSON array of event objects. Any other shape throws
                    // JSONException and ends in the catch block, which shows the no-data layout.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        Actors actors = new Actors();
                        actors.setEventid(jsonObject.getString("event_id"));
                        actors.setStatus(jsonObject.getString("status"));
                        actors.setLocation(jsonObject.getString("place"));
                        actors.setHostedby(jsonObject.getString("hosted"));
                        actors.setHosteusername(jsonObject.getString("username"));
                        actors.setStartmonth(jsonObject.getString("start_mnth"));
                        actors.setStartday(jsonObject.getString("start_day"));
                        actors.setStart_time(jsonObject.getString("start_time"));
                        actors.setEndmonth(jsonObject.getString("end_mnth"));
                        actors.setEnd_day(jsonObject.getString("end_day"));
                        actors.setEnd_time(jsonObject.getString("end_time"));
                        actors.setGoing(jsonObject.getString("going"));
                        actors.setInterested(jsonObject.getString("interested"));
                        actors.setInvited(jsonObject.getString("invited"));
                        // Each item carries the overall total. It is copied into numberofitems and
                        // later compared with the list size to decide whether more pages exist.
                        numberofitems =jsonObject.getString("count");

                        // Name, avatar path and description sit in a nested "event" object; the
                        // other fields are at the item's top level. Note that the name goes into
                        // the about field and the "about" text goes into the description.
                        JSONObject jsonobj = jsonObject.getJSONObject("event");
                        actors.setAbout(jsonobj.getString("name"));
                        actors.setAvatar(jsonobj.getString("avatar"));
                        actors.setDescription(jsonobj.getString("about"));

                        actorsList.add(actors);
                    }
                    // The adapter gets the same list instance, which is why loadMore only needs
                    // notifyDataSetChanged and not a new adapter.
                    adapter = new NewAdapter(mActivity,R.layout.castinginterested, actorsList);
                    // The listener is set before the adapter is attached, so flips caused by
                    // attaching the adapter already go through it.
                    flipView.setOnFlipListener(new FlipView.OnFlipListener() {
                        @Override
                        public void onFlippedToPage(FlipView v, int position, long id) {
                            // Loads more only when the user is on the last loaded page and the
                            // total is still larger. Example: with 10 events loaded and a count of
                            // "25", flipping to position 9 gives 9+1 == 10 and 10 < 25, so
                            // loadMore runs. At a count of "10" nothing more is requested.
                            // numberofitems must hold an integer string for parseInt.
                            if (!isLoading && position+1 == actorsList.size() && actorsList.size() < Integer.parseInt(numberofitems)){
                                loadMore();
                            }
                        }
                    });
                    flipView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the indicator is stopped and a toast shown; isloaded stays true, so
                // becoming visible again does not retry.
                stopAnim();
                Toast.makeText(getContext(),"Could not load castings",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> data = new HashMap<>();
                data.put("token", token);
                return data;
            }
        };
        requestQueue.add(sr);
    }

    /**
     * Fetches the next batch and appends it to actorsList. The page counter is raised before the
     * request and copied into the final page string, so getParams sends the value that was current
     * when the request was made. Example: the first call moves next from 1 to 2 and posts
     * "next"="2".
     */
    public void loadMore() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        startAnim1();
        isLoading = true;
        next++;
        final String page = String.valueOf(next);
        StringRequest sr = new StringRequest(Request.Method.POST,Eventurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The bottom indicator stops as soon as any response arrives, before the body has
                // been parsed.
                if (response != null) {
                    stopAnim1();
                }
                try {
                    JSONArray array = new JSONArray(response);
                    // The item fields are read the same way as in eventFetch, and each response
                    // again overwrites numberofitems with the server total.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        Actors actors = new Actors();
                        actors.setEventid(jsonObject.getString("event_id"));
                        actors.setStatus(jsonObject.getString("status"));
                        actors.setLocation(jsonObject.getString("place"));
                        actors.setHostedby(jsonObject.getString("hosted"));
                        actors.setHosteusername(jsonObject.getString("username"));
                        actors.setStartmonth(jsonObject.getString("start_mnth"));
                        actors.setStartday(jsonObject.getString("start_day"));
                        actors.setStart_time(jsonObject.getString("start_time"));
                        actors.setEndmonth(jsonObject.getString("end_mnth"));
                        actors.setEnd_day(jsonObject.getString("end_day"));
                        actors.setEnd_time(jsonObject.getString("end_time"));
                        actors.setGoing(jsonObject.getString("going"));
                        actors.setInterested(jsonObject.getString("interested"));
                        actors.setInvited(jsonObject.getString("invited"));
                        numberofitems =jsonObject.getString("count");

                        JSONObject jsonobj = jsonObject.getJSONObject("event");
                        actors.setAbout(jsonobj.getString("name"));
                        actors.setAvatar(jsonobj.getString("avatar"));
                        actors.setDescription(jsonobj.getString("about"));

                        actorsList.add(actors);

                    }
                    // Refreshes the flip view from the shared list that was just extended;
                    // isLoading is cleared only afterwards, so a flip during parsing cannot start
                    // a second request.
                    adapter.notifyDataSetChanged();
                    isLoading = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing the flag lets a later flip to the last page try again. next keeps
                    // its increased value here, unlike in the error path below.
                    isLoading = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopAnim1();
                // Rolls the page counter back, so the next attempt asks for the same page again.
                // Example: a failed request for page 3 leaves next at 2, and the retry sends 3
                // again.
                next--;
                isLoading = false;
                Toast.makeText(getContext(),"Could not load more castings",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> data = new HashMap<>();
                // The page number decides which batch the server returns; the first request in
                // eventFetch sends no such field.
                data.put("next", page);
                data.put("token", token);
                return data;
            }
        };
        requestQueue.add(sr);
    }


    /**
     * Binds one event to one flip page and wires every button on it. The actorsList field here is
     * the fragment's list, passed in through the constructor, not a copy of it.
     */
    public class NewAdapter extends ArrayAdapter {
        private List<Actors> actorsList;
        private int resource;
        private final LayoutInflater inflater;
        /**
         * resources is the page layout, inflated for each new page; the list is kept to read
         * events by position.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resources, @NonNull List objects) {
            super(context, resources, objects);
            actorsList = objects;
            resource = resources;
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Marked for API 16 because the badges and dialog text call View.setBackground, which that
         * level introduced.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view;
            final LinearLayout going,interested,invited;
            final LinearLayout goings,interesteds,inviteds;
            final TextView username,about,status,location,starttime,enddate,date,viewcasting,host,goingcount,interestedcount,invitedcount,endtime;
            final TextView ontxt,uptxt,ptxt,upcomingtxt,rptxt,dltxt,castshare;
            final ImageView  ireport;
            ImageView castingicon;
            ImageView imgglobe,imgloc,imgstime,imginter,imggoi,imginvi;

            final TextView etdisc;
            LinearLayout lmore;
            final ImageView cover;

            // Reuses a recycled page when one is offered. The views are still looked up, restyled
            // and given new listeners on every call, so nothing from the previous event may be
            // left set by accident.
            if (convertView == null) {
                view = inflater.inflate(resource, null);
            } else {
                view = convertView;
            }
            castingicon = (ImageView) view.findViewById(R.id.castingicon2);

            going = (LinearLayout) view.findViewById(R.id.llgoing);
            interested = (LinearLayout) view.findViewById(R.id.llinterested);
            invited = (LinearLayout) view.findViewById(R.id.llinvited);

            imggoi = (ImageView) view.findViewById(R.id.imggo);
            imginter = (ImageView) view.findViewById(R.id.imgint);
            imginvi = (ImageView) view.findViewById(R.id.imginv);

            goings = (LinearLayout) view.findViewById(R.id.lgoing);
            interesteds = (LinearLayout) view.findViewById(R.id.linterested);
            inviteds = (LinearLayout) view.findViewById(R.id.linvited);

            username = (TextView) view.findViewById(R.id.textView11);
            cover = (ImageView) view.findViewById(R.id.edtTxtPost);
            about = (TextView) view.findViewById(R.id.user_about);
            status = (TextView) view.findViewById(R.id.status);
            location = (TextView) view.findViewById(R.id.user_location);
            starttime = (TextView) view.findViewById(R.id.user_starttime);
            enddate = (TextView) view.findViewById(R.id.user_enddate);
            endtime = (TextView) view.findViewById(R.id.user_endtime);
            date = (TextView) view.findViewById(R.id.tvdate);
            viewcasting = (TextView) view.findViewById(R.id.viewCasting);
            host = (TextView) view.findViewById(R.id.textView15);
            goingcount = (TextView) view.findViewById(R.id.Goingcount);
            interestedcount = (TextView) view.findViewById(R.id.Interestedcount);
            invitedcount = (TextView) view.findViewById(R.id.Invitedcount);
            etdisc = (TextView) view.findViewById(R.id.Edit);
            ireport = (ImageView) view.findViewById(R.id.reportcasting);

            // ontxt is the same view as status; the next lines also give uptxt and upcomingtxt the
            // same view, and ptxt and rptxt another shared one. The status badges therefore use
            // three views, one per possible status.
            ontxt = (TextView) view.findViewById(R.id.status);
            uptxt = (TextView) view.findViewById(R.id.cover);
            ptxt = (TextView) view.findViewById(R.id.Reposition);

            upcomingtxt = (TextView) view.findViewById(R.id.cover);
            rptxt = (TextView) view.findViewById(R.id.Reposition);
            dltxt = (TextView) view.findViewById(R.id.Delete);
            castshare = (TextView) view.findViewById(R.id.castshare);

            imgglobe = (ImageView) view.findViewById(R.id.imageView3);
            imgstime = (ImageView) view.findViewById(R.id.imageView5);
            imgloc = (ImageView) view.findViewById(R.id.imageView4);


            // Every icon is decoded again on each bind through ImageNicer, which is given a 100 by
            // 100 target size for each resource.
            imgglobe.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.globe, 100,100));
            imgstime.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.clocktime, 100,100));
            imgloc.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.whiteloc, 100,100));

            imggoi.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.bluegoing, 100,100));
            imginter.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.blueinterest, 100,100));
            imginvi.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.blueinvite, 100,100));

            ireport.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.flag, 100,100));
            castingicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.castingicon, 100,100));

            // Opens the host's profile, passing the host's username under the "url" extra.
            host.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), Getprofile.class);
                    String url = actorsList.get(position).getHosteusername();
                    intent.putExtra("url",url);
                    startActivity(intent);

                }
            });

            castshare.setOnClickListener(new View.OnClickListener() {

                // The share text is built once, when this listener is created during binding. It
                // holds the event description, its id and a link to the app's store page.
                String URL_TO_SHARE = actorsList.get(position).getDescription() + "\n \n*Norrato Id:" + actorsList.get(position).getEventid() + "*\n \n For more details Download NORRATO app" + "\n https://play.google.com/store/apps/details?id=com.norrato.microclouds.mycasting";
                @Override
                public void onClick(View view) {
                    // getLocalBitmapUri returns null when the cover does not hold a BitmapDrawable
                    // or when writing the file fails; in that case only the text is shared.
                    Uri bmpUri = getLocalBitmapUri(cover);
                    if (bmpUri != null) {
                        // Construct a ShareIntent with link to image
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE);
                        shareIntent.setType("image/*");
                        // Launch sharing dialog for image
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    } else {
                        // No image available, share the text only
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE);
                        startActivity(Intent.createChooser(shareIntent, "Share"));
                    }
                }
            });

            LinearLayout llmore = (LinearLayout) view.findViewById(R.id.abc);
            lmore = (LinearLayout) view.findViewById(R.id.llld);

            // Descriptions of 42 characters or more get a "more..." label; shorter ones hide it.
            // Because the view may be recycled, both branches set the visibility.
            if (actorsList.get(position).getDescription().length()>=42) {
                etdisc.setVisibility(View.VISIBLE);
                etdisc.setText("more...");
            }else {
                etdisc.setVisibility(View.GONE);
            }

            // Opens a dialog with the full description. Links in it are made clickable with
            // Linkify, and the dialog's own OK button closes it.
            lmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View dialogView = inflater.inflate(R.layout.editalerttext, null);
                    final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
                    TextView editText = (TextView) dialogView.findViewById(R.id.scrolabletext);
                    TextView okbtn = (TextView) dialogView.findViewById(R.id.okbtn);

                    editText.setText(actorsList.get(position).getDescription());
                    Linkify.addLinks(editText, Linkify.ALL);
                    editText.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                    editText.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));

                    okbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertD.dismiss();
                        }
                    });
                    alertD.setView(dialogView);
                    alertD.show();
                }
            });

            TextView caption = (TextView) view.findViewById(R.id.caption);
            // The caption shows the whole description; Linkify turns web, email, phone and map
            // text into links coloured with the primary colour.
            caption.setText(actorsList.get(position).getDescription());
            Linkify.addLinks(caption, Linkify.ALL);
            caption.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
            // Month and day are stacked on two lines. Example: month "Mar" and day "14" give
            // "Mar\n14".
            date.setText(actorsList.get(position).getStartmonth() + "\n" + actorsList.get(position).getStartday());
            location.setText(" " +actorsList.get(position).getLocation());
            enddate.setText(actorsList.get(position).getEndmonth() + " " + actorsList.get(position).getEnd_day() + " ");
            // Start and end are split over two views. Example: start "Mar 14 10:00" and end "Mar
            // 15 18:00" read " Mar 14 10:00 - " followed by "Mar 15 " and "18:00 ".
            starttime.setText(" " + actorsList.get(position).getStartmonth() + " " + actorsList.get(position).getStartday() + " " + actorsList.get(position).getStart_time() + " - ");
            endtime.setText(actorsList.get(position).getEnd_time() + " ");
            about.setText(actorsList.get(position).getAbout());
            host.setText(actorsList.get(position).getHostedby());
            goingcount.setText(actorsList.get(position).getGoing());
            interestedcount.setText(actorsList.get(position).getInterested());
            invitedcount.setText(actorsList.get(position).getInvited());

            // The avatar field is a path relative to the server root and is added to the base
            // address; the image loader then loads it into the cover asynchronously.
            String imgurl = "http://m.eventapp.example/" + actorsList.get(position).getAvatar();
            imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(imgurl, cover);

            String statu = actorsList.get(position).getStatus();
            // All three badges are first reset to a plain background with the badge colour,
            // because a recycled page may still show the last event's highlight. At most one of
            // them is then highlighted.
            ontxt.setBackground(null);
            ontxt.setTextColor(getResources().getColor(R.color.badge));
            upcomingtxt.setBackground(null);
            upcomingtxt.setTextColor(getResources().getColor(R.color.badge));
            rptxt.setBackground(null);
            rptxt.setTextColor(getResources().getColor(R.color.badge));
            // Status strings are compared exactly. "Past event" turns the Reposition view red with
            // white text, "Upcoming event" turns the cover view yellow with black text, "On Going
            // event" turns the status view green with white text, and any other value leaves all
            // three plain.
            if (statu.equals("Past event")) {
                rptxt.setBackground(getResources().getDrawable(R.drawable.mycolorred));
                rptxt.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (statu.equals("Upcoming event")) {
                upcomingtxt.setBackground(getResources().getDrawable(R.drawable.mycoloryellow));
                upcomingtxt.setTextColor(Color.parseColor("#000000"));
            } else if (statu.equals("On Going event")) {
                ontxt.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
                ontxt.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // Opens the full event screen for this page's event id.
            viewcasting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = actorsList.get(position).getEventid();
                    Intent intent = new Intent(getActivity(), CastingView.class);
                    intent.putExtra("eventid", id);
                    startActivity(intent);

                }
            });

            // Opens the invite screen for this event.
            inviteds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String idd = actorsList.get(position).getEventid();
                    Intent intent = new Intent(getActivity(), Castinginvite.class);
                    intent.putExtra("eventid", idd);
                    startActivity(intent);
                }
            });

            requestQueue = MyApplication.getInstance().getRequestQueue();

            // Posts takeaction "going" for this event. The reply body is not read, and the going
            // count on the page is not changed here.
            goings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String eventidd = actorsList.get(position).getEventid();
                    StringRequest ss = new StringRequest(Request.Method.POST, Actionurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(getContext(),"You are going",Toast.LENGTH_LONG).show();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> use = new HashMap<>();
                            use.put("takeaction", "going");
                            use.put("eventid", eventidd);
                            use.put("token", token);
                            return use;

                        }

                    };
                    requestQueue.add(ss);
                }
            });

            requestQueue = MyApplication.getInstance().getRequestQueue();
            // Clicks on this button only show a toast and send no request, since every event in
            // this list is already marked interested.
            interesteds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   Toast.makeText(getContext(),"You are already interested",Toast.LENGTH_LONG).show();
                }
            });

            // A count of exactly "0" shows a toast instead of opening the attendee list; otherwise
            // the list screen opens with this event id and the "Going" label. The interested and
            // invited handlers below follow the same pattern.
            going.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = actorsList.get(position).getEventid();
                    String going = actorsList.get(position).getGoing();
                    if (going.equals("0")) {
                        Toast.makeText(getContext(),"No boddy is here",Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(getActivity(),EventGoing.class);
                        intent.putExtra("eventid", id);
                        intent.putExtra("status","Going");
                        startActivity(intent);
                    }
                }
            });


            interested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = actorsList.get(position).getEventid();
                    String interested = actorsList.get(position).getInterested();
                    if (interested.equals("0")) {
                        Toast.makeText(getContext(),"No boddy is here",Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(getActivity(), EventInterested.class);
                        intent.putExtra("eventid", id);
                        intent.putExtra("status","Interested");
                        startActivity(intent);
                    }
                }
            });

            invited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = actorsList.get(position).getEventid();
                    String invited = actorsList.get(position).getInvited();
                    if (invited.equals("0")) {
                        Toast.makeText(getContext(),"No boddy is here",Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(getActivity(),EvenrInvited.class);
                        intent.putExtra("eventid", id);
                        intent.putExtra("status","Invited");
                        startActivity(intent);
                    }
                }
            });

            // The full-screen viewer receives the relative avatar path, not the full URL built for
            // the cover above.
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String imgurl = actorsList.get(position).getAvatar();
                    Intent intent = new Intent(getActivity(), ImageFullScreenView.class);
                    intent.putExtra("propic", imgurl);
                    startActivity(intent);
                }
            });

            // Opens a report dialog. "notnow" closes it, and "share" posts the event id, the token
            // and the typed text to the report endpoint.
            ireport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View dialogView = inflater.inflate(R.layout.alertreport, null);
                    final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();

                    TextView notnow = (TextView) dialogView.findViewById(R.id.notnow);
                    TextView share = (TextView) dialogView.findViewById(R.id.share);
                    final EditText discr = (EditText) dialogView.findViewById(R.id.etreport);

                    notnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertD.dismiss();

                        }
                    });

                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String eventid = actorsList.get(position).getEventid();
                            StringRequest sr = new StringRequest(Request.Method.POST, reporturl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    // The dialog is closed as soon as any response arrives, before
                                    // the body is parsed.
                                    alertD.dismiss();
                                    try {
                                        JSONObject JSONobject = new JSONObject(response);
                                        String res = JSONobject.getString("response");
                                        String status = JSONobject.getString("status");
                                        // The server status is compared as the string "200". Any
                                        // other value shows the server's "response" text, and a
                                        // body that is not valid JSON shows the parser's message.
                                        if (status.equals("200")) {
                                            try {
                                                Toast.makeText(getContext(), "reported admin will get your report soon", Toast.LENGTH_LONG).show();
                                            } catch (NumberFormatException e) {

                                            }
                                        } else {

                                            Toast.makeText(getContext(), res, Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Report not sent, please try again", Toast.LENGTH_SHORT).show();
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> use = new HashMap<>();
                                    use.put("eventid", eventid);
                                    use.put("token", token);
                                    // The report text is read when Volley builds the body, so it
                                    // is whatever the field held when "share" was tapped.
                                    use.put("disc", discr.getText().toString());
                                    return use;

                                }

                            };
                            requestQueue.add(sr);
                        }
                    });
                    alertD.setView(dialogView);
                    alertD.show();

                }
            });
            return view;

        }
    }

    /**
     * Turns the image shown in an ImageView into a content URI that other apps can read. Only a
     * BitmapDrawable is accepted; anything else returns null at once. The bitmap is written as PNG
     * to one fixed file in the public Downloads folder, so each share overwrites the last file.
     * The URI then comes from FileProvider, whose authority must match the one declared for the
     * app.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the public Downloads directory
        Uri bmpUri = null;
        try {
            File file =  new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "share_image.png");
            // Creates the Downloads folder if it does not exist yet; writing the file would fail
            // without it.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 90 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                // The finally block closes the stream even when compress throws.
                out.close();
            }
            bmpUri = FileProvider.getUriForFile(getActivity(), "com.norrato.microclouds.mycasting.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Asks the server for the interested-event count with the token and stores "count_rec" in
     * count. Parse failures are only logged and network errors are ignored, so count keeps its
     * previous value, which starts at 0.
     */
    public void postcountfetching(){
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, postcounturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    count = json.getInt("count_rec");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> data = new HashMap<>();
                data.put("token", token);
                return data;
            }
        };
        requestQueue.add(sr);
    }
}
