/*
 * Shows the comments of one post in a list and lets the user add a comment. onCreate reads the
 * stored token and the "postid" extra, then calls displayComment. displayComment POSTs to cmturl,
 * turns the "comment" JSON array into NewModel rows and puts them in the ListView through a
 * NewAdapter. The send button POSTs the typed text to the same URL with the same keys, and on
 * success clears the box and reloads the list. Both requests read tokenn, getPostid and edtcmt
 * when Volley builds the body, so these must be set before a request is queued.
 */
package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class commentActivityvideo extends AppCompatActivity {
    /**
     * Loading and posting both POST to this one URL with the same three keys.
     */
    String cmturl = "https://m.comments-service.example/api/v1.0/rest/comment";
    public String tokenn;
    RequestQueue requestQueue;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    Context mActivity;
    EditText edtcmt;
    public String getPostid;
    ListView lvcmt;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commentactivityvideo);
        getSupportActionBar().hide();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));//set background of toolbar

        ImageView toolbarback = (ImageView) findViewById(R.id.backbutton);
        final ImageView toolbarsearch = (ImageView) findViewById(R.id.searchbutton);

        toolbarsearch.setImageResource(R.drawable.searchh);
        toolbarback.setImageResource(R.drawable.arrow_back_white);

        toolbarsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(commentActivityvideo.this, Searchh.class);
                startActivity(intent);
            }
        });
        toolbarback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, which skips this class's
                // onBackPressed override, and then finishes the activity.
                commentActivityvideo.super.onBackPressed();
                commentActivityvideo.this.finish();
            }
        });

        lvcmt = (ListView) findViewById(R.id.lvcmt);
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            // If no token was ever stored, tokenn is null, and that null goes into the params maps
            // of both requests.
            tokenn = pre.getString("token", null);
        } catch (Exception e) {
            // No return follows, so the rest of onCreate still runs after SignIn is started.
            startActivity(new Intent(commentActivityvideo.this, SignIn.class));
        }

        TextView btncmt = (TextView) findViewById(R.id.btncmt);
        edtcmt = (EditText) findViewById(R.id.edtcmt);
        Bundle getBd = getIntent().getExtras();
        if (getBd != null) {
            // Without extras, getPostid stays null and is sent as the "postid" value.
            getPostid = (String) getBd.get("postid");

        }

        // The queue must be assigned before displayComment runs, because displayComment adds its
        // request to it straight away.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        displayComment();


        btncmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getParams runs when Volley builds the body, so the comment text is read at send
                // time, not at click time.
                StringRequest sr = new StringRequest(Request.Method.POST, cmturl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Clearing the box here and again at the end of a successful load means
                        // the reload is not sent with the posted text.
                        edtcmt.setText("");
                        displayComment();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Could not post the comment", Toast.LENGTH_LONG).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("postid", getPostid);
                        params.put("token", tokenn);
                        params.put("comment", edtcmt.getText().toString());
                        return params;
                    }
                };
                requestQueue.add(sr);

            }
        });
    }


    public void displayComment() {
        StringRequest sr = new StringRequest(Request.Method.POST, cmturl, new Response.Listener<String>() {
            // The list belongs to this listener instance, and each displayComment call creates a
            // new listener. Each reload therefore starts empty and does not duplicate rows.
            List<NewModel> NewModelList = new ArrayList<>();
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Expects an object shaped like
                    // {"comment":[{"comments":..,"time":..,"commented":{"name":..}}]}. A missing
                    // key throws JSONException, which skips setAdapter, so the list keeps its
                    // previous rows. An empty array gives an empty list.
                    JSONArray jsonArray = jsonObject.getJSONArray("comment");
                    int i, len = jsonArray.length();

                    for (i = 0; i < len; i++) {

                        JSONObject jsonobject = jsonArray.getJSONObject(i);

                        NewModel model = new NewModel();
                        model.setComment((jsonobject.getString("comments")));
                        model.setCommenttime((jsonobject.getString("time")));
                        JSONObject commentermodel = jsonobject.getJSONObject("commented");
                        model.setCommentername((commentermodel.getString("name")));

                        NewModelList.add(model);

                    }
                    // A new adapter is built on every load and replaces the previous one.
                    NewAdapter adapter = new NewAdapter(commentActivityvideo.this, R.layout.commentactivityitems, NewModelList);

                    lvcmt.setAdapter(adapter);
                } catch (JSONException e) {

                    e.printStackTrace();
                    // The exception text is shown to the user as it is.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();

                }

                // Runs after both a successful parse and a failed one.
                edtcmt.setText("");
            }
        }, new Response.ErrorListener() {
            // On a network error the list and the input box are left as they were.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Could not load comments", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("postid", getPostid);
                params.put("token", tokenn);
                // The load request also sends whatever text is in the box at send time.
                params.put("comment", edtcmt.getText().toString());
                return params;
            }
        };
        requestQueue.add(sr);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called explicitly after the default back handling.
        finish();
    }


    /**
     * Binds each NewModel in the list to one row, putting its comment, commenter name and time
     * into the row's three text views.
     */
    public class NewAdapter extends ArrayAdapter {
        private final LayoutInflater inflater;
        private int resource;
        private List<NewModel> newModelsList;

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            // Keeps the same list that was passed to super, so the positions given to getView
            // index into the rows the ArrayAdapter counts.
            this.newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Reuses a recycled row when the ListView supplies one and inflates a new row only
            // when it does not.
            if (convertView == null) {
                convertView = inflater.inflate(resource, null);

            }

            // The views are looked up on every call, with no cached holder.
            TextView showcmt = (TextView) convertView.findViewById(R.id.cmt);
            TextView Namecmt = (TextView) convertView.findViewById(R.id.Namecmt);
            TextView timecmt = (TextView)convertView.findViewById(R.id.timecmt);
            showcmt.setText(newModelsList.get(position).getComment());
            Namecmt.setText(newModelsList.get(position).getCommentername());
            timecmt.setText(newModelsList.get(position).getCommenttime());
            return convertView;
        }

    }

}
