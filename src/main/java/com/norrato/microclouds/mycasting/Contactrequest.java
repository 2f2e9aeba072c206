/*
 * Reuses the follow-request screen for contact requests by swapping its endpoints, id key, action
 * words and row layout. It saves the request count under "reqcount" and turns off name taps.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

public class Contactrequest extends FrdRequests
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        listurl = "https://m.app.example/api/v1.0/rest/contactrequestlist";
        actionurl = "https://m.app.example/api/v1.0/rest/contactrequestaction";
        idkey = "reqestid";
        yes = "accept";
        no = "decline";
        itemlayout = R.layout.contactrequestitems;
        countpref = "reqcount";
        profile = false;
        // The fields are set before super.onCreate because that call loads the list with them; the
        // title is set afterwards, once the layout exists.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("Contact requests");
    }
}
