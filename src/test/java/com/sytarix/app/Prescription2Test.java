/*
 * Drives the prescription flows end to end: the photo prescription, the customised prescription,
 * copying an order, and modifying one, plus the checks a form makes before it sends anything. open
 * chains screens by taking the intent the app asked for last, asserting its class and starting it.
 * The tests read the stored orders in `server.state.prescriptions`, where last is the newest. The
 * RecyclerView helpers lay a list out at a fixed size first so that rows have view holders to tap
 * or read. After each test the main looper is drained so that work it queued does not spill into
 * the next test.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.CasesModifyActivity;
import com.sytarix.app.ui.activity.ContactActivity;
import com.sytarix.app.ui.activity.CustomizationActivity;
import com.sytarix.app.ui.activity.CustomizationReviewActivity;
import com.sytarix.app.ui.activity.EnteringCopyActivity;
import com.sytarix.app.ui.activity.ImagePreviewActivity;
import com.sytarix.app.ui.activity.MaterialsActivity;
import com.sytarix.app.ui.activity.OrderDetailActivity;
import com.sytarix.app.ui.activity.OrderListActivity;
import com.sytarix.app.ui.activity.PatientInfoActivity;
import com.sytarix.app.ui.activity.PrescribeTypeActivity;
import com.sytarix.app.ui.activity.PrescriptionTypeActivity;
import com.sytarix.app.ui.activity.TakePhotoActivity;
import com.sytarix.app.ui.activity.TakePhotoReviewActivity;
import com.sytarix.app.view.EdittextLL;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

public class Prescription2Test extends AppTest {

    /**
     * Runs every task still queued on the main looper, such as delayed posts from the test's final
     * taps.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 4.14
    @Test
    @SuppressWarnings("unchecked")
    public void photoPrescription() throws IOException {
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        // The home entry for photo prescriptions opens the prescription-way screen with its title
        // set to the photo mode.
        click(main, R.id.ll_main_prescription_photo);
        PrescriptionTypeActivity way = open(PrescriptionTypeActivity.class);
        assertEquals("拍照开方", way.mTitleBar.getCenterTextView().getText().toString());
        click(way, R.id.ll_patien);
        // Row 1 of the pinyin-sorted address book is PAT0002, which becomes the prescription's
        // patient.
        clickRow(open(ContactActivity.class).findViewById(R.id.rv_contacts), 1);
        // The first form on the right pane leads to the photo screen, which is prefilled with the
        // chosen patient's name.
        clickRow(open(PrescribeTypeActivity.class).findViewById(R.id.rv_right), 0);
        TakePhotoActivity photo = open(TakePhotoActivity.class);
        assertEquals("张伟", text(photo, R.id.et_name));
        ((EdittextLL) photo.findViewById(R.id.edll_dose)).setText("5");
        pickPicture(photo, R.id.iv_take_img);
        click(photo, R.id.bt_submit);
        // The stored order uses the photo bill type with status code 00, and its image URL is
        // under the server's /files/, so the picture was uploaded before the order was saved.
        JSONObject rx = last();
        assertEquals("Photo", rx.getString("billtype"));
        assertEquals("00", rx.getString("fsflag_code"));
        assertEquals("PAT0002", rx.getString("pk_patient"));
        assertEquals("代煎汤剂", rx.getString("drugtype"));
        assertEquals(5, rx.getIntValue("drug_count"));
        assertTrue(rx.getString("recipeimage").startsWith(server.baseUrl + "/files/"));
        assertTrue(photo.isFinishing());

        TakePhotoReviewActivity review = open(TakePhotoReviewActivity.class);
        assertEquals("张伟", text(review, R.id.tv_name));
        assertEquals("男", text(review, R.id.tv_gender));
        assertEquals("52", text(review, R.id.tv_age));
        // The submission time on the review screen is the stored creationtime with a label in
        // front.
        assertEquals("提交时间：" + rx.getString("creationtime"), text(review, R.id.tv_submit_time));
        click(review, R.id.iv_photo);
        Intent preview = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives a list of ImageInfo, and its first bigImageUrl is the stored recipe
        // image.
        assertEquals(rx.getString("recipeimage"), ((List<ImageInfo>) preview.getSerializableExtra("IMAGE_INFO")).get(0).bigImageUrl);
        click(review, R.id.bt_confirm);
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // 4.15
    @Test
    public void customisedPrescription() throws IOException {
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        // The home entry for custom prescriptions goes straight to the form-type picker without
        // asking for a patient.
        click(main, R.id.ll_main_prescription_custom);
        PrescribeTypeActivity types = open(PrescribeTypeActivity.class);
        // Left group 2 with its first form gives the 膏方 customisation screen, which is stored as
        // pk_drugtype DT30.
        clickRow(types.findViewById(R.id.rv_left), 2);
        clickRow(types.findViewById(R.id.rv_right), 0);
        CustomizationActivity custom = open(CustomizationActivity.class);
        assertEquals("膏方", custom.mTitleBar.getCenterTextView().getText().toString());
        // Level buttons are tapped through their inner R.id.bt view. Position 2 is stored as LV03.
        clickChild(custom.findViewById(R.id.rv_level), 2);
        ((EditText) custom.findViewById(R.id.et_num)).setText("2");
        ((EditText) custom.findViewById(R.id.et_pack)).setText("每料分30袋");
        ((EditText) custom.findViewById(R.id.et_remark)).setText("加蜂蜜收膏");
        pickPicture(custom, R.id.tv_from_photo);
        click(custom, R.id.bt_submit);
        JSONObject rx = last();
        assertEquals("Customi", rx.getString("billtype"));
        assertEquals("00", rx.getString("fsflag_code"));
        assertEquals("DT30", rx.getString("pk_drugtype"));
        assertEquals("LV03", rx.getString("pk_druglevel"));
        assertTrue(rx.getString("recipeimage").startsWith(server.baseUrl + "/files/"));

        CustomizationReviewActivity review = open(CustomizationReviewActivity.class);
        assertEquals("2", text(review, R.id.tv_drug_count));
        assertEquals("每料分30袋", text(review, R.id.tv_packdescription));
        assertEquals("加蜂蜜收膏", text(review, R.id.tv_additionalremarks));
        click(review, R.id.bt_confirm);
        assertTrue(review.isFinishing());
    }

    // 4.7
    @Test
    public void copyAnEarlierPrescription() {
        loginSeedDoctor();
        // Packing method and size are set on the source order so the test can check that the copy
        // carries them.
        server.state.prescription("RX0001").fluentPut("pk_Packmethod", "PK02").fluentPut("drug_Packmethod", "品牌包装")
                .fluentPut("pk_packingsize", "BP02").fluentPut("drug_packingsize", "150ml");
        OrderDetailActivity detail = start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "RX0001"));
        // Copying closes the detail screen and opens the copy form prefilled from the source
        // order.
        click(detail, R.id.tv_copy);
        assertTrue(detail.isFinishing());
        EnteringCopyActivity copy = open(EnteringCopyActivity.class);
        assertEquals("王芳", text(copy, R.id.et_name));
        assertEquals("气血两虚", text(copy, R.id.et_dialectical));
        assertEquals("品牌包装", text(copy, R.id.tv_packmethod));
        assertEquals("150ml", text(copy, R.id.tv_ml));
        assertEquals(4, ((RecyclerView) copy.findViewById(R.id.rv_materials)).getAdapter().getItemCount());
        // Direct submission asks for confirmation, and confirm taps the dialog's positive button.
        click(copy, R.id.tv_direct);
        confirm();
        JSONObject rx = last();
        // New keys are numbered by list size. If the list now holds 3 orders, the copy is RX0003.
        assertEquals(String.format("RX%04d", server.state.prescriptions.size()), rx.getString("pk_prescribe"));
        assertEquals("PAT0001", rx.getString("pk_patient"));
        // The copy is stored with status code 20, keeps the pack fields and the drug cost, and the
        // test also expects the source order's status to have become 30.
        assertEquals("20", rx.getString("fsflag_code"));
        assertEquals(4, rx.getJSONArray("details").size());
        assertEquals("PK02", rx.getString("pk_Packmethod"));
        assertEquals("BP02", rx.getString("pk_packingsize"));
        assertEquals("150ml", rx.getString("drug_packingsize"));
        assertEquals(server.state.prescription("RX0001").getString("cost_medicinals"), rx.getString("cost_medicinals"));
        assertEquals("30", server.state.prescription("RX0001").getString("fsflag_code"));
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // 4.16
    @Test
    public void modifyAnExistingOrder() {
        loginSeedDoctor();
        JSONObject order = server.state.prescription("RX0002");
        // The timestamp is kept so the test can show it stays unchanged by the autosave and
        // increases only on submit.
        String stamp = order.getString("unixtimestamp");
        OrderDetailActivity detail = start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "RX0002"));
        click(detail, R.id.rl_update);
        CasesModifyActivity modify = open(CasesModifyActivity.class);
        assertEquals("张伟", text(modify, R.id.et_name));
        assertEquals(4, ((RecyclerView) modify.findViewById(R.id.rv_materials)).getAdapter().getItemCount());
        // Adds one herb at 20 g, which brings the order from 4 herbs to 5 in the working copy.
        editHerbs(modify, "hq:20");
        // the autosave is kept aside: the order is unchanged until it is submitted
        assertEquals(stamp, order.getString("unixtimestamp"));
        assertEquals(4, order.getJSONArray("details").size());
        assertEquals(5, order.getJSONObject("modification").getJSONArray("details").size());
        // 颗粒剂 (dt_ishalf) halves the doses: 15 g of the first herb becomes 7.5
        click(modify, R.id.ll_prescription_type);
        Intent pick = nextStarted();
        // Changing the form type runs PrescribeTypeActivity as a result request, and its result
        // intent is fed back to the modify screen.
        PrescribeTypeActivity types = start(PrescribeTypeActivity.class, pick);
        clickRow(types.findViewById(R.id.rv_left), 1);
        clickRow(types.findViewById(R.id.rv_right), 0);
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        settle();
        ((EditText) modify.findViewById(R.id.et_mainsuit)).setText("食后腹胀");
        click(modify, R.id.tv_direct);
        confirm();
        // On submit the stored details are replaced, the timestamp moves forward, and the
        // kept-aside modification is removed.
        assertEquals(5, order.getJSONArray("details").size());
        assertEquals("7.5", order.getJSONArray("details").getJSONObject(0).getString("drug_quantity"));
        assertEquals("食后腹胀", order.getString("mainsuit"));
        assertTrue(Long.parseLong(order.getString("unixtimestamp")) > Long.parseLong(stamp));
        assertNull(order.get("modification"));
        // The stored cost_total matches the total shown on the screen when the order was
        // submitted.
        assertEquals(text(modify, R.id.tv_cost_total), order.getString("cost_total"));
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(modify.isFinishing());
    }

    // the photo screen's own checks, before anything is sent
    @Test
    public void aPhotoPrescriptionNeedsAPictureAndAPatientName() throws IOException {
        loginSeedDoctor();
        // The number of stored orders is recorded so the test can show that neither refusal saved
        // anything.
        int stored = server.state.prescriptions.size();
        // Photo mode for PAT0003, left group 0 and its first form.
        TakePhotoActivity photo = chooseForm(1, "PAT0003", 0, TakePhotoActivity.class);
        click(photo, R.id.bt_submit);
        assertEquals("请选择病例图片", lastToast());
        pickPicture(photo, R.id.iv_take_img);
        ((EditText) photo.findViewById(R.id.et_name)).setText("");
        click(photo, R.id.bt_submit);
        assertEquals("请输入患者姓名", lastToast());
        assertEquals(stored, server.state.prescriptions.size());
        assertFalse(photo.isFinishing());
    }

    // the stand-in's check: a customised prescription needs its number of doses
    @Test
    public void aCustomisedPrescriptionNeedsTheNumberOfDoses() throws IOException {
        loginSeedDoctor();
        int stored = server.state.prescriptions.size();
        // Mode 2 with no patient and left group 2 opens the customisation form; the dose count is
        // left empty.
        CustomizationActivity custom = chooseForm(2, null, 2, CustomizationActivity.class);
        pickPicture(custom, R.id.iv_take_img);
        click(custom, R.id.bt_submit);
        assertEquals("请输入剂数", lastToast());
        assertEquals(stored, server.state.prescriptions.size());
        assertFalse(custom.isFinishing());
    }

    /**
     * The example overlay takes the back press for itself: the first press hides it, and only a
     * second press finishes the screen.
     */
    @Test
    public void theExamplePictureClosesOnTheFirstBack() {
        loginSeedDoctor();
        CustomizationActivity custom = chooseForm(2, null, 0, CustomizationActivity.class);
        click(custom, R.id.iv_example);
        View example = withText(custom, "拍照示例");
        assertEquals(View.VISIBLE, example.getVisibility());
        custom.onBackPressed();
        assertEquals(View.GONE, example.getVisibility());
        assertFalse(custom.isFinishing());
        custom.onBackPressed();
        assertTrue(custom.isFinishing());
    }

    // 3.3 for these orders: a 待划价 order in the patient's file opens its review, not the order detail
    @Test
    public void anOrderAwaitingPricingOpensItsReview() throws IOException {
        loginSeedDoctor();
        // Starting from the patient file's camera entry, the new photo order belongs to PAT0003.
        PatientInfoActivity file = start(PatientInfoActivity.class, PatientInfoActivity.newIntent(RuntimeEnvironment.getApplication(), patient("PAT0003")));
        click(file, R.id.rl_prescribe_camera);
        PrescribeTypeActivity types = open(PrescribeTypeActivity.class);
        clickRow(types.findViewById(R.id.rv_right), 0);
        TakePhotoActivity photo = open(TakePhotoActivity.class);
        pickPicture(photo, R.id.iv_take_img);
        click(photo, R.id.bt_submit);
        // Consumes the review screen that the submission requested, so it is not mistaken for a
        // later request.
        nextStarted();

        // The file is started again so its prescription list is loaded with the new order.
        file = start(PatientInfoActivity.class, PatientInfoActivity.newIntent(RuntimeEnvironment.getApplication(), patient("PAT0003")));
        RecyclerView rows = file.findViewById(R.id.recyclerView);
        layout(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("待划价", rowText(rows, 0, R.id.tv_isEffective));
        // An order still marked 待划价 opens the photo review screen instead of the order detail.
        clickRow(rows, 0);
        TakePhotoReviewActivity review = open(TakePhotoReviewActivity.class);
        assertEquals("赵静", text(review, R.id.tv_name));
    }

    // EnteringCopyActivity marks the herbs that oppose another herb of the copied order
    @Test
    public void aCopyMarksOpposingHerbs() {
        loginSeedDoctor();
        // 人参 and 藜芦 each list the other's drug_code in lAntiorfears, so both are flagged, while 当归
        // lists nothing and stays blank.
        server.state.prescription("RX0001").put("details", JSON.parseArray("["
                + "{pk_materials:'MAT01',drug_code:'YP001',drug_name:'当归',drug_quantity:'10',lAntiorfears:[]},"
                + "{pk_materials:'MAT12',drug_code:'YP012',drug_name:'人参',drug_quantity:'6',"
                + "lAntiorfears:[{pk_object:'YP013',pk_antiorfear_name:'相反'}]},"
                + "{pk_materials:'MAT13',drug_code:'YP013',drug_name:'藜芦',drug_quantity:'1',"
                + "lAntiorfears:[{pk_object:'YP012',pk_antiorfear_name:'相反'}]}]"));
        OrderDetailActivity detail = start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "RX0001"));
        click(detail, R.id.tv_copy);
        RecyclerView herbs = open(EnteringCopyActivity.class).findViewById(R.id.rv_materials);
        layout(herbs);
        assertEquals("", rowText(herbs, 0, R.id.tv_wei_fan));
        assertEquals("相反", rowText(herbs, 1, R.id.tv_wei_fan));
        assertEquals("相反", rowText(herbs, 2, R.id.tv_wei_fan));
    }

    // the order's timestamp guards it: changed meanwhile (here: paid), the modification is refused
    @Test
    public void aModificationIsRefusedOnceTheOrderChanged() {
        loginSeedDoctor();
        OrderDetailActivity detail = start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "RX0002"));
        click(detail, R.id.rl_update);
        CasesModifyActivity modify = open(CasesModifyActivity.class);
        JSONObject order = server.state.prescription("RX0002");
        // The order is changed on the server after the form has loaded: it is marked paid and its
        // timestamp is raised by one. The form's submission then carries a stale timestamp.
        order.fluentPut("fsflag_code", "30").fluentPut("unixtimestamp", String.valueOf(Long.parseLong(order.getString("unixtimestamp")) + 1));
        click(modify, R.id.tv_direct);
        confirm();
        assertEquals("数据已更新，请重新操作", lastToast());
        assertFalse(modify.isFinishing());
        assertEquals("30", order.getString("fsflag_code"));
    }

    // ---- helpers ----

    /** The screen the app asked for last, started (after checking it is that class). */
    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** PrescribeTypeActivity in the given mode (for the patient, if any), then the left group's first form tapped. */
    private static <T extends Activity> T chooseForm(int mode, String pkPatient, int group, Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescribeTypeActivity.class).putExtra(PrescribeTypeActivity.TYPE, mode);
        if (pkPatient != null) {
            intent.putExtra("contact", patient(pkPatient));
        }
        PrescribeTypeActivity types = start(PrescribeTypeActivity.class, intent);
        clickRow(types.findViewById(R.id.rv_left), group);
        clickRow(types.findViewById(R.id.rv_right), 0);
        return open(screen);
    }

    /**
     * Finds the live record in the seed doctor's list and parses it into a PatientInfo; an unknown
     * key throws NoSuchElementException from get.
     */
    private static PatientInfo patient(String pk) {
        JSONObject p = server.state.patientsOf(server.state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber")).stream()
                .filter(x -> x.getString("pk_patient").equals(pk)).findFirst().get();
        return JSON.parseObject(p.toJSONString(), PatientInfo.class);
    }

    /**
     * Returns the first view in the window whose text matches; if none matches, get(0) throws an
     * IndexOutOfBoundsException.
     */
    private static View withText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * The row must already be laid out. Otherwise findViewHolderForAdapterPosition returns null
     * and the lookup fails.
     */
    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The herb editor as the form opens it: each "word:grams" searched, tapped and weighed; then 完成. */
    private static void editHerbs(Activity form, String... herbs) {
        click(form, R.id.bt_update_materials);
        Intent request = nextStarted();
        MaterialsActivity materials = start(MaterialsActivity.class, request);
        for (String h : herbs) {
            ((EditText) materials.findViewById(R.id.et_search)).setText(h.split(":")[0]);
            // Moves the main looper's clock forward 300 ms so that a search posted with a delay
            // after typing runs before the results are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            settle();
            clickRow(materials.findViewById(R.id.rv_search), 0);
            RecyclerView rows = materials.findViewById(R.id.rv_materials);
            layout(rows);
            // The newly added herb sits in the second-to-last adapter row, so that row's gram
            // field receives the weight.
            EditText gram = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 2).itemView.findViewById(R.id.et_gram);
            gram.setText(h.split(":")[1]);
            // Focus is taken away after typing, as leaving the field would, so anything the field
            // does on losing focus runs.
            gram.clearFocus();
        }
        // The title bar's right text is 完成. It sets the editor's result, which is then delivered
        // to the form as if it had come back.
        materials.mTitleBar.getRightTextView().performClick();
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(materials).getResultIntent());
        settle();
    }

    /** Taps the picture view and picks a picture from the album. */
    private static void pickPicture(Activity screen, int id) throws IOException {
        // The tap opens the album picker, and pickFromAlbum then completes the pick for that
        // screen.
        click(screen, id);
        pickFromAlbum(screen);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static JSONObject last() {
        // Orders are appended, so the last entry is the newest. On an empty list the index is -1
        // and get throws.
        List<JSONObject> all = server.state.prescriptions;
        return all.get(all.size() - 1);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    private static void clickRow(View rv, int position) {
        // A RecyclerView that has not been laid out has no view holders, so the row is laid out
        // before it is looked up and tapped.
        layout(rv);
        ((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** A level button: the adapters listen to the row's child (R.id.bt). */
    private static void clickChild(View rv, int position) {
        layout(rv);
        ((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bt).performClick();
        settle();
    }

    /**
     * Measures at exactly 1000 px wide and at most 4000 px tall, then lays out at the measured
     * height. Only rows that fit within that height are bound.
     */
    private static void layout(View rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
    }

    /**
     * Reads the shown text of a TextView on the screen as a plain string.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
