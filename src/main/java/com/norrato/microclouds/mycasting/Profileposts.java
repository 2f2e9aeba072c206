/*
 * Shows one user's posts in a list with a post composer in the list header, and lets the viewer
 * react to, share, comment on, edit and delete those posts. onCreate reads the saved token and the
 * "id" extra, wires the composer icons to pickers and dialogs, then calls postfetching.
 * postfetching POSTs token and user id, turns the returned JSON array into NewModel objects in
 * reverse order and installs a NewAdapter. Picker results arrive in onActivityResult, which stores
 * a local path in filePath; the post button sends that path, the typed text, the location text and
 * the privacy choice to imageUpload as one multipart request, and a successful upload clears them
 * and refetches. NewAdapter picks one display variant per post from which fields are empty, sends
 * reaction, share, edit and delete requests through the shared Volley queue, and drives three
 * MediaPlayers, their seek bar runnables and scroll listeners, all torn down in onDestroy.
 */
package com.norrato.microclouds.mycasting;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity state lives in fields shared by the composer callbacks, the upload and the inner
 * adapter. filePath and postData are filled by the pickers and the location dialog and cleared
 * only after a successful upload. token and pageid are read once in onCreate and then sent with
 * every request.
 */
public class Profileposts extends AppCompatActivity {

    /**
     * Only imgwrite is assigned in the shown code: it is the pencil icon inside the inflated list
     * header.
     */
    ImageView img_profile, imgwrite, img_cover;
    private TextView txtcategory, txtpost, txtfollowed, txtname, txtabout, txtlike, txtmembers, txtadmin, tvgroup, txtimagepost;
    Context mActivity;
    /**
     * Holds the label last chosen in the privacy spinner, either "public" or "people i follow";
     * imageUpload turns it into the value sent to the server.
     */
    public String privacy;
    String addprivacy;
    private SharedPreferences.Editor editor;
    String ismem, isadmin;
    private Button btnreposcvr, btnsttngs, btnjoin, btnchngcvr;
    /**
     * Read from the "store" preferences in onCreate and added to every request this activity and
     * its adapter send; it stays null if the key was never saved.
     */
    public String token;
    /**
     * Fetched lazily from MyApplication in postfetching and reassigned on each getView, so both
     * point at the application-wide Volley queue.
     */
    RequestQueue requestQueue;
    /**
     * Taken from the "id" intent extra; sent as "userid" when posts are fetched and as "to" when a
     * new post is uploaded.
     */
    String pageid;
    public String group_id;
    private int lengthOfAudio;
    /**
     * Local file path of the media picked last, filled by onActivityResult through getPath; the
     * post button passes it to imageUpload and a successful upload sets it back to null.
     */
    String filePath;
    /**
     * Holds the decoded picture from the gallery or camera result; in the camera branch it is also
     * re-inserted into MediaStore to get a path.
     */
    private Bitmap bitmap;
    private ProgressDialog pDialog;
    /**
     * Multipart endpoint that imageUpload posts new content to.
     */
    public static String BASE_URL = "https://m.social.example/api/v1.0/rest/postdata";
    private Button btnUpload;
    ListView lvtextpost;
    private TextView loading, posts, txtprivacy, postsunder, pageuserpostsunder, pageuserposts;

    EditText edtpost;

    /**
     * Subdirectory under the external storage root that saveImage writes JPEG files into.
     */
    private static final String IMAGE_DIRECTORY = "/postsApp/image";
    private SharedPreferences prefs;
    private Spinner spinner;
    public String getPostid;
    ImageView buttonChoose, buttonChooselocation, buttonChoosevideo, buttonChooseaudio, buttonChoosewtwatching, buttonChoosewtlistening;

