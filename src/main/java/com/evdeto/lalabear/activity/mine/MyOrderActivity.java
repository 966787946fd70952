/*
 * Lists Order records in a pull-to-refresh RecyclerView, or shows a no-data panel when the order
 * reply is empty or is an error with what 49. initData shows a loading indicator and sends the
 * first request, onRefresh sends later ones, and each reply comes back to handler, which passes
 * orders to applyOrders. The refreshing flag, shared by onRefresh, handler and applyOrders,
 * chooses between replacing and merging the list and blocks overlapping pulls.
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
import com.evdeto.lalabear.model.mine.Order;

import app.api.ApiEndpoints;
import app.adapter.mine.OrderAdapter;
import app.mine.api.OrderApi;
import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
  @BindView(R.id.recycleView)
  public RecyclerView recycleView;
  @BindView(R.id.swipeLayout)
  public SwipeRefreshLayout swipeLayout;
  @BindView(R.id.tvNoData)
  public TextView tvNoData;
  @BindView(R.id.llNOdata)
  public LinearLayout llNOdata;
  /**
   * The adapter keeps this instance, so it is only changed in place.
   */
  public List<Order> orders=new ArrayList<>();
  public OrderAdapter adapter;
  public boolean refreshing=false;
  @SuppressLint("HandlerLeak")
  public Handler handler =new Handler(){
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      dismissLoading();
      Bundle data= (Bundle) msg.obj;
      String resp=data.getString("msg");
      // Only a success with what 49 is applied; a success with another code changes no data but
      // still ends the refresh below.
      if (msg.arg1==ApiEndpoints.STATUS_OK){
          if (msg.what==49){ //获取订单
            ArrayList<Order> list=data.getParcelableArrayList("order");
            // An empty list leaves the old rows in place but hides them behind the no-data panel.
            if (list.size()>0){
              applyOrders(list);
            }else {
              swipeLayout.setVisibility(View.GONE);
              tvNoData.setText("您还没有订单");
              llNOdata.setVisibility(View.VISIBLE);
            }

          }

      }else if (msg.arg1==ApiEndpoints.STATUS_ERROR){
        // An error with what 49 is shown as no orders; other error codes show the server text as a
        // toast.
        if (msg.what==49){
          swipeLayout.setVisibility(View.GONE);
          tvNoData.setText("您还没有订单");
          llNOdata.setVisibility(View.VISIBLE);
        }else {
          showToast(resp);
        }
      }
      // The pending refresh is over whatever the reply was.
      swipeLayout.setRefreshing(false);
      refreshing=false;
    }
  };

  private void loadOrders() {
    // A fresh OrderApi per request, all replying to the same handler.
    new OrderApi(handler).fetchOrderList();
  }

  @Override
  public void onRefresh() {
    // Ignores new pulls until the pending refresh has been answered.
    if (!refreshing){
      refreshing=true;
      loadOrders();
    }
  }
  @Override
  public int getLayoutId() {
    return R.layout.activity_recycleview;
  }

  @Override
  public void initView() {
    setupTitleBar(true,"我的订单");
    LinearLayoutManager layoutManager=new LinearLayoutManager(this);
    recycleView.setLayoutManager(layoutManager);
    swipeLayout.setVisibility(View.VISIBLE);
    llNOdata.setVisibility(View.GONE);
    // Built over orders, so edits to that list plus notifyDataSetChanged redraw it.
    adapter=new OrderAdapter(R.layout.item_order,orders);
    recycleView.setAdapter(adapter);
    //设置刷新时动画的颜色
    swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    swipeLayout.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
    swipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
    swipeLayout.setSize(SwipeRefreshLayout.LARGE);
    swipeLayout.setOnRefreshListener(this);
  }

  @Override
  public void initData() {
    showLoading();
    // With refreshing false, the first reply is merged into the empty list.
    loadOrders();
  }
  /**
   * 整理数据，分发刷新和加载更多
   */
  private void applyOrders(ArrayList<Order> items) {
    // Refresh replaces everything: old [a,b] and reply [c] give [c]. Otherwise items not already
    // present by equals are appended: old [a,b] and reply [b,c] give [a,b,c].
    if (refreshing){
      orders.clear();
      orders.addAll(items);
      swipeLayout.setRefreshing(false);
      refreshing=false;
    }
    else {
      for (Order m:items){
        if (!orders.contains(m)){
          orders.add(m);
        }
      }
    }
    adapter.loadMoreComplete();
    // Redraws all rows, since the list may have been swapped out entirely.
    adapter.notifyDataSetChanged();

  }
}
