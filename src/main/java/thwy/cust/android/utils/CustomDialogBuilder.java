/*
 * Collects the title, message, button texts and listeners in fields through chained setters; show
 * builds an AlertDialog from whichever of them are non-null at that moment. setDefaultStyle, and
 * reset and prepare which call it, clear everything so one instance can be reused for another
 * prompt. Each button click is routed through click, which gives the listener that button's view
 * in the dialog last shown.
 */
package thwy.cust.android.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A prompt dialog with a title, a message and up to two buttons. A button closes the dialog and
 * then calls its listener (if any) with the button's view.
 */
public class CustomDialogBuilder {

    private final Context context;
    private String title;
    private String msg;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private String negativeText;
    private View.OnClickListener negativeListener;
    /**
     * The dialog from the latest show; click reads it to find the pressed button, and each show
     * replaces it.
     */
    private AlertDialog dialog;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns the same instance, so a chain can begin with builder().
     */
    public CustomDialogBuilder builder() {
        return this;
    }

    /** Clears every text and button set before. */
    public CustomDialogBuilder setDefaultStyle() {
        title = null;
        msg = null;
        positiveText = null;
        positiveListener = null;
        negativeText = null;
        negativeListener = null;
        return this;
    }

    public CustomDialogBuilder reset() {
        return setDefaultStyle();
    }

    public CustomDialogBuilder prepare() {
        return setDefaultStyle();
    }

    public CustomDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogBuilder setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public CustomDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public CustomDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (title != null) {
            b.setTitle(title);
        }
        if (msg != null) {
            b.setMessage(msg);
        }
        if (positiveText != null) {
            // A button is added only when its text is non-null; a listener set with null text is
            // never called.
            b.setPositiveButton(positiveText, (d, which) -> click(positiveListener, which));
        }
        if (negativeText != null) {
            b.setNegativeButton(negativeText, (d, which) -> click(negativeListener, which));
        }
        // The dialog is stored before it is shown, so click can find its buttons.
        dialog = b.create();
        dialog.show();
    }

    private void click(View.OnClickListener listener, int which) {
        if (listener != null) {
            // which is the AlertDialog button constant of the pressed button, and getButton turns
            // it into that button's view.
            listener.onClick(dialog != null ? dialog.getButton(which) : null);
        }
    }
}
