/*
 * Shows two social lists, the accounts followed and the followers of the user whose token is
 * stored, in one Android fragment, with paging, name search, follow toggles and a pending-request
 * badge. Every network call is a Volley POST that carries the stored token and is queued on the
 * application's shared request queue, which each method fetches lazily. getFollowing and
 * getFollowers rebuild their list from page one and then install a scroll listener that calls the
 * matching load-more method; that method bumps a page counter and appends to the same backing
 * list. Both paging paths share the isLoading flag and the single ListView lvtext. Rows are drawn
 * by two near-identical adapters, and a follow tap in a row reloads the list that adapter serves.
 */
package com.norrato.microclouds.mycasting;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

/**
 * Most methods write to views or resources bound in onCreateView, so they assume that method has
 * already run on an attached fragment.
 */
public class tab4 extends Fragment {
    /**
     * Session token read in onCreateView from the private "store" preferences and posted as the
     * token parameter of every request; it stays null when no token is stored.
     */
    public String tokenn;
    /**
     * Header views for the following list (fginitc) and the followers list (frintic); their
     * backgrounds swap between the green and white drawables to mark which list was loaded last.
     */
    TextView fginitc, frintic;
    EditText edtsearch;
    /**
     * Set once setUserVisibleHint has started the first following load, so later visibility
     * changes do not reload the list.
     */
    boolean isloaded = false;
    private AVLoadingIndicatorView avi;
    /**
     * One endpoint serves three uses: the first page of both lists (token only), later pages (with
     * next) and the follow toggle (with follow).
     */
    String followurl = "https://m.app-service.example/api/v1.0/rest/followers";
    /**
     * Search endpoint for the following list; searchfollowing posts the search box text here.
     */
    String fsearchurl = "https://m.app-service.example/api/v1.0/rest/searchwing";
    /**
     * Search endpoint for the followers list; searchfollowers posts the search box text here.
     */
    String frsearchurl = "https://m.app-service.example/api/v1.0/rest/searchwer";
    String requestcounturl = "https://m.app-service.example/api/v1.0/rest/userreqcount";
    /**
     * Backing lists handed directly to the adapters. Load-more appends to them in place, so a
     * notify shows the new rows, while the first-page loaders clear them.
     */
    List<NewModel> NewModelListfollowes, NewModelListfollowing;
    /**
     * flgsearch and flrsearch start a search, and only the one that matches the shown list is
     * visible; following and follower are the header taps that reload each list.
     */
    TextView flgsearch, flrsearch, following, follower;
    /**
     * Badge showing the pending request count; it is hidden when the count is "0" and opens the
     * requests screen when tapped.
     */
    TextView frdrequest;
    ImageLoader imageLoader;
    /**
     * Taken from MyApplication the first time any request method runs, then reused by every later
     * call.
     */
    RequestQueue requestQueue;
    /**
     * Paging guard shared by both lists: the scroll listener sets it, and the load-more callbacks
     * and each first-page loader clear it.
     */
    boolean isLoading = false;
    /**
     * next and next1 hold the last requested page for followers and following, with 1 meaning the
     * first page. The two counts come from the first-page reply and cap paging.
     */
    int next = 1, next1 = 1, followercount = 0, followingcount = 0;
    /**
     * lvtext shows whichever list or search result was bound last; each load replaces its adapter.
     */
    ListView lvtext, lvtext1;
    public String getPostid;
    /**
     * Adapter for the following list (NewAdapter) and for the followers list (NewAdapter1).
     * Load-more notifies the existing one, or creates one if none exists.
     */
    NewAdapter adapter;
    NewAdapter1 adapter1;
    /**
     * A single progress dialog reference that each search and follow tap replaces; the callbacks
     * dismiss whatever dialog the field holds when they run.
     */
    private ProgressDialog pDialog;
    Context mActivity;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;


