/*
 * Feeds a fragment pager from a caller-supplied fragment list. Each position indexes directly into
 * the list, and the count is the list's size. The list is kept by reference, not copied.
 */
package fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** fragment缓存的List适配器 */
public class FragmentPagerListAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragments;

    public FragmentPagerListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
