/*
 * Base for activities that share setup and teardown. onCreate sets the layout from getLayoutId,
 * binds views with ButterKnife, sets up the status bar, registers the activity with
 * ActivityCollector, and then calls initView and initData in that order. Leaving through finish,
 * the back key or the title bar's back button removes the activity from ActivityCollector and
 * dismisses the loading dialog, and finish also hides the keyboard; onDestroy likewise removes it
 * and dismisses the dialog. The class also offers a loading dialog that cannot be cancelled, a
 * title bar helper, a contacts query used as a permission check, and toasts.
 */
package app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdeto.lalabear.R;

import app.data.ActivityCollector;
import app.data.CustomToast;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * 上下文
     */
    public Context context;
    /**
     * 状态栏初始化
     */
    public ImmersionBar immersionBar;
    /**
     * 加载动画的Dialog
     */
    public AlertDialog loadingDialog;
    /**
     * initImmersionBar reads this during onCreate, so a subclass must set it before onCreate runs
     * for it to take effect.
     */
    public boolean fitsSystemWindows = false;
    /**
     * 状态栏
     */
    public View stateView;
    public Unbinder unbinder;
    public LinearLayout backLayout;
    /**
     * Holds the simple name of the runtime subclass, not of BaseActivity; for example, a subclass
     * named MainActivity gets MainActivity.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing is hidden unless some view has focus and that view has a window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 关闭加载动画
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 初始化当前的状态栏颜色
     */
    public void initImmersionBar() {
        // Two ImmersionBar chains run here. The first sets dark status-bar icons and
        // fitsSystemWindows; the second attaches the layout's viewState view as the status-bar
        // view and enables keyboard handling. The content view must already be set for
        // findViewById to find viewState.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).fitsSystemWindows(fitsSystemWindows).init();
        stateView = findViewById(R.id.viewState);
        ImmersionBar.with(this).statusBarView(stateView).keyboardEnable(true).init();
    }
    @Override
    public void finish() {
        // Because finish and onDestroy both call removeActivity, and the back key and back button
        // call it once more, ActivityCollector may receive several removals for one activity.
        hideKeyboard();
        super.finish();
        dismissLoading();
        ActivityCollector.getInstance().removeActivity(this);
    }
    /**
     * 展示加载动画，这里加载的是Dialog样式的加载动画
     */
    public void showLoading() {
        // Each call creates a new dialog and replaces the field, so one still showing is
        // dismissed first; dismissLoading then reaches the only one.
        dismissLoading();
        loadingDialog = new AlertDialog.Builder(this).create();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallowing the back and search keys, together with setCancelable(false), keeps
                // the dialog on screen until dismissLoading is called.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // An AlertDialog installs its own content when first shown, so the custom loading layout
        // is set after show.
        loadingDialog.setContentView(R.layout.loading_alert);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    //基类中定义的抽象方法
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife binds views and initImmersionBar looks up
        // viewState. initView and initData run last, when the views are bound and context is set.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        ActivityCollector.getInstance().add(this);
        context = this;
        initView();
        initData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the view references that ButterKnife bound in onCreate.
        unbinder.unbind();
        dismissLoading();
        ActivityCollector.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back removes and finishes the activity, and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.getInstance().removeActivity(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 对请求权限之后再做处理
     *
     * @param grantResults 请求结果
     */
    public void handlePermissionResult(int requestCode, int[] grantResults) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Subclasses handle results by overriding handlePermissionResult; only the request code
        // and grant results are passed on to it, not the permission names.
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * 设置TitleBar
     *
     * @param visibility 是否显示返回
     * @param title      标题
     */
    public void setupTitleBar(boolean visibility, String title) {
        // The layout must contain ivBack and tvTitle. The back control gets the click listener
        // whether it is shown or hidden.
        backLayout = findViewById(R.id.ivBack);
        TextView titleView = findViewById(R.id.tvTitle);
        titleView.setText(title);
        backLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.getInstance().removeActivity((Activity) context);
                finish();
            }
        });
    }

    public boolean hasContactsPermission(String... permissions) {
        Cursor cursor = null;
        boolean granted = false;
        try {
            // Access is judged from this query. A non-empty result counts as granted and an empty
            // one as not granted. A thrown exception, such as a SecurityException when the
            // contacts permission is missing, leaves granted false and shows the toast.
            cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            if (!cursor.moveToFirst()) {
                granted = false;
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            } else {
                granted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("您想要使用此功能，请开启通讯录所有相关权限");
        }
        // On success the cursor is still open and is closed here; the empty-result branch has
        // already closed it.
        if (granted && !cursor.isClosed()) {
            cursor.close();
        }
        return granted;
    }

    /**
     * Toast
     *
     * @param message 消息
     */
    public void showToast(String message) {
        CustomToast.showMessage(this, message);
    }
}
