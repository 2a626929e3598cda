package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/**
 * Prescribing endpoints: the drug table (herbs priced per level, with upper limits and conflicts;
 * excipients; dosage forms; the dictionaries the prescribing screens load), pricing (newcalculate:
 * herbs × doses at the chosen level, processing fee, pack figures), and online prescriptions:
 * draft (Temporary), send (Online, editor), unpaid, and the reads (load: one record or a filtered
 * list; latest per patient). Prescriptions are kept in State.prescriptions, every write priced
 * here again from the drug table. Also the patient lookup and the QR card the prescribing screens use.
 *
 * Status codes (fsflag_code): 99 草稿 (bdraft), 10 待确认, 20 待付款, 21 待患者确认 (sent by WeChat link),
 * 30 已接单; intpayer 1 = the doctor pays, 0 = the patient pays.
 */
public class PrescriptionRoutes {
    private static final String DEFAULT_LEVEL = "LV01";
    private final StubServer server;
    private final State state;
    private final DictionaryRoutes dictionaries;
    private final String baseUrl;
    private final Map<String, BigDecimal> levelFactors = new LinkedHashMap<>();
    private final List<JSONObject> herbs = new ArrayList<>();
    private final List<JSONObject> excipientGroups = new ArrayList<>();
    private final List<JSONObject> drugTypes = new ArrayList<>();

    public PrescriptionRoutes(StubServer server) {
        this.server = server;
        state = server.state;
        baseUrl = server.baseUrl;
        dictionaries = server.area(DictionaryRoutes.class);
        seedDrugTable();
        server.route("/api/app/bd/bd_drug_types", req -> StubServer.ok(copy(drugTypes)));
        server.route("/api/app/bd/bd_excipients", req -> StubServer.ok(copy(excipientGroups)));
        server.route("/api/v2/bd/drug_materials", this::drugMaterials);
        server.route("/api/app/bd/bd_prescript/materials", req -> StubServer.ok(search(req.param("materials", ""), DEFAULT_LEVEL)));
        server.route("/api/v2/bus/prescribe/newcalculate", this::calculate);
        server.route("/api/v2/bus/prescribe/Temporary", this::saveDraft);
        server.route("/api/v2/bus/prescribe/Online", req -> send(req, false));
        server.route("/api/v2/bus/prescribe/editor", req -> send(req, true));
        server.route("/api/app/bus/prescribe/unpaid", this::unpaid);
        server.route("/api/v2/bus/prescribe/load", this::load);
        server.route("/api/v2/bus/prescribe/latest", this::latest);
        seedPrescriptions();
    }

    // ---- drug table ----

