/*
 * Tests CouponActivity opened by a plain intent, as the order screen opens it. A new account's two
 * coupons are listed and the first row's amounts, type and button are read. With no user the empty
 * view shows, a row recycled from one coupon to another must get its usable button back, and a
 * failed pull must end the refresh while keeping the coupons already shown. The recycling test
 * drives CouponAdapter alone with coupons filled from JSON, and the others go through the activity
 * and Backend.
 */
package com.evdeto.lalabear.activity.mine;

import static com.evdeto.lalabear.activity.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.mine.CouponAdapter;
import app.prefs.user.UserPrefs;

import com.chad.library.adapter.base.BaseViewHolder;
import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Coupon;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

/** The coupon list, opened as the order screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /**
     * A plain intent with no extras.
     */
    private CouponActivity open() {
        return Mine.open(new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
    }

    @Test
    public void listsTheCouponsANewAccountIsGiven() {
        Mine.login("13900000027");
        CouponActivity coupons = open();
        // A freshly logged-in account is expected to hold exactly two coupons.
        Backend.waitFor(() -> coupons.couponList.size() == 2);
        // Idled so the rows are laid out; findViewHolderForAdapterPosition returns null for rows
        // that are not.
        Mine.idle();
        View row = ((RecyclerView) coupons.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("10", Mine.text(row, R.id.tvDiscountMoney));
        assertEquals("满50元可用", Mine.text(row, R.id.tvFullMoney));
        assertEquals("新人专享券", Mine.text(row, R.id.tvCouponType));
        assertEquals("立即使用", Mine.text(row, R.id.tvUseState));
        assertEquals(View.VISIBLE, row.findViewById(R.id.slantedTv).getVisibility());
    }

    @Test
    public void withoutAUserTheEmptyViewShows() {
        // Only the backend is started and no one is logged in, so the load finds no user.
        Backend.start();
        CouponActivity coupons = open();
        Backend.waitFor(() -> coupons.llNOdata.getVisibility() == View.VISIBLE);
        assertEquals("您还没有优惠券", text(coupons, R.id.tvNodata));
    }

    /** A row that showed an expired coupon, recycled for an unused one, gets the green button back. */
    @Test
    public void aRecycledRowShowsAnUnusedCouponUsable() throws Exception {
        List<Coupon> coupons = new ArrayList<>();
        // The first coupon takes status "3" and the second "1"; one holder is bound to both in
        // turn, the recycle named in the method's comment.
        for (String status : new String[]{"3", "1"}) {
            Coupon coupon = new Coupon();
            // The JSON uses unquoted keys and single quotes, which org.json's lenient parser
            // accepts.
            coupon.fillFromJson(new JSONObject("{status:'" + status + "', cost:'5.00', use_condition:'20.00', expiration_time:'1700000000'}"));
            coupons.add(coupon);
        }
        CouponAdapter adapter = new CouponAdapter(R.layout.item_gift, coupons);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        BaseViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("立即使用", Mine.text(holder.itemView, R.id.tvUseState));
        // The instanceof check turns a non-colour background into a failed comparison with 0
        // instead of a ClassCastException.
        Drawable button = holder.itemView.findViewById(R.id.tvUseState).getBackground();
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary),
                button instanceof ColorDrawable ? ((ColorDrawable) button).getColor() : 0);
    }

    /** A failed pull ends the refresh and keeps the shown coupons, so the user can pull again. */
    @Test
    public void aFailedPullEndsTheRefreshAndKeepsTheCoupons() {
        Mine.login("13921210002");
        CouponActivity coupons = open();
        Backend.waitFor(() -> coupons.couponList.size() == 2);
        // Clearing the user after the first load makes the next pull fail.
        UserPrefs.getInstance().clearUser();
        coupons.mSwipeLayout.setRefreshing(true);
        coupons.onRefresh();
        // Waits on the activity's own isRefresh flag, which the failed pull must clear.
        Backend.waitFor(() -> !coupons.isRefresh);
        assertFalse(coupons.mSwipeLayout.isRefreshing());
        assertEquals(View.VISIBLE, coupons.mSwipeLayout.getVisibility());
        assertEquals(View.GONE, coupons.llNOdata.getVisibility());
        // The two coupons from the first load are still there after the failure.
        assertEquals(2, coupons.couponList.size());
    }
}
