/*
 * Lists Underline entries fetched through OrderRequest in a RecyclerView inside a
 * SwipeRefreshLayout, and switches to a no-data panel when there are none. Both onResume and
 * pull-to-refresh set refreshing and call fetchOrders. The reply comes back on handler, which
 * passes a non-empty list to updateList or shows the empty panel, then ends the refresh state.
 * underlineList is handed to the adapter when the adapter is built, and updateList changes that
 * list in place before notifying the adapter.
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

import app.api.ApiEndpoints;
import app.adapter.mine.UnderlineAdapter;
import app.base.BaseActivity;
import app.mine.api.OrderRequest;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Underline;

import java.util.ArrayList;
import java.util.List;

public class UnderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tvNoData)
    public TextView tvNoData;
    @BindView(R.id.llNOdata)
    public LinearLayout llNOdata;

    public UnderlineAdapter adapter;
    public List<Underline> underlineList = new ArrayList<>();
    /**
     * While true, the next successful reply replaces the list instead of merging into it, and
     * pull-to-refresh starts no second request. Every reply clears it.
     */
    public boolean refreshing = false;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            Bundle bundle = (Bundle) msg.obj;
            String response = bundle.getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    ArrayList<Underline> underlines = bundle.getParcelableArrayList("list");
                    // An empty successful reply shows the no-data panel instead of the list.
                    if (underlines.size() > 0) {
                        updateList(underlines);
                        swipeLayout.setVisibility(View.VISIBLE);
                        llNOdata.setVisibility(View.GONE);
                    } else {
                        swipeLayout.setVisibility(View.GONE);
                        tvNoData.setText("您还没有线下预约");
                        llNOdata.setVisibility(View.VISIBLE);
                    }
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    // An error whose what is 46 is shown like an empty list rather than as a
                    // toast. Other errors only toast and leave the current view as it was.
                    if (msg.what == 46) {
                        swipeLayout.setVisibility(View.GONE);
                        tvNoData.setText("您还没有线下预约");
                        llNOdata.setVisibility(View.VISIBLE);
                    } else {
                        showToast(response);
                    }
                    break;
            }
            // The pending refresh is over whatever the reply was.
            swipeLayout.setRefreshing(false);
            refreshing = false;
        }
    };

    /**
     * In refresh mode the reply replaces the whole list. Otherwise only entries not already
     * present, by Underline.equals through contains, are appended. For example, with [A, B] shown
     * and a reply of [B, C], a merge gives [A, B, C] and a refresh gives [B, C].
     */
    private void updateList(ArrayList<Underline> newUnderlines) {
        if (refreshing) {
            underlineList.clear();
            underlineList.addAll(newUnderlines);
            // Ends the refresh state here as well. The handler also clears it after this method
            // returns.
            swipeLayout.setRefreshing(false);
            refreshing = false;
        } else {
            for (Underline comment : newUnderlines) {
                if (!underlineList.contains(comment)) {
                    underlineList.add(comment);
                }
            }
        }

        // Closes any pending load-more state on the adapter, then redraws all rows, because the
        // list may have been cleared or grown.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycleview;
    }

    @Override
    public void initView() {
        setupTitleBar(true, "线下预约");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);

        // Starts with the list visible and the empty panel hidden until the first reply decides
        // which one to show.
        swipeLayout.setVisibility(View.VISIBLE);
        llNOdata.setVisibility(View.GONE);

        adapter = new UnderlineAdapter(R.layout.item_underline, underlineList);
        recycleView.setAdapter(adapter);

        // 300 is the pull distance in pixels.
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeLayout.setDistanceToTriggerSync(300);
        swipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeLayout.setSize(SwipeRefreshLayout.LARGE);
        // Pull gestures call onRefresh on this activity.
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads in refresh mode, so the reply replaces the list
        // rather than merging old and new entries.
        showLoading();
        refreshing = true;
        fetchOrders();
    }

    private void fetchOrders() {
        new OrderRequest(handler).fetchOrders();
    }

    @Override
    public void onRefresh() {
        // While a fetch is pending, a pull starts no second request. The spinner then stops when
        // the handler processes the pending reply.
        if (!refreshing) {
            refreshing = true;
            fetchOrders();
        }
    }
}
