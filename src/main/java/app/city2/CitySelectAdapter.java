/*
 * Feeds a sectioned RecyclerView list of cities and communities from SectionBean objects, each
 * giving a header title and a list of items. The SectionAdapter hooks all answer from the one
 * sections field: counts come from getSectionCount and getItemCountForSection, holders from the
 * create methods, and content from the bind methods, which read the same list by group and child
 * position. Rows hold CityBean or CommunityBean entries, and a tap on a row's name reaches the
 * CitySelectListener as the matching selection. updateCity lets the caller rename the first city
 * entry after the list is on screen.
 */
package app.city2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.CityHeadBinding;
import app.databinding2.CityItemBinding;
import app.databinding2.WhiteItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.adapter.Base.SectionAdapter;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.utils.CommonUtils;

public class CitySelectAdapter extends SectionAdapter {

    /**
     * Receives row taps; which method runs depends on the runtime type of the tapped item, not on
     * the section it sits in.
     */
    public interface CitySelectListener {
        void onSelectCity(CityBean city);

        void onSelectCommunity(CommunityBean community);
    }

    private Context context;
    private List<? extends SectionBean> sections;
    private LayoutInflater inflater;
    /**
     * May be null; taps are then ignored, since each click handler checks it before calling.
     */
    private CitySelectListener listener;

    public CitySelectAdapter(Context context, CitySelectListener listener) {
        this.context = context;
        this.sections = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Replaces the whole list and redraws; null becomes an empty list so the count and bind
     * methods never read a null field.
     */
    public <T> void setSections(List<? extends SectionBean> sections) {
        this.sections = sections == null ? new ArrayList<SectionBean>() : sections;
        notifyDataSetChanged();
    }

    /**
     * Renames only the entry at section 0, item 0, and only when it is a CityBean: a first section
     * holding one CityBean, given updateCity("X"), gets that entry renamed to "X" and a redraw. A
     * blank name, no sections, an empty first section or another item type returns early with no
     * redraw.
     */
    public void updateCity(String city) {
        if (CommonUtils.isBlank(city)) return;
        if (sections == null || sections.size() == 0) return;
        List list = sections.get(0).getList();
        if (list == null || list.size() == 0) return;
        Object item = list.get(0);
        if (!(item instanceof CityBean)) return;
        ((CityBean) item).setCity(city);
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return CommonUtils.isListEmpty(sections) ? 0 : sections.size();
    }

    @Override
    protected int getItemCountForSection(int i) {
        // A null section or one with a null or empty list counts as 0 rows, so a header can stand
        // with no items under it.
        if (sections == null || sections.size() == 0) return 0;
        SectionBean section = sections.get(i);
        if (section == null) return 0;
        List list = section.getList();
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    @Override
    protected boolean hasFooterInSection(int i) {
        // Every section reports no footer.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeadHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Inflates a plain white layout that carries no data; bindWhite leaves it as inflated.
        return createWhiteHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        // The cast holds because each create method here builds a BaseViewHolder.
        bindHeader((BaseViewHolder) holder, groupPosition);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        bindWhite((BaseViewHolder) holder, groupPosition);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        bindItem((BaseViewHolder) holder, groupPosition, childPosition);
    }

    /**
     * Each create method inflates its layout through data binding and stores the binding on the
     * holder, which is how the bind methods get typed views back through getBinding.
     */
    protected BaseViewHolder createHeadHolder(ViewGroup parent, int viewType) {
        CityHeadBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_select_city_head, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    protected BaseViewHolder createWhiteHolder(ViewGroup parent, int viewType) {
        WhiteItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_white, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    protected BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        CityItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_select_city_item, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    protected void bindHeader(BaseViewHolder holder, int groupPosition) {
        CityHeadBinding binding = (CityHeadBinding) holder.getBinding();
        SectionBean section = sections.get(groupPosition);
        // A null section keeps whatever text the recycled header had; executePendingBindings
        // applies the change now rather than on the next frame.
        if (section != null)
            binding.tvSection.setText(section.getSection());
        binding.executePendingBindings();
    }

    protected void bindWhite(BaseViewHolder holder, int groupPosition) {
    }

    /**
     * The click listener is replaced on each bind so a recycled holder reports the item it now
     * shows, not the one it held before.
     */
    protected void bindItem(BaseViewHolder holder, int groupPosition, int childPosition) {
        CityItemBinding binding = (CityItemBinding) holder.getBinding();
        // Expects a non-null section and list and in-range positions, as given by
        // getItemCountForSection.
        Object item = sections.get(groupPosition).getList().get(childPosition);
        if (item instanceof CityBean) {
            final CityBean city = (CityBean) item;
            binding.tvName.setText(city.getCity());

            binding.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the tap happens, not when the row is bound.
                    if (CitySelectAdapter.this.listener != null)
                        CitySelectAdapter.this.listener.onSelectCity(city);
                }
            });
        } else if (item instanceof CommunityBean) {
            final CommunityBean community = (CommunityBean) item;
            binding.tvName.setText(community.getCommName());

            binding.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CitySelectAdapter.this.listener != null)
                        CitySelectAdapter.this.listener.onSelectCommunity(community);
                }
            });
        }
        binding.executePendingBindings();
    }
}
