/*
 * Drives the patient-management screens under Robolectric against the server state reached through
 * `server.state`, and each test first logs in the seed doctor. Screens are not chained
 * automatically. A test reads the intent a screen asked for with nextStarted and starts that
 * activity itself. A screen's result goes back to its caller by passing the callee's result code
 * and intent to receiveResult. The helpers at the bottom look up a seed patient's record by key,
 * build a PatientInfo from it, click, search and walk view trees. Because patient returns the live
 * record, a test can change the server's data before a screen loads it.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.AddPatientActivity;
import com.sytarix.app.ui.activity.BlackListActivity;
import com.sytarix.app.ui.activity.ConsultationDetailActivity;
import com.sytarix.app.ui.activity.ContactActivity;
import com.sytarix.app.ui.activity.EditPatientRemarkActivity;
import com.sytarix.app.ui.activity.FollowUpMarkerActivity;
import com.sytarix.app.ui.activity.JiuzhenRecordDetailActivity;
import com.sytarix.app.ui.activity.OrderDetailActivity;
import com.sytarix.app.ui.activity.PatientInfoActivity;
import com.sytarix.app.ui.activity.PatientSettingActivity;
import com.sytarix.app.ui.activity.PrescribeTypeActivity;
import com.sytarix.app.ui.activity.WaitingForFollowUpActivity;
import com.sytarix.app.ui.fragment.HomeFragment;
import com.sytarix.app.ui.fragment.PatientManageFragment;
import com.sytarix.httpcore.network.utils.JsonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.State;

/**
 * Each test maps to the numbered section in its heading comment and checks both what the screen
 * shows and what the server record holds afterwards.
 */
public class PatientTest extends AppTest {

