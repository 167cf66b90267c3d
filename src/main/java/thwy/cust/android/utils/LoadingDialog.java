package thwy.cust.android.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared "loading" dialog. getInstance(context) ties it to a screen; getInstance(null) gives
 * the current one (to dismiss it).
 */
public class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private Context context;
    private ProgressDialog dialog;

    public static LoadingDialog getInstance(Context context) {
        if (context != null && context != INSTANCE.context) {
            INSTANCE.dismiss();
            INSTANCE.context = context;
            INSTANCE.dialog = null;
        }
        return INSTANCE;
    }

    public void show(String msg) {
        if (context == null) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window of a finished screen is already gone
            }
        }
    }
}
