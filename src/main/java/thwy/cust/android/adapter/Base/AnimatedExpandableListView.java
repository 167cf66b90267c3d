/*
 * An ExpandableListView whose adapter must supply child rows through the abstract getReal*
 * methods. The adapter's final getChild* overrides forward each list call to them. expand and
 * collapse call the list's own expandGroup and collapseGroup directly.
 */
package thwy.cust.android.adapter.Base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose adapter supplies its child rows through the getReal* methods.
 * expand(group) opens a group (without an animation here).
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns expandGroup's result: true if the group was expanded, false if it was already open.
     */
    public boolean expand(int groupPos) {
        return expandGroup(groupPos);
    }

    /**
     * Returns collapseGroup's result: true if the group was collapsed, false if it was already
     * closed.
     */
    public boolean collapse(int groupPos) {
        return collapseGroup(groupPos);
    }

    /**
     * Adapter for AnimatedExpandableListView: child rows, counts and types come from the getReal*
     * methods.
     */
    public static abstract class AnimatedExpandableAdapter extends BaseExpandableListAdapter {

        /**
         * Because getChildView is final, this is the only place a subclass can build child rows.
         */
        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * By default all children share one type. A subclass that overrides this must also raise
         * getRealChildTypeCount, and each type it returns must lie in 0..count-1, as
         * BaseExpandableListAdapter requires.
         */
        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        public int getRealChildTypeCount() {
            return 1;
        }

        /**
         * final so that every child request made by the list goes through getRealChildView.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            return getRealChildType(groupPosition, childPosition);
        }

        @Override
        public final int getChildTypeCount() {
            return getRealChildTypeCount();
        }
    }
}
