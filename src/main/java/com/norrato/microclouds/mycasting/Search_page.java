/*
 * Lets the user search pages by name and lists the matches, reusing the grp_search layout.
 * onCreate reads the saved token, and if it is non-empty the search button POSTs the token and the
 * typed name on the shared Volley queue. A JSON array reply becomes NewModel items (name, avatar,
 * id) that NewAdaptergrp shows as rows, and tapping a name opens PageActivity with that page's id.
 * A failed request closes the screen and sends the user to SignIn.
 */
package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search_page extends AppCompatActivity {



    private SharedPreferences pre;
    /**
     * Sent as the "token" parameter with every page search.
     */
    public String token;
    String search = "https://m.app.example/api/v1.0/rest/pagesearch";

    ListView lvpages;

    RequestQueue requestQueue;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grp_search);
        getSupportActionBar().hide();


        lvpages = (ListView) findViewById(R.id.pagelist);
        ImageView imageViewback = (ImageView) findViewById(R.id.backbutton);
        TextView searchbutton = (TextView) findViewById(R.id.searchbutton);
        final TextView noitem = (TextView)findViewById(R.id.noitem);
        final EditText input = (EditText) findViewById(R.id.editsearch);
        imageViewback.setImageResource(R.drawable.arrow_back_white);
        // Hidden until a reply of the no-results length arrives.
        noitem.setVisibility(View.GONE);



        imageViewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Search_page.super.onBackPressed();
                finish();

            }
        });


        try {
            pre = getSharedPreferences("store", Context.MODE_PRIVATE);
            token = pre.getString("token", null);

            // With a null token this call throws and the outer catch opens MainActivity. With an
            // empty one SignIn opens and the search button stays unarmed.
            if (token.equals("")) {

                Toast.makeText(getApplicationContext(), token, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                startActivity(intent);
            } else {
                searchbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The queue comes from the application singleton and is shared with the
                        // other screens.
                        requestQueue = MyApplication.getInstance().getRequestQueue();
                        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, search, new Response.Listener<String>() {
                            // Created with the listener on each tap, so every search starts from
                            // an empty list.
                            List<NewModel> NewModelList = new ArrayList<>();

                            @Override
                            public void onResponse(String response) {
                                final int len = response.length();

                                // Exactly 86 characters counts as the no-results reply: the label
                                // shows and the list is not replaced. Any other length goes to the
                                // JSON parser.
                                if (len == 86) {
                                    noitem.setVisibility(View.VISIBLE);
                                }else {

                                    noitem.setVisibility(View.GONE);

                                try {
                                    JSONObject object;
                                    JSONArray jsonArray = new JSONArray(response);

                                    // Each element needs name, id and avatar. The page id is
                                    // stored through setUserid, which the row click later reads
                                    // back with getUserid.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        object = jsonArray.getJSONObject(i);
                                        String name = object.getString("name");
                                        String id = object.getString("id");
                                        NewModel obj = new NewModel();
                                        obj.setPage_name(name);
                                        String avatar = object.getString("avatar");
                                        obj.setAvatar(avatar);
                                        obj.setUserid(id);
                                        NewModelList.add(obj);
                                    }
                                    // The adapter is set only after the whole array parses, so a
                                    // JSONException leaves the old list on screen and shows the
                                    // toast.
                                    NewAdaptergrp adaptergrp = new NewAdaptergrp(Search_page.this, R.layout.page_list, NewModelList);
                                    lvpages.setAdapter(adaptergrp);

                                } catch (JSONException e) {
                                    Toast.makeText(getApplicationContext(), "Could not load search results", Toast.LENGTH_SHORT).show();
                                }
                            }}

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Any request error ends this screen and opens SignIn.
                                Search_page.this.finish();
                                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                                startActivity(intent);

                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {


                                Map<String, String> params = new HashMap<String, String>();
                                params.put("token", token);
                                params.put("name", input.getText().toString());

                                return params;
                            }
                        };

                        requestQueue.add(stringRequest);

                    }
                });
            }
        } catch (Exception e) {
            // Catches any exception thrown while setting up the search, including the null token
            // case.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }


    }


    /**
     * Binds page rows from the list passed to the constructor, looked up by position.
     */
    public class NewAdaptergrp extends ArrayAdapter {
        private int resource;
        private List<NewModel> newModelsList;
        private final LayoutInflater inflater;


        public NewAdaptergrp(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // Recycled rows are reused, so the name, image and listener are all rebound on every
            // call.
            if (convertView == null) {
                convertView = inflater.inflate(resource, null);
            }
            TextView text = (TextView) convertView.findViewById(R.id.textViewpage);
            final ImageView image = (ImageView) convertView.findViewById(R.id.imageViewpage);

            text.setText(newModelsList.get(position).getPage_name());

            // equalsIgnoreCase treats any casing of "NULL" as no avatar. Otherwise the avatar is
            // appended to the site base and loaded with Picasso.
            if (!newModelsList.get(position).getAvatar().equalsIgnoreCase("NULL")) {
                String source_url = "http://m.app.example/" + newModelsList.get(position).getAvatar();
                Picasso.with(getContext()).load(source_url).into(image);
            } else {
                // Cancels any Picasso load still pending on this recycled ImageView, so an older
                // item's image cannot later overwrite the placeholder.
                Picasso.with(getContext()).cancelRequest(image);
                image.setImageResource(R.drawable.pageandgroup);
            }


            // The captured position ties the click to the page shown in this row.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pageid = newModelsList.get(position).getUserid();
                    Intent intent = new Intent(Search_page.this, PageActivity.class);
                    intent.putExtra("id", pageid);
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }
}
