/*
 * Runs a sign-up step where the user enters up to twelve talents in autocomplete boxes, checks
 * each entry against a fixed list, and passes the talents on with the profile data received from
 * the previous screen. onCreate reads the incoming extras and wires all boxes to one shared
 * TalentsAdapter built from retrieveTalents. It sets up three handlers: a more button that reveals
 * further boxes one at a time, a watcher on the fourth box that shows or hides that button, and
 * next2, which validates every filled box, joins the names into one string and starts
 * Signupeditpro. The adapter filters a private full copy of the talent list and rewrites its shown
 * list in place, so every box sees the latest filter result.
 */
package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the views and the state shared between the click handlers; addmore and isvalid keep their
 * values from one click to the next.
 */
public class SkillchooseNew extends AppCompatActivity {

    /**
     * Written by TalentsAdapter.getView for each row it draws, so it holds the most recently drawn
     * talent, not a selection.
     */
    Talents talents;
    Button next2;
    /**
     * Filled from the launching intent's extras; a key that is absent leaves its field null, and
     * next2 forwards that null as is.
     */
    String intentName,intentEmail,intentPassword,intentUsertype,intentGender,intentDob,intentusername,intentphone,intentfromgoogle;
    private AutoCompleteTextView txtSearch, txtSearch2,txtSearch3,txtSearch4,txtSearch5,txtSearch6,txtSearch7,txtSearch8,txtSearch9,txtSearch10,txtSearch11,txtSearch12;
    /**
     * Like talents, overwritten by getView for every row drawn.
     */
    TextView talents_name;
    String talent_name;
    /**
     * Set by retrieveTalents and handed back as mList, so both fields refer to the same list; that
     * list backs the adapter and is emptied and refilled by every filter pass.
     */
    List<Talents> list;
    TalentsAdapter adapter;
    List<Talents> mList;
    LinearLayout skill,skillitems,more;
    boolean lskill=true;
    boolean mlskill=true;
    CheckBox cb17,cb18,cb19,cb20,cb21,cb22,cb23,cb24,cb25,cb26,cb27,cb28,cb29,
            cb30;
    String editor,artdirector,costumedesinger,theaterartist,makeupartist,painter,
            dop,productioncontroler,others,director,singer,actress,actor,doubingartist;
    /**
     * Step of the reveal sequence for the more button; each click shows one box and moves to the
     * next step. The == tests in that handler hold because this field is only ever assigned string
     * literals, which Java interns.
     */
    String addmore="boxe1";
    ImageView imageView16;
    /**
     * Kept across clicks of next2 and overwritten by each filled box, so after a pass it reflects
     * only the last filled box checked; with every box empty it keeps the value from the previous
     * click, starting as false.
     */
    boolean isvalid=false;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skilchoosenew);
        // getSupportActionBar returns null under a theme without an action bar, so this line
        // requires a theme that has one.
        getSupportActionBar().hide();

        // Each extra is cast to String, so a value of another type under one of these keys throws
        // ClassCastException.
        Bundle b = getIntent().getExtras();
        if(b!=null)
        {
            intentName= (String) b.get("name");
            intentEmail=(String) b.get("email");
            intentPassword= (String) b.get("password");
            intentUsertype= (String) b.get("usertype");
            intentGender=(String) b.get("gender");
            intentDob=(String) b.get("dob");
            intentusername= (String) b.get("username");
            intentphone=(String) b.get("phone");
            intentfromgoogle = (String) b.get("fromgoogle");
        }

        next2=(Button)findViewById(R.id.next2);
        more=(LinearLayout) findViewById(R.id.more);
        imageView16=(ImageView)findViewById(R.id.imageView16);
        skill=(LinearLayout) findViewById(R.id.skill);
        skillitems=(LinearLayout) findViewById(R.id.skillitems);





        // The handler uses txtSearch2 to txtSearch12, which are assigned further down in onCreate;
        // that works because no click can be handled before onCreate returns.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reveal order is box 2, 5, 3, 6, 7, 10, 8, 11, 9, 12, so ten clicks show ten
                // boxes; the step names do not follow the box numbers.
                if(addmore=="boxe1"){

                    txtSearch2.setVisibility(View.VISIBLE);
                    addmore="boxe2";

                }
                else if(addmore=="boxe2"){

                    txtSearch5.setVisibility(View.VISIBLE);
                    addmore="boxe3";

                }
                else if(addmore=="boxe3"){

                    txtSearch3.setVisibility(View.VISIBLE);
                    addmore="boxe4";

                }
                else if(addmore=="boxe4"){

                    txtSearch6.setVisibility(View.VISIBLE);
                    addmore="box1";


                }
                else if(addmore=="box1"){

                    txtSearch7.setVisibility(View.VISIBLE);
                    addmore="box2";

                }
                else if(addmore=="box2"){

                    txtSearch10.setVisibility(View.VISIBLE);
                    addmore="box3";

                }

                else if(addmore=="box3"){

                    txtSearch8.setVisibility(View.VISIBLE);
                    addmore="box4";

                }

                else if(addmore=="box4"){

                    txtSearch11.setVisibility(View.VISIBLE);
                    addmore="box5";

                }
                else if(addmore=="box5"){

                    txtSearch9.setVisibility(View.VISIBLE);
                    addmore="box6";

                }

                else if(addmore=="box6"){

                    // Last step: hides the button and resets addmore to box1. If the watcher on
                    // box 4 shows the button again, the next click resumes at box1 and reveals
                    // txtSearch7 once more.
                    txtSearch12.setVisibility(View.VISIBLE);
                    addmore="box1";
                    more.setVisibility(View.GONE);
                }

            }
        });



        // One adapter and one backing list serve all twelve boxes below, so a filter run from any
        // box replaces the suggestions every box shows until the next filter.
        mList=retrieveTalents();
        adapter=new TalentsAdapter(this,R.layout.search,R.id.talents_name,mList);

        txtSearch = (AutoCompleteTextView) findViewById(R.id.talents_list1);
        // A threshold of 1 starts filtering after the first typed character.
        txtSearch.setThreshold(1);
        txtSearch.setAdapter(adapter);

        txtSearch2 = (AutoCompleteTextView) findViewById(R.id.talents_list2);
        txtSearch2.setThreshold(1);
        txtSearch2.setAdapter(adapter);

        txtSearch3 = (AutoCompleteTextView) findViewById(R.id.talents_list3);
        txtSearch3.setThreshold(1);
        txtSearch3.setAdapter(adapter);

        txtSearch4 = (AutoCompleteTextView) findViewById(R.id.talents_list4);
        txtSearch4.setThreshold(1);
        txtSearch4.setAdapter(adapter);

        txtSearch5 = (AutoCompleteTextView) findViewById(R.id.talents_list5);
        txtSearch5.setThreshold(1);
        txtSearch5.setAdapter(adapter);

        txtSearch6 = (AutoCompleteTextView) findViewById(R.id.talents_list6);
        txtSearch6.setThreshold(1);
        txtSearch6.setAdapter(adapter);

        txtSearch7 = (AutoCompleteTextView) findViewById(R.id.talents_list7);
        txtSearch7.setThreshold(1);
        txtSearch7.setAdapter(adapter);

        txtSearch8 = (AutoCompleteTextView) findViewById(R.id.talents_list8);
        txtSearch8.setThreshold(1);
        txtSearch8.setAdapter(adapter);

        txtSearch9 = (AutoCompleteTextView) findViewById(R.id.talents_list9);
        txtSearch9.setThreshold(1);
        txtSearch9.setAdapter(adapter);

        txtSearch10 = (AutoCompleteTextView) findViewById(R.id.talents_list10);
        txtSearch10.setThreshold(1);
        txtSearch10.setAdapter(adapter);

        txtSearch11 = (AutoCompleteTextView) findViewById(R.id.talents_list11);
        txtSearch11.setThreshold(1);
        txtSearch11.setAdapter(adapter);

        txtSearch12 = (AutoCompleteTextView) findViewById(R.id.talents_list12);
        txtSearch12.setThreshold(1);
        txtSearch12.setAdapter(adapter);





        // Only the fourth box drives the more button; text in the other boxes never shows or hides
        // it.
        txtSearch4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(txtSearch3.equals(" ")){
                    more.setVisibility(View.GONE);

                }
                if(s.equals(" ")){
                    more.setVisibility(View.GONE);

                }
                else {
                    more.setVisibility(View.VISIBLE);
                }
            }

            // Runs after onTextChanged for the same edit, so its choice is the one that remains:
            // typing "A" shows more, and deleting back to empty hides it.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    more.setVisibility(View.GONE);
                }
                else {
                    more.setVisibility(View.VISIBLE);
                }
            }
        });

        // Holds the same names in the same order as retrieveTalents, and an entry must appear here
        // to pass next2. Matching is exact and case-sensitive, so the double space in "Junior
        // Artist" or the trailing space in "Movie/Cinema " must be typed as stored; picking the
        // suggestion inserts the name that way.
        String[] validTalents={"Camera Man","Model","Child Artist","Composser","Music director","Assistant Director","Associate Director","Fashion Designer","Anchor","Stunt Director","Animator and vfx","Dancer","Comedian","Junior  Artist","Dj","Spot Editor","Travelling/Tourism","Cinema Locations","Technology","Productions","Events","Stunts","Rj/Vj","Nature Clubs","Production Manager","Production  Controller","Production Designer","Sound Engineer","Lyricist","Script Writter","Graphic Designer","Still Photographer","Radio Jockey","Video Jockey","Movie/Cinema ","Media Company","Cricket/Football","Stunt Director","Unit Crew Member","Technician","Fan Page","Locations","Media Schools","Trolls","Dubsmash","Telivision Series","Producer","Visual Arts","Product/Services","Community","Social Club","Photography/Videography","Brands","Cosmetics","Music","Songs","News","Sports","Drama","Art Workshops","Fashion/Clothing","Trending Now","Books","Film Accademy","Radio FM","Actor","DOP","Actress","Editor","Director","Singer","Art Director","Doubing Artist","Production Controller","Makeup Artist","Costume Designer","Theatre Artist","Painter"};

        // Checks all twelve boxes on every click regardless of whether each one is visible, then
        // builds and sends the talent string only if the checks pass.
        next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Reset on every click, unlike isvalid, so it is false exactly when some filled
                // box failed the check during this click.
                boolean allvalid=true;
                // for 1st talent
                if(!TextUtils.isEmpty(txtSearch.getText().toString())){

                    // contains scans the wrapped array with String.equals. A failing box gets an
                    // error mark; this code never clears marks on boxes that pass.
                    if(!Arrays.asList(validTalents).contains(txtSearch.getText().toString())){
                        txtSearch.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                // for 2nd Talent
                if(!TextUtils.isEmpty(txtSearch2.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch2.getText().toString())){
                        txtSearch2.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                // for 3rd Talent
                if(!TextUtils.isEmpty(txtSearch3.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch3.getText().toString())){
                        txtSearch3.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                // for 4th talent
                if(!TextUtils.isEmpty(txtSearch4.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch4.getText().toString())){
                        txtSearch4.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                // for 5th talent
                if(!TextUtils.isEmpty(txtSearch5.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch5.getText().toString())){
                        txtSearch5.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                //for 6th talent
                if(!TextUtils.isEmpty(txtSearch6.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch6.getText().toString())){
                        txtSearch6.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                //for 7th talent
                if(!TextUtils.isEmpty(txtSearch7.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch7.getText().toString())){
                        txtSearch7.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                //for 8th talent
                if(!TextUtils.isEmpty(txtSearch8.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch8.getText().toString())){
                        txtSearch8.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                //for 9th talent
                if(!TextUtils.isEmpty(txtSearch9.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch9.getText().toString())){
                        txtSearch9.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                //for 10th Talent
                if(!TextUtils.isEmpty(txtSearch10.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch10.getText().toString())){
                        txtSearch10.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                //for 11 Talent
                if(!TextUtils.isEmpty(txtSearch11.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch11.getText().toString())){
                        txtSearch11.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }

                //for 12th Talent
                if(!TextUtils.isEmpty(txtSearch12.getText().toString())){

                    if(!Arrays.asList(validTalents).contains(txtSearch12.getText().toString())){
                        txtSearch12.setError("Not a Valid Talent");
                        isvalid=false;
                        allvalid=false;
                    }
                    else {
                        isvalid=true;
                    }

                }




               // Passes only when no filled box failed and the last filled box passed. Example: a
               // first click with every box empty leaves isvalid false and shows "Add Some Valid
               // Talents"; clearing boxes that were valid and clicking again leaves isvalid true
               // and leads to "Please add at least a talent" instead.
               if(isvalid==true && allvalid) {

                   // Joins filled boxes in field order 1 to 12, not reveal order, each followed by
                   // a comma: "Actor" in box 1 and "Singer" in box 5 give "Actor,Singer,".
                   String talen="";


                   if(!TextUtils.isEmpty(txtSearch.getText().toString())){
                       talen = talen + txtSearch.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch2.getText().toString())){
                       talen = talen + txtSearch2.getText().toString() + ",";
                   }

                   if(!TextUtils.isEmpty(txtSearch3.getText().toString())){
                       talen = talen + txtSearch3.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch4.getText().toString())){
                       talen = talen + txtSearch4.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch5.getText().toString())){
                       talen = talen + txtSearch5.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch6.getText().toString())){
                       talen = talen + txtSearch6.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch7.getText().toString())){
                       talen = talen + txtSearch7.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch8.getText().toString())){
                       talen = talen + txtSearch8.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch9.getText().toString())){
                       talen = talen + txtSearch9.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch10.getText().toString())){
                       talen = talen + txtSearch10.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch11.getText().toString())){
                       talen = talen + txtSearch11.getText().toString() + ",";

                   }

                   if(!TextUtils.isEmpty(txtSearch12.getText().toString())){
                       talen = talen + txtSearch12.getText().toString() + ",";

                   }


                   // Empty only when every box is blank, which this branch reaches only through an
                   // isvalid left true by an earlier click.
                   if(talen != null && !talen.equals("")){

                       // Forwards the received extras under the same keys and adds the talent
                       // string; usertype is always sent as "user", whatever value arrived.
                       Intent intent = new Intent(SkillchooseNew.this, Signupeditpro.class);
                       intent.putExtra("name", intentName);
                       intent.putExtra("email", intentEmail);
                       intent.putExtra("password", intentPassword);
                       intent.putExtra("usertype", "user");
                       intent.putExtra("gender", intentGender);
                       intent.putExtra("dob", intentDob);
                       intent.putExtra("username", intentusername);
                       intent.putExtra("phone", intentphone);
                       intent.putExtra("talent", talen);
                       intent.putExtra("fromgoogle", intentfromgoogle);
                       startActivity(intent);
                   }
                   else {
                       Toast.makeText(SkillchooseNew.this, "Please add at least a talent", Toast.LENGTH_SHORT).show();
                   }

               }
               else {
                   Toast.makeText(SkillchooseNew.this, "Add Some Valid Talents", Toast.LENGTH_SHORT).show();
               }

            }
        });


    }

    /**
     * Builds a new list on every call, with ids 1 to 78 in the same order as validTalents. "Stunt Director"
     * appears twice, with ids 10 and 38, so a query such as "stunt" lists it twice.
     */
    private List<Talents> retrieveTalents(){
        // Also stores the new list in the activity field list before returning it.
        list=new ArrayList<>();
        list.add(new Talents("Camera Man",1));
        list.add(new Talents("Model",2));
        list.add(new Talents("Child Artist",3));
        list.add(new Talents("Composser",4));
        list.add(new Talents("Music director",5));
        list.add(new Talents("Assistant Director",6));
        list.add(new Talents("Associate Director",7));
        list.add(new Talents("Fashion Designer",8));
        list.add(new Talents("Anchor",9));
        list.add(new Talents("Stunt Director",10));
        list.add(new Talents("Animator and vfx",11));
        list.add(new Talents("Dancer",12));
        list.add(new Talents("Comedian",13));
        list.add(new Talents("Junior  Artist",14));
        list.add(new Talents("Dj",15));
        list.add(new Talents("Spot Editor",16));
        list.add(new Talents("Travelling/Tourism",17));
        list.add(new Talents("Cinema Locations",18));
        list.add(new Talents("Technology",19));
        list.add(new Talents("Productions",20));
        list.add(new Talents("Events",21));
        list.add(new Talents("Stunts",22));
        list.add(new Talents("Rj/Vj",23));
        list.add(new Talents("Nature Clubs",24));
        list.add(new Talents("Production Manager",25));
        list.add(new Talents("Production  Controller",26));
        list.add(new Talents("Production Designer",27));
        list.add(new Talents("Sound Engineer",28));
        list.add(new Talents("Lyricist",29));
        list.add(new Talents("Script Writter",30));
        list.add(new Talents("Graphic Designer",31));
        list.add(new Talents("Still Photographer",32));
        list.add(new Talents("Radio Jockey",33));
        list.add(new Talents("Video Jockey",34));
        list.add(new Talents("Movie/Cinema ",35));
        list.add(new Talents("Media Company",36));
        list.add(new Talents("Cricket/Football",37));
        list.add(new Talents("Stunt Director",38));
        list.add(new Talents("Unit Crew Member",39));
        list.add(new Talents("Technician",40));
        list.add(new Talents("Fan Page",41));
        list.add(new Talents("Locations",42));
        list.add(new Talents("Media Schools",43));
        list.add(new Talents("Trolls",44));
        list.add(new Talents("Dubsmash",45));
        list.add(new Talents("Telivision Series",46));
        list.add(new Talents("Producer",47));
        list.add(new Talents("Visual Arts",48));
        list.add(new Talents("Product/Services",49));
        list.add(new Talents("Community",50));
        list.add(new Talents("Social Club",51));
        list.add(new Talents("Photography/Videography",52));
        list.add(new Talents("Brands",53));
        list.add(new Talents("Cosmetics",54));
        list.add(new Talents("Music",55));
        list.add(new Talents("Songs",56));
        list.add(new Talents("News",57));
        list.add(new Talents("Sports",58));
        list.add(new Talents("Drama",59));
        list.add(new Talents("Art Workshops",60));
        list.add(new Talents("Fashion/Clothing",61));
        list.add(new Talents("Trending Now",62));
        list.add(new Talents("Books",63));
        list.add(new Talents("Film Accademy",64));
        list.add(new Talents("Radio FM",65));
        list.add(new Talents("Actor",66));
        list.add(new Talents("DOP",67));
        list.add(new Talents("Actress",68));
        list.add(new Talents("Editor",69));
        list.add(new Talents("Director",70));
        list.add(new Talents("Singer",71));
        list.add(new Talents("Art Director",72));
        list.add(new Talents("Doubing Artist",73));
        list.add(new Talents("Production Controller",74));
        list.add(new Talents("Makeup Artist",75));
        list.add(new Talents("Costume Designer",76));
        list.add(new Talents("Theatre Artist",77));
        list.add(new Talents("Painter",78));



        return list;
    }


    /**
     * Serves the twelve boxes from one list: items is the list given to ArrayAdapter and is what
     * rows display, tempItems is a full copy taken at construction that every filter searches, and
     * suggestions collects the latest matches.
     */
    public class TalentsAdapter extends ArrayAdapter<Talents> {

        Context context;
        int resource,textViewResourceId;
        List<Talents> items, tempItems, suggestions;

        public TalentsAdapter(Context context, int resource, int textViewResourceId, List<Talents> items) {
            super(context, resource, textViewResourceId, items);
            this.context = context;
            this.resource = resource;
            this.textViewResourceId = textViewResourceId;
            this.items = items;
            // Copy taken before any filtering, so clearing items later never shrinks the set that
            // filters search.
            tempItems = new ArrayList<Talents>(items);
            suggestions = new ArrayList<Talents>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {



            // Reuses convertView when one is given; otherwise inflates row_talents, not the
            // resource passed to the constructor.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_talents, parent, false);
            }
            // Writes the activity's fields rather than locals, so talents, talents_name and
            // talent_name end up describing the last row drawn.
            talents = items.get(position);
            if (talents != null) {
                talents_name = (TextView) view.findViewById(R.id.talents_name);
                if (talents_name != null) {
                    talent_name=talents.getName();
                }
                talents_name.setText(talent_name);
            }
            return view;
        }

        @Override
        public Filter getFilter() {
            // Returning this custom filter means ArrayAdapter's built-in filter is never used, so
            // clear and add below act directly on the list in items.
            return nameFilter;
        }

        /**
         * Custom Filter implementation for custom suggestions we provide.
         */
        Filter nameFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Gives the text placed in the box when a suggestion is chosen; it is the exact
                // stored name, so it passes next2's exact match.
                String str = ((Talents) resultValue).getName();
                return str;
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    // Each pass collects into a new list, so the list being shown is never
                    // cleared while it is read.
                    suggestions = new ArrayList<Talents>();
                    for (Talents talents : tempItems) {
                        // Case-insensitive substring match over the full copy. Example: "dir"
                        // matches Music director, Assistant Director, Associate Director, both
                        // Stunt Director entries, Director and Art Director, seven rows in all.
                        if (talents.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(talents);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint yields a result with count 0, which publishResults
                    // ignores, leaving the shown list as it was.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<Talents> filterList = (ArrayList<Talents>) results.values;
                // With no matches the previous suggestions stay in place; otherwise the shared
                // list is emptied and refilled with the matches in their original order.
                if (results != null && results.count > 0) {
                    clear();
                    for (Talents talents1 : filterList) {
                        add(talents1);
                        // Notifies once for each match added, so the dropdown redraws as the list
                        // is refilled.
                        notifyDataSetChanged();
                    }
                }
            }
        };
    }


}
