package app.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.view.CitySortModel;

/**
 * City list of the lease filter popup; a tapped row goes to the listener.
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<CitySortModel> list;
    private OnCitySelectedListener listener;

    public CityAdapter(Context context, OnCitySelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.list = new ArrayList<>();
    }

    public void setList(List<CitySortModel> list) {
        this.list = list == null ? new ArrayList<CitySortModel>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lease_filter, parent, false);
        }
        final CitySortModel city = list.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(city.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCitySelected(city);
            }
        });
        return convertView;
    }

    public interface OnCitySelectedListener {
        void onCitySelected(CitySortModel city);
    }
}
