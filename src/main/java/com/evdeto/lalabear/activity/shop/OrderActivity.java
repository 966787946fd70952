/*
 * Shows a confirmation screen for ordering one good, built from intent extras (address, good,
 * amount), and submits orders paid in beans. initData fills the address block and the money and
 * bean totals, and sets hasPrice, hasBeanPrice and beansEnough. For a good with a price above zero
 * it also asks CouponApi for coupons. The address screens are opened for a result, and
 * onActivityResult rewrites addressId and the address block. Replies from CouponApi and
 * MallPresenter arrive on handler, which closes the loading dialog, updates the coupon row or
 * opens the success popup, and toasts errors; onViewClicked checks addressId, useBeans and
 * beansEnough before submitting.
 */
package com.evdeto.lalabear.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiEndpoints;
import app.mall.MallPresenter;
import com.bumptech.glide.Glide;
import widget.popup.CustomPopup;
import app.mine.api.CouponApi;
import app.base.BaseActivity;
import app.data.ActivityCollector;
import app.prefs.user.UserPrefs;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.activity.mine.AddressDetailsActivity;
import com.evdeto.lalabear.activity.mine.AddressListActivity;
import com.evdeto.lalabear.activity.mine.CouponActivity;
import com.evdeto.lalabear.activity.mine.MyOrderActivity;
import com.evdeto.lalabear.model.mine.Address;
import com.evdeto.lalabear.model.shop.Good;

/**
 * 确认订单
 */

