package com.lzy.okgo.request.base;

/**
 * Stand-in for OkGo's Request (OkGo is not served): the request a FileCallback is told about in
 * onStart.
 */
public class Request<T, R extends Request> {
}
