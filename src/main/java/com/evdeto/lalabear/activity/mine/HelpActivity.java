/*
 * Lists help topics and opens a chosen one in WebviewActivity. initView sets up the list over
 * helpList along with the click handler. initData shows loading and asks HelpApi for the TYPE_HELP
 * entries, and handler appends the reply to helpList and refreshes the adapter. HelpAdapter draws
 * each row as the entry's title.
 */
package com.evdeto.lalabear.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Help;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.api.ApiEndpoints;
import app.base.BaseActivity;
import app.mine.api.HelpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.rvHelpProblem)
    public RecyclerView rvHelpProblem;

    /**
     * Created in initView; what handler adds to it is what the adapter shows after
     * notifyDataSetChanged.
     */
    public List<Help> helpList;
    public HelpAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initData() {
        showLoading();
        new HelpApi(handler).fetchHelpList(HelpApi.TYPE_HELP);
    }

    @Override
    public void initView() {
        setupTitleBar(true, "帮助中心");

        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(HelpActivity.this);
        rvHelpProblem.setLayoutManager(layoutManager);
        helpList = new ArrayList<>();
        adapter = new HelpAdapter(R.layout.item_help, helpList);
        rvHelpProblem.setAdapter(adapter);

        // The position indexes helpList, and that entry's url and title are passed as extras to
        // WebviewActivity.
        adapter.setOnItemClickListener((BaseQuickAdapter baseQuickAdapter, View view, int position) -> {
            Intent intent = new Intent(HelpActivity.this, WebviewActivity.class);
            intent.putExtra("url", helpList.get(position).getUrl());
            intent.putExtra("title", helpList.get(position).getTitle());
            startActivity(intent);
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply dismisses the loading indicator first, whatever its status.
            dismissLoading();
            Bundle data = (Bundle) msg.obj;
            String message = data.getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    List<Help> helps = data.getParcelableArrayList("help");
                    // An empty result changes nothing and leaves the list blank without a message;
                    // results are appended, never replacing what is already listed.
                    if (helps.size() > 0) {
                        helpList.addAll(helps);
                        adapter.loadMoreComplete();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    showToast(message);
                    break;
            }
        }
    };

    public class HelpAdapter extends BaseQuickAdapter<Help, BaseViewHolder> {

        public HelpAdapter(int layoutResId, @Nullable List<Help> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Help help) {
            helper.setText(R.id.tvProblem, help.getTitle());
        }
    }
}
