/*
 * Drives the doctor's messaging screens through Robolectric: the conversation list and one-to-one
 * chat, card messages that open their records, calls started from a chat, offline-push launches,
 * push notifications, system notice lists and announcement publishing. Every test first runs
 * freshIm, which empties the static conversation map, logs the seed doctor in and logs IM in as
 * that doctor, so each test starts from the same seeded conversations. A test clicks real views
 * and calls settle() to let queued work run. It then reads started intents, toasts, view text and
 * server state. The private helpers at the end open chats, simulate push launches and deliveries,
 * and find fragments and views.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.im.signature.GenerateTestUserSig;
import com.sytarix.app.im.signature.TUITKHelper;
import com.sytarix.app.im.utils.TUIUtils;
import com.sytarix.app.service.PushIntentService;
import com.sytarix.app.ui.activity.ConsultationDetailActivity;
import com.sytarix.app.ui.activity.ConsultationListActivity;
import com.sytarix.app.ui.activity.MsgDetailActivity;
import com.sytarix.app.ui.activity.MsgListActivity;
import com.sytarix.app.ui.activity.NoticeEditActivity;
import com.sytarix.app.ui.activity.OrderDetailActivity;
import com.sytarix.app.ui.activity.PatientInfoActivity;
import com.sytarix.app.ui.activity.SplashActivity;
import com.sytarix.app.ui.activity.outpatient.bean.AppointmentOrder;
import com.sytarix.app.ui.activity.outpatient.ui.VideoConsultationActivity;
import com.sytarix.app.ui.fragment.HomeFragment;
import com.sytarix.app.ui.fragment.PersonalCenterFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.liteav.trtccalling.ui.TUICallingActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.NoticeRoutes;

/** Messages, notices and IM: conversations and chat with the app's cards, calls, pushes, system notices, announcements. */
public class MessagesTest extends AppTest {

    /**
     * Application context, used to build intents and to reach the notification service in push().
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Subscriber key of the seed doctor, taken from the login response; it is the IM user id and
     * the owner key in the conversation lookups and server-state reads below.
     */
    private String doctor;

    /**
     * Order matters here: the map is cleared first, the kit is initialised before TUIUtils.login,
     * and settle() runs last so the login's queued work finishes before the test body.
     */
    @Before
    public void freshIm() throws ReflectiveOperationException {
        // the IM stand-in keeps its conversations in a static for the run
        Field conversations = V2TIMConversation.class.getDeclaredField("sConversations");
        // The field is private, so it needs setAccessible before get(null), which reads the static
        // value; clearing it keeps messages sent by one test out of the next, since a static
        // outlives a single test.
        conversations.setAccessible(true);
        ((Map<?, ?>) conversations.get(null)).clear();
        doctor = loginSeedDoctor().getString("pk_subscriber");
        // as LoginActivity / SplashActivity do after the log-in
        TUITKHelper.initTUIKIT();
        TUITKHelper.init();
        // The user signature is generated for the same id that logs in; null is passed as the
        // callback.
        TUIUtils.login(doctor, GenerateTestUserSig.genTestUserSig(doctor), null);
        settle();
    }

    // ---- 10.1 chat with a patient ----

    @Test
    public void theConversationTabOpensAChatThatSendsText() {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click.
        ActivityController<IMMainActivity> main = Robolectric.buildActivity(IMMainActivity.class).setup();
        main.get().findViewById(R.id.tab_msg).performClick();
        settle();
        View tab = fragment(main.get(), TUIConversationFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.conversation_list);
        // The seeded doctor has two conversations, and 王芳's comes first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王芳", text(row(list, 0), R.id.conversation_name));
        assertEquals("处方已发送给患者", text(row(list, 0), R.id.conversation_last_message));
        assertEquals("张伟已填写问诊单", text(row(list, 1), R.id.conversation_last_message));
        // Consumes the intent started so far, so the call after the click returns only what the
        // row click starts.
        nextStarted();
        row(list, 1).performClick();
        Intent opened = nextStarted();
        assertEquals(TUIC2CChatActivity.class.getName(), opened.getComponent().getClassName());
        // The chat gets the patient key as chatId, the peer it talks to.
        assertEquals("PAT0002", opened.getStringExtra("chatId"));

        TUIC2CChatActivity chat = start(TUIC2CChatActivity.class, opened);
        assertEquals("张伟", text(chat.getWindow().getDecorView(), R.id.chat_title));
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        assertEquals(2, messages.getAdapter().getItemCount());
        ((EditText) chat.findViewById(R.id.chat_input)).setText("  好的，我看一下  ");
        chat.findViewById(R.id.chat_send).performClick();
        settle();
        // The two seeded messages plus the sent one make three rows, with the new one at position
        // 2.
        assertEquals(3, messages.getAdapter().getItemCount());
        assertEquals("好的，我看一下", ((TextView) row(messages, 2).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.chat_input));
        // This checks the IM layer as well as the view: the conversation fetched for the doctor
        // and PAT0002 holds the trimmed text as its last message.
        assertEquals("好的，我看一下", V2TIMConversation.get(doctor, "PAT0002", null, 1).getLastMessage().getText());

        // back on the list the conversation moved to the top with its new last message
        main.pause().resume();
        settle();
        assertEquals("张伟", text(row(list, 0), R.id.conversation_name));
        assertEquals("好的，我看一下", text(row(list, 0), R.id.conversation_last_message));
    }

