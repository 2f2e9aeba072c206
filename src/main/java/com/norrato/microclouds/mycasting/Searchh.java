/*
 * Searches across users, pages and groups and lets the user follow or unfollow results in place.
 * onCreate reads the saved token, and the search button calls searchDisplay, which shows a
 * progress dialog and POSTs the token and query on the shared Volley queue. Each JSON result
 * becomes a NewModel that NewAdapter renders with a name, avatar, verification badge and
 * Follow/Unfollow button. The button POSTs a follow request and updates its row from the reply,
 * and tapping the name opens the profile, page or group screen chosen by the item's type. The
 * search and follow requests share the pDialog field.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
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

public class Searchh extends AppCompatActivity {


    /**
     * One field shared by the search and follow requests. Each new request overwrites it, so a
     * reply dismisses whichever dialog was created last.
     */
    private ProgressDialog pDialog;
    Context mActivity;
    ListView lvfollowing;
    private SharedPreferences pre;
    ImageLoader imageLoader;
    private SharedPreferences.Editor editor;
    String deptt;
    String name, getinput;
    EditText editText;
    String searchurl = "https://m.app.example/api/v1.0/rest/search";
    String followurll = "https://m.app.example/api/v1.0/rest/followers";
    TextView tvadd;
    /**
     * Sent as "token" by both the search and follow requests.
     */
    public String tokenn;
    public String Postid, getPostid;
    /**
     * Assigned in searchDisplay. Follow buttons only exist in rows built from a search reply, so
     * the queue is already set when they use it.
     */
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchh);
        getSupportActionBar().hide();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));

        ImageView back = findViewById(R.id.backbutton);
        ImageView display = findViewById(R.id.searchbutton);
        display.setImageResource(R.drawable.searchh);
        back.setImageResource(R.drawable.arrow_back_white);


        display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search icon starts a new instance of this same activity on top of the
                // current one.
                Intent intent = new Intent(Searchh.this,Searchh.class);

                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Searchh.super.onBackPressed();

                finish();
            }
        });


        try {
            pre = getApplicationContext().getSharedPreferences("store", Context.MODE_PRIVATE);
            // getString with a null default does not throw, so a missing token just leaves tokenn
            // null, and the catch only covers failures reading the preferences.
            tokenn = pre.getString("token", null);

        }catch (Exception e){
            Intent intent = new Intent(Searchh.this, SignIn.class);
            startActivity(intent);
        }


        editText = (EditText) findViewById(R.id.namesearch);
        Button ubutton = (Button) findViewById(R.id.usersearch);
        lvfollowing = (ListView) findViewById(R.id.lvsearch);
          getinput = editText.getText().toString();

        ubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                searchDisplay();

            }
        });


    }

    /**
     * Shows a blocking progress dialog, then queues a POST whose reply replaces the result list or
     * whose error shows a toast. Either path dismisses the dialog.
     */
    public void searchDisplay() {
        requestQueue = MyApplication.getInstance().getRequestQueue();

        pDialog = new ProgressDialog(this,
                R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);

        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, searchurl, new Response.Listener<String>() {
            // A fresh list is made per call, so each search shows only its own results.
            List<NewModel> NewModelList = new ArrayList<>();

            @Override
            public void onResponse(String response) {
                int len = response.length();

                if (response != null) {
                    // The dialog is dismissed before parsing, so a parse failure still clears it.
                    pDialog.dismiss();
                }

                JSONArray array;
                try {
                    array = new JSONArray(response);

                    // Every element must have title, url, about, id, type, avatar, verified and an
                    // action object with isfollow. Any missing key throws, dropping the whole list
                    // and showing the toast.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json_data = array.getJSONObject(i);
                        NewModel category = new NewModel();


                        category.setFollowingsname(json_data.getString("title"));
                        category.setFollowingurl(json_data.getString("url"));
                        category.setAnger(json_data.getString("about"));
                        category.setUserid(json_data.getString("id"));
                        category.setType(json_data.getString("type"));
                        category.setFollowingavatar(json_data.getString("avatar"));


                        JSONObject jsonObject1 = json_data.getJSONObject("action");
                        String isval = jsonObject1.getString("isfollow");
                        category.setIsfollow(isval);

                        String verified = json_data.getString("verified");
                        category.setVerified(verified);

                        NewModelList.add(category);
                    }
                    // A new adapter replaces the previous results only after every element parses.
                    NewAdapter adapter = new NewAdapter(Searchh.this, R.layout.textitems, NewModelList);
                    lvfollowing.setAdapter(adapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Searchh.this, "Could not load results", Toast.LENGTH_SHORT).show();
                }


            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(Searchh.this, "Search failed", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                // This endpoint takes the text under "query", unlike the page and group searches,
                // which use "name".
                params.put("query", editText.getText().toString());

                return params;
            }
        };

        requestQueue.add(stringRequest);

    }

    /**
     * Calls the normal back handling and then finish(), so the activity is closed rather than
     * kept.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Builds one result row per NewModel: badge, follow state, follow button, name click target
     * and avatar.
     */
    public class NewAdapter extends ArrayAdapter {
        private int resource;
        private List<NewModel> newModelsList;
        private final LayoutInflater inflater;

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            // Rows are recycled, so each branch below must set visibility and text explicitly for
            // the bound item.
            if (convertView == null) {
                convertView = inflater.inflate(resource, null);
            }
            final TextView folloingname = (TextView) convertView.findViewById(R.id.folloingname);
            final ImageView followingimage = (ImageView) convertView.findViewById(R.id.profile_image);
            final TextView button = (TextView) convertView.findViewById(R.id.button);
            final ImageView unfollow = (ImageView) convertView.findViewById(R.id.imageView8);
            final ImageView varified = (ImageView) convertView.findViewById(R.id.imageView2);
            final ImageView verified = (ImageView) convertView.findViewById(R.id.varified);


            //verified user badge
            String isverified = newModelsList.get(position).getVerified();
            // "1" shows the badge with whatever image the view already holds, "2" swaps in the
            // star icon, "3" the angel icon, and any other value hides the badge.
            if (isverified.equals("1")) {
                verified.setVisibility(View.VISIBLE);

            } else if (isverified.equals("2")) {
                verified.setVisibility(View.VISIBLE);
                Resources res = getContext().getResources();

                Bitmap src = ImageNicer.decodeSampledBitmapFromResource(res,R.drawable.staricon, 100, 100);
                verified.setImageBitmap(src);

            } else if (isverified.equals("3")) {
                verified.setVisibility(View.VISIBLE);
                Resources res = getContext().getResources();

                Bitmap src = ImageNicer.decodeSampledBitmapFromResource(res,R.drawable.angelicon, 100, 100);
                verified.setImageBitmap(src);
            } else {
                verified.setVisibility(View.GONE);
            }


            //for checking the button follow and unfollow
            String checker = newModelsList.get(position).getIsfollow();

            // Only "true" and "TRUE" count as already following, showing "Unfollow" and the
            // unfollow icon. Any other value, such as "false", shows "Follow".
            if (checker.equals("true")) {

                button.setText("Unfollow");
                unfollow.setVisibility(View.VISIBLE);

            } else if (checker.equals("TRUE")) {
                button.setText("Unfollow");
                unfollow.setVisibility(View.VISIBLE);
            } else {
                button.setText("Follow");
                unfollow.setVisibility(View.GONE);
            }


            //Follow button listener

            final String id_carry = newModelsList.get(position).getUserid();

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Each tap creates a new dialog and stores it in the shared pDialog field.
                    pDialog = new ProgressDialog(Searchh.this,
                            R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);

                    pDialog.show();


                    StringRequest stringRequest1 = new StringRequest(Request.Method.POST, followurll, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            pDialog.dismiss();
                            JSONArray arr = null;
                            try {
                                // The reply must be an object whose "status" array's first element
                                // holds a "response" string. For example, a first element with
                                // response "following" sets the button to "Unfollow" and shows the
                                // icon.
                                JSONObject obj = new JSONObject(response);
                                arr = obj.getJSONArray("status");
                                JSONObject json_data = null;
                                try {
                                    json_data = arr.getJSONObject(0);
                                    String requestcarry = json_data.getString("response");

                                    if (requestcarry.equals("following")) {
                                        button.setText("Unfollow");
                                        unfollow.setVisibility(View.VISIBLE);

                                    }else if (requestcarry.equals("unfollowed")) {
                                        button.setText("Follow");
                                        unfollow.setVisibility(View.GONE);
                                    }else if (requestcarry.equals("Requested Cancelled")) {
                                        button.setText("Follow");
                                    }

                                    // The raw server string is toasted for every reply, including
                                    // values that matched no branch.
                                    Toast.makeText(Searchh.this, requestcarry, Toast.LENGTH_SHORT).show();


                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                    Toast.makeText(Searchh.this, "Request failed", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(Searchh.this, "Request failed", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            Toast.makeText(Searchh.this, "Request failed", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            //adding parameters to send
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("token", tokenn);
                            // The row's item id goes under "follow". The server reply decides
                            // whether this follows or unfollows.
                            params.put("follow", id_carry);

                            return params;
                        }
                    };
                    requestQueue.add(stringRequest1);
                }
            });


            //checking the item type: user, page or group
            String itemtype = newModelsList.get(position).getType();
            // The type picks the destination: "user" opens Getprofile with the item's url, while
            // "page" and "group" pass the item's id to their screens. Any other type gets no
            // listener from this bind.
            if (itemtype.equals("user")) {

                folloingname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        String url = newModelsList.get(position).getFollowingurl();
                        Intent intent = new Intent(Searchh.this, Getprofile.class);
                        intent.putExtra("url", url);
                        startActivity(intent);

                    }
                });

            } else if (itemtype.equals("page")) {

                folloingname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pageid = newModelsList.get(position).getUserid();
                        Intent intent = new Intent(Searchh.this, PageActivity.class);
                        intent.putExtra("id", pageid);
                        startActivity(intent);
                    }
                });

            } else if (itemtype.equals("group")) {

                folloingname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String groupid = newModelsList.get(position).getUserid();
                        Intent intent = new Intent(Searchh.this, Group_Activity.class);
                        intent.putExtra("id", groupid);
                        startActivity(intent);
                    }
                });

            }
            folloingname.setText(newModelsList.get(position).getFollowingsname());



            //image fetching
            String source_url = "http://m.app.example/" + newModelsList.get(position).getFollowingavatar();

            //following image source

            if (source_url.equals("http://m.app.example/" + "null")) {
                Resources res = getApplicationContext().getResources();

                Bitmap src = ImageNicer.decodeSampledBitmapFromResource(res,R.drawable.dummyprofilepic, 100, 100);
                followingimage.setImageBitmap(src);

            } else if (source_url.equals("http://m.app.example/" + "NULL")) {

                Resources res = getApplicationContext().getResources();

                Bitmap src =  ImageNicer.decodeSampledBitmapFromResource(res,R.drawable.dummyprofilepic, 100, 100);
                followingimage.setImageBitmap(src);

            } else {

                imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage(source_url, followingimage);
            }


            return convertView;
        }

    }

}
