/*
 * Shows one post in full from the intent extras: the author's name, the time, the text, the like,
 * comment and share counts, and two images. The two image extras are relative paths that are
 * joined to a fixed host and loaded through Universal Image Loader. Without extras every view
 * keeps its layout default.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ReadmoreImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readmoreimage);
        getSupportActionBar().hide();
        TextView tvname=(TextView)findViewById(R.id.tvname);
        TextView tvtime=(TextView)findViewById(R.id.tvtime);
        TextView tvtext=(TextView)findViewById(R.id.tvtext);
        TextView tvcmnt=(TextView)findViewById(R.id.tvcmnt);
        TextView tvlike=(TextView)findViewById(R.id.tvlike);
        TextView tvshare=(TextView)findViewById(R.id.tvshare);
        ImageView imgv=(ImageView)findViewById(R.id.profile_image);
        ImageView imgpost=(ImageView)findViewById(R.id.imageViewpost);

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            tvname.setText((String) extras.get("name"));
            tvtime.setText((String)extras.get("time"));
            tvtext.setText((String)extras.get("text"));
            // The counts arrive as strings and are shown as they are, without parsing.
            tvlike.setText((String)extras.get("like"));
            tvcmnt.setText((String)extras.get("comment"));
            tvshare.setText((String)extras.get("share"));
            // The relative path is joined to the host by plain concatenation. A missing extra
            // therefore produces a URL ending in the text "null" rather than throwing.
            String pro = "http://appserver.example/"+(String) extras.get("proimge");
            ImageLoader.getInstance().displayImage(pro, imgv);
            // The post image path is built the same way as the profile image URL.
            String post = "http://appserver.example/"+(String) extras.get("post");
            ImageLoader.getInstance().displayImage(post, imgpost);
        }
    }
}
