package com.evdeto.lalabear.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.request.RegisterRequest;
import app.api.request.SendSmsRequest;
import app.common.core.util.HouseDao;
import app.mine.api.AddressApi;
import backend.BackendServer;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.House;

import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** What the address and booking tests share: a user on the server, clicks, rows, toasts. */
final class OnSite {
    private OnSite() {
    }

    /** Registers the phone on the server, which logs it in as the register screen does. */
    static void login(String phone) {
        Backend.start();
        reply(h -> new SendSmsRequest(h).sendSms(phone, "2"));
        reply(h -> new RegisterRequest(h).register("user/User/register", phone, BackendServer.lastCode(phone), "pw"));
    }

    /** Adds an address at 首义花园 for the logged-in user through the request class; returns its id. */
    static String addAddress(String name) {
        House house = HouseDao.getInstance().findHousesByName("首义花园").get(0);
        return reply(h -> new AddressApi(h).addAddress(name, "13800000000", "湖北省", "武汉市", "武昌区",
                "3栋201", "", house)).getString("addressId");
    }

    /** Runs the request with a handler and waits for its reply. */
    static Bundle reply(java.util.function.Consumer<Handler> request) {
        AtomicReference<Bundle> reply = new AtomicReference<>();
        request.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply.set((Bundle) msg.obj);
            }
        });
        Backend.waitFor(() -> reply.get() != null);
        return reply.get();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks and lets the click's debouncer re-arm. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position of a list once it has been laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
