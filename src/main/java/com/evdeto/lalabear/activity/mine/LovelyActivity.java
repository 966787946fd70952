/*
 * Shows the fixed activity_lovely layout under a title bar; nothing is loaded.
 */
package com.evdeto.lalabear.activity.mine;

import app.base.BaseActivity;

import com.evdeto.lalabear.R;

public class LovelyActivity extends BaseActivity {
  @Override
  public int getLayoutId() {
    return R.layout.activity_lovely;
  }

  @Override
  public void initView() {
    setupTitleBar(true,"爱心公益");
  }

  @Override
  public void initData() {

  }
}
