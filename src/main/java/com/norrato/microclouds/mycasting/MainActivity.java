package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

/**
 * The home: a toolbar to the menu (Post), the castings (CastingTab) and the search (Searchh), and
 * four pages: Search, the image feed (tab2), the video feed (tab3) and the follow lists (tab4).
 * tab2 and tab3 load in setUserVisibleHint and need their views then, so neither is page 0.
 */
public class MainActivity extends AppCompatActivity {

    private int[] tabIcons = {
            R.drawable.searchh,
            R.drawable.imgcover,
            R.drawable.videoo,
            R.drawable.user_male
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pre = getSharedPreferences("store", Context.MODE_PRIVATE);
        String token = pre.getString("token", null);
        if (token == null || token.equals("")) {
            startActivity(new Intent(MainActivity.this, SignIn.class));
            finish();
            return;
        }
        setContentView(R.layout.mainactivity);
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        button(R.id.menubutton, R.drawable.setngicon, Post.class);
        button(R.id.castingbutton, R.drawable.castingicon, CastingTab.class);
        button(R.id.searchbutton, R.drawable.searchh, Searchh.class);

        ViewPager viewPager = (ViewPager) findViewById(R.id.container);
        // Every page stays alive, so a tab that is clicked has its views when it loads.
        viewPager.setOffscreenPageLimit(3);
        final Fragment[] pages = {new Search(), new tab2(), new tab3(), new tab4()};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabIcons.length; i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
        }
        startService(new Intent(this, Notifications.class));
    }

    private void button(int id, int icon, final Class<?> screen) {
        ImageView button = (ImageView) findViewById(id);
        button.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getResources(), icon, 100, 100));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
