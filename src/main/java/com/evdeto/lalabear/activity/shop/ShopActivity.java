/*
 * Shows one product's detail page and lets the user start an order for it. initData starts an
 * address-list fetch and a detail load for the "id" extra, and both replies arrive on the shared
 * handler. The detail reply fills the text views, the detail image and the banner carousel, and
 * the address reply keeps the first address. Tapping buy-now opens a bottom popup for choosing a
 * quantity, and confirming starts OrderActivity with the good, the amount and the address state
 * gathered from both replies.
 */
package com.evdeto.lalabear.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Address;
import com.evdeto.lalabear.model.shop.Good;
import com.youth.banner.Banner;

import app.api.ApiEndpoints;
import app.base.BaseActivity;
import app.storage.BannerImageLoader;
import com.bumptech.glide.Glide;
import com.youth.banner.Transformer;
import widget.popup.CustomPopup;
import app.mine.api.AddressApi;
import app.mall.MallPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.llView)
    public LinearLayout llView;
    @BindView(R.id.tvGdSoldNum)
    public TextView tvGdSoldNum;
    @BindView(R.id.ivDetails)
    public ImageView ivDetails;
    @BindView(R.id.tvGdDetailName)
    public TextView tvGdDetailName;
    @BindView(R.id.tvGdDetailInfo)
    public TextView tvGdDetailInfo;
    @BindView(R.id.tvGdDetailPrice)
    public TextView tvGdDetailPrice;
    @BindView(R.id.tvScore)
    public TextView tvScore;
    @BindView(R.id.ivShopBanner)
    public Banner ivShopBanner;

    /**
     * Read from the "id" extra in initData and forwarded unchanged to OrderActivity as "goodId".
     */
    public String goodId;
    /**
     * Null until the detail reply arrives, which is why the buy button checks it before opening
     * the popup.
     */
    public Good good;
    // 是否有收货地址
    public boolean hasAddress = false;
    /**
     * Holds the first address of the list reply; when the list is empty it stays this default
     * object and hasAddress stays false, and both are sent to OrderActivity together.
     */
    public Address address = new Address();
    /**
     * Filled from the detail reply. The buy popup uses the first entry, if any, as its thumbnail.
     */
    public List<String> bannerUrls = new ArrayList<>();
    /**
     * Quantity chosen in the popup; it is reset to 1 on every opening and the minus button never
     * takes it below 1.
     */
    public int amount = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    public void initView() {
        setupTitleBar(true, "商品详情");
        ivShopBanner.setBannerStyle(1);
        ivShopBanner.setImageLoader(new BannerImageLoader());
        ivShopBanner.setBannerAnimation(Transformer.Default);
        ivShopBanner.isAutoPlay(true);
        ivShopBanner.setDelayTime(3000);
        ivShopBanner.setIndicatorGravity(6);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            dismissLoading();
            Bundle bundle = (Bundle) message.obj;
            String msg = bundle.getString("msg");
            switch (message.arg1) {
                case ApiEndpoints.STATUS_OK:
                    switch (message.what) {
                        case 31:
                            good = bundle.getParcelable("good");
                            tvGdDetailName.setText(good.getName());
                            tvGdDetailInfo.setText(good.getPostKeywords());
                            tvGdDetailPrice.setText(good.getPrice());
                            tvGdSoldNum.setText(String.format("已售%s件", good.getSoldNum()));
                            // Score is parsed as an integer; a score of 0 leaves tvScore with the
                            // visibility it has in the layout.
                            if (Integer.valueOf(good.getScore()) > 0) {
                                tvScore.setText(good.getScore() + "豆兑换");
                                tvScore.setVisibility(View.VISIBLE);
                            }
                            Glide.with(ShopActivity.this).load(good.getSecondaryUrl()).into(ivDetails);
                            // Each banner's image URL is added to bannerUrls, which the buy popup
                            // reads later for its thumbnail; a good with no banners leaves the
                            // carousel unstarted.
                            int number = good.getBanners().size();
                            if (number > 0) {
                                for (int i = 0; i < number; i++) {
                                    String url = good.getBanners().get(i).getImageUrl();
                                    bannerUrls.add(url);
                                }
                                // 加载轮播图
                                if (bannerUrls != null && bannerUrls.size() > 0) {
                                    ivShopBanner.setImages(bannerUrls);
                                    ivShopBanner.start();
                                }
                            }
                            break;
                        case 44:
                            // Only the first entry is used, so with two addresses the second is
                            // ignored; an empty list changes nothing.
                            ArrayList<Address> addressList = bundle.getParcelableArrayList("addressList");
                            if (addressList.size() > 0) {
                                hasAddress = true;
                                address = addressList.get(0);
                            }
                            break;
                    }
                    break;
                // Only the detail request reports errors to the user; a failed address fetch just
                // dismisses the loading indicator.
                case ApiEndpoints.STATUS_ERROR:
                    switch (message.what) {
                        case 31:
                            showToast(msg);
                            break;
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.btnAddCar, R.id.btnBuyNow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddCar:
                break;
            case R.id.btnBuyNow:
                // The popup needs the detail reply; before it arrives the tap does nothing.
                if (good != null) showOrderPopup();
                break;
            default:

                break;
        }
    }

    @Override
    public void initData() {
        // 获取收货地址信息
        AddressApi addressApi = new AddressApi(handler);
        // Both requests are given the same handler, which tells their replies apart by
        // message.what.
        addressApi.fetchAddressList();

        goodId = getIntent().getStringExtra("id");
        new MallPresenter(handler).loadDetail(goodId);
    }

    /**
     * 弹出框
     */
    private void showOrderPopup() {
        // Needs the detail reply to have arrived, because good is read directly. A good without
        // banners gets no thumbnail.
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_order, null);
        ImageView ivGoods = popView.findViewById(R.id.ivGoods);
        TextView tvGoods = popView.findViewById(R.id.tvGoods);
        TextView tvOrderPrice = popView.findViewById(R.id.tvOrderPrice);
        TextView tvOrderIntegral = popView.findViewById(R.id.tvOrderIntegral);
        TextView tvNum = popView.findViewById(R.id.tvNum);
        Glide.with(popView).load(bannerUrls.isEmpty() ? null : bannerUrls.get(0)).into(ivGoods);
        tvGoods.setText(good.getName());
        // Price and score are parsed as doubles, and a zero value hides its line: price "0.00"
        // with score "200" shows only "200拉拉豆", while price "9.9" with score "0" shows only
        // "￥9.9".
        if (Double.valueOf(good.getPrice()) == 0) {
            tvOrderPrice.setVisibility(View.GONE);
        } else {
            tvOrderPrice.setText("￥" + good.getPrice());
            tvOrderPrice.setVisibility(View.VISIBLE);
        }
        if (Double.valueOf(good.getScore()) == 0) {
            tvOrderIntegral.setVisibility(View.GONE);
        } else {
            tvOrderIntegral.setText(good.getScore() + "拉拉豆");
            tvOrderIntegral.setVisibility(View.VISIBLE);
        }
        // The built popup is kept in a local variable because the click listener below captures it
        // to dismiss it on close and on confirm.
        CustomPopup popup = new CustomPopup.CustomPopupBuilder(ShopActivity.this).setView(popView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .enableBackgroundDark(true)
                .setBackgroundDarkAlpha(0.6f)
                .create()
                .showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        // amount is a field shared by every opening, so it is reset here; without this a reopened
        // popup would continue from the last quantity.
        amount = 1;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.llMinu:
                        // At amount 1 a minus tap is ignored; plus has no upper bound here.
                        if (amount > 1) {
                            amount--;
                            tvNum.setText(amount + "");
                        }
                        break;
                    case R.id.llAdd:
                        amount++;
                        tvNum.setText(amount + "");
                        break;
                    case R.id.btnClose:
                        popup.dismiss();
                        break;
                    // When hasAddress is false, "addressFirst" carries the default new Address()
                    // rather than a fetched one.
                    case R.id.btnConfirm:
                        Intent intent = new Intent(ShopActivity.this, OrderActivity.class);
                        intent.putExtra("goodId", goodId);
                        intent.putExtra("good", good);
                        intent.putExtra("amount", amount);
                        intent.putExtra("hasAddress", hasAddress);
                        intent.putExtra("addressFirst", address);
                        startActivity(intent);
                        popup.dismiss();
                        break;
                }
            }
        };
        // Only these four views get the listener, so its switch covers every id it can receive.
        popView.findViewById(R.id.btnClose).setOnClickListener(onClickListener);
        popView.findViewById(R.id.btnConfirm).setOnClickListener(onClickListener);
        popView.findViewById(R.id.llMinu).setOnClickListener(onClickListener);
        popView.findViewById(R.id.llAdd).setOnClickListener(onClickListener);
    }
}
