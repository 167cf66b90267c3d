/*
 * Switches a swipe container on or off so its gesture only fires when the RecyclerView and the
 * AppBarLayout rest at matching edges. The constructor registers the helper as the list's scroll
 * listener and the bar's offset listener. Offset events refresh two cached bar flags. Both kinds
 * of event then re-run one decision that combines those flags with the list's current scroll
 * ability.
 */
package thwy.cust.android.adapter.RecyclerHelper;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class AppBarRecyclerSwipeHelper extends RecyclerView.OnScrollListener implements
        AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout appBarLayout;
    private ViewGroup swipeLayout;
    private RecyclerView recyclerView;

    /**
     * Written only in onOffsetChanged; before the first offset event the bar counts as expanded
     * and not collapsed.
     */
    private boolean atTop = true;
    private boolean fullyCollapsed;

    public AppBarRecyclerSwipeHelper(AppBarLayout appBarLayout, ViewGroup swipeLayout, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
        addListeners();
    }

    private void addListeners() {
        // Listeners are attached only when all three views are present; otherwise no event ever
        // reaches this helper.
        if (appBarLayout != null && recyclerView != null && swipeLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
            recyclerView.addOnScrollListener(this);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateSwipeEnabled();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        atTop = isAtTop(i);
        fullyCollapsed = isFullyCollapsed(appBarLayout, i);
        updateSwipeEnabled();
    }

    private void updateSwipeEnabled() {
        if (recyclerView != null && appBarLayout != null && swipeLayout != null) {
            // A list that cannot scroll either way follows the bar alone. Otherwise a partly
            // collapsed bar blocks the swipe. The swipe is allowed only when bar and list share an
            // edge: an expanded bar with the list at its top, or a collapsed bar with the list at
            // its bottom.
            if (!ViewCompat.canScrollVertically(recyclerView, -1) && // can't scroll up
                    !ViewCompat.canScrollVertically(recyclerView, 1)  // can't scroll down
                    ) {
                swipeLayout.setEnabled(atTop);
            } else if (!atTop && !fullyCollapsed) {
                swipeLayout.setEnabled(false);
            } else if (!ViewCompat.canScrollVertically(recyclerView, -1) && atTop) {
                // can't scroll up, at top
                swipeLayout.setEnabled(true);
            } else if (fullyCollapsed && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                // fully collapsed and can't scroll down
                swipeLayout.setEnabled(true);
            } else {
                swipeLayout.setEnabled(false);
            }
        }
    }

    // Determines whether the appbar is fully collapsed
    public static boolean isFullyCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset runs from 0 down to minus the scroll range, so with a range of 200 an offset
        // of -200 gives true and -150 gives false.
        return appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset);
    }

    // Determines whether the appbar is at the top / fully expanded
    public static boolean isAtTop(int verticalOffset) {
        return verticalOffset >= 0;
    }
}
