/*
 * Lists the members of one group and, for a viewer flagged as admin, lets them remove a member or
 * promote one to admin. onCreate reads the group id and admin flag from the intent and the token
 * from the "store" preferences, then Groupmethod shows a progress dialog, posts to the member-list
 * endpoint and builds NewModel rows for NewAdapter. Each row's remove and make-admin labels post
 * to their own endpoints and call Groupmethod again when the reply's status is "404", which
 * rebuilds the list with the server's new admin flags. ListUtils adds a helper that stretches a
 * ListView to the height of all its rows.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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

public class Group_Members extends AppCompatActivity {

    Context mActivity;
    RequestQueue requestQueue;
    public ListView listgrp;
    private SharedPreferences pre;
    public String token;
    public String group_id;
    /**
     * Reply is a JSON array whose elements hold a "follower" object with the user's fields and an
     * "isadmin" string.
     */
    public static String BASE_URL = "https://m.talent-app.example/api/v1.0/rest/groupmember/memlists";
    /**
     * Removal and promotion endpoints both take token, groupid and userid, and both reply with an
     * object holding "status" and "response".
     */
    public static String memremove = "https://m.talent-app.example/api/v1.0/rest/groupmember/memremove";
    public static String makeadmin = "https://m.talent-app.example/api/v1.0/rest/groupmember/makeadmin";
    /**
     * Shared by the list load and both row actions; each sets a new dialog here, and the handlers
     * dismiss whichever one the field holds when they run.
     */
    private ProgressDialog pDialog;
    /**
     * Only the exact string "TRUE" gives the viewer the remove and make-admin labels; null or any
     * other value shows just the admin badges.
     */
    public String is_user_admin;
    private static final String IMAGE_DIRECTORY = "/norraTo/image";
    static final int PICK_IMAGE_REQUEST = 1;
    private Bitmap bitmap;
    private Button btnUpload;
    private Button btnchngcvr;
    private Button btnjoin;
    private Button btnreposcvr;
    private Button btnsttngs;
    ImageView buttonChoose;
    ImageView buttonChooseaudio;
    ImageView buttonChooselocation;
    ImageView buttonChoosevideo;
    ImageView buttonChoosewtlistening;
    ImageView buttonChoosewtwatching;
    private SharedPreferences.Editor editor;
    EditText edtpost;
    String filePath;
    public String getPostid;
    ImageView img_cover;
    ImageView img_profile;
    String lat;
    String location;
    String lon;
    String postString;
    private Spinner spinner;
    private TextView tvgroup;
    private TextView txtabout;
    private TextView txtaddmembers;
    private TextView txtadmin;
    private TextView txtfollowed;
    private TextView txtimagepost;
    private TextView txtlike;
    private TextView txtmembers;
    private TextView txtname;
    private TextView txtpost;
    private TextView txtprivacy;
    private int GALLERY = 1;
    private int CAMERA = 2;
    private int GALLERY_VIDEO = 1;
    private int SELECT_AUDIO = 2;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_members_activity);
        // The layout's own toolbar and back image take the place of the hidden action bar.
        getSupportActionBar().hide();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));

        ImageView image = (ImageView) findViewById(R.id.backbutton);
        image.setImageResource(R.drawable.arrow_back_white);


        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs the superclass back handling directly, then finish, giving the same exit as
                // the overridden onBackPressed.
                Group_Members.super.onBackPressed();
                finish();
            }
        });

        // Without extras group_id stays null, and the equals check below throws into the catch,
        // which opens MainActivity.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            group_id = (String) extra.get("id");
            is_user_admin = (String) extra.get("is_user_admin");
        }
        // Must be found before Groupmethod runs, because its reply handler sets the adapter on
        // this view.
        listgrp = (ListView) findViewById(R.id.listgroups);

        try {

            pre = getSharedPreferences("store", MODE_PRIVATE);
            // A missing token gives null, so token.equals throws and the catch opens MainActivity,
            // as an empty token or group id does.
            token =  pre.getString("token",null);

            if(token.equals("") || group_id.equals(""))
            {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);

            }
            else
            {

                Groupmethod();
            }

        } catch (Exception e) {
            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            startActivity(intent);
        }

    }


    private void Groupmethod() {
        // A reply that comes after the screen was left reloads nothing.
        if (isFinishing()) return;
        // A new dialog is made on each call, including reloads after a remove or promotion; the
        // reply or error handler dismisses it.
        pDialog = new ProgressDialog(this, com.norrato.microclouds.mycasting.R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        requestQueue = MyApplication.getInstance().getRequestQueue();


        StringRequest request = new StringRequest(Request.Method.POST, BASE_URL, new Response.Listener<String>() {


            // Belongs to this listener object, so every call of Groupmethod fills a new empty list
            // and a reload never duplicates rows.
            List<NewModel> NewModelList = new ArrayList<NewModel>();

            @Override
            public void onResponse(String response) {

                // Dismissed only for a non-null reply; parsing goes ahead regardless.
                if(response!=null)
                {
                    pDialog.dismiss();
                }
                try {
                    // A non-array reply, or a missing key in any element, throws JSONException,
                    // shows the toast and keeps the current adapter, so no partial list appears.
                    JSONArray jsonarray = new JSONArray(response);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        JSONObject follower = jsonobject.getJSONObject("follower");
                        String name = follower.getString("user_name");
                        String avatr = follower.getString("user_avatar");
                        String mem = follower.getString("user_username");
                        String userid = follower.getString("id");

                        NewModel model = new NewModel();
                        model.setMem_name(name);
                        model.setAvatar(avatr);
                        // mem_id holds the username used to open a profile; userid holds the id
                        // sent to the remove and make-admin endpoints.
                        model.setMem_id(mem);
                        model.setUserid(userid);
                        // This flag decides per row whether the admin badge or the make-admin
                        // label is shown.
                        model.setIs_admin(jsonobject.getString("isadmin"));
                        NewModelList.add(model);

                    }
                    // Replacing the adapter on each load is what makes the labels follow the
                    // server's latest admin flags.
                    NewAdapter adapter = new NewAdapter(Group_Members.this, R.layout.group_members_list, NewModelList);
                    listgrp.setAdapter(adapter);

                } catch (JSONException e) {
                    Toast.makeText(Group_Members.this, "Could not load members", Toast.LENGTH_SHORT).show();
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure also closes the dialog, so the screen is never left blocked.
                pDialog.dismiss();
                Toast.makeText(Group_Members.this, "Could not load members", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap();
                // Volley sends these pairs as the form-encoded POST body.
                params.put("token", token);
                params.put("groupid", group_id);

                return params;

            }
        };

        requestQueue.add(request);
    }
    @Override
    public void onBackPressed() {


        super.onBackPressed();
        finish();
    }


    public static class ListUtils {
        // Sizes the list view to the summed height of all its rows.
        public static void setDynamicHeight(ListView listView) {
            // With no adapter there are no rows to measure, so the height is left as is.
            ListAdapter listAdapter = listView.getAdapter();
            if(listAdapter == null)
            {
                return;
            }
            int desiredwidth;
            // UNSPECIFIED mode lets each row report its natural size; the width passed in does not
            // limit it.
            desiredwidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

            int totalheight = 0;
            View v;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Passing null as the recycled view makes the adapter build a new row for each
                // item, leaving the rows on screen untouched.
                v = listAdapter.getView(i, null, listView);
                v.measure(desiredwidth, View.MeasureSpec.UNSPECIFIED);
                totalheight += v.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows, so one fewer divider than rows is added: three rows
            // of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
            params.height = totalheight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            // Asks for a new layout pass so the changed height takes effect.
            listView.requestLayout();

        }

    }
    /**
     * Binds NewModel items to the group_members_list layout and wires each row's profile, remove
     * and make-admin actions to the activity's shared token, group_id and pDialog.
     */
    public class NewAdapter extends ArrayAdapter {
        private final LayoutInflater inflater;
        private int resource;
        private List<NewModel> newModelsList;

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            if(convertView == null)
            {
                // Rows are recycled, so every visibility and listener below is set on every bind
                // rather than only after inflating.
                convertView = inflater.inflate(resource,null);
            }
            TextView mem_text = (TextView) convertView.findViewById(R.id.textView4);
            TextView memberremove = (TextView) convertView.findViewById(R.id.textView26);
            TextView makeadmim = (TextView) convertView.findViewById(R.id.textView29);
            TextView admin_text = (TextView) convertView.findViewById(R.id.textView32);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.profile_image);
            // profile_image receives the loaded avatar; profile_image1 is a default picture shown
            // when the server sends "NULL".
            ImageView default_image = (ImageView) convertView.findViewById(R.id.profile_image1);

            mem_text.setText(newModelsList.get(position).getMem_name());


            String avatr_url = newModelsList.get(position).getAvatar();
            if (!avatr_url.equals("NULL")) {
                default_image.setVisibility(View.GONE);
                String url = "http://m.talent-app.example/"+avatr_url;
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(url,imageView);
            }
            else {
                default_image.setVisibility(View.VISIBLE);
            }
            String is_admin = newModelsList.get(position).getIs_admin();
            // All three labels start hidden so a recycled row carries nothing over from the item
            // it showed before.
            memberremove.setVisibility(View.GONE);
            admin_text.setVisibility(View.GONE);
            makeadmim.setVisibility(View.GONE);
            // Viewer flagged "TRUE": remove always, plus the badge for an admin row or make-admin
            // for any other row; viewer not flagged: only the badge on admin rows. E.g. viewer
            // "TRUE" with row "FALSE" shows remove and make-admin.
            if(is_user_admin!=null && is_user_admin.equals("TRUE")) {

                memberremove.setVisibility(View.VISIBLE);
                if(is_admin.equals("TRUE")) {

                    admin_text.setVisibility(View.VISIBLE);
                }
                else {
                    makeadmim.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                if(is_admin.equals("TRUE")) {

                    admin_text.setVisibility(View.VISIBLE);
                }

            }

            // Each listener reads the position of this bind, so a recycled row acts on the item it
            // now shows.
            mem_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String id = newModelsList.get(position).getMem_id();
                    Intent intent = new Intent(Group_Members.this, Getprofile.class);
                    intent.putExtra("url",id);
                    startActivity(intent);

                }
            });

            memberremove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time from the clicked row's item.
                    String userid= newModelsList.get(position).getUserid();
                    pDialog = new ProgressDialog(Group_Members.this, com.norrato.microclouds.mycasting.R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                    requestQueue = MyApplication.getInstance().getRequestQueue();
                    StringRequest request2 = new StringRequest(Request.Method.POST, memremove, new Response.Listener<String>() {
                        List<NewModel> NewModelList = new ArrayList<NewModel>();


                        @Override
                        public void onResponse(String response) {

                            if(response!=null)
                            {
                                pDialog.dismiss();
                            }

                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                String status= jsonobject.getString("status");
                                String reponse = jsonobject.getString("response");

                                // Only "404" counts as a finished removal and triggers a reload;
                                // any other status just shows the server's "response" text.
                                if(status.equals("404")) {


                                    // This reply's dialog was dismissed above, since a parsed
                                    // reply is non-null, and Groupmethod now shows its own dialog
                                    // for the reload.
                                    Groupmethod();
                                    Toast.makeText(Group_Members.this,reponse, Toast.LENGTH_SHORT).show();

                                }
                                else {
                                    Toast.makeText(Group_Members.this,reponse,Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failure closes the dialog and leaves the list unchanged.
                            pDialog.dismiss();
                            Toast.makeText(Group_Members.this, "Could not remove member", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap();
                            params.put("token", token);
                            params.put("groupid", group_id);
                            // The server learns which member to drop from userid; token and
                            // group_id are the ones set in onCreate.
                            params.put("userid",userid);

                            return params;

                        }
                    };

                    requestQueue.add(request2);


                }
            });

            // Promotes the row's user with the same dialog, reply and reload rules as removal, so
            // after a "404" reply the rebuilt row follows the server's new isadmin value.
            makeadmim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userid= newModelsList.get(position).getUserid();
                    pDialog = new ProgressDialog(Group_Members.this, com.norrato.microclouds.mycasting.R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                    requestQueue = MyApplication.getInstance().getRequestQueue();
                    StringRequest request2 = new StringRequest(Request.Method.POST, makeadmin, new Response.Listener<String>() {
                        List<NewModel> NewModelList = new ArrayList<NewModel>();


                        @Override
                        public void onResponse(String response) {

                            if(response!=null)
                            {
                                pDialog.dismiss();
                            }

                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                String status= jsonobject.getString("status");
                                String reponse = jsonobject.getString("response");

                                // A "404" status reloads the list; any other status only shows the
                                // server's message.
                                if(status.equals("404")) {


                                    Groupmethod();
                                    Toast.makeText(Group_Members.this,reponse, Toast.LENGTH_SHORT).show();

                                }
                                else {
                                    Toast.makeText(Group_Members.this,reponse,Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            // Network failure closes the dialog and leaves every row's labels as
                            // they were.
                            Toast.makeText(Group_Members.this, "Could not make admin", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap();
                            params.put("token", token);
                            params.put("groupid", group_id);
                            // userid identifies the member being promoted within group_id.
                            params.put("userid",userid);

                            return params;

                        }
                    };

                    // The request joins the shared queue; its reply handler runs after this click
                    // handler has already returned.
                    requestQueue.add(request2);


                }
            });

            // The same view object comes back with its labels, image and listeners now set for
            // this position.
            return convertView;
        }
    }

}
