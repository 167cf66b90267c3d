package app.city;

import android.content.Context;

import thwy.cust.android.view.CitySortModel;

/**
 * City list of the lease filter popup; a tapped row goes to the listener.
 */
public class CityAdapter extends FilterListAdapter<CitySortModel> {
    private OnCitySelectedListener listener;

    public CityAdapter(Context context, OnCitySelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    String nameOf(CitySortModel city) {
        return city.getName();
    }

    @Override
    void onSelected(CitySortModel city) {
        if (listener != null) listener.onCitySelected(city);
    }

    public interface OnCitySelectedListener {
        void onCitySelected(CitySortModel city);
    }
}
