/*
 * Robolectric tests that walk a doctor through prescribing, from choosing a patient or a phone
 * contact, through the dosage form and the herb list, to pricing and sending, and check what the
 * shared fake server recorded. Every screen hop follows one pattern: a click launches an intent,
 * the test starts the target activity from the intent that `nextStarted()` returns, acts on it,
 * then passes its result intent back to the launching activity through `receiveResult` with the
 * same request intent. The `settle()` call after each action lets queued main-thread work finish
 * before anything is read. The helpers at the end chain these hops so that each test can start
 * from a filled-in form or herb list.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.PrescribeType;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.CommonEtActivity;
import com.sytarix.app.ui.activity.EnteringActivity;
import com.sytarix.app.ui.activity.EnteringCopyActivity;
import com.sytarix.app.ui.activity.EnteringRecordActivity;
import com.sytarix.app.ui.activity.ImagePreviewActivity;
import com.sytarix.app.ui.activity.MaterialsActivity;
import com.sytarix.app.ui.activity.MedicalRecordsListActivity;
import com.sytarix.app.ui.activity.OrderListActivity;
import com.sytarix.app.ui.activity.PaymentActivity;
import com.sytarix.app.ui.activity.PharmacyActivity;
import com.sytarix.app.ui.activity.PhonePrescritionActivity;
import com.sytarix.app.ui.activity.PrescribeTypeActivity;
import com.sytarix.app.ui.activity.PrescribedPatientsActivity;
import com.sytarix.app.ui.activity.PrescriptionPreviewActivity;
import com.sytarix.app.ui.activity.PrescriptionTypeActivity;
import com.sytarix.app.ui.activity.TemplateAddActivity;
import com.sytarix.app.ui.activity.ui.SearchMaterialsActivity;
import com.sytarix.app.ui.adapter.IItemTouchHelperAdapter;
import com.sytarix.app.ui.adapter.MyItemTouchHelperCallback;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.app.view.EdittextLL;
import com.sytarix.app.view.ShareInfoDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test logs in and opens its own screens, but all of them read and change the static
 * `server.state`; assertions that use `last()` therefore depend on the prescription that the same
 * test just submitted.
 */
public class PrescriptionTest extends AppTest {

