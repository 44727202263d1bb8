package com.dranevik.hellomeow.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend replacement: the app's server, on this machine (127.0.0.1 only). Its routes come
 * from the Area classes of this package; its state is a Store seeded from the data file (system
 * property "hellomeow.data", default stubs/server/data.json). It refuses a request whose "sign"
 * is not the one HttpRequests.postSigned makes, and prints each request's path and answer.
 * Files that areas keep (uploads, pages they make) go into files() and are served as they are
 * under /files/; the data's "pages" (file name: title and content) are made there at start.
 * Start it alone with main (port: system property "hellomeow.port", default 8866).
 */
public class BackendServer {

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private final Path files = Files.createTempDirectory("hellomeow-files");
    private HttpServer http;

    public BackendServer() throws Exception {
        store = new Store(Paths.get(System.getProperty("hellomeow.data", "stubs/server/data.json")));
        for (Map.Entry<String, JsonElement> page : store.get("pages").entrySet()) {
            JsonObject text = page.getValue().getAsJsonObject();
            page(page.getKey(), text.get("title").getAsString(), text.get("content").getAsString());
        }
        String pkg = BackendServer.class.getPackage().getName();
        String[] names = new File(BackendServer.class.getResource("").toURI()).list();
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith(".class") && !name.contains("$")) {
                Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - ".class".length()));
                if (Area.class.isAssignableFrom(type) && !type.isInterface()) {
                    ((Area) type.getDeclaredConstructor().newInstance()).register(this);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer();
        server.start(Integer.getInteger("hellomeow.port", 8866));
        System.out.println("hellomeow backend listening on " + server.http.getAddress());
    }

    public Store store() {
        return store;
    }

    /** The folder of the files served under /files/ (a file "a.png" is /files/a.png). */
    public Path files() {
        return files;
    }

    /** Makes a plain page of the title and text under /files/; answers its path, "/files/" + name. */
    public String page(String name, String title, String text) throws IOException {
        Files.write(files.resolve(name), ("<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        return "/files/" + name;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route that refuses a request with nobody logged in ("请先登录"). */
    public void routeLoggedIn(String path, Handler handler) {
        route(path, req -> req.userId() == null ? Envelope.fail(Envelope.REFUSED, "请先登录") : handler.handle(req));
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            serveFile(exchange, files.resolve(path.substring("/files/".length())).normalize());
            return;
        }
        int code = 200;
        String body;
        try {
            Req req = new Req(exchange, store);
            Handler handler = routes.get(path);
            if (handler == null) {
                code = 404;
                body = Envelope.fail(Envelope.REFUSED, "没有这个接口");
            } else if (!req.signatureValid()) {
                body = Envelope.fail(Envelope.REFUSED, "签名错误");
            } else {
                body = handler.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = Envelope.fail(Envelope.REFUSED, "服务器出错");
        }
        System.out.println("[server] " + path + " -> " + code + " " + (body.length() > 160 ? body.substring(0, 160) + "..." : body));
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, Path file) throws IOException {
        boolean found = file.startsWith(files) && Files.isRegularFile(file);
        byte[] bytes = found ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.UTF_8);
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        System.out.println("[server] " + exchange.getRequestURI().getPath() + " -> " + (found ? 200 : 404) + " " + bytes.length + " bytes");
        exchange.getResponseHeaders().set("Content-Type", found && type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(found ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
