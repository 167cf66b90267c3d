package com.dorsario.lock.sdk;

/**
 * Result of an open: success, or an error code with the server's message (may be null).
 */
public interface OpenDoorCallBack {

    void onSuccess();

    void onFail(int code, String msg);
}
