package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Certification and internet-hospital filing endpoints: the department and job-title
 * dictionaries, the certification submit (userapprove; basiceditor once approved), the profile
 * photo, and the filing record with its progress. Certification writes change the doctor's
 * record in State, so later USER_INFO reads show them; a filing moves the record's filingsflag.
 * Filing states: 1 submitted (1-7 can be revoked), 8 filed, 9 revoked.
 */
public class CertificationRoutes {
    private static final String[] FILING_KEYS = {"username", "IDCard", "workingtime", "IDPhoto", "IDCardPhone1",
            "IDCardPhone2", "IDQualification", "DtQualification", "PhQualification1", "PhQualification2",
            "doctorlicence", "dateofissue", "orgname", "orgcode", "photooflicense1", "photooflicense2",
            "photooflicense3", "photooflicense4", "photooflicense5"};
    /** Multipart file parts of the certification submit and the doctor-record keys they fill. */
    private static final String[][] CERTIFICATE_FILES = {{"certificateFront", "approveImage1"},
            {"certificateBack", "approveImage2"}, {"idCardFront", "approveImage3"}, {"idCardBack", "approveImage4"}};

    private final StubServer server;
    private final State state;
    private final DictionaryRoutes dictionaries;
    /** Each doctor's filing (by pk_subscriber): the form's keys, fstatusflag, creationtime, progress. */
    private final Map<String, JSONObject> filings = new HashMap<>();

    public CertificationRoutes(StubServer server) {
        this.server = server;
        state = server.state;
        dictionaries = server.area(DictionaryRoutes.class);
        dictionaries.add("department", "科室", "DEPT", "中医内科", "中医外科", "中医妇科", "中医儿科", "针灸推拿科", "中医骨伤科");
        dictionaries.add("professional", "职称", "PROF", "医师", "主治医师", "副主任医师", "主任医师");
        server.route("/api/app/user/userapprove", this::approve);
        server.route("/api/app/user/basiceditor", req -> req.doctor.getIntValue("approve") == 3
                ? certify(req, 3) : StubServer.fail("尚未通过认证"));
        server.route("/api/app/user/userportrait", this::portrait);
        server.route("/api/app/user/applyfor_filings", this::applyFilings);
        server.route("/api/app/user/load_filings", req -> withFiling(req, f -> StubServer.ok(filingBean(f))));
        server.route("/api/app/user/filings_progress", req -> withFiling(req, f -> StubServer.ok(progressBean(req.doctor, f))));
        server.route("/api/app/user/revoke_filings", req -> withFiling(req, f -> revoke(req, f)));
    }

    /** Two shapes: the expertise alone (indications), or the certification form (subscriber JSON + files). */
    private Object approve(Req req) {
        if (req.param("subscriber") == null) {
            String indications = req.param("indications", "").trim();
            if (indications.isEmpty()) {
                return StubServer.fail("请填写专长");
            }
            req.doctor.put("indications", indications);
            state.touch(req.doctor);
            return StubServer.ok(req.doctor.clone(), "修改成功");
        }
        if (req.doctor.getIntValue("approve") == 1) {
            return StubServer.fail("认证资料审核中，不能修改");
        }
        return certify(req, 1);
    }

    /** Takes the form into the doctor's record; approve 1 sends it to review, 3 keeps it approved. */
    private Object certify(Req req, int approve) {
        JSONObject sent = JSON.parseObject(req.param("subscriber"));
        JSONObject doctor = req.doctor;
        if (!doctor.getString("unixtimestamp").equals(sent.getString("unixtimestamp"))) {
            return StubServer.fail("数据已更新，请重新操作");
        }
        for (String key : new String[]{"username", "sex", "usergenre", "genrecode", "hospital", "indications"}) {
            if (sent.containsKey(key)) {
                doctor.put(key, sent.getString(key));
            }
        }
        if (sent.containsKey("pk_department")) {
            doctor.put("pk_department", sent.getString("pk_department"));
            doctor.put("department", dictionaries.text("department", sent.getString("pk_department")));
        }
        if (sent.containsKey("pk_professional")) {
            doctor.put("pk_professional", sent.getString("pk_professional"));
            doctor.put("professional", dictionaries.text("professional", sent.getString("pk_professional")));
        }
        for (String[] file : CERTIFICATE_FILES) {
            if (req.files.containsKey(file[0])) {
                doctor.put(file[1], server.upload(req.files.get(file[0])).getString("url"));
            }
        }
        if (approve == 1) {
            doctor.put("approve", 1);
            doctor.put("approvename", "认证中");
        }
        state.touch(doctor);
        return StubServer.ok(doctor.clone(), "已提交认证资料");
    }

    private Object portrait(Req req) {
        if (!req.files.containsKey("user_portrait")) {
            return StubServer.fail("未收到头像");
        }
        JSONObject uploaded = server.upload(req.files.get("user_portrait"));
        req.doctor.put("approveImage5", uploaded.getString("url"));
        req.doctor.put("portrait", uploaded.getString("url"));
        state.touch(req.doctor);
        return StubServer.ok(uploaded, "头像已变更");
    }