    // 3.1 and the patients tab's links
    @Test
    public void recentPatientsAreListedAndSearchedOnThePatientsTab() {
        // Every tap below is followed by settle, so the work the tap sets off has run before the
        // next assertion reads the screen.
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        main.findViewById(R.id.tab_patient).performClick();
        settle();
        View tab = fragment(main, PatientManageFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // These are the seed doctor's three patients in the order the tab receives them; this test
        // checks no sorting.
        assertEquals(List.of("张伟", "王芳", "赵静"), texts(list, R.id.tv_name));

        // A one-character query narrows the list to the single name containing it.
        search(tab.findViewById(R.id.et_search), "王");
        assertEquals(List.of("王芳"), texts(list, R.id.tv_name));
        row(list, 0).performClick();
        settle();
        // The row's record travels in a Bundle under "bundle", keyed "patientInfo", so it is read
        // back through two lookups.
        PatientInfo opened = nextStarted().getBundleExtra("bundle").getParcelable("patientInfo");
        assertEquals("PAT0001", opened.getPk_patient());
        // A query with no match empties the adapter itself, not only the visible rows.
        search(tab.findViewById(R.id.et_search), "不存在的人");
        assertEquals(0, list.getAdapter().getItemCount());

        // assertOpens checks only the class of the next requested screen, not its extras.
        assertOpens(tab, R.id.rl_contact, ContactActivity.class);
        assertOpens(tab, R.id.rl_waiting_for_follow_up, WaitingForFollowUpActivity.class);
        assertOpens(tab, R.id.rl_black_list, BlackListActivity.class);
    }

    // 3.2
    @Test
    public void addressBookIsSortedByPinyinAndTheSideBarJumpsToALetter() {
        // loginSeedDoctor returns the doctor's record, and its pk_subscriber keys that doctor's
        // patient list on the server.
        String pk = loginSeedDoctor().getString("pk_subscriber");
        // Adds 24 patients: 12 whose names start with 安 (pinyin A) and 12 with 周 (pinyin Z). After
        // sorting, the A group fills rows 0 to 11 and the first W row falls at 12.
        for (int i = 0; i < 24; i++) {
            server.state.patientsOf(pk).add(new JSONObject().fluentPut("pk_patient", "PATX" + i)
                    .fluentPut("name", (i < 12 ? "安" : "周") + i).fluentPut("isblack", 0));
        }
        ContactActivity contacts = start(ContactActivity.class);
        RecyclerView list = contacts.findViewById(R.id.rv_contacts);
        View sideBar = contacts.findViewById(R.id.side_bar);
        // One side-bar slot is 16 dp converted to pixels. For example, at density 2 a slot is 32
        // px.
        float item = 16 * sideBar.getResources().getDisplayMetrics().density;
        // Assumes 27 slots of that height centred vertically, and aims at the middle of slot 22
        // counting from zero. With a 1000 px bar at density 1 this gives (1000 - 432) / 2 + 360 =
        // 644.
        float wY = (sideBar.getHeight() - item * 27) / 2 + item * 22.5f;
        // x sits 2 px inside the right edge so the touch lands on the letter column.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sideBar.getWidth() - 2, wY, 0));
        settle();
        // Touching W scrolls so that the first W row, after the twelve A rows, is the top visible
        // item.
        assertEquals(12, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        List<String> names = texts(list, R.id.tv_name);
        assertEquals(List.of("王芳", "张伟", "赵静"), names.subList(12, 15));
        // The first three index labels collected are the three letter groups A, W and Z.
        assertEquals(List.of("A", "W", "Z"), texts(list, R.id.tv_index).subList(0, 3));
        search(contacts.findViewById(R.id.et_search), "不存在的人");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // 3.2: the three modes
    @Test
    public void theAddressBookHandsThePickedPatientOnByMode() {
        // With no TO_TYPE extra, picking a contact opens the patient's file with the record
        // bundled, as on the patients tab.
        loginSeedDoctor();
        ContactActivity contacts = start(ContactActivity.class);
        row(contacts.findViewById(R.id.rv_contacts), 0).performClick();
        settle();
        PatientInfo opened = nextStarted().getBundleExtra("bundle").getParcelable("patientInfo");
        assertEquals("王芳", opened.getName());

        // TO_TYPE 1 is the prescribing mode. It changes the title, sends the picked patient on to
        // PrescribeTypeActivity as "contact" with sendType 1, and passes prescibe_to_type through
        // unchanged.
        Intent prescribe = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)
                .putExtra(ContactActivity.TO_TYPE, 1).putExtra("prescibe_to_type", 1);
        contacts = start(ContactActivity.class, prescribe);
        assertEquals("选择开方患者", contacts.mTitleBar.getCenterTextView().getText().toString());
        row(contacts.findViewById(R.id.rv_contacts), 1).performClick();
        settle();
        Intent next = nextStarted();
        assertEquals(PrescribeTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张伟", ((PatientInfo) next.getParcelableExtra("contact")).getName());
        assertEquals(1, next.getIntExtra("sendType", 0));
        assertEquals(1, next.getIntExtra("prescibe_to_type", 0));

        // TO_TYPE 2 returns the pick to the caller: the screen finishes with RESULT_OK and
        // "contactInfo", and starts nothing.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra(ContactActivity.TO_TYPE, 2);
        contacts = start(ContactActivity.class, pick);
        row(contacts.findViewById(R.id.rv_contacts), 2).performClick();
        settle();
        assertTrue(contacts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        assertEquals("赵静", ((PatientInfo) shadowOf(contacts).getResultIntent().getParcelableExtra("contactInfo")).getName());
        assertNull(nextStarted());
    }

    // 3.3
    @Test
    public void thePatientFileShowsTheRecordInquiryFormsAndVisits() {
        // The header fields come from record PAT0001; the age is shown as a plain number.
        loginSeedDoctor();
        PatientInfoActivity file = openFile("PAT0001");
        assertEquals("王芳", text(file, R.id.tv_name));
        assertEquals("34", text(file, R.id.tv_age));
        assertEquals("13900000001", text(file, R.id.tv_phone));

        RecyclerView prescriptions = file.findViewById(R.id.recyclerView);
        // The tv_isEffective column shows each prescription's status text; this patient has a
        // single order.
        assertEquals(List.of("已接单"), texts(prescriptions, R.id.tv_isEffective));
        row(prescriptions, 0).performClick();
        settle();
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("RX0001", order.getStringExtra("pk_prescribe"));

        // The consultation and visit lists share one area. Selecting one tab shows its list, and
        // selecting the visits tab hides the consultation list again.
        click(file, R.id.tv_consultation_list);
        RecyclerView forms = file.findViewById(R.id.rv_consultation_list);
        assertEquals(View.VISIBLE, forms.getVisibility());
        assertEquals(List.of("脾胃病初诊问诊单"), texts(forms, R.id.tv_consulation_name));
        row(forms, 0).performClick();
        settle();
        Intent form = nextStarted();
        assertEquals(ConsultationDetailActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("INQ0001", form.getStringExtra("id"));
        assertEquals("PAT0001", form.getStringExtra("userId"));

        click(file, R.id.tv_jiuzhen_list);
        RecyclerView visits = file.findViewById(R.id.rv_jiuzhen_list);
        assertEquals(View.GONE, forms.getVisibility());
        assertEquals(List.of("患者主诉：胃脘胀满一月"), texts(visits, R.id.tv_mainsuit));
        row(visits, 0).performClick();
        settle();
        Intent visit = nextStarted();
        assertEquals(JiuzhenRecordDetailActivity.class.getName(), visit.getComponent().getClassName());
        // A visit is handed over as a JSON string under "jiuzhen", so the test parses it to reach
        // a field.
        assertEquals("香砂六君子汤加减", JSONObject.parseObject(visit.getStringExtra("jiuzhen")).getString("prescription"));
    }

    // 3.4, and the remark shows in the file afterwards
    @Test
    public void theRemarkIsSavedShownAndKeptByTheStandIn() {
        // Tapping the remark row only requests the editor; the test starts it from that same
        // intent so the extras match.
        loginSeedDoctor();
        PatientInfoActivity file = openFile("PAT0002");
        click(file, R.id.rl_remark);
        Intent edit = nextStarted();
        assertEquals(EditPatientRemarkActivity.class.getName(), edit.getComponent().getClassName());

        EditPatientRemarkActivity editor = start(EditPatientRemarkActivity.class, edit);
        ((EditText) editor.findViewById(R.id.et_remark)).setText(" 张老师 ");
        editor.mTitleBar.getRightTextView().performClick();
        settle();
        assertEquals("修改成功！", lastToast());
        assertEquals("张老师", patient("PAT0002").getString("remark"));
        assertTrue(editor.isFinishing());
        // The editor's result is fed back to the file, which then shows the new remark without
        // reloading.
        shadowOf(file).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("张老师", text(file, R.id.tv_remark));

        // Opened with only a chatId and no record, the file fetches the patient itself, and the
        // saved remark still appears.
        Intent fromChat = new Intent(RuntimeEnvironment.getApplication(), PatientInfoActivity.class).putExtra("chatId", "PAT0002");
        assertEquals("张老师", text(start(PatientInfoActivity.class, fromChat), R.id.tv_remark));
    }

    // 3.5
    @Test
    public void aFollowUpDateIsPickedAndStored() {
        loginSeedDoctor();
        PatientInfoActivity file = openFile("PAT0001");
        click(file, R.id.rl_follow_up_marker);
        FollowUpMarkerActivity marker = start(FollowUpMarkerActivity.class, nextStarted());
        assertEquals("请选择下次对王芳的随访日期", text(marker, R.id.tv_follow_up_title));

        // The date dialog is not an activity, so its confirm button is found by text in the
        // window's view tree.
        click(marker, R.id.rl_select_follow_up_date);
        View ok = findByText(marker.getWindow().getDecorView(), "确定");
        // the year wheel runs to a year ahead of today
        NumberPicker years = (NumberPicker) ((ViewGroup) ((ViewGroup) ok.getParent().getParent()).getChildAt(1)).getChildAt(0);
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 1) + "年", years.getDisplayedValues()[years.getMaxValue()]);
        // Confirming without moving the wheels accepts the default, which the next assertions show
        // is tomorrow.
        ok.performClick();
        settle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = new SimpleDateFormat("yyyy/MM/dd").format(tomorrow.getTime());
        assertEquals(day, text(marker, R.id.tv_follow_up_date));

        click(marker, R.id.btn_submit);
        assertEquals("设置成功！", lastToast());
        // The server stores the picked day with a midnight time appended, in the same
        // slash-separated format.
        assertEquals(day + " 00:00:00", patient("PAT0001").getString("fluptime"));
        assertTrue(marker.isFinishing());
    }

    // 3.5: no date, or a date before tomorrow, is refused before anything is sent
    @Test
    public void aFollowUpDateIsRequiredAndCannotBeBeforeToday() {
        loginSeedDoctor();
        // FollowUpMarkerActivity is built directly from its newIntent with PatientInfo, without
        // going through the file.
        FollowUpMarkerActivity marker = start(FollowUpMarkerActivity.class,
                FollowUpMarkerActivity.newIntent(RuntimeEnvironment.getApplication(), info("PAT0003")));
        click(marker, R.id.btn_submit);
        assertEquals("请选择随访日期", lastToast());

        ((TextView) marker.findViewById(R.id.tv_follow_up_date)).setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
        click(marker, R.id.btn_submit);
        assertEquals("随访日期不能早于今天", lastToast());
        // The record's fluptime stays as seeded and the screen stays open, so nothing was sent.
        assertEquals("", patient("PAT0003").getString("fluptime"));
        assertFalse(marker.isFinishing());
    }

    // 3.6
    @Test
    public void patientsWaitingForFollowUpAreGroupedByDay() {
        loginSeedDoctor();
        // Two patients share one follow-up day and the third keeps its own, which gives exactly
        // two day headers.
        patient("PAT0001").put("fluptime", "2099/01/02 00:00:00");
        patient("PAT0003").put("fluptime", "2099/01/02 00:00:00");
        WaitingForFollowUpActivity waiting = start(WaitingForFollowUpActivity.class);
        RecyclerView list = waiting.findViewById(R.id.recyclerView);
        List<String> headers = texts(list, R.id.tv_date);
        assertEquals(2, headers.size());
        int at = headers.indexOf("2099年01月02日");
        List<String> names = texts(list, R.id.tv_name);
        // The test does not fix the order of the groups. If the 2099 group comes first, its two
        // names lead; otherwise the third patient comes first.
        assertEquals(at == 0 ? List.of("王芳", "赵静", "张伟") : List.of("张伟", "王芳", "赵静"), names);

        // Searching keeps a day's header only when that group still has a matching patient.
        search(waiting.findViewById(R.id.et_search), "赵");
        assertEquals(List.of("2099年01月02日"), texts(list, R.id.tv_date));
        assertEquals(List.of("赵静"), texts(list, R.id.tv_name));
    }

    // 3.7
    @Test
    public void perPatientSecrecyLevelsFollowTheSwitches() {
        loginSeedDoctor();
        PatientInfoActivity file = openFile("PAT0001");
        // The title bar's right text opens the per-patient settings and passes the key as
        // "patient_pk".
        file.mTitleBar.getRightTextView().performClick();
        settle();
        Intent next = nextStarted();
        assertEquals("PAT0001", next.getStringExtra("patient_pk"));
        PatientSettingActivity settings = start(PatientSettingActivity.class, next);
        // Seed issecurity is 0, so the first switch is off and the next level's row stays hidden.
        assertFalse(((Switch) settings.findViewById(R.id.sw_chu_bao)).isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_mo_chu).getVisibility());

        // Each tap sets one level: the first switch gives 1, then 2, then 3. Tapping the first
        // switch again drops straight to 0 and hides the deeper rows.
        int[] levels = {1, 2, 3, 0};
        int[] switches = {R.id.sw_chu_bao, R.id.sw_mo_chu, R.id.sw_yao, R.id.sw_chu_bao};
        for (int i = 0; i < levels.length; i++) {
            click(settings, switches[i]);
            assertEquals(levels[i], patient("PAT0001").getIntValue("issecurity"));
        }
        assertFalse(((Switch) settings.findViewById(R.id.sw_yao)).isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_mo_chu).getVisibility());

        // Restarting with level 2 stored shows how the screen rebuilds from the record: the
        // level-2 switch is on, and the level-3 row is visible but off.
        patient("PAT0001").put("issecurity", 2);
        settings = start(PatientSettingActivity.class, next);
        assertTrue(((Switch) settings.findViewById(R.id.sw_mo_chu)).isChecked());
        assertFalse(((Switch) settings.findViewById(R.id.sw_yao)).isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_yao).getVisibility());
    }

