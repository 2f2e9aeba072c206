/*
 * Inflates the editprofile layout and hides the support action bar; nothing else happens when this
 * screen is created.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class EditProfile extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editprofile);
        getSupportActionBar().hide();

    }
}