    /** A new application (no unixtimestamp) or an edit of the doctor's filing (its unixtimestamp). */
    private Object applyFilings(Req req) {
        JSONObject sent = req.json == null ? new JSONObject() : req.json;
        String pk = req.doctor.getString("pk_subscriber");
        JSONObject filing = filings.get(pk);
        String stamp = sent.getString("unixtimestamp");
        boolean edit = stamp != null && !stamp.isEmpty();
        if (edit && filing == null) {
            return StubServer.fail("暂无备案信息");
        }
        if (edit && !stamp.equals(filing.getString("unixtimestamp"))) {
            return StubServer.fail("数据已更新，请重新操作");
        }
        if (!edit && filing != null && filing.getIntValue("fstatusflag") != 9) {
            return StubServer.fail("已提交备案申请，请勿重复提交");
        }
        for (String key : FILING_KEYS) {
            if (sent.getString(key) == null || sent.getString(key).trim().isEmpty()) {
                return StubServer.fail("请填写完整的备案资料");
            }
        }
        if (!edit) {
            filing = new JSONObject(true).fluentPut("pk_subscriber", pk).fluentPut("unixtimestamp", "0")
                    .fluentPut("creationtime", now()).fluentPut("progress", new JSONArray());
            filings.put(pk, filing);
        }
        for (String key : FILING_KEYS) {
            filing.put(key, sent.getString(key));
        }
        step(filing, 1, req.doctor, edit ? "修改备案资料" : "提交备案申请");
        req.doctor.fluentPut("filingsflag", 1).fluentPut("filingsflagName", "备案审核中");
        state.touch(req.doctor);
        return StubServer.ok(null, edit ? "修改成功" : "申请成功");
    }

    private Object revoke(Req req, JSONObject filing) {
        if (!filing.getString("unixtimestamp").equals(req.param("unixtimestamp"))) {
            return StubServer.fail("数据已更新，请重新操作");
        }
        int status = filing.getIntValue("fstatusflag");
        if (status < 1 || status > 7) {
            return StubServer.fail("当前状态不能撤销");
        }
        step(filing, 9, req.doctor, "撤销备案申请");
        req.doctor.fluentPut("filingsflag", 0).fluentPut("filingsflagName", "未备案");
        state.touch(req.doctor);
        return StubServer.ok(null, "撤销成功");
    }

    private Object withFiling(Req req, Function<JSONObject, Object> handler) {
        JSONObject filing = filings.get(req.doctor.getString("pk_subscriber"));
        return filing == null ? StubServer.fail("暂无备案信息") : handler.apply(filing);
    }

    /** Moves the filing to a status, notes the step in its progress and bumps its unixtimestamp. */
    private void step(JSONObject filing, int status, JSONObject doctor, String explain) {
        JSONArray progress = filing.getJSONArray("progress");
        progress.add(new JSONObject(true).fluentPut("id", String.valueOf(progress.size() + 1))
                .fluentPut("fstatusflag", String.valueOf(status)).fluentPut("maintainer", doctor.getString("username"))
                .fluentPut("operatetime", now()).fluentPut("explain", explain));
        filing.put("fstatusflag", status);
        long old = Long.parseLong(filing.getString("unixtimestamp"));
        filing.put("unixtimestamp", String.valueOf(Math.max(System.currentTimeMillis(), old + 1)));
    }

    private static JSONObject filingBean(JSONObject filing) {
        JSONObject bean = new JSONObject(true).fluentPut("pk_subscriber", filing.getString("pk_subscriber"))
                .fluentPut("unixtimestamp", filing.getString("unixtimestamp"))
                .fluentPut("fstatusflag", filing.getIntValue("fstatusflag"));
        for (String key : FILING_KEYS) {
            bean.put(key, filing.getString(key));
        }
        return bean;
    }

    /** The record as the registry shows it: the filing's own fields, the doctor's phone and title. */
    private static JSONObject progressBean(JSONObject doctor, JSONObject filing) {
        return new JSONObject(true).fluentPut("pk_subscriber", filing.getString("pk_subscriber"))
                .fluentPut("unixtimestamp", filing.getString("unixtimestamp"))
                .fluentPut("fstatusflag", filing.getIntValue("fstatusflag"))
                .fluentPut("creationtime", filing.getString("creationtime"))
                .fluentPut("username", filing.getString("username")).fluentPut("cellphone", doctor.getString("cellphone"))
                .fluentPut("IDQualification", filing.getString("IDQualification"))
                .fluentPut("DtQualification", filing.getString("DtQualification"))
                .fluentPut("doctorlicence", filing.getString("doctorlicence"))
                .fluentPut("PracticeAgency", filing.getString("orgname"))
                .fluentPut("PhysicianJobtitle", doctor.getString("professional"))
                .fluentPut("PhysicianClass", "").fluentPut("PhysicianLevel", "").fluentPut("EnrollPlace", "")
                .fluentPut("PracticeRange", "").fluentPut("IsTrainPhysician", "")
                .fluentPut("progress", filing.getJSONArray("progress"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }
}
