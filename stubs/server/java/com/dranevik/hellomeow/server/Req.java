package com.dranevik.hellomeow.server;

import com.dranevik.hellomeow.tool.util.QueryStringBuilder;
import com.dranevik.hellomeow.tool.util.SignUtils;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend replacement: one request as HttpRequests sends it. Its parameters come from
 * the query string, a form post or a multipart post's text parts; files from the multipart's file
 * parts. The session is the "session" cookie.
 */
public class Req {

    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final String path;
    public final Map<String, String> params = new TreeMap<>();
    public final List<Upload> files = new ArrayList<>();
    private final HttpExchange exchange;
    private final Store store;

    Req(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The parameter's value, "" when it was not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** No "sign", or the one SignUtils makes from the other parameters sorted by name. */
    boolean signatureValid() {
        String sign = params.get("sign");
        if (sign == null) {
            return true;
        }
        Map<String, String> rest = new TreeMap<>(params);
        rest.remove("sign");
        return sign.equals(SignUtils.sign(QueryStringBuilder.buildQuery(rest).toString()));
    }

    /** The logged-in user's id, or null. */
    public String userId() {
        return store.sessionUser(sessionToken());
    }

    public void login(String userId) {
        exchange.getResponseHeaders().add("Set-Cookie", "session=" + store.newSession(userId) + "; Path=/");
    }

    public void logout() {
        store.endSession(sessionToken());
        exchange.getResponseHeaders().add("Set-Cookie", "session=; Path=/; Max-Age=0");
    }

    /** A path of the data ("/files/download") as a URL on this server; a full URL stays. */
    public String absolute(String pathOrUrl) {
        return pathOrUrl.startsWith("/") ? "http://" + exchange.getRequestHeaders().getFirst("Host") + pathOrUrl : pathOrUrl;
    }

    private String sessionToken() {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    String[] cookie = pair.trim().split("=", 2);
                    if (cookie.length == 2 && cookie[0].equals("session")) {
                        return cookie[1];
                    }
                }
            }
        }
        return null;
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int start = pos + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, start);
            int headersEnd = text.indexOf("\r\n\r\n", start);
            if (next < 0 || headersEnd < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                params.put(attribute(headers, "name"), new String(content, StandardCharsets.UTF_8));
            } else {
                files.add(new Upload(fileName, content));
            }
            pos = next + 2;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? new String(matcher.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
