/*
 * Exercises the inquiry-form screens: the list and its switches, default forms, building and
 * editing forms with categories and questions, the question bank, filled-in forms, and sending a
 * form to a patient. A doctor is logged in before each test. pk keeps that doctor's key, which
 * config() uses to read per-doctor settings from the InquiryRoutes area of the server, alongside
 * its forms and shares. Screens are launched from the intents other screens emit. startForResult
 * only peeks at a for-result request, so returnResult can later consume it and deliver the child's
 * result to the parent. Assertions check both what the screens show and what the server stored.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.im.signature.GenerateTestUserSig;
import com.sytarix.app.im.signature.TUITKHelper;
import com.sytarix.app.im.utils.TUIUtils;
import com.sytarix.app.ui.activity.ConsultationDetailActivity;
import com.sytarix.app.ui.activity.ConsultationListActivity;
import com.sytarix.app.ui.activity.CreateConsultationActivity;
import com.sytarix.app.ui.activity.CreateQuestionActivity;
import com.sytarix.app.ui.activity.DefaultConsitationActivity;
import com.sytarix.app.ui.activity.EditCategoryTitleActivity;
import com.sytarix.app.ui.activity.NewQuestionsBankActivity;
import com.sytarix.app.ui.activity.PatientInfoActivity;
import com.sytarix.app.ui.activity.PrescribeTypeActivity;
import com.sytarix.app.ui.fragment.PersonalCenterFragment;
import com.sytarix.app.utils.PictureListDialog;
import com.sytarix.app.view.ShareInfoDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.InquiryRoutes;

/** Inquiry forms. */
public class InquiryTest extends AppTest {

    /**
     * Subscriber key of the logged-in doctor, set by logIn before every test; it is also the IM
     * user id used by imLogin and in the chat-card checks.
     */
    private String pk;

    @Before
    public void logIn() {
        pk = loginSeedDoctor().getString("pk_subscriber");
    }

    // ---- 8.1 the forms and their switches, from the personal centre ----

