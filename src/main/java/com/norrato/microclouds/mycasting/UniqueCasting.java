/*
 * Shows one casting event, fetched by the id in the launching intent, and wires the screen's
 * buttons to act on it. onCreate binds the views, sets the icons, reads a token from the "store"
 * preferences and then calls eventFetch. eventFetch posts the token and id with Volley, fills the
 * views from the JSON array in the reply, and attaches the click handlers that open other screens
 * or post action and report requests. Each array entry overwrites the shared field id, and most
 * handlers read id when clicked. getLocalBitmapUri writes the shown cover to a PNG so the share
 * button can attach it.
 */
package com.norrato.microclouds.mycasting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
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
import com.nostra13.universalimageloader.core.ImageLoader;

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

public class UniqueCasting extends AppCompatActivity {
    /**
     * Endpoint that eventFetch posts to with token and userid; the reply is parsed as a JSON array
     * of event entries.
     */
    String Eventurl = "https://m.eventhost.example/api/v1.0/rest/uniqueevents";
    /**
     * Endpoint for both the going and the interested buttons; both post takeaction, eventid and
     * token and differ only in the takeaction value.
     */
    String Actionurl = "https://m.eventhost.example/api/v1.0/rest/eventactions";
    /**
     * Endpoint for the report dialog; its reply is parsed as an object with "response" and
     * "status" strings.
     */
    String reporturl = "https://m.eventhost.example/api/v1.0/rest/reportevent";
    /**
     * Event id taken from event.id inside the fetch loop, so with several array entries the last
     * one wins. It stays null until a reply has been parsed, and handlers read it only when
     * clicked.
     */
    public String id;
    TextView startdate;
    TextView location;
    TextView enddate;
    TextView starttime;
    TextView endtime;
    TextView evtinterested;
    TextView evtgoing;
    TextView evtinvite;
    TextView name;
    TextView viewcasting;
    ImageView cover;
    RequestQueue requestQueue;
    /**
     * Holds the "id" extra of the launching intent and is sent as the userid parameter of the
     * fetch; stays null when the intent has no extras.
     */
    public String userId;
    /**
     * Read from the "store" preferences in onCreate; null when the key is absent or reading fails,
     * and sent as the token parameter of every request on this screen.
     */
    public String tokenn;
    private SharedPreferences pre;
    TextView About;
    TextView status;
    /**
     * Container that is visible only when the fetch reply is 58 or 60 characters long, and hidden
     * for any other length.
     */
    LinearLayout lv;
    /**
     * Visible only when the description has 100 or more characters; clicking it opens a dialog
     * with the full description.
     */
    TextView more;
    TextView going;
    TextView interested;
    TextView invited;
    TextView tvdelete;
    TextView tvgoing;
    ImageView reportcasting;
    ImageView castingicon2;
    TextView tvchangecover;
    TextView tvrepos;
    TextView discription;
    TextView castshare;
    ImageView imgprivacy,imgtime,imglocation;






