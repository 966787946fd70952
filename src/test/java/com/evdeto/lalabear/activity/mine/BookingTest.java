/*
 * Tests on-site collection booking and the list of bookings. The first test goes from the home
 * screen to UnderLineActivity, meets the missing-address and missing-time checks, adds an address
 * through AddressTest.addThroughForm, picks a day and slot, books, and then finds the booking in
 * UnderListActivity. The other tests seed the server with the app's own TimePeriodTask and
 * OrderAddTask through Backend.reply, then check a booking's detail and its cancelling, the empty
 * state, the spinner after a quick leave and return, and how LeftDaysAdapter marks the picked day
 * when its rows are rebound.
 */
package com.evdeto.lalabear.activity.mine;

import static com.evdeto.lalabear.activity.mine.Mine.click;
import static com.evdeto.lalabear.activity.mine.Mine.row;
import static com.evdeto.lalabear.activity.mine.Mine.text;
import static com.evdeto.lalabear.activity.mine.Mine.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.home.LeftDaysAdapter;
import app.garbage.OrderAddTask;
import app.garbage.TimePeriodTask;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.activity.home.UnderLineActivity;
import com.evdeto.lalabear.model.home.LeftDays;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** J16: book an on-site collection; J24: my bookings, a booking's detail, and cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Setup runs the full start of the list, so its first load is already requested when this
     * returns.
     */
    private static ActivityController<UnderListActivity> bookings() {
        return Robolectric.buildActivity(UnderListActivity.class).setup();
    }

    @Test
    public void bookASlotAtANewAddressThenItIsListed() {
        Mine.login("13900080011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.llUnderline);
        // The booking screen is built from the intent the home click started.
        UnderLineActivity booking = Mine.open(Mine.next(main));
        click(booking, R.id.btnOrderNow);
        // With no address the booking is refused before anything else is checked.
        assertEquals("请添加地址", toast());

        click(booking, R.id.llAddAddress);
        Intent form = shadowOf(booking).getNextStartedActivity();
        AddressDetailsActivity details = AddressTest.addThroughForm(form, "赵六");
        // The form's result is handed back by hand, after which the booking screen shows the new
        // address.
        shadowOf(booking).receiveResult(form, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("赵六", booking.tvOrderName.getText().toString());
        assertEquals(View.VISIBLE, booking.llOrderAd.getVisibility());
        click(booking, R.id.btnOrderNow);
        // With an address set, the next thing refused is the missing time.
        assertEquals("请选择预约时间", toast());

        // Days load by a server reply, and at least two are needed because the second day is
        // picked below.
        Backend.waitFor(() -> booking.leftDays.size() > 1);
        click(booking, R.id.tvOrderTime);
        click(row(booking.leftDaysView, 1).findViewById(R.id.leftItem));
        // The second slot of the second day, which shows as 14:00-16:00.
        click(row(booking.rightTimesView, 1));
        // The date is read from the loaded days rather than written out in the test.
        String day = booking.leftDays.get(1).getOrderDate();
        assertEquals(day + " 14:00-16:00", booking.tvOrderTime.getText().toString());
        click(booking, R.id.checkbox);
        ((EditText) booking.findViewById(R.id.tvOrderContent)).setText("纸箱两袋");
        click(booking, R.id.btnOrderNow);
        // The success toast only follows the server's reply, so the test waits for it.
        Backend.waitFor(() -> "预约成功".equals(toast()));

        UnderListActivity list = bookings().get();
        Backend.waitFor(() -> list.recycleView.getAdapter().getItemCount() == 1);
        View row = row(list.recycleView, 0);
        assertEquals("预约成功", text(row, R.id.tvYuyue));
        assertEquals(day + " 14:00-16:00", text(row, R.id.tvYuyueTime));
    }

    @Test
    public void cancelABookingFromItsDetail() {
        Mine.login("13900080012");
        String addressId = Backend.addAddress("钱七");
        // The periods come back in a bundle under "time"; the first slot key of the first day is
        // then booked for the seeded address.
        List<LeftDays> days = Backend.reply(h -> new TimePeriodTask(h).loadTimePeriods()).getParcelableArrayList("time");
        Backend.reply(h -> new OrderAddTask(h).placeOrder(addressId, days.get(0).getList().get(0).getKey(), "1", ""));
        ActivityController<UnderListActivity> controller = bookings();
        UnderListActivity list = controller.get();
        Backend.waitFor(() -> list.recycleView.getAdapter().getItemCount() == 1);

        click(row(list.recycleView, 0).findViewById(R.id.btnYuyue));
        UnderDetailActivity detail = Robolectric.buildActivity(UnderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The first slot shows as 09:00-11:00, and the detail joins the address with no spaces,
        // unlike the address list.
        assertEquals(days.get(0).getOrderDate() + " 09:00-11:00", detail.tvUnderTime.getText().toString());
        assertEquals("湖北省武汉市武昌区彭刘杨路20号首义花园3栋201", detail.tvUnderAddress.getText().toString());
        // An empty remark shows as 无.
        assertEquals("无", detail.tvRemark.getText().toString());
        click(detail.btnCancle);
        Backend.waitFor(detail::isFinishing);
        // The cancel toast is checked once the detail has finished after the server's reply.
        assertEquals("取消成功", toast());

        controller.pause().resume();
        Backend.waitFor(() -> list.llNOdata.getVisibility() == View.VISIBLE);
        assertEquals("您还没有线下预约", list.tvNoData.getText().toString());
        // Besides the no-data view, the swipe layout must not be shown at all.
        assertFalse(list.swipeLayout.isShown());
    }

    /** J24: leaving my bookings and coming back before the list has come leaves no spinner showing. */
    @Test
    public void returningBeforeTheListComesLeavesNoSpinner() {
        Mine.login("13900080013");
        ActivityController<UnderListActivity> controller = Robolectric.buildActivity(UnderListActivity.class);
        // Setup, pause and resume all run inside Backend.slow, so the screen is left and
        // re-entered before the list arrives.
        Backend.slow(() -> controller.setup().pause().resume());
        UnderListActivity list = controller.get();
        // Passes only when the empty view shows and no dialog is left showing, so a progress
        // dialog opened by either load must be closed.
        Backend.waitFor(() -> list.llNOdata.getVisibility() == View.VISIBLE
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** J16's day list: rows bound again in other holders (a refresh) still mark the picked day. */
    @Test
    public void reboundDayRowsMarkThePickedDay() {
        Mine.login("13900080014");
        List<LeftDays> days = Backend.reply(h -> new TimePeriodTask(h).loadTimePeriods()).getParcelableArrayList("time");
        // The adapter is driven directly with a bare RecyclerView parent, with no activity
        // involved.
        LeftDaysAdapter adapter = new LeftDaysAdapter(R.layout.item_days_left, days);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        BaseViewHolder first = adapter.createViewHolder(parent, 0);
        BaseViewHolder second = adapter.createViewHolder(parent, 0);
        // The two holders swap positions: first shows day 0 then day 1, second shows day 1 then
        // day 0, as a refresh would rebind them.
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(second, 1);
        adapter.bindViewHolder(second, 0);
        adapter.bindViewHolder(first, 1);
        // Day 1 is now bound in the first holder, so the mark must follow the position, not the
        // holder that showed it first.
        adapter.selectItem(1);
        // The picked day is white and the other is the grey F4F4F4.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) first.itemView.findViewById(R.id.tvDayLeft).getBackground()).getColor());
        assertEquals(0xFFF4F4F4, ((ColorDrawable) second.itemView.findViewById(R.id.tvDayLeft).getBackground()).getColor());
    }

    @Test
    public void anEmptyReplyEndsTheRefreshAndALaterBookingShowsTheList() {
        Mine.login("13921210005");
        ActivityController<UnderListActivity> controller = bookings();
        UnderListActivity list = controller.get();
        Backend.waitFor(() -> list.llNOdata.getVisibility() == View.VISIBLE);
        // The empty reply also clears the list's refreshing flag.
        assertFalse(list.refreshing);

        String addressId = Backend.addAddress("孙八");
        List<LeftDays> days = Backend.reply(h -> new TimePeriodTask(h).loadTimePeriods()).getParcelableArrayList("time");
        Backend.reply(h -> new OrderAddTask(h).placeOrder(addressId, days.get(0).getList().get(0).getKey(), "1", ""));
        // A resume reloads the list, which now has the booking, so the list comes back and the
        // empty view goes.
        controller.pause().resume();
        Backend.waitFor(() -> list.recycleView.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.swipeLayout.getVisibility());
        assertEquals(View.GONE, list.llNOdata.getVisibility());
    }
}
