/*
 * Backs a picker of room signs: setRoomSigns swaps in the list and refreshes, getRoomSignAt and
 * getItem index into it, and getView puts each entry's sign text into a reused row. The row's
 * data-binding object is kept in the view tag so recycling skips inflation, and the row layout is
 * the same one the building picker uses.
 */
package app.house2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.HouseBuildSelectBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.SelectHouse.RoomSignBean;

public class RoomSignAdapter extends BaseAdapter {

    private Context context;
    private List<RoomSignBean> roomSigns;

    public RoomSignAdapter(Context context) {
        this.context = context;
        this.roomSigns = new ArrayList<>();
    }

    public void setRoomSigns(List<RoomSignBean> roomSigns) {
        // Null becomes an empty list, so the picker shows no rows instead of failing in getCount.
        this.roomSigns = roomSigns == null ? new ArrayList<RoomSignBean>() : roomSigns;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return roomSigns.size();
    }

    public RoomSignBean getRoomSignAt(int index) {
        return roomSigns.get(index);
    }

    @Override
    public Object getItem(int i) {
        return getRoomSignAt(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change when the list is replaced.
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        HouseBuildSelectBinding binding = null;
        // A new row is inflated and tagged with its holder; a recycled row takes its binding from
        // that tag.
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

        RoomSignBean room = roomSigns.get(index);
        // A null entry leaves the recycled row's earlier sign text in place.
        if (room != null) binding.tvName.setText(room.getRoomSign());

        binding.executePendingBindings();
        return view;
    }
}
