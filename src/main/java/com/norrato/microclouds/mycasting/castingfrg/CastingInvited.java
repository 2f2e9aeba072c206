/*
 * Shows the events the signed-in user is invited to as flippable pages, loaded page by page from a
 * REST endpoint through the app-wide Volley queue. On the first visible hint, setUserVisibleHint
 * starts the top spinner and calls eventFetch. eventFetch parses a JSON array into Actors objects
 * in actorsList and installs NewAdapter and a flip listener. When the user flips onto the last
 * page, the listener calls loadMore, which appends the next page to that same list. Every request
 * carries the token read from the "store" preferences. NewAdapter binds each page and wires its
 * buttons to going and interested actions, detail screens, sharing through getLocalBitmapUri, and
 * a report dialog.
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

/**
 * The fragment holds paging state (next, isLoading, numberofitems) in fields that the Volley
 * callbacks and the flip listener read and change, so all of them take part in one paging cycle.
 */
public class CastingInvited extends Fragment {
    /**
     * Set once the first fetch has started, so later visibility hints on the same instance never
     * fetch again.
     */
    boolean isloaded=false;

    Context mActivity;
    FlipView flipView;
    /**
     * Page number of the last page requested; the initial fetch counts as page 1, and loadMore
     * raises it before each request.
     */
    int next=1;
    int x=0;
    /**
     * Filled only by postcountfetching from the "count_rec" field, and keeps its old value when
     * that request or its parse fails.
     */
    int count;

    private AVLoadingIndicatorView avi,avi1;
    private ProgressDialog pDialog;
    private View parentView;

    RequestQueue requestQueue;
    /**
     * Replaced by eventFetch and appended to by loadMore; NewAdapter keeps the same list object,
     * so appended items appear once notifyDataSetChanged is called.
     */
    List<Actors> actorsList;
    NewAdapter adapter;
    ImageLoader imageLoader;

    /**
     * True from the moment loadMore sends a request until its reply or error is handled; the flip
     * listener checks it so that only one page request is in flight.
     */
    boolean isLoading = false;


    private TextView txttime,txtfollowed,txtname,txtlike,txtcomnt,txtshare,txtimagepost;
    private Toolbar toolbar;
    ImageView img_profile,img_post;


    LinearLayout linearLayout;

    String Actionurl="https://m.eventstage.example/api/v1.0/rest/eventactions";
    String Eventurl="https://m.eventstage.example/api/v1.0/rest/invited";
    String postcounturl="https://m.eventstage.example/api/v1.0/rest/eventinvitedcount";
    String reporturl="https://m.eventstage.example/api/v1.0/rest/reportevent";
    /**
     * Total number of invited events as the server reports it, kept as text and overwritten by the
     * "count" field of each parsed item; the flip listener parses it with Integer.parseInt.
     */
    String numberofitems="0";
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Sent as the "token" parameter in every request this fragment and its adapter make.
     */
    public String token;

    @Override
    @SuppressLint("ResourceAsColor")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept as the context for intents and for NewAdapter, which is built later inside a
        // network callback.
        mActivity=getActivity();
        View view=inflater.inflate(R.layout.flipviewinvited,container,false);
        try
        {
        // The token is read again each time a view is created, so a token saved since the last
        // visit is picked up.
        pre=getActivity().getSharedPreferences("store", Context.MODE_PRIVATE);
        token=pre.getString("token",null);
        // getString returns null when no token is stored, and equals then throws
        // NullPointerException; the catch below opens SignIn in that case too. In every case this
        // method still finds its views and returns the layout.
        if (token.equals(""))
        {

            startActivity(new Intent(mActivity,SignIn.class));

        }


        }
        catch (Exception e)
        {
            startActivity(new Intent(mActivity,SignIn.class));
        }




