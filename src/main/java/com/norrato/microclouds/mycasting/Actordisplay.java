/*
 * Lists the artists stored in the local profile table and opens a profile screen for the one that
 * is tapped. onCreate reads the rows through SQLiteDBHelper into NewModel objects before anything
 * is shown, then hands the finished list to the inner NewAdapter, which binds each row's name and
 * avatar. The helper is kept in a field so that onDestroy can close it. A tap on a row passes that
 * row's email value to Getprofile as the "url" extra.
 */
package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrato.microclouds.mycasting.model.NewModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The artists selected on profiles (SQLite table profile: fullname, email = username, mobile = avatar). */
public class Actordisplay extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; db is the readable database taken from it.
     */
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;
    ListView lvartists;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actordisplay);
        // The action bar is hidden because the layout supplies its own toolbar with back and
        // search icons.
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        ImageView backbutton = (ImageView) findViewById(R.id.backbutton);
        ImageView searchbutton = (ImageView) findViewById(R.id.searchbutton);
        searchbutton.setImageResource(R.drawable.searchh);
        backbutton.setImageResource(R.drawable.arrow_back_white);
        searchbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Actordisplay.this, Searchh.class);
                startActivity(intent);
            }
        });
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly rather than this class's
                // onBackPressed override, then finishes.
                Actordisplay.super.onBackPressed();
                finish();
            }
        });
        lvartists = (ListView) findViewById(R.id.lvartists);

        List<NewModel> newModelList = new ArrayList<>();
        openHelper = new SQLiteDBHelper(this);
        db = openHelper.getReadableDatabase();
        // DISTINCT applies to the whole triple, so two rows that differ only in mobile both
        // appear; an empty table yields an empty list.
        Cursor cursor = db.rawQuery("SELECT DISTINCT fullname, email, mobile FROM profile", null);
        while (cursor.moveToNext()) {
            NewModel newModel = new NewModel();
            // Indexes 0, 1 and 2 follow the order of the SELECT list, not the table's column
            // order.
            newModel.setFollowingsname(cursor.getString(0));
            newModel.setFollowingurl(cursor.getString(1));
            newModel.setFollowingavatar(cursor.getString(2));
            newModelList.add(newModel);
        }
        // Closed before the adapter is set, because the models already hold the strings and
        // nothing reads the cursor afterwards.
        cursor.close();
        lvartists.setAdapter(new NewAdapter(this, R.layout.actordisplayitems, newModelList));
    }

    @Override
    protected void onDestroy() {
        openHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public class NewAdapter extends ArrayAdapter {
        private final LayoutInflater inflater;
        private int resource;
        private List<NewModel> newModelsList;

        /**
         * objects must hold only NewModel items, since the raw List is assigned unchecked to
         * newModelsList and read through its getters.
         */
        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
            super(context, resource, objects);
            this.newModelsList = objects;
            this.resource = resource;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one, and inflates the item layout
            // only otherwise.
            View view = convertView;
            if (view == null) {
                view = inflater.inflate(resource, null);
            }
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
            TextView textView4 = (TextView) view.findViewById(R.id.textView4);
            ImageView profile_image = (ImageView) view.findViewById(R.id.profile_image);
            // The listener is set again on every bind, so a recycled row always opens the profile
            // for its current position, captured through the final parameter.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Actordisplay.this, Getprofile.class);
                    intent.putExtra("url", newModelsList.get(position).getFollowingurl());
                    startActivity(intent);
                }
            });
            textView4.setText(newModelsList.get(position).getFollowingsname());
            String avatar = newModelsList.get(position).getFollowingavatar();
            // Null, "null", "NULL" and the empty string all count as no avatar and show the
            // bundled placeholder; any other value, such as "pics/a.jpg", is appended to the fixed
            // host prefix and loaded by ImageLoader.
            if (avatar == null || avatar.equals("null") || avatar.equals("NULL") || avatar.equals("")) {
                profile_image.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic, 100, 100));
            } else {
                ImageLoader.getInstance().displayImage("http://m.app.example/" + avatar, profile_image);
            }
            return view;
        }
    }
}
