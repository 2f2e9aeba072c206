/*
 * Shows a user's upcoming events as flip pages and lets them act on each one. eventFetch sends the
 * stored token by POST and builds a new Actors list and adapter from the JSON array it gets back.
 * A flip listener calls loadMore when the last loaded page is reached and the server's reported
 * total is larger; loadMore asks for the next page number and appends to the same list. Each
 * page's row binds one event and wires its actions: going and interested posts, attendee lists,
 * invite, share, report, the host's profile and a full-screen cover. The fields next, isLoading,
 * numberofitems and actorsList carry the paging state between these calls.
 */
package com.norrato.microclouds.mycasting.castingfrg;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.Actors;
import com.norrato.microclouds.mycasting.CastingView;
import com.norrato.microclouds.mycasting.Castinginvite;
import com.norrato.microclouds.mycasting.EvenrInvited;
import com.norrato.microclouds.mycasting.EventGoing;
import com.norrato.microclouds.mycasting.EventInterested;
import com.norrato.microclouds.mycasting.Getprofile;
import com.norrato.microclouds.mycasting.ImageFullScreenView;
import com.norrato.microclouds.mycasting.ImageNicer;
import com.norrato.microclouds.mycasting.MyApplication;
import com.norrato.microclouds.mycasting.R;
import com.norrato.microclouds.mycasting.SignIn;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.flipview.FlipView;

public class CastingUpcoming extends Fragment {
    LinearLayout linearLayout;
    Context mActivity;
    FlipView flipView;
    ImageView img_profile, img_post;
    TextView txtname, txttime, txtimagepost, txtcomnt, txtlike, txtshare, txtfollowed;
    /**
     * Set once the first fetch has been started, so later calls to setUserVisibleHint with
     * visibility true do not fetch the list again.
     */
    boolean isloaded = false;
    /**
     * Last page number requested. eventFetch resets it to 1, loadMore increments it before
     * sending, and a network error in loadMore steps it back.
     */
    int next = 1;
    /**
     * True while a loadMore request is pending, so the flip listener does not queue a second page
     * request until the first response has been handled.
     */
    boolean isLoading = false;
    private View parentView;
    int x;
    private ProgressDialog pDialog;
    private Toolbar toolbar;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    /**
     * Read from the "store" preferences in onCreateView and sent as the "token" parameter of every
     * request in this class. It stays null if that preference is missing.
     */
    public String token;

    /**
     * One list object shared with the adapter. eventFetch replaces it with a new list, and
     * loadMore appends to whatever list is current.
     */
    List<Actors> actorsList;
    NewAdapter adapter;
    RequestQueue requestQueue;
    /**
     * Filled by postcountfetching from the "count_rec" field. It stays at its previous value, 0 at
     * first, until a response parses.
     */
    int count;

    /**
     * Takes both the going and the interested action. The two are told apart only by the
     * "takeaction" parameter.
     */
    String Actionurl = "https://m.events-app.example/api/v1.0/rest/eventactions";
    /**
     * Serves the first page and all later pages. A request is for a later page only when it
     * carries a "next" parameter.
     */
    String Eventurl = "https://m.events-app.example/api/v1.0/rest/upcomingevent";
    String postcounturl = "https://m.events-app.example/api/v1.0/rest/eventupcomingeventcount";
    String reporturl = "https://m.events-app.example/api/v1.0/rest/reportevent";
    ImageLoader imageLoader;

    private AVLoadingIndicatorView avi, avi1;

    /**
     * Total number of events as the server reports it, kept as a string. The starting "0" stops
     * the flip listener from loading more before any data arrives, because no list size is below
     * 0.
     */
    String numberofitems = "0";


    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        View rootView = inflater.inflate(R.layout.flipview, container, false);
        try {
            // A missing token makes token.equals throw a NullPointerException, so the catch below
            // opens SignIn as well. In both cases this method goes on to build the view and start
            // the fetch.
            pre = getActivity().getSharedPreferences("store", Context.MODE_PRIVATE);
            token = pre.getString("token", null);
            if ((token).equals("")) {
                startActivity(new Intent(mActivity, SignIn.class));
            }
        } catch (Exception e) {
            startActivity(new Intent(mActivity, SignIn.class));
        }

