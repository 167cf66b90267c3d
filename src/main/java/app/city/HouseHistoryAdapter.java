package app.city;

import android.content.Context;

/**
 * The user's own listings in the publish history: rows as in the lease list.
 */
public class HouseHistoryAdapter extends HouseListAdapter {

    public HouseHistoryAdapter(Context context) {
        super(context);
    }
}
