/*
 * Keeps cases, studies and menu entries in memory lists, each tagged with the owning doctor's
 * pk_subscriber, and maps each route to a handler that reads or changes them. Lookups by id go
 * through own, which keeps only the request doctor's records and reverses them to newest first, so
 * a handler finds only that doctor's records. One counter numbers every kind: the seed makes
 * MENU0001 to MENU0006, then study MR0007, formula EP0008 and case CASE0009. Query handlers pass
 * their list through StubServer.page, while writes answer with a fixed message. The seed needs the
 * seed doctor in State and the prescriptions area's materials MAT06 to MAT11. Studies and menus
 * are joined only by ids that are resolved when read: path rebuilds a study's department chain
 * from mId on every query, and cId is collected from the cases' mrId.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Medical records: each doctor's cases (病例: the patient and the visit records 就诊记录), case
 * studies (病案: name, explanation, experience formulas, a department of the menu, linked cases) and
 * the three-level department menu (科室菜单). A case names its study in mrId; a study's cId is read
 * off the cases, and a study's save links the cases it lists. Deleting a menu entry deletes the
 * entries under it. Herbs of the seed come from the prescriptions area's drug table.
 */
public class RecordRoutes {
    private final State state;
    /** Cases (BingLiBean + pkDoctor), studies (MedicalRecordBean + pkDoctor) and menu entries (id, name, type, fatherId, pkDoctor), oldest first. */
    public final List<JSONObject> cases = new ArrayList<>();
    public final List<JSONObject> studies = new ArrayList<>();
    public final List<JSONObject> menus = new ArrayList<>();
    private int nextId = 1;

    public RecordRoutes(StubServer server) {
        state = server.state;
        server.route("/api/app/case/query", this::queryCases);
        server.route("/api/app/case/add", req -> saveCase(req, false));
        server.route("/api/app/case/update", req -> saveCase(req, true));
        server.route("/api/app/case/batchRemove", req -> remove(cases, req, "病例不存在"));
        server.route("/api/app/case/querySeeADoctor", this::visits);
        server.route("/api/app/medical-record/query", req -> StubServer.ok(StubServer.page(studies(req), req)));
        server.route("/api/app/medical-record/add", req -> saveStudy(req, false));
        server.route("/api/app/medical-record/update", req -> saveStudy(req, true));
        server.route("/api/app/medical-record/batchRemove", this::removeStudies);
        server.route("/api/app/medical-record-menu/queryTree", req -> StubServer.ok(StubServer.page(tree(req, "0"), req)));
        server.route("/api/app/medical-record-menu/add", this::addMenu);
        server.route("/api/app/medical-record-menu/update", this::renameMenu);
        server.route("/api/app/medical-record-menu/batchRemove", this::removeMenus);
        seed(server, server.area(PrescriptionRoutes.class));
    }

