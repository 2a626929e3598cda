/*
 * Walks the template and phrase screens a doctor uses, driving each activity by clicks and
 * checking both the views and the records in server.area(TemplateRoutes.class). Most tests open
 * TemplateManageActivity from the personal center, find a tab's view through the fragment
 * managers, and read or tap list rows after forcing a layout so their view holders exist. An
 * activity started by a click is picked up with nextStarted() and launched with start(), and
 * results between activities are handed back by hand through receiveResult. personalTemplates and
 * words filter the server's lists to the SUBS0001 doctor, so a test can compare what a screen
 * showed with what was saved.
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
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.im.signature.GenerateTestUserSig;
import com.sytarix.app.im.signature.TUITKHelper;
import com.sytarix.app.im.utils.TUIUtils;
import com.sytarix.app.ui.activity.AddCommonWordsActivity;
import com.sytarix.app.ui.activity.CommonWordsActivity;
import com.sytarix.app.ui.activity.EditCommonActivity;
import com.sytarix.app.ui.activity.EditCommonWordsActivity;
import com.sytarix.app.ui.activity.MaterialsActivity;
import com.sytarix.app.ui.activity.TemplateAddActivity;
import com.sytarix.app.ui.activity.TemplateManageActivity;
import com.sytarix.app.ui.fragment.TemplateMbYglFragment;
import com.sytarix.app.ui.fragment.TemplateOfficalLeftFragment;
import com.sytarix.app.ui.fragment.TemplateOfficalRightFragment;
import com.sytarix.app.ui.fragment.TemplatePersonalFragment;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import stubserver.TemplateRoutes;

public class TemplateTest extends AppTest {

    /** The template screen as the personal center opened it (paused and resumed as the user leaves and comes back). */
    private ActivityController<TemplateManageActivity> templates;

    // ---- 9.1 browse and search ----

    @Test
    public void browseAndSearchTheTemplatesFromThePersonalCenter() {
        TemplateManageActivity manage = openFromPersonalCenter();
        // The official tab's left list holds the categories with 全部 first; the right list starts
        // unfiltered with all four formulas.
        assertEquals(List.of("全部", "补益剂", "祛痰剂"), names(tab(manage, TemplateOfficalLeftFragment.class), R.id.rv_template));
        View official = tab(manage, TemplateOfficalRightFragment.class);
        assertEquals(List.of("四物汤", "四君子汤", "当归补血汤", "二陈汤"), names(official, R.id.rv_template));
        // Row 2 of the left list is 祛痰剂, so the right list narrows to its one formula.
        clickRow(tab(manage, TemplateOfficalLeftFragment.class).findViewById(R.id.rv_template), 2);
        assertEquals(List.of("二陈汤"), names(official, R.id.rv_template));

        // 膏方: a category with children opens them; a child filters
        View paste = tab(manage, TemplateMbYglFragment.class);
        // The paste tab keeps its own pair of lists: rv_left for categories, rv_right for
        // templates.
        assertEquals(List.of("八珍膏", "参苓膏", "理气化痰膏"), names(paste, R.id.rv_right));
        clickRow(paste.findViewById(R.id.rv_left), 1);
        // Tapping row 1, 补益膏方, puts its three children after it, so row 3 is now 健脾益气.
        assertEquals(List.of("全部", "补益膏方", "气血双补", "健脾益气", "调理膏方"), names(paste, R.id.rv_left));
        clickRow(paste.findViewById(R.id.rv_left), 3);
        assertEquals(List.of("参苓膏"), names(paste, R.id.rv_right));
        // a category left with no template empties the list
        server.area(TemplateRoutes.class).templates.removeIf(t -> "参苓膏".equals(t.getString("p_name")));
        clickRow(paste.findViewById(R.id.rv_left), 3);
        assertEquals(List.of(), names(paste, R.id.rv_right));

        // the search reaches the official and the personal lists; pinyin initials match too
        clickRow(tab(manage, TemplateOfficalLeftFragment.class).findViewById(R.id.rv_template), 0);
        // The category was set back to 全部 just before, so the search sees every official formula;
        // "sj" matches 四君子汤 by its pinyin initials while 四物汤's start with "sw".
        search(manage, "sj");
        assertEquals(List.of("四君子汤"), names(official, R.id.rv_template));
        // The activity's single search box acts on the tab now selected; index 2 is the personal
        // tab, index 1 the paste tab.
        select(manage, 2);
        search(manage, "补气");
        assertEquals(List.of("我的补气方"), names(tab(manage, TemplatePersonalFragment.class), R.id.rv_template));
        select(manage, 1);
        // 全部 is picked again on the paste side so the earlier 健脾益气 filter does not hide 八珍膏.
        clickRow(paste.findViewById(R.id.rv_left), 0);
        search(manage, "八珍");
        assertEquals(List.of("八珍膏"), names(paste, R.id.rv_right));
    }

    @Test
    public void onlyACertifiedDoctorOpensTheTemplates() {
        // The seed doctor's server record is edited before each login, so each login starts from
        // the changed approve value.
        JSONObject doctor = server.state.doctorByPhone(State.SEED_PHONE);
        doctor.put("approve", 1);
        loginSeedDoctor();
        personalCenter().findViewById(R.id.rl_template).performClick();
        settle();
        // With approve 1 the tap ends in the review toast, and a null nextStarted() shows no
        // screen was opened.
        assertEquals("资料正在审核中，还不能使用此功能", lastToast());
        assertNull(nextStarted());

        // certified, but a sharer
        doctor.fluentPut("approve", 3).put("genrecode", "3");
        loginSeedDoctor();
        personalCenter().findViewById(R.id.rl_template).performClick();
        settle();
        assertEquals("非医师不可操作！", lastToast());
        assertNull(nextStarted());
    }

    // ---- 9.2 copy into the personal templates ----

    @Test
    public void copyAnOfficialAndAPasteTemplateToThePersonalOnes() {
        TemplateManageActivity manage = openFromPersonalCenter();
        View official = tab(manage, TemplateOfficalRightFragment.class);
        // In the browsing mode the action of row 1, 四君子汤, reads 存为个人方; row 0 of the paste list,
        // tapped next, is 八珍膏.
        assertEquals("存为个人方", rowText(official.findViewById(R.id.rv_template), 1, R.id.tv_operate));
        clickChild(official.findViewById(R.id.rv_template), 1, R.id.tv_operate);
        clickChild(tab(manage, TemplateMbYglFragment.class).findViewById(R.id.rv_right), 0, R.id.tv_operate);

        select(manage, 2);
        View personal = tab(manage, TemplatePersonalFragment.class);
        // The copies come out newest first, ahead of the seeded 我的补气方: made in the order 四君子汤,
        // 八珍膏, they are listed reversed.
        assertEquals(List.of("八珍膏", "四君子汤", "我的补气方"), names(personal, R.id.rv_template));
        // the copy has the herbs, excipients apart
        clickChild(personal.findViewById(R.id.rv_template), 0, R.id.tv_sq);
        RecyclerView list = personal.findViewById(R.id.rv_template);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // After tv_sq is clicked, the first card's rv_yf lists 8 entries and rv_gf 2; the server
        // then holds three personal templates, the seeded one and the two copies.
        assertEquals(8, ((RecyclerView) card.findViewById(R.id.rv_yf)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.rv_gf)).getAdapter().getItemCount());
        assertEquals(3, personalTemplates().size());
    }

    // ---- 9.3 create, edit, delete ----

    @Test
    public void createAPersonalTemplateWithItsHerbs() {
        TemplateManageActivity manage = openFromPersonalCenter();
        manage.findViewById(R.id.tv_add_template).performClick();
        settle();
        // Opened from tv_add_template the editor titles itself 新建模版, against 编辑模版 when opened from
        // a personal row.
        TemplateAddActivity add = start(TemplateAddActivity.class, nextStarted());
        assertEquals("新建模版", add.mTitleBar.getCenterTextView().getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("健脾方");
        ((EditText) add.findViewById(R.id.et_remarks)).setText("脾虚");
        add.findViewById(R.id.bt_update_materials).performClick();
        settle();
        Intent edit = nextStarted();
        // The herb editor is launched with the exact intent the editor sent, so receiveResult
        // below can match the request it answers.
        MaterialsActivity materials = start(MaterialsActivity.class, edit);
        // Each herb is found by its pinyin initials and given its grams; the two are saved as
        // MAT07 and MAT08.
        addHerb(materials, "bz", "12");
        addHerb(materials, "fl", "15");
        materials.mTitleBar.getRightTextView().performClick();
        // The herb editor's result intent is passed back to the template editor by hand, with
        // RESULT_OK, since the two were started separately.
        shadowOf(add).receiveResult(edit, Activity.RESULT_OK, shadowOf(materials).getResultIntent());
        settle();
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.rv_materials)).getAdapter().getItemCount());

        // The right title button saves: the success toast and the finishing editor come together.
        add.mTitleBar.getRightTextView().performClick();
        settle();
        assertEquals("保存成功", lastToast());
        assertTrue(add.isFinishing());
        // In the server's list the new template follows the seeded one at index 1, while the
        // personal tab below lists it first.
        JSONObject saved = personalTemplates().get(1);
        assertEquals("健脾方", saved.getString("p_name"));
        assertEquals("脾虚", saved.getString("p_remarks"));
        // Each detail holds only the material's key and its grams as text, in the order the herbs
        // were added.
        assertEquals("[{\"pk_materials\":\"MAT07\",\"drug_quantity\":\"12\"},{\"pk_materials\":\"MAT08\",\"drug_quantity\":\"15\"}]",
                saved.getJSONArray("details").toJSONString());
        select(manage, 2);
        assertEquals(List.of("健脾方", "我的补气方"), names(tab(manage, TemplatePersonalFragment.class), R.id.rv_template));
    }

    @Test
    public void editThenDeleteAPersonalTemplate() {
        TemplateManageActivity manage = openFromPersonalCenter();
        select(manage, 2);
        View personal = tab(manage, TemplatePersonalFragment.class);
        RecyclerView list = personal.findViewById(R.id.rv_template);
        // In the personal tab the row action reads 编辑 and opens the editor on that template,
        // titled 编辑模版, with its name and three herbs loaded.
        assertEquals("编辑", rowText(list, 0, R.id.tv_operate));
        clickChild(list, 0, R.id.tv_operate);
        TemplateAddActivity edit = start(TemplateAddActivity.class, nextStarted());
        assertEquals("编辑模版", edit.mTitleBar.getCenterTextView().getText().toString());
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("我的补气方", name.getText().toString());
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.rv_materials)).getAdapter().getItemCount());
        name.setText("黄芪补气方");
        // Only the name changed; saving writes it to the server's first personal template and
        // finishes the editor.
        edit.mTitleBar.getRightTextView().performClick();
        settle();
        assertTrue(edit.isFinishing());
        assertEquals("黄芪补气方", personalTemplates().get(0).getString("p_name"));
        // back on the list, which reloads when it shows again
        reload();
        assertEquals(List.of("黄芪补气方"), names(personal, R.id.rv_template));

        // Deleting from the personal list shows no confirmation here: the row goes and the
        // server's list is empty straight after the tap.
        clickChild(list, 0, R.id.tv_delete);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(personalTemplates().isEmpty());
    }

    @Test
    public void savingATemplateNeedsANameAndTheLatestCopy() {
        TemplateManageActivity manage = openFromPersonalCenter();
        select(manage, 2);
        clickChild(tab(manage, TemplatePersonalFragment.class).findViewById(R.id.rv_template), 0, R.id.tv_operate);
        TemplateAddActivity edit = start(TemplateAddActivity.class, nextStarted());
        EditText name = edit.findViewById(R.id.et_name);
        // An emptied name is stopped before anything is saved, with a toast asking for it.
        name.setText("");
        edit.mTitleBar.getRightTextView().performClick();
        settle();
        assertEquals("请输入模板名称", lastToast());

        // changed elsewhere since the screen read it
        personalTemplates().get(0).put("unixtimestamp", "1");
        // The server copy's unixtimestamp is set to "1" after the editor read it, and the save is
        // then refused: the toast asks to retry, the editor stays open and the stored name keeps
        // its old value.
        name.setText("新名称");
        edit.mTitleBar.getRightTextView().performClick();
        settle();
        assertEquals("数据已更新，请重新操作", lastToast());
        assertFalse(edit.isFinishing());
        assertEquals("我的补气方", personalTemplates().get(0).getString("p_name"));
    }

    // ---- 9.4 use a template while prescribing ----

    @Test
    public void useATemplateInTheHerbEditor() {
        loginSeedDoctor();
        MaterialsActivity materials = start(MaterialsActivity.class, MaterialsActivity.newIntent(RuntimeEnvironment.getApplication(),
                "DT11", 1, 0, "7", "LV01", new ArrayList<>(), null, "200"));
        materials.findViewById(R.id.bt_template).performClick();
        settle();
        // bt_template starts the template screen for a result, with TYPE 1 marking the picking
        // mode.
        Intent pick = shadowOf(materials).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra(TemplateManageActivity.TYPE, 0));
        TemplateManageActivity manage = start(TemplateManageActivity.class, pick);
        RecyclerView official = tab(manage, TemplateOfficalRightFragment.class).findViewById(R.id.rv_template);
        // In picking mode the official row's action reads 使用 rather than 存为个人方; using it finishes
        // the screen and copies nothing, so the server still holds one personal template.
        assertEquals("使用", rowText(official, 0, R.id.tv_operate));
        clickChild(official, 0, R.id.tv_operate);
        assertTrue(manage.isFinishing());
        assertEquals(1, personalTemplates().size());

        // The picked template comes back through the manage screen's result intent, handed over by
        // hand.
        shadowOf(materials).receiveResult(pick, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        settle();
        // 四物汤: 当归 10 g, 川芎 8 g, 白芍 12 g, 熟地黄 12 g at the drug table's prices
        layout(materials.findViewById(R.id.rv_materials));
        // Worked total: 10 + 8 + 12 + 12 = 42 g over 4 herbs, with the money total shown to three
        // decimals.
        assertEquals("共4味药，合计：42g，合计金额为4.040元", ((TextView) materials.findViewById(R.id.tv_hj)).getText().toString());
    }

    // ---- 9.5 / 9.6 quick replies ----

    @Test
    public void pickAQuickReplyForTheChat() {
        // The chat needs the IM kit set up and logged in as the seed doctor, signed with
        // GenerateTestUserSig for that doctor's pk_subscriber.
        String doctor = loginSeedDoctor().getString("pk_subscriber");
        TUITKHelper.initTUIKIT();
        TUITKHelper.init();
        TUIUtils.login(doctor, GenerateTestUserSig.genTestUserSig(doctor), null);
        settle();
        TUIUtils.startChat("PAT0001", "王芳", 1);
        // startChat's intent is taken from nextStarted() and launched, giving the chat with
        // PAT0001.
        TUIC2CChatActivity chat = start(TUIC2CChatActivity.class, nextStarted());
        chat.findViewById(R.id.chat_words).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        CommonWordsActivity words = start(CommonWordsActivity.class, pick);
        // The phrase screen opens on its first category: three categories on the left, two phrases
        // of the first on the right.
        assertEquals(List.of("问候语", "用药指导", "复诊提醒"), names(words.getWindow().getDecorView(), R.id.rv_left));
        assertEquals(2, names(words.getWindow().getDecorView(), R.id.rv_right).size());
        // Row 1 is 用药指导, which holds a single phrase.
        clickRow(words.findViewById(R.id.rv_left), 1);
        assertEquals(List.of("中药请饭后温服，服药期间忌辛辣生冷。"), names(words.getWindow().getDecorView(), R.id.rv_right));
        // Tapping a phrase returns it and finishes the screen; the chat gets that result code and
        // intent by hand and puts the phrase in chat_input.
        clickRow(words.findViewById(R.id.rv_right), 0);
        assertTrue(words.isFinishing());
        shadowOf(chat).receiveResult(pick, shadowOf(words).getResultCode(), shadowOf(words).getResultIntent());
        assertEquals("中药请饭后温服，服药期间忌辛辣生冷。", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
    }

    @Test
    public void addEditAndDeleteQuickReplies() {
        loginSeedDoctor();
        CommonWordsActivity words = start(CommonWordsActivity.class);
        words.findViewById(R.id.tv_edit).performClick();
        settle();
        // tv_edit opens the editing screen; its right title button starts the add screen for a
        // result.
        EditCommonWordsActivity edit = start(EditCommonWordsActivity.class, nextStarted());

        // add one under 复诊提醒, picked in the bottom sheet
        edit.mTitleBar.getRightTextView().performClick();
        Intent adding = shadowOf(edit).getNextStartedActivityForResult().intent;
        AddCommonWordsActivity add = start(AddCommonWordsActivity.class, adding);
        // A new phrase starts under the first category, 问候语; the bottom sheet's row 2, 复诊提醒, is
        // picked and confirmed.
        assertEquals("问候语", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());
        add.findViewById(R.id.ll_type).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickRow(sheet.findViewById(R.id.rv_bottom_list), 2);
        sheet.findViewById(R.id.tv_confirm).performClick();
        ((EditText) add.findViewById(R.id.et_remark)).setText("一周后请来复诊");
        add.mTitleBar.getRightTextView().performClick();
        settle();
        assertEquals("新增成功", lastToast());
        // The add screen's result is passed back so the editing screen can show the new phrase.
        shadowOf(edit).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        clickRow(edit.findViewById(R.id.rv_left), 2);
        RecyclerView right = edit.findViewById(R.id.rv_right);
        // names is given the list itself, so it reads that list's rows: the seeded reminder first,
        // the new one after it.
        assertEquals(List.of("请服完药后按时复诊。", "一周后请来复诊"), names(right, R.id.rv_right));

        // edit it
        clickChild(right, 1, R.id.tv_edit);
        // Row 1's tv_edit starts the same add screen for a result, now loaded with the phrase and
        // its category 复诊提醒.
        Intent changing = shadowOf(edit).getNextStartedActivityForResult().intent;
        add = start(AddCommonWordsActivity.class, changing);
        assertEquals("复诊提醒", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());
        ((EditText) add.findViewById(R.id.et_remark)).setText("两周后请来复诊");
        add.mTitleBar.getRightTextView().performClick();
        settle();
        assertEquals("修改成功", lastToast());
        // On the server the phrases under 复诊提醒 carry class CW0003; the edited one keeps its place
        // at index 1.
        assertEquals("两周后请来复诊", words("CW0003").get(1).getString("describe"));

        // delete the first, after the confirmation
        clickChild(right, 0, R.id.tv_delete);
        // Only the confirmation dialog's positive button deletes: one phrase is left on screen and
        // on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        assertEquals(List.of("两周后请来复诊"), names(right, R.id.rv_right));
        assertEquals(1, words("CW0003").size());
    }

    @Test
    public void aQuickReplyNeedsItsText() {
        loginSeedDoctor();
        AddCommonWordsActivity add = start(AddCommonWordsActivity.class);
        // With the text box untouched the save is stopped on the screen and the add screen stays
        // open.
        add.mTitleBar.getRightTextView().performClick();
        settle();
        assertEquals("请输入快捷回复内容", lastToast());
        assertFalse(add.isFinishing());
    }

    // ---- 9.7 syndrome, tongue and pulse phrases ----

    @Test
    public void lookUpAndAddSyndromePhrases() {
        loginSeedDoctor();
        // as the case and visit-record screens open it for 证型
        EditCommonActivity phrases = start(EditCommonActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditCommonActivity.class)
                .putExtra(EditCommonActivity.TITLE, "证型").putExtra("type", "syndrome"));
        // Typing 虚 and letting the delayed search run lists the three syndrome phrases containing
        // it; tapping row 1 adds 脾胃气虚证 to the content.
        type(phrases, "虚");
        assertEquals(List.of("气血两虚证", "脾胃气虚证", "肝郁脾虚证"), names(phrases.findViewById(R.id.rv_search), R.id.rv_search));
        clickRow(phrases.findViewById(R.id.rv_search), 1);

        // a phrase not yet known: saved and filled in
        type(phrases, "阴虚火旺证");
        // For a phrase the search does not find, tv_save_fill stores it and appends it to the
        // content after a "，".
        View empty = phrases.findViewById(R.id.tv_save_fill);
        empty.performClick();
        settle();
        assertEquals("添加成功", lastToast());
        TextView content = phrases.findViewById(R.id.tv_content);
        assertEquals("脾胃气虚证，阴虚火旺证", content.getText().toString());
        // Searching 火旺 now finds the new phrase, so it was stored, not only written into the
        // content box.
        type(phrases, "火旺");
        assertEquals(List.of("阴虚火旺证"), names(phrases.findViewById(R.id.rv_search), R.id.rv_search));

        // The right title button hands the joined content back under EditCommonActivity.CONTENT.
        phrases.mTitleBar.getRightTextView().performClick();
        assertEquals("脾胃气虚证，阴虚火旺证", shadowOf(phrases).getResultIntent().getStringExtra(EditCommonActivity.CONTENT));
    }

    // ---- helpers ----

    private static IMMainActivity personalCenter() {
        // Starts the main screen and taps the 我的 tab, returning the activity so callers can find
        // rl_template in it.
        IMMainActivity main = start(IMMainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        settle();
        return main;
    }

    /** The seed doctor, logged in, taps 模板 in the personal center. */
    private TemplateManageActivity openFromPersonalCenter() {
        loginSeedDoctor();
        personalCenter().findViewById(R.id.rl_template).performClick();
        settle();
        // The controller is kept in templates so reload() can pause and resume this same screen.
        templates = Robolectric.buildActivity(TemplateManageActivity.class, nextStarted()).setup();
        settle();
        return templates.get();
    }

    private static View tab(FragmentActivity activity, Class<? extends Fragment> cls) {
        // Looks through the activity's fragments and one level of their children, returning the
        // view of the first that is an instance of cls; a fragment nested deeper is not found and
        // ends in the AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child)) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void select(TemplateManageActivity manage, int tab) {
        ((com.google.android.material.tabs.TabLayout) manage.findViewById(R.id.tablayout)).getTabAt(tab).select();
        settle();
    }

    /** The personal tab reloads when it shows again, as on coming back from the editor. */
    private void reload() {
        templates.pause().resume();
        settle();
    }

    private static void search(TemplateManageActivity manage, String word) {
        EditText search = manage.findViewById(R.id.et_search);
        // The box is made the activity's current focus before IME_ACTION_SEARCH fires, as it would
        // be after the user typed in it.
        shadowOf(manage).setCurrentFocus(search);
        search.setText(word);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static void type(Activity screen, String word) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(word);
        // Moving the main looper's clock by 300 ms lets work the text change posted with a delay
        // run before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
    }

    /** Types the word in the herb editor's search box, taps the first hit and types the grams into its row. */
    private static void addHerb(MaterialsActivity screen, String word, String grams) {
        type(screen, word);
        // Tapping the first hit in rv_search adds a row to rv_materials, so the herb just added is
        // the adapter's last item.
        clickRow(screen.findViewById(R.id.rv_search), 0);
        RecyclerView rows = screen.findViewById(R.id.rv_materials);
        layout(rows);
        // last is size - 1: after the second herb it is 1, the row of that herb.
        int last = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() - 1;
        EditText gram = rows.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.et_gram);
        gram.setText(grams);
        // Clearing focus ends the edit of the grams field, as moving off it would.
        gram.clearFocus();
    }

    /** The texts of a list's rows (tv_name, or the row's only text). */
    private static List<String> names(View parent, int list) {
        // Accepts the list itself or a view holding it: the quick-reply and phrase tests pass the
        // list.
        RecyclerView rv = parent.getId() == list ? (RecyclerView) parent : parent.findViewById(list);
        layout(rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            // Rows without a tv_name are skipped, so the result can be shorter than the adapter's
            // item count.
            TextView name = item.findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static String rowText(View rv, int position, int id) {
        layout(rv);
        // Reads the TextView id in the row at position; a row outside the laid-out height has no
        // holder, and the call then throws.
        return ((TextView) ((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Taps the whole row, then calls settle, so callers read the outcome without settling
     * themselves.
     */
    private static void clickRow(View rv, int position) {
        layout(rv);
        ((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /**
     * Like clickRow but taps one view inside the row, such as tv_operate or tv_delete.
     */
    private static void clickChild(View rv, int position, int id) {
        layout(rv);
        ((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        settle();
    }

    private static void layout(View rv) {
        // Width is fixed at 1000 px and height allowed up to 8000 px, so every row of these short
        // lists gets measured and bound; the list is then placed at its measured height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
    }

    private static List<JSONObject> personalTemplates() {
        // Keeps the server's order and takes only templates whose pk_doctor is SUBS0001, the
        // personal ones the tests count.
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject t : server.area(TemplateRoutes.class).templates) {
            if ("SUBS0001".equals(t.getString("pk_doctor"))) {
                own.add(t);
            }
        }
        return own;
    }

    private static List<JSONObject> words(String pkClass) {
        List<JSONObject> list = new ArrayList<>();
        // The server keeps phrases per doctor key; this reads SUBS0001's and keeps those of one
        // class, such as CW0003.
        for (JSONObject w : server.area(TemplateRoutes.class).words.get("SUBS0001")) {
            if (pkClass.equals(w.getString("pk_class"))) {
                list.add(w);
            }
        }
        return list;
    }
}
