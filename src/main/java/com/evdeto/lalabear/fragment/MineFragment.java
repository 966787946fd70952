/*
 * Runs the profile tab: a menu list, the stored account details, a sign-in button, and shortcuts
 * to settings, points and a QR dialog. initData builds the menu and decides which screen each row
 * position opens. initViews and onResume fill the header from the stored user, and onResume first
 * resets it to placeholders when nobody is logged in. Taps on the header views arrive through
 * onViewClicked. The sign-in request reports back through handler, which records the signed-in
 * flag and restyles the button. userManager supplies the login state that every one of these paths
 * checks.
 */
package com.evdeto.lalabear.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.Login.LoginActivity;
import com.evdeto.lalabear.activity.mine.AddressListActivity;
import com.evdeto.lalabear.activity.mine.FeedBackActivity;
import com.evdeto.lalabear.activity.mine.HelpActivity;
import com.evdeto.lalabear.activity.mine.IntegralActivity;
import com.evdeto.lalabear.activity.mine.LovelyActivity;
import com.evdeto.lalabear.activity.mine.MyOrderActivity;
import com.evdeto.lalabear.activity.mine.SettingActivity;
import com.evdeto.lalabear.activity.mine.ShareActivity;
import com.evdeto.lalabear.activity.mine.UnderListActivity;

import app.api.ApiEndpoints;
import app.adapter.mine.MineListAdapter;
import app.mine.api.ActivityRegisterRequest;
import app.model.NamedDrawable;
import app.model.UserInfo;
import app.prefs.user.UserPrefs;
import app.ui.QrCodeDialogFragment;
import app.ui.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */

public class MineFragment extends BaseFragment {

    /**
     * Tapping this row opens the QR dialog, but only for a logged-in user.
     */
    @BindView(R.id.linerorde)
    public LinearLayout linerorde;


    @BindView(R.id.viewState)
    public View viewState;
    @BindView(R.id.tvNikeName)
    public TextView tvNikeName;
    @BindView(R.id.btnSign)
    public TextView btnSign;
    @BindView(R.id.rvMine)
    public RecyclerView rvMine;
    @BindView(R.id.tvBeanNum)
    public TextView tvBeanNum;
    @BindView(R.id.tvUserLevel)
    public TextView tvUserLevel;
    @BindView(R.id.tvUserMobile)
    public TextView tvUserMobile;


    public MineListAdapter adapter;
    /**
     * The order of entries in this list is the position order that the item click listener
     * switches on.
     */
    public List<NamedDrawable> menuItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Every onResume replaces this with the current singleton, and the click paths and handler
     * read login state and the user through it.
     */
    public UserPrefs userManager = UserPrefs.getInstance();

    @Override
    public void initData() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The manager must be set before the adapter is attached, or the list lays out nothing.
        rvMine.setLayoutManager(manager);

        // Moving or inserting an entry shifts the position of each row after it, so the position
        // branches in the click listener must move with it.
        menuItems.add(new NamedDrawable("我的邀请", getActivity().getResources().getDrawable(R.drawable.ico_mine_list1)));
        menuItems.add(new NamedDrawable("我的预约", getActivity().getResources().getDrawable(R.drawable.ico_mine_list9)));
        menuItems.add(new NamedDrawable("我的订单", getActivity().getResources().getDrawable(R.drawable.ico_mine_list8)));
        menuItems.add(new NamedDrawable("我的地址", getActivity().getResources().getDrawable(R.drawable.ico_mine_list2)));
        menuItems.add(new NamedDrawable("爱心公益", getActivity().getResources().getDrawable(R.drawable.ico_mine_list4)));
        menuItems.add(new NamedDrawable("意见反馈", getActivity().getResources().getDrawable(R.drawable.ico_mine_list5)));
        menuItems.add(new NamedDrawable("帮助中心", getActivity().getResources().getDrawable(R.drawable.ico_mine_list6)));
        menuItems.add(new NamedDrawable("关于我们", getActivity().getResources().getDrawable(R.drawable.ico_mine_list7)));

        // The adapter holds menuItems itself, so rows appear in the order they were added above.
        adapter = new MineListAdapter(R.layout.item_mine, menuItems);
        rvMine.setAdapter(adapter);

