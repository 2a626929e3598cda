package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Prescription templates and the doctor's phrases. Templates: official ones (pk_rxtype 1) by efficacy,
 * paste ones (膏方, pk_rxtype 3) by a two-level category tree, and each doctor's personal ones (pk_rxtype 2:
 * new, edited, deleted, or copied from an official or paste one). A template keeps its herbs as
 * {pk_materials, drug_quantity}; answers show them as the prescriptions area's drug table has them, and
 * that area's drug_materials?prescript= hands them to the herb editor. An edit or delete of a phrase
 * must send the unixtimestamp it read; so must a template edit.
 *
 * Phrases: the quick replies (consult_words) of each doctor under the consult_common_words dictionary
 * group, and the syndrome / tongue / pulse phrases (symptom) the record screens look up and add to.
 */
public class TemplateRoutes {
    private static final String STALE = "数据已更新，请重新操作";
    private final PrescriptionRoutes drugs;
    private final DictionaryRoutes dictionaries;
    /** The official templates' efficacies, "全部" first: {pk_efficacy, name}. */
    private final JSONArray efficacies = new JSONArray();
    /** The paste templates' categories: {pk_efficacy, name, children:[{pk_efficacy, name}]}. */
    private final JSONArray pasteCategories = new JSONArray();
    /** Every template; personal ones carry pk_doctor. */
    public final List<JSONObject> templates = new ArrayList<>();
    private int templateCount;
    /** Each doctor's quick replies, seeded on first use. */
    public final Map<String, List<JSONObject>> words = new HashMap<>();
    private int wordCount;
    /** Each doctor's phrases by type (doctor/type), seeded on first use. */
    private final Map<String, List<String>> symptoms = new HashMap<>();

    public TemplateRoutes(StubServer server) {
        drugs = server.area(PrescriptionRoutes.class);
        dictionaries = server.area(DictionaryRoutes.class);
        dictionaries.add("consult_common_words", "常用语分类", "CW", "问候语", "用药指导", "复诊提醒");
        seedTemplates();

        server.route("/api/app/bd/bd_efficacy", req -> StubServer.ok(efficacies.clone()));
        server.route("/api/app/bd/bd_efficacy/gfang", req -> StubServer.ok(JSON.parseArray(pasteCategories.toJSONString())));
        server.route("/api/app/bd/bd_prescript/load", this::load);
        server.route("/api/app/bd/bd_prescript", req -> StubServer.ok(StubServer.page(find(req, "3", null), req)));
        server.route("/api/app/bd/bd_prescript/plus", req -> save(req, false));
        server.route("/api/app/bd/bd_prescript/editor", req -> save(req, true));
        server.route("/api/app/bd/bd_prescript/remove", this::remove);
        server.route("/api/app/bd/bd_prescript/referto", this::copy);
        server.route("/api/app/bd/consult_words/load", this::loadWords);
        server.route("/api/app/bd/consult_words/uphold", this::upholdWords);
        server.route("/api/app/bd/consult_words/delete", this::deleteWords);
        server.route("/api/app/symptom/query", this::querySymptoms);
        server.route("/api/app/symptom/add", this::addSymptom);
    }

    // ---- templates ----

    private void seedTemplates() {
        efficacies.add(new JSONObject(true).fluentPut("pk_efficacy", "~").fluentPut("name", "全部"));
        efficacies.add(new JSONObject(true).fluentPut("pk_efficacy", "EF01").fluentPut("name", "补益剂"));
        efficacies.add(new JSONObject(true).fluentPut("pk_efficacy", "EF02").fluentPut("name", "祛痰剂"));
        template("1", "EF01", "四物汤", "swt", "补血调血", "营血虚滞，月经不调", "MAT01:10,MAT02:8,MAT03:12,MAT04:12");
        template("1", "EF01", "四君子汤", "sjzt", "益气健脾", "脾胃气虚，食少便溏", "MAT06:9,MAT07:9,MAT08:9,MAT09:6");
        template("1", "EF01", "当归补血汤", "dgbxt", "补气生血", "血虚发热，肌热面赤", "MAT05:30,MAT01:6");
        template("1", "EF02", "二陈汤", "ect", "燥湿化痰，理气和中", "湿痰咳嗽，痰多色白", "MAT11:9,MAT10:9,MAT08:9,MAT09:3");

        pasteCategories.add(category("~", "全部"));
        JSONObject tonic = category("GF01", "补益膏方");
        tonic.getJSONArray("children").fluentAdd(child("GF0101", "气血双补")).fluentAdd(child("GF0102", "健脾益气"));
        pasteCategories.add(tonic);
        pasteCategories.add(category("GF02", "调理膏方"));
        template("3", "GF0101", "八珍膏", "bzg", "气血双补", "气血两虚，面色萎黄",
                "MAT01:100,MAT02:60,MAT03:100,MAT04:120,MAT06:100,MAT07:100,MAT08:100,MAT09:50,EXC03:150,EXC01:200");
        template("3", "GF0102", "参苓膏", "slg", "健脾益气", "脾虚食少，倦怠乏力", "MAT06:150,MAT07:120,MAT08:120,MAT10:60,EXC02:300");
        template("3", "GF02", "理气化痰膏", "lqhtg", "理气化痰", "痰湿内阻，胸闷", "MAT10:90,MAT11:60,MAT08:100,MAT09:30,EXC01:150");

        template("2", "~", "我的补气方", "wdbqf", "", "", "MAT05:30,MAT06:15,MAT09:6")
                .fluentPut("pk_doctor", "SUBS0001").fluentPut("p_remarks", "气虚乏力");
    }

