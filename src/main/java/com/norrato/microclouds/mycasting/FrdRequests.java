/*
 * Lists pending requests fetched from listurl and lets the user accept or reject each one.
 * requestList posts the stored token, parses the JSON array into NewModel rows and gives them to
 * the inner NewAdapter. The adapter's buttons call requestAction, which posts the choice to
 * actionurl and then calls requestList again, so the list is rebuilt from the server after every
 * action. The endpoints, id key, action words, row layout, count key and profile flag are fields
 * with follow-request defaults, and a subclass can replace them before calling onCreate, where the
 * first load starts.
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

public class FrdRequests extends AppCompatActivity
{
    String listurl = "https://m.app.example/api/v1.0/rest/followrequests";
    String actionurl = "https://m.app.example/api/v1.0/rest/followrequestaction";
    /**
     * Used twice: as the id field read from each listed item, and as the parameter name that
     * carries that id back in requestAction.
     */
    String idkey = "id";
    /**
     * The action values sent by the confirm and delete buttons, in that order.
     */
    String yes = "confirm", no = "delete";
    int itemlayout = R.layout.frdrequestsitems;
    /**
     * Null by default, in which case the loaded count is not saved; when set, it names the "store"
     * preference that receives the number of requests.
     */
    String countpref;
    /**
     * When false, no listener is attached to the name, so tapping it does nothing.
     */
    boolean profile = true;
    /**
     * Prefix joined to each relative avatar path.
     */
    String host = "http://m.app.example/";
    public String tokenn;
    ListView lvrequests;
    RequestQueue requestQueue;
    SharedPreferences pre;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frdrequests);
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
                startActivity(new Intent(FrdRequests.this, Searchh.class));
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                FrdRequests.super.onBackPressed();
                finish();
            }
        });
        pre = getSharedPreferences("store", MODE_PRIVATE);
        tokenn = pre.getString("token", "");
        lvrequests = (ListView) findViewById(R.id.lvrequests);
        // Loading starts only at the end of onCreate, after pre, tokenn and lvrequests are set,
        // because the listeners use all three.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        requestList();
    }

    public void requestList()
    {
        // A reply that comes after the screen was left reloads nothing.
        if (isFinishing()) return;
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        // Both the success and error listeners dismiss this dialog once the request completes.
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, listurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                pDialog.dismiss();
                List<NewModel> NewModelList = new ArrayList<>();
                try {
                    // The reply must be a JSON array whose items each have the id key, "name",
                    // "username" and "avatar". One missing key aborts the whole parse, leaves the
                    // previous adapter in place and shows a toast.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        NewModel newModel = new NewModel();
                        newModel.setRequserid(jsonObject.getString(idkey));
                        newModel.setRequsername(jsonObject.getString("name"));
                        newModel.setRequserusername(jsonObject.getString("username"));
                        newModel.setRequserdp(jsonObject.getString("avatar"));
                        NewModelList.add(newModel);
                    }
                    if (countpref != null)
                    {
                        // Saves the count as text, so three requests store "3" and an empty array
                        // stores "0".
                        pre.edit().putString(countpref, String.valueOf(jsonArray.length())).apply();
                    }
                    // Each load sets a fresh adapter in place of the old one, which is how the
                    // results of requestAction become visible.
                    lvrequests.setAdapter(new NewAdapter(FrdRequests.this, itemlayout, NewModelList));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(FrdRequests.this, "Could not load requests", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Failures only close the dialog; the list keeps whatever it showed before.
                pDialog.dismiss();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    public void requestAction(final String userid, final String action)
    {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, actionurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Shows the server's "response" text; a reply that is not such an object is
                    // only logged.
                    Toast.makeText(FrdRequests.this, jsonObject.getString("response"), Toast.LENGTH_SHORT).show();
                }
                catch (JSONException e)
                {e.printStackTrace();}
                // Reloads after every reply, whether or not it parsed, and also after errors
                // below, so the rows follow the server's current list.
                requestList();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Toast.makeText(FrdRequests.this, "Request failed", Toast.LENGTH_SHORT).show();
                requestList();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                // With Contactrequest's fields, this sends "reqestid" holding the row's id and
                // "action" as "accept" or "decline".
                params.put(idkey, userid);
                params.put("action", action);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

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
            if (view == null) {
                view = inflater.inflate(resource, null);
            }
            TextView textView4 = (TextView) view.findViewById(R.id.textView4);
            ImageView profile_image = (ImageView) view.findViewById(R.id.profile_image);
            TextView confirm = (TextView) view.findViewById(R.id.confirm);
            TextView delete = (TextView) view.findViewById(R.id.delete);
            textView4.setText(newModelsList.get(position).getRequsername());
            String avatar = newModelsList.get(position).getRequserdp();
            // Only "NULL" and "null" select the placeholder; any other value is appended to host
            // and loaded by ImageLoader.
            if (avatar.equals("NULL") || avatar.equals("null"))
            {
                profile_image.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            }
            else
            {
                ImageLoader.getInstance().displayImage(host + avatar, profile_image);
            }
            // Opens the profile with the row's username as "url" and its id as "userid".
            if (profile) textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(FrdRequests.this, Getprofile.class);
                    intent.putExtra("url", newModelsList.get(position).getRequserusername());
                    intent.putExtra("userid", newModelsList.get(position).getRequserid());
                    startActivity(intent);
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // position is captured on each bind, so each button acts on the row currently
                    // shown, even after the view is recycled.
                    requestAction(newModelsList.get(position).getRequserid(), yes);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    requestAction(newModelsList.get(position).getRequserid(), no);
                }
            });
            return view;
        }
    }
}
