package pay;

import android.content.Context;

/**
 * The tracker PaySdkManager uses: it keeps the application context and the callback that the
 * payment's outcome is reported to.
 */
public class DefaultPayTracker implements PayTracker {

    private final Context context;
    private PayResultCallback callback;

    public DefaultPayTracker(Context context) {
        this.context = context;
    }

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }
}
