package com.sytarix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;



import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.utils.SPUtil;
import com.tencent.qcloud.tuicore.TUILogin;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
        clearStatic(TUILogin.class, "sAppContext");
        clearStatic(TUILogin.class, "sLoginUser");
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

    /** With the image picker showing: chooses the album and hands back a picture file, as a gallery app would. */
    protected static void pickFromAlbum(Activity activity) throws IOException {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        Intent album = nextStarted();
        shadowOf(activity).getNextStartedActivityForResult();
        File picture = new File(activity.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    /** Runs the looper, lays the whole list out (rows below the screen's end too) and returns the row's view. */
    protected static View row(RecyclerView list, int position) {
        settle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown texts of one view id over the rows that have it, in order. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View view = row(list, i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
