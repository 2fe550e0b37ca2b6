/*
 * Gives each Robolectric test a running fake server, a signed-out session and helpers that launch
 * MainActivity and read its views. Tests usually call signIn() before launch(), so the session
 * already holds a token when the activity starts. They then use waitFor to drain the main looper
 * until the server's answers reach the views. view(), text(), click() and visible() all search the
 * current activity, so they need scenario to have been set by launch().
 */
package com.zentavik.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.zentavik.talent.core.activity.MainActivity;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import o0.y.AppUtils;

/**
 * Base of the app's tests: the server replacement of stubs/ on port 18080 (started once, unless it
 * already runs), MainActivity started from the manifest, and waits that let the main looper run
 * while the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so one server process is shared by every test class in the JVM. It is stopped by a
     * shutdown hook, not after each class.
     */
    private static Process server;

    protected ActivityScenario<MainActivity> scenario;

    @BeforeClass
    public static void startServer() throws Exception {
        // No second process is started when this JVM has already started one, or when something
        // else already listens on the port.
        if (server != null || listening()) return;
        server = new ProcessBuilder("python3", "stubs/server.py", "--port", "18080")
            .directory(new File(System.getProperty("user.dir"))).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Polls up to 100 times at 100 ms, about 10 s. If the port never opens, the method returns
        // anyway and the first request fails instead.
        for (int i = 0; i < 100 && !listening(); i++) Thread.sleep(100);
    }

    private static boolean listening() {
        // Opening a socket and closing it at once is the readiness check; any exception, such as a
        // refused connection, counts as not listening.
        try (Socket ignored = new Socket("localhost", 18080)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The session object outlives Robolectric's fresh app of each test: start each test signed out. */
    @org.junit.Before
    public void signedOut() {
        app.resource.session.UserSession.clear();
    }

    /** Starts the app; countDownOver skips the teaser. */
    protected MainActivity launch(boolean countDownOver) {
        // Written before launching so MainActivity reads it on start; false keeps the teaser as
        // the first screen.
        AppUtils.savePreference(ApplicationProvider.getApplicationContext(), countDownOver, "isCountDownStage");
        scenario = ActivityScenario.launch(MainActivity.class);
        return activity();
    }

    /** Signs the seed's demo user in through the server, as the sign-in screen would. */
    protected void signIn() throws Exception {
        // Posts form-encoded credentials straight to the server without the UI, then stores the
        // token and user in the session the app reads.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:18080/en/api/auth/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("email=demo%40example.com&password=secret123".getBytes());
        // Lower-case-with-underscores naming maps the server's snake_case keys onto
        // LoginResponse's fields.
        com.zentavik.talent.models.LoginResponse r = new com.google.gson.GsonBuilder()
            .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            .fromJson(new java.io.InputStreamReader(c.getInputStream()), com.zentavik.talent.models.LoginResponse.class);
        app.resource.session.UserSession.setToken(r.getToken());
        app.resource.session.UserSession.setUser(r.getUser());
    }

    protected MainActivity activity() {
        // onActivity runs the callback on the main thread before returning, so the reference is
        // filled when get() is called.
        AtomicReference<MainActivity> ref = new AtomicReference<>();
        scenario.onActivity(ref::set);
        return ref.get();
    }

    protected NavController nav() {
        return MainActivity.getNavControllerOf(activity());
    }

    /** The fragment that the navigation host shows now. */
    protected Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity().getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        // The host's primary navigation fragment is the destination shown now.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the app run until the condition holds, 20 s at most. */
    protected void waitFor(String what, BooleanSupplier condition) {
        // Each round drains the main looper, then checks the condition, then sleeps 20 ms so
        // server replies on background threads can arrive. Past 20 s the assertion fails and names
        // what was awaited.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <T extends View> T view(int id) {
        return activity().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        View v = view(id);
        // A missing view fails with its id instead of a NullPointerException.
        assertNotNull("no view " + id, v);
        v.performClick();
    }

    protected boolean visible(int id) {
        View v = view(id);
        // isShown also requires every ancestor to be visible and the view attached, unlike reading
        // its own visibility.
        return v != null && v.isShown();
    }

    /** The toolbar's counter shows the shared notification count, and hides when it becomes null. */
    protected void nullCountHidesTheCounter() {
        // The current count is saved and restored at the end, so the shared session counter does
        // not leak into later steps.
        Integer count = app.resource.session.UserSession.getNotificationsCounter().getValue();
        app.resource.session.UserSession.getNotificationsCounter().setValue(3);
        assertEquals("3", text(R.id.tvToolbarNotificationsCounter));
        app.resource.session.UserSession.getNotificationsCounter().setValue(null);
        assertEquals(View.GONE, view(R.id.tvToolbarNotificationsCounter).getVisibility());
        app.resource.session.UserSession.getNotificationsCounter().setValue(count);
    }

    @After
    public void close() {
        // scenario is null when a test failed before launching.
        if (scenario != null) scenario.close();
    }
}
