/*
 * Edits a page's general settings. onCreate reads the token and the pageid extra, wires links to
 * the privacy, admin-role and likers screens, and calls pagedataFetch to fill eight text fields
 * from the server. Tapping save runs savesettings, which posts the current text of all eight
 * fields with the token and pageid and toasts the server's reply. Both requests go through the
 * shared application queue and show a progress dialog that each callback closes.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PageGenaralSettings extends AppCompatActivity
{
    String pageurl = "https://m.app.example/api/v1.0/rest/getmypage";
    String settingsurl = "https://m.app.example/api/v1.0/rest/pagesettings";
    public String tokenn;
    /**
     * Null when the activity is started without extras; it is then passed on as is to the links
     * and to both requests.
     */
    String pageid;
    /**
     * The first three are filled from page_info and the other five from privacy, and all eight are
     * sent back on save.
     */
    EditText name, username, about, products, phone, address, awards, website;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pagegenaralsettings);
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
                startActivity(new Intent(PageGenaralSettings.this, Searchh.class));
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                PageGenaralSettings.super.onBackPressed();
                finish();
            }
        });
        SharedPreferences pre = getSharedPreferences("store", MODE_PRIVATE);
        tokenn = pre.getString("token", "");
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // The extra is read as a plain object and cast, so it must have been put as a String.
            pageid = (String) extras.get("pageid");
        }
        name = (EditText) findViewById(R.id.name);
        username = (EditText) findViewById(R.id.username);
        about = (EditText) findViewById(R.id.about);
        products = (EditText) findViewById(R.id.products);
        phone = (EditText) findViewById(R.id.phone);
        address = (EditText) findViewById(R.id.address);
        awards = (EditText) findViewById(R.id.awards);
        website = (EditText) findViewById(R.id.website);
        // Each linked screen gets this page's id under the extra name pageid, the same name
        // PageAdminRoles and PageLikers assign to key.
        link(R.id.privacysettings, PagePrivacySettings.class);
        link(R.id.adminroles, PageAdminRoles.class);
        link(R.id.pagelikes, PageLikers.class);
        findViewById(R.id.savebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                savesettings();
            }
        });
        // Must be set before pagedataFetch, which queues its request at once; the save button
        // reaches the queue only on a later click.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        pagedataFetch();
    }

    /**
     * Binds a view to open target, reading pageid when the click happens rather than when the
     * listener is made.
     */
    private void link(int id, final Class<?> target)
    {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(PageGenaralSettings.this, target);
                intent.putExtra("pageid", pageid);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the page's current values; the reply must hold page_info and privacy objects.
     */
    private void pagedataFetch()
    {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, pageurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject pageinfo = jsonObject.getJSONObject("page_info");
                    // Both objects are looked up before any field is set, so a reply missing
                    // privacy leaves all eight fields empty and shows the toast.
                    JSONObject privacy = jsonObject.getJSONObject("privacy");
                    // Fields are filled in order, and a missing key stops the rest: if privacy
                    // lacks address, products and phone are filled but address, awards and website
                    // stay blank.
                    name.setText(pageinfo.getString("name"));
                    username.setText(pageinfo.getString("username"));
                    about.setText(pageinfo.getString("about"));
                    products.setText(privacy.getString("products"));
                    phone.setText(privacy.getString("phone"));
                    address.setText(privacy.getString("address"));
                    awards.setText(privacy.getString("awards"));
                    website.setText(privacy.getString("website"));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not load page data", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                pDialog.dismiss();
                // Network failures and JSON errors end in the same message, so the user cannot
                // tell them apart.
                Toast.makeText(getApplicationContext(), "Could not load page data", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                params.put("pageid", pageid);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Saves whatever the eight fields hold, including text left over from a failed or partial
     * load.
     */
    private void savesettings()
    {
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, settingsurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                pDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Shows the server's response text whether or not the save succeeded; a reply
                    // without that key only prints the stack trace.
                    Toast.makeText(getApplicationContext(), jsonObject.getString("response"), Toast.LENGTH_SHORT).show();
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
                // Only network or server errors reach here; the typed values stay in the fields,
                // so the user can tap save again.
                Toast.makeText(getApplicationContext(), "Settings could not be saved", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // getParams runs when Volley builds the request body, so the text sent is whatever
                // the fields hold at that moment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                params.put("pageid", pageid);
                params.put("name", name.getText().toString());
                params.put("username", username.getText().toString());
                params.put("about", about.getText().toString());
                params.put("products", products.getText().toString());
                params.put("phone", phone.getText().toString());
                params.put("address", address.getText().toString());
                params.put("awards", awards.getText().toString());
                params.put("website", website.getText().toString());
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
}
