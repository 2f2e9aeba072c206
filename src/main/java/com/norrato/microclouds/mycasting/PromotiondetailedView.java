/*
 * Shows one promotion entry from the intent extras: a name, a department, a work-details text and
 * an image URL that Universal Image Loader displays. Without extras the views stay empty, and the
 * back icon gets neither its image nor its click listener, because both are set inside the extras
 * branch.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PromotiondetailedView extends AppCompatActivity {

    String name,department,image,workdetails;
    TextView tvname,tvdepartment,tvworkdetails;
    ImageLoader imageLoader;
    ImageView imageView,back;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotiondetails);
        getSupportActionBar().hide();
        imageView=(ImageView)findViewById(R.id.imageview);
        back=(ImageView)findViewById(R.id.backbutton);
        tvname=(TextView)findViewById(R.id.item_name);
        tvdepartment=(TextView)findViewById(R.id.item_dept);
        tvworkdetails=(TextView)findViewById(R.id.workdetails);
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            // Each extra is cast to String, so an extra stored as another type throws
            // ClassCastException. A missing key gives null, which setText shows as empty.
            name = (String) extras.get("name");
            department=(String) extras.get("dept");
            image=(String) extras.get("image");
            workdetails=(String) extras.get("workdetails");
            tvname.setText(name);
            tvdepartment.setText(department);
            tvworkdetails.setText(workdetails);
            imageLoader = ImageLoader.getInstance();
            // The image extra is passed as a full URI, unlike ReadmoreImage, which adds a host
            // prefix.
            imageLoader.displayImage(image, imageView);
            back.setImageResource(R.drawable.ic_arrow_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This calls the base back handling and then finish, closing this screen.
                    PromotiondetailedView.super.onBackPressed();
                    finish();
                }
            });

        }
    }
}
