/*
 * Robolectric tests that drive the doctor's personal center, settings, safe settings, service and
 * sharing screens against the stub server and check both what the screens show and what lands in
 * the server's doctor record or the shared preferences. Most tests log in the seeded doctor
 * through personalCenter(), which stores the returned record in doctor so later checks can look up
 * the live server copy by its pk_subscriber. Navigation goes through open(), which clicks a view,
 * asserts which activity the click started and starts it. Steps are followed by settle() so that
 * assertions read the state after each click's work has run. Some tests change server state first
 * and then restart a screen so it reloads.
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
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.CertificationInfoActivity;
import com.sytarix.app.ui.activity.EditCertificationInfoActivity;
import com.sytarix.app.ui.activity.InvitePeerActivity;
import com.sytarix.app.ui.activity.LoginActivity;
import com.sytarix.app.ui.activity.ModifyPasswordActivity;
import com.sytarix.app.ui.activity.ModifyPhoneActivity;
import com.sytarix.app.ui.activity.PersonalCenterActivity;
import com.sytarix.app.ui.activity.SafeSettingActivity;
import com.sytarix.app.ui.activity.ServiceActivity;
import com.sytarix.app.ui.activity.SettingsActivity;
import com.sytarix.app.ui.activity.ShareListActivity;
import com.sytarix.app.ui.activity.SignatureActivity;
import com.sytarix.app.ui.activity.UserInfoActivity;
import com.sytarix.app.ui.activity.ui.CancelPhoneActivity;
import com.sytarix.app.ui.fragment.PersonalCenterFragment;
import com.sytarix.app.view.SetTextSizeView;
import com.sytarix.httpcore.utils.SPUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.State;

/**
 * Each test builds its own screens, so the only state carried between helpers is the doctor field
 * set during login.
 */
public class SettingsTest extends AppTest {

    /**
     * Seeded doctor as returned at login; tests use its pk_subscriber to fetch the server's live
     * record, so checks see writes the screens made.
     */
    private JSONObject doctor;

    /** Clicks the view and follows the activity it starts. */
    private static <T extends Activity> T open(View view, Class<T> expected) {
        view.performClick();
        // The started intent is read only after settle(), and its class is checked before start(),
        // so a click that opens a different screen fails here instead of in a later lookup.
        settle();
        Intent intent = nextStarted();
        // If the click started nothing or used an intent with no component, this line throws
        // rather than failing the assertion.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    private static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Works for inputs too, since EditText extends TextView; tests use it to read back saved fee
     * fields.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only sets the text; no settle follows because nothing is clicked until the matching button
     * is pressed.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Every click is followed by settle() so the next assertion sees the toast, dialog or
        // record change it caused.
        activity.findViewById(id).performClick();
        settle();
    }

