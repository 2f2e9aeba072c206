/*
 * Cover-picture version of the picture screen: the endpoint, preference key and title are replaced
 * before the parent's onCreate uses them.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;

public class TimelineCover extends TimelinePropic
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        uploadurl = "https://m.app.example/api/v1.0/rest/coverpic";
        prefkey = "cover";
        title = "Cover";
        super.onCreate(savedInstanceState);
    }
}
