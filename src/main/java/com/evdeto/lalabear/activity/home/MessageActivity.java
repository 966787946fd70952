/*
 * Hosts a message center with two tabs, one for public notices and one for personal messages. Each
 * tab is a fragment paged by a ViewPager under a sliding tab bar. All setup happens in initView,
 * and initData does nothing.
 */
package com.evdeto.lalabear.activity.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;

import butterknife.BindView;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.fragment.home.MessagePersonFragment;
import com.evdeto.lalabear.fragment.home.MessagePublicFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.slidingTabLayout)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_main)
    public ViewPager vpMain;

    public ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setupTitleBar(true, "消息中心");
        // The fragments and the title array are paired by position. The public fragment at index 0
        // gets the first title and the personal fragment at index 1 gets the second, so both must
        // change together.
        fragments = new ArrayList<>();
        fragments.add(new MessagePublicFragment());
        fragments.add(new MessagePersonFragment());
        slidingTabLayout.setViewPager(vpMain, new String[]{"拉拉熊公告", "个人信息"}, this, fragments);

    }
}
