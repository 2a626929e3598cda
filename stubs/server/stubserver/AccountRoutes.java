package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Account endpoints: SMS code, log-in by code or password, register, set password, and the
 * doctor's own record (UserInfo). Log-in replies carry the new token at the top level.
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
        JSONObject doctor = state.doctorByPhone(phone);
        if (doctor == null) {
            return StubServer.fail("该手机号未注册");
        }
        if (!state.useCode(phone, req.param("ident"))) {
            return StubServer.fail("验证码错误");
        }
        return loggedIn(doctor);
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
        if (!phone.matches("1[3-9]\\d{9}")) {
            return StubServer.fail("请输入正确的手机号");
        }
        if (state.doctorByPhone(phone) != null) {
            return StubServer.fail("该手机号已注册");
        }
        if (!state.useCode(phone, req.param("ident"))) {
            return StubServer.fail("验证码错误");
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
