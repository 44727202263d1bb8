package com.dranevik.hellomeow.server;

/**
 * Part of the backend replacement: answers one path. Returns the JSON body, normally
 * Envelope.ok(...) or Envelope.fail(...).
 */
public interface Handler {
    String handle(Req req) throws Exception;
}
