/*
 * Keeps a row of dot ImageViews in step with a ViewPager. On each page selection it gives the
 * selected dot its image and resets the others, and every callback is then passed on to an
 * optional external listener set with setOnPageChangeListener.
 */
package adapter;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    private ArrayList<ImageView> indicators;
    private int[] indicatorResIds;
    private ViewPager.OnPageChangeListener externalListener;

    /**
     * indicatorResIds[0] is the unselected image and [1] the selected one.
     */
    public PageIndicatorListener(ArrayList<ImageView> indicators, int[] indicatorResIds) {
        this.indicators = indicators;
        this.indicatorResIds = indicatorResIds;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (externalListener != null) {
            externalListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (externalListener != null) {
            externalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // position is used as an index into indicators, so the pager must have no more pages than
        // there are dots.
        for (int i = 0; i < indicators.size(); i++) {
            //设置当前选中的圆点指示
            indicators.get(position).setImageResource(indicatorResIds[1]);
            if (position != i) {
                //设置未选中的其他圆点。
                indicators.get(i).setImageResource(indicatorResIds[0]);
            }
        }

        if (externalListener != null) {
            externalListener.onPageSelected(position);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.externalListener = listener;
    }
}
