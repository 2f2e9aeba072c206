/*
 * Shows the signed-in user's own events as full-screen pages in a FlipView, fetched page by page
 * with a token from shared preferences. Each page lets the user share, edit, delete or change the
 * cover of an event, and mark going or interested. The first time the fragment becomes visible,
 * setUserVisibleHint calls eventFetch, which builds actorsList and a NewAdapter over that same
 * list. A flip listener calls loadMore when the last page is reached and the server's total is not
 * yet held. Edits and deletes call eventFetch again to rebuild everything, while imgcover,
 * filePath and mCurrentPhotoPath carry the chosen cover image from the cover dialog through
 * onActivityResult to the upload.
 */
package com.norrato.microclouds.mycasting.castingfrg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.Actors;
import com.norrato.microclouds.mycasting.CastingView;
import com.norrato.microclouds.mycasting.Castinginvite;
import com.norrato.microclouds.mycasting.EvenrInvited;
import com.norrato.microclouds.mycasting.EventGoing;
import com.norrato.microclouds.mycasting.EventInterested;
import com.norrato.microclouds.mycasting.ImageFullScreenView;
import com.norrato.microclouds.mycasting.ImageNicer;
import com.norrato.microclouds.mycasting.MyApplication;
import com.norrato.microclouds.mycasting.Profile;
import com.norrato.microclouds.mycasting.R;
import com.norrato.microclouds.mycasting.SignIn;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.flipview.FlipView;

public class CastingMy extends Fragment {

    /**
     * Set from getActivity() in onCreateView, so it is null until the view is created; the
     * adapter, intents and preferences use it as their Context.
     */
    Context mActivity;
    /**
     * Reassigned from the application-wide queue by eventFetch, loadMore, postcountfetching and
     * getView. The description-edit, going, interested and delete handlers read this field when
     * they fire, so they rely on one of those having run first.
     */
    RequestQueue requestQueue;
    FlipView flipView;
    private View parentView;
    /**
     * eventFetch replaces this with a fresh list and loadMore appends to it. NewAdapter keeps the
     * same reference, so appended items appear once notifyDataSetChanged is called.
     */
    List<Actors> actorsList;
    private AVLoadingIndicatorView avi,avi1;
    /**
     * Created only after a first response parses in eventFetch; loadMore calls
     * notifyDataSetChanged on it, so paging depends on that first parse having succeeded.
     */
    NewAdapter adapter;
    /**
     * Read from the "store" preferences in onCreateView and sent as the "token" form field on
     * every request this fragment makes.
     */
    public String token;
    private TextView txttime, txtname, txtimagepost, txtlike, txtcomnt, txtshare, txtfollowed;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    private Toolbar toolbar;
    private ProgressDialog pDialog;
    LinearLayout linearLayout;
    ImageView img_post, img_profile, imgcover;
    private DatePickerDialog datePickerDialog;
    int count;
    int x;
    /**
     * Hour-of-day suffixes appended to the start and end times in the edit dialog. They start from
     * the current hour when the dialog opens and are replaced when a time is picked.
     */
    String S_AM_PM, E_AM_PM;
    public String Endtime;
    public String Starttime;
    public String getPostid;
    public String privacy;
    /**
     * Page number for the list endpoint. eventFetch resets it to 1 and loadMore increments it
     * before sending, so the first loadMore asks for page "2". A network error decrements it
     * again, so the next attempt asks for the same page.
     */
    int next=1;
    /**
     * Set while a loadMore request is in flight so that repeated flips onto the last page do not
     * queue overlapping requests for the same page.
     */
    boolean isLoading = false;
    public String Startdesc;
    public String enddesc;
    Bitmap bitmap;
    /**
     * Local path of the cover picked in the cover dialog, set in onActivityResult from either the
     * gallery list or the camera file, and uploaded as the "profilepic" part.
     */
    String filePath;
    /**
     * Request codes for startActivityForResult; CAMERA is also reused as the request code of the
     * permission requests in the capture handler.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Held as fields because the date-picker listeners built in preparestartDatePickerDialog and
     * prepareendDatePickerDialog write into them; they point at the edit dialog most recently
     * opened.
     */
    EditText edtstarttime,edtendtime;
    ImageLoader imageLoader;
    /**
     * Makes the automatic first fetch happen once per fragment instance, however often the
     * visibility hint changes afterwards.
     */
    boolean isloaded = false;
    /**
     * Endpoints for editing, attend actions and deletion; all of them are called with POST and
     * form or multipart fields that include the token.
     */
    String editevent = "https://m.stagecall.example/api/v1.0/rest/editevent";
    String Actionurl = "https://m.stagecall.example/api/v1.0/rest/eventactions";
    String Deleteurl = "https://m.stagecall.example/api/v1.0/rest/castdelete";


    /**
     * Cover-image upload endpoint, used by the upload button in the change-cover dialog.
     */
    public static String BASE_URL = "https://m.stagecall.example/api/v1.0/rest/coverevent";
    String Eventurl = "https://m.stagecall.example/api/v1.0/rest/mycastinglist";
    String postcounturl = "https://m.stagecall.example/api/v1.0/rest/eventmycastinglistcount";
    /**
     * Set only when the user taps the start or end date field in the edit dialog; when false, the
     * matching "start" or "end" field is left out of the update request.
     */
    boolean clickstarttime = false;
    boolean clickendtime = false;
    /**
     * Total number of events as reported in each item's "count" field. It starts at "0", so the
     * flip listener never calls loadMore before a response has set it.
     */
    String numberofitems="0";
    /**
     * FileProvider content Uri of the file the camera app is asked to write into.
     */
    Uri imageUri;
    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before anything else because the preferences lookup and the SignIn intents
        // below use it as their Context.
        mActivity = getActivity();
        View enentfragmentview = inflater.inflate(R.layout.flipviewmy, container, false);
        // getString returns null when no token was ever stored, and calling equals on null throws
        // NullPointerException. The catch therefore opens SignIn just as the empty-token branch
        // does. The fragment still inflates and returns its view in both cases.
        try {
            pre = getActivity().getSharedPreferences("store", mActivity.MODE_PRIVATE);
            token = pre.getString("token", null);
            if (token.equals("")) {
                Intent skip = new Intent(mActivity, SignIn.class);
                startActivity(skip);
            }
        } catch (Exception e) {
            Intent skip = new Intent(mActivity, SignIn.class);
            startActivity(skip);
        }
        // Looks up the page flipper, the layout shown when there are no events, and the two
        // loading indicators (top for the first load, bottom for paging).
        flipView = (FlipView) enentfragmentview.findViewById(R.id.flip_view);
        linearLayout = (LinearLayout) enentfragmentview.findViewById(R.id.nodatalayout);
        avi = (AVLoadingIndicatorView) enentfragmentview.findViewById(R.id.indicator);
        avi1 = (AVLoadingIndicatorView)enentfragmentview.findViewById(R.id.indicatorbottom);

