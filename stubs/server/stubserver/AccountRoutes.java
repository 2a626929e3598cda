package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Account endpoints: SMS code, log-in by code or password, register, set password, and the
 * doctor's own record (UserInfo). Log-in replies carry the new token at the top level. Also the
 * web pages AboutAppActivity shows (useful links by code, and the activity page for a token).
 */
public class AccountRoutes {
    private final State state;

    public AccountRoutes(StubServer server) {
        state = server.state;
        server.openRoute("/api/app/ident/loginIdent", this::sendCode);
        server.openRoute("/api/app/user/logining", this::codeLogin);
        server.openRoute("/api/app/user/pwdlogin", this::passwordLogin);
        server.openRoute("/api/app/user/signuping", this::register);
        server.openRoute("/api/app/user/setpwding", this::setPassword);
        server.route("/api/app/user/subscriber", req -> StubServer.ok(req.doctor.clone()));
        server.openRoute("/api/basic/usefulLinks/*", this::linkPage);
        server.openRoute("/Module/activity/jifuing", this::activityPage);
    }

    /** 02 agreement, 03 about, 04 privacy, 08 logoff notes; other codes have no page. */
    private Object linkPage(Req req) {
        switch (req.path.substring(req.path.lastIndexOf('/') + 1)) {
            case "02":
                return page("用户协议", "使用本应用即表示您同意本协议。医生应如实提交执业资料，妥善保管账号和密码。");
            case "03":
                return page("关于本应用", "面向中医医生的在线问诊、处方和患者管理应用。");
            case "04":
                return page("隐私政策", "我们只在问诊、处方等服务必需的范围内收集和使用您的信息，未经同意不向第三方提供。");
            case "08":
                return page("注销说明", "注销后账号和相关数据将被删除且无法恢复，请先处理完未完成的订单。");
            default:
                return null;
        }
    }

    private Object activityPage(Req req) {
        JSONObject doctor = state.doctorByToken(req.param("pk_token"));
        return page("活动", doctor == null ? "请先登录后参加活动。" : doctor.getString("username") + "医生，欢迎参加本期活动。");
    }

    static StubServer.Raw page(String title, String text) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
        return new StubServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    private Object sendCode(Req req) {
        String phone = req.param("phones", "");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return StubServer.fail("请输入正确的手机号");
        }
        state.issueCode(phone);
        return StubServer.ok(null, "验证码已发送");
    }

    private Object codeLogin(Req req) {
        String phone = req.param("phones", "");
        String refusal = state.phoneCodeRefusal(phone, req.param("ident"), true);
        if (refusal != null) {
            return StubServer.fail(refusal);
        }
        return loggedIn(state.doctorByPhone(phone));
    }

    private Object passwordLogin(Req req) {
        JSONObject doctor = state.doctorByPhone(req.param("phones", ""));
        if (doctor == null) {
            return StubServer.fail("该手机号未注册");
        }
        String password = state.password(doctor.getString("pk_subscriber"));
        if (password == null || !password.equals(req.param("password"))) {
            return StubServer.fail("密码错误");
        }
        return loggedIn(doctor);
    }

    private Object loggedIn(JSONObject doctor) {
        return StubServer.ok(doctor.clone(), "登录成功").fluentPut("muhuai_Token", state.login(doctor));
    }

    private Object register(Req req) {
        String phone = req.param("phones", "");
        String refusal = state.phoneCodeRefusal(phone, req.param("ident"), false);
        if (refusal != null) {
            return StubServer.fail(refusal);
        }
        JSONObject doctor = state.addDoctor(phone);
        return StubServer.ok(new JSONObject(true).fluentPut("phones", phone)
                .fluentPut("pk_subscriber", doctor.getString("pk_subscriber"))
                .fluentPut("unixtimestamp", doctor.getString("unixtimestamp")), "注册成功");
    }

    /** Right after register, with no token: the record's key and current unixtimestamp vouch for it. */
    private Object setPassword(Req req) {
        JSONObject doctor = state.doctor(req.param("pk_subscriber"));
        if (doctor == null) {
            return StubServer.fail("用户不存在");
        }
        if (!doctor.getString("unixtimestamp").equals(req.param("unixtimestamp"))) {
            return StubServer.fail("数据已更新，请重新操作");
        }
        String password = req.param("password", "");
        if (password.isEmpty()) {
            return StubServer.fail("请输入密码");
        }
        state.setPassword(doctor.getString("pk_subscriber"), password);
        state.touch(doctor);
        return StubServer.ok(null, "设置成功");
    }
}
