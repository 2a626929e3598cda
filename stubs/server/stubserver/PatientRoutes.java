package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Patient endpoints: recent patients, the address book (also the blacklist and the lookup by
 * pk_patient), waiting follow-ups, and the writes on a patient's record (remark, follow-up date,
 * blacklist flag, prescription secrecy level); the doctor's QR card that patients scan; and the
 * patient file's own data; its inquiry forms are InquiryRoutes' and its visit records RecordRoutes'.
 */
public class PatientRoutes {
    private final StubServer server;
    private final State state;

    public PatientRoutes(StubServer server) {
        this.server = server;
        state = server.state;
        server.route("/api/app/user/patient/lately", this::lately);
        server.route("/api/app/user/patient/load", this::load);
        server.route("/api/app/user/patient/follow", this::follow);
        server.route("/api/app/user/patient/fluptime", this::setFollowUp);
        server.route("/api/app/user/patient/remark", this::setRemark);
        server.route("/api/app/user/patient/black", this::setBlack);
        server.route("/api/app/user/patient/chfdrug_security", this::setSecurity);
        server.route("/api/app/user/sharing/patient", this::qrCard);
        server.openRoute("/qrcode/*", this::qrImage);
        seed();
    }

    private void seed() {
        String pk = state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber");
        Calendar in3days = Calendar.getInstance();
        in3days.add(Calendar.DATE, 3);
        find(pk, "PAT0002").put("fluptime", new SimpleDateFormat("yyyy/MM/dd").format(in3days.getTime()) + " 00:00:00");
    }

    private JSONObject find(String pkDoctor, String pkPatient) {
        for (JSONObject p : state.patientsOf(pkDoctor)) {
            if (p.getString("pk_patient").equals(pkPatient)) {
                return p;
            }
        }
        return null;
    }

    /** The doctor's patients off the blacklist whose name holds the keyword (if any). */
    private List<JSONObject> listed(Req req) {
        String keyword = req.param("patient", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : state.patientsOf(req.doctor.getString("pk_subscriber"))) {
            if (p.getIntValue("isblack") == 0 && p.getString("name").contains(keyword)) {
                list.add(p);
            }
        }
        return list;
    }

    /** Recent patients: latest prescription first, those never prescribed for last. */
    private Object lately(Req req) {
        List<JSONObject> list = listed(req);
        list.sort(Comparator.comparing((JSONObject p) -> p.getString("prescribetime")).reversed());
        return StubServer.ok(StubServer.page(list, req));
    }

    /** One patient by pk_patient (blacklisted or not), the blacklist (black=1), or the address book. */
    private Object load(Req req) {
        String pkDoctor = req.doctor.getString("pk_subscriber");
        List<JSONObject> list = new ArrayList<>();
        if (req.param("pk_patient") != null) {
            JSONObject p = find(pkDoctor, req.param("pk_patient"));
            if (p != null) {
                list.add(p);
            }
        } else if ("1".equals(req.param("black"))) {
            for (JSONObject p : state.patientsOf(pkDoctor)) {
                if (p.getIntValue("isblack") == 1) {
                    list.add(p);
                }
            }
        } else {
            list = StubServer.page(listed(req), req);
        }
        return StubServer.ok(list);
    }

    /** Patients with a follow-up date, soonest first. */
    private Object follow(Req req) {
        List<JSONObject> list = listed(req);
        list.removeIf(p -> p.getString("fluptime").isEmpty());
        list.sort(Comparator.comparing((JSONObject p) -> p.getString("fluptime")));
        return StubServer.ok(StubServer.page(list, req));
    }

    private Object setFollowUp(Req req) throws ParseException {
        JSONObject p = find(req.doctor.getString("pk_subscriber"), req.param("pk_patient", ""));
        if (p == null) {
            return StubServer.fail("患者不存在");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        day.setLenient(false);
        Date date;
        try {
            date = day.parse(req.param("fluptime", ""));
        } catch (ParseException e) {
            return StubServer.fail("请选择随访日期");
        }
        if (date.before(day.parse(day.format(new Date())))) {
            return StubServer.fail("随访日期不能早于今天");
        }
        p.put("fluptime", day.format(date) + " 00:00:00");
        return StubServer.ok(null, "设置成功");
    }

    private Object setRemark(Req req) {
        JSONObject p = find(req.doctor.getString("pk_subscriber"), req.param("pk_patient", ""));
        if (p == null) {
            return StubServer.fail("患者不存在");
        }
        p.put("remark", req.param("remark", ""));
        return StubServer.ok(null, "修改成功");
    }

    private Object setBlack(Req req) {
        return setFlag(req, "isblack", 1);
    }

    /** 0 follows the doctor's own setting; 1..3 as the doctor's levels. */
    private Object setSecurity(Req req) {
        return setFlag(req, "issecurity", 3);
    }

    private Object setFlag(Req req, String key, int max) {
        JSONObject p = find(req.doctor.getString("pk_subscriber"), req.param("pk_patient", ""));
        if (p == null) {
            return StubServer.fail("患者不存在");
        }
        int value = req.intParam(key, -1);
        if (value < 0 || value > max) {
            return StubServer.fail("参数错误");
        }
        p.put(key, value);
        return StubServer.ok(null, "设置成功");
    }

    /** The doctor's card with the QR code a patient scans to follow the doctor. */
    private Object qrCard(Req req) {
        JSONObject d = req.doctor;
        String pk = d.getString("pk_subscriber");
        String link = server.baseUrl + "/share/doctor/" + pk;
        return StubServer.ok(new JSONObject(true).fluentPut("pk_subscriber", pk).fluentPut("username", d.getString("username"))
                .fluentPut("portrait", d.getString("portrait")).fluentPut("professional", d.getString("professional"))
                .fluentPut("hospital", d.getString("hospital")).fluentPut("department", d.getString("department"))
                .fluentPut("QrCodeUrl", server.baseUrl + "/qrcode/" + pk + ".png").fluentPut("scene_str", pk)
                .fluentPut("share_title", d.getString("username") + "医生的诊室")
                .fluentPut("share_desc", "扫码关注" + d.getString("username") + "医生，在线复诊开方").fluentPut("share_links", link));
    }

    /** A PNG of the QR code for /qrcode/<pk>.png, encoding the doctor's join link. */
    private Object qrImage(Req req) throws Exception {
        String pk = req.path.substring("/qrcode/".length()).replace(".png", "");
        if (state.doctor(pk) == null) {
            return null;
        }
        return StubServer.qrCode(server.baseUrl + "/share/doctor/" + pk);
    }
}
