/*
 * Holds a CBLoopViewPager and a row of dot indicators over its bottom centre. setPages builds the
 * BannerPagerAdapter and hands it to the pager; setPageIndicator then builds one dot per data
 * item, and the page-change listener maps each selected page to its real position for the dot
 * listener. startTurning posts a task that advances one page and re-posts itself until
 * stopTurning. setScrollDuration swaps the pager's scroller so every page change takes the given
 * time.
 */
package thwy.cust.android.view.customBanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import adapter.BannerPagerAdapter;
import adapter.PageIndicatorListener;
import adapter.PositionListener;

/**
 * Image banner: a looping pager with page dots that can turn its pages on a timer.
 */
public class ConvenientBanner<T> extends FrameLayout {
    private final CBLoopViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private BannerPagerAdapter<T> pageAdapter;
    private List<T> datas;
    private final ArrayList<ImageView> indicators = new ArrayList<>();
    private PageIndicatorListener pageIndicatorListener;
    private long autoTurningTime;
    private boolean turning;

    /**
     * Advances one page and re-posts itself every autoTurningTime ms; it stops re-posting once
     * turning is cleared or the adapter is gone or empty.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && pageAdapter != null && pageAdapter.getCount() > 0) {
                // Always steps forward by one; the looping adapter is what lets this keep going.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skipped when no dots were set up or there is no real data, and the dot listener
                // only ever sees real positions.
                if (pageIndicatorListener != null && pageAdapter != null && pageAdapter.getRealCount() > 0) {
                    pageIndicatorListener.onPageSelected(pageAdapter.getRealPosition(position));
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.datas = datas;
        pageAdapter = new BannerPagerAdapter<>(holderCreator, datas);
        // The pager jumps to its start item as part of setAdapter.
        viewPager.setAdapter(pageAdapter);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        indicatorLayout.removeAllViews();
        indicators.clear();
        // Must come after setPages, since the dot count comes from the data; before that it only
        // clears.
        if (datas == null) {
            return this;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(5, 0, 5, 0);
            // pageIndicatorIds needs at least two entries: index 1 marks the selected page, index
            // 0 the others; the first dot starts selected.
            pointView.setImageResource(i == 0 ? pageIndicatorIds[1] : pageIndicatorIds[0]);
            indicators.add(pointView);
            indicatorLayout.addView(pointView);
        }
        // Only after this does the page-change listener start moving the dots.
        pageIndicatorListener = new PageIndicatorListener(indicators, pageIndicatorIds);
        return this;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        if (turning) {
            // Cancels a pending task first, so calling it twice does not make two tasks advance
            // the page.
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first turn happens after one full interval, not at once.
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        // Removing the posted task as well as clearing the flag stops the next turn even if it is
        // already queued.
        removeCallbacks(turnTask);
    }

    /**
     * Sets how long one page change takes, through the pager's private scroller.
     */
    public void setScrollDuration(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // Reuses the pager's own interpolator, so only the timing changes.
            Scroller scroller = new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    // Both startScroll overloads ignore the requested duration and use the fixed
                    // one, so every page change takes that long.
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            };
            field.set(viewPager, scroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If either field cannot be reached, the error is logged and the pager keeps its own
            // scroller.
            logging.ErrorLogger.log(e);
        }
    }

    public ConvenientBanner setOnItemClickListener(PositionListener onItemClickListener) {
        viewPager.setOnItemClickListener(onItemClickListener);
        return this;
    }
}
