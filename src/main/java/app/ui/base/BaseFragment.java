/*
 * Base class for screens: onCreateView inflates getLayoutId() and binds ButterKnife views, and
 * onViewCreated applies ImmersionBar, then calls initViews and then initData, so subclasses can
 * use bound views in both. It also offers a modal loading dialog and toasts. onDestroyView unbinds
 * the views and closes the dialog.
 */
package app.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evdeto.lalabear.R;

import app.data.CustomToast;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.gyf.immersionbar.ImmersionBar;
import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;

public abstract class BaseFragment extends Fragment {
	/**
	 * Nothing in this class sets invokeParam or takePhoto; they stay null unless a subclass
	 * assigns them.
	 */
	public InvokeParam invokeParam;
	public TakePhoto takePhoto;
	public Unbinder unbinder;
	public AlertDialog loadingDialog;
	public View rootView;

	/**
	 * 隐藏LoadingDialog
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public abstract void initData();

	public abstract void initViews();

	/**
	 * Loading对话框是否在显示。
	 */
	public boolean isLoadingDialogShowing() {
		return (loadingDialog != null && loadingDialog.isShowing());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(getLayoutId(), container,false);
		// The Unbinder is kept so onDestroyView can release the bound view references when the
		// view is torn down.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	public abstract int getLayoutId();

	/**
	 * 显示LoadingDialog
	 * 
	 * @param msg
	 *            提示文字。
	 */

	public void showLoadingDialog(String msg) {
		// When the fragment has no context, as when detached, nothing is shown and no error is
		// raised.
		if (this.getContext() != null) {
			dismissLoadingDialog();// 仍在显示的旧对话框先关闭，字段只保留新的
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
					this.getContext());
			loadingDialog = dialogBuilder.create();
			// A ColorDrawable made with no color is transparent, so only the custom layout is
			// visible.
			loadingDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable());
			loadingDialog.setCancelable(false);
			loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// Consuming back and search means the user cannot close the dialog. With
					// setCancelable(false) and touch-outside off, only dismissLoadingDialog closes
					// it.
					if ((keyCode == KeyEvent.KEYCODE_SEARCH
							|| keyCode == KeyEvent.KEYCODE_BACK)) {
						return true;
					} else {
						return false; // 默认返回 false
					}
				}
			});
			View view = LayoutInflater.from(this.getContext()).inflate(
					R.layout.loading_alert, null);
			TextView tipTextView = view.findViewById(R.id.tipTextView);
			// An empty or null message keeps the layout's own text.
			if (!TextUtils.isEmpty(msg)) {
				tipTextView.setText(msg);
			}
			loadingDialog.setView(view);// 自定义布局应该在这里添加，要在dialog.show()的前面
			loadingDialog.show();
			loadingDialog.setCanceledOnTouchOutside(false);

		}

	}

	public void showToast(String text) {
		CustomToast.showMessage(this.getContext(), text);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after super, and the dialog is then closed so it cannot outlive the view.
		unbinder.unbind();
		dismissLoadingDialog();
	}

	@Override
	public void onViewCreated(@NonNull View view,
			@Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		ImmersionBar.with(this) //所有子类都将继承这些相同的属性
				.keyboardEnable(true)
				.init();
		// initViews runs before initData, so data loading can rely on views that are already set
		// up.
		initViews();
		initData();
	}

}
