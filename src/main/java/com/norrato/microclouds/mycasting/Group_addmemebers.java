/*
 * Lists people who can be added to a group and lets the user add them one at a time. onCreate
 * reads the saved token and the group id from the launching intent, then calls fetchmemberlist.
 * That method posts both values to the list endpoint, turns the JSON array reply into NewModel
 * rows and binds them through NewAdapter. Each row's add label posts the token, group id and that
 * row's user id to the add endpoint; a "200" status relabels the row and calls fetchmemberlist
 * again to rebuild the list. The two requests share the activity fields pDialog, requestQueue,
 * tokenn and groupid, and requestQueue is only set inside fetchmemberlist, so that method has to
 * run before any add click.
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

public class Group_addmemebers extends AppCompatActivity {
    ListView lvmem;
    public String groupid;
    /**
     * A single field shared by both requests: each request builds a new dialog and stores it here,
     * and each listener dismisses whatever dialog this field holds when its reply arrives.
     */
    private ProgressDialog pDialog;
    String memlisturl = "https://m.app-host.example/api/v1.0/rest/groupmember/addmemlists";
    String addtogrpurl =  "https://m.app-host.example/api/v1.0/rest/groupmember/memadd";
    /**
     * Assigned in fetchmemberlist and reused by the add requests in NewAdapter.
     */
    RequestQueue requestQueue;
    /**
     * Read from the "store" preferences and null when no token was saved; it is sent as-is in both
     * POST bodies.
     */
    public String tokenn;
    private SharedPreferences pre;
    /**
     * Hides the default action bar, wires the custom toolbar's back arrow, reads the token and
     * group id, and then starts the first list load.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addgroupmemlist);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView back = (ImageView)findViewById(R.id.backbutton);
        back.setImageResource(R.drawable.arrow_back_white);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Group_addmemebers.super.onBackPressed();
                finish();
            }
        });

        // If reading preferences throws, SignIn is started, but onCreate keeps going and still
        // loads the list.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token", null);
        }
        catch (Exception e){
            startActivity(new Intent(Group_addmemebers.this,SignIn.class));

        }
        lvmem = (ListView) findViewById(R.id.lvadd);
        // groupid stays null when the intent carries no extras, and both requests then send it
        // that way.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupid = (String) bundle.get("id");
        }
         fetchmemberlist();
    }

    /**
     * Shows a progress dialog and posts the token and group id to the list endpoint. The reply
     * replaces the ListView's adapter with a new NewAdapter. It is called from onCreate and again
     * after each successful add.
     */
    public void fetchmemberlist() {
        // A reply that comes after the screen was left reloads nothing.
        if (isFinishing()) return;
        requestQueue = MyApplication.getInstance().getRequestQueue();
        pDialog = new ProgressDialog(Group_addmemebers.this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Dialog turns cancelable back on when touch-outside cancelling is enabled, so after this
        // call a touch outside can still close the dialog despite the line above.
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            // This list belongs to the listener instance, so each call to fetchmemberlist starts
            // from an empty list and builds a fresh adapter from it.
            List<NewModel> NewModelList = new ArrayList<>();
            @Override
            public void onResponse(String response) {
                int l = response.length();
                if (response != null) {
                    pDialog.dismiss();
                }
                try {
                    // Each array element must hold a "follower" object with user_avatar, id,
                    // user_name and user_username, plus an "ismember" string. A missing key throws
                    // JSONException, no adapter is set, and only the toast appears.
                    JSONArray jsonArray = new JSONArray(response);
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        NewModel NewModelObject = new NewModel();
                        JSONObject jsonObjectTwo = jo.getJSONObject("follower");
                        NewModelObject.setAvatar(jsonObjectTwo.getString("user_avatar"));
                        NewModelObject.setUserid(jsonObjectTwo.getString("id"));
                        NewModelObject.setPostedby(jsonObjectTwo.getString("user_name"));
                        // The username is stored as mem_id; the name click later passes it to
                        // Getprofile.
                        NewModelObject.setMem_id(jsonObjectTwo.getString("user_username"));
                        String ismember = jo.getString("ismember");
                        // The membership flag goes into the is_admin field, and getView reads it
                        // back from there to choose the row label.
                        NewModelObject.setIs_admin(ismember);
                        NewModelList.add(NewModelObject);
                    }
                    NewAdapter FollowingAdapter = new NewAdapter(Group_addmemebers.this, R.layout.addgroupmemlistitems, NewModelList);
                    lvmem.setAdapter(FollowingAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Group_addmemebers.this, "faild", Toast.LENGTH_SHORT).show();
                }
            }

        };

        Response.ErrorListener responseErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(Group_addmemebers.this, "faild", Toast.LENGTH_SHORT).show();
            }
        };


        // The form body is token and groupid, taken from the fields at the moment Volley builds
        // the body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, memlisturl, responseListener, responseErrorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token",tokenn);
                params.put("groupid", groupid);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Binds NewModel rows to the addgroupmemlistitems layout. Each row shows the name and avatar,
     * opens the profile when the name is tapped, and sends an add request when the add label is
     * tapped.
     */
    public class NewAdapter extends ArrayAdapter {
        private List<NewModel> newModelsList;
        private int resource;
        private final LayoutInflater inflater;

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Rows are recycled. Because of this, the label, name, image and both click listeners
            // are set again on every call, so a reused view never keeps another row's state.
            if (convertView == null) {
                convertView = inflater.inflate(resource, null);
            }

            final TextView FollowingName = (TextView) convertView.findViewById(R.id.folloingname);
            final ImageView imageView = (ImageView) convertView.findViewById(R.id.profile_image);
            TextView Followingbutton = (TextView) convertView.findViewById(R.id.button);
            final TextView add = (TextView) convertView.findViewById(R.id.add);
            ImageView image1=(ImageView) convertView.findViewById(R.id.button2);
            ImageView image5= (ImageView) convertView.findViewById(R.id.imageView2);
            // Only "TRUE" changes the label. Any other value gets the layout's text back.
            if(newModelsList.get(position).getIs_admin().equals("TRUE")){
                // equals is case-sensitive, so "true" or "1" falls through to "Add".
                add.setText("Member");
            } else {
                add.setText("Add");
            }
            FollowingName.setText(newModelsList.get(position).getPostedby());
            // JSONObject.getString returns the text "null" for a JSON null. An avatar sent as null
            // therefore gives a URL ending in "null", and the checks below show the placeholder
            // for it.
            String getUrl = "http://m.app-host.example/" + newModelsList.get(position).getAvatar();
            // Stops any image load still pending for this recycled view, so an earlier row's
            // avatar cannot arrive after the new one is set.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            if (getUrl.equals("http://m.app-host.example/null")) {
                // The placeholder is decoded from resources with 100 by 100 as the requested size.
                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            } else if (getUrl.equals("http://m.app-host.example/NULL")) {
                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            } else {
                ImageLoader.getInstance().displayImage(getUrl, imageView);

            }


            //Click on username(name)
            FollowingName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The username, not the numeric id, travels under the "url" extra.
                    String userNameDetailFollwingName = newModelsList.get(position).getMem_id();
                    Intent intent = new Intent(Group_addmemebers.this, Getprofile.class);
                    intent.putExtra("url", userNameDetailFollwingName);
                    startActivity(intent);
                }
            });

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This overwrites the shared pDialog. A list reload started later also
                    // overwrites it, so each listener closes the latest dialog.
                    pDialog = new ProgressDialog(Group_addmemebers.this, R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();

                    // The user id is read from the row's model at click time and captured for
                    // getParams below.
                    final String userid = newModelsList.get(position).getUserid();

                    Response.Listener<String> responseListener = new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            pDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                String reponseString = jsonObject.getString("response");
                                 Toast.makeText(Group_addmemebers.this,reponseString,Toast.LENGTH_SHORT).show();
                                // Only the string "200" counts as success. "Added" stays on the
                                // label until the reload replaces the adapter, and each row then
                                // takes its label from the server's ismember again. For any other
                                // status, only the server's message is toasted.
                                if(status.equals("200")){
                                    add.setText("Added");
                                    fetchmemberlist();

                                }

                            }
                            catch(JSONException e){
                                e.printStackTrace();
                                // getContext here is the adapter's context, which is this
                                // activity.
                                Toast.makeText(getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    Response.ErrorListener responseErrorListener =new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            Toast.makeText(Group_addmemebers.this, "faild", Toast.LENGTH_SHORT).show();
                        }
                    };
                    // The body is token, groupid and the captured userid. It goes out on the queue
                    // that fetchmemberlist stored.
                    StringRequest request = new StringRequest(Request.Method.POST,addtogrpurl,responseListener,responseErrorListener){
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map <String, String> param = new HashMap<>();
                            param.put("token",tokenn);
                            param.put("groupid",groupid);
                            param.put("userid",userid);
                            return param;
                        }
                    };
                    requestQueue.add(request);
                }
            });
            return convertView;
        }


    }
    /**
     * Calls finish after the default back handling, so both back routes end this activity the same
     * way.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
