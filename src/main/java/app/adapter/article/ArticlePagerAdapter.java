/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, mapping each page
 * position straight to a list index and using the list's size as the page count.
 */
package app.adapter.article;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ArticlePagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public ArticlePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
