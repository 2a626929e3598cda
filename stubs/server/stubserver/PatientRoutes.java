package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Patient endpoints: recent patients, the address book (also the blacklist and the lookup by
 * pk_patient), waiting follow-ups, and the writes on a patient's record (remark, follow-up date,
 * blacklist flag, prescription secrecy level); the doctor's QR card that patients scan; and the
 * patient file's inquiry forms (seeded here, keyed by patient); its visit records are the records area's.
 */
public class PatientRoutes {
    private final StubServer server;
    private final State state;
    /** Inquiry forms sent to patients (InquiryInfo). */
    private final List<JSONObject> inquiries = new ArrayList<>();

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
        server.route("/api/app/inquiry/user/query", req -> StubServer.ok(ofPatient(inquiries, "userId", req.param("userId"))));
        seed();
    }

    private void seed() {
        String pk = state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber");
        Calendar in3days = Calendar.getInstance();
        in3days.add(Calendar.DATE, 3);
        find(pk, "PAT0002").put("fluptime", new SimpleDateFormat("yyyy/MM/dd").format(in3days.getTime()) + " 00:00:00");
        JSONArray labels = new JSONArray();
        labels.add(new JSONObject(true).fluentPut("id", "1").fluentPut("title", "脾胃"));
        inquiries.add(new JSONObject(true).fluentPut("id", "INQ0001").fluentPut("title", "脾胃病初诊问诊单")
                .fluentPut("userId", "PAT0001").fluentPut("ownerId", pk).fluentPut("type", 1).fluentPut("totalQuestion", 8)
                .fluentPut("submit", true).fluentPut("submitTime", "2024/03/01 20:15:00").fluentPut("labels", labels));
    }

    private List<JSONObject> ofPatient(List<JSONObject> records, String key, String pkPatient) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : records) {
            if (r.getString(key).equals(pkPatient)) {
                list.add(r);
            }
        }
        return list;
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
        BitMatrix m = new QRCodeWriter().encode(server.baseUrl + "/share/doctor/" + pk, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubServer.Raw(out.toByteArray(), "image/png");
    }
}
