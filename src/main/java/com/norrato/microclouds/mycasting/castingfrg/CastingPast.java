/*
 * Shows the user's past events as pages in a FlipView, one event per page. When the fragment first
 * becomes visible, it fetches page one and builds a NewAdapter over the shared actorsList.
 * Flipping onto the last loaded event calls loadMore, which appends the next page to that same
 * list until the server's reported total is reached. Each page's controls start other screens,
 * post going or interested actions, send a report, or share the cover image with a text summary.
 * The session token read in onCreateView goes with every request.
 */
package com.norrato.microclouds.mycasting.castingfrg;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * The fragment's fields are shared by the page loaders and the adapter's click handlers, so paging
 * state lives here rather than in the adapter.
 */
public class CastingPast extends Fragment  {
    /**
     * Set from ImageLoader.getInstance() inside getView each time a page is bound, so it holds
     * nothing until the first page is drawn.
     */
    ImageLoader imageLoader;
    Context mActivity;
    private View parentView;
    private Toolbar toolbar;
/**
 * Becomes true the first time the fragment is shown and its load starts, so later visibility
 * changes never fetch page one again.
 */
boolean isloaded=false;
    private TextView txtname,txttime,txtlike,txtcomnt,txtshare,txtimagepost,txtfollowed;
    ImageView img_profile,img_post;
    LinearLayout linearLayout;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Session token from the "store" preferences. It is sent as the "token" form field in every
     * request this fragment makes.
     */
    public String token;
    /**
     * Filled only by postcountfetching from the "count_rec" field. Paging does not read it.
     */
    int count;
    /**
     * Endpoints used here: event actions (going or interested), the paged past-event list, a count
     * request, and event reports. The list endpoint serves both the first page and later pages.
     */
    String Actionurl="https://m.eventhub.example/api/v1.0/rest/eventactions";
    String Eventurl="https://m.eventhub.example/api/v1.0/rest/pastevents";
    String postcounturl="https://m.eventhub.example/api/v1.0/rest/eventpasteventscount";
    String reporturl="https://m.eventhub.example/api/v1.0/rest/reportevent";
    FlipView flipView;
    NewAdapter adapter;
    /**
     * The one list behind the adapter. eventFetch creates it, and both loaders append to it. The
     * adapter keeps the same reference, so appended items appear after notifyDataSetChanged.
     */
    List<Actors> actorsList;
    /**
     * avi covers the first-page load. avi1 is a separate bottom indicator that is shown only while
     * loadMore is running.
     */
    private AVLoadingIndicatorView avi,avi1;
    private ProgressDialog pDialog;
    /**
     * Reassigned from the application singleton before each use, so every request here goes
     * through that one shared queue.
     */
    RequestQueue requestQueue;
    int x;
    /**
     * The total event count as text, copied from the "count" field of each parsed item, so the
     * last item of a page sets it. The flip listener compares it with actorsList.size() to decide
     * whether more pages exist.
     */
    String numberofitems="0";
/**
 * Page number of the last page requested. The first fetch sends no "next" field, so the first
 * loadMore sends "2", then "3", and so on.
 */
int next=1;
/**
 * True while a loadMore request is in flight. It keeps repeated flips onto the last page from
 * sending duplicate requests for the same page.
 */
boolean isLoading=false;
    /**
     * Inflates the layout, reads the token and binds views, but loads nothing. Loading starts in
     * setUserVisibleHint once the fragment is shown.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity=getActivity();
        View view=inflater.inflate(R.layout.flipviewpast,container,false);
        try {
            // If no token is stored, getString returns null and token.equals throws a
            // NullPointerException. The catch below then opens SignIn, so a missing token and an
            // empty token both lead to sign-in.
            pre=getActivity().getSharedPreferences("store",Context.MODE_PRIVATE);
            token=pre.getString("token",null);
            if(token.equals("")){
                startActivity(new Intent(mActivity, SignIn.class));
            }
        } catch (Exception e) {
            startActivity(new Intent(mActivity, SignIn.class));
        }
        // flipView, the no-data layout and both indicators must be bound here before
        // setUserVisibleHint calls startAnim or eventFetch, because those use the fields.
        flipView = (FlipView) view.findViewById(R.id.flip_view);
         linearLayout=(LinearLayout)view.findViewById(R.id.nodatalayout);


        avi=(AVLoadingIndicatorView)view.findViewById(R.id.indicator);
        avi1=(AVLoadingIndicatorView)view.findViewById(R.id.indicatorbottom);

        return view;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the launcher's home activity in a new task. The app moves to the background instead
     * of returning to an earlier screen.
     */
    public void onBackPressed() {
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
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
     * Loads data lazily, the first time the fragment is shown to the user and only if it is
     * attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment is attached returns early without setting
        // isloaded, so the load waits for a later visible hint.
        if (getActivity() == null)
            return;
        if (isVisibleToUser) {
            // The first branch is intentionally empty, so returning to this fragment keeps the
            // pages and position it already has.
            if(isloaded)
            {
                // FRAGMENT HAS ALREADY BEEN VISIBLE ONCE AND LOADED, DON'T RELOAD.
            }
            else {
                // FRAGMENT HAS NOT LOADED, LOAD THE FRAGMENT
                startAnim();
                //when this fragment is loaded load the data
                eventFetch();
                isloaded=true;
            }
        }
    }

