package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.ui.activity.EnteringActivity;
import com.sytarix.app.ui.activity.MaterialsActivity;
import com.sytarix.app.ui.activity.OrderListActivity;
import com.sytarix.app.ui.activity.PrescribeTypeActivity;
import com.sytarix.app.view.CommonDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PrescriptionTest extends AppTest {

    @Test
    public void writeAndSendToThePatient() {
        JSONObject doctor = loginSeedDoctor();
        EnteringActivity entering = openEntering("PAT0002", 0, 0);
        dismissCopyPrompt(false);
        assertEquals("张伟", text(entering, R.id.et_name));
        entering.findViewById(R.id.bt_update_materials).performClick();
        Intent edit = nextStarted();
        assertEquals(MaterialsActivity.class.getName(), edit.getComponent().getClassName());
        returnHerbs(entering, edit, "MAT01:10", "MAT05:20");
        // 7 doses × (10 g × 0.12 + 20 g × 0.11) = 23.80; processing 7 × 3 = 21; consultation fee 0
        assertEquals("23.80", text(entering, R.id.tv_cost_medicinals));
        assertEquals("21.00", text(entering, R.id.tv_cost_process));
        assertEquals("44.80", text(entering, R.id.tv_cost_total));
        entering.findViewById(R.id.tv_direct).performClick();
        confirm();
        JSONObject sent = last();
        assertEquals("20", sent.getString("fsflag_code"));
        assertEquals(0, sent.getIntValue("intpayer"));
        assertEquals("PAT0002", sent.getString("pk_patient"));
        assertEquals("44.80", sent.getString("cost_total"));
        assertEquals(OrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(entering.isFinishing());
    }

    // ---- helpers ----

    /** PrescribeTypeActivity for the patient (as the patient list opens it), then the dosage form tapped. */
    private EnteringActivity openEntering(String pkPatient, int left, int right) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescribeTypeActivity.class);
        intent.putExtra("contact", patient(pkPatient));
        intent.putExtra("sendType", 1);
        PrescribeTypeActivity types = start(PrescribeTypeActivity.class, intent);
        clickRow(types.findViewById(R.id.rv_left), left);
        clickRow(types.findViewById(R.id.rv_right), right);
        return start(EnteringActivity.class, nextStarted());
    }

    private static PatientInfo patient(String pk) {
        for (JSONObject p : server.state.patientsOf(server.state.doctorByPhone("13800000000").getString("pk_subscriber"))) {
            if (p.getString("pk_patient").equals(pk)) {
                return JSON.parseObject(p.toJSONString(), PatientInfo.class);
            }
        }
        throw new AssertionError(pk);
    }

    /** Answers the "copy the previous prescription?" prompt a patient with a pk gets. */
    private static void dismissCopyPrompt(boolean copy) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CommonDialog && d.isShowing()) {
                d.findViewById(copy ? R.id.positive : R.id.negative).performClick();
            }
        }
        settle();
    }

    /** What MaterialsActivity hands back for "pk:grams" herbs (the table's names and prices at level 1). */
    private static void returnHerbs(Activity caller, Intent request, String... herbs) {
        ArrayList<Materials> list = new ArrayList<>();
        for (String h : herbs) {
            JSONObject m = herb(h.split(":")[0]);
            m.put("drug_quantity", h.split(":")[1]);
            list.add(JSON.parseObject(m.toJSONString(), Materials.class));
        }
        Intent data = new Intent().putParcelableArrayListExtra(MaterialsActivity.MATERIALS, list)
                .putParcelableArrayListExtra(MaterialsActivity.MATERIALS_YG, new ArrayList<>());
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, data);
        settle();
    }

    private static JSONObject herb(String pk) {
        try {
            okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(server.baseUrl + "/api/v2/bd/drug_materials?mtlsales=" + java.net.URLEncoder.encode("[{\"pk_materials\":\"" + pk + "\"}]", "UTF-8"))
                    .header("muhuai_Token", com.sytarix.httpcore.utils.SPUtil.getString(RuntimeEnvironment.getApplication(), "token", "")).build()).execute();
            return JSON.parseObject(r.body().string()).getJSONArray("data").getJSONObject(0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static JSONObject last() {
        List<JSONObject> all = server.state.prescriptions;
        return all.get(all.size() - 1);
    }

    private static void clickRow(View rv, int position) {
        RecyclerView list = (RecyclerView) rv;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