        flipView = (FlipView) rootView.findViewById(R.id.flip_view);


        linearLayout = (LinearLayout) rootView.findViewById(R.id.nodatalayout);


        // Both indicators must be looked up before eventFetch runs, because eventFetch calls
        // startAnim, which uses avi.
        avi = (AVLoadingIndicatorView) rootView.findViewById(R.id.indicator);
        avi1 = (AVLoadingIndicatorView) rootView.findViewById(R.id.indicatorbottom);
        eventFetch();
        isloaded = true;
        return rootView;


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Fragment has no such callback, so this runs only when called directly. It opens the home
     * screen in a new task, which leaves the app in the background instead of going back a screen.
     */
    public void onBackPressed() {

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private void initView() {

    }

    /**
     * Returns a content Uri for a PNG copy of the image shown in the view, or null. A view with no
     * drawable, or one that is not a BitmapDrawable, fails the instanceof test and returns null
     * right away.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Save the image to the public Downloads directory
        Uri bmpUri = null;
        try {
            // The file name is fixed, so each share overwrites the same file in Downloads. The
            // result of mkdirs is ignored; if the folder cannot be created, opening the stream
            // throws an IOException and the method returns null.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "share_image.png");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 90 is ignored. The finally block closes
                // the stream even if compress throws.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                out.close();
            }

            // The authority string must match a FileProvider declared in the app manifest, and
            // that provider's paths must cover the Downloads file, or getUriForFile cannot map it.
            bmpUri = FileProvider.getUriForFile(getActivity(), "com.norrato.microclouds.mycasting.fileprovider", file);
        } catch (IOException e) {
            // On an IOException, bmpUri is still null. The caller then falls back to a text-only
            // share.
            e.printStackTrace();
        }

        return bmpUri;
    }


    /**
     * Binds one Actors entry to one flip page. It is a raw ArrayAdapter that holds the very list
     * the fragment owns, so items appended by loadMore appear after notifyDataSetChanged.
     */
    public class NewAdapter extends ArrayAdapter {
        private final LayoutInflater inflater;

        private List<Actors> actorsList;
        private int resource;

        /**
         * The list is stored by reference in both this field and the superclass, not copied. The
         * page count therefore follows the fragment's list.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            actorsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Nullable
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View row = null;
            if (convertView == null) {
                // Inflating with a null parent means the root element's layout_ attributes are not
                // applied from a parent. Recycled rows skip this step and are fully rebound below.
                row = inflater.inflate(resource, null);
            } else {
                row = convertView;
            }

            final ImageView imgicon = (ImageView) row.findViewById(R.id.castingicon2);
            TextView descView = (TextView) row.findViewById(R.id.caption);

            final LinearLayout llgoing = (LinearLayout) row.findViewById(R.id.llgoing);

            LinearLayout lllinterested = (LinearLayout) row.findViewById(R.id.llinterested);

            LinearLayout lllinvited = (LinearLayout) row.findViewById(R.id.llinvited);

            final ImageView golay = (ImageView) row.findViewById(R.id.imggo);

            final ImageView intlay = (ImageView) row.findViewById(R.id.imgint);

            final ImageView invlay = (ImageView) row.findViewById(R.id.imginv);
            final LinearLayout linearLayoutgo = (LinearLayout) row.findViewById(R.id.lgoing);

            final LinearLayout linearLayoutint = (LinearLayout) row.findViewById(R.id.linterested);

            final LinearLayout linearLayoutinv = (LinearLayout) row.findViewById(R.id.linvited);
            TextView pdf = (TextView) row.findViewById(R.id.textView11);

            final ImageView imageView = (ImageView) row.findViewById(R.id.edtTxtPost);

            TextView user_name = (TextView) row.findViewById(R.id.user_about);

            TextView user_status = (TextView) row.findViewById(R.id.status);

            TextView user_location = (TextView) row.findViewById(R.id.user_location);

            TextView user_starttime = (TextView) row.findViewById(R.id.user_starttime);

            TextView user_enddate = (TextView) row.findViewById(R.id.user_enddate);

            TextView user_time = (TextView) row.findViewById(R.id.user_endtime);


            TextView txtdate = (TextView) row.findViewById(R.id.tvdate);

            final TextView Viewcast = (TextView) row.findViewById(R.id.viewCasting);
            final TextView hostby = (TextView) row.findViewById(R.id.textView15);
            TextView txtgo = (TextView) row.findViewById(R.id.Goingcount);
            TextView txtinterested = (TextView) row.findViewById(R.id.Interestedcount);
            TextView txtinevted = (TextView) row.findViewById(R.id.Invitedcount);
            TextView txtclosecasting = (TextView) row.findViewById(R.id.cover);
            TextView txtconnt = (TextView) row.findViewById(R.id.textView12);
            TextView txthelp = (TextView) row.findViewById(R.id.textView13);
            final TextView txtshare = (TextView) row.findViewById(R.id.castshare);
            ImageView imageViewreport = (ImageView) row.findViewById(R.id.reportcasting);

            final ImageView imimagelocation1 = (ImageView) row.findViewById(R.id.imageView3);
            final ImageView imimagelocation2 = (ImageView) row.findViewById(R.id.imageView5);
            final ImageView imimagelocation3 = (ImageView) row.findViewById(R.id.imageView4);
            // These icons are decoded again through ImageNicer on every getView call, including
            // calls that reuse a row.
            Bitmap bitmaploc = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.globe, 100, 100);
            imimagelocation1.setImageBitmap(bitmaploc);

            Bitmap bitmaploc2 = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.clocktime, 100, 100);
            imimagelocation2.setImageBitmap(bitmaploc2);

            Bitmap bitmaploc3 = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.whiteloc, 100, 100);
            imimagelocation3.setImageBitmap(bitmaploc3);

            Bitmap bitmapgo = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.bluegoing, 100, 100);
            golay.setImageBitmap(bitmapgo);

            Bitmap bitmapint = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.blueinterest, 100, 100);
            intlay.setImageBitmap(bitmapint);

            Bitmap bitmapinv = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.blueinvite, 100, 100);
            invlay.setImageBitmap(bitmapinv);

            Bitmap bitmapreport = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.flag, 100, 100);
            imageViewreport.setImageBitmap(bitmapreport);

            Bitmap bitmapcast = ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),
                    R.drawable.castingicon, 100, 100);
            imgicon.setImageBitmap(bitmapcast);

            // Every listener in this method is replaced on each bind, so a reused row's click
            // handlers always read the current position's event.
            hostby.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The host's user name goes to Getprofile in the extra named "url".
                    String getter = actorsList.get(position).getHosteusername();

                    Intent intent = new Intent(getActivity(), Getprofile.class);
                    intent.putExtra("url", getter);
                    startActivity(intent);
                }
            });


            txtshare.setOnClickListener(new View.OnClickListener() {

                // This text is built when the listener object is created, at bind time, from the
                // description, the event id and the store link. It is not rebuilt when the button
                // is tapped.
                String URL_TO_SHARE = actorsList.get(position).getDescription() + "\n \n" +
                        "*Eventapp Id:" + actorsList.get(position).getEventid() + "*\n \n For more " +
                        "details Download EVENTAPP app\n " +
                        "https://play.google.com/store/apps/details?id=com.norrato.microclouds.mycasting";

                @Override
                public void onClick(View view) {
                    // An image share needs the cover view to hold a bitmap and the file write to
                    // succeed. Otherwise the chooser gets only the text, as text/plain.
                    Uri imageToShare = getLocalBitmapUri(imageView);
                    if (imageToShare != null) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageToShare);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE);
                        shareIntent.setType("image/*");
                        startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    } else {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, URL_TO_SHARE);
                        startActivity(Intent.createChooser(shareIntent, "Share"));
                    }
                }
            });


            final TextView Edit = (TextView) row.findViewById(R.id.Edit);
            final LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.abc);
            final LinearLayout linearLayout2 = (LinearLayout) row.findViewById(R.id.llld);
            // A description of 42 or more characters shows the "more..." label, and one of 41
            // characters hides it. Tapping the llld layout opens the full-text dialog whatever the
            // length.
            if (actorsList.get(position).getDescription().length() >= 42) {
                Edit.setVisibility(View.VISIBLE);
                Edit.setText("more...");
            } else {
                Edit.setVisibility(View.GONE);
            }

            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View view) {
                    // A new dialog is built on each tap. The OK handler dismisses the alertD
                    // instance captured here, and the full description is linkified inside it.
                    View alltstedit = LayoutInflater.from(getActivity()).inflate(R.layout.editalerttext, null);
                    final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
                    TextView scrolabe = (TextView) alltstedit.findViewById(R.id.scrolabletext);
                    scrolabe.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
                    TextView editok = (TextView) alltstedit.findViewById(R.id.okbtn);
                    scrolabe.setText(actorsList.get(position).getDescription());
                    Linkify.addLinks(scrolabe, Linkify.ALL);

                    editok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertD.dismiss();
                        }
                    });
                    alertD.setView(alltstedit);
                    alertD.show();
                }
            });
            descView.setText(actorsList.get(position).getDescription());
            Linkify.addLinks(descView, Linkify.ALL);
            descView.setLinkTextColor(getResources().getColor(R.color.colorPrimary));
            // The date badge puts the start month above the start day. The start line ends with "
            // - ", so the end date and end time views read as the second half of a range.
            txtdate.setText(actorsList.get(position).getStartmonth() + "\n" + actorsList.get(position).getStartday());
            user_location.setText(" " + actorsList.get(position).getLocation());
            user_enddate.setText(actorsList.get(position).getEndmonth() + " " + actorsList.get(position).getEnd_day() + " ");
            user_starttime.setText(" " + actorsList.get(position).getStartmonth() + " " + actorsList.get(position).getStartday() + " " + actorsList.get(position).getStart_time() + " - ");
            user_time.setText(actorsList.get(position).getEnd_time() + " ");

            user_name.setText(actorsList.get(position).getAbout());

            hostby.setText(actorsList.get(position).getHostedby());

            // The going, interested and invited counts are the server's strings, set as they are.
            // These same strings decide below whether the attendee lists can be opened.
            txtgo.setText(actorsList.get(position).getGoing());

            txtinterested.setText(actorsList.get(position).getInterested());

            txtinevted.setText(actorsList.get(position).getInvited());


            // The cover path from the server is relative and is appended to the site root. The
            // ImageLoader singleton must already be initialised before displayImage is called, or
            // the call fails.
            String imageUrl = "https://m.events-app.example/" + actorsList.get(position).getAvatar();
            imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(imageUrl, imageView);


            linearLayoutinv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String event_id = actorsList.get(position).getEventid();
                    Intent intent = new Intent(getActivity(), Castinginvite.class);
                    intent.putExtra("eventid", event_id);
                    startActivity(intent);

                }
            });

            requestQueue = MyApplication.getInstance().getRequestQueue();

            // Each tap sends a new request with no local guard against repeats. The count shown on
            // the page is not changed here.
            linearLayoutgo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The toast appears once the server replies. An error shows a failure message
                    // instead.
                    final String eventidd = actorsList.get(position).getEventid();

                    // Volley builds the form body from getParams. The event id is read at tap
                    // time, when eventidd is assigned.
                    StringRequest stringRequest1 = new StringRequest(Request.Method.POST, Actionurl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Toast.makeText(getContext(), "You are going", Toast.LENGTH_LONG).show();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {

                            Map<String, String> params = new HashMap<String, String>();
                            //Adding parameters to request
                            params.put("takeaction", "going");
                            params.put("eventid", eventidd);
                            params.put("token", token);
                            //returning parameter
                            return params;
                        }
                    };
                    requestQueue.add(stringRequest1);

                }
            });


            requestQueue = MyApplication.getInstance().getRequestQueue();
            // Same flow as going, but the "takeaction" value is "interested" and the success toast
            // differs.
            linearLayoutint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final String eventidd = actorsList.get(position).getEventid();

                    StringRequest stringRequest1 = new StringRequest(Request.Method.POST, Actionurl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Toast.makeText(getContext(), "You are interested", Toast.LENGTH_LONG).show();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    Toast.makeText(getContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {

                            Map<String, String> params = new HashMap<String, String>();
                            //Adding parameters to request
                            params.put("takeaction", "interested");
                            params.put("eventid", eventidd);
                            params.put("token", token);
                            //returning parameter
                            return params;
                        }
                    };
                    requestQueue.add(stringRequest1);
                }

            });


            // The count is compared with the exact string "0". "0" shows a toast; any other text,
            // even "00", opens EventGoing with the event id and the status "Going".
            llgoing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String event_id = actorsList.get(position).getEventid();
                    if (actorsList.get(position).getGoing().equals("0")) {
                        Toast.makeText(getContext(), "No boddy is here", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(getActivity(), EventGoing.class);
                        intent.putExtra("eventid", event_id);
                        String status = "Going";
                        intent.putExtra("status", status);
                        startActivity(intent);
                    }
                }
            });

            // Same rule as the going list, but it opens EventInterested with the status
            // "Interested".
            lllinterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String event_id = actorsList.get(position).getEventid();
                    if (actorsList.get(position).getInterested().equals("0")) {
                        Toast.makeText(getContext(), "No boddy is here", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(getActivity(), EventInterested.class);
                        intent.putExtra("eventid", event_id);
                        String status = "Interested";
                        intent.putExtra("status", status);
                        startActivity(intent);
                    }
                }
            });

            // Same rule, but it opens EvenrInvited with the status "Invited".
            lllinvited.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String event_id = actorsList.get(position).getEventid();
                    if (actorsList.get(position).getInvited().equals("0")) {
                        Toast.makeText(getContext(), "No boddy is here", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(getActivity(), EvenrInvited.class);
                        intent.putExtra("eventid", event_id);
                        String status = "Invited";
                        intent.putExtra("status", status);
                        startActivity(intent);
                    }
                }
            });


            // Opens CastingView for this event's id.
            Viewcast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String event_id = actorsList.get(position).getEventid();

                    Intent intent = new Intent(getActivity(), CastingView.class);
                    intent.putExtra("eventid", event_id);
                    startActivity(intent);

                }
            });

            // Passes the relative cover path, not the full URL built for the image loader.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String getter = actorsList.get(position).getAvatar();

                    Intent intent = new Intent(getActivity(), ImageFullScreenView.class);
                    intent.putExtra("propic", getter);
                    startActivity(intent);
                }
            });

            // Opens a report dialog. "Not now" only dismisses it; the other button posts the event
            // id, the token and the typed text to reporturl.
            imageViewreport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View alltstedit = LayoutInflater.from(getContext()).inflate(R.layout.alertreport, null);
                    final AlertDialog alertD = new AlertDialog.Builder(getActivity()).create();
                    TextView notnow = (TextView) alltstedit.findViewById(R.id.notnow);

                    TextView share = (TextView) alltstedit.findViewById(R.id.share);

                    final EditText discreport = (EditText) alltstedit.findViewById(R.id.etreport);

                    notnow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertD.dismiss();
                        }
                    });

                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Read when the send button is tapped, so it belongs to the row's
                            // position at that moment.
                            final String eventid = actorsList.get(position).getEventid();

                            StringRequest stringRequest1 = new StringRequest(Request.Method.POST, reporturl,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            // The dialog is dismissed before the body is parsed,
                                            // so it closes on any server reply. A network error
                                            // leaves it open with the typed text kept, so the user
                                            // can send again.
                                            alertD.dismiss();


                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                String message = jsonObject.getString("response");
                                                // Android's JSONObject.getString turns a numeric
                                                // status into text, so both 200 and "200" pass the
                                                // check below.
                                                String sitecode = jsonObject.getString("status");
                                                if (sitecode.equals("200")) {

                                                    try {
                                                        Toast.makeText(getContext(), "reported admin will get your report soon", Toast.LENGTH_LONG).show();

                                                    } catch (final NumberFormatException e) {

                                                    }
                                                } else {
                                                    // Any other status shows the server's own "response"
                                                    // text.
                                                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();

                                                // A body that is not JSON, or lacks either key,
                                                // shows the parser's exception message.
                                                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            Toast.makeText(getContext(), "Report not sent, please try again", Toast.LENGTH_SHORT).show();
                                        }
                                    }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {

                                    Map<String, String> params = new HashMap<String, String>();
                                    //Adding parameters to request
                                    params.put("eventid", eventid);
                                    params.put("token", token);
                                    // The text is read when Volley asks for the parameters, not
                                    // when the button is tapped. An empty box is sent as an empty
                                    // string.
                                    params.put("disc", discreport.getText().toString());

                                    //returning parameter
                                    return params;
                                }
                            };
                            //Adding the string request to the queue
                            requestQueue.add(stringRequest1);

                        }
                    });

                    alertD.setView(alltstedit);
                    alertD.show();
                }
            });


            return row;
        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
    }


    void startAnim() {
        avi.show();

    }

    void stopAnim() {
        avi.hide();

    }

    /**
     * The bottom indicator also switches between VISIBLE and GONE, so it takes no layout space
     * while hidden; avi is only shown and hidden.
     */
    void startAnim1() {
        avi1.setVisibility(View.VISIBLE);
        avi1.show();

    }

    void stopAnim1() {
        avi1.setVisibility(View.GONE);
        avi1.hide();

    }

    /**
     * A pager may call this before the fragment is attached, and the getActivity check skips that
     * case. A fetch starts only when the page becomes visible and nothing has been loaded yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            if (isVisibleToUser && !isloaded) {
                eventFetch();
                isloaded = true;
            }
        }
    }

    /**
     * Starts the list from scratch: a new empty list, the page counter back to 1, and one POST
     * carrying only the token. On success it builds a new adapter and flip listener.
     */
    private void eventFetch() {
        startAnim();
        requestQueue = MyApplication.getInstance().getRequestQueue();
        actorsList = new ArrayList<>();
        next = 1;

        //Creating a string request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Eventurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        int length = response.length();
                        if (response != null) {
                            stopAnim();
                        }
                        // A 35-character response is treated as "no events": show the empty layout
                        if (length == 35) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }

                        // Parsing runs even after the 35-character check. A body that is not a
                        // JSON array throws and also shows the empty layout. An empty array "[]"
                        // is only 2 characters, so it sets an adapter with no pages and does not
                        // show the empty layout.
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                Actors actors = new Actors();

                                actors.setEventid(obj.getString("event_id"));

                                actors.setStatus(obj.getString("status"));

                                actors.setHostedby(obj.getString("hosted"));

                                actors.setHosteusername(obj.getString("username"));

                                actors.setLocation(obj.getString("place"));
                                actors.setStartmonth(obj.getString("start_mnth"));
                                actors.setStartday(obj.getString("start_day"));

                                actors.setStart_time(obj.getString("start_time"));

                                actors.setEndmonth(obj.getString("end_mnth"));


                                actors.setEnd_day(obj.getString("end_day"));


                                actors.setEnd_time(obj.getString("end_time"));

                                actors.setGoing(obj.getString("going"));

                                actors.setInterested(obj.getString("interested"));

                                actors.setInvited(obj.getString("invited"));

                                // Every object carries the total, so the value from the last
                                // object parsed is the one kept.
                                numberofitems = obj.getString("count");

                                // The nested "event" object supplies the name, the cover path and
                                // the description. A missing key in any object aborts the whole
                                // loop before an adapter is set.
                                JSONObject event = obj.getJSONObject("event");
                                actors.setAbout(event.getString("name"));

                                actors.setAvatar(event.getString("cover"));

                                actors.setDescription(event.getString("about"));

                                actorsList.add(actors);
                            }
                            // The adapter gets the same list object that loadMore later appends
                            // to.
                            adapter = new NewAdapter(mActivity, R.layout.castingupcoming, actorsList);

                            // Example: with 10 events loaded and a count of "25", flipping to
                            // position 9 gives 9 + 1 == 10 and 10 < 25, so loadMore runs unless
                            // one is pending. With a count of "10", it does not run. The count
                            // must be a decimal integer string, or parseInt throws inside this
                            // listener.
                            flipView.setOnFlipListener(new FlipView.OnFlipListener() {
                                @Override
                                public void onFlippedToPage(FlipView v, int position, long id) {

                                    // Load the next page once the last loaded event is reached
                                    if (!isLoading && ((position + 1) == actorsList.size()) && (actorsList.size() < Integer.parseInt(numberofitems))) {
                                        loadMore();
                                    }

                                }
                            });

                            flipView.setAdapter(adapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The loading indicator was already stopped above, so only the empty
                            // layout needs showing here.
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network error only stops the indicator and shows a toast. The empty
                        // layout stays hidden and no adapter is set.
                        stopAnim();
                        Toast.makeText(getContext(), "Could not load castings", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters to request
                params.put("token", token);
                //returning parameter
                return params;
            }
        };
        //Adding the string request to the queue
        requestQueue.add(stringRequest);

    }