public class OrderActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.ivGoods)
    public ImageView ivGoods;
    @BindView(R.id.tvOrderAddress)
    public TextView tvOrderAddress;
    @BindView(R.id.tvOrderName)
    public TextView tvOrderName;
    @BindView(R.id.tvOrderPhone)
    public TextView tvOrderPhone;
    @BindView(R.id.tvOrderGoodName)
    public TextView tvOrderGoodName;
    @BindView(R.id.tvOrderGoodPrice)
    public TextView tvOrderGoodPrice;
    @BindView(R.id.tvOrderGoodNum)
    public TextView tvOrderGoodNum;
    @BindView(R.id.tvDistributionMode)
    public TextView tvDistributionMode;
    @BindView(R.id.tvOrderRemarks)
    public EditText tvOrderRemarks;
    @BindView(R.id.tvCoupons)
    public TextView tvCoupons;
    @BindView(R.id.tvBeans)
    public TextView tvBeans;
    @BindView(R.id.tvTotalNum)
    public TextView tvTotalNum;
    @BindView(R.id.tvTotalPrice)
    public TextView tvTotalPrice;
    @BindView(R.id.llOrderAd)
    public LinearLayout llOrderAd;
    @BindView(R.id.llAddAddress)
    public LinearLayout llAddAddress;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.llPrice)
    public LinearLayout llPrice;
    @BindView(R.id.tvTotalDou)
    public TextView tvTotalDou;
    @BindView(R.id.llDou)
    public LinearLayout llDou;
    @BindView(R.id.llOrQuan)
    public LinearLayout llOrQuan;
    @BindView(R.id.llOrDou)
    public LinearLayout llOrDou;

    /**
     * Set only from the "hasAddress" extra in initData; onViewClicked checks addressId, not this
     * flag, before submitting.
     */
    public boolean hasAddress = false;
    /**
     * Both address buttons use this request code, so onActivityResult tells a saved address from a
     * chosen one by the result code.
     */
    public int requestAddress = 12;
    public int requestCoupon = 23;
    /**
     * Starts true and changes only when the checkbox is toggled, so the checkbox's initial state
     * in the layout is never read.
     */
    public boolean useBeans = true;
    /**
     * hasPrice, hasBeanPrice and beansEnough are set once in initData; an order is submitted only
     * when hasBeanPrice is true, hasPrice is false and beansEnough is true.
     */
    public boolean hasPrice = false;
    public boolean hasBeanPrice = false;
    public boolean beansEnough = false;
    /**
     * Replaced by the "amount" extra (default 1); it multiplies both totals and goes into the
     * product list sent with the order.
     */
    public int amount = 1;
    /**
     * Null until an address arrives from the intent or an address screen; a null or empty id
     * blocks submission.
     */
    public String addressId;


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, success or error, closes the loading dialog.
            dismissLoading();
            Bundle data = (Bundle) msg.obj;
            String message = data.getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    switch (msg.what) {
                        case 43:
                            // 优惠券列表
                            if (data.getParcelableArrayList("coupon").size() <= 0) {
                                tvCoupons.setText("暂无可用优惠券");
                            }
                            // The coupon row appears on any successful coupon reply; the
                            // placeholder text is set only when the list is empty.
                            llOrQuan.setVisibility(View.VISIBLE);
                            break;
                        case 32:
                            // 下单成功
                            openSuccessPopup();
                            break;
                    }
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    // A failed coupon list is silent; any other failure, such as a failed order,
                    // toasts the server message.
                    if (msg.what != 43)
                        showToast(message);
                    break;
            }
        }


    };

    private void openSuccessPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_order_ok, null);


        // Full-screen popup anchored to the bottom, over a background dimmed to 0.6 alpha; the
        // buttons get their listener after it is shown, on the same contentView.
        new CustomPopup.CustomPopupBuilder(this).setView(contentView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true).setOutsideTouchable(true).setTouchable(true).enableBackgroundDark(true)
                .setBackgroundDarkAlpha(0.6f)
                .create().showAtLocation(contentView, Gravity.BOTTOM, 0, 0);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btnLook:
                        // Opens the order list and closes this screen.
                        Intent intent = new Intent(OrderActivity.this, MyOrderActivity.class);
                        startActivity(intent);
                        OrderActivity.this.finish();
                        break;
                    case R.id.btnAgain:
                        // Returns to MainActivity with fragment index 2 and the logged-in flag,
                        // and removes this activity from ActivityCollector before finishing it.
                        Intent mainIntent = new Intent(OrderActivity.this, MainActivity.class);
                        mainIntent.putExtra("fragment", 2);
                        mainIntent.putExtra("hasLogined", true);
                        startActivity(mainIntent);
                        ActivityCollector.getInstance().removeActivity(OrderActivity.this);
                        OrderActivity.this.finish();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.btnLook).setOnClickListener(listener);
        contentView.findViewById(R.id.btnAgain).setOnClickListener(listener);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        setupTitleBar(true, "确认订单");
    }

    @Override
    public void initData() {
        hasAddress = getIntent().getBooleanExtra("hasAddress", false);
        if (hasAddress) {
            // The extra must be present whenever hasAddress is true.
            Address address = getIntent().getParcelableExtra("addressFirst");
            tvOrderName.setText(address.getName());
            tvOrderPhone.setText(address.getMobile());
            // With province "P", city "C", district "D", road "R" and company "X" this gives "P C
            // DRX": spaces follow only the province and the city.
            String adAddress = String.format("%s %s %s%s%s", address.getProvince(), address.getCity(), address.getDistrict(), address.getRoad(), address.getCompanyName());
            tvOrderAddress.setText(adAddress);
            addressId = address.getId();
            llOrderAd.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, so the hidden block keeps its layout space.
            llAddAddress.setVisibility(View.INVISIBLE);
        } else {
            llAddAddress.setVisibility(View.VISIBLE);
            llOrderAd.setVisibility(View.INVISIBLE);
        }
        Good good = getIntent().getParcelableExtra("good");
        // The first banner is the thumbnail; a good without banners gets none.
        Glide.with(this).load(good.getBanners().isEmpty() ? null : good.getBanners().get(0).getImageUrl()).into(ivGoods);
        tvOrderGoodName.setText(good.getName());
        tvOrderGoodPrice.setText("￥" + good.getPrice());
        amount = getIntent().getIntExtra("amount", 1);
        tvOrderGoodNum.setText("数量：x" + amount);
        // Only a price above zero triggers the coupon fetch and the money total; otherwise llPrice
        // keeps its layout visibility.
        Double price = Double.valueOf(good.getPrice());
        if (price > 0) {
            hasPrice = true;
            new CouponApi(handler).fetchCouponList("1");

            // The total is unit price times amount in yuan and fen, so 12.5 × 2 shows as "25.00".
            price *= amount;
            tvTotalPrice.setText(String.format("%.2f", price));
            llPrice.setVisibility(View.VISIBLE);
        }
        Double beans = Double.valueOf(good.getScore());
        // For a score of 100 and amount 3 the total is 300; a balance of 400 sets beansEnough and
        // shows "300豆", while a balance of 250 shows "250豆" and leaves beansEnough false.
        if (amount > 0 && beans > 0) {
            hasBeanPrice = true;
            beans *= amount;
            Double beanBalance = 0d;
            // A logged-out user counts as having a balance of zero, so any bean price is then not
            // enough.
            if (UserPrefs.getInstance().isLoggedIn()) {
                beanBalance = Double.valueOf(UserPrefs.getInstance().getUser().getScores());
            }
            if (beanBalance >= beans) {
                beansEnough = true;
                tvBeans.setText(String.format("%.0f豆", beans));
            } else {
                tvBeans.setText(String.format("%.0f豆", beanBalance));
            }
            // %.0f rounds the total to a whole number of beans.
            tvTotalDou.setText(String.format("%.0f", beans));
            llOrDou.setVisibility(View.VISIBLE);
            llDou.setVisibility(View.VISIBLE);
        }

        tvTotalNum.setText("共" + amount + "件");
        // Registered last; registering does not fire the listener, so setup leaves useBeans true.
        checkbox.setOnCheckedChangeListener(this);


    }


    /**
     * All four views arrive here through the binding class's debouncing listeners.
     */
    @OnClick({R.id.llOrderAd, R.id.llAddAddress, R.id.tvOrderCoupon,  R.id.btnPostOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llOrderAd:
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("isChoose", true);
                // 请求选择地址
                startActivityForResult(intent, requestAddress);
                break;
            case R.id.llAddAddress:
                Intent add = new Intent(this, AddressDetailsActivity.class);
                add.putExtra("isChange", false);
                // 请求新增地址
                startActivityForResult(add, requestAddress);
                break;
            case R.id.tvOrderCoupon:
                Intent coupon = new Intent(this, CouponActivity.class);
                startActivityForResult(coupon, requestCoupon);
                break;
            case R.id.btnPostOrder:
                // TextUtils.isEmpty covers both a null and an empty id.
                if (TextUtils.isEmpty(addressId)) {
                    showToast("请添加地址");
                } else {
                    // Only a good with a bean price and no money price is submitted here; the
                    // checkbox must be on and beansEnough set.
                    if (!hasPrice && hasBeanPrice) {
                        if (!useBeans) {
                            showToast("请选择使用拉拉豆");
                        } else if (!beansEnough) {
                            showToast("抱歉，您的拉拉豆不够兑换该商品");
                        } else {
                            // handler closes this dialog when the reply arrives.
                            showLoading();
                            // The id comes from its own extra, not from the parceled Good; with
                            // goodId "g1" and amount 2 the list is "g1,2".
                            String goodId = getIntent().getStringExtra("goodId");
                            String productList = goodId + "," + amount;
                            new MallPresenter(handler).submitOrder(addressId, productList);

                        }
                    }


                }
                break;
        }
    }


    //处理地址页面返回的结果
    @Override
    public void onActivityResult(int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, and address results with another result code such as a cancel,
        // leave the screen unchanged.
        if (requestCode == requestAddress) {
            // A saved address arrives as ready-made strings; the block is switched on because the
            // add screen is opened from llAddAddress while the address block is hidden.
            if (resultCode == AddressListActivity.saveResultCode) {
                //编辑地址面修改的地址
                String name = data.getStringExtra("adName");
                String phone = data.getStringExtra("adPhone");
                String address = data.getStringExtra("adAddress");
                addressId = data.getStringExtra("addressId");


                tvOrderName.setText(name);
                tvOrderPhone.setText(phone);
                tvOrderAddress.setText(address);
                llOrderAd.setVisibility(View.VISIBLE);
                llAddAddress.setVisibility(View.INVISIBLE);
            } else if (resultCode == AddressListActivity.chooseResultCode) {
                //选择地址页面地址
                Address address = data.getParcelableExtra("address");
                // The chooser is opened from the visible address block, so visibility is left
                // alone; the text uses the same format as initData.
                addressId = address.getId();
                tvOrderName.setText(address.getName());
                tvOrderPhone.setText(address.getMobile());
                String adAddress = String.format("%s %s %s%s%s", address.getProvince(), address.getCity(), address.getDistrict(), address.getRoad(), address.getCompanyName());
                tvOrderAddress.setText(adAddress);

            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only records the state; it is read when the order button is pressed.
        useBeans = isChecked;
    }
}