    /**
     * Shows the centre indicator. The paired stopAnim runs when the first page answers or fails.
     */
    void startAnim(){
       avi.show();

    }

    void stopAnim(){
        avi.hide();
    }
    /**
     * The bottom indicator is also toggled between VISIBLE and GONE, so it takes no layout space
     * while hidden.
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
     * Requests the first page of past events with only the token, parses it into a new actorsList,
     * and sets the adapter and the paging listener on flipView. All of this happens in the
     * response callback on the main thread.
     */
    private void eventFetch() {
        requestQueue= MyApplication.getInstance().getRequestQueue();
        // The list is replaced before the request is sent. Only this fetch creates it, and later
        // pages are appended to this same instance.
        actorsList = new ArrayList<>();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Eventurl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                int len=response.length();
                // A body exactly 35 characters long makes the no-data layout visible. That body
                // then fails to parse as a JSON array, so the catch below shows the layout as
                // well.
                if(len==35)
                {
                    linearLayout.setVisibility(View.VISIBLE);
                }

                // The indicator is hidden as soon as any body arrives, before parsing, so it also
                // stops when parsing fails.
                if (response != null) {
                    stopAnim();
                }
                try {
                    // The body must be a JSON array of event objects. If any listed field is
                    // missing or of the wrong type, getString or getJSONObject throws a
                    // JSONException and the rest of the page is dropped.
                    JSONArray jsonArray=new JSONArray(response);
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject eve_info = jsonArray.getJSONObject(i);
                        Actors actors=new Actors();

                        actors.setEventid(eve_info.getString("event_id"));
                        actors.setStatus(eve_info.getString("status"));
                        actors.setLocation(eve_info.getString("place"));
                        actors.setHostedby(eve_info.getString("hosted"));
                        actors.setHosteusername(eve_info.getString("username"));
                        actors.setStartmonth(eve_info.getString("start_mnth"));
                        actors.setStartday(eve_info.getString("start_day"));
                        actors.setStart_time(eve_info.getString("start_time"));
                        actors.setEndmonth(eve_info.getString("end_mnth"));
                        actors.setEnd_day(eve_info.getString("end_day"));
                        actors.setEnd_time(eve_info.getString("end_time"));
                        actors.setGoing(eve_info.getString("going"));
                        actors.setInterested(eve_info.getString("interested"));
                        actors.setInvited(eve_info.getString("invited"));

                        // Each item repeats the total count, so this is overwritten once per item
                        // and the last item's value wins.
                        numberofitems=  eve_info.getString("count");

                        // The name, cover path and about text sit in a nested "event" object,
                        // while the dates, host and counts are at the top level of each item.
                        JSONObject jsonObject=eve_info.getJSONObject("event");
                        actors.setAbout(jsonObject.getString("name"));
                        actors.setAvatar(jsonObject.getString("cover"));
                        actors.setDescription(jsonObject.getString("about"));

                        actorsList.add(actors);
                    }
                    // Built only after the whole page parses. If parsing fails, no adapter or flip
                    // listener is set and the no-data layout is shown instead.
                    adapter = new NewAdapter(mActivity, R.layout.castingpast,actorsList );

               // Paging is driven by flips rather than scrolling. Reaching the last loaded item
               // starts loadMore.
               flipView.setOnFlipListener(new FlipView.OnFlipListener() {
                    @Override
                    public void onFlippedToPage(FlipView v, int position, long id) {
                        // load the next page once the last loaded event is shown
                        if(position+1==actorsList.size())
                        {
                           // Example: numberofitems "25" with 10 events loaded. Flipping to
                           // position 9 gives 9+1 == 10, and 10 < 25, so loadMore runs. Once all
                           // 25 are loaded the size check stops further requests. The text must be
                           // a decimal integer, or parseInt throws.
                           if(!isLoading && actorsList.size()<Integer.parseInt(numberofitems)) {
                               loadMore();
                           }


                        }
                    }
                });
                    // The listener is registered before the adapter is set, so it is already in
                    // place for every flip on the new pages.
                    flipView.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON failure on page one is shown as "no data", the same as an empty
                    // result.
                    linearLayout.setVisibility(View.VISIBLE);

                }

            }
        }, new  com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the indicator is hidden and a toast is shown.
                // actorsList stays empty and no adapter is set.
                stopAnim();
                Toast.makeText(getContext(), "Could not load castings", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The first page sends only the token. The absence of "next" is what separates it
                // from the later page requests.
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;

            }


        };
        requestQueue.add(stringRequest);
    }
    /**
     * Fetches the next page and appends its events to actorsList. Only the flip listener calls it,
     * and that listener checks isLoading first, so at most one page request is in flight at a
     * time.
     */
    public void loadMore()
    {
        requestQueue= MyApplication.getInstance().getRequestQueue();
        startAnim1();
        // isLoading is set before the request is queued. It is cleared on success, on a JSON
        // failure, and on a network error, so paging can resume after any outcome.
        isLoading=true;
        // The page number is advanced before sending, and the error listener moves it back, so a
        // failed page is requested again on the next flip to the end.
        next++;
        // The page is captured as a final string because getParams runs later on the request's own
        // schedule, and next may have changed by then.
        final String page=String.valueOf(next);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, Eventurl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null) {
                    stopAnim1();
                }
                try {
                    JSONArray jsonArray=new JSONArray(response);
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject eve_info = jsonArray.getJSONObject(i);
                        Actors actors=new Actors();

                        actors.setEventid(eve_info.getString("event_id"));
                        actors.setStatus(eve_info.getString("status"));
                        actors.setLocation(eve_info.getString("place"));
                        actors.setHostedby(eve_info.getString("hosted"));
                        actors.setHosteusername(eve_info.getString("username"));
                        actors.setStartmonth(eve_info.getString("start_mnth"));
                        actors.setStartday(eve_info.getString("start_day"));
                        actors.setStart_time(eve_info.getString("start_time"));
                        actors.setEndmonth(eve_info.getString("end_mnth"));
                        actors.setEnd_day(eve_info.getString("end_day"));
                        actors.setEnd_time(eve_info.getString("end_time"));
                        actors.setGoing(eve_info.getString("going"));
                        actors.setInterested(eve_info.getString("interested"));
                        actors.setInvited(eve_info.getString("invited"));

                        // Keeps the total current on later pages too, so the flip listener's stop
                        // condition follows the server's latest count.
                        numberofitems =eve_info.getString("count");

                        JSONObject jsonObject=eve_info.getJSONObject("event");
                        actors.setAbout(jsonObject.getString("name"));
                        actors.setAvatar(jsonObject.getString("cover"));
                        actors.setDescription(jsonObject.getString("about"));

                        actorsList.add(actors);
                    }

                    // The adapter shares actorsList, so this is enough to show the appended events
                    // without rebuilding the adapter.
                    adapter.notifyDataSetChanged();
                    // Items parsed before a JSON failure stay in the list, but on failure
                    // notifyDataSetChanged is skipped, so they may not show until the next change.
                    isLoading=false;

                } catch (JSONException e) {
                    e.printStackTrace();
                    isLoading=false;

                }

            }
        }, new  com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopAnim1();
                // Undoes the increment made before sending, so next again names the last page that
                // actually loaded.
                next--;
                isLoading=false;
                Toast.makeText(getContext(), "Could not load more castings", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // "next" carries the page number. Page one is the request eventFetch sends without
                // it.
                params.put("next",page);
                params.put("token", token);
                return params;

            }


        };
        requestQueue.add(stringRequest);
    }
    /**
     * Requests a count with the token and stores "count_rec" in count. Network errors are ignored,
     * and a malformed body only prints a stack trace and leaves count unchanged.
     */
    public void postcountfetching(){
        requestQueue= MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, postcounturl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // getInt accepts a number or numeric text. Anything else throws a
                    // JSONException, which is caught below.
                    count=jsonObject.getInt("count_rec");



                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new  com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;

            }


        };
        requestQueue.add(stringRequest);
    }
    /**
     * Renders one past event per FlipView page from actorsList and wires every control on that
     * page. Being an inner class, it reads the fragment's token, requestQueue and URLs directly.
     */
    public class NewAdapter extends ArrayAdapter {

        private final LayoutInflater inflater;
        private int resource;
        private List<Actors> actorsList;

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<Actors> objects) {
            super(context, resource, objects);

            // Keeps the caller's list itself rather than a copy. Items that loadMore appends
            // through the fragment are visible here after notifyDataSetChanged.
            this.actorsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        }


        /**
         * Reuses convertView when given one. Because recycled views keep old listeners, every
         * listener is set again on each call so that it captures the current position.
         */
        @Override
        public View getView(int position, @Nullable View convertView,  @NonNull ViewGroup parent) {
            // Inflated with a null parent, so layout parameters from the page's root element are
            // not applied against the FlipView.
            if(convertView==null){
                convertView=inflater.inflate(resource,null);
            }

            ImageView imgcastingicon=(ImageView)convertView.findViewById(R.id.castingicon2);
            LinearLayout llgoing=(LinearLayout)convertView.findViewById(R.id.llgoing);
            LinearLayout llinterested=(LinearLayout)convertView.findViewById(R.id.llinterested);
            LinearLayout llinvited=(LinearLayout)convertView.findViewById(R.id.llinvited);
            LinearLayout lgoing=(LinearLayout)convertView.findViewById(R.id.lgoing);
            LinearLayout linterested=(LinearLayout)convertView.findViewById(R.id.linterested);
            LinearLayout linvited=(LinearLayout)convertView.findViewById(R.id.linvited);
            ImageView imgo=(ImageView)convertView.findViewById(R.id.imggo);
            ImageView imgin=(ImageView)convertView.findViewById(R.id.imgint);
            ImageView imginv=(ImageView)convertView.findViewById(R.id.imginv);

            ImageView imageView=(ImageView)convertView.findViewById(R.id.edtTxtPost);

            TextView user_about=(TextView)convertView.findViewById(R.id.user_about);
            TextView tvstatus=(TextView)convertView.findViewById(R.id.status);
            TextView user_loc=(TextView)convertView.findViewById(R.id.user_location);
            TextView user_sttime=(TextView)convertView.findViewById(R.id.user_starttime);
            TextView user_endate=(TextView)convertView.findViewById(R.id.user_enddate);
            TextView user_endtime=(TextView)convertView.findViewById(R.id.user_endtime);
            TextView tvdate=(TextView)convertView.findViewById(R.id.tvdate);
            TextView txtview=(TextView)convertView.findViewById(R.id.viewCasting);

            TextView txt12=(TextView)convertView.findViewById(R.id.textView12);
            TextView txt13=(TextView)convertView.findViewById(R.id.textView13);
            TextView txt11=(TextView)convertView.findViewById(R.id.textView11);
            TextView hostedby=(TextView)convertView.findViewById(R.id.textView15);

            TextView going=(TextView)convertView.findViewById(R.id.Goingcount);
            TextView interested=(TextView)convertView.findViewById(R.id.Interestedcount);
            TextView invited=(TextView)convertView.findViewById(R.id.Invitedcount);
            TextView cover=(TextView)convertView.findViewById(R.id.cover);
            TextView casshare=(TextView)convertView.findViewById(R.id.castshare);
            ImageView imgcasreport=(ImageView)convertView.findViewById(R.id.reportcasting);

            ImageView img1=(ImageView)convertView.findViewById(R.id.imageView3);
            ImageView img2=(ImageView)convertView.findViewById(R.id.imageView5);
            ImageView img3=(ImageView)convertView.findViewById(R.id.imageView4);
            // The eight icons are decoded from resources with a 100 by 100 target on every bind,
            // including when a view is reused.
            img1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource( getContext().getResources(),R.drawable.globe, 100, 100));
            img2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource( getContext().getResources(),R.drawable.clocktime, 100, 100));
            img3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource( getContext().getResources(),R.drawable.whiteloc, 100, 100));
            imgo.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource( getContext().getResources(),R.drawable.bluegoing, 100, 100));
            imgin.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource( getContext().getResources(),R.drawable.blueinterest, 100, 100));
            imginv.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource( getContext().getResources(),R.drawable.blueinvite, 100, 100));
            imgcasreport.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource( getContext().getResources(),R.drawable.flag, 100, 100));
            imgcastingicon.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource( getContext().getResources(),R.drawable.castingicon, 100, 100));


            // Opens the host's profile, passing the host username as the "url" extra.
            hostedby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),Getprofile.class);
                    intent.putExtra("url",actorsList.get( position).getHosteusername());
                    startActivity(intent);
                }
            });




            // The share text is the event description, then the event id between asterisks, then a
            // download prompt with an app-store link. It is built per bind so the share handler
            // captures this page's event.
            String URL_TO_SHARE = actorsList.get( position).getDescription()+ "\n" +" \n" +"*Norrato Id:"+ actorsList.get( position).getEventid()+"*"+"\n"+" \n" +" "+"For more details Download NORRATO app"+"\n"+ " https://play.google.com/store/apps/details?id=com.norrato.microclouds.mycasting";

