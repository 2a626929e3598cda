/*
 * Robolectric tests that drive the outpatient and video-appointment screens through their views
 * and then check both what the screens show and what the stub server's OutpatientRoutes recorded.
 * Every test logs in the seeded doctor before starting a screen, reaching it from the home tile or
 * from the conversation list. The test reads the intent that was started and launches that screen
 * itself. Each click is followed by settle() before anything is asserted. Slot dialogs are filled
 * by finding their wheel pickers in the view tree. Dates are turned into column positions in a
 * fourteen-day list that starts on this week's Monday.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.PrescribeTypeActivity;
import com.sytarix.app.ui.activity.outpatient.bean.AppointmentOrder;
import com.sytarix.app.ui.activity.outpatient.bean.VideoAppointmentBean;
import com.sytarix.app.ui.activity.outpatient.ui.AddOutPatientActivity;
import com.sytarix.app.ui.activity.outpatient.ui.AddVideoAppointmentActivity;
import com.sytarix.app.ui.activity.outpatient.ui.OutPatientMainActivity;
import com.sytarix.app.ui.activity.outpatient.ui.OutpatientListManageActivity;
import com.sytarix.app.ui.activity.outpatient.ui.OutpatientOrderHistoryActivity;
import com.sytarix.app.ui.activity.outpatient.ui.VideoConsultationActivity;
import com.sytarix.app.ui.activity.outpatient.ui.VideoListManageActivity;
import com.sytarix.app.ui.activity.outpatient.ui.VideoOrderHistoryActivity;
import com.sytarix.httpcore.utils.SPUtil;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import stubserver.OutpatientRoutes;
import stubserver.State;

/**
 * Outpatient and video appointments: the hub from the home page, clinic schedules and
 * clinics, the booking cut-off, video-visit settings, slots and weekly template, sharing, the
 * appointment orders and a video consultation, against the stand-in.
 */
public class OutpatientTest extends AppTest {

