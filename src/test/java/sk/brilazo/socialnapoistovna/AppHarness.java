/*
 * Base for the app's Robolectric tests. Each test gets fresh app singletons, a local social
 * insurance server started once per JVM, and AsyncTasks that wait on a paused executor. Helpers
 * start MainActivity, type, tap and open drawer items. After each tap, settle runs the queued
 * background work and the main looper until both are empty, so assertions see the finished state.
 */
package sk.brilazo.socialnapoistovna;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

import sk.brilazo.socialnapoistovna.api.DataManager;
import sk.brilazo.socialnapoistovna.database.DatabaseHelper;
import sk.socpoist.esluzby.SocialInsuranceServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does, against the social insurance stand-in, and taps and types in it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * Static, so one server serves every test class. Tests that stop it must call startServer
     * again.
     */
    protected static SocialInsuranceServer server;
    private static int port;

    protected final PausedExecutorService background = new PausedExecutorService();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void freshApp() throws Exception {
        // The URL property is set only once, since later restarts reuse the same port.
        if (server == null) {
            startServer();
            System.setProperty("socpoist.url", "http://127.0.0.1:" + port);
        }
        // a new process: no singletons of an earlier run
        for (Class<?> c : new Class<?>[]{DataManager.class, DatabaseHelper.class}) {
            // Clearing INSTANCE makes the next getInstance build a new object.
            Field instance = c.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // AsyncTasks started by the app now wait in background until settle runs them, so a test
        // can inspect the state while a request is still pending.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    protected static void startServer() throws Exception {
        // The first call passes 0 because port is still unset, then reads back the port the server
        // reports. Later calls pass that port again, so the address in socpoist.url stays valid.
        server = new SocialInsuranceServer(port);
        server.start();
        port = server.getPort();
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Runs the requests in the background and what they post, until nothing is left. */
    protected void settle() {
        // A finished task can post work that starts another task, so the loop repeats until a
        // round runs nothing.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    protected <V extends View> V view(int id) {
        // Looks only inside R.id.content, so it finds views of the current screen and not of the
        // drawer. The cast is unchecked.
        return (V) activity.findViewById(R.id.content).findViewById(id);
    }

    protected void type(int id, String text) {
        this.<TextView>view(id).setText(text);
    }

    protected void click(int id) {
        view(id).performClick();
        settle();
    }

    protected void menu(int id) {
        activity.findViewById(R.id.drawerLeft).findViewById(id).performClick();
        settle();
    }

    /** Fills the registration screen and agrees to the terms. */
    protected void fillSignIn(String vs, String phone, String pin) {
        type(R.id.variableSymbol, vs);
        type(R.id.phone, phone);
        type(R.id.pin, pin);
        this.<CheckBox>view(R.id.conditions).setChecked(true);
    }

    protected void signIn(String vs, String phone, String pin) {
        fillSignIn(vs, phone, pin);
        click(R.id.register);
    }

    /** A button of the latest dialog that DialogBuilder showed. */
    protected TextView dialogButton(int id) {
        return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
    }
}
