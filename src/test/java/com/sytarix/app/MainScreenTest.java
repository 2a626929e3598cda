/*
 * Drives the home screen in Robolectric against the stub server held in server. One test logs in
 * with the seeded phone number and SMS code, checks the two home counters, changes the server's
 * state, and checks that the counters follow after a pause and resume. Another test taps each home
 * tile in turn and checks which activity each tap starts. The third edits the logged-in doctor's
 * record and checks the certification label and the filing tip. The home() and text() helpers read
 * views through the attached HomeFragment, and interactions are followed by settle() before any
 * view or started intent is read.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.LoginActivity;
import com.sytarix.app.ui.activity.MsgListActivity;
import com.sytarix.app.ui.activity.PersonalCenterActivity;
import com.sytarix.app.ui.activity.ServiceActivity;
import com.sytarix.app.ui.activity.SettingsActivity;
import com.sytarix.app.ui.activity.ShareListActivity;
import com.sytarix.app.ui.fragment.HomeFragment;
import com.sytarix.httpcore.utils.SPUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import stubserver.NoticeRoutes;
import stubserver.State;

public class MainScreenTest extends AppTest {

    @Test
    public void logInLandsOnHomeWithTheStandInsCounts() {
        // Stores privacy_dialog=true in preferences before LoginActivity is created, so the login
        // screen starts with that flag already set.
        SPUtil.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "privacy_dialog", true);
        LoginActivity login = start(LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_mobile)).setText(State.SEED_PHONE);
        // Order matters: tv_code is tapped and settled before et_code is filled and the login
        // button is clicked.
        login.findViewById(R.id.tv_code).performClick();
        settle();
        ((TextView) login.findViewById(R.id.et_code)).setText(State.SMS_CODE);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // A successful login shows up only as the next started intent naming IMMainActivity, so
        // the test builds that activity itself next.
        assertEquals(IMMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The controller is kept, not just the activity, so that the same screen can later be
        // paused and resumed.
        ActivityController<IMMainActivity> main = Robolectric.buildActivity(IMMainActivity.class).setup();
        settle();
        View home = home(main.get()).getView();
        // With the seeded state, both counters read 3.
        assertEquals("3", text(home, R.id.tv_patient_count));
        assertEquals("3", text(home, R.id.tv_msg_not_read));
        // Setting up the home screen must leave a "launch" preference whose value contains
        // LAUNCH0001.
        assertTrue(SPUtil.getString(main.get(), "launch", "").contains("LAUNCH0001"));

        // One new notice and one new patient for SUBS0001 should each move a counter from 3 to 4.
        server.area(NoticeRoutes.class).add("SUBS0001", "NT01", "新的系统通知");
        server.state.patientsOf("SUBS0001").add(new JSONObject().fluentPut("pk_patient", "PAT0009").fluentPut("name", "周强"));
        // The new values are only expected after this lifecycle pass and settle(), with no new
        // activity built.
        main.pause().resume();
        settle();
        assertEquals("4", text(home, R.id.tv_patient_count));
        assertEquals("4", text(home, R.id.tv_msg_not_read));
    }

    @Test
    public void aTileOpensItsScreen() {
        // loginSeedDoctor() runs before start(), so the main screen opens as the logged-in seed
        // doctor.
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        // Discards whatever intent opening the main screen queued, so each loop pass reads only
        // the intent that its own click started.
        nextStarted();
        // ids and screens are parallel arrays: ids[i] must open screens[i], so both must keep the
        // same length and order.
        int[] ids = {R.id.ll_main_notice, R.id.riv_headImg, R.id.iv_setting, R.id.ll_customer_service, R.id.ll_main_share};
        Class<?>[] screens = {MsgListActivity.class, PersonalCenterActivity.class, SettingsActivity.class, ServiceActivity.class, ShareListActivity.class};
        // For example, at i = 0 the test taps ll_main_notice and expects MsgListActivity; at i = 2
        // it taps iv_setting and expects SettingsActivity.
        for (int i = 0; i < ids.length; i++) {
            home(main).getView().findViewById(ids[i]).performClick();
            settle();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void certificationStateAndFilingTipFollowTheDoctorRecord() {
        // The object that loginSeedDoctor() returns is edited before start(), and the screen is
        // expected to reflect those edits when it loads.
        JSONObject doctor = loginSeedDoctor();
        doctor.put("approve", 1);
        IMMainActivity main = start(IMMainActivity.class);
        View home = home(main).getView();
        assertEquals("资料正在审核中...", text(home, R.id.tv_certification_state));
        // not filed: the tip is hidden until the doctor asks for it, then hidden again on request
        assertEquals(View.GONE, home.findViewById(R.id.ll_internet_tip).getVisibility());
        home.findViewById(R.id.iv_internet_show).performClick();
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_internet_tip).getVisibility());
        home.findViewById(R.id.iv_internet_hide).performClick();
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.ll_internet_tip).getVisibility());
        // filed (2): no tip and no way to show it
        home.findViewById(R.id.iv_internet_show).performClick();
        settle();
        doctor.put("filingsflag", 2);
        main = start(IMMainActivity.class);
        home = home(main).getView();
        assertEquals(View.GONE, home.findViewById(R.id.ll_internet_tip).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_internet_show).getVisibility());
    }

    /**
     * Returns the first HomeFragment among the activity's fragments, and fails the test with an
     * AssertionError if none is attached.
     */
    private static HomeFragment home(IMMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    /**
     * Reads a TextView's text as a String; an id that is missing or not a TextView fails with an
     * exception rather than a false assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
