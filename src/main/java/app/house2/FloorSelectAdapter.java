/*
 * Backs a picker of floors from a plain string array: setFloors replaces the array and refreshes,
 * getFloorName and getItem index into it, and getView shows each entry with 楼 (floor) appended.
 * Rows keep their data-binding object in the view tag, so a recycled row skips inflation; the row
 * layout is the one the building picker uses.
 */
package app.house2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.databinding2.HouseBuildSelectBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;

public class FloorSelectAdapter extends BaseAdapter {

    private Context context;
    private String[] floorNames;

    public FloorSelectAdapter(Context context) {
        this.context = context;
        this.floorNames = new String[0];
    }

    public void setFloors(String[] floors) {
        // Null becomes an empty array, so getCount returns 0.
        if (floors == null) floorNames = new String[0];
        else floorNames = floors;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return floorNames.length;
    }

    public String getFloorName(int index) {
        // An index outside 0 to getCount()-1 throws ArrayIndexOutOfBoundsException.
        return floorNames[index];
    }

    @Override
    public Object getItem(int i) {
        return getFloorName(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        HouseBuildSelectBinding binding = null;
        // A new row stores its holder as the view tag; a recycled row reads the binding back from
        // it.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_house_build_select, viewGroup, false);
            BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
            holder.setBinding(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            BaseViewHolder holder = (BaseViewHolder) view.getTag();
            binding = (HouseBuildSelectBinding) holder.getBinding();
        }

        String floor = floorNames[index];
        // For example the entry "3" is shown as "3楼".
        binding.tvName.setText(floor + "楼");

        binding.executePendingBindings();
        return view;
    }
}