    /**
     * Fetches the next page and appends it to the current list. It is only started from the flip
     * listener, after the first page is in place.
     */
    public void loadMore() {


        requestQueue = MyApplication.getInstance().getRequestQueue();
        startAnim1();
        // Set before the request is queued, so flips made while it is pending do not start another
        // load.
        isLoading = true;
        next++;
        // The page number is fixed here, so getParams sends this value even if next changes before
        // Volley builds the body.
        final String page = String.valueOf(next);

        //Creating a string request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Eventurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        if (response != null) {
                            stopAnim1();
                        }
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                Actors actors = new Actors();

                                actors.setEventid(obj.getString("event_id"));

                                actors.setStatus(obj.getString("status"));

                                actors.setHostedby(obj.getString("hosted"));

                                actors.setHosteusername(obj.getString("username"));

                                actors.setLocation(obj.getString("place"));
                                actors.setStartmonth(obj.getString("start_mnth"));
                                actors.setStartday(obj.getString("start_day"));

                                actors.setStart_time(obj.getString("start_time"));

                                actors.setEndmonth(obj.getString("end_mnth"));


                                actors.setEnd_day(obj.getString("end_day"));


                                actors.setEnd_time(obj.getString("end_time"));

                                actors.setGoing(obj.getString("going"));

