/*
 * Lists the user's notifications. onCreate posts the stored token with seen set to 1, turns the
 * returned JSON array into NewModel objects and hands them to NewAdapter, which draws each row and
 * opens the linked casting or post on tap. The progress dialog shown before the request is
 * dismissed on both success and error. The model list, host and activity context are shared
 * between the request callbacks and the adapter.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

public class NewNotifications extends AppCompatActivity
{
    String notifyurl = "https://m.app.example/api/v1.0/rest/appnotifications";
    /**
     * Prefix joined with each notifier_avatar value to form the image address.
     */
    String host = "http://m.app.example/";
    public String tokenn;
    ListView lvnotifications;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newnotifications);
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
                startActivity(new Intent(NewNotifications.this, Searchh.class));
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                NewNotifications.super.onBackPressed();
                finish();
            }
        });
        SharedPreferences pre = getSharedPreferences("store", MODE_PRIVATE);
        // Defaults to an empty string rather than null, so getParams never puts null into the
        // body.
        tokenn = pre.getString("token", "");
        lvnotifications = (ListView) findViewById(R.id.lvnotifications);
        // Filled only inside onResponse; it is final so the anonymous listener can add to it.
        final List<NewModel> NewModelList = new ArrayList<>();
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // Shown before the request is queued and closed in both listeners, so whichever callback
        // runs ends it.
        final ProgressDialog pDialog = new ProgressDialog(this, R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, notifyurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                pDialog.dismiss();
                try {
                    // Expects a top-level array; each element needs type, text, timestamp, posts
                    // and a notifier object with notifier_name and notifier_avatar.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        JSONObject notifier = jsonObject.getJSONObject("notifier");
                        NewModel newModel = new NewModel();
                        newModel.setType(jsonObject.getString("type"));
                        newModel.setText(jsonObject.getString("text"));
                        newModel.setTimestamp(jsonObject.getString("timestamp"));
                        newModel.setPost_id(jsonObject.getString("posts"));
                        newModel.setNotifier_name(notifier.getString("notifier_name"));
                        newModel.setNotifier_avatar(notifier.getString("notifier_avatar"));
                        NewModelList.add(newModel);
                    }
                    // The adapter is attached only after the whole array parses: if element 3
                    // lacks notifier, elements 0 to 2 are built, but the JSONException skips this
                    // line and the list stays empty.
                    lvnotifications.setAdapter(new NewAdapter(NewNotifications.this, R.layout.newnotificationsitems, NewModelList));
                }
                catch (JSONException e)
                {e.printStackTrace();}
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network or server errors only close the dialog; the list gets no adapter and the
                // user sees no message.
                pDialog.dismiss();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                params.put("seen", "1");
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Row adapter over the NewModel list built in onResponse; it keeps its own reference to that
     * list for getView.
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
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent)
        {
            View view = convertView;
            // Rows are recycled: a new row is inflated only when no old view is offered, so every
            // field below must be set on each call.
            if (view == null) {
                view = inflater.inflate(resource, null);
            }
            final NewModel model = newModelsList.get(position);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            TextView tvtext = (TextView) view.findViewById(R.id.tvtext);
            TextView tvtime = (TextView) view.findViewById(R.id.tvtime);
            ImageView profile_image = (ImageView) view.findViewById(R.id.profile_image);
            tvtext.setText(model.getNotifier_name() + " " + model.getText());
            tvtime.setText(model.getTimestamp());
            String avatar = model.getNotifier_avatar();
            // Avatar values "NULL" and "null" both mean no picture and fall back to a 100 by 100
            // placeholder; any other value is treated as a path under host.
            if (avatar.equals("NULL") || avatar.equals("null"))
            {
                profile_image.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            }
            else
            {
                ImageLoader.getInstance().displayImage(host + avatar, profile_image);
            }
            // A fresh listener is set on every bind, so a recycled row opens the item it now
            // shows, not the one it first held.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // A notification whose posts value is empty has nothing to open, so the tap is
                    // ignored.
                    if (model.getPost_id().equals("")) {
                        return;
                    }
                    // Type "event" opens UniqueCasting; every other type, including unknown ones,
                    // opens Uniquepost_new. Both receive the post id as extra "id".
                    Intent intent = new Intent(NewNotifications.this, model.getType().equals("event") ? UniqueCasting.class : Uniquepost_new.class);
                    intent.putExtra("id", model.getPost_id());
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}