    @Test
    public void formsAreListedSwitchedAndDeletedFromThePersonalCentre() {
        IMMainActivity main = start(IMMainActivity.class);
        // Switching to the mine tab shows the personal centre; settle lets the fragment be created
        // before it is searched for.
        main.tabClick(main.findViewById(R.id.tab_mine));
        settle();
        // Drops one intent from the started queue so that opened() below reads the list screen's
        // intent.
        nextStarted();
        // Finds the personal centre by type among the support fragments and taps its consultation
        // row.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) {
                click(f.getView().findViewById(R.id.rl_consultation));
            }
        }
        ConsultationListActivity list = start(ConsultationListActivity.class, opened(ConsultationListActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv_consultation);
        // The list shows three of the five forms the server holds.
        assertEquals(List.of("脾胃病初诊问诊单", "复诊问诊单", "儿童问诊单"), texts(rows, R.id.tv_consulation_name));
        assertEquals("共3题", text(row(rows, 0), R.id.tv_consulation_total));
        assertEquals("3", text(list, R.id.tv_total));

        // The first switch stores inquiryContentRequired for this doctor.
        click(list.findViewById(R.id.sw_need));
        assertEquals("设置成功", lastToast());
        assertTrue(config().getBooleanValue("inquiryContentRequired"));

        // switching auto-send on leads to the default forms
        click(list.findViewById(R.id.sw_auto));
        assertTrue(config().getBooleanValue("autoSendInquiry"));
        assertEquals(DefaultConsitationActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Turning auto-send off saves the setting and starts no screen.
        click(list.findViewById(R.id.sw_auto));
        assertFalse(config().getBooleanValue("autoSendInquiry"));
        assertNull(nextStarted());

        // a delete waits for the doctor's yes
        row(rows, 1).performLongClick();
        settle();
        // The negative button leaves all five forms on the server.
        clickDialog(R.id.negative);
        assertEquals(5, forms().forms.size());

        row(rows, 1).performLongClick();
        settle();
        clickDialog(R.id.positive);
        assertEquals(List.of("脾胃病初诊问诊单", "儿童问诊单"), texts(rows, R.id.tv_consulation_name));
        // Row 1 was INQ1002; deleting it leaves the other keys in their previous order.
        assertEquals(List.of("INQ1001", "INQ1003", "INQ0001", "INQ0002"), new ArrayList<>(forms().forms.keySet()));
    }

    // ---- 8.2 default forms ----

    @Test
    public void aDefaultFormIsSetAndCleared() {
        ConsultationListActivity list = start(ConsultationListActivity.class);
        click(list.findViewById(R.id.tv_to_setting));
        // The woman default is unset, so its form name is hidden.
        DefaultConsitationActivity defaults = start(DefaultConsitationActivity.class, opened(DefaultConsitationActivity.class));
        assertEquals(View.GONE, defaults.findViewById(R.id.tv_woman_wzd).getVisibility());

        click(defaults.findViewById(R.id.tv_woman_setting));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView choices = picker.findViewById(R.id.rv_bottom_list);
        // Row 1 of the picker is INQ1002; confirming stores it as femaleInquiry, shows its title,
        // and turns the button into the cancel action.
        click(row(choices, 1));
        click(picker.findViewById(R.id.tv_confirm));
        assertEquals("INQ1002", config().getString("femaleInquiry"));
        assertEquals("复诊问诊单", text(defaults, R.id.tv_woman_wzd));
        assertEquals("取消设置", text(defaults, R.id.tv_woman_setting));

        click(defaults.findViewById(R.id.tv_woman_setting));
        // With a default set, the same button asks for confirmation, then clears femaleInquiry to
        // an empty string and hides the name.
        confirm();
        assertEquals("", config().getString("femaleInquiry"));
        assertEquals(View.GONE, defaults.findViewById(R.id.tv_woman_wzd).getVisibility());
        assertEquals("设置", text(defaults, R.id.tv_woman_setting));
    }

    // ---- 8.3 a new form, with a category of new questions (8.4) ----

    @Test
    public void aNewFormIsBuiltAndShowsInTheList() {
        // A controller is kept so the list can be paused and resumed at the end, which reloads its
        // total.
        ActivityController<ConsultationListActivity> shown = Robolectric.buildActivity(ConsultationListActivity.class).setup();
        ConsultationListActivity list = shown.get();
        settle();
        click(list.mTitleBar.getRightTextView());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_new));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("失眠问诊单");
        // The name typed in the dialog is carried into the create screen.
        click(name.findViewById(R.id.positive));
        CreateConsultationActivity create = start(CreateConsultationActivity.class, opened(CreateConsultationActivity.class));
        assertEquals("失眠问诊单", text(create, R.id.et_name));
        ((EditText) create.findViewById(R.id.et_ask_price)).setText("18.8");
        // The price is typed in yuan, so 18.8 is saved as 1880; sw_self turns on enableSelfDesc,
        // checked after saving.
        click(create.findViewById(R.id.sw_self));

        // The category and question screens are each opened for a result and return in reverse
        // order: question to category, then category to create.
        click(create.findViewById(R.id.tv_create_category));
        EditCategoryTitleActivity category = startForResult(create, EditCategoryTitleActivity.class);
        ((EditText) category.findViewById(R.id.et_category_name)).setText("睡眠");
        click(category.findViewById(R.id.tv_new));
        CreateQuestionActivity question = startForResult(category, CreateQuestionActivity.class);
        ((EditText) question.findViewById(R.id.et_question_name)).setText("夜里醒几次");
        // Two taps add two option rows, filled at positions 0 and 1.
        click(question.findViewById(R.id.ll_add));
        click(question.findViewById(R.id.ll_add));
        RecyclerView options = question.findViewById(R.id.tv_question_list);
        ((EditText) row(options, 0).findViewById(R.id.et_option)).setText("一次");
        ((EditText) row(options, 1).findViewById(R.id.et_option)).setText("三次以上");
        click(question.mTitleBar.getRightTextView());
        returnResult(question, category);
        // A question with options is listed as single choice, numbered from 1.
        assertEquals(List.of("1.夜里醒几次(单选)"), texts(category.findViewById(R.id.rv_category_list), R.id.tv_category_name));
        click(category.mTitleBar.getRightTextView());
        returnResult(category, create);
        assertEquals(List.of("睡眠"), texts(create.findViewById(R.id.rv_consultation), R.id.text_view));

        click(create.mTitleBar.getRightTextView());
        // Saving asks for confirmation first; the new form gets the key INQ1004, the next after
        // INQ1003.
        confirm();
        assertEquals("保存成功", lastToast());
        assertTrue(create.isFinishing());
        JSONObject form = forms().forms.get("INQ1004");
        assertEquals("失眠问诊单", form.getString("title"));
        assertTrue(form.getBooleanValue("enableSelfDesc"));
        assertEquals(1880, form.getIntValue("price"));
        JSONObject saved = form.getJSONArray("inquiryQuestionCategoryVos").getJSONObject(0);
        assertEquals("睡眠", saved.getString("title"));
        assertEquals(List.of("一次", "三次以上"), titles(saved.getJSONArray("inquiryQuestionVos").getJSONObject(0).getJSONArray("options")));

        shown.pause().resume();
        settle();
        // After resume the total goes from 3 to 4.
        assertEquals("4", text(list, R.id.tv_total));
    }

    // ---- 8.4 an existing form's category gets questions from the bank; the price is edited in yuan ----

    @Test
    public void aFormIsEditedWithQuestionsFromTheBank() {
        ConsultationListActivity list = start(ConsultationListActivity.class);
        click(row(list.findViewById(R.id.rv_consultation), 0));
        ConsultationDetailActivity detail = start(ConsultationDetailActivity.class, opened(ConsultationDetailActivity.class));
        // The stored price shows as 20.00元 here and is prefilled as 20.00 in the editor.
        assertEquals("20.00元", text(detail, R.id.tv_price));
        click(detail.mTitleBar.getRightTextView());
        CreateConsultationActivity edit = startForResult(detail, CreateConsultationActivity.class);
        assertEquals("20.00", text(edit, R.id.et_ask_price));
        ((EditText) edit.findViewById(R.id.et_ask_price)).setText("12.5");
        // The edit control of category row 0 opens that category's questions.
        click(row(edit.findViewById(R.id.rv_consultation), 0).findViewById(R.id.ll_edit_parent));
        EditCategoryTitleActivity category = startForResult(edit, EditCategoryTitleActivity.class);
        RecyclerView questions = category.findViewById(R.id.rv_category_list);
        assertEquals(List.of("1.睡眠如何(单选)", "2.饮食情况(简答)", "3.大便情况(单选)"), texts(questions, R.id.tv_category_name));

        click(category.findViewById(R.id.tv_bottom_from));
        NewQuestionsBankActivity bank = startForResult(category, NewQuestionsBankActivity.class);
        // The bank opens with three categories and four questions under the first.
        assertEquals(List.of("一般情况", "妇科", "儿科"), texts(bank.findViewById(R.id.rv_horizontal), R.id.tv_category_name));
        assertEquals(4, ((RecyclerView) bank.findViewById(R.id.rv_vertical)).getAdapter().getItemCount());
        // Choosing category 1 and searching for 症状 narrows the list to one multiple-choice
        // question with three options.
        click(row(bank.findViewById(R.id.rv_horizontal), 1));
        ((EditText) bank.findViewById(R.id.et_search)).setText("症状");
        click(bank.findViewById(R.id.tv_search_now));
        RecyclerView found = bank.findViewById(R.id.rv_vertical);
        assertEquals(List.of("经期伴随症状(多选)"), texts(found, R.id.tv_pk));
        assertEquals("3个选项", text(row(found, 0), R.id.tv_patient));
        click(row(found, 0).findViewById(R.id.cb_select));
        // The count includes the three questions already in the category: 3 plus the 1 checked
        // gives 4.
        assertEquals("已选4题，导入问诊单后可修改问题", text(bank, R.id.tv_num));
        click(bank.findViewById(R.id.tv_confirm));
        returnResult(bank, category);
        // tv_top on row 3 moves the imported question to the top; tv_bottom on row 1 then moves
        // 睡眠如何 from second to last.
        click(row(questions, 3).findViewById(R.id.tv_top));
        assertEquals(List.of("1.经期伴随症状(多选)", "2.睡眠如何(单选)", "3.饮食情况(简答)", "4.大便情况(单选)"),
                texts(questions, R.id.tv_category_name));
        click(row(questions, 1).findViewById(R.id.tv_bottom));
        assertEquals(List.of("1.经期伴随症状(多选)", "2.饮食情况(简答)", "3.大便情况(单选)", "4.睡眠如何(单选)"),
                texts(questions, R.id.tv_category_name));

        click(category.mTitleBar.getRightTextView());
        returnResult(category, edit);
        click(edit.mTitleBar.getRightTextView());
        confirm();
        assertEquals("更新成功", lastToast());
        JSONObject form = forms().forms.get("INQ1001");
        // 12.5 yuan is stored as 1250 with totalQuestion 4; once the result reaches detail, the
        // price reads 12.50元.
        assertEquals(1250, form.getIntValue("price"));
        assertEquals(4, form.getIntValue("totalQuestion"));
        assertEquals(List.of("经期伴随症状", "饮食情况", "大便情况", "睡眠如何"),
                titles(form.getJSONArray("inquiryQuestionCategoryVos").getJSONObject(0).getJSONArray("inquiryQuestionVos")));
        returnResult(edit, detail);
        assertEquals("12.50元", text(detail, R.id.tv_price));
    }

    // ---- 8.5 a filled-in form, from the patient file; then prescribe or chat ----

    @Test
    public void aFilledFormIsReadFromThePatientFileThenPrescribedOrChatted() {
        // The first patient the server lists for this doctor, converted to a PatientInfo bean
        // through its JSON text for the intent.
        JSONObject patient = server.state.patientsOf(pk).get(0);
        PatientInfoActivity file = start(PatientInfoActivity.class, PatientInfoActivity.newIntent(RuntimeEnvironment.getApplication(),
                JsonUtil.toBean(patient.toJSONString(), PatientInfo.class)));
        // Opens the patient's filled forms, then the first one.
        click(file.findViewById(R.id.tv_consultation_list));
        click(row(file.findViewById(R.id.rv_consultation_list), 0));
        ConsultationDetailActivity detail = start(ConsultationDetailActivity.class, opened(ConsultationDetailActivity.class));
        assertEquals("王芳", text(detail, R.id.tv_name));
        assertEquals("女-34岁", text(detail, R.id.tv_sex_age));
        assertEquals("反复胃脘胀痛两月，食后加重", text(detail, R.id.tv_bing_detail));
        // A filled form is not sent on, so the send button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_send_patient).getVisibility());
        View category = row(detail.findViewById(R.id.rv_consultation), 0);
        assertEquals("一般情况", text(category, R.id.text_view));
        RecyclerView answers = category.findViewById(R.id.recycler_view_parent);
        assertEquals(List.of("1.睡眠如何(单选)", "2.饮食情况(简答)", "3.大便情况(单选)"), texts(answers, R.id.text_book));
        // Row 1 holds the short answer the patient typed.
        assertEquals("食欲差，食后腹胀", text(row(answers, 1), R.id.text_answer));

        // Tapping the tongue picture opens a PictureListDialog.
        click(detail.findViewById(R.id.iv_she_tai));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PictureListDialog);
        click(detail.findViewById(R.id.tv_open_fang));
        // Prescribing passes the patient's key and name as contact_pk and contact_name.
        Intent prescribe = opened(PrescribeTypeActivity.class);
        assertEquals("PAT0001", prescribe.getStringExtra("contact_pk"));
        assertEquals("王芳", prescribe.getStringExtra("contact_name"));

        // The chat button needs an IM session, so imLogin runs first; the chat it opens is keyed
        // by the patient's id.
        imLogin();
        click(detail.findViewById(R.id.tv_liao_tian));
        assertEquals("PAT0001", opened(TUIC2CChatActivity.class).getStringExtra("chatId"));
    }

    // ---- 8.6 a form sent to a patient: by WeChat, or as a card in the chat ----

    @Test
    public void aFormIsSharedByWeChat() {
        ConsultationListActivity list = start(ConsultationListActivity.class);
        click(row(list.findViewById(R.id.rv_consultation), 1));
        ConsultationDetailActivity detail = start(ConsultationDetailActivity.class, opened(ConsultationDetailActivity.class));
        click(detail.findViewById(R.id.tv_send_patient));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareInfoDialog && share.isShowing());
        // Opening the share dialog has already recorded a share on the server, with the form's key
        // and a title prefixed with 【问诊单】.
        JSONObject sent = forms().shares.get(0);
        assertEquals("INQ1002", sent.getString("shareId"));
        assertEquals("【问诊单】复诊问诊单", sent.getString("shareTitle"));
        click(share.findViewById(R.id.rl_share_wechat));
        assertEquals("分享成功啦~", lastToast());
        // Once sharing reports success, the detail screen finishes.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aFormPickedInTheChatComesBackAsACard() {
        imLogin();
        // Opens a chat with PAT0002; the chat screen is launched from the intent it emits.
        TUIUtils.startChat("PAT0002", "张伟", 1);
        TUIC2CChatActivity chat = start(TUIC2CChatActivity.class, opened(TUIC2CChatActivity.class));
        click(chat.findViewById(R.id.chat_form));
        ConsultationListActivity list = startForResult(chat, ConsultationListActivity.class);
        // Opened from the chat, the list hides ll_wrap, and the detail's button reads 发送.
        assertEquals(View.GONE, list.findViewById(R.id.ll_wrap).getVisibility());
        click(row(list.findViewById(R.id.rv_consultation), 1));
        ConsultationDetailActivity detail = startForResult(list, ConsultationDetailActivity.class);
        assertEquals("发送", text(detail, R.id.tv_send_patient));
        click(detail.findViewById(R.id.tv_send_patient));
        // The send result goes from detail to the list, which finishes with code 114 and passes
        // the pick on to the chat.
        returnResult(detail, list);
        assertEquals(114, shadowOf(list).getResultCode());
        returnResult(list, chat);
        // The chat's last message is a custom element whose data is JSON with keyid, title, and a
        // share link carrying the doctor's pk.
        String card = new String(V2TIMConversation.get(pk, "PAT0002", null, 1).getLastMessage().getCustomElem().getData());
        assertEquals("INQ1002", JSONObject.parseObject(card).getString("keyid"));
        assertEquals("【问诊单】复诊问诊单", JSONObject.parseObject(card).getString("title"));
        assertEquals(server.baseUrl + "/share/inquiry/INQ1002?doctor=" + pk, JSONObject.parseObject(card).getString("link"));
    }

    // ---- rules ----

    @Test
    public void aFormACategoryAndAQuestionAreSavedOnlyWhenComplete() {
        CreateConsultationActivity create = start(CreateConsultationActivity.class);
        // Saving with no name only toasts; the server still holds five forms.
        click(create.mTitleBar.getRightTextView());
        confirm();
        assertEquals("请填写问诊单名称", lastToast());
        assertEquals(5, forms().forms.size());

        click(create.findViewById(R.id.tv_create_category));
        EditCategoryTitleActivity category = startForResult(create, EditCategoryTitleActivity.class);
        // A category needs a name and at least one question, checked in that order; the screen
        // stays open while either is missing.
        click(category.mTitleBar.getRightTextView());
        assertEquals("请填写分类名称", lastToast());
        ((EditText) category.findViewById(R.id.et_category_name)).setText("体质");
        click(category.mTitleBar.getRightTextView());
        assertEquals("请至少创建一个问题", lastToast());
        assertFalse(category.isFinishing());

        click(category.findViewById(R.id.tv_new));
        CreateQuestionActivity question = startForResult(category, CreateQuestionActivity.class);
        // A question needs a title, and a single-choice one needs an option; one added but empty
        // option row still gives the option toast.
        click(question.mTitleBar.getRightTextView());
        assertEquals("请输入问题标题", lastToast());
        ((EditText) question.findViewById(R.id.et_question_name)).setText("平时出汗多吗");
        click(question.findViewById(R.id.ll_add));
        click(question.mTitleBar.getRightTextView());
        assertEquals("请至少创建一个选项", lastToast());
        // a short-answer question needs no options
        click(question.findViewById(R.id.rb_answer));
        // Switching to short answer hides the add-option row, and the question then saves without
        // options.
        assertEquals(View.GONE, question.findViewById(R.id.ll_add).getVisibility());
        click(question.mTitleBar.getRightTextView());
        returnResult(question, category);
        assertEquals(List.of("1.平时出汗多吗(简答)"), texts(category.findViewById(R.id.rv_category_list), R.id.tv_category_name));
    }

    @Test
    public void aFormIsCopiedFromATemplateOnlyOnceOneIsChosen() {
        ConsultationListActivity list = start(ConsultationListActivity.class);
        click(list.mTitleBar.getRightTextView());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_used));
        Dialog used = ShadowDialog.getLatestDialog();
        // Confirming with no template chosen toasts and starts nothing.
        click(used.findViewById(R.id.tv_confirm));
        assertEquals("请选择问诊单模板", lastToast());
        assertNull(nextStarted());

        // Row 2 is the child template; confirming copies it into a new form whose title bar reads
        // 新建问诊单.
        click(row(used.findViewById(R.id.rv_bottom_list), 2));
        click(used.findViewById(R.id.tv_confirm));
        CreateConsultationActivity copy = start(CreateConsultationActivity.class, opened(CreateConsultationActivity.class));
        assertEquals("儿童问诊单", text(copy, R.id.et_name));
        assertEquals("新建问诊单", copy.mTitleBar.getCenterTextView().getText().toString());
        ((EditText) copy.findViewById(R.id.et_name)).setText("儿童复诊问诊单");
        click(copy.mTitleBar.getRightTextView());
        confirm();
        // The copy gets its own key, INQ1004, with the template's questions, while the template
        // INQ1003 keeps its title.
        JSONObject made = forms().forms.get("INQ1004");
        assertEquals("儿童复诊问诊单", made.getString("title"));
        assertEquals(List.of("孩子是否挑食", "近期生长发育情况", "大便情况"),
                titles(made.getJSONArray("inquiryQuestionCategoryVos").getJSONObject(0).getJSONArray("inquiryQuestionVos")));
        assertEquals("儿童问诊单", forms().forms.get("INQ1003").getString("title"));
    }

    @Test
    public void aDefaultFormIsSavedOnlyOnceOneIsChosen() {
        DefaultConsitationActivity defaults = start(DefaultConsitationActivity.class);
        click(defaults.findViewById(R.id.tv_child_setting));
        // Confirming with nothing picked keeps the dialog open and leaves childrenInquiry empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("请选择问诊单模板", lastToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", config().getString("childrenInquiry"));
    }

    @Test
    public void theBankCountsAllAndReturnsOnlyTheCheckedQuestions() {
        NewQuestionsBankActivity bank = start(NewQuestionsBankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewQuestionsBankActivity.class).putExtra("select_num", 2));
        // select_num 2 counts two questions already in the category; the label adds the checked
        // ones to it.
        assertEquals("已选2题，导入问诊单后可修改问题", text(bank, R.id.tv_num));
        RecyclerView questions = bank.findViewById(R.id.rv_vertical);
        // Trace: checking row 0 gives 3; select all gives 6, so four questions are listed; cancel
        // all goes back to 2; select all again gives 6; unchecking row 1 gives 5, and the button
        // reads 全选 again.
        click(row(questions, 0).findViewById(R.id.cb_select));
        click(bank.findViewById(R.id.tv_select_all));
        assertEquals("已选6题，导入问诊单后可修改问题", text(bank, R.id.tv_num));
        assertEquals("取消全选", text(bank, R.id.tv_select_all));
        click(bank.findViewById(R.id.tv_select_all));
        assertEquals("已选2题，导入问诊单后可修改问题", text(bank, R.id.tv_num));
        click(bank.findViewById(R.id.tv_select_all));
        click(row(questions, 1).findViewById(R.id.cb_select));
        assertEquals("已选5题，导入问诊单后可修改问题", text(bank, R.id.tv_num));
        assertEquals("全选", text(bank, R.id.tv_select_all));
        click(bank.findViewById(R.id.tv_confirm));
        // Confirm finishes with result code 101 and a JSON array in data holding only the three
        // checked questions, rows 0, 2 and 3.
        assertEquals(101, shadowOf(bank).getResultCode());
        assertEquals(List.of("睡眠如何", "大便情况", "平素怕冷还是怕热"),
                titles(JSONArray.parseArray(shadowOf(bank).getResultIntent().getStringExtra("data"))));
    }

    @Test
    public void theChatCardOpensTheAnswersAndItsChatButtonGoesBack() {
        ConsultationDetailActivity detail = start(ConsultationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConsultationDetailActivity.class).putExtra("keyid", "INQ0002"));
        // Opened by keyid alone, the detail screen loads the filled form INQ0002.
        assertEquals("失眠多梦一月余", text(detail, R.id.tv_bing_detail));
        assertEquals("男-52岁", text(detail, R.id.tv_sex_age));
        // The two-button bar shows and ll_im_fei is hidden; the chat button only finishes the
        // screen and starts nothing.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_two_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_im_fei).getVisibility());
        click(detail.findViewById(R.id.tv_liao_tian));
        assertTrue(detail.isFinishing());
        assertNull(nextStarted());
    }

    // helpers

    /** The IM log-in as LoginActivity / SplashActivity do it. */
    private void imLogin() {
        // Both TUIKit setup calls run before logging in with a signature generated for pk; settle
        // lets the login callback complete.
        TUITKHelper.initTUIKIT();
        TUITKHelper.init();
        TUIUtils.login(pk, GenerateTestUserSig.genTestUserSig(pk), null);
        settle();
    }

    /**
     * Collects each element's title in order; an element without one adds null.
     */
    private static List<String> titles(JSONArray list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.getJSONObject(i).getString("title"));
        }
        return titles;
    }

    private InquiryRoutes forms() {
        // The server area holding inquiry forms by key, per-doctor configs, and recorded shares.
        return server.area(InquiryRoutes.class);
    }

    private JSONObject config() {
        // Null when the server holds no config for this doctor.
        return forms().configs.get(pk);
    }

    private static Intent opened(Class<?> screen) {
        // Consumes the next started intent and fails unless it targets screen; an empty queue
        // throws NullPointerException.
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the activity asked for a result from. */
    private static <T extends Activity> T startForResult(Activity from, Class<T> screen) {
        // Peeks so the request stays queued; returnResult later consumes it from the parent.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    private static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // Takes the parent's next pending for-result request; each parent keeps its own queue, so
        // nested screens pair correctly as long as each parent started one request.
        Intent request = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    private static void click(View view) {
        // settle runs what the tap posted before the caller asserts.
        view.performClick();
        settle();
    }

    /** Answers yes in the latest AlertDialog. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void clickDialog(int id) {
        // Taps a view by id in the most recently shown dialog.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
