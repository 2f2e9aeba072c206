/*
 * Builds a talent-search screen with two ways to search: a name search that starts DisplaySearch
 * with the typed text, and a filter search that starts DisplayFilterSearch with gender, body
 * build, ethanic and skin color values, a talent name and three min-max ranges. Check-box
 * listeners keep each group to at most one ticked box and write its value into a shared field,
 * which the filter button reads later. The talent box autocompletes from a fixed list built by
 * retrieveTalents, through TalentsAdapter and its case-insensitive substring filter. All the views
 * and listeners are wired in onCreateView.
 */
package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Search extends Fragment {

    TalentsAdapter adapter;
    List<Talents> mList;
    Talents talents;
    AutoCompleteTextView txtSearch;
    /**
     * gender, bodybuild, ethanic and skincolor stay null until a box in their group is first
     * ticked. After that they hold the chosen value, or "" once that box is unticked. The filter
     * button sends them exactly as they stand, null included.
     */
    String gender, bodybuild, ethanic, skincolor, talent_name ;
    String actor, actress, artdirector, costumedesinger, director, dop, doubingartist, editor,
            makeupartist, painter, productioncontroler, singer, theaterartist;
    boolean more  = false;
    TextView talents_name;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * even though it is empty.
     */
    public Search() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        final View rootView = inflater.inflate(R.layout.search, container, false);
        final Button search = (Button) rootView.findViewById(R.id.usersearch);
        final Button filter = (Button) rootView.findViewById(R.id.btnfsearch);
        final EditText namesearch = (EditText) rootView.findViewById(R.id.namesearch);

        // The views are declared final so the anonymous listeners below can capture them. Each
        // group of boxes acts like a radio group but still allows no choice at all.
        final CheckBox male = (CheckBox) rootView.findViewById(R.id.checkBox);
        final CheckBox female = (CheckBox) rootView.findViewById(R.id.checkBox1);

        final CheckBox thin = (CheckBox) rootView.findViewById(R.id.checkBox3);
        final CheckBox well = (CheckBox) rootView.findViewById(R.id.checkBox4);
        final CheckBox heavy = (CheckBox) rootView.findViewById(R.id.checkBox5);

        final CheckBox northindian = (CheckBox) rootView.findViewById(R.id.checkBox6);
        final CheckBox southindian = (CheckBox) rootView.findViewById(R.id.checkBox7);


        final CheckBox veryfair = (CheckBox) rootView.findViewById(R.id.checkBox8);
        final CheckBox fair = (CheckBox) rootView.findViewById(R.id.checkBox9);
        final CheckBox wheatish = (CheckBox) rootView.findViewById(R.id.checkBox10);



        // These six boxes and the two above form one group of eight that all write the single
        // ethanic field.
        final CheckBox englishcolor = (CheckBox) rootView.findViewById(R.id.echeckBox6);
        final CheckBox italiancolor = (CheckBox) rootView.findViewById(R.id.echeckBox7);
        final CheckBox demacolor = (CheckBox) rootView.findViewById(R.id.echeckBox8);
        final CheckBox latincolor = (CheckBox) rootView.findViewById(R.id.echeckBox9);
        final CheckBox mongoloid = (CheckBox) rootView.findViewById(R.id.echeckBox10);
        final CheckBox frenchcolor = (CheckBox) rootView.findViewById(R.id.echeckBox11);


        final EditText age1 = (EditText) rootView.findViewById(R.id.edtage1);
        final EditText age2 = (EditText) rootView.findViewById(R.id.edtage2);
        final EditText weight1 = (EditText) rootView.findViewById(R.id.edtweight1);
        final EditText weight2 = (EditText) rootView.findViewById(R.id.edtweight2);
        final EditText hight1 = (EditText) rootView.findViewById(R.id.edthight1);
        final EditText hight2 = (EditText) rootView.findViewById(R.id.edthight2);
        final TextView textView = (TextView) rootView.findViewById(R.id.more);



        mList = retrieveTalents();
        txtSearch = (AutoCompleteTextView) rootView.findViewById(R.id.talents_list);
        // With a threshold of 1, suggestions appear after the first typed character.
        txtSearch.setThreshold(1);
        // getView inflates its own row layout and fills R.id.talents_name, so the layout passed
        // here is not what the rows use.
        adapter = new TalentsAdapter(getActivity(), R.layout.search, R.id.talents_name, mList);
        txtSearch.setAdapter(adapter);




        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name search sends only the namesearch text under "text". The filter fields
                // play no part in it.
                Intent myIntent = new Intent(getActivity(), DisplaySearch.class);
                myIntent.putExtra("text", namesearch.getText().toString());
                startActivity(myIntent);
                // The extra already holds the string taken before this line, so clearing the box
                // does not change what the started screen receives.
                namesearch.setText("");

            }
        });

        male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking the other box fires its listener at once, and that listener sets
                // gender to "". The value is therefore written after the uncheck. For example,
                // with female ticked, ticking male first clears gender through female's listener
                // and then sets it to male's label. Swapping these two steps would leave gender
                // empty.
                if (male.isChecked()) {
                    female.setChecked(false);
                    gender = male.getText().toString();
                } else
                    gender = "";

            }
        });

        female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (female.isChecked()) {
                    male.setChecked(false);
                    gender = female.getText().toString();
                } else
                    gender = "";

            }
        });

        thin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // bodybuild is set to "1", "2" or "3" for thin, well and heavy. The siblings are
                // cleared before the assignment, for the same reason as in the gender pair.
                if (thin.isChecked()) {
                    well.setChecked(false);
                    heavy.setChecked(false);
                    bodybuild = "1";
                } else
                    bodybuild = "";

            }
        });

        well.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (well.isChecked()) {
                    thin.setChecked(false);
                    heavy.setChecked(false);
                    bodybuild = "2";
                } else
                    bodybuild = "";

            }
        });

        heavy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (heavy.isChecked()) {
                    thin.setChecked(false);
                    well.setChecked(false);
                    bodybuild = "3";
                } else
                    bodybuild = "";

            }
        });

        northindian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each box in the ethanic group unticks the other seven before it writes its own
                // code, so the final value is the ticked box's code. Here that code is "4", and
                // the sibling listeners set "" along the way.
                if (northindian.isChecked()) {
                    southindian.setChecked(false);
                    englishcolor.setChecked(false);
                    italiancolor.setChecked(false);
                    demacolor.setChecked(false);
                    latincolor.setChecked(false);
                    frenchcolor.setChecked(false);
                    mongoloid.setChecked(false);
                    ethanic = "4";
                } else
                    ethanic = "";

            }
        });

        southindian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (southindian.isChecked()) {
                    northindian.setChecked(false);
                    englishcolor.setChecked(false);
                    italiancolor.setChecked(false);
                    demacolor.setChecked(false);
                    latincolor.setChecked(false);
                    frenchcolor.setChecked(false);
                    mongoloid.setChecked(false);
                    ethanic = "5";
                } else
                    ethanic = "";

            }
        });

        englishcolor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (englishcolor.isChecked()) {
                    northindian.setChecked(false);
                    southindian.setChecked(false);
                    italiancolor.setChecked(false);
                    demacolor.setChecked(false);
                    latincolor.setChecked(false);
                    frenchcolor.setChecked(false);
                    mongoloid.setChecked(false);
                    ethanic = "11";
                } else
                    ethanic = "";

            }
        });

        italiancolor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (italiancolor.isChecked()) {
                    northindian.setChecked(false);
                    southindian.setChecked(false);
                    englishcolor.setChecked(false);
                    demacolor.setChecked(false);
                    latincolor.setChecked(false);
                    frenchcolor.setChecked(false);
                    mongoloid.setChecked(false);
                    ethanic = "12";
                } else
                    ethanic = "";

            }
        });

        demacolor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (demacolor.isChecked()) {
                    northindian.setChecked(false);
                    southindian.setChecked(false);
                    englishcolor.setChecked(false);
                    italiancolor.setChecked(false);
                    latincolor.setChecked(false);
                    frenchcolor.setChecked(false);
                    mongoloid.setChecked(false);
                    ethanic = "10";
                } else
                    ethanic = "";

            }
        });

        latincolor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (latincolor.isChecked()) {
                    northindian.setChecked(false);
                    southindian.setChecked(false);
                    englishcolor.setChecked(false);
                    italiancolor.setChecked(false);
                    demacolor.setChecked(false);
                    frenchcolor.setChecked(false);
                    mongoloid.setChecked(false);
                    ethanic = "9";
                } else
                    ethanic = "";

            }
        });

        frenchcolor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (frenchcolor.isChecked()) {
                    northindian.setChecked(false);
                    southindian.setChecked(false);
                    englishcolor.setChecked(false);
                    italiancolor.setChecked(false);
                    demacolor.setChecked(false);
                    latincolor.setChecked(false);
                    mongoloid.setChecked(false);
                    ethanic = "14";
                } else
                    ethanic = "";

            }
        });

        mongoloid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mongoloid.isChecked()) {
                    northindian.setChecked(false);
                    southindian.setChecked(false);
                    englishcolor.setChecked(false);
                    italiancolor.setChecked(false);
                    demacolor.setChecked(false);
                    latincolor.setChecked(false);
                    frenchcolor.setChecked(false);
                    ethanic = "13";
                } else
                    ethanic = "";

            }
        });

        veryfair.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // skincolor is set to "6" for veryfair, "8" for fair and "7" for wheatish. The
                // siblings are cleared first, as in the other groups.
                if (veryfair.isChecked()) {
                    fair.setChecked(false);
                    wheatish.setChecked(false);
                    skincolor = "6";
                } else
                    skincolor = "";

            }
        });

        fair.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (fair.isChecked()) {
                    veryfair.setChecked(false);
                    wheatish.setChecked(false);
                    skincolor = "8";
                } else
                    skincolor = "";

            }
        });

        wheatish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (wheatish.isChecked()) {
                    veryfair.setChecked(false);
                    fair.setChecked(false);
                    skincolor = "7";
                } else
                    skincolor = "";

            }
        });



        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each min-max pair must be either fully empty or fully filled. The first pair
                // with only one side filled shows a toast and starts nothing. For example, age1
                // "20" with an empty age2 fails the second check. The values are not checked as
                // numbers or for order.
                if (age1.getText().toString().isEmpty() && !age2.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "put a value in first Age field", Toast.LENGTH_SHORT).show();
                } else if (age2.getText().toString().isEmpty() && !age1.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "put a value in Second Age field", Toast.LENGTH_SHORT).show();
                } else if (weight1.getText().toString().isEmpty() && !weight2.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "put a value in first Weight field", Toast.LENGTH_SHORT).show();
                } else if (weight2.getText().toString().isEmpty() && !weight1.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "put a value in Second Weight field", Toast.LENGTH_SHORT).show();
                } else if (hight1.getText().toString().isEmpty() && !hight2.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "put a value in first Hight field", Toast.LENGTH_SHORT).show();
                } else if (hight2.getText().toString().isEmpty() && !hight1.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "put a value in Second hight field", Toast.LENGTH_SHORT).show();
                } else {

                    // Every filter extra is always put, even when empty, so the receiving screen
                    // gets all eight keys on each search.
                    Intent myIntent = new Intent(getActivity(), DisplayFilterSearch.class);
                    myIntent.putExtra("gender", gender);
                    myIntent.putExtra("bodybuild", bodybuild);
                    myIntent.putExtra("ethanic", ethanic);
                    myIntent.putExtra("skincolor", skincolor);
                    // The typed talent text is sent as it is. An empty field gives an empty
                    // "talent" extra.
                    if(txtSearch.getText().toString().isEmpty()) {
                        myIntent.putExtra("talent", "");
                    } else
                 myIntent.putExtra("talent", txtSearch.getText().toString());

                       // Each range is sent as "min-max" text. Age 20 and 30 gives "20-30", and
                       // two empty fields give just "-".
                       myIntent.putExtra("age", age1.getText().toString()+"-"+age2.getText().toString());
                        myIntent.putExtra("weight", weight1.getText().toString()+"-"+weight2.getText().toString());
                        myIntent.putExtra("hight", hight1.getText().toString()+"-"+hight2.getText().toString());
                    startActivity(myIntent);

                    // Only the text fields are reset. The check boxes and their four fields keep
                    // their values, so the next filter search reuses them.
                    age1.setText("");
                    age2.setText("");
                    weight1.setText("");
                    weight2.setText("");
                    hight1.setText("");
                    hight2.setText("");
                    txtSearch.setText("");
                }

            }
        });

        return rootView;
    }

    /**
     * Builds the fixed autocomplete source. Each entry pairs a display name with a number from 1
     * to 78 in list order. In this file only the name is ever shown, matched or sent. Names need
     * not be unique: two entries read "Stunt Director", so typing "stunt" lists that text twice.
     */
    private List<Talents> retrieveTalents() {
        List<Talents> items = new ArrayList<Talents>();
        items.add(new Talents("Camera Man", 1));
        items.add(new Talents("Model", 2));
        items.add(new Talents("Child Artist", 3));
        items.add(new Talents("Composser", 4));
        items.add(new Talents("Music director", 5));
        items.add(new Talents("Assistant Director", 6));
        items.add(new Talents("Associate Director", 7));
        items.add(new Talents("Fashion Designer", 8));
        items.add(new Talents("Anchor", 9));
        items.add(new Talents("Stunt Director", 10));
        items.add(new Talents("Animator and vfx", 11));
        items.add(new Talents("Dancer", 12));
        items.add(new Talents("Comedian", 13));
        items.add(new Talents("Junior  Artist", 14));
        items.add(new Talents("Dj", 15));
        items.add(new Talents("Spot Editor", 16));
        items.add(new Talents("Travelling/Tourism", 17));
        items.add(new Talents("Cinema Locations", 18));
        items.add(new Talents("Technology", 19));
        items.add(new Talents("Productions", 20));
        items.add(new Talents("Events", 21));
        items.add(new Talents("Stunts", 22));
        items.add(new Talents("Rj/Vj", 23));
        items.add(new Talents("Nature Clubs", 24));
        items.add(new Talents("Production Manager", 25));
        items.add(new Talents("Production  Controller", 26));
        items.add(new Talents("Production Designer", 27));
        items.add(new Talents("Sound Engineer", 28));
        items.add(new Talents("Lyricist", 29));
        items.add(new Talents("Script Writter", 30));
        items.add(new Talents("Graphic Designer", 31));
        items.add(new Talents("Still Photographer", 32));
        items.add(new Talents("Radio Jockey", 33));
        items.add(new Talents("Video Jockey", 34));
        items.add(new Talents("Movie/Cinema ", 35));
        items.add(new Talents("Media Company", 36));
        items.add(new Talents("Cricket/Football", 37));
        items.add(new Talents("Stunt Director", 38));
        items.add(new Talents("Unit Crew Member", 39));
        items.add(new Talents("Technician", 40));
        items.add(new Talents("Fan Page", 41));
        items.add(new Talents("Locations", 42));
        items.add(new Talents("Media Schools", 43));
        items.add(new Talents("Trolls", 44));
        items.add(new Talents("Dubsmash", 45));
        items.add(new Talents("Telivision Series", 46));
        items.add(new Talents("Producer", 47));
        items.add(new Talents("Visual Arts", 48));
        items.add(new Talents("Product/Services", 49));
        items.add(new Talents("Community", 50));
        items.add(new Talents("Social Club", 51));
        items.add(new Talents("Photography/Videography", 52));
        items.add(new Talents("Brands", 53));
        items.add(new Talents("Cosmetics", 54));
        items.add(new Talents("Music", 55));
        items.add(new Talents("Songs", 56));
        items.add(new Talents("News", 57));
        items.add(new Talents("Sports", 58));
        items.add(new Talents("Drama", 59));
        items.add(new Talents("Art Workshops", 60));
        items.add(new Talents("Fashion/Clothing", 61));
        items.add(new Talents("Trending Now", 62));
        items.add(new Talents("Books", 63));
        items.add(new Talents("Film Accademy", 64));
        items.add(new Talents("Radio FM", 65));

        items.add(new Talents("Actor", 66));
        items.add(new Talents("DOP", 67));
        items.add(new Talents("Actress", 68));
        items.add(new Talents("Editor", 69));
        items.add(new Talents("Director", 70));
        items.add(new Talents("Singer", 71));
        items.add(new Talents("Art Director", 72));
        items.add(new Talents("Doubing Artist", 73));
        items.add(new Talents("Production Controller", 74));
        items.add(new Talents("Makeup Artist", 75));
        items.add(new Talents("Costume Designer", 76));
        items.add(new Talents("Theatre Artist", 77));
        items.add(new Talents("Painter", 78));


        return items;
    }

    /**
     * An ArrayAdapter whose displayed contents are swapped for the matching talents after each
     * filtering pass. Matching always runs against tempItems, the full list.
     */
    public class TalentsAdapter extends ArrayAdapter<Talents> {

        Context context;
        int resource, textViewResourceId;
        List<Talents> items, tempItems, suggestions;

        public TalentsAdapter(Context context, int resource, int textViewResourceId, List<Talents> items) {
            super(context, resource, textViewResourceId, items);
            this.context = context;
            this.resource = resource;
            this.textViewResourceId = textViewResourceId;
            this.items = items;
            // A separate copy of the full list, taken at construction. clear() and add() in
            // publishResults change the adapter's contents, but matching reads only this copy, so
            // a narrowed result never limits the next search.
            tempItems = new ArrayList<Talents>(items);
            // Replaced by a fresh list on every filtering pass and handed out as the result list.
            suggestions = new ArrayList<Talents>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, and only a missing one is inflated. Every row
            // therefore has the row_talents layout whatever resource was passed in.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_talents, parent, false);
            }
            // items is the list the adapter holds, which publishResults refills. The position
            // therefore indexes the current suggestions.
            talents = items.get(position);
            if (talents != null) {
                talents_name = (TextView) convertView.findViewById(R.id.talents_name);

                if (talents_name != null) {
                    // The name passes through the shared talent_name field before it is shown, so
                    // each call overwrites it with the current row's name.
                    talent_name = talents.getName();
                }
                talents_name.setText(talent_name);

            }
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // The autocomplete box runs this filter as the user types, and the filter decides
            // which talents are offered.
            return nameFilter;
        }

        /**
         * Custom Filter implementation for custom suggestions we provide.
         */
        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                String str = ((Talents) (resultValue)).getName();
                return str;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test against every name in tempItems,
                // in list order. For example, "dir" matches "Music director", "Assistant
                // Director", "Associate Director", "Stunt Director" (twice), "Art Director" and
                // "Director". Filter runs this method off the main thread, so it builds a fresh
                // suggestions list and only reads tempItems.
                if (constraint != null) {
                    suggestions = new ArrayList<Talents>();
                    for (Talents people : tempItems) {
                        if (people.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(people);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint returns empty results with count 0, so publishResults
                    // leaves the current suggestions as they are.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<Talents> filterList = (ArrayList<Talents>) results.values;
                // Results are applied only when something matched. With no match, the adapter
                // keeps the suggestions from the previous pass. Otherwise the contents are cleared
                // and refilled with the matches in order, on the main thread where Filter calls
                // this method.
                if (results != null && results.count > 0) {
                    clear();
                    for (Talents people : filterList) {
                        add(people);
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }
}