        return enentfragmentview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Not a Fragment lifecycle callback, so it only has an effect when called explicitly. It sends
     * the user to the launcher home screen instead of popping the back stack.
     */
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * avi covers the first load only; loadMore uses avi1 through startAnim1 and stopAnim1.
     */
    void startAnim() {
        avi.show();
    }

    void stopAnim() {
        avi.hide();
    }
    /**
     * Toggles visibility as well as show and hide, so the bottom indicator takes no layout space
     * while paging is idle.
     */
    void startAnim1(){
        avi1.setVisibility(View.VISIBLE);
        avi1.show();
    }

    void stopAnim1() {
        avi1.setVisibility(View.GONE);
        avi1.hide();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Called by a pager-style host when the page's visibility changes. The fetch runs only when
     * the fragment is attached, is becoming visible and has not loaded yet. For example, the first
     * swipe onto this page fetches; later swipes back to it do not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null && isVisibleToUser && !isloaded) {
            startAnim();
            eventFetch();
            isloaded = true;
        }

    }

    /**
     * Loads page one from scratch. It resets the list and page counter, posts the token, and on
     * success stops the spinner, requests the total count, installs the flip listener and parses
     * "myevents" into Actors before creating a new adapter. Delete and edit handlers call it again
     * to reload.
     */
    private void eventFetch() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        // A new list is needed so that a reload after delete or edit replaces the pages rather
        // than appending to them; a new adapter is then built for it below.
        actorsList = new ArrayList<>();
        next = 1;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Eventurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                            // short responses carry no events, so show the no-data layout
                            if(response.length()==4){
                                linearLayout.setVisibility(View.VISIBLE);
                            }else if(response.length()==23){
                                linearLayout.setVisibility(View.VISIBLE);
                            }
                        // Runs on every successful response, so the flip listener is reinstalled
                        // and the count request repeated on each reload.
                        if (response != null) {
                            stopAnim();
                            postcountfetching();
                            flipView.setOnFlipListener(new FlipView.OnFlipListener() {
                                @Override
                                public void onFlippedToPage(FlipView v, int position, long id) {
                                    // position is zero-based, so position + 1 == size means the
                                    // last loaded page is showing. For example, with 10 items on
                                    // page index 9 and numberofitems "25", loadMore runs if no
                                    // load is in progress. numberofitems must parse as an integer
                                    // here.
                                    if (position+1 == actorsList.size()) {
                                        if(!isLoading && actorsList.size()<Integer.parseInt(numberofitems)) {
                                            loadMore();
                                        }
                                    }
                                }
                            });
                        }
                        try {
                            // A missing key or non-JSON body throws JSONException. Items parsed
                            // before the failure stay in actorsList, but the adapter lines are
                            // skipped and the no-data layout is shown instead.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("myevents");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject events = jsonArray.getJSONObject(i);
                                Actors actors = new Actors();
                                // Maps each server field onto an Actors object; note that "name"
                                // goes to about and "about" goes to description, and the adapter
                                // reads them back the same way.
                                actors.setEventid(events.getString("id"));
                                actors.setAbout(events.getString("name"));
                                actors.setAvatar(events.getString("url"));
                                actors.setDescription(events.getString("about"));
                                actors.setLocation(events.getString("place"));
                                actors.setHostedby(events.getString("hosted"));
                                actors.setHosteusername(events.getString("hostusername"));
                                actors.setStatus(events.getString("status"));
                                actors.setStartmonth(events.getString("start_mnth"));
                                actors.setStartday(events.getString("start_day"));
                                actors.setStart_time(events.getString("start_time"));
                                actors.setEndmonth(events.getString("end_mnth"));
                                actors.setEnd_day(events.getString("end_day"));
                                actors.setEnd_time(events.getString("end_time"));
                                actors.setGoing(events.getString("going"));
                                actors.setInterested(events.getString("interested"));
                                actors.setInvited(events.getString("invited"));
                                actors.setShow_datetime(events.getString("show_datetime"));
                                // Every item carries the total, so the value from the last item in
                                // the array is the one kept.
                                numberofitems=events.getString("count");

                                actorsList.add(actors);


                            }
                            // The adapter receives the same list object, which is what lets
                            // loadMore append to actorsList and only notify.
                            adapter = new NewAdapter(mActivity, R.layout.castingmy, actorsList);
                            flipView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            linearLayout.setVisibility(View.VISIBLE);
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // isloaded is already true at this point, so a failed first load is not retried
                // when the page becomes visible again; only a delete or edit reload calls
                // eventFetch again.
                stopAnim();
                Toast.makeText(getContext(),"Could not load castings",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("token", token);

                return params;
            }
        };

        requestQueue.add(stringRequest);
    }
    /**
     * Fetches the next page and appends it. The bottom indicator shows, isLoading is raised and
     * next is advanced before the request is built. The page number is copied into a final string
     * because getParams runs later, when Volley sends the request.
     */
    public void loadMore(){
        startAnim1();
        isLoading=true;
        next++;
        final String page = String.valueOf(next);
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Eventurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Only the bottom indicator is stopped here; the no-data layout is never
                        // touched by paging.
                        if (response != null) {
                            stopAnim1();

                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("myevents");

                            // Same field mapping as eventFetch; numberofitems is refreshed from
                            // each appended item as well.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject events = jsonArray.getJSONObject(i);
                                Actors actors = new Actors();
                                actors.setEventid(events.getString("id"));
                                actors.setAbout(events.getString("name"));
                                actors.setAvatar(events.getString("url"));
                                actors.setDescription(events.getString("about"));
                                actors.setLocation(events.getString("place"));
                                actors.setHostedby(events.getString("hosted"));
                                actors.setHosteusername(events.getString("hostusername"));
                                actors.setStatus(events.getString("status"));
                                actors.setStartmonth(events.getString("start_mnth"));
                                actors.setStartday(events.getString("start_day"));
                                actors.setStart_time(events.getString("start_time"));
                                actors.setEndmonth(events.getString("end_mnth"));
                                actors.setEnd_day(events.getString("end_day"));
                                actors.setEnd_time(events.getString("end_time"));
                                actors.setGoing(events.getString("going"));
                                actors.setInterested(events.getString("interested"));
                                actors.setInvited(events.getString("invited"));
                                actors.setShow_datetime(events.getString("show_datetime"));
                                numberofitems=events.getString("count");
                                actorsList.add(actors);

                            }

                            // Refreshes the FlipView with the appended pages, then clears
                            // isLoading so the next flip onto the new last page can load again.
                            adapter.notifyDataSetChanged();
                            isLoading=false;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the network-error path, next keeps its incremented value
                            // here, so the following loadMore asks for the page after this one.
                            isLoading=false;
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Rolls back the page number and clears isLoading, so flipping onto the last page
                // again repeats the request for the same page.
                stopAnim1();
                next--;
                isLoading=false;
                Toast.makeText(getContext(),"Could not load more castings",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("next",page);
                params.put("token", token);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }
    /**
     * Posts the token to the count endpoint and stores "count_rec" in count. A parse failure is
     * only logged and a network error is ignored, so count keeps its previous value in both cases.
     */
    public void postcountfetching() {

        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, postcounturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            count = object.getInt("count_rec");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }

        };
        requestQueue.add(stringRequest);
    }


    /**
     * Builds a new date picker in the shared datePickerDialog field, opening on today's date. The
     * listener turns the zero-based month into a calendar month and zero-pads month and day, so
     * month index 2 and day 5 write "-03-05" after the year into edtstarttime.
     */
    private void preparestartDatePickerDialog() {

        Calendar calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                selectedMonth = selectedMonth + 1;
                String getMonth;
                String getDay;

                if (selectedMonth < 10) {
                    getMonth = "0" + String.valueOf(selectedMonth);
                } else {
                    getMonth = String.valueOf(selectedMonth);
                }
                if (selectedDay < 10) {
                    getDay = "0" + String.valueOf(selectedDay);
                } else {
                    getDay = String.valueOf(selectedDay);
                }
                edtstarttime.setText(selectedYear + "-" + getMonth + "-" + getDay);

                datePickerDialog.dismiss();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Same as the start picker but writes into edtendtime. Both methods overwrite the one
     * datePickerDialog field, so each caller shows the dialog right after preparing it.
     */
    private void prepareendDatePickerDialog() {

        Calendar calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                selectedMonth = selectedMonth + 1;
                String getMonth;
                String getDay;

                if (selectedMonth < 10) {
                    getMonth = "0" + String.valueOf(selectedMonth);
                } else {
                    getMonth = String.valueOf(selectedMonth);
                }
                if (selectedDay < 10) {
                    getDay = "0" + String.valueOf(selectedDay);
                } else {
                    getDay = String.valueOf(selectedDay);
                }
                edtendtime.setText(selectedYear + "-" + getMonth + "-" + getDay);

                datePickerDialog.dismiss();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

        /**
         * Resolves a content Uri to a file path by querying the MediaStore DATA column.
         * CursorLoader.loadInBackground runs the query synchronously on the calling thread, and
         * the path comes from the first row of the result.
         */
        public String getPath(Uri uri) {
            String[] projection = {MediaStore.Images.Media.DATA};
            CursorLoader cursorLoader = new CursorLoader(getContext(), uri, projection, null, null, null);
            Cursor cursor = cursorLoader.loadInBackground();
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }

    /**
     * Set by createImageFile and read back in onActivityResult when the camera returns, since the
     * captured image is written to this file.
     */
    public String mCurrentPhotoPath;

    /**
     * Creates an empty JPEG file in the public Pictures directory, named with a timestamp prefix.
     * File.createTempFile adds a unique part to the name, so two captures in the same second still
     * get different files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    private static Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Ensures a Pictures folder exists under the external storage root and returns a fixed file
     * name inside it for type 1, so repeated calls give the same path. It returns null if the
     * folder cannot be created or for any other type.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.e("Item Attachment", "Failed to create directory MyCameraVideo.");
                return null;
            }
        }
        // Create a media file name
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "2131296307.jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    /**
     * Handles the image chosen for the cover dialog. Cancelled results are ignored; gallery
     * results come from AlbumSelectActivity and camera results from the file made by
     * createImageFile. Either way, the path goes into filePath and a preview into imgcover, the
     * ImageView of the cover dialog that is open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == GALLERY && resultCode == Activity.RESULT_OK && data != null) {
                // The picker is started with limit 1, so the first entry of the "images" list is
                // the chosen picture.
                ArrayList<Image> images = data.getParcelableArrayListExtra("images");
                filePath = images.get(0).path;
                imgcover.setImageBitmap(BitmapFactory.decodeFile(images.get(0).path));
            }  else if (requestCode == CAMERA) {
                // The camera writes to the file passed as EXTRA_OUTPUT, so this branch reads that
                // file's path rather than the result intent.
                filePath = mCurrentPhotoPath;
                if (filePath != null) {
                    File imgFile = new File(mCurrentPhotoPath);
                       if (imgFile.exists()) {
                        // If the file is missing, bitmap keeps whatever an earlier capture left in
                        // it, and that is what the preview shows.
                        bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    }
                    imgcover.setImageBitmap(bitmap);
                }
            }
            else {
                Toast.makeText(getActivity(), "errro", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Inserts the bitmap into the MediaStore images collection with the title "Title" and returns
     * the Uri string that insertImage gives back, parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) throws IOException {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Turns the bitmap shown in an ImageView into a shareable content Uri by writing it to
     * share_image.png in the public Downloads folder. Each share overwrites the previous file. It
     * returns null when the drawable is not a BitmapDrawable, including when no drawable is set,
     * and stays null if writing the file fails.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable){
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the public Downloads directory
        Uri bmpUri = null;
        try {
            File file =  new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "share_image.png");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Bitmap.compress ignores the quality hint for PNG, which is lossless; the stream
                // is closed in finally even if compression throws.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                out.close();
            }
            bmpUri = FileProvider.getUriForFile(getActivity(), "com.norrato.microclouds.mycasting.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
    private void initView() {

    }
    /**
     * Renders one FlipView page per Actors item and attaches every per-event action to that page's
     * views.
     */
    public class NewAdapter extends ArrayAdapter {
        private final LayoutInflater inflater;
        private int resource;
        private List<Actors> actorsList;
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            // Keeps the caller's list rather than a copy, so items appended in loadMore are
            // visible after notifyDataSetChanged.
            this.actorsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Reuses a recycled page through the holder stored in its tag. Every view is still looked
         * up again and every listener is set again on each bind. Each listener captures this
         * call's position and reads actorsList.get(position) when it fires, so it acts on the item
         * currently bound to the page.
         */
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            MyViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(resource, parent, false);
                viewHolder = new MyViewHolder();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyViewHolder) convertView.getTag();

            }
            viewHolder.llgoing=(LinearLayout)convertView.findViewById(R.id.llgoing);
            viewHolder.llinterested=(LinearLayout)convertView.findViewById(R.id.llinterested);
            viewHolder.llinvited=(LinearLayout)convertView.findViewById(R.id.llinvited);
            viewHolder.imggoing=(ImageView) convertView.findViewById(R.id.imggo);
            viewHolder.imgintersted=(ImageView) convertView.findViewById(R.id.imgint);
            viewHolder.imginvite=(ImageView) convertView.findViewById(R.id.imginv);
            viewHolder.lgoing = (LinearLayout) convertView.findViewById(R.id.lgoing);
            viewHolder.linterested = (LinearLayout) convertView.findViewById(R.id.linterested);
            viewHolder.linvite = (LinearLayout) convertView.findViewById(R.id.linvited);
            viewHolder.cover = (ImageView) convertView.findViewById(R.id.edtTxtPost);
            viewHolder.About = (TextView) convertView.findViewById(R.id.user_about);
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.location = (TextView) convertView.findViewById(R.id.user_location);
            viewHolder.starttime = (TextView) convertView.findViewById(R.id.user_starttime);
            viewHolder.enddate = (TextView) convertView.findViewById(R.id.user_enddate);
            viewHolder.endtime = (TextView) convertView.findViewById(R.id.user_endtime);
            viewHolder.startdate = (TextView) convertView.findViewById(R.id.tvdate);
            viewHolder.viewcasting = (TextView) convertView.findViewById(R.id.viewCasting);

            viewHolder.evtinterested = (TextView) convertView.findViewById(R.id.textView12);
            viewHolder.evtgoing = (TextView) convertView.findViewById(R.id.textView13);
            viewHolder.evtinvite = (TextView) convertView.findViewById(R.id.textView11);
            viewHolder.name = (TextView) convertView.findViewById(R.id.textView15);
            viewHolder.going = (TextView) convertView.findViewById(R.id.Goingcount);
            viewHolder.interested = (TextView) convertView.findViewById(R.id.Interestedcount);
            viewHolder.invited = (TextView) convertView.findViewById(R.id.Invitedcount);

         viewHolder.tvchangecover=(TextView)convertView.findViewById(R.id.cover);
            viewHolder.rlmy=(RelativeLayout)convertView.findViewById(R.id.rlmy);
         viewHolder.tvrepos=(TextView)convertView.findViewById(R.id.Reposition);
         viewHolder.tvdelete=(TextView)convertView.findViewById(R.id.Delete);
            viewHolder.castshare=(TextView)convertView.findViewById(R.id.castshare);
            viewHolder.editcasting=(ImageView) convertView.findViewById(R.id.editcasting);
            viewHolder.imgprivacy = (ImageView)convertView.findViewById(R.id.imageView3);
            viewHolder.imgtime = (ImageView)convertView.findViewById(R.id.imageView5);
            viewHolder.imglocation = (ImageView)convertView.findViewById(R.id.imageView4);
            viewHolder.castingicon2=(ImageView) convertView.findViewById(R.id.castingicon2);
            // Icons are decoded with ImageNicer at a requested size of 100 by 100 on every bind,
            // whether the page is new or recycled.
            viewHolder.imgprivacy.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.globe,100,100));
            viewHolder.imgtime.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.clocktime,100,100));
            viewHolder.imglocation.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.whiteloc,100,100));
            viewHolder.imggoing.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.bluegoing,100,100));
            viewHolder.imgintersted.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.blueinterest,100,100));
            viewHolder.imginvite.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.blueinvite,100,100));
            viewHolder.castingicon2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.castingicon,100,100));
            viewHolder.discription = (TextView) convertView.findViewById(R.id.caption);
            // Linkify turns URLs, e-mail addresses and phone numbers in the description into
            // tappable links, coloured with the primary colour.
            viewHolder.discription.setText(actorsList.get(position).getDescription());
            Linkify.addLinks(viewHolder.discription, Linkify.ALL);
            viewHolder.discription.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
            // The start box shows the month above the day by joining them with a newline.
            viewHolder.startdate.setText(actorsList.get(position).getStartmonth() + "\n" + actorsList.get(position).getStartday());
            viewHolder.location.setText(" " + actorsList.get(position).getLocation());
            viewHolder.enddate.setText(actorsList.get(position).getEndmonth() + " " + actorsList.get(position).getEnd_day() + " ");
            viewHolder.starttime.setText(" " + actorsList.get(position).getStartmonth() + " " + actorsList.get(position).getStartday() + " " + actorsList.get(position).getStart_time() + " - ");
            viewHolder.endtime.setText(actorsList.get(position).getEnd_time() + " ");
            viewHolder.About.setText(actorsList.get(position).getAbout());
            viewHolder.name.setText(actorsList.get(position).getHostedby());
            viewHolder.going.setText(actorsList.get(position).getGoing());
            viewHolder.interested.setText(actorsList.get(position).getInterested());
            viewHolder.invited.setText(actorsList.get(position).getInvited());
            // Opens Profile for the host, passing the host's user name under the extra key "url".
            viewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goprofile=new Intent(getActivity(), Profile.class);
                    goprofile.putExtra("url",actorsList.get(position).getHosteusername());
                    startActivity(goprofile);
                }
            });

            viewHolder.castshare.setOnClickListener(new View.OnClickListener() {
                // Built when the listener is created, from the description and event id as they
                // are at bind time plus a fixed app-download line; a later description edit on the
                // same page shows in the share text only after the page is bound again.
                String URL_TO_SHARE=actorsList.get(position).getDescription()+"\n \n*Stagecall Id:"+actorsList.get(position).getEventid()+"*\n \n For more details Download STAGECALL app\n " +
                        "https://play.google.com/store/apps/details?id=com.norrato.microclouds.mycasting";
                @Override
                public void onClick(View v) {
                    // Shares the cover image together with the text when the cover holds a bitmap;
                    // otherwise it falls back to a plain-text share.
                    Uri bmpUri = getLocalBitmapUri(viewHolder.cover);
                    if(bmpUri != null){
                        Intent shareSaveIntent = new Intent();
                        shareSaveIntent.setAction(Intent.ACTION_SEND); shareSaveIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                        shareSaveIntent.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE);
                        shareSaveIntent.setType("image/*");
                        startActivity(Intent.createChooser(shareSaveIntent, "Share Image"));
                    }
                     else
                    {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE );
                        startActivity(Intent.createChooser(share, "Share"));
                    }
                }
            });
            viewHolder.more = (LinearLayout) convertView.findViewById(R.id.lld);
            // Opens a dialog with an editable copy of the description. "Edit & Save" posts the
            // text, event id and token to the edit endpoint. Any successful HTTP response updates
            // both the caption on screen and the model, so a later rebind keeps the new text; the
            // response body is not inspected.
            viewHolder.more.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    final EditText input = new EditText(getActivity());
                    input.setText(actorsList.get(position).getDescription());
                    Linkify.addLinks(input, Linkify.ALL);
                    input.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));

                    builder.setView(input);
                    builder.setPositiveButton("Edit & Save", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Read when the button is pressed, so it is the id of the item bound
                            // to this page at that moment.
                            final String eventidd = actorsList.get(position).getEventid();


                            StringRequest stringRequest = new StringRequest(Request.Method.POST, editevent,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {


                                                viewHolder.discription.setText(input.getText().toString());
                                                actorsList.get(position).setDescription(input.getText().toString());

                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    Toast.makeText(getContext(),"Could not save the description",Toast.LENGTH_LONG).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    // getParams is evaluated when Volley sends the request, after
                                    // the dialog has closed, and still reads the text the user
                                    // left in the input.
                                    params.put("text", input.getText().toString());
                                    params.put("eventid", eventidd);
                                    params.put("token", token);
                                    return params;
                                }
                            };
                            // Uses the fragment's requestQueue field, which getView and the fetch
                            // methods have already set.
                            requestQueue.add(stringRequest);

                        }
                    });

                    builder.create().show();
                }
            });
            // avatar holds a path relative to the site root, which is appended to a fixed host
            // prefix; ImageLoader loads it asynchronously into the cover view.
            String imageUrl = "http://m.stagecall.example/" + actorsList.get(position).getAvatar();
            imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(imageUrl, viewHolder.cover);
            // Maps the three status strings the server sends to a short label and colour: red for
            // past, yellow for upcoming, green for ongoing. Any other value leaves the label as
            // this call found it.
            String status = actorsList.get(position).getStatus();
            if (status.equals("Past event")) {
                viewHolder.status.setText("Past");
                viewHolder.status.setTextColor(Color.parseColor("#DA0A0A"));
            } else if (status.equals("Upcoming event")) {
                viewHolder.status.setText("Upcoming");
                viewHolder.status.setTextColor(Color.parseColor("#f1e311"));
            } else if (status.equals("On Going event")) {
                viewHolder.status.setText("OnGoing");
                viewHolder.status.setTextColor(Color.parseColor("#036D36"));
            }

            // Opens CastingView for this event, passing its id as "eventid".
            viewHolder.viewcasting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String event = actorsList.get(position).getEventid();
                    Intent intent = new Intent(getActivity(), CastingView.class);
                    intent.putExtra("eventid", event);
                    startActivity(intent);
                }
            });

            // Opens Castinginvite for this event, passing its id as "eventid".
            viewHolder.linvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String event = actorsList.get(position).getEventid();
                    Intent intent = new Intent(getActivity(), Castinginvite.class);
                    intent.putExtra("eventid", event);
                    startActivity(intent);


                }
            });


            requestQueue = MyApplication.getInstance().getRequestQueue();
            // Posts takeaction "going" with the event id and token; any successful HTTP response
            // shows the confirmation toast, and the shown counts are not changed until the next
            // reload.
            viewHolder.lgoing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String eventidd = actorsList.get(position).getEventid();
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Actionurl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Toast.makeText(getContext(),"You are going",Toast.LENGTH_LONG).show();
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();

                            params.put("takeaction", "going");
                            params.put("eventid",eventidd);
                            params.put("token", token);


                            return params;
                        }
                    };
                    requestQueue.add(stringRequest);
                }
            });
            requestQueue = MyApplication.getInstance().getRequestQueue();
            // Same as the going action but with takeaction "interested".
            viewHolder.linterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String eventidd = actorsList.get(position).getEventid();
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, Actionurl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Toast.makeText(getContext(),"You are interested",Toast.LENGTH_LONG).show();
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();

                            params.put("takeaction", "interested");
                            params.put("eventid",eventidd);
                            params.put("token", token);


                            return params;
                        }
                    };
                    requestQueue.add(stringRequest);
                }
            });

            // Asks for confirmation, then posts the event id and token to the delete endpoint. A
            // "200" status shows a success toast. After any successful HTTP response, even one
            // that fails to parse, the whole list is reloaded through eventFetch, which also
            // resets paging to page one.
            viewHolder.tvdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Delete Post ?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getContext(),"Deleting...",Toast.LENGTH_LONG).show();
                            final String eventidd = actorsList.get(position).getEventid();
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, Deleteurl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                String status = jsonObject.getString("status");
                                                if(status.equals("200")){
                                                    Toast.makeText(getContext(), "Deleted successfully", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            eventFetch();
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    Toast.makeText(getContext(),"Could not delete the casting",Toast.LENGTH_LONG).show();
                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("eventid",eventidd);
                                    params.put("token", token);
                                    return params;
                                }
                            };

                            requestQueue.add(stringRequest);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });

            // Opens EventGoing for this event unless the going count is the string "0". The check
            // compares strings, so only exactly "0" counts as empty.
            viewHolder.llgoing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String event = actorsList.get(position).getEventid();
                    if(actorsList.get(position).getGoing().equals("0")){
                        Toast.makeText(getContext(),"No boddy is here",Toast.LENGTH_LONG).show();
                    }else{
                    Intent intent = new Intent(getActivity(), EventGoing.class);
                    intent.putExtra("eventid", event);
                    intent.putExtra("status", "Going");
                    startActivity(intent);}


                }
            });
            // Same rule as the going list, for the interested count and EventInterested.
            viewHolder.llinterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String event = actorsList.get(position).getEventid();
