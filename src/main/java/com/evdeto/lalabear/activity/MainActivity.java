/*
 * Hosts the four bottom tabs and starts a one-shot location lookup. initView recovers or creates
 * the tab fragments and shows the one chosen by the intent. selectTab keeps every added fragment
 * in one container, only showing or hiding them, and recolours the tab labels. initData checks the
 * location permission and either starts the lookup or asks for the permission and retries from
 * handlePermissionResult. startLocation takes the newest cached fix from any enabled provider,
 * geocodes it on a worker thread, stores the result and broadcasts it within the app.
 */
package com.evdeto.lalabear.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.fragment.FindFragment;
import com.evdeto.lalabear.fragment.HomeFragment;
import com.evdeto.lalabear.fragment.MineFragment;
import com.evdeto.lalabear.fragment.ShopFragment;

import app.base.BaseActivity;
import app.prefs.AddressPrefs;
import app.prefs.model.AddressInfo;
import app.prefs.user.UserPrefs;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 主页：首页、发现、商城、我的四个标签。
 * The int extra "fragment" picks the tab (0 home, 1 find, 2 shop, 3 mine); "hasLogined" tells
 * whether the user has just logged in. The device's last location fix is turned into province,
 * city and address, saved in AddressPrefs and sent as the "com.aMapLocation.location" broadcast
 * that the home tab shows.
 */
public class MainActivity extends BaseActivity {
    /**
     * Receivers filter on this action string, and the broadcast is limited to this package.
     */
    public static final String LOCATION_ACTION = "com.aMapLocation.location";
    /**
     * The request code that handlePermissionResult matches to recognise the location permission
     * reply.
     */
    public static final int REQUEST_LOCATION = 100;

    @BindView(R.id.tvTabHome)
    public TextView tvTabHome;
    @BindView(R.id.tvTabFind)
    public TextView tvTabFind;
    @BindView(R.id.tvTabShop)
    public TextView tvTabShop;
    @BindView(R.id.tvTabMine)
    public TextView tvTabMine;

    public TextView[] tabs;
    public Fragment[] fragments;
    public Geocoder geocoder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // A missing extra sets logged-in to false, so every launch of this activity overwrites the
        // flag from its intent.
        UserPrefs.getInstance().setLoggedIn(getIntent().getBooleanExtra("hasLogined", false));
        tabs = new TextView[]{tvTabHome, tvTabFind, tvTabShop, tvTabMine};
        // After a recreation the fragment manager already holds the tabs it had.
        FragmentManager manager = getSupportFragmentManager();
        // The tags "tab0" to "tab3" are the ones selectTab uses when adding, so fragments restored
        // after a recreation are found and reused instead of being added twice.
        fragments = new Fragment[]{manager.findFragmentByTag("tab0"), manager.findFragmentByTag("tab1"),
                manager.findFragmentByTag("tab2"), manager.findFragmentByTag("tab3")};
        if (fragments[0] == null) fragments[0] = new HomeFragment();
        if (fragments[1] == null) fragments[1] = new FindFragment();
        if (fragments[2] == null) fragments[2] = new ShopFragment();
        if (fragments[3] == null) fragments[3] = new MineFragment();
        selectTab(getIntent().getIntExtra("fragment", 0));
    }

    @Override
    public void initData() {
        geocoder = new Geocoder(getApplicationContext(), Locale.CHINA);
        // Either fine or coarse permission is enough, because getLastKnownLocation works with
        // both.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            // One granted permission out of the two is enough to start. A full denial leaves
            // location off without asking again.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                    return;
                }
            }
        }
    }

    /**
     * 切换标签：未添加的fragment先添加，其余隐藏。
     */
    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An index outside 0 to 3 shows no tab: every added fragment is hidden and every label is
        // greyed.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // isAdded decides between show and add, because adding an already added fragment
                // throws. The tag given here lets initView find the fragment again later.
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.add(R.id.flContainer, fragments[i], "tab" + i);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.colorText99));
        }
        // commitNow applies the change at once, so isAdded is current on the next tab tap.
        transaction.commitNow();
    }

    @OnClick({R.id.tvTabHome, R.id.tvTabFind, R.id.tvTabShop, R.id.tvTabMine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTabHome:
                selectTab(0);
                break;
            case R.id.tvTabFind:
                selectTab(1);
                break;
            case R.id.tvTabShop:
                selectTab(2);
                break;
            case R.id.tvTabMine:
                selectTab(3);
                break;
        }
    }

    /**
     * 定位：取最新的一次定位，地理编码成省、市、地址后保存并广播。
     */
    @SuppressWarnings("MissingPermission")
    private void startLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location fix = null;
        // Only enabled providers are asked, and no new fix is requested, so the result depends on
        // a cached location.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // The newest fix wins by timestamp. For example, a fix with time 2000 ms loses to one
            // with time 5000 ms.
            if (location != null && (fix == null || location.getTime() > fix.getTime())) {
                fix = location;
            }
        }
        // Without a fix or a geocoder backend, nothing is saved or broadcast.
        if (fix == null || !Geocoder.isPresent()) {
            return;
        }
        final Location location = fix;
        // The geocoder may ask a server, so it runs off the main thread.
        new Thread(() -> {
            try {
                // Asks for at most one address.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses == null || addresses.isEmpty()) {
                    return;
                }
                Address address = addresses.get(0);
                // The first address line is used when the address has any lines, and an empty
                // string otherwise.
                String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
                // The saved info keeps the provider name and the coordinates alongside the
                // province (admin area) and city (locality).
                AddressPrefs.getInstance().saveAddress(new AddressInfo(address.getAdminArea(), address.getLocality(),
                        line, location.getProvider(), location.getLongitude(), location.getLatitude()));
                Intent intent = new Intent(LOCATION_ACTION);
                // setPackage makes the broadcast reach only receivers inside this app.
                intent.setPackage(getPackageName());
                intent.putExtra("province", address.getAdminArea());
                intent.putExtra("city", address.getLocality());
                intent.putExtra("address", line);
                sendBroadcast(intent);
            } catch (IOException e) {
                // A geocoder I/O failure is printed, and nothing is saved or broadcast.
                e.printStackTrace();
            }
        }).start();
    }
}
