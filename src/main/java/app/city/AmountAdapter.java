package app.city;

import android.content.Context;

/**
 * Price options of the lease filter popup: the same grid as the house types.
 */
public class AmountAdapter extends SizeAdapter {

    public AmountAdapter(Context context, final OnAmountSelectedListener listener) {
        super(context, listener == null ? null : new OnSizeSelectedListener() {
            @Override
            public void onSizeSelected(String item) {
                listener.onAmountSelected(item);
            }
        });
    }

    public interface OnAmountSelectedListener {
        void onAmountSelected(String item);
    }
}
