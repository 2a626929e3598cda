/*
 * Drives the doctor app's certification, profile-photo and internet-hospital filing screens under
 * Robolectric, and checks both the UI and the doctor record held by the test server. Each test
 * logs a doctor in and then starts each screen itself from the intent the previous screen emitted.
 * Activity results are delivered by hand through returnResult, so the order of start, click,
 * result and settle calls matters. The helpers act out a user's taps; click and returnResult
 * always call settle, so queued work and server replies finish before the next assertion. file()
 * posts a complete filing straight to the server, so a test can begin with a doctor who has
 * already filed.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.ApplicationInternetDoctorActivity;
import com.sytarix.app.ui.activity.CertificationInfoActivity;
import com.sytarix.app.ui.activity.DepartmentInfoActivity;
import com.sytarix.app.ui.activity.DoctorInternetRegisterInforActivity;
import com.sytarix.app.ui.activity.EditCertificationInfoActivity;
import com.sytarix.app.ui.activity.InternetDoctorInforActivity;
import com.sytarix.app.ui.activity.LoginActivity;
import com.sytarix.httpcore.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.State;
import stubserver.StubServer;

/** Certification, profile photo, internet-hospital filing and its progress. */
public class CertificationTest extends AppTest {
    /**
     * Picture slots of the filing form, tapped in this order by
     * doctorAppliesForInternetHospitalFiling; there are ten, one for each photo key that file()
     * sends.
     */
    private static final int[] FILING_PHOTOS = {R.id.iv_2pic, R.id.iv_cart_front, R.id.iv_cart_back, R.id.iv_certificate,
            R.id.iv_certificate1, R.id.iv_license_1, R.id.iv_license_2, R.id.iv_license_3, R.id.iv_license_4, R.id.iv_license_5};

    @Test
    public void uncertifiedDoctorLogsInAndSubmitsCertification() throws IOException {
        // Registers a fresh doctor with this mobile number; its pk_subscriber is the key for
        // reading the record back after submission.
        String pk = server.state.addDoctor("13800000009").getString("pk_subscriber");
        // Stored before LoginActivity starts, so the screen already finds the privacy_dialog flag
        // set when it is created.
        SPUtil.putBoolean(RuntimeEnvironment.getApplication(), "privacy_dialog", true);
        LoginActivity login = start(LoginActivity.class);
        setText(login, R.id.et_mobile, "13800000009");
        // Requests a login code; the code typed next is the one State exposes as SMS_CODE.
        click(login.findViewById(R.id.tv_code));
        setText(login, R.id.et_code, State.SMS_CODE);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        // Logging in as an uncertified doctor starts the certification screen; its intent is taken
        // from the started-activity queue and launched here.
        CertificationInfoActivity cert = start(CertificationInfoActivity.class, nextStarted());

        // Each text field is changed on its own editor screen through edit(), which returns the
        // value to cert as an activity result.
        edit(cert, R.id.rl_name, R.id.et_name, "王青");
        edit(cert, R.id.rl_hospital, R.id.et_hospital, "示例中医医院");
        edit(cert, R.id.rl_expertise, R.id.et_expertise, "失眠、头痛");
        click(cert.findViewById(R.id.rl_update_gender));
        // Gender and doctor type are chosen in dialogs; the buttons are pressed on the most recent
        // dialog directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_female).performClick();
        click(cert.findViewById(R.id.rl_update_certified));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_doctor).performClick();
        click(cert.findViewById(R.id.rl_department));
        // The department list is opened for a result; keeping this request lets returnResult hand
        // the choice back to cert with the matching request intent.
        IntentForResult request = shadowOf(cert).getNextStartedActivityForResult();
        DepartmentInfoActivity departments = start(DepartmentInfoActivity.class, request.intent);
        // Row 2 is the department that the final assertion expects to read 中医妇科.
        click(row(departments, R.id.recyclerView, 2).findViewById(R.id.tv_department));
        click(departments.mTitleBar.getRightTextView());
        returnResult(cert, request, departments);
        click(cert.findViewById(R.id.rl_jobtitle));
        // The job-title picker is confirmed without scrolling, so its initial entry is taken; the
        // assertion below reads it as 主治医师.
        clickText(cert.getWindow().getDecorView(), "确定");
        pickPhoto(cert, R.id.ll_certificate_photo_1);
        pickPhoto(cert, R.id.ll_certificate_photo_2);
        // Saving from the title bar sends the form; doctorCertificateNeedsPhotosUnlessApproved
        // shows that missing certificate pages stop the save with a toast instead.
        click(cert.mTitleBar.getRightTextView());

