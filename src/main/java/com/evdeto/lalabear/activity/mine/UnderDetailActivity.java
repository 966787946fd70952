/*
 * Shows the details of one Underline passed in the launching intent under the extra "item", and
 * lets the user cancel it. initView fills the time, address and remark views from that item and
 * keeps its order id. Tapping btnCancle sends that id through OrderRequest. The reply arrives as a
 * Message on handler, which hides the loading indicator and toasts the reply text, and closes the
 * screen only when the status is STATUS_OK.
 */
package com.evdeto.lalabear.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiEndpoints;
import app.base.BaseActivity;
import app.mine.api.OrderRequest;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Underline;

public class UnderDetailActivity extends BaseActivity {

    @BindView(R.id.tvUnderTime)
    public TextView tvUnderTime;
    @BindView(R.id.tvUnderAddress)
    public TextView tvUnderAddress;
    @BindView(R.id.tvRemark)
    public TextView tvRemark;
    @BindView(R.id.btnCancle)
    public TextView btnCancle;

    public String orderId;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            String response = ((Bundle) msg.obj).getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    showToast(response);
                    finish();
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    showToast(response);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_under_detail;
    }

    @Override
    public void initView() {
        setupTitleBar(true, "预约详情");
        // A missing "item" extra yields null here, and the getter calls below would then throw, so
        // the caller must always supply it.
        Underline item = getIntent().getParcelableExtra("item");

        tvUnderTime.setText(item.getOrderDate() + " " + item.getOrderTimePeriod());

        tvUnderAddress.setText(item.getOrderAddr());

        String remarkStr = item.getRemark();
        // Both a null and an empty remark show the fixed placeholder text instead of a blank line.
        if (TextUtils.isEmpty(remarkStr)) {
            tvRemark.setText("无");
        } else {
            tvRemark.setText(remarkStr);
        }

        // Kept here because the click handler has no other access to the item, and initView runs
        // before any click can reach onViewClicked.
        orderId = item.getOrderId();
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btnCancle)
    public void onViewClicked() {
        // Each tap builds a fresh OrderRequest, and all of them report back to the same handler.
        new OrderRequest(handler).cancelOrder(orderId);
    }
}
