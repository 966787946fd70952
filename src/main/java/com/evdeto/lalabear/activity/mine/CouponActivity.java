/*
 * Shows the user's coupons in a pull-to-refresh list. initView builds the list, its adapter and
 * the refresh settings over the shared couponList, and initData shows the loading indicator and
 * starts the first fetch. Each fetch is a CouponApi call that replies through handler. The handler
 * then fills the list through updateCoupons, shows the no-data panel, or toasts the server
 * message. isRefresh carries a pull-to-refresh from onRefresh to the reply and decides whether the
 * reply replaces the list or merges into it.
 */
package com.evdeto.lalabear.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Coupon;

import app.api.ApiEndpoints;
import app.adapter.mine.CouponAdapter;
import app.base.BaseActivity;
import app.mine.api.CouponApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tvNodata)
    public TextView tvNoData;
    @BindView(R.id.llNOdata)
    public LinearLayout llNOdata;

    /**
     * Built over couponList itself, so what the adapter shows is that list after each
     * notifyDataSetChanged.
     */
    public CouponAdapter adapter;
    public List<Coupon> couponList = new ArrayList<>();
    /**
     * Set by onRefresh and cleared by every reply. While it is true, the next result replaces
     * the list instead of merging into it.
     */
    public boolean isRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycleview_gift;
    }

    @Override
    public void initData() {
        showLoading();
        fetchCoupons();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading indicator is dismissed before any status check, so every reply clears
            // it, including one with an unhandled status.
            dismissLoading();
            // 返回的业务数据
            Bundle data = (Bundle) msg.obj;
            String message = data.getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    switch (msg.what) {
                        // Only request code 43 is handled here; any other code under STATUS_OK
                        // only clears the loading and refresh state.
                        case 43:
                            List<Coupon> vouchers = data.getParcelableArrayList("coupon");
                            // An empty result hides the list and shows the no-data panel. A failed
                            // request 43 shows the same panel while no coupons are shown yet.
                            if (vouchers.size() > 0) {

                                updateCoupons(vouchers);
                            } else {
                                mSwipeLayout.setVisibility(View.GONE);
                                tvNoData.setText("您还没有优惠券");
                                llNOdata.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    // When coupons are already listed, or for any other request code, the list
                    // stays as it is and only the message is toasted.
                    if (msg.what == 43 && couponList.isEmpty()) {
                        mSwipeLayout.setVisibility(View.GONE);
                        tvNoData.setText("您还没有优惠券");
                        llNOdata.setVisibility(View.VISIBLE);
                    } else {
                        showToast(message);
                    }
                    break;
            }
            // The pending refresh is over whatever the reply was.
            mSwipeLayout.setRefreshing(false);
            isRefresh = false;
        }
    };

    @Override
    public void onRefresh() {
        // A second pull while a fetch is pending starts no new request; the flag is cleared only
        // when handler gets a reply.
        if (!isRefresh) {
            isRefresh = true;
            fetchCoupons();
        }
    }

    @Override
    public void initView() {
        setupTitleBar(true, "我的礼券");

        LinearLayoutManager layoutManager = new LinearLayoutManager(CouponActivity.this);
        recycleView.setLayoutManager(layoutManager);
        // Starts with the list shown and the no-data panel hidden; handler swaps the two when a
        // fetch finds no coupons.
        mSwipeLayout.setVisibility(View.VISIBLE);
        llNOdata.setVisibility(View.GONE);
        adapter = new CouponAdapter(R.layout.item_gift, couponList);
        recycleView.setAdapter(adapter);

        mSwipeLayout.setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));
        //设置手势下拉的触发一个临界值
        mSwipeLayout.setDistanceToTriggerSync(300);
        //设置背景颜色为白色
        mSwipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        //设置小圈圈的大小(SwipeRefreshLayout.DEFAULT or SwipeRefreshLayout.LARGE)
        mSwipeLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeLayout.setOnRefreshListener(this);
    }

    /**
     * 更新优惠券列表
     */
    private void updateCoupons(List<Coupon> coupons) {
        // On refresh the reply replaces the list: A,B followed by a reply of B,C gives B,C.
        // Otherwise it merges: A,B plus B,C gives A,B,C, and contains relies on Coupon's equals to
        // skip the duplicate B.
        if (isRefresh) {
            couponList.clear();
            couponList.addAll(coupons);
            mSwipeLayout.setRefreshing(false);
            isRefresh = false;
        } else {
            for (Coupon coupon : coupons) {
                if (!couponList.contains(coupon)) {
                    couponList.add(coupon);
                }
            }
        }
        // Ends any load-more in progress on the adapter, then redraws every row, because the list
        // may have been replaced entirely.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    // 请求优惠券列表
    private void fetchCoupons() {
        // Each call issues the coupon request with a new CouponApi bound to this handler, so
        // each call starts a fresh fetch.
        new CouponApi(handler).fetchCouponList("");
    }
}
