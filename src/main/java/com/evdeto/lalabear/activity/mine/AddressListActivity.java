/*
 * Lists the user's delivery addresses in a pull-to-refresh RecyclerView and reloads them from
 * AddressApi on every resume and on each pull. Replies arrive on handler. A successful what 44
 * reply with a non-empty list goes to updateList; an empty list, or an error for what 44, shows
 * the no-data panel instead. With the "isChoose" extra, tapping a row returns that Address with
 * chooseResultCode and closes the screen. The right title action opens AddressDetailsActivity in
 * add mode. isRefreshing is set before a fetch so that the reply replaces the list, and every
 * reply clears it.
 */
package com.evdeto.lalabear.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Address;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiEndpoints;
import app.base.BaseActivity;
import app.adapter.mine.AddressAdapter;
import app.mine.api.AddressApi;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tvNodata)
    public TextView tvNodata;
    @BindView(R.id.llNOdata)
    public LinearLayout llNOdata;

    /**
     * The adapter is built on the addresses list itself, so changing that list and calling
     * notifyDataSetChanged updates the rows.
     */
    public AddressAdapter adapter;

    /**
     * True while a full reload is pending. updateList then replaces the list instead of merging;
     * every reply clears this flag and stops the spinner.
     */
    public boolean isRefreshing = false;

    public List<Address> addresses;
    public boolean isChoose = false;

    /**
     * Result codes: the details screen sets 99 after a successful save, and this screen sets 109
     * when a row is chosen.
     */
    public static int saveResultCode = 99;
    public static int chooseResultCode = 109;

    @Override
    public void initView() {
        setupTitleBar(true, "我的地址");
        tvRight.setText("添加新地址");
        isChoose = getIntent().getBooleanExtra("isChoose",false);
        addresses = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);

        mSwipeLayout.setVisibility(View.VISIBLE);
        llNOdata.setVisibility(View.GONE);

        adapter = new AddressAdapter(R.layout.item_address,addresses);
        recycleView.setAdapter(adapter);

        if (isChoose) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // position indexes addresses directly, because it is the same list the adapter
                    // shows.
                    intent.putExtra("address", addresses.get(position));
                    setResult(chooseResultCode, intent);
                    finish();
                }
            });
        }

        //设置刷新时动画的颜色
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeLayout.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mSwipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        mSwipeLayout.setSize(SwipeRefreshLayout.LARGE);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen forces a full replace, so edits made in the details screen
        // show up.
        isRefreshing = true;
        fetchAddresses();
        Log.d("1111111111","onResume");
    }

    @OnClick(R.id.tvRight)
    public void onViewClicked() {
        Intent intent = new Intent(this,AddressDetailsActivity.class);
        intent.putExtra("isChange",false);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // A pull made while a load is still pending is ignored, so no second request is sent.
        if (!isRefreshing) {
            isRefreshing = true;
            fetchAddresses();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void fetchAddresses() {
        new AddressApi(handler).fetchAddressList();
    }

    /**
     * Replaces or merges the rows. With isRefreshing, [A,B] followed by a reply of [B,C] becomes
     * [B,C]. Without it, the merge keeps order and skips entries already present by equals, so the
     * result is [A,B,C].
     */
    private void updateList(List<Address> addressList) {
        if (isRefreshing) {
            addresses.clear();
            addresses.addAll(addressList);
            //停止刷新
            mSwipeLayout.setRefreshing(false);
            isRefreshing = false;
        } else {
            for (Address address : addressList) {
                if (!addresses.contains(address)) {
                    addresses.add(address);
                }
            }
        }
        // loadMoreComplete resets the adapter's load-more state before the rows are redrawn.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The loading view is hidden for every reply, whatever its status.
            dismissLoading();
            Bundle bundle = (Bundle) msg.obj;
            // "msg" defaults to null when the bundle has no text.
            String errorMsg = bundle.getString("msg", null);
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_ERROR:
                    // A failed list load shows the empty panel rather than a toast; other failures
                    // show the server text.
                    if (msg.what == 44) {
                        mSwipeLayout.setVisibility(View.GONE);
                        tvNodata.setVisibility(View.VISIBLE);
                        tvNodata.setText("您还没有收货地址");
                        llNOdata.setVisibility(View.VISIBLE);
                    } else {
                        showToast(errorMsg);
                    }

                    break;
                case 0:
                    break;
                case ApiEndpoints.STATUS_OK:
                    switch (msg.what) {
                        case 44:
                            ArrayList<Address> addressList = bundle.getParcelableArrayList("addressList");
                            // An empty reply does not call updateList, so the old entries stay in
                            // addresses while the list is hidden.
                            if (addressList.size() > 0) {
                                updateList(addressList);
                                llNOdata.setVisibility(View.GONE);
                                mSwipeLayout.setVisibility(View.VISIBLE);
                                tvNodata.setVisibility(View.GONE);

                            } else {
                                mSwipeLayout.setVisibility(View.GONE);
                                tvNodata.setVisibility(View.VISIBLE);
                                tvNodata.setText("您还没有收货地址");
                                llNOdata.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
            // The pending reload is over whatever the reply was.
            mSwipeLayout.setRefreshing(false);
            isRefreshing = false;
        }
    };
}
