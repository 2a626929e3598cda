package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Prescribing by picture and changes to sent orders, next to PrescriptionRoutes (its records, types and
 * helpers): a photographed handwritten prescription (Photo) or a customised one with pack instructions
 * (Customi) is kept with its uploaded picture as a record of billtype Photo / Customi, status 00 待划价
 * (the pharmacy prices it); the order's attached photos (cases). Modifying a sent order (整单编辑): the
 * screen autosaves through Temporary naming the order, but submits through editor with the order's
 * timestamp as it was loaded, so such a save is kept aside (修改稿) and leaves the order as it is until
 * editor. That is why this area answers Temporary and editor itself (registered after PrescriptionRoutes,
 * they replace its routes) and hands everything else to PrescriptionRoutes.
 */
public class PhotoPrescriptionRoutes {
    private final StubServer server;
    private final State state;
    private final PrescriptionRoutes prescriptions;
    private final DictionaryRoutes dictionaries;

    public PhotoPrescriptionRoutes(StubServer server) {
        this.server = server;
        state = server.state;
        prescriptions = server.area(PrescriptionRoutes.class);
        dictionaries = server.area(DictionaryRoutes.class);
        server.route("/api/app/bus/prescribe/Photo", req -> submit(req, "Photo"));
        server.route("/api/app/bus/prescribe/Customi", req -> submit(req, "Customi"));
        server.route("/api/app/bus/prescribe/cases", this::cases);
        server.route("/api/v2/bus/prescribe/Temporary", this::saveDraft);
        server.route("/api/v2/bus/prescribe/editor", this::edit);
    }

    /** The picture and the form (prescribe JSON) → a 待划价 record; answers {pk_code, unixtimestamp}. */
    private Object submit(Req req, String billtype) {
        JSONObject in = JSON.parseObject(req.param("prescribe", "{}"));
        JSONObject type = prescriptions.findType(in.getString("pk_drugtype"));
        if (type == null) {
            return StubServer.fail("请选择药剂类型");
        }
        if (req.files.isEmpty()) {
            return StubServer.fail("请上传处方图片");
        }
        if (in.getIntValue("drug_count") <= 0) {
            return StubServer.fail("请输入剂数");
        }
        String name = in.getString("patient") == null ? "" : in.getString("patient").trim();
        if ("Photo".equals(billtype) && name.isEmpty()) {
            return StubServer.fail("请输入患者姓名");
        }
        JSONObject record = prescriptions.create(req.doctor, billtype);
        for (String key : new String[]{"cellphone", "sex", "age", "dialectical", "packdescription", "additionalremarks", "pk_druglevel"}) {
            record.put(key, in.getString(key) == null ? "" : in.getString(key));
        }
        JSONObject patient = patient(req.doctor, in.getString("pk_patient"), record.getString("cellphone"));
        String level = record.getString("pk_druglevel");
        record.fluentPut("patient", name).fluentPut("pk_patient", patient == null ? "" : patient.getString("pk_patient"))
                .fluentPut("sendType", in.getIntValue("sendType")).fluentPut("pk_drugtype", type.getString("pk_drugTypes"))
                .fluentPut("drugtype", type.getString("dt_name")).fluentPut("druglevel", level.isEmpty() ? "" : dictionaries.text("druglevel", level))
                .fluentPut("bd_drugtypes", ((JSONObject) type.clone()).fluentPut("children", new JSONArray()))
                .fluentPut("drug_count", in.getIntValue("drug_count")).fluentPut("drug_evyday", in.getIntValue("drug_evyday"))
                .fluentPut("drug_frequency", in.getIntValue("drug_frequency"))
                .fluentPut("recipeimage", server.upload(req.files.values().iterator().next()).getString("url"))
                .fluentPut("details", new JSONArray()).fluentPut("xdfangs", new JSONArray()).fluentPut("case_urls", new JSONArray())
                .fluentPut("cases", new JSONArray()).fluentPut("cost_consultation", "0.00").fluentPut("cost_medicinals", "0.00")
                .fluentPut("cost_process", "0.00").fluentPut("cost_total", "0.00");
        PrescriptionRoutes.status(record, "00", "待划价");
        prescriptions.keep(record);
        return StubServer.ok(new JSONObject(true).fluentPut("pk_code", record.getString("pk_prescribe"))
                .fluentPut("unixtimestamp", record.getString("unixtimestamp")));
    }

    /** The doctor's patient by key, else by phone; null if neither. */
    private JSONObject patient(JSONObject doctor, String pk, String phone) {
        for (JSONObject p : state.patientsOf(doctor.getString("pk_subscriber"))) {
            if (p.getString("pk_patient").equals(pk) || (!phone.isEmpty() && phone.equals(p.getString("cellphone")))) {
                return p;
            }
        }
        return null;
    }

    /** operation plus (files) adds photos to the order, remove (pk_cases) takes one off; answers the whole list. */
    private Object cases(Req req) {
        JSONObject record = own(req.doctor, req.param("pk_prescribe"));
        if (record == null) {
            return StubServer.fail("处方不存在");
        }
        JSONArray cases = record.getJSONArray("cases");
        if (cases == null) {
            record.put("cases", cases = new JSONArray());
        }
        if ("plus".equals(req.param("operation"))) {
            if (req.files.isEmpty()) {
                return StubServer.fail("未收到文件");
            }
            for (Req.Upload file : req.files.values()) {
                cases.add(new JSONObject(true).fluentPut("pk_cases", record.getString("pk_prescribe") + "-" + (cases.size() + 1))
                        .fluentPut("case_filepath", server.upload(file).getString("url")));
            }
        } else if (!cases.removeIf(c -> ((JSONObject) c).getString("pk_cases").equals(req.param("pk_cases")))) {
            return StubServer.fail("照片不存在");
        }
        return StubServer.ok(cases.clone());
    }

    /**
     * A save naming a sent order is kept with it as its 修改稿 (modification) and leaves the order, its
     * key and its timestamp as they are; any other save is PrescriptionRoutes' draft.
     */
    private Object saveDraft(Req req) {
        JSONObject in = JSON.parseObject(req.param("prescribe", "{}"));
        JSONObject order = own(req.doctor, in.getString("pk_prescribe"));
        if (order == null || order.getBooleanValue("bdraft")) {
            return prescriptions.saveDraft(req);
        }
        if (!order.getString("unixtimestamp").equals(in.getString("unixtimestamp"))) {
            return StubServer.fail("数据已更新，请重新操作");
        }
        order.put("modification", in);
        return StubServer.ok(new JSONObject(true).fluentPut("pk_prescribe", order.getString("pk_prescribe"))
                .fluentPut("unixtimestamp", order.getString("unixtimestamp")));
    }

    /** PrescriptionRoutes' editor; the edited order's 修改稿 goes. */
    private Object edit(Req req) {
        JSONObject answer = (JSONObject) prescriptions.send(req, true);
        if (answer.getIntValue("result") == 200) {
            state.prescription(answer.getJSONObject("data").getString("pk_prescribe")).remove("modification");
        }
        return answer;
    }

    private JSONObject own(JSONObject doctor, String pk) {
        JSONObject p = pk == null ? null : state.prescription(pk);
        return p != null && p.getString("pk_doctor").equals(doctor.getString("pk_subscriber")) ? p : null;
    }
}
