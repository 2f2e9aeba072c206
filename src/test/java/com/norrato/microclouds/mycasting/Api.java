package com.norrato.microclouds.mycasting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helpers: the server the build starts, its mail, and waiting for its replies on screen. */
final class Api {

    static final String HOST = "http://m.app.example";
    /** The server answers its API over https only. */
    static final String API = "https://m.app.example/api/v1.0/rest/";

    /** Idles the main looper until the condition holds (the server's reply has been shown). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** GET or POST (when params are given) of a server URL; the reply's body. */
    static String call(String url, String... params) throws Exception {
        for (int i = 0; i < 200; i++) {
            try (Socket s = new Socket("127.0.0.1", 80)) {
                break;
            } catch (java.io.IOException notYet) {
                Thread.sleep(50);
            }
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.startsWith("http") ? url : API + url).openConnection();
        if (params.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString("UTF-8");
    }

    /** A new user that can sign in, with a unique name; returns the username. */
    static String newUser(String password) throws Exception {
        String name = "u" + Long.toHexString(System.nanoTime());
        call("googlesignup", "name", "Test " + name, "email", name + "@mail.example", "password", password,
                "username", name, "gender", "Female", "dob", "1-1-2000");
        return name;
    }

    /** Signs the user in through the server and keeps the session in prefs as SignIn does; returns the token. */
    static String session(String username, String password) throws Exception {
        org.json.JSONObject reply = new org.json.JSONObject(call("login", "identifier", username, "password", password));
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("store", 0).edit()
                .putString("token", reply.getString("token")).putString("username", username)
                .putString("reqcount", reply.getString("reqcount")).putString("uploadlimit", reply.getString("uploadlimit")).commit();
        return reply.getString("token");
    }

    /** A multipart POST as the composers send it: string parts, then files as name, path pairs. */
    static String upload(String endpoint, String[] params, String... files) throws Exception {
        String boundary = "b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < params.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n"
                    + params[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 0; i < files.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + files[i] + "\"; filename=\""
                    + Paths.get(files[i + 1]).getFileName() + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(Files.readAllBytes(Paths.get(files[i + 1])));
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(API + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        (c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).transferTo(reply);
        return reply.toString("UTF-8");
    }

    /** The first group of the pattern in the last mail that the server sent to this address. */
    static String mail(String to, String pattern) throws Exception {
        String all = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.mail"))), StandardCharsets.UTF_8);
        String last = all.substring(all.lastIndexOf("To: " + to));
        Matcher m = Pattern.compile(pattern).matcher(last);
        assertTrue(m.find());
        return m.group(1);
    }
}
