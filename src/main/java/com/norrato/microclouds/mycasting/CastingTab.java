/*
 * Shows six casting lists as swipeable pages under icon-only tabs, plus a speed-dial of floating
 * buttons and an options menu. onCreate builds the pager first, then binds the tab strip to it and
 * puts icons on the tabs. The main button fab0 shows or hides four action buttons (add, back,
 * refresh, search), and the showingFirst flag tracks which state is on screen. Each action handler
 * collapses the speed-dial again before it returns. The options menu opens profile screens or logs
 * out by blanking the token kept in the "store" preferences.
 */
package com.norrato.microclouds.mycasting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrato.microclouds.mycasting.castingfrg.CastingGoing;
import com.norrato.microclouds.mycasting.castingfrg.CastingInterested;
import com.norrato.microclouds.mycasting.castingfrg.CastingInvited;
import com.norrato.microclouds.mycasting.castingfrg.CastingMy;
import com.norrato.microclouds.mycasting.castingfrg.CastingPast;
import com.norrato.microclouds.mycasting.castingfrg.CastingUpcoming;

import java.util.ArrayList;
import java.util.List;

public class CastingTab extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    FloatingActionButton fab,fab1,fab2,fab3,fab0;
    /**
     * True while the four action buttons are hidden and fab0 shows the add icon. Every action
     * handler sets it back to true, so the next tap on fab0 expands the menu again.
     */
    boolean showingFirst = true;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;


    /**
     * The order must match the fragment order in setupViewPager, because setupTabIcons pairs index
     * i here with tab i.
     */
    private int[] tabIcons = {
            R.drawable.announcement,
            R.drawable.goingfoots,
            R.drawable.interested,
            R.drawable.invitecast,
            R.drawable.pastcasting,
            R.drawable.castingmy
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.castingtab);
        viewPager = (ViewPager) findViewById(R.id.container);
        // With six pages, a limit of 6 keeps every page's neighbours in memory, so swiping never
        // destroys and rebuilds a casting list.
        viewPager.setOffscreenPageLimit(6);
        setupViewPager(viewPager);

        fab = (FloatingActionButton) findViewById(R.id.castingfab);
        fab0 = (FloatingActionButton) findViewById(R.id.casting);
        fab1 = (FloatingActionButton) findViewById(R.id.castingbackfab);
        fab2=(FloatingActionButton) findViewById(R.id.castingrefreshfab);
        fab3=(FloatingActionButton) findViewById(R.id.castingsearchfab);


        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupViewPager must run first, because the tabs are created from the adapter's pages. If
        // the adapter had fewer than six pages, getTabAt in setupTabIcons would return null.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        // Every button icon goes through ImageNicer with a requested size of 100 by 100 rather
        // than a plain image resource.
        fab.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                .getResources(), R.drawable.castingadd, 100, 100));

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),CastingAdd.class);
                 startActivity(intent);
                // Hiding the four action buttons and restoring the add icon on fab0 puts the
                // speed-dial back in its collapsed state, matching showingFirst = true.
                fab.setVisibility(fab.GONE);
                fab1.setVisibility(fab1.GONE);
                fab2.setVisibility(fab2.GONE);
                fab3.setVisibility(fab3.GONE);
                fab0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                        .getResources(), R.drawable.add, 100, 100));
                showingFirst=true;

            }
        });
        fab1.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                .getResources(), R.drawable.backarrow, 100, 100));
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This calls the superclass back handling directly, which skips this class's own
                // onBackPressed override, and then finishes.
                CastingTab.super.onBackPressed();
                finish();
                fab1.setVisibility(fab1.GONE);
                fab.setVisibility(fab.GONE);
                fab2.setVisibility(fab2.GONE);
                fab3.setVisibility(fab3.GONE);
                fab0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                        .getResources(), R.drawable.add, 100, 100));
                showingFirst=true;

            }
        });
        fab2.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                .getResources(), R.drawable.castingrefresh, 100, 100));
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This relaunches the same intent and finishes the current instance, so the pager
                // and all six fragments are rebuilt from scratch.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                fab.setVisibility(fab.GONE);
                fab1.setVisibility(fab1.GONE);
                fab2.setVisibility(fab2.GONE);
                fab3.setVisibility(fab3.GONE);
                fab0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                        .getResources(), R.drawable.add, 100, 100));
                showingFirst=true;

            }
        });
        fab3.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                .getResources(), R.drawable.searchh, 100, 100));
        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                // The search prompt uses a custom inflated layout with its own search and close
                // controls instead of the dialog's standard buttons.
                LayoutInflater li = LayoutInflater.from(CastingTab.this);
                View promptsView = li.inflate(R.layout.alertsearch, null);
                final AlertDialog alertD = new AlertDialog.Builder(CastingTab.this).create();
                TextView castsearch = (TextView) promptsView
                        .findViewById(R.id.castingsearch);
                final EditText etcastingid=(EditText) promptsView
                        .findViewById(R.id.etcastingid);
                ImageView cls=(ImageView) promptsView
                        .findViewById(R.id.close);


                castsearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(CastingTab.this,UniqueCasting.class);
                        // The entered casting id is trimmed and passed as the "id" extra. If the
                        // field is empty, an empty string is sent to UniqueCasting.
                        intent.putExtra("id",etcastingid.getText().toString().trim());
                        startActivity(intent);
                        alertD.dismiss();
                    }
                });

                cls.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertD.dismiss();
                    }
                });
                alertD.setView(promptsView);

                alertD.show();

                // The speed-dial collapses as soon as the dialog opens, not when the dialog is
                // closed.
                fab.setVisibility(fab.GONE);
                fab1.setVisibility(fab1.GONE);
                fab2.setVisibility(fab2.GONE);
                fab3.setVisibility(fab3.GONE);
                fab0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                        .getResources(), R.drawable.add, 100, 100));
                showingFirst=true;

            }
        });



        fab0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                .getResources(), R.drawable.add, 100, 100));
        fab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toggles between the two states. Expanding shows all four action buttons and
                // switches fab0 to the crs icon; collapsing reverses both.
                if (showingFirst) {
                    fab.setVisibility(fab.VISIBLE);
                    fab1.setVisibility(fab1.VISIBLE);
                    fab2.setVisibility(fab2.VISIBLE);
                    fab3.setVisibility(fab3.VISIBLE);
                    fab0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                            .getResources(), R.drawable.crs, 100, 100));
                    showingFirst = false;
                }
                else {
                    fab.setVisibility(fab.GONE);
                    fab1.setVisibility(fab1.GONE);
                    fab2.setVisibility(fab2.GONE);
                    fab3.setVisibility(fab3.GONE);
                    fab0.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getApplicationContext()
                            .getResources(), R.drawable.add, 100, 100));
                    showingFirst = true;
                }

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each handled item returns true so the event stops here. Unknown ids fall through to the
        // superclass.
        if (id ==R.id.edit_Profile) {
            Intent intent=new Intent(getApplicationContext(),EditProfile.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.logout) {



            try{
                pre=getSharedPreferences("store", MODE_PRIVATE);
                // If no token was ever stored, this is null, and the equals call below throws. The
                // catch then opens MainActivity, just as it does for an empty token.
                String token=pre.getString("token", null);
                // An empty token means the user is already logged out, so the login entry screen
                // is opened instead of clearing anything.
                if(token.equals(""))
                {
                    Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                }else
                {
                    editor=pre.edit();
                    editor.putString("token", "");
                    // commit writes the blank token synchronously, so it is already cleared when
                    // the activity finishes.
                    editor.commit();
                    finish();
                }
            }catch(Exception e)
            {
              Intent intent=new Intent(getApplicationContext(),MainActivity.class);
              startActivity(intent);
            }



            return true;
        }
        if (id == R.id.profile) {
            Intent intent=new Intent(getApplicationContext(),Profile.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * This assumes the pager already holds exactly six pages, in tabIcons order.
     */
    private void setupTabIcons()
    {  tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        tabLayout.getTabAt(5).setIcon(tabIcons[5]);
    }


    /**
     * Titles are empty strings, so the tabs show only the icons set in setupTabIcons.
     */
    private void setupViewPager(ViewPager vp) {
        ViewPagerAdapter adp = new ViewPagerAdapter(getSupportFragmentManager());
        adp.addFrag(new CastingUpcoming(), "");
        adp.addFrag(new CastingGoing(), "");
        adp.addFrag(new CastingInterested(), "");
        adp.addFrag(new CastingInvited(), "");
        adp.addFrag(new CastingPast(), "");
        adp.addFrag(new CastingMy(), "");
        vp.setAdapter(adp);
    }

    /**
     * Fragments and titles sit in two parallel lists. addFrag appends to both, so the same
     * position indexes a page and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This returns the instance built in setupViewPager. FragmentPagerAdapter asks for it
            // only when it holds no fragment for that position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment f, String title) {
            mFragmentList.add(f);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }



    @Override
    public void onBackPressed() {
        // finish after the default back handling makes sure this activity closes.
        super.onBackPressed();
        finish();
    }
}
