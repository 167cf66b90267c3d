/*
 * Turns sections into flat adapter positions. On each call, getItemCount rebuilds four
 * position-indexed tables from the section methods. getItemViewType, onBindViewHolder and the
 * is*Position checks read only those tables, so they reflect the counts as of the last
 * getItemCount. onCreateViewHolder and onBindViewHolder pass each row to the header, footer or
 * item method for its kind.
 */
package thwy.cust.android.adapter.Base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter over sections: each section is a header row, its item rows and an
 * optional footer row. Subclasses describe the sections either with the section methods
 * (getSectionCount, getItemCountForSection, onCreate and onBind of header, footer and item) or
 * with the group methods (getCount, getChildCount, create and bind of group, child and empty
 * rows); by default the section methods read the group methods: a group is a header, a child an
 * item, and the empty row is the footer, shown for a group without children.
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType only ever returns these three values, so onCreateItemViewHolder receives
     * TYPE_ITEM unless a subclass overrides getItemViewType.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * The tables are indexed by adapter position and hold each row's section, its index within the
     * section (0 for a header or footer) and its header and footer flags. They start empty, so
     * before the first getItemCount no position counts as a header or footer.
     */
    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private boolean[] isHeader = new boolean[0];
    private boolean[] isFooter = new boolean[0];
    private int count = 0;

    /**
     * Example with two sections, the first with 2 items and the second with none (so it gets the
     * default footer): total = (1+2+0) + (1+0+1) = 5. The positions are 0 header s0, 1 item s0#0,
     * 2 item s0#1, 3 header s1, 4 footer s1.
     */
    private void setupIndices() {
        int total = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            total += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        // The tables are reallocated on every rebuild, so their lengths always equal count.
        count = total;
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        isHeader = new boolean[total];
        isFooter = new boolean[total];
        int index = 0;
        // The second pass must visit rows in the same order that the first pass counted them, or
        // index would run past total.
        for (int s = 0; s < sections; s++) {
            setPrecomputedItem(index++, true, false, s, 0);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                setPrecomputedItem(index++, false, false, s, i);
            }
            if (hasFooterInSection(s)) {
                setPrecomputedItem(index++, false, true, s, 0);
            }
        }
    }

    private void setPrecomputedItem(int index, boolean header, boolean footer, int section, int position) {
        isHeader[index] = header;
        isFooter[index] = footer;
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
    }

    /**
     * The tables are rebuilt on every call, so data changes take effect here. The cost is one pass
     * over all rows per call.
     */
    @Override
    public int getItemCount() {
        setupIndices();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        } else if (isSectionFooterPosition(position)) {
            return TYPE_SECTION_FOOTER;
        }
        return TYPE_ITEM;
    }

    public boolean isSectionHeaderPosition(int position) {
        // Positions outside the table are not headers, so getItemViewType reports them as items.
        return position >= 0 && position < isHeader.length && isHeader[position];
    }

    public boolean isSectionFooterPosition(int position) {
        return position >= 0 && position < isFooter.length && isFooter[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These reads have no bounds check, so position must be below the count from the last
        // getItemCount.
        int section = sectionForPosition[position];
        int index = positionWithinSection[position];
        if (isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder(holder, section);
        } else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder(holder, section);
        } else {
            onBindItemViewHolder(holder, section, index);
        }
    }

    // Section methods: by default they read the group methods below.

    protected int getSectionCount() {
        return getCount();
    }

    protected int getItemCountForSection(int section) {
        return getChildCount(section);
    }

    protected boolean hasFooterInSection(int section) {
        // By default only a group with no children gets a footer, which is the empty row.
        return getChildCount(section) == 0;
    }

    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return createEmptyViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        bindGroupViewHolder(holder, section);
    }

    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        bindEmptyViewHolder(holder, section);
    }

    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        bindChildViewHolder(holder, section, position);
    }

    // Group methods: nothing by default.

    protected int getCount() {
        return 0;
    }

    protected int getChildCount(int groupPosition) {
        return 0;
    }

    protected boolean isChildSelectable(int groupPosition) {
        return true;
    }

    /**
     * The group create methods return null by default. A subclass using them must override
     * createGroupViewHolder (each section has a header), createChildViewHolder if any group has
     * children, and createEmptyViewHolder if any group is empty.
     */
    protected RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
    }

    protected void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
    }

    protected void bindEmptyViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
    }
}
