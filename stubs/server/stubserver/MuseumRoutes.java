package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The formula museum (名方): formulas by category (the drug_category dictionary), each doctor's
 * shelf (我的名方 = the formulas on it, 名方中心 = the rest), share posters, the formula pages and
 * the doctor's homepage. Also what the shared editors and pickers load: the patient's earlier TCM
 * diagnoses (辨证) for the long-text editor and the region tree.
 *
 * A shelf entry carries its own unixtimestamp (the app's optimistic lock): a shelf change must
 * send the one it read, and moves it on.
 */
public class MuseumRoutes {
    private final StubServer server;
    private final State state;
    /** The formulas (the app's Musenum record without the per-doctor shelvesflag / unixtimestamp). */
    public final List<JSONObject> formulas = new ArrayList<>();
    /** Shelf entries by doctor, then by pk_museum: {shelvesflag 0/1, unixtimestamp}. */
    private final Map<String, Map<String, JSONObject>> shelves = new HashMap<>();
    /** Each doctor's latest poster of a formula (key doctor/pk_museum). */
    private final Map<String, String> posters = new HashMap<>();
    private int posterCount;
    /** TCM diagnoses of each patient's earlier visits, oldest first. */
    private final Map<String, List<String>> diagnoses = new HashMap<>();
    private final JSONArray provinces = new JSONArray();

    public MuseumRoutes(StubServer server) {
        this.server = server;
        state = server.state;
        JSONObject categories = server.area(DictionaryRoutes.class)
                .add("drug_category", "名方分类", "CAT", "解表剂", "和解剂", "补益剂", "理气剂");
        for (Object category : categories.getJSONArray("children")) {
            ((JSONObject) category).put("pk_dic", ((JSONObject) category).getString("id"));
        }
        formula("桂枝汤", "CAT0001", "解肌发表，调和营卫", "《伤寒论》", "28.00", 0xC62828);
        formula("麻黄汤", "CAT0001", "发汗解表，宣肺平喘", "《伤寒论》", "25.00", 0xAD1457);
        formula("小柴胡汤", "CAT0002", "和解少阳", "《伤寒论》", "36.00", 0x6A1B9A);
        formula("逍遥散", "CAT0002", "疏肝解郁，养血健脾", "《太平惠民和剂局方》", "32.00", 0x283593);
        formula("四君子汤", "CAT0003", "益气健脾", "《太平惠民和剂局方》", "30.00", 0x1565C0);
        formula("六味地黄丸", "CAT0003", "滋阴补肾", "《小儿药证直诀》", "45.00", 0x00838F);
        formula("归脾汤", "CAT0003", "益气补血，健脾养心", "《正体类要》", "48.00", 0x2E7D32);
        formula("半夏厚朴汤", "CAT0004", "行气散结，降逆化痰", "《金匮要略》", "26.00", 0xEF6C00);
        shelf("SUBS0001", "MUS0001").put("shelvesflag", 1);
        shelf("SUBS0001", "MUS0004").put("shelvesflag", 1);
        diagnoses.put("PAT0001", List.of("肝郁脾虚证", "心脾两虚证", "肝郁气滞证"));
        diagnoses.put("PAT0002", List.of("风寒表虚证", "脾胃气虚证"));
        province("P33", "浙江省", "C3301", "杭州市", "A330106", "西湖区", "A330102", "上城区",
                "C3302", "宁波市", "A330203", "海曙区", "A330205", "江北区");
        province("P32", "江苏省", "C3201", "南京市", "A320102", "玄武区", "A320106", "鼓楼区",
                "C3205", "苏州市", "A320508", "姑苏区", "A320506", "吴中区");

        server.route("/api/app/bd/drug_museum/load", this::load);
        server.route("/api/app/bd/drug_museum/pkey", req -> withFormula(req, f -> StubServer.ok(view(pk(req), f))));
        server.route("/api/app/bd/drug_museum/shelves", req -> withFormula(req, f -> updateShelves(req, f)));
        server.route("/api/app/bd/drug_museum/poster", req -> withFormula(req, f -> poster(req, f)));
        server.route("/api/app/bd/drug_museum/forward", req -> withFormula(req, f -> forward(req, f)));
        server.route("/api/app/user/subsarticle", req -> StubServer.ok(new JSONObject()
                .fluentPut("image", server.image("homepage-" + pk(req), 0x8D6E63))));
        server.openRoute("/api/basic/drugmuseum/*", this::formulaPage);
        server.openRoute("/api/basic/wangeditor/doctor-*", this::homepage);
        server.route("/api/app/bus/prescribe/dialectical", this::dialectical);
        server.route("/api/app/bd/bd_provinces", req -> StubServer.ok(provinces.clone()));
    }

    private void formula(String name, String category, String efficacy, String source, String price, int rgb) {
        String pk = String.format("MUS%04d", formulas.size() + 1);
        JSONObject image = new JSONObject(true).fluentPut("pk_image", "IMG" + pk).fluentPut("pk_museum", pk)
                .fluentPut("filepath", server.image("museum-" + pk, rgb));
        formulas.add(new JSONObject(true).fluentPut("pk_museum", pk).fluentPut("maintitle", name).fluentPut("subtitle", name)
                .fluentPut("categories", category).fluentPut("drugefficacy", efficacy).fluentPut("initialsource", source)
                .fluentPut("subscriber", source).fluentPut("guideprice", price).fluentPut("pubdate", String.format("2024/01/%02d", formulas.size() + 1))
                .fluentPut("mainbody", "/api/basic/drugmuseum/" + pk).fluentPut("images", new JSONArray().fluentAdd(image)));
    }

    private void province(String pk, String name, String... cities) {
        JSONArray children = new JSONArray();
        for (int i = 0; i < cities.length; i += 6) {
            JSONArray areas = new JSONArray();
            for (int j = i + 2; j < i + 6; j += 2) {
                areas.add(new JSONObject(true).fluentPut("pk_area", cities[j]).fluentPut("area", cities[j + 1]));
            }
            children.add(new JSONObject(true).fluentPut("pk_city", cities[i]).fluentPut("city", cities[i + 1]).fluentPut("children", areas));
        }
        provinces.add(new JSONObject(true).fluentPut("pk_province", pk).fluentPut("province", name).fluentPut("children", children));
    }

    private static String pk(Req req) {
        return req.doctor.getString("pk_subscriber");
    }

    /** The doctor's shelf entry of a formula; off the shelf until put on. */
    public JSONObject shelf(String pkDoctor, String pkMuseum) {
        return shelves.computeIfAbsent(pkDoctor, k -> new LinkedHashMap<>()).computeIfAbsent(pkMuseum, k ->
                new JSONObject().fluentPut("shelvesflag", 0).fluentPut("unixtimestamp", "1704067200000"));
    }

    /** The formula as the doctor sees it: with his shelvesflag and the entry's unixtimestamp. */
    private JSONObject view(String pkDoctor, JSONObject formula) {
        JSONObject shelf = shelf(pkDoctor, formula.getString("pk_museum"));
        return formula.clone().fluentPut("shelvesflag", shelf.getIntValue("shelvesflag")).fluentPut("unixtimestamp", shelf.getString("unixtimestamp"));
    }

    private JSONObject formula(String pk) {
        for (JSONObject f : formulas) {
            if (f.getString("pk_museum").equals(pk)) {
                return f;
            }
        }
        return null;
    }

    private interface FormulaHandler {
        Object handle(JSONObject formula);
    }

    private Object withFormula(Req req, FormulaHandler then) {
        JSONObject f = formula(req.param("pk_museum"));
        return f == null ? StubServer.fail("名方不存在") : then.handle(f);
    }

    /** personal=true: the doctor's shelf; else the others. Filtered by category and by text in name or efficacy. */
    private Object load(Req req) {
        boolean personal = "true".equals(req.param("personal"));
        String category = req.param("pk_categories", "");
        String contain = req.param("contain", "");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : formulas) {
            JSONObject row = view(pk(req), f);
            if ((row.getIntValue("shelvesflag") == 1) == personal
                    && (category.isEmpty() || category.equals(f.getString("categories")))
                    && (f.getString("subtitle").contains(contain) || f.getString("drugefficacy").contains(contain))) {
                rows.add(row);
            }
        }
        return StubServer.ok(StubServer.page(rows, req));
    }

    private Object updateShelves(Req req, JSONObject f) {
        JSONObject shelf = shelf(pk(req), f.getString("pk_museum"));
        if (!shelf.getString("unixtimestamp").equals(req.param("unixtimestamp"))) {
            return StubServer.fail("名方信息已更新，请刷新后重试");
        }
        int flag = req.intParam("shelvesflag", 0);
        long old = Long.parseLong(shelf.getString("unixtimestamp"));
        shelf.fluentPut("shelvesflag", flag).put("unixtimestamp", String.valueOf(Math.max(System.currentTimeMillis(), old + 1)));
        return StubServer.ok(view(pk(req), f), flag == 1 ? "上架成功" : "下架成功");
    }

    /** A new poster of a formula on the doctor's shelf. */
    private Object poster(Req req, JSONObject f) {
        String pkMuseum = f.getString("pk_museum");
        if (shelf(pk(req), pkMuseum).getIntValue("shelvesflag") != 1) {
            return StubServer.fail("名方未上架，不能生成海报");
        }
        String key = pk(req) + "/" + pkMuseum;
        String image = server.image("poster-" + pk(req) + "-" + pkMuseum + "-" + ++posterCount, 0xFFB300);
        posters.put(key, image);
        return StubServer.ok(new JSONObject().fluentPut("image", image));
    }

    /** The latest poster the doctor made of the formula. */
    private Object forward(Req req, JSONObject f) {
        String image = posters.get(pk(req) + "/" + f.getString("pk_museum"));
        return image == null ? StubServer.fail("还没有海报，请先生成新海报") : StubServer.ok(new JSONObject().fluentPut("image", image));
    }

    private Object formulaPage(Req req) {
        JSONObject f = formula(req.path.substring(req.path.lastIndexOf('/') + 1));
        return f == null ? null : AccountRoutes.page(f.getString("maintitle"), f.getString("initialsource") + "<br/>功效："
                + f.getString("drugefficacy") + "<br/>参考价：" + f.getString("guideprice") + "元");
    }

    /** The doctor's homepage: his profile and the formulas on his shelf. */
    private Object homepage(Req req) {
        JSONObject doctor = state.doctor(req.path.substring(req.path.lastIndexOf('-') + 1));
        if (doctor == null) {
            return null;
        }
        StringBuilder text = new StringBuilder(doctor.getString("hospital") + " " + doctor.getString("department") + " "
                + doctor.getString("professional") + "<br/>擅长：" + doctor.getString("indications") + "<br/>我的名方：");
        for (JSONObject f : formulas) {
            if (view(doctor.getString("pk_subscriber"), f).getIntValue("shelvesflag") == 1) {
                text.append(f.getString("maintitle")).append(' ');
            }
        }
        return AccountRoutes.page(doctor.getString("username") + "医生的主页", text.toString());
    }

    /** The patient's earlier diagnoses that contain the typed text (all for none); [] for another doctor's patient. */
    private Object dialectical(Req req) {
        JSONArray rows = new JSONArray();
        String pkPatient = req.param("pk_patient", "");
        boolean own = state.patientsOf(pk(req)).stream().anyMatch(p -> pkPatient.equals(p.getString("pk_patient")));
        for (String d : own ? diagnoses.getOrDefault(pkPatient, List.of()) : List.<String>of()) {
            if (d.contains(req.param("dialectical", "")) && !rows.contains(d)) {
                rows.add(d);
            }
        }
        return StubServer.ok(new JSONObject().fluentPut("rows", rows));
    }
}
