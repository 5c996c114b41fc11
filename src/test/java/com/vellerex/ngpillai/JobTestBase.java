/*
 * Shared setup and helpers for the screen tests, run under Robolectric. Before each test it sets
 * the JVM's default zone and starts a new stub server on a free port, with fresh seed data and a
 * trust store for its self-signed certificate; after each test it stops the server. Tests log in
 * through the real launcher and login screens and switch screens through the side menu. waitUntil
 * pumps the main looper while network answers return on other threads.
 */
package com.vellerex.ngpillai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vellerex.ngpillai.Activity.HomeActivity;
import com.vellerex.ngpillai.Activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app from its launcher against the backend stand-in, started in-process for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    /**
     * A new server per test, so one test's saves and deletes never reach the next.
     */
    protected StubServer stub;

    @Before
    public void startStub() throws Exception {
        // the office's zone, so that the server's UTC times differ from the times the screens show
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Port 0 lets the system pick a free port, read back with port().
        stub = StubServer.start(0);
        // The same form of address the stub's main() says to pass as -Dngpillai.server.
        System.setProperty("ngpillai.server", "127.0.0.1:" + stub.port());
        // The stub's certificate is self-signed, so the JVM must trust the key store holding it;
        // keyStore() makes that file once per run.
        System.setProperty("javax.net.ssl.trustStore", StubServer.keyStore());
        System.setProperty("javax.net.ssl.trustStorePassword", StubServer.KEY_STORE_PASSWORD);
    }

    @After
    public void stopStub() {
        System.clearProperty("ngpillai.server");
        stub.stop();
    }

    /** Runs the main looper until the condition holds, while Retrofit's calls come back. */
    protected static void waitUntil(BooleanSupplier done) {
        // Ten seconds, after which an unmet condition fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs tasks posted to the main thread, such as callbacks for answers that came back
            // since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives the network threads time to deliver the next answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** LoginActivity as the manifest's launcher starts it. */
    protected static LoginActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checks that the manifest's launcher is LoginActivity, so tests start where a user does.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    protected static void submitLogin(LoginActivity login, String username, String password) {
        type(login.getWindow().getDecorView(), R.id.et_username, username);
        type(login.getWindow().getDecorView(), R.id.et_password, password);
        login.findViewById(R.id.bt_submit).performClick();
    }

    /** Logs in as a user would and returns the HomeActivity that the login starts. */
    protected static HomeActivity logIn() throws Exception {
        LoginActivity login = launch();
        submitLogin(login, "admin", "admin123");
        // peek leaves the started intent in place; getNextStartedActivity below takes it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** Picks a side menu item and returns the fragment it puts in content_frame. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T openScreen(HomeActivity home, int position, Class<T> screen) {
        ListView menu = (ListView) home.findViewById(R.id.menu_list);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        // The fragment swap may be committed later, so this waits until content_frame holds the
        // wanted type.
        waitUntil(() -> screen.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertNotNull(fragment.getView());
        return (T) fragment;
    }

    /** Opens Track from the side menu at once, before a pending answer comes back, then lets it come. */
    protected static void leaveScreen(HomeActivity home) throws Exception {
        ((ListView) home.findViewById(R.id.menu_list)).performItemClick(null, 0, 0);
        // Runs the switch at once so the old screen is gone before its pending answer arrives.
        home.getSupportFragmentManager().executePendingTransactions();
        settle();
    }

    /** Lets the answers that are on their way come back. */
    protected static void settle() throws Exception {
        // 300 ms for answers already on their way; waitUntil(() -> true) then runs the main looper
        // once to deliver them.
        Thread.sleep(300);
        waitUntil(() -> true);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static CharSequence error(View root, int id) {
        return ((TextView) root.findViewById(id)).getError();
    }
}
