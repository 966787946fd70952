/*
 * Test helper whose calls follow a set order: start() runs before any activity sends requests,
 * register() gives a logged-in account, and addAddress() relies on that login and on a house named
 * 首义花园 being in HouseDao. reply() turns the app's callback-style requests into a blocking call: it
 * hands them a main-looper Handler and polls with waitFor. slow() holds back the server by taking
 * the lock that its request handler synchronizes on.
 */
package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.api.request.RegisterRequest;
import app.api.request.SendSmsRequest;
import app.common.core.util.HouseDao;
import app.mine.api.AddressApi;
import backend.BackendServer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Starts the backend stand-in once and points the app's HTTP client at it through the JVM's proxy
 * setting; waits for replies by idling the main looper; makes accounts and addresses on it through
 * the app's own request classes.
 */
public final class Backend {
    /**
     * Shared by every test in the JVM. It is built once and never stopped here.
     */
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized void start() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, which is read back through port().
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only the first. Only the http.* properties are set, so https
        // requests don't go through the server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // fail throws an AssertionError, which ends the loop.
            if (System.currentTimeMillis() > end) fail("condition not met within 30 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Runs the request with a handler and waits for its first reply. */
    public static Bundle reply(Consumer<Handler> request) {
        AtomicReference<Bundle> reply = new AtomicReference<>();
        request.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A reply whose obj is not a Bundle throws ClassCastException here.
                reply.set((Bundle) msg.obj);
            }
        });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** Registers the phone on the server with an SMS code, which logs it in as the register screen does. */
    public static void register(String phone, String password) {
        start();
        // Replies aren't checked, so a refused code or registration, such as for a phone already
        // on file, goes unnoticed here.
        reply(h -> new SendSmsRequest(h).sendSms(phone, "2"));
        reply(h -> new RegisterRequest(h).register("user/User/register", phone, BackendServer.lastCode(phone), password));
    }

    /** Adds an address at 首义花园 for the logged-in user; returns its id. */
    public static String addAddress(String name) {
        return reply(h -> new AddressApi(h).addAddress(name, "13800000000", "湖北省", "武汉市", "武昌区", "3栋201", "",
                HouseDao.getInstance().findHousesByName("首义花园").get(0))).getString("addressId");
    }

    /** Runs the steps while the stand-in holds back its answers, as a slow network would. */
    public static void slow(Runnable steps) {
        // BackendServer.handle is synchronized on the server object, so requests wait until the
        // steps return. start() must have run first; otherwise server is null and this line
        // throws.
        synchronized (server) {
            steps.run();
        }
    }
}