    private static void touch(View view, float x, float y, int action) {
        // Down time and event time are the same instant and meta state is 0, which is enough for
        // single-point gestures; the event is recycled after dispatch since it came from the
        // shared pool.
        long t = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Logged in; the personal center loads the doctor's record and caches it, as the main screen does. */
    private PersonalCenterActivity personalCenter() {
        // Stored so tests can later read and modify the server copy of this doctor's record.
        doctor = loginSeedDoctor();
        return start(PersonalCenterActivity.class);
    }

    private SettingsActivity settings() {
        // The personal center is started first so the doctor record it caches is present before
        // the settings screen reads it.
        personalCenter();
        return start(SettingsActivity.class);
    }

    private SafeSettingActivity safeSetting() {
        // Reached by clicking the safe-setting row, so the test also checks that the row leads
        // there.
        return open(find(personalCenter(), R.id.rl_safe_setting), SafeSettingActivity.class);
    }

    // 14.1
    @Test
    public void personalCenterShowsTheDoctorInTheActivityAndTheMineTab() {
        PersonalCenterActivity center = personalCenter();
        // The seeded doctor is certified, so the certify prompt stays hidden.
        assertEquals("李明", text(center, R.id.tv_name));
        assertEquals("已认证", text(center, R.id.tv_certification_state));
        assertEquals(View.GONE, find(center, R.id.tv_auth).getVisibility());
        open(find(center, R.id.rl_invite_peer), InvitePeerActivity.class);

        // The same record must also appear in the Mine tab of the main screen, found by scanning
        // the attached fragments.
        IMMainActivity main = start(IMMainActivity.class);
        main.tabClick(find(main, R.id.tab_mine));
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                assertEquals("李明", ((TextView) fragment.getView().findViewById(R.id.tv_name)).getText().toString());
                return;
            }
        }
        // Reached only when no PersonalCenterFragment was attached after switching tabs.
        throw new AssertionError("no 我的 tab");
    }

    @Test
    public void personalCenterGatesFollowCertificationAndRole() {
        PersonalCenterActivity center = personalCenter();
        // Each gate is tested by editing the server record and restarting the center so it
        // reloads; approve 1 blocks the wallet with an under-review toast and starts nothing.
        server.state.doctor(doctor.getString("pk_subscriber")).put("approve", 1);
        center = start(PersonalCenterActivity.class);
        click(center, R.id.rl_wallet);
        assertEquals("资料正在审核中，还不能使用此功能", lastToast());
        assertNull(nextStarted());

        // With approve 2 the certify prompt shows, and the notice row asks via a dialog whose
        // positive button leads to the certification info screen.
        server.state.doctor(doctor.getString("pk_subscriber")).put("approve", 2);
        center = start(PersonalCenterActivity.class);
        assertEquals(View.VISIBLE, find(center, R.id.tv_auth).getVisibility());
        click(center, R.id.rl_notice);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(CertificationInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        JSONObject record = server.state.doctor(doctor.getString("pk_subscriber"));
        // fluentPut returns the record, so approve 3 and genrecode "3" are set together; that
        // combination blocks the template row with a non-physician toast.
        record.fluentPut("approve", 3).put("genrecode", "3");
        center = start(PersonalCenterActivity.class);
        click(center, R.id.rl_template);
        assertEquals("非医师不可操作！", lastToast());
        assertNull(nextStarted());
    }

    // 14.2
    @Test
    public void versionCheckSaysLatestForTheCurrentBuild() {
        PersonalCenterActivity center = personalCenter();
        click(center, R.id.rl_version_upgrade);
        assertEquals("当前已是最新版本！", lastToast());
        // instanceof is also false when no dialog exists, so this holds both when nothing was
        // shown and when a non-alert dialog was.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void versionCheckOffersTheDownloadWhenTheInstalledBuildIsOlder() {
        // The installed versionCode is lowered to 560 before any screen starts, so the version
        // check sees an older build than the server offers.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionCode = 560;
        PersonalCenterActivity center = personalCenter();
        click(center, R.id.rl_version_upgrade);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog body must be the release notes the stub server returns, shown in the platform
        // message view.
        assertEquals("1. 修复已知问题\n2. 优化使用体验", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("开始下载新版本", lastToast());
    }

    // 14.3
    @Test
    public void expertiseEditedFromTheProfileReachesTheRecord() {
        // Tapping the name opens the profile, which shows the seeded expertise and job title.
        UserInfoActivity info = open(find(personalCenter(), R.id.tv_name), UserInfoActivity.class);
        assertEquals("脾胃病、失眠、月经不调", text(info, R.id.tv_skill));
        assertEquals("主治医师", text(info, R.id.tv_jobTitle));
        EditCertificationInfoActivity edit = open(find(info, R.id.ll_edit_skill), EditCertificationInfoActivity.class);
        type(edit, R.id.et_expertise, "脾胃病、失眠、咳嗽");
        ((CommonTitleBar) find(edit, R.id.titlebar)).getRightTextView().performClick();
        settle();
        assertEquals("脾胃病、失眠、咳嗽", server.state.doctor(doctor.getString("pk_subscriber")).getString("indications"));
        assertTrue(edit.isFinishing());
        // Robolectric does not hand results back by itself, so the editor's request intent, result
        // code and result data are delivered to the profile manually before checking its refreshed
        // text.
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("脾胃病、失眠、咳嗽", text(info, R.id.tv_skill));
    }

    // 14.4
    @Test
    public void consultationSwitchFeesAndFreeCountAreSaved() {
        SettingsActivity settings = settings();
        // The fee row stays hidden until the picture-and-text switch is turned on.
        assertEquals(View.GONE, find(settings, R.id.ll_pic_text).getVisibility());
        click(settings, R.id.sw_pic_text);
        assertEquals(View.VISIBLE, find(settings, R.id.ll_pic_text).getVisibility());
        type(settings, R.id.et_pic_text, "30");
        click(settings, R.id.bt_pic_text);
        type(settings, R.id.et_free_times, "3");
        click(settings, R.id.bt_free_times);
        type(settings, R.id.et_consultation, "50");
        click(settings, R.id.bt_consultation);

        JSONObject record = server.state.doctor(doctor.getString("pk_subscriber"));
        // The switch is stored as 1, fees as strings and the free count as an integer, each
        // through its own save button.
        assertEquals(1, record.getIntValue("igraphicconsultation"));
        assertEquals("30", record.getString("graphicconsultationfee"));
        assertEquals(3, record.getIntValue("twfz_topfew_free"));
        assertEquals("50", record.getString("defconsultationfee"));
        // After each successful write the client keeps the record's new timestamp and default fee
        // in preferences, so the next write carries the current timestamp.
        assertEquals(record.getString("unixtimestamp"), SPUtil.getString(settings, "unixtimestamp", ""));
        assertEquals("50", SPUtil.getString(settings, "defconsultationfee", ""));

        // A fresh settings screen must restore the switch and both values from the record.
        SettingsActivity again = start(SettingsActivity.class);
        assertTrue(((CompoundButton) find(again, R.id.sw_pic_text)).isChecked());
        assertEquals("30", text(again, R.id.et_pic_text));
        assertEquals("3", text(again, R.id.et_free_times));
    }

    @Test
    public void aWriteWithAnOutdatedTimestampIsRefused() {
        SettingsActivity settings = settings();
        JSONObject record = server.state.doctor(doctor.getString("pk_subscriber"));
        // touch moves the server record on, so the timestamp this screen holds is outdated and its
        // next write is refused.
        server.state.touch(record);
        type(settings, R.id.et_consultation, "80");
        click(settings, R.id.bt_consultation);
        assertEquals("数据已更新，请重新操作", lastToast());
        // The refused write leaves the default fee at its seeded value.
        assertEquals("0", record.getString("defconsultationfee"));
    }

    // 14.5
    @Test
    public void prescriptionPrivacyLevelFollowsTheTwoSwitches() {
        SettingsActivity settings = settings();
        JSONObject record = server.state.doctor(doctor.getString("pk_subscriber"));
        // The default switch alone gives level 2 and reveals the second switch; turning that one
        // on gives level 3.
        click(settings, R.id.sw_default);
        assertEquals(2, record.getIntValue("issecurity"));
        assertEquals(View.VISIBLE, find(settings, R.id.rl_yao).getVisibility());
        click(settings, R.id.sw_yao);
        assertEquals(3, record.getIntValue("issecurity"));

        SettingsActivity again = start(SettingsActivity.class);
        assertTrue(((CompoundButton) find(again, R.id.sw_yao)).isChecked());
        // Turning the default switch off on a reloaded screen drops to level 1 and also clears and
        // hides the second switch, so level 3 can't be left set without level 2.
        click(again, R.id.sw_default);
        assertEquals(1, record.getIntValue("issecurity"));
        assertFalse(((CompoundButton) find(again, R.id.sw_yao)).isChecked());
        assertEquals(View.GONE, find(again, R.id.rl_yao).getVisibility());
    }

    // 14.6
    @Test
    public void largerFontPreviewsAndTheScreensRecreateAtItOnReturn() {
        doctor = loginSeedDoctor();
        // The main screen is built through a controller and kept alive, so the same instance can
        // be checked after the settings screen returns.
        ActivityController<IMMainActivity> main = Robolectric.buildActivity(IMMainActivity.class).setup();
        settle();
        float before = ((TextView) main.get().findViewById(R.id.tab_home)).getTextSize();
        SettingsActivity settings = start(SettingsActivity.class);
        float base = settings.getResources().getDimension(R.dimen.scale_text_base);
        float logout = ((TextView) find(settings, R.id.bt_logout)).getTextSize();
        SetTextSizeView slider = (SetTextSizeView) find(settings, R.id.fontSliderBar);
        // Down and up at the slider's right edge select its last step, which the test expects to
        // store a scale of 1.15.
        touch(slider, slider.getWidth(), 10, MotionEvent.ACTION_DOWN);
        touch(slider, slider.getWidth(), 10, MotionEvent.ACTION_UP);
        assertEquals(1.15f, SPUtil.getFloat(settings, "fontScale", 0), 0);
        // The preview text is the base dimension times the scale, for example a 20px base gives
        // 23px; the tolerance covers float rounding.
        assertEquals(base * 1.15f, ((TextView) find(settings, R.id.tv_small)).getTextSize(), 0.01);
        assertEquals(logout * 1.15f, ((TextView) find(settings, R.id.bt_logout)).getTextSize(), 0.01);

        // Back goes through onKeyDown, and the looper is advanced one second so any delayed finish
        // and recreate work runs.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settings.isFinishing());
        float after = ((TextView) main.get().findViewById(R.id.tab_home)).getTextSize();
        // The recreated tab text is compared with the old size times 1.15 rounded to whole pixels,
        // within 0.5; for example 30px gives 34.5, rounded to 35, accepting 34.5 to 35.5.
        assertEquals(Math.round(before * 1.15f), after, 0.5);
    }

    // 14.7
    @Test
    public void drawnSignatureIsSavedToTheRecord() {
        SignatureActivity signature = open(find(settings(), R.id.btn_signature), SignatureActivity.class);
        // The drawing pad is the first child added to the frame, not a view with its own id.
        View pad = ((FrameLayout) find(signature, R.id.fl_view)).getChildAt(0);
        // A down, move and up make one stroke through three points, so there is something to save.
        touch(pad, 20, 20, MotionEvent.ACTION_DOWN);
        touch(pad, 120, 60, MotionEvent.ACTION_MOVE);
        touch(pad, 200, 40, MotionEvent.ACTION_UP);
        click(signature, R.id.btn_ok);

        String saved = server.state.doctor(doctor.getString("pk_subscriber")).getString("autograph");
        // decodeByteArray returns null for bytes that aren't an image, so a non-null bitmap shows
        // the record holds a Base64 encoded image.
        byte[] png = Base64.decode(saved, Base64.DEFAULT);
        assertNotNull(BitmapFactory.decodeByteArray(png, 0, png.length));
        // The same encoded string is cached in preferences, and the preview image view is filled.
        assertEquals(saved, SPUtil.getString(signature, "autograph", ""));
        assertNotNull(((ImageView) find(signature, R.id.iv_sign)).getDrawable());
    }

    // 14.8
    @Test
    public void phoneChangesAfterTheOldAndTheNewNumberAreVerified() {
        ModifyPhoneActivity modify = open(find(safeSetting(), R.id.rl_modify_phone), ModifyPhoneActivity.class);
        assertEquals(State.SEED_PHONE, text(modify, R.id.tv_mobile));
        click(modify, R.id.tv_code);
        // The code button turns into a seconds countdown as soon as the code is requested.
        assertEquals("59秒", text(modify, R.id.tv_code));
        type(modify, R.id.et_code, State.SMS_CODE);
        click(modify, R.id.btn_next);
        // The new-number fields appear only after the code sent to the old number is accepted.
        assertEquals(View.VISIBLE, find(modify, R.id.ll_new_wrap).getVisibility());

        type(modify, R.id.et_new_mobile, "13700000007");
        click(modify, R.id.tv_new_code);
        type(modify, R.id.et_new_code, State.SMS_CODE);
        // Confirming with a verified new number finishes the screen and updates both the cached
        // mobile and the server record.
        click(modify, R.id.btn_confirm);
        assertTrue(modify.isFinishing());
        assertEquals("13700000007", SPUtil.getString(modify, "user_mobile", ""));
        assertEquals("13700000007", server.state.doctor(doctor.getString("pk_subscriber")).getString("cellphone"));
    }

    @Test
    public void phoneChangeRefusesAWrongCodeAndATakenNumber() {
        ModifyPhoneActivity modify = open(find(safeSetting(), R.id.rl_modify_phone), ModifyPhoneActivity.class);
        click(modify, R.id.tv_code);
        // A code the stub rejects must raise the error toast and keep the new-number section
        // hidden.
        type(modify, R.id.et_code, "000000");
        click(modify, R.id.btn_next);
        assertEquals("验证码错误", lastToast());
        assertEquals(View.GONE, find(modify, R.id.ll_new_wrap).getVisibility());

        // Registering another doctor with this number makes it taken, so the final confirm must be
        // refused.
        server.state.addDoctor("13700000008");
        click(modify, R.id.tv_code);
        type(modify, R.id.et_code, State.SMS_CODE);
        click(modify, R.id.btn_next);
        type(modify, R.id.et_new_mobile, "13700000008");
        click(modify, R.id.tv_new_code);
        type(modify, R.id.et_new_code, State.SMS_CODE);
        click(modify, R.id.btn_confirm);
        assertEquals("该手机号已注册", lastToast());
        // Neither refusal changes the stored phone number.
        assertEquals(State.SEED_PHONE, server.state.doctor(doctor.getString("pk_subscriber")).getString("cellphone"));
    }

    // 14.9
    /** From the safe settings: the SMS code to the stored number, the new password and its confirmation. */
    private ModifyPasswordActivity changePassword(String password, String confirm) {
        // The same SMS code is used for every password change; the new password and its
        // confirmation are typed independently so callers can make them differ.
        ModifyPasswordActivity modify = open(find(safeSetting(), R.id.rl_modify_password), ModifyPasswordActivity.class);
        click(modify, R.id.tv_code);
        type(modify, R.id.et_code, State.SMS_CODE);
        type(modify, R.id.et_new_password, password);
        type(modify, R.id.et_confirm_password, confirm);
        click(modify, R.id.btn_confirm);
        return modify;
    }

    @Test
    public void newPasswordReplacesTheOldOneForTheLogIn() {
        ModifyPasswordActivity modify = changePassword("new654321", "new654321");
        assertEquals("修改成功", lastToast());
        assertTrue(modify.isFinishing());
        assertEquals("new654321", server.state.password(doctor.getString("pk_subscriber")));
    }

    @Test
    public void passwordIsNotSentWhenTheConfirmationDiffers() {
        // A confirmation that differs must stop the request locally, so the server still holds the
        // seeded password.
        changePassword("new654321", "new654320");
        assertEquals("确认密码和新密码不一致", lastToast());
        assertEquals(State.SEED_PASSWORD, server.state.password(doctor.getString("pk_subscriber")));
    }

    // 14.10
    @Test
    public void accountLogoffIsAppliedWithTheCodeAndCanBeUndone() {
        CancelPhoneActivity cancel = open(find(safeSetting(), R.id.rl_cancel_phone), CancelPhoneActivity.class);
        assertEquals(View.VISIBLE, find(cancel, R.id.tv_cancel_phone).getVisibility());
        click(cancel, R.id.tv_cancel_phone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The logoff dialog shows the stored number the code is sent to.
        assertEquals(State.SEED_PHONE, ((TextView) dialog.findViewById(R.id.tv_mobile)).getText().toString());
        dialog.findViewById(R.id.tv_code).performClick();
        settle();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(State.SMS_CODE);
        dialog.findViewById(R.id.positive).performClick();
        settle();
        // Once the logoff is applied the screen swaps the apply button for the undo button.
        assertEquals(View.VISIBLE, find(cancel, R.id.tv_no_cancel).getVisibility());
        assertEquals(View.GONE, find(cancel, R.id.tv_cancel_phone).getVisibility());

        // A freshly started screen must show the pending logoff from the server, and undoing it
        // there restores the apply button.
        CancelPhoneActivity again = start(CancelPhoneActivity.class);
        click(again, R.id.tv_no_cancel);
        assertEquals("已取消账户注销操作", lastToast());
        assertEquals(View.VISIBLE, find(again, R.id.tv_cancel_phone).getVisibility());
    }

    @Test
    public void logoffCodeResendsAfterSixtySecondsAndAWrongCodeAppliesNothing() {
        CancelPhoneActivity cancel = open(find(safeSetting(), R.id.rl_cancel_phone), CancelPhoneActivity.class);
        click(cancel, R.id.tv_cancel_phone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView code = dialog.findViewById(R.id.tv_code);
        code.performClick();
        settle();
        // After 30 seconds the countdown still holds the button disabled; 31 more make 61 in all,
        // past the sixty-second countdown, so it is enabled again with the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(code.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", code.getText().toString());
        assertTrue(code.isEnabled());

        ((EditText) dialog.findViewById(R.id.et_code)).setText("000000");
        dialog.findViewById(R.id.positive).performClick();
        settle();
        assertEquals("验证码错误", lastToast());
        assertEquals(View.VISIBLE, find(cancel, R.id.tv_cancel_phone).getVisibility());
        assertEquals(View.GONE, find(start(CancelPhoneActivity.class), R.id.tv_no_cancel).getVisibility());
    }

    // 14.11
    @Test
    public void customerServiceShowsTheContactsAndDialsThePhone() {
        loginSeedDoctor();
        ServiceActivity service = start(ServiceActivity.class);
        assertEquals("400-800-1234", text(service, R.id.tv_service_telphone));
        assertEquals("yisheng_kefu", text(service, R.id.tv_wechat_id));
        // The phone number is tappable and starts a dial intent with a tel URI; ACTION_DIAL only
        // opens the dialer and needs no call permission.
        click(service, R.id.tv_service_telphone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    // 14.12
    @Test
    public void invitationCardShowsTheDoctorAndShares() {
        InvitePeerActivity invite = open(find(personalCenter(), R.id.rl_invite_peer), InvitePeerActivity.class);
        assertEquals("示例中医医院", text(invite, R.id.tv_hospital));
        assertEquals("主治医师", text(invite, R.id.tv_jobtitle));
        // Sending opens a share dialog, and choosing the WeChat entry reports success with a
        // toast.
        click(invite, R.id.bt_send);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.rl_share_wechat).performClick();
        settle();
        assertEquals("分享成功啦~", lastToast());
    }

    // 14.13
    @Test
    public void sharesListPagesByTenAndLeadsToTheInvitation() {
        loginSeedDoctor();
        ShareListActivity shares = start(ShareListActivity.class);
        RecyclerView list = (RecyclerView) find(shares, R.id.recyclerView);
        // The first page holds 10 entries.
        assertEquals(10, list.getAdapter().getItemCount());
        // The list is measured and laid out in a tall area so view holders are bound; without
        // layout findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals("陈晓", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) find(shares, R.id.refreshLayout)).autoLoadMore();
        settle();
        // Loading more appends the second page, which holds 2 entries, for 12 in all.
        assertEquals(12, list.getAdapter().getItemCount());
        ((CommonTitleBar) find(shares, R.id.titlebar)).getRightTextView().performClick();
        assertEquals(InvitePeerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // log-out
    @Test
    public void logOutFromTheSettingsReturnsToTheLogIn() {
        SettingsActivity settings = settings();
        click(settings, R.id.bt_logout);
        // The confirm dialog's positive button performs the logout; no settle is needed before
        // checking the started intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The default is "x", so an empty result shows the token is stored as empty.
        assertEquals("", SPUtil.getString(settings, "token", "x"));
    }

    @Test
    public void logOutFromTheProfileReturnsToTheLogInAndClosesTheScreensBelow() {
        PersonalCenterActivity center = personalCenter();
        UserInfoActivity info = open(find(center, R.id.tv_name), UserInfoActivity.class);
        click(info, R.id.bt_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SPUtil.getString(info, "token", "x"));
        // Logging out from the profile also finishes the center it was opened from.
        assertTrue(info.isFinishing());
        assertTrue(center.isFinishing());
    }
}
