/*
 * Wraps one shared OkHttp client whose cookie jar persists cookies in app preferences. The form,
 * query, multipart and signed posts all end in send, which reads the reply on an OkHttp worker
 * thread, decodes the status envelope and posts the outcome to the main thread through a Handler.
 * Parameters always pass through values first, which copies them into key order and turns null
 * values into empty strings; postSigned depends on that order for its signature. getWithCallback
 * stands apart: it streams a response body into a file and reports to a FileCallback.
 */
package com.dranevik.hellomeow.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dranevik.hellomeow.MyApplication;
import com.dranevik.hellomeow.tool.util.QueryStringBuilder;
import com.dranevik.hellomeow.tool.util.SignUtils;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.i.a_2;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * The app's requests to its server, sent off the main thread; every callback runs on the main thread.
 *
 * The server answers each request with one JSON envelope: {"status": int, "message": String, "data": ...}.
 * status 1 is success: onResponse(url, status, message, the whole JSON body). Any other status
 * (0 refused, -2 no pay password, ...) shows the message as a toast and calls onError(message, status).
 * A request that gets no envelope (no connection, HTTP error, not JSON) calls onError(what failed, -1,
 * or the HTTP code). postSigned adds the parameter "sign": SignUtils.sign of the key-sorted query.
 * The server's session cookie is kept in the "cookies" preferences.
 */
public class HttpRequests {

    /**
     * Only this status counts as success; 0, negatives and every other value take the error path
     * with a toast.
     */
    private static final int SUCCESS = 1;

    public interface ResponseCallback {
        void onResponse(String url, int code, String msg, String response);

        /**
         * code is the envelope's status, the HTTP status code, or -1 when no envelope could be
         * read.
         */
        void onError(String msg, int code);
    }

    public interface HttpCallBack extends ResponseCallback {
    }

    /**
     * Built once for the process, so every request shares the same connection pool and cookie jar.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Cookies are stored under their name alone, so a later cookie with the same name from
            // any domain or path replaces the earlier one. The stored value is the cookie's
            // Set-Cookie style text, which loadForRequest parses back.
            SharedPreferences.Editor editor = cookies().edit();
            for (Cookie cookie : cookies) {
                // A server deletes a cookie by sending it already expired, so the stored copy is
                // dropped instead of saved.
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    editor.remove(cookie.name());
                } else {
                    editor.putString(cookie.name(), cookie.toString());
                }
            }
            editor.apply();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            for (Object value : cookies().getAll().values()) {
                // Parsed against this request's url. Entries that fail to parse come back null and
                // are skipped, and matches keeps only cookies whose domain, path and secure flag
                // fit the request.
                Cookie cookie = Cookie.parse(url, String.valueOf(value));
                if (cookie != null && cookie.matches(url)) {
                    list.add(cookie);
                }
            }
            return list;
        }
    }).build();

    /**
     * Reaches the context through MyApplication's static instance, so MyApplication.onCreate must
     * have run before any cookie is stored or read. clearUserInfo empties this same preferences
     * file.
     */
    private static SharedPreferences cookies() {
        return MyApplication.getContext().getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    public static void postSigned(Context context, String url, a_2 tag, Map<String, String> params, ResponseCallback callback) {
        // values returns a fresh sorted copy, so putting "sign" in never touches the caller's map.
        Map<String, String> signed = values(params);
        // The signature covers every parameter except itself, because the query is built before
        // sign is added. postParams sorts again, so sign is sent at its own key position among the
        // others.
        signed.put("sign", SignUtils.sign(QueryStringBuilder.buildQuery(signed).toString()));
        postParams(context, url, tag, signed, callback);
    }

    public static void postParams(Context context, String url, a_2 tag, Map<String, String> params, ResponseCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : values(params).entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        // tag becomes the OkHttp request's tag object.
        send(new okhttp3.Request.Builder().url(url).tag(tag).post(body.build()).build(), callback);
    }

    /** A GET with the parameters in the query string. */
    public static void request(Context context, String url, a_2 tag, Map<String, String> params, ResponseCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, on the caller's thread,
        // before anything is sent.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : values(params).entrySet()) {
            httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }
        send(new okhttp3.Request.Builder().url(httpUrl.build()).tag(tag).get().build(), callback);
    }

    public static void uploadFile(Context context, String url, Map<String, String> params, File file, ResponseCallback callback) {
        uploadFiles(context, url, params, Collections.singletonList(file), callback);
    }

    /** A multipart post: each parameter a text part, each file a part named "file". */
    public static void uploadFiles(Context context, String url, Map<String, String> params, List<File> files, ResponseCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : values(params).entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (File file : files) {
            // Every file shares the part name "file" and is sent as application/octet-stream
            // whatever its real type; the part's filename is the file's own name.
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
        }
        send(new okhttp3.Request.Builder().url(url).post(body.build()).build(), callback);
    }

    /** Downloads url into the callback's file. */
    public static void getWithCallback(Context context, String url, final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // onStart runs on the calling thread before the download is queued, not through the main
        // Handler.
        callback.onStart(new Request<File, Request>());
        client.newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                File file = callback.getFile();
                try {
                    // A non-2xx reply becomes an IOException, so it reaches onError like a network
                    // failure and no file is opened.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at end of stream; both
                        // streams close when this block ends, even after a failure.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    final Response<File> result = new Response<>(file, null);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (IOException e) {
                    fail(e);
                } finally {
                    response.close();
                }
            }

            private void fail(IOException e) {
                final Response<File> result = new Response<>(null, e);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(result);
                    }
                });
            }
        });
    }

    /** A copy sorted by key, null values sent as "". */
    private static Map<String, String> values(Map<String, String> params) {
        // TreeMap orders keys by String.compareTo, so "B" sorts before "a"; a null key throws
        // NullPointerException here.
        Map<String, String> map = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Example: {page="1", kw=null} becomes {kw="", page="1"}.
            map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return map;
    }

    private static void send(final okhttp3.Request request, final ResponseCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String url = request.url().toString();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(e.toString(), -1);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // The whole body is read before the status check, so an HTTP error's message
                    // also carries the server's text.
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        error("HTTP " + response.code() + " " + body, response.code());
                        return;
                    }
                    // A body that is not a JSON object, lacks "status" or has a non-numeric status
                    // throws here and is reported below with code -1.
                    JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
                    final int status = envelope.get("status").getAsInt();
                    // A missing or JSON-null message becomes "", so the toast and onError never
                    // receive null.
                    final String message = envelope.has("message") && !envelope.get("message").isJsonNull()
                            ? envelope.get("message").getAsString() : "";
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: {"status":-2,"message":"m"} shows "m" as a toast, then
                            // calls onError("m", -2). Only on success is the raw body handed to
                            // the callback.
                            if (status == SUCCESS) {
                                callback.onResponse(url, status, message, body);
                            } else {
                                ToastUtils.show(message);
                                callback.onError(message, status);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches body-read and parse failures alike and reports the exception's text
                    // with code -1.
                    error(e.toString(), -1);
                } finally {
                    response.close();
                }
            }

            // Used for transport, HTTP and parse failures; unlike a refused status, these paths
            // show no toast.
            private void error(final String message, final int code) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message, code);
                    }
                });
            }
        });
    }
}
