/*
 * Shows the events the signed-in user is going to, one page per event, in a FlipView, with actions
 * on each page. onCreateView reads a session token from the private "store" preferences. The first
 * time the fragment becomes visible, setUserVisibleHint starts eventFetch, which posts that token,
 * parses the returned JSON array into Actors objects and binds them through the inner NewAdapter.
 * Flipping to the last loaded page calls loadMore, which requests the next page number and appends
 * to the same list object the adapter holds. The number of pages is limited by isLoading and by
 * the server-reported total in numberofitems. Each page opens other screens, posts an "interested"
 * action or a report, and shares the event image through a PNG file exposed with FileProvider, all
 * over the application's shared Volley RequestQueue.
 */
package com.norrato.microclouds.mycasting.castingfrg;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class CastingGoing extends Fragment {
    /**
     * Session token read in onCreateView; every request below sends it as the "token" form
     * parameter, read when Volley builds the body.
     */
    public String token;
    ImageLoader imageLoader;
    Context mActivity;
    /**
     * Events currently loaded. eventFetch replaces it with a new list and loadMore appends to it.
     * The adapter keeps a reference to the same list object, so notifyDataSetChanged after an
     * append shows the new pages without rebuilding the adapter.
     */
    List<Actors> actorsList;
    FlipView flipView;
    RequestQueue requestQueue;
    NewAdapter adapter;
    LinearLayout linearLayout;
    int x;
    /**
     * Makes the initial fetch run at most once per fragment instance. It is set only after
     * eventFetch has been started.
     */
    boolean isloaded=false;
    /**
     * Page number of the last page requested. eventFetch sends no page parameter and counts as
     * page 1. loadMore increments this before sending, so the first loadMore sends "2".
     */
    int next=1;
    /**
     * True while a loadMore request is in flight, so repeated flips onto the last page do not
     * queue duplicate requests. Each loadMore outcome below clears it: success, parse failure and
     * network error.
     */
    boolean isLoading=false;
    int count;
    /**
     * Endpoints used by the requests below: Actionurl takes the "interested" action, Eventurl
     * returns pages of events, postcounturl returns a count and reporturl takes reports.
     */
    String Actionurl="https://m.eventhost.example/api/v1.0/rest/eventactions";
    String Eventurl="https://m.eventhost.example/api/v1.0/rest/going";
    String postcounturl="https://m.eventhost.example/api/v1.0/rest/eventgoingcount";
    String reporturl="https://m.eventhost.example/api/v1.0/rest/reportevent";
    private Toolbar toolbar;
    private SharedPreferences.Editor editor;
    private SharedPreferences pre;
    /**
     * Server-reported total number of events, kept as a string. Each parsed item overwrites it
     * with its own "count" field, so the last item of the latest page wins. The flip listener
     * parses it with Integer.parseInt; "0" until the first response.
     */
    String numberofitems="0";
    ImageView img_profile,img_post;
    private TextView txtfollowed;
    private TextView txttime;
    private TextView txtlike;
    private TextView txtcomnt;
    private TextView txtshare;
    private TextView txtimagepost;
    private TextView txtname;
    private View parentView;
    private ProgressDialog pDialog;
    private AVLoadingIndicatorView avi,avi1;
    /**
     * Inflates the layout, checks the session and caches the views that the network callbacks
     * later update.
     */
    @SuppressLint("ResourceAsColor") @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept as the context for the adapter and for the sign-in intents.
        mActivity = getActivity();
        View rootView = inflater.inflate(R.layout.flipviewgoing, container, false);
        try{
            pre= getActivity().getSharedPreferences("store", Context.MODE_PRIVATE);
            token = pre.getString("token", null);
            // When no token is stored, getString returns null and equals throws
            // NullPointerException. The catch below treats that the same as an empty token and
            // opens SignIn. In both cases inflation continues and the view is still returned.
            if (token.equals("")){
                startActivity(new Intent(mActivity,SignIn.class));
            }
        }catch (Exception e){
            startActivity(new Intent(mActivity,SignIn.class));
        }
        // These lookups must happen before setUserVisibleHint calls startAnim or any response
        // arrives, because those paths use the cached views directly.
        flipView= (FlipView) rootView.findViewById(R.id.flip_view);

        linearLayout=(LinearLayout)rootView.findViewById(R.id.nodatalayout);
        avi = (AVLoadingIndicatorView) rootView.findViewById(R.id.indicator);
        avi1 = (AVLoadingIndicatorView) rootView.findViewById(R.id.indicatorbottom);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fragment has no onBackPressed of its own, so this runs only when called directly. It sends
     * the user to the home screen through a MAIN/HOME intent started as a new task.
     */
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if(getActivity()!=null && isVisibleToUser &&!isloaded){
            startAnim();
            eventFetch();
            isloaded=true;
        }
    }
    /**
     * The top indicator covers the initial load. startAnim1 and stopAnim1 drive the bottom
     * indicator used while paging, and also toggle its visibility so it takes no space when idle.
     */
    void startAnim(){
        avi.show();
    }

    void stopAnim(){
        avi.hide();
    }
    void startAnim1(){
        avi1.setVisibility(View.VISIBLE);
        avi1.show();
    }

    void stopAnim1(){
        avi1.setVisibility(View.GONE);
        avi1.hide();
    }

    /**
     * Loads the first page and builds a new adapter for it. Because actorsList is replaced up
     * front, any earlier items are dropped, and the new adapter is attached only after the whole
     * page parses.
     */
    private void eventFetch() {
        requestQueue=MyApplication.getInstance().getRequestQueue();
        actorsList=new ArrayList<>();
        StringRequest request=new StringRequest(Request.Method.POST,Eventurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // a 60-character response means the account is signed in on another device
                int withoutauth=response.length();
                // After showing this dialog the method keeps going, so the same response still
                // reaches the length check and the JSON parse below.
                if (withoutauth==60){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    // set dialog message
                    alertDialogBuilder
                            .setMessage("You are using Same Account In Different Divice")
                            .setPositiveButton("LOGIN again",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    Intent intent=new Intent(getActivity(),SignIn.class);
                                    startActivity(intent);
                                }
                            })
                    ;
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                // a 68-character response means there are no events to show
                int length=response.length();
                if (length==68){
                    linearLayout.setVisibility(View.VISIBLE);
                }

                // Hides the top indicator once a response arrives, whatever its content.
                if (response != null) {
                    stopAnim();
                }
                //Now parse the JSONArray by looping it to get the json objects and
                //set them on the adapter of the flip view
                try {
                    // The JSONArray constructor throws JSONException when the body is not a JSON
                    // array. The catch below then shows the empty-state layout instead of pages.
                    JSONArray jsonArray=new JSONArray(response);
                    for (int i=0;i<jsonArray.length();i++){

                        // Each element must carry every key read below. getString throws on a
                        // missing key and ends the loop for the whole page. Items added before the
                        // failure stay in actorsList, but setAdapter is never reached for them.
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        Actors actors=new Actors();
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
                        // The nested "event" object supplies the display fields. Its "name" is
                        // stored as about and its "about" as description, and the adapter reads
                        // them back that way: about as the title and description as the caption.
                        JSONObject jsonObject1=jsonObject.getJSONObject("event");
                        actors.setAbout(jsonObject1.getString("name"));
                        actors.setAvatar(jsonObject1.getString("avatar"));
                        actors.setDescription(jsonObject1.getString("about"));
                        numberofitems=jsonObject.getString("count");

                        actorsList.add(actors);
                    }
                    // The adapter receives this list by reference, which loadMore relies on when
                    // it appends.
                    adapter=new NewAdapter(mActivity,R.layout.castinggoing,actorsList);
                    flipView.setOnFlipListener(new FlipView.OnFlipListener() {
                        @Override
                        public void onFlippedToPage(FlipView v, int position, long id) {
                            // position is zero-based, so this matches only the last loaded page.
                            // For example, with 10 items loaded and numberofitems "25", landing on
                            // position 9 calls loadMore; with numberofitems "10" nothing is
                            // requested.
                            if (position+1 == actorsList.size()) {
                                if(!isLoading && actorsList.size() < Integer.parseInt(numberofitems)){
                                    loadMore();
                                }
                            }
                        }
                    });
                    flipView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is shown as the empty state. No adapter is set in that case.
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // isloaded is already true at this point, so a failed first load is not retried by
                // later visibility changes.
                stopAnim();
                Toast.makeText(getContext(),"Could not load castings",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body, so it sends the token value
                // current at send time.
                Map<String,String> stringMap=new HashMap<>();
                stringMap.put("token",token);
                return stringMap;
            }
        };
        requestQueue.add(request);
    }


    /**
     * Binds one event per FlipView page. It holds its own reference to the fragment's list and
     * reads fields by position each time a page is drawn or clicked.
     */
    public class NewAdapter extends ArrayAdapter {
        private List<Actors> actorsList;
        private int resource;
        private final LayoutInflater inflater;
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List actorsList) {
            super(context, resource, actorsList);
            this.actorsList=actorsList;
            this.resource=resource;
            inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @SuppressLint({"ViewHolder", "StaticFieldLeak"})
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view;
            // Recycles convertView when one is given. Every listener below is reassigned on each
            // call, so a recycled page never keeps click handlers bound to an earlier position.
            if (convertView == null){
                view = inflater.inflate(resource, null);
            }else{
                view = convertView;
            }

            ImageView img_castingicon=(ImageView)view.findViewById(R.id.castingicon2);
            LinearLayout llgoing=(LinearLayout) view.findViewById(R.id.llgoing);
            LinearLayout llinterested=(LinearLayout)view.findViewById(R.id.llinterested);
            LinearLayout llinvited=(LinearLayout)view.findViewById(R.id.llinvited);
            ImageView img_go =(ImageView) view.findViewById(R.id.imggo);
            ImageView img_int =(ImageView) view.findViewById(R.id.imgint);
            ImageView img_inv =(ImageView) view.findViewById(R.id.imginv);
            LinearLayout lgoing =(LinearLayout) view.findViewById(R.id.lgoing);
            LinearLayout linterested =(LinearLayout)view.findViewById(R.id.linterested);
            LinearLayout linvited =(LinearLayout)view.findViewById(R.id.linvited);
            ImageView edtTxtPost = (ImageView) view.findViewById(R.id.edtTxtPost);
            TextView mAbout=(TextView) view.findViewById(R.id.user_about);
            TextView mStatus=(TextView) view.findViewById(R.id.status);
            TextView mLocation=(TextView) view.findViewById(R.id.user_location);
            TextView mStartTime=(TextView) view.findViewById(R.id.user_starttime);
            TextView mEndDate=(TextView) view.findViewById(R.id.user_enddate);
            TextView mEndTime=(TextView) view.findViewById(R.id.user_endtime);
            TextView tvdate=(TextView)view.findViewById(R.id.tvdate);
            TextView viewCasting=(TextView)view.findViewById(R.id.viewCasting);
            TextView textView12=(TextView)view.findViewById(R.id.textView12);
            TextView textView13=(TextView)view.findViewById(R.id.textView13);
            TextView textView11=(TextView)view.findViewById(R.id.textView11);
            TextView textView15=(TextView)view.findViewById(R.id.textView15);
            TextView Goingcount=(TextView) view.findViewById(R.id.Goingcount);
            TextView Interestedcount=(TextView) view.findViewById(R.id.Interestedcount);
            TextView Invitedcount=(TextView) view.findViewById(R.id.Invitedcount);
            TextView editt = (TextView) view.findViewById(R.id.Edit);
            TextView cover=(TextView) view.findViewById(R.id.cover);
            ImageView reportcasting=(ImageView) view.findViewById(R.id.reportcasting);
            TextView Reposition=(TextView) view.findViewById(R.id.Reposition);
            TextView caption=(TextView) view.findViewById(R.id.caption);
            TextView castshare=(TextView) view.findViewById(R.id.castshare);
            ImageView imageView3=(ImageView) view.findViewById(R.id.imageView3);
            ImageView imageView5=(ImageView) view.findViewById(R.id.imageView5);
            ImageView imageView4=(ImageView) view.findViewById(R.id.imageView4);

            // The static icons are decoded from resources through ImageNicer with 100 by 100
            // arguments on every bind, recycled views included.
            imageView3.setImageBitmap(
                    ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.globe, 100, 100));
            imageView5.setImageBitmap(
                    ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.clocktime, 100, 100));
            imageView4.setImageBitmap(
                    ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.whiteloc, 100, 100));

            img_go.setImageBitmap(
                    ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.bluegoing, 100, 100));
            img_int.setImageBitmap(
                    ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.blueinterest, 100, 100));
            img_inv.setImageBitmap(
                    ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.blueinvite, 100, 100));
            reportcasting.setImageBitmap(
                    ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.flag, 100, 100));
            img_castingicon.setImageBitmap(
                    ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.castingicon, 100, 100));

            castshare.setOnClickListener(new View.OnClickListener() {
                // The share text is built once, when this listener is created during bind. It
                // combines this position's description and event id with a fixed download message.
                String URL_TO_SHARE = actorsList.get(position).getDescription()+"\n "+"\n" +"*Norrato Id:" +actorsList.get(position).getEventid()+"*"+"\n \n For more details Download NORRATO app "+"\n https://play.google.com/store/apps/details?id=com.norrato.microclouds.mycasting";
                @Override
                public void onClick(View v) {
                    // getLocalBitmapUri returns null while the event image is not yet a
                    // BitmapDrawable, or if writing it failed. The else branch then shares the
                    // text alone as text/plain.
                    Uri bmpUri = getLocalBitmapUri(edtTxtPost);
                    if (bmpUri != null) {
                        Intent shareIntent  = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE);
                        shareIntent.setType("image/*");
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    } else {
                        Intent shareIntent  = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,URL_TO_SHARE);
                        startActivity(Intent.createChooser(shareIntent, "Share"));
                    }
                }
            });

            // The status string picks which of three badges is highlighted. All three are reset
            // first so a recycled page does not keep an earlier highlight. Matching is exact, so
            // any other status leaves all three in the default badge color.
            String type= actorsList.get(position).getStatus();
            mStatus.setBackground(null);
            mStatus.setTextColor(getResources().getColor(R.color.badge));
            cover.setBackground(null);
            cover.setTextColor(getResources().getColor(R.color.badge));
            Reposition.setBackground(null);
            Reposition.setTextColor(getResources().getColor(R.color.badge));
            if(type.equals("On Going event")){

                mStatus.setBackground(getResources().getDrawable(R.drawable.mycolorgreen));
                mStatus.setTextColor(Color.parseColor("#FFFFFF"));
            }
            if(type.equals("Upcoming event")){
                cover.setBackground(getResources().getDrawable(R.drawable.mycoloryellow));
                cover.setTextColor(Color.parseColor("#000000"));
            }
            if(type.equals("Past event")){
                Reposition.setBackground(getResources().getDrawable(R.drawable.mycolorred));
                Reposition.setTextColor(Color.parseColor("#ffffff"));
            }

            LinearLayout abc=(LinearLayout)view.findViewById(R.id.abc);
            final LinearLayout lld=(LinearLayout)view.findViewById(R.id.llld);
            // Descriptions of 42 characters or more show the "more..." link; a 41-character
            // description hides it.
            if (actorsList.get(position).getDescription().length()>=42){
                editt.setVisibility(View.VISIBLE);
                editt.setText("more...");
            }else {editt.setVisibility(View.GONE);}
            // Tapping this area opens a dialog with the full description, with links made
            // clickable. The OK button dismisses the dialog it belongs to.
            lld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater factory = LayoutInflater.from(getActivity());
                    View alert=factory.inflate(R.layout.editalerttext, null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
                    TextView etScroll=(TextView)alert.findViewById(R.id.scrolabletext);
                    TextView btnOKButton=(TextView)alert.findViewById(R.id.okbtn);
                    etScroll.setText(actorsList.get(position).getDescription());
                    Linkify.addLinks(etScroll, Linkify.ALL);
                    etScroll.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                    etScroll.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));

                    btnOKButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                        }
                    });

                    alertD.setView(alert);
                    alertD.show();
                }
            });
            // The month and day are stacked on two lines by the newline.
            tvdate.setText(actorsList.get(position).getStartmonth()+"\n"+actorsList.get(position).getStartday());
            mLocation.setText(" "+actorsList.get(position).getLocation());
            mEndDate.setText(actorsList.get(position).getEndmonth()+" "+actorsList.get(position).getEnd_day()+" ");
            // The start line ends with " - " so that the end date and end time views read as the
            // second half of a range.
            mStartTime.setText(" "+actorsList.get(position).getStartmonth()+" "+ actorsList.get(position).getStartday()+" "+ actorsList.get(position).getStart_time()+" - ");
            mEndTime.setText(actorsList.get(position).getEnd_time()+" ");
            mAbout.setText(actorsList.get(position).getAbout());
            textView15.setText(actorsList.get(position).getHostedby());
            caption.setText(actorsList.get(position).getDescription());
            Linkify.addLinks(caption, Linkify.ALL);
            caption.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
            Goingcount.setText(actorsList.get(position).getGoing());
            Interestedcount.setText(actorsList.get(position).getInterested());
            Invitedcount.setText(actorsList.get(position).getInvited());

            // The avatar is a path relative to the host. ImageLoader fills edtTxtPost
            // asynchronously, and the share button later reads its bitmap from that same view.
            String strUrl="http://m.eventhost.example/"+actorsList.get(position).getAvatar();
            imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(strUrl,edtTxtPost);
            textView15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),Getprofile.class);
                    // The "url" extra carries the host's username, not a URL.
                    intent.putExtra("url",actorsList.get(position).getHosteusername());
                    startActivity(intent);
                }
            });
            viewCasting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventid=actorsList.get(position).getEventid();
                    Intent intent=new Intent(getActivity(),CastingView.class);
                    intent.putExtra("eventid",eventid);
                    startActivity(intent);
                }
            });
            linvited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventid=actorsList.get(position).getEventid();
                    Intent intent=new Intent(getActivity(),Castinginvite.class);
                    intent.putExtra("eventid",eventid);
                    startActivity(intent);
                }
            });
            requestQueue=MyApplication.getInstance().getRequestQueue();
            lgoing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The going button here only shows a toast; no request is sent.
                    Toast.makeText(getContext(),"You are already going",Toast.LENGTH_LONG).show();
                }
            });
            requestQueue=MyApplication.getInstance().getRequestQueue();
            linterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event id is read at click time from the position this view was last
                    // bound to.
                    final String eventidd=actorsList.get(position).getEventid();
                    StringRequest request=new StringRequest(Request.Method.POST, Actionurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Success is reported for any response body without inspecting it.
                            // Only a Volley error shows the failure toast.
                            Toast.makeText(getContext(),"You are interested",Toast.LENGTH_LONG).show();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                        }
                    }){
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String,String> stringMap=new HashMap<>();
                            // Form body for the action endpoint: the action name, the event id and
                            // the session token.
                            stringMap.put("takeaction","interested");
                            stringMap.put("eventid",eventidd);
                            stringMap.put("token",token);
                            return stringMap;
                        }
                    };
                    requestQueue.add(request);
                }
            });
            llgoing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventid=actorsList.get(position).getEventid();
                    // The count is compared as a string, so only exactly "0" shows the toast. Any
                    // other value, for example "3", opens the attendee list with the event id and
                    // a status label.
                    if (actorsList.get(position).getGoing().equals("0")){
                        Toast.makeText(getContext(),"No boddy is here", Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(getActivity(), EventGoing.class);
                        intent.putExtra("eventid", eventid);
                        intent.putExtra("status", "Going");
                        startActivity(intent);
                    }
                }
            });
            llinterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventid=actorsList.get(position).getEventid();
                    if (actorsList.get(position).getInterested().equals("0")){
                        Toast.makeText(getContext(),"No boddy is here", Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(getActivity(), EventInterested.class);
                        intent.putExtra("eventid", eventid);
                        intent.putExtra("status", "Interested");
                        startActivity(intent);
                    }
                }
            });
            llinvited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventid=actorsList.get(position).getEventid();
                    if (actorsList.get(position).getInvited().equals("0")){
                        Toast.makeText(getContext(),"No boddy is here", Toast.LENGTH_LONG).show();
                    }else {
                        Intent intent = new Intent(getActivity(), EvenrInvited.class);
                        intent.putExtra("eventid", eventid);
                        intent.putExtra("status", "Invited");
                        startActivity(intent);
                    }
                }
            });
            edtTxtPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String avatar=actorsList.get(position).getAvatar();
                    Intent intent=new Intent(getActivity(),ImageFullScreenView.class);
                    // The full-screen view receives the relative avatar path, not the URL built
                    // for ImageLoader above.
                    intent.putExtra("propic",avatar);
                    startActivity(intent);
                }
            });
            // Opens a report dialog. The typed description is read only when Volley builds the
            // request params, after the user taps the send button.
            reportcasting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater factory = LayoutInflater.from(getContext());
                    View alert=factory.inflate(R.layout.alertreport, null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
                    TextView notnow=(TextView)alert.findViewById(R.id.notnow);
                    TextView share=(TextView)alert.findViewById(R.id.share);
                    final EditText discr =(EditText)alert.findViewById(R.id.etreport);
                    notnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                        }
                    });

                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String eventid=actorsList.get(position).getEventid();
                            StringRequest request=new StringRequest(Request.Method.POST, reporturl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // The dialog is dismissed before the body is parsed, so it
                                    // closes whatever the outcome.
                                    alertD.dismiss();
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(response);

                                        String message = jsonObject.getString("response");

                                        String status=jsonObject.getString("status");
                                        // "status" is a field of the JSON body compared as the
                                        // string "200", separate from the HTTP status. Any other
                                        // value shows the server's "response" message.
                                        if (status.equals("200")){
                                            try{
                                                Toast.makeText(getContext(), "reported admin will get your report soon", Toast.LENGTH_LONG).show();
                                            }catch (NumberFormatException e){

                                            }
                                        }else {
                                            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A body that is not a JSON object with both keys shows
                                        // the parser's exception message.
                                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Report not sent, please try again", Toast.LENGTH_SHORT).show();
                                }
                            }){
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String,String> stringMap=new HashMap<>();
                                    stringMap.put("eventid",eventid);
                                    stringMap.put("token",token);
                                    stringMap.put("disc",discr.getText().toString());
                                    return stringMap;
                                }
                            };
                            requestQueue.add(request);

                        }
                    });
                    alertD.setView(alert);
                    alertD.show();
                }
            });
            return view;
        }
    }

    /**
     * Requests the next page and appends it. The first line records the page number and marks the
     * request in flight before anything is sent.
     */
    public void loadMore(){
        requestQueue=MyApplication.getInstance().getRequestQueue();
        startAnim1();
        isLoading=true;
        // Increment before sending. The error listener undoes it, so a retry asks for the same
        // page. For example, next goes 1 to 2 and "2" is sent; on error it returns to 1, and the
        // next flip to the last page sends "2" again.
        next = next+ 1;
        final String page=String.valueOf(next);
        StringRequest request=new StringRequest(Request.Method.POST,Eventurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // a 60-character response means the account is signed in on another device
                int withoutauth=response.length();
                // As in eventFetch, the dialog does not stop the parse below.
                if (withoutauth==60){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    // set dialog message
                    alertDialogBuilder
                            .setMessage("You are using Same Account In Different Divice")
                            .setPositiveButton("LOGIN again",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    Intent intent=new Intent(getActivity(),SignIn.class);
                                    startActivity(intent);
                                }
                            })
                    ;
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

                if (response != null) {
                    stopAnim1();
                }
                //Now parse the JSONArray by looping it to get the json objects and
                //append them to the list shown by the adapter
                try {
                    // On success the parsed items are appended after the existing ones, in the
                    // order the server sent them.
                    JSONArray jsonArray=new JSONArray(response);
                    for (int i=0;i<jsonArray.length();i++){

                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        Actors actors=new Actors();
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
                        JSONObject jsonObject1=jsonObject.getJSONObject("event");
                        actors.setAbout(jsonObject1.getString("name"));
                        actors.setAvatar(jsonObject1.getString("avatar"));
                        actors.setDescription(jsonObject1.getString("about"));
                        numberofitems=jsonObject.getString("count");

                        // Appending to the shared list is what lets the adapter show these pages
                        // after notifyDataSetChanged.
                        actorsList.add(actors);
                    }

                    adapter.notifyDataSetChanged();
                    isLoading=false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This path clears isLoading but keeps the incremented page number, unlike the
                    // network error path.
                    isLoading=false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopAnim1();
                // Rolls back the increment made before sending, so the failed page number is
                // requested again.
                next = next- 1;
                isLoading=false;
                Toast.makeText(getContext(),"Could not load more castings",Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> stringMap=new HashMap<>();
                stringMap.put("next",page);
                stringMap.put("token",token);
                return stringMap;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Posts the token and stores the server's "count_rec" integer in count. Parse failures are
     * only logged and network errors are ignored, so count keeps its previous value.
     */
    public void postcountfetching() {
        requestQueue=MyApplication.getInstance().getRequestQueue();
        StringRequest request=new StringRequest(Request.Method.POST, postcounturl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    //getting the whole json object from the response
                    JSONObject obj = new JSONObject(response);
                    count=obj.getInt ("count_rec");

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
                Map<String,String> stringMap=new HashMap<>();
                stringMap.put("token",token);
                return stringMap;
            }
        };
        requestQueue.add(request);
    }
    private void initView(){

    }
    /**
     * Returns a content URI for the image currently shown in imageView, or null. It returns null
     * when the drawable is not a BitmapDrawable, including while no image has loaded, and when
     * writing the file fails.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image to the public downloads directory
        Uri bmpUri = null;
        try {
            // Always writes the same file name in the public Downloads directory, so each share
            // overwrites the previous image.
            File file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "share_image.png");
            // Creates the Downloads directory if absent so that opening the stream does not fail
            // for a missing parent.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The PNG format is lossless, so the platform ignores the quality argument of 90.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                // Closing in finally releases the file even when compress throws.
                out.close();
            }
            // The authority must match a FileProvider configured for the app, and the file's
            // directory must be among its paths. Otherwise getUriForFile throws
            // IllegalArgumentException, which this catch does not handle.
            bmpUri = FileProvider.getUriForFile(getActivity(), "com.norrato.microclouds.mycasting.fileprovider", file);
        } catch (IOException e) {
            // An IOException leaves bmpUri null, which sends the caller to the text-only share.
            e.printStackTrace();
        }
        return bmpUri;
    }
}
