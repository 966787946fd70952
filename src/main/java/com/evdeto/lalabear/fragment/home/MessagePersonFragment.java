/*
 * Shows the personal message list and opens a tapped message in a web view screen with its url and
 * title. initViews builds the list, adapter and pull-to-refresh; initData sends the first request
 * and onRefresh sends later ones, all replying to handler. A non-empty reply goes to appendHelps,
 * which replaces the list during a refresh or else adds only messages not yet present. An empty or
 * failed reply hides the list and shows the no-data panel. onRefresh and appendHelps share the
 * refreshing flag to keep one refresh request in flight.
 */
package com.evdeto.lalabear.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.evdeto.lalabear.activity.mine.WebviewActivity;
import com.evdeto.lalabear.model.mine.Help;

import app.api.ApiEndpoints;
import app.adapter.home.HelpAdapter;
import app.ui.base.BaseFragment;
import app.mine.api.HelpApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人消息
 */
public class MessagePersonFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    //==============================需要绑定的控件==============================//
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeLayout;
    //==============================需要绑定的控件==============================//

    //==============================全局变量==============================//
    public HelpAdapter adapter;
    public List<Help> helps;
    /**
     * Set by onRefresh and cleared by appendHelps when a non-empty reply arrives; while it is set,
     * further pulls send no request and the next reply replaces the list.
     */
    public boolean refreshing = false;
    @BindView(R.id.tvNodata)
    public TextView tvNodata;
    @BindView(R.id.llNOdata)
    public LinearLayout llNOdata;
    //==============================全局变量==============================//

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every reply, whatever its status.
            dismissLoadingDialog();
            Bundle data = (Bundle) msg.obj;
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    //根据不同请求处理不同返回数据
                    final List<Help> resultHelps = data.getParcelableArrayList("help");
                    // Example: a reply with 3 messages goes to appendHelps, while a reply with 0
                    // messages shows the no-data text, just as an error does.
                    if (resultHelps.size() > 0) {
                        appendHelps(resultHelps);
                    } else {
                        mSwipeLayout.setVisibility(View.GONE);
                        tvNodata.setText("暂时没有任何消息哦");
                        llNOdata.setVisibility(View.VISIBLE);
                    }
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    mSwipeLayout.setVisibility(View.GONE);
                    tvNodata.setText("暂时没有任何消息哦");
                    llNOdata.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The first load and each refresh both use this request, so the same handler code serves both.
     */
    private void requestMessages() {
        //加载消息列表
        new HelpApi(handler).fetchHelpList(HelpApi.TYPE_PERSONAL_MESSAGE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData() {
        requestMessages();
    }

    @Override
    public void initViews() {
        helps = new ArrayList<>();
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycleView.setLayoutManager(mLayoutManager);
        mSwipeLayout.setVisibility(View.VISIBLE);
        // Starts with the list shown and the no-data panel hidden; only the handler swaps them.
        llNOdata.setVisibility(View.GONE);
        adapter = new HelpAdapter(R.layout.item_message, helps);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("url", helps.get(position).getUrl());
                intent.putExtra("title", helps.get(position).getTitle());
                startActivity(intent);
            }
        });
        // 设置下拉刷新时的颜色值,颜色值需要定义在xml中
        mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // 设置手指在屏幕下拉多少距离开始刷新
        mSwipeLayout.setDistanceToTriggerSync(300);
        // 设置下拉刷新按钮的背景颜色
        mSwipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // 设置下拉刷新按钮的大小
        mSwipeLayout.setSize(SwipeRefreshLayout.LARGE);
        // Pull gestures now call onRefresh.
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        if (!refreshing) {
            refreshing = true;
            requestMessages();
        }
    }

    //向列表追加数据
    private void appendHelps(List<Help> helps) {
        // A refresh reply replaces the whole list and stops the spinner; for example, old [a,b]
        // and reply [b,c] give [b,c].
        if (refreshing) {
            this.helps.clear();
            this.helps.addAll(helps);//更新数据
            this.mSwipeLayout.setRefreshing(false);
            refreshing = false;
        } else {
            //检查是否已添加，没有则添加
            for (Help help : helps) {
                // contains uses Help.equals, so outside a refresh the old items stay and only new
                // ones are added: old [a,b] with reply [b,c] gives [a,b,c].
                if (!this.helps.contains(help)) {
                    this.helps.add(help);
                }
            }
        }
        adapter.loadMoreComplete();
        // Redraws after either branch because the adapter shows this list.
        adapter.notifyDataSetChanged();
    }

}
