/*
 * Shows the comments of one post, lets the user add a comment, and lets them edit or delete rows
 * that the server marks as theirs or as on their post. onCreate reads the saved token from the
 * "store" preferences and the post id from the launching intent, then calls displayComment.
 * displayComment posts to cmturl and rebuilds the list from the returned "comment" array through
 * NewAdapter. Posting, editing and deleting each run on the shared Volley queue, and on success
 * each calls displayComment again so the list follows the server. The token, post id and queue are
 * fields read by every request, so onCreate sets them before the first request is queued.
 */
package com.norrato.microclouds.mycasting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views and the request state live in fields, so the anonymous listeners and the inner adapter
 * can read them after onCreate returns.
 */
public class CommentActivityText extends AppCompatActivity {
    /**
     * Filled by displayComment: each successful load swaps in a new adapter instead of updating
     * the old one.
     */
    ListView lvcmt;

    String cmturl="https://m.comments.example/api/v1.0/rest/comment";
    /**
     * Edit endpoint: it takes commentid, token and the new text under the key "text", not
     * "comment" as cmturl does.
     */
    String  editurl="https://m.comments.example/api/v1.0/rest/oprcomment/edit";
    /**
     * Delete endpoint: it takes only commentid and token.
     */
    String delturl="https://m.comments.example/api/v1.0/rest/oprcomment/delete";
    Context mActivity;
    /**
     * One dialog slot shared by the send flow and displayComment: each call builds a new dialog
     * and stores it here, and the listeners dismiss whatever the field holds when they run.
     */
    private ProgressDialog pDialog;

