/*
 * Lists Integral records in a pull-to-refresh RecyclerView, or shows a no-data panel when a reply
 * is empty or is an error with what 48. initView hands the adapter the shared integrals list,
 * initData shows a loading indicator and sends the first request, and onRefresh sends later ones.
 * Every reply arrives in handler, which fills the list through applyIntegrals and then ends the
 * refresh state. The refreshing flag is shared by onRefresh, the handler and applyIntegrals, and
 * it decides whether a reply replaces the list or is merged into it.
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
import com.evdeto.lalabear.model.mine.Integral;

import app.api.ApiEndpoints;
import app.adapter.mine.IntegralAdapter;
import app.mine.api.IntegralApi;
import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.llNOdata)
    public LinearLayout llNOdata;
    @BindView(R.id.tvNoData)
    public TextView tvNoData;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and add and
     * never reassigned, or the adapter would keep showing the old list.
     */
    public List<Integral> integrals=new ArrayList<>();
    public IntegralAdapter adapter;
    /**
     * True from a pull until its reply is handled; it blocks overlapping requests and tells
     * applyIntegrals to replace the list instead of merging into it.
     */
    public boolean refreshing=false;
    @SuppressLint("HandlerLeak")
    public Handler handler =new Handler(){
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Pairs with showLoading in initData; it is called on every reply, including refresh
        // replies where no loading was shown.
        dismissLoading();
        Bundle data= (Bundle) msg.obj;
        String resp=data.getString("msg");
        // A success reply is applied whatever its what code; the list is read from the Bundle key
        // "interal".
        if (msg.arg1==ApiEndpoints.STATUS_OK){
            ArrayList<Integral> list=data.getParcelableArrayList("interal");
            // An empty success list does not clear the items already shown; it hides the whole
            // list behind the no-data panel instead.
            if (list.size()>0){
              applyIntegrals(list);
            }else {
              mSwipeLayout.setVisibility(View.GONE);
              tvNoData.setText("您还没有积分数据");
              llNOdata.setVisibility(View.VISIBLE);
            }

        }else if (msg.arg1==ApiEndpoints.STATUS_ERROR){
          // An error with what 48 is shown like an empty list; any other error code shows the
          // server's "msg" text as a toast.
          if (msg.what==48){
            mSwipeLayout.setVisibility(View.GONE);
            tvNoData.setText("您还没有积分数据");
            llNOdata.setVisibility(View.VISIBLE);
          }else {
            showToast(resp);
          }
        }
        // The pending refresh is over whatever the reply was.
        mSwipeLayout.setRefreshing(false);
        refreshing=false;
      }
    };

    /**
     * Each call builds a new IntegralApi around handler, so the reply comes back to handleMessage
     * as a Message.
     */
    private void loadIntegrals() {
      new IntegralApi(handler).fetchIntegralList();
    }

    @Override
    public void onRefresh() {
      // Ignores further pulls while a refresh is pending. The flag is cleared by every reply.
      if (!refreshing){
        refreshing=true;
        loadIntegrals();
      }
    }

    @Override
    public int getLayoutId() {
      return R.layout.activity_recycleview;
    }

    @Override
    public void initView() {
      setupTitleBar(true,"积分明细");
      LinearLayoutManager layoutManager=new LinearLayoutManager(this);
      recycleView.setLayoutManager(layoutManager);
      mSwipeLayout.setVisibility(View.VISIBLE);
      llNOdata.setVisibility(View.GONE);
      // Built over integrals, so later in-place edits plus notifyDataSetChanged are enough to
      // redraw.
      adapter=new IntegralAdapter(R.layout.item_integral,integrals);
      recycleView.setAdapter(adapter);
      //设置刷新时动画的颜色
      mSwipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
      mSwipeLayout.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
      mSwipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
      mSwipeLayout.setSize(SwipeRefreshLayout.LARGE);
      mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
      // The first load runs with refreshing false, so applyIntegrals merges the reply into the
      // empty list.
      showLoading();
      loadIntegrals();
    }

    /**
     * 整理数据，分发刷新和加载更多
     */
    private void applyIntegrals(List<Integral> items) {
        // On refresh the list is replaced: old [a,b,c] with reply [b,d] gives [b,d]. Otherwise
        // unseen items are appended by equals: old [a,b] with reply [b,c] gives [a,b,c].
        if (refreshing){
          integrals.clear();
          integrals.addAll(items);
          mSwipeLayout.setRefreshing(false);
          refreshing=false;
        }
        else {
          for (Integral m:items){
            if (!integrals.contains(m)){
              integrals.add(m);
            }
          }
        }
      adapter.loadMoreComplete();
      // A full redraw is used because the list may have been replaced wholesale.
      adapter.notifyDataSetChanged();

    }

}
