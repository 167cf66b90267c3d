package thwy.cust.android.service.response;

/**
 * The backend's reply envelope {"Result": ..., "data": ...}, read with Gson.
 */
public class BaseResponse {
    private boolean Result;
    private Object data;

    public boolean isResult() {
        return Result;
    }

    public Object getData() {
        return data;
    }
}
