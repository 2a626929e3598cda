/*
 * Robolectric UI tests for the doctor's records screens: patient cases, the visits inside them,
 * case studies, the department menu and the herbal formula editor. Each test logs in as the seeded
 * doctor, drives activities by clicks and typed text, and then checks both what the screens show
 * and what the stub server's cases, studies and menus lists hold. A screen started for a result is
 * opened with callee, which starts it from the caller's request and stores that request, and is
 * closed with answer, which hands the callee's result back to the caller. answer looks up the
 * stored request, so callee must run first for the same pair. Several tests seed or clear the
 * server lists directly to reach empty, missing or crowded cases.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.AddBingLiActivity;
import com.sytarix.app.ui.activity.AddEditJiuzhenRecordActivity;
import com.sytarix.app.ui.activity.AddEditMedicalActivity;
import com.sytarix.app.ui.activity.BingLiDetailActivity;
import com.sytarix.app.ui.activity.BingLiListActivity;
import com.sytarix.app.ui.activity.CommonEtActivity;
import com.sytarix.app.ui.activity.ContactActivity;
import com.sytarix.app.ui.activity.EditBingLiActivity;
import com.sytarix.app.ui.activity.ImagePreviewActivity;
import com.sytarix.app.ui.activity.JiuzhenRecordDetailActivity;
import com.sytarix.app.ui.activity.MedicalMenuListActivity;
import com.sytarix.app.ui.activity.MedicalRecordsDetailActivity;
import com.sytarix.app.ui.activity.MedicalRecordsListActivity;
import com.sytarix.app.ui.activity.ModifyBingLiListActivity;
import com.sytarix.app.ui.activity.ModifyRecordListActivity;
import com.sytarix.app.ui.activity.PatientInfoActivity;
import com.sytarix.app.ui.activity.PrescribeTypeActivity;
import com.sytarix.app.ui.activity.ui.AddExperienceActivity;
import com.sytarix.app.ui.activity.ui.EditMedicalMaterialsActivity;
import com.sytarix.app.ui.fragment.HomeFragment;
import com.sytarix.app.view.MedicalMenuBottomView;
import com.sytarix.httpcore.network.utils.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.RecordRoutes;

/**
 * Extends AppTest, from which it inherits server, start, settle, row, texts, nextStarted,
 * lastToast and loginSeedDoctor.
 */
public class RecordsTest extends AppTest {
    /**
     * The stub server's record area. Tests read and change its cases, studies and menus lists
     * directly, as seeding and as the place saved data is checked.
     */
    private RecordRoutes records;
    /** The request each started callee answers. */
    private final Map<Activity, IntentForResult> requests = new HashMap<>();

    /**
     * Runs before every test, so each test starts logged in with a fresh handle on the record
     * area.
     */
    @Before
    public void logIn() {
        loginSeedDoctor();
        // Looked up after the login, so it belongs to the server instance this test uses.
        records = server.area(RecordRoutes.class);
    }

    // 7.1
    @Test
    public void casesAreListedSearchedAndDeletedFromTheHomeTile() {
        // fromHome returns the intent the tile started, so this checks which screen the case tile
        // opens.
        assertEquals(BingLiListActivity.class.getName(), fromHome(R.id.ll_main_bing_li).getComponent().getClassName());
        // Seeds a second case so that the list, the search and the delete have two rows to work
        // on.
        addCase("CASEX", "张伟", "PAT0002");
        BingLiListActivity list = start(BingLiListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The added case is listed before the seeded one.
        assertEquals(List.of("张伟", "王芳"), texts(rows, R.id.tv_patientName));

        ((EditText) list.findViewById(R.id.et_search)).setText("王");
        // The search keeps only the rows whose patient matches the typed text.
        click(list.findViewById(R.id.tv_search_now));
        assertEquals(List.of("王芳"), texts(rows, R.id.tv_patientName));

        // Clearing the search and searching again brings back both rows, so row 0 is again the
        // added case.
        click(list.findViewById(R.id.iv_clear_search));
        click(list.findViewById(R.id.tv_search_now));
        // A long press asks the delete question; confirm reads it and taps the positive button.
        row(rows, 0).performLongClick();
        assertEquals("确认删除该病例吗？", confirm());
        assertEquals(List.of("王芳"), texts(rows, R.id.tv_patientName));
        // Only the seeded case is left on the server, which shows the long-pressed case was the
        // one deleted.
        assertEquals(List.of("CASE0009"), ids(records.cases));

        // The title bar's right text opens a dialog whose new-case button starts the add screen
        // for a result.
        click(list.mTitleBar.getRightTextView());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new).performClick();
        assertEquals(AddBingLiActivity.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // 7.2
    @Test
    public void aCaseIsWrittenForAPatientPickedFromTheAddressBook() throws IOException {
        // Save is tried first with nothing filled in, to check that a missing patient is refused.
        AddBingLiActivity add = start(AddBingLiActivity.class);
        click(add.mTitleBar.getRightTextView());
        assertEquals("请选择患者", lastToast());

        click(add.findViewById(R.id.tv_patient_name));
        // callee fails unless the tap started the address book for a result.
        ContactActivity contacts = callee(add, ContactActivity.class);
        // Row 1 of the address book is the patient who then shows as 张伟 with age 52.
        row(contacts.findViewById(R.id.rv_contacts), 1).performClick();
        answer(add, contacts);
        assertEquals("张伟", text(add, R.id.tv_patient_name));
        assertEquals("52", text(add, R.id.et_age));
        editField(add, R.id.et_mainsuit, "胃痛三天");
        click(add.findViewById(R.id.et_fang_ji));
        AddExperienceActivity formula = callee(add, AddExperienceActivity.class);
        // check types the formula and taps compare, which turns the text into herbs.
        check(formula, "党参15g，白术10g");
        click(formula.mTitleBar.getRightTextView());
        answer(add, formula);
        // The formula field shows each herb with a space before its quantity and ends with a
        // separator.
        assertEquals("党参 15g，白术 10g，", text(add, R.id.et_fang_ji));
        click(add.findViewById(R.id.iv_she_tai));
        // Picks a tongue-coating photo through the album button. The delete icon appears only once
        // a picture is set.
        pickPhoto(add);
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_tai_del).getVisibility());

        click(add.mTitleBar.getRightTextView());
        assertEquals("保存成功", lastToast());
        assertTrue(add.isFinishing());
        // The new case is appended, so it is the last entry in the server list.
        JSONObject saved = records.cases.get(records.cases.size() - 1);
        assertEquals("PAT0002", saved.getString("pkPatient"));
        JSONObject visit = saved.getJSONArray("records").getJSONObject(0);
        assertEquals("胃痛三天", visit.getString("mainsuit"));
        // Detail 1 is the second herb of the checked formula.
        assertEquals("MAT07", visit.getJSONArray("details").getJSONObject(1).getString("pk_materials"));
        // The picked local file must have been uploaded, so the saved value is a server file URL.
        assertTrue(visit.getString("coating").startsWith(server.baseUrl + "/files/"));
    }

