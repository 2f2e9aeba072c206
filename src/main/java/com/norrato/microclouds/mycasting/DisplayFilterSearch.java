/*
 * Shows the results of a filtered talent search in a list and lets the user act on each result.
 * onCreate reads the saved token and the filter values from the launching intent, then posts them
 * to the advanced search endpoint through the shared Volley queue. The JSON array that comes back
 * is turned into NewModel objects and handed to NewAdapter. Each row can follow or unfollow
 * through the followers endpoint, save the result into the local SQLite table "profile", or open
 * the person's profile. The adapter reads activity fields set in onCreate (tokenn, requestQueue,
 * openHelper), so those must be set before any row is tapped.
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
import android.widget.RelativeLayout;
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

public class DisplayFilterSearch extends AppCompatActivity {

    String searchurl="https://m.talentapp.example/api/v1.0/rest/search";
    /**
     * Endpoint that receives the nine filter parameters as a POST form in onCreate.
     */
    String fsearchurl="https://m.talentapp.example/api/v1.0/rest/advsearch";
    /**
     * Endpoint hit by each row's follow button, with the token and the target user's id.
     */
    String followurl="https://m.talentapp.example/api/v1.0/rest/followers";
    /**
     * Session token read from the "store" preferences and sent as the "token" field in both
     * requests; it stays null if no token was saved.
     */
    public String tokenn;
    private SharedPreferences pre;
    ImageLoader imageLoader;
    String editorr,name, actor, singer,deptt, director, dop, theaterartist,artdirector,costumedesinger,painter, makeupartist, doubingartist,productioncontroler,talents;
    private SharedPreferences.Editor editor;
    RequestQueue requestQueue;
    private ProgressDialog pDialog;
    Context mActivity;
    /**
     * Opened writable only inside a row's add handler; InsertData writes through this field, so it
     * depends on that handler having run first.
     */
    SQLiteDatabase db;
    public static final String DATABASE_NAME="myemployeedatabase";
    SQLiteOpenHelper openHelper;
    TextView tvadd,head;
    private AVLoadingIndicatorView avi;
    ListView lvfollowing;
    /**
     * Filter values copied from the intent extras; age, weight and height are turned from "-" into
     * empty strings before the request is built.
     */
    public String searchText,getPostid,weightt,hightt,agee,bodybuildd,skincolorr,ethnicc,genderr;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displaysearch);



        // Only the helper is created here; the database itself is opened later, in the row add
        // handler.
        openHelper=new SQLiteDBHelper(DisplayFilterSearch.this);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView back = (ImageView)findViewById(R.id.backbutton);
        ImageView search = (ImageView)findViewById(R.id.searchbutton);
        search.setImageResource(R.drawable.searchh);
        back.setImageResource(R.drawable.arrow_back_white);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intc = new Intent(DisplayFilterSearch.this, Searchh.class);

                startActivity(intc);
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        // Only an exception while reading the preferences starts the sign-in screen, and onCreate
        // carries on either way; a missing token just leaves tokenn null.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = pre.getString("token",null);
        } catch (Exception e) {
            startActivity(new Intent(DisplayFilterSearch.this,SignIn.class));
        }
        head = (TextView)findViewById(R.id.about);

        // The keys must match those the launching activity puts, including "ethanic" and "hight"
        // spelled as they are.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.searchText =(String)bundle.get("text");
            this.genderr =(String)bundle.get("gender");
            this.bodybuildd =(String)bundle.get("bodybuild");
            this.ethnicc =(String)bundle.get("ethanic");
            this.skincolorr =(String)bundle.get("skincolor");
            this.agee =(String)bundle.get("age");
            this.weightt =(String) bundle.get("weight");
            this.hightt =(String) bundle.get("hight");
            this.talents =(String) bundle.get("talent");

        }

