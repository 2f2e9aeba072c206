/*
 * Shows a list of suggested users fetched from the server and lets the user follow them or open
 * their profile. onCreate reads the stored token from shared preferences, wires the back, search
 * and "view more" buttons, and then calls friendsuggesion. That method posts the token and turns
 * the returned JSON array into NewModel rows, which the inner NewAdapterSuggest binds to the list.
 * Each row's follow button posts the token and that row's user id, then updates its label from the
 * reply. The Volley queue that friendsuggesion stores in a field is reused by the row click
 * handlers, and onCreate runs that method before any row exists.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendSuggesion extends AppCompatActivity {
    ImageLoader imageLoader;
    public String skincolorr , bodybuildd, genderr, hightt, weightt, ethnicc;
    public String agee;
    String makeupartist,costumedesinger,singer,talents,dop,productioncontroler,editorr,artdirector,theaterartist,doubingartist,
            deptt,actor,director,name,painter;
    Context mActivity;
    private SharedPreferences pre;
    /**
     * Read in onCreate and sent as the "token" parameter of both the suggestion request and the
     * follow request; it is null when no "token" key is stored, because getString is given null as
     * its default.
     */
    public String tokenn;
    TextView head,tvadd;
    ListView lvtextpost;
    public String Postid;
    public String getPostid;
    String searchurl = "https://m.app.example/api/v1.0/rest/search";
    String followurl = "https://m.app.example/api/v1.0/rest/followers";
    private AVLoadingIndicatorView avi;
    public static final String DATABASE_NAME = "myemployeedatabase";
    SQLiteDatabase db;
    /**
     * Assigned on every friendsuggesion call; the follow click handler adds its request to this
     * same queue.
     */
    RequestQueue requestQueue;
    private SharedPreferences.Editor editor;
    String friendsuggest = "https://m.app.example/api/v1.0/rest/friendsuggest_new";
    SQLiteOpenHelper openHelper;

    /**
     * A single dialog shared by all rows. Each follow tap replaces it, and the response or error
     * handler dismisses whichever dialog the field holds when the reply arrives.
     */
    private ProgressDialog pDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendsuggesion);
        // The default action bar is hidden so that the layout's own toolbar, with the back and
        // search icons, acts as the header.
        getSupportActionBar().hide();
         final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        final ImageView btn = (ImageView) findViewById(R.id.backbutton);
        final ImageView btn2 = (ImageView) findViewById(R.id.searchbutton);

        btn2.setImageResource(R.drawable.searchh);
        btn.setImageResource(R.drawable.arrow_back_white);

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FriendSuggesion.this, Searchh.class);
                FriendSuggesion.this.startActivity(intent);
            }
        });


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        // If reading preferences throws, the sign-in screen is started, but onCreate still goes on
        // and loads suggestions. A missing token does not throw; it only leaves tokenn null.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token", null);
        } catch (Exception e) {
            Intent i1=new Intent(FriendSuggesion.this,SignIn.class);
            startActivity(i1);
        }



        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();


        final Button vmore = (Button) findViewById(R.id.viewmore);

        lvtextpost= (ListView) findViewById(R.id.frdsug);


        // First load. The "view more" button repeats the same request, and each reply replaces the
        // adapter with a new list rather than appending, so only the latest reply is shown.
        friendsuggesion();

        vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                friendsuggesion();



            }
        });

    }

    public void friendsuggesion(){


        requestQueue = MyApplication.getInstance().getRequestQueue();
        // A POST whose form fields come from getParams. The body is parsed as a top-level JSON
        // array of user objects.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, friendsuggest, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                List<NewModel> NewModelList = new ArrayList<>();
                try {
                    // Every element must have name, username, avatar, id, is_follow and verified.
                    // A missing key makes getString throw, which aborts the whole parse, so no
                    // adapter is set and the previous list stays on screen. An empty array yields
                    // an empty adapter and clears the list.
                    JSONArray jsonArray = new JSONArray(s);
                    int jlength = jsonArray.length();
                    for (int i = 0; i < jlength; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        NewModel newModel = new NewModel();
                        newModel.setFollowingsname(jsonObject1.getString("name"));
                        newModel.setFollowingurl(jsonObject1.getString("username"));
                        newModel.setFollowingavatar(jsonObject1.getString("avatar"));
                        newModel.setUserid(jsonObject1.getString("id"));
                        newModel.setIsfollow(jsonObject1.getString("is_follow"));
                        newModel.setVerified(jsonObject1.getString("verified"));

                        NewModelList.add(newModel);

                    }
                    NewAdapterSuggest specialListAdapter = new NewAdapterSuggest(FriendSuggesion.this, R.layout.textitems, NewModelList);
                    lvtextpost.setAdapter(specialListAdapter);



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server error only a toast is shown, and the current list is left
                // as it was.
                Toast.makeText(FriendSuggesion.this, "Unable to load suggestions", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", tokenn);

                return params;
            }

        };


        requestQueue.add(stringRequest);
    }


    /**
     * An inner, non-static class, so that its click handlers can use the activity's token, request
     * queue, follow URL and progress dialog.
     */
    public class NewAdapterSuggest  extends ArrayAdapter {

        private final LayoutInflater inflater;

        private List<NewModel> newModelsList;
        private int resource;

        public NewAdapterSuggest(@NonNull Context context, @LayoutRes int res, @NonNull List objects) {
            super(context, res, objects);
            // Keeps the same list that was given to super; every position lookup below reads from
            // it.
            newModelsList= objects;
            resource=res;
            inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, @Nullable View Viewcontent, @NonNull ViewGroup parent) {

            // Recycled row views are reused. Because of this, each bind below sets the badge
            // visibility, the follow label and the unfollow image explicitly, so a reused view
            // does not keep the state of an earlier row.
            if(Viewcontent == null){
                Viewcontent=inflater.inflate(resource,null);
            }

            final TextView tv= (TextView) Viewcontent.findViewById(R.id.folloingname);
            ImageView im = (ImageView) Viewcontent.findViewById(R.id.profile_image);
            final ImageView imgunfollow = (ImageView) Viewcontent.findViewById(R.id.imageView8);
            // Hidden on every bind and shown only after a "following" reply, so it is hidden again
            // once the row is rebound after scrolling.
            imgunfollow.setVisibility(View.GONE);
            final ImageView icon = (ImageView) Viewcontent.findViewById(R.id.imageView2);
            final TextView follow = (TextView) Viewcontent.findViewById(R.id.button);
            final ImageView verifiedicon = (ImageView) Viewcontent.findViewById(R.id.varified);

            // badge icon depends on the verification level
            if (newModelsList.get(position).getVerified().equals("1")){

                verifiedicon.setVisibility(View.VISIBLE);

                // The badge bitmap is decoded from a drawable resource with a requested size of
                // 100 by 100 each time the row is bound.
                Bitmap imageBitmap = ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.tickmark, 100, 100);
                verifiedicon.setImageBitmap(imageBitmap);

            }else if (newModelsList.get(position).getVerified().equals("2")){

                verifiedicon.setVisibility(View.VISIBLE);

                Bitmap imageBitmap = ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.staricon, 100, 100);
                verifiedicon.setImageBitmap(imageBitmap);

            } else if (newModelsList.get(position).getVerified().equals("3")){

                verifiedicon.setVisibility(View.VISIBLE);

                Bitmap imageBitmap = ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.angelicon, 100, 100);
                verifiedicon.setImageBitmap(imageBitmap);

            }

            else {
                // Any verified value other than "1", "2" or "3", for example "0", hides the badge.
                verifiedicon.setVisibility(View.GONE);
            }


            // The case-sensitive mapping is: "true" gives Unfollow, "REQUESTED" gives Cancel
            // Request, and anything else, such as "false", gives Follow.
            String isfollow = newModelsList.get(position).getIsfollow();
            if (isfollow.equals("true")){
                follow.setText("Unfollow");
            }else if (isfollow.equals("REQUESTED")){
                follow.setText("Cancel Request");
            }else {
                follow.setText("Follow");
            }


            // Captured as a final local so that the click listener posts the user id of the row it
            // was bound for.
            final String id = newModelsList.get(position).getUserid();

            follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    pDialog = new ProgressDialog(FriendSuggesion.this,R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, followurl, new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            pDialog.dismiss();
                            try {




                                // The reply is expected to be an object with a "status" array
                                // whose first element holds "response". That text is toasted as it
                                // is. "following" switches the label to Unfollow, "unfollowed"
                                // switches it to Follow, and any other text leaves the label
                                // unchanged.
                                JSONObject jObj = new JSONObject(response);
                                JSONArray jArray = jObj.getJSONArray("status");


                                JSONObject jsonObject = jArray.getJSONObject(0);
                                String message = jsonObject.getString("response");
                                Toast.makeText(FriendSuggesion.this,message, Toast.LENGTH_SHORT).show();

                                if (message.equals("following")) {
                                    follow.setText("Unfollow");
                                    imgunfollow.setVisibility(View.VISIBLE);

                                } else if (message.equals("unfollowed")) {
                                    follow.setText("Follow");
                                    imgunfollow.setVisibility(View.GONE);

                                }



                            } catch (JSONException e) {
                                // A malformed reply is only logged. The dialog was already
                                // dismissed before parsing, so it closes in either case.
                                e.printStackTrace();


                            }


                        }


                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            pDialog.dismiss();
                            Toast.makeText(FriendSuggesion.this, "Request failed", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("token", tokenn);
                            // The request is the same whatever the button currently shows; the new
                            // state is taken only from the reply text.
                            params.put("follow", id);




                            return params;
                        }

                    };


                    requestQueue.add(stringRequest);


                }
            });

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The username is passed as the "url" extra and the id as the "userid" extra
                    // to Getprofile.
                    String uri = newModelsList.get(+position).getFollowingurl();
                    String userid = newModelsList.get(+position).getUserid();
                    Intent intent = new Intent(FriendSuggesion.this,Getprofile.class);
                    intent.putExtra("url",uri);
                    intent.putExtra("userid",userid);

                    startActivity(intent);

                }
            });

            tv.setText(newModelsList.get(position).getFollowingsname());
            // The avatar path is appended to the host. An empty avatar leaves exactly the bare
            // host URL, which the check below detects.
            String imgg= "http://m.app.example/" + newModelsList.get(position).getFollowingavatar();


            if (imgg.equals("http://m.app.example/")){
                // With no avatar the image view is hidden, although the placeholder bitmap is
                // still set on it.
                im.setVisibility(View.GONE);
                Bitmap imageBitmap = ImageNicer.decodeSampledBitmapFromResource(
                        getContext().getResources(), R.drawable.dummyprofilepic, 100, 100);
                im.setImageBitmap(imageBitmap);
            }else {
                im.setVisibility(View.VISIBLE);
                // Universal Image Loader's shared instance loads the URL into the view
                // asynchronously.
                imageLoader=ImageLoader.getInstance();

                imageLoader.displayImage(imgg , im);
            }

            return Viewcontent;
        }
    }



}
