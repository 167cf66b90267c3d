/*
 * Backs a ListView of cities; each row shows a city name and, optionally, a letter header. getView
 * gets the row's section from getSectionForPosition and asks getPositionForSection for the first
 * row with that section. The header is visible only when those two positions match and
 * showSectionLetters is true. Inflated rows are reused through a CitySelectViewHolder stored as
 * the view's tag.
 */
package app.city;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.view.CitySortModel;

/**
 * Adapter for a plain ListView of cities. A section is the char code of a city's upper-cased
 * first sort letter, and each letter header appears only above the first city carrying that letter.
 */
public class CitySelectAdapter extends BaseAdapter implements SectionIndexer {
    private List<CitySortModel> cities = null;
    private Context context;
    /**
     * Defaults to true; only the two- and three-argument constructors change it.
     */
    private boolean showSectionLetters = true;

    public CitySelectAdapter(Context context) {
        this.context = context;
        this.cities = new ArrayList<>();
    }

    public CitySelectAdapter(Context context, boolean showSectionLetters) {
        this.context = context;
        this.showSectionLetters = showSectionLetters;
        this.cities = new ArrayList<>();
    }

    public CitySelectAdapter(Context context, boolean showSectionLetters, List<CitySortModel> list) {
        this.context = context;
        this.showSectionLetters = showSectionLetters;
        // Keeps the caller's list by reference; it may be null, and getCount then reports 0.
        this.cities = list;
    }

    @Override
    public int getCount() {
        if (cities == null) {
            return 0;
        }
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        if (cities == null) {
            return null;
        } else if (position >= cities.size()) {
            return null;
        } else {
            return this.cities.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when setCities replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CitySortModel mContent = cities.get(position);
        View view1;
        CitySelectViewHolder holder;
        // Inflates only when the ListView has no view to recycle; otherwise the tagged holder
        // spares repeated findViewById calls.
        if (view == null) {
            holder = new CitySelectViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view1 = inflater.inflate(R.layout.item_select_city, null);
            holder.nameView = view1.findViewById(R.id.tv_city_name);
            holder.categoryView = view1.findViewById(R.id.tv_catagory);
            view1.setTag(holder);
        } else {
            view1 = view;
            holder = (CitySelectViewHolder) view1.getTag();
        }

        // Show the letter header only on the first item of each section
        int section = getSectionForPosition(position);
        // Example: with sort letters a, A, b, position 1 gives section 'A' (65), whose first
        // position is 0, so no header shows; position 2 gives 'B' (66), whose first position is 2,
        // so header "b" shows.
        if (position == getPositionForSection(section) && showSectionLetters) {
            holder.categoryView.setVisibility(View.VISIBLE);
            // The header shows the whole sort-letters string as stored, not its upper-cased first
            // character.
            holder.categoryView.setText(mContent.getSortLetters());
        } else {
            holder.categoryView.setVisibility(View.GONE);
        }

        holder.nameView.setText(cities.get(position).getName());
        // The colour is set on every bind, so recycled rows all look the same.
        holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.black_00));
        return view1;
    }

    static final class CitySelectViewHolder {
        TextView categoryView;
        TextView nameView;
    }

    public void setCities(List<CitySortModel> cities) {
        // Unlike the first two constructors, this stores null as given.
        this.cities = cities;
        super.notifyDataSetChanged();
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the upper-cased first letter, e.g. "g" becomes 'G', 71.
        // The sort string must be non-empty.
        return cities.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans linearly from the top, so each call costs time proportional to the list size, and
        // getView makes one call per row it binds.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // -1 when no city has that letter; it never equals a real position, so no header is shown.
        return -1;
    }

}
