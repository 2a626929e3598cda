package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Prescription orders after sending (the records are PrescriptionRoutes' in State.prescriptions):
 * cancel (iseffective 0, "已取消") and restore, refund of what the doctor paid (31 退款中, for
 * review), payment reminders to the patient, the delivery address and its freight, payment with
 * the doctor's points (taken from the wallet) or WeChat (parameters only: no WeChat app answers
 * here, so an order stays unpaid unless test code marks it paid), the patients' address books,
 * the home page's count of prescriptions waiting for review (00 待划价) and the logistics page.
 * Every change checks the unixtimestamp the app read and moves it on.
 */
public class OrderRoutes {
    private static final String PAID_BY_POINTS = "购药支出";
    /** The pharmacy ships from 浙江: free there. */
    private static final String HOME_PROVINCE = "P33";
    private static final String FREIGHT = "10";
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        String[] names = {"00", "待划价", "10", "待确认", "20", "待付款", "21", "待患者确认", "30", "已接单",
                "31", "退款中", "40", "已配送", "99", "草稿"};
        for (int i = 0; i < names.length; i += 2) {
            NAMES.put(names[i], names[i + 1]);
        }
    }

    private final State state;
    private final PrescriptionRoutes prescriptions;
    private final WalletRoutes wallet;
    /** Each patient's delivery addresses (the app's Address record). */
    private final Map<String, List<JSONObject>> addresses = new LinkedHashMap<>();
    /** Payment reminders sent: {pk_prescribe, pk_patient, sendType}, oldest first. */
    public final List<JSONObject> reminders = new ArrayList<>();

    public OrderRoutes(StubServer server) {
        state = server.state;
        prescriptions = server.area(PrescriptionRoutes.class);
        wallet = server.area(WalletRoutes.class);
        address("PAT0001", "王芳", "13900000001", "P33", "浙江省", "C3301", "杭州市", "A330106", "西湖区", "文三路88号", 1);
        address("PAT0001", "王芳", "13900000001", "P32", "江苏省", "C3205", "苏州市", "A320508", "姑苏区", "人民路12号", 0);
        address("PAT0002", "张伟", "13900000002", "P32", "江苏省", "C3201", "南京市", "A320102", "玄武区", "中山路20号", 1);
        address("PAT0002", "张伟", "13900000002", "P33", "浙江省", "C3302", "宁波市", "A330205", "江北区", "人民路8号", 0);
        address("PAT0003", "赵静", "13900000003", "P33", "浙江省", "C3302", "宁波市", "A330203", "海曙区", "中山西路5号", 1);
        seed();

        server.route("/api/app/bus/prescribe/cancel", req -> change(req,
                r -> r.getIntValue("iseffective") == 1 && "12".contains(r.getString("fsflag_code").substring(0, 1)), "处方状态已变更",
                r -> r.fluentPut("iseffective", 0).put("fsflag_name", "已取消")));
        server.route("/api/v2/bus/prescribe/uneffective", req -> change(req, r -> r.getIntValue("iseffective") == 0, "订单未取消",
                r -> r.fluentPut("iseffective", 1).put("fsflag_name", NAMES.get(r.getString("fsflag_code")))));
        server.route("/api/app/bus/prescribe/refund", req -> change(req,
                r -> r.getIntValue("iseffective") == 1 && "30".equals(r.getString("fsflag_code")) && r.getIntValue("intpayer") == 1,
                "只有医生支付的已接单处方可以退款", r -> PrescriptionRoutes.status(r, "31", NAMES.get("31"))));
        server.route("/api/app/bus/prescribe/remindpay", this::remind);
        server.route("/api/app/bus/prescribe/waiting", req -> StubServer.ok(mine(req).stream()
                .filter(p -> "00".equals(p.getString("fsflag_code"))).count()));
        server.route("/api/app/user/patient/addrbook", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : addresses.getOrDefault(req.param("pk_patient", ""), new ArrayList<>())) {
                if (req.param("isdefault") == null || req.param("isdefault").equals(a.getString("isdefault"))) {
                    list.add((JSONObject) a.clone());
                }
            }
            return StubServer.ok(list);
        });
        server.route("/api/app/bus/prescribe/addrconfirm", req -> addrconfirm(req, JSON.parseObject(req.param("addressinfo", "{}"))));
        server.route("/api/basic/payment/wxpay", this::wxpay);
        server.route("/api/basic/payment/confirm", req -> {
            JSONObject record = prescriptions.own(req.doctor, req.param("pk_prescribe"));
            if (record == null) {
                return StubServer.fail("处方不存在");
            }
            return record.getString("fsflag_code").startsWith("2") ? StubServer.fail("未查询到支付结果，请稍后再试")
                    : StubServer.ok(null, "支付成功");
        });
        server.route("/api/app/bus/prescribe/balancetopays", this::payWithPoints);
        server.openRoute("/Kuaidi/Route-none-*", this::logistics);
    }

    /** Changes the doctor's order read at the request's timestamp when its status allows. */
    private Object change(Req req, Predicate<JSONObject> allowed, String refusal, Consumer<JSONObject> change) {
        JSONObject record = prescriptions.own(req.doctor, req.param("pk_prescribe"));
        if (record == null) {
            return StubServer.fail("处方不存在");
        }
        if (!record.getString("unixtimestamp").equals(req.param("unixtimestamp"))) {
            return StubServer.fail("数据已更新，请重新操作");
        }
        if (!allowed.test(record)) {
            return StubServer.fail(refusal);
        }
        change.accept(record);
        state.touch(record);
        return StubServer.ok(null, "操作成功");
    }

    /** One order, or (no pk_prescribe) every effective one of the doctor's that waits for the patient to pay. */
    private Object remind(Req req) {
        List<JSONObject> orders = new ArrayList<>();
        String pk = req.param("pk_prescribe");
        for (JSONObject p : mine(req)) {
            if ((pk == null || pk.equals(p.getString("pk_prescribe"))) && p.getString("fsflag_code").startsWith("2")
                    && p.getIntValue("intpayer") == 0) {
                orders.add(p);
            }
        }
        if (orders.isEmpty()) {
            return StubServer.fail(pk == null ? "暂无待患者支付的处方" : "该处方无需提醒支付");
        }
        for (JSONObject p : orders) {
            reminders.add(new JSONObject(true).fluentPut("pk_prescribe", p.getString("pk_prescribe"))
                    .fluentPut("pk_patient", p.getString("pk_patient")).fluentPut("sendType", req.intParam("sendType", 0)));
        }
        return req.intParam("sendType", 0) == 3 ? StubServer.ok(prescriptions.receipt(orders.get(0), req.doctor)) : StubServer.ok(null, "已通知患者");
    }

    /** The delivery address of an order waiting for payment; freight by province, a new total and timestamp. */
    private Object addrconfirm(Req req, JSONObject in) {
        JSONObject record = payable(req, in.getString("pk_prescribe"), in.getString("unixtimestamp"));
        if (record == null) {
            return StubServer.fail("处方状态已变更，请刷新");
        }
        if (in.getString("pk_province") == null || in.getString("pk_province").isEmpty()) {
            return StubServer.fail("请选择省份");
        }
        BigDecimal express = new BigDecimal(HOME_PROVINCE.equals(in.getString("pk_province")) ? "0" : FREIGHT);
        BigDecimal total = new BigDecimal(record.getString("cost_total")).subtract(new BigDecimal(record.getString("cost_express"))).add(express);
        record.fluentPut("consignee", in.getString("consignee")).fluentPut("contactnumber", in.getString("contactnumber"))
                .fluentPut("express_address", in.getString("fulladdress")).fluentPut("express_province", in.getString("pk_province"))
                .fluentPut("cost_express", money(express)).fluentPut("cost_total", money(total));
        state.touch(record);
        JSONObject code = new JSONObject(true);
        for (String key : new String[]{"pk_prescribe", "unixtimestamp", "cost_consultation", "cost_medicinals", "cost_process", "cost_express", "cost_total"}) {
            code.put(key, record.get(key));
        }
        return StubServer.ok(code);
    }

    /** Payment parameters for WeChat; the order stays unpaid (no WeChat app pays it here). */
    private Object wxpay(Req req) throws Exception {
        JSONObject record = payable(req, req.param("pk_prescribe"), req.param("unixtimestamp"));
        if (record == null || record.getString("express_province") == null) {
            return StubServer.fail(record == null ? "处方状态已变更，请刷新" : "请选择地址");
        }
        JSONObject pay = StubServer.wxPrepay("wx" + record.getString("pk_prescribe") + record.getString("unixtimestamp"));
        record.put("prepayid", pay.getString("prepayid"));
        return StubServer.ok(pay);
    }

    /** Pays the total from the doctor's points (a record in the wallet); refused when they don't cover it. */
    private Object payWithPoints(Req req) {
        JSONObject record = payable(req, req.param("pk_prescribe"), req.param("unixtimestamp"));
        if (record == null) {
            return StubServer.fail("处方状态已变更，请刷新");
        }
        if (record.getString("express_province") == null) {
            return StubServer.fail("请选择地址");
        }
        String pk = req.doctor.getString("pk_subscriber");
        BigDecimal total = new BigDecimal(record.getString("cost_total"));
        if (wallet.available(pk).compareTo(total) < 0) {
            return StubServer.fail("可用积分不足");
        }
        wallet.add(pk, PAID_BY_POINTS, total.negate().toPlainString(), LocalDateTime.now().withNano(0));
        PrescriptionRoutes.status(record, "30", NAMES.get("30")).put("intpayer", 1);
        state.touch(record);
        return StubServer.ok(null, "支付成功");
    }

    /** The doctor's effective order waiting for payment, read at this timestamp; else null. */
    private JSONObject payable(Req req, String pk, String timestamp) {
        JSONObject record = prescriptions.own(req.doctor, pk);
        return record != null && record.getIntValue("iseffective") == 1 && record.getString("fsflag_code").startsWith("2")
                && record.getString("unixtimestamp").equals(timestamp) ? record : null;
    }

    /** The tracking page of the prescription sent with this express code. */
    private Object logistics(Req req) {
        String code = req.path.substring("/Kuaidi/Route-none-".length());
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>物流信息</title></head><body>");
        JSONObject sent = state.prescriptions.stream().filter(p -> !code.isEmpty() && code.equals(p.getString("express_code")))
                .findFirst().orElse(null);
        if (sent == null) {
            html.append("<p>暂无物流信息</p>");
        } else {
            html.append("<h3>顺丰速运 ").append(code).append("</h3><p>").append(sent.getString("fsflag_name")).append("</p><p>")
                    .append(sent.getString("consignee")).append(" ").append(sent.getString("express_address")).append("</p>");
        }
        return new StubServer.Raw(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    private List<JSONObject> mine(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : state.prescriptions) {
            if (p.getString("pk_doctor").equals(req.doctor.getString("pk_subscriber")) && p.getIntValue("iseffective") == 1
                    && !p.getBooleanValue("bdraft")) {
                list.add(p);
            }
        }
        return list;
    }

    private List<JSONObject> addressesOf(String pkPatient) {
        return addresses.computeIfAbsent(pkPatient, k -> new ArrayList<>());
    }

    private void address(String pkPatient, String consignee, String phone, String pkProvince, String province, String pkCity,
                         String city, String pkArea, String area, String detail, int isdefault) {
        addressesOf(pkPatient).add(new JSONObject(true).fluentPut("consignee", consignee).fluentPut("contactnumber", phone)
                .fluentPut("pk_province", pkProvince).fluentPut("province", province).fluentPut("pk_city", pkCity).fluentPut("city", city)
                .fluentPut("pk_area", pkArea).fluentPut("area", area).fluentPut("detailedaddress", detail)
                .fluentPut("fulladdress", province + city + area + detail).fluentPut("isdefault", isdefault));
    }

    /**
     * Three more orders of the seeded doctor, prescribed for phone numbers (no patient record, so the
     * patients' own prescription histories stay as they are): one delivered to 刘洋 (express code,
     * address), and two of 陈晨's: a cancelled 待确认 one and one the doctor pays, with no address yet.
     */
    private void seed() {
        JSONObject doctor = state.doctorByPhone(State.SEED_PHONE);
        String[][] seeds = {
                {"刘洋", "女", "41", "13900000004", "2024/03/06 10:20:00", "40", "1", "MAT05:15,MAT06:10,MAT10:6"},
                {"陈晨", "男", "29", "13900000005", "2024/03/08 16:00:00", "10", "0", "MAT07:12,MAT08:15,MAT10:6"},
                {"陈晨", "男", "29", "13900000005", "2024/03/10 08:45:00", "20", "1", "MAT01:10,MAT03:10,MAT05:20"},
        };
        for (String[] s : seeds) {
            JSONArray details = new JSONArray();
            for (String item : s[7].split(",")) {
                details.add(new JSONObject().fluentPut("pk_materials", item.split(":")[0]).fluentPut("drug_quantity", item.split(":")[1])
                        .fluentPut("drug_origquantity", item.split(":")[1]));
            }
            JSONObject record = prescriptions.create(doctor, "Online");
            prescriptions.write(record, new JSONObject().fluentPut("patient", s[0]).fluentPut("sex", s[1]).fluentPut("age", s[2])
                    .fluentPut("cellphone", s[3]).fluentPut("sendType", 1).fluentPut("pk_drugtype", "DT11").fluentPut("pk_druglevel", "LV01")
                    .fluentPut("pk_drugmmode", "MM01").fluentPut("drug_count", "7").fluentPut("drug_evyday", "2").fluentPut("drug_dosis", "200")
                    .fluentPut("cost_consultation", "20").fluentPut("details", details), doctor);
            PrescriptionRoutes.status(record, s[5], NAMES.get(s[5])).fluentPut("intpayer", Integer.parseInt(s[6]))
                    .fluentPut("creationtime", s[4]).put("vbillcode", s[4].substring(0, 10).replace("/", "") + record.getString("vbillcode").substring(8));
            prescriptions.keep(record);
        }
        int last = state.prescriptions.size() - 1;
        state.prescriptions.get(last - 2).fluentPut("express_code", "SF1300000003").fluentPut("consignee", "刘洋")
                .fluentPut("contactnumber", "13900000004").fluentPut("express_address", "浙江省杭州市西湖区文三路100号")
                .fluentPut("express_province", HOME_PROVINCE);
        state.prescriptions.get(last - 1).fluentPut("iseffective", 0).put("fsflag_name", "已取消");
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
