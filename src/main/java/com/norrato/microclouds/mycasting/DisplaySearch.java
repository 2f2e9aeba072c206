/*
 * Runs a two-stage search and lists the combined hits. From each row the user can follow someone,
 * open their profile, page or group, or save them to a local SQLite table. onCreate reads the
 * token from shared preferences and the query and filter values from the intent extras, then posts
 * a text search. Both that request's listener and its error listener end by calling
 * filterSearchResult, which posts the filter search. Both replies append rows to the shared
 * results list and bind a fresh NewAdapter over it, so text hits come first and filter hits after
 * them.
 */
package com.norrato.microclouds.mycasting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplaySearch extends AppCompatActivity {

    Context mActivity;
    ImageLoader imageLoader;
    TextView head;
    TextView tvadd;
    /**
     * Filled from the intent extras in onCreate. An absent key leaves its field null, and
     * getParams puts that null into the parameter map as is.
     */
    public String searchText, genderr, bodybuildd, ethnicc, skincolorr, agee, weightt, hightt, tokenn;
    private ProgressDialog pDialog;
    RequestQueue requestQueue;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    private AVLoadingIndicatorView avi;
    /**
     * name and deptt are set by a row's add click to that row's name and profile URL.
     */
    String name, deptt ,getPostid;
    /**
     * Holds the header text saved just before the first reply replaces it with the no-result
     * message, so filterSearchResult can restore it once rows exist. It stays null when the first
     * reply is long enough, and that keeps the restore from running.
     */
    CharSequence headText;
    private SharedPreferences.Editor editor;
    private SharedPreferences pre;
    /**
     * search takes the free text, advsearch takes the filter values, and followers toggles
     * following for one id.
     */
    String searchurl = "https://m.talentapp.example/api/v1.0/rest/search";
    String fsearchurl = "https://m.talentapp.example/api/v1.0/rest/advsearch";
    String followurl = "https://m.talentapp.example/api/v1.0/rest/followers";

    public static final String DATABASE_NAME = "myemployeedatabase";

    public DisplaySearch() {
    }

    ListView lvfollowing;
    // The rows of both replies (search, then advsearch), shown in one list.
    List<NewModel> results = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displaysearch);

        // The helper is opened for writing only when a row's add button is pressed.
        openHelper = new SQLiteDBHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The layout supplies its own toolbar with back and search icons, so the action bar is
        // hidden.
        getSupportActionBar().hide();
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));

        ImageView img_1 = (ImageView) findViewById(R.id.backbutton);
        ImageView img_2 = (ImageView) findViewById(R.id.searchbutton);
        img_2.setImageResource(R.drawable.searchh);
        img_1.setImageResource(R.drawable.arrow_back_white);
        img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search form again, stacked on top of this screen.
                Intent intent = new Intent(DisplaySearch.this, Searchh.class);
                startActivity(intent);
            }
        });
        img_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the base class back handling directly, bypassing this class's
                // onBackPressed override, and then finishes.
                DisplaySearch.super.onBackPressed();
                finish();
            }
        });

        // Reads the session token that every request sends. A missing key yields null rather than
        // an exception, so SignIn opens only if reading the preferences throws.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token", null);
        } catch (Exception e) {
            startActivity(new Intent(DisplaySearch.this, SignIn.class));
        }
        head = (TextView) findViewById(R.id.about);
        Bundle extras = getIntent().getExtras();

        // Without extras, every query and filter field stays null.
        if (extras != null) {
            searchText = (String) extras.get("text");
            genderr = (String) extras.get("gender");
            bodybuildd = (String) extras.get("bodybuild");
            ethnicc = (String) extras.get("ethanic");
            skincolorr = (String) extras.get("skincolor");
            agee = (String) extras.get("age");
            weightt = (String) extras.get("weight");
            hightt = (String) extras.get("hight");
        }

        lvfollowing = (ListView) findViewById(R.id.lvsearch);
        tvadd = (TextView) findViewById(R.id.add);
        avi = (AVLoadingIndicatorView) findViewById(R.id.indicator);
        // Requests go through the application's shared Volley queue. The indicator shows until the
        // first reply or error arrives.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        startAnim();


        // Stage one posts the token and the free text to the search endpoint. Its success and
        // error handlers both call filterSearchResult at the end, so the filter search follows it.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, searchurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                int retrieve = response.length();
                if (response != null) {
                    stopAnim();
                }

                // A reply of 66 characters or fewer counts as no match: the current header is
                // saved in headText, then replaced, and the empty-result image is shown. Parsing
                // still runs afterwards, so a short but valid array still adds its rows.
                if (retrieve <= 66) {

                    headText = head.getText();
                    head.setText("No Such Result Found");
                    ImageView imageView = (ImageView) findViewById(R.id.imgsearch);
                    imageView.setVisibility(View.VISIBLE);

                }

                try {

                    // Expects a top-level JSON array of objects with title, url, about, id, type,
                    // avatar, verified and a nested action.isfollow. A missing key throws and
                    // jumps to the catch, which skips the adapter binding for the whole reply,
                    // though rows added before the failure stay in results.
                    JSONArray jsonArray1 = new JSONArray(response);
                    int len = jsonArray1.length();
                    // This is the shared results list itself, not a copy, so these rows land where
                    // the later filter reply appends.
                    List<NewModel> NewModelList = results;

                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                        NewModel newModel = new NewModel();
                        newModel.setFollowingsname(jsonObject1.getString("title"));
                        newModel.setFollowingurl(jsonObject1.getString("url"));
                        newModel.setAnger(jsonObject1.getString("about"));
                        newModel.setUserid(jsonObject1.getString("id"));
                        newModel.setType(jsonObject1.getString("type"));
                        newModel.setFollowingavatar(jsonObject1.getString("avatar"));
                        newModel.setVerified(jsonObject1.getString("verified"));
                        JSONObject action = jsonObject1.getJSONObject("action");
                        newModel.setIsfollow(action.getString("isfollow"));

                        NewModelList.add(newModel);
                    }
                    NewAdapter newAdapter = new NewAdapter(DisplaySearch.this, R.layout.displaysearchitems, NewModelList);
                    lvfollowing.setAdapter(newAdapter);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits after the try, so a malformed first reply still triggers the filter search.
                filterSearchResult();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the indicator stops and the filter search still runs, so filter hits
                // can appear without any text hits.
                stopAnim();
                Toast.makeText(DisplaySearch.this, "Search failed", Toast.LENGTH_SHORT).show();
                filterSearchResult();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> searchparams = new HashMap<>();
                // Volley reads this map when it sends the request, and the token and query fields
                // were both set earlier in onCreate.
                searchparams.put("token", tokenn);
                searchparams.put("query", searchText);

                return searchparams;
            }
        };

        requestQueue.add(stringRequest);
    }

    void startAnim() {
        avi.show();
    }

    void stopAnim() {
        avi.hide();
    }

    /**
     * Stage two posts the token with the filter values to the advsearch endpoint and appends its
     * hits to results after the text hits. It is called only from the stage-one handlers, so
     * results already holds whatever stage one parsed.
     */
    public void filterSearchResult() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, fsearchurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                int retrieve = response.length();
                // The no-result header is set only when this reply is exactly 64 characters and
                // stage one added nothing.
                if (retrieve == 64 && results.isEmpty()) {
                    head.setText("No Scuch Result Found");
                }
                try {
                    // Each element wraps the user fields in a nested name object. No about value
                    // is read, and type is fixed to user, so these rows open Getprofile on a name
                    // click.
                    JSONArray jsonArray = new JSONArray(response);
                    int len = jsonArray.length();
                    List<NewModel> NewModelList = results;

                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("name");
                        NewModel newModel = new NewModel();

                        newModel.setFollowingsname(jsonObject2.getString("name"));
                        newModel.setFollowingurl(jsonObject2.getString("url"));
                        newModel.setUserid(jsonObject2.getString("id"));
                        newModel.setFollowingavatar(jsonObject2.getString("avatar"));
                        newModel.setIsfollow(jsonObject2.getString("isfollow"));
                        newModel.setVerified(jsonObject2.getString("verified"));
                        newModel.setType("user");

                        NewModelList.add(newModel);
                    }
                    NewAdapter newAdapter = new NewAdapter(DisplaySearch.this, R.layout.displaysearchitems, NewModelList);
                    lvfollowing.setAdapter(newAdapter);
                    // Once either stage has rows, this restores the header saved by stage one and
                    // hides the empty-result image. headText is non-null only when stage one took
                    // its short-reply branch.
                    if (!results.isEmpty() && headText != null) {
                        head.setText(headText);
                        findViewById(R.id.imgsearch).setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed filter search leaves the list and header as stage one left them.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> fsearchparams = new HashMap<>();
                fsearchparams.put("token", tokenn);
                // The body uses the server's key names: ethnictype carries the ethanic extra and
                // hight carries the height value.
                fsearchparams.put("bodybuild", bodybuildd);
                fsearchparams.put("ethnictype", ethnicc);
                fsearchparams.put("skincolor", skincolorr);
                fsearchparams.put("weight", weightt);
                fsearchparams.put("hight", hightt);
                fsearchparams.put("gender", genderr);
                fsearchparams.put("age", agee);

                return fsearchparams;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Binds NewModel rows to the displaysearchitems layout. Its list is the activity's results
     * list itself, so rows appended by either stage are the ones it reads by position.
     */
    public class NewAdapter extends ArrayAdapter {

        //storing all the search results in the list
        private List<NewModel> newModelsList;
        private int resource;
        private final LayoutInflater inflater;

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List newModelsList) {
            super(context, resource, newModelsList);
            this.newModelsList = newModelsList;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            //getting the view
            if (convertView == null) {
                // Recycled rows are reused as they are, so the code below sets the badge, button
                // text and avatar visibility again on each call.
                convertView = inflater.inflate(resource, null);
            }
            //getting the view elements of the list from the view
            final TextView name = (TextView) convertView.findViewById(R.id.folloingname);
            final ImageView image = (ImageView) convertView.findViewById(R.id.profile_image);
            final TextView button = (TextView) convertView.findViewById(R.id.button);
            final TextView add = (TextView) convertView.findViewById(R.id.add);
            final ImageView checkimg = (ImageView) convertView.findViewById(R.id.button2);
            final ImageView icon = (ImageView) convertView.findViewById(R.id.imageView2);
            final ImageView varified = (ImageView) convertView.findViewById(R.id.varified);


            // The verified code picks a badge: 1 shows a tick, 2 a star and 3 an angel, each
            // decoded at 100 by 100. Any other value hides the badge.
            String varify = newModelsList.get(position).getVerified();

            if (varify.equals("1")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.tickmark, 100, 100));

            } else if (varify.equals("2")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.staricon, 100, 100));

            } else if (varify.equals("3")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.angelicon, 100, 100));

            } else {
                varified.setVisibility(View.GONE);
            }

            // Follow state: true in either case shows Unfollow with the check image, REQUESTED
            // shows Cancel Request, and anything else shows Follow.
            String is = newModelsList.get(position).getIsfollow();

            if (is.equals("true")) {
                button.setText("Unfollow");
                checkimg.setVisibility(View.VISIBLE);
            } else if (is.equals("TRUE")) {
                button.setText("Unfollow");
                checkimg.setVisibility(View.VISIBLE);
            } else if (is.equals("REQUESTED")) {
                button.setText("Cancel Request");
                checkimg.setVisibility(View.GONE);
            } else {
                button.setText("Follow");
                checkimg.setVisibility(View.GONE);
            }

            // Captured at each bind, so a click posts the id of the row shown when this view was
            // last bound.
            final String id = newModelsList.get(position).getUserid();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // Stored in the activity field so the response and error handlers dismiss this
                    // same dialog.
                    pDialog = new ProgressDialog(DisplaySearch.this, R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();

                    StringRequest followers = new StringRequest(Request.Method.POST, followurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            pDialog.dismiss();

                            try {

                                // The reply must be an object whose status array holds, in its
                                // first entry, a response string. following, unfollowed and
                                // Requested Cancelled change the button, and any string that
                                // parses, known or not, is then shown in a toast.
                                JSONObject jsonObject1 = new JSONObject(response);
                                JSONArray jsonArray = jsonObject1.getJSONArray("status");
                                JSONObject object = jsonArray.getJSONObject(0);
                                String rs = object.getString("response");

                                if (rs.equals("following")) {
                                    button.setText("Unfollow");
                                    checkimg.setVisibility(View.VISIBLE);
                                } else if (rs.equals("unfollowed")) {
                                    button.setText("Follow");
                                    checkimg.setVisibility(View.GONE);
                                }else if(rs.equals("Requested Cancelled"))
                                {
                                    // Only the button text changes here; the check image keeps
                                    // whatever visibility it had.
                                    button.setText("Follow");
                                }
                                Toast.makeText(DisplaySearch.this, rs, Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            Toast.makeText(DisplaySearch.this, "Follow failed", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> followersid = new HashMap<>();
                            followersid.put("token", tokenn);
                            followersid.put("follow", id);

                            return followersid;
                        }
                    };
                    requestQueue.add(followers);
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opened on each add click. InsertData writes through this field, so it must
                    // be set before that call.
                    db = openHelper.getWritableDatabase();
                    DisplaySearch.this.name = newModelsList.get(position).getFollowingsname();
                    deptt = newModelsList.get(position).getFollowingurl();
                    String name = newModelsList.get(position).getFollowingsname();
                    String profileurl = newModelsList.get(position).getFollowingurl();
                    String about = newModelsList.get(position).getAnger();
                    String avatar = newModelsList.get(position).getFollowingavatar();

                    // Stores the row's name, profile URL, about text and avatar in the profile
                    // table's fullname, email, password and mobile columns, in that order.
                    InsertData(name, profileurl, about, avatar);
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(DisplaySearch.this);
                    alertbox.setTitle("Selected "+name);
                    // Finish closes this screen after the save. Select More only closes the dialog
                    // so another row can be added.
                    alertbox.setPositiveButton("Finish",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertbox.setNegativeButton("Select More", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertbox.create().show();
                }
            });

            String itemtype = newModelsList.get(position).getType();

            // Name clicks route by type: user opens Getprofile with the profile URL, while page
            // and group open their own screens with the row id. Other types get no listener in
            // this bind.
            if (itemtype.equals("user")) {

                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String userurl = newModelsList.get(position).getFollowingurl();

                        Intent i = new Intent(DisplaySearch.this, Getprofile.class);

                        i.putExtra("url", userurl);

                        startActivity(i);
                    }
                });
            } else if (itemtype.equals("page")) {
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String posti_id = newModelsList.get(position).getUserid();
                        Intent i = new Intent(DisplaySearch.this, PageActivity.class);
                        i.putExtra("id", posti_id);
                        startActivity(i);
                    }
                });
            } else if (itemtype.equals("group")) {
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String posti_id = newModelsList.get(position).getUserid();
                        Intent i = new Intent(DisplaySearch.this, Group_Activity.class);
                        i.putExtra("id", posti_id);
                        startActivity(i);
                    }
                });
            }

            name.setText(newModelsList.get(position).getFollowingsname());
            String images = newModelsList.get(position).getFollowingavatar();
            // Avatar paths are relative to the site root. An avatar that arrived as the text null
            // or NULL hides the image instead of loading it.
            String url = "http://m.talentapp.example/" + images;

            if (url.equals("http://m.talentapp.example/null")) {
                image.setVisibility(View.GONE);
                image.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            } else if (url.equals("http://m.talentapp.example/NULL")) {
                image.setVisibility(View.GONE);
                image.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));

            } else {
                image.setVisibility(View.VISIBLE);
                imageLoader = ImageLoader.getInstance();
                // The shared ImageLoader instance loads the picture into this row's image view.
                imageLoader.displayImage(url, image);
            }
            return convertView;
        }

        /**
         * Writes its four arguments to the fullname, email, password and mobile columns in order.
         * db must already be open.
         */
        public void InsertData(String name, String dept, String enroll, String mobile) {
            ContentValues content = new ContentValues();
            content.put("fullname", name);
            content.put("email", dept);
            content.put("password", enroll);
            content.put("mobile", mobile);

            db.insert("profile", null, content);
        }
    }

    /**
     * The back key also finishes this activity after the default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
