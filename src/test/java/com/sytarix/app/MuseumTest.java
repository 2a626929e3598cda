/*
 * Tests the formula museum: its two lists (the doctor's shelf and the centre with categories),
 * search and paging, and the formula page with shelving, posters and sharing. They also cover
 * picking an agreed formula into a prescription, the doctor's homepage, and the diagnosis editor
 * with suggestions from a patient's earlier visits. Tests log in the seed doctor, open screens by
 * clicking and read views, dialogs, result intents and the MuseumRoutes state of the server.
 * museumTabs and open give the usual start: the main screen's two MusenumFragment lists and the
 * page a tapped formula opens. names, texts and row force a layout of a RecyclerView so that its
 * rows can be read.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.CommonEtActivity;
import com.sytarix.app.ui.activity.EnteringActivity;
import com.sytarix.app.ui.activity.MuseumActivity;
import com.sytarix.app.ui.activity.PrescribeTypeActivity;
import com.sytarix.app.ui.activity.WebAActivity;
import com.sytarix.app.ui.activity.mall.view.MallShareXDFDialog;
import com.sytarix.app.ui.fragment.MedicalMuseumFragment;
import com.sytarix.app.ui.fragment.MusenumFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.MuseumRoutes;

public class MuseumTest extends AppTest {

    @Test
    public void browseTheMuseumTabSearchAndFilterByCategory() {
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        main.findViewById(R.id.tab_museum).performClick();
        settle();
        View museum = fragment(main, MedicalMuseumFragment.class).getView();
        // tabs() keeps fragment-manager order; as the asserts show, index 0 is 我的名方 and index 1 is
        // 名方中心.
        List<MusenumFragment> tabs = tabs(main);
        // 我的名方: the two on the seed doctor's shelf; 名方中心: the other six, with the categories
        assertEquals(List.of("桂枝汤", "逍遥散"), names(tabs.get(0), R.id.rv_right));
        assertEquals(6, names(tabs.get(1), R.id.rv_right).size());
        assertEquals(List.of("全部", "解表剂", "和解剂", "补益剂", "理气剂"), names(tabs.get(1), R.id.rv_left));

        // Category row 3 is 补益剂, which narrows the centre list to three formulas.
        click(tabs.get(1), R.id.rv_left, 3);
        assertEquals(List.of("四君子汤", "六味地黄丸", "归脾汤"), names(tabs.get(1), R.id.rv_right));

        EditText search = museum.findViewById(R.id.et_search);
        search.setText("健脾");
        // The search runs on the editor action, not on typing, and both tabs filter on it: the
        // centre keeps two formulas and the shelf keeps 逍遥散.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of("四君子汤", "归脾汤"), names(tabs.get(1), R.id.rv_right));
        assertEquals(List.of("逍遥散"), names(tabs.get(0), R.id.rv_right));

        // "全部" shows the same results as a two-column grid
        ((CheckBox) museum.findViewById(R.id.cb_meun)).setChecked(true);
        assertEquals(View.VISIBLE, tabs.get(1).getView().findViewById(R.id.refreshLayout_all).getVisibility());
        assertEquals(2, ((RecyclerView) tabs.get(1).getView().findViewById(R.id.rv_all)).getAdapter().getItemCount());

        // a search with no match leaves the list and the grid empty
        search.setText("无此方");
        // A term with no match empties both the list and the grid; there is no fallback to the
        // full list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(List.of(), names(tabs.get(1), R.id.rv_right));
        assertEquals(0, ((RecyclerView) tabs.get(1).getView().findViewById(R.id.rv_all)).getAdapter().getItemCount());
    }

    @Test
    public void openAFormulaAndTakeItOffTheShelfThenTheListsFollow() {
        List<MusenumFragment> tabs = museumTabs();
        WebAActivity page = open(tabs.get(0), 0);
        // A shelved formula's page loads the museum URL built from its key MUS0001, and shows 下架
        // along with the share icon.
        assertEquals("https://api.pharmacy.example/api/basic/drugmuseum/MUS0001",
                shadowOf(webView(page)).getLastLoadedUrl());
        TextView shelf = page.findViewById(R.id.tv_tobeShared);
        assertEquals("下架", shelf.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_share).getVisibility());

        // Taking the formula off sets shelvesflag to 0 on the server, and the lists follow: 桂枝汤
        // leaves the shelf and appears in the centre.
        shelf.performClick();
        settle();
        assertEquals("上架", shelf.getText().toString());
        assertEquals(0, server.area(MuseumRoutes.class).shelf("SUBS0001", "MUS0001").getIntValue("shelvesflag"));
        assertEquals(List.of("逍遥散"), names(tabs.get(0), R.id.rv_right));
        assertTrue(names(tabs.get(1), R.id.rv_right).contains("桂枝汤"));

        // and back on, with the timestamp the page read again after the change
        shelf.performClick();
        settle();
        assertEquals("下架", shelf.getText().toString());
        assertEquals(List.of("桂枝汤", "逍遥散"), names(tabs.get(0), R.id.rv_right));
    }

    @Test
    public void putAFormulaFromTheCentreOnTheShelf() {
        List<MusenumFragment> tabs = museumTabs();
        // A centre formula's page hides the share icon and offers 上架; once it is shelved the
        // button hides and 麻黄汤 joins the shelf between the other two.
        WebAActivity page = open(tabs.get(1), 0);
        assertEquals(View.GONE, page.findViewById(R.id.iv_share).getVisibility());
        TextView shelf = page.findViewById(R.id.tv_tobeShared);
        assertEquals("上架", shelf.getText().toString());
        shelf.performClick();
        settle();
        assertEquals(View.GONE, shelf.getVisibility());
        assertEquals(List.of("桂枝汤", "麻黄汤", "逍遥散"), names(tabs.get(0), R.id.rv_right));
    }

    @Test
    public void shareAFormulaAsANewPosterThenTheSameOneAgain() {
        WebAActivity page = open(museumTabs().get(0), 1);
        // tv_new asks for a new poster; the dialog shows the file the server names after the
        // subscriber and the formula.
        share(page, R.id.tv_new);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof MallShareXDFDialog && poster.isShowing());
        String image = server.baseUrl + "/files/poster-SUBS0001-MUS0004-1.png";
        assertEquals(image, posterShown());

        // The dialog is closed, and tv_used then shows the same image again, so no second poster
        // is made.
        poster.findViewById(R.id.tv_close).performClick();
        share(page, R.id.tv_used);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MallShareXDFDialog);
        assertEquals(image, posterShown());

        // share to WeChat: the poster is drawn into a file and handed to the system share sheet
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_pic).performClick();
        settle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
    }

    @Test
    public void pickAnAgreedFormulaForAPrescription() {
        loginSeedDoctor();
        // openEntering walks the dosage-form screen through to the prescription form for PAT0003.
        EnteringActivity entering = openEntering("PAT0003");
        entering.findViewById(R.id.rl_xie_ding_fang).performClick();
        settle();
        Intent fromEntering = nextStarted();
        // from_page marks the museum as opened from the prescription form, and in that case the
        // formula page's button reads 确定.
        assertEquals("enterActivity", fromEntering.getStringExtra("from_page"));
        MuseumActivity museum = start(MuseumActivity.class, fromEntering);
        // Row 1 of the centre list is 小柴胡汤, key MUS0003.
        Intent open = openIntent(tabs(museum).get(1), 1);
        WebAActivity page = start(WebAActivity.class, open);
        TextView confirm = page.findViewById(R.id.tv_tobeShared);
        assertEquals("确定", confirm.getText().toString());
        // Confirming finishes the page with the formula's key and name as result extras.
        confirm.performClick();
        assertTrue(page.isFinishing());
        Intent picked = shadowOf(page).getResultIntent();
        assertEquals("MUS0003", picked.getStringExtra("xie_ding_fang_id"));
        assertEquals("小柴胡汤", picked.getStringExtra("xie_ding_fang_name"));

        // the museum hands the pick on to the prescription screen that opened it
        shadowOf(museum).receiveResult(open, Activity.RESULT_OK, picked);
        assertTrue(museum.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(museum).getResultCode());
        assertEquals("MUS0003", shadowOf(museum).getResultIntent().getStringExtra("xie_ding_fang_id"));
        assertEquals(0, server.area(MuseumRoutes.class).shelf("SUBS0001", "MUS0003").getIntValue("shelvesflag"));

        // the prescription lists it and sends it along
        shadowOf(entering).receiveResult(fromEntering, Activity.RESULT_OK, shadowOf(museum).getResultIntent());
        settle();
        RecyclerView formulas = entering.findViewById(R.id.rv_xie_ding_fang);
        assertEquals(List.of("小柴胡汤"), texts(formulas, R.id.tv_name));
        entering.findViewById(R.id.tv_direct).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        List<JSONObject> sent = server.state.prescriptions;
        // The last prescription the server received is the one just sent.
        JSONObject xdfang = sent.get(sent.size() - 1).getJSONArray("xdfangs").getJSONObject(0);
        assertEquals("MUS0003", xdfang.getString("pk_materials"));
    }

    @Test
    public void viewTheDoctorsHomepageAndShareIt() {
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        nextStarted();
        fragment(main, MedicalMuseumFragment.class).getView().findViewById(R.id.tv_to_personal).performClick();
        WebAActivity page = start(WebAActivity.class, nextStarted());
        // The homepage URL ends in the subscriber key, the page is titled 个人主页 and the shelf
        // button is hidden.
        assertEquals("https://api.clinic.example/api/basic/wangeditor/doctor-SUBS0001", shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("个人主页", page.mTitleBar.getCenterTextView().getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_tobeShared).getVisibility());

        // The title bar's right text opens the share dialog with the homepage image.
        page.mTitleBar.getRightTextView().performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MallShareXDFDialog);
        assertEquals(server.baseUrl + "/files/homepage-SUBS0001.png", posterShown());
    }

    @Test
    public void editADiagnosisWithTheSuggestionsOfThePatientsEarlierVisits() {
        loginSeedDoctor();
        // With the title 中医诊断 and a patient key, the editor lists that patient's earlier diagnoses
        // as suggestions; the content starts empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonEtActivity.class)
                .putExtra(CommonEtActivity.TITLE, "中医诊断").putExtra(CommonEtActivity.CONTENT, "")
                .putExtra(CommonEtActivity.INPUT_TYPE, 0).putExtra(CommonEtActivity.PK_PATIENT, "PAT0001");
        CommonEtActivity editor = start(CommonEtActivity.class, intent);
        assertEquals(List.of("肝郁脾虚证", "心脾两虚证", "肝郁气滞证"), texts(editor));
        EditText text = editor.findViewById(R.id.et_common);
        // Typing 肝郁 narrows the three suggestions to the two that match it.
        text.setText("肝郁");
        settle();
        assertEquals(List.of("肝郁脾虚证", "肝郁气滞证"), texts(editor));

        // typed text is replaced only after the doctor confirms
        row(editor, 1).performClick();
        // The positive button of the confirm dialog replaces the text; the list then refilters to
        // the one suggestion matching the new text.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        assertEquals("肝郁气滞证", text.getText().toString());
        assertEquals(List.of("肝郁气滞证"), texts(editor));

        // The right title-bar button finishes the editor with the text as the CONTENT extra.
        editor.mTitleBar.getRightTextView().performClick();
        assertTrue(editor.isFinishing());
        assertEquals("肝郁气滞证", shadowOf(editor).getResultIntent().getStringExtra(CommonEtActivity.CONTENT));
    }

    @Test
    public void aShelfChangeOnStaleDataIsRefusedAndThePageCloses() {
        // The page has already read the record when the server's unixtimestamp is changed under
        // it.
        WebAActivity page = open(museumTabs().get(0), 0);
        // changed elsewhere after the page read it
        server.area(MuseumRoutes.class).shelf("SUBS0001", "MUS0001").put("unixtimestamp", "1704067300000");
        // The now-stale change is refused: the button hides, an alert is shown, shelvesflag stays
        // 1, and OK closes the page.
        page.findViewById(R.id.tv_tobeShared).performClick();
        settle();
        assertEquals(View.GONE, page.findViewById(R.id.tv_tobeShared).getVisibility());
        assertEquals("名方信息已更新，请刷新后重试", alertMessage());
        assertEquals(1, server.area(MuseumRoutes.class).shelf("SUBS0001", "MUS0001").getIntValue("shelvesflag"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void noPosterYetOrAFormulaOffTheShelfIsNotShared() {
        WebAActivity page = open(museumTabs().get(0), 0);
        // Asking for the existing poster before one has been made shows an alert instead of a
        // poster.
        share(page, R.id.tv_used);
        assertEquals("还没有海报，请先生成新海报", alertMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // Once the formula is off the shelf, a new poster is refused and the share icon hides.
        page.findViewById(R.id.tv_tobeShared).performClick();
        settle();
        share(page, R.id.tv_new);
        assertEquals("名方未上架，不能生成海报", alertMessage());
        assertEquals(View.GONE, page.findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void theListLoadsTwentyAtATimeAndAppendsTheNextPage() {
        MuseumRoutes museum = server.area(MuseumRoutes.class);
        for (int i = 1; i <= 17; i++) {
            // Seventeen clones of centre formula 1, each with a new key and subtitle, make 6 + 17
            // = 23 centre formulas, more than one page of 20.
            museum.formulas.add(museum.formulas.get(1).clone().fluentPut("pk_museum", "MUSX" + i).fluentPut("subtitle", "麻黄汤加减" + i));
        }
        List<MusenumFragment> tabs = museumTabs();
        assertEquals(20, names(tabs.get(1), R.id.rv_right).size());
        // The first page shows 20; autoLoadMore fetches the remaining 3 for 23. The shelf holds
        // only 2, so it has no further page and returns false.
        assertTrue(((SmartRefreshLayout) tabs.get(1).getView().findViewById(R.id.refreshLayout_right)).autoLoadMore());
        settle();
        assertEquals(23, names(tabs.get(1), R.id.rv_right).size());
        // a short first page leaves nothing more to load
        assertFalse(((SmartRefreshLayout) tabs.get(0).getView().findViewById(R.id.refreshLayout_right)).autoLoadMore());
    }

    @Test
    public void suggestionsOnlyForTheDiagnosisOfAPatientAndAnEmptyFieldTakesOneAtOnce() {
        loginSeedDoctor();
        Intent symptom = new Intent(RuntimeEnvironment.getApplication(), CommonEtActivity.class)
                .putExtra(CommonEtActivity.TITLE, "症状").putExtra(CommonEtActivity.PK_PATIENT, "PAT0001");
        // With the title 症状, or with 中医诊断 but no patient key, the suggestion list gets no adapter
        // at all.
        assertEquals(null, ((RecyclerView) start(CommonEtActivity.class, symptom).findViewById(R.id.rv_common)).getAdapter());
        Intent noPatient = new Intent(RuntimeEnvironment.getApplication(), CommonEtActivity.class)
                .putExtra(CommonEtActivity.TITLE, "中医诊断");
        assertEquals(null, ((RecyclerView) start(CommonEtActivity.class, noPatient).findViewById(R.id.rv_common)).getAdapter());

        // A copy of the no-patient intent with PAT0002 added loads that patient's suggestions.
        Intent diagnosis = new Intent(noPatient).putExtra(CommonEtActivity.PK_PATIENT, "PAT0002");
        CommonEtActivity editor = start(CommonEtActivity.class, diagnosis);
        Dialog before = ShadowDialog.getLatestDialog();
        // The field is empty, so the tap fills it at once with no confirm dialog, which the
        // unchanged latest dialog shows.
        row(editor, 1).performClick();
        settle();
        assertEquals("脾胃气虚证", ((EditText) editor.findViewById(R.id.et_common)).getText().toString());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private static <T extends Fragment> T fragment(IMMainActivity main, Class<T> cls) {
        // Same lookup as in MessagesTest: the first attached fragment of the class, or a failed
        // test if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The prescription form for the patient, as the patient list and the dosage-form screen open it. */
    private static EnteringActivity openEntering(String pkPatient) {
        // Finds the seeded patient by key, where get() fails if it is absent; it is passed as the
        // contact bean with sendType 1, and the first entry of each list is tapped to reach the
        // prescription form.
        JSONObject patient = server.state.patientsOf("SUBS0001").stream().filter(p -> pkPatient.equals(p.getString("pk_patient"))).findFirst().get();
        PrescribeTypeActivity types = start(PrescribeTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PrescribeTypeActivity.class)
                .putExtra("contact", JSON.parseObject(patient.toJSONString(), PatientInfo.class)).putExtra("sendType", 1));
        row((RecyclerView) types.findViewById(R.id.rv_left), 0).performClick();
        settle();
        row((RecyclerView) types.findViewById(R.id.rv_right), 0).performClick();
        settle();
        return start(EnteringActivity.class, nextStarted());
    }

    /** Logged in, on the main screen: its museum tab's 我的名方 and 名方中心 lists. */
    private static List<MusenumFragment> museumTabs() {
        // Logs in before building the main screen, so both lists load for the seed doctor.
        loginSeedDoctor();
        return tabs(start(IMMainActivity.class));
    }

    private static List<MusenumFragment> tabs(androidx.fragment.app.FragmentActivity activity) {
        // Collects every attached MusenumFragment in fragment-manager order; the callers index it
        // 0 and 1.
        List<MusenumFragment> tabs = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MusenumFragment) {
                tabs.add((MusenumFragment) f);
            }
        }
        return tabs;
    }

    private static List<String> names(Fragment tab, int list) {
        RecyclerView rv = tab.getView().findViewById(list);
        // Measuring and laying out in a 10000 px tall frame binds every row, so
        // findViewHolderForAdapterPosition returns a holder for each position instead of null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 10000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            // Category rows show their text in tv_name, and formula rows show theirs in
            // tv_subtitle.
            TextView name = item.findViewById(list == R.id.rv_left ? R.id.tv_name : R.id.tv_subtitle);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** Taps a formula of the tab; the page the app opens for it (its formula record read first). */
    private static WebAActivity open(Fragment tab, int position) {
        return start(WebAActivity.class, openIntent(tab, position));
    }

    private static Intent openIntent(Fragment tab, int position) {
        // The tap must start WebAActivity; the intent is checked and returned so that a test can
        // start the page itself.
        click(tab, R.id.rv_right, position);
        Intent intent = nextStarted();
        assertEquals(WebAActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View row(Activity activity, int position) {
        // The same forced layout as in names(), applied to the editor's suggestion list.
        RecyclerView rv = activity.findViewById(R.id.rv_common);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 10000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Reads each suggestion's tv_type text, laying the list out again for every row.
        for (int i = 0; i < ((RecyclerView) activity.findViewById(R.id.rv_common)).getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(activity, i).findViewById(R.id.tv_type)).getText().toString());
        }
        return texts;
    }

    private static WebView webView(Activity page) {
        // The WebView is the first child of the first child of ll_web.
        return (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.ll_web)).getChildAt(0)).getChildAt(0);
    }

    /** The share icon, then the choice in its sheet (an existing or a new poster). */
    private static void share(WebAActivity page, int choice) {
        page.findViewById(R.id.iv_share).performClick();
        // Each choice button sits in the sheet dialog that the share icon just opened.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        settle();
    }

    private static String alertMessage() {
        // The message text of the latest dialog, read from android.R.id.message as shown by
        // AlertDialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The picture the poster dialog shows (it hands it to Glide). */
    private static String posterShown() {
        try {
            // mProductUrl is private, so it is read by reflection; a failed lookup becomes an
            // AssertionError that fails the test.
            Field url = MallShareXDFDialog.class.getDeclaredField("mProductUrl");
            url.setAccessible(true);
            return (String) url.get(ShadowDialog.getLatestDialog());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(Fragment tab, int list, int position) {
        RecyclerView rv = tab.getView().findViewById(list);
        // No layout is forced here, unlike in names(), so the row at that position must already be
        // bound.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }
}
