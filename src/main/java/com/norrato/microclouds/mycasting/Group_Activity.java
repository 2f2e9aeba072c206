/*
 * Shows one group's details and links to its posts, members, admins and member adding. onCreate
 * reads the group id from the "id" extra and wires the four tap targets to pass that id on. It
 * then posts the token and id to groupurl and fills the name, about text, counts and avatar from
 * the reply. The reply also sets is_user_admin, which decides whether the add-members link is
 * shown and which is passed to the members and admins screens; a tap made before the reply arrives
 * passes null.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Group_Activity extends AppCompatActivity
{
    String groupurl = "https://m.app.example/api/v1.0/rest/getgroup";
    String host = "http://m.app.example/";
    public String tokenn;
    /**
     * group_id stays null when the intent carries no extras; is_user_admin stays null until a
     * successful reply.
     */
    String group_id, is_user_admin;
    ImageView img_profile;
    TextView txtname, txtabout, txtpost, txtmembers, txtadmin, txtaddmembers;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity);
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
                startActivity(new Intent(Group_Activity.this, Searchh.class));
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Group_Activity.super.onBackPressed();
                finish();
            }
        });
        SharedPreferences pre = getSharedPreferences("store", MODE_PRIVATE);
        // The token saved under "store", or an empty string when none is stored.
        tokenn = pre.getString("token", "");
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // The id is expected as a String extra; it is used both in the request and in every
            // screen opened below.
            group_id = (String) extras.get("id");
        }
        img_profile = (ImageView) findViewById(R.id.profile_image);
        txtname = (TextView) findViewById(R.id.tvgroupname);
        txtabout = (TextView) findViewById(R.id.tvabout);
        txtpost = (TextView) findViewById(R.id.tvposts);
        txtmembers = (TextView) findViewById(R.id.tvmembers);
        txtadmin = (TextView) findViewById(R.id.tvadmins);
        txtaddmembers = (TextView) findViewById(R.id.tvaddmembers);
        // A fixed label; unlike the posts and members links, it never receives a count from the
        // reply.
        txtadmin.setText("Admins");
        txtpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Group_Activity.this, Group_posts_new.class);
                intent.putExtra("id", group_id);
                startActivity(intent);
            }
        });
        txtmembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Group_Activity.this, Group_Members.class);
                intent.putExtra("id", group_id);
                intent.putExtra("is_user_admin", is_user_admin);
                startActivity(intent);
            }
        });
        txtadmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Group_Activity.this, Group_Admins.class);
                intent.putExtra("id", group_id);
                intent.putExtra("is_user_admin", is_user_admin);
                startActivity(intent);
            }
        });
        txtaddmembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Group_Activity.this, Group_addmemebers.class);
                intent.putExtra("id", group_id);
                startActivity(intent);
            }
        });
        requestQueue = MyApplication.getInstance().getRequestQueue();
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        // Both listeners dismiss the dialog when the request completes.
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, groupurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply must be an object with "group_info", "count" and "is_user_admin".
                    // A missing key stops the update at that point and is only logged, so views
                    // already set keep their new values and the rest keep their layout text.
                    JSONObject groupinfo = jsonObject.getJSONObject("group_info");
                    JSONObject count = jsonObject.getJSONObject("count");
                    is_user_admin = jsonObject.getString("is_user_admin");
                    txtname.setText(groupinfo.getString("name"));
                    txtabout.setText("About: " + groupinfo.getString("about"));
                    // Counts arrive as text and are shown with a label, so a member_count of "12"
                    // reads "12 Members".
                    txtmembers.setText(count.getString("member_count") + " Members");
                    txtpost.setText(count.getString("post_count") + " Posts");
                    String avatar = groupinfo.getString("avatar");
                    // Only "NULL" or "null" selects the bundled group placeholder; any other value
                    // is appended to host and loaded by ImageLoader.
                    if (avatar.equals("NULL") || avatar.equals("null"))
                    {
                        img_profile.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getResources(), R.drawable.group_blue, 100, 100));
                    }
                    else
                    {
                        ImageLoader.getInstance().displayImage(host + avatar, img_profile);
                    }
                    // Only the exact string "TRUE" shows the add-members link; "true" or any other
                    // value hides it.
                    txtaddmembers.setVisibility(is_user_admin.equals("TRUE") ? View.VISIBLE : View.GONE);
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
                // On failure the views keep their layout text and a toast reports it.
                Toast.makeText(Group_Activity.this, "Could not load the group", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                params.put("groupid", group_id);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
}
