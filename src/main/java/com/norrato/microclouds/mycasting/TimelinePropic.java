/*
 * Shows and replaces a stored timeline picture. onCreate shows the current image from the store
 * preferences, the gallery button opens a one-image picker, and onActivityResult keeps the chosen
 * file's path and previews it. The upload button sends that file as a multipart POST, and a
 * successful reply saves the returned path under prefkey and clears filePath. TimelineCover reuses
 * all of this for the cover by overriding the endpoint, preference key and title before onCreate
 * runs.
 */
package com.norrato.microclouds.mycasting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TimelinePropic extends AppCompatActivity
{
    /**
     * These four are set by initializers at construction, before onCreate; a subclass overwrites
     * them first thing in its own onCreate.
     */
    String uploadurl = "https://m.app.example/api/v1.0/rest/profilepic";
    String host = "http://m.app.example/";
    String prefkey = "propic";
    String title = "Profile picture";
    String token;
    /**
     * Empty means nothing has been chosen yet; the upload button checks it, and it is cleared
     * after a successful upload.
     */
    String filePath = "";
    ImageView imgcover;
    SharedPreferences pre;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timelinepic);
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
                startActivity(new Intent(TimelinePropic.this, Searchh.class));
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                TimelinePropic.super.onBackPressed();
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(title);
        pre = getSharedPreferences("store", MODE_PRIVATE);
        token = pre.getString("token", "");
        imgcover = (ImageView) findViewById(R.id.imgcover);
        String current = pre.getString(prefkey, null);
        // A missing value or the text null or NULL all mean no picture; any other value is a path
        // appended to host.
        if (current != null && !current.equals("null") && !current.equals("NULL"))
        {
            ImageLoader.getInstance().displayImage(host + current, imgcover);
        }
        Button choosegallery = (Button) findViewById(R.id.choosegallery);
        Button upload = (Button) findViewById(R.id.upload);
        choosegallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(TimelinePropic.this, AlbumSelectActivity.class);
                // Limits the picker to one image and uses request code 1, which onActivityResult
                // checks.
                intent.putExtra("limit", 1);
                startActivityForResult(intent, 1);
            }
        });
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Without a chosen file no request is made; this also holds after a successful
                // upload, which resets filePath.
                if (filePath.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Did not select any file to upload", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    imageUpload();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves filePath and the preview unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null)
        {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            // With the limit of one, the first entry is the only image.
            filePath = images.get(0).path;
            imgcover.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
    }

    private void imageUpload()
    {
        final ProgressDialog loading = ProgressDialog.show(this, "Posting...", "Please wait...", false, false);
        SimpleMultiPartRequest smr = new SimpleMultiPartRequest(Request.Method.POST, uploadurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s)
            {
                loading.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Toast.makeText(getApplicationContext(), jsonObject.getString("response"), Toast.LENGTH_LONG).show();
                    // getString also turns a numeric status into text, so 200 sent as a number or
                    // as a string both count as success; the reply's message is toasted either
                    // way.
                    if (jsonObject.getString("status").equals("200"))
                    {
                        // Stored under prefkey, propic or cover, which is what onCreate reads to
                        // show the current picture next time.
                        pre.edit().putString(prefkey, jsonObject.getString("path")).apply();
                        filePath = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), "error" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // The file part name is fixed, so the cover upload also sends its file as profilepic; only
        // the endpoint differs.
        smr.addFile("profilepic", filePath);
        smr.addStringParam("token", token);
        MyApplication.getInstance().addToRequestQueue(smr);
    }
}
