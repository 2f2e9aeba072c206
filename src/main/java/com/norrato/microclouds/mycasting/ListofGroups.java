/*
 * Lists the groups the signed-in user belongs to. onCreate wires the back button, the user search
 * button and the group search button, then POSTs the stored token to the mygroups endpoint while a
 * spinner shows. Each array entry becomes a NewModel with name, cover, id and admin flag.
 * NewAdapter shows the name, an admin label and the cover, and tapping the name opens
 * Group_Activity for that group. A network failure and a parse failure both close the spinner and
 * show the same toast.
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

public class ListofGroups extends AppCompatActivity
{
    String mygroupsurl = "https://m.app.example/api/v1.0/rest/mygroups";
    /**
     * Prefix joined to the relative cover paths in the response.
     */
    String host = "http://m.app.example/";
    public String tokenn;
    ListView lvgroups;
    TextView noitem;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofgroups);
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
                startActivity(new Intent(ListofGroups.this, Searchh.class));
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ListofGroups.super.onBackPressed();
                finish();
            }
        });
        // Separate from the toolbar search: this button opens the group search screen instead of
        // the user search.
        findViewById(R.id.searchgroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(ListofGroups.this, Search_grp.class));
            }
        });
        SharedPreferences pre = getSharedPreferences("store", MODE_PRIVATE);
        // Empty string when no token was saved; it is still sent.
        tokenn = pre.getString("token", "");
        lvgroups = (ListView) findViewById(R.id.lvgroups);
        noitem = (TextView) findViewById(R.id.noitem);
        // Filled only in onResponse; it is final so the listener can capture it.
        final List<NewModel> NewModelList = new ArrayList<>();
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // The spinner is dismissed first in both callbacks, so it closes on success, on a parse
        // failure and on a network error.
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mygroupsurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                pDialog.dismiss();
                try {
                    // The body must be a bare JSON array; anything else throws and goes to the
                    // catch.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject object = jsonArray.getJSONObject(i);
                        NewModel obj = new NewModel();
                        // getString throws on any missing key, so one incomplete entry sends the
                        // whole response to the catch and no adapter is set.
                        obj.setGroup_name(object.getString("name"));
                        // The group's avatar field is stored as the cover that the adapter loads.
                        obj.setCover(object.getString("avatar"));
                        obj.setGroup_id(object.getString("id"));
                        obj.setIs_admin(object.getString("is_admin"));
                        NewModelList.add(obj);
                    }
                    // The empty-state label shows only when the array had no entries.
                    noitem.setVisibility(NewModelList.isEmpty() ? View.VISIBLE : View.GONE);
                    lvgroups.setAdapter(new NewAdapter(ListofGroups.this, R.layout.group_list, NewModelList));
                }
                catch (JSONException e)
                {e.printStackTrace();
                    Toast.makeText(ListofGroups.this, "Could not load groups", Toast.LENGTH_SHORT).show();}
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                pDialog.dismiss();
                Toast.makeText(ListofGroups.this, "Could not load groups", Toast.LENGTH_SHORT).show();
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
     * Row adapter over recycled views; every bind resets the text, the admin label, the image and
     * the click listener for its row.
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
        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent)
        {
            // Inflates only when there is no recycled row to reuse.
            if (convertView == null) {
                convertView = inflater.inflate(resource, null);
            }
            TextView text = (TextView) convertView.findViewById(R.id.textViewgroup);
            TextView admin = (TextView) convertView.findViewById(R.id.isadmin);
            ImageView image = (ImageView) convertView.findViewById(R.id.imageViewgroup);
            text.setText(newModelsList.get(position).getGroup_name());
            // Only the exact string TRUE shows the label. INVISIBLE keeps the label's space, so
            // rows with and without it lay out the same.
            admin.setVisibility(newModelsList.get(position).getIs_admin().equals("TRUE") ? View.VISIBLE : View.INVISIBLE);
            String avatar = newModelsList.get(position).getCover();
            // The text NULL or null means there is no cover. Any pending download for the view is
            // cancelled first, so a recycled row's earlier image cannot replace the group
            // placeholder.
            if (avatar.equals("NULL") || avatar.equals("null"))
            {
                ImageLoader.getInstance().cancelDisplayTask(image);
                image.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.group_blue, 100, 100));
            }
            else
            {
                ImageLoader.getInstance().displayImage(host + avatar, image);
            }
            // Only the name text is clickable, not the whole row. The listener is rebound on each
            // call so it uses this row's position.
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ListofGroups.this, Group_Activity.class);
                    // Group_Activity receives the group id under the extra name id.
                    intent.putExtra("id", newModelsList.get(position).getGroup_id());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
