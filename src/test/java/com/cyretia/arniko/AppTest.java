/*
 * Drives the app end to end under Robolectric. Before each test a SchoolApiServer listens on the
 * port of R.string.base_url. Activities are built from the launch intent or from the intent the
 * previous screen started, and waitFor idles the main looper until network replies land. Tests
 * cover sign-up, log-in, the profile and log-out, a failed then reloaded profile, and joining a
 * running class.
 */
package com.cyretia.arniko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.SchoolApiServer;

/** Every job from the launcher, as Android starts the app, against the school-API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private SchoolApiServer server;

    @Before
    public void startServer() throws Exception {
        // Taking the port from the app's own base URL lets the unchanged Retrofit client reach
        // this server; the port must be free, or the bind fails the test.
        server = new SchoolApiServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Tries up to 500 times, each time running queued main-looper tasks and sleeping 10 ms, so a
     * condition has about 5 seconds. Idling is what lets values posted from network threads reach
     * their observers.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the activity that an intent names, as Android would; null starts the launcher. */
    private static Activity open(Intent intent) throws Exception {
        // The package manager's launch intent is used, so the test starts whichever activity the
        // manifest marks as the launcher.
        if (intent == null)
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cyretia.arniko");
        // setup runs create, start, post-create, resume and visible, so views exist and onStart
        // work such as EventBus registration has already happened.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static Activity home(Activity start) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after that point.
        Intent home = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(start.isFinishing());
        return open(home);
    }

    private static Activity loggedInHome() throws Exception {
        // With the flag and token saved first, LoginActivity skips its forms and starts Home. The
        // token is the one the log-in test expects after a correct log-in, so authorized calls
        // find that user.
        MyApp.db().putBoolean("ULI1", true);
        MyApp.db().putString("U_T2", "sita-token-1");
        return home(open(null));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Only the phone number varies, so one test can hit both the empty-field check and the
     * duplicate-phone reply.
     */
    private static void signUp(Activity start, String phone) {
        type(start, R.id.name_et, "Ram Thapa");
        type(start, R.id.phone_et, phone);
        type(start, R.id.email_et, "ram@example.com");
        type(start, R.id.password_et, "secret");
        start.findViewById(R.id.signup_btn).performClick();
    }

    @Test
    public void signUpSavesTheUserAndOpensHome() throws Exception {
        Activity start = open(null);
        // Visiting the log-in form and pressing Back before signing up checks that the sign-up
        // form still works after the switch.
        start.findViewById(R.id.login_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        start.onBackPressed();
        signUp(start, "9811111111");
        // This is checked before any looper idle, so it shows the state the click set
        // synchronously, before the reply arrives.
        assertEquals("Please wait...", text(start.findViewById(R.id.signup_btn)));
        waitFor(() -> start.isFinishing());
        home(start);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(MyApp.db().getBoolean("ULI1"));
        assertTrue(MyApp.db().getString("U_O3").contains("\"fullName\":\"Ram Thapa\""));
        // The saved user JSON must contain the saved token, which shows both came from the same
        // reply.
        assertTrue(MyApp.db().getString("U_O3").contains(MyApp.db().getString("U_T2")));
    }

    @Test
    public void signUpToastsAnEmptyFieldAndTheServersError() throws Exception {
        Activity start = open(null);
        signUp(start, "");
        // An empty field is rejected before any request is sent, so the button never leaves Sign
        // Up.
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        assertEquals("Sign Up", text(start.findViewById(R.id.signup_btn)));

        signUp(start, "9800000001");
        waitFor(() -> "Sign Up".equals(text(start.findViewById(R.id.signup_btn))));
        // The toast must carry the server's detail, not the Error 400 fallback.
        assertEquals("A user with this phone number already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
    }

    @Test
    public void logInFromTheLinkAfterAWrongPassword() throws Exception {
        Activity start = open(null);
        start.findViewById(R.id.login_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch, the sign-up name field must be gone from the view tree.
        assertNull(start.findViewById(R.id.name_et));
        start.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.login_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        type(start, R.id.phone_et, "9800000001");
        type(start, R.id.password_et, "wrong");
        start.findViewById(R.id.login_btn).performClick();
        assertEquals("Please wait...", text(start.findViewById(R.id.login_btn)));
        waitFor(() -> "Log In".equals(text(start.findViewById(R.id.login_btn))));
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());

        type(start, R.id.password_et, "sita1234");
        start.findViewById(R.id.login_btn).performClick();
        waitFor(() -> start.isFinishing());
        home(start);
        assertEquals("sita-token-1", MyApp.db().getString("U_T2"));
    }

    @Test
    public void profileShowsTheAccountAndLogOutReturnsToSignUp() throws Exception {
        Activity home = loggedInHome();
        // This text is expected right after setup, before the account reply arrives.
        assertEquals("Loading...", text(home.findViewById(R.id.error_info_tv)));
        waitFor(() -> home.findViewById(R.id.profile_area).getVisibility() == View.VISIBLE);
        assertEquals("Sita Sharma", text(home.findViewById(R.id.full_name_tv)));
        assertEquals("S", text(home.findViewById(R.id.profile_icon_tv)));
        assertEquals("sita@example.com", text(home.findViewById(R.id.email_tv)));
        assertEquals("9800000001", text(home.findViewById(R.id.phone_tv)));
        home.findViewById(R.id.verified_badge_iv).performClick();
        assertEquals("Your email is verified", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.log_out_btn).performClick();
        assertTrue(home.isFinishing());
        assertFalse(MyApp.db().getBoolean("ULI1"));
        assertNull(MyApp.db().getString("U_T2"));
        assertNull(MyApp.db().getString("U_O3"));
        // The activity that log-out started must not finish at once when opened, which shows
        // LoginActivity no longer finds the flag and stays on its form.
        assertFalse(open(shadowOf(home).getNextStartedActivity()).isFinishing());
    }

    @Test
    public void profileFailureOffersTryAgainAndAPullReloads() throws Exception {
        // Stopping the server before Home opens makes the first account request fail to connect.
        server.stop();
        Activity home = loggedInHome();
        waitFor(() -> text(home.findViewById(R.id.error_info_tv)).startsWith("Couldn't load profile"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.refresh_btn).getVisibility());

        // startServer binds a new server on the same port and replaces the field, so @After stops
        // this one.
        startServer();
        home.findViewById(R.id.refresh_btn).performClick();
        assertEquals("Loading...", text(home.findViewById(R.id.error_info_tv)));
        waitFor(() -> "Sita Sharma".equals(text(home.findViewById(R.id.full_name_tv))));

        // A token no user holds makes the pulled reload get an error reply rather than a
        // connection failure.
        MyApp.db().putString("U_T2", "refused");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeContainer);
        // SwipeRefreshLayout keeps its listener in the private mListener field, so the test reads
        // it by reflection and calls it after turning the spinner on, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.error_view).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void classesAreListedAndARunningOneIsJoined() throws Exception {
        Activity home = loggedInHome();
        RecyclerView list = home.findViewById(R.id.classes_rv);
        waitFor(() -> list.getChildCount() == 2);
        View running = list.getChildAt(0), offline = list.getChildAt(1);
        assertEquals("Grade 10 A", text(running.findViewById(R.id.section_tv)));
        assertEquals("Mathematics", text(running.findViewById(R.id.subject_name_tv)));
        assertEquals("02:05 PM", text(running.findViewById(R.id.start_time_tv)));
        assertEquals("\uf017   45 Min", text(running.findViewById(R.id.duration_tv)));
        assertEquals("Running", text(running.findViewById(R.id.running_text_view)));
        assertEquals("Join Now", text(running.findViewById(R.id.joinTV)));
        assertEquals("Offline", text(offline.findViewById(R.id.running_text_view)));
        assertEquals("Starts soon", text(offline.findViewById(R.id.joinTV)));

        offline.findViewById(R.id.join_class_btn).performClick();
        assertEquals("Please join the class when it's running", ShadowToast.getTextOfLatestToast());
        // A click on an offline class must only toast and start nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        running.findViewById(R.id.join_class_btn).performClick();
        Intent join = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        // The link must arrive as an ACTION_VIEW intent, the same form that
        // HomeActivity.onClassEvent builds from a class link.
        assertEquals("https://meet.example.com/math-10a", join.getDataString());
    }
}