    private static JSONObject category(String pk, String name) {
        return child(pk, name).fluentPut("children", new JSONArray());
    }

    private static JSONObject child(String pk, String name) {
        return new JSONObject(true).fluentPut("pk_efficacy", pk).fluentPut("name", name);
    }

    private JSONObject template(String rxtype, String efficacy, String name, String forshort, String effect, String indications, String herbs) {
        JSONArray details = new JSONArray();
        for (String h : herbs.split(",")) {
            details.add(new JSONObject(true).fluentPut("pk_materials", h.split(":")[0]).fluentPut("drug_quantity", h.split(":")[1]));
        }
        JSONObject t = newTemplate(rxtype).fluentPut("pk_efficacy", efficacy).fluentPut("p_name", name).fluentPut("p_forshort", forshort)
                .fluentPut("efficacy", effect).fluentPut("indications", indications).fluentPut("p_remarks", "").fluentPut("details", details);
        templates.add(t);
        return t;
    }

    private JSONObject newTemplate(String rxtype) {
        String pk = String.format("TPL%04d", ++templateCount);
        return new JSONObject(true).fluentPut("pk_prescript", pk).fluentPut("p_code", pk).fluentPut("pk_rxtype", rxtype)
                .fluentPut("rxtype", "1".equals(rxtype) ? "官方处方" : "3".equals(rxtype) ? "膏方处方" : "个人处方")
                .fluentPut("unixtimestamp", String.valueOf(System.currentTimeMillis()));
    }

    /** Official (pk_rxtype 1) or the doctor's personal (2) templates, a page of them. */
    private Object load(Req req) {
        String rxtype = req.param("pk_rxtype", "1");
        return StubServer.ok(StubServer.page(find(req, rxtype, "2".equals(rxtype) ? req.doctor : null), req));
    }

