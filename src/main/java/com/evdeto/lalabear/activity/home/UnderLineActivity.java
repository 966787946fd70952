/*
 * Collects an address, a day and time slot, an optional remark and a checkbox flag, then submits
 * them as an order. On start it requests the available time periods and fills the address panel
 * from the launching intent; address changes come back later through onActivityResult. Replies
 * arrive as Messages in the handler, which fills leftDays and the first day's rightTimes. The time
 * popup shows both lists: onValue swaps the right list when a day is tapped, and tapping a slot
 * records selectedDay and selectedTime. The order button checks addressId and the shown time, then
 * sends the order, and the handler dismisses the loading indicator and toasts the reply.
 */
package com.evdeto.lalabear.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiEndpoints;
import app.adapter.home.LeftDaysAdapter;
import app.adapter.home.RightTimesAdapter;
import app.base.BaseActivity;
import app.garbage.OrderAddTask;
import app.garbage.TimePeriodTask;
import app.storage.NumberCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.mine.AddressDetailsActivity;
import com.evdeto.lalabear.activity.mine.AddressListActivity;
import com.evdeto.lalabear.model.home.LeftDays;
import com.evdeto.lalabear.model.home.RightTimes;
import com.evdeto.lalabear.model.mine.Address;
import com.zaaach.citypicker.adapter.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

import widget.popup.CustomPopup;

/**
 * Implements NumberCallback so LeftDaysAdapter can report a tapped day index to onValue, and the
 * checkbox listener so checkedFlag follows the box.
 */
