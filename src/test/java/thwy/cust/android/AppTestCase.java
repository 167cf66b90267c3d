package thwy.cust.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.chainstrong.httpmodel.HttpManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stub.server.StubServer;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server (stubs/server) on the loopback
 * port that R.string.SERVICE_URL names. Each test gets a fresh server state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        // A static field holding the app's store (made once per process) is made anew at this start.
        Field requestsUser = Class.forName("thwy.cust.android.service.ServiceRequests").getDeclaredField("userModel");
        requestsUser.setAccessible(true);
        requestsUser.set(null, new thwy.cust.android.model.User.UserModel());
        shadowOf(application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() throws Exception {
        // Requests still running end before the server goes, as the app's last screen waits for them.
        waitFor(AppTestCase::requestsDone);
        server.stop();
        HttpManager http = HttpManager.http();
        Field retrofit = HttpManager.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // The app adds its interceptors to the shared client at each start.
        Field interceptors = HttpManager.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        ((List<?>) interceptors.get(http)).clear();
        retrofit.set(http, null);
        // The next test is a new start of the app: its process-wide singletons begin anew.
        for (String[] single : SINGLETONS) {
            Field field = Class.forName(single[0]).getDeclaredField(single[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static final String[][] SINGLETONS = {
            {"thwy.cust.android.model.DBManager", "mInstance"},
            {"thwy.cust.android.app.AppPreferences", "instance"},
    };

    protected static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits, as a user does, until the screen's requests have ended and their replies are shown. */
    protected static void settleRequests() {
        waitFor(AppTestCase::requestsDone);
        settle(100);
    }

    /** True when no request of the app's shared HTTP client is running. */
    protected static boolean requestsDone() {
        try {
            Field retrofit = HttpManager.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            Retrofit current = (Retrofit) retrofit.get(HttpManager.http());
            return current == null || ((OkHttpClient) current.callFactory()).dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and the network run, as a user waits, for the given time. */
    protected static void settle(long millis) {
        waitFor(() -> false, millis);
    }

    /** Lets the main looper and the network run, as a user waits, until the condition holds. */
    protected static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10000);
    }

    private static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // The app's clock moves on as the user waits, so its timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Starts the activity that the manifest declares as the launcher. */
    protected static ActivityController<Activity> launch() throws ClassNotFoundException {
        Intent intent = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected static ActivityController<Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
    }

    /** Follows the next activity the app started from the given one, or null if none. */
    protected static ActivityController<Activity> next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Logs in through the login screen, as a user does, and returns the main screen it opens. */
    protected static ActivityController<Activity> signIn(String mobile, String password) throws Exception {
        ActivityController<Activity> login = start(new Intent(application(), LoginActivity.class));
        type(login.get(), R.id.et_phone, mobile);
        type(login.get(), R.id.et_password, password);
        click(login.get(), R.id.btn_login);
        waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        Intent main = shadowOf(login.get()).getNextStartedActivity();
        if (main == null || !MainActivity.class.getName().equals(main.getComponent().getClassName())) {
            throw new AssertionError("login did not open the main screen: " + ShadowToast.getTextOfLatestToast());
        }
        return start(main);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts the screen shows, top to bottom. */
    protected static List<String> visibleTexts(Activity activity) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        views.sort((a, b) -> {
            int[] pa = new int[2];
            int[] pb = new int[2];
            a.getLocationOnScreen(pa);
            b.getLocationOnScreen(pb);
            return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
        });
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString());
            }
        }
        return texts;
    }

    private static void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
