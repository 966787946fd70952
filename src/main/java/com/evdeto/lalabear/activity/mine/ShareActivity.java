/*
 * Screen with a back button and a share button that opens the UMeng share panel with a fixed text
 * and the launcher icon. Share outcomes arrive in shareListener, which shows a toast for each, and
 * on success also calls ShareArticleApi. onActivityResult forwards to UMShareAPI so the library
 * receives results from the target apps. initView places viewState below the status bar.
 */
package com.evdeto.lalabear.activity.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.mine.api.ShareArticleApi;
import app.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class ShareActivity extends BaseActivity {
  @BindView(R.id.viewState)
  public View viewState;
  @Override
  public void initView() {
    // Pushes viewState down by the status bar height and lets the layout adjust for the soft
    // keyboard.
    ImmersionBar.with(this).
        titleBarMarginTop(viewState).
        keyboardEnable(true).
        init();
  }

  @Override
  public void initData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_share;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Without this forwarding the share callbacks may not be delivered after the target app
    // returns.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  public UMShareListener shareListener = new UMShareListener() {
    /**
     * @descrption 分享开始的回调
     * @param platform 平台类型
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }
    /**
     * @descrption 分享成功的回调
     * @param platform 平台类型
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
      Log.e("dada==", "---------分享成功");
      showToast("分享成功");
      // Only a successful share triggers ShareArticleApi; errors and cancels only show a toast.
      new ShareArticleApi().shareArticle();
    }

    /**
     * @descrption 分享失败的回调
     * @param platform 平台类型
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      // t.getMessage() may be null, in which case the text ends in "null".
      Log.e("dada==", "---------分享失败"+t.getMessage());
      showToast("分享失败："+t.getMessage());
    }

    /**
     * @descrption 分享取消的回调
     * @param platform 平台类型
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
      Log.e("dada==", "---------取消分享");
      showToast("取消分享");
    }
  };

  @OnClick({R.id.ivBack, R.id.btnShare})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ivBack:
        finish();
        break;
      case R.id.btnShare:
        UMImage image = new UMImage(ShareActivity.this, R.mipmap.ic_launcher);//资源文件
        // Only the three platforms in setDisplayList appear, and shareListener gets the result.
        new ShareAction(ShareActivity.this).withText("跟我一起垃圾分类吧")//分享内容
            .withMedia(image)
            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA)
            .setCallback(shareListener)
            .open();
        break;
    }
  }
}
