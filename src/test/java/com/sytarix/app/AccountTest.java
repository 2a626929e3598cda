/*
 * Tests the account screens under Robolectric against the StubServer that AppTest resets before
 * each test, driving views by clicks and typed text, then checking toasts, the next started
 * activity, stored preferences and the server's state. A second group posts hand-made envelopes
 * through HttpModeImpl and HttpModeAllImpl to an echo route, fixing how each model maps result
 * codes, messages, data and tokens onto its listener and the stored login. Each click is followed
 * by settle, so assertions run only after the app's replies have been handled on the main looper.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.mvp.base.WRFActivity;
import com.sytarix.app.ui.activity.AboutAppActivity;
import com.sytarix.app.ui.activity.CertificationInfoActivity;
import com.sytarix.app.ui.activity.LoginActivity;
import com.sytarix.app.ui.activity.PasswordLoginActivity;
import com.sytarix.app.ui.activity.SetPasswordActivity;
import com.sytarix.app.ui.activity.SplashActivity;
import com.sytarix.app.ui.activity.ui.RegisterActivity;
import com.sytarix.httpcore.impl.HttpModeAllImpl;
import com.sytarix.httpcore.impl.HttpModeImpl;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.State;
import stubserver.StubServer;

/** The account jobs (log-in by SMS code or password, register, about pages, session expiry) and the envelope rules. */
public class AccountTest extends AppTest {

    /**
     * Robolectric's application for the current test, used for every preference read and write
     * below.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Stored as accepted before every test, so each test begins with the privacy flag already set.
     */
    @Before
    public void privacyAccepted() {
        SPUtil.putBoolean(app, "privacy_dialog", true);
    }

