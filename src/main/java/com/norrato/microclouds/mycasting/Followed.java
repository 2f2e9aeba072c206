/*
 * Shows a paged list of accounts for the user id passed in "uid", each with a follow button.
 * onCreate loads the first page. Its response installs a scroll listener that calls Loadmore when
 * the last row is visible and the list holds fewer rows than the server's "following_count".
 * Loadmore raises the page number, appends the new rows to the shared NewModelList and refreshes
 * the adapter, with isLoading blocking overlapping requests. Each row's button POSTs to the follow
 * endpoint and updates that row's isfollow value and label from the server's reply.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Followed extends AppCompatActivity
{
    /**
     * Used by both onCreate (first page, no "next" parameter) and Loadmore (later pages).
     */
    String listurl = "https://m.scoutboard.example/api/v1.0/rest/followers_list";
    /**
     * Target of every row's follow button; the server's reply decides the new label.
     */
    String followurl = "https://m.scoutboard.example/api/v1.0/rest/followers";
    public String tokenn;
    /**
     * One list shared by both response listeners and the adapter. Rows are appended in place so
     * notifyDataSetChanged picks them up.
     */
    List<NewModel> NewModelList;
    public String userId;
    ListView lvfollower;
    RequestQueue requestQueue;
    NewAdapter adapter;
    Context mActivity;
    private ProgressDialog pDialog;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    AVLoadingIndicatorView progressBar;
    /**
     * Page counter. onCreate sets it to 1, and Loadmore raises it before sending, so the first
     * extra request asks for page 2. A failed request rolls it back.
     */
    int next;
    /**
     * Total count reported by the server, refreshed on every page and used as the paging bound.
     */
    int followercount;
    /**
     * Set by the scroll listener before it decides whether to load. It is cleared only by
     * Loadmore's callbacks, so once every row is loaded it stays true and paging stops.
     */
    boolean isLoading = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reset on every create so paging restarts from the first page.
        next=1;
        setContentView(R.layout.followedlist);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView backbutton = (ImageView)findViewById(R.id.backbutton);
        ImageView searchbutton = (ImageView)findViewById(R.id.searchbutton);
        searchbutton.setImageResource(R.drawable.searchh);
        backbutton.setImageResource(R.drawable.arrow_back_white);
        NewModelList = new ArrayList<>();
        NewModelList.clear();
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Followed.this, Searchh.class);
                startActivity(intent);
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Followed.super.onBackPressed();
                finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            userId = (String) extras.get("uid");
        }
        // If reading preferences throws, the sign-in screen is started, but setup continues with
        // tokenn unset.
        try
        {
        pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
        tokenn = pre.getString("token", null);
        }
        catch (Exception e)
        {
            Intent intent =  new Intent(Followed.this, SignIn.class);
            startActivity(intent);
        }
        lvfollower =(ListView)findViewById(R.id.lvfollower);
        requestQueue = MyApplication.getInstance().getRequestQueue();
        progressBar= (AVLoadingIndicatorView)findViewById(R.id.indicator);
        // The indicator stays visible until the first page's response or error arrives.
        startAnim();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, listurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                if (response != null)
                {
                    stopAnim();
                }
                JSONObject jsonObject;
                JSONArray jsonArray;
                try {
                    jsonObject = new JSONObject(response);
                    // A missing count or array throws into the catch, so no adapter is set. The
                    // finally block still installs the scroll listener.
                    followercount = jsonObject.getInt("following_count");
                    jsonArray = jsonObject.getJSONArray("following");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        NewModel newModel = new NewModel();
                        newModel.setFollowername(jsonObject.getString("name"));
                        newModel.setFollowerurl(jsonObject.getString("url"));
                        newModel.setFolloweravatar(jsonObject.getString("avatar"));
                        newModel.setUserid(jsonObject.getString("id"));
                        newModel.setIsfollow(jsonObject.getString("isfollow"));
                        newModel.setVerified(jsonObject.getString("verified"));
                        NewModelList.add(newModel);
                    }
                    adapter = new NewAdapter(Followed.this, R.layout.followers, NewModelList);
                    lvfollower.setAdapter(adapter);
                }
                catch (JSONException e)
                {e.printStackTrace();}
                finally
                {
                    // Installed in finally, so paging is wired even after a parse failure. In that
                    // case followercount and the list size are both 0, so the size check never
                    // calls Loadmore.
                    lvfollower.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState)
                        {

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
                        {
                            // Fires when the last row is on screen. For example, first 10 plus 5
                            // visible against a total of 15 gives 15 >= 15. It also fires on an
                            // empty list, where 0 + 0 >= 0.
                            if ((firstVisibleItem + visibleItemCount >= totalItemCount)) {
                                if (!isLoading) {
                                    isLoading = true;
                                    // If the list already has at least followercount rows, nothing
                                    // is requested and isLoading is left true.
                                    if (!(NewModelList.size() < followercount)) {
                                    } else {
                                        Loadmore();
                                    }
                                }
                                //reached end
                            }
                        }
                    });
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                stopAnim();
                Toast.makeText(getApplicationContext(), "Unable to load list", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fid", userId);
                params.put("token", tokenn);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
    public void Loadmore()
    {
        // Raised before the request is queued, because getParams reads the field when Volley
        // builds the body.
        next++;
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, listurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                // Hides the indicator again; harmless if it is already hidden.
                if (response != null)
                {
                    stopAnim();
                }
                JSONObject jsonObject;
                JSONArray jsonArray;
                try {
                    jsonObject = new JSONObject(response);
                    followercount = jsonObject.getInt("following_count");
                    jsonArray = jsonObject.getJSONArray("following");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        NewModel newModel = new NewModel();
                        newModel.setFollowername(jsonObject.getString("name"));
                        newModel.setFollowerurl(jsonObject.getString("url"));
                        newModel.setFolloweravatar(jsonObject.getString("avatar"));
                        newModel.setUserid(jsonObject.getString("id"));
                        newModel.setIsfollow(jsonObject.getString("isfollow"));
                        newModel.setVerified(jsonObject.getString("verified"));
                        NewModelList.add(newModel);
                    }
                    // The adapter is null only if the first page failed to parse. Otherwise the
                    // list it holds is the same instance just appended to, so a refresh is enough.
                    if (adapter != null)
                    {
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        adapter = new NewAdapter(Followed.this, R.layout.followers, NewModelList);
                        lvfollower.setAdapter(adapter);
                    }

                    // Clearing the flag lets the next scroll to the bottom ask for another page.
                    isLoading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    isLoading = false;
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Rolls the page back so the next scroll retries the same page instead of skipping
                // it.
                next--;
                isLoading = false;
                Toast.makeText(getApplicationContext(), "Unable to load list", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fid", userId);
                params.put("token", tokenn);
                params.put("next", String.valueOf(next));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    void startAnim(){
        progressBar.show();
    }

    void stopAnim(){
        progressBar.hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * List adapter that reads rows from the shared list by position and wires each row's follow
     * button and name tap.
     */
    public class NewAdapter extends ArrayAdapter
    {
        private final LayoutInflater inflater;
        private int resource;
        private List<NewModel> newModelsList;
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects)
        {
            super(context, resource, objects);
            this.newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent)
        {
            View view = convertView;
            // A recycled row is reused as is, so every widget below is reset on each bind.
            if (view == null) {
                view = inflater.inflate(resource, null);
            }
            TextView textView4 = (TextView) view.findViewById(R.id.textView4);
            ImageView profile_image = (ImageView) view.findViewById(R.id.profile_image);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            ImageView button2 = (ImageView) view.findViewById(R.id.button2);
            TextView button = (TextView) view.findViewById(R.id.button);
            ImageView varified = (ImageView) view.findViewById(R.id.varified);
            // "1", "2" and "3" pick the tick, star or angel badge. Any other value hides it, so a
            // recycled row does not keep an old badge.
            if (newModelsList.get(position).getVerified().equals("1"))
            {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.tickmark,100,100));
            }
            else if (newModelsList.get(position).getVerified().equals("2"))
            {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.staricon,100,100));
            }
            else if (newModelsList.get(position).getVerified().equals("3"))
            {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.angelicon,100,100));
            }
            else
            {
                varified.setVisibility(View.GONE);
            }
            // "true" shows Unfollow, "REQUESTED" shows Cancel Request, and every other value shows
            // Follow.
            String follow = newModelsList.get(position).getIsfollow();
            if (follow.equals("true"))
            {
                button.setText("Unfollow");
            }
            else if (follow.equals("REQUESTED"))
            {
                button.setText("Cancel Request");
            }
            else
            {
                button.setText("Follow");
            }
            // The id is captured at bind time and sent as the "follow" parameter when the button
            // is tapped.
            final String id = newModelsList.get(position).getUserid();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap creates a fresh dialog stored in the shared pDialog field, which
                    // the callbacks below dismiss.
                    pDialog = new ProgressDialog(Followed.this, R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.show();
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, followurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                pDialog.dismiss();
                            }
                            JSONObject jsonObject;
                            JSONArray jsonArray;
                            try {
                                jsonObject = new JSONObject(response);
                                // Expects a "status" array and reads only its first object's
                                // "response" string. That string is also shown to the user as a
                                // toast.
                                jsonArray = jsonObject.getJSONArray("status");
                                jsonObject = jsonArray.getJSONObject(0);
                                String status = jsonObject.getString("response");
                                Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
                                // Only these three replies change state. The model is updated
                                // along with the label so a later rebind of this row shows the
                                // same text. Any other reply leaves both unchanged.
                                if (status.equals("following")) {
                                    newModelsList.get(position).setIsfollow("true");
                                    button.setText("Unfollow");
                                } else if (status.equals("unfollowed")) {
                                    newModelsList.get(position).setIsfollow("false");
                                    button.setText("Follow");
                                } else if (status.equals("Requested Cancelled")) {
                                    newModelsList.get(position).setIsfollow("false");
                                    button.setText("Follow");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            pDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
                        }
                    })
                    {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError
                        {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", tokenn);
                            params.put("follow", id);
                            return params;
                        }
                    };
                    requestQueue.add(stringRequest);
                }
            });
            // Tapping the name opens Getprofile with the row's url and user id extras.
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String followerurl = newModelsList.get(position).getFollowerurl();
                    String userid = newModelsList.get(position).getUserid();
                    Intent intent = new Intent(Followed.this, Getprofile.class);
                    intent.putExtra("url",followerurl);
                    intent.putExtra("userid",userid);
                    startActivity(intent);
                }
            });
            textView4.setText(newModelsList.get(position).getFollowername());
            // An avatar of "null" or "NULL" yields a URL ending in that word. That case hides the
            // image view even though the placeholder bitmap is set on it.
            String url = "http://m.scoutboard.example/"+newModelsList.get(position).getFolloweravatar();
            if (url.equals("http://m.scoutboard.example/NULL"))
            {
                profile_image.setVisibility(View.GONE);
                profile_image.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.dummyprofilepic,100,100));
            }
            else if (url.equals("http://m.scoutboard.example/null"))
            {
                profile_image.setVisibility(View.GONE);
                profile_image.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.dummyprofilepic,100,100));
            }
            else
            {
                // Visibility is restored here because a recycled row may have been hidden by the
                // placeholder branch.
                profile_image.setVisibility(View.VISIBLE);
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url,profile_image);
            }
            return view;
        }
    }
}
