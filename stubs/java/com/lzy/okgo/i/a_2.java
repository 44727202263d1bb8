package com.lzy.okgo.i;

/**
 * Stand-in for OkGo's request tag class (obfuscated i.a_2; OkGo is not served): the tag object
 * the callers hand to HttpRequests with each request.
 */
public class a_2 {
}
