/*
 * Supplies pages to a looping banner pager. When looping, getCount multiplies the real item count
 * by 300, and getRealPosition folds any page index back with a modulo, so a few items fill a long
 * virtual strip. Each page view comes from a holder made by the CBViewHolderCreator and is filled
 * with the item at the folded index. setViewPager must be called before the pager finishes an
 * update, because finishUpdate reads the pager.
 */
package adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.view.customBanner.CBLoopViewPager;
import thwy.cust.android.view.customBanner.CBViewHolderCreator;
import thwy.cust.android.view.customBanner.Holder;

public class BannerPagerAdapter<T> extends PagerAdapter {

    private boolean looping = true;
    private final int loopCount = 300;
    protected List<T> items;
    protected CBViewHolderCreator holderCreator;
    private CBLoopViewPager pager;

    public BannerPagerAdapter(CBViewHolderCreator holderCreator, List<T> items) {
        this.holderCreator = holderCreator;
        this.items = items;
    }

    public int getRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0)
            return 0;
        // With 3 items, page 7 maps to item 1 and page 899 maps to item 2; an empty list maps
        // every page to 0.
        return position % realCount;
    }

    @Override
    public int getCount() {
        return looping ? getRealCount() * loopCount : getRealCount();
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(getRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // 无限循环
        int position = pager.getCurrentItem();
        // At either end of the virtual strip (0 or getCount()-1), the pager jumps without
        // animation to its getFristItem or getLastItem position. An IllegalStateException from
        // that jump is ignored.
        if (position == 0) {
            position = pager.getFristItem();
        } else if (position == getCount() - 1) {
            position = pager.getLastItem();
        }
        try {
            pager.setCurrentItem(position, false);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * 设置是否循环
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setViewPager(CBLoopViewPager viewPager) {
        this.pager = viewPager;
    }

    public View createItemView(int position, View itemView, ViewGroup container) {
        Holder holder;
        if (itemView == null) {
            holder = (Holder) holderCreator.createHolder();
            itemView = holder.createView(container.getContext());
            itemView.setTag(R.id.cb_item_tag, holder);
        } else {
            holder = (Holder) itemView.getTag(R.id.cb_item_tag);
        }
        // With no items, the view is returned unfilled, so items.get is never called on an empty
        // list.
        if (null == items || items.isEmpty())
            return itemView;
        holder.UpdateUI(container.getContext(), position, items.get(position));
        return itemView;
    }
}
