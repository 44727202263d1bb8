package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response (OkGo is not served): what a download delivered, e() its body and
 * f() the error that stopped it.
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T e() {
        return body;
    }

    public Throwable f() {
        return exception;
    }
}
