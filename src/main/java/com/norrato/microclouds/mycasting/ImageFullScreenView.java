/*
 * Shows one image full screen, with the status bar and action bar hidden. The image is loaded from
 * the server host plus a relative path taken from an intent extra, and the extra's name comes from
 * the key field so a subclass can read a different one.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageFullScreenView extends AppCompatActivity {
    /**
     * Name of the intent extra read in onCreate; a subclass must change it before calling
     * super.onCreate.
     */
    String key = "propic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.imagefullscreenview);
        getSupportActionBar().hide();
        ImageView fullimage = (ImageView) findViewById(R.id.fullimage);
        Bundle extras = getIntent().getExtras();
        // With no extras, no load starts and the view keeps what the layout gives it.
        if (extras != null) {
            String url = "http://m.app.example/" + (String) extras.get(key);
            ImageLoader.getInstance().displayImage(url, fullimage);
        }
    }
}
