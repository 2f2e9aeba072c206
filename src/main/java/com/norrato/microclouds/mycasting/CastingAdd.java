/*
 * Collects the details of a new casting event and posts them as a multipart form to the addevent
 * endpoint. Dates and times come from picker dialogs that write into separate fields. The optional
 * cover image comes back from AlbumSelectActivity through onActivityResult, which stores its path
 * in filePath for the submit handler. The submit button checks the required fields, shows a
 * blocking progress dialog, sends the form with the saved token and shows the server's message;
 * the activity closes only when the reply's status is "200".
 */
package com.norrato.microclouds.mycasting;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CastingAdd extends AppCompatActivity
{
    String addevent = "https://m.app.example/api/v1.0/rest/addevent";
    String token;
    /**
     * Empty means no cover image was picked; onActivityResult replaces it with the chosen file's
     * path, and only a non-empty value adds the file part.
     */
    String filePath = "";
    ImageView imgcover;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.castingadd);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView backbutton = (ImageView) findViewById(R.id.backbutton);
        ImageView searchbutton = (ImageView) findViewById(R.id.searchbutton);
        searchbutton.setImageResource(R.drawable.searchh);
        backbutton.setImageResource(R.drawable.arrow_back_white);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(CastingAdd.this, Searchh.class));
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                CastingAdd.super.onBackPressed();
                finish();
            }
        });
        SharedPreferences pre = getSharedPreferences("store", MODE_PRIVATE);
        // The token saved under "store"; an empty string is sent when none is stored.
        token = pre.getString("token", "");

        final EditText edtname = (EditText) findViewById(R.id.etCastingname);
        final EditText edtlocation = (EditText) findViewById(R.id.etCastinglocation);
        final EditText edtdes = (EditText) findViewById(R.id.etCastingdescription);
        final EditText edtstarttime = (EditText) findViewById(R.id.starttime);
        final EditText edtendtime = (EditText) findViewById(R.id.endtime);
        final TextView etCastigdtime = (TextView) findViewById(R.id.etCastigdtime);
        final TextView etCastigendtime = (TextView) findViewById(R.id.etCastigendtime);
        final RelativeLayout rlstart = (RelativeLayout) findViewById(R.id.rlstart);
        final RelativeLayout rlend = (RelativeLayout) findViewById(R.id.rlend);
        final CheckBox cb1 = (CheckBox) findViewById(R.id.checkbox);
        imgcover = (ImageView) findViewById(R.id.imgcover);
        Button choosegallery = (Button) findViewById(R.id.choosegallery);
        Button btn = (Button) findViewById(R.id.btncreatecasting);
        // The time rows stay hidden until the matching date field is tapped, so a time row appears
        // only after its date dialog has been opened.
        rlstart.setVisibility(View.GONE);
        rlend.setVisibility(View.GONE);

        edtstarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                rlstart.setVisibility(View.VISIBLE);
                // The row is revealed before the dialog opens, so cancelling the dialog leaves the
                // row visible and the date field unchanged.
                pickDate(edtstarttime);
            }
        });
        edtendtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                rlend.setVisibility(View.VISIBLE);
                pickDate(edtendtime);
            }
        });
        findViewById(R.id.starttimepick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                pickTime(etCastigdtime, "Select Start Time");
            }
        });
        findViewById(R.id.endtimepick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                pickTime(etCastigendtime, "Select End Time");
            }
        });
        choosegallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(CastingAdd.this, AlbumSelectActivity.class);
                // Limits the picker to one image; request code 1 is the value onActivityResult
                // checks for.
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 1);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only the trimmed name and the two date fields are required; location,
                // description and the time labels are sent as they are, even when empty.
                if (edtname.getText().toString().trim().equals("") || edtstarttime.getText().toString().equals("") || edtendtime.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Fill name, start and end", Toast.LENGTH_SHORT).show();
                    return;
                }
                final ProgressDialog pDialog = new ProgressDialog(CastingAdd.this, R.style.MyTheme);
                // The dialog is not cancelable, so it stays up while the upload runs; both the
                // success and error listeners dismiss it.
                pDialog.setCancelable(false);
                pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                pDialog.setTitle("creating...");
                pDialog.show();
                SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, addevent, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {
                        pDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The reply must be a JSON object with "status" and "response"; if
                            // either is missing, the JSONException branch shows the parser's
                            // message instead of a dialog.
                            final String status = jsonObject.getString("status");
                            AlertDialog.Builder builder = new AlertDialog.Builder(CastingAdd.this);
                            builder.setMessage(jsonObject.getString("response"));
                            builder.setPositiveButton("Okey", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                    // Any status other than "200" keeps the form open, so the user
                                    // can change it after reading the message.
                                    if (status.equals("200"))
                                    {
                                        finish();
                                    }
                                }
                            });
                            builder.create().show();
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        pDialog.dismiss();
                        // Network and server errors only dismiss the progress dialog and show a
                        // toast; the form keeps its contents for another try.
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                smr.addStringParam("token", token);
                smr.addStringParam("name", edtname.getText().toString());
                smr.addStringParam("location", edtlocation.getText().toString());
                smr.addStringParam("text", edtdes.getText().toString());
                // The checkbox is sent as "1" when checked and "0" otherwise.
                smr.addStringParam("show_datetime", cb1.isChecked() ? "1" : "0");
                // Sends the date text, a single space, then whatever the time label currently
                // holds, such as "09:05 AM".
                smr.addStringParam("start", edtstarttime.getText().toString() + " " + etCastigdtime.getText().toString());
                smr.addStringParam("end", edtendtime.getText().toString() + " " + etCastigendtime.getText().toString());
                if (!filePath.equals(""))
                {
                    // Sent under the part name "profilepic", using the local path returned by the
                    // image picker.
                    smr.addFile("profilepic", filePath);
                }
                // Handed to the request queue obtained from MyApplication, which runs it and
                // reports to the listeners above.
                MyApplication.getInstance().addToRequestQueue(smr);
            }
        });
    }

    private void pickDate(final EditText target)
    {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay)
            {
                // DatePicker months count from zero, so a selectedMonth of 2 is written as "03";
                // month and day are zero-padded in year-month-day order.
                target.setText(String.format(Locale.US, "%d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime(final TextView target, String title)
    {
        Calendar c = Calendar.getInstance();
        TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute)
            {
                // Hour and minute are zero-padded, so 9:05 becomes "09:05 AM"; the suffix is "AM"
                // for hours 0 to 11 and "PM" from 12, while the hour keeps its 24-hour value.
                target.setText(String.format(Locale.US, "%02d:%02d %s", selectedHour, selectedMinute, selectedHour < 12 ? "AM" : "PM"));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        mTimePicker.setTitle(title);
        mTimePicker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with RESULT_OK and data are handled, so backing out of
        // the picker keeps any earlier selection.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null)
        {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            // Uses only the first returned image, matching the limit of 1, and decodes the full
            // file into the preview without scaling.
            filePath = images.get(0).path;
            imgcover.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
    }
}