    /**
     * The templates of the type matching the keyword (name, or the start of the pinyin initials) and the
     * efficacy ("~" = all); personal ones are the doctor's, newest first.
     */
    private List<JSONObject> find(Req req, String rxtype, JSONObject doctor) {
        String word = req.param("prescript", "").trim().toLowerCase();
        String efficacy = req.param("pk_efficacy", "~");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : templates) {
            if (t.getString("pk_rxtype").equals(rxtype) && (doctor == null || mine(t, doctor))
                    && ("~".equals(efficacy) || efficacy.isEmpty() || efficacy.equals(t.getString("pk_efficacy")))
                    && (t.getString("p_name").contains(word) || t.getString("p_forshort").toLowerCase().startsWith(word))) {
                list.add(view(t));
            }
        }
        if (doctor != null) {
            Collections.reverse(list);
        }
        return list;
    }

    private static boolean mine(JSONObject template, JSONObject doctor) {
        return doctor.getString("pk_subscriber").equals(template.getString("pk_doctor"));
    }

    /** The template as the app reads it (OfficalRight): its herbs as the drug table has them, with the doses. */
    private JSONObject view(JSONObject t) {
        JSONObject v = (JSONObject) t.clone();
        v.remove("pk_doctor");
        JSONArray details = new JSONArray();
        for (Object o : t.getJSONArray("details")) {
            JSONObject d = (JSONObject) o;
            JSONObject m = drugs.findMaterial(d.getString("pk_materials"));
            if (m != null) {
                details.add(((JSONObject) m.clone()).fluentPut("drug_quantity", d.getString("drug_quantity"))
                        .fluentPut("drug_origquantity", d.getString("drug_quantity")));
            }
        }
        return v.fluentPut("details", details);
    }

    /** The template's herbs {pk_materials, drug_quantity}: an official or paste one, or the doctor's own; [] for any other key. */
    public JSONArray herbs(JSONObject doctor, String pk) {
        JSONObject t = template(pk);
        return t == null || "2".equals(t.getString("pk_rxtype")) && !mine(t, doctor) ? new JSONArray() : t.getJSONArray("details");
    }

    private JSONObject template(String pk) {
        return templates.stream().filter(t -> t.getString("pk_prescript").equals(pk)).findFirst().orElse(null);
    }

    private JSONObject own(JSONObject doctor, String pk) {
        JSONObject t = template(pk);
        return t != null && mine(t, doctor) ? t : null;
    }

    /**
     * plus (a new personal template) or editor (the doctor's own, named by pk_prescript + unixtimestamp):
     * the name, remarks and herbs of the form; herbs the drug table lacks are dropped.
     */
    private Object save(Req req, boolean editing) {
        JSONObject in = JSON.parseObject(req.param("prescript", "{}"));
        JSONObject t;
        if (editing) {
            t = own(req.doctor, in.getString("pk_prescript"));
            if (t == null) {
                return StubServer.fail("模板不存在");
            }
            if (!t.getString("unixtimestamp").equals(in.getString("unixtimestamp"))) {
                return StubServer.fail(STALE);
            }
        } else {
            t = newTemplate("2").fluentPut("pk_doctor", req.doctor.getString("pk_subscriber"))
                    .fluentPut("pk_efficacy", "~").fluentPut("efficacy", "").fluentPut("indications", "");
        }
        String name = in.getString("p_name") == null ? "" : in.getString("p_name").trim();
        if (name.isEmpty()) {
            return StubServer.fail("请输入模板名称");
        }
        JSONArray details = new JSONArray();
        for (Object o : in.getJSONArray("details") == null ? new JSONArray() : in.getJSONArray("details")) {
            JSONObject d = (JSONObject) o;
            if (drugs.findMaterial(d.getString("pk_materials")) != null) {
                details.add(new JSONObject(true).fluentPut("pk_materials", d.getString("pk_materials"))
                        .fluentPut("drug_quantity", d.getString("drug_quantity")));
            }
        }
        t.fluentPut("p_name", name).fluentPut("p_forshort", in.getString("p_forshort") == null ? name : in.getString("p_forshort"))
                .fluentPut("p_remarks", in.getString("p_remarks") == null ? "" : in.getString("p_remarks")).fluentPut("details", details)
                .fluentPut("unixtimestamp", String.valueOf(Math.max(System.currentTimeMillis(), Long.parseLong(t.getString("unixtimestamp")) + 1)));
        if (!templates.contains(t)) {
            templates.add(t);
        }
        return StubServer.ok(null, "保存成功");
    }

    private Object remove(Req req) {
        JSONObject t = own(req.doctor, req.param("pk_prescript"));
        if (t == null) {
            return StubServer.fail("模板不存在");
        }
        templates.remove(t);
        return StubServer.ok(null, "删除成功");
    }

    /** An official or paste template copied into the doctor's personal ones. */
    private Object copy(Req req) {
        JSONObject t = template(req.param("pk_prescript"));
        if (t == null || "2".equals(t.getString("pk_rxtype"))) {
            return StubServer.fail("模板不存在");
        }
        JSONObject c = newTemplate("2").fluentPut("pk_doctor", req.doctor.getString("pk_subscriber"));
        for (String key : new String[]{"pk_efficacy", "p_name", "p_forshort", "efficacy", "indications", "p_remarks"}) {
            c.put(key, t.get(key));
        }
        templates.add(c.fluentPut("details", t.getJSONArray("details").clone()));
        return StubServer.ok(null, "已存为个人处方");
    }

    // ---- quick replies ----

    private List<JSONObject> wordsOf(JSONObject doctor) {
        return words.computeIfAbsent(doctor.getString("pk_subscriber"), k -> {
            List<JSONObject> list = new ArrayList<>();
            String[][] seeds = {{"CW0001", "您好，我是您的主治医生，请问有什么可以帮您？"}, {"CW0001", "您好，请详细描述一下您的症状。"},
                    {"CW0002", "中药请饭后温服，服药期间忌辛辣生冷。"}, {"CW0003", "请服完药后按时复诊。"}};
            for (String[] s : seeds) {
                list.add(word(new JSONObject(true).fluentPut("pk_words", ++wordCount), s[0], s[1]));
            }
            return list;
        });
    }

    private JSONObject word(JSONObject w, String pkClass, String describe) {
        return w.fluentPut("pk_class", pkClass).fluentPut("class_title", dictionaries.text("consult_common_words", pkClass))
                .fluentPut("describe", describe).fluentPut("unixtimestamp", String.valueOf(System.currentTimeMillis()));
    }

    private JSONObject ownWord(JSONObject doctor, String pk) {
        return wordsOf(doctor).stream().filter(w -> w.getString("pk_words").equals(pk)).findFirst().orElse(null);
    }

    /** The doctor's quick replies of the category (all when none is named). */
    private Object loadWords(Req req) {
        String pkClass = req.param("pk_class", "");
        JSONArray rows = new JSONArray();
        for (JSONObject w : wordsOf(req.doctor)) {
            if (pkClass.isEmpty() || pkClass.equals(w.getString("pk_class"))) {
                rows.add(w.clone());
            }
        }
        return StubServer.ok(new JSONObject(true).fluentPut("rows", rows));
    }

    /** pk_words "0": a new quick reply; otherwise the doctor's own one is changed. */
    private Object upholdWords(Req req) {
        String describe = req.param("describe", "").trim();
        String pkClass = req.param("pk_class", "");
        if (describe.isEmpty()) {
            return StubServer.fail("请输入快捷回复内容");
        }
        if (dictionaries.text("consult_common_words", pkClass).isEmpty()) {
            return StubServer.fail("请选择类型");
        }
        String pk = req.param("pk_words", "0");
        if ("0".equals(pk)) {
            wordsOf(req.doctor).add(word(new JSONObject(true).fluentPut("pk_words", ++wordCount), pkClass, describe));
            return StubServer.ok(null, "新增成功");
        }
        JSONObject w = ownWord(req.doctor, pk);
        if (w == null) {
            return StubServer.fail("常用语不存在");
        }
        word(w, pkClass, describe);
        return StubServer.ok(null, "修改成功");
    }

    private Object deleteWords(Req req) {
        JSONObject w = ownWord(req.doctor, req.param("pk_words"));
        if (w == null) {
            return StubServer.fail("常用语不存在");
        }
        if (!w.getString("unixtimestamp").equals(req.param("unixtimestamp"))) {
            return StubServer.fail(STALE);
        }
        wordsOf(req.doctor).remove(w);
        return StubServer.ok(null, "删除成功");
    }

    // ---- syndrome / tongue / pulse phrases ----

    private List<String> symptomsOf(JSONObject doctor, String type) {
        String[] seeds = "syndrome".equals(type) ? new String[]{"气血两虚证", "脾胃气虚证", "肝郁脾虚证", "痰湿阻肺证"}
                : "sheZhen".equals(type) ? new String[]{"舌淡苔白", "舌红少苔", "舌淡胖有齿痕", "苔白腻"}
                : "maiZhen".equals(type) ? new String[]{"脉细弱", "脉弦", "脉滑", "脉沉细"} : null;
        return seeds == null ? null : symptoms.computeIfAbsent(doctor.getString("pk_subscriber") + "/" + type, k -> new ArrayList<>(List.of(seeds)));
    }

    /** The doctor's phrases of the type containing the value: [{type, id, value}]. */
    private Object querySymptoms(Req req) {
        String type = req.param("type", "");
        List<String> all = symptomsOf(req.doctor, type);
        JSONArray list = new JSONArray();
        String value = req.param("value", "").trim();
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.get(i).contains(value)) {
                list.add(new JSONObject(true).fluentPut("type", type).fluentPut("id", type + (i + 1)).fluentPut("value", all.get(i)));
            }
        }
        return StubServer.ok(list);
    }

    private Object addSymptom(Req req) {
        List<String> all = symptomsOf(req.doctor, req.param("type", ""));
        String value = req.param("value", "").trim();
        if (all == null) {
            return StubServer.fail("类型不正确");
        }
        if (value.isEmpty()) {
            return StubServer.fail("请输入内容");
        }
        if (!all.contains(value)) {
            all.add(value);
        }
        return StubServer.ok(null, "添加成功");
    }
}
