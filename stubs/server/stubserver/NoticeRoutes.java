package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * System notices of each doctor, by notice type; unread ones count on the home page and the message list, and
 * reading a type's page marks those notices read. Also the announcements doctors publish to their patients.
 */
public class NoticeRoutes {
    private final Map<String, String> types = new LinkedHashMap<>();
    private final Map<String, String> typeImages = new LinkedHashMap<>();
    private final List<JSONObject> notices = new ArrayList<>();
    /** Published announcements {pk_doctor, advicecontent}, oldest first. */
    public final List<JSONObject> announcements = new ArrayList<>();

    public NoticeRoutes(StubServer server) {
        types.put("NT01", "系统通知");
        types.put("NT02", "处方通知");
        types.put("NT03", "审核通知");
        int[] colours = {0x1E88E5, 0xE53935, 0x43A047};
        for (String type : types.keySet()) {
            typeImages.put(type, server.image("notice_" + type, colours[typeImages.size()]));
        }
        String pk = server.state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber");
        add(pk, "NT01", "欢迎使用医生端");
        add(pk, "NT02", "患者王芳的处方已支付");
        add(pk, "NT02", "患者张伟的处方已发货");
        server.route("/api/app/user/noticelogs/load", req -> StubServer.ok(summary(req.doctor.getString("pk_subscriber"))));
        server.route("/api/app/user/noticelogs/ntype", this::ofType);
        server.route("/api/app/user/advice/plus", req -> {
            String content = req.param("advicecontent", "").trim();
            if (content.isEmpty()) {
                return StubServer.fail("请填写公告内容");
            }
            announcements.add(new JSONObject(true).fluentPut("pk_doctor", req.doctor.getString("pk_subscriber"))
                    .fluentPut("advicecontent", content));
            return StubServer.ok(null, "公告已发布");
        });
    }

    /** A page of the doctor's notices of one type, newest first; the notices served are read from now on. */
    private Object ofType(Req req) {
        String pkType = req.param("pk_noticetype", "");
        if (!types.containsKey(pkType)) {
            return StubServer.fail("消息类型不存在");
        }
        List<JSONObject> own = new ArrayList<>();
        for (JSONObject n : notices) {
            if (n.getString("pk_doctor").equals(req.doctor.getString("pk_subscriber")) && n.getString("pk_noticetype").equals(pkType)) {
                own.add(0, n);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : StubServer.page(own, req)) {
            rows.add(new JSONObject(true).fluentPut("pk_notice", n.getString("pk_notice")).fluentPut("creator", "系统")
                    .fluentPut("pk_noticetype", pkType).fluentPut("noticecontent", n.getString("noticecontent"))
                    .fluentPut("noticetime", n.getString("noticetime")).fluentPut("isUnread", n.getBooleanValue("read") ? 0 : 1));
            n.put("read", true);
        }
        return StubServer.ok(rows);
    }

    /** A new, unread notice for the doctor. */
    public JSONObject add(String pkDoctor, String pkType, String content) {
        JSONObject notice = new JSONObject(true).fluentPut("pk_notice", "NOTICE" + (notices.size() + 1))
                .fluentPut("pk_doctor", pkDoctor).fluentPut("pk_noticetype", pkType).fluentPut("ntypename", types.get(pkType))
                .fluentPut("noticecontent", content).fluentPut("noticetime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()))
                .fluentPut("read", false);
        notices.add(notice);
        return notice;
    }

    /** One row per notice type: its unread count and latest notice. */
    private List<JSONObject> summary(String pkDoctor) {
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, String> type : types.entrySet()) {
            JSONObject row = new JSONObject(true).fluentPut("pk_noticetype", type.getKey()).fluentPut("ntypecode", type.getKey())
                    .fluentPut("ntypename", type.getValue()).fluentPut("ntypeimage", typeImages.get(type.getKey()))
                    .fluentPut("noticecount", 0).fluentPut("noticecontent", "")
                    .fluentPut("noticetime", "");
            for (JSONObject n : notices) {
                if (n.getString("pk_doctor").equals(pkDoctor) && n.getString("pk_noticetype").equals(type.getKey())) {
                    row.put("noticecontent", n.getString("noticecontent"));
                    row.put("noticetime", n.getString("noticetime"));
                    if (!n.getBooleanValue("read")) {
                        row.put("noticecount", row.getIntValue("noticecount") + 1);
                    }
                }
            }
            rows.add(row);
        }
        return rows;
    }
}
