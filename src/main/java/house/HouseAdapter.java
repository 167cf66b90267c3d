/*
 * Feeds an adapter-backed list with the user's houses, one data-bound row per HousesBean. setData
 * swaps the backing list and redraws, and getHouse returns the entry at a position. getView reuses
 * recycled rows by keeping a BaseViewHolder in the view's tag.
 */
package house;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.DialogItemHouseBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.House.HousesBean;

/**
 * List of the user's houses for the house pick dialog (dialog_house), one dialog_item_house row
 * each, showing the community name and the room.
 */
public class HouseAdapter extends BaseAdapter {

    private Context context;
    private List<HousesBean> houses;

    public HouseAdapter(Context context) {
        this.context = context;
        this.houses = new ArrayList<>();
    }

    public void setData(List<HousesBean> houses) {
        // Null becomes an empty list, so getCount returns 0 instead of failing.
        this.houses = houses == null ? new ArrayList<HousesBean>() : houses;
        notifyDataSetChanged();
    }

    public HousesBean getHouse(int position) {
        return houses.get(position);
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DialogItemHouseBinding binding;
        // A row is inflated only when no recycled view is passed in. The holder stored in the tag
        // keeps the binding, so a reused row skips inflation and the cast below finds it.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_item_house, parent, false);
            BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
            holder.setBinding(binding);
            view = binding.getRoot();
            view.setTag(holder);
        } else {
            binding = (DialogItemHouseBinding) ((BaseViewHolder) view.getTag()).getBinding();
        }
        HousesBean house = houses.get(position);
        // A null entry leaves the row's earlier text in place. Otherwise the community name and
        // room sign are joined by one space, so 'Park A' and '3-101' give 'Park A 3-101'.
        if (house != null) {
            binding.textView.setText(house.getCommName() + " " + house.getRoomSign());
        }
        return view;
    }
}
