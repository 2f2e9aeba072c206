/*
 * Lists the pages the signed-in user has liked. onCreate POSTs the stored token to the mylikes
 * endpoint through the shared Volley queue while a spinner shows, and parses the JSON array into
 * NewModel items for NewAdapter. The adapter shows each page's name and avatar and opens
 * PageActivity with the page id on tap. A network error shows a toast; a parse error is only
 * logged, which leaves the list and the empty-state label as the layout has them.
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

public class Likes extends AppCompatActivity
{
    String likesurl = "https://m.app.example/api/v1.0/rest/mylikes";
    /**
     * Drawable shown when a page has no avatar.
     */
    int placeholder = R.drawable.flag;
    /**
     * Prefix joined to relative avatar paths.
     */
    String host = "http://m.app.example/";
    public String tokenn;
    ListView lvlikes;
    TextView noitem;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.likes);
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
                startActivity(new Intent(Likes.this, Searchh.class));
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Likes.super.onBackPressed();
                finish();
            }
        });
        SharedPreferences pre = getSharedPreferences("store", MODE_PRIVATE);
        // Empty string when no token was saved; it is still sent.
        tokenn = pre.getString("token", "");
        lvlikes = (ListView) findViewById(R.id.lvlikes);
        noitem = (TextView) findViewById(R.id.noitem);
        // Filled only in onResponse; it is final so the listener can capture it.
        final List<NewModel> NewModelList = new ArrayList<>();
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // The spinner is dismissed first in both the success and error callbacks, so it closes
        // whatever the outcome.
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, likesurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                pDialog.dismiss();
                try {
                    // The body must be a bare JSON array; a top-level object throws here and goes
                    // to the catch.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NewModel newModel = new NewModel();
                        // name, id and avatar are all required; one missing field throws and drops
                        // the whole list, not just that entry.
                        newModel.setPage_name(jsonObject.getString("name"));
                        newModel.setUserid(jsonObject.getString("id"));
                        newModel.setAvatar(jsonObject.getString("avatar"));
                        NewModelList.add(newModel);
                    }
                    // The empty-state label shows only for an empty array.
                    noitem.setVisibility(NewModelList.isEmpty() ? View.VISIBLE : View.GONE);
                    lvlikes.setAdapter(new NewAdapter(Likes.this, R.layout.page_list, NewModelList));
                }
                catch (JSONException e)
                {e.printStackTrace();}
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                pDialog.dismiss();
                Toast.makeText(Likes.this, "Could not load liked pages", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Volley reads this when it builds the POST body; the token is the only parameter.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Row adapter over recycled views; each bind resets the text, the image and the click target
     * for its row.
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
            // Inflates only when there is no recycled row.
            if (view == null) {
                view = inflater.inflate(resource, null);
            }
            TextView text = (TextView) view.findViewById(R.id.textViewpage);
            ImageView image = (ImageView) view.findViewById(R.id.imageViewpage);
            text.setText(newModelsList.get(position).getPage_name());
            String avatar = newModelsList.get(position).getAvatar();
            // The text NULL or null means there is no avatar. The view's pending download is
            // cancelled first, so an image loading for a recycled row cannot replace the
            // placeholder.
            if (avatar.equals("NULL") || avatar.equals("null"))
            {
                ImageLoader.getInstance().cancelDisplayTask(image);
                // The placeholder is decoded near 100x100 instead of at full size.
                image.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), placeholder, 100, 100));
            }
            else
            {
                ImageLoader.getInstance().displayImage(host + avatar, image);
            }
            // The whole row is clickable, and the listener is rebound on each call so it uses this
            // row's position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(Likes.this, PageActivity.class);
                    // The parser above stores the page id in the userid slot of NewModel.
                    intent.putExtra("id", newModelsList.get(position).getUserid());
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}
