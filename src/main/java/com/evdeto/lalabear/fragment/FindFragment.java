/*
 * Shows the discovery tab: a banner carousel built from articles and a pager with one
 * RecommendFragment per category. initData creates the fragment list and pager adapter, registers
 * the tab and page listeners and starts the banner and category requests, whose replies arrive on
 * the handler. The category reply fills the fragment list and only then attaches the adapter and
 * tab titles. A banner click opens FindWebviewActivity with the URL of the article at the clicked
 * position, and carousel autoplay follows onStart and onStop.
 */
package com.evdeto.lalabear.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.find.FindWebviewActivity;
import com.evdeto.lalabear.fragment.find.RecommendFragment;
import com.evdeto.lalabear.model.find.Article;
import com.evdeto.lalabear.model.find.CateString;
import com.evdeto.lalabear.model.find.Photo;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import app.api.ApiEndpoints;
import app.portal.PortalBannerTask;
import app.portal.PortalCategoryTask;
import app.adapter.article.ArticlePagerAdapter;
import app.ui.base.BaseFragment;
import app.storage.BannerImageLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnBannerListener, OnTabSelectListener, ViewPager.OnPageChangeListener {

  @BindView(R.id.viewState)
  public Toolbar viewState;
  @BindView(R.id.ivFindBanner)
  public Banner ivBanner;
  @BindView(R.id.slidingTabLayout)
  public SlidingTabLayout slidingTabLayout;
  @BindView(R.id.vp_main)
  public ViewPager vpMain;
  @BindView(R.id.app_bar)
  public AppBarLayout appBar;
  @BindView(R.id.toolbar_layout)
  public CollapsingToolbarLayout toolbarLayout;
  @BindView(R.id.llSearch)
  public LinearLayout llSearch;
  @BindView(R.id.swipeLayout)
  public SwipeRefreshLayout swipeLayout;
  @BindView(R.id.ivLeftBanner)
  public ImageView ivLeftBanner;
  @BindView(R.id.ivRightBanner)
  public ImageView ivRightBanner;
  @BindView(R.id.llBanner)
  public LinearLayout llBanner;

  /**
   * Empty until the category reply, which rebuilds it from the category names in pager order.
   */
  public String[] titles = {};
  public ArticlePagerAdapter pagerAdapter;
  /**
   * Handed to pagerAdapter in initData; the category reply fills it before the adapter is set on
   * vpMain.
   */
  public ArrayList<Fragment> fragments;
  /**
   * Indexed by banner position in OnBannerClick, which matches because loadBanner adds one URL per
   * article in order.
   */
  public ArrayList<Article> articles;
  public ArrayList<CateString> categories;
  public boolean dataLoaded = false;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_find;
  }

  @SuppressLint("HandlerLeak")
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      Bundle bundle = (Bundle) msg.obj;
      String message = bundle.getString("msg");
      switch (msg.arg1) {
        case ApiEndpoints.STATUS_OK:
          dismissLoadingDialog();
          switch (msg.what) {
            case 21:
              articles = bundle.getParcelableArrayList("article");
              int count = articles.size();
              if (count > 0) {
                loadBanner(count);
              }
              break;
            case 22:
              categories = bundle.getParcelableArrayList("stringList");
              ArrayList<String> names = new ArrayList<>();
              // Names and fragments are built in the same loop, so titles and pages line up:
              // categories A (id "1") and B (id "2") give titles {"A", "B"} and two fragments with
              // categoryId "1" and "2".
              for (int i = 0; i < categories.size(); i++) {
                names.add(categories.get(i).getName());
                Fragment fragment = new RecommendFragment();
                Bundle args = new Bundle();
                args.putString("categoryId", categories.get(i).getId());
                fragment.setArguments(args);
                fragments.add(fragment);
              }
              titles = names.toArray(new String[names.size()]);
              //适配
              vpMain.setAdapter(pagerAdapter);
              slidingTabLayout.setViewPager(vpMain, titles);
              break;
          }
          break;
        case ApiEndpoints.STATUS_ERROR:
          dismissLoadingDialog();
          showToast(message);
          break;
      }
    }
  };

  @Override
  public void initData() {
    fragments = new ArrayList<>();
    pagerAdapter = new ArticlePagerAdapter(getChildFragmentManager(), fragments);
    slidingTabLayout.setOnTabSelectListener(this);
    vpMain.addOnPageChangeListener(this);
    // 轮播图数据
    new PortalBannerTask(handler).loadBanners();
    // 分类数据
    new PortalCategoryTask(handler).loadCategories();
  }

  @Override
  public void initViews() {
    ImmersionBar.setTitleBar(this, toolbarLayout);
    ImmersionBar.with(this)
            .statusBarView(viewState)
            .keyboardEnable(true)
            .init();
    //监听AppBarLayout滑动
    toolbarLayout.post(() -> {
      appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
        if (i >= 0) {
          swipeLayout.setEnabled(false);
        } else {
          swipeLayout.setEnabled(false);
        }

      });
    });
    // 下拉刷新
    swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    swipeLayout.setDistanceToTriggerSync(300);//设置手指在屏幕下拉多少距离会触发下拉刷新
    swipeLayout.setOnRefreshListener(this);
    //轮播图
    ivBanner.setBannerStyle(1);
    ivBanner.setImageLoader(new BannerImageLoader());
    ivBanner.setBannerAnimation(Transformer.Default);
    ivBanner.isAutoPlay(true);
    ivBanner.setDelayTime(3000);
    ivBanner.setIndicatorGravity(6);
    ivBanner.setOnBannerListener(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Autoplay runs only between onStart and onStop, so the carousel does not keep cycling while
    // the fragment is hidden.
    ivBanner.startAutoPlay();
  }

  @Override
  public void onStop() {
    super.onStop();
    ivBanner.stopAutoPlay();
  }

  /**
   * 此处根据新闻资讯设置轮播图
   *
   * @param count 新闻资讯数量
   */
  private void loadBanner(int count) {
    // Each URL is the article's host followed by its first photo's url, e.g. host "h" and url
    // "/a.jpg" give "h/a.jpg".
    List<String> imageUrl = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      List<Photo> photoList = articles.get(i).getMore().getPhotos();
      // If any article has no photo list or an empty one, no banner is shown at all, not even the
      // URLs already collected.
      if (photoList == null || photoList.isEmpty()) {
        return;
      }
      imageUrl.add(articles.get(i).getHost() + photoList.get(0).getUrl());
    }
    if (imageUrl.size() > 0) {
      ivBanner.setImages(imageUrl);
      ivBanner.start();
    }
    return;
  }

  @Override
  public void OnBannerClick(int i) {
    // 轮播图点击事件
    Intent intent = new Intent(getActivity(), FindWebviewActivity.class);
    intent.putExtra("title", "");
    // The title is passed empty; the position is used directly as an index into articles.
    intent.putExtra("url", articles.get(i).getUrl());
    startActivity(intent);
  }

  @Override
  public void onRefresh() {
    if (!dataLoaded) {
      dataLoaded = true;
    }

  }

  @Override
  public void onTabReselect(int position) {
    Log.e("dada==", "slidingTabLayout复选触发：" + position);
    // Reselecting the current tab asks the adapter to refresh its pages.
    pagerAdapter.notifyDataSetChanged();
  }

  @Override
  public void onTabSelect(int position) {
    Log.e("dada==", "slidingTabLayout点击选择触发：" + position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    Log.e("dada==", "onPageScrolled滚动" + position);
  }

  @Override
  public void onPageSelected(int position) {
    Log.e("dada==", "onPageSelected-----" + position);
  }


  @OnClick(R.id.llSearch)
  public void onViewClicked() {
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }


}
