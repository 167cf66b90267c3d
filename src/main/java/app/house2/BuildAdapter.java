/*
 * Backs a ListView-style picker of buildings: setBuilds swaps in the list and refreshes, getCount
 * and getBuildAt index into it, and getView shows each building's name in a reused row. Each row
 * keeps its data-binding object in the view tag, so a recycled row is rebound without inflating
 * again.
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
import thwy.cust.android.bean.SelectHouse.BuildBean;

public class BuildAdapter extends BaseAdapter {

    private Context context;
    private List<BuildBean> builds;

    public BuildAdapter(Context context) {
        this.context = context;
        this.builds = new ArrayList<>();
    }

    public void setBuilds(List<BuildBean> builds) {
        // Null becomes an empty list, so getCount returns 0 instead of failing.
        this.builds = builds == null ? new ArrayList<BuildBean>() : builds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return builds.size();
    }

    public BuildBean getBuildAt(int index) {
        return builds.get(index);
    }

    @Override
    public Object getItem(int i) {
        return getBuildAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        LayoutInflater.from(context).inflate(R.layout.item_house_build_select, null);
        HouseBuildSelectBinding binding = null;
        // A new row is inflated through data binding and its holder is stored as the view tag; a
        // recycled row gets the binding back from that tag.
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

        BuildBean build = builds.get(index);
        // A null entry leaves the recycled row's earlier name in place.
        if (build != null) binding.tvName.setText(build.getBuildName());

        binding.executePendingBindings();
        return view;
    }
}
