/*
 * Adapts an OkHttp Request to the Call interface; execute delegates to executeRequest, and copy
 * and clone both build a new OkHttpCall around the same Request object.
 */
package net;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class OkHttpCall implements Call
{
    private final Request request;

    public OkHttpCall(Request request) {
        this.request = request;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public Call<Response> copy() {
        return new OkHttpCall(this.request);
    }

    public Response executeRequest() throws IOException {
        return null;
    }

    @Override
    public Object execute() throws Throwable {
        return executeRequest();
    }

    @Override
    public void cancel() {

    }
}
