/*
 * Shows the accounts a given user follows, loaded page by page from a REST endpoint through the
 * shared Volley queue, and lets the viewer follow or unfollow each one or open their profile.
 * onCreate reads the user id from the intent and the token from the "store" preferences, posts the
 * first request, turns each entry into a NewModel in NewModelList and binds NewAdapter. A scroll
 * listener then calls Loadmore when the last row is visible and fewer items are loaded than the
 * server's following_count. Loadmore appends the next page to the same list, and isLoading keeps
 * page requests from overlapping. NewAdapter builds each row from the model fields and posts
 * follow toggles for its row.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Following extends AppCompatActivity {



    /**
     * Session token read from the "store" preferences in onCreate; sent as the "token" form field
     * in every request this screen makes.
     */
    public String tokenn;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    private ProgressDialog pDialog;
    AVLoadingIndicatorView progressBar;
    Context mActivity;


    RequestQueue requestQueue;
    ListView lvfollowing;
    List<NewModel> NewModelList;
    NewAdapter adapter;
    public String getPostid;
    /**
     * Id of the user whose following list is shown, taken from the "uid" intent extra and sent as
     * "fid"; it stays null if the intent has no extras.
     */
    public String userId;
    String listurl="https://m.talentapp.example/api/v1.0/rest/following_list";
    String followurl="https://m.talentapp.example/api/v1.0/rest/followers";
    /**
     * Number of the last page requested. The first request sends no "next" field, and Loadmore
     * increments this before sending, so the first extra page asked for is 2.
     */
    int next = 1;
    /**
     * Total the server reports, refreshed by every page response; the scroll listener compares it
     * with NewModelList.size() to decide whether another page exists.
     */
    int followingcount;
    /**
     * Set by the scroll listener before it calls Loadmore and cleared by Loadmore's response or
     * error handler, so a fast scroll cannot start two page requests at once.
     */
    boolean isLoading = false;


    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followinglist);

        getSupportActionBar().hide();
        NewModelList = new ArrayList<NewModel>();
        NewModelList.clear();


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = (String) extras.get("uid");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Resources res=getResources();
        Drawable drawable=res.getDrawable(R.drawable.mycolorgreenn);
        toolbar.setBackground(drawable);

        ImageView back=(ImageView) findViewById(R.id.backbutton);
        ImageView search=(ImageView) findViewById(R.id.searchbutton);
        search.setImageResource(R.drawable.searchh);
        back.setImageResource(R.drawable.arrow_back_white);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Following.this,Searchh.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calls the superclass back handling directly, which closes this screen.
                Following.super.onBackPressed();
            }
        });

        // If reading the preferences throws, the sign-in screen is started while onCreate carries
        // on with tokenn still null.
        try {
            pre=getApplicationContext().getSharedPreferences("store",Context.MODE_PRIVATE);
            tokenn=pre.getString("token",null);
        }
        catch (Exception e){
            Intent intent=new Intent(Following.this, SignIn.class);
            startActivity(intent);
        }

        lvfollowing=(ListView)findViewById(R.id.lvfollowing);
        // Shares the application-wide request queue rather than creating one per screen.
        requestQueue= MyApplication.getInstance().getRequestQueue();
        progressBar=(AVLoadingIndicatorView)findViewById(R.id.indicator);
        // The spinner stays up until the first response or error handler hides it.
        startAnim();

        StringRequest stringRequest=new StringRequest(Request.Method.POST, listurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (response != null) {
                    stopAnim();
                }

                try {
                    JSONObject jsonObj=new JSONObject(response);
                     // getInt and getString throw JSONException on a missing key, which jumps to
                     // the catch. Any rows already added stay in NewModelList, but no adapter is
                     // set for them here.
                     followingcount=jsonObj.getInt("following_count");
                    JSONArray jsonArray = jsonObj.getJSONArray("following");


                    int l = jsonArray.length();

                    for (int i = 0; i<l; i++){
                        JSONObject hit = jsonArray.getJSONObject(i);

                        NewModel newModel = new NewModel();

                        newModel.setFollowingsname(hit.getString("name"));
                        newModel.setFollowingurl(hit.getString("url"));
                        newModel.setFollowingavatar(hit.getString("avatar"));
                        newModel.setUserid(hit.getString("id"));
                        newModel.setIsfollow(hit.getString("isfollow"));
                        newModel.setVerified(hit.getString("verified"));


                        NewModelList.add(newModel);

                    }

                    // The adapter holds the same NewModelList object, so rows Loadmore appends
                    // later show up after notifyDataSetChanged without a new adapter.
                    adapter=new NewAdapter(Following.this, R.layout.following, NewModelList);
                    lvfollowing.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    // Load the next page once the end of the list is reached
                    lvfollowing.setOnScrollListener(new AbsListView.OnScrollListener() {
                        // The listener is attached in finally, so paging is set up even when
                        // parsing this first page failed.
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // True when the last row is on screen. For example, first visible 5
                            // plus 10 visible against a total of 15 gives 15 >= 15, which triggers
                            // a load. An empty list also passes, since 0 + 0 >= 0.
                            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                                if (!isLoading) {
                                    isLoading = true;
                                    // Example: with 20 rows loaded and following_count 45, another
                                    // page is requested; at 45 of 45 nothing is sent.
                                    if (NewModelList.size() < followingcount) {
                                        Loadmore();
                                    }
                                }
                            }
                        }
                    });
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error path: the spinner is hidden, no rows are added and no adapter is set.
                stopAnim();
                Toast.makeText(getApplicationContext(),
                        "Network error", Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
            Map<String,String> param = new HashMap<String, String>();
            param.put("fid",userId);
            param.put("token",tokenn);
            return param;
            }
        };

        requestQueue.add(stringRequest);

    }

    /**
     * Fetches the next page of followed accounts and appends it to NewModelList. Only the scroll
     * listener calls it, after setting isLoading.
     */
    public void Loadmore(){
        startAnim();
        next = next+1;
        // Captured as a final string so getParams sends the page number from the time of this
        // call, even if next changes before Volley builds the body.
        final String page = String.valueOf(next);

        StringRequest request = new StringRequest(Request.Method.POST, listurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if(response!=null){
                    stopAnim();
                }
                try {
                    JSONObject jsonObj = new JSONObject(response);
                     // The total is refreshed from each page, so the stop condition in the scroll
                     // listener follows the server's latest count.
                     followingcount=jsonObj.getInt("following_count");

                    JSONArray jsonArray = jsonObj.getJSONArray("following");

                    int l = jsonArray.length();

                    for (int i = 0; i < l; i++) {
                        JSONObject hit = jsonArray.getJSONObject(i);

                        NewModel newModel = new NewModel();

                        newModel.setFollowingsname(hit.getString("name"));
                        newModel.setFollowingurl(hit.getString("url"));
                        newModel.setFollowingavatar(hit.getString("avatar"));
                        newModel.setUserid(hit.getString("id"));
                        newModel.setIsfollow(hit.getString("isfollow"));
                        newModel.setVerified(hit.getString("verified"));


                        NewModelList.add(newModel);



                    }
                    // The adapter is still null here if the first page failed to parse, so this
                    // builds and binds it at that point.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new NewAdapter(Following.this, R.layout.following, NewModelList);
                        lvfollowing.setAdapter(adapter);
                    }
                    // Cleared only after the new rows are in the list, so the next scroll check
                    // sees the updated size.
                    isLoading = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    isLoading = false;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls the page counter back so the next scroll to the end asks for the same page
                // again.
                next = next-1;
                stopAnim();
                isLoading = false;
                Toast.makeText(getApplicationContext(),
                        "Network error", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> param = new HashMap<String, String>();
                param.put("fid",userId);
                param.put("token",tokenn);
                param.put("next", page);
                return param;
            }
        };
        requestQueue.add(request);

    }
    void startAnim() {
        progressBar.show();
    }

    void stopAnim() {
        progressBar.hide();

    }

    /**
     * Binds NewModel rows to the "following" layout and keeps its own reference to the same list
     * for lookups by position.
     */
    public class NewAdapter extends ArrayAdapter {

        private int resource;
        private List<NewModel> newModelsList;
        private final LayoutInflater inflater;



        public NewAdapter( @NonNull Context context, @LayoutRes int resource, @NonNull List newModels) {
            super(context,resource,newModels);
            newModelsList=newModels;
            this.resource=resource;
            // Inflater taken from the context passed in, which is this activity.
            inflater=(LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        }

        @Override
        public View getView(final int pos, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled row keeps whatever visibility and text it last had. Each branch below
            // therefore sets the badge, check image and avatar state explicitly.
            if (convertView==null){
                convertView=inflater.inflate(resource,null);

            }
            final TextView name=(TextView)convertView.findViewById(R.id.folloingname);
            final ImageView avatar=(ImageView)convertView.findViewById(R.id.profile_image);
            final ImageView usertag= (ImageView)convertView.findViewById(R.id.imageView2);
            final ImageView checkimg=(ImageView)convertView.findViewById(R.id.button2);
            final TextView follow=(TextView)convertView.findViewById(R.id.button);
            final ImageView varified=(ImageView)convertView.findViewById(R.id.varified);

            // Verified code "1" shows the tick icon, "2" the star and "3" the angel icon, each
            // decoded at 100x100; any other value hides the badge.
            if (newModelsList.get(pos).getVerified().equals("1")){
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(
                        ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.
                                tickmark,100,100));

            }

            else if (newModelsList.get(pos).getVerified().equals("2")){
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(
                        ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.
                                staricon,100,100));

            }
            else if (newModelsList.get(pos).getVerified().equals("3")){
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(
                        ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.
                                angelicon,100,100));

            }


            else {
                varified.setVisibility(View.GONE);

            }


            // "true" shows Unfollow, "REQUESTED" shows Cancel Request, and any other value shows
            // Follow and hides the check image.
            String isfollow = newModelsList.get(pos).getIsfollow();
            checkimg.setVisibility(View.VISIBLE);

            if (isfollow.equals("true")) {
                follow.setText("Unfollow");
            }
            else if(isfollow.equals("REQUESTED")){
                follow.setText("Cancel Request");
            }
            else {
                follow.setText("Follow");
                checkimg.setVisibility(View.GONE);

            }

            // Captured as final so the click handler below posts the id of the row it was bound
            // with.
            final String id = newModelsList.get(pos).getUserid();

            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new dialog replaces the activity's pDialog field on every click, and the
                    // response handlers dismiss whichever dialog the field holds at that time.
                    pDialog = new ProgressDialog(Following.this,R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.show();

                    // Posts the token and the row's user id. The first element of the "status"
                    // array carries the result: "following" sets Unfollow, "unfollowed" or
                    // "Requested Cancelled" set Follow, and any other text only appears in the
                    // toast.
                    StringRequest request = new StringRequest(Request.Method.POST, followurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            if (response != null) {
                                pDialog.dismiss();
                            }

                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("status");
                                JSONObject jsonObject1=jsonArray.getJSONObject(0);
                                String status=jsonObject1.getString("response");

                                Toast.makeText(getApplicationContext(),status,Toast.LENGTH_SHORT).show();
                                if (status.equals("following")){
                                    follow.setText("Unfollow");
                                }
                                else if (status.equals("unfollowed")){
                                    follow.setText("Follow");
                                }
                                else if (status.equals("Requested Cancelled")){
                                    follow.setText("Follow");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", tokenn);
                            params.put("follow", id);
                            return params;
                        }

                    };
                    requestQueue.add(request);
                }
            });

            // Tapping the name opens Getprofile with the row's profile url and user id as extras.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String url = newModelsList.get(pos).getFollowingurl();
                    String userid = newModelsList.get(pos).getUserid();

                    Intent intent = new Intent(Following.this, Getprofile.class);
                    intent.putExtra("url", url);
                    intent.putExtra("userid", userid);
                    startActivity(intent);
                }
            });
            name.setText(newModelsList.get(pos).getFollowingsname());
            // The avatar field is a path appended to the site base. A value of "NULL" or "null"
            // means no picture: the placeholder bitmap is set, but the view is hidden.
            String url= "http://m.talentapp.example/"+newModelsList.get(pos).getFollowingavatar();

            if (url.equals("http://m.talentapp.example/NULL")){
                avatar.setVisibility(View.GONE);
                avatar.setImageBitmap(
                        ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.
                                dummyprofilepic,100,100));
            }
            else if (url.equals("http://m.talentapp.example/null")){
                avatar.setVisibility(View.GONE);
                avatar.setImageBitmap(
                        ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.
                                dummyprofilepic,100,100));
            }
            else {
                avatar.setVisibility(View.VISIBLE);
                // Other paths are loaded asynchronously into the view by the Universal Image
                // Loader singleton.
                ImageLoader.getInstance().displayImage(url, avatar);
            }

            return convertView;
        }

    }
}