    /** Lets ButterKnife's click debouncer re-enable itself, whatever a test left queued. */
    @After
    public void idle() {
        // Draining the main looper here means delayed posts left by one test cannot fire during
        // the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void writeAndSendToThePatient() {
        loginSeedDoctor();
        // Left index 0 and right index 0 select the first category and its first form (the
        // decoction shown in `chooseTheDosageForm`). Patient list entry means `sendType` 1.
        EnteringActivity entering = openEntering("PAT0002", 0, 0);
        // This patient has an earlier prescription, so a copy prompt is showing. Passing false
        // closes it and keeps the blank form.
        dismissCopyPrompt(false);
        assertEquals("张伟", text(entering, R.id.et_name));
        editHerbs(entering, "dg:10", "hq:20");
        // 7 doses × (10 g × 0.12 + 20 g × 0.11) = 23.80; processing 7 × 3 = 21; consultation fee 0
        assertEquals("23.80", text(entering, R.id.tv_cost_medicinals));
        assertEquals("21.00", text(entering, R.id.tv_cost_process));
        // Total = 23.80 herbs + 21.00 processing + 0 fee = 44.80.
        assertEquals("44.80", text(entering, R.id.tv_cost_total));
        ((EditText) entering.findViewById(R.id.et_mainsuit)).setText("胃脘胀满两周");
        // `tv_direct` is the button that sends straight to the patient. Its confirmation dialog
        // must be accepted before anything reaches the server.
        click(entering, R.id.tv_direct);
        confirm();
        JSONObject sent = last();
        // Status code by route in these tests: direct send gives "20", temporary save gives "10",
        // a WeChat or face-to-face send gives "21". Cancelling the share later turns a "21" into
        // "20".
        assertEquals("20", sent.getString("fsflag_code"));
        assertEquals("胃脘胀满两周", sent.getString("mainsuit"));
        // An `intpayer` of 0 here, against 1 in `theDoctorPaysOnThePaymentScreen`, separates
        // payment by the patient from payment by the doctor.
        assertEquals(0, sent.getIntValue("intpayer"));
        assertEquals("PAT0002", sent.getString("pk_patient"));
        assertEquals("44.80", sent.getString("cost_total"));
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After a direct send the form finishes and the order list opens, so going back does not
        // return to a form that was already submitted.
        assertTrue(entering.isFinishing());
        // the patient's prescriptions now begin with it
        EnteringRecordActivity history = start(EnteringRecordActivity.class, EnteringRecordActivity.newIntent(entering, patient("PAT0002")));
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        layout(rows);
        // Two rows: the prescription just sent, which must come first, plus the one this patient
        // already had.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("待付款", rowText(rows, 0, R.id.tv_isEffective));
        assertEquals("药方编号：" + sent.getString("vbillcode"), rowText(rows, 0, R.id.tv_pk));
        // all cancelled meanwhile: a refresh empties the list
        server.state.prescriptions.forEach(p -> p.put("iseffective", 0));
        ((SmartRefreshLayout) history.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        // The refresh fetches the list again and drops rows whose `iseffective` is 0. With every
        // row set to 0, the count falls to zero.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void homeTilesOpenThePrescribingScreens() {
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        click(main, R.id.ll_main_prescription_online);
        Intent online = nextStarted();
        // The home tile passes the English key "Online" as its title extra. The type screen maps
        // that key to its own Chinese heading, which the next assertion checks.
        assertEquals("Online", online.getStringExtra("title"));
        PrescriptionTypeActivity type = start(PrescriptionTypeActivity.class, online);
        assertEquals("在线开方", type.mTitleBar.getCenterTextView().getText().toString());
        click(type, R.id.ll_face_to_face);
        Intent faceToFace = nextStarted();
        assertEquals(PrescribeTypeActivity.class.getName(), faceToFace.getComponent().getClassName());
        // A face-to-face send uses `TYPE` 4 and `sendType` 3. Compare `sendType` 2 for a phone
        // contact and 1 for the patient list.
        assertEquals(4, faceToFace.getIntExtra(PrescribeTypeActivity.TYPE, 0));
        assertEquals(3, faceToFace.getIntExtra("sendType", 0));
        click(type, R.id.ll_phone);
        assertEquals(PhonePrescritionActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(type, R.id.ll_patien);
        // The patient tile passes `to_info_or_entering` = 1, telling the list screen that a tap
        // should lead into prescribing.
        assertEquals(1, nextStarted().getIntExtra("to_info_or_entering", 0));
        click(main, R.id.ll_main_patient);
        assertEquals(PrescribedPatientsActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.ll_main_search_materials);
        assertEquals(SearchMaterialsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void prescribeForAContactPickedFromTheDevice() {
        loginSeedDoctor();
        // Registering the provider under the contacts authority makes the URI in the pick result
        // below resolve to `Contacts.query`.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        PhonePrescritionActivity phone = start(PhonePrescritionActivity.class);
        click(phone, R.id.iv_address_book);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked result points at one phone row. The screen reads that row and fills the phone
        // field with the number it finds.
        shadowOf(phone).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
        // The cursor holds the number with a country prefix, spaces and dashes. The field shows it
        // with the prefix and separators removed.
        assertEquals("13911112222", text(phone, R.id.et_phone_num));
        ((EditText) phone.findViewById(R.id.et_phone_num)).setText("13911113333");
        click(phone, R.id.bt_entering);
        Intent next = nextStarted();
        PatientInfo contact = next.getParcelableExtra("contact");
        // Only the phone number travels on. The contact name from the cursor is not copied, and
        // the number typed over the picked one wins.
        assertNull(contact.getName());
        assertEquals("13911113333", contact.getCellphone());
        assertEquals(2, next.getIntExtra("sendType", 0));
    }

    @Test
    public void pickAPatientFromTheAtoZList() {
        loginSeedDoctor();
        PrescribedPatientsActivity list = start(PrescribedPatientsActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_contacts);
        layout(rows);
        // The seed doctor has three patients. Rows are ordered by index letter, and the first row
        // shows its letter "W".
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("王芳", rowText(rows, 0, R.id.tv_name));
        assertEquals("W", rowText(rows, 0, R.id.tv_index));
        EditText search = list.findViewById(R.id.et_search);
        search.requestFocus();
        // The shadow is told which view has focus, so `getCurrentFocus()` returns the search box
        // while the editor action runs.
        shadowOf(list).setCurrentFocus(search);
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        layout(rows);
        // Searching for a single character narrows the list to the one matching patient.
        assertEquals(1, rows.getAdapter().getItemCount());
        clickRow(rows, 0);
        Intent next = nextStarted();
        assertEquals("PAT0002", ((PatientInfo) next.getParcelableExtra("contact")).getPk_patient());
        assertEquals(1, next.getIntExtra("sendType", 0));
    }

    @Test
    public void chooseTheDosageForm() {
        loginSeedDoctor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescribeTypeActivity.class).putExtra("contact", patient("PAT0001"));
        PrescribeTypeActivity types = start(PrescribeTypeActivity.class, intent);
        RecyclerView left = types.findViewById(R.id.rv_left), right = types.findViewById(R.id.rv_right);
        layout(left);
        // Three categories sit on the left. The right list starts out showing the first category's
        // forms.
        assertEquals(3, left.getAdapter().getItemCount());
        layout(right);
        assertEquals("代煎汤剂", rowText(right, 0, R.id.tv_name));
        // Tapping category 2 reloads the right list with the paste form. `openEntering(..., 2, 0)`
        // relies on this same index.
        clickRow(left, 2);
        layout(right);
        assertEquals("膏方", rowText(right, 0, R.id.tv_name));
        clickRow(right, 0);
        Intent next = nextStarted();
        assertEquals(EnteringActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("膏方", ((PrescribeType) next.getParcelableExtra("prescribe_type")).getDt_name());
        // Picking a form finishes the type screen and hands the chosen `PrescribeType` to
        // `EnteringActivity`.
        assertTrue(types.isFinishing());
    }

    @Test
    public void changingTheDosageFormRepricesTheKeptHerbs() {
        EnteringActivity entering = newForm("dg:20");
        // 20 g of the first herb at 0.12 a gram over 7 doses: 7 × 20 × 0.12 = 16.80.
        assertEquals("16.80", text(entering, R.id.tv_cost_medicinals));
        click(entering, R.id.ll_prescription_type);
        Intent pick = nextStarted();
        // Opened from an existing form, the type screen gets `TYPE` 3, so its result goes back to
        // the form instead of starting a new one.
        assertEquals(3, pick.getIntExtra(PrescribeTypeActivity.TYPE, 0));
        PrescribeTypeActivity types = start(PrescribeTypeActivity.class, pick);
        clickRow(types.findViewById(R.id.rv_left), 1);
        clickRow(types.findViewById(R.id.rv_right), 0);
        // The form keeps its herbs and applies the result from the type screen it launched, using
        // the same `pick` request intent.
        shadowOf(entering).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        settle();
        // 颗粒剂 halves the typed dose: 10 g of 当归 a dose, 7 doses, no processing fee
        assertEquals("颗粒剂", text(entering, R.id.tv_prescription_type));
        // 7 × 10 g × 0.12 = 8.40, half of the earlier 16.80.
        assertEquals("8.40", text(entering, R.id.tv_cost_medicinals));
        assertEquals("0.00", text(entering, R.id.tv_cost_process));
    }

    @Test
    public void costLinesFollowTheDosesAndTheFee() {
        EnteringActivity entering = newForm("dg:10", "hq:20");
        ((EdittextLL) entering.findViewById(R.id.edll_dose)).setText("3");
        // Advancing the clock by a second lets the form's delayed handling of the dose edit run
        // before prices are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // 3 × 3.40 = 10.20; processing 3 × 3 = 9 is below the 15.00 minimum
        assertEquals("10.20", text(entering, R.id.tv_cost_medicinals));
        // The processing fee uses the larger of doses × 3 and the 15.00 floor: 3 × 3 = 9, so 15.00
        // is shown.
        assertEquals("15.00", text(entering, R.id.tv_cost_process));
        click(entering, R.id.tv_cost_consultation);
        Intent fee = nextStarted();
        assertEquals("诊费", fee.getStringExtra(CommonEtActivity.TITLE));
        shadowOf(entering).receiveResult(fee, Activity.RESULT_OK, new Intent().putExtra(CommonEtActivity.CONTENT, "30"));
        // The fee screen returns "30". Total = 10.20 + 15.00 + 30 = 55.20.
        assertEquals("55.20", text(entering, R.id.tv_cost_total));
    }

    @Test
    public void aRefusedCalculationTakesTheLevelBack() {
        EnteringActivity entering = newForm("dg:10");
        ((EdittextLL) entering.findViewById(R.id.edll_dose)).setText("0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // With 0 doses the price request for the level in row 1 is refused. The form keeps the
        // level it had, "LV01", and shows the refusal text.
        clickRow(entering.findViewById(R.id.rv_level), 1);
        assertEquals("LV01", entering.mSelectLeveId);
        assertEquals("剂数需大于0", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void pasteFormulaPricesItsExcipientsAndShowsThePack() {
        loginSeedDoctor();
        EnteringActivity entering = openEntering("PAT0003", 2, 0);
        editHerbs(entering, "dg:100", "hq:100");
        // 200 g of herbs yield 80 g of paste, in 15 g bags; one batch costs 23.00 and 150.00 to make
        assertEquals("约 80 g，小包装，约 6 袋", text(entering, R.id.tv_pack_info));
        // For the paste form, one batch of herbs is priced once, not multiplied by 7 doses: 100 ×
        // 0.12 + 100 × 0.11 = 23.00.
        assertEquals("23.00", text(entering, R.id.tv_cost_medicinals));
        click(entering, R.id.tv_select_paste);
        // Row 4 of the excipient sheet is the gelatin item. The panel that follows sets its
        // amount, and its default choice is submitted.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_cb), 4);
        submitPicker(entering);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        // 100 g of 阿胶 (3.20 a gram) is added once, and to the paste's weight
        assertEquals("阿胶", rowText(entering.findViewById(R.id.rv_paste), 0, R.id.tv_name));
        // 23.00 + 100 g × 3.20 = 343.00. Total 493.00 = 343.00 + the 150.00 making fee.
        assertEquals("343.00", text(entering, R.id.tv_cost_medicinals));
        // The bag count rounds up: 80 g / 15 g ≈ 5.3 shows as 6, and 180 g / 15 g = 12.
        assertEquals("约 180 g，小包装，约 12 袋", text(entering, R.id.tv_pack_info));
        assertEquals("493.00", text(entering, R.id.tv_cost_total));
    }

    @Test
    public void takingTimeTabooAndPackComeFromTheDictionaries() {
        EnteringActivity entering = newForm("dg:10");
        // The pack method and pack size come preset from the dictionaries before the user touches
        // them.
        assertEquals("真空包装", text(entering, R.id.tv_packmethod));
        assertEquals("150ml", text(entering, R.id.tv_ml));
        click(entering, R.id.tv_taking_time);
        checkRow(ShadowDialog.getLatestDialog(), 1);
        // One choice is shown with a trailing separator, while two choices are joined by the
        // separator with none after the last. The server receives both strings exactly as shown.
        assertEquals("饭后、", text(entering, R.id.tv_taking_time));
        click(entering, R.id.tv_taking_taboo);
        checkRow(ShadowDialog.getLatestDialog(), 0);
        checkRow(ShadowDialog.getLatestDialog(), 1);
        assertEquals("忌辛辣、忌生冷", text(entering, R.id.tv_taking_taboo));
        click(entering, R.id.tv_direct);
        confirm();
        JSONObject sent = last();
        assertEquals("饭后、", sent.getString("medicat_time"));
        assertEquals("忌辛辣、忌生冷", sent.getString("medicat_taboo"));
        assertEquals("真空包装", sent.getString("drug_Packmethod"));
        assertEquals("150ml", sent.getString("drug_packingsize"));
    }

    @Test
    public void temporarySaveKeepsItFromThePatient() {
        EnteringActivity entering = newForm("dg:10");
        // The title bar's right action is the temporary save. It asks for confirmation before
        // saving.
        entering.mTitleBar.getRightTextView().performClick();
        assertEquals("确认临时保存处方？\n注：“待确认”患者不可见！", message(ShadowDialog.getLatestDialog()));
        confirm();
        JSONObject saved = last();
        assertEquals("10", saved.getString("fsflag_code"));
        assertEquals("待确认", saved.getString("fsflag_name"));
        // A temporary save is stored as a normal record with status "10", not as a draft, so it
        // can be found on the order list.
        assertEquals(false, saved.getBooleanValue("bdraft"));
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theDoctorPaysOnThePaymentScreen() {
        EnteringActivity entering = newForm("dg:10");
        click(entering, R.id.tv_save);
        confirm();
        JSONObject sent = last();
        assertEquals("20", sent.getString("fsflag_code"));
        // `tv_save` records the doctor as payer (`intpayer` 1) and moves to payment instead of the
        // order list.
        assertEquals(1, sent.getIntValue("intpayer"));
        Intent pay = nextStarted();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen is keyed by the server-assigned `pk_prescribe` of the record just
        // created.
        assertEquals(sent.getString("pk_prescribe"), pay.getStringExtra(PaymentActivity.PK_PRESCRIBE));
    }

    @Test
    public void faceToFaceSendSharesALinkAndCancellingLeavesItUnpaid() {
        loginSeedDoctor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescribeTypeActivity.class)
                .putExtra(PrescribeTypeActivity.TYPE, 4).putExtra("sendType", 3);
        PrescribeTypeActivity types = start(PrescribeTypeActivity.class, intent);
        clickRow(types.findViewById(R.id.rv_right), 0);
        EnteringActivity entering = start(EnteringActivity.class, nextStarted());
        assertEquals("发送至患者微信", text(entering, R.id.tv_direct));
        // For a face-to-face send the direct button is relabelled for the patient's WeChat, and
        // the doctor-pays button is hidden.
        assertEquals(View.GONE, entering.findViewById(R.id.tv_save).getVisibility());
        ((EditText) entering.findViewById(R.id.et_name)).setText("周敏");
        editHerbs(entering, "dg:10");
        click(entering, R.id.tv_direct);
        confirm();
        JSONObject sent = last();
        assertEquals("21", sent.getString("fsflag_code"));
        // After the send is confirmed, a `ShareInfoDialog` is shown with the link.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareInfoDialog && share.isShowing());
        share.findViewById(R.id.ll_cencal).performClick();
        settle();
        // `sent` is the object stored on the server, so cancelling the share changes it in place:
        // status "21" becomes "20", unpaid.
        assertEquals("20", sent.getString("fsflag_code"));
        assertEquals("待付款", sent.getString("fsflag_name"));
        assertTrue(!share.isShowing());
    }

    @Test
    public void weChatSendFromAPatientsFormEndsOnTheOrderList() {
        EnteringActivity entering = newForm("dg:10");
        click(entering, R.id.tv_wx_save);
        confirm();
        JSONObject sent = last();
        // A WeChat send from a patient's form uses `sendType` 3 even though the form was opened
        // with 1.
        assertEquals(3, sent.getIntValue("sendType"));
        assertEquals("21", sent.getString("fsflag_code"));
        assertEquals("PAT0003", sent.getString("pk_patient"));
        // Tapping the WeChat share tile completes the flow: the order list opens and the form
        // finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_wechat).performClick();
        settle();
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(entering.isFinishing());
    }

    @Test
    public void copyPromptOpensThePatientsLatestPrescription() {
        loginSeedDoctor();
        EnteringActivity entering = openEntering("PAT0001", 0, 0);
        dismissCopyPrompt(true);
        Intent copy = nextStarted();
        assertEquals(EnteringCopyActivity.class.getName(), copy.getComponent().getClassName());
        // Accepting the prompt opens the copy screen with this patient's latest prescription,
        // "RX0001", and the form finishes.
        assertEquals("RX0001", ((OrderDetails) copy.getParcelableExtra("orderDetails")).getPk_prescribe());
        assertTrue(entering.isFinishing());
        openEntering("PAT0003", 0, 0);
        dismissCopyPrompt(true);
        // A patient with no earlier prescription still gets the prompt. Accepting it only shows a
        // toast.
        assertEquals("该患者暂无历史单方", lastToast());
    }

    @Test
    public void attachAPhotoToTheCase() throws Exception {
        loginSeedDoctor();
        EnteringActivity entering = openEntering("PAT0003", 0, 0);
        click(entering, R.id.iv_add_image);
        // `pickFromAlbum` supplies an image for the album choice. The uploaded file's URL then
        // appears in the attachment list.
        pickFromAlbum(entering);
        RecyclerView files = entering.findViewById(R.id.rv_file);
        assertEquals(1, files.getAdapter().getItemCount());
        // Attachments are kept as server URLs under `/files/`.
        assertTrue(entering.mImageAdapter.getData().get(0).startsWith(server.baseUrl + "/files/"));
        clickRow(files, 0);
        assertEquals(ImagePreviewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void editTheHerbList() {
        loginSeedDoctor();
        EnteringActivity entering = openEntering("PAT0003", 0, 0);
        click(entering, R.id.bt_update_materials);
        MaterialsActivity materials = start(MaterialsActivity.class, nextStarted());
        addHerb(materials, "dg", "10");
        // Searching for an herb already in the list and tapping it is refused with a toast. With
        // null grams no row is weighed.
        addHerb(materials, "当归", null);
        assertEquals("当前药材已重复", lastToast());
        addHerb(materials, "hq", "20");
        // 10 × 0.12 + 20 × 0.11 = 3.400, formatted to three decimals on this screen.
        assertEquals("共2味药，合计：30g，合计金额为3.400元", total(materials));
        click(materials, R.id.bt_save);
        // `bt_save` opens the template screen for saving the list as a template. The herb list
        // stays open.
        assertEquals(TemplateAddActivity.class.getName(), nextStarted().getComponent().getClassName());
        materials.mTitleBar.getRightTextView().performClick();
        assertTrue(materials.isFinishing());
        // The result list keeps the order in which herbs were added.
        List<Materials> chosen = shadowOf(materials).getResultIntent().getParcelableArrayListExtra(MaterialsActivity.MATERIALS);
        assertEquals("当归", chosen.get(0).getDrug_name());
        assertEquals("20", chosen.get(1).getDrug_quantity());
    }

    @Test
    public void doneChecksTheUpperLimits() {
        loginSeedDoctor();
        // Form index 0 enforces upper limits: 15 g exceeds the 9 g limit, so the done action warns
        // instead of finishing.
        MaterialsActivity materials = openMaterials(0, "bx:15");
        materials.mTitleBar.getRightTextView().performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("半夏上限为9g\n", ((TextView) warning.findViewById(R.id.tv_msg)).getText().toString());
        warning.findViewById(R.id.tv_confirm).performClick();
        // Confirming without ticking `cb_cf` is refused with a toast, and the screen stays open.
        assertEquals("请先确认以上药材无需修改", lastToast());
        assertTrue(!materials.isFinishing());
        ((CheckBox) warning.findViewById(R.id.cb_cf)).setChecked(true);
        warning.findViewById(R.id.tv_confirm).performClick();
        // Once the box is ticked, the same confirm returns the list and finishes the screen.
        assertTrue(materials.isFinishing());
        // 自煎饮片 allows going over the limits: the list comes back without a warning
        MaterialsActivity own = openMaterials(1, "bx:15");
        own.mTitleBar.getRightTextView().performClick();
        assertTrue(own.isFinishing());
    }

    @Test
    public void doneRefusesAnEmptyQuantity() {
        loginSeedDoctor();
        // "bx:" keeps an empty quantity, which the done action treats as 0 and refuses.
        MaterialsActivity materials = openMaterials(0, "bx:");
        materials.mTitleBar.getRightTextView().performClick();
        assertEquals("半夏不能为0\n", message(ShadowDialog.getLatestDialog()));
        assertTrue(!materials.isFinishing());
    }

    @Test
    public void doneWarnsOfOpposingHerbs() {
        loginSeedDoctor();
        // This pair is flagged as opposing. The warning lists each flagged pair on its own line,
        // and the screen stays open.
        MaterialsActivity materials = openMaterials(0, "rs:6", "ll:1");
        materials.mTitleBar.getRightTextView().performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("人参-藜芦(相反)\n", ((TextView) warning.findViewById(R.id.tv_wei_fan_content)).getText().toString());
        assertTrue(!materials.isFinishing());
    }

    @Test
    public void multiplyEveryQuantity() {
        loginSeedDoctor();
        MaterialsActivity materials = openMaterials(0, "dg:10", "cx:6");
        click(materials, R.id.tv_modify);
        Dialog modify = ShadowDialog.getLatestDialog();
        // The multiply dialog starts from the current total, 10 + 6 = 16 g.
        assertEquals("16g", ((TextView) modify.findViewById(R.id.tv_total)).getText().toString());
        modify.findViewById(R.id.tv_add).performClick();
        modify.findViewById(R.id.tv_add).performClick();
        // Two taps on add take the factor from 1 to 3: 16 × 3 = 48 g.
        assertEquals("48g", ((TextView) modify.findViewById(R.id.tv_total_after)).getText().toString());
        modify.findViewById(R.id.positive).performClick();
        // A second dialog confirms the change before the quantities are rewritten.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        // 30 × 0.12 + 18 × 0.10 = 3.60 + 1.80 = 5.400.
        assertEquals("共2味药，合计：48g，合计金额为5.400元", total(materials));
    }

    @Test
    public void dragChangesTheHerbOrder() {
        loginSeedDoctor();
        MaterialsActivity materials = openMaterials(0, "dg:10", "cx:6", "hq:20");
        RecyclerView rows = materials.findViewById(R.id.rv_materials);
        // The move callback is driven directly, not through a touch drag: moving row 0 onto row 1
        // swaps the first two herbs, giving 川芎, 当归, 黄芪.
        layout(rows);
        new MyItemTouchHelperCallback((IItemTouchHelperAdapter) rows.getAdapter())
                .onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        // Row 2 is now the third herb, so deleting it leaves 10 g + 6 g = 16 g and 1.20 + 0.60 =
        // 1.800.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_del).performClick();
        settle();
        assertEquals("共2味药，合计：16g，合计金额为1.800元", total(materials));
        assertEquals("川芎 6", rowText(rows, 0, R.id.tv_name) + " " + rowText(rows, 0, R.id.et_gram));
        materials.mTitleBar.getRightTextView().performClick();
        List<Materials> chosen = shadowOf(materials).getResultIntent().getParcelableArrayListExtra(MaterialsActivity.MATERIALS);
        // The returned list follows the dragged order, not the order the herbs were added in.
        assertEquals("川芎 当归", chosen.get(0).getDrug_name() + " " + chosen.get(1).getDrug_name());
    }

    @Test
    public void reusedHerbsTakeTheirOriginalDoseHalvedForGranules() {
        loginSeedDoctor();
        // Right index 0 of category 1 is the granule form, which halves entered doses.
        EnteringActivity entering = openEntering("PAT0003", 1, 0);
        click(entering, R.id.bt_update_materials);
        MaterialsActivity materials = start(MaterialsActivity.class, nextStarted());
        click(materials, R.id.bt_medical);
        Intent caseStudy = nextStarted();
        assertEquals(MedicalRecordsListActivity.class.getName(), caseStudy.getComponent().getClassName());
        Materials danggui = new Materials();
        danggui.setPk_materials("MAT01");
        danggui.setDrug_unit("G");
        // The case-study result carries only the original quantity, 20 g. On the granule form the
        // herb is added at 20 / 2 = 10 g, priced 10 × 0.12 = 1.200.
        danggui.setDrug_origquantity("20");
        ArrayList<Materials> list = new ArrayList<>(List.of(danggui));
        shadowOf(materials).receiveResult(caseStudy, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MaterialsActivity.MATERIALS, list));
        settle();
        assertEquals("共1味药，合计：10g，合计金额为1.200元", total(materials));
        addHerb(materials, "cx", "2.25");
        EditText gram = ((RecyclerView) materials.findViewById(R.id.rv_materials)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_gram);
        gram.requestFocus();
        // Gaining and then losing focus makes the row commit its typed grams and recompute the
        // totals.
        gram.clearFocus();
        // 2.25 g is halved to 1.125 g: 10 + 1.125 = 11.125 shows as 11.13, and 1.200 + 1.125 ×
        // 0.10 = 1.3125 shows as 1.313.
        assertEquals("共2味药，合计：11.13g，合计金额为1.313元", total(materials));
    }

    @Test
    public void previewShowsThePrice() {
        loginSeedDoctor();
        MaterialsActivity materials = openMaterials(0, "dg:10", "hq:20");
        click(materials, R.id.bt_preview);
        PrescriptionPreviewActivity preview = start(PrescriptionPreviewActivity.class, nextStarted());
        // The preview repeats the form's own pricing: 7 doses, 23.80 for herbs, 21.00 for
        // processing.
        assertEquals("共：7剂,药材金额:23.80元,加工费:21.00元", text(preview, R.id.tv_total));
        assertEquals(2, ((RecyclerView) preview.findViewById(R.id.rv_preview)).getAdapter().getItemCount());
    }

    @Test
    public void reuseAnEarlierPrescriptionOfThePatient() {
        loginSeedDoctor();
        EnteringActivity entering = openEntering("PAT0001", 0, 0);
        dismissCopyPrompt(false);
        click(entering, R.id.bt_update_materials);
        MaterialsActivity materials = start(MaterialsActivity.class, nextStarted());
        click(materials, R.id.bt_record);
        Intent history = nextStarted();
        EnteringRecordActivity records = start(EnteringRecordActivity.class, history);
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        layout(rows);
        // The history opened from the herb list shows this patient's single earlier prescription.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("已接单", rowText(rows, 0, R.id.tv_isEffective));
        clickRow(rows, 0);
        // Choosing a row asks for confirmation. Accepting it returns that prescription's herbs and
        // finishes the history screen.
        confirm();
        assertTrue(records.isFinishing());
        shadowOf(materials).receiveResult(history, Activity.RESULT_OK, shadowOf(records).getResultIntent());
        // The herbs arrive through the result of the `history` request that the herb list
        // launched.
        settle();
        // the seeded 当归 10 g, 川芎 6 g, 白芍 10 g, 熟地黄 12 g
        assertEquals("共4味药，合计：38g，合计金额为3.680元", total(materials));
    }

    @Test
    public void lookUpHerbsAndPrices() {
        loginSeedDoctor();
        SearchMaterialsActivity search = start(SearchMaterialsActivity.class);
        RecyclerView levels = search.findViewById(R.id.rv_level);
        layout(levels);
        // The lookup offers three price levels, and the herb price depends on the selected level.
        assertEquals(3, levels.getAdapter().getItemCount());
        // the lookup weighs by the new standard: 10 g typed is 5 g of 人参
        addHerb(search, "rs", "10");
        // 5 g at the first level costs 4.00, which is 0.80 a gram. Prices on this screen have two
        // decimals.
        assertEquals("共1味药，合计：5g，合计金额为4.00元", total(search));
        clickRow(levels, 2);
        layout(search.findViewById(R.id.rv_materials));
        // At level 3 the same 5 g costs 8.00, which is 1.60 a gram.
        assertEquals("共1味药，合计：5g，合计金额为8.00元", total(search));
        search.mTitleBar.getRightTextView().performClick();
        // The title action clears the list. The adapter count then has one more item than the herb
        // rows, so the rows are empty when the count minus one is 0.
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_materials)).getAdapter().getItemCount() - 1);
    }

    @Test
    public void chooseAPharmacy() {
        loginSeedDoctor();
        EnteringActivity entering = openEntering("PAT0003", 0, 0);
        click(entering, R.id.ll_change_pharmacy);
        Intent request = nextStarted();
        PharmacyActivity pharmacies = start(PharmacyActivity.class, request);
        RecyclerView rows = pharmacies.findViewById(R.id.rv_pharmacy);
        layout(rows);
        // The seed data offers three pharmacies. Row 1 is the one expected on the form after the
        // result comes back.
        assertEquals(3, rows.getAdapter().getItemCount());
        clickRow(rows, 1);
        shadowOf(entering).receiveResult(request, Activity.RESULT_OK, shadowOf(pharmacies).getResultIntent());
        assertEquals("测试药房", text(entering, R.id.tv_pharmacy));
    }

    /** Device contacts with one picked phone row. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider is ready, so `query` can be called.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the caller's projection. `addRow` needs exactly as
            // many values as columns, so this works only for a two-column projection read as name,
            // then number.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"孙丽", "+86 139-1111-2222"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only `query` is used by the pick flow, so type, insert, delete and update return
            // empty values.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }


    // ---- helpers ----

    /** A logged-in doctor's 代煎汤剂 form for 赵静 (no earlier prescriptions) with the herbs chosen. */
    private EnteringActivity newForm(String... herbs) {
        loginSeedDoctor();
        // Passing 0, 0 selects the first category's first form. This patient has no earlier
        // prescriptions, and nothing here answers the copy prompt.
        EnteringActivity entering = openEntering("PAT0003", 0, 0);
        editHerbs(entering, herbs);
        return entering;
    }

    /** EnteringActivity's herb editor, driven by the user: each "word:grams" searched, tapped and weighed; then 完成. */
    private static void editHerbs(EnteringActivity entering, String... herbs) {
        click(entering, R.id.bt_update_materials);
        // The same request intent is reused below to deliver the herb list back to the form that
        // asked for it.
        Intent request = nextStarted();
        MaterialsActivity materials = start(MaterialsActivity.class, request);
        for (String h : herbs) {
            // The default `split` drops a trailing empty string, so each entry here must carry
            // grams. "bx:" would throw `ArrayIndexOutOfBoundsException`.
            addHerb(materials, h.split(":")[0], h.split(":")[1]);
        }
        // The title bar's right action returns the list. It finishes only if no limit or
        // opposing-herb warning stops it.
        materials.mTitleBar.getRightTextView().performClick();
        shadowOf(entering).receiveResult(request, Activity.RESULT_OK, shadowOf(materials).getResultIntent());
        // After the result is delivered, `settle()` lets the form reprice before the caller reads
        // the cost lines.
        settle();
    }

    /** MaterialsActivity as EnteringActivity opens it for a new patient's form of the given 饮片 form, with the herbs added. */
    private MaterialsActivity openMaterials(int form, String... herbs) {
        // `form` is the right-list index within the first category, so 1 picks the form that
        // allows going over the limits.
        EnteringActivity entering = openEntering("PAT0003", 0, form);
        click(entering, R.id.bt_update_materials);
        MaterialsActivity materials = start(MaterialsActivity.class, nextStarted());
        for (String h : herbs) {
            // A limit of -1 keeps the trailing empty string, so "bx:" yields empty grams instead
            // of failing.
            String[] wg = h.split(":", -1);
            addHerb(materials, wg[0], wg[1]);
        }
        return materials;
    }

    /** Types the word in the search box, taps the first hit and types the grams into its row (null: no row added). */
    private static void addHerb(Activity screen, String word, String grams) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(word);
        // Advancing 300 ms lets delayed work posted by the search box run before the hit list is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        // The first hit is tapped. Either it adds a row or, for a duplicate, a toast is shown.
        clickRow(screen.findViewById(R.id.rv_search), 0);
        if (grams == null) {
            return;
        }
        RecyclerView rows = screen.findViewById(R.id.rv_materials);
        layout(rows);
        // New rows are appended, so the last adapter index is the herb just added.
        int last = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() - 1;
        EditText gram = rows.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.et_gram);
        gram.setText(grams);
        // Clearing focus makes the row commit the typed grams, just as in
        // `reusedHerbsTakeTheirOriginalDoseHalvedForGranules`.
        gram.clearFocus();
    }

    /** PrescribeTypeActivity for the patient (as the patient list opens it), then the dosage form tapped. */
    private EnteringActivity openEntering(String pkPatient, int left, int right) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescribeTypeActivity.class);
        intent.putExtra("contact", patient(pkPatient));
        // `sendType` 1 marks the form as opened from the patient list. The other entry points use
        // 2 and 3.
        intent.putExtra("sendType", 1);
        PrescribeTypeActivity types = start(PrescribeTypeActivity.class, intent);
        clickRow(types.findViewById(R.id.rv_left), left);
        clickRow(types.findViewById(R.id.rv_right), right);
        // The form is started from whatever intent the form tap launched, so it gets that intent's
        // contact and `prescribe_type` extras.
        return start(EnteringActivity.class, nextStarted());
    }

    private static PatientInfo patient(String pk) {
        // The seed doctor is found by the phone number used at login. Only that doctor's patients
        // are searched.
        for (JSONObject p : server.state.patientsOf(server.state.doctorByPhone("13800000000").getString("pk_subscriber"))) {
            if (p.getString("pk_patient").equals(pk)) {
                // A round trip through a JSON string turns the seed record into the bean passed as
                // the `contact` extra.
                return JSON.parseObject(p.toJSONString(), PatientInfo.class);
            }
        }
        // A pk that the seed doctor does not have fails the test at once and names the pk.
        throw new AssertionError(pk);
    }

    /** Answers the "copy the previous prescription?" prompt a patient with a pk gets. */
    private static void dismissCopyPrompt(boolean copy) {
        Dialog prompt = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The last showing `CommonDialog` is taken as the prompt. If none is showing, `prompt`
            // stays null and the click throws, so callers must only use this when the prompt is
            // up.
            if (d instanceof CommonDialog && d.isShowing()) {
                prompt = d;
            }
        }
        prompt.findViewById(copy ? R.id.positive : R.id.negative).performClick();
        settle();
    }

