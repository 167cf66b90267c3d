// Stand-in for the buy-count editor view of the maker's in-house shopcartediter library (not served).
package com.taltarix.shopcartediter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Buy-count editor: "-" count "+". The count stays between the min and max count; each change
 * made with the buttons goes to the listener.
 */
public class CountEditerView extends LinearLayout {
    private final TextView minusView;
    private final TextView countView;
    private final TextView plusView;
    private int maxCount = Integer.MAX_VALUE;
    private int minCount = 0;
    private int buyCount;
    private OnBuyCountChangeListener listener;

    public CountEditerView(Context context) {
        this(context, null);
    }

    public CountEditerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = newText(context, "-");
        countView = newText(context, "0");
        plusView = newText(context, "+");
        minusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(buyCount - 1);
            }
        });
        plusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(buyCount + 1);
            }
        });
    }

    private TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view);
        return view;
    }

    private void changeCount(int count) {
        if (count < minCount || count > maxCount || count == buyCount) {
            return;
        }
        setBuyCount(count);
        if (listener != null) {
            listener.onBuyCountChange(count);
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
        countView.setText(String.valueOf(buyCount));
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setOnBuyCountChangeListener(OnBuyCountChangeListener listener) {
        this.listener = listener;
    }

    public interface OnBuyCountChangeListener {
        void onBuyCountChange(int count);
    }
}
