package com.dranevik.hellomeow;

import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.server.BackendServer;

/**
 * The backend replacement for the tests: one server on a free port for the whole run. Call
 * ensureStarted() first in each test (before anything reads ApiEndpoints): it starts the server
 * once, points "hellomeow.server" at it and loads ApiEndpoints, and puts the server's data back
 * to the data file's.
 */
public class TestServer {

    private static BackendServer server;

    public static BackendServer ensureStarted() throws Exception {
        if (server == null) {
            server = new BackendServer();
            System.setProperty("hellomeow.server", "http://127.0.0.1:" + server.start(0));
            Class.forName(ApiEndpoints.class.getName());
        }
        server.store().reset();
        return server;
    }
}
