package thwy.cust.android.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A yes/no dialog: the message in the given colour, "确定" calls the listener, "取消" only closes
 * the dialog.
 */
public class ConfirmDialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * @param cancelable whether back or a touch outside closes the dialog
     * @param colorRes   colour resource of the message text
     */
    public void show(boolean cancelable, Activity activity, final ConfirmListener listener,
                     String msg, int colorRes) {
        SpannableString text = new SpannableString(msg == null ? "" : msg);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, colorRes)), 0,
                text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