    private static void confirm() {
        // This assumes the latest dialog is an `AlertDialog` with a positive button. Every send or
        // save confirmation in these tests is one.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static JSONObject last() {
        List<JSONObject> all = server.state.prescriptions;
        // This returns the stored object, not a copy, so later server changes show through it. An
        // empty list throws.
        return all.get(all.size() - 1);
    }

    private static void clickRow(View rv, int position) {
        // Rows get view holders only after layout, and `findViewHolderForAdapterPosition` returns
        // null for a row that was never laid out.
        layout(rv);
        ((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static void layout(View rv) {
        // Exact width and a height of up to 4000 px leave room for every row these tests use to be
        // laid out and bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        // Rows must already be laid out. An unbound position has no holder and throws.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Submits the picker panel shown over the screen (its default choice). */
    private static void submitPicker(Activity screen) {
        ArrayList<View> found = new ArrayList<>();
        // Every view whose text matches the confirm label is collected. The last match is taken as
        // the button of the panel shown most recently.
        screen.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        settle();
    }

    /** Ticks the checkbox of a row in a bottom list sheet. */
    private static void checkRow(Dialog sheet, int position) {
        RecyclerView rows = sheet.findViewById(R.id.rv_cb);
        // The sheet's rows are laid out first so that the checkbox in the given row exists.
        layout(rows);
        ((CheckBox) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb)).setChecked(true);
        // Checking the box is enough to apply the choice. The field updates without any separate
        // confirm tap.
        settle();
    }

    /** A tap on a view; the looper then runs (ButterKnife takes no second tap before it has). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Running the looper after each tap also re-enables taps, so the next `click` is not
        // swallowed.
        settle();
    }

    /** The footer line under the herb list. */
    private static String total(Activity screen) {
        // The herb list is laid out first so that the footer reflects the list's current rows.
        layout(screen.findViewById(R.id.rv_materials));
        return text(screen, R.id.tv_hj);
    }

    private static String message(Dialog dialog) {
        // `android.R.id.message` is the standard message view of an `AlertDialog`. Custom dialogs
        // such as the limit warning use their own ids.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
