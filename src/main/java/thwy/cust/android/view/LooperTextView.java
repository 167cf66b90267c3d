/*
 * Rotates through a copied tip list using the view's own message queue. setTipList resets to the
 * first tip and, when there are two or more tips, schedules the next Runnable. That Runnable
 * advances the index modulo the list size and reposts itself every 3 s. A click reports the index
 * currently shown to the CallBack set through initCallBack.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that shows the tips in turn, a new one every few seconds; a tap reports the
 * position of the tip on show.
 */
public class LooperTextView extends AppCompatTextView {

    private static final long INTERVAL_MS = 3000;

    public interface CallBack {
        void onClick(int position);
    }

    private final List<String> tips = new ArrayList<>();
    private int current;
    private CallBack callBack;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The size is checked on each run, so the cycle stops on one tip or none; with 3 tips
            // the index goes 0, 1, 2, 0.
            if (tips.size() > 1) {
                current = (current + 1) % tips.size();
                setText(tips.get(current));
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public LooperTextView(Context context) {
        this(context, null);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callback fires when there are no tips, since current would point at nothing.
                if (callBack != null && !tips.isEmpty()) {
                    callBack.onClick(current);
                }
            }
        });
    }

    public void setTipList(List<String> list) {
        // Cancelling first keeps a pending rotation from the old list from running alongside the
        // new one.
        removeCallbacks(next);
        tips.clear();
        if (list != null) {
            tips.addAll(list);
        }
        current = 0;
        setText(tips.isEmpty() ? "" : tips.get(0));
        if (tips.size() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    public void initCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting loop when the view leaves the window; only another setTipList
        // call starts it again.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
