/*
 * Starts MainActivity from hand-built intents against the test server. It checks the tab choice,
 * the Home category grid, photo and album recognition, the location label with its city picker,
 * the message list with its web page, and the address Home keeps. Lists are measured and laid out
 * by hand so their view holders exist. Popups are found through the application's shadow, and
 * server-driven state is polled with Backend.waitFor.
 */
package com.evdeto.lalabear.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.home.MessageActivity;
import com.evdeto.lalabear.activity.home.SearchActivity;
import com.evdeto.lalabear.activity.home.UnderLineActivity;
import com.evdeto.lalabear.activity.mine.WebviewActivity;
import com.evdeto.lalabear.fragment.FindFragment;
import com.evdeto.lalabear.fragment.HomeFragment;
import com.evdeto.lalabear.fragment.MineFragment;
import com.evdeto.lalabear.fragment.ShopFragment;
import com.evdeto.lalabear.model.db.Garbage;

import app.mine.api.AddressApi;
import app.prefs.AddressPrefs;
import app.prefs.user.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import testsupport.Backend;

/** The start screen, its Home tab and the messages, as the app starts them (J0, J9, J13, J14, J15). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application Robolectric made for this test; intents, permissions, popups and the cache
     * directory all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    private MainActivity start(Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views and fragments exist on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A RecyclerView binds no rows until it is measured and laid out; exact 1080 by 1920 specs
        // give it room, so findViewHolderForAdapterPosition returns rows instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theFragmentExtraPicksTheTabAndHasLoginedSetsTheLogin() {
        Class<?>[] tabs = {HomeFragment.class, FindFragment.class, ShopFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            MainActivity activity = start(new Intent(app, MainActivity.class).putExtra("fragment", i));
            // Stays null if no fragment is visible, and getClass below then fails with a
            // NullPointerException rather than an assertion.
            Fragment shown = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) shown = fragment;
            }
            assertEquals(tabs[i], shown.getClass());
            // Without the hasLogined extra no start logs the user in; the same prefs singleton
            // serves every screen started in this test.
            assertFalse(UserPrefs.getInstance().isLoggedIn());
        }
        MainActivity activity = start(new Intent(app, MainActivity.class).putExtra("hasLogined", true));
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        activity.findViewById(R.id.tvTabMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.fragments[3].isVisible());
        assertFalse(activity.fragments[0].isVisible());
    }

    @Test
    public void homeShowsTheServersCategoryGrid() {
        MainActivity activity = start(new Intent(app, MainActivity.class));
        HomeFragment home = (HomeFragment) activity.fragments[0];
        // Both counts come from the server, so the grid is read only once all the home data has
        // arrived.
        Backend.waitFor(() -> home.garbageList.size() == 4 && home.bannerList.size() == 2);
        RecyclerView grid = list(home.getView(), R.id.rvGarbage);
        assertEquals("可回收物", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tvGbType));
        assertEquals("其他垃圾", text(grid.findViewHolderForAdapterPosition(3).itemView, R.id.tvGbType));
    }

    /** A PNG whose tEXt chunk carries the given text (none when null), as a photo that shows it. */
    private static byte[] png(String text) throws IOException {
        // Writes the eight-byte PNG signature, then IHDR, an optional tEXt, one IDAT and IEND,
        // each through chunk.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        // The tEXt data is the keyword Comment, a NUL separator, then the text in UTF-8; with null
        // text the chunk is left out and the picture carries no words.
        if (text != null) chunk(out, "tEXt", ("Comment\0" + text).getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            // 8 × (1 + 8 × 3) = 200 zero bytes: eight scanlines, each a filter byte and 24 sample
            // bytes, compressed to zlib form; closing the deflater finishes the stream before IDAT
            // is written.
            deflater.write(new byte[8 * (1 + 8 * 3)]);
        }
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        // A chunk is its data length as four big-endian bytes, the four-letter type, the data,
        // then a CRC32 taken over type and data only, also big-endian.
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        // Shifts of 24, 16, 8 and 0 take the bytes from high to low; the 13-byte IHDR gives 0, 0,
        // 0, 13.
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private static PopupWindow popupAfter(PopupWindow previous) {
        // Compares by identity, so null waits for any popup and the last popup waits for a newer
        // one.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != previous);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aPhotoThatShowsAWordEndsInSearchWithThatWordsItems() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start(new Intent(app, MainActivity.class));
        activity.findViewById(R.id.llCamera).performClick();
        PopupWindow photo = popupAfter(null);
        photo.getContentView().findViewById(R.id.tvPhoto).performClick();
        // The photo choice starts an image-capture request for a result; its EXTRA_OUTPUT URI is
        // where the picture is expected.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the PNG to that URI's path as a camera would; the URI's path must be a plain file
        // path for File to reach it.
        write(new File(output.getPath()), png("电池"));
        // No data intent is returned, since the picture already sits at the output location.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        // Recognition opens a new popup, so the wait is for one other than the photo chooser.
        PopupWindow ocr = popupAfter(photo);
        RecyclerView words = list(ocr.getContentView(), R.id.rvOcrResult);
        View row = words.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("电池", text(row, R.id.tvOcrName));
        // The first row shows the word the PNG carries, with 99% in its number field.
        assertEquals("99%", text(row, R.id.tvOcrNum));
        row.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Bundle data = search.getBundleExtra("data");
        assertEquals("电池", data.getString("search"));
        ArrayList<Garbage> items = data.getParcelableArrayList("list");
        assertFalse(items.isEmpty());
        // Every item must contain the searched word; the empty check makes the loop check at least
        // one.
        for (Garbage item : items) assertTrue(item.getName().contains("电池"));
    }

    @Test
    public void aPhotoFromTheAlbumWithNoWordsShowsTheNoDataView() throws IOException {
        MainActivity activity = start(new Intent(app, MainActivity.class));
        activity.findViewById(R.id.llCamera).performClick();
        PopupWindow photo = popupAfter(null);
        photo.getContentView().findViewById(R.id.tvAlbum).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(app.getCacheDir(), "plain.png");
        // A PNG with no tEXt chunk, saved in the cache directory and returned as a file URI.
        write(picture, png(null));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        PopupWindow ocr = popupAfter(photo);
        assertEquals(View.VISIBLE, ocr.getContentView().findViewById(R.id.llNOdata).getVisibility());
        assertEquals(View.GONE, ocr.getContentView().findViewById(R.id.rvOcrResult).getVisibility());
    }

    @Test
    public void theDevicesFixFillsTheLabelAndThePrefsAndACityCanBePicked() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        // The GPS provider is enabled and given a last known fix before the screen starts, so the
        // fix is there when the permission arrives.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setAddressLine(0, "浙江省杭州市西湖区文三路90号");

        // The start asks for the location permission; the fix is read once it is granted.
        MainActivity activity = start(new Intent(app, MainActivity.class));
        // The screen's geocoder is reached only after start, and gets its address before the
        // permission result.
        shadowOf(activity.geocoder).setFromLocation(Collections.singletonList(address));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // No permission dialog runs here, so the grant is recorded on the shadow and the callback
        // is called directly with REQUEST_LOCATION.
        activity.onRequestPermissionsResult(MainActivity.REQUEST_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        TextView label = activity.findViewById(R.id.tvLocation);
        Backend.waitFor(() -> label.getText().toString().equals("浙江省杭州市西湖区文三路90号"));
        // The city and the fix's coordinates are saved to AddressPrefs; a delta of 0 demands the
        // exact values set on the fix.
        assertEquals("杭州市", AddressPrefs.getInstance().getAddress().getCity());
        assertEquals(120.15, AddressPrefs.getInstance().getAddress().getLongitude(), 0);
        assertEquals(30.27, AddressPrefs.getInstance().getAddress().getLatitude(), 0);

        label.performClick();
        // Four seconds of looper time let the picker fragment appear before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        ViewGroup picker = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("CityPicker").getView();
        // Child 1 of the picker shows the located city; child 3 holds the nine hot-city entries.
        assertEquals("杭州市", ((TextView) picker.getChildAt(1)).getText().toString());
        ViewGroup hot = (ViewGroup) picker.getChildAt(3);
        assertEquals(9, hot.getChildCount());
        hot.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", label.getText().toString());

        // With the permission denied, a new screen's label shows province and city joined by a
        // comma, not the city picked above.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity next = start(new Intent(app, MainActivity.class));
        assertEquals("浙江省,杭州市", ((TextView) next.findViewById(R.id.tvLocation)).getText().toString());
    }

    @Test
    public void messagesListBothTabsAndOpenInTheWebView() {
        MainActivity main = start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.btnMessage).performClick();
        // One second of looper time lets the click's posted work run and the message screen start.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        // A tab's fragment view may not exist yet, so it is null-checked before the server-filled
        // list's count is read.
        Backend.waitFor(() -> activity.fragments.get(0).getView() != null
                && ((RecyclerView) activity.fragments.get(0).getView().findViewById(R.id.recycleView)).getAdapter().getItemCount() == 2);
        pager.setCurrentItem(1);
        Backend.waitFor(() -> activity.fragments.get(1).getView() != null
                && ((RecyclerView) activity.fragments.get(1).getView().findViewById(R.id.recycleView)).getAdapter().getItemCount() == 1);
        View row = list(activity.fragments.get(1).getView(), R.id.recycleView).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("欢迎加入啦啦熊", text(row, R.id.tvMsgTitle));
        row.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("欢迎加入啦啦熊", page.getStringExtra("title"));

        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page).setup().get();
        assertEquals("欢迎加入啦啦熊", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        // The WebView is llWebview's second child; its last loaded URL must be the url extra the
        // row passed.
        WebView view = (WebView) web.llWebview.getChildAt(1);
        assertEquals(page.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void homeForgetsADeletedAddressOnReturn() {
        Backend.register("13921210019", "pw");
        String id = Backend.addAddress("周八");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("hasLogined", true)).setup();
        HomeFragment home = (HomeFragment) controller.get().fragments[0];
        Backend.waitFor(() -> home.hasAddress);
        // Deletes the address with AddressApi through Backend.reply, apart from the screen.
        Backend.reply(h -> new AddressApi(h).deleteAddress(id));
        // Pausing and resuming makes Home look again, and the wait below sees hasAddress turn
        // false.
        controller.pause().resume();
        Backend.waitFor(() -> !home.hasAddress);
        controller.get().findViewById(R.id.llUnderline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent line = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UnderLineActivity.class.getName(), line.getComponent().getClassName());
        // With no address left, Home passes UnderLineActivity an Address whose id is null.
        assertNull(((com.evdeto.lalabear.model.mine.Address) line.getParcelableExtra("addressFirst")).getId());
    }
}
