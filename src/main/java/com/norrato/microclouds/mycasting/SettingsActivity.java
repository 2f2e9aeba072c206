/*
 * Loads the signed-in user's profile into an editable form, lets the user change it, and posts the
 * changes back to the server. onCreate finds the views and fills the spinners. If a token is
 * stored, it starts AsyncTaskUsern, whose success callback fills the form and turns numeric codes
 * for month, body build, skin and ethnicity into labels. Each spinner copies its label into a
 * paired TextView. The save button reads those TextViews, turns the labels back into codes and
 * posts them with Volley, reloading the profile after a parseable reply. TalentsAdapter offers
 * comma-separated skill suggestions from a fixed list.
 */
package com.norrato.microclouds.mycasting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are shared by onCreate's listeners, the AsyncTaskUsern callbacks, the Volley request
 * and TalentsAdapter. The view references are set only in onCreate after setContentView, so
 * nothing that touches them may run before that point.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * mList is built once by retrieveTalents and handed to the adapter as its backing list. The
     * adapter's filter clears and refills that same list, so after a search mList holds only the
     * latest suggestions, not the full catalogue.
     */
    TalentsAdapter adapter;
    List<Talents> mList;
    /**
     * Written by TalentsAdapter.getView each time it binds a row, so it holds only the item bound
     * most recently.
     */
    Talents talentss;
    String director;
    private TextView tvgroup, tvlivesin, tviam, tvdob, tvhometown;
    private TextView txtimagepost, txtabout, txtfollowed, txtfollowing, txtpost, txtlike, txtname;
    String makeupartist;
    String costumedesinger;
    String singer;
    String artdirector;
    String actor;
    String dop;
    String actress;
    String editor;
    String doubingartist;
    String theaterartist;
    String productioncontroler;
    String painter;
    Button savebtn;
    private Spinner spinner;

    /**
     * Each TextView shows the current label for one choice. Both the spinner listeners and the
     * profile loader write here, and the save handler reads these labels rather than the spinners'
     * selections.
     */
    public TextView ETTimezone, ETdate, Body_build, ETethnic, ETgender, ETskincolor, ETmonth, ETyear;
    /**
     * Each spinner is paired with the TextView of the same meaning in the field above. Its
     * selection listener is the only link between the two.
     */
    public Spinner Body_buildsp, Ethnictype, Skincolor, Timezone, spinnergender, spinnermonth, spinneryear, spinnerday;

    /**
     * These EditTexts are filled from the profile response and read back when Save is pressed.
     * Skill is not filled by the loader, because skills go into txtSearch.
     */
    public EditText Username, phonenum, Fullname, About, Currentcity, Hometown, Email, Skill, Weight, Height;
    public TextView prstngs, emailntfctns, timeline_propic, timeline_cover, passwordstngs, deactivate;
    public TextView tvtalent;
    String talents = "";
    boolean talent = false;


    LinearLayout talentlayout;
    LinearLayout moretalentlayout;
    MultiAutoCompleteTextView txtSearch;
    private TextView talentmore;
    RequestQueue requestQueue;

    /**
     * Set by getView from the item being bound and then written into that row's name TextView.
     */
    String talent_name;
    /**
     * onCreate's listeners capture a local final token read from preferences, not this field.
     */
    public String token;

    /**
     * Opened in onCreate on the private "store" file, whose "token" entry decides whether the
     * profile is loaded or MainActivity is opened.
     */
    private SharedPreferences pre;
    /**
     * Snapshot of the form taken when Save is pressed. These are fields rather than locals so that
     * getParams in the anonymous request can still read them when Volley builds the body later.
     */
    public String editname;
    public String editfullname;
    public String editabout;
    public String editcity;
    public String edithometown;
    public String editemail;
    public String editskill;
    public String editwght;
    public String edithght;
    public String editgender;
    public String editskin;
    public String editethnic;
    public String editbody;
    public String editday;
    public String editmonth;
    public String edityr;
    public String edittimezone;
    /**
     * Codes derived from the labels at save time. They live across clicks, so a label that matches
     * no case keeps whatever code an earlier save produced.
     */
    public String editmonthnew, skincolornew, bodybuildnew, ethnicnew;
    /**
     * Target of the POST request built in the save handler. The profile is fetched from a separate
     * getprofile address.
     */
    String editprofileurl = "https://m.talentapp.example/api/v1.0/rest/profileupdate";

    /**
     * View.setBackground, used on the toolbar below, exists only from API 16, which is why the
     * annotation is there.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genaralsettings);
        // The default action bar is hidden; the layout's own toolbar, back arrow and search icon
        // take its place.
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        final ImageView backbutton = (ImageView) findViewById(R.id.backbutton);
        final ImageView imgseacrh = (ImageView) findViewById(R.id.searchbutton);
        imgseacrh.setImageResource(R.drawable.searchh);
        backbutton.setImageResource(R.drawable.arrow_back_white);
        imgseacrh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SettingsActivity.this, Searchh.class);
                startActivity(i);
            }
        });

        // The click calls the base Activity's onBackPressed directly, skipping this class's
        // override further down, and then calls finish.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.super.onBackPressed();
                SettingsActivity.this.finish();

            }
        });
        ImageView imggenaral, imgprivacy, imgemail, imgpropic, imgcover, imgpass, imgdeacitvate;
        imggenaral = (ImageView) findViewById(R.id.imggenaral);
        imgprivacy = (ImageView) findViewById(R.id.imgprivacy);
        imgemail = (ImageView) findViewById(R.id.imgemail);
        imgpropic = (ImageView) findViewById(R.id.imgpropic);
        imgcover = (ImageView) findViewById(R.id.imgcover);
        imgpass = (ImageView) findViewById(R.id.imgpass);
        imgdeacitvate = (ImageView) findViewById(R.id.imgdeactivate);
        // Each settings icon is decoded through ImageNicer with a requested size of 100 by 100
        // rather than loaded straight from the resource.
        imggenaral.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imggenaral, 100, 100));
        imgprivacy.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgprivacy, 100, 100));
        imgemail.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgemail, 100, 100));
        imgpropic.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgpro, 100, 100));
        imgcover.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgcover, 100, 100));
        imgpass.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imgpass, 100, 100));
        imgdeacitvate.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext().getResources(), R.drawable.imagedeacivate, 100, 100));

        // The full talent catalogue becomes both the adapter's list and, through the adapter's
        // constructor, its unfiltered copy.
        mList = retrieveTalents();
        txtSearch = (MultiAutoCompleteTextView) findViewById(R.id.talents_list);
        // With CommaTokenizer, only the text after the last comma is matched against suggestions.
        // A chosen name is inserted followed by ", " so the next skill can be typed. For example,
        // typing "dan" and picking Dancer gives "Dancer, ".
        txtSearch.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        // Suggestions appear after a single typed character.
        txtSearch.setThreshold(1);
        // getView inflates row_talents itself, so the layout id passed here is only stored in the
        // adapter's resource field.
        adapter = new TalentsAdapter(SettingsActivity.this, R.layout.genaralsettings, R.id.talents_name, mList);
        txtSearch.setAdapter(adapter);

        prstngs = (TextView) findViewById(R.id.pstngs);
        emailntfctns = (TextView) findViewById(R.id.emailntfctns);
        timeline_propic = (TextView) findViewById(R.id.timelinepropic);
        timeline_cover = (TextView) findViewById(R.id.timelinecover);
        passwordstngs = (TextView) findViewById(R.id.passwordstngs);
        deactivate = (TextView) findViewById(R.id.deactivate);
        Username = (EditText) findViewById(R.id.etCastingname);
        phonenum = (EditText) findViewById(R.id.etphone);
        Fullname = (EditText) findViewById(R.id.etname);
        About = (EditText) findViewById(R.id.etabout);
        Currentcity = (EditText) findViewById(R.id.etcurrentcity);
        Hometown = (EditText) findViewById(R.id.etHometown);
        Email = (EditText) findViewById(R.id.eemail);
        ETTimezone = (TextView) findViewById(R.id.etTime);
        ETdate = (TextView) findViewById(R.id.etdate);
        ETethnic = (TextView) findViewById(R.id.etethnic);
        ETmonth = (TextView) findViewById(R.id.etmonth);
        ETyear = (TextView) findViewById(R.id.etyear);
        ETgender = (TextView) findViewById(R.id.etgender);
        ETskincolor = (TextView) findViewById(R.id.etskin);
        savebtn = (Button) findViewById(R.id.btncreatecasting);
        Body_build = (TextView) findViewById(R.id.tvbody);
        Skill = (EditText) findViewById(R.id.edtskills);
        Weight = (EditText) findViewById(R.id.edtweight);
        Height = (EditText) findViewById(R.id.edtheight);

        Body_buildsp = (Spinner) findViewById(R.id.spinnerbody);
        Ethnictype = (Spinner) findViewById(R.id.spinnerethnic);
        Skincolor = (Spinner) findViewById(R.id.spinnerskin);
        Timezone = (Spinner) findViewById(R.id.etTimezone);
        spinnergender = (Spinner) findViewById(R.id.spinner);
        spinnermonth = (Spinner) findViewById(R.id.spinnermonth);
        spinnerday = (Spinner) findViewById(R.id.spinnerdate);
        spinneryear = (Spinner) findViewById(R.id.spinneryear);
        // These labels must match, character for character, the strings tested when saving and the
        // labels set when loading. For example, "South east" maps to code 11 in both directions.
        String[] mystring = new String[]{"South", "North", "West", "East", "South east", "North east", "South west", "North west",};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(SettingsActivity.this, android.R.layout.simple_spinner_dropdown_item, mystring);
        Ethnictype.setAdapter(adapter1);


        // The day, month and year spinners are filled from string-array resources. Their chosen
        // labels reach the server only through ETdate, ETmonth and ETyear.
        ArrayAdapter<CharSequence> adapterdate = ArrayAdapter.createFromResource(SettingsActivity.this,
                R.array.date,
                android.R.layout.simple_spinner_dropdown_item);
        adapterdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerday.setAdapter(adapterdate);
        ArrayAdapter<CharSequence> adaptermonth = ArrayAdapter.createFromResource(SettingsActivity.this,
                R.array.month,
                android.R.layout.simple_spinner_dropdown_item);
        // The month labels must be full English month names. The save handler turns "March" into
        // "3", and any other label becomes "01".
        spinnermonth.setAdapter(adaptermonth);

        ArrayAdapter<CharSequence> adapteryear = ArrayAdapter.createFromResource(SettingsActivity.this,
                R.array.year,
                android.R.layout.simple_spinner_dropdown_item);
        adapteryear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinneryear.setAdapter(adapteryear);


        // The skin color entries only turn into a code when they read "Black", "Wheatish" or
        // "White". Any other label adds no skin value when saved.
        ArrayAdapter<CharSequence> aadapterskin = ArrayAdapter.createFromResource(SettingsActivity.this,
                R.array.Skincolor,
                android.R.layout.simple_spinner_dropdown_item);
        Skincolor.setAdapter(aadapterskin);
        // The body build entries turn into codes only for "Thin", "Average" and "Fat", the labels
        // the save switch tests.
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(SettingsActivity.this,
                R.array.BodyBuild,
                android.R.layout.simple_spinner_dropdown_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Body_buildsp.setAdapter(adapter2);
        ArrayAdapter<CharSequence> adapterg = ArrayAdapter.createFromResource(SettingsActivity.this,
                R.array.Gender,
                android.R.layout.simple_spinner_dropdown_item);
        adapterg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnergender.setAdapter(adapterg);
        ArrayAdapter<CharSequence> adaptertimezone = ArrayAdapter.createFromResource(SettingsActivity.this,
                R.array.Timezone,
                android.R.layout.simple_spinner_dropdown_item);
        adaptertimezone.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Timezone.setAdapter(adaptertimezone);


        // Every spinner listener below follows the same pattern: it copies the selected item's
        // text into the paired TextView, and an empty selection changes nothing.
        Body_buildsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Body_build.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Skincolor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ETskincolor.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Ethnictype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ETethnic.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnergender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ETgender.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerday.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ETdate.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnermonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ETmonth.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinneryear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ETyear.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The timezone label is sent exactly as shown, with no mapping to a code.
        Timezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ETTimezone.setText(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        try {
            // Everything that needs the token, including the profile load, the save button and the
            // navigation rows, sits inside this try block. Any exception thrown here sends the
            // user to MainActivity.
            pre = getSharedPreferences("store", MODE_PRIVATE);
            final String token = pre.getString("token", null);
            // A missing token comes back from getString as null, so this equals call throws and
            // the catch below opens MainActivity, as an empty token does. The screen itself is not
            // finished in either case.
            if (token.equals("")) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            } else {
                // The first profile fetch. Its callback overwrites the form fields, so any edits
                // made before it returns are replaced.
                AsyncTaskUsern profileTask = new AsyncTaskUsern(SettingsActivity.this, token, true);
                profileTask.execute(new String[]{"https://m.talentapp.example/api/v1.0/rest/getprofile"});
                // The shared Volley queue comes from MyApplication and is used only for the save
                // request.
                requestQueue = MyApplication.getInstance().getRequestQueue();
                // Only the non-empty-token branch gets these click listeners, so without a token
                // the save button and the navigation rows do nothing.
                savebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The values are read here at click time. The phone number and skills are
                        // not read here; getParams reads them straight from their views when
                        // Volley builds the body.
                        editname = Username.getText().toString();
                        editfullname = Fullname.getText().toString();
                        editabout = About.getText().toString();
                        editcity = Currentcity.getText().toString();
                        edithometown = Hometown.getText().toString();
                        editemail = Email.getText().toString();
                        editskill = Skill.getText().toString();
                        editwght = Weight.getText().toString();
                        edithght = Height.getText().toString();
                        editgender = ETgender.getText().toString();
                        editskin = ETskincolor.getText().toString();
                        editethnic = ETethnic.getText().toString();
                        editbody = Body_build.getText().toString();
                        editday = ETdate.getText().toString();
                        editmonth = ETmonth.getText().toString();
                        edityr = ETyear.getText().toString();
                        edittimezone = ETTimezone.getText().toString();


                        // Turns a month label into a number without a leading zero. For example,
                        // "September" becomes "9", so 5 September 1990 is later sent as
                        // "5-9-1990".
                        if (editmonth.equals("January")) {
                            editmonthnew = "1";
                        } else if (editmonth.equals("February")) {
                            editmonthnew = "2";
                        } else if (editmonth.equals("March")) {
                            editmonthnew = "3";
                        } else if (editmonth.equals("April")) {
                            editmonthnew = "4";
                        } else if (editmonth.equals("May")) {
                            editmonthnew = "5";
                        } else if (editmonth.equals("June")) {
                            editmonthnew = "6";
                        } else if (editmonth.equals("July")) {
                            editmonthnew = "7";
                        } else if (editmonth.equals("August")) {
                            editmonthnew = "8";
                        } else if (editmonth.equals("September")) {
                            editmonthnew = "9";
                        } else if (editmonth.equals("October")) {
                            editmonthnew = "10";
                        } else if (editmonth.equals("November")) {
                            editmonthnew = "11";
                        } else if (editmonth.equals("December")) {
                            editmonthnew = "12";
                        } else {
                            editmonthnew = "01";
                        }


                        // A skin label with no matching case leaves skincolornew as it was. Before
                        // any match it stays null and getParams leaves out the skin key; after an
                        // earlier match it keeps the old code.
                        switch (editskin) {
                            case "Black":
                                skincolornew = "6";
                                break;
                            case "Wheatish":
                                skincolornew = "7";
                                break;
                            case "White":
                                skincolornew = "8";
                                break;
                        }
                        // The body build codes 1 to 3 mirror the reverse mapping in the loader. An
                        // unknown label such as "Body" keeps the previous code or null, the same
                        // way as skin.
                        switch (editbody) {
                            case "Thin":
                                bodybuildnew = "1";
                                break;
                            case "Average":
                                bodybuildnew = "2";
                                break;
                            case "Fat":
                                bodybuildnew = "3";
                                break;
                        }


                        // The ethnicity codes are not contiguous: 4 and 5, then 9 to 14. The
                        // loader maps these same numbers back, so both tables must change
                        // together.
                        if (editethnic.equals("South")) {
                            ethnicnew = "4";
                        } else if (editethnic.equals("North")) {
                            ethnicnew = "5";
                        } else if (editethnic.equals("West")) {
                            ethnicnew = "9";
                        } else if (editethnic.equals("East")) {
                            ethnicnew = "10";
                        } else if (editethnic.equals("South east")) {
                            ethnicnew = "11";
                        } else if (editethnic.equals("North east")) {
                            ethnicnew = "12";
                        } else if (editethnic.equals("South west")) {
                            ethnicnew = "13";
                        } else if (editethnic.equals("North west")) {
                            ethnicnew = "14";
                        }


                        // The POST goes to editprofileurl. The success listener expects a JSON
                        // array body; errors go to the error listener.
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, editprofileurl,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            // The reply is expected to be an array whose first
                                            // object has a "profile status" string, and that
                                            // string is shown to the user as is.
                                            JSONArray jsonArray = new JSONArray(response);
                                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                                            String status = jsonObject.getString("profile status");
                                            Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
                                            // After a successful save the profile is fetched
                                            // again, so the form shows what the server stored
                                            // rather than what was typed.
                                            AsyncTaskUsern profileTask = new AsyncTaskUsern(SettingsActivity.this, token, true);
                                            profileTask.execute(new String[]{"https://m.talentapp.example/api/v1.0/rest/getprofile"});
                                        } catch (JSONException e) {
                                            // Any reply that fails to parse as that array leads to
                                            // the SignIn screen, even when the HTTP request itself
                                            // succeeded.
                                            Intent i1 = new Intent(getApplicationContext(), SignIn.class);
                                            startActivity(i1);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            // Network and HTTP errors are reported to the user with a toast.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(), "Could not save profile", Toast.LENGTH_SHORT).show();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                // Volley calls getParams when it builds the form body, after
                                // onClick has returned. That is why the values come from fields
                                // set in onClick, plus the two views that are read directly.
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("username", editname);
                                params.put("fullname", editfullname);
                                params.put("about", editabout);
                                params.put("email", editemail);
                                params.put("gender", editgender);
                                // Skills are taken from the comma-separated suggestion box, not
                                // from the Skill EditText, so typing in Skill does not change what
                                // is saved.
                                params.put("skills", txtSearch.getText().toString());
                                params.put("weight", editwght);
                                params.put("height", edithght);
                                // The three coded choices are sent only once a label has mapped to
                                // a code. Otherwise their keys are left out of the body entirely.
                                if (bodybuildnew != null)
                                    params.put("bodybuild", bodybuildnew);
                                params.put("ccity", editcity);
                                if (ethnicnew != null)
                                    params.put("ethnicity", ethnicnew);
                                params.put("hometown", edithometown);
                                params.put("timezone", edittimezone);
                                // The birthday is built as day-month-year from the day label, the
                                // numeric month and the year label. For example, "12", "7" and
                                // "1995" give "12-7-1995".
                                params.put("birthday", editday + "-" + editmonthnew + "-" + edityr);
                                if (skincolornew != null)
                                    params.put("skin", skincolornew);
                                // The token captured from preferences in onCreate goes in the body
                                // alongside the profile fields.
                                params.put("token", token);
                                params.put("phone", phonenum.getText().toString());
                                return params;
                            }
                        };
                        // Queuing the request starts it asynchronously; onClick returns at once,
                        // and the reply is handled by the listeners above.
                        requestQueue.add(stringRequest);
                    }
                });
                // Each navigation row simply starts its settings screen, and this activity stays
                // on the back stack.
                prstngs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(SettingsActivity.this, Privacysettings.class);
                        startActivity(i);
                    }
                });

                emailntfctns.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(SettingsActivity.this, EmailNotifications.class);
                        startActivity(i);
                    }
                });

                timeline_propic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(SettingsActivity.this, TimelinePropic.class);
                        startActivity(i);
                    }
                });

                timeline_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(SettingsActivity.this, TimelineCover.class);
                        startActivity(i);
                    }
                });

                passwordstngs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(SettingsActivity.this, PasswordSettings.class);
                        startActivity(i);
                    }
                });

                deactivate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(SettingsActivity.this, DeactivateAccount.class);
                        startActivity(i);
                    }
                });

            }
        } catch (Exception e) {
            // This is reached when there is no token, or when anything else in the setup block
            // throws.
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
        }


    }

    /**
     * Builds the fixed skill catalogue of 78 entries, each with a name and a number running from 1
     * to 78. The names are what the filter matches and what gets inserted into txtSearch.
     */
    private List<Talents> retrieveTalents() {
        List<Talents> mList = new ArrayList<>();
        mList.add(new Talents("Camera Man", 1));
        mList.add(new Talents("Model", 2));
        mList.add(new Talents("Child Artist", 3));
        mList.add(new Talents("Composser", 4));
        mList.add(new Talents("Music director", 5));
        mList.add(new Talents("Assistant Director", 6));
        mList.add(new Talents("Associate Director", 7));
        mList.add(new Talents("Fashion Designer", 8));
        mList.add(new Talents("Anchor", 9));
        mList.add(new Talents("Stunt Director", 10));
        mList.add(new Talents("Animator and vfx", 11));
        mList.add(new Talents("Dancer", 12));
        mList.add(new Talents("Comedian", 13));
        mList.add(new Talents("Junior  Artist", 14));
        mList.add(new Talents("Dj", 15));
        mList.add(new Talents("Spot Editor", 16));
        mList.add(new Talents("Travelling/Tourism", 17));
        mList.add(new Talents("Cinema Locations", 18));
        mList.add(new Talents("Technology", 19));
        mList.add(new Talents("Productions", 20));
        mList.add(new Talents("Events", 21));
        mList.add(new Talents("Stunts", 22));
        mList.add(new Talents("Rj/Vj", 23));
        mList.add(new Talents("Nature Clubs", 24));
        mList.add(new Talents("Production Manager", 25));
        mList.add(new Talents("Production  Controller", 26));
        mList.add(new Talents("Production Designer", 27));
        mList.add(new Talents("Sound Engineer", 28));
        mList.add(new Talents("Lyricist", 29));
        mList.add(new Talents("Script Writter", 30));
        mList.add(new Talents("Graphic Designer", 31));
        mList.add(new Talents("Still Photographer", 32));
        mList.add(new Talents("Radio Jockey", 33));
        mList.add(new Talents("Video Jockey", 34));
        mList.add(new Talents("Movie/Cinema ", 35));
        mList.add(new Talents("Media Company", 36));
        mList.add(new Talents("Cricket/Football", 37));
        // "Stunt Director" also appears as entry 10, so a search for it offers two identical
        // names.
        mList.add(new Talents("Stunt Director", 38));
        mList.add(new Talents("Unit Crew Member", 39));
        mList.add(new Talents("Technician", 40));
        mList.add(new Talents("Fan Page", 41));
        mList.add(new Talents("Locations", 42));
        mList.add(new Talents("Media Schools", 43));
        mList.add(new Talents("Trolls", 44));
        mList.add(new Talents("Dubsmash", 45));
        mList.add(new Talents("Telivision Series", 46));
        mList.add(new Talents("Producer", 47));
        mList.add(new Talents("Visual Arts", 48));
        mList.add(new Talents("Product/Services", 49));
        mList.add(new Talents("Community", 50));
        mList.add(new Talents("Social Club", 51));
        mList.add(new Talents("Photography/Videography", 52));
        mList.add(new Talents("Brands", 53));
        mList.add(new Talents("Cosmetics", 54));
        mList.add(new Talents("Music", 55));
        mList.add(new Talents("Songs", 56));
        mList.add(new Talents("News", 57));
        mList.add(new Talents("Sports", 58));
        mList.add(new Talents("Drama", 59));
        mList.add(new Talents("Art Workshops", 60));
        mList.add(new Talents("Fashion/Clothing", 61));
        mList.add(new Talents("Trending Now", 62));
        mList.add(new Talents("Books", 63));
        mList.add(new Talents("Film Accademy", 64));
        mList.add(new Talents("Radio FM", 65));
        mList.add(new Talents("Actor", 66));
        mList.add(new Talents("DOP", 67));
        mList.add(new Talents("Actress", 68));
        mList.add(new Talents("Editor", 69));
        mList.add(new Talents("Director", 70));
        mList.add(new Talents("Singer", 71));
        mList.add(new Talents("Art Director", 72));
        mList.add(new Talents("Doubing Artist", 73));
        mList.add(new Talents("Production Controller", 74));
        mList.add(new Talents("Makeup Artist", 75));
        mList.add(new Talents("Costume Designer", 76));
        mList.add(new Talents("Theatre Artist", 77));
        mList.add(new Talents("Painter", 78));

        return mList;

    }

    /**
     * Finishes the activity after the default back handling, so it is not kept in the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Fetches the profile for a token and fills the form. The HTTP call is made by
     * AsyncHttpClient, whose callbacks hop to the UI thread through runOnUiThread before touching
     * views. The progress dialog opened in onPreExecute is closed in the HTTP onFinish callback,
     * not in onPostExecute.
     */
    public class AsyncTaskUsern extends AsyncTask<String, String, String> {
        private Boolean isSignIn = false;
        private Activity activity;
        private SharedPreferences pre;
        private SharedPreferences.Editor editor;
        private ProgressDialog pDialog;
        private String token;


        /**
         * The activity is kept for runOnUiThread and for the failure toast. The third argument is
         * stored in isSignIn.
         */
        public AsyncTaskUsern(Activity activity, String token, Boolean wether) {
            this.activity = activity;
            this.token = token;
            this.isSignIn = wether;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it stays up until the HTTP onFinish callback
            // dismisses it.
            pDialog = new ProgressDialog(SettingsActivity.this, R.style.MyTheme);
            pDialog.setCancelable(false);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            // Showing a dialog on a finishing activity is avoided, and onFinish checks isShowing
            // before dismissing for the same case.
            if (!SettingsActivity.this.isFinishing()) {
                pDialog.show();
            }

        }

        @Override
        protected String doInBackground(String... params) {

            // The token is posted as a form parameter, and params[0] is the profile address passed
            // to execute.
            RequestParams postParams = new RequestParams();
            postParams.add("token", token);

            // The client's post call is asynchronous, so the work here only starts the request;
            // the reply arrives later through the handler.
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(params[0], postParams, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Dismissing on the UI thread covers success and failure alike, because
                    // onFinish follows either.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFailure(Throwable error, final String content) {
                    super.onFailure(error, content);
                    // The failure content string is shown as a toast on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onSuccess(int i, final String content) {
                    super.onSuccess(i, content);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Expected shape: an object with a "profile" array and a
                                // "personal" array, each read from its first element. Any missing
                                // key or wrong type throws JSONException, which ends in
                                // MainActivity.
                                JSONObject jsonObject = new JSONObject(content);
                                JSONArray profile = jsonObject.getJSONArray("profile");
                                JSONObject finalObject = profile.getJSONObject(0);
                                String fullname = finalObject.getString("fullname");
                                String email = finalObject.getString("email");
                                String username = finalObject.getString("username");
                                String phone = finalObject.getString("phone");
                                String about = finalObject.getString("about");
                                String skills = finalObject.getString("skills");
                                String weight = finalObject.getString("weight");
                                String height = finalObject.getString("height");
                                String bodybuild = finalObject.getString("bodybuild");
                                String ethnicity = finalObject.getString("ethnicity");
                                String skincolor = finalObject.getString("skincolor");
                                String timezone = finalObject.getString("timezone");

                                // These fields are not shown, but they must be present in the response
                                finalObject.getString("posts");
                                finalObject.getString("likes");
                                finalObject.getString("following");
                                finalObject.getString("followers");
                                finalObject.getString("groups");
                                finalObject.getString("avatar");
                                finalObject.getString("cover");


                                JSONArray personal = jsonObject.getJSONArray("personal");
                                JSONObject finalObjectpersonal = personal.getJSONObject(0);
                                // The birthday key is read only so that its absence throws; the
                                // form uses the separate day, month and year keys.
                                finalObjectpersonal.getString("birthday");
                                String dobday = finalObjectpersonal.getString("birth_day");
                                String dobmonth = finalObjectpersonal.getString("birth_month");
                                String dobyear = finalObjectpersonal.getString("birth_year");

                                // A day longer than two characters is shown as "00", while one or
                                // two characters are shown as they come.
                                if (dobday.length() > 2) {
                                    ETdate.setText("00");
                                } else {
                                    ETdate.setText(dobday);
                                }

                                // Any year that is not exactly four characters, including an empty
                                // one, is shown as "1917".
                                if (dobyear.length() != 4) {
                                    ETyear.setText("1917");
                                } else {
                                    ETyear.setText(dobyear);
                                }

                                // Two-character months are matched in zero-padded form. For
                                // example, "07" gives July, while "13" or "00" falls to January.
                                if (dobmonth.length() == 2) {
                                    switch (dobmonth) {
                                        case "01":
                                            ETmonth.setText("January");
                                            break;
                                        case "02":
                                            ETmonth.setText("February");
                                            break;
                                        case "03":
                                            ETmonth.setText("March");
                                            break;
                                        case "04":
                                            ETmonth.setText("April");
                                            break;
                                        case "05":
                                            ETmonth.setText("May");
                                            break;
                                        case "06":
                                            ETmonth.setText("June");
                                            break;
                                        case "07":
                                            ETmonth.setText("July");
                                            break;
                                        case "08":
                                            ETmonth.setText("August");
                                            break;
                                        case "09":
                                            ETmonth.setText("September");
                                            break;
                                        case "10":
                                            ETmonth.setText("October");
                                            break;
                                        case "11":
                                            ETmonth.setText("November");
                                            break;
                                        case "12":
                                            ETmonth.setText("December");
                                            break;
                                        default:
                                            ETmonth.setText("January");
                                            break;
                                    }
                                } else {
                                    // Months that are not two characters long are matched without
                                    // padding. "1" to "9" map to their names, and anything else,
                                    // such as "" or "null", shows January.
                                    switch (dobmonth) {
                                        case "1":
                                            ETmonth.setText("January");
                                            break;
                                        case "2":
                                            ETmonth.setText("February");
                                            break;
                                        case "3":
                                            ETmonth.setText("March");
                                            break;
                                        case "4":
                                            ETmonth.setText("April");
                                            break;
                                        case "5":
                                            ETmonth.setText("May");
                                            break;
                                        case "6":
                                            ETmonth.setText("June");
                                            break;
                                        case "7":
                                            ETmonth.setText("July");
                                            break;
                                        case "8":
                                            ETmonth.setText("August");
                                            break;
                                        case "9":
                                            ETmonth.setText("September");
                                            break;
                                        default:
                                            ETmonth.setText("January");
                                            break;
                                    }
                                }

                                // These three come from the "personal" object, unlike the fields
                                // above, which come from "profile".
                                String gender = finalObjectpersonal.getString("gender");
                                String currentcity = finalObjectpersonal.getString("currentcity");
                                String hometown = finalObjectpersonal.getString("hometown");
                                Username.setText(username);
                                Fullname.setText(fullname);
                                About.setText(about);
                                Email.setText(email);
                                Currentcity.setText(currentcity);
                                Hometown.setText(hometown);
                                txtSearch.setText(skills);
                                Weight.setText(weight);
                                Height.setText(height);
                                ETgender.setText(gender);
                                ETTimezone.setText(timezone);
                                // org.json's getString turns a JSON null into the text "null", so
                                // the loader tests that text to leave the phone box empty.
                                if (phone.equals("null")) {
                                    phonenum.setText("");
                                } else {
                                    phonenum.setText(phone);
                                }


                                // Each of the nine fields counts as empty when it reads "null", ""
                                // or "0". The placeholders are applied only when all nine are
                                // empty together.
                                if ((currentcity.equals("null") || currentcity.equals("") || currentcity.equals("0")) &&
                                        (hometown.equals("null") || hometown.equals("") || hometown.equals("0")) &&
                                        (bodybuild.equals("null") || bodybuild.equals("") || bodybuild.equals("0")) &&
                                        (height.equals("null") || height.equals("") || height.equals("0")) &&
                                        (weight.equals("null") || weight.equals("") || weight.equals("0")) &&
                                        (ethnicity.equals("null") || ethnicity.equals("") || ethnicity.equals("0")) &&
                                        (skincolor.equals("null") || skincolor.equals("") || skincolor.equals("0")) &&
                                        (about.equals("null") || about.equals("") || about.equals("0")) &&
                                        (skills.equals("null") || skills.equals("") || skills.equals("0"))) {

                                    // The text boxes get their placeholders as hints, so an
                                    // untouched box sends "". The spinner labels are texts; "Body"
                                    // and "Skin color" map to no code when saved.
                                    Currentcity.setHint("Lives in");
                                    Hometown.setHint("Hometown");
                                    Height.setHint("0cm");
                                    Weight.setHint("0Kilograms");
                                    Body_build.setText("Body");
                                    Skill.setHint("Skills");
                                    ETskincolor.setText("Skin color");
                                    ETethnic.setText("Ethnic city");
                                    About.setHint("About me");
                                }

                                // The city hint is also set on its own whenever the city alone is
                                // empty.
                                if (currentcity.equals("null") || currentcity.equals("") || currentcity.equals("0")) {
                                    Currentcity.setHint("Lives in");
                                }

                                // Only "0" and "" reset the ethnicity label. A "null" value leaves
                                // whatever text the label already had.
                                if (ethnicity.equals("0") || ethnicity.equals("")) {
                                    ETethnic.setText("Ethnic city");
                                }
                                if (skincolor.equals("0") || skincolor.equals("")) {
                                    ETskincolor.setText("Skin color");
                                }
                                // Reverse of the save mapping: codes 1 to 3 become body build
                                // labels, and any other value leaves the current text.
                                if (bodybuild.equals("1")) {
                                    Body_build.setText("Thin");
                                } else if (bodybuild.equals("2")) {
                                    Body_build.setText("Average");
                                } else if (bodybuild.equals("3")) {
                                    Body_build.setText("Fat");
                                }

                                // Codes 6 to 8 become skin labels. Other codes keep the text set
                                // above or left by a spinner.
                                if (skincolor.equals("6")) {
                                    ETskincolor.setText("Black");
                                } else if (skincolor.equals("7")) {
                                    ETskincolor.setText("Wheatish");
                                } else if (skincolor.equals("8")) {
                                    ETskincolor.setText("White");
                                }

                                // Reverse of the ethnicity table used when saving. An unknown code
                                // keeps the current label.
                                if (ethnicity.equals("4")) {
                                    ETethnic.setText("South");
                                } else if (ethnicity.equals("5")) {
                                    ETethnic.setText("North");
                                } else if (ethnicity.equals("9")) {
                                    ETethnic.setText("West");
                                } else if (ethnicity.equals("10")) {
                                    ETethnic.setText("East");
                                } else if (ethnicity.equals("11")) {
                                    ETethnic.setText("South east");
                                } else if (ethnicity.equals("12")) {
                                    ETethnic.setText("North east");
                                } else if (ethnicity.equals("13")) {
                                    ETethnic.setText("South west");
                                } else if (ethnicity.equals("14")) {
                                    ETethnic.setText("North west");
                                }


                            } catch (JSONException e) {
                                // A parse failure sends the user to MainActivity, while the form
                                // keeps whatever it had been given before the exception.
                                Intent i1 = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(i1);
                            }

                        }
                    });

                }
            });
            // The method returns at once, before the HTTP reply, so the AsyncTask's result carries
            // nothing.
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

        }
    }

    /**
     * Suggestion adapter for txtSearch. items is the live list the view shows, and the filter
     * clears and refills it; tempItems keeps the full catalogue the filter searches.
     */
    public class TalentsAdapter extends ArrayAdapter<Talents> {
        Context context;
        int resource, textViewResourceId;
        List<Talents> items, tempItems, suggestions;

        public TalentsAdapter(Context context, int resource, int textViewResourceId, List<Talents> items) {
            super(context, resource, textViewResourceId, items);
            this.context = context;
            this.resource = resource;
            this.textViewResourceId = textViewResourceId;
            this.items = items;
            // The copy must be taken before any filtering, because publishResults clears items,
            // which is the same list as mList. Without this copy, later searches would only see
            // the previous suggestions.
            tempItems = new ArrayList<Talents>(items);
            suggestions = new ArrayList<Talents>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given; otherwise it inflates row_talents. The row's
            // text is the name of items at this position.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_talents, parent, false);
            }
            talentss = items.get(position);
            if (talentss != null) {
                TextView mName = (TextView) view.findViewById(R.id.talents_name);
                if (mName != null) {
                    talent_name = talentss.getName();
                }
                mName.setText(talent_name);
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            // The adapter's default filter is replaced, so matching follows nameFilter's rules.
            return nameFilter;
        }

        /**
         * Runs performFiltering on a worker thread and publishResults on the UI thread. Each
         * filtering pass builds its own suggestions list.
         */
        Filter nameFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                String str = ((Talents) resultValue).getName();
                return str;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test against the full catalogue. For
                // example, "dir" matches Music director, Assistant Director, Associate Director,
                // both Stunt Director entries, Director and Art Director.
                if (constraint != null) {
                    List<Talents> suggestions = new ArrayList<Talents>();
                    for (Talents people : tempItems) {

                        if (
                                people.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(people);
                        }

                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint returns empty results with a count of zero, so
                    // publishResults leaves the list unchanged.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The incoming results are cast to a list before the null check, and only used
                // when the count is above zero.
                List<Talents> filterList = (ArrayList<Talents>) results.values;

                // When nothing matches, the list is not cleared, so the previous suggestions stay
                // in place.
                if (results != null && results.count > 0) {
                    // clear and add change the adapter's backing list, which is the same list as
                    // items and mList, so the full catalogue survives only in tempItems.
                    clear();
                    for (Talents talents : filterList) {
                        add(talents);
                        notifyDataSetChanged();

                    }
                }
            }
        };
    }
}
