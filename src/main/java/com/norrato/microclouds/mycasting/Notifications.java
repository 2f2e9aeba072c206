/*
 * Runs as a background service that asks a REST API for the signed-in user's activity and turns
 * the answers into system notifications. onCreate loads the session token from the "store"
 * preferences, and each onStartCommand reads it again and sends the like request. The four send
 * methods share one pattern: a Volley POST carrying only the token, then a response listener that
 * parses JSON into the shared fields and posts notifications whose tap opens a screen with an "id"
 * extra. The like endpoint returns an array and may post several notifications; the comment, share
 * and event endpoints return a single object and post at most one, only when its status is "200".
 */
package com.norrato.microclouds.mycasting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.norrato.microclouds.mycasting.model.NewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notifications extends Service {
    /**
     * Each send method POSTs to one of these endpoints, with the token as its only form parameter.
     */
    String notifilike="https://m.exampleapp.example/api/v1.0/rest/appnotifications";
    String notifycomment="https://m.exampleapp.example/api/v1.0/rest/notifycomment";
    String notifyshare="https://m.exampleapp.example/api/v1.0/rest/notifyshare";
    String notifyevent="https://m.exampleapp.example/api/v1.0/rest/notifyeventinvite";
    /**
     * The response callbacks overwrite these fields, so after a call they hold the values from the
     * latest parsed response or array element.
     */
    String text,code,res,time,notifid,postid,timestamp,type,icount;
    int position;
    public String spinnerA, spinnerB, pageid,sp1result,sp2result,mprivacy,tpprivacy;
    /**
     * Each send method assigns this again from the application-wide queue before adding its
     * request.
     */
    RequestQueue requestQueue;
    private SharedPreferences pre;
    private ProgressDialog pDialog;
    Context mActivity;
    public String tokenn,getPostid;
    Intent resultIntenttt;
    @Override
    public void onCreate() {
        super.onCreate();
        try
        {
            // OtpConfirm uses the same "store" preferences file, reading its "user" key from
            // there.
            pre = this.getApplicationContext().getSharedPreferences("store", MODE_PRIVATE);
            tokenn = (pre.getString("token",null));

        }
        catch (Exception e)
        {
             // If reading the preferences throws, the sign-in screen is started instead and tokenn
             // is left null.
             Intent log = new Intent(this, SignIn.class);
             startActivity(log);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read again on every start: a service that stayed alive keeps the user signed in since.
        tokenn = pre.getString("token", null);
        sendNotificationlike();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and so sends a fresh like request.
        return START_STICKY;
    }

    public void sendNotificationlike() {
        // The request runs asynchronously, and Volley delivers the listener callbacks on the main
        // thread, where the notifications are posted.
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, notifilike, new Response.Listener<String>() {
            List<NewModel> NewModelList = new ArrayList<>();
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResponse(String response) {
                try {
                    // The like endpoint answers with an array, and every element that no earlier
                    // call handed out (notified) yields its own notification. An empty array
                    // posts nothing. A missing key or wrong type
                    // throws JSONException and stops the loop, but notifications already posted
                    // for earlier elements remain.
                    JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            NewModel model = new NewModel();
                            // Each getString and getJSONObject below throws if its key is missing,
                            // so an element needs every one of these keys, even when it is later
                            // skipped as already notified.
                            model.setMem_id(object.getString("id"));
                            model.setCategory(object.getString("category"));
                            model.setType(object.getString("type"));
                            model.setActive(object.getString("active"));
                            model.setNotified(object.getString("notified"));
                            model.setSeen(object.getString("seen"));
                            text = object.getString("text");
                            model.setTime(object.getString("time"));
                            timestamp = object.getString("timestamp");
                            model.setTimeline_id(object.getString("timeline_id"));
                            model.setUrl(object.getString("url"));
                            model.setPost_id(object.getString("posts"));
                            JSONObject notifier = object.getJSONObject("notifier");
                            model.setNotifier_id(notifier.getString("notifier_id"));
                            model.setNotifier_name(notifier.getString("notifier_name"));
                            model.setNotifier_username(notifier.getString("notifier_username"));
                            model.setNotifier_avatar(notifier.getString("notifier_avatar"));
                            model.setNotifier_type(notifier.getString("notifier_type"));
                            model.setNotifier_verified(notifier.getString("notifier_verified"));
                            JSONObject cat = object.getJSONObject("cat_id");
                            model.setCat_id(cat.getString("cat_id"));
                            model.setCat_name(cat.getString("cat_name"));
                            model.setCat_username(cat.getString("cat_username"));
                            model.setCat_avatar(cat.getString("cat_avatar"));
                            model.setCat_type(cat.getString("cat_type"));
                            model.setCat_verified(cat.getString("cat_verified"));
                            // Only the exact string "1" skips an element. "0", "true" or any other
                            // value goes on to post a notification.
                            if (model.getNotified().equals("1")) continue;

                            // A tap opens NewNotifications, and the "id" extra carries the
                            // element's "posts" value, not its own "id".
                            Intent resultIntent = new Intent(Notifications.this, NewNotifications.class);
                            resultIntent.putExtra("id", model.getPost_id());
                            // The item's own request code gives each notification its own
                            // PendingIntent, with its own "id".
                            PendingIntent resultPendingIntent = PendingIntent.getActivity(Notifications.this, Integer.parseInt(model.getMem_id()), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            // From API 26 on a notification must name a channel, so "channel_01"
                            // is created first. Creating a channel that already exists with the
                            // same id does not add a second channel.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                                NotificationChannel notificationChannel = new NotificationChannel("channel_01", "Channel of Location", importance);
                                NotificationManager notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                                notificationManager.createNotificationChannel(notificationChannel);

                                NotificationManager mNotifyMgr = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                                Notification mBuilder = new Notification.Builder(getApplicationContext(), "channel_01")
                                        .setContentTitle("ExampleApp")
                                        .setContentText(model.getNotifier_name().toString()+" " +text+" "+timestamp)
                                        .setContentIntent(resultPendingIntent)
                                        .setSmallIcon(R.drawable.castingicon)
                                        .build();
                                // Auto-cancel removes the notification when it is tapped. The two
                                // defaults add the device's default vibration and sound to it.
                                mBuilder.flags |= Notification.FLAG_AUTO_CANCEL;
                                mBuilder.defaults |= Notification.DEFAULT_VIBRATE;
                                mBuilder.defaults |= Notification.DEFAULT_SOUND;
                                // Each notification gets a new random id. Passing an id that is
                                // already showing would replace that notification, not add
                                // another.
                                mNotifyMgr.notify(new Random().nextInt(), mBuilder);
                            }
                            else
                            {
                                NotificationManager mNotifyMgr = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                                Notification mBuilder = new Notification.Builder(getApplicationContext())
                                        .setContentTitle("ExampleApp")
                                        .setContentText(model.getNotifier_name().toString()+" " +text+" "+timestamp)
                                        .setContentIntent(resultPendingIntent)
                                        .setSmallIcon(R.drawable.castingicon)
                                        .build();
                                mBuilder.flags |= Notification.FLAG_AUTO_CANCEL;
                                mBuilder.defaults |= Notification.DEFAULT_VIBRATE;
                                mBuilder.defaults |= Notification.DEFAULT_SOUND;
                                mNotifyMgr.notify(new Random().nextInt(), mBuilder);
                            }
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The token is read when Volley builds the request body, so the value current at
                // send time is used. It is null if the preferences held no "token".
                map.put("token",tokenn);
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Expects one JSON object holding status, response, text, time, notifierid, post_id,
     * timestamp, type and l_count. A missing key throws before the status check, and nothing is
     * posted.
     */
    public void sendNotificationcomment() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, notifycomment, new Response.Listener<String>() {
            List<NewModel> NewModelList = new ArrayList<>();
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    code = object.getString("status");
                    res = object.getString("response");
                    text = object.getString("text");
                    time = object.getString("time");
                    notifid = object.getString("notifierid");
                    postid = object.getString("post_id");
                    timestamp = object.getString("timestamp");
                    type = object.getString("type");
                    icount = object.getString("l_count");
                    // The status is compared as a string, so only a "status" that reads exactly
                    // "200" posts a notification. Any other status leaves only the updated fields.
                    if (code.equals("200")) {
                        Intent resultIntent = new Intent(Notifications.this, Uniquepost_new.class);
                        resultIntent.putExtra("id", postid);
                        // Comment and share notifications both target Uniquepost_new. The post id's
                        // hash as request code gives each post its own PendingIntent.
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(Notifications.this, postid.hashCode(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                        Notification mBuilder = new Notification.Builder(getApplicationContext())
                                .setContentTitle("ExampleApp")
                                .setContentText(text+timestamp)
                                .setContentIntent(resultPendingIntent)
                                .setSmallIcon(R.drawable.castingicon)
                                .build();
                        mBuilder.flags |= Notification.FLAG_AUTO_CANCEL;
                        mBuilder.defaults |= Notification.DEFAULT_VIBRATE;
                        mBuilder.defaults |= Notification.DEFAULT_SOUND;
                        mNotifyMgr.notify(new Random().nextInt(), mBuilder);
                    }
                } catch (JSONException e) {
                    // A parse failure only prints the stack trace. The error listener is empty, so
                    // network failures pass without any visible effect.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token",tokenn);
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Works like sendNotificationcomment, with the same keys, status check and target screen, and
     * differs only in the endpoint it calls.
     */
    public void sendNotificationshare() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, notifyshare, new Response.Listener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    code = object.getString("status");
                    res = object.getString("response");
                    text = object.getString("text");
                    time = object.getString("time");
                    notifid = object.getString("notifierid");
                    postid = object.getString("post_id");
                    timestamp = object.getString("timestamp");
                    type = object.getString("type");
                    icount = object.getString("l_count");
                    if (code.equals("200")) {
                        Intent resultIntent = new Intent(Notifications.this, Uniquepost_new.class);
                        resultIntent.putExtra("id", postid);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(Notifications.this, postid.hashCode(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                        Notification mBuilder = new Notification.Builder(getApplicationContext())
                                .setContentTitle("ExampleApp")
                                .setContentText(text+timestamp)
                                .setContentIntent(resultPendingIntent)
                                .setSmallIcon(R.drawable.castingicon)
                                .build();
                        mBuilder.flags |= Notification.FLAG_AUTO_CANCEL;
                        mBuilder.defaults |= Notification.DEFAULT_VIBRATE;
                        mBuilder.defaults |= Notification.DEFAULT_SOUND;
                        mNotifyMgr.notify(new Random().nextInt(), mBuilder);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token",tokenn);
                return map;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Works like the comment request, but it reads "event_id" instead of "post_id" and opens
     * UniqueCasting. The event id's hash serves as the PendingIntent request code.
     */
    public void sendNotificationevent() {
        requestQueue = MyApplication.getInstance().getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, notifyevent, new Response.Listener<String>() {
            List<NewModel> NewModelList = new ArrayList<>();
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    code = object.getString("status");
                    res = object.getString("response");
                    text = object.getString("text");
                    time = object.getString("time");
                    notifid = object.getString("notifierid");
                    postid = object.getString("event_id");
                    timestamp = object.getString("timestamp");
                    type = object.getString("type");
                    icount = object.getString("l_count");
                    if (code.equals("200")) {
                        Intent resultIntent = new Intent(Notifications.this, UniqueCasting.class);
                        resultIntent.putExtra("id", postid);
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(Notifications.this, postid.hashCode(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                        Notification mBuilder = new Notification.Builder(getApplicationContext())
                                .setContentTitle("ExampleApp")
                                .setContentText(text+timestamp)
                                .setContentIntent(resultPendingIntent)
                                .setSmallIcon(R.drawable.castingicon)
                                .build();
                        mBuilder.flags |= Notification.FLAG_AUTO_CANCEL;
                        mBuilder.defaults |= Notification.DEFAULT_VIBRATE;
                        mBuilder.defaults |= Notification.DEFAULT_SOUND;
                        mNotifyMgr.notify(new Random().nextInt(), mBuilder);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("token",tokenn);
                return map;
            }
        };
        requestQueue.add(request);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service runs only through startService and
        // onStartCommand.
        return null;
    }
}