                                actors.setInterested(obj.getString("interested"));

                                actors.setInvited(obj.getString("invited"));

                                // Only items from later pages get their count stored on the Actors
                                // object; first-page items do not.
                                actors.setCount(obj.getString("count"));

                                // The total is refreshed from each later page, so the limit
                                // checked by the flip listener follows the server's latest value.
                                numberofitems = obj.getString("count");


                                JSONObject event = obj.getJSONObject("event");
                                actors.setAbout(event.getString("name"));

                                actors.setAvatar(event.getString("cover"));

                                actors.setDescription(event.getString("about"));

                                actorsList.add(actors);

                            }
                            // Because the adapter holds this same list, the notification alone
                            // lets FlipView take in the new pages.
                            adapter.notifyDataSetChanged();
                            isLoading = false;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Clearing the flag lets a later flip to the last page try again.
                            isLoading = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        stopAnim1();
                        // Stepping back means a retry asks for the same page. For example, a
                        // failed request for page 3 sets next to 2, and the next loadMore asks for
                        // 3 again.
                        next--;
                        isLoading = false;
                        Toast.makeText(getContext(), "Could not load more castings", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                // next starts at 1 and the first page comes from eventFetch, which sends no next.
                // So the first loadMore asks for page 2, the second for page 3. The page is
                // counted when loadMore is called and given back when the request fails.
                params.put("next", page);
                params.put("token", token);

                //returning parameter
                return params;
            }

        };
        //Adding the string request to the queue
        requestQueue.add(stringRequest);

    }

    /**
     * Posts the token to postcounturl and stores the "count_rec" value in count. It has no effect
     * on the list or the pages.
     */
    public void postcountfetching() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, postcounturl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Android's JSONObject.getInt also accepts a numeric string such as
                            // "12". A missing or non-numeric value leaves count unchanged.
                            count = jsonObject.getInt("count_rec");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    // Network errors are ignored, and count keeps its previous value.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters to request
                params.put("token", token);
                //returning parameter
                return params;
            }
        };
        //Adding the string request to the queue
        requestQueue.add(stringRequest);

    }
}
