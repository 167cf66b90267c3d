package com.dorsario.lock.library;

/**
 * Result of one lock operation.
 */
public interface ConnectCallback {

    void onSuccess(Response response);

    void onFail(int errCode);
}