    /** Logged in, from the home page's tile. */
    private static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        // Logging in has to come first: the main screen and the home fragment read the logged-in
        // doctor when they load.
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        // Takes one started intent off before the click, so that the intent read after the tile
        // click belongs to the tile.
        nextStarted();
        // The home page is taken to be the first fragment the main activity attaches.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        home.getView().findViewById(tile).performClick();
        settle();
        Intent intent = nextStarted();
        // Checks which screen the tile asked for before starting it by hand, because Robolectric
        // records started activities but does not launch them.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The order lists open from the pending-appointment rows above the IM conversation list (the 消息 tab). */
    private static <T extends Activity> T fromConversations(int row, Class<T> screen) {
        loginSeedDoctor();
        // Logs into the IM layer under the same user id that the stub routes key clinics and
        // orders on, so the conversation tab has an account to load for.
        TUILogin.login("SUBS0001", "", null);
        IMMainActivity main = start(IMMainActivity.class);
        nextStarted();
        // Switches to the message tab; the pending-appointment rows live in that tab's
        // conversation fragment, not on the home page.
        main.findViewById(R.id.tab_msg).performClick();
        settle();
        View conversations = null;
        // Keeps the view of the last TUIConversationFragment found; if none is attached,
        // conversations stays null and the lookups below throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TUIConversationFragment) {
                conversations = f.getView();
            }
        }
        // The label includes the pending count, and the seeded data gives two orders for each
        // kind; the screen class decides which label is expected.
        assertEquals(screen == VideoListManageActivity.class ? "视频预约（2）" : "门诊预约（2）",
                ((TextView) conversations.findViewById(row)).getText().toString());
        conversations.findViewById(row).performClick();
        settle();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    private static OutPatientMainActivity hub() {
        // The hub opens from the home tile, with the clinic schedule at fragment 0 and the video
        // settings at fragment 1.
        return fromHome(R.id.ll_main_out_patient, OutPatientMainActivity.class);
    }

    private static View page(OutPatientMainActivity hub, int index) {
        // Relies on the fragment manager listing the hub's pages in tab order; the video page is
        // only there once its tab has been opened.
        return hub.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // settle() follows every click so that work the click queued runs before the next lookup
        // or assertion.
        view.performClick();
        settle();
    }

    /** Picks a time on the picker a time field opens (wheel indexes: hour, minute). */
    private static void pickTime(View field, int hour, int minute) {
        click(field);
        // The field click opens the picker as the newest dialog, so its decor view is searched for
        // wheels.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Single-element arrays let the lambda advance a shared counter; visible WheelViews are
        // met in tree order and get the hour, then the minute.
        int[] at = {hour, minute};
        int[] n = {0};
        forEach(picker, v -> {
            // Hidden wheels are skipped, so only the visible ones take values; a third visible
            // wheel would index past the two values and throw.
            if (v instanceof WheelView && v.getVisibility() == View.VISIBLE) {
                ((WheelView) v).setCurrentItem(at[n[0]++]);
            }
        });
        // The picker's finish button writes the chosen time back into the field that opened it.
        click(picker.findViewById(R.id.tv_finish));
    }

    private interface Visit {
        void visit(View v);
    }

    private static void forEach(View view, Visit visit) {
        // Visits in pre-order, depth first: a view first, then each child subtree in child order.
        visit.visit(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forEach(((ViewGroup) view).getChildAt(i), visit);
            }
        }
    }

    /** The position of the date in the stand-in's schedules (this week and the next, from Monday). */
    private static int dayIndex(LocalDate date) {
        // Counts days from this week's Monday, so a date before that Monday gives a negative
        // index. For example, if today is a Wednesday, next Monday is 7 and next Tuesday is 8. The
        // long from between() is cast to int.
        return (int) ChronoUnit.DAYS.between(LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), date);
    }

    @Test
    public void theWeeklyScheduleShowsAndOneSlotIsSet() {
        View menZhen = page(hub(), 0);
        // Row 0 is the seeded clinic; its nested list holds one column per day.
        View clinic = row(menZhen.findViewById(R.id.rv_men_zhen), 0);
        assertEquals("示例中医医院门诊部", text(clinic, R.id.tv_title));
        assertEquals("10元", text(clinic, R.id.tv_money));
        // Using next week keeps every date in the future, whatever weekday the test runs on.
        LocalDate tuesday = nextMonday().plusDays(1);
        // the weekly rule: Monday morning 08:00–11:30, 2 a half hour
        assertEquals("出诊\n14人", text(day(clinic, nextMonday()), R.id.tv_morning));
        // Tuesday evening has no seeded rule, so it starts empty.
        assertEquals("", text(day(clinic, tuesday), R.id.tv_evening));

        click(day(clinic, tuesday).findViewById(R.id.tv_evening));
        // Wheel indexes 1,0 to 2,1 give 19:00 to 20:30, as the stored rule confirms below; 3
        // bookings per half hour.
        setSlot(ShadowDialog.getLatestDialog(), 1, 0, 2, 1, "3");
        // The test confirms once more on whichever dialog is newest after setSlot before it checks
        // the result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals("设置成功", lastToast());
        clinic = row(menZhen.findViewById(R.id.rv_men_zhen), 0);
        // Worked count: 19:00 to 20:30 is three half hours, and three half hours at 3 each makes
        // 9. The row is looked up again because the list is redrawn after the save.
        assertEquals("出诊\n9人", text(day(clinic, tuesday), R.id.tv_evening));
        // Day rules are keyed by owner, date and period code; the evening code used here is 30.
        JSONObject rule = routes().dayRules.get("clinic:1|" + tuesday + "|30");
        assertEquals("19:00", rule.getString("startTime"));
        assertEquals("20:30", rule.getString("endTime"));
        assertEquals(3, rule.getIntValue("halfHourNumber"));
    }

    @Test
    public void aClinicIsAddedWithItsFeesAndWeeklyRules() {
        OutPatientMainActivity hub = hub();
        click(page(hub, 0).findViewById(R.id.tv_to_add));
        AddOutPatientActivity add = start(AddOutPatientActivity.class, nextStarted());
        type(add, R.id.et_name, "城西诊所");
        type(add, R.id.et_detail, "天目山路8号");
        // Tapping the add-number option shows its fee row; the asserts below expect outpatient
        // type 2 and the 50 registration fee from this choice.
        click(add.findViewById(R.id.tv_add_number));
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_add_number_fee).getVisibility());
        type(add, R.id.et_online_fee, "20");
        type(add, R.id.et_add_number_fee, "50");
        // Monday morning, cleared (取消) and set again: 08:00–11:00, 2 a half hour, every other week
        RecyclerView grid = add.findViewById(R.id.rv_msg_list);
        // The first tap opens the slot dialog and the negative button clears the slot; the second
        // tap opens it again for a fresh entry.
        click(row(grid, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative));
        click(row(grid, 0));
        Dialog slot = ShadowDialog.getLatestDialog();
        // The double-week toggle must be chosen before setSlot confirms, since the confirm closes
        // the dialog; it is stored as cycle 20.
        click(slot.findViewById(R.id.tv_double));
        // Wheel indexes 1,0 and 4,0 give 08:00 and 11:00 in this dialog, matching the stored end
        // time of 11:00.
        setSlot(slot, 1, 0, 4, 0, "2");
        assertEquals("双周", text(row(grid, 0), R.id.tv_name));
        click(add.findViewById(R.id.tv_confirm));
        assertEquals("设置成功", lastToast());
        // A successful save finishes the add screen.
        assertTrue(add.isFinishing());

        // The new clinic is appended after the seeded one, at index 1 of the doctor's clinic list.
        JSONObject clinic = clinics().get(1);
        assertEquals("城西诊所", clinic.getString("name"));
        assertEquals(2, clinic.getIntValue("outpatient"));
        assertEquals(50, clinic.getIntValue("registrationFee"));
        JSONObject rule = clinic.getJSONArray("settingRules").getJSONObject(0);
        assertEquals(1, rule.getIntValue("weekday"));
        assertEquals(20, rule.getIntValue("cycle"));
        assertEquals("11:00", rule.getString("endTime"));
        // ruleTime is filled in by the save; only its presence is checked.
        assertFalse(rule.getString("ruleTime").isEmpty());
        // The hub's clinic list shows the new clinic without a manual refresh.
        View added = row(page(hub, 0).findViewById(R.id.rv_men_zhen), 1);
        assertEquals("城西诊所", text(added, R.id.tv_title));
        assertEquals("加号门诊", text(added, R.id.tv_type));
    }

    @Test
    public void aClinicIsEditedAndDeleted() {
        OutPatientMainActivity hub = hub();
        // Tapping a clinic's wrapper opens the same add screen, filled with that clinic for
        // editing.
        click(row(page(hub, 0).findViewById(R.id.rv_men_zhen), 0).findViewById(R.id.ll_wrap));
        AddOutPatientActivity edit = start(AddOutPatientActivity.class, nextStarted());
        assertEquals("示例中医医院门诊部", text(edit.getWindow().getDecorView(), R.id.et_name));
        assertEquals("浙江省杭州市西湖区", text(edit.getWindow().getDecorView(), R.id.tv_select_address));
        RecyclerView grid = edit.findViewById(R.id.rv_msg_list);
        // the weekly rules land on their weekday's row: Monday morning, Wednesday afternoon, Friday morning
        assertEquals("每周", text(row(grid, 0), R.id.tv_name));
        assertEquals("每周", text(row(grid, 7), R.id.tv_name));
        assertEquals("双周", text(row(grid, 12), R.id.tv_name));
        type(edit, R.id.et_name, "示例中医医院国医堂");
        click(edit.findViewById(R.id.tv_confirm));
        assertEquals("示例中医医院国医堂", clinics().get(0).getString("name"));
        // Renaming leaves the three seeded weekly rules in place.
        assertEquals(3, clinics().get(0).getJSONArray("settingRules").size());

        // Opened directly with the clinic id extra, which puts the screen in edit mode.
        edit = start(AddOutPatientActivity.class, new Intent(edit, AddOutPatientActivity.class).putExtra("out_patient_id", 1L));
        // In edit mode the title bar's right text starts a delete; the positive button confirms
        // it.
        click(edit.mTitleBar.getRightTextView());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals("设置成功", lastToast());
        // The doctor had only the seeded clinic, so the list is empty after the delete.
        assertTrue(clinics().isEmpty());
    }

    @Test
    public void theBookingCutOffIsChosenOnTheScreenOnly() {
        View menZhen = page(hub(), 0);
        click(menZhen.findViewById(R.id.tv_limit_time));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView choices = sheet.findViewById(R.id.rv_bottom_list);
        // The third choice (index 2) is the two-hour cut-off.
        assertEquals("开诊前2小时不可预约", text(row(choices, 2), R.id.tv_bottom_time_name));
        click(row(choices, 2));
        click(sheet.findViewById(R.id.tv_confirm));
        // Reopening the sheet shows which choice the screen kept.
        click(menZhen.findViewById(R.id.tv_limit_time));
        choices = ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_list);
        // The chosen entry is drawn in colorPrimary and the others are not; this is the only check
        // of the choice, and no server state is read.
        int checked = RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary);
        assertEquals(checked, ((TextView) row(choices, 2).findViewById(R.id.tv_bottom_time_name)).getCurrentTextColor());
        assertNotEquals(checked, ((TextView) row(choices, 0).findViewById(R.id.tv_bottom_time_name)).getCurrentTextColor());
    }

    @Test
    public void theOutpatientPageIsShared() {
        // Sharing to WeChat completes with a toast.
        click(page(hub(), 0).findViewById(R.id.tv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_wechat));
        assertEquals("分享成功啦~", lastToast());
    }

    @Test
    public void videoVisitsAreSwitchedOnWithFreeVisitsAndAFee() {
        View video = videoTab(hub());
        Switch visit = video.findViewById(R.id.sw_video_visit);
        // Video visits start off, with the free-visit and fee section hidden.
        assertFalse(visit.isChecked());
        assertEquals(View.GONE, video.findViewById(R.id.ll_free_fee).getVisibility());
        click(visit);
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_free_fee).getVisibility());
        ((TextView) video.findViewById(R.id.et_video_free_times)).setText("3");
        click(video.findViewById(R.id.bt_video_free_times));
        ((TextView) video.findViewById(R.id.et_free_fee)).setText("25");
        click(video.findViewById(R.id.bt_free_fee));
        // The switch and both values end up on the seeded doctor's server record.
        JSONObject doctor = server.state.doctorByPhone(State.SEED_PHONE);
        assertEquals(1, doctor.getIntValue("ivideo_visit"));
        assertEquals(3, doctor.getIntValue("video_topfew_free"));
        assertEquals("25", doctor.getString("video_visit_fee"));
        // The switch state is also stored locally under video_visit_switch.
        assertEquals(1, SPUtil.getInt(video.getContext(), "video_visit_switch", 0));
    }

    @Test
    public void aVideoSlotIsSetForOneDay() {
        View video = videoTab(hub());
        RecyclerView days = video.findViewById(R.id.rv_video_appointment);
        LocalDate tuesday = nextMonday().plusDays(1);
        // the weekly template: Tuesday evening 19:00–21:00, 1 a half hour
        assertEquals("出诊\n4人", text(row(days, dayIndex(tuesday)), R.id.tv_evening));
        click(row(days, dayIndex(tuesday.plusDays(1))).findViewById(R.id.tv_morning));
        // Wednesday morning: wheel indexes 2,0 to 3,0, which the stored rule shows start at 09:00,
        // with 2 bookings per half hour.
        setSlot(ShadowDialog.getLatestDialog(), 2, 0, 3, 0, "2");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // Two half hours at 2 each makes 4.
        assertEquals("出诊\n4人", text(row(days, dayIndex(tuesday.plusDays(1))), R.id.tv_morning));
        // Video day rules are keyed by the doctor's user id; the morning period code here is 10.
        assertEquals("09:00", routes().dayRules.get("video:SUBS0001|" + tuesday.plusDays(1) + "|10").getString("startTime"));
    }

    @Test
    public void theWeeklyVideoTemplateIsSaved() {
        View video = videoTab(hub());
        click(video.findViewById(R.id.tv_to_add));
        AddVideoAppointmentActivity week = start(AddVideoAppointmentActivity.class, nextStarted());
        RecyclerView grid = week.findViewById(R.id.rv_msg_list);
        // Using the three-rows-per-day layout, row 5 is Tuesday evening, row 15 is Saturday
        // morning and row 20 is Sunday evening.
        assertEquals("每周", text(row(grid, 5), R.id.tv_name));
        assertEquals("每周", text(row(grid, 15), R.id.tv_name));
        assertEquals("√", text(row(grid, 20), R.id.tv_name));
        // Sunday evening, cleared (取消) and set again: 20:00–21:00, 3 a half hour
        click(row(grid, 20));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative));
        click(row(grid, 20));
        // Wheel indexes 2,0 to 3,0 give 20:00 to 21:00 in the evening wheels.
        setSlot(ShadowDialog.getLatestDialog(), 2, 0, 3, 0, "3");
        // The title bar's right text saves the whole weekly template in one request.
        click(week.mTitleBar.getRightTextView());
        assertEquals("保存成功", lastToast());
        List<JSONObject> saved = routes().videoWeeks.get("SUBS0001");
        // Three rules were saved, and the Sunday evening one comes third, with weekday 7 and
        // evening code 30.
        assertEquals(3, saved.size());
        JSONObject sunday = saved.get(2);
        assertEquals(7, sunday.getIntValue("weekday"));
        assertEquals(30, sunday.getIntValue("time"));
        assertEquals("20:00", sunday.getString("startTime"));
        assertFalse(sunday.getString("ruleTime").isEmpty());
        // the video tab's days follow the template
        RecyclerView days = video.findViewById(R.id.rv_video_appointment);
        // Sunday of next week is index 13, the last column. Worked count: two half hours at 3 each
        // makes 6, so the tab picks up the new template.
        assertEquals("出诊\n6人", text(row(days, dayIndex(nextMonday().plusDays(6))), R.id.tv_evening));
    }

    @Test
    public void theVideoPageLinkIsCopied() {
        View video = videoTab(hub());
        click(video.findViewById(R.id.tv_to_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_link));
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) video.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the page link on the system clipboard.
        assertEquals("https://doc.clinic.example/#/pages/outPatient/main/main", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void outpatientOrdersAreSearchedEndedAndKeptInTheHistory() {
        OutpatientListManageActivity orders = fromConversations(R.id.appointment_outpatient, OutpatientListManageActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The list starts with both seeded outpatient orders.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王芳", text(row(list, 0), R.id.tv_name));
        // Text is set directly, and the search runs only when the search button is tapped.
        type(orders, R.id.et_search, "张");
        click(orders.findViewById(R.id.tv_search_now));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("张伟", text(row(list, 0), R.id.tv_name));
        // Opens prescribing for the filtered row's patient, identified by contact_pk.
        click(row(list, 0).findViewById(R.id.tv_call_video));
        Intent prescribe = nextStarted();
        assertEquals(PrescribeTypeActivity.class.getName(), prescribe.getComponent().getClassName());
        assertEquals("PAT0002", prescribe.getStringExtra("contact_pk"));

        click(row(list, 0).findViewById(R.id.tv_end_number));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_end));
        // Ending a visit sets the order's status to 3 and drops the order from the pending list.
        assertEquals(3, order("张伟", false).getIntValue("status"));
        assertEquals(1, list.getAdapter().getItemCount());

        // Adds past visits for the other patient so the history has more than one page.
        addPastVisits("赵静", false);
        click(orders.mTitleBar.getRightTextView());
        OutpatientOrderHistoryActivity history = start(OutpatientOrderHistoryActivity.class, nextStarted());
        RecyclerView past = history.findViewById(R.id.recyclerView);
        assertEquals("张伟", text(row(past, 0), R.id.tv_name));
        // History rows hide their action area.
        assertEquals(View.GONE, row(past, 0).findViewById(R.id.rl_operate).getVisibility());
        // The history holds the ended order, the seeded past visit and 12 clones, 14 in all. The
        // 13 matches for the search are the seeded visit and its clones.
        pagesAndSearches(history, "赵");
    }

    @Test
    public void videoOrdersCallThePatientAndOpenTheConsultation() {
        VideoListManageActivity orders = fromConversations(R.id.appointment_video, VideoListManageActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The permission is granted before the tap so that it leads straight to the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(list, 0).findViewById(R.id.ll_phone));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes to the first order's phone number.
        assertEquals("tel:13900000001", call.getDataString());
        click(row(list, 0).findViewById(R.id.tv_call_video));
        Intent consult = nextStarted();
        assertEquals(VideoConsultationActivity.class.getName(), consult.getComponent().getClassName());
        // The whole order row is passed to the consultation screen as a serializable extra.
        assertEquals("王芳", ((AppointmentOrder.RecordsBean) consult.getSerializableExtra("order")).getUserName());
    }

    @Test
    public void aVideoConsultationShowsTheFormOpensTheChatAndEnds() {
        VideoListManageActivity orders = fromConversations(R.id.appointment_video, VideoListManageActivity.class);
        click(row(orders.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_call_video));
        VideoConsultationActivity consult = start(VideoConsultationActivity.class, nextStarted());
        assertEquals("王芳", text(consult.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("女-34岁", text(consult.getWindow().getDecorView(), R.id.tv_sex_age));
        assertEquals("青霉素过敏", text(consult.getWindow().getDecorView(), R.id.tv_guomin));
        // The patient's consultation form is shown.
        assertEquals(View.VISIBLE, consult.findViewById(R.id.rv_consultation).getVisibility());
        click(consult.findViewById(R.id.tv_open_patient));
        Intent prescribe = nextStarted();
        assertEquals(PrescribeTypeActivity.class.getName(), prescribe.getComponent().getClassName());
        assertEquals("PAT0001", prescribe.getStringExtra("contact_pk"));
        // The chat opens with the patient's id, the same id used for prescribing.
        click(consult.findViewById(R.id.tv_send_patient));
        Intent chat = nextStarted();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("PAT0001", chat.getStringExtra("chatId"));

        // The title bar's right text offers end or refund; btn_end ends the visit.
        click(consult.mTitleBar.getRightTextView());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_end));
        assertEquals("已结束看诊", lastToast());
        assertTrue(consult.isFinishing());
        assertEquals(3, order("王芳", true).getIntValue("status"));
        // The list screen from before the consultation reflects the ended order, leaving one
        // pending order.
        assertEquals(1, list(orders).getAdapter().getItemCount());
    }

    @Test
    public void aRefundMovesTheOrderToTheHistoryAndTellsThePatient() {
        VideoListManageActivity orders = fromConversations(R.id.appointment_video, VideoListManageActivity.class);
        // The second row's end button offers a refund, which sets status 4.
        click(row(list(orders), 1).findViewById(R.id.tv_end_number));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_refund));
        JSONObject refunded = order("赵静", true);
        assertEquals(4, refunded.getIntValue("status"));
        // A refund also queues a close message for the patient that carries the refunded order's
        // id.
        JSONObject message = routes().messages.get(0);
        assertEquals("close", message.getString("type"));
        assertEquals(refunded.getString("id"), message.getJSONArray("orderid").getString(0));
        assertEquals(1, list(orders).getAdapter().getItemCount());

        // The refunded video order leads the history; the 12 clones are older and sort after it.
        addPastVisits("张伟", true);
        click(orders.mTitleBar.getRightTextView());
        VideoOrderHistoryActivity history = start(VideoOrderHistoryActivity.class, nextStarted());
        assertEquals("赵静", text(row(list(history), 0), R.id.tv_name));
        pagesAndSearches(history, "张");
    }

    @Test
    public void anOutpatientOrderIsRefundedAndAVideoConsultationCancelled() {
        OutpatientListManageActivity orders = fromConversations(R.id.appointment_outpatient, OutpatientListManageActivity.class);
        click(row(list(orders), 1).findViewById(R.id.tv_end_number));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_refund));
        assertEquals(4, order("张伟", false).getIntValue("status"));
        assertEquals(order("张伟", false).getString("id"), routes().messages.get(0).getJSONArray("orderid").getString(0));
        assertEquals(1, list(orders).getAdapter().getItemCount());

        // A second login and main screen in the same test, this time for the video orders.
        VideoListManageActivity video = fromConversations(R.id.appointment_video, VideoListManageActivity.class);
        click(row(list(video), 0).findViewById(R.id.tv_call_video));
        VideoConsultationActivity consult = start(VideoConsultationActivity.class, nextStarted());
        click(consult.mTitleBar.getRightTextView());
        // Refunding from inside the consultation cancels it and finishes the screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_refund));
        assertEquals("已取消看诊", lastToast());
        assertTrue(consult.isFinishing());
        assertEquals(4, order("王芳", true).getIntValue("status"));
        assertEquals(1, list(video).getAdapter().getItemCount());
    }

    @Test
    public void theVideoTabOpensOnlyForDoctorsAndProxyDoctors() {
        // The server record gets genrecode 3 before login, so the hub treats the doctor as a
        // non-physician.
        server.state.doctorByPhone(State.SEED_PHONE).put("genrecode", "3");
        OutPatientMainActivity hub = hub();
        ViewPager2 pager = hub.findViewById(R.id.view_pager);
        click(hub.findViewById(R.id.contact_btn_group));
        assertEquals("非医师不可操作！", lastToast());
        // A refused tap leaves the pager on the clinic page.
        assertEquals(0, pager.getCurrentItem());

        click(hub.findViewById(R.id.home_btn_group));
        // Only the stored preference changes after login, and the next tap is allowed, so the
        // check reads the stored genrecode at tap time; code 2 passes.
        SPUtil.putString(hub, "genrecode", "2");
        click(hub.findViewById(R.id.contact_btn_group));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void pastDatesAreRefusedInBothSchedules() {
        OutPatientMainActivity hub = hub();
        // both lists were loaded before midnight: their first day is now yesterday
        String yesterday = LocalDate.now().minusDays(1) + " 00:00:00";
        // The nested day list of the first clinic row; its item 0 is this week's Monday until it
        // is overwritten below.
        RecyclerView days = row(page(hub, 0).findViewById(R.id.rv_men_zhen), 0).findViewById(R.id.rv_outpatient_appointment);
        ((VideoAppointmentBean) ((BaseQuickAdapter<?, ?>) days.getAdapter()).getItem(0)).setDate(yesterday);
        click(row(days, 0).findViewById(R.id.tv_evening));
        setSlot(ShadowDialog.getLatestDialog(), 1, 0, 2, 0, "1");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals("接诊日期不能早于当前日期", lastToast());

        days = videoTab(hub).findViewById(R.id.rv_video_appointment);
        ((VideoAppointmentBean) ((BaseQuickAdapter<?, ?>) days.getAdapter()).getItem(0)).setDate(yesterday);
        click(row(days, 0).findViewById(R.id.tv_evening));
        setSlot(ShadowDialog.getLatestDialog(), 1, 0, 2, 0, "1");
        // Robolectric's recorded toasts are cleared so the assertion cannot pass on the identical
        // toast left by the clinic attempt.
        ShadowToast.reset();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals("接诊日期不能早于当前日期", lastToast());
        // Neither refused save reached the server.
        assertTrue(routes().dayRules.isEmpty());
    }

    @Test
    public void aSlotMustEndAfterItStarts() {
        View menZhen = page(hub(), 0);
        click(day(row(menZhen.findViewById(R.id.rv_men_zhen), 0), nextMonday().plusDays(1)).findViewById(R.id.tv_evening));
        Dialog edit = ShadowDialog.getLatestDialog();
        // An end at indexes 1,1 is earlier than a start at 2,0, so the confirm inside setSlot is
        // refused.
        setSlot(edit, 2, 0, 1, 1, "2");
        assertEquals("结束时间不能早于开始时间", lastToast());
        // The dialog stays open after the refusal, so the entries can be corrected.
        assertTrue(edit.isShowing());
        assertTrue(routes().dayRules.isEmpty());
    }

    @Test
    public void aClinicNeedsAName() {
        loginSeedDoctor();
        // Started directly, with no id extra, so the screen is in add mode.
        AddOutPatientActivity add = start(AddOutPatientActivity.class);
        click(add.findViewById(R.id.tv_confirm));
        assertEquals("请输入机构名称", lastToast());
        // Only the seeded clinic remains.
        assertEquals(1, clinics().size());
    }

    private static OutpatientRoutes routes() {
        // The outpatient routes area of the shared stub server, whose state the screens' requests
        // change.
        return server.area(OutpatientRoutes.class);
    }

    private static List<JSONObject> clinics() {
        // Clinics are kept per user id, and the seeded doctor's id is SUBS0001.
        return routes().clinics.get("SUBS0001");
    }

    private static JSONObject order(String userName, boolean video) {
        for (JSONObject order : routes().orders.get("SUBS0001")) {
            // A name can appear in both kinds of order, so the video flag is part of the match.
            if (order.getString("userName").equals(userName) && order.getBooleanValue("video") == video) {
                return order;
            }
        }
        // With no match the result is null, and callers that chain a getter on it fail with an
        // exception.
        return null;
    }

    /** Twelve more past visits like the patient's seeded one, older than all the others. */
    private static void addPastVisits(String userName, boolean video) {
        for (int i = 0; i < 12; i++) {
            // Each clone gets a distinct id and an old appointment time; fluentPut returns the
            // same object, so the chained puts apply to the clone before it is added.
            routes().orders.get("SUBS0001").add(((JSONObject) order(userName, video).clone())
                    .fluentPut("id", "OLD" + i).fluentPut("appointmentTime", "2020-01-01 09:00:00"));
        }
    }

    /** A history of 14: pages of 10 without repeats; a search for 13 of them loads no more. */
    private static void pagesAndSearches(Activity history, String name) {
        // The first page shows 10 rows.
        assertEquals(10, list(history).getAdapter().getItemCount());
        SmartRefreshLayout refresh = history.findViewById(R.id.refreshLayout);
        // Loading more adds the remaining 4 without repeating rows already shown.
        refresh.autoLoadMore();
        settle();
        assertEquals(14, list(history).getAdapter().getItemCount());
        type(history, R.id.et_search, name);
        click(history.findViewById(R.id.tv_search_now));
        // All 13 matching rows show at once after the search.
        assertEquals(13, list(history).getAdapter().getItemCount());
        refresh.autoLoadMore();
        settle();
        // A further load-more after the search leaves the count at 13, so nothing is appended
        // twice.
        assertEquals(13, list(history).getAdapter().getItemCount());
    }

    private static LocalDate nextMonday() {
        // next() is strictly after today, so even on a Monday this gives the following Monday;
        // dayIndex of it is always 7.
        return LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
    }

    /** The date's column in a clinic row's schedule. */
    private static View day(View clinic, LocalDate date) {
        // Uses the same fourteen-day indexing as the video list.
        return row(clinic.findViewById(R.id.rv_outpatient_appointment), dayIndex(date));
    }

    private static View videoTab(OutPatientMainActivity hub) {
        // The video page is only reachable through its tab button; the tab check may refuse the
        // tap for non-physicians.
        click(hub.findViewById(R.id.contact_btn_group));
        return page(hub, 1);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Fills a slot dialog (times by wheel index, bookings a half hour) and confirms it. */
    private static void setSlot(Dialog dialog, int startHour, int startMinute, int endHour, int endMinute, String number) {
        // The clinic and video slot dialogs use different ids for their time fields, so whichever
        // exists is used.
        View start = dialog.findViewById(R.id.tv_start_time) != null ? dialog.findViewById(R.id.tv_start_time) : dialog.findViewById(R.id.tv_select_start_time);
        View end = dialog.findViewById(R.id.tv_end_time) != null ? dialog.findViewById(R.id.tv_end_time) : dialog.findViewById(R.id.tv_select_end_time);
        pickTime(start, startHour, startMinute);
        pickTime(end, endHour, endMinute);
        ((TextView) dialog.findViewById(R.id.et_number)).setText(number);
        // Confirms this dialog; validation errors such as an end time before the start show here,
        // and the dialog stays open.
        click(dialog.findViewById(R.id.positive));
    }
}
