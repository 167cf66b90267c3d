package thwy.cust.android.service.response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * xUtils callback for the ServiceApi2 requests (x.http().post). A {"Result": true, "data": ...}
 * reply hands its data text to doSuccess; Result false hands the data text (the message) to
 * doFailure, as does a reply that is no JSON object or a failed request. doFinish ends every
 * request.
 */
public class BaseCommback<T> implements Callback.CommonCallback<String> {

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String data = json.optString("data", "");
            if (json.optBoolean("Result", false)) {
                doSuccess((T) data);
            } else {
                doFailure(data);
            }
        } catch (JSONException | NullPointerException e) {
            doFailure(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        doFailure(ex.getMessage() != null ? ex.getMessage() : ex.toString());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        doFinish();
    }

    protected void doSuccess(T entity) {
    }

    protected void doFailure(String msg) {
    }

    protected void doFinish() {
    }
}
