/*
 * Shows a static information screen: it hides the action bar, tints the toolbar and wires a back
 * arrow that closes the activity.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

public class Information extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView backbutton = (ImageView) findViewById(R.id.backbutton);
        backbutton.setImageResource(R.drawable.arrow_back_white);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, then finish ends the activity.
                Information.super.onBackPressed();
                finish();
            }
        });
    }
}