    private void seedDrugTable() {
        levelFactors.put("LV01", new BigDecimal("1"));
        levelFactors.put("LV02", new BigDecimal("1.5"));
        levelFactors.put("LV03", new BigDecimal("2"));
        dictionary("druglevel", "药材等级", "LV01", "1", "普通饮片", "LV02", "2", "精品饮片", "LV03", "3", "道地药材");
        dictionary("processing", "炮制方法", "PR01", "chao", "炒", "PR02", "zhi", "炙", "PR03", "xianjian", "先煎",
                "PR04", "houxia", "后下", "PR05", "baojian", "包煎");
        dictionary("medicat_time", "服药时间", "MT01", "1", "饭前", "MT02", "2", "饭后", "MT03", "3", "空腹", "MT04", "4", "睡前");
        dictionary("medicat_taboo", "服药禁忌", "TB01", "1", "忌辛辣", "TB02", "2", "忌生冷", "TB03", "3", "忌油腻", "TB04", "4", "忌烟酒");
        dictionary("Packmethod", "包装方式", "PK01", "vacuumpack", "真空包装", "PK02", "brandpack", "品牌包装",
                "PK03", "pastepack", "小袋分装", "PK04", "jarpack", "罐装");
        dictionary("vacuumpack", "真空包装规格", "VP01", "150", "150ml", "VP02", "200", "200ml");
        dictionary("brandpack", "品牌包装规格", "BP01", "100", "100ml", "BP02", "150", "150ml");
        dictionary("pastepack", "小袋分装规格", "PP01", "15", "15g/袋", "PP02", "20", "20g/袋");
        dictionary("jarpack", "罐装规格", "JP01", "500", "500g/罐", "JP02", "1000", "1000g/罐");

        herb(1, "当归", "dg", "0.12", "30");
        herb(2, "川芎", "cx", "0.10", "15");
        herb(3, "白芍", "bs", "0.08", "30");
        herb(4, "熟地黄", "sdh", "0.09", "30");
        herb(5, "黄芪", "hq", "0.11", "60");
        herb(6, "党参", "ds", "0.15", "30");
        herb(7, "白术", "bz", "0.10", "30");
        herb(8, "茯苓", "fl", "0.06", "30");
        herb(9, "甘草", "gc", "0.05", "10");
        herb(10, "陈皮", "cp", "0.04", "15");
        herb(11, "半夏", "bx", "0.14", "9");
        herb(12, "人参", "rs", "0.80", "10");
        herb(13, "藜芦", "ll", "0.30", "3");
        // 十八反: 藜芦 opposes the 参 and 芍 herbs; each side lists the other
        for (int i : new int[]{3, 6, 12}) {
            conflict(herbs.get(i - 1), herbs.get(12));
            conflict(herbs.get(12), herbs.get(i - 1));
        }

        excipientGroups.add(new JSONObject(true).fluentPut("text", "糖类").fluentPut("children", new JSONArray()));
        excipientGroups.add(new JSONObject(true).fluentPut("text", "胶类").fluentPut("children", new JSONArray()));
        excipient(0, 1, "冰糖", "0.03");
        excipient(0, 2, "蜂蜜", "0.08");
        excipient(1, 3, "阿胶", "3.20");
        excipient(1, 4, "鹿角胶", "2.60");

        String decoctionPacks = "[{\"id\":\"PK01\",\"code\":\"vacuumpack\",\"text\":\"真空包装\"},{\"id\":\"PK02\",\"code\":\"brandpack\",\"text\":\"品牌包装\"}]";
        String pastePacks = "[{\"id\":\"PK03\",\"code\":\"pastepack\",\"text\":\"小袋分装\"},{\"id\":\"PK04\",\"code\":\"jarpack\",\"text\":\"罐装\"}]";
        JSONObject pieces = drugType("DT10", "饮片", null);
        JSONObject boiled = drugType("DT11", "代煎汤剂", "DT10").fluentPut("dt_isprocessing", 1).fluentPut("dt_cost", 3).fluentPut("dt_mincost", 15)
                .fluentPut("dt_isexcess", 1).fluentPut("drug_Packmethods", decoctionPacks).fluentPut("drug_mmode", "MM01")
                .fluentPut("drug_mmods", JSON.parseArray("[{\"id\":\"MM01\",\"code\":\"1\",\"text\":\"内服\"},{\"id\":\"MM02\",\"code\":\"2\",\"text\":\"外用\"}]"));
        tallies(boiled, "共", "剂", 7, "每日", "次", 2, "共", "袋", 14, "每袋", "ml", 200);
        JSONObject own = drugType("DT12", "自煎饮片", "DT10");
        tallies(own, "共", "剂", 7, "每日", "次", 2, "共", "袋", 14, "每次", "ml", 200);
        pieces.put("children", new JSONArray().fluentAdd(boiled).fluentAdd(own));
        drugTypes.add(pieces);
        // 颗粒剂 doses follow the new standard: the app halves what is typed (dt_ishalf)
        JSONObject granules = drugType("DT20", "颗粒剂", null).fluentPut("dt_ishalf", 1);
        tallies(granules, "共", "剂", 7, "每日", "次", 2, "共", "袋", 14, "每袋", "g", 10);
        drugTypes.add(granules);
        // 膏方: herbs are boiled down to 40% of their weight, excipients added, and packed 15 g a bag
        JSONObject paste = drugType("DT30", "膏方", null).fluentPut("dt_isaccessories", 1).fluentPut("dt_isprocessing", 1)
                .fluentPut("dt_cost", 150).fluentPut("dt_mincost", 150).fluentPut("dt_matrixing", "0.4").fluentPut("dt_matrixunit", "g")
                .fluentPut("dt_packspecs", "15").fluentPut("dt_packunit", "袋").fluentPut("dt_packing", "小包装")
                .fluentPut("dt_remarks", "膏方需添加辅料<br/>出膏率约40%").fluentPut("drug_Packmethods", pastePacks);
        tallies(paste, "共", "料", 1, "每日", "次", 2, "可服", "次", 0, "每次", "g", 15);
        drugTypes.add(paste);
    }