    private void seed(StubServer server, PrescriptionRoutes drugs) {
        String pk = state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber");
        String internal = menu(pk, "内科", 1, "0"), spleen = menu(pk, "脾胃", 2, internal);
        menu(pk, "胃痛", 3, spleen);
        menu(pk, "泄泻", 3, spleen);
        menu(pk, "心脑", 2, internal);
        menu(pk, "妇科", 1, "0");
        JSONArray herbs = new JSONArray();
        for (String[] h : new String[][]{{"MAT06", "15"}, {"MAT07", "10"}, {"MAT08", "15"}, {"MAT09", "6"}, {"MAT10", "6"}, {"MAT11", "9"}}) {
            herbs.add(((JSONObject) drugs.findMaterial(h[0]).clone()).fluentPut("drug_quantity", h[1]));
        }
        JSONObject study = new JSONObject(true).fluentPut("id", id("MR")).fluentPut("mId", spleen).fluentPut("mrName", "脾虚气滞胃痛")
                .fluentPut("mrExplain", "脾胃虚弱、气机阻滞所致胃脘胀痛，治以健脾理气").fluentPut("pkDoctor", pk)
                .fluentPut("empiricalPrescriptions", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("p_id", id("EP"))
                        .fluentPut("p_name", "第1条经验方").fluentPut("childrens", herbs)));
        studies.add(study);
        JSONObject visit = new JSONObject(true).fluentPut("createTime", "2024/03/02 09:30:00").fluentPut("mainsuit", "胃脘胀满一月")
                .fluentPut("syndrome", "脾虚气滞").fluentPut("tonguePulse", "舌淡苔白，脉弦细").fluentPut("trainofthought", "健脾理气")
                .fluentPut("prescription", "香砂六君子汤加减").fluentPut("details", herbs.clone()).fluentPut("effect", "胀满减轻")
                .fluentPut("coating", server.image("tongue-coating", 0xE0A0A0))
                .fluentPut("case_urls", new JSONArray().fluentAdd(server.image("case-report", 0x90CAF9)));
        cases.add(new JSONObject(true).fluentPut("id", id("CASE")).fluentPut("orderId", "").fluentPut("patient", "王芳").fluentPut("age", "34")
                .fluentPut("sex", "女").fluentPut("pkPatient", "PAT0001").fluentPut("mrId", study.getString("id"))
                .fluentPut("createTime", "2024/03/02 09:30:00").fluentPut("records", new JSONArray().fluentAdd(visit)).fluentPut("pkDoctor", pk));
    }

    private String id(String prefix) {
        return String.format("%s%04d", prefix, nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    /** The doctor's records of a list, newest first. */
    private static List<JSONObject> own(List<JSONObject> records, Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : records) {
            if (r.getString("pkDoctor").equals(req.doctor.getString("pk_subscriber"))) {
                list.add(0, r);
            }
        }
        return list;
    }

    private static JSONObject find(List<JSONObject> records, Req req, String id) {
        for (JSONObject r : own(records, req)) {
            if (r.getString("id").equals(id)) {
                return r;
            }
        }
        return null;
    }

    // ---- cases ----

    /** By id, by study (mrId), by patient key, the patients of an order (orderId), or by patient name ("" = all). */
    private Object queryCases(Req req) {
        String id = req.param("id", ""), mrId = req.param("mrId", ""), name = req.param("patient", "");
        String patient = req.param("pkPatient", "");
        if (patient.isEmpty() && !req.param("orderId", "").isEmpty()) {
            JSONObject order = state.prescription(req.param("orderId"));
            patient = order == null ? "-" : order.getString("pk_patient");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : own(cases, req)) {
            if ((id.isEmpty() || id.equals(c.getString("id"))) && (mrId.isEmpty() || mrId.equals(c.getString("mrId")))
                    && (patient.isEmpty() || patient.equals(c.getString("pkPatient"))) && c.getString("patient").contains(name)) {
                list.add(c);
            }
        }
        return StubServer.ok(StubServer.page(list, req));
    }

    /** A new case or the named one: the patient must be one of the doctor's; new visits are dated now. */
    private Object saveCase(Req req, boolean updating) {
        JSONObject c = updating ? find(cases, req, req.param("id")) : null;
        if (updating && c == null) {
            return StubServer.fail("病例不存在");
        }
        String pkPatient = req.param("pkPatient", "");
        if (state.patientsOf(req.doctor.getString("pk_subscriber")).stream().noneMatch(p -> pkPatient.equals(p.getString("pk_patient")))) {
            return StubServer.fail("请选择患者");
        }
        String mrId = req.param("mrId", "");
        if (!mrId.isEmpty() && find(studies, req, mrId) == null) {
            return StubServer.fail("病案不存在");
        }
        JSONArray records = req.json.getJSONArray("records") == null ? new JSONArray() : req.json.getJSONArray("records");
        for (Object r : records) {
            if (((JSONObject) r).getString("createTime") == null) {
                ((JSONObject) r).put("createTime", now());
            }
        }
        if (c == null) {
            c = new JSONObject(true).fluentPut("id", id("CASE")).fluentPut("orderId", req.param("orderId", ""));
            c.fluentPut("createTime", now()).fluentPut("pkDoctor", req.doctor.getString("pk_subscriber"));
            cases.add(c);
        }
        c.fluentPut("patient", req.param("patient", "")).fluentPut("age", req.param("age", "")).fluentPut("sex", req.param("sex", ""))
                .fluentPut("pkPatient", pkPatient).fluentPut("mrId", mrId).fluentPut("records", records);
        return StubServer.ok(null, "保存成功");
    }

    /** The visit records of the patient's cases, newest first. */
    private Object visits(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : own(cases, req)) {
            if (c.getString("pkPatient").equals(req.param("pkPatient"))) {
                list.addAll(c.getJSONArray("records").toJavaList(JSONObject.class));
            }
        }
        list.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return StubServer.ok(StubServer.page(list, req));
    }

    /** The doctor's records the body lists under the key, or null if one of them isn't there. */
    private static List<JSONObject> listed(List<JSONObject> records, Req req, String key) {
        List<JSONObject> found = new ArrayList<>();
        for (Object id : req.json.getJSONArray(key) == null ? new JSONArray() : req.json.getJSONArray(key)) {
            JSONObject r = find(records, req, String.valueOf(id));
            if (r == null) {
                return null;
            }
            found.add(r);
        }
        return found;
    }

    private static Object remove(List<JSONObject> records, Req req, String missing) {
        List<JSONObject> gone = listed(records, req, "ids");
        if (gone == null) {
            return StubServer.fail(missing);
        }
        records.removeAll(gone);
        return StubServer.ok(null, "删除成功");
    }

    // ---- case studies ----

    /** The doctor's studies (one by id), each with its linked cases (cId) and its department path. */
    private List<JSONObject> studies(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : own(studies, req)) {
            if ((req.param("id", "").isEmpty() || s.getString("id").equals(req.param("id")))
                    && s.getString("mrName").contains(req.param("mrName", ""))) {
                JSONArray cId = new JSONArray();
                for (JSONObject c : own(cases, req)) {
                    if (s.getString("id").equals(c.getString("mrId"))) {
                        cId.add(c.getString("id"));
                    }
                }
                list.add(((JSONObject) s.clone()).fluentPut("cId", cId).fluentPut("medicalRecordMenuVos", path(s.getString("mId"))));
            }
        }
        return list;
    }

    /** The menu path down to the entry, nested root → child → grandchild; [] if the entry is gone. */
    private JSONArray path(String menuId) {
        JSONObject node = null;
        for (JSONObject m = menu(menuId); m != null; m = menu(m.getString("fatherId"))) {
            JSONObject n = new JSONObject(true).fluentPut("id", m.getString("id")).fluentPut("name", m.getString("name"))
                    .fluentPut("type", m.getIntValue("type"));
            node = n.fluentPut("children", node == null ? new JSONArray() : new JSONArray().fluentAdd(node));
        }
        return node == null ? new JSONArray() : new JSONArray().fluentAdd(node);
    }

    private Object saveStudy(Req req, boolean updating) {
        JSONObject s = updating ? find(studies, req, req.param("id")) : null;
        if (updating && s == null) {
            return StubServer.fail("病案不存在");
        }
        if (req.param("mrName", "").trim().isEmpty()) {
            return StubServer.fail("请输入病案名称");
        }
        JSONObject menu = find(menus, req, req.param("mId"));
        if (menu == null) {
            return StubServer.fail("请选择所属科室");
        }
        List<JSONObject> linked = listed(cases, req, "cId");
        if (linked == null) {
            return StubServer.fail("病例不存在");
        }
        if (s == null) {
            s = new JSONObject(true).fluentPut("id", id("MR")).fluentPut("pkDoctor", req.doctor.getString("pk_subscriber"));
            studies.add(s);
        }
        JSONArray formulas = req.json.getJSONArray("empiricalPrescriptions") == null ? new JSONArray() : req.json.getJSONArray("empiricalPrescriptions");
        for (Object f : formulas) {
            if (((JSONObject) f).getString("p_id") == null) {
                ((JSONObject) f).put("p_id", id("EP"));
            }
        }
        s.fluentPut("mId", menu.getString("id")).fluentPut("mrName", req.param("mrName").trim()).fluentPut("mrExplain", req.param("mrExplain", ""))
                .fluentPut("empiricalPrescriptions", formulas);
        for (JSONObject c : own(cases, req)) {
            if (linked.contains(c)) {
                c.put("mrId", s.getString("id"));
            } else if (s.getString("id").equals(c.getString("mrId"))) {
                c.put("mrId", "");
            }
        }
        return StubServer.ok(null, "保存成功");
    }

    /** Deletes the studies; their cases stay, unlinked. */
    private Object removeStudies(Req req) {
        Object answer = remove(studies, req, "病案不存在");
        for (JSONObject c : cases) {
            if (!c.getString("mrId").isEmpty() && studies.stream().noneMatch(s -> s.getString("id").equals(c.getString("mrId")))) {
                c.put("mrId", "");
            }
        }
        return answer;
    }

    // ---- department menu ----

    private String menu(String pkDoctor, String name, int type, String fatherId) {
        String id = id("MENU");
        menus.add(new JSONObject(true).fluentPut("id", id).fluentPut("name", name).fluentPut("type", type)
                .fluentPut("fatherId", fatherId).fluentPut("pkDoctor", pkDoctor));
        return id;
    }

    private JSONObject menu(String id) {
        for (JSONObject m : menus) {
            if (m.getString("id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The doctor's entries under the father, each with its own children, in the order added. */
    private List<JSONObject> tree(Req req, String fatherId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : menus) {
            if (m.getString("fatherId").equals(fatherId) && m.getString("pkDoctor").equals(req.doctor.getString("pk_subscriber"))) {
                list.add(new JSONObject(true).fluentPut("id", m.getString("id")).fluentPut("name", m.getString("name"))
                        .fluentPut("type", m.getIntValue("type")).fluentPut("fatherId", fatherId).fluentPut("children", tree(req, m.getString("id"))));
            }
        }
        return list;
    }

    /** A level-1 entry under "0"; a level-2 or 3 entry under one of the doctor's entries a level up. */
    private Object addMenu(Req req) {
        String name = req.param("name", "").trim();
        int type = req.intParam("type", 0);
        JSONObject father = find(menus, req, req.param("fatherId"));
        if (name.isEmpty()) {
            return StubServer.fail("请输入科室名称");
        }
        boolean placed = type == 1 ? "0".equals(req.param("fatherId")) : father != null && father.getIntValue("type") == type - 1;
        if (type < 1 || type > 3 || !placed) {
            return StubServer.fail("上级科室不存在");
        }
        menu(req.doctor.getString("pk_subscriber"), name, type, req.param("fatherId"));
        return StubServer.ok(null, "添加成功");
    }

    private Object renameMenu(Req req) {
        JSONObject m = find(menus, req, req.param("id"));
        if (m == null) {
            return StubServer.fail("科室不存在");
        }
        if (req.param("name", "").trim().isEmpty()) {
            return StubServer.fail("请输入科室名称");
        }
        m.put("name", req.param("name").trim());
        return StubServer.ok(null, "更新成功");
    }

    /** Deletes the entries and every entry under them. */
    private Object removeMenus(Req req) {
        List<JSONObject> gone = listed(menus, req, "ids");
        if (gone == null) {
            return StubServer.fail("科室不存在");
        }
        for (int i = 0; i < gone.size(); i++) {
            for (JSONObject m : menus) {
                if (m.getString("fatherId").equals(gone.get(i).getString("id"))) {
                    gone.add(m);
                }
            }
        }
        menus.removeAll(gone);
        return StubServer.ok(null, "删除成功");
    }
}