public class UnderLineActivity extends BaseActivity implements NumberCallback,
        CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tvOrderName)
    public TextView tvOrderName;
    @BindView(R.id.tvOrderPhone)
    public TextView tvOrderPhone;
    @BindView(R.id.tvOrderAddress)
    public TextView tvOrderAddress;
    @BindView(R.id.llAddAddress)
    public LinearLayout llAddAddress;
    @BindView(R.id.llOrderAd)
    public LinearLayout llOrderAd;
    @BindView(R.id.tvOrderItem)
    public TextView tvOrderItem;
    @BindView(R.id.tvOrderTime)
    public TextView tvOrderTime;
    @BindView(R.id.llBottom)
    public LinearLayout llBottom;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.tvOrderContent)
    public EditText tvOrderContent;
    /**
     * Shared request code for both the address list and the add-address screen, so
     * onActivityResult tells their replies apart only by result code.
     */
    public int requestAddressCode = 9;
    /**
     * Read from the "hasAddress" intent extra in initData; it decides which of the two address
     * panels is shown.
     */
    public boolean hasAddress = false;

    /**
     * Order date of the highlighted day; it is set to the first day's date once periods load and
     * prefixes the text written into tvOrderTime.
     */
    public String selectedDay;//天
    /**
     * Key of the chosen slot, which is what placeOrder receives; the order button checks
     * tvOrderTime's text instead, and the popup's item click sets both together.
     */
    public String selectedTime;//时间段
    /**
     * While this is null or empty, ordering is refused with a toast; it is set from the intent or
     * from either address result.
     */
    public String addressId;

    public RecyclerView leftDaysView;
    public RecyclerView rightTimesView;
    public LeftDaysAdapter leftDaysAdapter;
    public RightTimesAdapter rightTimesAdapter;
    /**
     * Both lists are shared with adapters that are rebuilt on every popup; rightTimes is cleared
     * and refilled in place so its adapter keeps seeing the same list.
     */
    public List<LeftDays> leftDays = new ArrayList<>();//左边时间
    public List<RightTimes> rightTimes = new ArrayList<>();//右边时间

    // 复选框状态，选中为"1"，未选中为"0"
    public String checkedFlag = "0";

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, error or success, so the loading shown by the order button
            // is always dismissed.
            dismissLoading();
            Bundle data = (Bundle) msg.obj;
            String resultMsg = data.getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_ERROR:
                    showToast(resultMsg);
                    break;
                case ApiEndpoints.STATUS_OK: {
                    switch (msg.what) {
                        // A what of 12 carries the day list under "time"; only day 0's slots go
                        // into rightTimes and day 0 becomes selectedDay, so the popup opens on the
                        // first day. An empty list leaves everything unchanged.
                        case 12: {
                            ArrayList<LeftDays> times = data.getParcelableArrayList("time");
                            if (times.size() > 0) {
                                leftDays.addAll(times);
                                rightTimes.addAll(leftDays.get(0).getList());
                                selectedDay = leftDays.get(0).getOrderDate();
                            }
                            break;
                        }
                        // A what of 13 only toasts the reply text; the screen stays open.
                        case 13:
                            showToast(resultMsg);
                            break;
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_under_line;
    }

    @Override
    public void initData() {
        // Sent before the address is read; the reply comes later through the handler, so a popup
        // opened before it arrives shows empty lists.
        new TimePeriodTask(handler).loadTimePeriods();

        hasAddress = getIntent().getBooleanExtra("hasAddress", false);
        if (hasAddress) {
            Address address = getIntent().getParcelableExtra("addressFirst");
            tvOrderName.setText(address.getName());
            tvOrderPhone.setText(address.getMobile());
            // Province, city and district are joined by spaces, and road, house name and number
            // are run together: "A","B","C","R","H","5" gives "A B C RH5".
            tvOrderAddress.setText(String.format("%s %s %s %s%s%s",
                    address.getProvince(), address.getCity(), address.getDistrict(),
                    address.getRoad(), address.getHouseName(),
                    address.getHouseNumber()));
            addressId = address.getId();
            llOrderAd.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden panel's space, so the layout does not
            // shift when the panels swap.
            llAddAddress.setVisibility(View.INVISIBLE);
        } else {//没有地址则添加
            llAddAddress.setVisibility(View.VISIBLE);
            llOrderAd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView() {
        setupTitleBar(true, "线下预约");
        checkbox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestAddressCode) {
            // The save result carries name, phone and an already formatted address as separate
            // string extras, and it switches to the filled panel.
            if (resultCode == AddressListActivity.saveResultCode) {//保存结果，改变布局情况
                String adName = data.getStringExtra("adName");
                String adPhone = data.getStringExtra("adPhone");
                String adAddress = data.getStringExtra("adAddress");
                addressId = data.getStringExtra("addressId");
                tvOrderName.setText(adName);
                tvOrderPhone.setText(adPhone);
                tvOrderAddress.setText(adAddress);
                llOrderAd.setVisibility(View.VISIBLE);
                llAddAddress.setVisibility(View.INVISIBLE);
            } else if (resultCode == AddressListActivity.chooseResultCode) {//改变布局情况
                // The choose result carries a whole Address, formatted the same way as in
                // initData; panel visibility is left as it is.
                Address address = data.getParcelableExtra("address");
                addressId = address.getId();
                tvOrderName.setText(address.getName());
                tvOrderPhone.setText(address.getMobile());
                tvOrderAddress.setText(String.format("%s %s %s %s%s%s",
                        address.getProvince(), address.getCity(), address.getDistrict(),
                        address.getRoad(), address.getHouseName(),
                        address.getHouseNumber()));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Kept as the string "1" or "0" because it is passed to placeOrder unchanged.
            checkedFlag = "1";
        } else {
            checkedFlag = "0";
        }
    }

    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< 点击事件
    @OnClick({R.id.llOrderAd, R.id.llAddAddress, R.id.tvOrderItem,
            R.id.tvOrderTime, R.id.btnOrderNow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llOrderAd:
                // Both address screens return under requestAddressCode; onActivityResult branches
                // on their result codes.
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("isChoose", true);
                startActivityForResult(intent, requestAddressCode);
                break;
            case R.id.llAddAddress:
                Intent intentAdd = new Intent(this, AddressDetailsActivity.class);
                intentAdd.putExtra("isChange", false);
                startActivityForResult(intentAdd, requestAddressCode);
                break;
            // No action; the binding still wires a click listener to this view.
            case R.id.tvOrderItem:
                break;
            case R.id.tvOrderTime:
                showTimePopup();
                break;
            case R.id.btnOrderNow:
                // 线下预约
                String orderTime = tvOrderTime.getText().toString();
                // The address is checked first, then the displayed time text. Only when both are
                // present is loading shown and the order sent, with the slot key selectedTime
                // rather than the display text; the remark is trimmed, so a whitespace-only remark
                // becomes empty.
                if (TextUtils.isEmpty(addressId)) {
                    showToast("请添加地址");
                } else if (TextUtils.isEmpty(orderTime)) {
                    showToast("请选择预约时间");
                } else {
                    String mark = tvOrderContent.getText().toString().trim();
                    showLoading();
                    new OrderAddTask(handler).placeOrder(addressId, selectedTime,
                            checkedFlag, mark);
                }
                break;
        }
    }

    // 弹出选择预约时间的窗口
    private void showTimePopup() {
        // The popup layout is inflated with no parent, and new adapters are built over the same
        // shared lists on every open.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_time, null);

        leftDaysView = view.findViewById(R.id.rvLeftDays);
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this);
        leftDaysView.setLayoutManager(leftLayoutManager);
        leftDaysAdapter = new LeftDaysAdapter(R.layout.item_days_left, leftDays);
        // Lets taps on a day reach onValue with that day's index.
        leftDaysAdapter.setCallback(this);
        leftDaysView.setAdapter(leftDaysAdapter);

        rightTimesView = view.findViewById(R.id.rvRightTimes);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this);
        rightTimesView.setLayoutManager(rightLayoutManager);
        // Scrolling stays inside this list, and its size is treated as fixed because its height is
        // forced below.
        rightTimesView.setNestedScrollingEnabled(false);
        rightTimesView.setHasFixedSize(true);
        rightTimesView.setFocusable(false);
        rightTimesAdapter = new RightTimesAdapter(R.layout.item_days_right, rightTimes);
        rightTimesView.addItemDecoration(new DividerItemDecoration(this), 0);
        rightTimesView.setAdapter(rightTimesAdapter);

        // The RecyclerView sits inside the inflated layout, so it has layout params to change even
        // though the root had no parent.
        adjustRecyclerHeight(rightTimesView);

        // Fills the width, wraps the height, anchors at the bottom, dims the background to alpha
        // 0.6 and closes on an outside touch.
        CustomPopup popup = new CustomPopup.CustomPopupBuilder(this)
                .setView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .enableBackgroundDark(true)
                .setBackgroundDarkAlpha(0.6f)
                .create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Registered after the popup exists so the lambda can dismiss it. With selectedDay "D" and
        // slot text "T", tvOrderTime shows "D T" and the slot's key becomes selectedTime.
        rightTimesAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            tvOrderTime.setText(selectedDay + " " + rightTimes.get(position).getTxt());
            selectedTime = rightTimes.get(position).getKey();
            popup.dismiss();
        });
    }

    // 将右侧时间列表的高度设为固定值
    private void adjustRecyclerHeight(RecyclerView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // 200 dp converted with the screen density; at density 3.0 that is 600 px.
        params.height = DensityUtil.dip2px(200.0f);
        view.setLayoutParams(params);
    }

    @Override
    public void onValue(int val) {
        // Needs the popup to have been opened, since leftDaysAdapter is created there, and val
        // must be a valid index into leftDays.
        leftDaysAdapter.selectItem(val);
        selectedDay = leftDays.get(val).getOrderDate();
        // Refilled in place rather than reassigned because rightTimesAdapter holds this same list
        // instance, so notifyDataSetChanged is enough to show the new day's slots.
        rightTimes.clear();
        rightTimes.addAll(leftDays.get(val).getList());
        rightTimesAdapter.loadMoreComplete();
        rightTimesAdapter.notifyDataSetChanged();
    }

}
