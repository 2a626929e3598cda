package com.sytarix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;



import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.utils.SPUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import stubserver.State;
import stubserver.StubServer;

/**
 * Base of the app's tests: the backend stand-in runs in-process (reset before each test) and the
 * app's backend.url setting points at it; helpers wait for the app's requests to come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @Before
    public void startBackend() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        server.reset();
        System.setProperty("backend.url", server.baseUrl);
        // the app keeps these in statics, which outlive Robolectric's per-test application
        clearStatic(SPUtil.class, "sp");
        clearStatic(UserInfo.class, "sUserInfo");
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(com.tencent.qcloud.tuicore.TUILogin.class, "sAppContext");
        // ButterKnife drops clicks until a posted runnable re-enables them; a test that ended before it ran
        // would leave the next test's clicks dropped
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void clearStatic(Class<?> cls, String field) {
        setStatic(cls, field, null);
    }

    private static void setStatic(Class<?> cls, String field, Object value) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no request is in flight and nothing is left to run (at most 10 s). */
    protected static void settle() {
        waitFor(() -> true);
    }

    /** Runs the main looper, with requests coming back, until the condition holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
            boolean quiet = dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            if (quiet && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs the seeded doctor in at the stand-in and stores what LoginActivity stores. */
    protected static JSONObject loginSeedDoctor() {
        JSONObject doctor = server.state.doctorByPhone(State.SEED_PHONE);
        android.content.Context app = RuntimeEnvironment.getApplication();
        SPUtil.putString(app, "token", server.state.login(doctor));
        SPUtil.putString(app, "pk_subscriber", doctor.getString("pk_subscriber"));
        SPUtil.putString(app, "genrecode", doctor.getString("genrecode"));
        SPUtil.putString(app, "user_mobile", doctor.getString("cellphone"));
        SPUtil.putInt(app, "approve_code", doctor.getIntValue("approve"));
        return doctor;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity the app asked to start last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