    /**
     * Covers the whole code login: an empty phone, the code countdown, the agreement check, a
     * wrong code and then the right one.
     */
    @Test
    public void smsLoginStoresTheLoginAndOpensMain() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_code);
        // The empty-phone toast shows without any code being requested.
        assertEquals("请输入手机号", lastToast());

        type(login, R.id.et_mobile, State.SEED_PHONE);
        click(login, R.id.tv_code);
        // Two seconds lets the countdown tick, so the code button is disabled and shows a
        // remaining count ending in the seconds character.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView tvCode = login.findViewById(R.id.tv_code);
        assertFalse(tvCode.isEnabled());
        assertTrue(tvCode.getText().toString().endsWith("秒"));

        // A code that differs from State.SMS_CODE, first sent with the agreement unchecked to hit
        // that toast.
        type(login, R.id.et_code, "654321");
        click(login, R.id.btn_login);
        assertEquals("请仔细阅读协议和隐私政策并同意", lastToast());
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        // A wrong code starts no activity.
        assertEquals("验证码错误", lastToast());
        assertNull(nextStarted());

        type(login, R.id.et_code, State.SMS_CODE);
        click(login, R.id.btn_login);
        // showedToast checks every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("登录成功！"));
        assertEquals(IMMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Mapping the stored token back through the server proves the app saved the token the
        // server issued for the seeded phone.
        JSONObject doctor = server.state.doctorByToken(SPUtil.getString(app, "token", ""));
        assertEquals(State.SEED_PHONE, doctor.getString("cellphone"));
        assertEquals(doctor.getString("pk_subscriber"), SPUtil.getString(app, "pk_subscriber", ""));
        assertEquals(State.SEED_PHONE, SPUtil.getString(app, "user_mobile", ""));
        assertEquals("1", SPUtil.getString(app, "genrecode", ""));
        // The seeded doctor's approve value 3 leads to the main screen; the registration test
        // below shows 0 leading to certification instead.
        assertEquals(3, SPUtil.getInt(app, "approve_code", -1));
    }

    /**
     * The phone typed on the login screen is carried into the password screen's intent, as the
     * prefilled field shows.
     */
    @Test
    public void passwordLoginFromTheLoginScreen() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_mobile, State.SEED_PHONE);
        click(login, R.id.tv_pwd_login);
        Intent next = nextStarted();
        assertEquals(PasswordLoginActivity.class.getName(), next.getComponent().getClassName());

        PasswordLoginActivity pwd = start(PasswordLoginActivity.class, next);
        assertEquals(State.SEED_PHONE, ((EditText) pwd.findViewById(R.id.et_mobile)).getText().toString());
        type(pwd, R.id.et_password, "wrong-password");
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(true);
        click(pwd, R.id.btn_login);
        // A wrong password gives its toast and starts nothing.
        assertEquals("密码错误", lastToast());
        assertNull(nextStarted());

        type(pwd, R.id.et_password, State.SEED_PASSWORD);
        click(pwd, R.id.btn_login);
        assertEquals(IMMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(server.state.doctorByToken(SPUtil.getString(app, "token", "")));
        // The password login stores the same approve code as the SMS login.
        assertEquals(3, SPUtil.getInt(app, "approve_code", -1));
    }

    /**
     * Registers a phone the server has not seeded, sets its password, then logs in with it while
     * still uncertified.
     */
    @Test
    public void registerSetPasswordThenUncertifiedLoginOpensCertification() {
        String phone = "13912345678";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = start(RegisterActivity.class, nextStarted());
        type(register, R.id.et_mobile, phone);
        click(register, R.id.tv_code);
        type(register, R.id.et_code, State.SMS_CODE);
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        click(register, R.id.btn_login);
        assertEquals("注册成功", lastToast());
        JSONObject doctor = server.state.doctorByPhone(phone);
        // A freshly registered doctor starts with approve 0.
        assertEquals(0, doctor.getIntValue("approve"));

        SetPasswordActivity set = start(SetPasswordActivity.class, nextStarted());
        // The registration screen passes the new phone on to the set-password screen.
        assertEquals(phone, ((TextView) set.findViewById(R.id.tv_mobile)).getText().toString());
        type(set, R.id.et_new_password, "pass1234");
        type(set, R.id.et_confirm_password, "pass4321");
        click(set, R.id.btn_confirm);
        // Mismatched fields are refused on the client; the password is stored only after they
        // match.
        assertEquals("确认密码和新密码不一致", lastToast());
        type(set, R.id.et_confirm_password, "pass1234");
        click(set, R.id.btn_confirm);
        assertEquals("设置成功", lastToast());
        // The server keeps the new password under the doctor's pk_subscriber.
        assertEquals("pass1234", server.state.password(doctor.getString("pk_subscriber")));

        PasswordLoginActivity pwd = start(PasswordLoginActivity.class, nextStarted());
        type(pwd, R.id.et_mobile, phone);
        type(pwd, R.id.et_password, "pass1234");
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(true);
        click(pwd, R.id.btn_login);
        // An approve code of 0 opens certification rather than the main screen.
        assertEquals(CertificationInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(doctor.getString("pk_subscriber"), SPUtil.getString(app, "pk_subscriber", ""));
        assertEquals(0, SPUtil.getInt(app, "approve_code", -1));
    }

    @Test
    public void skippingThePasswordGoesBackToLogin() {
        // Started without extras, as after registration; the title bar's right text is the skip
        // action.
        SetPasswordActivity set = start(SetPasswordActivity.class);
        set.mTitleBar.getRightTextView().performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag means the login screen replaces the whole back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Each link opens the about page on its own link path: 04 for privacy, 02 for the user
     * agreement and 03 for the about page itself.
     */
    @Test
    public void aboutAgreementAndPrivacyPages() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_Privacy_Policy);
        assertEquals("隐私政策", title(page(nextStarted(), "/api/basic/usefulLinks/04")));
        click(login, R.id.tv_User_Agreement);
        assertEquals("用户协议", title(page(nextStarted(), "/api/basic/usefulLinks/02")));
        // The plain about intent is checked for its path only, not its title.
        page(new Intent(app, AboutAppActivity.class), "/api/basic/usefulLinks/03");
    }

    /**
     * Starts the page with the given intent and checks the WebView's last loaded url ends with the
     * path, failing with that url as the message.
     */
    private static AboutAppActivity page(Intent intent, String path) {
        AboutAppActivity about = start(AboutAppActivity.class, intent);
        String url = shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith(path));
        return about;
    }

    private static String title(WRFActivity<?, ?> activity) {
        return activity.mTitleBar.getCenterTextView().getText().toString();
    }

    /**
     * A stored token lets the splash go straight to the main screen without the login screen.
     */
    @Test
    public void splashWithATokenSkipsTheLogin() {
        loginSeedDoctor();
        start(SplashActivity.class);
        // 1500 ms of looper time covers the splash's delay before it starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(IMMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The main screen's first request meets a token the server has already replaced, so the app
     * asks to log in again.
     */
    @Test
    public void tokenReplacedElsewhereAsksToLogInAgain() {
        JSONObject doctor = loginSeedDoctor();
        server.state.login(doctor); // logged in on another phone: the stored token is void
        IMMainActivity main = start(IMMainActivity.class);
        // By now the app has cleared the token but kept pk_subscriber, and the main screen stays
        // open under the dialog.
        AlertDialog dialog = reloginDialog();
        assertEquals("", SPUtil.getString(app, "token", ""));
        assertEquals(doctor.getString("pk_subscriber"), SPUtil.getString(app, "pk_subscriber", ""));
        assertFalse(main.isFinishing());
        // Confirming the dialog finishes the main screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first showing AlertDialog and checks its confirm button carries the re-login
     * label; throws when no such dialog is showing.
     */
    private static AlertDialog reloginDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                Button button = ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
                assertEquals("请重新登录", button.getText().toString());
                return (AlertDialog) d;
            }
        }
        throw new AssertionError("no re-login dialog");
    }

    // ---- envelope rules, on a test route that answers the envelope it is sent ----

    @Test
    public void httpModeImplUnwrapsDataOrGivesTheMessage() {
        // A 200 result with data hands the data as JSON text to onSuccess.
        List<String> got = send(new HttpModeImpl(host()), "{\"result\":200,\"message\":\"m\",\"data\":{\"a\":1}}");
        assertEquals(Collections.singletonList("ok {\"a\":1}"), got);
        // With null data the model hands over the message in place of the data.
        got = send(new HttpModeImpl(host()), "{\"result\":200,\"message\":\"已保存\",\"data\":null}");
        assertEquals(Collections.singletonList("ok 已保存"), got);
        // A -200 result goes to onFailure with the server's message.
        got = send(new HttpModeImpl(host()), "{\"result\":-200,\"message\":\"失败了\",\"data\":null}");
        assertEquals(Collections.singletonList("fail 失败了"), got);
    }

    @Test
    public void httpModeAllImplHandsOverTheWholeEnvelope() {
        String envelope = "{\"result\":200,\"message\":\"m\",\"data\":{\"a\":1}}";
        assertEquals(Collections.singletonList("ok " + envelope), send(new HttpModeAllImpl(host()), envelope));
    }

    @Test
    public void aResultCodeWithoutRespCodeFailsWithTheMessage() {
        String envelope = "{\"result\":403,\"message\":\"无权限\",\"data\":null}";
        assertEquals(Collections.singletonList("fail 无权限"), send(new HttpModeImpl(host()), envelope));
        assertEquals(Collections.singletonList("fail 无权限"), send(new HttpModeAllImpl(host()), envelope));
    }

    @Test
    public void aNewTokenReplacesTheStoredOneWhateverTheResult() {
        SPUtil.putString(app, "token", "old");
        send(new HttpModeImpl(host()), "{\"result\":-200,\"message\":\"x\",\"muhuai_Token\":\"new1\"}");
        assertEquals("new1", SPUtil.getString(app, "token", ""));
        send(new HttpModeAllImpl(host()), "{\"result\":200,\"message\":\"x\",\"muhuai_Token\":\"new2\"}");
        assertEquals("new2", SPUtil.getString(app, "token", ""));
    }

    @Test
    public void minus100ClearsTheLoginInBothModels() {
        String envelope = "{\"result\":-100,\"message\":\"离线\",\"data\":null}";
        for (HttpModel model : new HttpModel[]{new HttpModeImpl(host()), new HttpModeAllImpl(host())}) {
            SPUtil.putString(app, "token", "t");
            List<String> got = send(model, envelope);
            assertEquals("fail 用户已经离线，请重新登录", got.get(0));
            assertEquals("", SPUtil.getString(app, "token", ""));
            // Dismissing makes the next round find its own new dialog, not this one.
            reloginDialog().dismiss();
        }
    }

    /**
     * A freshly set-up activity for each model to host its dialogs and callbacks.
     */
    private Activity host() {
        return Robolectric.buildActivity(AboutAppActivity.class).setup().get();
    }

    /** Posts the envelope to a test route that answers it back, through the model; what the listener got. */
    private static List<String> send(HttpModel model, String envelope) {
        // The route replies with the bytes of its "answer" param as JSON, so each test chooses the
        // exact envelope the model receives.
        server.openRoute("/test/echo", req -> new StubServer.Raw(req.param("answer").getBytes(StandardCharsets.UTF_8), "application/json"));
        List<String> got = new ArrayList<>();
        // Type 1 is echoed back to the listener but not checked; the envelope is sent as the
        // answer param.
        model.post(1, "https://api.any.example/test/echo", Collections.singletonMap("answer", envelope),
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int type, Object data) {
                        got.add("ok " + data);
                    }

                    @Override
                    public void onFailure(int type, String message) {
                        got.add("fail " + message);
                    }
                });
        // Returns once a listener method has been called and no request or looper work is pending.
        waitFor(() -> !got.isEmpty());
        return got;
    }

    /** Clicks as the user does: ButterKnife's click debounce is lifted by the next main-looper turn. */
    private static void click(Activity activity, int id) {
        // The settle after the click also lets ButterKnife's click debounce reset, so the next
        // click registers.
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Sets the text directly, without focus or key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