    private void dictionary(String code, String text, String... children) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < children.length; i += 3) {
            list.add(new JSONObject(true).fluentPut("id", children[i]).fluentPut("code", children[i + 1]).fluentPut("text", children[i + 2]));
        }
        dictionaries.put(code, new JSONObject(true).fluentPut("id", "DICT_" + code).fluentPut("code", code)
                .fluentPut("text", text).fluentPut("children", list));
    }

    private void herb(int no, String name, String forshort, String price, String upperLimit) {
        herbs.add(material(String.format("MAT%02d", no), String.format("YP%03d", no), name, forshort, price, 0)
                .fluentPut("drug_upperlimit", upperLimit).fluentPut("lAntiorfears", new JSONArray()));
    }

    private static void conflict(JSONObject herb, JSONObject other) {
        herb.getJSONArray("lAntiorfears").add(new JSONObject(true).fluentPut("pk_object", other.getString("drug_code"))
                .fluentPut("pk_object_name", other.getString("drug_name")).fluentPut("pk_materials_name", herb.getString("drug_name"))
                .fluentPut("pk_antiorfear_name", "相反"));
    }

    private void excipient(int group, int no, String name, String price) {
        excipientGroups.get(group).getJSONArray("children").add(material(String.format("EXC%02d", no), String.format("FL%03d", no), name, "", price, 1));
    }

    private static JSONObject material(String pk, String code, String name, String forshort, String price, int accessory) {
        return new JSONObject(true).fluentPut("pk_materials", pk).fluentPut("drug_code", code).fluentPut("drug_name", name)
                .fluentPut("drug_forshort", forshort).fluentPut("drug_price", price).fluentPut("drug_unit", "G")
                .fluentPut("drug_unitname", "g").fluentPut("drug_isaccessories", accessory).fluentPut("isdefault", 0);
    }

    private JSONObject drugType(String pk, String name, String father) {
        return new JSONObject(true).fluentPut("pk_drugTypes", pk).fluentPut("pk_father", father).fluentPut("dt_code", pk)
                .fluentPut("dt_name", name).fluentPut("dt_isaccessories", 0).fluentPut("dt_ishalf", 0).fluentPut("dt_isexcess", 0)
                .fluentPut("dt_isprocessing", 0).fluentPut("dt_cost", 0).fluentPut("dt_mincost", 0).fluentPut("dt_matrixing", "0")
                .fluentPut("dt_packspecs", "2").fluentPut("dt_remarks", "").fluentPut("drug_level", DEFAULT_LEVEL)
                .fluentPut("drug_levels", dictionaries.group("druglevel").getJSONArray("children").clone())
                .fluentPut("children", new JSONArray());
    }

    private static void tallies(JSONObject type, Object... t) {
        for (int i = 0; i < 4; i++) {
            type.fluentPut("tally" + (i + 1) + "_left", t[i * 3]).fluentPut("tally" + (i + 1) + "_right", t[i * 3 + 1])
                    .fluentPut("tally" + (i + 1) + "_value", t[i * 3 + 2]);
        }
    }

    /** A dosage form (a left-hand group or one of its children) by key, or null. */
    public JSONObject findType(String pk) {
        for (JSONObject group : drugTypes) {
            if (group.getString("pk_drugTypes").equals(pk)) {
                return group;
            }
            for (Object child : group.getJSONArray("children")) {
                if (((JSONObject) child).getString("pk_drugTypes").equals(pk)) {
                    return (JSONObject) child;
                }
            }
        }
        return null;
    }

    /** A herb or an excipient by key, or null. */
    public JSONObject findMaterial(String pk) {
        List<JSONObject> all = new ArrayList<>(herbs);
        for (JSONObject group : excipientGroups) {
            all.addAll(group.getJSONArray("children").toJavaList(JSONObject.class));
        }
        for (JSONObject m : all) {
            if (m.getString("pk_materials").equals(pk)) {
                return m;
            }
        }
        return null;
    }

    /** The herb as sold at the level: its price is the base price times the level's factor. Excipients keep theirs. */
    private JSONObject atLevel(JSONObject material, String level) {
        JSONObject m = (JSONObject) material.clone();
        if (m.getIntValue("drug_isaccessories") == 0) {
            m.put("drug_price", money(decimal(m.getString("drug_price")).multiply(levelFactors.get(level))));
            m.put("drug_level", level);
            m.put("drug_levelname", levelName(level));
        }
        return m;
    }

    private String levelName(String level) {
        for (Object c : dictionaries.group("druglevel").getJSONArray("children")) {
            if (((JSONObject) c).getString("id").equals(level)) {
                return ((JSONObject) c).getString("text");
            }
        }
        return "";
    }

    /**
     * Herbs at a level: those matching contain; those named in mtlsales ([{pk_materials, drug_unit}]) or
     * in matsexistent (herbs typed as text, by name, with their quantities); those of the template named
     * by prescript (kept by the templates area), with their quantities; or all.
     */
    private Object drugMaterials(Req req) {
        String level = req.param("pk_druglevel", "").isEmpty() ? DEFAULT_LEVEL : req.param("pk_druglevel");
        if (!levelFactors.containsKey(level)) {
            return StubServer.fail("药材等级不存在");
        }
        if (req.param("contain") != null) {
            return StubServer.ok(search(req.param("contain"), level));
        }
        JSONArray list = new JSONArray();
        String wanted = req.param("mtlsales", req.param("matsexistent"));
        if (req.param("prescript") != null) {
            wanted = server.area(TemplateRoutes.class).herbs(req.doctor, req.param("prescript")).toJSONString();
        }
        if (wanted == null) {
            herbs.forEach(h -> list.add(atLevel(h, level)));
            return StubServer.ok(list);
        }
        for (Object o : JSON.parseArray(wanted)) {
            JSONObject w = (JSONObject) o;
            JSONObject m = findMaterial(w.getString("pk_materials"));
            if (m == null) {
                m = herbs.stream().filter(h -> h.getString("drug_name").equals(w.getString("drug_name"))).findFirst().orElse(null);
            }
            if (m != null) {
                JSONObject row = atLevel(m, level);
                if (w.getString("drug_quantity") != null) {
                    row.fluentPut("drug_quantity", w.getString("drug_quantity")).fluentPut("drug_origquantity", w.getString("drug_quantity"));
                }
                list.add(row);
            } else if (w.getString("pk_materials") == null && w.getString("drug_name") != null) {
                // a typed herb the table lacks comes back marked (缺)
                String name = w.getString("drug_name");
                list.add(new JSONObject(true).fluentPut("drug_name", name.endsWith("(缺)") ? name : name + "(缺)")
                        .fluentPut("drug_quantity", w.getString("drug_quantity")).fluentPut("drug_unitname", "g"));
            }
        }
        return StubServer.ok(list);
    }

    /** Herbs whose name contains the word or whose pinyin initials start with it. */
    private JSONArray search(String word, String level) {
        JSONArray list = new JSONArray();
        String w = word.trim().toLowerCase();
        for (JSONObject h : herbs) {
            if (!w.isEmpty() && (h.getString("drug_name").contains(w) || h.getString("drug_forshort").startsWith(w))) {
                list.add(atLevel(h, level));
            }
        }
        return list;
    }

    // ---- pricing ----

    private Object calculate(Req req) {
        try {
            JSONObject type = findType(req.param("pk_drugtype"));
            if (type == null) {
                return StubServer.fail("请选择药剂类型");
            }
            return StubServer.ok(price(type, req.param("pk_druglevel"), req.param("drug_count"), req.param("drug_dosis"),
                    JSON.parseArray(req.param("details", "[]"))));
        } catch (IllegalArgumentException e) {
            return StubServer.fail(e.getMessage());
        }
    }

    /**
     * The Calculate record: herbs cost price × quantity per dose × doses, excipients price × quantity once;
     * processing is dt_cost per dose but at least dt_mincost. Decoctions give dt_packspecs bags a dose;
     * converted forms (dt_matrixing = yield) give the product weight, its bags of dt_packspecs grams and
     * the number of takes of drug_dosis. Agreed formulas (xdfangs) are priced by the museum, not here.
     */
    private JSONObject price(JSONObject type, String level, String countText, String dosisText, JSONArray details) {
        if (level == null || !levelFactors.containsKey(level)) {
            throw new IllegalArgumentException("请选择药材等级");
        }
        int count = (int) decimal(countText).doubleValue();
        if (count <= 0) {
            throw new IllegalArgumentException("剂数需大于0");
        }
        BigDecimal perDose = BigDecimal.ZERO, weight = BigDecimal.ZERO, extras = BigDecimal.ZERO, extrasWeight = BigDecimal.ZERO;
        for (Object o : details) {
            JSONObject d = (JSONObject) o;
            JSONObject m = findMaterial(d.getString("pk_materials"));
            if (m == null) {
                throw new IllegalArgumentException("药材不存在：" + d.getString("drug_name"));
            }
            BigDecimal quantity = decimal(d.getString("drug_quantity"));
            if (quantity.signum() <= 0) {
                throw new IllegalArgumentException(m.getString("drug_name") + "用量不能为0");
            }
            BigDecimal cost = decimal(atLevel(m, level).getString("drug_price")).multiply(quantity);
            if (m.getIntValue("drug_isaccessories") == 0) {
                perDose = perDose.add(cost);
                weight = weight.add(quantity);
            } else {
                extras = extras.add(cost);
                extrasWeight = extrasWeight.add(quantity);
            }
        }
        BigDecimal doses = BigDecimal.valueOf(count);
        BigDecimal process = BigDecimal.ZERO;
        if (type.getIntValue("dt_isprocessing") == 1) {
            process = type.getBigDecimal("dt_cost").multiply(doses).max(type.getBigDecimal("dt_mincost"));
        }
        BigDecimal sumWeight = weight.multiply(doses);
        BigDecimal yield = decimal(type.getString("dt_matrixing"));
        JSONObject c = new JSONObject(true).fluentPut("cost_medicinals", money(perDose.multiply(doses).add(extras)))
                .fluentPut("cost_process", money(process)).fluentPut("drug_sumweight", plain(sumWeight))
                .fluentPut("drug_count", String.valueOf(count)).fluentPut("dt_footnote", "");
        if (yield.signum() == 0) {
            return c.fluentPut("drug_frequency", plain(doses.multiply(decimal(type.getString("dt_packspecs")))))
                    .fluentPut("drug_assist", "0").fluentPut("drug_assistunit", "").fluentPut("drug_packing", "")
                    .fluentPut("drug_packspecs", "0").fluentPut("drug_packunit", "");
        }
        BigDecimal product = sumWeight.multiply(yield).add(extrasWeight).setScale(0, RoundingMode.HALF_UP);
        BigDecimal dosis = decimal(dosisText);
        return c.fluentPut("drug_frequency", dosis.signum() > 0 ? plain(product.divide(dosis, 0, RoundingMode.DOWN)) : "0")
                .fluentPut("drug_assist", plain(product)).fluentPut("drug_assistunit", type.getString("dt_matrixunit"))
                .fluentPut("drug_packing", type.getString("dt_packing"))
                .fluentPut("drug_packspecs", plain(product.divide(decimal(type.getString("dt_packspecs")), 0, RoundingMode.UP)))
                .fluentPut("drug_packunit", type.getString("dt_packunit"));
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    // ---- prescriptions ----

    /** Saves the form as a draft: a new one, or the one named by pk_prescribe + unixtimestamp. */
    public Object saveDraft(Req req) {
        JSONObject in = JSON.parseObject(req.param("prescribe", "{}"));
        JSONObject record = null;
        if (in.getString("pk_prescribe") != null) {
            record = own(req.doctor, in.getString("pk_prescribe"));
            if (record == null || !record.getString("unixtimestamp").equals(in.getString("unixtimestamp"))) {
                return StubServer.fail("数据已更新，请重新操作");
            }
        }
        try {
            if (record == null) {
                record = status(create(req.doctor, "Online"), "99", "草稿").fluentPut("bdraft", true);
            }
            write(record, in, req.doctor);
            keep(record);
        } catch (IllegalArgumentException e) {
            return StubServer.fail(e.getMessage());
        }
        return StubServer.ok(new JSONObject(true).fluentPut("pk_prescribe", record.getString("pk_prescribe"))
                .fluentPut("unixtimestamp", record.getString("unixtimestamp")));
    }

    /**
     * Online (a new prescription) or editor (the draft or unpaid one named by pk_prescribe + unixtimestamp):
     * fstatusflag 10 keeps it 待确认 (the patient doesn't see it); 20 sends it: the doctor pays (sending 0)
     * or the patient does (sending 1); a WeChat send (sendType 3) waits for the patient to open the link.
     */
    public Object send(Req req, boolean editing) {
        JSONObject in = JSON.parseObject(req.param("prescribe", "{}"));
        JSONObject record = null;
        if (editing) {
            record = own(req.doctor, in.getString("pk_prescribe"));
            if (record == null || !record.getString("unixtimestamp").equals(in.getString("unixtimestamp"))) {
                return StubServer.fail("数据已更新，请重新操作");
            }
            if (!record.getBooleanValue("bdraft") && !record.getString("fsflag_code").startsWith("1")
                    && !record.getString("fsflag_code").startsWith("2")) {
                return StubServer.fail("处方已支付，不能修改");
            }
        }
        String flag = in.getString("fstatusflag");
        if (!"10".equals(flag) && !"20".equals(flag)) {
            return StubServer.fail("处方状态不正确");
        }
        if (in.getString("patient") == null || in.getString("patient").trim().isEmpty()) {
            return StubServer.fail("请输入患者姓名");
        }
        JSONArray details = in.getJSONArray("details"), xdfangs = in.getJSONArray("xdfangs");
        if ((details == null || details.isEmpty()) && (xdfangs == null || xdfangs.isEmpty())) {
            return StubServer.fail("请编辑药材");
        }
        try {
            if (record == null) {
                record = create(req.doctor, "Online");
            }
            write(record, in, req.doctor);
            keep(record);
        } catch (IllegalArgumentException e) {
            return StubServer.fail(e.getMessage());
        }
        record.put("bdraft", false);
        if ("10".equals(flag)) {
            status(record, "10", "待确认").put("intpayer", 0);
        } else if (record.getIntValue("sendType") == 3) {
            status(record, "21", "待患者确认").put("intpayer", 0);
        } else {
            status(record, "20", "待付款").put("intpayer", "0".equals(in.getString("sending")) ? 1 : 0);
        }
        JSONObject patient = patient(req.doctor, record.getString("pk_patient"));
        if (patient != null) {
            patient.put("prescribetime", record.getString("creationtime"));
        }
        return StubServer.ok(receipt(record, req.doctor));
    }

    /** What Online and editor answer: the key and costs (GetPkCode) and the WeChat share (ShareBean). */
    JSONObject receipt(JSONObject record, JSONObject doctor) {
        JSONObject r = new JSONObject(true);
        for (String key : new String[]{"pk_prescribe", "unixtimestamp", "cost_consultation", "cost_medicinals",
                "cost_process", "cost_express", "cost_total"}) {
            r.put(key, record.get(key));
        }
        return r.fluentPut("share_id", record.getString("pk_prescribe")).fluentPut("share_pkey", record.getString("pk_prescribe"))
                .fluentPut("share_timestamp", record.getString("unixtimestamp"))
                .fluentPut("share_title", doctor.getString("username") + "医生为您开具的处方")
                .fluentPut("share_desc", record.getString("patient") + "，" + record.getString("drugtype") + "，合计¥" + record.getString("cost_total"))
                .fluentPut("share_links", baseUrl + "/share/prescribe/" + record.getString("pk_prescribe"))
                .fluentPut("portrait", doctor.getString("portrait"));
    }

    /** A WeChat send the patient was not reached with: it waits for payment like any other. */
    private Object unpaid(Req req) {
        JSONObject record = own(req.doctor, req.param("pk_prescribe"));
        if (record == null) {
            return StubServer.fail("处方不存在");
        }
        if (!record.getString("fsflag_code").startsWith("2")) {
            return StubServer.fail("处方状态已变更");
        }
        status(record, "20", "待付款").put("intpayer", 0);
        return StubServer.ok(null, "操作成功");
    }

    /** pk_prescribe alone: that record. Otherwise a page of the doctor's list, filtered as the order screens ask. */
    private Object load(Req req) {
        String pk = req.param("pk_prescribe");
        if (pk != null && req.param("page") == null) {
            JSONObject record = own(req.doctor, pk);
            return record == null ? StubServer.fail("处方不存在") : StubServer.ok(record.clone());
        }
        boolean drafts = "true".equals(req.param("bdraft"));
        String effective = req.param("iseffective"), flag = req.param("fstatusflag", ""), patient = req.param("pk_patient");
        String words = req.param("qcriteria", ""), from = req.param("startdate", ""), to = req.param("enddate", "");
        List<JSONObject> list = new ArrayList<>();
        for (int i = state.prescriptions.size() - 1; i >= 0; i--) {
            JSONObject p = state.prescriptions.get(i);
            String day = p.getString("creationtime").substring(0, 10).replace('/', '-');
            if (p.getString("pk_doctor").equals(req.doctor.getString("pk_subscriber"))
                    && p.getBooleanValue("bdraft") == drafts
                    && (effective != null ? effective.equals(p.getString("iseffective")) : drafts || p.getIntValue("iseffective") == 1)
                    && (flag.isEmpty() || p.getString("fsflag_code").charAt(0) == flag.charAt(0))
                    && (patient == null || patient.equals(p.getString("pk_patient")))
                    && (words.isEmpty() || p.getString("patient").contains(words) || p.getString("vbillcode").contains(words))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                list.add((JSONObject) p.clone());
            }
        }
        return StubServer.ok(StubServer.page(list, req));
    }

    /** The patient's newest sent prescription, or the message the app shows when there is none. */
    private Object latest(Req req) {
        String patient = req.param("pk_patient", "");
        for (int i = state.prescriptions.size() - 1; i >= 0; i--) {
            JSONObject p = state.prescriptions.get(i);
            if (p.getString("pk_doctor").equals(req.doctor.getString("pk_subscriber")) && patient.equals(p.getString("pk_patient"))
                    && !p.getBooleanValue("bdraft")) {
                return StubServer.ok(p.clone());
            }
        }
        return StubServer.ok(null, "该患者暂无历史单方");
    }

    JSONObject own(JSONObject doctor, String pk) {
        JSONObject p = pk == null ? null : state.prescription(pk);
        return p != null && p.getString("pk_doctor").equals(doctor.getString("pk_subscriber")) ? p : null;
    }

    /** A new, empty record of the doctor's; keep() adds it to State.prescriptions once it is written. */
    public JSONObject create(JSONObject doctor, String billtype) {
        int no = state.prescriptions.size() + 1;
        Date now = new Date();
        JSONObject p = new JSONObject(true).fluentPut("pk_prescribe", String.format("RX%04d", no))
                .fluentPut("vbillcode", new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", no))
                .fluentPut("creationtime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(now))
                .fluentPut("unixtimestamp", String.valueOf(now.getTime()))
                .fluentPut("pk_doctor", doctor.getString("pk_subscriber")).fluentPut("doctor", doctor.getString("username"))
                .fluentPut("billtype", billtype).fluentPut("iseffective", 1).fluentPut("intpayer", 0).fluentPut("bdraft", false)
                .fluentPut("express_code", "").fluentPut("cost_express", "0.00");
        return p;
    }

    public void keep(JSONObject record) {
        if (!state.prescriptions.contains(record)) {
            state.prescriptions.add(record);
        }
    }

    public static JSONObject status(JSONObject record, String code, String name) {
        return record.fluentPut("fsflag_code", code).fluentPut("fsflag_name", name).fluentPut("fstatusflag", code);
    }

    /**
     * Copies the form into the record and prices it from the drug table (herb names and prices are the
     * table's); the consultation fee is the doctor's, express is set when the address is. A new timestamp.
     */
    void write(JSONObject record, JSONObject in, JSONObject doctor) {
        JSONObject type = findType(in.getString("pk_drugtype"));
        if (type == null) {
            throw new IllegalArgumentException("请选择药剂类型");
        }
        String level = in.getString("pk_druglevel");
        for (String key : new String[]{"patient", "cellphone", "sex", "age", "trainofthought", "dialectical", "syndrome",
                "tonguePulse", "diagnosis", "pk_druglevel", "pk_drugmmode", "drug_dosis", "medicat_time", "medicat_taboo",
                "additionalremarks", "xianBingShi", "mainsuit", "symptom", "instructions", "maiZhen", "effect", "ideas", "mark",
                "coating", "tongueBottom", "pk_Packmethod", "drug_Packmethod", "pk_packingsize", "drug_packingsize"}) {
            record.put(key, in.getString(key) == null ? "" : in.getString(key));
        }
        JSONObject patient = patient(doctor, in.getString("pk_patient"));
        if (patient == null && in.getString("cellphone") != null && !in.getString("cellphone").isEmpty()) {
            patient = state.patientsOf(doctor.getString("pk_subscriber")).stream()
                    .filter(p -> in.getString("cellphone").equals(p.getString("cellphone"))).findFirst().orElse(null);
        }
        JSONArray details = new JSONArray();
        for (Object o : in.getJSONArray("details") == null ? new JSONArray() : in.getJSONArray("details")) {
            JSONObject d = (JSONObject) o;
            JSONObject m = findMaterial(d.getString("pk_materials"));
            details.add(m == null ? d : atLevel(m, level).fluentPut("drug_quantity", d.getString("drug_quantity"))
                    .fluentPut("drug_origquantity", d.getString("drug_origquantity"))
                    .fluentPut("drug_processing", d.getString("drug_processing")).fluentPut("processing", d.getString("processing")));
        }
        JSONObject cost = price(type, level, in.getString("drug_count"), in.getString("drug_dosis"), details);
        BigDecimal consultation = decimal(in.getString("cost_consultation"));
        record.fluentPut("pk_patient", patient == null ? "" : patient.getString("pk_patient"))
                .fluentPut("sendType", in.getIntValue("sendType")).fluentPut("pk_drugtype", type.getString("pk_drugTypes"))
                .fluentPut("drugtype", type.getString("dt_name")).fluentPut("druglevel", levelName(level))
                .fluentPut("bd_drugtypes", ((JSONObject) type.clone()).fluentPut("children", new JSONArray()))
                .fluentPut("drug_count", in.getIntValue("drug_count")).fluentPut("drug_evyday", in.getIntValue("drug_evyday"))
                .fluentPut("drug_frequency", cost.getIntValue("drug_frequency")).fluentPut("drug_sumweight", cost.get("drug_sumweight"))
                .fluentPut("drug_assist", cost.get("drug_assist")).fluentPut("drug_assistunit", cost.get("drug_assistunit"))
                .fluentPut("drug_packing", cost.get("drug_packing")).fluentPut("drug_packspecs", cost.get("drug_packspecs"))
                .fluentPut("drug_packunit", cost.get("drug_packunit")).fluentPut("isurgent", in.getIntValue("isurgent"))
                .fluentPut("issecurity", in.getIntValue("issecurity")).fluentPut("details", details)
                .fluentPut("xdfangs", in.getJSONArray("xdfangs") == null ? new JSONArray() : in.getJSONArray("xdfangs"))
                .fluentPut("case_urls", in.getJSONArray("case_urls") == null ? new JSONArray() : in.getJSONArray("case_urls"))
                .fluentPut("cost_consultation", money(consultation)).fluentPut("cost_medicinals", cost.get("cost_medicinals"))
                .fluentPut("cost_process", cost.get("cost_process"))
                .fluentPut("cost_total", money(consultation.add(decimal(cost.getString("cost_medicinals")))
                        .add(decimal(cost.getString("cost_process"))).add(decimal(record.getString("cost_express")))));
        long old = Long.parseLong(record.getString("unixtimestamp"));
        record.put("unixtimestamp", String.valueOf(Math.max(System.currentTimeMillis(), old + 1)));
    }

    /** Two prescriptions written the way the app writes them: 王芳's is paid for, 张伟's waits for payment. */
    private void seedPrescriptions() {
        JSONObject doctor = state.doctorByPhone(State.SEED_PHONE);
        String[][] seeds = {
                {"PAT0001", "王芳", "女", "34", "13900000001", "气血两虚", "2024/03/02 09:30:00", "MAT01:10,MAT02:6,MAT03:10,MAT04:12"},
                {"PAT0002", "张伟", "男", "52", "13900000002", "脾胃虚弱", "2024/03/05 14:10:00", "MAT06:15,MAT07:10,MAT08:15,MAT09:6"},
        };
        for (String[] s : seeds) {
            JSONArray details = new JSONArray();
            for (String item : s[7].split(",")) {
                details.add(new JSONObject().fluentPut("pk_materials", item.split(":")[0]).fluentPut("drug_quantity", item.split(":")[1])
                        .fluentPut("drug_origquantity", item.split(":")[1]));
            }
            JSONObject record = create(doctor, "Online");
            write(record, new JSONObject().fluentPut("pk_patient", s[0]).fluentPut("patient", s[1]).fluentPut("sex", s[2])
                    .fluentPut("age", s[3]).fluentPut("cellphone", s[4]).fluentPut("dialectical", s[5]).fluentPut("sendType", 1)
                    .fluentPut("pk_drugtype", "DT11").fluentPut("pk_druglevel", DEFAULT_LEVEL).fluentPut("pk_drugmmode", "MM01")
                    .fluentPut("drug_count", "7").fluentPut("drug_evyday", "2").fluentPut("drug_dosis", "200")
                    .fluentPut("cost_consultation", "20").fluentPut("details", details), doctor);
            keep(record.fluentPut("creationtime", s[6])
                    .fluentPut("vbillcode", s[6].substring(0, 10).replace("/", "") + record.getString("vbillcode").substring(8)));
        }
        status(state.prescriptions.get(0), "30", "已接单").put("intpayer", 1);
        status(state.prescriptions.get(1), "20", "待付款");
    }

    // ---- patients and the QR card the prescribing screens use ----

    private JSONObject patient(JSONObject doctor, String pk) {
        return pk == null ? null : state.patientsOf(doctor.getString("pk_subscriber")).stream()
                .filter(p -> pk.equals(p.getString("pk_patient"))).findFirst().orElse(null);
    }

    private static JSONArray copy(List<JSONObject> list) {
        return JSON.parseArray(JSON.toJSONString(list));
    }
}
