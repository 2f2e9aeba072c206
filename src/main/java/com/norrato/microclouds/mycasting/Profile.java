/*
 * Shows the profile of the user whose token is kept in the "store" preferences, fetched from a
 * profile endpoint and bound into the screen's text views and images. onCreate wires the views and
 * starts AsyncTaskUsern with the token; its success callback parses the JSON, fills every field,
 * writes name, avatar and cover back to preferences, and sets the click listeners that need the
 * returned id. A second path picks or captures media through onActivityResult, which leaves a
 * local path in filePath for imageUpload to send as a multipart POST. Both paths share the token,
 * filePath and postString fields and run their callbacks on the main thread.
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
import android.widget.LinearLayout;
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

public class Profile extends AppCompatActivity {

    /**
     * Multipart upload endpoint used by imageUpload; the profile fetch in onCreate uses a separate
     * getprofile URL on the same host.
     */
    public static String BASE_URL = "https://m.talentstudio.example/api/v1.0/rest/postdata";
    RequestQueue requestQueue;
    ImageLoader imageLoader;

    /**
     * Profile id from the last successful fetch; the following, followers, posts and portfolio
     * listeners read it when tapped, so they see the current value.
     */
    String id;
    /**
     * Opened in onCreate to read the token; the inner task opens the same "store" file again to
     * write profile data.
     */
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Bound once in onCreate and filled by the inner task's success callback; until then they show
     * the layout's defaults.
     */
    private TextView txtfollowed, txtimagepost, txtfollowing,
            txtabout, tvdob, tvlivesin, tvhometown, tvgender, txtpost, foliocount,
            tvhight, tvweight, tvbodybuild, tvethiniccity, tvskincolor, tviam, tvskills,
            txtlike, tvgroup, txtname, phonenum;
    private Button btnsave;
    ImageView img_cover,img_profile;
    LinearLayout myportfolio;
    EditText edtpost;
    RelativeLayout upload_layout, view_layout;
    /**
     * Opens the system image picker; the chosen item comes back to onActivityResult under request
     * code GALLERY.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * GALLERY_VIDEO equals GALLERY (1) and SELECT_AUDIO equals CAMERA (2), and onActivityResult
     * tests GALLERY before GALLERY_VIDEO, so any result with code 1 takes the GALLERY branch.
     */
    private int GALLERY_VIDEO = 1, SELECT_AUDIO = 2;
    static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Appended to the external storage root by saveImage to build the folder for captured photos.
     */
    private static final String IMAGE_DIRECTORY = "/norraTo/image";

    /**
     * Without an output URI the camera app returns only a small thumbnail Bitmap in the "data"
     * extra, which onActivityResult reads.
     */
    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, CAMERA);
    }


    private Spinner spinner;
    private Bitmap bitmap;
    /**
     * Local path of the last picked or captured media; set by onActivityResult, read by
     * imageUpload, and cleared to "" after a successful upload.
     */
    String filePath;
    ImageView imgvarified, buttonChoosevideo, buttonChoosewtwatching, buttonChoosewtlistening,
            buttonChoose, buttonChooseaudio, buttonChooselocation;
    /**
     * Session token read from preferences in onCreate and sent with both the profile fetch and the
     * upload.
     */
    public String token;
    public String getPostid;
    Context mActivity;

    /**
     * Binds the views, hides the upload prompt until the profile proves empty, and starts the
     * profile fetch only when a non-empty token is stored; otherwise it opens MainActivity. The
     * task is given true for isSignIn, which the task stores but does not read.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile1);
        // The layout's own toolbar is used, so the theme's action bar is hidden;
        // getSupportActionBar() must be non-null here or onCreate throws before the views are
        // bound.
        getSupportActionBar().hide();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView imageView = findViewById(R.id.backbutton);
        ImageView imageView2 = findViewById(R.id.searchbutton);
        imageView2.setImageResource(R.drawable.edtprofile);
        imageView.setImageResource(R.drawable.arrow_back_white);
        // The search-slot icon is reused as an edit button that opens SettingsActivity on top of
        // this screen.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Profile.this, SettingsActivity.class);
                startActivity(i);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the base back handling and then finish(), the same pair the overridden
                // onBackPressed below performs.
                Profile.super.onBackPressed();
                finish();
            }
        });
        myportfolio = findViewById(R.id.myportfolio);
        foliocount = findViewById(R.id.myfolioCount);
        phonenum = findViewById(R.id.phone);
        imgvarified = findViewById(R.id.varified);
        txtname = findViewById(R.id.user_profile_namee);
        txtpost = findViewById(R.id.postCount);
        txtfollowing = findViewById(R.id.followingCound);
        txtfollowed = findViewById(R.id.followedCound);
        txtlike = (TextView) findViewById(R.id.likesCount);
        tvgroup = findViewById(R.id.groupsCount);
        txtabout = findViewById(R.id.about);
        tvdob = findViewById(R.id.bday);
        tvlivesin = findViewById(R.id.lives);
        tvhometown = findViewById(R.id.from);
        edtpost = findViewById(R.id.header_cover_image);
        tvgender = findViewById(R.id.tbody);
        tvhight = findViewById(R.id.aboutme);
        tvweight = findViewById(R.id.abttxt1);
        tvbodybuild = findViewById(R.id.abttxt2);
        tvethiniccity = findViewById(R.id.abttxt3);
        tvskincolor = findViewById(R.id.abttxt4);
        tviam = findViewById(R.id.abttxt5);
        tvskills = findViewById(R.id.abttxt6);

        img_profile = findViewById(R.id.profile_image);
        img_cover = findViewById(R.id.edtTxtPost);
        upload_layout = findViewById(R.id.R22);
        view_layout = findViewById(R.id.R33);
        // Shown again by the inner task only when every profile detail it checks is blank, turning
        // the area into a prompt to fill in the profile.
        upload_layout.setVisibility(View.GONE);
        btnsave = findViewById(R.id.update);

        txtlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Likes.class);
                startActivity(in);
            }
        });
        tvgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Profile.this, ListofGroups.class);
                startActivity(in);
            }
        });

        // getString returns null when no token was ever saved, so the equals call throws and the
        // catch below handles that case like an empty token.
        try {
            pre = getSharedPreferences("store", Context.MODE_PRIVATE);
            token = pre.getString("token", null);
            // An empty string is treated like no token: the profile is not fetched and
            // MainActivity is started instead; this activity is not finished in either fallback.
            if (!token.equals("")) {
                new AsyncTaskUsern(this, token, true).execute("https://m.talentstudio.example/api/v1.0/rest/getprofile");

            } else {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));

            }

        } catch (Exception e) {
            // a missing token (null) also leads back to the login screen
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }

    }

    /**
     * Resolves a content URI to a file path by querying the MediaStore DATA column and reading the
     * first row. loadInBackground runs the query on the calling thread, so it blocks the UI when
     * called from onActivityResult.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        // Only the first row is read; a URI maps to one media item, so one row is expected.
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Opens a video chooser; its result returns under GALLERY_VIDEO, which has the same value as
     * GALLERY.
     */
    private void videoBrowse() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Video"), GALLERY_VIDEO);
    }

    /**
     * Opens an audio chooser; onActivityResult has no branch for SELECT_AUDIO, and that code
     * equals CAMERA, so the result is tested against the camera branch instead.
     */
    private void audioBrowse() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, "Select Audio "), SELECT_AUDIO);

    }

    /**
     * Filled by the text dialogs below; postString is shown as a toast by imageUpload and cleared
     * after a successful upload.
     */
    String lat, lon, location;
    String postString;


    /**
     * Shows a one-field dialog; on OK the text is stored in postString behind a fixed prefix.
     * Dismissing the dialog leaves postString unchanged.
     */
    private void whatAreYouListening() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setHint("What are you listening");
        builder.setView(input);
        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postString = "Lisstening " + input.getEditableText().toString();
            }
        });
        builder.create().show();
    }


    /**
     * Same dialog pattern as whatAreYouListening, storing the text in postString behind the prefix
     * "watching ".
     */
    private void whatAreYouWatching() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setHint("What are you Watching");
        builder.setView(input);
        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postString = "watching " + input.getEditableText().toString();
            }
        });
        builder.create().show();
    }

    /**
     * Stores the dialog text in location on OK; lat and lon are not set here.
     */
    private void getLocation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        input.setHint("What are you Watching");
        builder.setView(input);
        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                location = input.getEditableText().toString();
            }
        });
        builder.create().show();
    }

    /**
     * Lets the user choose between gallery and camera; which is the index of the tapped item, 0
     * for gallery and 1 for camera.
     */
    private void imageBrowse() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select from gallery",
                "Capture from camera"};
        builder.setItems(pictureDialogItems,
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
        builder.show();
    }

    /**
     * Turns a picker or camera result into a local path in filePath for imageUpload. Cancelled
     * results and results without data leave filePath unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Branches are tested in order, so GALLERY wins for code 1 before GALLERY_VIDEO is
        // reached.
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                filePath = getPath(contentURI);
            }

        } else if (requestCode == CAMERA) {
            // The camera returns its image as the "data" extra; both the intent and its extras are
            // checked before the Bitmap is read.
            if (data != null && data.getExtras() != null) {
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                // The thumbnail is written twice: once as a JPEG file under IMAGE_DIRECTORY by
                // saveImage, and once into MediaStore by getImageUri. Only the MediaStore copy's
                // path ends up in filePath.
                saveImage(thumbnail);
                Uri contentURI = getImageUri(getApplicationContext(), thumbnail);
                filePath = getPath(contentURI);
                Toast.makeText(this, "Image Saved!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GALLERY_VIDEO && data != null) {
            Uri selectedVideoURI = data.getData();
            filePath = getPath(selectedVideoURI);

        }

    }

    /**
     * Inserts the Bitmap into the shared MediaStore images collection with the title "Title" and
     * returns the content URI that insertImage gives back, so getPath can resolve it.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Writes the Bitmap as a JPEG at quality 90 to a new file in IMAGE_DIRECTORY on external
     * storage and returns its absolute path. It returns "" when any file step throws IOException.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        // mkdirs creates any missing parent folders; its result is not checked, so a failure shows
        // up as an IOException when the file is created.
        File wallpaperDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            // The name is the current time in milliseconds, for example 1700000000000.jpg, so two
            // captures in the same millisecond would target the same file.
            File f = new File(wallpaperDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
                // Asks the media scanner to index the new file as image/jpeg so it appears in
                // gallery apps; the null callback means completion is not awaited.
                MediaScannerConnection.scanFile(this,
                        new String[]{f.getPath()},
                        new String[]{"image/jpeg"}, null);
            } finally {
                // Closes the stream in finally so it is released even if write throws; the
                // IOException still reaches the outer catch.
                fo.close();
            }

            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Reached only after an IOException, so callers get an empty string instead of a path.
        return "";
    }


    /**
     * Sends one file plus the token and the post text as a multipart POST through the app-wide
     * Volley queue. A modal progress dialog blocks input until either listener dismisses it.
     */
    private void imageUpload(final String filePath) {

        Toast.makeText(getApplicationContext(), postString, Toast.LENGTH_LONG).show();
        // Not cancelable, either by back or by an outside tap, so only the response or error
        // listener closes it.
        final ProgressDialog loading = ProgressDialog.show(this, "Uploading...", "Please wait...", false, false);
        SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, BASE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //dismissing the progress dialog after request completion
                loading.dismiss();
                edtpost.setText("");
                // The outer field must be named explicitly because the filePath parameter shadows
                // it; clearing it, edtpost and postString resets the compose state after a
                // successful post.
                Profile.this.filePath = "";
                postString = "";

                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loading.dismiss();
                //Showing toast
                Toast.makeText(getApplicationContext(), "error" + volleyError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Multipart field names expected by the endpoint: the file goes under "userfile", the text
        // under "userdata".
        smr.addFile("userfile", filePath);
        smr.addStringParam("token", token);
        smr.addStringParam("userdata", edtpost.getText().toString());
        // MyApplication owns the shared request queue; both listeners run on the main thread, so
        // they can touch views directly.
        MyApplication.getInstance().addToRequestQueue(smr);

    }

    /**
     * finish() after the base handling closes this activity even when the base call has not
     * already done so.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Fetches the profile for a token and fills the outer activity's views. The AsyncTask only
     * starts AsyncHttpClient's own request, so the real work happens in the HTTP callbacks, which
     * switch to the UI thread with runOnUiThread.
     */
    public class AsyncTaskUsern extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        private Activity activity;
        private SharedPreferences pre;
        private SharedPreferences.Editor editor;
        private String token;
        /**
         * Stored by the constructor but not read anywhere in the task.
         */
        private Boolean isSignIn = false;

        public AsyncTaskUsern(Activity activity, String token, Boolean isSignIn) {
            this.activity = activity;
            this.token = token;
            this.isSignIn = isSignIn;
        }

        /**
         * Shows a progress dialog before the request starts; onFinish dismisses it after either
         * success or failure.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage(activity.getResources().getString(R.string.txt_Show));
            pDialog.setIndeterminate(false);
            pDialog.show();
        }

        /**
         * Posts the token to urls[0], only the first URL, and returns null at once, before the
         * response arrives; the result is handled in the handler below, not in onPostExecute.
         */
        @Override
        protected String doInBackground(String... urls) {
            RequestParams param = new RequestParams();
            param.add("token", token);
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(urls[0], param, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dismissal is posted to the UI thread because the dialog was created there
                    // and may only be changed from that thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                        }
                    });
                }

                // Shows the raw response body from the failed request as a toast; nothing on
                // screen is reset.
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

                // Parses the body and binds it on the UI thread. Any missing key or array makes
                // getString or getJSONArray throw JSONException, which stops binding at that point
                // and shows the catch block's toast.
                @Override
                public void onSuccess(final int statusCode, final String content) {
                    super.onSuccess(statusCode, content);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jObj = new JSONObject(content);
                                // The response holds a "profile" array and a "personal" array, and
                                // only element 0 of each is read.
                                JSONArray array = jObj.getJSONArray("profile");
                                JSONObject postobject = array.getJSONObject(0);
                                // Saved in the outer field so the listeners set below read it when
                                // they are tapped.
                                id = postobject.getString("id");
                                String fullname = postobject.getString("fullname");
                                String about = postobject.getString("about");
                                String phone = postobject.getString("phone");
                                String skills = postobject.getString("skills");
                                String weight = postobject.getString("weight");
                                String height = postobject.getString("height");
                                String bodybuild = postobject.getString("bodybuild");
                                String ethnicity = postobject.getString("ethnicity");
                                String skincolor = postobject.getString("skincolor");
                                postobject.getString("timezone");
                                String posts = postobject.getString("posts");
                                String likes = postobject.getString("likes");
                                String followings = postobject.getString("following");
                                String followers = postobject.getString("followers");
                                String groups = postobject.getString("groups");
                                String propic = postobject.getString("avatar");
                                String cover = postobject.getString("cover");
                                String status = postobject.getString("verified");
                                JSONArray array1 = jObj.getJSONArray("personal");
                                JSONObject postobject1 = array1.getJSONObject(0);
                                String dob = postobject1.getString("birthday");
                                postobject1.getString("birth_day");
                                postobject1.getString("birth_month");
                                postobject1.getString("birth_year");
                                String gender = postobject1.getString("gender");
                                String currentCity = postobject1.getString("currentcity");
                                String from = postobject1.getString("hometown");
                                String portfoliocount=postobject1.getString("portfolio_count");
                                // These listeners are set only after a successful parse, so
                                // tapping the counts before the data arrives does nothing.
                                txtfollowing.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(getApplicationContext(), Following.class);
                                        i.putExtra("uid", id);
                                        startActivity(i);
                                    }
                                });
                                txtfollowed.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(getApplicationContext(), Followed.class);
                                        i.putExtra("uid", id);
                                        startActivity(i);
                                    }
                                });
                                // Caches the name, avatar path and cover path in the same
                                // preferences file as the token; commit writes synchronously
                                // before binding continues.
                                pre = getSharedPreferences("store", Context.MODE_PRIVATE);
                                editor = pre.edit();
                                editor.putString("name", fullname);
                                editor.putString("propic", propic);
                                editor.putString("cover", cover);
                                editor.commit();

                                // The verified code picks the badge: "1" keeps the ImageView's
                                // existing image, "2" and "3" decode the star or angel drawable at
                                // up to 100 by 100, and any other value hides the badge.
                                if (status.equals("1")) {
                                    imgvarified.setVisibility(View.VISIBLE);
                                } else if (status.equals("2")) {
                                    imgvarified.setVisibility(View.VISIBLE);
                                    imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.staricon, 100, 100));

                                } else if (status.equals("3")) {
                                    imgvarified.setVisibility(View.VISIBLE);
                                    imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.angelicon, 100, 100));
                                } else {
                                    imgvarified.setVisibility(View.GONE);
                                }


                                // Server image fields are relative paths joined onto the host. A
                                // JSON null reaches here as the text "null", giving a URL that
                                // ends in "/null".
                                String profilePic = "http://m.talentstudio.example/" + propic;
                                String coverPic = "http://m.talentstudio.example/" + cover;
                                // A URL ending in "/null" means no avatar was uploaded, so a
                                // built-in placeholder is shown that matches the gender, "Female"
                                // or "female" giving the female icon.
                                if (profilePic.equals("http://m.talentstudio.example/null")) {
                                    if (gender.equals("Female") || gender.equals("female")) {
                                        img_profile.setImageResource(R.drawable.user_female);
                                    } else {
                                        img_profile.setImageResource(R.drawable.user_male);
                                    }
                                } else {
                                    imageLoader = ImageLoader.getInstance();
                                    imageLoader.displayImage(profilePic, img_profile);
                                }
                                img_profile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        imageUpload(filePath);
                                    }
                                });

                                // Opens the posts list for this user's id, marked as visible to
                                // everyone and already followed.
                                txtpost.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(Profile.this, Profilepostsyou.class);
                                        i.putExtra("id", id);
                                        i.putExtra("postprivacy", "everyone");
                                        i.putExtra("isfollowing", "true");
                                        startActivity(i);
                                    }
                                });


                                // Opens the portfolio screen for the loaded user id, passed under
                                // the key "userid".
                                myportfolio.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent(Profile.this, PortFolio.class);
                                        i.putExtra("userid", id);
                                        startActivity(i);
                                    }
                                });

                                // The cover URL is loaded even when the cover field is null;
                                // ImageLoader's singleton must already be configured elsewhere or
                                // displayImage throws.
                                imageLoader = ImageLoader.getInstance();
                                imageLoader.displayImage(coverPic, img_cover);

                                // Counts are bound as the raw strings from the response; only the
                                // name is trimmed.
                                txtname.setText(fullname.trim());
                                txtpost.setText(posts);
                                txtlike.setText(likes);
                                tvgroup.setText(groups);
                                txtfollowing.setText(followings);
                                txtfollowed.setText(followers);
                                foliocount.setText(portfoliocount);


                                tvgender.setText(gender);
                                // A missing phone turns the field into a red "Add number" link
                                // that opens SettingsActivity and closes this screen so it reloads
                                // when opened again.
                                if (phone.equals("null") || phone.equals("")) {
                                    phonenum.setText("Add number");
                                    phonenum.setTextColor(phonenum.getResources().getColor(R.color.colorred));
                                    phonenum.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent in = new Intent(Profile.this, SettingsActivity.class);
                                            startActivity(in);
                                            finish();
                                        }
                                    });

                                } else {
                                    phonenum.setText(phone);
                                }

                                // True only when all nine details are "null", "" or "0"; it then
                                // fills every field with a placeholder and shows the upload
                                // prompt. The checks below still run afterwards and can change
                                // these texts, for example a height of "0" passes this test but
                                // later shows "0cm".
                                if ((currentCity.equals("null") || currentCity.equals("") || currentCity.equals("0")) && (from.equals("null") || from.equals("") || from.equals("0")) && (bodybuild.equals("null") || bodybuild.equals("") || bodybuild.equals("0")) && (height.equals("null") || height.equals("") || height.equals("0")) && (weight.equals("null") || weight.equals("") || weight.equals("0")) && (ethnicity.equals("null") || ethnicity.equals("") || ethnicity.equals("0")) && (skincolor.equals("null") || skincolor.equals("") || skincolor.equals("0")) && (about.equals("null") || about.equals("") || about.equals("0")) && (skills.equals("null") || skills.equals("") || skills.equals("0"))) {
                                    tvdob.setText("Birthday");
                                    tvlivesin.setText("Lives in");
                                    tvhometown.setText("Hometown");
                                    tvhight.setText("0cm");
                                    tvweight.setText("0Kilograms");
                                    tvbodybuild.setText("Body");
                                    tvskills.setText("Skills");
                                    tvskincolor.setText("Skin color");
                                    tvethiniccity.setText("Ethnic city");

                                    tviam.setText("About me");
                                    // Reveals the area hidden in onCreate; its save button opens
                                    // SettingsActivity without finishing, so the profile shown
                                    // here is not refreshed on return.
                                    upload_layout.setVisibility(View.VISIBLE);
                                    btnsave.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent in = new Intent(Profile.this, SettingsActivity.class);
                                            startActivity(in);
                                        }
                                    });

                                }

                                // Each field below falls back to its placeholder label when the
                                // server value is empty; "0" counts as empty only for current city
                                // and about.
                                if (dob.equals("null") || dob.equals("")) {
                                    tvdob.setText("Birthday");
                                } else {
                                    tvdob.setText(dob);
                                }

                                if (currentCity.equals("null") || currentCity.equals("") || currentCity.equals("0")) {
                                    tvlivesin.setText("Lives in");
                                } else {
                                    tvlivesin.setText(currentCity);
                                }

                                if (from.equals("null") || from.equals("")) {
                                    tvhometown.setText("Hometown");
                                } else {
                                    tvhometown.setText(from);
                                }

                                // The unit is appended to the raw value, so "170" shows as
                                // "170cm"; a value of "0" shows "0cm" because only "null" and ""
                                // are checked here.
                                if (height.equals("null") || height.equals("")) {
                                    tvhight.setText("Height");
                                } else {
                                    tvhight.setText(height + "cm");
                                }
                                if (weight.equals("null") || weight.equals("")) {
                                    tvweight.setText("Weight");
                                } else {
                                    tvweight.setText(weight + "Kilograms");
                                }

                                if (about.equals("null") || about.equals("") || about.equals("0")) {
                                    tviam.setText("About me");
                                } else {
                                    tviam.setText(about);
                                }
                                if (skills.equals("null") || skills.equals("")) {
                                    tvskills.setText("Skills");
                                } else {
                                    tvskills.setText(skills);
                                }
                                // Body build arrives as a numeric code mapped to a label; codes
                                // other than those listed and "null" or "" leave whatever text the
                                // field already has.
                                if (bodybuild.equals("3")) {
                                    tvbodybuild.setText("Fat");
                                }
                                if (bodybuild.equals("2")) {
                                    tvbodybuild.setText("Average");
                                }
                                if (bodybuild.equals("1")) {
                                    tvbodybuild.setText("Thin");
                                }
                                if (bodybuild.equals("null") || bodybuild.equals("")) {
                                    tvbodybuild.setText("Body");
                                }
                                // Ethnicity is also a numeric code; only the listed codes get a
                                // label, and any other non-empty code keeps the previous text.
                                if (ethnicity.equals("4")) {
                                    tvethiniccity.setText("South");
                                } else if (ethnicity.equals("5")) {
                                    tvethiniccity.setText("North");
                                } else if (ethnicity.equals("9")) {
                                    tvethiniccity.setText("West");
                                } else if (ethnicity.equals("10")) {
                                    tvethiniccity.setText("East");
                                } else if (ethnicity.equals("11")) {
                                    tvethiniccity.setText("South east");
                                } else if (ethnicity.equals("12")) {
                                    tvethiniccity.setText("North east");
                                } else if (ethnicity.equals("13")) {
                                    tvethiniccity.setText("South West");
                                } else if (ethnicity.equals("14")) {
                                    tvethiniccity.setText("North West");
                                } else if (ethnicity.equals("null") || ethnicity.equals("")) {
                                    tvethiniccity.setText("Ethnic city");
                                }
                                // Skin color uses its own codes; an unlisted value leaves the
                                // placeholder or the layout text in place.
                                if (skincolor.equals("6")) {
                                    tvskincolor.setText("Black");
                                }
                                if (skincolor.equals("7")) {
                                    tvskincolor.setText("Wheatish");
                                }
                                if (skincolor.equals("8")) {
                                    tvskincolor.setText("White");
                                }
                                if (skincolor.equals("null") || skincolor.equals("")) {
                                    tvskincolor.setText("Skin color");
                                }
                                // Tapping the cover offers two actions: item 0 shows the image
                                // full screen and item 1 opens the cover-change screen.
                                img_cover.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Profile.this);
                                        builder.setItems(new CharSequence[]{"View Image", "Change cover pic"}, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case 0: {
                                                        Intent intent = new Intent(Profile.this, ImageFullScreenView.class);
                                                        // Sends the relative cover path from the response
                                                        // under the key "propic", the same key the
                                                        // profile-picture option uses.
                                                        intent.putExtra("propic", cover);
                                                        startActivity(intent);

                                                        break;
                                                    }

                                                    case 1: {
                                                        Intent i = new Intent(Profile.this, TimelineCover.class);
                                                        startActivity(i);
                                                        break;
                                                    }

                                                }
                                            }
                                        });
                                        builder.show();
                                    }


                                });
                                // Tapping the profile picture offers the same two-item menu: item
                                // 0 shows it full screen and item 1 opens the screen for changing
                                // it.
                                img_profile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Profile.this);
                                        builder.setItems(new CharSequence[]{"View Image", "Change profile pic"}, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case 0: {
                                                        Intent intent = new Intent(Profile.this, ImageFullScreenView.class);
                                                        // Sends the relative avatar path from the response,
                                                        // which can be the text "null" when the user has
                                                        // none.
                                                        intent.putExtra("propic", propic);
                                                        startActivity(intent);

                                                        break;
                                                    }

                                                    case 1: {
                                                        Intent i = new Intent(Profile.this, TimelinePropic.class);
                                                        startActivity(i);
                                                        break;
                                                    }
                                                }
                                            }
                                        });
                                        builder.show();
                                    }
                                });
                            } catch (JSONException e) {
                                // Fields already bound before the bad key keep their new values;
                                // the rest stay as they were.
                                Log.e("Profile", "Profile response could not be read", e);
                                Toast.makeText(activity, "Could not load profile", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

            });
            // Returns before the HTTP response arrives, so onPostExecute runs while the request
            // may still be in progress.
            return null;
        }

        /**
         * Does no work of its own; the progress dialog is closed by onFinish, not here.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }


    }

}
