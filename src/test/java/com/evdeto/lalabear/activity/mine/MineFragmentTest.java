/*
 * Tests the Mine tab of MainActivity. A registered user's header shows the stored nickname, beans
 * and level, and each menu row starts its screen. The header's QR entry shows a dialog whose image
 * arrives later. A logged-out tab shows placeholders, refuses the menu with a toast and sends the
 * nickname to login. The daily check-in works once, and a login made elsewhere appears after a
 * pause and resume.
 */
package com.evdeto.lalabear.activity.mine;

import static com.evdeto.lalabear.activity.mine.Mine.click;
import static com.evdeto.lalabear.activity.mine.Mine.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.Login.LoginActivity;
import com.evdeto.lalabear.activity.MainActivity;

import app.ui.QrCodeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.Backend;

/** The Mine tab: its header, menu and QR code (J21), and the daily check-in (J22). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Test
    public void headerShowsTheStoredUserAndTheMenuOpensEachScreen() {
        Mine.login("13900000021");
        MainActivity main = Mine.mineTab(true);
        // Only the prefix is fixed, so the check does not depend on the rest of the generated
        // nickname.
        assertTrue(text(main, R.id.tvNikeName).startsWith("拉拉熊用户"));
        assertEquals("100", text(main, R.id.tvBeanNum));
        assertEquals("会员等级：1级", text(main, R.id.tvUserLevel));

        // The order must match the menu rows 0 to 6, since row i is tapped and checked against
        // screens[i].
        Class<?>[] screens = {ShareActivity.class, UnderListActivity.class, MyOrderActivity.class,
                AddressListActivity.class, LovelyActivity.class, FeedBackActivity.class, HelpActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Mine.tapMenu(main, i);
            // Each next consumes this tap's intent, so the following iteration sees only its own
            // start.
            assertEquals(screens[i].getName(), Mine.next(main).getComponent().getClassName());
        }

        click(main, R.id.linerorde);
        DialogFragment qr = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(QrCodeDialogFragment.class.getName());
        // The dialog is looked up by the class-name tag it was added under.
        assertTrue(qr.getDialog().isShowing());
        ImageView code = qr.getDialog().findViewById(R.id.ivQrCode);
        // The QR image is set later than the dialog opens, so the test waits for a drawable rather
        // than asserting it.
        Backend.waitFor(() -> code.getDrawable() != null);
    }

    @Test
    public void loggedOutHeaderShowsPlaceholdersAndTheNicknameOpensLogin() {
        MainActivity main = Mine.mineTab(false);
        assertEquals("未登录", text(main, R.id.tvNikeName));
        assertEquals("_", text(main, R.id.tvBeanNum));
        assertEquals("会员等级：_级", text(main, R.id.tvUserLevel));

        Mine.tapMenu(main, 0);
        // Logged out, a menu tap shows a toast instead of starting a screen.
        assertEquals("请重新登录！", Mine.toast());

        click(main, R.id.tvNikeName);
        // No wait is used, since this start is expected to have happened during the click itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void checkInOnceADay() {
        Mine.login("13900000022");
        MainActivity main = Mine.mineTab(true);

        click(main, R.id.btnSign);
        Backend.waitFor(() -> "已签到".equals(text(main, R.id.btnSign)));

        click(main, R.id.btnSign);
        // The second tap on the same day gets the server's refusal, shown as a toast.
        Mine.waitForToast("今天已经签到过了，明天再来吧");
    }

    @Test
    public void aLoginOnAnotherScreenShowsTheUserAndMobileOnReturn() {
        Backend.start();
        // Built without the hasLogined extra, so the header starts logged out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", 3)).setup();
        MainActivity main = controller.get();
        assertEquals("未登录", text(main, R.id.tvNikeName));
        Mine.login("13921210033");
        // The login happened after creation; pausing and resuming makes the screen read the stored
        // user again.
        controller.pause().resume();
        assertTrue(text(main, R.id.tvNikeName).startsWith("拉拉熊用户"));
        assertEquals("13921210033", text(main, R.id.tvUserMobile));
        assertEquals("100", text(main, R.id.tvBeanNum));
    }
}
