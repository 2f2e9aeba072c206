/*
 * Shows a Likedpersons list of an event's "going" entries under the title "Casting", with a status
 * line.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class EventGoing extends Likedpersons
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        listurl = "https://m.app.example/api/v1.0/rest/eventactions";
        key = "eventid";
        arraykey = "going";
        // listurl, key and arraykey are set before super.onCreate, so they are in place while that
        // call runs; views are looked up only after it.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("Casting");
        TextView tvstatus = (TextView) findViewById(R.id.about);
        tvstatus.setVisibility(View.VISIBLE);
        // The comparison starts from the literal, so a missing status extra simply leaves the
        // label's text unchanged.
        if ("Going".equals(getIntent().getStringExtra("status")))
        {
            tvstatus.setText("Going");
        }
    }
}