    @Test
    public void aPatientsFileOpensTheChatOnlyWhileImIsLoggedIn() {
        // The JSON of the doctor's first patient is round-tripped into a PatientInfo bean, because
        // newIntent takes the bean.
        JSONObject patient = server.state.patientsOf(doctor).get(0);
        PatientInfoActivity file = start(PatientInfoActivity.class,
                PatientInfoActivity.newIntent(app, JSON.parseObject(patient.toJSONString(), PatientInfo.class)));
        nextStarted();
        // With IM logged out, the chat row must refuse: a toast is shown and nothing is started,
        // so nextStarted() returns null.
        TUILogin.logout(null);
        settle();
        file.findViewById(R.id.rl_chat).performClick();
        settle();
        assertEquals("IM没有登录，暂不能进行会话", lastToast());
        assertNull(nextStarted());

        // After logging in again with the same credentials as freshIm, the same click opens the
        // chat with the patient's key and name as extras.
        TUIUtils.login(doctor, GenerateTestUserSig.genTestUserSig(doctor), null);
        settle();
        file.findViewById(R.id.rl_chat).performClick();
        settle();
        Intent opened = startedOf(TUIC2CChatActivity.class);
        assertEquals(patient.getString("pk_patient"), opened.getStringExtra("chatId"));
        assertEquals(patient.getString("name"), opened.getStringExtra("chatName"));
    }

    // ---- 10.2 the app's card messages ----

