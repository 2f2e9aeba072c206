// Stand-in for com.android.volley.request.SimpleMultiPartRequest of the Volley fork used by the app.
package com.android.volley.request;

import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleMultiPartRequest extends StringRequest {

    private final String mBoundary = "----multipart" + System.nanoTime();
    private final Map<String, String> mStringParams = new LinkedHashMap<>();
    private final Map<String, String> mFiles = new LinkedHashMap<>();

    public SimpleMultiPartRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void addStringParam(String name, String value) {
        mStringParams.put(name, value);
    }

    public void addFile(String name, String filePath) {
        mFiles.put(name, filePath);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    /** String parts (null values left out), then the files that exist. */
    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> e : mStringParams.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                write(out, "--" + mBoundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n"
                        + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                        + e.getValue() + "\r\n");
            }
            for (Map.Entry<String, String> e : mFiles.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                File file = new File(e.getValue());
                if (!file.isFile()) {
                    continue;
                }
                String type = URLConnection.guessContentTypeFromName(file.getName());
                write(out, "--" + mBoundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + file.getName() + "\"\r\n"
                        + "Content-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
                out.write(Files.readAllBytes(file.toPath()));
                write(out, "\r\n");
            }
            write(out, "--" + mBoundary + "--\r\n");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