    /**
     * Binds every view before calling eventFetch as the last step. The response listener and the
     * report handler write to these fields, so fetching earlier could reach them while they are
     * still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uniquecasting);
        // The support action bar is hidden; the layout's own toolbar gets the green background and
        // the search and back icons instead.
        getSupportActionBar().hide();
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView btnback = (ImageView)findViewById(R.id.backbutton);
        myToolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView search = (ImageView)findViewById(R.id.searchbutton);
        search.setImageResource(R.drawable.searchh);
        //For Back Button
        btnback.setImageResource(R.drawable.arrow_back_white);
        // Opens the search screen without finishing this one, so back returns here.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(UniqueCasting.this,Searchh.class);
                startActivity(intent);
            }
        });
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly, which bypasses this class's
                // onBackPressed override, then finishes the activity.
                UniqueCasting.super.onBackPressed();
                finish();

            }
        });

        // Without extras, userId is left null and the fetch is still sent.
        Bundle extra = getIntent().getExtras();
        if(extra!=null){
            userId=(String) extra.get("id");
        }
        // Any exception while reading the preferences is swallowed, leaving tokenn null.
        try {
            pre = getApplicationContext().getSharedPreferences("store", Context.MODE_PRIVATE);
            tokenn = pre.getString("token", null);
        }catch (Exception e){

        }
        lv=(LinearLayout)findViewById(R.id.abc);
        cover= (ImageView) findViewById(R.id.edtTxtPost);
        About= (TextView) findViewById(R.id.user_about);
        status= (TextView) findViewById(R.id.status);
        location= (TextView) findViewById(R.id.user_location);
        starttime= (TextView) findViewById(R.id.user_starttime);
        enddate= (TextView) findViewById(R.id.user_enddate);
        endtime= (TextView) findViewById(R.id.user_endtime);
        startdate= (TextView) findViewById(R.id.tvdate);
        viewcasting= (TextView)findViewById(R.id.viewCasting);
        evtinterested= (TextView) findViewById(R.id.textView12);
        evtgoing= (TextView) findViewById(R.id.textView13);
        evtinvite= (TextView) findViewById(R.id.textView11);
        name= (TextView) findViewById(R.id.textView15);
        going= (TextView) findViewById(R.id.Goingcount);
        interested= (TextView) findViewById(R.id.Interestedcount);
        invited= (TextView) findViewById(R.id.Invitedcount);
        more= (TextView) findViewById(R.id.Edit);
        tvchangecover= (TextView)findViewById(R.id.cover);
        reportcasting=(ImageView)findViewById(R.id.reportcasting);
        castingicon2=(ImageView)findViewById(R.id.castingicon2);
        tvrepos= (TextView)findViewById(R.id.Reposition);
        discription=(TextView)findViewById(R.id.caption);
        castshare=(TextView)findViewById(R.id.castshare);
        imgprivacy=(ImageView)findViewById(R.id.imageView3);
        imgtime=(ImageView)findViewById(R.id.imageView5);
        imglocation=(ImageView)findViewById(R.id.imageView4);
        // Each icon is decoded through ImageNicer with the same 100 and 100 arguments rather than
        // being set from its resource id directly.
        imgprivacy.setImageBitmap(ImageNicer
                .decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.globe, 100, 100));
        imgtime.setImageBitmap(ImageNicer
                .decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.clocktime, 100, 100));
        imglocation.setImageBitmap(ImageNicer
                .decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.whiteloc, 100, 100));






        reportcasting.setImageBitmap(ImageNicer
                .decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.flag, 100, 100));
        castingicon2.setImageBitmap(ImageNicer
                .decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.castingicon, 100, 100));


        // Starts the network load. Views keep their layout defaults until the reply arrives
        // asynchronously.
        eventFetch();


    }



    /**
     * Builds a POST to Eventurl whose body comes from getParams. It registers the report button's
     * handler and only then queues the request. Volley delivers onResponse and onErrorResponse on
     * the main thread, so the listeners update views directly.
     */
    private void eventFetch() {
        requestQueue= MyApplication.getInstance().getRequestQueue();
        StringRequest request=new StringRequest(Request.Method.POST, Eventurl, new Response.Listener<String>() {
            List<Actors> actorsList=new ArrayList<>();
            @Override
            public void onResponse(String response) {
                // Only the reply's length decides the visibility of lv and which dialog appears.
                // For example, a 60-character reply shows lv and the sign-in dialog. A
                // 58-character reply shows lv and the not-found dialog. Any other length hides lv
                // and shows no dialog.
                int ress=response.length();
                if(response!=null)
                {
                if(ress==58|| ress==60)
                {
                 lv.setVisibility(View.VISIBLE);
                }
                else
                {
                 lv.setVisibility(View.GONE);
                }
                }
                if(ress==60)
                {
                    // The positive button opens SignIn without finishing this activity, so this
                    // screen stays on the back stack behind it.
                    AlertDialog.Builder dialog=new AlertDialog.Builder(UniqueCasting.this);
                    dialog.setMessage("You are using Same Account In Different Divice");
                    dialog.setPositiveButton("LOGIN again", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent=new Intent(UniqueCasting.this,SignIn.class);
                            startActivity(intent);
                        }
                    });
                    AlertDialog al=dialog.create();
                    al.show();
                }
                else if(ress==58)
                {
                    AlertDialog.Builder aler=new AlertDialog.Builder(UniqueCasting.this);
                    aler.setMessage("No Casting Found iN this ID");
                    aler.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Leaves the screen through the superclass back handling and finish,
                            // then dismisses the dialog.
                            UniqueCasting.super.onBackPressed();
                            finish();
                           dialog.dismiss();
                        }
                    });
                    AlertDialog ale=aler.create();
                    ale.show();

                }
                // Parsing runs even after a dialog was shown. A reply that is not a JSON array
                // throws JSONException, which is only printed, so the views keep their layout
                // text.
                try {
                    JSONArray array=new JSONArray(response);

                    // Every field is read with getString, so a missing key throws and skips the
                    // remaining entries and all view updates not yet made for the current one. The
                    // nested "event" object supplies id, name, username, avatar and about; the
                    // rest comes from the entry itself.
                    for(int i=0;i<array.length();i++){
                    JSONObject object=array.getJSONObject(i);
                    JSONObject event=object.getJSONObject("event");
                                id=event.getString("id");
                     String about=event.getString("name");
                     String username=event.getString("username");
                     String avatar=event.getString("avatar");
                     // Declared final because the share and more handlers capture it.
                     final String descriptionn=event.getString("about");
                     String loc=object.getString("location");
                     String ho=object.getString("hosted");
                     String stat=object.getString("status");
                     String stmonth=object.getString("start_mnth");
                     String noday=object.getString("start_day");
                     String sttime=object.getString("start_time");
                     String endate=object.getString("end_mnth");
                     String eday=object.getString("end_day");
                     String entime=object.getString("end_time");
                     String totalinvite=object.getString("invited");
                     String totalgoing=object.getString("going");
                     String totalinterested=object.getString("interested");







                        // Replaced on every loop iteration, so only the last entry's handler
                        // remains. URL_TO_SHARE is built once, when this handler object is
                        // created. It therefore holds the id as it was at this iteration, unlike
                        // the intent handlers below, which read id at click time.
                        castshare.setOnClickListener(new View.OnClickListener() {
                            String URL_TO_SHARE=descriptionn+"\n"+" \n*"+"Norrato Id:"+id+"*"+"\n"+" \n For more details Download NORRATO app \n https://play.google.com/store/apps/details?id=com.norrato.microclouds.mycasting";

                            @Override
                            public void onClick(View v) {
                                // Tries to attach the shown cover. A null Uri comes back when the
                                // ImageView does not hold a BitmapDrawable or when writing the
                                // file fails, and the code then falls back to a text-only share.
                                Uri bmpUri = getLocalBitmapUri(cover);
                                if (bmpUri != null) {

                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT,URL_TO_SHARE );
                                    shareIntent.setType("image/*");

                                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                                } else {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT,URL_TO_SHARE );
                                    startActivity(Intent.createChooser(shareIntent, "Share"));
                                }
                            }
                        });



                        // Strings are shown exactly as received. With month "Jan", day "5" and
                        // time "10:00", startdate shows "Jan" over "5" and starttime shows " Jan 5
                        // 10:00- ", so endtime reads as the end of the range.
                        startdate.setText(stmonth+"\n"+noday);
                        location.setText(" "+loc);
                        enddate.setText(endate+" "+eday+" ");
                        starttime.setText(" "+stmonth+" "+noday+" "+sttime+"- ");
                        endtime.setText(entime+" ");
                        About.setText(about);
                        name.setText(ho);
                        discription.setText(descriptionn);
                        // Each count sits above its label on a second line, for example
                        // "12\nGoing".
                        going.setText(totalgoing+"\n"+"Going");
                        interested.setText(totalinterested+"\n"+"Interested");
                        invited.setText(totalinvite+"\n"+"Invited");


                        // The avatar path from the reply is appended to the host base. Universal
                        // Image Loader fetches it asynchronously into cover, so a share pressed
                        // before loading ends may find no bitmap.
                        final String uurl="http://m.eventhost.example/"+avatar;
                        ImageLoader.getInstance().displayImage(uurl,cover);
                        // The cut-off is inclusive: a 99-character description hides the button,
                        // and a 100-character one shows it.
                        if(descriptionn.length()>=100)
                        {
                            more.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            more.setVisibility(View.GONE);
                        }
                        more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LayoutInflater li = LayoutInflater.from(UniqueCasting.this);
                                // A new dialog view is inflated on each click and shows the
                                // captured description, and the OK text only dismisses it.
                                final View promptsView = li.inflate(R.layout.editalerttext, null);
                                final android.support.v7.app.AlertDialog alertD=new android.support.v7.app.AlertDialog.Builder(UniqueCasting.this).create();
                                TextView scrolabletext=(TextView) promptsView.findViewById(R.id.scrolabletext);
                                TextView okbtn=(TextView) promptsView.findViewById(R.id.okbtn);


                                scrolabletext.setText(descriptionn);
                                scrolabletext.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                                okbtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertD.dismiss();
                                    }
                                });
                                alertD.setView(promptsView);
                                alertD.show();

                            }
                        });
                        // Reads id when clicked, so it passes the id from the most recently parsed
                        // entry.
                        viewcasting.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(UniqueCasting.this,CastingView.class);
                                intent.putExtra("eventid",id);
                                startActivity(intent);
                            }
                        });
                        evtinvite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(UniqueCasting.this,Castinginvite.class);
                                intent.putExtra("eventid",id);
                                startActivity(intent);
                            }
                        });
                        requestQueue=MyApplication.getInstance().getRequestQueue();
                        evtgoing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies id at click time into a final local. Volley calls
                                // getParams later while building the body, so the request sends
                                // the id as it was when clicked.
                                final String eventidd=id;
                                StringRequest request=new StringRequest(Request.Method.POST, Actionurl, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // Any successful reply shows this toast; the body is not
                                        // inspected and the going count is not refreshed.
                                        Toast.makeText(getApplicationContext(),"You are going",Toast.LENGTH_LONG).show();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Toast.makeText(getApplicationContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        Map<String, String> applyy = new HashMap<String, String>();
                                        applyy.put("takeaction","going");
                                        applyy.put("eventid",eventidd);
                                        // tokenn may be null here if preferences held no token.
                                        applyy.put("token",tokenn);
                                        return applyy;
                                    }


                                };
                                requestQueue.add(request);
                            }
                        });

                        requestQueue=MyApplication.getInstance().getRequestQueue();
                        evtinterested.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same pattern as the going button, with takeaction set to
                                // "interested".
                                final String eventidd=id;
                                StringRequest request=new StringRequest(Request.Method.POST, Actionurl, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Toast.makeText(getApplicationContext(),"You are interested",Toast.LENGTH_LONG).show();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Toast.makeText(getApplicationContext(), "Could not update, please try again", Toast.LENGTH_LONG).show();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        Map<String, String> applyy = new HashMap<String, String>();
                                        applyy.put("takeaction","interested");
                                        applyy.put("eventid",eventidd);
                                        applyy.put("token",tokenn);
                                        return applyy;
                                    }


                                };
                                requestQueue.add(request);
                            }
                        });

                        // The three count views open list screens, each given the event id and a
                        // status label matching the count it shows.
                        going.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(UniqueCasting.this,EventGoing.class);
                                intent.putExtra("eventid",id);
                                intent.putExtra("status","Going");
                                startActivity(intent);
                            }
                        });
                        interested.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(UniqueCasting.this,EventInterested.class);
                                intent.putExtra("eventid",id);
                                intent.putExtra("status","Interested");
                                startActivity(intent);
                            }
                        });
                        invited.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(UniqueCasting.this,EvenrInvited.class);
                                intent.putExtra("eventid",id);
                                intent.putExtra("status","Invited");
                                startActivity(intent);
                            }
                        });

                        // Passes the raw avatar path, not the full uurl, to the full-screen
                        // viewer.
                        cover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(UniqueCasting.this, ImageFullScreenView.class);
                                intent.putExtra("propic",avatar);
                                startActivity(intent);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch only shows a toast; lv and the views keep their current state and
                // nothing retries.
                Toast.makeText(getApplicationContext(),"Could not load the casting",Toast.LENGTH_LONG).show();
            }
        }){

            // Volley calls this when it builds the body, so it reads tokenn and userId at send
            // time, not when the request object was created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters=new HashMap<String, String>();
                parameters.put("token",tokenn);
                parameters.put("userid",userId);
                return parameters;
            }
        };
        // Registered regardless of the fetch outcome. It reads id when the send button is pressed,
        // so a report sent before any reply was parsed carries a null eventid.
        reportcasting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(UniqueCasting.this);
                final View promptsView = li.inflate(R.layout.alertreport, null);
                final android.support.v7.app.AlertDialog alertD=new android.support.v7.app.AlertDialog.Builder(UniqueCasting.this).create();
                TextView notnow=(TextView) promptsView.findViewById(R.id.notnow);
                TextView share=(TextView) promptsView.findViewById(R.id.share);
                final EditText discr=(EditText)promptsView.findViewById(R.id.etreport);
                notnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertD.dismiss();
                    }
                });
                // The view with id "share" in the report layout sends the report; "notnow" only
                // closes the dialog.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final String eventidd=id;
                        StringRequest request=new StringRequest(Request.Method.POST, reporturl, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The dialog closes as soon as any reply arrives, before the reply
                                // is parsed.
                                alertD.dismiss();
                                try {
                                    JSONObject objectt=new JSONObject(response);
                                    String res= objectt.getString("response");
                                    String status=objectt.getString("status");
                                    // Status is compared as the string "200". Any other value
                                    // shows the server's "response" text as the toast.
                                    if(status.equals("200"))
                                    {
                                        try
                                        {
                                            Toast.makeText(getApplicationContext(),"reported admin will get your report soon",Toast.LENGTH_LONG).show();


                                        }
                                        catch(NumberFormatException | IllegalStateException e)
                                        {
                                        }
                                    }
                                    else
                                    {
                                        Toast.makeText(getApplicationContext(),res,Toast.LENGTH_LONG).show();

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A reply that is not a JSON object with both keys shows the
                                    // exception message as a toast.
                                    Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();

                                }


                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(), "Report not sent, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> applyy = new HashMap<String, String>();
                                applyy.put("eventid",eventidd);
                                applyy.put("token",tokenn);
                                // The typed text is read when Volley builds the body, which
                                // happens after the click, and an empty field sends an empty
                                // string.
                                applyy.put("disc",discr.getText().toString());

                                return applyy;
                            }


                        };
                        requestQueue.add(request);


                    }
                });

                alertD.setView(promptsView);
                alertD.show();
            }

        });
        // Queued last, after all listeners and the report handler exist.
        requestQueue.add(request);

    }

    /**
     * Returns a file Uri for the bitmap currently shown in imageView, or null when it holds no
     * BitmapDrawable or when writing fails.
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
            // Uses a fixed file name in the public Downloads directory, so each share overwrites
            // the previous image.
            File file =  new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "share_image.png");
            // Creates the Downloads directory if needed. The result is ignored, and a failure
            // surfaces as an IOException when the stream is opened.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            } finally {
                // Closes the stream even if compress throws.
                out.close();
            }
            // Reached only after a successful write. On IOException bmpUri stays null, which makes
            // the share button send text only.
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }


    /**
     * Finishes the activity after the default back handling, the same steps the toolbar back
     * button takes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
