package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Outpatient and video appointments: the doctor's clinics with fees and weekly rules, the
 * video-visit weekly template, the day-by-slot schedules computed from them for this week and the
 * next (a slot set for one date overrides the weekly rule), the video-visit settings on the doctor
 * record, the appointment orders (pending 2 → ended 3 or refunded 4) with the pending counts, the
 * "close" messages sent to patients; an order's pre-visit form (inquiryId) is one of InquiryRoutes' forms.
 * Rules are the app's AddOutPatientRule: weekday 1 Monday … 7 Sunday, time 10 morning / 20 afternoon
 * / 30 evening, cycle 10 every week / 20 every other week, firstTime 10 from the rule's week / 20 from
 * the week after, halfHourNumber bookings per half hour.
 */
public class OutpatientRoutes {
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final SettingsRoutes settings;
    /** Each doctor's clinics (OutpatientInfo with settingRules). */
    public final Map<String, List<JSONObject>> clinics = new HashMap<>();
    /** Each doctor's weekly video template. */
    public final Map<String, List<JSONObject>> videoWeeks = new HashMap<>();
    /** Slots set for one date, by owner ("clinic:<id>" or "video:<pk>") + date + time. */
    public final Map<String, JSONObject> dayRules = new HashMap<>();
    /** Each doctor's appointment orders; "video" tells the two kinds apart. */
    public final Map<String, List<JSONObject>> orders = new HashMap<>();
    /** The messages sent to patients (send_message bodies). */
    public final List<JSONObject> messages = new ArrayList<>();
    private long nextId = 1;

    public OutpatientRoutes(StubServer server) {
        settings = server.area(SettingsRoutes.class);
        seed(server);
        server.route("/api/app/user/video_visit", req -> settings.write(req, s -> count(s, "ivideo_visit", 1, req.doctor)));
        server.route("/api/app/user/video_topfew_free", req -> settings.write(req, s -> count(s, "video_topfew_free", 999, req.doctor)));
        server.route("/api/app/user/video_visit_fee", req -> settings.write(req, s -> SettingsRoutes.fee(s, "video_visit_fee", req.doctor)));

        server.route("/api/app/appointment/outpatients", req -> {
            JSONArray answer = new JSONArray();
            for (JSONObject clinic : clinicsOf(req)) {
                answer.add(((JSONObject) clinic.clone()).fluentPut("rules", days(clinic.getJSONArray("settingRules"), "clinic:" + clinic.get("id"))));
            }
            return StubServer.ok(answer);
        });
        server.route("/api/app/appointment/outpatientAppointment", req -> {
            JSONObject clinic = clinic(req, req.param("id"));
            return clinic == null ? StubServer.fail("门诊不存在") : StubServer.ok(clinic);
        });
        server.route("/api/app/appointment/addOutpatientAppointment", req -> saveClinic(req, new JSONObject(true).fluentPut("id", nextId++)));
        server.route("/api/app/appointment/editOutpatientAppointment", req -> {
            JSONObject clinic = clinic(req, req.param("id"));
            return clinic == null ? StubServer.fail("门诊不存在") : saveClinic(req, clinic);
        });
        server.route("/api/app/appointment/deleteOutpatient", req -> {
            JSONObject clinic = clinic(req, req.param("id"));
            if (clinic == null) {
                return StubServer.fail("门诊不存在");
            }
            clinicsOf(req).remove(clinic);
            dayRules.keySet().removeIf(k -> k.startsWith("clinic:" + clinic.get("id") + "|"));
            return StubServer.ok(null, "删除成功");
        });
        server.route("/api/app/appointment/addOutpatientAppointmentRule", req -> {
            JSONObject clinic = clinic(req, req.param("consultingRoom"));
            return clinic == null ? StubServer.fail("门诊不存在") : setDay("clinic:" + clinic.get("id"), req.json);
        });

        server.route("/api/app/appointment/videoAppointmentSetting", req -> StubServer.ok(videoWeek(req)));
        server.route("/api/app/appointment/saveVideoAppointmentSetting", req -> {
            List<JSONObject> week = videoWeek(req);
            week.clear();
            for (Object rule : JSON.parseArray(req.body)) {
                week.add(rule((JSONObject) rule));
            }
            return StubServer.ok(null, "保存成功");
        });
        server.route("/api/app/appointment/videoAppointment", req -> StubServer.ok(days(videoWeek(req), "video:" + pk(req))));
        server.route("/api/app/appointment/addVideoAppointment", req -> setDay("video:" + pk(req), req.json));

        server.route("/api/app/appointment/outpatientAppointmentOrders", req -> orderPage(req, false));
        server.route("/api/app/appointment/videoAppointmentOrders", req -> orderPage(req, true));
        server.route("/api/app/appointment/appointmentCount", req -> StubServer.ok(new JSONObject(true)
                .fluentPut("videoCount", pending(req, true)).fluentPut("outpatientCount", pending(req, false))));
        server.route("/api/app/appointment/endAppointment", req -> move(req, req.param("orderId"), 3, "已完成"));
        server.route("/api/app/appointment/cancelOrder", req -> move(req, req.param("id"), 4, "已退款"));
        server.route("/api/basic/appointment/send_message", req -> {
            messages.add(req.json);
            return StubServer.ok(null, "发送成功");
        });
    }

