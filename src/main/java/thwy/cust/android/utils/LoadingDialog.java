/*
 * Keeps one ProgressDialog bound to the latest non-null context passed to getInstance, holding
 * both only weakly so neither keeps a screen alive. Binding a different context dismisses the old
 * dialog and forgets it. show creates the dialog lazily and reuses it afterwards, and dismiss acts
 * on whatever dialog the instance currently holds.
 */
package thwy.cust.android.utils;

import android.app.ProgressDialog;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * One shared "loading" dialog. getInstance(context) ties it to a screen; getInstance(null) gives
 * the current one (to dismiss it).
 */
public class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private WeakReference<Context> context = new WeakReference<>(null);
    private WeakReference<ProgressDialog> dialog = new WeakReference<>(null);

    public static LoadingDialog getInstance(Context context) {
        // Passing the same context keeps the existing dialog, and passing null never replaces the
        // bound context.
        if (context != null && context != INSTANCE.context.get()) {
            INSTANCE.dismiss();
            INSTANCE.context = new WeakReference<>(context);
            INSTANCE.dialog = new WeakReference<>(null);
        }
        return INSTANCE;
    }

    public void show(String msg) {
        Context ctx = context.get();
        // Nothing is shown when no context was ever bound or the bound one has been collected.
        if (ctx == null) {
            return;
        }
        ProgressDialog d = dialog.get();
        if (d == null) {
            d = new ProgressDialog(ctx);
            d.setCancelable(false);
            dialog = new WeakReference<>(d);
        }
        d.setMessage(msg);
        // A dialog already on screen only gets its message changed, so repeated calls don't stack
        // windows.
        if (!d.isShowing()) {
            d.show();
        }
    }

    public void dismiss() {
        ProgressDialog d = dialog.get();
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window of a finished screen is already gone
            }
        }
    }
}
