/*
 * Feeds a sectioned RecyclerView list of houses: each HouseBean in houses is one group, whose
 * header row shows its coping text, and the HousesBean entries in that bean's list are the group's
 * child rows. Each SectionAdapter hook hands off to a create or bind helper here. A create helper
 * inflates a data-binding layout into a BaseViewHolder, and the matching bind helper casts
 * getBinding() back to that same binding type, so each pair must stay in step. Group and child
 * counts are read from the houses field, which setHouses replaces before refreshing. Taps on a
 * child row or its delete button go to the HouseActionListener given to the constructor.
 */
package app.house;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.HouseItemBinding;
import app.databinding2.HouseStateItemBinding;
import app.databinding2.WhiteItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.adapter.Base.SectionAdapter;
import thwy.cust.android.bean.House.HouseBean;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.utils.DensityUtils;

/**
 * 描述：房屋列表的 adapter
 */

public class HouseListAdapter extends SectionAdapter {

    /**
     * Used to load the arrow drawable and to convert dp to pixels each time a child row is bound.
     */
    private Context context;
    /**
     * One entry per group, each holding its own child list; set to an empty list rather than null
     * by the constructor and by setHouses.
     */
    private List<HouseBean> houses;
    private LayoutInflater inflater;
    /**
     * Receives every child-row tap and delete tap, along with the group and child positions.
     */
    private HouseActionListener listener;

    @Override
    protected boolean isChildSelectable(int position) {
        // Children report as not selectable; their taps are wired directly onto views in
        // bindHouseHolder instead.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return createHouseStateHolder(parent, viewType);
    }

    @Override
    protected void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        // The cast holds because createHouseStateHolder builds every group holder as a
        // BaseViewHolder.
        bindHouseStateHolder((BaseViewHolder) holder, groupPosition);
    }

    @Override
    protected void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        bindHouseHolder((BaseViewHolder) holder, groupPosition, childPosition);
    }

    @Override
    protected RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return createWhiteHolder(parent, viewType);
    }

    @Override
    protected void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        // The white layout shows no data, so its bind helper is left empty.
        bindWhiteHolder((BaseViewHolder) holder, groupPosition);
    }

    @Override
    protected RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return createHouseHolder(parent, viewType);
    }

    /**
     * Starts with an empty list so every count is zero before setHouses is called; the inflater is
     * built once and reused by all the create helpers.
     */
    public HouseListAdapter(Context context, HouseActionListener listener) {
        this.context = context;
        houses = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to that list only
     * appear after another notify; null becomes an empty list.
     */
    public void setHouses(List<HouseBean> houses) {
        this.houses = houses;
        if (houses == null)
            this.houses = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    protected int getCount() {
        return houses == null ? 0 : houses.size();
    }

    @Override
    protected int getChildCount(int groupPosition) {
        if (houses == null)
            return 0;
        // A group whose list is null has no child rows; for example, two houses with lists of 3
        // and null give child counts of 3 and 0.
        if (houses.get(groupPosition).getList() == null)
            return 0;
        return houses.get(groupPosition).getList().size();
    }

    protected BaseViewHolder createHouseStateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        HouseStateItemBinding binding = DataBindingUtil.inflate(inflater, R.layout
                .item_house_state, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        // Storing the binding lets bindHouseStateHolder later cast getBinding() back to
        // HouseStateItemBinding.
        holder.setBinding(binding);
        return holder;
    }

    protected BaseViewHolder createWhiteHolder(ViewGroup p, int i) {
        WhiteItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_white, p, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected BaseViewHolder createHouseHolder(ViewGroup parent, int viewType) {
        HouseItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house, parent,
                false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected void bindHouseStateHolder(BaseViewHolder holder, int position) {
        HouseStateItemBinding binding = (HouseStateItemBinding) holder.getBinding();
        if (houses != null) {
            binding.tvCoping.setText(houses.get(position).getCoping());
        }
    }

    protected void bindHouseHolder(BaseViewHolder holder, final int groupPosition, final int
            childPosition) {
        HouseItemBinding binding = (HouseItemBinding) holder.getBinding();
        // A fresh drawable is fetched on each bind and sized to 20dp square, because
        // setCompoundDrawables draws nothing for a drawable without bounds.
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.title_back_gray_right);
        drawable.setBounds(0, 0, (int) DensityUtils.dp2px(context, 20.0F),
                (int) DensityUtils.dp2px(context, 20.0F));
        binding.tvBindingCount.setCompoundDrawables(null, null, drawable, null);
        // A null entry skips every step below, so the row keeps whatever its holder last showed.
        final HousesBean house = houses.get(groupPosition).getList().get(childPosition);
        if (house != null) {
            binding.tvCommName.setText(house.getCommName());//设置楼盘名称
            binding.tvRoomSign.setText(house.getRoomSign());//设置房号
            // The checks run in the order tenant, household, owner, so only the first flag equal
            // to "1" counts; isTenant "1" with isCust "1" shows 租户, and any other value, including
            // null, falls through to 其他.
            if ("1".equals(house.getIsTenant())) {
                binding.tvIdentity.setText("租户");
            } else if ("1".equals(house.getIsHousehold())) {
                binding.tvIdentity.setText("家属");
            } else if ("1".equals(house.getIsCust())) {
                binding.tvIdentity.setText("业主");
            } else {
                binding.tvIdentity.setText("其他");
            }
            //设置关联人数
            binding.tvBindingCount.setText(house.getBindingCount() + "人");
            //设置点击事件
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The house and positions are final values captured at bind time, so the
                    // callback reports the row as it was when it was bound.
                    listener.onclick(house, groupPosition, childPosition);
                }
            });
            binding.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.delete(house, groupPosition, childPosition);
                }
            });
        }
    }

    /**
     * The white layout has nothing to bind.
     */
    protected void bindWhiteHolder(BaseViewHolder holder, int position) {

    }

    /**
     * Callback for child-row actions; group and child are the positions the row was bound with.
     */
    public interface HouseActionListener {
        void onclick(HousesBean bean, int group, int child);

        void delete(HousesBean bean, int group, int child);
    }
}