    EditText edtcmt;
    /**
     * Read from the "store" preferences in onCreate and sent with every request; it is null when
     * the key is absent.
     */
    public   String tokenn;
    /**
     * Comes from the "postid" extra and stays null when the activity starts without extras.
     */
    public String getPostid;
    private SharedPreferences.Editor editor;
    /**
     * The application-wide Volley queue, fetched once in onCreate before the first displayComment.
     */
    RequestQueue requestQueue;
    private SharedPreferences pre;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commentactivitytext);

        // The default action bar is hidden; the layout's own Toolbar, with back and search icons,
        // takes its place.
        getSupportActionBar().hide();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.mycolorgreenn));
        final ImageView imgback = (ImageView) findViewById(R.id.backbutton);
        final ImageView imgseach = (ImageView) findViewById(R.id.searchbutton);
        imgseach.setImageResource(R.drawable.searchh);
        imgback.setImageResource(R.drawable.arrow_back_white);
        imgseach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens on top of this screen, so the comment list stays in the back stack.
                Intent intent = new Intent(CommentActivityText.this, Searchh.class);
                startActivity(intent);
            }
        });
         imgback.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Calls the superclass back handling directly, skipping this class's own
                 // onBackPressed, then ends the activity.
                 CommentActivityText.super.onBackPressed();
                 finish();
             }
         });

        lvcmt=(ListView)findViewById(R.id.lvcmt);
        try{

            pre = getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            // A missing "token" key gives null rather than an exception, so that case does not
            // lead to the sign-in screen.
            tokenn=pre.getString("token",null);
        }catch (Exception e){

            // If reading the preferences throws, SignIn is opened but onCreate goes on, so tokenn
            // stays null for the requests below.
            startActivity(new Intent(CommentActivityText.this,SignIn.class));
        }
        TextView btncmt=(TextView)findViewById(R.id.btncmt);
        edtcmt=(EditText)findViewById(R.id.edtcmt);

        Intent i = getIntent();

        Bundle extras = i.getExtras();

        if (extras != null) {

            // The extra is cast to String, so a value of another type under "postid" throws
            // ClassCastException here.
            getPostid = (String) extras.get("postid");

        }

        // Must be set before displayComment, which adds its request to this queue.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        displayComment();


        // Send shows a progress dialog, posts the box text with postid and token to cmturl, and on
        // a server reply clears the box and reloads the list.
        btncmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pDialog = new ProgressDialog(CommentActivityText.this, R.style.MyTheme);
                    pDialog.setCancelable(false);
                    pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                    // This comes after setCancelable(false), so a tap outside can still close the
                    // dialog; closing it does not stop the request.
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                    StringRequest request = new StringRequest(Request.Method.POST, cmturl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The dialog closes only when a body arrives, but the box is cleared
                            // and the list reloaded either way.
                            if (response != null) {
                                pDialog.dismiss();
                            }
                            // The comment is sent, so the box is cleared.
                            edtcmt.setText("");
                            displayComment();
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pDialog.dismiss();
                            // On an error the typed text stays in the box, so the user can try
                            // again without retyping.
                            Toast.makeText(getApplicationContext(), "Could not post the comment", Toast.LENGTH_LONG).show();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("postid", getPostid);
                            params.put("token", tokenn);
                            params.put("comment", edtcmt.getText().toString());
                            return params;
                        }
                    };
                    requestQueue.add(request);

                }
            });

    }
    /**
     * Fetches the post's comments and replaces the list adapter with a new NewAdapter built from
     * them. It is called from onCreate and after each successful post, edit or delete.
     */
    public void displayComment(){
        // A post, edit or delete that answers after the screen was left reloads nothing.
        if (isFinishing()) return;
        pDialog = new ProgressDialog(CommentActivityText.this,R.style.MyTheme);
        pDialog.setCancelable(false);
        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pDialog.setCanceledOnTouchOutside(true);
        pDialog.show();
        // Both posting and listing go to cmturl with the same postid/token/comment fields. Listing
        // sends an empty comment, so the call only returns the post's comments.
        StringRequest request=new StringRequest(Request.Method.POST, cmturl, new Response.Listener<String>() {
            // The list belongs to this listener, and each displayComment call makes a new
            // listener. Every load therefore starts from an empty list, and rows are not
            // duplicated across reloads.
            List<NewModel> NewModelList=new ArrayList<>();
            @Override
            public void onResponse(String response) {

                if (response!=null){ pDialog.dismiss();}

                try {
                    // Expects an object whose "comment" key holds an array. A missing key or field
                    // throws JSONException, which is only logged; because the adapter is set after
                    // the loop, one bad item discards the whole load and leaves the old rows on
                    // screen.
                    JSONObject jsonObject=new JSONObject(response);

                    JSONArray jsonArray=jsonObject.getJSONArray("comment");

                    int lenght=jsonArray.length();

                    for (int i = 0; i<lenght; i++) {
                        JSONObject commentobject = jsonArray.getJSONObject(i);

                        NewModel model = new NewModel();

                        // Every field is read as a string, including flags such as ismycomment and
                        // verified, which the adapter later compares as text.
                        model.setComment(commentobject.getString("comments"));
                        model.setCommenttime(commentobject.getString("time"));
                        model.setCommentid(commentobject.getString("comment_id"));
                        model.setIsmycomment(commentobject.getString("ismycomment"));
                        model.setPostid(commentobject.getString("post_id"));
                        model.setIsmypost(commentobject.getString("ismypost"));

                        // The commenter's details come from the nested "commented_by" object;
                        // avatar_id is later appended to the site root to form the image address.
                        JSONObject Commenter=commentobject.getJSONObject("commented_by");
                        model.setCommentername(Commenter.getString("name"));
                        model.setAvatar(Commenter.getString("avatar_id"));
                        model.setPostedby(Commenter.getString("username"));
                        model.setUserid(Commenter.getString("id"));
                        model.setVerified(Commenter.getString("verified"));
                        NewModelList.add(model);


                    }
                    NewAdapter commentAdapter = new NewAdapter(CommentActivityText.this,R.layout.commentactivityitems, NewModelList);
                    lvcmt.setAdapter(commentAdapter);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the current list stays as it was, and only a toast reports the
                // problem.
                pDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Could not load comments", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The comment is left empty: a text typed but not sent stays in the box.
                Map<String, String> params = new HashMap<String, String>();
                params.put("postid", getPostid);
                params.put("token", tokenn);
                params.put("comment", "");
                return params;
            }
        };
        requestQueue.add(request);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back closes this screen: the default handling runs, then finish() ends the activity.
        finish();
    }

    /**
     * Raw ArrayAdapter that keeps its own reference to the model list and builds each row by hand,
     * so getView reads newModelsList instead of calling getItem.
     */
    public class NewAdapter extends ArrayAdapter {

        private int  resource;
        private LayoutInflater inflater;

        /**
         * The same list is handed to the superclass, whose count decides which positions getView
         * receives.
         */
        private List<NewModel> newModelsList;

        public NewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List newModelsList) {
            super(context, resource, newModelsList);

            this.newModelsList = newModelsList;
            this.resource=resource;
            inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);



        }
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {


            if (convertView == null)
            {
                convertView = inflater.inflate(resource, null);
            }

            final TextView cmt=(TextView)convertView.findViewById(R.id.cmt);
            final TextView namecmt=(TextView)convertView.findViewById(R.id.Namecmt);
            final TextView timecmt=(TextView)convertView.findViewById(R.id.timecmt);
            final ImageView imageView=(ImageView)convertView.findViewById(R.id.profile_image);

             final ImageView Editcmt=(ImageView)convertView.findViewById(R.id.imageedit);
            final ImageView Deletecmt=(ImageView)convertView.findViewById(R.id.imgdelete);
            final ImageView verified=(ImageView)convertView.findViewById(R.id.varified);

            cmt.setText(newModelsList.get(position).getComment());
            namecmt.setText(newModelsList.get(position).getCommentername());
            timecmt.setText(newModelsList.get(position).getCommenttime());
            Editcmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.penciledit,100,100));
            Deletecmt.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.deletee,100,100));

            // avatar_id is appended to the site root. For example, an avatar_id of "null" gives an
            // address ending in "/null", which the checks below catch to show the local
            // placeholder. Any other value goes to ImageLoader.
            String avlimg = "http://m.comments.example/" + newModelsList.get(position).getAvatar();

            if (avlimg.equals("http://m.comments.example/NULL")){


                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic,100,100));
            }
            else if (avlimg.equals("http://m.comments.example/null")) {
                imageView.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.dummyprofilepic,100,100));
            } else {

                // The remote avatar is handed to the Universal Image Loader singleton, which
                // fetches the image and sets it on this view.
                ImageLoader.getInstance().displayImage(avlimg, imageView);

            }
            // "1" shows the tick, "2" the star and "3" the angel icon. Any other string hides the
            // badge, which also clears a badge left on a recycled row.
            String varify = newModelsList.get(position).getVerified();
            if (varify.equals("1")){

                verified.setVisibility(View.VISIBLE);
                verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.tickmark,100,100));
            }
            else if (varify.equals("2")) {

                verified.setVisibility(View.VISIBLE);
                verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(),R.drawable.staricon,100,100));

            }
            else if (varify.equals("3")) {

                verified.setVisibility(View.VISIBLE);
                verified.setImageBitmap(ImageNicer.decodeSampledBitmapFromResource(getContext().getResources(), R.drawable.angelicon,100,100));

            }
            else {

                verified.setVisibility(View.GONE);

            }


            String mycomnt=newModelsList.get(position).getIsmycomment();
            String mypost=newModelsList.get(position).getIsmypost();
            // Edit and delete appear when either flag is exactly "TRUE", so both the commenter and
            // the post owner see them. The comparison is case-sensitive, so "true" hides them.
            if (mycomnt.equals("TRUE")||mypost.equals("TRUE")){
                Deletecmt.setVisibility(View.VISIBLE);
                Editcmt.setVisibility(View.VISIBLE);


            }
            else {
                Deletecmt.setVisibility(View.GONE);
                Editcmt.setVisibility(View.GONE);

            }

            // A new listener is attached on every bind, so it always acts on the current position
            // of a recycled row.
            Editcmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(CommentActivityText.this);

                    // The dialog's field starts with the current comment, and its text is read
                    // only when the request body is built.
                    final  EditText input = new EditText(CommentActivityText.this);
                    input.setHint("Edit Your Comment");
                    input.setText(newModelsList.get(position).getComment());
                    input.setBackground(getResources().getDrawable(R.drawable.mycolorwhite));
                    builder.setView(input);

                    builder.setPositiveButton("Edit and Save", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The id is taken when Save is pressed, from the list this adapter was
                            // created with.
                            final String commentid=newModelsList.get(position).getCommentid();

                            StringRequest request=new StringRequest(Request.Method.POST, editurl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Success reloads the whole list from the server instead of
                                    // patching this one row.
                                    displayComment();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            }){

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("commentid", commentid);
                                    params.put("token", tokenn);
                                    params.put("text", input.getEditableText().toString());
                                    return params;
                                }
                            };
                            requestQueue.add(request);
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            });


            Deletecmt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CommentActivityText.this);
                    builder.setTitle("Delete Post ?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String commentid=newModelsList.get(position).getCommentid();
                            // The toast appears as soon as YES is pressed, before the server
                            // answers.
                            Toast.makeText(getContext(),"Deleting...",Toast.LENGTH_LONG).show();
                            StringRequest request=new StringRequest(Request.Method.POST, delturl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    // The deleted row disappears only once this reload succeeds.
                                    displayComment();

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(getContext(), "Could not delete the comment", Toast.LENGTH_LONG).show();
                                }
                            }){

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("commentid", commentid);
                                    params.put("token", tokenn);
                                    return params;
                                }
                            };
                            requestQueue.add(request);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog, and no request is made.
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
            });

            return convertView;
        }
    }

}