        assertEquals("已提交认证资料", lastToast());
        assertTrue(cert.isFinishing());
        JSONObject doctor = server.state.doctor(pk);
        // approve 1 marks the record as submitted and under review;
        // certificationInReviewCannotBeChanged sets the same value to lock the screen.
        assertEquals(1, doctor.getIntValue("approve"));
        // One joined string checks seven fields at once, so a mismatch shows every field in the
        // failure message.
        assertEquals("王青 女 医师 示例中医医院 中医妇科 主治医师 失眠、头痛", String.join(" ", doctor.getString("username"),
                doctor.getString("sex"), doctor.getString("usergenre"), doctor.getString("hospital"),
                doctor.getString("department"), doctor.getString("professional"), doctor.getString("indications")));
        // Both certificate pictures were uploaded, so the record holds URLs under the server's
        // /files/ path.
        assertTrue(doctor.getString("approveImage1").startsWith(server.baseUrl + "/files/"));
        assertTrue(doctor.getString("approveImage2").startsWith(server.baseUrl + "/files/"));
    }

    @Test
    public void doctorChangesProfilePhoto() throws IOException {
        // Picking from the album stores the upload in approveImage5 and copies the same URL into
        // portrait.
        JSONObject doctor = loginSeedDoctor();
        CertificationInfoActivity cert = start(CertificationInfoActivity.class);
        pickPhoto(cert, R.id.rl_headImg);

        assertEquals("头像已变更！", lastToast());
        String url = doctor.getString("approveImage5");
        // url is passed as the message so that a failure shows the value that was stored.
        assertTrue(url, url.startsWith(server.baseUrl + "/files/"));
        assertEquals(url, doctor.getString("portrait"));

        // or from the camera, which writes the photo where the app asked it to
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permissions granted above, the camera choice starts the capture intent
        // directly.
        click(cert.findViewById(R.id.rl_headImg));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        IntentForResult camera = shadowOf(cert).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 64 by 48 PNG is made in memory to serve as the captured picture.
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        // The capture intent names an output Uri in EXTRA_OUTPUT; registering a stream for that
        // Uri makes the content resolver return these PNG bytes when the app reads the picture.
        shadowOf(cert.getContentResolver()).registerInputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(photo.toByteArray()));
        // RESULT_OK with no data intent, because the picture is read from the output Uri, not from
        // the result.
        shadowOf(cert).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals("头像已变更！", lastToast());
        assertTrue(doctor.getString("portrait").startsWith(server.baseUrl + "/files/"));
        // A second upload gives a new URL, so portrait no longer equals the album one.
        assertTrue(!url.equals(doctor.getString("portrait")));
    }

    @Test
    public void doctorAppliesForInternetHospitalFiling() throws IOException {
        JSONObject doctor = loginSeedDoctor();
        ApplicationInternetDoctorActivity form = start(ApplicationInternetDoctorActivity.class);
        setText(form, R.id.et_name, "李明");
        // An 18-character ID number ending in X, which the form accepts;
        // filingFormChecksEachFieldInTurn shows a 16-character one is refused.
        setText(form, R.id.et_idcard, "11010119800101123X");
        setText(form, R.id.et_nvq, "ZG20100001");
        setText(form, R.id.et_license, "ZY20120001");
        setText(form, R.id.et_license_name, "示例中医医院");
        setText(form, R.id.et_license_code, "12345678-9");
        // Each of the three date pickers is confirmed untouched, so every date is today; the
        // details screen later shows it as yyyy/MM/dd.
        for (int date : new int[]{R.id.tv_start_work_date, R.id.tv_date_of_certificate, R.id.tv_date_of_license}) {
            click(form.findViewById(date));
            clickText(form.getWindow().getDecorView(), "确定");
        }
        for (int photo : FILING_PHOTOS) {
            pickPhoto(form, photo);
        }
        // Submitting sets filingsflag to 1 on the server and starts the filing details screen.
        click(form.findViewById(R.id.bt_add));

        assertEquals("申请成功", lastToast());
        assertEquals(1, doctor.getIntValue("filingsflag"));
        InternetDoctorInforActivity info = start(InternetDoctorInforActivity.class, nextStarted());
        assertEquals("示例中医医院", text(info, R.id.tv_license_name));
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(info, R.id.tv_start_work_date));
    }

    @Test
    public void doctorEditsFilingFromItsRecord() throws IOException {
        loginSeedDoctor();
        // Posts the filing directly, so the record and its history exist before the record screen
        // opens.
        file();
        DoctorInternetRegisterInforActivity record = start(DoctorInternetRegisterInforActivity.class);
        click(record.mTitleBar.getRightTextView());   // 备案
        // opened stays unanswered until info returns, which happens only after the form has
        // returned its own result to info.
        IntentForResult opened = shadowOf(record).getNextStartedActivityForResult();
        InternetDoctorInforActivity info = start(InternetDoctorInforActivity.class, opened.intent);
        assertEquals("示例中医医院", text(info, R.id.tv_license_name));
        click(info.mTitleBar.getRightTextView());
        IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        ApplicationInternetDoctorActivity form = start(ApplicationInternetDoctorActivity.class, request.intent);
        // The form opened from the details is prefilled with the filed data.
        assertEquals("示例中医医院", text(form, R.id.et_license_name));
        setText(form, R.id.et_license_name, "示例中医门诊部");
        click(form.findViewById(R.id.bt_add));

        assertEquals("修改成功", lastToast());
        // Results go back innermost first: the form to info, then info to the record, so each
        // screen refreshes after the one it opened.
        returnResult(info, request, form);
        assertEquals("示例中医门诊部", text(info, R.id.tv_license_name));
        // Pressing back finishes info, which the second returnResult asserts before delivering the
        // result.
        info.onBackPressed();
        returnResult(record, opened, info);
        assertEquals("示例中医门诊部", text(record, R.id.tv_hospital));
        // History row 1 is the edit; row 0 is the original submission.
        assertEquals("修改备案资料", text(row(record, R.id.rv_history, 1), R.id.tv_explain));
    }

    @Test
    public void doctorSeesFilingProgressAndRevokesIt() throws IOException {
        JSONObject doctor = loginSeedDoctor();
        file();
        DoctorInternetRegisterInforActivity record = start(DoctorInternetRegisterInforActivity.class);
        // The phone number is the seed doctor's, while name and hospital come from the filing sent
        // by file().
        assertEquals("李明 13800000000 示例中医医院", text(record, R.id.tv_name) + " " + text(record, R.id.tv_phone)
                + " " + text(record, R.id.tv_hospital));
        // Row 0 is the submission made by file().
        View step = row(record, R.id.rv_history, 0);
        assertEquals("李明 提交备案申请", text(step, R.id.tv_maintainer) + " " + text(step, R.id.tv_explain));
        View revoke = record.findViewById(R.id.bt_revoke);
        assertEquals(View.VISIBLE, revoke.getVisibility());
        click(revoke);
        // Presses the positive button of the revoke confirmation; settle lets the revoke request
        // and its reply finish before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();

        assertEquals("撤销成功", lastToast());
        assertEquals(View.GONE, revoke.getVisibility());
        assertEquals("撤销备案申请", text(row(record, R.id.rv_history, 1), R.id.tv_explain));
        // Revoking puts filingsflag back to 0, the value of a doctor who has not filed.
        assertEquals(0, doctor.getIntValue("filingsflag"));
    }

    @Test
    public void homeFilingTipOpensTheFormBeforeFilingAndTheRecordAfter() throws IOException {
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        // The seed doctor is already certified, so the certification tip reads 已认证 and opens the
        // certification screen.
        assertEquals("已认证", text(main, R.id.tv_certification_state));
        click(main.findViewById(R.id.tv_certification_state));
        assertEquals(CertificationInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.tv_internet_state));
        // Before any filing, the internet tip opens the filing form.
        assertEquals(ApplicationInternetDoctorActivity.class.getName(), nextStarted().getComponent().getClassName());

        file();
        // A new main screen is started after file() so the tip is built from the filed state; it
        // then reads 备案审核中 and opens the record instead.
        main = start(IMMainActivity.class);
        assertEquals("备案审核中", text(main, R.id.tv_internet_state));
        click(main.findViewById(R.id.tv_internet_state));
        assertEquals(DoctorInternetRegisterInforActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void certificationInReviewCannotBeChanged() {
        JSONObject doctor = loginSeedDoctor();
        // approve 1 is set on the server record before the screen loads, so the certification is
        // under review.
        doctor.put("approve", 1);
        // unixtimestamp marks saves: if it is unchanged at the end, no save reached the server.
        String stamp = doctor.getString("unixtimestamp");
        CertificationInfoActivity cert = start(CertificationInfoActivity.class);
        // A text row, the department row and a photo slot each answer with the review toast and
        // start no screen.
        for (int rowId : new int[]{R.id.rl_name, R.id.rl_department, R.id.ll_certificate_photo_1}) {
            click(cert.findViewById(rowId));
            assertEquals("认证资料审核中，不能修改。", lastToast());
            assertNull(nextStarted());
        }
        click(cert.mTitleBar.getRightTextView());
        assertEquals("认证资料审核中，不能修改。", lastToast());
        assertEquals(stamp, doctor.getString("unixtimestamp"));
    }

    @Test
    public void doctorCertificateNeedsPhotosUnlessApproved() throws IOException {
        JSONObject doctor = loginSeedDoctor();
        CertificationInfoActivity cert = start(CertificationInfoActivity.class);
        // For the seed doctor the certificate photo section is hidden, and saving needs no photos.
        assertEquals(View.GONE, cert.findViewById(R.id.ll_certificate_photo).getVisibility());
        edit(cert, R.id.rl_hospital, R.id.et_hospital, "示例中医门诊部");
        click(cert.mTitleBar.getRightTextView());
        assertEquals("已提交认证资料", lastToast());
        // A save without photos sets approve to 3 and stores the new hospital.
        assertEquals("3 示例中医门诊部", doctor.getIntValue("approve") + " " + doctor.getString("hospital"));

        // With approve 2 the photo section shows and both pages are required, page one checked
        // before page two.
        doctor.put("approve", 2);
        cert = start(CertificationInfoActivity.class);
        assertEquals(View.VISIBLE, cert.findViewById(R.id.ll_certificate_photo).getVisibility());
        click(cert.mTitleBar.getRightTextView());
        assertEquals("请上传医生资格证照片第一页", lastToast());
        pickPhoto(cert, R.id.ll_certificate_photo_1);
        click(cert.mTitleBar.getRightTextView());
        assertEquals("请上传医生资格证照片第二页", lastToast());
        // Neither blocked save reached the server, so approve is still 2.
        assertEquals(2, doctor.getIntValue("approve"));
    }

    @Test
    public void certificationIsNotSavedWhenUserInfoDidNotLoad() {
        JSONObject doctor = loginSeedDoctor();
        // The subscriber endpoint now fails, so the certification screen loads without user info
        // and shows the server's message as a toast.
        server.route("/api/app/user/subscriber", req -> StubServer.fail("服务器繁忙"));
        String stamp = doctor.getString("unixtimestamp");
        CertificationInfoActivity cert = start(CertificationInfoActivity.class);
        assertEquals("服务器繁忙", lastToast());
        click(cert.mTitleBar.getRightTextView());
        // Saving is refused while user info is missing; the timestamp check below shows nothing
        // was written.
        assertEquals("用户信息获取失败，请返回重新操作", lastToast());
        assertEquals(stamp, doctor.getString("unixtimestamp"));
    }

    @Test
    public void filingFormChecksEachFieldInTurn() throws IOException {
        JSONObject doctor = loginSeedDoctor();
        ApplicationInternetDoctorActivity form = start(ApplicationInternetDoctorActivity.class);
        View submit = form.findViewById(R.id.bt_add);
        // Each submit stops at the first missing or invalid field, so the toasts give the order of
        // checks: name, ID number, start date, 2-inch photo, then ID card front.
        click(submit);
        assertEquals("请输入姓名", lastToast());
        setText(form, R.id.et_name, "李明");
        // A 16-digit ID number is refused; the 18-digit one set next passes.
        setText(form, R.id.et_idcard, "1101011980010112");
        click(submit);
        assertEquals("请输入合法的身份证号码", lastToast());
        setText(form, R.id.et_idcard, "110101198001011234");
        click(submit);
        assertEquals("请选择开始工作日期", lastToast());
        click(form.findViewById(R.id.tv_start_work_date));
        clickText(form.getWindow().getDecorView(), "确定");
        click(submit);
        assertEquals("请上传2寸白底免冠照", lastToast());
        pickPhoto(form, R.id.iv_2pic);
        click(submit);
        assertEquals("请上传身份证正面", lastToast());
        // None of the stopped submissions filed anything, so filingsflag stays 0.
        assertEquals(0, doctor.getIntValue("filingsflag"));
    }

    // ---- acting as the user

    private static void click(View view) {
        // settle runs whatever the click posted, such as dialogs, started activities or server
        // calls, before the caller asserts.
        view.performClick();
        settle();
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Searches the whole window, so both the content views and the title bar are covered.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view showing exactly this text (the pickers' 确定). */
    private static void clickText(View root, String text) {
        // Walks the view tree depth first, last child first, and clicks every TextView whose text
        // equals the given text; it does not stop at the first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static View row(Activity activity, int recyclerId, int position) {
        // Measures and lays out the list at a fixed 480 by 2000 pixels so the adapter binds view
        // holders; for a position not bound within that height, findViewHolderForAdapterPosition
        // gives null and the itemView access throws.
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the one-field editor from the row, types the text and confirms. */
    private static void edit(CertificationInfoActivity cert, int rowId, int fieldId, String text) {
        // The row tap starts the editor for a result; the request is kept so the editor's result
        // goes back with that same intent.
        click(cert.findViewById(rowId));
        IntentForResult request = shadowOf(cert).getNextStartedActivityForResult();
        EditCertificationInfoActivity editor = start(EditCertificationInfoActivity.class, request.intent);
        setText(editor, fieldId, text);
        click(editor.mTitleBar.getRightTextView());
        returnResult(cert, request, editor);
    }

    private static void returnResult(Activity caller, IntentForResult request, Activity callee) {
        // The callee must have called finish, since its result code and intent are only read after
        // it finishes.
        assertTrue(callee.isFinishing());
        // Delivers the callee's result code and intent to the caller as if the system returned
        // from the request, then settles so the caller's result handling runs.
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** Taps the picture slot and picks a picture from the album. */
    private static void pickPhoto(Activity activity, int slot) throws IOException {
        click(activity.findViewById(slot));
        // The tap has to open the album choice before pickFromAlbum answers it.
        pickFromAlbum(activity);
    }

    /** Files an application for the logged-in doctor at the stand-in, as the form would send it. */
    private static void file() throws IOException {
        // The fields the filing form sends, with the values the filing tests type, so screens
        // opened afterwards show the same data.
        JSONObject filing = new JSONObject().fluentPut("username", "李明").fluentPut("IDCard", "110101198001011234")
                .fluentPut("workingtime", "2010/07/01").fluentPut("IDQualification", "ZG20100001")
                .fluentPut("DtQualification", "2010/05/01").fluentPut("doctorlicence", "ZY20120001")
                .fluentPut("dateofissue", "2012/03/01").fluentPut("orgname", "示例中医医院").fluentPut("orgcode", "12345678-9");
        for (String photo : new String[]{"IDPhoto", "IDCardPhone1", "IDCardPhone2", "PhQualification1", "PhQualification2",
                "photooflicense1", "photooflicense2", "photooflicense3", "photooflicense4", "photooflicense5"}) {
            // Each photo key gets a URL under the server's /files/ path, named after the key.
            filing.put(photo, server.baseUrl + "/files/" + photo + ".png");
        }
        // The token saved at login goes in the muhuai_Token header, so the server files for the
        // logged-in doctor.
        Request request = new Request.Builder().url(server.baseUrl + "/api/app/user/applyfor_filings")
                .header("muhuai_Token", SPUtil.getString(RuntimeEnvironment.getApplication(), "token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), filing.toJSONString())).build();
        // Runs synchronously and closes the response without reading it; the status code is not
        // checked.
        new OkHttpClient().newCall(request).execute().close();
    }
}
