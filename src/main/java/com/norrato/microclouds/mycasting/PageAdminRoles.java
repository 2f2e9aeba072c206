/*
 * Reuses the Likedpersons list screen for a page's admin roles, setting its endpoint and key
 * before the parent's onCreate runs, then changing the title.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

public class PageAdminRoles extends Likedpersons
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        listurl = "https://m.app.example/api/v1.0/rest/pageroles";
        key = "pageid";
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("Admin Roles");
    }
}
