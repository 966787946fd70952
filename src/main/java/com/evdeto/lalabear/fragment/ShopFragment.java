/*
 * Shows the shop tab: a two-column goods grid under a collapsing app bar with an image banner,
 * refreshed by pulling down. Loading goes through MallPresenter, whose reply reaches handler as a
 * Bundle of goods and banner lists. handler passes goods to applyGoods and banner images to the
 * banner. isRefreshing is shared by onRefresh, applyGoods and handler, and decides whether a reply
 * replaces the grid or adds to it. Grid taps and banner taps both open ShopActivity with the
 * chosen item's id.
 */
package com.evdeto.lalabear.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.shop.ShopActivity;
import com.evdeto.lalabear.model.shop.Goods;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import app.api.ApiEndpoints;
import app.adapter.GoodsAdapter;
import app.mall.MallPresenter;
import app.storage.BannerImageLoader;
import app.ui.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 商品列表
 */

public class ShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnBannerListener {

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.viewState)
    public Toolbar viewState;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(R.id.ivShopBanner)
    public Banner ivShopBanner;
    @BindView(R.id.rvGoods)
    public RecyclerView rvGoods;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initData() {
        loadGoods();
        // Two columns, laid out top to bottom.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rvGoods.setLayoutManager(manager);
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(R.layout.item_goods, goodsList);
        rvGoods.setAdapter(goodsAdapter);
        // position indexes goodsList, the same list the adapter displays.
        goodsAdapter.setOnItemClickListener((BaseQuickAdapter baseAdapter, View view, int position) -> {
            Intent intent = new Intent(requireContext(), ShopActivity.class);
            intent.putExtra("id", goodsList.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    public void initViews() {
        ImmersionBar.setTitleBar(this, toolbarLayout);
        ImmersionBar.with(this).statusBarView(viewState).keyboardEnable(true).init();
        toolbarLayout.post(() -> {
            ImmersionBar.getStatusBarHeight(this);
            // i is the app bar's vertical offset: 0 when fully expanded and negative while
            // collapsing. Refresh is enabled only at 0 so a pull-down collapses or expands the bar
            // instead of refreshing.
            appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
                if (i >= 0) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            });
        });

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // The user must pull 300 pixels before a refresh fires.
        swipeLayout.setDistanceToTriggerSync(300);
        swipeLayout.setOnRefreshListener(this);

        // 轮播图设置
        ivShopBanner.setBannerStyle(1);
        /**
         * 加载图片
         *
         */
        ivShopBanner.setImageLoader(new BannerImageLoader());
        ivShopBanner.setBannerAnimation(Transformer.Default);
        ivShopBanner.isAutoPlay(true);
        // Auto-play advances the banner every 3000 ms.
        ivShopBanner.setDelayTime(3000);
        ivShopBanner.setIndicatorGravity(6);
        /**
         * 监听
         *
         */
        ivShopBanner.setOnBannerListener(this);
    }

    private void loadGoods() {
        new MallPresenter(handler).loadHome();
    }


    /**
     * This blocks overlapping refresh requests. The handler clears it after every reply.
     */
    public boolean isRefreshing = false;

    @Override
    public void onRefresh() {
        // A pull that arrives while a load is running is ignored.
        if (!isRefreshing) {
            isRefreshing = true;
            loadGoods();
        }
    }

    public List<Goods> goodsList;
    public GoodsAdapter goodsAdapter;
    /**
     * Replaced on every successful reply. OnBannerClick indexes it with the banner's position.
     */
    public ArrayList<Goods> bannerGoods = new ArrayList<>();

    private void applyGoods(ArrayList<Goods> goods) {
        // A refresh replaces the grid. Otherwise new items are appended and any that equal an item
        // already present are skipped: [A, B] plus a reply of [B, C] gives [A, B, C].
        if (isRefreshing) {
            goodsList.clear();
            goodsList.addAll(goods);

            swipeLayout.setRefreshing(false);
            isRefreshing = false;
        } else {
            for (Goods item : goods) {
                if (!goodsList.contains(item))
                    goodsList.add(item);
            }
        }

        // Ends the adapter's load-more state before the whole grid is redrawn.
        goodsAdapter.loadMoreComplete();
        goodsAdapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is closed for every reply, whatever its status.
            dismissLoadingDialog();
            Bundle bundle = (Bundle) msg.obj;
            String message = bundle.getString("msg");

            switch (msg.arg1) {
                case ApiEndpoints.STATUS_ERROR:
                    showToast(message);
                    break;
                case ApiEndpoints.STATUS_OK:
                    ArrayList<Goods> goods = bundle.getParcelableArrayList("goods");
                    // An empty goods list leaves the grid as it is. A refresh spinner is still
                    // stopped after the switch.
                    if (goods.size() > 0) {
                        applyGoods(goods);
                    }

                    bannerGoods = bundle.getParcelableArrayList("banners");
                    int nSize = bannerGoods.size();
                    if (nSize > 0) {
                        List<String> listImages = new ArrayList<>();
                        // Images keep the order of bannerGoods, so banner position i matches
                        // bannerGoods index i.
                        for(int i = 0; i < nSize; i++) {
                            listImages.add(bannerGoods.get(i).getImage());
                        }

                        if (listImages.size() > 0) {
                            ivShopBanner.setImages(listImages);
                            ivShopBanner.start();
                        }
                    }

                    break;
            }
            // An empty or failed reply ends a refresh too.
            swipeLayout.setRefreshing(false);
            isRefreshing = false;
        }
    };

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getActivity(), ShopActivity.class);
        intent.putExtra("id", bannerGoods.get(position).getId());
        startActivity(intent);
    }
}
