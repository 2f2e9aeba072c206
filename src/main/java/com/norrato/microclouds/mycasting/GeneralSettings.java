/*
 * Shows the general settings screen: it inflates the genaralsettings layout, hides the action bar
 * and colours the layout's own toolbar with the green drawable, and adds no handlers or other
 * behaviour.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class GeneralSettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genaralsettings);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
    }
}