    private static String pk(Req req) {
        return req.doctor.getString("pk_subscriber");
    }

    /** A whole number from 0 to max under the key (the on/off switch: max 1). */
    private static String count(JSONObject sent, String key, int max, JSONObject doctor) {
        try {
            int value = Integer.parseInt(sent.getString(key).trim());
            if (value >= 0 && value <= max) {
                doctor.put(key, value);
                return null;
            }
        } catch (RuntimeException e) {
            // not a number: refused below
        }
        return "请输入正确的数值";
    }

    private List<JSONObject> clinicsOf(Req req) {
        return clinics.computeIfAbsent(pk(req), k -> new ArrayList<>());
    }

    private JSONObject clinic(Req req, String id) {
        for (JSONObject clinic : clinicsOf(req)) {
            if (clinic.getString("id").equals(id)) {
                return clinic;
            }
        }
        return null;
    }

    /** Add or edit: the form's fields over the record, the weekly rules replaced. */
    private Object saveClinic(Req req, JSONObject clinic) {
        JSONObject sent = req.json;
        if (sent.getString("name") == null || sent.getString("name").trim().isEmpty()) {
            return StubServer.fail("请输入机构名称");
        }
        for (String key : new String[]{"name", "province", "provinceCode", "city", "cityCode", "area", "areaCode", "detail"}) {
            clinic.put(key, sent.getString(key) == null ? "" : sent.getString(key));
        }
        clinic.fluentPut("enable", sent.getBooleanValue("enable")).fluentPut("outpatient", sent.getIntValue("outpatient"))
                .fluentPut("bookingFee", sent.getIntValue("bookingFee")).fluentPut("registrationFee", sent.getIntValue("registrationFee"));
        JSONArray rules = new JSONArray();
        JSONArray sentRules = sent.getJSONArray("settingRules");
        for (int i = 0; sentRules != null && i < sentRules.size(); i++) {
            rules.add(rule(sentRules.getJSONObject(i)).fluentPut("consultingRoom", clinic.get("id")));
        }
        clinic.put("settingRules", rules);
        if (!clinicsOf(req).contains(clinic)) {
            clinicsOf(req).add(clinic);
        }
        return StubServer.ok(null, "设置成功");
    }

    private List<JSONObject> videoWeek(Req req) {
        return videoWeeks.computeIfAbsent(pk(req), k -> new ArrayList<>());
    }

    /** A rule as sent, with an id of its own when it has none. */
    private JSONObject rule(JSONObject sent) {
        JSONObject rule = new JSONObject(true);
        rule.putAll(sent);
        if (rule.getString("id") == null || rule.getString("id").isEmpty()) {
            rule.put("id", String.valueOf(nextId++));
        }
        return rule;
    }