    // 7.2 from a prescription order
    @Test
    public void aCaseIsFilledFromAnOrderAndRemembersIt() {
        // Uses the first seeded prescription so the form can be filled from an order.
        String order = server.state.prescriptions.get(0).getString("pk_prescribe");
        AddBingLiActivity add = start(AddBingLiActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddBingLiActivity.class)
                .putExtra("pkPrescribe", order));
        assertEquals("王芳", text(add, R.id.tv_patient_name));
        // The form takes the patient and the four herbs of the order without any typing.
        assertEquals("当归 10g，川芎 6g，白芍 10g，熟地黄 12g，", text(add, R.id.et_fang_ji));
        click(add.mTitleBar.getRightTextView());
        JSONObject saved = records.cases.get(records.cases.size() - 1);
        assertEquals("当归 10g，川芎 6g，白芍 10g，熟地黄 12g，", saved.getJSONArray("records").getJSONObject(0).getString("prescription"));
        // The case keeps the order's key, and its first visit gets one detail for each of the
        // order's four herbs.
        assertEquals(order, saved.getString("orderId"));
        assertEquals("PAT0001", saved.getString("pkPatient"));
        assertEquals(4, saved.getJSONArray("records").getJSONObject(0).getJSONArray("details").size());
    }

    // 7.3
    @Test
    public void aCaseShowsItsVisitsAndStudyAndAVisitIsPrescribedFrom() {
        BingLiListActivity list = start(BingLiListActivity.class);
        row(list.findViewById(R.id.recyclerView), 0).performClick();
        // nextStarted returns the intent the row click started. Starting it by hand opens the case
        // detail.
        BingLiDetailActivity detail = start(BingLiDetailActivity.class, nextStarted());
        assertEquals("王芳", text(detail, R.id.tv_patient_name));
        RecyclerView studies = detail.findViewById(R.id.recyclerView_record), visits = detail.findViewById(R.id.recyclerView);
        assertEquals(List.of("脾虚气滞胃痛"), texts(studies, R.id.tv_name));
        assertEquals(List.of("内科->脾胃"), texts(studies, R.id.tv_desc));
        assertEquals(List.of("患者主诉：胃脘胀满一月"), texts(visits, R.id.tv_mainsuit));

        // The prescribe button on a visit row passes the patient key and the whole visit as JSON.
        click(row(visits, 0).findViewById(R.id.tv_open_fang));
        Intent prescribe = nextStarted();
        assertEquals(PrescribeTypeActivity.class.getName(), prescribe.getComponent().getClassName());
        assertEquals("PAT0001", prescribe.getStringExtra("contact_pk"));
        assertEquals("香砂六君子汤加减", JSON.parseObject(prescribe.getStringExtra("jiu_zhen_record")).getString("prescription"));
        click(row(visits, 0));
        assertEquals(JiuzhenRecordDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A study opened from a case gets hide_right set to true.
        click(row(studies, 0));
        Intent study = nextStarted();
        assertEquals("MR0007", study.getStringExtra("medical_id"));
        assertTrue(study.getBooleanExtra("hide_right", false));
    }

    // 7.4
    @Test
    public void aCaseGetsAnotherPatientAndStudy() {
        // Adds a second study so the picker has two rows to choose from.
        addStudy("MRX", "肝郁失眠");
        BingLiDetailActivity detail = openCase("CASE0009");
        click(detail.mTitleBar.getRightTextView());
        EditBingLiActivity edit = callee(detail, EditBingLiActivity.class);
        click(edit.findViewById(R.id.tv_patient_name));
        ContactActivity contacts = callee(edit, ContactActivity.class);
        row(contacts.findViewById(R.id.rv_contacts), 1).performClick();
        answer(edit, contacts);
        click(row(edit.findViewById(R.id.recyclerView_record), 0));
        ModifyRecordListActivity pick = callee(edit, ModifyRecordListActivity.class);
        RecyclerView rows = pick.findViewById(R.id.recyclerView);
        // The added study is listed before the seeded one, so row 0 is MRX.
        assertEquals(List.of("肝郁失眠", "脾虚气滞胃痛"), texts(rows, R.id.tv_patientName));
        click(row(rows, 0).findViewById(R.id.cb_select));
        click(pick.mTitleBar.getRightTextView());
        answer(edit, pick);
        assertEquals(List.of("肝郁失眠"), texts(edit.findViewById(R.id.recyclerView_record), R.id.tv_name));

        click(edit.mTitleBar.getRightTextView());
        assertEquals("修改成功", lastToast());
        // Answering the detail with the edit screen's result makes it show the new patient.
        answer(detail, edit);
        assertEquals("张伟", text(detail, R.id.tv_patient_name));
        // Index 0 is the seeded case CASE0009, which this test edited.
        JSONObject saved = records.cases.get(0);
        assertEquals("PAT0002", saved.getString("pkPatient"));
        assertEquals("MRX", saved.getString("mrId"));
        // Changing the patient and the study keeps the case's single visit.
        assertEquals(1, saved.getJSONArray("records").size());
    }

    // 7.5 editing a visit of a case
    @Test
    public void aVisitOfACaseIsEdited() {
        BingLiDetailActivity detail = openCase("CASE0009");
        click(detail.mTitleBar.getRightTextView());
        EditBingLiActivity edit = callee(detail, EditBingLiActivity.class);
        click(row(edit.findViewById(R.id.recyclerView), 0));
        AddEditJiuzhenRecordActivity visit = callee(edit, AddEditJiuzhenRecordActivity.class);
        // Opened from an existing visit, the form uses its edit title and shows that visit's
        // fields.
        assertEquals("编辑就诊记录", visit.mTitleBar.getCenterTextView().getText().toString());
        assertEquals("胃脘胀满一月", text(visit, R.id.et_mainsuit));
        editField(visit, R.id.et_xiao_guo, "胀满已消");
        click(visit.mTitleBar.getRightTextView());
        assertEquals("保存成功", lastToast());
        answer(edit, visit);
        // After the visit screen answers, the edit screen closes too.
        assertTrue(edit.isFinishing());
        JSONObject saved = records.cases.get(0).getJSONArray("records").getJSONObject(0);
        assertEquals("胀满已消", saved.getString("effect"));
        // The visit's original creation time string is unchanged after the edit.
        assertEquals("2024/03/02 09:30:00", saved.getString("createTime"));
    }

    // 7.5 adding a visit from an order to the patient's case, as the order's page opens it
    @Test
    public void aVisitAddedFromAnOrderShowsInThePatientFile() {
        String order = server.state.prescriptions.get(0).getString("pk_prescribe");
        // With edit_jiu_zhen_record, pkPrescribe, pk_patient and bing_li_bean set, the form is
        // filled from the order and saves the visit into the given case.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditJiuzhenRecordActivity.class)
                .putExtra("edit_jiu_zhen_record", true).putExtra("pkPrescribe", order).putExtra("pk_patient", "PAT0001")
                .putExtra("bing_li_bean", records.cases.get(0).toJSONString());
        AddEditJiuzhenRecordActivity visit = start(AddEditJiuzhenRecordActivity.class, intent);
        // Unlike the case form, this field has no trailing separator.
        assertEquals("当归 10g，川芎 6g，白芍 10g，熟地黄 12g", text(visit, R.id.et_fang_ji));
        click(visit.mTitleBar.getRightTextView());
        // The seeded case goes from one visit to two.
        assertEquals(2, records.cases.get(0).getJSONArray("records").size());

        // Builds the patient bean from the first patient of the seeded doctor, who owns the case.
        PatientInfo patient = JsonUtil.toBean(server.state.patientsOf("SUBS0001").get(0).toJSONString(), PatientInfo.class);
        PatientInfoActivity file = start(PatientInfoActivity.class, PatientInfoActivity.newIntent(RuntimeEnvironment.getApplication(), patient));
        click(file.findViewById(R.id.tv_jiuzhen_list));
        // The patient file's visit list counts both visits, including the one just added.
        assertEquals(2, ((RecyclerView) file.findViewById(R.id.rv_jiuzhen_list)).getAdapter().getItemCount());
    }

    // 7.6
    @Test
    public void aVisitRecordIsReadWithItsPictures() {
        BingLiDetailActivity detail = openCase("CASE0009");
        click(row(detail.findViewById(R.id.recyclerView), 0));
        JiuzhenRecordDetailActivity visit = start(JiuzhenRecordDetailActivity.class, nextStarted());
        assertEquals("胃脘胀满一月", text(visit, R.id.et_mainsuit));
        // The visit detail shows the seeded visit's stored fields read-only.
        assertEquals("脾虚气滞", text(visit, R.id.et_zhen_xing));
        assertEquals("暂无", text(visit, R.id.et_west));
        // Tapping the tongue picture opens the preview on that picture's URL.
        click(visit.findViewById(R.id.iv_she_tai));
        assertEquals(server.baseUrl + "/files/tongue-coating.png", previewed());
        // Row 0 of the file list previews the case's attached report.
        click(row(visit.findViewById(R.id.rv_file), 0));
        assertEquals(server.baseUrl + "/files/case-report.png", previewed());
    }

    // 7.7
    @Test
    public void caseStudiesAreListedAndDeletedFromTheHomeTile() {
        // Checks which screen the study tile opens, then seeds a second study with no department.
        assertEquals(MedicalRecordsListActivity.class.getName(), fromHome(R.id.ll_main_medical_record).getComponent().getClassName());
        addStudy("MRX", "肝郁失眠");
        MedicalRecordsListActivity list = start(MedicalRecordsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(List.of("肝郁失眠", "脾虚气滞胃痛"), texts(rows, R.id.tv_name));
        // A study with an empty department shows an empty description.
        assertEquals(List.of("", "内科->脾胃"), texts(rows, R.id.tv_desc));
        // Row 1 is the seeded study MR0007, the one linked to CASE0009.
        row(rows, 1).performLongClick();
        assertEquals("确认删除该病案吗？", confirm());
        assertEquals(List.of("肝郁失眠"), texts(rows, R.id.tv_name));
        assertEquals(List.of("MRX"), ids(records.studies));
        // Deleting a study also clears the study key on the cases that pointed to it.
        assertEquals("", records.cases.get(0).getString("mrId"));
        ((EditText) list.findViewById(R.id.et_search)).setText("胃痛");
        click(list.findViewById(R.id.tv_search_now));
        assertEquals(List.of(), texts(rows, R.id.tv_name));
    }

    // 7.7 picking a study's formula for a prescription
    @Test
    public void aStudysFormulaIsPickedForAPrescription() {
        // use_type 1 opens the list to pick a formula rather than only to read.
        MedicalRecordsListActivity list = start(MedicalRecordsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MedicalRecordsListActivity.class).putExtra("use_type", 1));
        click(row(list.findViewById(R.id.recyclerView), 0));
        MedicalRecordsDetailActivity detail = callee(list, MedicalRecordsDetailActivity.class);
        // The use button on formula row 0 returns its herbs.
        click(row(detail.findViewById(R.id.rv_jing_yan_fang), 0).findViewById(R.id.tv_use));
        answer(list, detail);
        // The list finishes after the detail answers, and passes the herbs on as a parcelable
        // list.
        assertTrue(list.isFinishing());
        List<Materials> herbs = shadowOf(list).getResultIntent().getParcelableArrayListExtra("materials_list");
        assertEquals("党参", herbs.get(0).getDrug_name());
        assertEquals("15", herbs.get(0).getDrug_quantity());
        // The seeded formula has six herbs, the first being 党参 15.
        assertEquals(6, herbs.size());
    }

    // 7.8
    @Test
    public void aCaseStudyShowsItsDepartmentFormulasAndCases() {
        // Opened without use_type, so the detail is read-only.
        MedicalRecordsListActivity list = start(MedicalRecordsListActivity.class);
        click(row(list.findViewById(R.id.recyclerView), 0));
        MedicalRecordsDetailActivity detail = callee(list, MedicalRecordsDetailActivity.class);
        assertEquals("脾虚气滞胃痛", text(detail, R.id.tv_medical_name));
        assertEquals("内科->脾胃", text(detail, R.id.tv_medical_type));
        RecyclerView formulas = detail.findViewById(R.id.rv_jing_yan_fang);
        assertEquals(List.of("第1条经验方"), texts(formulas, R.id.tv_index));
        // The use button is hidden when the list was not opened to pick.
        assertEquals(View.GONE, row(formulas, 0).findViewById(R.id.tv_use).getVisibility());
        // Each formula row holds a nested list with one row for each herb, six here.
        assertEquals(6, ((RecyclerView) row(formulas, 0).findViewById(R.id.rv_jing_yan_fang)).getAdapter().getItemCount());
        RecyclerView cases = detail.findViewById(R.id.rv_medical_bing_li);
        assertEquals(List.of("王芳"), texts(cases, R.id.tv_patientName));
        click(row(cases, 0));
        Intent opened = nextStarted();
        assertEquals(BingLiDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A case row opens the case detail with that case's id.
        assertEquals("CASE0009", opened.getStringExtra("bingLiId"));
        click(detail.mTitleBar.getRightTextView());
        // The title bar's right text opens the study for editing, passing its id.
        assertEquals("MR0007", shadowOf(detail).getNextStartedActivityForResult().intent.getStringExtra("medical_id"));
    }

    // 7.9
    @Test
    public void aCaseStudyIsWrittenWithADepartmentAFormulaAndCases() {
        AddEditMedicalActivity add = start(AddEditMedicalActivity.class);
        // The checks run in order: the name is checked before the department, so each toast needs
        // the earlier field set.
        click(add.mTitleBar.getRightTextView());
        assertEquals("请输入病案名称", lastToast());
        ((EditText) add.findViewById(R.id.et_medical_name)).setText("脾虚泄泻");
        click(add.mTitleBar.getRightTextView());
        assertEquals("请选择所属科室", lastToast());

        click(add.findViewById(R.id.tv_medical_type));
        MedicalMenuBottomView menu = (MedicalMenuBottomView) ShadowDialog.getLatestDialog();
        ((WheelView) menu.findViewById(R.id.wv_province)).setCurrentItem(0);
        click(menu.findViewById(R.id.tv_add_ok));
        assertEquals("内科->脾胃", text(add, R.id.tv_medical_type));
        click(add.findViewById(R.id.et_jing_yan));
        AddExperienceActivity formula = callee(add, AddExperienceActivity.class);
        check(formula, "党参15g，茯苓15g");
        click(formula.mTitleBar.getRightTextView());
        answer(add, formula);
        // Each checked formula adds one numbered row to the study form.
        assertEquals(List.of("第1条经验方"), texts(add.findViewById(R.id.rv_jing_yan_fang), R.id.tv_index));
        click(add.findViewById(R.id.tv_case_type));
        ModifyBingLiListActivity pick = callee(add, ModifyBingLiListActivity.class);
        // Ticks the first case in the picker, which is the seeded 王芳 case.
        click(row(pick.findViewById(R.id.recyclerView), 0).findViewById(R.id.cb_select));
        click(pick.mTitleBar.getRightTextView());
        answer(add, pick);
        assertEquals(List.of("王芳"), texts(add.findViewById(R.id.rv_medical_bing_li), R.id.tv_patientName));
        // Twenty more cases push the ticked case down the picker list.
        for (int i = 0; i < 20; i++) {
            addCase("CASEX" + i, "张伟", "PAT0002");
        }
        click(add.findViewById(R.id.tv_case_type));
        pick = callee(add, ModifyBingLiListActivity.class);
        // Ticking row 0 again has to add to the earlier choice, so both patients show afterwards.
        click(row(pick.findViewById(R.id.recyclerView), 0).findViewById(R.id.cb_select));
        click(pick.mTitleBar.getRightTextView());
        answer(add, pick);
        assertEquals(List.of("张伟", "王芳"), texts(add.findViewById(R.id.rv_medical_bing_li), R.id.tv_patientName));

        click(add.mTitleBar.getRightTextView());
        assertEquals("保存成功", lastToast());
        // The new study is appended after the seeded one, so it is at index 1.
        JSONObject saved = records.studies.get(1);
        assertEquals("脾虚泄泻", saved.getString("mrName"));
        // The saved department key is that of the second-level department shown in the form.
        assertEquals("MENU0002", saved.getString("mId"));
        assertEquals("茯苓", saved.getJSONArray("empiricalPrescriptions").getJSONObject(0).getJSONArray("childrens").getJSONObject(1).getString("drug_name"));
        // The linked seeded case now points at the new study's id.
        assertEquals(saved.getString("id"), records.cases.get(0).getString("mrId"));
    }

    // 7.10
    @Test
    public void theDepartmentMenuIsMaintainedAndAParentTakesItsChildrenAlong() {
        // Checks which screen the department tile opens.
        assertEquals(MedicalMenuListActivity.class.getName(), fromHome(R.id.ll_main_medical_menu).getComponent().getClassName());
        MedicalMenuListActivity menu = start(MedicalMenuListActivity.class);
        RecyclerView rows = menu.findViewById(R.id.recyclerView);
        assertEquals(List.of("内科", "妇科"), texts(rows, R.id.tv_name));
        click(menu.mTitleBar.getRightTextView());
        // named("") tries an empty name. The add is refused with a toast and the dialog stays
        // open, so it is closed by hand.
        assertEquals("新增一级科室", named(""));
        assertEquals("请输入一级科室名称", lastToast());
        ShadowDialog.getLatestDialog().dismiss();
        // The six seeded menu entries are unchanged after the refused add.
        assertEquals(6, records.menus.size());
        click(menu.mTitleBar.getRightTextView());
        assertEquals("新增一级科室", named("外科"));
        assertEquals("添加成功", lastToast());
        // Row 2 is the new top-level entry, and its add button opens the second-level dialog.
        click(row(rows, 2).findViewById(R.id.tv_add));
        assertEquals("新增二级科室", named("皮肤"));
        RecyclerView children = row(rows, 2).findViewById(R.id.rv_child_first);
        click(row(children, 0).findViewById(R.id.tv_add));
        assertEquals("新增三级科室", named("湿疹"));
        // Looked up again after the add, so the click goes to the nested list as it is now.
        children = row(rows, 2).findViewById(R.id.rv_child_first);
        click(row(children, 0).findViewById(R.id.tv_edit));
        assertEquals("编辑二级科室", named("皮肤科"));
        assertEquals("更新成功", lastToast());
        assertEquals(List.of("皮肤科"), texts(row(rows, 2).findViewById(R.id.rv_child_first), R.id.tv_name));
        // The server list is flat: each parent comes before its children, with new entries
        // appended after the seeded ones.
        assertEquals(List.of("内科", "脾胃", "胃痛", "泄泻", "心脑", "妇科", "外科", "皮肤科", "湿疹"), names(records.menus));

        // Deleting a top-level department warns that its children go too.
        click(row(rows, 0).findViewById(R.id.tv_delete));
        assertEquals("如果删除该一级科室，其关联的二级科室也会被删除。确定删除吗？", confirm());
        assertEquals("删除成功", lastToast());
        assertEquals(List.of("妇科", "外科"), texts(rows, R.id.tv_name));
        // 内科 and every entry under it are removed, and the rest keep their order.
        assertEquals(List.of("妇科", "外科", "皮肤科", "湿疹"), names(records.menus));
    }

    // 7.11
    @Test
    public void aFormulaTypedAsTextBecomesHerbsAndIsFineTuned() {
        AddExperienceActivity formula = start(AddExperienceActivity.class);
        // Mixes a full-width comma with a space and a semicolon, to check that both separate
        // herbs.
        check(formula, "当归10g， 川芎6g;川贝母5g");
        RecyclerView herbs = formula.findViewById(R.id.rv_common);
        // The third herb is shown with a mark, which the saved result at 428 leaves out.
        assertEquals(List.of("当归", "川芎", "川贝母(缺)"), herbNames(herbs));
        click(formula.findViewById(R.id.bt_update_materials));
        EditMedicalMaterialsActivity editor = callee(formula, EditMedicalMaterialsActivity.class);
        RecyclerView rows = editor.findViewById(R.id.rv_materials);
        // The editor list has one more row than there are herbs, so the count minus one is the
        // three herbs.
        assertEquals(3, rows.getAdapter().getItemCount() - 1);
        // Deletes row 1, 川芎.
        click(row(rows, 1).findViewById(R.id.iv_del));
        ((EditText) editor.findViewById(R.id.et_search)).setText("bz");
        // Moves the main looper on 300 ms so the delayed search for the typed letters runs before
        // a result is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        // Picks the first search result, which is appended as 白术.
        click(row(editor.findViewById(R.id.rv_search), 0));
        ((EditText) row(rows, 2).findViewById(R.id.et_gram)).setText("9");
        // Focus leaves the gram field before saving.
        editor.findViewById(R.id.et_search).requestFocus();
        click(editor.mTitleBar.getRightTextView());
        answer(formula, editor);
        assertEquals(List.of("当归", "川贝母(缺)", "白术"), herbNames(herbs));

        click(formula.mTitleBar.getRightTextView());
        List<Materials> result = JsonUtil.fromJson(
                shadowOf(formula).getResultIntent().getStringExtra(AddExperienceActivity.CONTENT), Materials.class);
        // Only two herbs come back: 当归 at 10 and 白术 at 9. The marked herb is left out.
        assertEquals(2, result.size());
        assertEquals("MAT01", result.get(0).getPk_materials());
        assertEquals("10", result.get(0).getDrug_quantity());
        assertEquals("9", result.get(1).getDrug_quantity());
    }

    // rules

    @Test
    public void aFormulasHerbTextReadsBackToTheSameHerbs() {
        // Opens the seeded study MR0007 for editing, so its formula is turned into text.
        AddEditMedicalActivity edit = start(AddEditMedicalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddEditMedicalActivity.class).putExtra("medical_id", "MR0007"));
        // The modify button on formula row 0 opens the formula editor filled with that formula.
        click(row(edit.findViewById(R.id.rv_jing_yan_fang), 0).findViewById(R.id.tv_modify));
        AddExperienceActivity formula = callee(edit, AddExperienceActivity.class);
        String text = text(formula, R.id.et_common);
        assertEquals("党参 15g，白术 10g，茯苓 15g，甘草 6g，陈皮 6g，半夏 9g", text);
        // Checking the generated text again must give the same six herbs and quantities when
        // saved.
        check(formula, text);
        click(formula.mTitleBar.getRightTextView());
        answer(edit, formula);
        click(edit.mTitleBar.getRightTextView());
        JSONArray herbs = records.studies.get(0).getJSONArray("empiricalPrescriptions").getJSONObject(0).getJSONArray("childrens");
        List<String> read = new ArrayList<>();
        herbs.forEach(h -> read.add(((JSONObject) h).getString("drug_name") + ((JSONObject) h).getString("drug_quantity")));
        assertEquals(List.of("党参15", "白术10", "茯苓15", "甘草6", "陈皮6", "半夏9"), read);
    }

    /**
     * Saving a typed formula is refused until compare has been run, and clearing asks first.
     */
    @Test
    public void aFormulaMustBeCheckedBeforeItIsUsed() {
        AddExperienceActivity formula = start(AddExperienceActivity.class);
        // With an empty field, compare only shows a toast.
        click(formula.findViewById(R.id.tv_compare));
        assertEquals("请输入经验方", lastToast());
        ((EditText) formula.findViewById(R.id.et_common)).setText("当归10g");
        click(formula.mTitleBar.getRightTextView());
        assertEquals("请先校验经验方", lastToast());
        assertFalse(formula.isFinishing());
        click(formula.findViewById(R.id.tv_clear));
        assertEquals("确认清空已输入的内容吗？", confirm());
        assertEquals("", text(formula, R.id.et_common));
    }

    /**
     * Opens the seeded study, which already has a department and one linked case.
     */
    @Test
    public void editingAStudyKeepsItsDepartmentAndCanUnlinkItsCases() {
        AddEditMedicalActivity edit = start(AddEditMedicalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddEditMedicalActivity.class).putExtra("medical_id", "MR0007"));
        assertEquals("内科->脾胃", text(edit, R.id.tv_medical_type));
        click(row(edit.findViewById(R.id.rv_medical_bing_li), 0));
        ModifyBingLiListActivity pick = callee(edit, ModifyBingLiListActivity.class);
        // The linked case is ticked when the picker opens, so one click unlinks it.
        View box = row(pick.findViewById(R.id.recyclerView), 0).findViewById(R.id.cb_select);
        assertTrue(((CheckBox) box).isChecked());
        click(box);
        click(pick.mTitleBar.getRightTextView());
        answer(edit, pick);
        // With no linked cases, the case list is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.rv_medical_bing_li).getVisibility());
        click(edit.mTitleBar.getRightTextView());
        assertEquals("保存成功", lastToast());
        // Saving keeps the department and clears the study key on the unlinked case.
        assertEquals("MENU0002", records.studies.get(0).getString("mId"));
        assertEquals("", records.cases.get(0).getString("mrId"));
    }

    /**
     * Seeds twenty more cases linked to MR0007 straight on the server, besides the seeded one.
     */
    @Test
    public void savingAStudyKeepsEveryCaseLinkedToIt() {
        for (int i = 1; i <= 20; i++) {
            addCase("CASEX" + i, "病人" + i, "PAT0001");
            // Index i is the case just added, because the seeded case is at index 0 and each add
            // appends.
            records.cases.get(i).put("mrId", "MR0007");
        }
        AddEditMedicalActivity edit = start(AddEditMedicalActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddEditMedicalActivity.class).putExtra("medical_id", "MR0007"));
        click(edit.mTitleBar.getRightTextView());
        assertEquals("保存成功", lastToast());
        // All 21 links, the seeded one and twenty more, survive a save that changed nothing.
        assertEquals(21, records.cases.stream().filter(c -> "MR0007".equals(c.getString("mrId"))).count());
    }

    /**
     * A study saved under a top-level department with no children is refused, and an empty menu
     * list stops the picker.
     */
    @Test
    public void aStudyNeedsASecondLevelDepartment() {
        AddEditMedicalActivity add = start(AddEditMedicalActivity.class);
        ((EditText) add.findViewById(R.id.et_medical_name)).setText("月经不调");
        click(add.findViewById(R.id.tv_medical_type));
        MedicalMenuBottomView menu = (MedicalMenuBottomView) ShadowDialog.getLatestDialog();
        ((WheelView) menu.findViewById(R.id.wv_province)).setCurrentItem(1);
        click(menu.findViewById(R.id.tv_add_ok));
        assertEquals("妇科->", text(add, R.id.tv_medical_type));
        click(add.mTitleBar.getRightTextView());
        assertEquals("请选择所属科室", lastToast());

        // With the menu list cleared, tapping the department field only shows a toast.
        records.menus.clear();
        click(add.findViewById(R.id.tv_medical_type));
        assertEquals("请前往电脑端添加科室菜单！", lastToast());
        // Only the dialog opened earlier has ever been shown, so no second menu dialog opened.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MedicalMenuBottomView).count());
        // Nothing was saved, so only the seeded study is left.
        assertEquals(1, records.studies.size());
    }

    @Test
    public void aVisitWrittenForAPrescriptionGoesBackToItUnsaved() {
        // A visit as a prescription screen would pass it in, with two picture URLs already set.
        JSONObject visit = new JSONObject().fluentPut("mainsuit", "咳嗽一周").fluentPut("prescription", "杏苏散")
                .fluentPut("coating", server.baseUrl + "/files/tongue-coating.png").fluentPut("tongueBottom", server.baseUrl + "/files/tongue-bottom.png");
        // hide_bing_li hides the case row, and the form returns the visit instead of saving it.
        AddEditJiuzhenRecordActivity form = start(AddEditJiuzhenRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddEditJiuzhenRecordActivity.class).putExtra("hide_bing_li", true).putExtra("pk_patient", "PAT0003")
                .putExtra("jiu_zhen_record_bean", visit.toJSONString()));
        assertEquals("新增就诊记录", form.mTitleBar.getCenterTextView().getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.ll_bing_li).getVisibility());
        editField(form, R.id.et_zhi_fa, "疏风宣肺");
        click(form.mTitleBar.getRightTextView());
        assertTrue(form.isFinishing());
        // The visit comes back as JSON under jiu_zhen_ji_lu. The field typed in the form is stored
        // as trainofthought, and both picture URLs are kept.
        JSONObject back = JSON.parseObject(shadowOf(form).getResultIntent().getStringExtra("jiu_zhen_ji_lu"));
        assertEquals("咳嗽一周", back.getString("mainsuit"));
        assertEquals("疏风宣肺", back.getString("trainofthought"));
        assertEquals(server.baseUrl + "/files/tongue-coating.png", back.getString("coating"));
        assertEquals(server.baseUrl + "/files/tongue-bottom.png", back.getString("tongueBottom"));
        // The server's case still has one visit, so nothing was saved.
        assertEquals(1, records.cases.get(0).getJSONArray("records").size());
    }

    /**
     * Saving a visit needs a case: none given in the intent, or one deleted on the server, keeps
     * the screen open.
     */
    @Test
    public void aVisitIsNotSavedWithoutItsCase() {
        AddEditJiuzhenRecordActivity form = start(AddEditJiuzhenRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AddEditJiuzhenRecordActivity.class).putExtra("edit_jiu_zhen_record", true));
        // In edit mode with no case extra, save only shows a toast.
        click(form.mTitleBar.getRightTextView());
        assertEquals("选择选择需要更新就诊记录的病例", lastToast());
        assertFalse(form.isFinishing());

        BingLiDetailActivity detail = openCase("CASE0009");
        click(detail.mTitleBar.getRightTextView());
        EditBingLiActivity edit = callee(detail, EditBingLiActivity.class);
        // The case is removed from the server after the edit screen loaded, so the save finds it
        // missing.
        records.cases.clear();
        click(edit.mTitleBar.getRightTextView());
        assertEquals("病例不存在", lastToast());
        assertFalse(edit.isFinishing());
    }

    /**
     * Types the formula text and taps compare, the step that must happen before the formula can be
     * saved.
     */
    private static void check(AddExperienceActivity formula, String text) {
        ((EditText) formula.findViewById(R.id.et_common)).setText(text);
        click(formula.findViewById(R.id.tv_compare));
    }

    // ---- helpers ----

    private void addStudy(String id, String name) {
        // Appends a study with an empty department and no formulas that belongs to the seeded
        // doctor. JSONObject(true) keeps the keys in insertion order.
        records.studies.add(new JSONObject(true).fluentPut("id", id).fluentPut("mId", "").fluentPut("mrName", name).fluentPut("mrExplain", "")
                .fluentPut("empiricalPrescriptions", new JSONArray()).fluentPut("pkDoctor", "SUBS0001"));
    }

    /**
     * Starts the case detail straight away with the bingLiId extra, without going through the
     * list.
     */
    private static BingLiDetailActivity openCase(String id) {
        return start(BingLiDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), BingLiDetailActivity.class).putExtra("bingLiId", id));
    }

    /** Types the name into the open dialog, confirms and returns the dialog's title. */
    private static String named(String name) {
        // Uses the most recent dialog, so it must run right after the click that opened the name
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        return confirm();
    }

    /**
     * Collects the name field of each menu entry, in server order.
     */
    private static List<String> names(List<JSONObject> menus) {
        List<String> names = new ArrayList<>();
        menus.forEach(m -> names.add(m.getString("name")));
        return names;
    }

    /**
     * Reads the herb names, including any mark added to a missing herb.
     */
    private static List<String> herbNames(RecyclerView herbs) {
        return texts(herbs, R.id.tv_name);
    }

    /** Chooses the album in the open picker and hands back a picture file, as a gallery app would. */
    private static void pickPhoto(Activity activity) throws IOException {
        // The album button starts a picker for a result, and that request is answered here as a
        // gallery would answer it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        // Writes a small 60 by 40 PNG into the cache directory so the result points at a real
        // image file.
        File photo = new File(activity.getCacheDir(), "tongue.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Uses the album request's own intent, so the activity gets the request code it used.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
    }

    /** The picture the preview screen was opened on. */
    private static String previewed() {
        // Must follow the click that opened the preview. It checks the target screen and returns
        // the first image's large URL.
        Intent preview = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<ImageInfo> images = (List<ImageInfo>) preview.getSerializableExtra("IMAGE_INFO");
        return images.get(0).bigImageUrl;
    }

    /**
     * Appends a case that has no visits, no order and no study and belongs to the seeded doctor,
     * with keys in insertion order.
     */
    private void addCase(String id, String name, String pkPatient) {
        records.cases.add(new JSONObject(true).fluentPut("id", id).fluentPut("orderId", "").fluentPut("patient", name).fluentPut("age", "52")
                .fluentPut("sex", "男").fluentPut("pkPatient", pkPatient).fluentPut("mrId", "").fluentPut("createTime", "2024/04/01 10:00:00")
                .fluentPut("records", new JSONArray()).fluentPut("pkDoctor", "SUBS0001"));
    }

    /** Taps the home page's tile and returns what it opened. */
    private static Intent fromHome(int tile) {
        // Starts the main screen and clicks the tile inside every HomeFragment it holds.
        IMMainActivity main = start(IMMainActivity.class);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                click(f.getView().findViewById(tile));
            }
        }
        return nextStarted();
    }

    /** Opens the one-field editor from the form's field, types the text and confirms. */
    private void editField(Activity form, int field, String text) {
        // Opens the one-field editor, types the text, saves and hands the result back to the form.
        click(form.findViewById(field));
        CommonEtActivity editor = callee(form, CommonEtActivity.class);
        ((EditText) editor.findViewById(R.id.et_common)).setText(text);
        click(editor.mTitleBar.getRightTextView());
        answer(form, editor);
    }

    /** Starts the screen the caller asked a result of. */
    private <T extends Activity> T callee(Activity caller, Class<T> cls) {
        // Takes the caller's latest request for a result and fails unless it targets the expected
        // class.
        IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        T callee = start(cls, request.intent);
        // Keyed by the callee instance, so answer can reply with this request's own intent.
        requests.put(callee, request);
        return callee;
    }

    /** Hands the finished callee's result back to the caller. */
    private void answer(Activity caller, Activity callee) {
        // The callee must already have finished. A callee not opened through callee has no stored
        // request, and the get returns null.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(requests.get(callee).intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** Confirms the open dialog and returns its question. */
    private static String confirm() {
        // The question is read before the positive tap, while the dialog still shows it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
        dialog.findViewById(R.id.positive).performClick();
        settle();
        return title;
    }

    /**
     * Collects the id field of each record, in list order.
     */
    private static List<String> ids(List<JSONObject> list) {
        List<String> ids = new ArrayList<>();
        list.forEach(r -> ids.add(r.getString("id")));
        return ids;
    }

    /**
     * settle runs after each click so the next assertion sees the screen after the click's work.
     */
    private static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * The cast to TextView also reads EditText fields.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
