/*
 * Serves a list of titled fragments to a ViewPager. The pager asks for a page's fragment and title
 * by position, and getItem and getPageTitle look both up in the list's TabItem.
 */
package thwy.cust.android.adapter.Base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of titled fragments; it sets itself as the pager's adapter.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<TabItem> items;

    public TabPagerAdapter(FragmentManager fm, ViewPager viewPager, List<TabItem> items) {
        super(fm);
        // A null list is replaced by an empty one, so getCount returns 0 instead of failing. A
        // non-null list is used as given, not copied.
        this.items = items == null ? new ArrayList<TabItem>() : items;
        // The adapter attaches itself while it is being built, so the items must be ready before
        // the constructor is called.
        viewPager.setAdapter(this);
    }

    @Override
    public Fragment getItem(int position) {
        // position comes from the pager and must lie in 0..size-1.
        return items.get(position).fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    /** A page: its tab title and fragment. */
    public static class TabItem {
        private final String title;
        private final Fragment fragment;

        public TabItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }
}
