package thwy.cust.android.service.response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the text reply of one request to the backend and hands it on in the forms the screens
 * use. Subscribing calls onStart; each reply calls onSuccess(String) with the raw text and then
 * the parsed forms: a {"Result": true|false|"true", "data": ...} reply goes to
 * onSuccess(boolean, Object, int) (the int is the reply's "PageCount", 0 when absent), whose
 * default goes to onSuccess(boolean, Object) and that one's to onSuccess(boolean, String); a
 * {"code", "msg", "data"} reply goes to onSuccess(int, String, Object). A reply that is no JSON
 * object, or an error of the stream, goes to onFailure (isNetwork true for an IOException).
 * onFinish ends every request, after its reply or its error.
 * <p>
 * The data handed on: a JSON object or array as its JSON text (a String), a number as a Double,
 * a string or boolean as it is, null or absent as "".
 */
public abstract class BaseObserver implements Observer<String> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(String s) {
        onSuccess(s);
        JSONObject json;
        try {
            json = new JSONObject(s);
        } catch (JSONException | NullPointerException e) {
            onFailure(e, false, e.getMessage() != null ? e.getMessage() : e.toString());
            return;
        }
        if (json.has("Result")) {
            boolean ok = json.optBoolean("Result", false);
            onSuccess(ok, toData(json.opt("data")), json.optInt("PageCount", 0));
        } else if (json.has("code")) {
            onSuccess(json.optInt("code", 0), json.optString("msg", ""), toData(json.opt("data")));
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, e instanceof IOException, e.getMessage() != null ? e.getMessage() : e.toString());
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    private static Object toData(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    protected void onStart() {
    }

    protected void onFinish() {
    }

    /**
     * The raw reply text.
     */
    protected void onSuccess(String response) {
    }

    protected void onSuccess(boolean result, Object data, int pageCount) {
        onSuccess(result, data);
    }

    protected void onSuccess(boolean result, Object data) {
        onSuccess(result, String.valueOf(data));
    }

    protected void onSuccess(boolean result, String data) {
    }

    protected void onSuccess(int code, String msg, Object data) {
    }

    protected void onFailure(Throwable e, boolean isNetwork, String msg) {
    }
}