    Uri imageUri;
    /**
     * Request codes for startActivityForResult; onActivityResult tells results apart only by these
     * values and by the order of its checks.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Text typed in the location dialog; imageUpload sends it as "map" (empty when null) and
     * clears it after a successful upload.
     */
    String postData;
    String location, lon;
    /**
     * GALLERY_VIDEO, REQUEST_VIDEO_CAPTURE and RECORD_REOUEST all equal 1, the same value as
     * GALLERY, so any result carrying code 1 is handled by whichever onActivityResult branch with
     * that code is checked first.
     */
    private int GALLERY_VIDEO = 1;
    private int SELECT_AUDIO = 3;
    private int REQUEST_VIDEO_CAPTURE = 1;
    private int RECORD_REOUEST = 1;
    /**
     * Form POST endpoints; each is called with the token plus the post id or user id the operation
     * needs.
     */
    String posturl = "https://m.social.example/api/v1.0/rest/timelinepostsyou";
    String editurl = "https://m.social.example/api/v1.0/rest/editpost";
    String deleteurl = "https://m.social.example/api/v1.0/rest/postdelete";
    String postid;
    SwipeRefreshLayout mSwipeRefreshLayout;
    String likeurl = "https://m.social.example/api/v1.0/rest/liking";
    String shareurl = "https://m.social.example/api/v1.0/rest/shares";
    public static final String URL_REGEX = "^((https?|ftp)://)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    public static final String URL_REGEXW = "^((www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Three players, one per music row variant in getView: mediaplayer for music-only posts,
     * mediaplayer1 for music with an image, mediaplayer2 for music with text. Every row of the
     * same variant shares its player, so playing one row replaces the track of any other row of
     * that variant.
     */
    MediaPlayer mediaplayer=new MediaPlayer();
    MediaPlayer mediaplayer2=new MediaPlayer();
    MediaPlayer mediaplayer1=new MediaPlayer();
    SeekBar seek_bar;
    /**
     * Seek bar updaters for the three players; each is replaced on every bind of its variant, so
     * it updates the seek bar of the row bound last and re-posts itself every 500 ms.
     */
    Runnable run,run1,run2;
    /**
     * Each listener is created and registered on the list only once, guarded by a null check, and
     * stops its player whenever the list scrolls.
     */
    ViewTreeObserver.OnScrollChangedListener musicScroll, musicScroll1, musicScroll2;
    /**
     * Main-thread handler that runs the seek bar updaters; onDestroy removes everything queued on
     * it.
     */
    Handler handler=new Handler();
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the screen, reads the session token and target user id, attaches the composer
        // actions, then starts the first fetch; the fetch must come last because its callback
        // needs the list and refresh layout found here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profileposts);
        getSupportActionBar().hide();
        lvtextpost = (ListView) findViewById(R.id.list);
        // An empty placeholder adapter keeps the list valid until postfetching replaces it with a
        // NewAdapter.
        String[] arr = {};
        ArrayList<String> stringArrayList = new ArrayList<>(Arrays.asList(arr));
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stringArrayList);
        lvtextpost.setAdapter(stringArrayAdapter);
        // The header is inflated with the list as parent only for layout parameters and added as a
        // non-selectable header, so it scrolls with the posts and holds the pencil icon and the
        // privacy spinner.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.tab1header, lvtextpost, false);
        lvtextpost.addHeaderView(header, null, false);
        btnUpload = (Button) findViewById(R.id.postbtn);
        imgwrite = (ImageView) header.findViewById(R.id.imageView);
        buttonChoose = (ImageView) findViewById(R.id.postingicon1);
        buttonChoosevideo = (ImageView) findViewById(R.id.postingicon4);
        buttonChooseaudio = (ImageView) findViewById(R.id.postingicon6);
        buttonChooselocation = (ImageView) findViewById(R.id.postingicon2);
        buttonChoosewtlistening = (ImageView) findViewById(R.id.postingicon7);
        buttonChoosewtwatching = (ImageView) findViewById(R.id.postingicon5);
        // Each composer icon is decoded through ImageNicer with 100 by 100 as the requested size
        // instead of being set straight from the drawable.
        buttonChoose.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.cameraa, 100, 100));
        buttonChooselocation.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.locationn, 100, 100));
        buttonChoosevideo.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.videoo, 100, 100));
        buttonChooseaudio.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.audioo, 100, 100));
        buttonChoosewtlistening.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.musicc, 100, 100));
        buttonChoosewtwatching.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.moviee, 100, 100));
        imgwrite.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.pencil, 100, 100));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // The pull-to-refresh spinner uses the app primary color; its refresh action is only
        // attached after the first successful fetch.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        edtpost = (EditText) findViewById(R.id.header_cover_image);
        buttonChoosevideo = (ImageView) findViewById(R.id.postingicon4);
        buttonChooseaudio = (ImageView) findViewById(R.id.postingicon6);
        buttonChooselocation = (ImageView) findViewById(R.id.postingicon2);
        buttonChoosewtlistening = (ImageView) findViewById(R.id.postingicon7);
        buttonChoosewtwatching = (ImageView) findViewById(R.id.postingicon5);
        buttonChoose = (ImageView) findViewById(R.id.postingicon1);
        btnUpload = (Button) findViewById(R.id.postbtn);
        // The spinner offers two labels; the chosen one is stored in privacy, and Spinner reports
        // its initial position once laid out, so privacy becomes "public" without a tap.
        Spinner spinprivacy = (Spinner) header.findViewById(R.id.tvprivacy);
        String[] privacyarray = new String[]{"public", "people i follow",};
        ArrayAdapter<String> privacyarra = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, privacyarray);
        spinprivacy.setAdapter(privacyarra);
        spinprivacy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // imageUpload calls equals on this value, so a selection must have been reported
                // before the post button is pressed.
                privacy = (String) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // getString returns null rather than throwing when the key is missing, so SignIn is
        // started only if reading the preferences itself throws; a missing token just leaves token
        // null.
        try {
            prefs = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            token = prefs.getString("token", null);
        } catch (Exception e) {
            startActivity(new Intent(Profileposts.this, SignIn.class));
        }
        // Without extras pageid stays null and the fetch and upload send no user id value.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            pageid = (String) bundle.get("id");
        }
        // Each composer icon opens its own picker or dialog; pickers report back through
        // onActivityResult, dialogs store their text directly.
        buttonChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageBrowse();


            }
        });
        buttonChoosevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoBrowse();


            }
        });
        buttonChooseaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioBrowse();


            }
        });
        buttonChooselocation.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View view) {

                getLocation();
            }
        });
        buttonChoosewtlistening.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View view) {
                whatAreYouListening();


            }
        });
        buttonChoosewtwatching.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(View view) {
                whatAreYouWatching();


            }
        });
        // Uploads whatever filePath holds at tap time, which is null when no media was picked
        // since the last successful upload.
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUpload(filePath);
            }
        });

        // First load of the list; later loads come from upload, edit and delete responses.
        postfetching();
    }


    /**
     * Fetches this user's posts and rebuilds the whole list. It POSTs token and userid to posturl,
     * expects a JSON array, maps every element into a NewModel and installs a new NewAdapter over
     * that list. It is called from onCreate, after a successful upload, and after any edit or
     * delete response, so it must run on the main thread where the views live.
     */
    public void postfetching() {


                // The queue is taken from MyApplication once and reused on later calls.
                if (requestQueue == null) {
                    requestQueue = MyApplication.getInstance().getRequestQueue();
                }
                // The refresh spinner is shown until a response or error arrives.
                mSwipeRefreshLayout.setRefreshing(true);
                 StringRequest postRequest = new StringRequest(Request.Method.POST, posturl,
                        new Response.Listener<String>() {
                            // The list belongs to this listener object, which is created per call,
                            // so every fetch starts from an empty list instead of appending to the
                            // previous one.
                            List<NewModel> NewModelList = new ArrayList<>();

                            @Override
                            public void onResponse(String response) {

                                // The raw response text is shown as a toast before it is parsed.
                                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                                // Volley delivers a response string, so the spinner is stopped
                                // here on every successful reply, even one that later fails to
                                // parse.
                                if (response != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                }

                                try {
                                    JSONArray jsonArray = new JSONArray(response);

                                    // Walks the array from the last element to the first, so an
                                    // array [a, b, c] becomes the list [c, b, a] and the server's
                                    // last item is shown at the top.
                                    for (int i = jsonArray.length() - 1; i >= 0; i--) {

                                        // getString throws JSONException when a key is absent,
                                        // which aborts the loop; the list is then not replaced and
                                        // the error is shown in a toast.
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        NewModel newModel = new NewModel();
                                        newModel.setActivitytext(jsonObject.getString("activity_text"));
                                        newModel.setGooglemap(jsonObject.getString("google_map_name"));
                                        newModel.setMedia(jsonObject.getString("image"));
                                        newModel.setMusic(jsonObject.getString("music"));
                                        newModel.setVideo(jsonObject.getString("video"));
                                        newModel.setPrivacy(jsonObject.getString("privacy"));
                                        newModel.setShared(jsonObject.getString("shared"));
                                        newModel.setPostitle(jsonObject.getString("text"));
                                        newModel.setPosted(jsonObject.getString("time"));
                                        newModel.setYoutube_id(jsonObject.getString("youtube_video_id"));
                                        newModel.setPostid(jsonObject.getString("by_id"));
                                        newModel.setPostedby(jsonObject.getString("by_name"));
                                        newModel.setAvatar(jsonObject.getString("by_avatar"));
                                        newModel.setComments(jsonObject.getString("comments_count"));
                                        newModel.setShares(jsonObject.getString("shares_count"));
                                        String isthere = jsonObject.getString("ismypost");
                                        newModel.setIsmypost(isthere);
                                        String islike = jsonObject.getString("reaction");
                                        newModel.setIslike(islike);
                                        // The reaction total is read from the nested
                                        // reactions_count object's all_count field and kept as a
                                        // string; the adapter parses it only when a reaction
                                        // succeeds.
                                        JSONObject jsonreact = jsonObject.getJSONObject("reactions_count");
                                        String likess = jsonreact.getString("all_count");
                                        newModel.setAll(likess);

                                        NewModelList.add(newModel);
                                    }
                                    // The adapter gets the Application as context, so its rows are
                                    // inflated with the application context; dialogs inside it use
                                    // Profileposts.this instead.
                                    NewAdapter adapter = new NewAdapter(getApplication(), R.layout.eachprofileposts, NewModelList);
                                    lvtextpost.setAdapter(adapter);
                                    // Pulling to refresh finishes this activity and restarts it
                                    // with the same intent, so the "id" extra and therefore pageid
                                    // survive the reload; before the first successful parse no
                                    // refresh listener is set.
                                    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                        @Override
                                        public void onRefresh() {
                                            finish();
                                            startActivity(getIntent());
                                        }
                                    });

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the spinner stops and the previous list, if any, stays on
                        // screen.
                        mSwipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_LONG).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        // These form fields go in the POST body; token and userid come from the
                        // fields set in onCreate.
                        Map<String, String> params = new HashMap<>();
                        params.put("token", token);
                        params.put("userid", pageid);

                        return params;
                    }
                };
                requestQueue.add(postRequest);
            }



    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }
    /**
     * Stops every pending seek bar update before releasing the players, so no queued runnable
     * calls a released player. Each release sits in try/finally so the field is set to null even
     * if release throws, and the null check keeps a second call from touching it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mediaplayer1 != null) {

            try {

                mediaplayer1.release();

            } finally {

                mediaplayer1 = null;
            }
        }
        if (mediaplayer != null) {

            try {

                mediaplayer.release();

            } finally {

                mediaplayer = null;
            }
        }
        if (mediaplayer2 != null) {

        try {

            mediaplayer2.release();

        } finally {

            mediaplayer2 = null;
        }
    }
    }

    /**
     * Resolves a content URI to a file system path by querying its _data column and reading the
     * first row. Images.Media.DATA is the MediaColumns _data name shared by all MediaStore tables,
     * which is why the same projection is used here for audio and video URIs too.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        // loadInBackground runs the query synchronously on the calling thread, here the main
        // thread from onActivityResult.
        Cursor cursor = loader.loadInBackground();
        // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not expose
        // the _data column.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Shows a dialog with a free-text field and an OK button.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void whatAreYouListening() {
        AlertDialog.Builder alert = new AlertDialog.Builder(Profileposts.this);
        final EditText input = new EditText(getApplicationContext());
        input.setHint("What are you listening");
        input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(input);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.create().show();
    }

    /**
     * Shows a dialog with a free-text field and an OK button.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void whatAreYouWatching() {
        AlertDialog.Builder alert = new AlertDialog.Builder(Profileposts.this);
        final EditText input = new EditText(getApplicationContext());
        input.setHint("What are you Watching");
        input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(input);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.create().show();
    }

    /**
     * Opens a chooser for any video; the returned code is GALLERY_VIDEO, which equals GALLERY, so
     * the result reaches the GALLERY branch of onActivityResult, which still sets filePath through
     * getPath.
     */
    private void videoBrowse() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Read and write grants are requested on the returned URI so getPath can query it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), GALLERY_VIDEO);
    }

    /**
     * Same video chooser without URI grant flags, also returning through request code 1.
     */
    public void chooseVideoFromGallary() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("video/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Video"), GALLERY_VIDEO);

    }

    /**
     * resolveActivity checks that some camera app can handle the intent, so no
     * ActivityNotFoundException is raised when none is installed.
     */
    private void takeVideoFromCamera() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    /**
     * Asks for a place name; the text is kept in postData and sent as the "map" field of the next
     * upload. Dismissing the dialog without OK leaves postData as it was.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void getLocation() {
        AlertDialog.Builder alert = new AlertDialog.Builder(Profileposts.this);
        final EditText input = new EditText(getApplicationContext());
        input.setHint("Where are you ?");
        input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(input);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postData = input.getEditableText().toString();

            }
        });
        alert.create().show();

    }

    /**
     * Opens a chooser for audio with request code 3, the only code handled solely by the
     * SELECT_AUDIO branch, which stores the picked file's path in filePath.
     */
    private void audioBrowse() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, "Select Audio "), SELECT_AUDIO);
    }

    /**
     * Same audio chooser without URI grant flags.
     */
    public void chooseAudiofromfiles() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Audio "), SELECT_AUDIO);
    }

    /**
     * Starts the system sound recorder; its result returns with code 1 like the gallery.
     */
    private void recordAudio() {
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        startActivityForResult(intent, RECORD_REOUEST);
    }

    /**
     * Lets the user choose gallery or camera; item index 0 opens the gallery picker and index 1
     * the camera.
     */
    private void imageBrowse() {
        android.support.v7.app.AlertDialog.Builder pictureDialog = new android.support.v7.app.AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select from gallery",
                "Capture from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An IOException from preparing the camera file is only printed, so the
                        // dialog closes without any message.
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                try {
                                    takePhotoFromCamera();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * Builds an image picker: ACTION_PICK on KitKat and later, ACTION_GET_CONTENT before that,
     * limited to local images and asking for read grants.
     */
    public void choosePhotoFromGallary() {

        Intent intent;
        // Multiple selection is allowed here, but onActivityResult reads only data.getData(), so
        // only a single returned URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.addFlags((Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addFlags((Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY);

    }

    /**
     * Creates an empty, uniquely named .jpg in the public Pictures directory for the camera to
     * write into. The name is "JPEG_", the time formatted as yyyyMMdd_HHmmss, an underscore, then
     * the random digits createTempFile adds.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is the shared public Pictures folder, so captured photos stay visible to other
        // apps.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        return image;
    }

    /**
     * Launches the camera so it writes a full-size photo to imageUri, which onActivityResult then
     * reads back.
     */
    private void takePhotoFromCamera() throws IOException {

        // On Android 6 and later, camera and storage permissions are requested at runtime;
        // requestPermissions returns at once, so the capture intent below is launched without
        // waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {Manifest.permission.CAMERA};
                requestPermissions(PERMISSIONS, CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(PERMISSIONS, CAMERA);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (intent.resolveActivity(getPackageManager()) != null) {

                    File f = createImageFile();
                    // The authority string must equal the provider authority declared in the app
                    // manifest, or getUriForFile throws IllegalArgumentException.
                    imageUri = FileProvider.getUriForFile(getApplicationContext(),
                            "com.norrato.microclouds.mycasting.fileprovider", f);
                    // Every app that can handle the capture intent gets read and write rights on
                    // the URI, since the chooser may hand it to any of them.
                    List<ResolveInfo> resInfoList = getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getApplicationContext().grantUriPermission(packageName, imageUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // With EXTRA_OUTPUT set the camera writes to imageUri, and the result intent
                    // usually carries no data, which is why the CAMERA branch reads imageUri
                    // instead.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, CAMERA);
                }
            } catch (IOException ex) {
                Log.e("TakePicture", ex.getMessage());
            }
        } else {
            // Before Android 7 a plain file URI is allowed, built by getOutputMediaFileUri.
            Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraintent, CAMERA);
        }
    }


    private static Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Create a File for saving an image
     */
    private static File getOutputMediaFile(int type) {

        // Targets a Pictures folder under the external storage root and returns null when that
        // folder is missing and cannot be created.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Item Attachment", "Failed to create directory MyCameraVideo.");
                return null;
            }
        }

        new Date();
        File mediaFile;
        // Only MEDIA_TYPE_IMAGE (1) yields a file; any other type returns null.
        if (type == MEDIA_TYPE_IMAGE) {
            // The file name is the integer resource id of a drawable followed by ".jpg", so each
            // capture in this path uses the same file name and replaces the previous one.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + R.drawable.ottapalam + ".jpg");

        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * The only media type getOutputMediaFile accepts.
     */
    private static final int MEDIA_TYPE_IMAGE = 1;


    /**
     * Turns a picker or camera result into filePath for the next upload. Cancelled results are
     * ignored silently; otherwise the branches are tested in order and the first match wins, and a
     * result matching none shows an "error" toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED skips every branch, so backing out of a picker keeps the previous
        // filePath.
        if (resultCode != this.RESULT_CANCELED) {

            // Any result with request code 1 and a data URI is handled here, whatever picker
            // started it.
            if (requestCode == GALLERY
                    && resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri ur = data.getData();

                bitmap = null;
                try {
                    // Uri.parse(String.valueOf(ur)) rebuilds the same URI; if decoding fails with
                    // IOException, bitmap stays null and the path is still resolved below.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(String.valueOf(ur)));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                filePath = getPath(ur);
            } else if (requestCode == CAMERA) {
                try {
                    // The camera branch checks neither resultCode nor data, reading the photo from
                    // imageUri set before launch. The bitmap is re-inserted into MediaStore by
                    // getImageUri to obtain a content URI whose _data column getPath can read, so
                    // the uploaded file is that new MediaStore copy.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);

                    Uri uri = getImageUri(getApplicationContext(), bitmap);
                    filePath = getPath(uri);

                } catch (IOException e) {
                    e.printStackTrace();
                }


            } else if (requestCode == SELECT_AUDIO
                    && resultCode == RESULT_OK && data != null && data.getData() != null) {
                // Audio picked through audioBrowse arrives with code 3 and its path is stored the
                // same way as images.
                Uri uril = data.getData();
                filePath = getPath(uril);


            } else if (requestCode == GALLERY_VIDEO
                    && resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                filePath = getPath(uri);


            } else if (requestCode == RECORD_REOUEST
                    && resultCode == RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                filePath = getPath(uri);
            } else {

                // Reached by any other result that was not cancelled, for example a code-1 result
                // whose intent has no data URI.
                Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Only forwards to the superclass, so a permission granted here takes effect the next time the
     * camera is opened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Saves the bitmap into the MediaStore image collection under the title "Title" and returns
     * the content URI string insertImage produced, parsed back into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Writes the bitmap as a JPEG at quality 90 into IMAGE_DIRECTORY under external storage and
     * returns the new file's absolute path, or an empty string if an IOException occurs. The file
     * is named after the current time in milliseconds, and the media scanner is notified so it
     * appears in gallery apps.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {

            // The result of mkdirs is not checked; if the directory cannot be made, creating the
            // file fails and the method returns the empty string.
            wallpaperDirectory.mkdirs();
        }

        try {

            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }


    private void initView() {


    }


    /**
     * Sends one new post as a multipart POST: text, media file, token, target user, location and
     * privacy. A progress dialog covers the request; on success the composer is cleared and the
     * list refetched.
     */
    private void imageUpload(final String mediapath) {
        String privacyValue;
        // "people i follow" is sent as "1"; every other label, including "public", is sent as an
        // empty string.
        if (privacy.equals("people i follow")) {
            privacyValue = "1";
        } else
            privacyValue = "";

        // With no location entered the "map" field is sent as an empty string.
        String mapData = postData;
        if (mapData == null) {
            mapData = "";
        }

        // The dialog is created non-cancelable, but setCanceledOnTouchOutside(true) on the next
        // line makes it cancelable again, so an outside tap hides it while the request keeps
        // running.
        final ProgressDialog loading = ProgressDialog.show(this, "Posting...", "Please wait...", false, false);
        loading.setCanceledOnTouchOutside(true);
        // The listener captures the local dialog, so each upload dismisses only its own progress
        // dialog.
        SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Text field, filePath and postData are cleared before the reply is parsed, so
                // they are reset even if the body is not valid JSON.
                loading.dismiss();

                edtpost.setText("");
                filePath = null;
                postData = null;
                // The list is refetched only when the reply is a JSON object with a "response"
                // string; otherwise getString throws first and the JSON error toast is shown.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resposne = jsonObject.getString("response");
                    postfetching();
                    Toast.makeText(getApplicationContext(), resposne, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the composer keeps its text, path and location,
                // so the same post can be sent again.
                loading.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // The typed text is checked against both URL patterns to decide whether to add a scheme.
        String url = edtpost.getText().toString();
        Pattern r = Pattern.compile(URL_REGEX);
        Pattern rr = Pattern.compile(URL_REGEXW);
        Matcher m = r.matcher(url);
        Matcher rrr = rr.matcher(url);

        if (rrr.find() && rrr.group(1) != null) {
            smr.addStringParam("text", "https://" + edtpost.getText().toString());
        } else if (m.find()) {
            // Text already carrying a scheme, or a bare host like "example.org", is sent
            // unchanged; the final else sends plain text unchanged as well.
            smr.addStringParam("text",  edtpost.getText().toString());
        } else {

            smr.addStringParam("text", edtpost.getText().toString());
        }
        // The media part is the path stored by onActivityResult, or null when nothing was picked.
        smr.addFile("media", mediapath);
        smr.addStringParam("token", token);
        // The post is addressed to the user whose list is shown.
        smr.addStringParam("to", pageid);
        smr.addStringParam("map", mapData);
        smr.addStringParam("privacy", privacyValue);
        // Queued through MyApplication's helper rather than through the requestQueue field; both
        // belong to the same application instance.
        MyApplication.getInstance().addToRequestQueue(smr);
    }

 /**
  * Row adapter for NewModel posts. It is an inner class so its listeners can use the activity's
  * token, request queue, players, handler and list, and call postfetching and startActivity on the
  * activity.
  */
 public class NewAdapter extends ArrayAdapter {
     /**
      * Layout id inflated for every row.
      */
     private int resource;
     /**
      * The same list given to the superclass, so positions here match the adapter's items.
      */
     private List<NewModel> newModelsList;
     /**
      * Obtained from the context passed in, which postfetching supplies as the Application.
      */
     private final LayoutInflater inflater;

     /**
      * The raw List parameter is kept as given; callers must pass NewModel elements or getView's
      * getters fail with a ClassCastException.
      */
     public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List newModelsList) {
         super(context, resource, newModelsList);
         this.newModelsList = newModelsList;
         this.resource = resource;
         inflater = (LayoutInflater) context
                 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     }

     /**
      * Binds one post into a recycled or new row. It first hides every optional view, then picks
      * the first matching display variant from which fields are empty, then attaches listeners for
      * reactions, sharing, comments, editing and deleting. Listeners read
      * newModelsList.get(position) when clicked, so they act on the post at that position at click
      * time.
      */
     @NonNull
     @Override
     public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
         // Rows are recycled, so every view touched by some variant is reset below before the
         // variant sets it again.
         if (convertView == null) {

             // Inflating with a null parent drops the root's layout parameters, which the ListView
             // then replaces with its defaults.
             convertView = inflater.inflate(resource, null);
         }
         ImageView fullscrn = (ImageView) convertView.findViewById(R.id.fulscreen);
         final ImageView imgdelete = (ImageView) convertView.findViewById(R.id.imgdelete);
         final ImageView imgedit = (ImageView) convertView.findViewById(R.id.imageedit);
         ImageView arrow = (ImageView) convertView.findViewById(R.id.imageView22);
         final ImageView profile_image = (ImageView) convertView.findViewById(R.id.profile_image);
         final TextView tvgrpname = (TextView) convertView.findViewById(R.id.tvgrpnname);
         TextView tvname = (TextView) convertView.findViewById(R.id.tvname);
         final TextView tvtext = (TextView) convertView.findViewById(R.id.tvtext);
         final TextView tvreadmore = (TextView) convertView.findViewById(R.id.tvreadmore);
         TextView tvtitle = (TextView) convertView.findViewById(R.id.textViewpost);
         TextView tvtime = (TextView) convertView.findViewById(R.id.tvtime);
         final TextView tvlike = (TextView) convertView.findViewById(R.id.tvlike);
         final TextView tvcmnt = (TextView) convertView.findViewById(R.id.tvcmnt);
         final TextView tvshare = (TextView) convertView.findViewById(R.id.tvshare);
         final ImageView imglike = (ImageView) convertView.findViewById(R.id.imageViewlike);
         final ImageView imgcomment = (ImageView) convertView.findViewById(R.id.imageViewcmt);
         final ImageView imgshare = (ImageView) convertView.findViewById(R.id.imageViewshare);
         final ImageView imgpost = (ImageView) convertView.findViewById(R.id.imageViewpost);
         final WebView tvvideo = (WebView) convertView.findViewById(R.id.Videopost);
         final ImageView imglikeing = (ImageView) convertView.findViewById(R.id.imageViewlike);
         ImageView imgplay = (ImageView) convertView.findViewById(R.id.playbtn);
         ImageView imgstopbtn = (ImageView) convertView.findViewById(R.id.stopbtn);
         ImageView imgpausebtn = (ImageView) convertView.findViewById(R.id.pausebtn);
         LinearLayout lay = (LinearLayout) convertView.findViewById(R.id.layout_music);
         RelativeLayout movie = (RelativeLayout) convertView.findViewById(R.id.R33);
         // The group name and the arrow are never shown on this screen.
         tvgrpname.setVisibility(View.GONE);
         arrow.setVisibility(View.GONE);
         // All row icons are decoded through ImageNicer with 100 by 100 as the requested size.
         fullscrn.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.vflllscn, 100, 100));
         imgdelete.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.deletee, 100, 100));
         imgedit.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.penciledit, 100, 100));
         imglike.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
         imgcomment.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.comment, 100, 100));
         arrow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.doublearrow, 100, 100));
         // A shared value of exactly "1" shows the blue share icon; any other value, including
         // "true", shows the plain one. The share count is set again a few lines below for every
         // row.
         String shrd = newModelsList.get(position).getShared();
         if (shrd.equals("1")) {
             imgshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.blueshare, 100, 100));
             String shares = newModelsList.get(position).getShares();
             tvshare.setText(shares);
         } else
             imgshare.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.share, 100, 100));
         // The video container is hidden by default and shown only by the two uploaded-video
         // variants.
         movie.setVisibility(View.GONE);

         // Counts are shown as the raw strings from the server, so a non-numeric value appears as
         // typed.
         String likes = newModelsList.get(position).getAll();
         String comment = newModelsList.get(position).getComments();
         String share = newModelsList.get(position).getShares();
         tvlike.setText(likes);
         tvcmnt.setText(comment);
         tvshare.setText(share);
         lay.setVisibility(View.VISIBLE);
         // The avatar path is appended to the site root; an avatar of "null", "NULL" or an empty
         // string leaves only those three suffixes, and each falls back to the placeholder
         // picture.
         String readImage = "http://m.social.example/" + newModelsList.get(position).getAvatar();
         if (readImage.equals("http://m.social.example/null")) {
             profile_image.setImageResource(R.drawable.dummyprofilepic);
         } else if (readImage.equals("http://m.social.example/NULL")) {
             profile_image.setImageResource(R.drawable.dummyprofilepic);
         } else if (readImage.equals("http://m.social.example/")) {
             profile_image.setImageResource(R.drawable.dummyprofilepic);
         } else {
             // Universal Image Loader requires ImageLoader.getInstance().init to have run before
             // this call, or it throws IllegalStateException.
             ImageLoader.getInstance().displayImage(readImage, profile_image);

         }
         final MediaController mckmusic = new MediaController(getContext());
         final MediaController mck = new MediaController(getContext());
         tvname.setText(newModelsList.get(position).getPostedby());
         tvtime.setText(newModelsList.get(position).getPosted());
         // These resets undo whatever a previously bound post made visible in this recycled row.
         tvtext.setVisibility(View.GONE);
         imgpost.setVisibility(View.GONE);
         tvvideo.setVisibility(View.GONE);
         tvreadmore.setVisibility(View.GONE);
         tvtitle.setVisibility(View.GONE);
         fullscrn.setVisibility(View.GONE);
         // The music URL is built for every row but used only by the three music variants.
         final String musics = "http://m.social.example/" + newModelsList.get(position).getMusic();

         final String media = newModelsList.get(position).getMedia();

         final String youtube_id = newModelsList.get(position).getYoutube_id();

         final String postitle = newModelsList.get(position).getPostitle();

         final String googlemap = newModelsList.get(position).getGooglemap();

         final String activitytext = newModelsList.get(position).getActivitytext();

         final String video = newModelsList.get(position).getVideo();

         // On Android, getString turns a JSON null into the text "null", so such a field has
         // length 4 here and counts as non-empty in the tests below.
         int textlength = postitle.length();

         int len = media.length();

         int you = youtube_id.length();

         int maptxt = googlemap.length();

         int acttxt = activitytext.length();

         int vlen = video.length();
         // The raw avatar path, not the full URL, is passed as the "post" extra.
         profile_image.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 String proimage = newModelsList.get(position).getAvatar();
                 Intent intent = new Intent(getContext(), ImageFullScreenpost.class);
                 intent.putExtra("post", proimage);

                 startActivity(intent);
             }
         });
         // The raw media path is passed as the "propic" extra; the tap only matters in variants
         // that make the image visible.
         imgpost.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 String pro = newModelsList.get(position).getMedia();
                 Intent intent = new Intent(getContext(), ImageFullScreenView.class);
                 intent.putExtra("propic", pro);

                 startActivity(intent);
             }
         });
         // The progress bar stays hidden unless an uploaded-video variant shows it.
         final ProgressBar progbar = (ProgressBar) convertView.findViewById(R.id.progressBar);
         progbar.setVisibility(View.GONE);
         // SRC_ATOP recolors the spinner drawable with the fixed teal while keeping its shape.
         progbar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#05ADA4"), PorterDuff.Mode.SRC_ATOP);

         // Choose the row layout from which post fields are filled
         if (maptxt == 0 && vlen == 0 && textlength == 0 && media.equals("") && you == 0 && acttxt == 0 && newModelsList.get(position).getMusic().equals("")) {
             // A post with every field empty shows a single space as title and no music bar.
             tvtitle.setText(" ");
             lay.setVisibility(View.GONE);
         } else if ((you != 0) && (textlength == 0) && (acttxt == 0) && (newModelsList.get(position).getMusic().equals(""))) {
             // Branches are tested in order and the first match wins, so a post with a YouTube id
             // but no text, activity text or music takes this branch even if it also has an image
             // or a map.
             lay.setVisibility(View.GONE);
             tvvideo.setVisibility(View.VISIBLE);
             // The YouTube embed URL is wrapped in an iframe page; Uri.encode keeps letters,
             // digits and _-!.~'()* and escapes the rest, so an id like "abc_123" is used as is
             // while a space would become %20.
             String text2 = "<html><body> <br> <iframe width=\"100%\" height=\"315\" src=\"https://www.youtube.com/embed/"
                     + Uri.encode(newModelsList.get(position).getYoutube_id()) + "?autoplay=1\"  frameborder=\"0\" allowfullscreen></iframe></body></html>";
             // Returning false keeps any link navigation inside this WebView instead of handing it
             // to another app.
             tvvideo.setWebViewClient(new WebViewClient() {
                 @Override
                 public boolean shouldOverrideUrlLoading(WebView view, String url) {
                     return false;
                 }
             });
             // The embedded player needs JavaScript, so it is enabled before the page is loaded.
             tvvideo.getSettings().setJavaScriptEnabled(true);
             tvvideo.loadData(text2, "text/html", "utf-8");

         } else if (textlength != 0 && you != 0 && (newModelsList.get(position).getMusic().equals(""))) {
             // Same embed as the previous variant, plus the post text and a full-screen button
             // that opens VideoFlip with the raw YouTube id as "videourl".
             fullscrn.setVisibility(View.VISIBLE);
             tvtext.setVisibility(View.VISIBLE);
             lay.setVisibility(View.GONE);
             tvvideo.setVisibility(View.VISIBLE);
             final String videopostid = newModelsList.get(position).getYoutube_id();
             tvtext.setText(newModelsList.get(position).getPostitle());
             String text2 = "<html><body> <br> <iframe width=\"100%\" height=\"315\" src=\"https://www.youtube.com/embed/"
                     + Uri.encode(videopostid) + "?autoplay=1\"  frameborder=\"0\" allowfullscreen></iframe></body></html>";
             tvvideo.setWebViewClient(new WebViewClient() {
                 @Override
                 public boolean shouldOverrideUrlLoading(WebView view, String url) {

                     return false;
                 }
             });
             tvvideo.getSettings().setJavaScriptEnabled(true);
             tvvideo.loadData(text2, "text/html", "utf-8");
             fullscrn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {

                     Intent intent = new Intent(Profileposts.this, VideoFlip.class);
                     intent.putExtra("videourl", videopostid);
                     startActivity(intent);
                 }
             });

         } else if ((acttxt != 0) && (you != 0) && (newModelsList.get(position).getMusic().equals(""))) {
             // Like the text-and-video variant, but the activity text is shown instead of the post
             // text and the full-screen button stays hidden.
             fullscrn.setVisibility(View.GONE);
             tvtext.setVisibility(View.VISIBLE);
             lay.setVisibility(View.VISIBLE);
             tvvideo.setVisibility(View.VISIBLE);
             final String videopostid = newModelsList.get(position).getYoutube_id();
             tvtext.setText(newModelsList.get(position).getActivitytext());

             String text2 = "<html><body> <br> <iframe width=\"100%\" height=\"315\" src=\"https://www.youtube.com/embed/"
                     + Uri.encode(videopostid) + "?autoplay=1\"  frameborder=\"0\" allowfullscreen></iframe></body></html>";
             tvvideo.setWebViewClient(new WebViewClient() {
                 @Override
                 public boolean shouldOverrideUrlLoading(WebView view, String url) {
                     return false;
                 }
             });
             tvvideo.getSettings().setJavaScriptEnabled(true);
             tvvideo.loadData(text2, "text/html", "utf-8");


             fullscrn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {

                     Intent intent = new Intent(Profileposts.this, VideoFlip.class);
                     intent.putExtra("videourl", videopostid);
                     startActivity(intent);
                 }
             });

         } else if ((textlength != 0) && (!video.equals("")) && (newModelsList.get(position).getMusic().equals(""))) {
             // Uploaded video with a title: shows the video container, spinner, title and
             // full-screen button.
             movie.setVisibility(View.VISIBLE);
             progbar.setVisibility(View.VISIBLE);
             fullscrn.setVisibility(View.VISIBLE);
             tvtitle.setVisibility(View.VISIBLE);
             lay.setVisibility(View.GONE);
             // All three shared players are paused so no music keeps playing behind a video row.
             mediaplayer.pause();
             mediaplayer1.pause();
             mediaplayer2.pause();
             tvtitle.setText(newModelsList.get(position).getPostitle());
             mck.show(500);
             // Each bind of a row in this variant registers one more scroll listener on the list,
             // which hides mckmusic whenever the list scrolls.
             lvtextpost.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                 @Override
                 public void onScrollChanged() {

                     mckmusic.hide();
                 }
             });

         } else if ((textlength == 0) && (!video.equals("")) && (newModelsList.get(position).getMusic().equals(""))) {
             // Uploaded video without a title: same container and pausing, with no title shown.
             movie.setVisibility(View.VISIBLE);
             progbar.setVisibility(View.VISIBLE);
             lay.setVisibility(View.GONE);
             fullscrn.setVisibility(View.VISIBLE);
             mediaplayer.pause();
             mediaplayer1.pause();
             mediaplayer2.pause();
             lvtextpost.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                 @Override
                 public void onScrollChanged() {

                     mck.hide();
                 }
             });
         }

         else if ((maptxt != 0) && (!media.equals("")) && (textlength == 0) && (newModelsList.get(position).getMusic().equals(""))) {
             // Location with an uploaded image and no text: shows the place name and loads the
             // image from the site root plus the media path.
             tvtitle.setVisibility(View.GONE);
             tvtext.setVisibility(View.VISIBLE);
             lay.setVisibility(View.GONE);
             tvtext.setText(newModelsList.get(position).getGooglemap());
             imgpost.setVisibility(View.VISIBLE);
             String imageUrl = "http://m.social.example/" + newModelsList.get(position).getMedia();
             Picasso.with(getContext()).load(imageUrl).into(imgpost);


         } else if ((maptxt != 0) && (acttxt != 0) && (newModelsList.get(position).getMusic().equals(""))) {
             // Location with activity text: shows both and loads a Static Maps image for the place
             // name.
             imgpost.setVisibility(View.VISIBLE);
             tvtitle.setVisibility(View.VISIBLE);
             tvtext.setVisibility(View.VISIBLE);
             lay.setVisibility(View.GONE);
             tvtext.setText(newModelsList.get(position).getGooglemap());
             tvtitle.setText(newModelsList.get(position).getActivitytext());
             // The place name is URL-encoded and used both as map center and as marker position;
             // %7C is an encoded "|" separating the marker style from its location, so "Paris"
             // gives center=Paris and markers=color:red%7CParis at zoom 13 and 600x300 pixels.
             String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="
                     + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_MAPS_API_KEY";
             Picasso.with(getContext()).load(mapUrl).into(imgpost);

         } else if (maptxt != 0 && media.equals("") && textlength == 0 && newModelsList.get(position).getMusic().equals("")) {
             // Location only, with no image and no text: shows the place name and its static map.
             imgpost.setVisibility(View.VISIBLE);
             lay.setVisibility(View.GONE);
             tvtext.setVisibility(View.VISIBLE);
             tvtext.setText(newModelsList.get(position).getGooglemap());
             String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="
                     + Uri.encode(newModelsList.get(position).getGooglemap()) + "&zoom=13&size=600x300&maptype=roadmap&markers=color:red%7C" + Uri.encode(newModelsList.get(position).getGooglemap()) + "&key=YOUR_MAPS_API_KEY";
             Picasso.with(getContext()).load(mapUrl).into(imgpost);

         } else if (textlength == 0 && (!media.equals("")) && newModelsList.get(position).getMusic().equals("")) {
             // Image with no text and no music: only the image is shown.
             imgpost.setVisibility(View.VISIBLE);
             lay.setVisibility(View.GONE);
             String imageUrl = "http://m.social.example/" + newModelsList.get(position).getMedia();
             Picasso.with(getContext()).load(imageUrl).into(imgpost);
         } else if (!media.equals("") && textlength == 0 && newModelsList.get(position).getMusic().equals("")) {
             imgpost.setVisibility(View.VISIBLE);
             lay.setVisibility(View.GONE);
             String imageUrl = "http://m.social.example/" + newModelsList.get(position).getMedia();
             Picasso.with(getContext()).load(imageUrl).into(imgpost);
         } else if ((textlength != 0) && (len != 0) && (!media.equals("")) && newModelsList.get(position).getMusic().equals("")) {
             // The read-more link appears for titles of 100 characters or more, so a 99-character
             // title hides it and a 100-character one shows it; recycled rows start with it
             // hidden.
             if (textlength >= 100) {
                 tvreadmore.setVisibility(View.VISIBLE);
             }

             imgpost.setVisibility(View.VISIBLE);
             tvtext.setVisibility(View.VISIBLE);
             lay.setVisibility(View.GONE);
             tvtext.setText(newModelsList.get(position).getPostitle());
             String imageUrl = "http://m.social.example/" + newModelsList.get(position).getMedia();
             Picasso.with(getContext()).load(imageUrl).into(imgpost);

             // Read-more opens ReadmoreImage with the author, avatar, time, media, text, counts,
             // post id and token as extras.
             tvreadmore.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     String name = newModelsList.get(position).getPostedby();
                     String profimage = newModelsList.get(position).getAvatar();
                     String readmoretime = newModelsList.get(position).getPosted();
                     String readmorepost = newModelsList.get(position).getMedia();
                     String text = newModelsList.get(position).getPostitle();
                     String like = newModelsList.get(position).getAll();
                     String comment = newModelsList.get(position).getComments();
                     String share = newModelsList.get(position).getShares();
                     String ppostid = newModelsList.get(position).getPostid();

                     Intent intent = new Intent(getContext(), ReadmoreImage.class);
                     intent.putExtra("name", name);
                     intent.putExtra("proimge", profimage);
                     intent.putExtra("post", readmorepost);
                     intent.putExtra("time", readmoretime);
                     intent.putExtra("text", text);
                     intent.putExtra("like", like);
                     intent.putExtra("comment", comment);
                     intent.putExtra("share", share);
                     intent.putExtra("postid", ppostid);
                     intent.putExtra("token", token);
                     startActivity(intent);
                 }
             });

         } else if (acttxt != 0 && (len != 0) && (!media.equals("")) && newModelsList.get(position).getMusic().equals("")) {
             // Activity text with an image: the activity text replaces the title.
             lay.setVisibility(View.GONE);
             imgpost.setVisibility(View.VISIBLE);
             tvtext.setVisibility(View.VISIBLE);
             tvtext.setText(newModelsList.get(position).getActivitytext());
             String imageUrl = "http://m.social.example/" + newModelsList.get(position).getMedia();
             Picasso.with(getContext()).load(imageUrl).into(imgpost);

         } else if ((textlength != 0) && (media.equals("")) && (video.equals("")) && newModelsList.get(position).getMusic().equals("")) {
             // Text-only post: the title view shows the text and no image or video is visible.
             lay.setVisibility(View.GONE);
             tvtitle.setVisibility(View.VISIBLE);
             tvtitle.setText(newModelsList.get(position).getPostitle());
         } else if (!newModelsList.get(position).getMusic().equals("") && newModelsList.get(position).getMedia().equals("") && newModelsList.get(position).getPostitle().equals("")) {
             // Music with no image and no title uses mediaplayer, run and musicScroll; a post that
             // has music and an image never reaches this branch and uses mediaplayer1 below.
             final SeekBar seekbar = (SeekBar) convertView.findViewById(R.id.seek_bar);
             // The stream type is set on each bind, before any setDataSource.
             mediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
             // Registered only for the first music-only row ever bound, so there is one such
             // listener per activity, and any scroll of the list stops this player.
             if (musicScroll == null) {
                 musicScroll = new ViewTreeObserver.OnScrollChangedListener() {
                     @Override
                     public void onScrollChanged() {
                         mediaplayer.stop();
                     }
                 };
                 lvtextpost.getViewTreeObserver().addOnScrollChangedListener(musicScroll);
             }
             // Play always pauses the other two players, resets this one and loads this row's URL
             // from the start, so pressing play after pause starts the track again from zero.
             imgplay.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     mediaplayer1.pause();
                     mediaplayer2.pause();
                     if (mediaplayer != null) {
                         // run holds the updater made by the most recent bind of a music-only row,
                         // so it refreshes that row's seek bar.
                         seekbar.setProgress(mediaplayer.getCurrentPosition());
                         handler.postDelayed(run, 500);
                     }
                     imgstopbtn.setVisibility(View.VISIBLE);
                     try {
                         // reset returns the player to the Idle state, the only state where
                         // setDataSource is allowed, since the same player may already hold
                         // another row's track.
                         mediaplayer.reset();
                         mediaplayer.setDataSource(musics);
                         // prepareAsync keeps the UI thread free; playback starts only in
                         // onPrepared, where the seek bar maximum becomes the duration in
                         // milliseconds, so a three-minute track gives a maximum of 180000.
                         mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                             @Override
                             public void onPrepared(MediaPlayer mp) {
                                 mp.start();
                                 seekbar.setMax(mp.getDuration());
                                 seekbar.setProgress(mp.getCurrentPosition());
                             }
                         });
                         mediaplayer.prepareAsync();
                     } catch (IllegalArgumentException e) {
                         e.printStackTrace();
                     } catch (SecurityException e) {
                         e.printStackTrace();
                     } catch (IllegalStateException e) {
                         e.printStackTrace();
                     } catch (IOException e) {
                         e.printStackTrace();
                     }
                     if (mediaplayer != null) {
                         seekbar.setProgress(mediaplayer.getCurrentPosition());
                         handler.postDelayed(run, 500);
                     } else {
                         imgstopbtn.setVisibility(View.INVISIBLE);
                         mediaplayer.reset();
                     }


                 }
             });
             // Dragging pauses the player; on release it seeks to the dragged position in
             // milliseconds and plays again.
             seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                 @Override
                 public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                 }

                 @Override
                 public void onStartTrackingTouch(SeekBar seekBar) {

                     mediaplayer.pause();
                 }

                 @Override
                 public void onStopTrackingTouch(SeekBar seekBar) {
                     mediaplayer.seekTo(seekBar.getProgress());
                     mediaplayer.start();

                 }
             });
             // While the player field is non-null the updater copies the current position to the
             // seek bar and re-posts itself every 500 ms; onDestroy removes it from the handler.
             run = new Runnable() {
                 @Override
                 public void run() {
                     if (mediaplayer != null) {
                         seekbar.setProgress(mediaplayer.getCurrentPosition());
                         handler.postDelayed(run, 500);
                     } else {
                         imgstopbtn.setVisibility(View.INVISIBLE);
                         mediaplayer.reset();
                     }


                 }
             };
             // Stop followed by reset returns the player to Idle, so the next play can set a new
             // source.
             imgstopbtn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     mediaplayer.stop();
                     imgstopbtn.setVisibility(View.INVISIBLE);
                     mediaplayer.reset();

                 }
             });
             // Pause keeps the position on the seek bar and hides the stop button.
             imgpausebtn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if (mediaplayer != null) {
                         mediaplayer.pause();
                         seekbar.setProgress(mediaplayer.getCurrentPosition());
                         imgstopbtn.setVisibility(View.INVISIBLE);
                     }
                 }
             });
         } else if (!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getMedia().equals("")) {
             // Music with an image: shows the image and drives mediaplayer1, run1 and musicScroll1
             // in the same way as the music-only variant.
             imgpost.setVisibility(View.VISIBLE);
             final SeekBar seekbar = (SeekBar) convertView.findViewById(R.id.seek_bar);
             String imageUrl = "http://m.social.example/" + newModelsList.get(position).getMedia();
             Picasso.with(getContext()).load(imageUrl).into(imgpost);
             mediaplayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
             // As with musicScroll, this listener is created once for the activity and stops
             // mediaplayer1 on any scroll of the list.
             if (musicScroll1 == null) {
                 musicScroll1 = new ViewTreeObserver.OnScrollChangedListener() {
                     @Override
                     public void onScrollChanged() {
                         mediaplayer1.stop();
                     }
                 };
                 lvtextpost.getViewTreeObserver().addOnScrollChangedListener(musicScroll1);
             }
             // Pauses the other two players, then resets mediaplayer1 and loads this row's track
             // from the start.
             imgplay.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     mediaplayer2.pause();
                     mediaplayer.pause();
                     if (mediaplayer1 != null) {
                         seekbar.setProgress(mediaplayer1.getCurrentPosition());
                         handler.postDelayed(run1, 500);
                     }
                     imgstopbtn.setVisibility(View.VISIBLE);
                     try {
                         mediaplayer1.reset();
                         mediaplayer1.setDataSource(musics);
                         mediaplayer1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                             @Override
                             public void onPrepared(MediaPlayer mp) {
                                 mp.start();
                                 seekbar.setMax(mp.getDuration());
                                 seekbar.setProgress(mp.getCurrentPosition());
                             }
                         });
                         mediaplayer1.prepareAsync();
                     } catch (IllegalArgumentException e) {
                         e.printStackTrace();
                     } catch (SecurityException e) {
                         e.printStackTrace();
                     } catch (IllegalStateException e) {
                         e.printStackTrace();
                     } catch (IOException e) {
                         e.printStackTrace();
                     }
                     if (mediaplayer1 != null) {
                         seekbar.setProgress(mediaplayer1.getCurrentPosition());
                         handler.postDelayed(run1, 500);
                     } else {
                         imgstopbtn.setVisibility(View.INVISIBLE);
                         mediaplayer1.reset();
                     }


                 }
             });
             seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                 @Override
                 public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                 }

                 @Override
                 public void onStartTrackingTouch(SeekBar seekBar) {

                     mediaplayer1.pause();
                 }

                 @Override
                 public void onStopTrackingTouch(SeekBar seekBar) {
                     mediaplayer1.seekTo(seekBar.getProgress());
                     mediaplayer1.start();

                 }
             });
             // Keeps this row's seek bar in step with mediaplayer1 every 500 ms while the field is
             // non-null.
             run1 = new Runnable() {
                 @Override
                 public void run() {
                     if (mediaplayer1 != null) {
                         seekbar.setProgress(mediaplayer1.getCurrentPosition());
                         handler.postDelayed(run1, 500);
                     } else {
                         imgstopbtn.setVisibility(View.INVISIBLE);
                         mediaplayer1.reset();
                     }


                 }
             };


             imgstopbtn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     mediaplayer1.stop();
                     imgstopbtn.setVisibility(View.INVISIBLE);
                     mediaplayer1.reset();

                 }
             });

             imgpausebtn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if (mediaplayer1 != null) {
                         mediaplayer1.pause();
                         seekbar.setProgress(mediaplayer1.getCurrentPosition());
                         imgstopbtn.setVisibility(View.INVISIBLE);
                     }
                 }
             });
         } else if (!newModelsList.get(position).getMusic().equals("") && !newModelsList.get(position).getPostitle().equals("")) {
             // Music with a title and no image: shows the title text and drives mediaplayer2, run2
             // and musicScroll2.
             tvtext.setVisibility(View.VISIBLE);
             final SeekBar seekbar = (SeekBar) convertView.findViewById(R.id.seek_bar);
             tvtext.setText(newModelsList.get(position).getPostitle());
             // The stream type is set before each later setDataSource on this player.
             mediaplayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
             if (musicScroll2 == null) {
                 musicScroll2 = new ViewTreeObserver.OnScrollChangedListener() {
                     @Override
                     public void onScrollChanged() {
                         mediaplayer2.stop();
                     }
                 };
                 lvtextpost.getViewTreeObserver().addOnScrollChangedListener(musicScroll2);
             }
             // Pauses the other two players, then resets mediaplayer2 and loads this row's track
             // from the start.
             imgplay.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     mediaplayer1.pause();
                     mediaplayer.pause();
                     if (mediaplayer2 != null) {
                         seekbar.setProgress(mediaplayer2.getCurrentPosition());
                         handler.postDelayed(run2, 500);
                     }
                     imgstopbtn.setVisibility(View.VISIBLE);
                     try {
                         mediaplayer2.reset();
                         mediaplayer2.setDataSource(musics);
                         mediaplayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                             @Override
                             public void onPrepared(MediaPlayer mp) {
                                 mp.start();
                                 seekbar.setMax(mp.getDuration());
                                 seekbar.setProgress(mp.getCurrentPosition());
                             }
                         });
                         mediaplayer2.prepareAsync();
                     } catch (IllegalArgumentException e) {
                         e.printStackTrace();
                     } catch (SecurityException e) {
                         e.printStackTrace();
                     } catch (IllegalStateException e) {
                         e.printStackTrace();
                     } catch (IOException e) {
                         e.printStackTrace();
                     }
                     if (mediaplayer2 != null) {
                         seekbar.setProgress(mediaplayer2.getCurrentPosition());
                         handler.postDelayed(run2, 500);
                     } else {
                         imgstopbtn.setVisibility(View.INVISIBLE);
                         mediaplayer2.reset();
                     }


                 }
             });
             seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                 @Override
                 public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                 }

                 @Override
                 public void onStartTrackingTouch(SeekBar seekBar) {

                     mediaplayer2.pause();
                 }

                 @Override
                 public void onStopTrackingTouch(SeekBar seekBar) {
                     mediaplayer2.seekTo(seekBar.getProgress());
                     mediaplayer2.start();

                 }
             });
             // Unlike run and run1 this updater has no else branch; it simply stops re-posting
             // once mediaplayer2 is null.
             run2 = new Runnable() {
                 @Override
                 public void run() {
                     if (mediaplayer2 != null) {
                         seekbar.setProgress(mediaplayer2.getCurrentPosition());
                         handler.postDelayed(run2, 500);
                     }


                 }
             };


             imgstopbtn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     mediaplayer2.stop();
                     imgstopbtn.setVisibility(View.INVISIBLE);
                     mediaplayer2.reset();

                 }
             });

             imgpausebtn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     if (mediaplayer2 != null) {
                         mediaplayer2.pause();
                         seekbar.setProgress(mediaplayer2.getCurrentPosition());
                         imgstopbtn.setVisibility(View.INVISIBLE);


                     }
                 }
             });
         }

         // The viewer's current reaction picks the icon; an empty or unknown value shows the
         // default like icon.
         String islike = newModelsList.get(position).getIslike();
         if (islike.equals("like")) {
             imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
         } else if (islike.equals("love")) {
             imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
         } else if (islike.equals("haha")) {
             imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
         } else if (islike.equals("wow")) {
             imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
         } else if (islike.equals("angry")) {
             imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
         } else if (islike.equals("sad")) {
             imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
         } else
             imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));

         // Fetched on every bind so the reaction, share, edit and delete requests below always
         // have the shared queue.
         requestQueue = MyApplication.getInstance().getRequestQueue();

         // Opens a picker of six reactions; each one POSTs the post id, its reaction name and the
         // token to likeurl and closes the picker right after queueing the request.
         imglike.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // The reaction layout is inflated with the application context, while the dialog
                 // itself uses the activity, which a dialog window needs.
                 LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
                 View promptView = layoutInflater.inflate(R.layout.reactions, null);
                 android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(Profileposts.this);
                 final android.support.v7.app.AlertDialog alertD = alertDialogBuilder.create();
                 ImageView like = (ImageView) promptView.findViewById(R.id.imglike);
                 ImageView love = (ImageView) promptView.findViewById(R.id.imglove);
                 ImageView hahaa = (ImageView) promptView.findViewById(R.id.imghaha);
                 ImageView wow = (ImageView) promptView.findViewById(R.id.imgwow);
                 ImageView angry = (ImageView) promptView.findViewById(R.id.imgangry);
                 ImageView sad = (ImageView) promptView.findViewById(R.id.imgsad);
                 like.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                 love.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                 hahaa.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                 wow.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                 angry.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                 sad.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                 like.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // getPostid returns the value postfetching stored from the by_id field.
                         final String likeid = newModelsList.get(position).getPostid();
                         StringRequest stringRequest3 = new StringRequest(Request.Method.POST, likeurl,
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {
                                         try {
                                             JSONObject jsonObject = new JSONObject(response);
                                             String respose = "";
                                             JSONObject json = jsonObject.getJSONObject("status");
                                             respose = json.getString("code");
                                             // On a status code of "200" the row shows the stored
                                             // count plus one, e.g. "12" becomes "13". The model
                                             // is not updated, so a later rebind shows the stored
                                             // count again; a non-numeric count leaves the text
                                             // unchanged.
                                             if (respose.equals("200")) {
                                                 String likes = newModelsList.get(position).getAll();
                                                 int innum = 0;
                                                 try {
                                                     innum = Integer.parseInt(likes);
                                                     innum = innum + 1;
                                                     tvlike.setText(String.valueOf(innum));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             } else {
                                                 // Any other status code shows the stored count
                                                 // again, undoing nothing on the server side.
                                                 String likm = newModelsList.get(position).getAll();
                                                 int inn = 0;
                                                 try {
                                                     inn = Integer.parseInt(likm);
                                                     tvlike.setText(String.valueOf(inn));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             }
                                         } catch (JSONException e) {
                                             // A reply without a status object or code shows the
                                             // parser message in a toast.
                                             e.printStackTrace();
                                             Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                         }
                                     }
                                 }, new Response.ErrorListener() {

                             // Network failures only show a toast; the icon and count keep their
                             // earlier values.
                             @Override
                             public void onErrorResponse(VolleyError error) {
                                 Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                             }
                         }) {
                             @Override
                             protected Map<String, String> getParams() throws AuthFailureError {
                                 Map<String, String> param = new HashMap<>();
                                 param.put("postid", likeid);
                                 param.put("reaction", "like");
                                 param.put("token", token);

                                 return param;
                             }
                         };
                         requestQueue.add(stringRequest3);
                         // The picker closes as soon as the request is queued, without waiting for
                         // the reply.
                         alertD.dismiss();
                     }
                 });
                 love.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         final String likeid = newModelsList.get(position).getPostid();
                         StringRequest stringRequest3 = new StringRequest(Request.Method.POST, likeurl,
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {
                                         try {
                                             JSONObject jsonObject = new JSONObject(response);
                                             String respose = "";
                                             JSONObject json = jsonObject.getJSONObject("status");
                                             respose = json.getString("code");
                                             if (respose.equals("200")) {
                                                 // Unlike like, each other reaction also swaps the
                                                 // reaction icon on success and sets it back to the
                                                 // like icon on any other status code.
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.loveicon, 100, 100));
                                                 String likes = newModelsList.get(position).getAll();
                                                 int innum = 0;
                                                 try {
                                                     innum = Integer.parseInt(likes);
                                                     innum = innum + 1;
                                                     tvlike.setText(String.valueOf(innum));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             } else {
                                                 String likm = newModelsList.get(position).getAll();
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));

                                                 int inn = 0;
                                                 try {
                                                     inn = Integer.parseInt(likm);
                                                     tvlike.setText(String.valueOf(inn));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                             Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                         }
                                     }
                                 }, new Response.ErrorListener() {

                             @Override
                             public void onErrorResponse(VolleyError error) {
                                 Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                             }
                         }) {
                             @Override
                             protected Map<String, String> getParams() throws AuthFailureError {
                                 Map<String, String> param = new HashMap<>();
                                 param.put("postid", likeid);
                                 param.put("reaction", "love");
                                 param.put("token", token);

                                 return param;
                             }
                         };
                         requestQueue.add(stringRequest3);
                         alertD.dismiss();
                     }
                 });
                 hahaa.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         final String likeid = newModelsList.get(position).getPostid();
                         StringRequest stringRequest3 = new StringRequest(Request.Method.POST, likeurl,
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {
                                         try {
                                             JSONObject jsonObject = new JSONObject(response);
                                             String respose = "";
                                             JSONObject json = jsonObject.getJSONObject("status");
                                             respose = json.getString("code");
                                             if (respose.equals("200")) {
                                                 String likes = newModelsList.get(position).getAll();
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.hahaaicon, 100, 100));
                                                 int innum = 0;
                                                 try {
                                                     innum = Integer.parseInt(likes);
                                                     innum = innum + 1;
                                                     tvlike.setText(String.valueOf(innum));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             } else {
                                                 String likm = newModelsList.get(position).getAll();
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));

                                                 int inn = 0;
                                                 try {
                                                     inn = Integer.parseInt(likm);
                                                     tvlike.setText(String.valueOf(inn));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                             Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                         }
                                     }
                                 }, new Response.ErrorListener() {

                             @Override
                             public void onErrorResponse(VolleyError error) {
                                 Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                             }
                         }) {
                             @Override
                             protected Map<String, String> getParams() throws AuthFailureError {
                                 Map<String, String> param = new HashMap<>();
                                 param.put("postid", likeid);
                                 param.put("reaction", "haha");
                                 param.put("token", token);

                                 return param;
                             }
                         };
                         requestQueue.add(stringRequest3);
                         alertD.dismiss();
                     }
                 });
                 wow.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         final String likeid = newModelsList.get(position).getPostid();
                         StringRequest stringRequest3 = new StringRequest(Request.Method.POST, likeurl,
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {
                                         try {
                                             JSONObject jsonObject = new JSONObject(response);
                                             String respose = "";
                                             JSONObject json = jsonObject.getJSONObject("status");
                                             respose = json.getString("code");
                                             if (respose.equals("200")) {
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.wowicon, 100, 100));
                                                 String likes = newModelsList.get(position).getAll();
                                                 int innum = 0;
                                                 try {
                                                     innum = Integer.parseInt(likes);
                                                     innum = innum + 1;
                                                     tvlike.setText(String.valueOf(innum));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             } else {
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                                 String likm = newModelsList.get(position).getAll();
                                                 int inn = 0;
                                                 try {
                                                     inn = Integer.parseInt(likm);
                                                     tvlike.setText(String.valueOf(inn));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                             Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                         }
                                     }
                                 }, new Response.ErrorListener() {

                             @Override
                             public void onErrorResponse(VolleyError error) {
                                 Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                             }
                         }) {
                             @Override
                             protected Map<String, String> getParams() throws AuthFailureError {
                                 Map<String, String> param = new HashMap<>();
                                 param.put("postid", likeid);
                                 param.put("reaction", "wow");
                                 param.put("token", token);

                                 return param;
                             }
                         };
                         requestQueue.add(stringRequest3);
                         alertD.dismiss();
                     }
                 });
                 angry.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         final String likeid = newModelsList.get(position).getPostid();
                         StringRequest stringRequest3 = new StringRequest(Request.Method.POST, likeurl,
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {
                                         try {
                                             JSONObject jsonObject = new JSONObject(response);
                                             String respose = "";
                                             JSONObject json = jsonObject.getJSONObject("status");
                                             respose = json.getString("code");
                                             if (respose.equals("200")) {
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.imga, 100, 100));
                                                 String likes = newModelsList.get(position).getAll();
                                                 int innum = 0;
                                                 try {
                                                     innum = Integer.parseInt(likes);
                                                     innum = innum + 1;
                                                     tvlike.setText(String.valueOf(innum));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             } else {
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                                 String likm = newModelsList.get(position).getAll();
                                                 int inn = 0;
                                                 try {
                                                     inn = Integer.parseInt(likm);
                                                     tvlike.setText(String.valueOf(inn));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                             Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                         }
                                     }
                                 }, new Response.ErrorListener() {

                             @Override
                             public void onErrorResponse(VolleyError error) {
                                 Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                             }
                         }) {
                             @Override
                             protected Map<String, String> getParams() throws AuthFailureError {
                                 Map<String, String> param = new HashMap<>();
                                 param.put("postid", likeid);
                                 param.put("reaction", "angry");
                                 param.put("token", token);

                                 return param;
                             }
                         };
                         requestQueue.add(stringRequest3);
                         alertD.dismiss();
                     }
                 });
                 sad.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         final String likeid = newModelsList.get(position).getPostid();
                         StringRequest stringRequest3 = new StringRequest(Request.Method.POST, likeurl,
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {
                                         try {
                                             JSONObject jsonObject = new JSONObject(response);
                                             String respose = "";
                                             JSONObject json = jsonObject.getJSONObject("status");
                                             respose = json.getString("code");
                                             if (respose.equals("200")) {
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.sadicon, 100, 100));
                                                 String likes = newModelsList.get(position).getAll();
                                                 int innum = 0;
                                                 try {
                                                     innum = Integer.parseInt(likes);
                                                     innum = innum + 1;
                                                     tvlike.setText(String.valueOf(innum));

                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             } else {
                                                 imglikeing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.like, 100, 100));
                                                 String likm = newModelsList.get(position).getAll();
                                                 int inn = 0;
                                                 try {
                                                     inn = Integer.parseInt(likm);
                                                     tvlike.setText(String.valueOf(inn));
                                                 } catch (NumberFormatException nfe) {
                                                 }
                                             }
                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                             Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                         }
                                     }
                                 }, new Response.ErrorListener() {

                             @Override
                             public void onErrorResponse(VolleyError error) {
                                 Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                             }
                         }) {
                             @Override
                             protected Map<String, String> getParams() throws AuthFailureError {
                                 Map<String, String> param = new HashMap<>();
                                 param.put("postid", likeid);
                                 param.put("reaction", "sad");
                                 param.put("token", token);

                                 return param;
                             }
                         };
                         requestQueue.add(stringRequest3);
                         alertD.dismiss();
                     }
                 });
                 // The custom view is set before show so the dialog is laid out with it.
                 alertD.setView(promptView);

                 alertD.show();
             }
         });
         // Toggles a share of this post and shows the share count the server returns.
         imgshare.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 final String share_id = newModelsList.get(position).getPostid();
                 StringRequest stringRequest2 = new StringRequest(Request.Method.POST, shareurl,
                         new Response.Listener<String>() {
                             @Override
                             public void onResponse(String response) {
                                 try {
                                     JSONObject jsonObject = new JSONObject(response);
                                     String respose = "";
                                     String shre = "";
                                     // Both the result text and the new count are read from the
                                     // status object, e.g.
                                     // {"status":{"response":"Shared","share_count":"5"}} shows a
                                     // toast and "5".
                                     JSONObject json = jsonObject.getJSONObject("status");
                                     respose = json.getString("response");
                                     shre = json.getString("share_count");


                                     boolean check = respose.equals("Shared");
                                     try {
                                         if (check == true) {
                                             Toast.makeText(getContext(), "You shared this post", Toast.LENGTH_LONG).show();
                                             tvshare.setText(shre);
                                         } else {

                                             // For any other result text, such as an unshare, only
                                             // the count is updated.
                                             tvshare.setText(shre);
                                         }
                                     } catch (NumberFormatException nfe) {
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                     Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                 }
                             }
                         }, new Response.ErrorListener() {

                     @Override
                     public void onErrorResponse(VolleyError error) {
                         Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                     }
                 }) {
                     @Override
                     protected Map<String, String> getParams() throws AuthFailureError {
                         Map<String, String> param = new HashMap<>();
                         param.put("postid", share_id);
                         param.put("token", token);

                         return param;
                     }
                 };
                 requestQueue.add(stringRequest2);
             }
         });
         // Opens the comment screen with the post fields, post id and token as extras.
         imgcomment.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 String postedby = newModelsList.get(position).getPostedby();
                 String avatar = newModelsList.get(position).getAvatar();
                 String posted = newModelsList.get(position).getPosted();
                 String post = newModelsList.get(position).getGooglemap();
                 String text = newModelsList.get(position).getText();
                 String like = newModelsList.get(position).getLike();
                 String comments = newModelsList.get(position).getComments();
                 String shares = newModelsList.get(position).getShares();
                 String postid = newModelsList.get(position).getPostid();
                 Intent intent = new Intent(getApplicationContext(), CommentActivityText.class);
                 intent.putExtra("name", postedby);
                 intent.putExtra("proimge", avatar);
                 intent.putExtra("post", post);
                 intent.putExtra("time", posted);
                 intent.putExtra("text", text);
                 intent.putExtra("like", like);
                 intent.putExtra("comment", comments);
                 intent.putExtra("share", shares);
                 intent.putExtra("postid", postid);
                 intent.putExtra("token", token);
                 // startActivity resolves to the enclosing activity's method, so no NEW_TASK flag
                 // is needed although the intent was built with the application context.
                 startActivity(intent);
             }
         });
         // Only "FALSE" or "false" hide edit and delete; any other value, including "TRUE", "1" or
         // "null", shows them.
         String myorotherspost = newModelsList.get(position).getIsmypost();
         if (myorotherspost.equals("FALSE")) {
             imgdelete.setVisibility(View.GONE);
             imgedit.setVisibility(View.GONE);
         } else if (myorotherspost.equals("false")) {
             imgdelete.setVisibility(View.GONE);
             imgedit.setVisibility(View.GONE);
         } else {
             imgdelete.setVisibility(View.VISIBLE);
             imgedit.setVisibility(View.VISIBLE);
         }
         // Asks for confirmation, then POSTs the post id and token to deleteurl.
         imgdelete.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 AlertDialog.Builder alert = new AlertDialog.Builder(Profileposts.this);
                 alert.setTitle("Delete Post ?");

                 alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int whichButton) {
                         // The id is read when YES is tapped, from the post at this position at
                         // that moment.
                         final String postid = newModelsList.get(position).getPostid();
                         Toast.makeText(getContext(), "Deleting...", Toast.LENGTH_LONG).show();

                         StringRequest postRequest = new StringRequest(Request.Method.POST, deleteurl,
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {
                                         // The reply body is not inspected; any successful HTTP
                                         // reply triggers a full refetch, which shows whether the
                                         // post is gone.
                                         postfetching();

                                     }
                                 }, new Response.ErrorListener() {

                             @Override
                             public void onErrorResponse(VolleyError error) {
                                 Toast.makeText(getContext(), "Unable to delete post", Toast.LENGTH_LONG).show();
                             }
                         }) {
                             @Override
                             protected Map<String, String> getParams() throws AuthFailureError {
                                 Map<String, String> param = new HashMap<>();
                                 param.put("id", postid);
                                 param.put("token", token);

                                 return param;
                             }
                         };

                         requestQueue.add(postRequest);

                     }
                 });

                 // Cancel only closes the dialog; nothing is sent.
                 alert.setNegativeButton("Cancel",
                         new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int id) {
                                 dialog.dismiss();
                             }
                         });

                 alert.create().show();


             }
         });
         // Opens an editor prefilled with the post text and POSTs the new text, post id, token and
         // the post's stored privacy to editurl.
         imgedit.setOnClickListener(new View.OnClickListener() {
             @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
             @Override
             public void onClick(View view) {
                 AlertDialog.Builder alert = new AlertDialog.Builder(Profileposts.this);
                 final EditText edittext = new EditText(getApplicationContext());
                 edittext.setHint("Edit Your Post");
                 // The field starts with the title from the text key; activity text and location
                 // are not offered for editing.
                 edittext.setText(newModelsList.get(position).getPostitle());
                 edittext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                 alert.setView(edittext);
                 alert.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int whichButton) {
                         // The text is read when the save button is tapped, after the user
                         // finished editing.
                         String text = edittext.getEditableText().toString();
                         final String postid = newModelsList.get(position).getPostid();
                         StringRequest postRequest = new StringRequest(Request.Method.POST, editurl,
                                 new Response.Listener<String>() {
                                     @Override
                                     public void onResponse(String response) {

                                         // Any reply, whatever its body, triggers a full refetch
                                         // so the edited text shows from the server.
                                         postfetching();
                                     }
                                 }, new Response.ErrorListener() {

                             @Override
                             public void onErrorResponse(VolleyError error) {
                                 Toast.makeText(getApplicationContext(), "Request failed, check your connection", Toast.LENGTH_SHORT).show();
                             }
                         }) {
                             @Override
                             protected Map<String, String> getParams() throws AuthFailureError {
                                 Map<String, String> param = new HashMap<>();
                                 param.put("postid", postid);
                                 param.put("token", token);
                                 param.put("text", text);
                                 // The privacy sent back is the value the server returned for this
                                 // post, not the composer's spinner choice.
                                 param.put("privacy", newModelsList.get(position).getPrivacy());

                                 return param;
                             }
                         };

                         requestQueue.add(postRequest);


                     }
                 });


                 alert.create().show();
             }
         });
         // The same row view is returned so the ListView can recycle it for later positions.
         return convertView;
     }
 }
}
