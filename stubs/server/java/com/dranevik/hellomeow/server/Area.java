package com.dranevik.hellomeow.server;

/**
 * Part of the backend replacement: one area of the server's endpoints. Every class of this
 * package that implements it (with a public no-argument constructor) is found at start and
 * registers its routes, so a new area is one new file.
 */
public interface Area {
    void register(BackendServer server);
}
