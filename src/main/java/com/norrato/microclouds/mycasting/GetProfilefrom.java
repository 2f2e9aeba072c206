/*
 * Shows one user's profile and lets the viewer pick media for an upload. onCreate reads the "url"
 * and "userid" extras and the "token" stored in the "store" preferences, then starts
 * AsyncTaskUsern to POST the token and that url to the profile endpoint. Its success handler fills
 * the views from the first entries of the "profile" and "personal" JSON arrays, stores the user id
 * in the id field and attaches the click handlers. The pick and capture dialogs feed
 * onActivityResult, which sets filePath. The dialogs for listening, watching and location set
 * postString or location. imageUpload sends filePath, the token and the post text as one multipart
 * request.
 */
package com.norrato.microclouds.mycasting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.CursorLoader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields are shared state between onCreate, the media pickers, onActivityResult,
 * the upload and the profile task. Several fields, such as id, filePath and postString, stay null
 * until a later callback sets them.
 */
public class GetProfilefrom extends AppCompatActivity {
    EditText edtpost;
    ImageView buttonChoose;
    /**
     * Appended to the external storage root in saveImage, so captured photos land under that
     * folder.
     */
    private static final String IMAGE_DIRECTORY = "/norraTo/image";
    ImageView buttonChoosewtwatching;
    ImageView buttonChooselocation;
    RequestQueue requestQueue;
    ImageView img_cover,img_profile;
    /**
     * Multipart upload target used by imageUpload. Because it is public, static and not final, any
     * code can reassign it before an upload runs.
     */
    public static String BASE_URL = "https://m.talentsite.example/api/v1.0/rest/postdata";
    static final int PICK_IMAGE_REQUEST = 1;
    private Bitmap bitmap;
    /**
     * Local path of the last picked or captured media. onActivityResult sets it, imageUpload reads
     * it, and a successful upload resets it to an empty string.
     */
    String filePath;
    /**
     * Taken from the "userid" extra in onCreate. The shown code only stores it.
     */
    String userId;
    private Button btnsave;
    /**
     * Value of the "url" extra. AsyncTaskUsern sends it as the "username" request parameter.
     */
    String Profileurl;
    private TextView txtname,
            txtpost,
            txtfollowing,
            txtfollowed,
            txtlike,
            tvgroup, txtabout,
    tvdob,
            tvlivesin,
            tvhometown,
            tvgender,
            tvhight,
            tvweight,
            tvbodybuild,
            tvethiniccity,tvskincolor,tviam,tvskills,txtimagepost;
    RelativeLayout upload_layout, view_layout;
    ImageView buttonChoosevideo;
    ImageView buttonChooseaudio;
    ImageView buttonChoosewtlistening;
    ImageLoader imageLoader;
    private Spinner spinner;
    /**
     * id is set from the "userid" field of the profile response and stays null until then.
     * postString comes from the listening and watching dialogs. location comes from getLocation.
     */
    String lat, lon, id,postString, location;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Request codes passed to startActivityForResult and compared in onActivityResult.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * These hold the same numbers as GALLERY and CAMERA (1 and 2). onActivityResult tests GALLERY
     * and CAMERA first, so results for codes 1 and 2 are handled by those branches.
     */
    private int GALLERY_VIDEO = 1, SELECT_AUDIO = 2;
    Context mActivity;
    /**
     * token is read from preferences in onCreate. It is passed to AsyncTaskUsern and added as the
     * "token" parameter of every upload.
     */
    public String token,getPostid;
    /**
     * Builds the screen in this order: toolbar buttons, intent extras, view bindings, fixed click
     * handlers, then the token check that starts the profile fetch. The upload area stays hidden
     * until the response shows an empty profile.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile1);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView back,search;
                 back = (ImageView)findViewById(R.id.backbutton);
                 search = (ImageView)findViewById(R.id.searchbutton);

        search.setImageResource(R.drawable.searchh);
        back.setImageResource(R.drawable.arrow_back_white);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetProfilefrom.this,Searchh.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the base class's back handling directly, skipping this class's override,
                // then finishes the activity.
                GetProfilefrom.super.onBackPressed();
                GetProfilefrom.this.finish();
            }
        });
        // getExtras returns null when the intent carries no extras. In that case Profileurl and
        // userId stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The casts throw ClassCastException if the extras hold something other than Strings.
            Profileurl = (String) extras.get("url");
            userId =(String) extras.get("userid");

        }


        txtname = (TextView) findViewById(R.id.user_profile_namee);
        txtpost = (TextView) findViewById(R.id.postCount);
        txtfollowing = (TextView) findViewById(R.id.followingCound);
        txtfollowed = (TextView) findViewById(R.id.followedCound);
        txtlike = (TextView) findViewById(R.id.likesCount);
        tvgroup = (TextView) findViewById(R.id.groupsCount);
        txtabout = (TextView) findViewById(R.id.about);
        tvdob = (TextView) findViewById(R.id.bday);
        tvlivesin = (TextView) findViewById(R.id.lives);
        tvhometown = (TextView) findViewById(R.id.from);
        // The text of edtpost is sent as "userdata" in imageUpload and cleared after a successful
        // upload.
        edtpost = (EditText) findViewById(R.id.header_cover_image);
        tvgender = (TextView) findViewById(R.id.tbody);
        tvhight = (TextView) findViewById(R.id.aboutme);
        tvweight = (TextView) findViewById(R.id.abttxt1);
        tvbodybuild = (TextView) findViewById(R.id.abttxt2);
        tvethiniccity = (TextView) findViewById(R.id.abttxt3);
        tvskincolor = (TextView)findViewById(R.id.abttxt4);
        tviam = (TextView)findViewById(R.id.abttxt5);
        tvskills = (TextView)findViewById(R.id.abttxt6);

        img_profile = (ImageView) findViewById(R.id.profile_image);
        img_cover = (ImageView) findViewById(R.id.edtTxtPost);
        upload_layout = (RelativeLayout) findViewById(R.id.R22);
        view_layout = (RelativeLayout) findViewById(R.id.R33);
        // Hidden by default. Only the all-empty profile branch in the response handler makes it
        // visible.
        upload_layout.setVisibility(View.GONE);
        btnsave = (Button) findViewById(R.id.update);

        // Passes id as "uid". A tap before the profile response arrives passes null, because id is
        // only filled by that response.
        txtfollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Following.class);
                intent.putExtra("uid", id);
                startActivity(intent);
            }
        });

        txtfollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Followed.class);
                intent.putExtra("uid", id);
                startActivity(intent);
            }
        });
        // Opens the likes and groups lists without passing any user id.
        txtlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Likes.class);
                startActivity(intent);
            }
        });

        tvgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GetProfilefrom.this,ListofGroups.class);
                startActivity(intent);
            }
        });

        // Get token from preferences
        try{
            // getString returns null when no token is stored. token.equals then throws
            // NullPointerException, and the catch below sends the user to MainActivity, the same
            // as an empty token does.
            pre = getSharedPreferences("store", MODE_PRIVATE);
            token = pre.getString("token", null);
            if(token.equals("")){
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }else {


                // The URL becomes params[0] in doInBackground. The true flag is only stored by the
                // task.
                new AsyncTaskUsern(GetProfilefrom.this, token, true).execute("https://m.talentsite.example/api/v1.0/rest/getaprofile");
            }
        }catch (Exception e){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        }

    }
    /**
     * Turns a content URI into a file path by querying the MediaStore DATA column and reading the
     * first row. loadInBackground runs the query on the calling thread, here the main thread. If
     * the cursor has no rows, moveToFirst returns false and getString throws.
     */
    public String getPath( Uri uri ) {
        // retrieve the file path from the media store
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = new CursorLoader(getApplicationContext(), uri, projection, null, null, null).loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String s=cursor.getString(column_index);
        cursor.close();
        return s;
    }
    /**
     * *** Video Upload  **
     */
    private void videoBrowse() {
        // Opens a chooser for any video. The result comes back to onActivityResult with
        // GALLERY_VIDEO as the request code.
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"),
                GALLERY_VIDEO);
    }

    /**
     * *** Audio Upload  **
     */

    private void audioBrowse() {
        // Opens a chooser for any audio. The result comes back with SELECT_AUDIO as the request
        // code.
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(
                Intent.createChooser(intent, "Select Audio "),
                SELECT_AUDIO);

    }

    /**
     * *** What are you listening  **
     */

    private void whatAreYouListening() {
        // The dialog has only an OK button. Dismissing it any other way leaves postString
        // unchanged. On OK, postString becomes the fixed prefix plus the typed text, for example
        // "Lisstening jazz".
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setHint("What are you listening");
        builder.setView(input);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postString = "Lisstening "+input.getEditableText().toString();
            }
        });
        builder.create().show();
    }

    /**
     * *** What are you watching  **
     */

    private void whatAreYouWatching() {
        // Same flow as the listening dialog. Typing "news" and pressing OK sets postString to
        // "watching news".
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setHint("What are you Watching");
        builder.setView(input);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postString = "watching "+input.getEditableText().toString();
            }
        });
        builder.create().show();
    }

    /**
     * *** Location  **
     */

    private void getLocation() {

        // Stores the typed text unchanged in location. The dialog reuses the watching hint.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setHint("What are you Watching");
        builder.setView(input);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                location = input.getEditableText().toString();
            }
        });
        builder.create().show();
    }

    /**
     * *** Image  **
     */

    private void imageBrowse() {
        // Item index 0 opens the gallery picker and index 1 opens the camera. No other index
        // exists.
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select from gallery",
                "Capture from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    public void choosePhotoFromGallary() {
        // Picks from the external images collection. The returned content URI is resolved to a
        // path by getPath.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }

    private void takePhotoFromCamera() {
        // No EXTRA_OUTPUT is given, so the camera returns only a small thumbnail Bitmap in the
        // "data" extra.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }



    /**
     * Sets filePath from whichever picker returned. Only a gallery, camera or video request with
     * non-null data changes it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_CANCELED, including custom codes, goes on to the
        // branches below.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                filePath = getPath(data.getData());

            }
        } else if (requestCode == CAMERA) {
            // The thumbnail is stored twice. saveImage writes it to the app folder and its
            // returned path is ignored. getImageUri inserts it into MediaStore, and that URI is
            // turned back into a path for filePath.
            if (data != null && data.getExtras() != null) {
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                saveImage(thumbnail);

                filePath = getPath(((getImageUri(getApplicationContext(), thumbnail))));

                Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
            }
        }
        else if(requestCode == GALLERY_VIDEO){
            if (data != null) {

                filePath = getPath(data.getData());

            }
        }
    }

    /**
     * insertImage writes the bitmap into the shared image store with the title "Title" and returns
     * a content URI string, which is then parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory. It creates the folder if needed,
     * writes the bytes to a file named by the current epoch milliseconds (for example
     * "<millis>.jpg"), and asks the media scanner to index it. Returns the absolute path, or an
     * empty string if an IOException occurs.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {

            wallpaperDirectory.mkdirs();
        }

        try {
            // Two saves within the same millisecond get the same name. createNewFile then returns
            // false, and FileOutputStream overwrites the existing file.
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            MediaScannerConnection.scanFile(this,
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

    /**
     * Shows postString, then opens a progress dialog created as non-cancelable, so the user waits
     * until a response or an error arrives. The request carries the file, the token and the
     * edtpost text. Only success clears the form fields, so after an error they are kept and can
     * be sent again.
     */
    private void imageUpload(final String filePath) {
        Toast.makeText(getApplicationContext(), postString, Toast.LENGTH_LONG).show();
        final ProgressDialog loading = ProgressDialog.show(this, "Uploading...", "Please wait...", false, false);
        SimpleMultiPartRequest sr = new SimpleMultiPartRequest(Request.Method.POST, BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                edtpost.setText("");
                // The parameter named filePath hides the field, so the field has to be written
                // through the outer instance.
                GetProfilefrom.this.filePath = "";
                postString = "";
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "error" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Uses the path passed in by the caller at call time, not the field's current value.
        sr.addFile("userfile", filePath);
        sr.addStringParam("token", token);
        sr.addStringParam("userdata", edtpost.getText().toString());

        // Adds the request to the queue held by the application instance. The listeners above run
        // when the response or error is delivered.
        MyApplication.getInstance().addToRequestQueue(sr);
    }
    /**
     * Runs the default back behavior and then explicitly finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
    /**
     * Shows a progress dialog, then starts an asynchronous POST from doInBackground. All view
     * updates happen in the HTTP callbacks, posted to the UI thread, not in onPostExecute.
     */
    public class AsyncTaskUsern extends AsyncTask<String, String, String> {

        private Activity activity;
        private ProgressDialog pDialog;
        private String token;
        private SharedPreferences.Editor editor;
        private SharedPreferences pre ;
        private Boolean isSignIn = false;

        public AsyncTaskUsern(Activity activity, String token,Boolean isSignIn ) {
            this.activity = activity;
            this.token = token;
            this.isSignIn = isSignIn;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created and shown before the request starts. Only the onFinish callback dismisses
            // it.
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage(activity.getResources().getString(R.string.txt_Show));
            pDialog.setIndeterminate(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Set HTTP parameters
            RequestParams requestParams = new RequestParams();
            // The request body holds the token and the profile URL from the extras under the key
            // "username".
            requestParams.add("token", token);

                requestParams.add("username", Profileurl);

            // Prepare POST request
            AsyncHttpClient client = new AsyncHttpClient();
            // params[0] is the URL passed to execute in onCreate. This call returns at once, and
            // the response arrives later through the handler.
            client.post(params[0], requestParams, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish follows both success and failure, so the dialog is dismissed in
                    // either case. The dismiss is posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            pDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFailure(final Throwable error, final String content) {
                    super.onFailure(error, content);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onSuccess(int statusCode, final String contents) {
                    super.onSuccess(statusCode, contents);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // Expects a root object holding "profile" and "personal" arrays,
                                // each read at index 0. Any missing key, non-array value or empty
                                // array throws JSONException. That jumps to the catch, and every
                                // view update after that point is skipped.
                                JSONObject jsonRootObject = new JSONObject(contents);

                                //Get the instance of JSONArray that contains JSONObjects
                                JSONArray jsonArray = jsonRootObject.getJSONArray("profile");


                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                // Writes the outer activity's id field. The following, followed
                                // and posts handlers read it later.
                                id = jsonObject.getString("userid");
                                String username = jsonObject.getString("fullname");
                                String about = jsonObject.getString("about");
                                String skills = jsonObject.getString("skills");
                                String weight = jsonObject.getString("weight");
                                String height = jsonObject.getString("height");
                                String bodybuild = jsonObject.getString("bodybuild");
                                String ethnicity = jsonObject.getString("ethnicity");
                                String skincolor = jsonObject.getString("skincolor");
                                String timezone = jsonObject.getString("timezone");
                                String posts = jsonObject.getString("posts");
                                String likes = jsonObject.getString("likes");
                                String following = jsonObject.getString("following");
                                String followers = jsonObject.getString("followers");
                                String groups = jsonObject.getString("groups");
                               final String isFollow = jsonObject.getString("isfollow");
                                final String avatar = jsonObject.getString("avatar");
                                final String cover = jsonObject.getString("cover");

                                JSONArray personalArray = jsonRootObject.getJSONArray("personal");
                                JSONObject personalObject = personalArray.getJSONObject(0);

                                String birthday = personalObject.getString("birthday");
                                String gender = personalObject.getString("gender");
                                String currentCity = personalObject.getString("currentcity");
                                String hometown = personalObject.getString("hometown");


                                // getString returns the text "null" for a JSON null. A null avatar
                                // therefore yields the site root plus "null", which the next check
                                // catches and replaces with a gender placeholder.
                                final String propic = "http://m.talentsite.example/" + avatar;
                                String coverpic = "http://m.talentsite.example/" + cover;
                                if (propic.equals("http://m.talentsite.example/null")) {

                                    // Only "Female" or "female" select the female placeholder. Any
                                    // other gender value, such as "FEMALE" or "null", gets the
                                    // male placeholder.
                                    if (gender.equals("Female") || gender.equals("female")){
                                        img_profile.setImageResource(R.drawable.user_female);
                                    }else{
                                        img_profile.setImageResource(R.drawable.user_male);
                                    }



                                } else {
                                    imageLoader = ImageLoader.getInstance();
                                    imageLoader.displayImage(propic, img_profile);

                                }





                                img_profile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        imageUpload(filePath);
                                    }
                                });
                                // Passes the loaded user id along with the fixed values "everyone"
                                // for post privacy and "true" for following.
                                txtpost.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent intent=new Intent(GetProfilefrom.this, Profilepostsyou.class);
                                        intent.putExtra("id",id);
                                        intent.putExtra("postprivacy", "everyone");
                                        intent.putExtra("isfollowing", "true");
                                        startActivity(intent);
                                    }
                                });
                                // The cover URL is loaded without the null check used for the
                                // avatar. A null cover becomes a URL ending in "null".
                                imageLoader = ImageLoader.getInstance();
                                imageLoader.displayImage(coverpic, img_cover);

                                txtname.setText(username);
                                txtpost.setText(posts);
                                txtlike.setText(likes);
                                tvgroup.setText(groups);
                                txtfollowing.setText(following);
                                txtfollowed.setText(followers);
                                tvgender.setText(gender);

                                // True only when all nine fields (city, hometown, body build,
                                // height, weight, ethnicity, skin color, about, skills) are
                                // "null", "" or "0". Birthday and gender are not checked. Only
                                // then do the placeholders appear, the upload area show and the
                                // save button open SettingsActivity.
                                if((currentCity.equals("null") || currentCity.equals("") || currentCity.equals("0")) && (hometown.equals("null") || hometown.equals("") || hometown.equals("0"))
                                        && (bodybuild.equals("null") || bodybuild.equals("") || bodybuild.equals("0")) && (height.equals("null") || height.equals("") || height.equals("0"))
                                        &&(weight.equals("null") || weight.equals("") || weight.equals("0"))&& (ethnicity.equals("null") || ethnicity.equals("") || ethnicity.equals("0"))&&
                                        (skincolor.equals("null") || skincolor.equals("") || skincolor.equals("0")) && (about.equals("null") || about.equals("") || about.equals("0")) && (skills.equals("null") || skills.equals("") || skills.equals("0"))){

                                        // Several of these texts are overwritten by the per-field
                                        // checks below. For example, height "" ends as "Height",
                                        // while height "0" stays "0cm".
                                        tvdob.setText("Birthday");
                                        tvlivesin.setText("Lives in");
                                        tvhometown.setText("Hometown");
                                        tvhight.setText("0cm");
                                        tvweight.setText("0"+"Kilograms");
                                        tvbodybuild.setText("Body");
                                        tvskills.setText("Skills");
                                        tvskincolor.setText("Skin color");
                                        tvethiniccity.setText("Ethnic city");
                                        tviam.setText("About me");

                                        upload_layout.setVisibility(View.VISIBLE);
                                        btnsave.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                Intent intent = new Intent(GetProfilefrom.this,SettingsActivity.class);
                                                startActivity(intent);
                                            }
                                        });


                                }








                                // Unlike the city check, "0" counts as a real birthday here and is
                                // shown as "0".
                                if(!(birthday.equals("null")) && !(birthday.equals(""))){
                                    tvdob.setText(birthday);
                                }else{
                                    tvdob.setText("Birthday");
                                }
                                // "null", "" and "0" all count as no city. The hometown check
                                // below treats only "null" and "" as empty.
                                if((currentCity.equals("null")) || (currentCity.equals("")) || (currentCity.equals("0")) ){
                                    tvlivesin.setText("Lives in");
                                }else{
                                    tvlivesin.setText(currentCity);

                                }
                                if(!(hometown.equals("null")) && !(hometown.equals(""))) {
                                    tvhometown.setText(hometown);
                                }else{
                                    tvhometown.setText("Hometown");
                                }

                                // A value such as "175" becomes "175cm", and weight "60" becomes
                                // "60Kilograms". No number format is checked.
                                if(!(height.equals("null")) && !(height.equals(""))){
                                    tvhight.setText(height+"cm");
                                }else{
                                    tvhight.setText("Height");
                                }
                                if(!(weight.equals("null")) && !(weight.equals(""))){
                                    tvweight.setText(weight+"Kilograms");
                                }else{
                                    tvweight.setText("Weight");
                                }
                                if((about.equals("null") || about.equals("") || about.equals("0"))){
                                    tviam.setText("About me");
                                }else{
                                    tviam.setText(about);
                                }
                                if((skills.equals("null") || skills.equals(""))){
                                    tvskills.setText("Skills");
                                }else{
                                    tvskills.setText(skills);
                                }
                                // Only the codes 1, 2 and 3 map to a label, and "null" or "" give
                                // the placeholder. Any other value, such as "0", leaves the text
                                // unchanged.
                                if(bodybuild.equals("3")){
                                    tvbodybuild.setText("Fat");
                                }
                                if(bodybuild.equals("2")){
                                    tvbodybuild.setText("Average");
                                }
                                if(bodybuild.equals("1")){
                                    tvbodybuild.setText("Thin");
                                }
                                if((bodybuild.equals("null") || bodybuild.equals(""))){
                                    tvbodybuild.setText("Body");
                                }
                                // Maps the listed codes to labels. For example, "5" shows "North".
                                // An unlisted value such as "0" or "6" matches no branch and
                                // leaves the text unchanged.
                                if(ethnicity.equals("4")){
                                    tvethiniccity.setText("South");
                                }
                                else if(ethnicity.equals("5")){
                                    tvethiniccity.setText("North");
                                }
                                else if(ethnicity.equals("9")){
                                    tvethiniccity.setText("West");
                                }
                                else if(ethnicity.equals("10")){
                                    tvethiniccity.setText("East");
                                }
                                else if(ethnicity.equals("11")){
                                    tvethiniccity.setText("South east");
                                }
                                else if(ethnicity.equals("12")){
                                    tvethiniccity.setText("North east");
                                }
                                else if(ethnicity.equals("13")){
                                    tvethiniccity.setText("South West");
                                }
                                else if(ethnicity.equals("14")){
                                    tvethiniccity.setText("North West");
                                }else if((ethnicity.equals("null") || ethnicity.equals(""))){
                                    tvethiniccity.setText("Ethnic city");
                                }
                                // Codes 6, 7 and 8 map to labels, and "null" or "" give the
                                // placeholder. Other values leave the text as it was.
                                if(skincolor.equals("6")){
                                    tvskincolor.setText("Black");
                                }
                                if(skincolor.equals("7")){
                                    tvskincolor.setText("Wheatish");
                                }
                                if(skincolor.equals("8")){
                                    tvskincolor.setText("White");
                                }

                                if((skincolor.equals("null") || skincolor.equals(""))){
                                    tvskincolor.setText("Skin color");
                                }



                                // Tapping the cover offers two choices. Index 0 passes the raw
                                // cover path, without the site prefix, as the "propic" extra.
                                // Index 1 opens TimelineCover.
                                img_cover.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(GetProfilefrom.this);
                                        builder.setItems(new CharSequence[]
                                                        {"View Image", "Change cover pic"},
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        switch (which){
                                                            case 0:
                                                                Intent intent= new Intent(GetProfilefrom.this, ImageFullScreenView.class);
                                                                intent.putExtra("propic", cover);

                                                                startActivity(intent);
                                                                break;
                                                            case 1:
                                                                Intent intent1=new Intent(GetProfilefrom.this, TimelineCover.class);
                                                                startActivity(intent1);
                                                                break;
                                                        }
                                                    }
                                                });

                                        builder.show();
                                    }
                                });


                                // Index 0 passes the raw avatar value, which can be "null", as the
                                // "propic" extra. Index 1 opens TimelinePropic. The avatar is
                                // captured at response time.
                                img_profile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(GetProfilefrom.this);
                                        builder.setItems(new CharSequence[]
                                                        {"View Image", "Change profile pic"},
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        switch (which) {
                                                            case 0:
                                                                Intent intent = new Intent(GetProfilefrom.this, ImageFullScreenView.class);
                                                                intent.putExtra("propic", avatar);
                                                                startActivity(intent);

                                                                break;
                                                            case 1:
                                                                Intent intent1 = new Intent(GetProfilefrom.this, TimelinePropic.class);
                                                                startActivity(intent1);

                                                                break;

                                                        }


                                                    }
                                                });

                                        builder.show();
                                    }
                                });
                            } catch (JSONException e) {
                                // Views that were set before the failing key keep their new
                                // values, and the rest keep their old ones.
                                Toast.makeText(activity, "Could not load profile", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            });
            // Returns at once while the POST is still pending. onPostExecute therefore carries no
            // data.
            return null;
        }

        /**
         * Adds nothing to the base behavior. The profile data is handled only by the response
         * callbacks above.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