// share cast
            casshare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Returns null when the cover has not finished loading and the ImageView holds
                    // no BitmapDrawable. In that case the else branch shares the text alone.
                    Uri bmpUri = getLocalBitmapUri(imageView);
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
                        // no image available, share the text only
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE);
                        startActivity(Intent.createChooser(sendIntent, "Share"));
                    }
                }
            });

            TextView more=(TextView)convertView.findViewById(R.id.Edit);
            LinearLayout linearLayout=(LinearLayout)convertView.findViewById(R.id.abc);
            LinearLayout linearLayout1=(LinearLayout)convertView.findViewById(R.id.llld);



            // The "more..." label appears only for descriptions of 42 or more characters. For
            // example, 50 characters shows it and 41 hides it. Tapping the llld row opens the full
            // text either way.
            if(actorsList.get(position).getDescription().length()>=42)
            {
                more.setVisibility(View.VISIBLE);
                more.setText("more...");
            }
            else{
                more.setVisibility(View.GONE);
            }


            // Shows the full description in a dialog with links detected, because the caption on
            // the page may be too short to show it all.
            linearLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater=LayoutInflater.from(getActivity());
                    View alertView=inflater.inflate(R.layout.editalerttext,null);

                    AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                    // The dialog is created before the OK button's listener is attached, so that
                    // listener can capture the final alertDialog and dismiss it.
                    final AlertDialog alertDialog=builder.create();
                    TextView textView=(TextView)alertView.findViewById(R.id.scrolabletext);
                    TextView okbtn=(TextView)alertView.findViewById(R.id.okbtn);
                    textView.setText(actorsList.get(position).getDescription());
                    // Linkify.ALL turns web addresses, email addresses, phone numbers and map
                    // addresses in the description into tappable links.
                    Linkify.addLinks(textView,Linkify.ALL);
                    textView.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                    textView.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));

                    okbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.setView(alertView);
                    alertDialog.show();
                }
            });
            TextView reposition=(TextView)convertView.findViewById(R.id.Reposition);
            TextView delete=(TextView)convertView.findViewById(R.id.Delete);

            // The caption gets the same link detection and link colour as the dialog text.
            TextView tvcaption=(TextView)convertView.findViewById(R.id.caption);
            tvcaption.setText(actorsList.get( position).getDescription());
            Linkify.addLinks(tvcaption,Linkify.ALL);
            tvcaption.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

            // The date badge puts the start month and start day on two lines. The start-time line
            // reuses the same month and day, then adds the start time and a trailing " - " before
            // the end time.
            tvdate.setText(actorsList.get( position).getStartmonth()+"\n"+actorsList.get( position).getStartday());
            user_loc.setText(" "+actorsList.get( position).getLocation());
            user_endate.setText(actorsList.get( position).getEndmonth()+" "+actorsList.get( position).getEnd_day()+" ");
            user_sttime.setText(" "+actorsList.get( position).getStartmonth()+" "+actorsList.get( position).getStartday()+" "+actorsList.get( position).getStart_time()+" - ");
            user_endtime.setText(actorsList.get( position).getEnd_time()+" ");
            user_about.setText(actorsList.get( position).getAbout());
            hostedby.setText(actorsList.get( position).getHostedby());
            going.setText(actorsList.get( position).getGoing());
            interested.setText(actorsList.get( position).getInterested());
            invited.setText(actorsList.get( position).getInvited());



            // The cover path from the "cover" field is appended to the server's base address.
            // ImageLoader then loads the result into the page image asynchronously.
            String imgurl="http://m.eventhub.example/"+ actorsList.get( position).getAvatar();
            imageLoader=ImageLoader.getInstance();
            // The cover may still be loading when the share button is tapped. getLocalBitmapUri
            // then finds no bitmap and the share falls back to text.
            imageLoader.displayImage(imgurl,imageView);

            // Opens the event details screen with the event id.
            txtview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String eventid=actorsList.get(position  ).getEventid();
                    Intent n=new Intent(getActivity(),CastingView.class);
                    n.putExtra("eventid",eventid);
                    startActivity(n);
                }
            });

            linvited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String eventid=actorsList.get(position  ).getEventid();

                    Intent n=new Intent(getActivity(),Castinginvite.class);
                    n.putExtra("eventid",eventid);
                    startActivity(n);
                }
            });

            // Assigned while binding so the going and interested handlers below can queue their
            // requests on the shared queue when tapped.
            requestQueue= MyApplication.getInstance().getRequestQueue();
            // Posts a "going" action for this event. Only a toast reports the result, and the
            // going count on the page is not changed here.
            lgoing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String eventidd=actorsList.get(position  ).getEventid();

                    StringRequest stringRequest=new StringRequest(Request.Method.POST, Actionurl, new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(getContext(), "You are going", Toast.LENGTH_LONG).show();
                        }
                    }, new  com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {


                            Map<String, String> params = new HashMap<>();
                            // Only the "takeaction" value differs from the interested request
                            // below. Both send the event id and the token to the same endpoint.
                            params.put("takeaction","going");
                            params.put("eventid", eventidd);
                            params.put("token", token);

                            return params;

                        }


                    };
                    requestQueue.add(stringRequest);


                }
            });
            requestQueue= MyApplication.getInstance().getRequestQueue();
            linterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String eventidd=actorsList.get(position  ).getEventid();
                    StringRequest stringRequest=new StringRequest(Request.Method.POST, Actionurl, new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(getContext(), "You are interested", Toast.LENGTH_LONG).show();
                        }
                    }, new  com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {


                            Map<String, String> params = new HashMap<>();
                            params.put("takeaction","interested");
                            params.put("eventid", eventidd);
                            params.put("token", token);

                            return params;

                        }


                    };
                    requestQueue.add(stringRequest);


                }
            });



            // Opens the people-going list with the status "Going". Each of the three count rows
            // passes its own status string and screen.
            llgoing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventid=actorsList.get(position  ).getEventid();
                    // The count is compared as text, so only the exact string "0" shows the toast.
                    // Any other value opens the list screen.
                    if(actorsList.get( position).getGoing().equals("0"))
                    {
                        Toast.makeText(getContext(),"No boddy is here",Toast.LENGTH_LONG).show();
                    }
                    else {
                        String status="Going";
                        Intent n=new Intent(getActivity(),EventGoing.class);
                        n.putExtra("eventid",eventid);
                        n.putExtra("status",status);
                        startActivity(n);
                    }
                }
            });

            llinterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventid=actorsList.get(position  ).getEventid();
                    if(actorsList.get( position).getInterested().equals("0"))
                    {
                        Toast.makeText(getContext(),"No boddy is here",Toast.LENGTH_LONG).show();
                    }
                    else {
                        String status="Interested";
                        Intent n=new Intent(getActivity(),EventInterested.class);
                        n.putExtra("eventid",eventid);
                        n.putExtra("status",status);
                        startActivity(n);
                    }
                }
            });

            llinvited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventid=actorsList.get(position  ).getEventid();
                    if(actorsList.get( position).getInvited().equals("0"))
                    {
                        Toast.makeText(getContext(),"No boddy is here",Toast.LENGTH_LONG).show();
                    }
                    else {
                        String status="Invited";
                        Intent n=new Intent(getActivity(),EvenrInvited.class);
                        n.putExtra("eventid",eventid);
                        n.putExtra("status",status);
                        startActivity(n);
                    }
                }
            });


            // Opens the cover full screen and passes the raw cover path, not the full address used
            // for the thumbnail.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String propic;
                    propic= actorsList.get(position).getAvatar();
                    Intent intent = new Intent(getActivity(), ImageFullScreenView.class);
                    intent.putExtra("propic", propic);
                    startActivity(intent);
                }
            });


            // Opens a report dialog. Sending posts the event id, the token and the typed text to
            // the report endpoint.
            imgcasreport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater= LayoutInflater.from(getContext());
                    View alertlayout=inflater.inflate(R.layout.alertreport,null);
                    AlertDialog.Builder dialog=new AlertDialog.Builder(getActivity());
                    // As with the description dialog, the dialog is created first so the "not now"
                    // and send handlers can capture it.
                    final AlertDialog alertDialog=dialog.create();
                    TextView notnow=(TextView)alertlayout.findViewById(R.id.notnow);
                    TextView share=(TextView)alertlayout.findViewById(R.id.share);
                    final EditText discription=(EditText)alertlayout.findViewById(R.id.etreport);
                    notnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event id is read when send is tapped. The typed text is read
                            // later, in getParams, when the request is built.
                            final String eveid=actorsList.get(position).getEventid();
                            StringRequest stringRequest=new StringRequest(Request.Method.POST, reporturl, new  com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    // The dialog closes on any HTTP success, before the body is
                                    // parsed. On a network error it stays open so the user can try
                                    // again.
                                    alertDialog.dismiss();
                                    try {
                                        JSONObject jsonObject=new JSONObject(response);
                                        String response1=jsonObject.getString("response");
                                        String     status=jsonObject.getString("status");
                                        // Success is signalled by a "status" field equal to the
                                        // string "200" inside the JSON body, separate from the
                                        // HTTP status code.
                                        if(status.equals("200")){
                                            try {

                                                Toast.makeText(getContext(), "reported admin will get your report soon", Toast.LENGTH_LONG).show();
                                            }catch (NumberFormatException e){

                                            }
                                        }else {
                                            // For any other status, the server's "response" text
                                            // is shown to the user as it is.
                                            Toast.makeText(getContext(),response1, Toast.LENGTH_LONG).show();


                                        }





                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // If the body is not the expected JSON, the parser's
                                        // message is shown in a toast.
                                        Toast.makeText(getContext(),e.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                }
                            }, new  com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    Toast.makeText(getContext(), "Report not sent, please try again", Toast.LENGTH_SHORT).show();
                                }
                            })

                            {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {


                                    Map<String, String> params = new HashMap<>();
                                    params.put("eventid", eveid);
                                    params.put("token", token);
                                    // The typed description is sent as "disc". An empty field
                                    // sends an empty string.
                                    params.put("disc",discription.getText().toString());
                                    return params;

                                }


                            };


                            requestQueue.add(stringRequest);

                        }
                    });
                    alertDialog.setView(alertlayout);
                    alertDialog.show();
                }
            });

            return convertView;
        }

    }

    /**
     * Returns a FileProvider content URI for the bitmap currently shown in the ImageView, or null
     * if there is no bitmap or writing it fails. The URI can be passed to other apps in a share
     * intent.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
// Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        // Images drawn by other Drawable types, or not loaded yet, give null here. The share
        // handler uses that null to fall back to text only.
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
// Store image in the public Downloads directory
        Uri bmpUri = null;
        try {
            // The file name is fixed, so each share overwrites the previous image in the public
            // Downloads directory.
            File file =  new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "share_image.png");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 90 has no effect on the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                out.close();
            }
            // The authority must match a FileProvider declared by the app, and the file's
            // directory must be one of that provider's configured paths. Otherwise getUriForFile
            // throws an IllegalArgumentException.
            bmpUri = FileProvider.getUriForFile(getActivity(), "com.norrato.microclouds.mycasting.fileprovider", file);

        } catch (IOException e) {

            // An IOException while writing leaves bmpUri null, so the caller shares text only.
            e.printStackTrace();
        }
        return bmpUri;
    }

    private void initView() {

    }

}