    // 3.7 → 3.8: black-listing closes the file and moves the patient off the lists onto the blacklist
    @Test
    public void blackListingAPatientTakesThemOffTheListsAndClosesTheFile() {
        loginSeedDoctor();
        PatientInfoActivity file = openFile("PAT0002");
        file.mTitleBar.getRightTextView().performClick();
        settle();
        Intent next = nextStarted();
        PatientSettingActivity settings = start(PatientSettingActivity.class, next);
        // Toggling the blacklist switch saves at once, with no confirmation dialog.
        click(settings, R.id.sw_black);
        assertEquals("设置成功", lastToast());
        assertEquals(1, patient("PAT0002").getIntValue("isblack"));
        // The settings result goes to the file, which answers with result code 726 and finishes so
        // that its caller can drop the patient.
        shadowOf(file).receiveResult(next, shadowOf(settings).getResultCode(), null);
        assertEquals(726, shadowOf(file).getResultCode());
        assertTrue(file.isFinishing());

        // The blacklisted patient leaves the address book and appears on the blacklist screen.
        assertEquals(List.of("王芳", "赵静"), texts(start(ContactActivity.class).findViewById(R.id.rv_contacts), R.id.tv_name));
        assertEquals(List.of("张伟"), texts(start(BlackListActivity.class).findViewById(R.id.rv_msg_list), R.id.tv_name));
    }

