/*
 * Shows the people marked as interested in one event and lets the viewer open their profiles or
 * contact them by WhatsApp, email or phone. onCreate reads the saved token and the event id from
 * the intent, posts both to the event-actions endpoint, turns the "interested" array into NewModel
 * rows and hands them to NewAdapter. Each row's three contact buttons post the token and that
 * row's username to the profile-details endpoint. Depending on the returned value and its privacy
 * flags, they then show a notice, offer a contact request sent to sendurl, or start an external
 * app. The row handlers share tokenn, requestQueue and the pDialog field.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the context for every dialog, toast and startActivity call here, including those
 * made from NewAdapter, which as an inner class reads and writes the activity's fields directly.
 */
public class EventInterested extends AppCompatActivity{
   /**
    * Opened in onCreate on the "store" preferences file; only its "token" entry is read on this
    * screen.
    */
   private  SharedPreferences pre;
    private SharedPreferences.Editor editor;
    Context mActivity;
    /**
     * Set from MyApplication in onCreate and set again by each contact handler before its lookup;
     * the contact-request dialogs enqueue on whatever value it holds at that moment.
     */
    RequestQueue requestQueue;
    /**
     * Filled with the ImageLoader singleton when a row has a real avatar, and only used right
     * after being assigned.
     */
    ImageLoader imageLoader;
    String eventId;
    public String getPostid;
    /**
     * Progress spinner for the row contact lookups. onCreate shows its own local dialog instead,
     * so this field stays null until a contact button is tapped; each tap replaces it, and the
     * response callbacks dismiss whatever the field holds when they run.
     */
    ProgressDialog pDialog;
    ListView lvgoing;
    /**
     * Session token from preferences, null when none is stored; it is placed under "token" in the
     * body of every request this activity sends.
     */
    public String tokenn;
    /**
     * Taken from the "status" extra; it only decides the heading text.
     */
    String Statuss;
    TextView tvstatus;
    /**
     * Endpoint for the event's attendee data; this screen reads only the "interested" array from
     * its answer.
     */
    String listurl="https://m.talentlist.example/api/v1.0/rest/eventactions";
    /**
     * Profile-details endpoint queried by all three contact buttons; its answer supplies
     * phone_number, email, a "contact" flag and a "privacy" object with "phone" and "email"
     * entries.
     */
    String url = "https://m.talentlist.example/api/v1.0/rest/getprofile/get_details";
    /**
     * Rebuilt from the profile's number on every pass through the WhatsApp path, in both branches
     * of the length check, so this starting value is never sent.
     */
    String whatsappNumber="1";
    /**
     * Receives contact requests as token plus target username; its JSON answer carries a
     * "response" message that is shown as a toast.
     */
    String sendurl="https://m.talentlist.example/api/v1.0/rest/contact_requests";
    /**
     * Sets up the toolbar, loads the token and extras, then starts the list request at once; rows
     * appear only when its response arrives, and until then the spinner covers the screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventgoinglist);
        // The layout supplies its own toolbar with back and search images, so the default action
        // bar is hidden to avoid showing two bars.
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Drawable drawable =getResources().getDrawable(R.drawable.mycolorgreenn);
        toolbar.setBackground(drawable);
        ImageView back = findViewById(R.id.backbutton);
        ImageView search = findViewById(R.id.searchbutton);
        search.setImageResource(R.drawable.searchh);
        back.setImageResource(R.drawable.arrow_back_white);
        // Search opens Searchh on top of this screen without finishing it, so back returns here
        // with the list still loaded.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EventInterested.this,Searchh.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualified super call runs the framework back handling directly instead of
                // this class's override, and finish then ends the activity; the result matches the
                // hardware back key.
                EventInterested.super.onBackPressed();
                finish();
            }
        });
        // If opening preferences or reading the token throws, SignIn is started, but onCreate does
        // not return here, so the rest of the setup and the list request still run.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            // A missing entry yields null, and that null is what each getParams below puts under
            // "token".
            tokenn = pre.getString("token",null);
        }catch (Exception e){
            Intent intent=new Intent(EventInterested.this, SignIn.class);
            startActivity(intent);
        }
        // Extras are cast to String, so the caller must supply them as strings; a value of another
        // type throws ClassCastException at the cast.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            eventId = (String)bundle.get("eventid");
            Statuss = (String)bundle.get("status");
        }
        lvgoing =findViewById(R.id.lvgoing);
        tvstatus=findViewById(R.id.about);
        // Only the exact value "Interested" changes the heading text; any other status leaves the
        // text that the layout defines.
        if(Statuss.equals("Interested")){
            tvstatus.setText("Interested");
        }

        // Requests go on the queue returned by MyApplication; each contact handler repeats this
        // lookup before its own request.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // This local shadows the pDialog field, so the list callbacks below dismiss this dialog
        // and never the ones created by the row handlers.
        final ProgressDialog pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelability back on after the
        // previous line, so the user can close the spinner by touching outside or pressing back
        // while the request keeps running.
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        // POSTs the token and event id as form fields; Volley delivers onResponse or
        // onErrorResponse on the main thread, which is why both callbacks can touch views and show
        // toasts directly.
        StringRequest request = new StringRequest(Request.Method.POST, listurl, new Response.Listener<String>() {
            // Belongs to this listener instance; one request yields one response, so the list only
            // ever holds the rows from that response.
            List<NewModel> NewModelList = new ArrayList<NewModel>();
            @Override
            public void onResponse(String response) {
                // The spinner is dismissed before parsing, so it also closes when the body turns
                // out not to be valid JSON and the failure toast follows.
                if (response != null){
                    pDialog.dismiss();
                }
                try {
                    JSONObject jsonObject= new JSONObject(response);
                    // getJSONArray throws when "interested" is absent or is not an array, which
                    // goes to the catch below and leaves the list without an adapter.
                    JSONArray followings = jsonObject.getJSONArray("interested");
                    int length =followings.length();
                    // Each element must carry all five keys; getString throws on any missing one,
                    // and because the adapter is only set after the loop, one bad entry leaves the
                    // whole list empty. A JSON null value comes back from getString as the text
                    // "null", which getView checks for avatars.
                    for (int x = 0; length > x; x++) {
                        JSONObject followObj = followings.getJSONObject(x);
                        NewModel newModel = new NewModel();
                        newModel.setFollowingsname(followObj.getString("name"));
                        newModel.setFollowingavatar(followObj.getString("avatar"));
                        // The username is kept in the url slot; getView uses it to open the
                        // profile and as the "username" parameter of every contact request from
                        // that row.
                        newModel.setFollowingurl(followObj.getString("username"));
                        newModel.setVerified(followObj.getString("verified"));
                        // The "ishoster" value is what getView compares against "TRUE" to show or
                        // hide the row's contact areas.
                        newModel.setIs_admin(followObj.getString("ishoster"));
                        NewModelList.add(newModel);
                    }
                    // The adapter receives this same list object and reads rows from it by
                    // position in getView.
                    NewAdapter adapter = new NewAdapter(EventInterested.this, R.layout.eventactionitems, NewModelList);
                    lvgoing.setAdapter(adapter);
                }catch (JSONException js){
                    js.printStackTrace();
                    Toast.makeText(EventInterested.this, "Unable to load list", Toast.LENGTH_SHORT).show();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the spinner is closed and a toast shown; the list stays
                // empty and nothing retries the request.
                pDialog.dismiss();
                Toast.makeText(EventInterested.this, "Unable to load list", Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<String, String>();
                map.put("token",tokenn);
                map.put("eventid",eventId);
                return map;
            }
        };
        // Only queued here; the response is handled asynchronously after onCreate has returned.
        requestQueue.add(request);
    }

    /**
     * Hardware back finishes the activity, the same outcome as the toolbar back image.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Row adapter over NewModel items. Besides binding name, avatar and badge, it wires three
     * contact buttons per row, each of which starts its own profile lookup and then decides
     * between a dialog and an external app.
     */
    public class NewAdapter extends ArrayAdapter {
        private final LayoutInflater inflater;
        private List<NewModel> newModelsList;
        private int resource;
        /**
         * The list parameter is raw and is stored as List<NewModel> without a check, so callers
         * must pass NewModel elements; here it is the list built in onCreate.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList=objects;
            this.resource=resource;
            // The inflater comes from the context passed in, which is the activity.
            inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        /**
         * Called for each visible row. Recycled views keep their previous listeners and
         * visibility, so every listener and visibility below is set again on each call for the
         * current position.
         */
        @Override public View getView(final int position, @Nullable  View convertView, @NonNull final ViewGroup parent) {
            if (convertView == null) {
                // A new view is inflated only when the ListView has none to recycle; it is
                // inflated without a parent and attached by the ListView afterwards.
                convertView = inflater.inflate(resource, null);
            }
            LinearLayout linearLayout=convertView.findViewById(R.id.ll);
            LinearLayout lw=convertView.findViewById(R.id.lwhats);
            LinearLayout lc=convertView.findViewById(R.id.lcontact);
            TextView name = (TextView) convertView.findViewById(R.id.textView4);
            ImageView imageView=(ImageView)convertView.findViewById(R.id.profile_image);
            ImageView imageView1=(ImageView)convertView.findViewById(R.id.varified);
            final TextView email=convertView.findViewById(R.id.email);
            TextView tvcall=convertView.findViewById(R.id.call);
            final ImageView whatsp=convertView.findViewById(R.id.whatsapp);

            // Only the exact string "TRUE" shows the lcontact and lwhats areas; both branches set
            // visibility, so a recycled row never keeps the previous row's state.
            if (newModelsList.get(position).getIs_admin().equals("TRUE")){
                lc.setVisibility(View.VISIBLE);
                lw.setVisibility(View.VISIBLE);
            }else {
                lc.setVisibility(View.GONE);
                lw.setVisibility(View.GONE);
            }
            // The verified code picks the badge: "1" shows the tickmark, "2" the star icon, "3"
            // the angel icon, and any other value hides the badge. Each drawable is decoded
            // through ImageNicer on every bind.
            if (newModelsList.get(position).getVerified().equals("1")) {
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.tickmark, 100, 100));
            }else if(newModelsList.get(position).getVerified().equals("2")){
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.staricon, 100, 100));
            }else if (newModelsList.get(position).getVerified().equals("3")){
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.angelicon, 100, 100));
            }else {
                imageView1.setVisibility(View.GONE);
            }
            // Tapping the row body opens Getprofile with the username under the "url" extra;
            // position is captured per bind, so the listener follows the row through recycling.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The username is read when the tap happens, not when the row is bound, so it
                    // always comes from the current list entry at that position.
                    String Username=newModelsList.get(position).getFollowingurl();
                    Intent intent=new Intent(EventInterested.this,Getprofile.class);
                    intent.putExtra("url",Username);
                    startActivity(intent);
                }
            });
            name.setText(newModelsList.get(position).getFollowingsname());
            String avatar=newModelsList.get(position).getFollowingavatar();
            // The avatar value is treated as a path under the site root: an avatar of "pics/a.jpg"
            // becomes the root followed by pics/a.jpg.
            String path="http://talentlist.example/"+avatar;
            // Both spellings of null mean no avatar, including a JSON null, which getString
            // returned as "null"; the placeholder drawable is shown instead of a network load.
            if (path.equals("http://talentlist.example/NULL")){
                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            }else if (path.equals("http://talentlist.example/null")){
                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            }else {
                imageLoader = ImageLoader.getInstance();
                // Universal Image Loader fetches the image asynchronously and sets it on this view
                // when it arrives.
                imageLoader.displayImage(path,imageView);
            }

            // WhatsApp button. The list rows carry no phone number, so the handler first looks up
            // the full profile and decides what to do from that answer.
            whatsp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Assigns the shared pDialog field; the callbacks below read the field when
                    // they run, not this exact instance.
                    pDialog = new ProgressDialog(EventInterested.this,R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                    requestQueue = MyApplication.getInstance().getRequestQueue();
                    // POST to the profile-details endpoint with the token and this row's username.
                    StringRequest request = new StringRequest(Request.Method.POST, EventInterested.this.url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed before parsing, so the spinner closes even if the body
                            // cannot be read.
                            pDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // phone_number, contact and privacy.phone are all required; a
                                // missing key throws into the outer catch, which only logs, so the
                                // tap then ends with no visible result.
                                String number = jsonObject.getString("phone_number");
                                String contact=jsonObject.getString("contact");
                                JSONObject jsonObject1=jsonObject.getJSONObject("privacy");
                                String numbercheck= jsonObject1.getString("phone");
                                // Branch order matters. An absent number ("null" or empty) is
                                // checked first and gets a notice with one dismiss button; only a
                                // present number reaches the privacy checks, and WhatsApp opens
                                // only when both fail. Example: number "9876543210" with contact
                                // "1" and privacy phone "0" gives the request dialog, while
                                // contact "0" goes straight to WhatsApp.
                                if (number.equals("null") || number.equals("")) {
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    // The alertrequest layout is used by every dialog in this
                                    // adapter; this variant hides notnow and msg and relabels
                                    // share as the single dismiss button.
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No phone number avilable");
                                    share.setText("Okey");
                                    notnow.setVisibility(View.GONE);
                                    msg.setVisibility(View.GONE);
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    // this is set the view from XML inside AlertDialog
                                    alertD.setView(promptView);
                                    alertD.show();

                                }else if (contact.equals("1") && numbercheck.equals("0")){
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No Phone avilable");
                                    msg.setText("You can send request for number");
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    // Share sends the contact request to sendurl with the token
                                    // and the row's username; no spinner is shown, and the dialog
                                    // stays open until an answer arrives.
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest request = new StringRequest(Request.Method.POST, sendurl, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    // Any non-null response closes the dialog before
                                                    // parsing, so a malformed body still closes it, only
                                                    // without a toast.
                                                    if (response !=null){
                                                        alertD.dismiss();
                                                    }
                                                    try {
                                                        JSONObject jsonObject1 = new JSONObject(response);
                                                        // The "status" value is discarded, but getString
                                                        // still throws if the key is absent, which skips the
                                                        // toast.
                                                        jsonObject1.getString("status");
                                                        // The server's "response" text is shown to the user
                                                        // exactly as returned.
                                                        String msg = jsonObject1.getString("response");
                                                        Toast.makeText(EventInterested.this, msg, Toast.LENGTH_SHORT).show();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // On a network error the dialog stays open, so the
                                                    // user can press share again or close it with
                                                    // notnow.
                                                    Toast.makeText(EventInterested.this, "Unable to send request", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> map = new HashMap<String, String>();
                                                    map.put("token", tokenn);
                                                    map.put("username", newModelsList.get(position).getFollowingurl());
                                                    return map;
                                                }
                                            };
                                            // Uses the requestQueue field, which this button's
                                            // handler assigned just before the profile lookup.
                                            requestQueue.add(request);

                                        }
                                    });
                                    alertD.setView(promptView);
                                    alertD.show();
                                }else if (contact.equals("1") && numbercheck.equals("null")){
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No phone number avilable");
                                    msg.setText("You can send request for number");
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest request = new StringRequest(Request.Method.POST, sendurl, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    if (response !=null){
                                                        alertD.dismiss();
                                                    }
                                                    try {
                                                        JSONObject jsonObject1 = new JSONObject(response);
                                                        jsonObject1.getString("status");
                                                        String msg = jsonObject1.getString("response");
                                                        Toast.makeText(EventInterested.this, msg, Toast.LENGTH_SHORT).show();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(EventInterested.this, "Unable to send request", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> map = new HashMap<String, String>();
                                                    map.put("token", tokenn);
                                                    map.put("username", newModelsList.get(position).getFollowingurl());
                                                    return map;
                                                }
                                            };
                                            requestQueue.add(request);

                                        }
                                    });
                                    alertD.setView(promptView);
                                    alertD.show();
                                }else {
                                    try
                                    {
                                        // Opens a WhatsApp chat through its send link, with the
                                        // intent limited to the com.whatsapp package.
                                        PackageManager packageManager = getPackageManager();
                                        Intent i = new Intent(Intent.ACTION_VIEW);

                                        // normalise the number to the 91 country prefix without '+'
                                        if(number.length()>=10){
                                            // Examples: "+919876543210" (13 characters, starts
                                            // "+91") becomes "919876543210"; "919876543210" (12
                                            // characters) keeps its first 12; "9876543210" gets
                                            // "91" prepended to give "919876543210"; anything
                                            // shorter than 10 characters is used unchanged. Both
                                            // substrings are in range because this branch needs at
                                            // least 10 characters.
                                            String numbrr=number.substring(0,3);
                                            String numbr=number.substring(0,2);
                                            if (numbrr.equals("+91") && number.length()>=13){
                                                whatsappNumber=number.substring(1,13);
                                            }else if (numbr.equals("91") && number.length()>=12){
                                                whatsappNumber=number.substring(0,12);
                                            }else {
                                                whatsappNumber = "91" + number;
                                            }
                                        }else {
                                            whatsappNumber = number;
                                        }
                                        // URLEncoder leaves '*' unchanged, so the text parameter
                                        // keeps its asterisks; encode declares
                                        // UnsupportedEncodingException, which the surrounding
                                        // catch absorbs.
                                        String url = "https://api.whatsapp.com/send?phone="+whatsappNumber +"&text="+ URLEncoder.encode("*Talentlist*", "UTF-8");
                                        i.setPackage("com.whatsapp");
                                        i.setData(Uri.parse(url));
                                        // resolveActivity returns null when no installed activity
                                        // in that package handles the link; then nothing is
                                        // started and no message is shown.
                                        if (i.resolveActivity(packageManager) != null)
                                        {
                                            startActivity(i);
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A lookup failure closes the spinner and shows a toast; no dialog is
                            // opened.
                            pDialog.dismiss();
                            Toast.makeText(EventInterested.this, "Unable to load details", Toast.LENGTH_SHORT).show();
                        }
                    }){
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String,String> map = new HashMap<String, String>();
                            map.put("token",tokenn);
                            map.put("username",newModelsList.get(position).getFollowingurl());
                            return map;
                        }
                    };
                    requestQueue.add(request);
                }
            });
            // Email button: the same profile lookup, but it decides on the "email" value and
            // privacy.email and ends in an email chooser.
            email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pDialog = new ProgressDialog(EventInterested.this,R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                    requestQueue = MyApplication.getInstance().getRequestQueue();
                    StringRequest request = new StringRequest(Request.Method.POST, EventInterested.this.url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            pDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // email, contact and privacy.email are required keys; an absent
                                // email, read as "null" or empty, gets the notice dialog before
                                // any privacy check runs.
                                String to = jsonObject.getString("email");
                                String contact = jsonObject.getString("contact");
                                JSONObject jsonObject1=jsonObject.getJSONObject("privacy");
                                String emailcheck= jsonObject1.getString("email");
                                if (to.equals("null") || to.equals("")) {
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No Email avilable");
                                    share.setText("Okey");
                                    notnow.setVisibility(View.GONE);
                                    msg.setVisibility(View.GONE);
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    // this is set the view from XML inside AlertDialog
                                    alertD.setView(promptView);
                                    alertD.show();

                                } else if (contact.equals("1") && emailcheck.equals("0")){
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No Email avilable");
                                    msg.setText("You can send request for email");
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Posts to the same sendurl with the same fields as
                                            // the phone requests, so the server receives the
                                            // target username and token with no indication of
                                            // whether email or phone was asked for.
                                            StringRequest request = new StringRequest(Request.Method.POST, sendurl, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    if (response !=null){
                                                        alertD.dismiss();
                                                    }
                                                    try {
                                                        JSONObject jsonObject1 = new JSONObject(response);
                                                        jsonObject1.getString("status");
                                                        String msg = jsonObject1.getString("response");
                                                        Toast.makeText(EventInterested.this, msg, Toast.LENGTH_SHORT).show();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(EventInterested.this, "Unable to send request", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> map = new HashMap<String, String>();
                                                    map.put("token", tokenn);
                                                    map.put("username", newModelsList.get(position).getFollowingurl());
                                                    return map;
                                                }
                                            };
                                            requestQueue.add(request);

                                        }
                                    });
                                    alertD.setView(promptView);
                                    alertD.show();
                                }else if (contact.equals("1") && emailcheck.equals("0")){
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No Email avilable");
                                    msg.setText("You can send request for email");
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest request = new StringRequest(Request.Method.POST, sendurl, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    if (response !=null){
                                                        alertD.dismiss();
                                                    }
                                                    try {
                                                        JSONObject jsonObject1 = new JSONObject(response);
                                                        jsonObject1.getString("status");
                                                        String msg = jsonObject1.getString("response");
                                                        Toast.makeText(EventInterested.this, msg, Toast.LENGTH_SHORT).show();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(EventInterested.this, "Unable to send request", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> map = new HashMap<String, String>();
                                                    map.put("token", tokenn);
                                                    map.put("username", newModelsList.get(position).getFollowingurl());
                                                    return map;
                                                }
                                            };
                                            requestQueue.add(request);
                                        }
                                    });
                                    alertD.setView(promptView);
                                    alertD.show();

                                }else if (contact.equals("1") && emailcheck.equals("null")){
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No Email avilable");
                                    msg.setText("You can send request for email");
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest request = new StringRequest(Request.Method.POST, sendurl, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    if (response !=null){
                                                        alertD.dismiss();
                                                    }
                                                    try {
                                                        JSONObject jsonObject1 = new JSONObject(response);
                                                        jsonObject1.getString("status");
                                                        String msg = jsonObject1.getString("response");
                                                        Toast.makeText(EventInterested.this, msg, Toast.LENGTH_SHORT).show();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(EventInterested.this, "Unable to send request", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> map = new HashMap<String, String>();
                                                    map.put("token", tokenn);
                                                    map.put("username", newModelsList.get(position).getFollowingurl());
                                                    return map;
                                                }
                                            };
                                            requestQueue.add(request);
                                        }
                                    });
                                    alertD.setView(promptView);
                                    alertD.show();
                                }else {
                                    // Builds a mailto URI for the returned address; ACTION_SENDTO
                                    // with a mailto URI limits the chooser to apps that handle
                                    // that scheme, and the chooser is titled "Send email...".
                                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                            "mailto",to, null));
                                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            Toast.makeText(EventInterested.this, "Unable to load details", Toast.LENGTH_SHORT).show();
                        }
                    }){
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String,String> map = new HashMap<String, String>();
                            map.put("token",tokenn);
                            map.put("username",newModelsList.get(position).getFollowingurl());
                            return map;
                        }
                    };
                    requestQueue.add(request);


                }
            });
            // Call button: the same lookup and phone checks as the WhatsApp button, ending in the
            // dialer instead of a chat.
            tvcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pDialog = new ProgressDialog(EventInterested.this,R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                    requestQueue = MyApplication.getInstance().getRequestQueue();
                    StringRequest request = new StringRequest(Request.Method.POST, EventInterested.this.url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            pDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String number = jsonObject.getString("phone_number");
                                String contact=jsonObject.getString("contact");
                                JSONObject jsonObject1=jsonObject.getJSONObject("privacy");
                                String numbercheck= jsonObject1.getString("phone");
                                // A missing number ("null" or empty) only gets the notice dialog,
                                // exactly as on the WhatsApp button.
                                if (number.equals("null") || number.equals("")) {
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No Phone Number avilable");
                                    share.setText("Okey");
                                    notnow.setVisibility(View.GONE);
                                    msg.setVisibility(View.GONE);
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    // this is set the view from XML inside AlertDialog
                                    alertD.setView(promptView);
                                    alertD.show();

                                }else if (contact.equals("1") && numbercheck.equals("0")){
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No Phone Number avilable");
                                    msg.setText("You can send request for number");
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest request = new StringRequest(Request.Method.POST, sendurl, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    if (response !=null){
                                                        alertD.dismiss();
                                                    }
                                                    try {
                                                        JSONObject jsonObject1 = new JSONObject(response);
                                                        jsonObject1.getString("status");
                                                        String msg = jsonObject1.getString("response");
                                                        Toast.makeText(EventInterested.this, msg, Toast.LENGTH_SHORT).show();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(EventInterested.this, "Unable to send request", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> map = new HashMap<String, String>();
                                                    map.put("token", tokenn);
                                                    map.put("username", newModelsList.get(position).getFollowingurl());
                                                    return map;
                                                }
                                            };
                                            requestQueue.add(request);

                                        }
                                    });
                                    alertD.setView(promptView);
                                    alertD.show();
                                }else if (contact.equals("1") && numbercheck.equals("null")){
                                    LayoutInflater layoutInflater1 = LayoutInflater.from(EventInterested.this);
                                    View promptView = layoutInflater1.inflate(R.layout.alertrequest, null);
                                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(EventInterested.this).create();
                                    TextView notnow =promptView.findViewById(R.id.notnow);
                                    TextView share=promptView.findViewById(R.id.share);
                                    TextView name=promptView.findViewById(R.id.name);
                                    TextView msg=promptView.findViewById(R.id.msg);
                                    name.setText("No Phone Number avilable");
                                    msg.setText("You can send request for number");
                                    notnow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertD.dismiss();
                                        }
                                    });
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StringRequest request = new StringRequest(Request.Method.POST, sendurl, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    if (response !=null){
                                                        alertD.dismiss();
                                                    }
                                                    try {
                                                        JSONObject jsonObject1 = new JSONObject(response);
                                                        jsonObject1.getString("status");
                                                        String msg = jsonObject1.getString("response");
                                                        Toast.makeText(EventInterested.this, msg, Toast.LENGTH_SHORT).show();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(EventInterested.this, "Unable to send request", Toast.LENGTH_SHORT).show();
                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> map = new HashMap<String, String>();
                                                    map.put("token", tokenn);
                                                    map.put("username", newModelsList.get(position).getFollowingurl());
                                                    return map;
                                                }
                                            };
                                            requestQueue.add(request);

                                        }
                                    });
                                    alertD.setView(promptView);
                                    alertD.show();
                                }else {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user, so no call permission
                                    // is needed. Unlike the WhatsApp path, the number is used
                                    // exactly as returned, with no prefix normalisation.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + number));
                                    startActivity(intent);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            Toast.makeText(EventInterested.this, "Unable to load details", Toast.LENGTH_SHORT).show();
                        }
                    }){
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String,String> map = new HashMap<String, String>();
                            map.put("token",tokenn);
                            map.put("username",newModelsList.get(position).getFollowingurl());
                            return map;
                        }
                    };
                    requestQueue.add(request);

                }
            });
            // The same view, now bound to this position with fresh listeners, goes back to the
            // ListView.
            return convertView;
        }
    }
}