        // Positions 0 to 3 need a logged-in user and only show a toast when there is none.
        // Positions 4 to 6 open their screens without a login check.
        adapter.setOnItemClickListener((BaseQuickAdapter baseAdapter, View view, int position) -> {
            if (position == 0) {
                if (!userManager.isLoggedIn()) {
                    showToast("请重新登录！");
                    return;
                }

                Intent intent = new Intent(requireContext(), ShareActivity.class);
                startActivity(intent);

            } else if (position == 1) {
                if (!userManager.isLoggedIn()) {
                    showToast("请重新登录！");
                    return;
                }

                Intent intent = new Intent(requireContext(), UnderListActivity.class);
                startActivity(intent);

            } else if (position == 2) {
                if (!userManager.isLoggedIn()) {
                    showToast("请重新登录！");
                    return;
                }

                Intent intent = new Intent(requireContext(), MyOrderActivity.class);
                startActivity(intent);

            } else if (position == 3) {
                if (!userManager.isLoggedIn()) {
                    showToast("请重新登录！");
                    return;
                }

                Intent intent = new Intent(requireContext(), AddressListActivity.class);
                intent.putExtra("isChoose", false);
                startActivity(intent);

            } else if (position == 4) {
                Intent intent = new Intent(requireContext(), LovelyActivity.class);
                startActivity(intent);
            } else if (position == 5) {
                Intent intent = new Intent(requireContext(), FeedBackActivity.class);
                startActivity(intent);
            } else if (position == 6) {
                Intent intent = new Intent(requireContext(), HelpActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViews() {
        // Sizes viewState to the status bar so the header content sits below it.
        ImmersionBar.with(this).statusBarView(viewState).keyboardEnable(true).init();

        updateUserInfo();
    }

    /**
     * Returns at once when logged out, so the placeholders written by onResume stay on screen.
     * Each field is written only when non-empty, so an empty value keeps whatever text the view
     * already shows.
     */
    private void updateUserInfo() {
        if (!userManager.isLoggedIn()) {
            return;
        }

        UserInfo userInfo = userManager.getUser();

        String phone = userInfo.getMobile();
        String nickname = userInfo.getNickname();
        String coins = userInfo.getScores();
        String userLevel = userInfo.getGrade();

        if (!TextUtils.isEmpty(nickname)) {
            tvNikeName.setText(nickname);
        }

        if (!TextUtils.isEmpty(phone)) {
            tvUserMobile.setText(phone);
        }

        if (!TextUtils.isEmpty(coins)) {
            tvBeanNum.setText(coins);
        }

        if (!TextUtils.isEmpty(userLevel)) {
            // The prefix "会员等级：" is five characters long, so the span from index 5 colours only
            // the level and its unit. For example, grade "3" gives "会员等级：3级" of length 7, and the
            // span covers "3级".
            SpannableString spannableString = new SpannableString(String.format("会员等级：%s级", userLevel));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffd943"));
            spannableString.setSpan(colorSpan, 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUserLevel.setText(spannableString);
        }
    }

    /**
     * One method serves all five views. MineFragment_ViewBinding attaches a listener to each of
     * them that calls here.
     */
    @OnClick({R.id.btnIntegral, R.id.btnSign, R.id.btnSetting, R.id.tvNikeName, R.id.linerorde})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSetting:

                Intent intent = new Intent(requireContext(), SettingActivity.class);
                // SettingActivity receives the login state as it was when the tap happened.
                intent.putExtra("isLogin", userManager.isLoggedIn());
                startActivity(intent);

                break;
            case R.id.btnSign:
                // Sign-in is sent without a login check. The loading dialog stays open until
                // handler gets an error or success reply.
                showLoadingDialog("");
                new ActivityRegisterRequest(handler).register();
                break;
            case R.id.btnIntegral:
                if (userManager.isLoggedIn()) {
                    startActivity(new Intent(requireContext(), IntegralActivity.class));
                } else {
                    showToast("请重新登录！");
                }
                break;
            case R.id.tvNikeName:
                // A tap on the name does nothing while the user is logged in.
                if (!userManager.isLoggedIn()) {
                    startActivity(new Intent(requireContext(), LoginActivity.class));
                }
                break;
            case R.id.linerorde:

                // Returning here ends the method the same way the break does.
                if (!userManager.isLoggedIn()) {
                    showToast("请重新登录！");
                    return;
                }

                QrCodeDialogFragment qrCodeDialogFragment = new QrCodeDialogFragment();
                // The dialog is tagged with its class name in the fragment manager.
                qrCodeDialogFragment.show(getFragmentManager(), QrCodeDialogFragment.class.getName());

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("dada==", "MineFragment------onResume");

        // Fetches the singleton again so a login or logout done elsewhere is reflected here.
        userManager = UserPrefs.getInstance();

        // Placeholders are written only when logged out. updateUserInfo then returns early, so
        // they stay.
        if (!userManager.isLoggedIn()) {
            tvNikeName.setText("未登录");
            tvUserMobile.setText("");
            tvBeanNum.setText("_");
            tvUserLevel.setText("会员等级：_级");
        }
        // A login made on another screen shows its stored user here.
        updateUserInfo();

        // Reads the flag that handler stores after a successful sign-in, so the signed state
        // survives leaving and returning. Only the value 1 restyles the button, and nothing here
        // resets it otherwise.
        if (userManager.getUser().getIsRegist() == 1) {
            btnSign.setText("已签到");
            btnSign.setTextColor(getActivity().getResources().getColor(R.color.colorText99));
            btnSign.setBackground(getActivity().getResources().getDrawable(R.drawable.corner_grayline_whitebcg_45bg));
        }
    }

    /**
     * Expects msg.obj to be a Bundle with a "msg" text and msg.arg1 to be a status code. The
     * loading dialog is closed only in the two status branches below.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = (Bundle) msg.obj;
            String message = data.getString("msg");

            switch (msg.arg1) {
                case ApiEndpoints.STATUS_ERROR:
                    dismissLoadingDialog();
                    // The server's message from the Bundle is shown as the error text.
                    showToast(message);
                    break;
                case ApiEndpoints.STATUS_OK:
                    dismissLoadingDialog();

                    // A what of 1 marks the sign-in reply. Other successful replies only close the
                    // dialog.
                    if (msg.what == 1) {

                        // Persisting the flag lets onResume show the signed-in button style on
                        // later visits.
                        userManager.putInt("IS_REGIST", 1);

                        btnSign.setText("已签到");
                        btnSign.setTextColor(getActivity().getResources().getColor(R.color.colorText99));
                        btnSign.setBackground(getActivity().getResources().getDrawable(R.drawable.corner_grayline_whitebcg_45bg));

                        // The bean count is read back from the stored user rather than taken from
                        // this reply.
                        tvBeanNum.setText(userManager.getUser().getScores());
                    }

                    break;
            }
        }
    };
}
