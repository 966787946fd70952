package app.adapter.article;

import androidx.fragment.app.Fragment;

import b.o.b.h_2;
import b.o.b.l_2;

import java.util.List;

/**
 * Pages are the given fragments in list order; the count is the list size, so position indexes
 * straight into the list.
 */
public class ArticlePagerAdapter extends l_2 {
    public List<Fragment> fragments;

    public ArticlePagerAdapter(h_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
