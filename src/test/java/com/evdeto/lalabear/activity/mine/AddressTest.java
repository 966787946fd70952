/*
 * Tests the address book: the list loaded from the server and its empty state, adding through the
 * form with its region dialog and house picker, editing, deleting, pick mode, the form's checks in
 * order, and how the house field follows the region. The helpers list, rows, pickRegion and
 * addThroughForm are shared, and BookingTest calls addThroughForm too. Activities are built one at
 * a time from the intents the shadows record, so every result between them is handed back by hand
 * with receiveResult. Each logged-in test uses its own number, so addresses saved by one test do
 * not appear in another's list.
 */
package com.evdeto.lalabear.activity.mine;

import static com.evdeto.lalabear.activity.mine.Mine.click;
import static com.evdeto.lalabear.activity.mine.Mine.row;
import static com.evdeto.lalabear.activity.mine.Mine.text;
import static com.evdeto.lalabear.activity.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import app.mine.api.AddressApi;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Backend;

/** J26: my addresses, listed from the server, added, edited, deleted and picked. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Builds the list from an intent with isChoose set; when true, tapping a row finishes the list
     * with that address as its result.
     */
    private static ActivityController<AddressListActivity> list(boolean isChoose) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        intent.putExtra("isChoose", isChoose);
        return Robolectric.buildActivity(AddressListActivity.class, intent).setup();
    }

    /**
     * Counts adapter items, which reflect loaded data whether or not rows have been laid out.
     */
    private static int rows(AddressListActivity list) {
        return list.recycleView.getAdapter().getItemCount();
    }

    /** Picks the region the picker opens at (湖北省 武汉市 武昌区). */
    static void pickRegion(AddressDetailsActivity details) {
        // Accepts the dialog without moving any picker, so the region is the one the pickers open
        // at.
        click(details, R.id.tvReceiceAddress);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Fills the add form, finding the house by name on HouseActivity, and saves it. */
    static AddressDetailsActivity addThroughForm(Intent form, String name) {
        // Built from the caller's intent so extras such as isChange reach the form whether it came
        // from the list or from the booking screen.
        AddressDetailsActivity details = Robolectric.buildActivity(AddressDetailsActivity.class, form).setup().get();
        ((EditText) details.findViewById(R.id.tvReceiceName)).setText(name);
        ((EditText) details.findViewById(R.id.tvReceiceNum)).setText("13800000000");
        pickRegion(details);
        assertEquals("湖北省 武汉市 武昌区", text(details, R.id.tvReceiceAddress));

        click(details, R.id.tvReceiceHouse);
        Intent pickHouse = shadowOf(details).getNextStartedActivity();
        HouseActivity houses = Robolectric.buildActivity(HouseActivity.class, pickHouse).setup().get();
        // All four houses show before filtering; the search for 首义 below leaves one.
        assertEquals(4, houses.rvSearch.getAdapter().getItemCount());
        ((EditText) houses.findViewById(R.id.tv_hint)).setText("首义");
        click(houses, R.id.tv_search);
        assertEquals(1, houses.rvSearch.getAdapter().getItemCount());
        click(row(houses.rvSearch, 0));
        // Tapping a house finishes the picker and leaves its choice in the result intent.
        assertTrue(houses.isFinishing());
        // Results are not routed between separately built activities here, so the picker's code
        // and intent are passed back with the original request.
        shadowOf(details).receiveResult(pickHouse, shadowOf(houses).getResultCode(), shadowOf(houses).getResultIntent());
        assertEquals("首义花园", text(details, R.id.tvReceiceHouse));

        ((EditText) details.findViewById(R.id.tvReceiceDetailAd)).setText("3栋201");
        click(details, R.id.btnSaveAd);
        // Saving needs a server reply, so the helper waits until the form finishes rather than
        // checking right after the click.
        Backend.waitFor(details::isFinishing);
        return details;
    }

    @Test
    public void addThroughTheFormAndTheRegionAndHousePickers() {
        Mine.login("13900080001");
        ActivityController<AddressListActivity> controller = list(false);
        AddressListActivity list = controller.get();
        Backend.waitFor(() -> list.llNOdata.getVisibility() == View.VISIBLE);
        assertEquals("您还没有收货地址", list.tvNodata.getText().toString());

        click(list.tvRight);
        Intent form = shadowOf(list).getNextStartedActivity();
        // The default passed is true, so a missing extra fails this check; add mode must send
        // false.
        assertFalse(form.getBooleanExtra("isChange", true));
        addThroughForm(form, "张三");

        // The list reloads on resume, so a pause and resume picks up the address saved from the
        // form.
        controller.pause().resume();
        Backend.waitFor(() -> rows(list) == 1);
        View row = row(list.recycleView, 0);
        assertEquals("张三", text(row, R.id.tvAdName));
        // The region parts are joined by spaces, followed by the street, house name and detail
        // with no spaces between them.
        assertEquals("湖北省 武汉市 武昌区 彭刘杨路20号首义花园3栋201", text(row, R.id.tvAdDetail));
    }

    @Test
    public void editKeepsTheFieldsThenDeleteEmptiesTheList() {
        Mine.login("13900080002");
        // Seeds an address on the server for the logged-in user; the edit form below shows its
        // house and detail.
        Backend.addAddress("李四");
        ActivityController<AddressListActivity> controller = list(false);
        AddressListActivity list = controller.get();
        Backend.waitFor(() -> rows(list) == 1);

        click(row(list.recycleView, 0).findViewById(R.id.btnAdEdit));
        AddressDetailsActivity edit = Robolectric.buildActivity(AddressDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("编辑地址", text(edit, R.id.tvTitle));
        assertEquals("首义花园", text(edit, R.id.tvReceiceHouse));
        assertEquals("3栋201", text(edit, R.id.tvReceiceDetailAd));
        ((EditText) edit.findViewById(R.id.tvReceiceName)).setText("李四四");
        click(edit, R.id.btnSaveAd);
        Backend.waitFor(edit::isFinishing);

        controller.pause().resume();
        // The row count stays at one after an edit, so the wait is on the name text instead.
        Backend.waitFor(() -> "李四四".equals(text(row(list.recycleView, 0), R.id.tvAdName)));
        assertEquals("湖北省 武汉市 武昌区 彭刘杨路20号首义花园3栋201", text(row(list.recycleView, 0), R.id.tvAdDetail));

        click(row(list.recycleView, 0).findViewById(R.id.btnAdEdit));
        AddressDetailsActivity delete = Robolectric.buildActivity(AddressDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Deleting is done from the edit form, which finishes once the server replies.
        click(delete, R.id.btnDeleteAd);
        Backend.waitFor(delete::isFinishing);
        controller.pause().resume();
        Backend.waitFor(() -> list.llNOdata.getVisibility() == View.VISIBLE);
    }

    @Test
    public void pickModeReturnsTheTappedAddress() {
        Mine.login("13900080003");
        // The returned id is kept to check that the parcel handed back is this same address.
        String id = Backend.addAddress("王五");
        AddressListActivity list = list(true).get();
        Backend.waitFor(() -> rows(list) == 1);

        click(row(list.recycleView, 0));
        assertTrue(list.isFinishing());
        // chooseResultCode is the code the list finishes with in pick mode, distinct from a plain
        // finish.
        assertEquals(AddressListActivity.chooseResultCode, shadowOf(list).getResultCode());
        Address picked = shadowOf(list).getResultIntent().getParcelableExtra("address");
        assertEquals(id, picked.getId());
        assertEquals("王五", picked.getName());
    }

    @Test
    public void theFormNamesWhatIsMissing() {
        // No login is needed because every check here fails before any request is made.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressDetailsActivity.class);
        AddressDetailsActivity details = Robolectric.buildActivity(AddressDetailsActivity.class, intent).setup().get();
        click(details, R.id.btnSaveAd);
        // The checks run in a fixed order: name, phone, region, detail and house, each save naming
        // only the first one missing.
        assertEquals("请输入收货人姓名", toast());
        ((EditText) details.findViewById(R.id.tvReceiceName)).setText("张三");
        click(details, R.id.btnSaveAd);
        assertEquals("请输入收货人联系方式", toast());
        ((EditText) details.findViewById(R.id.tvReceiceNum)).setText("13800000000");
        click(details, R.id.btnSaveAd);
        assertEquals("请选择城市/区域", toast());
        click(details, R.id.tvReceiceHouse);
        // The house picker also refuses to open until a region is chosen, with the same message.
        assertEquals("请选择城市/区域", toast());
        pickRegion(details);
        click(details, R.id.btnSaveAd);
        assertEquals("请填写详细地址", toast());
        ((EditText) details.findViewById(R.id.tvReceiceDetailAd)).setText("3栋201");
        click(details, R.id.btnSaveAd);
        assertEquals("请选择小区", toast());
        // Every save so far was refused, so the form is still open.
        assertFalse(details.isFinishing());
    }

    @Test
    public void theHousePickerKeepsTheFormAndANewRegionDropsTheHouse() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressDetailsActivity.class);
        AddressDetailsActivity details = Robolectric.buildActivity(AddressDetailsActivity.class, intent).setup().get();
        pickRegion(details);
        click(details, R.id.tvReceiceHouse);
        Intent pickHouse = shadowOf(details).getNextStartedActivity();
        HouseActivity houses = Robolectric.buildActivity(HouseActivity.class, pickHouse).setup().get();
        // A volume key must not close the picker.
        houses.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(houses.isFinishing());
        // Backing out returns no house, so the field stays empty.
        houses.onBackPressed();
        shadowOf(details).receiveResult(pickHouse, shadowOf(houses).getResultCode(), shadowOf(houses).getResultIntent());
        assertEquals("", text(details, R.id.tvReceiceHouse));

        click(details, R.id.tvReceiceHouse);
        pickHouse = shadowOf(details).getNextStartedActivity();
        houses = Robolectric.buildActivity(HouseActivity.class, pickHouse).setup().get();
        click(row(houses.rvSearch, 0));
        shadowOf(details).receiveResult(pickHouse, shadowOf(houses).getResultCode(), shadowOf(houses).getResultIntent());
        String house = text(details, R.id.tvReceiceHouse);
        // Confirming the same region again keeps the house already picked.
        pickRegion(details);
        assertEquals(house, text(details, R.id.tvReceiceHouse));
        click(details, R.id.tvReceiceAddress);
        ((NumberPicker) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(2)).setValue(1);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("湖北省 武汉市 洪山区", text(details, R.id.tvReceiceAddress));
        assertEquals("", text(details, R.id.tvReceiceHouse));
        // A new region clears the stored selectedHouse as well as the shown text.
        assertEquals(null, details.selectedHouse);
    }

    @Test
    public void aPullThatFindsNoAddressesEndsTheRefresh() {
        Mine.login("13921210001");
        String id = Backend.addAddress("周九");
        AddressListActivity list = list(false).get();
        Backend.waitFor(() -> rows(list) == 1);
        // Deletes the address on the server behind the list's back, so the next pull comes back
        // empty.
        Backend.reply(h -> new AddressApi(h).deleteAddress(id));
        // Sets the spinner as a user's pull would, then calls onRefresh as the swipe listener
        // does.
        list.mSwipeLayout.setRefreshing(true);
        list.onRefresh();
        Backend.waitFor(() -> list.llNOdata.getVisibility() == View.VISIBLE);
        // An empty reply must clear both the spinner and the list's own isRefreshing flag.
        assertFalse(list.mSwipeLayout.isRefreshing());
        assertFalse(list.isRefreshing);
    }
}
