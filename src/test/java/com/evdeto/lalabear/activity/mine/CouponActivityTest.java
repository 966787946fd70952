package com.evdeto.lalabear.activity.mine;

import static com.evdeto.lalabear.activity.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.user.UserPrefs;

import com.evdeto.lalabear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** The coupon list, opened as the order screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    private CouponActivity open() {
        return Mine.open(new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class));
    }

    @Test
    public void listsTheCouponsANewAccountIsGiven() {
        Mine.login("13900000027");
        CouponActivity coupons = open();
        Backend.waitFor(() -> coupons.couponList.size() == 2);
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
        Backend.start();
        CouponActivity coupons = open();
        Backend.waitFor(() -> coupons.llNOdata.getVisibility() == View.VISIBLE);
        assertEquals("您还没有优惠券", text(coupons, R.id.tvNodata));
    }

    @Test
    public void aFailedPullEndsTheRefresh() {
        Mine.login("13921210002");
        CouponActivity coupons = open();
        Backend.waitFor(() -> coupons.couponList.size() == 2);
        UserPrefs.getInstance().clearUser();
        coupons.mSwipeLayout.setRefreshing(true);
        coupons.onRefresh();
        Backend.waitFor(() -> coupons.llNOdata.getVisibility() == View.VISIBLE);
        assertFalse(coupons.mSwipeLayout.isRefreshing());
        assertFalse(coupons.isRefresh);
    }
}
