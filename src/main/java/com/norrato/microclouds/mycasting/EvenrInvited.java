/*
 * Shows the people invited to one event as a scrolling list. onCreate reads the saved token from
 * the "store" preferences and the event id and status from the launch extras. It shows a progress
 * dialog and POSTs the token and event id through the app-wide Volley queue. The response's
 * "invited" array is turned into NewModel rows, and the inner NewAdapter draws each row with a
 * name, an avatar and a badge. Tapping a row opens Getprofile for that person. The list is fetched
 * once per onCreate, with no paging.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class EvenrInvited extends AppCompatActivity
{
    /**
     * Endpoint that onCreate POSTs to once; the form body is built in the request's getParams
     * override.
     */
    String listurl = "https://m.scoutboard.example/api/v1.0/rest/eventactions";
    /**
     * Filled from the "token" preference, which falls back to null when that key was never stored.
     */
    public  String tokenn;
    ListView lvgoing;
    String eventId,Statuss;
    Context mActivity;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    public String getPostid;
    ImageLoader imageLoader;
    RequestQueue requestQueue;
    TextView tvstatus;
    /**
     * Needed because View.setBackground, used on the toolbar below, only exists from API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventgoinglist);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView backbutton = (ImageView)findViewById(R.id.backbutton);
        ImageView searchbutton = (ImageView)findViewById(R.id.searchbutton);
        searchbutton.setImageResource(R.drawable.searchh);
        backbutton.setImageResource(R.drawable.arrow_back_white);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(EvenrInvited.this, Searchh.class);
                startActivity(intent);
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Calls the framework's back handling directly rather than this class's override,
                // then finishes the activity.
                EvenrInvited.super.onBackPressed();
                finish();
            }
        });
        // If reading preferences throws, the sign-in screen is started, but onCreate keeps running
        // with tokenn unset.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token", null);
        }catch (Exception e)
        {
            Intent intent =  new Intent(EvenrInvited.this, SignIn.class);
            startActivity(intent);
        }
        // Both extras are cast to String, and both fields stay null when the intent carries no
        // extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            eventId = (String) extras.get("eventid");
            Statuss = (String) extras.get("status");
        }
        lvgoing =(ListView)findViewById(R.id.lvgoing);
        tvstatus =(TextView)findViewById(R.id.about);
        // Only the exact value "Invited" rewrites the heading; any other status keeps the text
        // from the layout.
        if (Statuss.equals("Invited"))
        {
            tvstatus.setText("Invited");
        }
        // Declared final so the anonymous response listener can append to it; it lives only as
        // long as this request's callbacks.
        final List<NewModel> NewModelList = new ArrayList<>();
        requestQueue = MyApplication.getInstance().getRequestQueue();
        final ProgressDialog pDialog = new ProgressDialog(this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        // The dialog stays up until the response or error callback dismisses it.
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, listurl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                // Dismissal depends on a non-null body, but parsing below runs either way.
                if (response != null)
                {
                    pDialog.dismiss();
                }
                JSONObject jsonObject;
                JSONArray jsonArray;
                try {
                    jsonObject = new JSONObject(response);
                    // A missing "invited" key throws JSONException, which lands in the catch and
                    // shows the failure toast instead of a list.
                    jsonArray = jsonObject.getJSONArray("invited");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        NewModel newModel = new NewModel();
                        newModel.setFollowingsname(jsonObject.getString("name"));
                        newModel.setFollowingavatar(jsonObject.getString("avatar"));
                        // The "username" value is stored in the following-url slot, and the
                        // adapter later passes it to Getprofile as the "url" extra.
                        newModel.setFollowingurl(jsonObject.getString("username"));
                        newModel.setVerified(jsonObject.getString("verified"));
                        NewModelList.add(newModel);
                    }
                    // The adapter is built only after the whole array parses, so one bad element
                    // leaves the list empty even if earlier rows were added.
                    NewAdapter adapter = new NewAdapter(com.norrato.microclouds.mycasting.EvenrInvited.this, R.layout.eventgoingitems, NewModelList);
                    lvgoing.setAdapter(adapter);
                }
                catch (JSONException e)
                {e.printStackTrace();
                    Toast.makeText(EvenrInvited.this, "Could not load the list", Toast.LENGTH_SHORT).show();}
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                pDialog.dismiss();
                Toast.makeText(EvenrInvited.this, "Could not load the list", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Volley calls this while building the POST body, which is after onCreate has set
                // tokenn and eventId.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", tokenn);
                params.put("eventid", eventId);
                return params;
            }
        };
        // Queues the request; Volley delivers both callbacks on the main thread, so they can touch
        // views directly.
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * List adapter that keeps a reference to the same list passed to ArrayAdapter and reads each
     * row's model from it by position.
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
            // A recycled row view is reused as is, so every widget below must be reset on each
            // bind.
            if (view == null) {
                view = inflater.inflate(resource, null);
            }
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            TextView textView4 = (TextView) view.findViewById(R.id.textView4);
            ImageView profile_image = (ImageView) view.findViewById(R.id.profile_image);
            ImageView varified = (ImageView) view.findViewById(R.id.varified);
            // Badge codes: "1" shows the tick, "2" the star and "3" the angel icon. Every other
            // value hides the badge, and the explicit GONE keeps a recycled row from showing the
            // previous person's badge.
            if (newModelsList.get(position).getVerified().equals("1"))
            {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.tickmark,100,100));
            }
            else if (newModelsList.get(position).getVerified().equals("2"))
            {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.staricon,100,100));
            }
            else if (newModelsList.get(position).getVerified().equals("3"))
            {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.angelicon,100,100));
            }
            else
            {
                varified.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so it always reads the model at the current
            // position.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    String followingurl = newModelsList.get(position).getFollowingurl();
                    Intent intent = new Intent(EvenrInvited.this, Getprofile.class);
                    intent.putExtra("url",followingurl);
                    startActivity(intent);
                }
            });
            textView4.setText(newModelsList.get(position).getFollowingsname());
            // The avatar value is appended to a fixed host. An avatar of "null" or "NULL" yields a
            // URL ending in that word, which selects the bundled placeholder picture instead of a
            // download.
            String url = "http://scoutboard.example/"+newModelsList.get(position).getFollowingavatar();
            if (url.equals("http://scoutboard.example/NULL"))
            {
                profile_image.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.dummyprofilepic,100,100));
            }
            else if (url.equals("http://scoutboard.example/null"))
            {
                profile_image.setImageBitmap (ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.dummyprofilepic,100,100));
            }
            else
            {
                // displayImage loads the picture asynchronously into the view, using the library's
                // shared singleton instance.
                imageLoader=ImageLoader.getInstance();
                imageLoader.displayImage(url,profile_image);
            }
            return view;
        }
    }
}