    // 3.8
    @Test
    public void aPatientIsTakenOffTheBlacklistByLongPress() {
        loginSeedDoctor();
        // Set before the screen starts, because the blacklist loads its rows when it opens.
        patient("PAT0003").put("isblack", 1);
        BlackListActivity black = start(BlackListActivity.class);
        RecyclerView list = black.findViewById(R.id.rv_msg_list);
        assertEquals(List.of("赵静"), texts(list, R.id.tv_name));

        // A long press asks for confirmation, and only the dialog's positive button sends the
        // request.
        row(list, 0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive).performClick();
        settle();
        assertEquals("解除成功", lastToast());
        assertEquals(0, patient("PAT0003").getIntValue("isblack"));
        // The row is removed from the adapter after success, without reloading the screen.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // 3.9
    @Test
    public void theDoctorsQrCardIsShownAndShared() {
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        // The home tab's add-patient entry opens the doctor's QR card screen.
        assertOpens(fragment(main, HomeFragment.class).getView(), R.id.ll_main_add_patient, AddPatientActivity.class);

        AddPatientActivity card = start(AddPatientActivity.class);
        // The card shows the seed doctor's name, job title and hospital.
        assertEquals("李明", text(card, R.id.tv_name));
        assertEquals("主治医师", text(card, R.id.tv_jobtitle));
        assertEquals("示例中医医院", text(card, R.id.tv_hospital));

        click(card, R.id.bt_send);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Choosing a share target in the dialog reports success with a toast.
        share.findViewById(R.id.rl_share_wechat).performClick();
        settle();
        assertEquals("分享成功啦~", lastToast());
    }

    // 3.10
    @Test
    public void thePatientIsDialledAndOneWithoutAPhoneIsNot() {
        loginSeedDoctor();
        // Dialling uses ACTION_DIAL with a tel: URI, so the dialer opens with the number filled in
        // and no call is placed.
        click(openFile("PAT0003"), R.id.iv_dial_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());

        // The phone is cleared before the file opens, because openFile builds the screen's data
        // from the current record.
        patient("PAT0002").put("cellphone", "");
        click(openFile("PAT0002"), R.id.iv_dial_phone);
        assertEquals("该患者暂未提供手机号", lastToast());
        assertNull(nextStarted());
    }

    /** The patient's file as a list row opens it: the row's record handed over whole. */
    private PatientInfoActivity openFile(String pk) {
        return start(PatientInfoActivity.class, PatientInfoActivity.newIntent(RuntimeEnvironment.getApplication(), info(pk)));
    }

    /**
     * Serialises the live record and parses it into a PatientInfo, so the bean does not share
     * state with the server's JSONObject.
     */
    private PatientInfo info(String pk) {
        return JsonUtil.toBean(patient(pk).toJSONString(), PatientInfo.class);
    }

    /**
     * Scans the seed doctor's patient list for a matching pk_patient and returns the stored object
     * itself, so put changes what the server serves. An unknown key fails the test with an
     * AssertionError.
     */
    private static JSONObject patient(String pk) {
        for (JSONObject p : server.state.patientsOf(server.state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber"))) {
            if (p.getString("pk_patient").equals(pk)) {
                return p;
            }
        }
        throw new AssertionError("no patient " + pk);
    }

    /**
     * settle after the tap lets any request or screen change that the click set off run before the
     * caller checks it.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void assertOpens(View parent, int id, Class<?> screen) {
        parent.findViewById(id).performClick();
        settle();
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the activity's current focus to the box, fills it, and fires the search action as the
     * keyboard would, then lets the resulting filtering run.
     */
    private static void search(EditText box, String text) {
        shadowOf((Activity) box.getContext()).setCurrentFocus(box);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * Returns the first attached fragment of the class among those in the activity's support
     * fragment manager; if there is none, the test fails with an AssertionError.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals the
     * string exactly. contentEquals also compares styled text, and the method returns null when
     * nothing matches.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
