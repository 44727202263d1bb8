package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Progress (OkGo is not served): the type of FileCallback.downloadProgress's
 * argument.
 */
public class Progress {
}
