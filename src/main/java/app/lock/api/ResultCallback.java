/*
 * Receives either a result or an error code and message per request.
 */
package app.lock.api;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailed(int errorCode, String errorMessage);
}
