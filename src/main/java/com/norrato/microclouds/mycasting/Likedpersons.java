/*
 * Lists the users who liked one post. onCreate reads the stored session token and the post id from
 * the intent, shows a spinner, and POSTs both to the likedpersons endpoint through the app-wide
 * Volley queue. The response becomes NewModel rows, which the inner NewAdapter renders with name,
 * avatar and a verification badge; tapping a row opens that user's profile. A network error or a
 * parse error both dismiss the spinner and show a toast.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Likedpersons extends AppCompatActivity
{
    String listurl = "https://m.app.example/api/v1.0/rest/likedpersons";
    /**
     * Serves both as the intent extra name for the post id and as the POST parameter name, so the
     * two stay the same.
     */
    String key = "postid";
    /**
     * When null, the response body must be a bare JSON array; when set, the array is read from
     * this field of a top-level object.
     */
    String arraykey;
    /**
     * Prefix joined to the relative avatar paths in the response.
     */
    String host = "http://m.app.example/";
    public String tokenn;
    ListView lvliked;
    TextView noitem;
    /**
     * Stays null when the activity is started without extras.
     */
    String postId;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.likedpersons);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView backbutton = (ImageView) findViewById(R.id.backbutton);
        ImageView searchbutton = (ImageView) findViewById(R.id.searchbutton);
        searchbutton.setImageResource(R.drawable.searchh);
        backbutton.setImageResource(R.drawable.arrow_back_white);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(Likedpersons.this, Searchh.class));
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Likedpersons.super.onBackPressed();
                finish();
            }
        });
        SharedPreferences pre = getSharedPreferences("store", MODE_PRIVATE);
        // Empty string when no token was saved; the request still sends it.
        tokenn = pre.getString("token", "");
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            postId = (String) extras.get(key);
        }
        lvliked = (ListView) findViewById(R.id.lvliked);
        noitem = (TextView) findViewById(R.id.noitem);
        // Filled only inside onResponse; it is final so the anonymous listener can capture it.
        final List<NewModel> NewModelList = new ArrayList<>();
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // The spinner is shown before the request is queued and is dismissed first in every
        // callback path, so it closes on success, on a parse failure and on a network error.
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, listurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                pDialog.dismiss();
                try {
                    JSONArray jsonArray = arraykey == null ? new JSONArray(response) : new JSONObject(response).getJSONArray(arraykey);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NewModel newModel = new NewModel();
                        // getString throws on a missing field, which abandons the whole list and
                        // goes to the catch. The id uses optString, which gives an empty string
                        // instead.
                        newModel.setFollowingsname(jsonObject.getString("name"));
                        newModel.setFollowingavatar(jsonObject.getString("avatar"));
                        newModel.setFollowingurl(jsonObject.getString("username"));
                        newModel.setVerified(jsonObject.getString("verified"));
                        newModel.setUserid(jsonObject.optString("id"));
                        NewModelList.add(newModel);
                    }
                    // The empty-state label shows only when the array had no entries.
                    noitem.setVisibility(NewModelList.isEmpty() ? View.VISIBLE : View.GONE);
                    lvliked.setAdapter(new NewAdapter(Likedpersons.this, R.layout.eventgoingitems, NewModelList));
                }
                catch (JSONException e)
                {e.printStackTrace();
                    Toast.makeText(Likedpersons.this, "Could not load the list", Toast.LENGTH_SHORT).show();}
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                pDialog.dismiss();
                Toast.makeText(Likedpersons.this, "Could not load the list", Toast.LENGTH_SHORT).show();
            }
        })
        {
            // Volley calls this when it builds the POST body, so it sees the postId set earlier in
            // onCreate.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                params.put(key, postId);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Row adapter that reuses recycled row views. A row can come back still showing another user's
     * state, so every branch below resets what it sets.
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
            // Inflates a new row only when there is no recycled view to reuse.
            if (view == null) {
                view = inflater.inflate(resource, null);
            }
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            TextView textView4 = (TextView) view.findViewById(R.id.textView4);
            ImageView profile_image = (ImageView) view.findViewById(R.id.profile_image);
            ImageView varified = (ImageView) view.findViewById(R.id.varified);
            String verified = newModelsList.get(position).getVerified();
            // Codes 1, 2 and 3 map to the tick, star and angel icons; any other value hides the
            // badge.
            if (verified.equals("1") || verified.equals("2") || verified.equals("3"))
            {
                int icon = verified.equals("1") ? R.drawable.tickmark : verified.equals("2") ? R.drawable.staricon : R.drawable.angelicon;
                varified.setVisibility(View.VISIBLE);
                // Decoded near 100x100 through ImageNicer instead of at full resource size.
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), icon, 100, 100));
            }
            else
            {
                // Hidden explicitly so a recycled row does not keep the previous user's badge.
                varified.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so it always uses this row's position.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(Likedpersons.this, Getprofile.class);
                    // The profile screen gets the username under url, plus the id, which may be
                    // empty if the response left it out.
                    intent.putExtra("url", newModelsList.get(position).getFollowingurl());
                    intent.putExtra("userid", newModelsList.get(position).getUserid());
                    startActivity(intent);
                }
            });
            textView4.setText(newModelsList.get(position).getFollowingsname());
            String avatar = newModelsList.get(position).getFollowingavatar();
            // The text NULL or null means there is no avatar. Any pending loader task for this
            // view is cancelled first, so a download started for the view's earlier row cannot
            // overwrite the placeholder.
            if (avatar.equals("NULL") || avatar.equals("null"))
            {
                ImageLoader.getInstance().cancelDisplayTask(profile_image);
                profile_image.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            }
            else
            {
                // Avatar paths are relative, so the host prefix is required.
                ImageLoader.getInstance().displayImage(host + avatar, profile_image);
            }
            return view;
        }
    }
}
