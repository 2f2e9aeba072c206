/*
 * Lists users who can be invited to the event whose id arrives in the "eventid" extra. onCreate
 * posts the token and event id to the invite endpoint and fills the list through NewAdapter. The
 * search button calls searchForInvite, which posts a query to the search endpoint and replaces the
 * adapter with the results. In each row, the invite label posts the row's user id to the invite
 * endpoint and flips to "Invited" on success. Every request shares the pDialog field and the queue
 * from MyApplication, and each request replaces the dialog with a new one.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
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
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Castinginvite extends AppCompatActivity {
    Context mActivity;
    /**
     * This is the search endpoint. Its reply is a bare JSON array, unlike the invite endpoint's
     * reply.
     */
    String castsearch = "https://m.site.example/api/v1.0/rest/castsearch";
    /**
     * This stays null when the intent carries no extras. It is sent as event_id or eventid in
     * every request.
     */
    public String eventId;
    private ProgressDialog pDialog;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    ImageLoader imageLoader;
    ListView lvinvite;
    /**
     * This one endpoint serves two jobs. Without an "invite" parameter it returns the invite list;
     * with one, it invites that user.
     */
    String inviteurl = "https://m.site.example/api/v1.0/rest/invite";
    EditText invitesearch;
    RequestQueue requestQueue;
    public String tokenn;
    public String getPostid;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitecastinglist);

        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView imgback=(ImageView)findViewById(R.id.backbutton);
        ImageView search=(ImageView)findViewById(R.id.searchbutton);
        search.setImageResource(R.drawable.searchh);
        imgback.setImageResource(R.drawable.arrow_back_white);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Castinginvite.this, Searchh.class);
                startActivity(intent);
            }
        });
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Castinginvite.super.onBackPressed();
                finish();
            }
        });

        Button usersearch=(Button)findViewById(R.id.usersearch);
        invitesearch=(EditText)findViewById(R.id.namesearch);
        lvinvite=(ListView)findViewById(R.id.invitelist);

        // If reading the preferences throws, SignIn is started, but the rest of onCreate still
        // runs and the requests are still sent.
        try{
            pre=getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token",null);
        }catch (Exception e)
        {
        Intent intent=new Intent(Castinginvite.this,SignIn.class);
        startActivity(intent);
        }

        Bundle b = getIntent().getExtras();
        if(b!=null)
        {
            eventId=(String)b.get("eventid");

        }

        usersearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchForInvite();
            }
        });





        requestQueue = MyApplication.getInstance().getRequestQueue();
        // A fresh progress dialog is shown until the first reply or error arrives.
        pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();


        StringRequest stringRequest=new StringRequest(Request.Method.POST, inviteurl, new Response.Listener<String>() {
            // This list belongs to the anonymous listener, so each request builds its own list
            // rather than adding to an earlier one.
            List<NewModel> NewModelList = new ArrayList<>();

            @Override
            public void onResponse(String response) {
                // The dialog is dismissed on a non-null response here, and by the error listener
                // after a failure.
                if(response!=null)
                {
                    pDialog.dismiss();
                }
                try {
                    // The expected shape is an object whose "invite" array holds objects with
                    // name, url, avatar, id and isinvited. One missing key throws, so the whole
                    // list is dropped.
                    JSONObject jsonobject = new JSONObject(response);
                    JSONArray jsonArray = jsonobject.getJSONArray("invite");
                    int sum = jsonArray.length();
                    // For example, an "invite" array of 3 entries gives n = 0, 1 and 2, and three
                    // rows in the order the server sent them.
                    for (int n = 0; n <sum; n++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(n);
                        NewModel newModel = new NewModel();
                        newModel.setFollowingsname(jsonObject.getString("name"));
                        newModel.setFollowingurl(jsonObject.getString("url"));
                        newModel.setFollowingavatar(jsonObject.getString("avatar"));
                        newModel.setUserid(jsonObject.getString("id"));
                        newModel.setIsfollow(jsonObject.getString("isinvited"));

                        NewModelList.add(newModel);
                    }
                    NewAdapter adapter=new NewAdapter(Castinginvite.this, R.layout.invitecastinglistitems, NewModelList);
                    lvinvite.setAdapter(adapter);
                } catch (JSONException e) {
                    // A parse failure here is only printed, with no toast, so the list simply
                    // stays empty.
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // These are sent as POST form fields. This first request carries no "invite" key.
                Map<String, String> params = new HashMap<>();
                params.put("token",tokenn);
                params.put("event_id",eventId);
                return params;
            }
        };


        requestQueue.add(stringRequest);

    }
    /**
     * This is a raw ArrayAdapter that also keeps its own reference to the model list. Changes made
     * through setIsfollow are therefore seen when rows are redrawn.
     */
    public class NewAdapter extends ArrayAdapter {
        private List<NewModel> newModelsList;
        private int resource;
        private final LayoutInflater inflater;

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List newModelList) {
            super(context, resource, newModelList);
            newModelsList = newModelList;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Recycled row views are reused. Every field and listener below is set again on each
            // call, so no state from the previous row remains.
            if (convertView == null) {
                convertView = inflater.inflate(resource, null);
            }

            TextView name = (TextView) convertView.findViewById(R.id.folloingname);
            ImageView profile=(ImageView)convertView.findViewById(R.id.profile_image);
            final TextView tvinvite=(TextView)convertView.findViewById(R.id.button);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is captured when the row is bound, so each listener reads the
                    // model of the row it was bound for.
                    String urll=newModelsList.get(position).getFollowingurl();
                    Intent intent=new Intent(Castinginvite.this,Getprofile.class);
                    intent.putExtra("url",urll );
                    startActivity(intent);
                }
            });
            name.setText(newModelsList.get(position).getFollowingsname());

            // The avatar path is added to the server base address. The literal text "null" or
            // "NULL" means there is no picture, so a bundled placeholder is shown instead.
            String avtar="https://m.site.example/"+newModelsList.get(position).getFollowingavatar();
            if(avtar.equals("https://m.site.example/null"))
            {
                profile.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.dummyprofilepic, 100, 100));
            }
            else if(avtar.equals("https://m.site.example/NULL"))
            {
                profile.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext()
                        .getResources(), R.drawable.dummyprofilepic, 100, 100));
            }
            else{
                imageLoader=ImageLoader.getInstance();
                imageLoader.displayImage(avtar,profile);
            }
            String isinvited=newModelsList.get(position).getIsfollow();
            // Only the exact string "true" counts as invited. Any other value shows "Invite".
            tvinvite.setText(isinvited.equals("true") ? "Invited" : "Invite");
            tvinvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String useridfolow=newModelsList.get(position).getUserid();
                    // A new dialog is assigned to the shared pDialog field, replacing whatever
                    // dialog it held before.
                    pDialog = new ProgressDialog(Castinginvite.this,R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();

                    requestQueue = MyApplication.getInstance().getRequestQueue();
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, inviteurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String content) {
                            if(content!=null)
                            {
                                pDialog.dismiss();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                JSONObject j = jsonObject.getJSONObject("status");
                                String res = j.getString("response");
                                // Only the exact reply text "User Invited" updates the model and
                                // the label. Any other response leaves the row unchanged without a
                                // message.
                                if (res.equals("User Invited")) {
                                    // Storing "true" in the model keeps "Invited" on screen after
                                    // the view is recycled and bound again.
                                    newModelsList.get(position).setIsfollow("true");
                                    tvinvite.setText("Invited");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            pDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_LONG).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("token",tokenn);
                            params.put("event_id",eventId);
                            // The extra "invite" key carries the tapped row's user id, which turns
                            // the request into an invite action.
                            params.put("invite",useridfolow);
                            return params;
                        }
                    };

                    requestQueue.add(stringRequest);

                }
            });

            return convertView;
        }
    }

    /**
     * The results replace the current adapter, so the list shows only the search hits until the
     * activity is created again.
     */
    public void searchForInvite()
    {


        requestQueue = MyApplication.getInstance().getRequestQueue();
        pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, castsearch, new Response.Listener<String>() {
            List<NewModel> NewModelList = new ArrayList<>();
            @Override
            public void onResponse(String response) {
                if(response!=null)
                {
                    pDialog.dismiss();
                }
                try {
                    // The search reply is a top-level array. Each entry has title, url, about and
                    // id, and a nested "is_invited" object that holds avatar and isinvited.
                    JSONArray jsonArray = new JSONArray(response);
                    int sum = jsonArray.length();
                    for (int n = 0; n <sum; n++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(n);
                        NewModel newModel = new NewModel();
                        newModel.setFollowingsname(jsonObject.getString("title"));
                        newModel.setFollowingurl(jsonObject.getString("url"));
                        newModel.setAnger(jsonObject.getString("about"));
                        newModel.setUserid(jsonObject.getString("id"));
                        JSONObject jj=jsonObject.getJSONObject("is_invited");
                        newModel.setFollowingavatar(jj.getString("avatar"));
                        newModel.setIsfollow(jj.getString("isinvited"));


                        NewModelList.add(newModel);
                    }
                    NewAdapter newAdapter=new NewAdapter(Castinginvite.this, R.layout.invitecastinglistitems, NewModelList);
                    lvinvite.setAdapter(newAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the initial load, a parse failure here also shows a toast with the
                    // exception message.
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token",tokenn);
                // The query text is read when Volley asks for the parameters, not when the button
                // is tapped. This endpoint takes the event id under the key "eventid".
                params.put("query",invitesearch.getText().toString());
                params.put("eventid",eventId);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // finish after the default back handling makes sure this activity closes.
        super.onBackPressed();
        finish();
    }
}
