/*
 * Shows one page of the site, named by the "id" extra, and lets the user like it and write posts
 * to it with an attached image, video, audio file, location or YouTube link. onCreate reads the
 * login token from the "store" preferences, wires the views and calls PagedataFetch, whose
 * response fills the header and decides whether admin controls appear. The pickers, dialogs and
 * onActivityResult write the shared fields filePath, thumbfilePath, postData and youtubeurl.
 * uploaddata reads those fields into one multipart request and clears them when the server
 * answers. The cover and profile-picture flows send filePath through imageCUpload and
 * imagePUpload. filePath is shared by all three uploads, so whichever picker ran last decides what
 * each one sends.
 */
package com.norrato.microclouds.mycasting;

import android.Manifest;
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
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.kbeanie.multipicker.api.AudioPicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.VideoPicker;
import com.kbeanie.multipicker.api.callbacks.AudioPickerCallback;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenAudio;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.nostra13.universalimageloader.core.ImageLoader;

import im.delight.android.location.SimpleLocation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PageActivity extends AppCompatActivity implements VideoPickerCallback, AudioPickerCallback {
    /**
     * Server endpoints, each posted with the token and page id. BASE_URL returns the page data
     * read by PagedataFetch, postdata takes new posts in uploaddata, changePpropic and changecover
     * take the new profile and cover images, and likepage is called by likepage().
     */
    public static String BASE_URL = "https://m.mediasite.example/api/v1.0/rest/getmypage";
    public static String postdata = "https://m.mediasite.example/api/v1.0/rest/postdatapage";
    public static String changePpropic = "https://m.mediasite.example/api/v1.0/rest/dppage";
    public static String changecover = "https://m.mediasite.example/api/v1.0/rest/coverphoto";
    public static String likepage = "https://m.mediasite.example/api/v1.0/rest/likepage";
    /**
     * privacy holds the text of the item last chosen in the privacy spinner; uploaddata turns
     * "people i follow" into the code "1" and anything else into "".
     */
    String privacy, location;
    /**
     * Profile picture path and verification code of the signed-in user, read from preferences in
     * onCreate; a missing preference leaves them null.
     */
    public String predp;
    public String preverified;
    static final int PICK_IMAGE_REQUEST = 1;
    public String group_id, token;
    /**
     * Path of a MediaStore copy of the picked video's thumbnail, sent as "video_thumb". Image,
     * audio and camera picks set it to "", and uploaddata only attaches it when it is non-empty.
     */
    public String thumbfilePath;
    public String getPostid;
    public static final String URL_REGEX = "^((https?|ftp)://)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    public static final String URL_REGEXW = "^((www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";

    /**
     * Kept as a field so onActivityResult can hand the picker's result back to it; if the activity
     * lost it, getAudioPicker makes a new one first.
     */
    private AudioPicker audioPicker;

    /**
     * Created in videobrowse and reused in onActivityResult so the result reaches the picker that
     * has this activity as its callback.
     */
    private VideoPicker videoPicker;
    /**
     * pageid comes from the "id" extra and goes into every server request; it stays null if the
     * extra is missing.
     */
    String pageid, is_admin;
    ImageView buttonChoose, buttonChoosevideo, buttonChooseaudio, buttonChooselocation, buttonChoosewtlistening, buttonChoosewtwatching;
    /**
     * mCurrentPhotoPath is set by createImageFile and read by the camera branches of
     * onActivityResult. postData holds the address line chosen in the location dialog and is sent
     * as "map".
     */
    String mCurrentPhotoPath, postData;
    private Bitmap bitmap;
    private ProgressDialog pDialog;
    RequestQueue requestQueue;
    /**
     * Local path of the attachment for the next upload; an empty string means nothing is attached,
     * which uploaddata checks with equals("").
     */
    String postString, filePath = "";
    RelativeLayout post_layout;
    ImageView img_profile, img_cover, imgwrite, imgvarified, btnchngcvr, imgcover;
    CustomImageView propicw, propicD;
    private TextView txtname, txtadmin, txtpost, txtlike, txtabout, txtcategory, tvgroup, uploadpath, txtmembers, txtfollowed, txtimagepost, txtprivacy;
    private Spinner spinner;
    private Button btnUpload, btnsttngs, btnjoin, btnreposcvr;
    private int GALLERY = 1;
    /**
     * Request codes. UCAMERA tags the post camera capture and PCAMERA the profile-picture capture;
     * the same values also tag their permission requests. The album picker uses the literal codes
     * 1 for the cover, 3 for a post image and 8 for the profile picture.
     */
    private int PCAMERA = 10;
    private int CAMERA = 2;
    private int UCAMERA = 6;
    private int SELECT_AUDIO = 4;
    private int REQUEST_VIDEO_CAPTURE = 5;
    private int RECORD_REOUEST = 7;
    LinearLayout linearLayout;
    EditText edtpost;
    Context mActivity;
    ImageLoader imageLoader;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Holds a link only after it passes the check in whatAreYouWatching; otherwise it is "" and is
     * still sent as the "youtube" field.
     */
    String youtubeurl = "";
    private static final String IMAGE_DIRECTORY = "/norraTo/image";
    /**
     * The location helper and the coordinates read from it once in onCreate; the location button
     * uses these stored values.
     */
    private SimpleLocation mLocation;
    double Clat, Clong;
    /**
     * The profile-picture dialog, kept so imagePUpload can close it after a successful upload.
     */
    AlertDialog alertD;


    /**
     * Sets up views, state and listeners in a fixed order: preferences and extras first, then
     * images and listeners, then PagedataFetch, whose response writes into views that must already
     * be looked up.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_activity);
        // The layout has its own toolbar, so the support action bar is hidden.
        getSupportActionBar().hide();


        Toolbar actionBar = (Toolbar) findViewById(R.id.toolbar);
        actionBar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));

        final ImageView backbuttonn = (ImageView) findViewById(R.id.backbutton);
        backbuttonn.setImageResource(R.drawable.arrow_back_white);
        backbuttonn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly rather than this class's override,
                // then finishes the activity.
                PageActivity.super.onBackPressed();
                finish();

            }
        });

        txtname = (TextView) findViewById(R.id.user_profile_namee);
        txtpost = (TextView) findViewById(R.id.postCount);
        txtlike = (TextView) findViewById(R.id.likecount);
        img_profile = (ImageView) findViewById(R.id.profile_image);
        txtabout = (TextView) findViewById(R.id.tvabout);
        txtcategory = (TextView) findViewById(R.id.textviewprivacy);
        img_cover = (ImageView) findViewById(R.id.edtTxtPost);
        linearLayout = (LinearLayout) findViewById(R.id.lldemo);
        post_layout = (RelativeLayout) findViewById(R.id.Rl0);
        edtpost = (EditText) findViewById(R.id.header_cover_image);
        buttonChoose = (ImageView) findViewById(R.id.postingicon1);
        buttonChoosevideo = (ImageView) findViewById(R.id.postingicon4);
        buttonChooseaudio = (ImageView) findViewById(R.id.postingicon6);
        buttonChooselocation = (ImageView) findViewById(R.id.postingicon2);
        buttonChoosewtlistening = (ImageView) findViewById(R.id.postingicon5);
        buttonChoosewtwatching = (ImageView) findViewById(R.id.postingicon7);
        imgwrite = (ImageView) findViewById(R.id.imageView);
        btnUpload = (Button) findViewById(R.id.postbtn);
        uploadpath = (TextView) findViewById(R.id.uploadpath);
        propicw = (CustomImageView) findViewById(R.id.profile_image1);
        propicD = (CustomImageView) findViewById(R.id.dummypropic);
        imgvarified = (ImageView) findViewById(R.id.varified);
        btnjoin = (Button) findViewById(R.id.joinbtn);
        btnsttngs = (Button) findViewById(R.id.stngbtn);
        btnchngcvr = (ImageView) findViewById(R.id.changepcover);
        btnsttngs.setVisibility(View.GONE);

        // token may come back null when the preference is absent. If reading preferences throws,
        // the sign-in screen is started but the rest of onCreate still runs.
        try {
            pre = getApplicationContext().getSharedPreferences("store", MainActivity.MODE_PRIVATE);
            token = pre.getString("token", null);
            predp = pre.getString("propic", null);
            preverified = pre.getString("verified", null);
        } catch (Exception e) {
            Intent intent = new Intent(this, SignIn.class);
            startActivity(intent);
        }


        // Both extras are read as strings; without a bundle pageid stays null and is still sent to
        // the server.
        Bundle bd = this.getIntent().getExtras();
        if (bd != null) {
            pageid = (String) bd.get("id");
            is_admin = (String) bd.get("isadmin");
        }

        // Concatenating a null predp yields the literal text "null", so both comparisons catch a
        // missing picture or a server value of "NULL" and show the placeholder instead; for
        // example predp = null gives a path ending in "/null" and the dummy picture.
        String path = "https://m.mediasite.example/" + predp;
        if (path.equals("https://m.mediasite.example/null")) {
            propicw.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
        } else if (path.equals("https://m.mediasite.example/NULL")) {
            propicw.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
        } else {
            imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(path, propicw);

        }
        // Verification codes: "1" shows the badge with its layout image, "2" swaps in a star, "3"
        // an angel icon, and any other value hides it. A null code leaves the view as the layout
        // defines it.
        if (preverified != null) {
            if (preverified.equals("1")) {
                imgvarified.setVisibility(View.VISIBLE);
            } else if (preverified.equals("2")) {
                imgvarified.setVisibility(View.VISIBLE);
                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.staricon, 100, 100));
            } else if (preverified.equals("3")) {
                imgvarified.setVisibility(View.VISIBLE);
                imgvarified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.angelicon, 100, 100));
            } else {
                imgvarified.setVisibility(View.GONE);
            }
        }


        // The helper blurs the position with radius 5000 before it is read, and the coordinates
        // are read only once here, so later location posts use this reading.
        mLocation = new SimpleLocation(this);
        mLocation.setBlurRadius(5000);
        Clat = mLocation.getLatitude();
        Clong = mLocation.getLongitude();
        // Tapping the like button posts to the server; the button's new label comes from the
        // response in likepage().
        btnjoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likepage();

            }
        });

        txtlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PageActivity.this, PageLikers.class);
                i.putExtra("pageid", pageid);
                startActivity(i);

            }
        });


        // The first item, "public", is selected when the adapter is set, and the listener stores
        // the label of each choice in privacy.
        final Spinner spinnerTmz = (Spinner) findViewById(R.id.tvprivacy);
        String[] Privacy = {"public", "people i follow"};
        ArrayAdapter<String> adaptertm = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, Privacy);
        spinnerTmz.setAdapter(adaptertm);
        spinnerTmz.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                privacy = (String) parentView.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        imgwrite.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.pencil, 100, 100));
        buttonChoose.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.cameraa, 100, 100));
        buttonChooselocation.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.locationn, 100, 100));
        buttonChoosevideo.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.videoo, 100, 100));
        buttonChooseaudio.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.audioo, 100, 100));
        buttonChoosewtlistening.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.youtube, 100, 100));
        btnchngcvr.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.changecover, 100, 100));
        propicD.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.dummyprofilepic, 100, 100));

        // Hidden until PagedataFetch sees the role "admin". Its menu starts the cover flow for
        // item 0 or opens the profile-picture dialog for item 1.
        btnchngcvr.setVisibility(View.GONE);
        btnchngcvr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(PageActivity.this);
                myAlertDialog.setTitle("Select Action");
                myAlertDialog.setItems(new String[]{"Change cover", "change profile pic"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                changecover();
                                break;
                            case 1:
                                changepropic();
                                break;

                            default:
                                break;
                        }
                    }
                });
                myAlertDialog.show();

            }
        });

        // Loads the page header; it must run after the views above are found, because its response
        // writes into them.
        PagedataFetch();


        buttonChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagebrowse();
            }
        });

        buttonChooseaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audiobrowse();
            }
        });

        buttonChooselocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // If location access is off the settings screen is opened, but getmaplocation
                // still runs right away with the coordinates stored in onCreate.
                if (!mLocation.hasLocationEnabled()) {
                    // ask the user to enable location access
                    SimpleLocation.openSettings(PageActivity.this);
                }
                getmaplocation();

            }
        });


        buttonChoosewtlistening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatAreYouWatching();
            }
        });


        buttonChoosevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videobrowse();
            }
        });
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever attachment path the last picker left in filePath, which may be
                // "".
                uploaddata(filePath);
            }
        });
    }

    /**
     * Picks one image with request code 1; onActivityResult decodes it and uploads it as the cover
     * at once, with no preview step.
     */
    public void changecover() {
        Intent intent = new Intent(PageActivity.this, AlbumSelectActivity.class);
        // set limit on number of images that can be selected
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 1);
    }
    /**
     * Uses the first chosen video. Its path becomes the attachment, and a MINI_KIND thumbnail is
     * made, saved into MediaStore by getImageUri and turned back into a file path by getPath so it
     * can be sent as a file. If no thumbnail can be made, thumbfilePath stays "" and no thumbnail
     * is sent.
     */
    @Override
    public void onVideosChosen(List<ChosenVideo> list) {
        uploadpath.setText(list.get(0).getOriginalPath());
        filePath = list.get(0).getOriginalPath();
        try {
            Bitmap bitmap= ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
            thumbfilePath = "";
            if (bitmap != null) {
                Uri tempUri = getImageUri(getApplicationContext(), bitmap);
                if (tempUri != null) {
                    thumbfilePath = getPath(tempUri);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAudiosChosen(List<ChosenAudio> list) {
        // Audio needs no thumbnail; the path is stored for the next post and any earlier video
        // thumbnail is dropped.
        thumbfilePath = "";
        uploadpath.setText(list.get(0).getOriginalPath());
        filePath = list.get(0).getOriginalPath();
    }

    /**
     * A new picker is made on each tap. Its result comes back through onActivityResult under
     * Picker.PICK_VIDEO_DEVICE, is submitted to this picker and arrives in onVideosChosen.
     */
    private void videobrowse() {
        videoPicker = new VideoPicker(this);
        videoPicker.setVideoPickerCallback(this);
        videoPicker.shouldGenerateMetadata(true);
        videoPicker.shouldGeneratePreviewImages(true);
        videoPicker.pickVideo();
    }


    /**
     * The progress ring is shown and dismissed within this same call, and getAddress then runs
     * with the coordinates stored in onCreate rather than a fresh reading.
     */
    private void getmaplocation() {
        final ProgressDialog ring = ProgressDialog.show(this, "Geting Location...", "Please wait...", true, true);
        double GLat = 10.52723;
        double GLong = 76.21677;
        double theta = Clong - GLong;
        Double dist = Math.sin(deg2rad(Clat)) * Math.sin(deg2rad(GLat)) + Math.cos(deg2rad(Clat)) * Math.cos(deg2rad(GLat)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        Double miles = (dist * 60 * 1.1515);

        Double distance = 2 * miles.doubleValue();

        if (distance != null) {
            ring.dismiss();
            getAddress(Clat, Clong);
        }
    }

    /**
     * Makes a new picker, registers this activity as its audio callback and also stores it in the
     * field, so browsing and onActivityResult both reach the same instance.
     */
    private AudioPicker getAudioPicker() {
        audioPicker = new AudioPicker(this);
        audioPicker.setAudioPickerCallback(this);
        return audioPicker;
    }


    /**
     * The chosen file arrives through onActivityResult under Picker.PICK_AUDIO and then in
     * onAudiosChosen.
     */
    private void audiobrowse() {
        audioPicker = getAudioPicker();
        audioPicker.pickAudio();
    }

    /**
     * Asks the platform Geocoder for at most one address at the given point, on the calling
     * thread. If one is found, a dialog pre-filled with its locality is shown, and OK stores the
     * address's first line in postData for the next post.
     */
    public void getAddress(double Latitude, double Longitude) {
        Geocoder geocoder;
        final java.util.List<Address> addresses;
        geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(Latitude, Longitude, 1);

            // A null or empty result shows a toast, and no dialog appears.
            if (addresses != null && addresses.size() != 0) {
                final Address address = addresses.get(0);
                final String add = address.getAddressLine(0);

                android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
                final EditText edittext = new EditText(this);

                edittext.setHint("Where are you ?");
                edittext.setText(address.getLocality());
                edittext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                alert.setView(edittext);

                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // postData gets the geocoder's full first address line, while the label
                        // shows only the locality.
                        postData = add;
                        uploadpath.setText("Location:" + address.getLocality());
                    }
                });


                alert.create().show();

            } else {
                Toast.makeText(this, "No Location is avilable", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException e) {
            // A failed lookup is only logged, so neither a dialog nor a toast appears.
            e.printStackTrace();
        }
    }

    /**
     * Asks for a YouTube link in a dialog and keeps it in youtubeurl for the next post; a rejected
     * entry clears youtubeurl and shows a toast.
     */
    private void whatAreYouWatching() {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        final EditText edittext = new EditText(this);
        edittext.setHint("Enter Youtube link..");
        edittext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
        alert.setView(edittext);

        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String youtchk = edittext.getEditableText().toString();
                if (youtchk.length() > 13) {
                    String un = youtchk.substring(0, 13);
                    if (un.equals("https://youtu")) {
                        youtubeurl = edittext.getEditableText().toString();
                        uploadpath.setText("Youtube: " + youtubeurl);
                    } else {
                        youtubeurl = "";
                        Toast.makeText(getApplicationContext(), "Enter A Valid Youtube Link", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    youtubeurl = "";
                    Toast.makeText(getApplicationContext(), "Enter A Valid Youtube Link", Toast.LENGTH_SHORT).show();
                }

            }
        });
        alert.create().show();


    }


    /**
     * Item 0 opens the album picker and item 1 the camera; both leave the result in filePath for
     * the next post.
     */
    private void imagebrowse() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle("Select Action");
        myAlertDialog.setItems(new String[]{"Select from gallery", "Capture from camera"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        choosePhotoFromGallary();
                        break;
                    case 1:
                        takePhotoFromCamera();
                        break;

                    default:
                        break;
                }
            }
        });
        myAlertDialog.show();
    }

    /**
     * Picks one image with request code 3; onActivityResult stores its path as the attachment and
     * clears any video thumbnail.
     */
    private void choosePhotoFromGallary() {
        Intent intent = new Intent(PageActivity.this, AlbumSelectActivity.class);
        // set limit on number of images that can be selected
        intent.putExtra("limit", 1);
        startActivityForResult(intent, 3);
    }


    /**
     * Content URI of the file the last camera capture writes to.
     */
    Uri imageUri;

    /**
     * Starts a full-size camera capture for a post. On Android M and later the capture starts only
     * if camera permission is already granted; otherwise permission is requested under UCAMERA and
     * nothing is captured in this call. Storage permission is also requested if missing.
     */
    private void takePhotoFromCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                // resolveActivity returns null when no app can take pictures, and then nothing is
                // started.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        // The camera app writes the full image into this file because its URI is
                        // passed as EXTRA_OUTPUT, so onActivityResult later reads the path from
                        // mCurrentPhotoPath rather than from the returned intent.
                        photoFile = createImageFile();
                        imageUri = FileProvider.getUriForFile(this.getApplicationContext(),
                                "com.norrato.microclouds.mycasting.fileprovider",
                                photoFile);


                        // A FileProvider content URI is only usable by other apps after an
                        // explicit grant, so read and write access is given to every app that can
                        // handle the capture intent.
                        List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(takePictureIntent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            this.getApplicationContext().grantUriPermission(packageName, imageUri,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(takePictureIntent, UCAMERA);

                    } catch (IOException ex) {
                        // If the file cannot be created the error is only logged and no capture
                        // starts.
                        Log.e("TakePicture", ex.getMessage());
                    }

                }
            } else
                requestPermissions(new String[]{Manifest.permission.CAMERA}, UCAMERA);
            // Requested separately under the same code; the result of either request is not used
            // to restart the capture.
            if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED))
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, UCAMERA);
        } else {
            // Before Android M no runtime permission check is made, and the same file, URI grant
            // and capture steps follow.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    imageUri = FileProvider.getUriForFile(this.getApplicationContext(),
                            "com.norrato.microclouds.mycasting.fileprovider",
                            photoFile);


                    List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(takePictureIntent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        this.getApplicationContext().grantUriPermission(packageName, imageUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(takePictureIntent, UCAMERA);

                } catch (IOException ex) {
                    Log.e("TakePicture", ex.getMessage());
                }

            }
        }

    }

    /**
     * Returns the MediaStore DATA column (a file path) of the first row for the URI.
     * loadInBackground runs the query on the calling thread.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(getApplicationContext(), uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * Inserts the bitmap into MediaStore with the title "Title" and returns its content URI, or
     * null when insertImage gives no path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Opens a dialog for the profile picture. "Choose gallery" picks with code 8 and "Capture"
     * uses PCAMERA, and onActivityResult only previews either result in imgcover. "Upload" sends
     * the current filePath through imagePUpload.
     */
    public void changepropic() {

        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.castingcover, null);
        alertD = new AlertDialog.Builder(this).create();


        Button choosegallery = (Button) promptsView.findViewById(R.id.choosegallery);
        Button capture = (Button) promptsView.findViewById(R.id.capture);
        Button upload = (Button) promptsView.findViewById(R.id.upload);
        imgcover = (ImageView) promptsView.findViewById(R.id.imgcover);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imagePUpload(filePath);

            }
        });
        choosegallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PageActivity.this, AlbumSelectActivity.class);
                // set limit on number of images that can be selected
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 8);
            }
        });

        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permissions are requested here if missing, but unlike takePhotoFromCamera the
                // capture below is started in the same tap whether or not they are granted yet.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED)
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, PCAMERA);
                    if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED))
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PCAMERA);

                }

                // The M-and-later and earlier branches run the same steps: create the file, make a
                // FileProvider URI, grant it to each camera app and start the capture with
                // PCAMERA.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                            imageUri = FileProvider.getUriForFile(PageActivity.this.getApplicationContext(),
                                    "com.norrato.microclouds.mycasting.fileprovider",
                                    photoFile);


                            List<ResolveInfo> resInfoList = PageActivity.this.getPackageManager().queryIntentActivities(takePictureIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                PageActivity.this.getApplicationContext().grantUriPermission(packageName, imageUri,
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            PageActivity.this.startActivityForResult(takePictureIntent, PCAMERA);

                        } catch (IOException ex) {
                            Log.e("TakePicture", ex.getMessage());
                        }

                    }
                } else {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);



                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                            imageUri = FileProvider.getUriForFile(PageActivity.this.getApplicationContext(),
                                    "com.norrato.microclouds.mycasting.fileprovider",
                                    photoFile);


                            List<ResolveInfo> resInfoList = PageActivity.this.getPackageManager().queryIntentActivities(takePictureIntent,
                                    PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                PageActivity.this.getApplicationContext().grantUriPermission(packageName, imageUri,
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            PageActivity.this.startActivityForResult(takePictureIntent, PCAMERA);

                        } catch (IOException ex) {
                            Log.e("TakePicture", ex.getMessage());
                        }

                    }
                }

            }
        });
        alertD.setView(promptsView);

        alertD.show();
    }


    /**
     * Creates an empty, uniquely named .jpg in the public Pictures directory. The name is "JPEG_"
     * plus the current time in the pattern yyyyMMdd_HHmmss and "_", followed by the random part
     * createTempFile adds. Its absolute path is saved in mCurrentPhotoPath for the camera result
     * branches.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storedirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(imageFileName, ".jpg", storedirectory);

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private static Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }


    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Item Attachment", "Failed to create directory MyCameraVideo.");
                return null;
            }
        }

        // Create a media file name
        File mediaFile = null;
        Date now = new Date();
        if (type == 1)
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "2131296307" + ".jpg");
        else
            return null;

        return mediaFile;
    }

    /**
     * Routes each result by request code. Cancelled results are ignored entirely. Codes 1, 3, 8
     * and the audio code also need RESULT_OK and, for the album codes, a non-null intent; the
     * camera codes need only a result that is not cancelled. Results that match no branch and are
     * not OK show an "error" toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_CANCELED) {
            // Cover change: takes the first selected image, decodes it so it can be shown once the
            // server accepts it, and uploads it right away.
            if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                filePath = images.get(0).path;
                File imgFile = new File(filePath);
                if (imgFile.exists()) {


                    bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                }
                if (filePath != null) {
                    imageCUpload(filePath);

                }
            } else if (requestCode == 8 && resultCode == RESULT_OK && data != null) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                filePath = images.get(0).path;
                File imgFile = new File(filePath);
                if (imgFile.exists()) {


                    bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    imgcover.setImageBitmap(bitmap);

                }
            } else if (requestCode == CAMERA) {
                filePath = mCurrentPhotoPath;

                if (filePath != null) {
                    File imgFile = new File(mCurrentPhotoPath);
                    if (imgFile.exists()) {
                        bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                    }

                    imgcover.setImageBitmap(bitmap);
                }
            } else if (requestCode == PCAMERA) {
                filePath = mCurrentPhotoPath;

                if (filePath != null) {
                    File imgFile = new File(mCurrentPhotoPath);
                    if (imgFile.exists()) {
                        bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                    }

                    imgcover.setImageBitmap(bitmap);
                }
            } else if (requestCode == UCAMERA) {
                filePath = mCurrentPhotoPath;
                thumbfilePath = "";

                uploadpath.setText(filePath);

            } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
                thumbfilePath = "";
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                filePath = images.get(0).path;
                uploadpath.setText(filePath);

            } else if (requestCode == Picker.PICK_AUDIO && resultCode == RESULT_OK) {
                if (audioPicker == null) {
                    audioPicker = getAudioPicker();
                }
                audioPicker.submit(data);

            } else if (resultCode == RESULT_OK) {
                // Only a video picked through the picker is submitted here; submit ends in
                // onVideosChosen.
                if (requestCode == Picker.PICK_VIDEO_DEVICE) {
                    if (videoPicker == null) {
                        videoPicker = new VideoPicker(this);
                        videoPicker.setVideoPickerCallback(this);
                    }
                    videoPicker.submit(data);
                }

            } else {
                Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Posts the cover image as a multipart request with the file under "profilepic" plus the token
     * and page id. The progress dialog cannot be cancelled and closes on either response. The
     * server message is always shown, but only status "200" shows the new bitmap and clears the
     * attachment.
     */
    private void imageCUpload(final String filePath) {


        final ProgressDialog loading = ProgressDialog.show(this, "Posting...", "Please wait...", false, false);
        SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, changecover, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                loading.dismiss();
                try {

                    JSONObject response = new JSONObject(s);


                    String status = response.getString("status");
                    String messege = response.getString("response");
                    Toast.makeText(getApplicationContext(),messege,Toast.LENGTH_LONG).show();
                    if (status.equals("200")) {
                        img_cover.setImageBitmap(bitmap);
                        // The parameter hides the field of the same name, so the field is cleared
                        // through the outer instance.
                        PageActivity.this.filePath = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "error" + volleyError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        smr.addFile("profilepic", filePath);
        smr.addStringParam("token", token);
        smr.addStringParam("id", pageid);

        MyApplication.getInstance().addToRequestQueue(smr);


    }

    /**
     * Same request shape as imageCUpload, sent to the profile-picture endpoint. On status "200"
     * the header picture shows the bitmap last decoded in onActivityResult, the dialog closes and
     * the attachment is cleared.
     */
    private void imagePUpload(final String filePath) {


        final ProgressDialog loading = ProgressDialog.show(this, "Posting...", "Please wait...", false, false);
        SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, changePpropic, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                loading.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.getString("status");
                    String response = jsonObject.getString("response");
                    Toast.makeText(getApplicationContext(),response,Toast.LENGTH_LONG).show();

                    if (status.equals("200")) {
                        img_profile.setImageBitmap(bitmap);
                        alertD.dismiss();
                        PageActivity.this.filePath = "";
                    }
                } catch (JSONException e) {
                    // A response that is not JSON, or lacks a key, is only logged here, with no
                    // toast.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "error" + volleyError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });


        smr.addFile("profilepic", filePath);
        smr.addStringParam("token", token);
        smr.addStringParam("id", pageid);

        MyApplication.getInstance().addToRequestQueue(smr);


    }

    /**
     * Builds and sends one post. Nothing is sent when the file path, YouTube link, text and
     * location are all empty. The success listener clears every attachment field, whatever the
     * server status.
     */
    private void uploaddata(final String filePath) {

        String tm = "";
        // Privacy code sent to the server: "1" for "people i follow", "" for "public".
        if (privacy.equals("people i follow")) {
            tm = "1";
        }

        String postMap = "";
        if (postData == null) {
            postMap = "";
        } else {
            postMap = postData;
        }

        if (filePath.equals("") && youtubeurl.equals("") && edtpost.getText().toString().isEmpty() && postMap.equals("")) {
            Toast.makeText(this, "Did not select any file to upload", Toast.LENGTH_SHORT).show();
        } else {

            final ProgressDialog loading = ProgressDialog.show(this, "Posting...", "Please wait...", false, false);
            // Tapping outside the progress dialog dismisses it.
            loading.setCanceledOnTouchOutside(true);
            SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, postdata, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    // Any answer from the server empties the text box, the label and all four
                    // attachment fields.
                    loading.dismiss();
                    edtpost.setText("");
                    uploadpath.setText("");
                    PageActivity.this.filePath = "";
                    youtubeurl = "";
                    postData = "";
                    thumbfilePath = "";

                    try {
                        JSONObject response = new JSONObject(s);

                        String messege = response.getString("response");
                        Toast.makeText(getApplicationContext(),messege,Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Json error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On a network error only the message is shown; the inputs are kept, so the
                    // user can post again.
                    Toast.makeText(getApplicationContext(), volleyError.getMessage(), Toast.LENGTH_LONG).show();
                }
            });

            // Without the MULTILINE flag, ^ and $ tie both patterns to the whole text, so only a
            // post that is a single link is changed.
            String textp = edtpost.getText().toString();

            Pattern patternLink = Pattern.compile(URL_REGEX);
            Pattern patternwww = Pattern.compile(URL_REGEXW);
            Matcher param = patternLink.matcher(textp);
            Matcher paramw = patternwww.matcher(textp);
            boolean mather = paramw.find() && paramw.group(1) != null;

            if (mather) {
                smr.addStringParam("text","https://"+edtpost.getText().toString());


            }
            else if (param.find()) {
                smr.addStringParam("text",edtpost.getText().toString());
            } else {
                smr.addStringParam("text",edtpost.getText().toString());
            }

            // The youtube field is always sent, as "" when no link was accepted.
            smr.addStringParam("youtube", youtubeurl);

            // The media part is only added when an attachment is set.
            if (!filePath.equals("")) {
                smr.addFile("media", filePath);
            }
            smr.addStringParam("token", token);
            smr.addStringParam("pageid",pageid);
            smr.addStringParam("map", postMap);
            smr.addStringParam("privacy", tm);

            // The video thumbnail is attached only when the picked file is a video.
            if(thumbfilePath!=null) {
                if (!thumbfilePath.equals("")) {
                    {
                        smr.addFile("video_thumb", thumbfilePath);
                    }
                }
            }
            MyApplication.getInstance().addToRequestQueue(smr);

        }
    }


    /**
     * Posts the token and page id as form fields and fills the page header from the JSON reply.
     * The progress dialog can be dismissed by tapping outside it. The response also hides the
     * "lldemo" placeholder layout.
     */
    public void PagedataFetch() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        pDialog = new ProgressDialog(this,
                R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, BASE_URL, new Response.Listener<String>() {
            List<NewModel> NewModelList = new ArrayList<>();

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    pDialog.dismiss();
                    linearLayout.setVisibility(View.GONE);
                }

                // All keys are read before any view changes, so a single missing key or non-JSON
                // reply throws before the header is touched and leaves it as it was.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject pageinfo = jsonObject.getJSONObject("page_info");
                    String about = pageinfo.getString("about");
                    String avatar = pageinfo.getString("avatar");
                    String cover = pageinfo.getString("cover");
                    String email = pageinfo.getString("email");
                    String pagename = pageinfo.getString("name");
                    String time = pageinfo.getString("time");
                    String timestamp = pageinfo.getString("timestamp");
                    String type = pageinfo.getString("type");
                    String timezone = pageinfo.getString("timezone");
                    String userName = pageinfo.getString("username");
                    String verified = pageinfo.getString("verified");

                    JSONObject privacy = jsonObject.getJSONObject("privacy");
                    String privacyId = privacy.getString("id");
                    String address = privacy.getString("address");
                    String awards = privacy.getString("awards");
                    String website = privacy.getString("website");
                    String products = privacy.getString("products");
                    String phone = privacy.getString("phone");
                    String message_privacy = privacy.getString("message_privacy");
                    String timeline_post_privacy = privacy.getString("timeline_post_privacy");


                    // The category is an object nested inside the privacy object, not a top-level
                    // key.
                    JSONObject category_id = privacy.getJSONObject("category_id");
                    String id = category_id.getString("id");
                    String categoryname = category_id.getString("name");
                    String category_idd = category_id.getString("category_id");

                    String is_my_like = jsonObject.getString("is_my_like");
                    String is_my_role = jsonObject.getString("is_my_role");

                    JSONObject countobj = jsonObject.getJSONObject("count");
                    String statusstrin = countobj.getString("status");
                    String responsestring = countobj.getString("response");
                    String like_count = countobj.getString("like_count");
                    final String postcount = countobj.getString("post_count");


                    // Only the exact upper-case string "TRUE" marks the page as liked; any other
                    // value leaves the button text from the layout.
                    if (is_my_like.equals("TRUE")) {
                        btnjoin.setText("Liked");
                    }

                    txtname.setText(pagename);
                    txtabout.setText("About: " + about);
                    txtcategory.setText("Category: " + categoryname);
                    txtlike.setText(like_count + " people like this");
                    txtpost.setText(postcount + " Posts");
                    // The post count stays a string, and "0" shows a centred custom toast instead
                    // of opening an empty post list.
                    txtpost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (postcount.equals("0")) {

                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.correct_toast,
                                        (ViewGroup) findViewById(R.id.toast_layout_root));
                                TextView text = (TextView) layout.findViewById(R.id.text);
                                text.setText("No Posts");
                                Toast toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();
                            } else {
                                Intent i = new Intent(PageActivity.this, Pagepostsofyou.class);
                                i.putExtra("pageid", pageid);
                                startActivity(i);

                            }

                        }
                    });

                    // The cover URL is built from the server value without a null check, while the
                    // avatar below falls back to the flag drawable for "NULL" or "null".
                    String patht = "https://m.mediasite.example/" + cover;
                    imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(patht, img_cover);
                    String pathp = "https://m.mediasite.example/" + avatar;
                    if (pathp.equals("https://m.mediasite.example/NULL")) {
                        img_profile.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.flag, 100, 100));
                    } else if (pathp.equals("https://m.mediasite.example/null")) {
                        img_profile.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.flag, 100, 100));
                    } else {
                        imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage(pathp, img_profile);
                    }


                    // The admin controls (cover and picture menu, settings) appear only when the
                    // server role is exactly "admin".
                    if (is_my_role.equals("admin")) {
                        btnchngcvr.setVisibility(View.VISIBLE);
                        btnsttngs.setVisibility(View.VISIBLE);
                        btnsttngs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PageActivity.this, PageGenaralSettings.class);
                                intent.putExtra("pageid", pageid);
                                startActivity(intent);
                            }
                        });
                    } else {
                        btnsttngs.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(PageActivity.this, "faild", Toast.LENGTH_SHORT).show();


            }
        }) {
            // Volley sends this map as the form-encoded POST body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("pageid", pageid);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Posts the token and page id to the like endpoint and sets the join button's text to the
     * server's message, so the label comes entirely from the server.
     */
    public void likepage() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        pDialog = new ProgressDialog(this,
                R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, likepage, new Response.Listener<String>() {
            List<NewModel> NewModelList = new ArrayList<>();

            @Override
            public void onResponse(String response) {
                if (response != null) {
                    pDialog.dismiss();

                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Here "status" is an object holding the "response" text, unlike the post and
                    // upload replies, where it is a plain string.
                    JSONObject status = jsonObject.getJSONObject("status");

                    String message = status.getString("response");
                    btnjoin.setText(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(PageActivity.this, "faild", Toast.LENGTH_SHORT).show();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("pageid", pageid);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Converts degrees to radians; 180 gives π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Converts radians to degrees; π gives 180.
     */
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    @Override
    public void onBackPressed() {
        // The superclass already finishes the activity; finish() only repeats that.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
