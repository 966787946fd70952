/*
 * Tests the Shop tab, goods detail, redeeming and my orders against the test backend, started
 * before each test. shopTab builds MainActivity on tab 2 and waits for the served goods and
 * banner. openGoods taps a row and builds the started ShopActivity. buy drives the buy popup into
 * an OrderActivity. Starts are read with getNextStartedActivity right after a click, without
 * waiting, so each step consumes exactly one started intent. Some tests cut the network by setting
 * http.proxyPort to 1 and call Backend.start() again before expecting replies.
 */
package com.evdeto.lalabear.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.user.UserPrefs;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.MainActivity;
import com.evdeto.lalabear.activity.mine.MyOrderActivity;
import com.evdeto.lalabear.fragment.ShopFragment;
import com.evdeto.lalabear.model.shop.Good;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** The Shop tab, goods detail, redeeming with beans and my mall orders (J18, J19, J20, J25). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** The Shop tab of the start screen, once its goods and banner have come. */
    private static ShopFragment shopTab() {
        // Tab index 2 is the Shop tab. hasLogined true makes the screen act as after a login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fragment", 2).putExtra("hasLogined", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fragment is read at the same index the intent selected.
        ShopFragment shop = (ShopFragment) main.fragments[2];
        // The backend serves three goods and two banner items, so both counts are waited for
        // before any row is used.
        Backend.waitFor(() -> shop.goodsList.size() == 3 && shop.bannerGoods.size() == 2);
        return shop;
    }

    /**
     * Uses a taller box than Mine.row (480 by 1600) so rows further down, such as position 2, get
     * view holders.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks and lets the click's debouncer re-arm. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String toast() {
        // Unlike Mine.toast there is no null check, so it is only called after a toast has been
        // shown.
        return text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
    }

    /** Starts the screen that activity started last. */
    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        // The start must already have happened; the class is asserted before the screen is built
        // from the intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens goods item position of the Shop tab and waits for its detail (and the address list). */
    private static ShopActivity openGoods(int position, boolean withAddress) {
        ShopFragment shop = shopTab();
        click(row(shop.rvGoods, position));
        ShopActivity detail = next(shop.getActivity(), ShopActivity.class);
        // The goods and the address list arrive in separate replies, so the wait needs both, with
        // hasAddress matching what the test set up.
        Backend.waitFor(() -> detail.good != null && detail.hasAddress == withAddress);
        return detail;
    }

    /** Buys amount of the open goods through the buy popup; returns the order screen. */
    private static OrderActivity buy(ShopActivity detail, int amount) {
        click(detail.findViewById(R.id.btnBuyNow));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup starts at 1, so amount - 1 taps on add are made; for amount 2 that is one tap.
        for (int i = 1; i < amount; i++) click(pop.findViewById(R.id.llAdd));
        click(pop.findViewById(R.id.btnConfirm));
        return next(detail, OrderActivity.class);
    }

    @Test
    public void shopTabListsTheGoodsAndItsItemsAndBannerOpenTheirDetail() {
        ShopFragment shop = shopTab();
        Rect search = new Rect();
        shop.llSearch.getGlobalVisibleRect(search);
        // The search box is fully on screen when its visible rectangle is as tall as the view.
        assertEquals("the search box shows whole", shop.llSearch.getHeight(), search.height());
        View first = row(shop.rvGoods, 0);
        assertEquals("环保购物袋", text(first, R.id.tvGoodName));
        assertEquals("30拉拉豆", text(first, R.id.tvGoodForce));
        assertEquals("19.90", text(row(shop.rvGoods, 2), R.id.tvGoodPrice));
        click(row(shop.rvGoods, 2));
        assertEquals("3", shadowOf(shop.getActivity()).getNextStartedActivity().getStringExtra("id"));

        // The banner's first child is its pager. Measuring the pager gives its pages a size so the
        // first one can be clicked; that page is goods id 1.
        ViewGroup pager = (ViewGroup) shop.ivShopBanner.getChildAt(0);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        click(pager.getChildAt(0));
        Intent banner = shadowOf(shop.getActivity()).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("1", banner.getStringExtra("id"));
    }

    @Test
    public void detailShowsTheGoodAndTheBuyPopupCountsTheAmountIntoTheOrder() {
        Backend.register("13910100004", "pw");
        ShopActivity detail = openGoods(1, false);
        assertEquals("分类垃圾桶（四色）", text(detail, R.id.tvGdDetailName));
        assertEquals("四分类 家用 带盖", text(detail, R.id.tvGdDetailInfo));
        assertEquals("已售3件", text(detail, R.id.tvGdSoldNum));
        assertEquals("200豆兑换", text(detail, R.id.tvScore));
        assertEquals(View.VISIBLE, detail.tvScore.getVisibility());
        assertEquals(1, detail.bannerUrls.size());

        click(detail.findViewById(R.id.btnBuyNow));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        assertEquals("200拉拉豆", text(pop, R.id.tvOrderIntegral));
        // This goods is priced only in beans, so the money price is hidden.
        assertEquals(View.GONE, pop.findViewById(R.id.tvOrderPrice).getVisibility());
        click(pop.findViewById(R.id.llMinu));
        // Minus at 1 stays at 1, the lower bound. Then add, add, minus gives 1 + 1 + 1 - 1 = 2.
        assertEquals("1", text(pop, R.id.tvNum));
        click(pop.findViewById(R.id.llAdd));
        click(pop.findViewById(R.id.llAdd));
        click(pop.findViewById(R.id.llMinu));
        assertEquals("2", text(pop, R.id.tvNum));
        click(pop.findViewById(R.id.btnConfirm));
        assertFalse(popup.isShowing());
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2", order.getStringExtra("goodId"));
        assertEquals(2, order.getIntExtra("amount", 0));
        // The default passed is true, so false proves the extra was set.
        assertFalse(order.getBooleanExtra("hasAddress", true));
        assertEquals("分类垃圾桶（四色）", ((Good) order.getParcelableExtra("good")).getName());
    }

    @Test
    public void redeemingSpendsTheBeansAndTheOrderShowsInMyOrders() {
        Backend.register("13910100001", "pw");
        // The address is added before the goods opens, so the detail loads hasAddress as true.
        Backend.addAddress("张三");
        OrderActivity order = buy(openGoods(0, true), 2);
        assertEquals("张三", text(order, R.id.tvOrderName));
        assertEquals("数量：x2", text(order, R.id.tvOrderGoodNum));
        assertEquals("60豆", text(order, R.id.tvBeans));
        // 2 items at 30 beans each: 2 x 30 = 60.
        assertEquals("60", text(order, R.id.tvTotalDou));

        click(order.findViewById(R.id.btnPostOrder));
        // Waits for the success popup and for the stored balance. A new user starts with 100
        // beans, and 100 - 60 = 40.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnLook) != null
                && "40".equals(UserPrefs.getInstance().getUser().getScores()));
        View ok = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(ok.findViewById(R.id.btnAgain));
        // This consumes the MainActivity start, so the later next() sees the MyOrderActivity start
        // from btnLook.
        Intent again = shadowOf(order).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2, again.getIntExtra("fragment", 0));
        click(ok.findViewById(R.id.btnLook));
        assertTrue(order.isFinishing());

        MyOrderActivity orders = next(order, MyOrderActivity.class);
        Backend.waitFor(() -> orders.orders.size() == 1);
        View first = row(orders.recycleView, 0);
        assertEquals("环保购物袋", text(first, R.id.tvGoodName));
        assertEquals("30豆", text(first, R.id.tvDou));
        assertEquals("数量：x2", text(first, R.id.tvNum));
        assertEquals("共计2件商品   60豆", text(first, R.id.tvAmount));

        // Same failure path as the points history: with no user the refresh fails, and both the
        // spinner and the flag must be cleared.
        UserPrefs.getInstance().clearUser();
        orders.swipeLayout.setRefreshing(true);
        orders.onRefresh();
        Backend.waitFor(() -> orders.llNOdata.getVisibility() == View.VISIBLE);
        assertFalse(orders.swipeLayout.isRefreshing());
        assertFalse(orders.refreshing);
    }

    @Test
    public void myOrdersShowsItsEmptyViewWithoutOrders() {
        Backend.register("13910100002", "pw");
        // Built with no intent extras; the list comes from the registered user's orders, which are
        // none.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Backend.waitFor(() -> orders.llNOdata.getVisibility() == View.VISIBLE);
        assertEquals("您还没有订单", text(orders, R.id.tvNoData));
        // When empty, the list is hidden and only the empty view shows.
        assertEquals(View.GONE, orders.swipeLayout.getVisibility());
    }

    @Test
    public void anOrderNeedsAnAddressEnoughBeansAndTheBeansBoxTicked() {
        Backend.register("13910100003", "pw");
        OrderActivity order = buy(openGoods(0, false), 1);
        click(order.findViewById(R.id.btnPostOrder));
        // This user has no address yet, so posting stops with a toast.
        assertEquals("请添加地址", toast());

        Backend.addAddress("李四");
        order = buy(openGoods(1, true), 1);
        assertEquals("100豆", text(order, R.id.tvBeans));
        click(order.findViewById(R.id.btnPostOrder));
        // The user's 100 beans fall short of this goods' 200-bean price.
        assertEquals("抱歉，您的拉拉豆不够兑换该商品", toast());

        order = buy(openGoods(0, true), 1);
        // The checkbox is clicked to untick it before posting.
        click(order.findViewById(R.id.checkbox));
        click(order.findViewById(R.id.btnPostOrder));
        assertEquals("请选择使用拉拉豆", toast());
        // None of the refusals spent beans; the balance is still the starting 100.
        assertEquals("100", UserPrefs.getInstance().getUser().getScores());
    }

    @Test
    public void anUnknownGoodsShowsTheServersMessage() {
        // The id is one the backend does not know, so its message is shown as a toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("id", "99");
        Robolectric.buildActivity(ShopActivity.class, intent).setup();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("商品不存在", toast());
    }

    /** A goods screen opened without the start screen (as Android restores it) and with no user counts no beans. */
    @Test
    public void withNoUserTheOrderCountsNoBeans() {
        ShopActivity detail = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("id", "1")).setup().get();
        Backend.waitFor(() -> detail.good != null);
        // No user is stored, so the order shows 0 beans.
        assertEquals("0豆", text(buy(detail, 1), R.id.tvBeans));
    }

    @Test
    public void buyNowWithoutTheDetailDoesNothingAndACashTotalShowsAsMoney() {
        System.setProperty("http.proxyPort", "1"); // the server can't be reached
        // Built with a bare intent while the server is unreachable, so the goods never loads.
        ShopActivity failed = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("id", "3")).setup().get();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null && "请求失败".equals(toast()));
        Backend.start();
        click(failed.findViewById(R.id.btnBuyNow));
        // With no goods loaded, buy now shows no popup. The check is application-wide, so no popup
        // may have opened earlier in this test.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        Backend.register("13921210018", "pw");
        OrderActivity order = buy(openGoods(2, false), 3);
        // Goods 2 costs 19.90 in money, and 3 x 19.90 = 59.70.
        assertEquals("59.70", text(order, R.id.tvTotalPrice));
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndTheNextPullReloads() {
        ShopFragment shop = shopTab();
        System.setProperty("http.proxyPort", "1"); // the server can't be reached
        shop.swipeLayout.setRefreshing(true);
        shop.onRefresh();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null && "请求失败".equals(toast()));
        Backend.start();
        // The spinner is cleared by the failed reply itself, before any later success.
        assertFalse(shop.swipeLayout.isRefreshing());
        // Emptying the list first makes the following wait prove that this second pull reloads the
        // goods.
        shop.goodsList.clear();
        shop.onRefresh();
        Backend.waitFor(() -> shop.goodsList.size() == 3);
    }
}