        // The views found here are used later by the request callbacks. No data is requested here;
        // loading starts in setUserVisibleHint.
        flipView=(FlipView)view.findViewById(R.id.flip_view);
        linearLayout=(LinearLayout)view.findViewById(R.id.nodatalayout);
        avi=(AVLoadingIndicatorView)view.findViewById(R.id.indicator);
        avi1=(AVLoadingIndicatorView)view.findViewById(R.id.bottomindicator);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Not an override of any Fragment method; when a caller invokes it, it sends the user to the
     * home screen instead of going back. The new-task flag lets the home intent start from this
     * context.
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


    /**
     * Fetches only when the hint says visible, the fragment is attached to an activity, and
     * nothing has been loaded yet. The spinner starts before the request so it shows while the
     * reply is pending.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getActivity()!=null) {
            if (isVisibleToUser && isloaded == false) {
                startAnim();
                eventFetch();
                isloaded=true;

            }
        }
    }


    private void initView() {

    }

    /**
     * The top indicator covers the first load; stopAnim hides it once any reply or error arrives.
     */
    void startAnim(){

        avi.show();

    }

    void stopAnim(){

        avi.hide();

    }


    /**
     * The bottom indicator marks a loadMore in progress. It is made visible before show, and
     * stopAnim1 sets it to GONE so that it takes no layout space between loads.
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
     * Requests the first page by posting only the token, with no "next" parameter. Each call
     * starts a new list, so earlier items are dropped from the list that the new adapter is built
     * on.
     */
    private void eventFetch()
    {

        requestQueue = MyApplication.getInstance().getRequestQueue();
        actorsList = new ArrayList<Actors>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Eventurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        int le=response.length();
                        // A reply of exactly 68 characters shows the no-data layout. Parsing below
                        // still runs on that reply.
                        if (le==68)
                        {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                        // Any successful reply hides the top spinner, whether or not it parses.
                        if (response!=null)
                        {
                            stopAnim();
                        }


                        try {
                            // A reply that is not a JSON array throws and is caught below. In that
                            // case the adapter and the flip listener are never installed, and the
                            // no-data layout is shown.
                            JSONArray jsonarray = new JSONArray(response);
                            // Every element must carry all the keys read below. getString throws
                            // JSONException on the first missing key, which ends the loop and
                            // skips the adapter setup. Items parsed before that point stay in the
                            // list but are never shown.
                            for (int i = 0; i < jsonarray.length(); i++)
                            {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                Actors actors=new Actors();
                                actors.setEventid(jsonobject.getString("event_id"));
                                actors.setStatus(jsonobject.getString("status"));
                                actors.setLocation(jsonobject.getString("place"));
                                actors.setHostedby(jsonobject.getString("hosted"));
                                actors.setHosteusername(jsonobject.getString("username"));
                                actors.setStartmonth(jsonobject.getString("start_mnth"));
                                actors.setStartday(jsonobject.getString("start_day"));
                                actors.setStart_time(jsonobject.getString("start_time"));
                                actors.setEndmonth(jsonobject.getString("end_mnth"));
                                actors.setEnd_day(jsonobject.getString("end_day"));
                                actors.setEnd_time(jsonobject.getString("end_time"));
                                actors.setGoing(jsonobject.getString("going"));
                                actors.setInterested(jsonobject.getString("interested"));
                                actors.setInvited(jsonobject.getString("invited"));
                                // Each item repeats the total, so numberofitems ends up holding
                                // the value from the last item in the array.
                                numberofitems=jsonobject.getString("count");
                                // The nested "event" object supplies the text shown in three
                                // places: its "name" goes to setAbout and its "about" goes to
                                // setDescription, while "avatar" is the image path.
                                JSONObject j=jsonobject.getJSONObject("event");
                                actors.setAbout(j.getString("name"));
                                actors.setAvatar(j.getString("avatar"));
                                actors.setDescription(j.getString("about"));

                                actorsList.add(actors);
                            }
                            // The adapter is given the fragment's own list, not a copy, so
                            // loadMore only needs to append to it and notify.
                            adapter= new NewAdapter(mActivity,R.layout.castinginvited,actorsList);

                            // Page indexes start at 0, so i + 1 equals the size exactly on the
                            // last loaded page. For example, with 10 items and a total of "25",
                            // landing on page 9 calls loadMore. After 10 more arrive, page 19
                            // triggers it again. Once all 25 are loaded, the size check stops
                            // further requests.
                            flipView.setOnFlipListener(new FlipView.OnFlipListener() {
                                @Override
                                public void onFlippedToPage(FlipView flipView, int i, long l) {
                                    if(i+1 == actorsList.size()) {
                                        if (!isLoading && actorsList.size()<Integer.parseInt(numberofitems))
                                        {
                                            loadMore();
                                        }

                                    }
                                }
                            });
                            // The listener is installed before the adapter, so paging works from
                            // the first flip onward.
                            flipView.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            linearLayout.setVisibility(View.VISIBLE);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the no-data layout is not shown and isloaded stays true, so
                        // the list stays empty until the fragment is created again.
                        stopAnim();
                        Toast.makeText(getContext(),"Could not load castings",Toast.LENGTH_LONG).show();
                    }
                })
        {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The first page is chosen by omitting "next"; loadMore adds that parameter for
                // later pages.
                Map<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * Fetches the page after the last one requested and appends its items to actorsList. isLoading
     * is set before the request is queued, so a flip that arrives meanwhile cannot start a second
     * load.
     */
    public void loadMore(){


        startAnim1();
        isLoading = true;
        next=next+1;
        // Captured as a final string at call time, so getParams sends this call's page number even
        // if next changes before the request is built.
        final String page=String.valueOf(next);

        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Eventurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Any successful reply hides the bottom spinner before parsing.
                        if (response!=null)
                        {
                            stopAnim1();
                        }



                        try {
                            // Uses the same field layout as eventFetch. New items go to the end of
                            // the list that the adapter already holds.
                            JSONArray jsonarray = new JSONArray(response);
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                Actors actors=new Actors();
                                actors.setEventid(jsonobject.getString("event_id"));
                                actors.setStatus(jsonobject.getString("status"));
                                actors.setLocation(jsonobject.getString("place"));
                                actors.setHostedby(jsonobject.getString("hosted"));
                                actors.setHosteusername(jsonobject.getString("username"));
                                actors.setStartmonth(jsonobject.getString("start_mnth"));
                                actors.setStartday(jsonobject.getString("start_day"));
                                actors.setStart_time(jsonobject.getString("start_time"));
                                actors.setEndmonth(jsonobject.getString("end_mnth"));
                                actors.setEnd_day(jsonobject.getString("end_day"));
                                actors.setEnd_time(jsonobject.getString("end_time"));
                                actors.setGoing(jsonobject.getString("going"));
                                actors.setInterested(jsonobject.getString("interested"));
                                actors.setInvited(jsonobject.getString("invited"));
                                // Refreshed from each new item, so if the total on the server
                                // changes, the stop condition in the flip listener follows it.
                                numberofitems=jsonobject.getString("count");
                                JSONObject j=jsonobject.getJSONObject("event");
                                actors.setAbout(j.getString("name"));
                                actors.setAvatar(j.getString("avatar"));
                                actors.setDescription(j.getString("about"));

                                actorsList.add(actors);
                            }

                            // Tells the FlipView about the new pages. isLoading is cleared only
                            // afterwards, so the next page request can start once the user reaches
                            // the new last page.
                            adapter.notifyDataSetChanged();
                            isLoading = false;
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // isLoading is cleared so that a later flip onto the last page can
                            // request again. Items parsed before the failing element remain in the
                            // list, but the adapter is not notified of them here.
                            isLoading = false;
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Undoing the increment makes the next attempt ask for the same page.
                        // Clearing isLoading lets the flip listener try again the next time the
                        // user reaches the last page.
                        stopAnim1();
                        next=next-1;
                        isLoading = false;
                        Toast.makeText(getContext(),"Could not load more castings",Toast.LENGTH_LONG).show();
                    }
                })
        {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // next starts at 1 and is bumped once per loadMore, so the first page request
                // sends next=2, the second next=3, and so on. It goes back when the request
                // fails, and advances even when the reply later fails to parse.
                params.put("next",page);
                params.put("token",token);

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }



    /**
     * Posts the token to the count endpoint and stores the returned "count_rec" integer in count.
     * Parse failures are only logged and network errors are ignored, so count keeps its previous
     * value in both cases.
     */
    public void postcountfetching(){
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, postcounturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws JSONException when the key is missing or is not a
                            // number, leaving count unchanged.
                            count=jsonObject.getInt("count_rec");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                })
        {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("token",token);


                return params;
            }
        };
        requestQueue.add(stringRequest);
    }






    /**
     * Raw ArrayAdapter whose getView builds one full event page per call. Every binding and
     * listener reads actorsList.get(position) at the time it runs.
     */
    public class NewAdapter extends ArrayAdapter
    {
        private List<Actors> actorsList;
        private int resource;
        private final LayoutInflater inflater;
        /**
         * The passed list is stored by reference, and the superclass gets the same list, so both
         * see the fragment's appends.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            actorsList=objects;
            this.resource=resource;
            inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // A recycled view is reused as it is. Every text, badge, image and listener below is
            // set again, so nothing from the page it showed before carries over.
            if (convertView==null)
            {
                convertView=inflater.inflate(resource,null);

            }


            final ImageView castingicon=(ImageView)convertView.findViewById(R.id.castingicon2);


            LinearLayout going=(LinearLayout)convertView.findViewById(R.id.llgoing);
            LinearLayout interested=(LinearLayout)convertView.findViewById(R.id.llinterested);
            LinearLayout invited=(LinearLayout)convertView.findViewById(R.id.llinvited);

            final ImageView imggo=(ImageView)convertView.findViewById(R.id.imggo);
            final ImageView imgint=(ImageView)convertView.findViewById(R.id.imgint);
            final ImageView imginv=(ImageView)convertView.findViewById(R.id.imginv);


            LinearLayout l1go,l2int,l3inv;
            l1go=(LinearLayout)convertView.findViewById(R.id.lgoing);
            l2int=(LinearLayout)convertView.findViewById(R.id.linterested);
            l3inv=(LinearLayout)convertView.findViewById(R.id.linvited);

            final ImageView castingimage=(ImageView)convertView.findViewById(R.id.edtTxtPost);

            final TextView profileurl;
            final TextView about,location,startdate,enddate,starttime,endtime,txtcompanyname;

            TextView ongoingevent,upcomingevent,pastevent;
            ongoingevent=(TextView)convertView.findViewById(R.id.ongoingevent);
            upcomingevent=(TextView)convertView.findViewById(R.id.upcomingevent);
            pastevent=(TextView)convertView.findViewById(R.id.pastevent);

            final ImageView reportcasting;
            TextView cover;
            TextView Goingcount,Interestedcount,Invitedcount,edit_post,reposition,delet_post;

            TextView castshare;

            final ImageView imgglobe,imgclock,imgpos;






            final TextView viewmore;
            LinearLayout lviewmore;

            lviewmore=(LinearLayout)convertView.findViewById(R.id.abc);




            imgglobe=(ImageView)convertView.findViewById(R.id.imageView3);
            imgclock=(ImageView)convertView.findViewById(R.id.imageView5);
            imgpos=(ImageView)convertView.findViewById(R.id.imageView4);

            // Each icon is decoded again on every getView call, once per page bound, through
            // ImageNicer with 100 by 100 as the requested size.
            Bitmap icongloble= ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.globe,100,100);
            Bitmap iconclock= ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.clocktime,100,100);
            Bitmap iconlocation=ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.whiteloc,100,100);


            imgglobe.setImageBitmap(icongloble);
            imgclock.setImageBitmap(iconclock);
            imgpos.setImageBitmap(iconlocation);



            Bitmap going2=ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.bluegoing,100,100);
            Bitmap interest=ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.blueinterest,100,100);
            Bitmap invite=ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.blueinvite,100,100);
            Bitmap report=ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.flag,100,100);

            Bitmap icon=ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.castingicon,100,100);


            imggo.setImageBitmap(going2);
            imgint.setImageBitmap(interest);
            imginv.setImageBitmap(invite);

            LinearLayout llviewmore=(LinearLayout)convertView.findViewById(R.id.llld);
            viewmore=(TextView)convertView.findViewById(R.id.viewCasting);

            reportcasting=(ImageView)convertView.findViewById(R.id.reportcasting);
            reportcasting.setImageBitmap(report);

            txtcompanyname=(TextView)convertView.findViewById(R.id.textView15);

            castingicon.setImageBitmap(icon);


            // The name shows getHostedby, but the profile screen receives getHosteusername under
            // the "url" extra.
            txtcompanyname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(getActivity(),Getprofile.class);
                    intent.putExtra("url",actorsList.get(position).getHosteusername());
                    startActivity(intent);


                }
            });


            final TextView txtview=(TextView)convertView.findViewById(R.id.Edit);


            castshare=(TextView)convertView.findViewById(R.id.castshare);


            castshare.setOnClickListener(new View.OnClickListener() {
                // The share text is built when the listener is created, at bind time, from the
                // description and event id of this position.
                String shareText=actorsList.get(position).getDescription()+"\n "+"\n*EventStage Id:"+actorsList.get(position).getEventid()+"*"+"\n "+"\n For more details Download EVENTSTAGE app\n "+"https://play.google.com/store/apps/details?id=com.norrato.microclouds.mycasting";
                @Override
                public void onClick(View v) {

                    // A null Uri, returned when the poster has no bitmap drawable yet or could not
                    // be saved, falls back to a text-only share with the same message.
                    Uri bmpUri =  getLocalBitmapUri(castingimage);
                    if (bmpUri != null)
                    {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        shareIntent.putExtra(Intent.EXTRA_TEXT,shareText);
                        shareIntent.setType("image/*");
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));

                    }
                    else
                    {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,shareText);
                        startActivity(Intent.createChooser(sendIntent, "Share"));
                    }
                }
            });



            // Descriptions of 42 or more characters show the "more..." label. This is the same
            // R.id.Edit view that is later assigned to edit_post.
            if (actorsList.get(position).getDescription().length()>=42)
            {
                txtview.setVisibility(View.VISIBLE);
                txtview.setText("more...");
            }
            else
                {
                txtview.setVisibility(View.GONE);
            }


            // Tapping this row opens a dialog with the full description, with links made
            // clickable, and an OK text that closes it.
            llviewmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    LayoutInflater li = LayoutInflater.from(getActivity());
                    View promptsView = li.inflate(R.layout.editalerttext, null);

                    // The dialog is created without content; its view is set just before show.
                    final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();



                    TextView scroll=(TextView)promptsView.findViewById(R.id.scrolabletext);
                    TextView okbtn=(TextView)promptsView.findViewById(R.id.okbtn);

                    scroll.setText(actorsList.get(position).getDescription());

                    Linkify.addLinks(scroll, Linkify.ALL);

                    scroll.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

                    scroll.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));


                    okbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertD.dismiss();
                        }
                    });


                    alertD.setView(promptsView);

                    alertD.show();



                }
            });



            //Caption with clickable links
            final TextView updatetxt;
            updatetxt=(TextView)convertView.findViewById(R.id.caption);
            updatetxt.setText(actorsList.get(position).getDescription());
            Linkify.addLinks(updatetxt, Linkify.ALL);
            updatetxt.setLinkTextColor(getResources().getColor(R.color.colorPrimary));


            startdate=(TextView)convertView.findViewById(R.id.tvdate);

            // Month and day are stacked on two lines inside the date badge.
            startdate.setText(actorsList.get(position).getStartmonth()+"\n"+actorsList.get(position).getStartday());




            location=(TextView)convertView.findViewById(R.id.user_location);
            // The leading space separates the text from the location icon beside it.
            location.setText(" "+actorsList.get(position).getLocation());






            enddate=(TextView)convertView.findViewById(R.id.user_enddate);
            // The end date and end time views are filled separately; end time goes to user_endtime
            // below.
            enddate.setText(actorsList.get(position).getEndmonth()+" "+actorsList.get(position).getEnd_day()+" ");



            starttime=(TextView)convertView.findViewById(R.id.user_starttime);
            // The start line ends with " - " so that the end time view reads as the second half of
            // a range. For example, "Jan", "5" and "10:00" give " Jan 5 10:00 - ".
            starttime.setText(" "+actorsList.get(position).getStartmonth()+" "+actorsList.get(position).getStartday()+" "+actorsList.get(position).getStart_time()+" - ");




            endtime=(TextView)convertView.findViewById(R.id.user_endtime);
            endtime.setText(actorsList.get(position).getEnd_time()+" ");


            about=(TextView)convertView.findViewById(R.id.user_about);
            about.setText(actorsList.get(position).getAbout());


            profileurl=(TextView)convertView.findViewById(R.id.textView15);

            // The same R.id.textView15 view as txtcompanyname, whose click listener was set above.
            profileurl.setText(actorsList.get(position).getHostedby());



            Goingcount=(TextView)convertView.findViewById(R.id.Goingcount);

            Goingcount.setText(actorsList.get(position).getGoing());

            Interestedcount=(TextView)convertView.findViewById(R.id.Interestedcount);
            Interestedcount.setText(actorsList.get(position).getInterested());


            Invitedcount=(TextView)convertView.findViewById(R.id.Invitedcount);
            Invitedcount.setText(actorsList.get(position).getInvited());

            cover=(TextView)convertView.findViewById(R.id.cover);




            // The avatar path is relative and is appended to the site base. ImageLoader fills
            // castingimage without blocking, so a share tapped before the image arrives takes the
            // text-only path.
            String url = "https://m.eventstage.example/"+actorsList.get(position).getAvatar();
            imageLoader=ImageLoader.getInstance();
            imageLoader.displayImage(url, castingimage);



//Edit Update Reposition,Delete UI
edit_post=(TextView)convertView.findViewById(R.id.Edit);
        reposition=(TextView)convertView.findViewById(R.id.Reposition);
        delet_post=(TextView)convertView.findViewById(R.id.Delete);



// All three badges are reset first because a recycled view may still highlight another status.
// Then only an exact match is highlighted, and any other status string leaves all three plain.
String status1=actorsList.get(position).getStatus();
ongoingevent.setBackground(null);
ongoingevent.setTextColor(getResources().getColor(R.color.badge));
upcomingevent.setBackground(null);
upcomingevent.setTextColor(getResources().getColor(R.color.badge));
pastevent.setBackground(null);
pastevent.setTextColor(getResources().getColor(R.color.badge));
if (status1.equals("Past event"))
{

    pastevent.setBackground(getResources().getDrawable(R.drawable.mycolorred));
    pastevent.setTextColor(Color.parseColor("#FFFFFF"));

}
else if (status1.equals("Upcoming event"))
{
    upcomingevent.setBackground(getResources().getDrawable(R.drawable.mycoloryellow));
    upcomingevent.setTextColor(Color.parseColor("#000000"));
}
else if (status1.equals("On Going event"))
{
    ongoingevent.setBackground(getResources().getDrawable(R.drawable.mycolorgreen));
    ongoingevent.setTextColor(Color.parseColor("#FFFFFF"));
}


// Opens the event detail screen with only the event id; CastingView loads the rest.
viewmore.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        String eventid= actorsList.get(position).getEventid();
        Intent intent=new Intent(getActivity(), CastingView.class);
        intent.putExtra("eventid",eventid);
        startActivity(intent);

    }
});

//In to Castng Invite
 l3inv.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {

         // The id is read at click time, so the invite screen always gets this page's current
         // item.
         String eventid = actorsList.get(position).getEventid();
         Intent intent = new Intent(getActivity(), Castinginvite.class);
         intent.putExtra("eventid", eventid);
         startActivity(intent);

     }
 });


// The fragment's queue field is set again on every bind; each assignment returns the same app-wide
// queue.
requestQueue = MyApplication.getInstance().getRequestQueue();
// Sends a "going" action for this event. The Goingcount text on the page is not changed here, so
// the new count only shows after a reload.
l1go.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        // The toast appears once the request has been answered, and reports its result.



        final String eventidd=actorsList.get(position).getEventid();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Actionurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getContext(),"You are going",Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                    }
                })
        {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("takeaction","going");
                params.put("eventid",eventidd);
                params.put("token",token);

                return params;
            }
        };
        requestQueue.add(stringRequest);

    }
});



requestQueue = MyApplication.getInstance().getRequestQueue();
// Same as the going button, but sends "interested"; Interestedcount on the page is not changed.
l2int.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {




final String eventidd=actorsList.get(position).getEventid();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Actionurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getContext(),"You are interested",Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                    }
                })
        {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("takeaction","interested");
                params.put("eventid",eventidd);
                params.put("token",token);

                return params;
            }
        };
        requestQueue.add(stringRequest);




    }
});



        // Opens the list of people going only when the count text is not "0"; otherwise it shows a
        // toast. The check compares the string exactly as the server sent it.
        going.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventid= actorsList.get(position).getEventid();


                if (actorsList.get(position).getGoing().equals("0"))
                {
                    Toast.makeText(getContext(),"No boddy is here", Toast.LENGTH_LONG ).show();
                }

                else
                    {
                    Intent intent = new Intent(getActivity(), EventGoing.class);
                    intent.putExtra("eventid", eventid);
                    intent.putExtra("status", "Going");
                    startActivity(intent);
                }

            }
        });
        // Same check as for going, using the interested count and opening EventInterested.
        interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventid= actorsList.get(position).getEventid();



                if (actorsList.get(position).getInterested().equals("0"))
                {
                    Toast.makeText(getContext(),"No boddy is here", Toast.LENGTH_LONG ).show();
                }
                else {

                    Intent intent = new Intent(getActivity(), EventInterested.class);
                    intent.putExtra("eventid", eventid);
                    intent.putExtra("status", "Interested");
                    startActivity(intent);
                }


            }
        });
        // Same check again, using the invited count and opening EvenrInvited with status
        // "Invited".
        invited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventid= actorsList.get(position).getEventid();


                if (actorsList.get(position).getInvited().equals("0"))
                {
                    Toast.makeText(getContext(),"No boddy is here", Toast.LENGTH_LONG ).show();
                }
                else {


                    Intent intent = new Intent(getActivity(), EvenrInvited.class);
                    intent.putExtra("eventid", eventid);
                    intent.putExtra("status", "Invited");
                    startActivity(intent);

                }

            }
        });


// Passes the raw avatar path, without the site base that was added for ImageLoader, as the
// "propic" extra.
castingimage.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        String profile_pic_name= actorsList.get(position).getAvatar();

        Intent intent=new Intent(getActivity(), ImageFullScreenView.class);
        intent.putExtra("propic",profile_pic_name);
        startActivity(intent);
    }
});


        // Builds a report dialog for this event: the "not now" text closes it, and the share text
        // posts the report with the typed description.
        reportcasting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater li = LayoutInflater.from(getContext());
                View promptsView = li.inflate(R.layout.alertreport, null);

                final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();



                TextView notnow=(TextView)promptsView.findViewById(R.id.notnow);
                TextView share=(TextView)promptsView.findViewById(R.id.share);
                final EditText discr=(EditText)promptsView.findViewById(R.id.etreport);




                notnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertD .dismiss();
                    }
                });

                share.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {


                                                 // The event id is fixed when the send button is
                                                 // tapped and captured for getParams.
                                                 final String eventid=actorsList.get(position).getEventid();
                                                 StringRequest stringRequest = new StringRequest(Request.Method.POST, reporturl,
                                                         new Response.Listener<String>() {
                                                             @Override
                                                             public void onResponse(String response) {

                                                                 response.length();

                                                                 // The dialog closes on any HTTP reply, before the
                                                                 // body is parsed; a parse failure still closes it.
                                                                 alertD.dismiss();
                                                                 try {
                                                                     JSONObject jsonObject = new JSONObject(response);
                                                                     String msg=jsonObject.getString("response");


                                                                     // The status is compared as the string "200". Any
                                                                     // other value shows the server's "response" message
                                                                     // as the toast.
                                                                     if(jsonObject.getString("status").equals("200"))
                                                                     {
                                                                         try {
                                                                             Toast.makeText(getContext(),"reported admin will get your report soon",Toast.LENGTH_LONG).show();
                                                                         } catch (NumberFormatException e) {

                                                                         }
                                                                     }

                                                                     else {
                                                                         Toast.makeText(getContext(),msg,Toast.LENGTH_LONG).show();
                                                                     }



                                                                 } catch (JSONException e) {
                                                                     e.printStackTrace();
                                                                     // When the reply is not the expected JSON, the
                                                                     // exception message is shown to the user.
                                                                     Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                                                                 }



                                                             }
                                                         },

                                                         new Response.ErrorListener() {
                                                             @Override
                                                             public void onErrorResponse(VolleyError error) {
                                                                 // The dialog stays open on a network error, so the
                                                                 // user can tap send again with the same text.
                                                                 Toast.makeText(getContext(), "Report not sent, please try again", Toast.LENGTH_SHORT).show();
                                                             }
                                                         })
                                                 {

                                                     @Override
                                                     protected Map<String, String> getParams() throws AuthFailureError {

                                                         Map<String, String> params = new HashMap<>();
                                                         params.put("eventid",eventid);
                                                         params.put("token",token);
                                                         // The description is read when Volley asks for the
                                                         // parameters, not when the listener was created.
                                                         params.put("disc",discr.getText().toString());
                                                         return params;
                                                     }
                                                 };
                                                 requestQueue.add(stringRequest);


                                             }
                                         }
                );



                alertD.setView(promptsView);

                alertD.show();

            }
        });





            // The same view comes back, fully rebound for this position.
            return convertView;
        }


    }
    /**
     * Writes the bitmap shown in imageView to a PNG file and returns a content Uri for it from
     * FileProvider. It returns null when the drawable is not a BitmapDrawable, for example before
     * the image has loaded, and also when writing the file throws IOException.
     */
    public Uri getLocalBitmapUri(ImageView imageView)
    {




        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable)
        {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else
            {
            return null;
        }

        Uri bmpUri = null;
        try
        {
            // Each share overwrites the same file in the public Downloads folder.
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "share_image.png");
            // Creates the Downloads directory if it is missing; the result of mkdirs is not
            // checked, and a failure shows up as an IOException when the stream opens.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The 90 quality value has no effect on PNG output, which is lossless.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                // The stream is closed even if compress throws; the exception still reaches the
                // outer catch.
                out.close();
            }

            // The authority string must match the name of a FileProvider declared for the app, or
            // getUriForFile cannot build the Uri.
            bmpUri = FileProvider.getUriForFile(getActivity(), "com.norrato.microclouds.mycasting.fileprovider", file);

        } catch (IOException e)
            {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
