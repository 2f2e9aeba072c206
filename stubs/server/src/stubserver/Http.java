package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP plumbing: parses form and multipart bodies into a Request, calls the endpoint named in
 * "/api/v1.0/rest/<name>" (under the state's lock; over https only, as the requests carry the
 * session token) and serves stored uploads by GET.
 */
final class Http implements HttpHandler {
    static final String API = "/api/v1.0/rest/";

    interface Handler {
        Reply handle(Request r) throws IOException;
    }

    /** An uploaded file, stored under <workdir>/uploads; path is relative, e.g. "uploads/ab12.jpg". */
    static final class Upload {
        final String field, fileName, path;
        final long size;

        Upload(String field, String fileName, String path, long size) {
            this.field = field;
            this.fileName = fileName;
            this.path = path;
            this.size = size;
        }
    }

    static final class Request {
        final String method, path, host;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        Request(String method, String path, String host) {
            this.method = method;
            this.path = path;
            this.host = host;
        }

        /** The parameter, or null when the key was not sent. */
        String get(String key) {
            return params.get(key);
        }

        String get(String key, String absent) {
            String v = params.get(key);
            return v == null ? absent : v;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Json json) {
            return text(status, json.toString());
        }

        /** A body sent exactly as given (screens that test a body's length get it this way). */
        static Reply text(int status, String body) {
            return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(int status, String body) {
            return new Reply(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Handler> endpoints;
    private final Object lock;
    private final Path workdir, uploads;

    Http(Map<String, Handler> endpoints, Object lock, Path workdir) throws IOException {
        this.endpoints = endpoints;
        this.lock = lock;
        this.workdir = workdir.toAbsolutePath().normalize();
        this.uploads = this.workdir.resolve("uploads");
        Files.createDirectories(uploads);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith(API) && !(ex instanceof HttpsExchange)) {
                reply = Reply.json(403, Json.obj("response", "The API answers over https only"));
            } else if (path.startsWith(API)) {
                Handler h = endpoints.get(path.substring(API.length()));
                if (h == null) {
                    reply = Reply.json(404, Json.obj("response", "Unknown endpoint " + path));
                } else {
                    Request r = parse(ex, path);
                    synchronized (lock) {
                        reply = h.handle(r);
                    }
                }
            } else if (ex.getRequestMethod().equals("GET")) {
                reply = file(path);
            } else {
                reply = Reply.text(404, "Not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Json.obj("response", "Server error: " + e));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply file(String path) throws IOException {
        Path f = workdir.resolve(path.substring(1)).normalize();
        if (!f.startsWith(uploads) || !Files.isRegularFile(f)) return Reply.text(404, "Not found");
        String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    private Request parse(HttpExchange ex, String path) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Request r = new Request(ex.getRequestMethod(), path, host == null ? "127.0.0.1" : host);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, boundary(type), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), r.params);
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(contentType);
        if (!m.find()) throw new IllegalArgumentException("multipart without boundary");
        return m.group(2);
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private void parseMultipart(byte[] body, String boundary, Request r) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break;
            int headEnd = indexOf(body, crlf2, pos);
            if (headEnd < 0) break;
            String headers = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            int start = headEnd + 4;
            int end = indexOf(body, next, start);
            if (end < 0) end = body.length;
            String disposition = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) disposition = line;
            }
            Matcher name = NAME.matcher(disposition);
            Matcher fileName = FILENAME.matcher(disposition);
            if (name.find()) {
                if (fileName.find()) {
                    if (end > start || !fileName.group(1).isEmpty()) {
                        r.files.put(name.group(1), store(name.group(1), fileName.group(1), body, start, end - start));
                    }
                } else {
                    r.params.put(name.group(1), new String(body, start, end - start, StandardCharsets.UTF_8));
                }
            }
            pos = end < body.length ? end + 2 : -1;
        }
    }

    private Upload store(String field, String fileName, byte[] body, int off, int len) throws IOException {
        String base = fileName.replace('\\', '/');
        base = base.substring(base.lastIndexOf('/') + 1);
        int dot = base.lastIndexOf('.');
        String ext = dot < 0 ? "" : base.substring(dot).toLowerCase();
        if (!ext.matches("\\.[a-z0-9]{1,8}")) ext = "";
        String stored = randomHex(8) + ext;
        try (OutputStream out = Files.newOutputStream(uploads.resolve(stored))) {
            out.write(body, off, len);
        }
        return new Upload(field, base, "uploads/" + stored, len);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