    /** One date's slot (the date comes in ruleTime): it replaces the weekly rule on that date. */
    private Object setDay(String owner, JSONObject sent) {
        String date = sent.getString("ruleTime") == null ? "" : sent.getString("ruleTime").split(" ")[0];
        int time = sent.getIntValue("time");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}") || time % 10 != 0 || time < 10 || time > 30) {
            return StubServer.fail("参数错误");
        }
        JSONObject rule = new JSONObject(true);
        rule.putAll(sent);
        rule.put("id", String.valueOf(nextId++));
        dayRules.put(owner + "|" + date + "|" + time, rule);
        return StubServer.ok(null, "设置成功");
    }

    /**
     * This week and the next from Monday, a day each (VideoAppointmentBean): for each slot the rule set
     * for that date, else the weekly rule of that weekday and time that falls on the date's week; its
     * number is the bookings the slot offers (halfHourNumber × the half hours from start to end).
     */
    private JSONArray days(List<?> weekly, String owner) {
        JSONArray days = new JSONArray();
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        String[] slots = {"morning", "afternoon", "evening"};
        for (int i = 0; i < 14; i++) {
            LocalDate date = monday.plusDays(i);
            int weekday = date.getDayOfWeek().getValue();
            JSONObject day = new JSONObject(true).fluentPut("date", date.format(DAY) + " 00:00:00")
                    .fluentPut("formatDate", date.format(DateTimeFormatter.ofPattern("MM-dd")))
                    .fluentPut("weekday", weekday).fluentPut("weekdayName", WEEKDAYS[weekday - 1]);
            for (int s = 0; s < 3; s++) {
                int time = (s + 1) * 10;
                JSONObject rule = dayRules.get(owner + "|" + date.format(DAY) + "|" + time);
                for (int r = 0; rule == null && weekly != null && r < weekly.size(); r++) {
                    JSONObject w = (JSONObject) weekly.get(r);
                    if (w.getIntValue("weekday") == weekday && w.getIntValue("time") == time && falls(w, date)) {
                        rule = w;
                    }
                }
                if (rule != null) {
                    rule = (JSONObject) rule.clone();
                    rule.fluentPut("ruleTime", day.get("date")).fluentPut("number", rule.getBooleanValue("restVisit") ? 0
                            : rule.getIntValue("halfHourNumber") * (minutes(rule.getString("endTime")) - minutes(rule.getString("startTime"))) / 30);
                    day.put(slots[s], rule);
                }
            }
            days.add(day);
        }
        return days;
    }

    /** Whether a weekly rule falls on the date: counted in weeks from the week of its ruleTime. */
    private static boolean falls(JSONObject rule, LocalDate date) {
        LocalDate from = LocalDate.now();
        String ruleTime = rule.getString("ruleTime");
        if (ruleTime != null && ruleTime.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            from = LocalDate.parse(ruleTime.substring(0, 10), DAY);
        }
        long weeks = ChronoUnit.WEEKS.between(from.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)),
                date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
        long first = rule.getIntValue("firstTime") == 20 ? 1 : 0;
        return weeks >= first && (rule.getIntValue("cycle") != 20 || (weeks - first) % 2 == 0);
    }

    private static int minutes(String hhmm) {
        if (hhmm == null || !hhmm.matches("\\d{1,2}:\\d{2}")) {
            return 0;
        }
        return Integer.parseInt(hhmm.split(":")[0]) * 60 + Integer.parseInt(hhmm.split(":")[1]);
    }

    /** AppointOrderListRequest: the kind's orders in the statuses asked for, by name, by time, a page of them. */
    private Object orderPage(Req req, boolean video) {
        JSONArray statues = req.json.getJSONArray("statues");
        String name = req.param("userName", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : ordersOf(req)) {
            if (order.getBooleanValue("video") == video && (statues == null || statues.contains(order.getIntValue("status")))
                    && order.getString("userName").contains(name)) {
                found.add(order);
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparing(o -> o.getString("appointmentTime"));
        found.sort(req.json.getBooleanValue("desc") ? byTime.reversed() : byTime);
        return StubServer.ok(new JSONObject(true).fluentPut("records", StubServer.page(found, req)));
    }

    private List<JSONObject> ordersOf(Req req) {
        return orders.computeIfAbsent(pk(req), k -> new ArrayList<>());
    }

    private long pending(Req req, boolean video) {
        return ordersOf(req).stream()
                .filter(o -> o.getBooleanValue("video") == video && o.getIntValue("status") == 2).count();
    }

    /** A pending order ends (3) or is refunded (4). */
    private Object move(Req req, String id, int status, String statusValue) {
        for (JSONObject order : ordersOf(req)) {
            if (order.getString("id").equals(id)) {
                if (order.getIntValue("status") != 2) {
                    return StubServer.fail("该预约已" + order.getString("statusValue"));
                }
                order.fluentPut("status", status).fluentPut("statusValue", statusValue);
                return StubServer.ok(null, "操作成功");
            }
        }
        return StubServer.fail("预约不存在");
    }

    private void seed(StubServer server) {
        State state = server.state;
        String pk = state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber");
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        JSONObject clinic = new JSONObject(true).fluentPut("id", nextId++).fluentPut("name", "示例中医医院门诊部")
                .fluentPut("province", "浙江省").fluentPut("provinceCode", "P33").fluentPut("city", "杭州市")
                .fluentPut("cityCode", "C3301").fluentPut("area", "西湖区").fluentPut("areaCode", "A330106")
                .fluentPut("detail", "文三路100号").fluentPut("enable", true).fluentPut("outpatient", 1)
                .fluentPut("bookingFee", 10).fluentPut("registrationFee", 0);
        clinic.put("settingRules", new JSONArray()
                .fluentAdd(weekRule(monday, 1, 10, "08:00", "11:30", 2, 10).fluentPut("consultingRoom", clinic.get("id")))
                .fluentAdd(weekRule(monday, 3, 20, "14:00", "17:00", 2, 10).fluentPut("consultingRoom", clinic.get("id")))
                .fluentAdd(weekRule(monday, 5, 10, "08:30", "11:30", 1, 20).fluentPut("consultingRoom", clinic.get("id"))));
        clinics.computeIfAbsent(pk, k -> new ArrayList<>()).add(clinic);
        List<JSONObject> week = videoWeeks.computeIfAbsent(pk, k -> new ArrayList<>());
        week.add(weekRule(monday, 2, 30, "19:00", "21:00", 1, 10));
        week.add(weekRule(monday, 6, 10, "09:00", "11:00", 2, 10));

        List<JSONObject> patients = state.patientsOf(pk);
        String address = "浙江省杭州市西湖区文三路100号";
        List<JSONObject> own = orders.computeIfAbsent(pk, k -> new ArrayList<>());
        own.add(order(patients.get(0), false, today.plusDays(1), 10, "09:00", "09:30", 3, 2, "待就诊").fluentPut("address", address)
                .fluentPut("name", clinic.get("name")));
        own.add(order(patients.get(1), false, today.plusDays(2), 20, "14:00", "14:30", 1, 2, "待就诊").fluentPut("address", address)
                .fluentPut("name", clinic.get("name")));
        own.add(order(patients.get(2), false, today.minusDays(6), 10, "10:00", "10:30", 2, 3, "已完成").fluentPut("address", address)
                .fluentPut("name", clinic.get("name")));
        own.add(order(patients.get(0), true, today, 30, "19:00", "19:30", 1, 2, "待就诊"));
        own.add(order(patients.get(2), true, today.plusDays(1), 30, "19:30", "20:00", 2, 2, "待就诊"));
        own.add(order(patients.get(1), true, today.minusDays(3), 10, "09:00", "09:30", 1, 4, "已退款"));

        // the pre-visit form of the first video order (王芳), filled in (InquiryRoutes)
        own.get(3).fluentPut("inquiryId", "INQ0001").fluentPut("inquirySubmitted", true);
    }

    private JSONObject weekRule(LocalDate monday, int weekday, int time, String start, String end, int halfHourNumber, int cycle) {
        return new JSONObject(true).fluentPut("id", String.valueOf(nextId++)).fluentPut("weekday", weekday).fluentPut("time", time)
                .fluentPut("startTime", start).fluentPut("endTime", end).fluentPut("halfHourNumber", halfHourNumber)
                .fluentPut("cycle", cycle).fluentPut("cycleValue", cycle == 10 ? "每周" : "双周").fluentPut("firstTime", 10)
                .fluentPut("numberAllocationTime", 30).fluentPut("restVisit", false).fluentPut("sendAnnouncement", false)
                .fluentPut("ruleTime", monday.plusDays(weekday - 1).format(DAY) + " 00:00:00");
    }

    private JSONObject order(JSONObject patient, boolean video, LocalDate date, int time, String start, String end,
                             int number, int status, String statusValue) {
        return new JSONObject(true).fluentPut("id", "APT" + (nextId++)).fluentPut("video", video)
                .fluentPut("name", video ? "视频问诊" : "").fluentPut("address", "")
                .fluentPut("userName", patient.getString("name")).fluentPut("userPhone", patient.getString("cellphone"))
                .fluentPut("userSex", "男".equals(patient.getString("sex")) ? 1 : 2).fluentPut("years", patient.getIntValue("age"))
                .fluentPut("orderUser", patient.getString("pk_patient")).fluentPut("orderPortrait", patient.getString("portrait"))
                .fluentPut("inquiryId", "").fluentPut("inquirySubmitted", false).fluentPut("status", status)
                .fluentPut("statusValue", statusValue).fluentPut("time", time)
                .fluentPut("appointmentTime", date.format(DAY) + " " + start + ":00")
                .fluentPut("appointmentStartTime", start).fluentPut("appointmentEndTime", end).fluentPut("appointmentNumber", number);
    }
}