// "-" marks an unset filter and is sent as an empty value instead. These checks require the age,
// weight and height extras to be present.
if (agee.equals("-"))
{
    agee="";
}

        if (weightt.equals("-"))
        {
            weightt="";
        }

        if (hightt.equals("-"))
        {
            hightt="";
        }


        lvfollowing = (ListView) findViewById(R.id.lvsearch);
        tvadd=(TextView)findViewById(R.id.add);
        avi=(AVLoadingIndicatorView)findViewById(R.id.indicator);
        // Shared application queue; the search request and every follow request go through it.
        requestQueue = MyApplication.getInstance().getRequestQueue();


       // The indicator stays visible until either the success or the error listener hides it.
       startAnim();
        //This is for Searching

        StringRequest stringRequest= new StringRequest(Request.Method.POST, fsearchurl, new Response.Listener<String>() {
            // Belongs to the anonymous listener and is filled when the response is parsed.
            List <NewModel> NewModelList = new ArrayList<>();
            @Override
            public void onResponse(String response) {
                Integer resps = response.length();
                if(response!=null) {
                    stopAnim();
                }

                // A body of 66 characters or fewer shows the "No Such Result Found" text and the
                // search image; the body is still parsed below either way.
                if (resps<=66)
                {
                    head.setText("No Such Result Found");
                    ImageView imgsearch = (ImageView) findViewById(R.id.imgsearch);
                    imgsearch.setVisibility(View.VISIBLE);
                }


                // Every element must hold a "name" object with id, name, url, avatar, isfollow,
                // ismyaccount and verified. Any missing key throws JSONException, which stops the
                // loop before the adapter is set, so elements already parsed are not shown either.
                try {
                    JSONArray jar = new JSONArray(response);
                    for (int i = 0; i < jar.length(); i++) {
                        JSONObject jb = jar.getJSONObject(i);


                        //this is for string fields
                        NewModel m = new NewModel();
                        JSONObject st = jb.getJSONObject("name");
                        m.setUserid(st.getString("id"));
                        String up = st.getString("name");
                        m.setFollowingsname(up);
                        m.setFollowingurl(st.getString("url"));
                        m.setFollowingavatar(st.getString("avatar"));
                        m.setIsfollow(st.getString("isfollow"));
                        m.setIsmypost(st.getString("ismyaccount"));
                        m.setVerified(st.getString("verified"));
                        NewModelList.add(m);
                    }
                    // The adapter is built once, after the whole array has been parsed, and
                    // replaces whatever the list showed before.
                    NewAdapter adapter = new NewAdapter(DisplayFilterSearch.this, R.layout.displaysearchitems, NewModelList);
                    lvfollowing.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the indicator is hidden and a toast shown; the
                // list stays empty.
                stopAnim();
                Toast.makeText(DisplayFilterSearch.this, "Search failed, please try again", Toast.LENGTH_SHORT).show();

            }
        })
        {
            @Override
            protected Map<String, String> getParams () throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                map.put("token", tokenn);

                map.put("bodybuild",bodybuildd);
                map.put("ethnictype",ethnicc);
                map.put("skincolor",skincolorr);
                map.put("weight",weightt);
                map.put("height",hightt);
                map.put("gender",genderr);
                map.put("age",agee  );
                map.put("talent",talents);
                return map;
            }
        };


       // The request runs asynchronously; Volley delivers both listeners on the main thread, so
       // they can touch views directly.
       requestQueue.add(stringRequest);

    }

    void startAnim(){
        avi.show();

    }

    void stopAnim(){
        avi.hide();

    }


    /**
     * Binds each NewModel to a displaysearchitems row and attaches per-row click handlers that
     * capture the row position.
     */
    public class NewAdapter extends ArrayAdapter {
        //this model list contains the search results to be displayed in the listview
        private List<NewModel> newModelsList;

        //the resource file that will be inflated to show the rows layout
        private int resource;

        //the layoutinflater
        private final LayoutInflater inflater;
        //constructor

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List newModelsList) {
            super(context, resource, newModelsList);
            this.newModelsList = newModelsList;
            this.resource = resource;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // this will return the ListView Item as a View
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            //we need to get the view of the xml for our list item
            //And for this we need a layoutinflater
              View view = convertView == null ? inflater.inflate(resource, null) : convertView;

           // convertView may be a recycled row, so each branch below sets visibility and text
           // explicitly; nothing shown for an earlier item carries over.
           TextView name = (TextView)view.findViewById(R.id.folloingname);
            ImageView imageView=(ImageView)view.findViewById(R.id.profile_image);
            final TextView btnn = (TextView) view.findViewById(R.id.button);
            TextView tvadd = (TextView) view.findViewById(R.id.add);
           final ImageView imgunfollow = (ImageView) view.findViewById(R.id.button2);
            ImageView imghello = (ImageView) view.findViewById(R.id.imageView2);
            RelativeLayout rsl=(RelativeLayout)view.findViewById(R.id.rsl);
            final ImageView varified=(ImageView)view.findViewById(R.id.varified);


            // Verified code "1" shows the tick, "2" the star and "3" the angel drawable, each
            // decoded at 100x100; any other value hides the badge.
            if (newModelsList.get(position).getVerified().equals("1")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.tickmark, 100, 100));
            }
            else
            if (newModelsList.get(position).getVerified().equals("2")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.staricon, 100, 100));
            }else
            if (newModelsList.get(position).getVerified().equals("3")) {
                varified.setVisibility(View.VISIBLE);
                varified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.angelicon, 100, 100));
            }
            else
                varified.setVisibility(View.GONE);


            // An ismyaccount value of exactly "TRUE" hides the rsl container for that row; any
            // other value shows it.
            if (newModelsList.get(position).getIsmypost().equals("TRUE"))
            {
                rsl.setVisibility(View.GONE);

            }
            else
            {
                rsl.setVisibility(View.VISIBLE);
            }
            String isfollow = newModelsList.get(position).getIsfollow();
            // Reset first because a recycled row may still show the icon.
            imgunfollow.setVisibility(View.GONE);

            // Case matters. Lowercase "true" shows Unfollow plus the imgunfollow icon, uppercase
            // "TRUE" shows Unfollow without it, "REQUESTED" shows Cancel Request, and anything
            // else shows Follow.
            if (isfollow.equals("true")) {
                btnn.setText("Unfollow");
                imgunfollow.setVisibility(View.VISIBLE);


            }
            else if (isfollow.equals("TRUE")) {
                btnn.setText("Unfollow");

            }
            else if (isfollow.equals("REQUESTED")) {
                btnn.setText("Cancel Request");

            }
            else
            {
                btnn.setText("Follow");
            }
            // Captured as final for the click handler; handlers are reattached on every bind, so a
            // recycled row always acts on its current item.
            final String id = newModelsList.get(position).getUserid();

            btnn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A new dialog is made on each click and stored in the shared pDialog field;
                    // the response handlers dismiss whichever dialog that field holds when they
                    // run.
                    pDialog = new ProgressDialog(DisplayFilterSearch.this , R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, followurl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            pDialog.dismiss();

                            try {
                                JSONObject jo = new JSONObject(response);
                                // The reply must be an object whose "status" array has a first
                                // element with a "response" string. "following" shows Unfollow and
                                // the icon, "unfollowed" shows Follow and hides it, and "Requested
                                // Cancelled" shows Follow; any other status is only toasted.
                                JSONArray statusArray = jo.getJSONArray("status");
                                JSONObject jb = statusArray.getJSONObject(0);

                                String status = jb.getString("response");
                                if (status.equals("following")) {
                                    // Only this row's views change, not the NewModel, so when the
                                    // row is rebound it is drawn again from the original isfollow
                                    // value.
                                    btnn.setText("Unfollow");
                                    imgunfollow.setVisibility(View.VISIBLE);

                                } else if (status.equals("unfollowed")) {
                                    btnn.setText("Follow");
                                    imgunfollow.setVisibility(View.GONE);
                                } else if (status.equals("Requested Cancelled")) {
                                    btnn.setText("Follow");
                                }
                                Toast.makeText(DisplayFilterSearch.this, status, Toast.LENGTH_SHORT).show();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            Toast.makeText(DisplayFilterSearch.this, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams () throws AuthFailureError {
                            // Form body of the follow request: the session token and the id of the
                            // user in this row.
                            Map<String, String> map = new HashMap<>();
                            map.put("token", tokenn);

                            map.put("follow", id);
                            return map;

                        }
                    };
                    requestQueue.add(stringRequest);
                }
            });


            tvadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the activity's db field, which InsertData then writes through; it must
                    // run before that call.
                    db = openHelper.getWritableDatabase();

                    // Also copies the row's name and profile url into the activity fields name and
                    // deptt.
                    DisplayFilterSearch.this.name = newModelsList.get(position).getFollowingsname();
                    deptt = newModelsList.get(position).getFollowingurl();
                    String tvname = newModelsList.get(position).getFollowingsname();
                    String profileurl = newModelsList.get(position).getFollowingurl();

                    String about = newModelsList.get(position).getAnger();
                    String avatar = newModelsList.get(position).getFollowingavatar();
                    // By argument order, the name goes to "fullname", the profile url to "email",
                    // the about text from getAnger to "password" and the avatar path to "mobile".
                    InsertData(tvname,profileurl,about,avatar);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DisplayFilterSearch.this);
                    alertDialogBuilder.setTitle("Selected "+tvname);
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }};
                    // Finish closes this activity; Select More only dismisses the dialog so more
                    // rows can be added.
                    alertDialogBuilder.setPositiveButton("Finish", okListener);

                    DialogInterface.OnClickListener canListener = new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }};
                    alertDialogBuilder.setNegativeButton("Select More", canListener);

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
            });


            // Tapping the name opens Getprofile and passes the row's profile url as the "url"
            // extra.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userurl = newModelsList.get(position).getFollowingurl();
                    Intent intent = new Intent(DisplayFilterSearch.this, Getprofile.class);
                    intent.putExtra("url", userurl);
                    startActivity(intent);
                }
            });
            //getting the data for the current position
                name.setText(newModelsList.get(position).getFollowingsname());
                            String url = newModelsList.get(position).getFollowingavatar();
                            // The avatar path is appended to the site root. org.json returns the
                            // text "null" for a JSON null, so a null or "NULL" avatar gives a url
                            // ending in /null or /NULL; that sets the placeholder and hides the
                            // image view.
                            String urlnew =  "http://m.talentapp.example/"+url;
                          if (urlnew.equals("http://m.talentapp.example/null"))
                            {

                                imageView.setVisibility(View.GONE);
                                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));

                            }
                            else       if (urlnew.equals("http://m.talentapp.example/NULL"))
                            {

                                imageView.setVisibility(View.GONE);
                                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));

                            }

                            else {
                                imageView.setVisibility(View.VISIBLE);
                                // Any other path is loaded asynchronously into the row's image
                                // view by the Universal Image Loader singleton.
                                imageLoader = ImageLoader.getInstance();
                                imageLoader.displayImage(urlnew, imageView);
                            }

            return view;
        }

        /**
         * Writes one row into the "profile" table through the db field opened by the add handler;
         * it inserts again on every call, so tapping add twice stores the same result twice.
         */
        public void InsertData(String fullname, String eemail,String emailpassword,String emailmobile)
        {
            ContentValues contentValues = new ContentValues();
            contentValues.put("fullname",fullname);
            contentValues.put("email",eemail);
            contentValues.put("password",emailpassword);
            contentValues.put("mobile",emailmobile);
            db.insert("profile",null,(contentValues));
        }
    }



}
