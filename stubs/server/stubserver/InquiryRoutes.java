package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Inquiry forms (问诊单): each doctor's form templates (title, price in cents, whether the
 * patient may describe the illness, question categories), the forms patients filled in (the same
 * record with the patient's answers, shown in the patient file, the video orders and the chat card),
 * the doctor's form settings (auto-send, answers required, default forms for men, women and
 * children), the question bank the categories are built from, and the share links of forms sent to
 * patients.
 */
public class InquiryRoutes {
    private static final List<String> SWITCHES = Arrays.asList("autoSendInquiry", "inquiryContentRequired");
    private static final List<String> DEFAULTS = Arrays.asList("maleInquiry", "femaleInquiry", "childrenInquiry");

    private final StubServer server;
    /** Every form by id: templates have no userId, filled forms have the patient's. */
    public final Map<String, JSONObject> forms = new LinkedHashMap<>();
    /** Each doctor's form settings (switches as booleans, default forms as template ids). */
    public final Map<String, JSONObject> configs = new HashMap<>();
    /** The question bank: categories {id, title} and questions {id, categoryId, title, type, options}. */
    private final List<JSONObject> bankCategories = new ArrayList<>();
    private final List<JSONObject> bankQuestions = new ArrayList<>();
    /** The share links handed out (ShareInquiryResponse). */
    public final List<JSONObject> shares = new ArrayList<>();
    private long nextId = 1;
    private int nextForm = 1001;

