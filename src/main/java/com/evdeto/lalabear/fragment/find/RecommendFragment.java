/*
 * Shows a vertical list of articles for one channel and opens a tapped article in a web view
 * screen. initViews reads the channel id from the fragment arguments and, if it is non-empty,
 * starts a list request whose reply arrives on handler. initData builds the RecyclerView and an
 * adapter over the articles list. A successful reply with request code 23 appends its articles to
 * that list and redraws, so initData must have run before the first reply arrives.
 */
package com.evdeto.lalabear.fragment.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.find.FindWebviewActivity;
import com.evdeto.lalabear.model.find.Article;

import app.api.ApiEndpoints;
import app.adapter.article.ArticleAdapter;
import app.ui.base.BaseFragment;
import app.portal.PortalListTask;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐文章
 */
public class RecommendFragment extends BaseFragment {

    /**
     * Read from the arguments under "categoryId"; it is null when that key is absent, and then no
     * request is sent.
     */
    public String categoryId; //频道id

    //列表
    public List<Article> articles;
    //适配器
    public ArticleAdapter adapter;
    //==============================需要绑定的view==============================//
    @BindView(R.id.rvArticle)
    public RecyclerView rvArticle;
    //==============================需要绑定的view==============================//
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = (Bundle) msg.obj;
            // arg1 carries the reply status; OK and ERROR both close the loading dialog, and any
            // other value is ignored.
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK:
                    dismissLoadingDialog();
                    //根据不同请求处理不同返回数据
                    switch (msg.what) {
                        // Request code 23 is the article list reply; an empty list leaves the
                        // screen as it is.
                        case 23:
                            // This local list shadows the field; appendArticles copies its items
                            // into the field the adapter shows.
                            List<Article> articles = data.getParcelableArrayList("article");
                            if (articles.size() > 0) {
                                appendArticles(articles);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case ApiEndpoints.STATUS_ERROR:
                    dismissLoadingDialog();
                    break;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvArticle.setLayoutManager(layoutManager);
        articles = new ArrayList<>();
        // appendArticles adds to this list and then notifies the adapter built on it.
        adapter = new ArticleAdapter(articles);
        rvArticle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindWebviewActivity.class);
                intent.putExtra("url",articles.get(position).getUrl());
                intent.putExtra("title","");
                // The image address is the article's host joined with the first photo's url, so a
                // tapped article needs at least one photo; the title is passed as an empty string.
                intent.putExtra("img",articles.get(position).getHost()+articles.get(position).getMore().getPhotos().get(0).getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViews() {
        categoryId = getArguments().getString("categoryId");
        if (!TextUtils.isEmpty(categoryId)) {
            //加载列表
            new PortalListTask(handler).loadList(categoryId);
        }
    }

    //向文章列表追加数据
    private void appendArticles(List<Article> articles) {
        this.articles.addAll(articles);
        // Ends the adapter's load-more state before the redraw.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

}