    /**
     * Binds the views, reads the token, wires the click handlers and starts the request-count
     * fetch. The lists themselves load later, from setUserVisibleHint or a header tap.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View rootView = inflater.inflate(R.layout.tab4, container, false);
        frdrequest = (TextView) rootView.findViewById(R.id.frdrequest);
        lvtext = (ListView) rootView.findViewById(R.id.lvtext);
        lvtext1 = (ListView) rootView.findViewById(R.id.lvtext1);
        following = (TextView) rootView.findViewById(R.id.Following);
        follower = (TextView) rootView.findViewById(R.id.Followers);
        fginitc = (TextView) rootView.findViewById(R.id.fginti);
        frintic = (TextView) rootView.findViewById(R.id.frinti);
        edtsearch = (EditText) rootView.findViewById(R.id.edtsearch);
        flgsearch = (TextView) rootView.findViewById(R.id.flgsearch);
        flrsearch = (TextView) rootView.findViewById(R.id.flrsearch);
        avi = (AVLoadingIndicatorView) rootView.findViewById(R.id.indicator);
        // The lists are created here, so each new view hierarchy starts with empty backing lists.
        NewModelListfollowes = new ArrayList<>();
        NewModelListfollowing = new ArrayList<>();

        // Any exception while reading the token, such as getContext returning null, opens the
        // sign-in screen; view setup then goes on in either case.
        try {
            pre = getContext().getSharedPreferences("store", mActivity.MODE_PRIVATE);
            // getString returns the null default when no token key exists, and that case does not
            // open sign-in.
            tokenn = pre.getString("token", null);
        } catch (Exception es) {
            Intent loginupbtn = new Intent(mActivity, SignIn.class);
            startActivity(loginupbtn);
        }
        // The floating button opens the friend suggestion screen; its image is a bitmap that
        // ImageNicer builds from the drawable with the arguments 100 and 100.
        final FloatingActionButton searchButton = (FloatingActionButton) rootView.findViewById(R.id.frdsugfab);
        searchButton.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                R.drawable.frdsugg, 100, 100));

        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the friend suggestions screen
                Intent frdintent = new Intent(getContext(), FriendSuggesion.class);
                startActivity(frdintent);
            }
        });
        // The badge count is fetched each time the view is created, whichever list is shown.
        requestcountfetch();

        // The following header starts out marked, which matches the list that setUserVisibleHint
        // loads first.
        fginitc.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));

        // A header tap reloads that list from page one and empties the search box, so the next
        // search does not reuse an old query.
        follower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFollowers();
                edtsearch.setText("");
            }
        });
        following.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFollowing();
                edtsearch.setText("");
            }
        });
        // Each search sends whatever the search box holds when Volley builds the request body.
        flrsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchfollowers();
            }
        });
        flgsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchfollowing();
            }
        });
        // Tapping the badge itself opens the pending requests screen.
        frdrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent frdIntent = new Intent(getActivity(), FrdRequests.class);
                startActivity(frdIntent);
            }
        });
        return rootView;
    }

    private void initView() {

    }

    /**
     * Shows the loading indicator; each list request pairs it with stopAnim in its response or
     * error callback.
     */
    void startAnim() {
        avi.setVisibility(View.VISIBLE);
        avi.show();
    }

    /**
     * Hides the indicator both through visibility and through its own hide call.
     */
    void stopAnim() {
        avi.setVisibility(View.GONE);
        avi.hide();
    }

    /**
     * The activity check matters because this hint can arrive before the fragment is attached, and
     * getFollowing reads resources and views that need an attached fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Load the following list the first time the tab becomes visible
        if (getActivity() != null && isVisibleToUser && !isloaded) {
            getFollowing();
            // The flag is set right after the call, so a failed first load is not retried by later
            // visibility changes; a header tap reloads the list instead.
            isloaded = true;
        }
    }

    /**
     * Posts the token to the count endpoint and shows or hides the badge from the reply; no dialog
     * or indicator is shown for this request.
     */
    public void requestcountfetch() {
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, requestcounturl,
                new Response.Listener<String>() {
                    List<NewModel> NewModelList = new ArrayList<>();

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // req_count is read as a string and compared with "0". A count of 7
                            // shows the badge with the text 7, and 0 hides it; a missing key
                            // throws and leaves the badge as it was.
                            String status = jsonObject.getString("req_count");

                            if (!status.equals("0")) {
                                frdrequest.setVisibility(View.VISIBLE);
                                frdrequest.setText(status);
                            } else {
                                frdrequest.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            // Errors are ignored, so the badge keeps whatever state it already had.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            // Only the token is posted for the count.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                return params;
            }

        };
        requestQueue.add(jsonObjRequest);

    }

    /**
     * Posts the search box text to the followers search endpoint and shows the matches in lvtext
     * through NewAdapter. The dialog stays up until the response or error callback dismisses it.
     */
    public void searchfollowers() {
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }

        pDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, frsearchurl, new Response.Listener<String>() {
            // This list is a field of the listener, and each call builds a new listener, so every
            // search starts from an empty result list.
            List<NewModel> NewModelList = new ArrayList<>();

            @Override
            public void onResponse(String response) {
                // Response lengths 60 and 4 mean there are no results
                int v = response.length();
                // Every branch empties the search box, so the query text is gone once any reply
                // arrives; only the hint differs between the branches.
                if (v == 60) {
                    edtsearch.setText("");
                    edtsearch.setHint("No search Results");
                } else if (v == 4) {
                    edtsearch.setText("");
                    edtsearch.setHint("No search Results");
                } else {
                    edtsearch.setText("");
                    edtsearch.setHint("");
                }
                // The dialog is dismissed before parsing, so a reply that is not a JSON array
                // still closes it; the parse error is only logged and the list view is left
                // unchanged.
                if (response != null) {
                    pDialog.dismiss();
                }
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NewModel newmodel = new NewModel();
                        // Search results carry the profile handle under username rather than url,
                        // and the follow state under is_following rather than isfollow. Both go
                        // into the same model fields the list loaders fill, so one adapter can
                        // render either source.
                        newmodel.setFollowingsname(jsonObject.getString("name"));
                        newmodel.setFollowingurl(jsonObject.getString("username"));
                        newmodel.setFollowingavatar(jsonObject.getString("avatar"));
                        newmodel.setUserid(jsonObject.getString("id"));
                        newmodel.setIsfollow(jsonObject.getString("is_following"));
                        newmodel.setVerified(jsonObject.getString("verified"));
                        newmodel.setIsmyaccount(jsonObject.getString("ismyaccount"));
                        NewModelList.add(newmodel);

                    }
                    // The adapter is a local variable, so the adapter field is left untouched. A
                    // follow tap in these rows reloads the following list in place of the results.
                    NewAdapter adapter = new NewAdapter(getActivity(), R.layout.textitems, NewModelList);
                    lvtext.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog closes and the list view keeps its
                // previous content.
                pDialog.dismiss();
                Toast.makeText(getActivity(), "Search failed", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The raw box text is sent, even when it is empty; no check runs before sending.
                params.put("name", edtsearch.getText().toString());
                params.put("token", tokenn);
                return params;
            }

        };
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Same flow as searchfollowers, but against the following search endpoint; the results also go
     * through NewAdapter into the same list view.
     */
    public void searchfollowing() {
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }
        pDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, fsearchurl, new Response.Listener<String>() {
            // A fresh listener, and with it a fresh empty list, is created for each search.
            List<NewModel> NewModelList = new ArrayList<>();

            @Override
            public void onResponse(String response) {

                int v = response.length();
                if (v == 60) {
                    edtsearch.setHint("No search Results");
                    edtsearch.setText("");
                } else if (v == 4) {
                    edtsearch.setHint("No search Results");
                    edtsearch.setText("");
                } else {
                    edtsearch.setText("");
                    edtsearch.setHint("");
                }
                // The dialog is dismissed before parsing, so a malformed reply cannot leave it
                // showing.
                if (response != null) {
                    pDialog.dismiss();
                }
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NewModel newmodel = new NewModel();
                        newmodel.setFollowingsname(jsonObject.getString("name"));
                        newmodel.setFollowingurl(jsonObject.getString("username"));
                        newmodel.setFollowingavatar(jsonObject.getString("avatar"));
                        newmodel.setUserid(jsonObject.getString("id"));
                        newmodel.setIsfollow(jsonObject.getString("is_following"));
                        newmodel.setVerified(jsonObject.getString("verified"));
                        newmodel.setIsmyaccount(jsonObject.getString("ismyaccount"));
                        NewModelList.add(newmodel);

                    }
                    // A local adapter again, leaving the following adapter field as it was.
                    NewAdapter adapter = new NewAdapter(getActivity(), R.layout.textitems, NewModelList);
                    lvtext.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getActivity(), "Search failed", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", edtsearch.getText().toString());
                params.put("token", tokenn);
                return params;
            }

        };
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Returns the per-app heap limit, in megabytes, that the device grants when a large heap is
     * requested; it needs an attached activity.
     */
    public int getLargeMemoryClass() {
        ActivityManager am = ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
        return am.getLargeMemoryClass();
    }

    /**
     * Renders NewModel rows for the following list and for both kinds of search result; after the
     * server answers, its follow button reloads the following list.
     */
    public class NewAdapter extends ArrayAdapter {
        private final LayoutInflater inflater;
        private int resource;
        private List<NewModel> newModelsList;

        /**
         * Keeps its own reference to the list it was given, the same list ArrayAdapter holds, so
         * appending to that list and then notifying adds rows.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Reuses row views through MyViewHolder, then rebinds every field and both click listeners
         * for this position, because a recycled view still carries the previous row's state and
         * listeners.
         */
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            final MyViewHolder holder;
            if (convertView == null) {
                // Inflating the layout
                convertView = inflater.inflate(resource, parent, false);
                holder = new MyViewHolder();
                holder.flgname = (TextView) convertView.findViewById(R.id.folloingname);
                holder.fproimage = (ImageView) convertView.findViewById(R.id.profile_image);
                holder.imgunfollow = (ImageView) convertView.findViewById(R.id.imageView8);
                holder.imgfollowing = (ImageView) convertView.findViewById(R.id.imageView2);
                holder.followingg = (TextView) convertView.findViewById(R.id.button);
                holder.verified = (ImageView) convertView.findViewById(R.id.varified);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            // Verified codes "1", "2" and "3" pick the tick, star and angel drawables. Any other
            // value, such as "0", hides the badge, so a recycled row does not keep an old one.
            if (newModelsList.get(position).getVerified().equals("1")) {
                holder.verified.setVisibility(View.VISIBLE);
                holder.verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.tickmark, 100, 100));
            } else if (newModelsList.get(position).getVerified().equals("2")) {
                holder.verified.setVisibility(View.VISIBLE);
                holder.verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.staricon, 100, 100));
            } else if (newModelsList.get(position).getVerified().equals("3")) {
                holder.verified.setVisibility(View.VISIBLE);
                holder.verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.angelicon, 100, 100));
            } else {
                holder.verified.setVisibility(View.GONE);
            }
            // An isfollow of "true" gives Unfollow, "REQUESTED" gives Cancel Request, and every
            // other value, such as "false", gives Follow; the match is case sensitive.
            String ButtonState = newModelsList.get(position).getIsfollow();
            if (ButtonState.equals("true")) {
                holder.followingg.setText("Unfollow");
            } else if (ButtonState.equals("REQUESTED")) {
                holder.followingg.setText("Cancel Request");
            } else {
                holder.followingg.setText("Follow");
            }
            // Captured as final so the click callback posts the id of the row that was bound.
            final String finalUserId = newModelsList.get(position).getUserid();
            holder.followingg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // ismyaccount is compared case sensitively with "TRUE"; a match only logs, and
                    // no request is sent for the user's own row.
                    if (newModelsList.get(position).getIsmyaccount().equals("TRUE")) {
                        Log.e("true", "true");
                    } else {


                        pDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
                        pDialog.setCancelable(false);
                        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                        pDialog.setCanceledOnTouchOutside(true);
                        pDialog.show();

                        // Posting the token with a follow id to the list endpoint asks the server
                        // to toggle the follow state; the reply names the resulting state.
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, followurl, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                pDialog.dismiss();
                                // The following list reload is queued before the reply is parsed,
                                // so the list is rebuilt from the server whatever the reply says;
                                // the label change below is only immediate feedback on this row.
                                getFollowing();
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    // Expects an object whose status array has a first element
                                    // with a response string, for example following or unfollowed.
                                    // That string is toasted as it is, and any other value leaves
                                    // the label alone.
                                    JSONArray arr = obj.getJSONArray("status");
                                    JSONObject o = arr.getJSONObject(0);
                                    String statusRes = o.getString("response");
                                    Toast.makeText(getActivity(), statusRes, Toast.LENGTH_SHORT).show();
                                    if (statusRes.equals("following")) {
                                        holder.followingg.setText("Unfollow");
                                        holder.imgunfollow.setVisibility(View.VISIBLE);

                                    } else if (statusRes.equals("unfollowed")) {
                                        holder.followingg.setText("Follow");

                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed reply shows the parser's message as a long
                                    // toast.
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                pDialog.dismiss();
                                Toast.makeText(getActivity(), "Request failed", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> postParams = new HashMap<String, String>();
                                postParams.put("token", tokenn);
                                postParams.put("follow", finalUserId);
                                return postParams;
                            }


                        };
                        // Add the request to the RequestQueue.
                        requestQueue.add(stringRequest);

                    }
                }
            });

            // A name tap opens Profile for the user's own row and Getprofile for anyone else,
            // passing the stored url and user id as extras.
            holder.flgname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = newModelsList.get(position).getFollowingurl();
                    String userId = newModelsList.get(position).getUserid();
                    if (newModelsList.get(position).getIsmyaccount().equals("TRUE")) {
                        Intent intent = new Intent(getActivity(), Profile.class);
                        intent.putExtra("url", url);
                        intent.putExtra("userid", userId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), Getprofile.class);
                        intent.putExtra("url", url);
                        intent.putExtra("userid", userId);
                        startActivity(intent);
                    }

                }
            });


            // Getting the Person to Display
            holder.flgname.setText(newModelsList.get(position).getFollowingsname());
            // Avatar paths are relative to the service host. When the avatar is the text NULL, or
            // adds nothing to the host address, the image view is hidden, and the placeholder
            // bitmap is still set on it.
            String imageurl = "http://m.app-service.example/" + newModelsList.get(position).getFollowingavatar();
            if (imageurl.equals("http://m.app-service.example/NULL")) {
                holder.fproimage.setVisibility(View.GONE);
                holder.fproimage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.dummyprofilepic, 100, 100));
            } else if (imageurl.equals("http://m.app-service.example/")) {
                holder.fproimage.setVisibility(View.GONE);
                holder.fproimage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.dummyprofilepic, 100, 100));
            } else {
                holder.fproimage.setVisibility(View.VISIBLE);
                // Any other avatar is handed to the Universal Image Loader singleton, which loads
                // it into the view asynchronously.
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(imageurl, holder.fproimage);
            }

            return convertView;

        }
    }

    /**
     * Same row rendering as NewAdapter, used for the followers list. It differs in three ways: it
     * reloads followers after a follow tap, it maps a Requested Cancelled reply to Follow, and it
     * does not toast parse errors.
     */
    public class NewAdapter1 extends ArrayAdapter {
        private final LayoutInflater inflater;
        private int resource;
        private List<NewModel> newModelsList;

        public NewAdapter1(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            final MyViewHolder holder;
            if (convertView == null) {
                // Inflating the layout
                convertView = inflater.inflate(resource, parent, false);
                holder = new MyViewHolder();
                holder.flgname = (TextView) convertView.findViewById(R.id.folloingname);
                holder.fproimage = (ImageView) convertView.findViewById(R.id.profile_image);
                holder.imgunfollow = (ImageView) convertView.findViewById(R.id.imageView8);
                holder.imgfollowing = (ImageView) convertView.findViewById(R.id.imageView2);
                holder.followingg = (TextView) convertView.findViewById(R.id.button);
                holder.verified = (ImageView) convertView.findViewById(R.id.varified);
                convertView.setTag(holder);
            } else {

                // A recycled row brings back its cached holder; every field is rebound below.
                holder = (MyViewHolder) convertView.getTag();

            }

            if (newModelsList.get(position).getVerified().equals("1")) {
                holder.verified.setVisibility(View.VISIBLE);
                holder.verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.tickmark, 100, 100));
            } else if (newModelsList.get(position).getVerified().equals("2")) {
                holder.verified.setVisibility(View.VISIBLE);
                holder.verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.staricon, 100, 100));
            } else if (newModelsList.get(position).getVerified().equals("3")) {
                holder.verified.setVisibility(View.VISIBLE);
                holder.verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.angelicon, 100, 100));
            } else {
                holder.verified.setVisibility(View.GONE);
            }
            String ButtonState = newModelsList.get(position).getIsfollow();
            if (ButtonState.equals("true")) {
                holder.followingg.setText("Unfollow");
            } else if (ButtonState.equals("REQUESTED")) {
                holder.followingg.setText("Cancel Request");
            } else {
                holder.followingg.setText("Follow");
            }
            // Captured as final so the follow request posts the id of this row.
            final String finalUserId = newModelsList.get(position).getUserid();
            holder.followingg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (newModelsList.get(position).getIsmyaccount().equals("TRUE")) {
                        Log.e("true", "true");
                    } else {
                        pDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
                        pDialog.setCancelable(false);
                        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                        pDialog.setCanceledOnTouchOutside(true);
                        pDialog.show();

                        StringRequest stringRequest = new StringRequest(Request.Method.POST, followurl, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                pDialog.dismiss();
                                // Reloads followers rather than following, because these rows
                                // belong to the followers list.
                                getFollowers();
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    JSONArray arr = obj.getJSONArray("status");
                                    JSONObject o = arr.getJSONObject(0);
                                    String statusRes = o.getString("response");
                                    Toast.makeText(getActivity(), statusRes, Toast.LENGTH_SHORT).show();


                                    if (statusRes.equals("following")) {
                                        holder.followingg.setText("Unfollow");
                                        holder.imgunfollow.setVisibility(View.VISIBLE);

                                    } else if (statusRes.equals("unfollowed")) {
                                        holder.followingg.setText("Follow");

                                    } else if (statusRes.equals("Requested Cancelled")) {
                                        holder.followingg.setText("Follow");

                                    }


                                } catch (JSONException e) {
                                    // Parse failures are only logged here; the toast above has
                                    // already shown any reply that did parse.
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                pDialog.dismiss();
                                Toast.makeText(getActivity(), "Request failed", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> postParams = new HashMap<String, String>();
                                postParams.put("token", tokenn);
                                postParams.put("follow", finalUserId);
                                return postParams;
                            }


                        };
                        // Add the request to the RequestQueue.
                        requestQueue.add(stringRequest);

                    }
                }
            });

            holder.flgname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = newModelsList.get(position).getFollowingurl();
                    String userId = newModelsList.get(position).getUserid();
                    if (newModelsList.get(position).getIsmyaccount().equals("TRUE")) {
                        Intent intent = new Intent(getActivity(), Profile.class);
                        intent.putExtra("url", url);
                        intent.putExtra("userid", userId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), Getprofile.class);
                        intent.putExtra("url", url);
                        intent.putExtra("userid", userId);
                        startActivity(intent);
                    }

                }
            });

            // Getting the Person to Display
            holder.flgname.setText(newModelsList.get(position).getFollowingsname());
            // Same avatar rule as NewAdapter: a NULL avatar, or one that adds nothing to the host,
            // hides the view.
            String imageurl = "http://m.app-service.example/" + newModelsList.get(position).getFollowingavatar();
            if (imageurl.equals("http://m.app-service.example/NULL")) {
                holder.fproimage.setVisibility(View.GONE);
                holder.fproimage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.dummyprofilepic, 100, 100));
            } else if (imageurl.equals("http://m.app-service.example/")) {
                holder.fproimage.setVisibility(View.GONE);
                holder.fproimage.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                        R.drawable.dummyprofilepic, 100, 100));
            } else {
                holder.fproimage.setVisibility(View.VISIBLE);
                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(imageurl, holder.fproimage);
            }


            return convertView;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the user to the home screen in a new task rather than closing the fragment. It is a
     * plain method, not an override, so it runs only when other code calls it.
     */
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Caches a row's child views on the row's tag, so recycled rows skip the findViewById lookups.
     */
    static class MyViewHolder {
        TextView flgname;
        ImageView fproimage;
        ImageView imgfollowing;
        TextView followingg;
        ImageView imgunfollow;
        ImageView verified;
    }

    // Followers
    public void getFollowers() {
        // Reloads the followers list from page one. It clears the flag, the list and the page
        // counter, switches the header and search icon to followers mode, then posts only the
        // token and rebuilds the adapter from the reply.
        isLoading = false;
        NewModelListfollowes.clear();
        next = 1;
        // Marks the followers header and unmarks the following header, the reverse of
        // getFollowing.
        fginitc.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        frintic.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        flgsearch.setVisibility(View.GONE);
        flrsearch.setVisibility(View.VISIBLE);
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }
        startAnim();
        // With only the token, the list endpoint returns the first page, and followers_count gives
        // the total that caps paging.
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, followurl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The indicator stops on any delivered reply, before parsing.
                        if (response != null) {
                            stopAnim();
                        }

                        try {

                            JSONObject obj = new JSONObject(response);
                            // followers_count must be an integer. If it or the followers array is
                            // missing, the JSON exception skips the adapter update, but the
                            // finally block still installs the scroll listener.
                            followercount = obj.getInt("followers_count");
                            JSONArray arr = obj.getJSONArray("followers");
                            int s = arr.length();
                            for (int i = 0; i < s; i++) {
                                JSONObject following = arr.getJSONObject(i);
                                NewModel newModel = new NewModel();
                                newModel.setFollowingsname(following.getString("name"));
                                newModel.setFollowingurl(following.getString("url"));
                                newModel.setFollowingavatar(following.getString("avatar"));
                                newModel.setUserid(following.getString("id"));
                                newModel.setIsfollow(following.getString("isfollow"));
                                newModel.setVerified(following.getString("verified"));
                                newModel.setIsmyaccount(following.getString("ismyaccount"));
                                NewModelListfollowes.add(newModel);
                            }

                            // A new adapter replaces whatever lvtext showed, including search
                            // results or the following list.
                            adapter1 = new NewAdapter1(getActivity(), R.layout.textitems, NewModelListfollowes);
                            // lvtext holds one scroll listener at a time, so the one installed
                            // below replaces the listener from the following loader.
                            lvtext.setAdapter(adapter1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Load the next page when the end of the list is reached
                            lvtext.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int i) {

                                }

                                @Override
                                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                    // The end counts as reached when the first visible index plus
                                    // the visible count meets the total, as in 12 + 8 >= 20 with
                                    // 20 rows loaded. isLoading is set before the size check, so
                                    // with 20 of 20 loaded it stays set, and further scrolls do
                                    // nothing until getFollowers clears it.
                                    if ((visibleItemCount + firstVisibleItem >= totalItemCount) && !isLoading) {
                                        isLoading = true;
                                        // With followercount 45 and 20 rows loaded, this calls
                                        // getFollowersloadmore, which asks for page 2.
                                        if (NewModelListfollowes.size() < followercount) {
                                            getFollowersloadmore();
                                        }
                                    }
                                }
                            });
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The list was already cleared at the start, and this path installs no scroll
                // listener.
                stopAnim();
                Toast.makeText(getActivity(), "Unable to load list", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                return params;
            }

        };
        requestQueue.add(jsonObjRequest);


    }

    /**
     * Fetches the next followers page and appends it to NewModelListfollowes. It keeps the views
     * in followers mode and relies on the scroll listener having set isLoading.
     */
    public void getFollowersloadmore() {

        fginitc.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        frintic.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        flgsearch.setVisibility(View.GONE);
        flrsearch.setVisibility(View.VISIBLE);

        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }

        // The counter is bumped before the request so that getParams sends the new page; with next
        // at 1 after the first load, the first call asks for page 2.
        next = next + 1;
        startAnim();
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, followurl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            stopAnim();
                        }

                        try {
                            JSONObject obj = new JSONObject(response);
                            JSONArray arr = obj.getJSONArray("followers");
                            int s = arr.length();
                            for (int i = 0; i < s; i++) {
                                JSONObject following = arr.getJSONObject(i);
                                NewModel newModel = new NewModel();
                                newModel.setFollowingsname(following.getString("name"));
                                newModel.setFollowingurl(following.getString("url"));
                                newModel.setFollowingavatar(following.getString("avatar"));
                                newModel.setUserid(following.getString("id"));
                                newModel.setIsfollow(following.getString("isfollow"));
                                newModel.setVerified(following.getString("verified"));
                                newModel.setIsmyaccount(following.getString("ismyaccount"));
                                NewModelListfollowes.add(newModel);
                            }
                            // Rows are appended in place and the existing adapter is notified. A
                            // new adapter is built only if none exists yet, for example when the
                            // first-page reply failed to parse.
                            if (adapter1 != null) {
                                adapter1.notifyDataSetChanged();
                            } else {
                                adapter1 = new NewAdapter1(getActivity(), R.layout.textitems, NewModelListfollowes);
                                lvtext.setAdapter(adapter1);
                            }

                            // Clearing the flag lets the next scroll to the end request another
                            // page; the JSON failure path clears it too.
                            isLoading = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isLoading = false;
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolling the counter back makes the next attempt ask for the same page, so after
                // a failed page 3 the counter is 2 again and the retry sends 3.
                next = next - 1;
                stopAnim();
                isLoading = false;
                Toast.makeText(getActivity(), "Unable to load list", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                // The page number is posted as a decimal string, for example "2".
                params.put("next", String.valueOf(next));
                return params;
            }

        };
        requestQueue.add(jsonObjRequest);
    }

    // Following
    public void getFollowing() {
        // Reloads the following list from page one, the mirror of getFollowers. It clears the
        // shared isLoading flag, NewModelListfollowing and next1, and switches the views to
        // following mode.
        isLoading = false;
        NewModelListfollowing.clear();
        next1 = 1;
        frintic.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        fginitc.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        // Only the following search icon is visible in this mode, so a search hits the following
        // endpoint.
        flgsearch.setVisibility(View.VISIBLE);
        flrsearch.setVisibility(View.GONE);
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }

        startAnim();
        // The same token-only request as getFollowers; this method reads the following part of the
        // reply.
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, followurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The indicator stops on any delivered reply, before parsing.
                        if (response != null) {
                            stopAnim();
                        }
                        try {
                            JSONObject obj = new JSONObject(response);
                            // following_count must be an integer; it caps paging for this list.
                            followingcount = obj.getInt("following_count");
                            JSONArray arr = obj.getJSONArray("following");
                            int s = arr.length();
                            for (int i = 0; i < s; i++) {
                                JSONObject following = arr.getJSONObject(i);
                                NewModel newModel = new NewModel();
                                newModel.setFollowingsname(following.getString("name"));
                                newModel.setFollowingurl(following.getString("url"));
                                newModel.setFollowingavatar(following.getString("avatar"));
                                newModel.setUserid(following.getString("id"));
                                newModel.setIsfollow(following.getString("isfollow"));
                                newModel.setVerified(following.getString("verified"));
                                newModel.setIsmyaccount(following.getString("ismyaccount"));
                                NewModelListfollowing.add(newModel);
                            }

                            // A new adapter replaces whatever lvtext showed, including the
                            // followers list or search results.
                            adapter = new NewAdapter(getActivity(), R.layout.textitems, NewModelListfollowing);
                            lvtext.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Load the next page when the end of the list is reached
                            lvtext.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int i) {

                                }

                                @Override
                                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    // Same end test as the followers listener. With followingcount
                                    // 30 and 20 rows loaded, getFollowingloadmore asks for page 2;
                                    // with 30 of 30 loaded, isLoading stays set until getFollowing
                                    // runs again.
                                    if ((visibleItemCount + firstVisibleItem >= totalItemCount) && !isLoading) {
                                        isLoading = true;
                                        if (NewModelListfollowing.size() < followingcount) {
                                            getFollowingloadmore();
                                        }
                                    }
                                }
                            });
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The list was already cleared at the start, and no scroll listener is installed
                // on this path.
                stopAnim();
                Toast.makeText(getActivity(), "Unable to load list", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                return params;
            }

        };
        requestQueue.add(jsonObjRequest);


    }

    /**
     * Fetches the next following page and appends it to NewModelListfollowing, keeping the views
     * in following mode.
     */
    public void getFollowingloadmore() {

        frintic.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        fginitc.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        flgsearch.setVisibility(View.VISIBLE);
        flrsearch.setVisibility(View.GONE);
        if (requestQueue == null) {
            requestQueue = MyApplication.getInstance().getRequestQueue();
        }

        // Bumped before the request so getParams sends the new page number.
        next1 = next1 + 1;
        startAnim();
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, followurl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            stopAnim();
                        }

                        try {
                            JSONObject obj = new JSONObject(response);

                            JSONArray arr = obj.getJSONArray("following");
                            int s = arr.length();

                            for (int i = 0; i < s; i++) {
                                JSONObject following = arr.getJSONObject(i);
                                NewModel newModel = new NewModel();
                                newModel.setFollowingsname(following.getString("name"));
                                newModel.setFollowingurl(following.getString("url"));
                                newModel.setFollowingavatar(following.getString("avatar"));
                                newModel.setUserid(following.getString("id"));
                                newModel.setIsfollow(following.getString("isfollow"));
                                newModel.setVerified(following.getString("verified"));
                                newModel.setIsmyaccount(following.getString("ismyaccount"));
                                NewModelListfollowing.add(newModel);
                            }

                            // The existing following adapter is notified, or one is created if an
                            // earlier parse failed before any adapter existed.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter = new NewAdapter(getActivity(), R.layout.textitems, NewModelListfollowing);
                                lvtext.setAdapter(adapter);
                            }
                            // Clearing the flag lets the next scroll to the end fetch another
                            // page; the JSON failure path below clears it too.
                            isLoading = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isLoading = false;
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolling next1 back makes a retry request the same page that failed.
                next1 = next1 - 1;
                stopAnim();
                isLoading = false;
                Toast.makeText(getActivity(), "Unable to load list", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                // Sends next1 as the page number; after the first load-more it is "2".
                params.put("next", String.valueOf(next1));
                return params;
            }

        };
        requestQueue.add(jsonObjRequest);
    }
}