    public InquiryRoutes(StubServer server) {
        this.server = server;
        seed(server.state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber"));
        server.route("/api/app/inquiry/doctor/template/query", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject form : forms.values()) {
                if (owner(req).equals(form.getString("ownerId")) && form.getString("userId") == null) {
                    list.add(form);
                }
            }
            return StubServer.ok(list);
        });
        server.route("/api/app/inquiry/user/query", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject form : forms.values()) {
                if (owner(req).equals(form.getString("ownerId")) && req.param("userId", "").equals(form.getString("userId"))) {
                    list.add(form);
                }
            }
            return StubServer.ok(list);
        });
        server.route("/api/app/inquiry", req -> {
            JSONObject form = own(req, req.param("id"));
            return form == null ? StubServer.fail("问诊单不存在") : StubServer.ok(form);
        });
        server.route("/api/app/inquiry/add", req -> {
            JSONObject form = new JSONObject(true).fluentPut("id", "INQ" + nextForm++).fluentPut("ownerId", owner(req))
                    .fluentPut("ownerIdStr", owner(req)).fluentPut("submit", false).fluentPut("labels", new JSONArray());
            return save(req, form);
        });
        server.route("/api/app/inquiry/update", req -> {
            JSONObject form = own(req, req.param("id"));
            return form == null ? StubServer.fail("问诊单不存在") : save(req, form);
        });
        server.route("/api/app/inquiry/remove", req -> {
            JSONObject form = own(req, req.param("id"));
            if (form == null) {
                return StubServer.fail("问诊单不存在");
            }
            forms.remove(form.getString("id"));
            return StubServer.ok(null, "删除成功");
        });
        server.route("/api/app/doctor-system-config/doctorConfig", req -> {
            JSONObject config = (JSONObject) config(owner(req)).clone();
            for (String key : DEFAULTS) {
                JSONObject form = own(req, config.getString(key));
                config.put(key, form == null ? "" : form.getString("id"));
                config.put(key + "Title", form == null ? "" : form.getString("title"));
            }
            return StubServer.ok(config);
        });
        server.route("/api/app/doctor-system-config/updateConfig", this::updateConfig);
        server.route("/api/app/question-category/query", req -> StubServer.ok(bankCategories));
        server.route("/api/app/question/query", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject q : bankQuestions) {
                if (q.getString("categoryId").equals(req.param("categoryId")) && q.getString("title").contains(req.param("title", ""))) {
                    list.add(q);
                }
            }
            return StubServer.ok(list);
        });
        server.route("/api/app/WeiXin/shareInfo", req -> {
            JSONObject form = own(req, req.param("shareId"));
            if (form == null) {
                return StubServer.fail("问诊单不存在");
            }
            JSONObject share = new JSONObject(true).fluentPut("shareId", form.getString("id")).fluentPut("shareType", req.intParam("shareType", 1))
                    .fluentPut("shareTitle", "【问诊单】" + form.getString("title")).fluentPut("shareDesc", req.param("shareDesc", ""))
                    .fluentPut("portrait", server.image("inquiry-share", 0x26A69A))
                    .fluentPut("shareLinks", server.baseUrl + "/share/inquiry/" + form.getString("id") + "?doctor=" + owner(req));
            shares.add(share);
            return StubServer.ok(share);
        });
    }

    private static String owner(Req req) {
        return req.doctor.getString("pk_subscriber");
    }

    /** The doctor's form (template or filled) with the id, or null. */
    private JSONObject own(Req req, String id) {
        JSONObject form = id == null ? null : forms.get(id);
        return form != null && owner(req).equals(form.getString("ownerId")) ? form : null;
    }

    private JSONObject config(String pk) {
        return configs.computeIfAbsent(pk, k -> new JSONObject(true).fluentPut("autoSendInquiry", false)
                .fluentPut("inquiryContentRequired", false).fluentPut("maleInquiry", "").fluentPut("femaleInquiry", "")
                .fluentPut("childrenInquiry", ""));
    }

    /** A switch takes "true"/"false"; a default form takes one of the doctor's templates, "" clears it. */
    private Object updateConfig(Req req) {
        String key = req.param("configKey", "");
        String value = req.param("configValue", "");
        if (SWITCHES.contains(key) && (value.equals("true") || value.equals("false"))) {
            config(owner(req)).put(key, Boolean.parseBoolean(value));
        } else if (DEFAULTS.contains(key)) {
            JSONObject form = own(req, value);
            if (!value.isEmpty() && (form == null || form.getString("userId") != null)) {
                return StubServer.fail("问诊单不存在");
            }
            config(owner(req)).put(key, value);
        } else {
            return StubServer.fail("参数错误");
        }
        return StubServer.ok(null, "设置成功");
    }

    /** Writes the body's title, switch, price (cents), type and categories into the form. */
    private Object save(Req req, JSONObject form) {
        JSONObject body = req.json == null ? new JSONObject() : req.json;
        if (body.getString("title") == null || body.getString("title").trim().isEmpty()) {
            return StubServer.fail("请填写问诊单名称");
        }
        if (body.getIntValue("price") < 0) {
            return StubServer.fail("价格不能小于0");
        }
        String id = form.getString("id");
        form.fluentPut("title", body.getString("title")).fluentPut("enableSelfDesc", body.getBooleanValue("enableSelfDesc"))
                .fluentPut("price", body.getIntValue("price"));
        if (body.getIntValue("type") > 0) {
            form.put("type", body.getIntValue("type"));
        }
        JSONArray categories = new JSONArray();
        int total = 0;
        for (JSONObject c : list(body, "inquiryQuestionCategoryVos")) {
            JSONArray questions = new JSONArray();
            for (JSONObject q : list(c, "inquiryQuestionVos")) {
                questions.add(question(q, "IQ" + nextId++));
            }
            total += questions.size();
            categories.add(new JSONObject(true).fluentPut("id", "IC" + nextId++).fluentPut("inquiryId", id)
                    .fluentPut("title", c.getString("title")).fluentPut("inquiryQuestionVos", questions));
        }
        form.fluentPut("totalQuestion", total).fluentPut("inquiryQuestionCategoryVos", categories);
        forms.put(id, form);
        return StubServer.ok(id, "保存成功");
    }

    /** A form's copy of a question: its own id, the bank question it came from, its options unanswered. */
    private JSONObject question(JSONObject q, String id) {
        JSONArray options = new JSONArray();
        for (JSONObject o : list(q, "options")) {
            options.add(new JSONObject(true).fluentPut("id", "IO" + nextId++)
                    .fluentPut("questionOptionId", o.getString(o.containsKey("questionOptionId") ? "questionOptionId" : "id"))
                    .fluentPut("title", o.getString("title")).fluentPut("selected", false));
        }
        return new JSONObject(true).fluentPut("id", id).fluentPut("questionId", q.getString(q.containsKey("questionId") ? "questionId" : "id"))
                .fluentPut("title", q.getString("title")).fluentPut("type", q.getIntValue("type")).fluentPut("options", options);
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    private void seed(String pk) {
        String[][] bank = {
                {"一般情况", "1|睡眠如何|入睡困难|多梦易醒|睡眠正常", "3|饮食情况", "1|大便情况|正常|便秘|溏泄", "2|平素怕冷还是怕热|怕冷|怕热|手足心热"},
                {"妇科", "1|月经周期是否规律|规律|不规律", "2|经期伴随症状|腹痛|腰酸|乳房胀痛"},
                {"儿科", "1|孩子是否挑食|是|否", "3|近期生长发育情况"},
        };
        for (String[] category : bank) {
            String categoryId = "QC" + nextId++;
            bankCategories.add(new JSONObject(true).fluentPut("id", categoryId).fluentPut("title", category[0]));
            for (int i = 1; i < category.length; i++) {
                String[] q = category[i].split("\\|");
                JSONArray options = new JSONArray();
                String questionId = "QB" + nextId++;
                for (int j = 2; j < q.length; j++) {
                    options.add(new JSONObject(true).fluentPut("id", "QO" + nextId++).fluentPut("questionId", questionId).fluentPut("title", q[j]));
                }
                bankQuestions.add(new JSONObject(true).fluentPut("id", questionId).fluentPut("categoryId", categoryId)
                        .fluentPut("title", q[1]).fluentPut("type", Integer.parseInt(q[0])).fluentPut("options", options));
            }
        }
        template(pk, "脾胃病初诊问诊单", 2000, 0, 1, 2);
        template(pk, "复诊问诊单", 0, 2, 3);
        template(pk, "儿童问诊单", 1000, 6, 7, 2);

        // 王芳's answers to the first template (her video visit's pre-visit form; the chat card's form)
        JSONObject filled = (JSONObject) forms.get("INQ1001").clone();
        JSONArray categories = new JSONArray();
        for (JSONObject c : list(filled, "inquiryQuestionCategoryVos")) {
            JSONArray questions = new JSONArray();
            for (JSONObject q : list(c, "inquiryQuestionVos")) {
                q = question(q, "IQ" + nextId++);
                if (q.getIntValue("type") == 3) {
                    q.put("answer", "食欲差，食后腹胀");
                } else {
                    q.getJSONArray("options").getJSONObject(0).put("selected", true);
                }
                questions.add(q);
            }
            categories.add(((JSONObject) c.clone()).fluentPut("id", "IC" + nextId++).fluentPut("inquiryId", "INQ0001")
                    .fluentPut("inquiryQuestionVos", questions));
        }
        JSONArray labels = new JSONArray();
        labels.add(new JSONObject(true).fluentPut("id", "1").fluentPut("title", "脾胃"));
        forms.put("INQ0001", filled.fluentPut("id", "INQ0001").fluentPut("type", 3).fluentPut("inquiryQuestionCategoryVos", categories)
                .fluentPut("userId", "PAT0001").fluentPut("userIdStr", "PAT0001").fluentPut("name", "王芳").fluentPut("sex", 1)
                .fluentPut("age", 34).fluentPut("height", 162).fluentPut("weight", 55).fluentPut("allergicHistory", "青霉素过敏")
                .fluentPut("caseHistory", "慢性胃炎").fluentPut("diseaseDescription", "反复胃脘胀痛两月，食后加重")
                .fluentPut("submit", true).fluentPut("submitTime", "2024/03/01 20:15:00").fluentPut("labels", labels)
                .fluentPut("tongueImages", new JSONArray().fluentAdd(server.image("tongue-front", 0xE57373)).fluentAdd(server.image("tongue-under", 0xBA68C8)))
                .fluentPut("checklistImages", new JSONArray().fluentAdd(server.image("checklist", 0x90A4AE))));
        // 张伟's answers to the same form (the form card in his chat)
        forms.put("INQ0002", JSONObject.parseObject(forms.get("INQ0001").toJSONString().replace("INQ0001", "INQ0002"))
                .fluentPut("userId", "PAT0002").fluentPut("userIdStr", "PAT0002").fluentPut("name", "张伟").fluentPut("sex", 0)
                .fluentPut("age", 52).fluentPut("allergicHistory", "无").fluentPut("caseHistory", "高血压")
                .fluentPut("diseaseDescription", "失眠多梦一月余").fluentPut("submitTime", "2024/03/04 21:40:00"));
    }

    /** A template of the doctor with one category of bank questions (by their place in the bank). */
    private void template(String pk, String title, int price, int... questions) {
        String id = "INQ" + nextForm++;
        JSONArray list = new JSONArray();
        for (int i : questions) {
            list.add(question(bankQuestions.get(i), "IQ" + nextId++));
        }
        forms.put(id, new JSONObject(true).fluentPut("id", id).fluentPut("title", title).fluentPut("type", 1).fluentPut("price", price)
                .fluentPut("enableSelfDesc", true).fluentPut("ownerId", pk).fluentPut("ownerIdStr", pk).fluentPut("totalQuestion", list.size())
                .fluentPut("submit", false).fluentPut("labels", new JSONArray())
                .fluentPut("inquiryQuestionCategoryVos", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("id", "IC" + nextId++)
                        .fluentPut("inquiryId", id).fluentPut("title", "一般情况").fluentPut("inquiryQuestionVos", list))));
    }
}
