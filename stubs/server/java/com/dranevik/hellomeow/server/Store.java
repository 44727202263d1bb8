package com.dranevik.hellomeow.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend replacement: the server's state, in memory. It starts as a copy of the
 * data file (one top-level object per area, e.g. "version"; its times "this-month-dd ..." and
 * "last-month-dd ..." made this month's and last month's) and holds the login sessions.
 */
public class Store {

    private final Path file;
    private JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();

    public Store(Path file) {
        this.file = file;
        reset();
    }

    /** Back to the data file's contents, with nobody logged in. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            Calendar month = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            text = text.replace("this-month", format.format(month.getTime()));
            month.add(Calendar.MONTH, -1);
            data = JsonParser.parseString(text.replace("last-month", format.format(month.getTime()))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
    }

    /** The data of one area, to read and change in place. */
    public synchronized JsonObject get(String area) {
        return data.getAsJsonObject(area);
    }

    public synchronized String newSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    public synchronized String sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }
}
