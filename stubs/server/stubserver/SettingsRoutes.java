package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;


/**
 * Settings, profile and sharing: the doctor's own settings writes (each checks the record's
 * unixtimestamp, moves it on and answers the full record), the app's latest build, changing the
 * phone or password by SMS code, the account logoff application, customer service, the invitation
 * card with its QR code, and the list of peers the doctor invited.
 */
public class SettingsRoutes {
    private final State state;
    private final String baseUrl;
    /** Doctors whose current number passed the code check (change phone, step 1). */
    private final Set<String> oldPhoneChecked = new HashSet<>();
    /** Doctors whose logoff code passed (apply_logoff needs it). */
    private final Set<String> logoffChecked = new HashSet<>();
    /** Pending logoff applications by doctor. */
    private final Map<String, JSONObject> logoffs = new HashMap<>();
    /** Peers each doctor invited (SUBS_SHARE). */
    private final Map<String, List<JSONObject>> shares = new HashMap<>();
    private int nextLogoff = 1;

    public SettingsRoutes(StubServer server) {
        state = server.state;
        baseUrl = server.baseUrl;
        // The latest build is the app itself (manifest versionCode 561); its download is an empty archive.
        JSONObject building = new JSONObject(true).fluentPut("versioncode", 561).fluentPut("versionname", "5.6.1")
                .fluentPut("versiondesc", "1. 修复已知问题\n2. 优化使用体验")
                .fluentPut("downloadurl", baseUrl + "/download/doctor-5.6.1.apk");
        List<JSONObject> own = new ArrayList<>();
        String[] names = {"陈晓", "刘洋", "杨帆", "黄磊", "周敏", "吴昊", "徐静", "孙涛", "马丽", "朱军", "胡蓉", "郭峰"};
        for (int i = 0; i < names.length; i++) {
            own.add(new JSONObject(true).fluentPut("pk_subscriber", String.format("SUBS9%03d", i + 1))
                    .fluentPut("username", names[i]).fluentPut("portrait", "")
                    .fluentPut("attentiontime", String.format("2024/02/%02d 10:00:00", 28 - i * 2))
                    .fluentPut("approve", i % 3 == 2 ? "未认证" : "已认证"));
        }
        shares.put(state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber"), own);

        server.openRoute("/api/basic/building/load", req -> StubServer.ok(building));
        server.openRoute("/download/doctor-5.6.1.apk", req -> new StubServer.Raw(new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, "application/vnd.android.package-archive"));
        server.route("/api/app/user/editordefaultfee", req -> write(req, s -> fee(s, "defconsultationfee", req.doctor)));
        server.route("/api/app/user/graphicconsultation", req -> write(req, s -> onOff(s.getString("igraphicconsultation"), req.doctor)));
        server.route("/api/app/user/graphicconsultationfee", req -> write(req, s -> fee(s, "graphicconsultationfee", req.doctor)));
        server.route("/api/app/user/twfz_topfew_free", req -> write(req, s -> freeTimes(s.getString("twfz_topfew_free"), req.doctor)));
        server.route("/api/app/user/chfdrug_security", req -> write(req, s -> security(s.getIntValue("issecurity"), req.doctor)));
        server.route("/api/app/user/autograph", req -> write(req, s -> autograph(s.getString("autograph"), req.doctor)));
        server.route("/api/app/ident/check", this::checkOldPhone);
        server.route("/api/app/user/editphone", this::editPhone);
        server.openRoute("/api/app/ident/editpwd", this::editPassword);
        server.route("/api/exten/aliyun", this::logoffCode);
        server.route("/api/app/user/apply_logoff", this::applyLogoff);
        server.route("/api/app/user/cancel_logoff", this::cancelLogoff);
        server.route("/api/app/user/load_logoff", req -> logoffs.containsKey(pk(req))
                ? StubServer.ok(logoffs.get(pk(req))) : StubServer.ok(null, ""));
        server.openRoute("/api/basic/custservice", req -> StubServer.ok(new JSONObject(true)
                .fluentPut("pk_custservice", 1).fluentPut("telephone", "400-800-1234")
                .fluentPut("workingtime", "周一至周五 9:00-18:00").fluentPut("wechatid", "yisheng_kefu")
                .fluentPut("wechatplus", "").fluentPut("describe", "使用中遇到问题请联系客服")
                .fluentPut("wechatqrcoder", qrUrl("yisheng_kefu"))
                .fluentPut("unixtimestamp", "1700000000000")));
        server.route("/api/app/user/sharing/subscriber", this::shareCard);
        server.route("/api/app/user/subsshare", req -> StubServer.ok(StubServer.page(sharesOf(pk(req)), req)));
        server.openRoute("/qrcode", req -> StubServer.qrCode(req.param("text", "")));
    }

    private static String pk(Req req) {
        return req.doctor.getString("pk_subscriber");
    }

    /**
     * A settings write: the fields come as a JSON "subscriber" form field, a JSON body or plain
     * form fields. The unixtimestamp sent must be the record's current one; the change (a message
     * on a refused value, else null) is applied, the record moves on and is answered.
     */
    Object write(Req req, Function<JSONObject, String> change) {
        JSONObject sent = req.param("subscriber") != null ? JSON.parseObject(req.param("subscriber"))
                : req.json != null ? req.json : new JSONObject(new HashMap<String, Object>(req.params));
        if (!req.doctor.getString("unixtimestamp").equals(sent.getString("unixtimestamp"))) {
            return StubServer.fail("数据已更新，请重新操作");
        }
        String refused = change.apply(sent);
        if (refused != null) {
            return StubServer.fail(refused);
        }
        state.touch(req.doctor);
        return StubServer.ok(req.doctor.clone(), "设置成功");
    }

    static String fee(JSONObject sent, String key, JSONObject doctor) {
        try {
            BigDecimal fee = new BigDecimal(sent.getString(key).trim());
            if (fee.signum() >= 0) {
                doctor.put(key, fee.stripTrailingZeros().toPlainString());
                return null;
            }
        } catch (RuntimeException e) {
            // not a number: refused below
        }
        return "请输入正确的金额";
    }

    private static String onOff(String value, JSONObject doctor) {
        if (!"0".equals(value) && !"1".equals(value)) {
            return "参数错误";
        }
        doctor.put("igraphicconsultation", Integer.parseInt(value));
        doctor.put("graphicconsultation", Integer.parseInt(value));
        return null;
    }

    private static String freeTimes(String value, JSONObject doctor) {
        try {
            int times = Integer.parseInt(value.trim());
            if (times >= 0) {
                doctor.put("twfz_topfew_free", times);
                return null;
            }
        } catch (RuntimeException e) {
            // not a count: refused below
        }
        return "请输入正确的次数";
    }

    /** 1 both off, 2 secret by default, 3 secret and herbs hidden. */
    private static String security(int level, JSONObject doctor) {
        if (level < 1 || level > 3) {
            return "参数错误";
        }
        doctor.put("issecurity", level);
        return null;
    }

    private static String autograph(String base64, JSONObject doctor) {
        if (base64 == null || base64.isEmpty()) {
            return "请先签名";
        }
        doctor.put("autograph", base64);
        return null;
    }

    /** Change phone, step 1: the code sent to the doctor's current number. */
    private Object checkOldPhone(Req req) {
        String phone = req.param("phones", "");
        if (!phone.equals(req.doctor.getString("cellphone"))) {
            return StubServer.fail("手机号与当前账号不符");
        }
        String refusal = state.phoneCodeRefusal(phone, req.param("ident"), true);
        if (refusal != null) {
            return StubServer.fail(refusal);
        }
        oldPhoneChecked.add(pk(req));
        return StubServer.ok(null, "验证成功");
    }

    /** Change phone, step 2: the new number with its own code, after step 1. */
    private Object editPhone(Req req) {
        String phone = req.param("newPhones", "");
        if (!oldPhoneChecked.contains(pk(req))) {
            return StubServer.fail("请先验证原手机号");
        }
        String refusal = state.phoneCodeRefusal(phone, req.param("ident"), false);
        if (refusal != null) {
            return StubServer.fail(refusal);
        }
        oldPhoneChecked.remove(pk(req));
        req.doctor.put("cellphone", phone);
        state.touch(req.doctor);
        return StubServer.ok(null, "更新成功");
    }

    /** A new password for the number's account, with the code sent to that number. */
    private Object editPassword(Req req) {
        String phone = req.param("phones", "");
        String refusal = state.phoneCodeRefusal(phone, req.param("ident"), true);
        if (refusal != null) {
            return StubServer.fail(refusal);
        }
        JSONObject doctor = state.doctorByPhone(phone);
        String password = req.param("password", "");
        if (password.isEmpty()) {
            return StubServer.fail("请输入密码");
        }
        state.setPassword(doctor.getString("pk_subscriber"), password);
        state.touch(doctor);
        return StubServer.ok(null, "修改成功");
    }

    /** The SMS service: create_ident sends a logoff code to the doctor's number, verif_ident checks it. */
    private Object logoffCode(Req req) {
        String phone = req.param("cellphone", "");
        if (!"logoff".equals(req.param("identtype")) || !phone.equals(req.doctor.getString("cellphone"))) {
            return StubServer.fail("手机号与当前账号不符");
        }
        if ("create_ident".equals(req.param("action"))) {
            state.issueCode(phone);
            return StubServer.ok(null, "验证码已发送");
        }
        if ("verif_ident".equals(req.param("action")) && state.useCode(phone, req.param("identcode"))) {
            logoffChecked.add(pk(req));
            return StubServer.ok(null, "验证成功");
        }
        return StubServer.fail("验证码错误");
    }

    private Object applyLogoff(Req req) {
        if (logoffs.containsKey(pk(req))) {
            return StubServer.fail("已申请注销，请勿重复提交");
        }
        if (!logoffChecked.remove(pk(req))) {
            return StubServer.fail("请先验证手机号");
        }
        logoffs.put(pk(req), new JSONObject(true).fluentPut("pk_logoff", nextLogoff++)
                .fluentPut("fstatusflag", 0).fluentPut("unixtimestamp", String.valueOf(System.currentTimeMillis())));
        return StubServer.ok(null, "已提交注销申请");
    }

    private Object cancelLogoff(Req req) {
        JSONObject logoff = logoffs.get(pk(req));
        if (logoff == null || !logoff.getString("pk_logoff").equals(req.param("pk_logoff"))) {
            return StubServer.fail("注销申请不存在");
        }
        if (!logoff.getString("unixtimestamp").equals(req.param("unixtimestamp"))) {
            return StubServer.fail("数据已更新，请重新操作");
        }
        logoffs.remove(pk(req));
        return StubServer.ok(null, "已撤销注销申请");
    }

    /** The doctor's invitation card: a link for peers to register, and its QR code. */
    private Object shareCard(Req req) {
        JSONObject d = req.doctor;
        String link = baseUrl + "/share/register?inviter=" + pk(req);
        return StubServer.ok(new JSONObject(true).fluentPut("pk_subscriber", pk(req))
                .fluentPut("username", d.getString("username")).fluentPut("portrait", d.getString("approveImage5"))
                .fluentPut("professional", d.getString("professional")).fluentPut("hospital", d.getString("hospital"))
                .fluentPut("department", d.getString("department")).fluentPut("indications", d.getString("indications"))
                .fluentPut("QrCodeUrl", qrUrl(link)).fluentPut("bQrCode", true)
                .fluentPut("share_title", d.getString("username") + "医生邀请您加入")
                .fluentPut("share_desc", "在线问诊、开方、管理患者，扫码注册即可使用")
                .fluentPut("share_links", link));
    }

    private List<JSONObject> sharesOf(String pk) {
        return shares.computeIfAbsent(pk, k -> new ArrayList<>());
    }

    private String qrUrl(String text) {
        try {
            return baseUrl + "/qrcode?text=" + URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