if(actorsList.get(position).getInterested().equals("0")){
    Toast.makeText(getContext(),"No boddy is here",Toast.LENGTH_LONG).show();
}else{
                    Intent intent = new Intent(getActivity(), EventInterested.class);
                    intent.putExtra("eventid", event);
                    intent.putExtra("status", "Interested");
                    startActivity(intent);}


                }});
            // Same rule again, for the invited count and EvenrInvited.
            viewHolder.llinvited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String event = actorsList.get(position).getEventid();
                    if(actorsList.get(position).getInvited().equals("0")){
                        Toast.makeText(getContext(),"No boddy is here",Toast.LENGTH_LONG).show();
                    }else{
                    Intent intent = new Intent(getActivity(), EvenrInvited.class);
                    intent.putExtra("eventid", event);
                    intent.putExtra("status", "Invited");
                    startActivity(intent);}



                }
            });
            // Passes the relative avatar path, not the full URL built above, to
            // ImageFullScreenView under "propic".
            viewHolder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String prop=actorsList.get(position).getAvatar();
                    Intent profilepic = new Intent(getActivity(),ImageFullScreenView.class);
                    profilepic.putExtra("propic",prop);
                    startActivity(profilepic);
                }
            });

            // Opens the full edit dialog, prefilled from this item. The date rows stay hidden and
            // the edit flags stay false until the user taps a date field. Saving sends a multipart
            // update, then shows the server's message; its OK button reloads the list and closes
            // both dialogs.
            viewHolder.editcasting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View mView = LayoutInflater.from(getActivity()).inflate(R.layout.castingupdate,null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
                    final TextView tv = (TextView)mView.findViewById(R.id.tv);
                    final RelativeLayout rlstart=(RelativeLayout)mView.findViewById(R.id.rlstart);
                    final RelativeLayout rlend=(RelativeLayout)mView.findViewById(R.id.rlend);

                    edtstarttime = (EditText) mView.findViewById(R.id.starttime);
                    edtendtime = (EditText) mView.findViewById(R.id.endtime);
                    final TextView etCastigdtime = (TextView) mView.findViewById(R.id.etCastigdtime);
                    final TextView  etCastigendtime = (TextView) mView.findViewById(R.id.etCastigendtime);
                    LinearLayout start = (LinearLayout) mView.findViewById(R.id.starttimepick);
                    LinearLayout end = (LinearLayout) mView.findViewById(R.id.endtimepick);
                    final EditText edtname = (EditText) mView.findViewById(R.id.etCastingname);
                    final EditText edtlocation = (EditText) mView.findViewById(R.id.etCastinglocation);
                    final EditText  edtdes= (EditText) mView.findViewById(R.id.etCastingdescription);
                    Button btn = (Button) mView.findViewById(R.id.btncreatecasting);
                    final CheckBox cb1 = (CheckBox) mView.findViewById(R.id.checkbox);
                    // Hiding the time rows and clearing both flags on every open means start and
                    // end are only sent if the user touches them during this dialog.
                    rlstart.setVisibility(View.GONE);
                    rlend.setVisibility(View.GONE);
                    clickstarttime = false;
                    clickendtime = false;
                    final Calendar cal = Calendar.getInstance();
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int minute = cal.get(Calendar.MINUTE);

                    // Uses the 24-hour clock: hour 9 gives AM and hour 14 gives PM for both start
                    // and end until a time is picked.
                    if (hour < 12) {
                        S_AM_PM = "AM";
                        E_AM_PM = "AM";
                    } else {
                        S_AM_PM = "PM";
                        E_AM_PM = "PM";
                    }

                    edtname.setText(actorsList.get(position).getAbout());
                    edtdes.setText(actorsList.get(position).getDescription());
                    edtlocation.setText(actorsList.get(position).getLocation());
                    // These prefilled strings are for display; they are only sent if the matching
                    // date field was tapped.
                    edtstarttime.setText(actorsList.get(position).getStartmonth()+" "+actorsList.get(position).getStartday()+" "+actorsList.get(position).getStart_time());
                    edtendtime.setText(actorsList.get(position).getEndmonth()+" "+actorsList.get(position).getEnd_day()+" "+actorsList.get(position).getEnd_time());
                    // A show_datetime of exactly "0" leaves the box unchecked; any other string
                    // checks it.
                    if(actorsList.get(position).getShow_datetime().equals("0")){
                        cb1.setChecked(false);
                    }else{
                        cb1.setChecked(true);
                    }

                    etCastigdtime.setText(actorsList.get(position).getStart_time());
                    etCastigendtime.setText(actorsList.get(position).getEnd_time());
                    // Reveals the start-time row, marks the start as edited, and shows a fresh
                    // date picker that will overwrite this field with a year-month-day string.
                    edtstarttime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlstart.setVisibility(View.VISIBLE);
                            clickstarttime = true;
                            preparestartDatePickerDialog();
                            datePickerDialog.show();
                        }
                    });
                    // Same as the start field, for the end row, flag and field.
                    edtendtime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlend.setVisibility(View.VISIBLE);
                            clickendtime = true;
                            prepareendDatePickerDialog();
                            datePickerDialog.show();
                        }
                    });
                    // Shows a 24-hour time picker that opens on the current time and writes the
                    // chosen start time into etCastigdtime.
                    start.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Current Hour
                            final Calendar c = Calendar.getInstance();
                            int hour = c.get(Calendar.HOUR_OF_DAY);
                            int minute = c.get(Calendar.MINUTE);
                            TimePickerDialog mTimePicker;
                            mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    // Built without padding and then parsed and reformatted with
                                    // HH:mm to pad it. For example, 9 and 5 give "9:5" and then
                                    // "09:05 AM"; 14 and 30 give "14:30 PM", keeping the 24-hour
                                    // value with the suffix.
                                    String time = selectedHour + ":" + selectedMinute;
                                    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
                                    if (selectedHour < 12) {
                                        S_AM_PM = "AM";
                                    } else {
                                        S_AM_PM = "PM";
                                    }
                                    Date date;
                                    try {
                                        date = fmt.parse(time);
                                        SimpleDateFormat fmtOut = new SimpleDateFormat("HH:mm");
                                        String starttime = fmtOut.format(date);
                                        etCastigdtime.setText(starttime + " " + S_AM_PM);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, hour, minute, true);//Yes 24 hour time
                            mTimePicker.setTitle("Select Start Time");
                            mTimePicker.show();

                        }
                    });

                    // Mirrors the start-time picker for the end time, setting E_AM_PM and writing
                    // into etCastigendtime.
                    end.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Current Hour
                            final Calendar c = Calendar.getInstance();
                            int hour = c.get(Calendar.HOUR_OF_DAY);
                            int minute = c.get(Calendar.MINUTE);
                            TimePickerDialog mTimePicker;
                            mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    String time = selectedHour + ":" + selectedMinute;
                                    SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");

                                    if (selectedHour < 12) {
                                        E_AM_PM = "AM";
                                    } else {
                                        E_AM_PM = "PM";
                                    }
                                    Date date;
                                    try {
                                        date = fmt.parse(time);
                                        SimpleDateFormat fmtOut = new SimpleDateFormat("HH:mm");
                                        String endtime = fmtOut.format(date);
                                        etCastigendtime.setText(endtime + " " + E_AM_PM);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, hour, minute, true);//Yes 24 hour time
                            mTimePicker.setTitle("Select End Time");
                            mTimePicker.show();

                        }
                    });
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String starttime = " " + Starttime + " " + Startdesc;
                            String endtime = " " + Endtime + " " + enddesc;

                            // A non-cancellable progress dialog stays up until the response or
                            // error handler dismisses it.
                            pDialog = new ProgressDialog(getActivity(),R.style.MyTheme);
                            pDialog.setCancelable(false);
                            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                            pDialog.setTitle("updating...");
                            pDialog.show();
                            pDialog.setCanceledOnTouchOutside(true);
                            // Multipart update to the edit endpoint. The response must hold
                            // "status" and "response"; the message is shown in an alert rather
                            // than checked against the status.
                            SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, editevent,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            pDialog.dismiss();
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                String status = jsonObject.getString("status");
                                                String msg = jsonObject.getString("response");

                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage(msg);
                                                builder.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Reloads the list from page one so the edited
                                                        // values appear, then closes the alert and the edit
                                                        // dialog.
                                                        eventFetch();
                                                        dialog.dismiss();
                                                        alertD.dismiss();
                                                    }
                                                });
                                                builder.create().show();

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(getContext(), e.getMessage(),
                                                        Toast.LENGTH_LONG).show();
                                            }


                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    pDialog.dismiss();
                                    Toast.makeText(getContext(), error.getMessage(),
                                            Toast.LENGTH_LONG).show();
                                }
                            });

                            smr.addStringParam("token", token);
                            smr.addStringParam("eventid", actorsList.get(position).getEventid());
                            smr.addStringParam("name", edtname.getText().toString());
                            smr.addStringParam("location", edtlocation.getText().toString());
                            smr.addStringParam("text", edtdes.getText().toString());
                            // The checkbox is sent as "1" or "0", the same encoding read from
                            // show_datetime when the dialog opens.
                            smr.addStringParam("show_datetime", cb1.isChecked() ? "1" : "0");
                            // Joins the date field and the time label, for example "YYYY-03-05
                            // 14:30 PM". If the picker was opened but cancelled, the prefilled
                            // month-day-time text is joined instead.
                            if (clickstarttime == true){
                            smr.addStringParam("start", edtstarttime.getText().toString()+" "+etCastigdtime.getText().toString());
                            }
                            if (clickendtime == true){
                                smr.addStringParam("end", edtendtime.getText().toString()+" "+etCastigendtime.getText().toString());
                            }

                            // Queued through MyApplication.addToRequestQueue rather than the
                            // requestQueue field used by the string requests.
                            MyApplication.getInstance().addToRequestQueue(smr);

                        }
                    });
                    alertD.setView(mView);
                    alertD.show();
                }
            });
            // Opens the change-cover dialog. Pointing the imgcover field at this dialog's
            // ImageView lets onActivityResult preview whatever the gallery or camera returns.
            viewHolder.tvchangecover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View mView = LayoutInflater.from(getActivity()).inflate(R.layout.castingcover,null);
                    final android.support.v7.app.AlertDialog alertD = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
                    Button choosegallery=(Button)mView.findViewById(R.id.choosegallery);
                    Button imgcapture=(Button)mView.findViewById(R.id.capture);
                    Button btnupload=(Button)mView.findViewById(R.id.upload);
                    imgcover=(ImageView)mView.findViewById(R.id.imgcover);
                    // Uploads filePath as the "profilepic" part with the token and event id. On
                    // status "200" it closes the dialog and shows the local file in the page's
                    // cover without refetching. filePath holds the last picked or captured image,
                    // which may come from an earlier dialog.
                    btnupload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String eventidd = actorsList.get(position).getEventid();

                            final ProgressDialog loading = ProgressDialog.show(getActivity(), "Posting...", "Please wait...", false, false);
                            //Showing the progress dialog

                            SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, BASE_URL,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            loading.dismiss();
                                            try {
                                                JSONObject object = new JSONObject(response);
                                                String status = object.getString("status");
                                                String msg = object.getString("response");
                                                // The server message is toasted whatever the status;
                                                // only "200" closes the dialog.
                                                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                                                if (status.equals("200")) {
                                                    alertD.dismiss();
                                                    viewHolder.cover.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    loading.dismiss();
                                    Toast.makeText(getContext(), "error" + error.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                            smr.addFile("profilepic", filePath);
                            smr.addStringParam("token", token);
                            smr.addStringParam("eventid", eventidd);

                            MyApplication.getInstance().addToRequestQueue(smr);
                        }});

                    // Starts the album picker limited to one image; the result returns to
                    // onActivityResult with the GALLERY code.
                    choosegallery.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AlbumSelectActivity.class);
                            //limit the selection to one image
                            intent.putExtra("limit", 1);
                            startActivityForResult(intent, GALLERY);
                        }});

                    imgcapture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // From API 23, camera and storage permissions are requested separately
                            // when missing, both with the CAMERA code. The code does not wait for
                            // the answers before carrying on below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int hasCameraPermission = getActivity().checkSelfPermission(Manifest.permission.CAMERA);
                                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
                                }
                                hasCameraPermission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA);
                                }
                            }


                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                // From API 24 the capture runs only if camera permission is
                                // already granted; otherwise permission is requested again and the
                                // user has to tap capture once more.
                                if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                    try {
                                        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        if (pictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                            //create a file to write bitmap data
                                            File photoFile = null;

                                            // The camera app writes into this file; its path is
                                            // kept in mCurrentPhotoPath for onActivityResult.
                                            photoFile = createImageFile();

                                            imageUri = FileProvider.getUriForFile(getContext(), "com.norrato.microclouds.mycasting.fileprovider", photoFile);
                                            // A content Uri is readable only by apps that were
                                            // granted access, so read and write access is granted
                                            // to every activity that can handle the capture
                                            // intent.
                                            List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(pictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                            for (ResolveInfo resolveInfo : resInfoList) {
                                                String packageName = resolveInfo.activityInfo.packageName;
                                                getContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                            }
                                            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            startActivityForResult(pictureIntent, CAMERA);
                                        }
                                    } catch (IOException ex) {
                                        // If the file cannot be created, the error is logged and
                                        // no camera is started.
                                        Log.e("TakePicture", ex.getMessage());
                                    }
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA);
                                }
                            } else {


                                // Below API 24 the same capture path runs without the permission
                                // check above.
                                try {
                                    Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (pictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        //create a file to write bitmap data
                                        File photoFile = null;

                                        photoFile = createImageFile();

                                            imageUri = FileProvider.getUriForFile(getContext(),"com.norrato.microclouds.mycasting.fileprovider", photoFile);
                                        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(pictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                        for (ResolveInfo resolveInfo : resInfoList) {
                                            String packageName = resolveInfo.activityInfo.packageName;
                                            getContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        }
                                        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        startActivityForResult(pictureIntent, CAMERA);
                                    }
                                } catch (IOException ex) {
                                    Log.e("TakePicture", ex.getMessage());
                                }
                            }

                        }
                    });

                    alertD.setView(mView);
                    alertD.show();

                }});


            return convertView;
        }
    }
    /**
     * Plain holder stored in each page's tag. getView refills its fields on every bind, so it
     * mainly gives the click listeners one object through which to reach the page's views.
     */
    static class MyViewHolder {
        LinearLayout more,llgoing,llinterested,llinvited,lgoing,linterested,linvite;
        ImageView cover,imggoing,imgintersted,imginvite,editcasting,imgprivacy,imglocation,imgtime,castingicon2;
        TextView status, location, startdate, enddate, starttime, endtime,About,discription,
                viewcasting,evtinterested, evtinvite,evtgoing,tvgoing,going,interested,invited,name,tvrepos,tvdelete,tvchangecover;
       RelativeLayout rlmy;
        TextView castshare;




    }
}
