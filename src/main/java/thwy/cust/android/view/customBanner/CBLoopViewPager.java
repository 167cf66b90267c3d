/*
 * A ViewPager for the banner that works with a BannerPagerAdapter. setAdapter links the adapter
 * back to this pager and jumps to getFristItem, and getRealItem asks the adapter to turn the pager
 * position into a position in the data. onTouchEvent spots taps and reports the real position to
 * the click listener while still passing every event on to the pager.
 */
package thwy.cust.android.view.customBanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import adapter.BannerPagerAdapter;
import adapter.PositionListener;

/**
 * ViewPager of the banner. With a looping adapter it starts one round in, so it can be swiped
 * both ways; a tap reports the real item position to the click listener.
 */
public class CBLoopViewPager extends ViewPager {
    private BannerPagerAdapter adapter;
    private PositionListener onItemClickListener;
    private float downX, downY;
    private final int touchSlop;

    public CBLoopViewPager(Context context) {
        this(context, null);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BannerPagerAdapter adapter) {
        this.adapter = adapter;
        // The adapter gets a reference to this pager before it is attached.
        this.adapter.setViewPager(this);
        super.setAdapter(adapter);
        // Jumps straight to the start item without a scroll animation.
        setCurrentItem(getFristItem(), false);
    }

    public int getFristItem() {
        // The real item count is the start index: with 4 real pages the pager opens at item 4.
        return adapter == null ? 0 : adapter.getRealCount();
    }

    public int getLastItem() {
        return adapter == null ? 0 : adapter.getRealCount() - 1;
    }

    public int getRealItem() {
        // The mapping from pager position to data position is left to the adapter.
        return adapter == null ? 0 : adapter.getRealPosition(getCurrentItem());
    }

    public void setOnItemClickListener(PositionListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a listener no tap tracking is done.
        if (onItemClickListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap is a release within the touch slop of the down point on both axes;
                    // anything further is treated as a swipe.
                    if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                        onItemClickListener.onPositionChanged(getRealItem());
                    }
                    break;
            }
        }
        // Always forwarded, so taps never block paging.
        return super.onTouchEvent(ev);
    }
}
