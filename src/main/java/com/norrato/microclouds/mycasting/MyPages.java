/*
 * Shows the user's own pages on the list screen inherited from Likes, changing only its endpoint,
 * placeholder image, title and empty text. It also reveals buttons that open the screens for
 * creating a page or searching for pages.
 */
package com.norrato.microclouds.mycasting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class MyPages extends Likes
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // These inherited fields are assigned before super.onCreate, so they already hold these
        // values while the parent's setup runs; noitem and the title view are touched only after
        // it returns.
        likesurl = "https://m.app.example/api/v1.0/rest/mypages";
        placeholder = R.drawable.pageandgroup;
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("My Pages");
        noitem.setText("No pages yet");
        findViewById(R.id.pagebuttons).setVisibility(View.VISIBLE);
        findViewById(R.id.createpage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MyPages.this, CreatPageActivity.class));
            }
        });
        findViewById(R.id.searchpage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MyPages.this, Search_page.class));
            }
        });
    }
}