    @Test
    public void cardsShowThroughTheAppsHoldersAndOpenTheirRecords() {
        // In the seeded 王芳 chat, row 1 is a prescription card and row 2 is a tips line.
        TUIC2CChatActivity chat = chat("PAT0001", "王芳");
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        View card = row(messages, 1);
        assertEquals("【处方】王芳", text(card, R.id.tv_custom_title));
        assertEquals("气血两虚 · 7剂", text(card, R.id.tv_custom_text));
        assertEquals("处方已发送给患者", text(row(messages, 2), R.id.chat_tips_tv));
        nextStarted();
        // The click goes to the card's first child, the part a tap on a message hits; a
        // prescription card opens OrderDetailActivity with its record key as keyid.
        contentOf(card).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("RX0001", order.getStringExtra("keyid"));

        // the patient's filled inquiry form opens the form
        chat = chat("PAT0002", "张伟");
        // In the 张伟 chat, row 1 is the patient's filled inquiry form, and it opens
        // ConsultationDetailActivity instead.
        contentOf(row(chat.findViewById(R.id.chat_message_list), 1)).performClick();
        Intent form = nextStarted();
        assertEquals(ConsultationDetailActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("INQ0002", form.getStringExtra("keyid"));
    }

    @Test
    public void aFormPickedForThePatientLandsAsACardThatOnlyTellsTheDoctorToWait() {
        TUIC2CChatActivity chat = chat("PAT0002", "张伟");
        // The form button starts ConsultationListActivity for a result, so the intent is read from
        // the shadow's for-result queue, not from nextStarted().
        chat.findViewById(R.id.chat_form).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ConsultationListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("PAT0002", pick.getStringExtra("contact_pk"));
        // Returns a picked form to the chat with 114 as the result code; the title, text, link and
        // keyid extras become the new card.
        shadowOf(chat).receiveResult(pick, 114, new Intent().putExtra("title", "【问诊单】复诊问诊单")
                .putExtra("text", "请填写复诊问诊单").putExtra("link", "http://example.invalid/f/9").putExtra("keyid", "INQ0009"));
        settle();
        RecyclerView messages = chat.findViewById(R.id.chat_message_list);
        assertEquals(3, messages.getAdapter().getItemCount());
        View card = row(messages, 2);
        assertEquals("【问诊单】复诊问诊单", text(card, R.id.tv_custom_title));
        // The card's custom element data is JSON, and decoding it shows that the form key INQ0009
        // travels in the message payload.
        String payload = new String(V2TIMConversation.get(doctor, "PAT0002", null, 1).getLastMessage().getCustomElem().getData());
        assertEquals("INQ0009", JSONObject.parseObject(payload).getString("keyid"));

        // the doctor's own form is not opened: the patient's filled-in one is
        nextStarted();
        // A form the doctor sent is not opened: no intent starts, and a toast, whose text begins
        // with a space, asks for the patient's filled-in form.
        contentOf(card).performClick();
        assertNull(nextStarted());
        assertEquals(" 请点击患者填写后的问诊单", lastToast());
    }

    // ---- 10.3 video or voice call ----

    @Test
    public void aVideoConsultationsCallGoesThroughTheChatAndIsRecordedThere() {
        // A minimal order carrying the patient key, name and appointment time, passed as the order
        // extra.
        AppointmentOrder.RecordsBean order = new AppointmentOrder.RecordsBean();
        order.setOrderUser("PAT0001");
        order.setUserName("王芳");
        order.setAppointmentTime("2024-03-01 10:00:00");
        VideoConsultationActivity consultation = start(VideoConsultationActivity.class,
                new Intent(app, VideoConsultationActivity.class).putExtra("order", order));
        nextStarted();
        // The video button of the consultation opens the patient's chat, not a call; the call is
        // placed from the chat's own video button.
        consultation.findViewById(R.id.tv_call_video).performClick();
        settle();
        TUIC2CChatActivity chat = start(TUIC2CChatActivity.class, startedOf(TUIC2CChatActivity.class));
        assertEquals("王芳", text(chat.getWindow().getDecorView(), R.id.chat_title));
        chat.findViewById(R.id.chat_video).performClick();
        TUICallingActivity call = start(TUICallingActivity.class, startedOf(TUICallingActivity.class));
        assertEquals("视频通话", text(call.getWindow().getDecorView(), R.id.call_type));
        assertEquals("正在呼叫 王芳…", text(call.getWindow().getDecorView(), R.id.call_state));
        // Hanging up before an answer finishes the call screen and leaves a cancelled video-call
        // line as the conversation's last message.
        call.findViewById(R.id.call_hang_up).performClick();
        assertTrue(call.isFinishing());
        assertEquals("[视频通话] 已取消", V2TIMConversation.get(doctor, "PAT0001", null, 1).getLastMessage().getText());

        // The audio button goes the same way, and the call screen shows the voice-call type.
        chat.findViewById(R.id.chat_audio).performClick();
        call = start(TUICallingActivity.class, startedOf(TUICallingActivity.class));
        assertEquals("语音通话", text(call.getWindow().getDecorView(), R.id.call_type));
    }

    // ---- 10.5 push notifications ----

    @Test
    public void anOfflinePushLaunchOpensItsChatOrCall() {
        // chatType 1 leads to the one-to-one chat and 2 to the group chat; action 2 carries its
        // callType in a JSON string nested in content, which is why the quotes are escaped twice.
        assertEquals(TUIC2CChatActivity.class.getName(), launchFromPush(
                "{\"entity\":{\"chatType\":1,\"sender\":\"PAT0001\",\"nickname\":\"王芳\"}}").getComponent().getClassName());
        assertEquals(TUIGroupChatActivity.class.getName(), launchFromPush(
                "{\"entity\":{\"chatType\":2,\"sender\":\"GRP0001\",\"nickname\":\"会诊群\"}}").getComponent().getClassName());
        Intent call = launchFromPush("{\"entity\":{\"action\":2,\"sender\":\"PAT0002\",\"content\":\"{\\\"callType\\\":\\\"audio\\\"}\"}}");
        assertEquals(TUICallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("PAT0002", call.getStringExtra("sender"));
        // a payload that is not an IM push: the main screen
        assertEquals(IMMainActivity.class.getName(), launchFromPush("{\"entity\":{}}").getComponent().getClassName());
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensItsNotices() throws Exception {
        // A type 0 payload carries the notice type key and its name.
        Notification n = push("{\"type\":0,\"pk_noticetype\":\"NT02\",\"ntypename\":\"处方通知\"}");
        assertEquals("处方通知", n.extras.getString(Notification.EXTRA_TITLE));
        assertNull(n.deleteIntent);   // a dismissal opens nothing
        // Sending the content intent stands for a tap; a type 0 notice opens MsgDetailActivity
        // with the type key as messageId and its name as msg_title.
        n.contentIntent.send();
        settle();
        Intent opened = nextStarted();
        assertEquals(MsgDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("NT02", opened.getStringExtra("messageId"));
        assertEquals("处方通知", opened.getStringExtra("msg_title"));

        // any other type: the main screen
        push("{\"type\":1}").contentIntent.send();
        settle();
        assertEquals(IMMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // two pushes before any tap: the second's tap opens the second's notices
        push("{\"type\":0,\"pk_noticetype\":\"NT02\",\"ntypename\":\"处方通知\"}");
        // push() cancels all notifications before each delivery, so the notification returned here
        // is the second one, and its tap must carry NT03, not the earlier NT02.
        push("{\"type\":0,\"pk_noticetype\":\"NT03\",\"ntypename\":\"审核通知\"}").contentIntent.send();
        settle();
        assertEquals("NT03", nextStarted().getStringExtra("messageId"));
    }

    // ---- 10.4 system notices ----

    @Test
    public void readingATypesNoticesMarksThemReadAndTheCountsDrop() {
        // Three notice types are seeded: row 1 is 处方通知 with 2 unread, and row 2 has none, so its
        // badge is hidden.
        ActivityController<MsgListActivity> list = Robolectric.buildActivity(MsgListActivity.class).setup();
        settle();
        RecyclerView types = list.get().findViewById(R.id.rv_msg_list);
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("处方通知", text(row(types, 1), R.id.tv_msg_title));
        assertEquals("2", text(row(types, 1), R.id.tv_msg_not_read));
        assertEquals(View.GONE, row(types, 2).findViewById(R.id.tv_msg_not_read).getVisibility());
        row(types, 1).performClick();
        Intent opened = nextStarted();
        assertEquals("NT02", opened.getStringExtra("messageId"));

        // The detail screen lists that type's two notices, and an unread one is drawn in #333333.
        MsgDetailActivity detail = start(MsgDetailActivity.class, opened);
        RecyclerView notices = detail.findViewById(R.id.rv_msg_detail);
        assertEquals(2, notices.getAdapter().getItemCount());
        assertEquals("患者张伟的处方已发货", text(row(notices, 0), R.id.tv_msg_detail_content));
        assertEquals(Color.parseColor("#333333"), ((TextView) row(notices, 0).findViewById(R.id.tv_msg_detail_content)).getCurrentTextColor());

        // Resuming the list reloads it: the notices shown in the detail are now read, so the
        // type's badge hides.
        list.pause().resume();
        settle();
        assertEquals(View.GONE, row(types, 1).findViewById(R.id.tv_msg_not_read).getVisibility());
        // the home page's unread count drops too (NT01's one is left)
        IMMainActivity main = start(IMMainActivity.class);
        assertEquals("1", text(fragment(main, HomeFragment.class).getView(), R.id.tv_msg_not_read));
    }

    @Test
    public void noticesComeTenAPageAndOnlyThoseServedAreRead() {
        // Eleven new NT03 notices are one more than a page, so the first page shows ten, with the
        // newest, number 11, on top.
        for (int i = 1; i <= 11; i++) {
            server.area(NoticeRoutes.class).add(doctor, "NT03", "审核结果 " + i);
        }
        MsgDetailActivity detail = start(MsgDetailActivity.class, MsgDetailActivity.newIntent(app, "NT03", "审核通知"));
        RecyclerView notices = detail.findViewById(R.id.rv_msg_detail);
        assertEquals(10, notices.getAdapter().getItemCount());
        assertEquals("审核结果 11", text(row(notices, 0), R.id.tv_msg_detail_content));
        // The added notice shows today's date in yyyy/MM/dd form at the start of its send time.
        assertTrue(text(row(notices, 0), R.id.tv_msg_send_time).startsWith(new SimpleDateFormat("yyyy/MM/dd").format(new Date())));
        // Only the ten notices served count as read, so the NT03 row of the list still shows 1
        // unread, the eleventh.
        assertEquals("1", text(row(start(MsgListActivity.class).findViewById(R.id.rv_msg_list), 2), R.id.tv_msg_not_read));

        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // autoLoadMore reports whether a load started: the first call fetches the last notice, for
        // 11 rows, and the next finds nothing more.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(11, notices.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
        // read ones come back grey
        refresh.autoRefresh();
        settle();
        assertEquals(Color.parseColor("#999999"), ((TextView) row(notices, 0).findViewById(R.id.tv_msg_detail_content)).getCurrentTextColor());
    }

    // ---- 10.6 announcements ----

    @Test
    public void anAnnouncementIsPublishedFromThePersonalCenter() {
        IMMainActivity main = start(IMMainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        settle();
        nextStarted();
        // The notice row of the personal centre opens NoticeEditActivity.
        fragment(main, PersonalCenterFragment.class).getView().findViewById(R.id.rl_notice).performClick();
        settle();
        Intent opened = nextStarted();
        assertEquals(NoticeEditActivity.class.getName(), opened.getComponent().getClassName());

        NoticeEditActivity edit = start(NoticeEditActivity.class, opened);
        // Publishing with an empty field is refused with a toast, and nothing reaches the server's
        // announcement list.
        edit.mTitleBar.getRightTextView().performClick();
        settle();
        assertEquals("请填写公告内容！", lastToast());
        assertTrue(server.area(NoticeRoutes.class).announcements.isEmpty());

        ((EditText) edit.findViewById(R.id.et_common)).setText(" 本周六停诊 ");
        // The counter counts the raw text, one space plus five characters plus one space, which
        // gives 7/500; the published content is trimmed to five.
        assertEquals("7/500", text(edit.getWindow().getDecorView(), R.id.tv_char_num));
        edit.mTitleBar.getRightTextView().performClick();
        settle();
        assertEquals("公告已发布！", lastToast());
        assertTrue(edit.isFinishing());
        List<JSONObject> published = server.area(NoticeRoutes.class).announcements;
        assertEquals("本周六停诊", published.get(0).getString("advicecontent"));
        // The announcement is stored under the logged-in doctor's key.
        assertEquals(doctor, published.get(0).getString("pk_doctor"));
    }

    // ---- helpers ----

    private TUIC2CChatActivity chat(String chatId, String chatName) {
        // Starts a one-to-one chat (type 1) through TUIUtils and builds the activity from the
        // intent that call started.
        TUIUtils.startChat(chatId, chatName, 1);
        return start(TUIC2CChatActivity.class, nextStarted());
    }

    private Intent launchFromPush(String ext) {
        // Starts SplashActivity with the push payload as its ext extra, advances the main looper
        // by 1500 ms so the splash's delayed step runs, and returns the intent it then started.
        Intent launch = new Intent(app, SplashActivity.class).putExtra("ext", ext);
        start(SplashActivity.class, launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        settle();
        return nextStarted();
    }

    private Notification push(String custom) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing every notification first means get(0) below is the one this delivery posted.
        manager.cancelAll();
        // The payload is nested: the service gets a body extra whose JSON holds a body object with
        // title, text and the custom string.
        JSONObject body = new JSONObject().fluentPut("title", "处方通知").fluentPut("text", "患者王芳的处方已支付").fluentPut("custom", custom);
        Robolectric.buildService(PushIntentService.class).create().get()
                .onMessage(app, new Intent().putExtra("body", new JSONObject().fluentPut("body", body).toJSONString()));
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static Intent startedOf(Class<?> cls) {
        // Checks that the next started intent targets cls before handing it back, so a wrong
        // screen fails here rather than later in start().
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The message's content (what a tap on a chat message hits). */
    private static View contentOf(View messageRow) {
        // The row is cast to ViewGroup and its first child taken as the message content.
        return ((android.view.ViewGroup) messageRow).getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T fragment(IMMainActivity main, Class<T> cls) {
        // Returns the first attached fragment of the class, or fails the test when none is
        // attached, for example before its tab has been shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
