/*
 * Plays a video full-screen inside a WebView. It wraps the value of the "videourl" extra into an
 * autoplaying YouTube embed iframe and loads that HTML straight into the view, without fetching a
 * page first.
 */
package com.norrato.microclouds.mycasting;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VideoFlip extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.videoflip);
        getSupportActionBar().hide();
        WebView tvvideo = (WebView) findViewById(R.id.videoweb);
        String videourl = getIntent().getStringExtra("videourl");
        // Uri.encode escapes the extra before it goes into the embed path, so characters such as /
        // or ? in it cannot add path segments or start the query that carries autoplay=1.
        String text2 = "<html><body> <br> <iframe width=\"100%\" height=\"315\" src=\"https://www.youtube.com/embed/"
                + Uri.encode(videourl) + "?autoplay=1\"  frameborder=\"0\" allowfullscreen></iframe></body></html>";
        // Returning false makes the WebView load any link followed inside the frame itself,
        // instead of passing it to another app.
        tvvideo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // The embedded player runs on script, so without this it would not play or autoplay.
        tvvideo.getSettings().setJavaScriptEnabled(true);
        tvvideo.loadData(text2, "text/html", "utf-8");
    }
}
