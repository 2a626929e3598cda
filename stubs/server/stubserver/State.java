package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The records several areas read: doctors (the app's UserInfo record, keyed by pk_subscriber)
 * with their passwords, log-in tokens and issued SMS codes, and each doctor's patients
 * (PatientInfo records), the prescriptions, and each doctor's mall shipping addresses and mall orders.
 * Built anew, with the seed, on every reset.
 */
public class State {
    public static final String SEED_PHONE = "13800000000";
    public static final String SEED_PASSWORD = "abc123456";
    public static final String SMS_CODE = "123456";

    private final Map<String, JSONObject> doctors = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<JSONObject>> patients = new HashMap<>();
    private final Map<String, List<JSONObject>> mallAddresses = new HashMap<>();
    private final Map<String, List<JSONObject>> mallOrders = new HashMap<>();
    /**
     * Every doctor's prescriptions, oldest first: the app's OrderDetails record (pk_prescribe, pk_doctor,
     * pk_patient, fsflag_code/fsflag_name, iseffective, intpayer, billtype, bdraft, details, costs ...).
     */
    public final List<JSONObject> prescriptions = new ArrayList<>();
    private int nextId = 1;

    State() {
        JSONObject doctor = addDoctor(SEED_PHONE);
        doctor.fluentPut("username", "李明").fluentPut("sex", "男").fluentPut("approve", 3)
                .fluentPut("approvename", "已认证").fluentPut("hospital", "示例中医医院")
                .fluentPut("department", "中医内科").fluentPut("pk_department", "DEPT0001")
                .fluentPut("professional", "主治医师").fluentPut("pk_professional", "PROF0002")
                .fluentPut("indications", "脾胃病、失眠、月经不调");
        String pk = doctor.getString("pk_subscriber");
        passwords.put(pk, SEED_PASSWORD);
        List<JSONObject> own = patientsOf(pk);
        own.add(patient(pk, "PAT0001", "王芳", "女", "34", "13900000001", "2024/03/02 09:30:00"));
        own.add(patient(pk, "PAT0002", "张伟", "男", "52", "13900000002", "2024/03/05 14:10:00"));
        own.add(patient(pk, "PAT0003", "赵静", "女", "27", "13900000003", ""));
    }

    /** A new, uncertified doctor (approve 0) with the given phone. */
    public JSONObject addDoctor(String phone) {
        String pk = String.format("SUBS%04d", nextId++);
        JSONObject d = new JSONObject(true);
        d.fluentPut("pk_subscriber", pk).fluentPut("unixtimestamp", String.valueOf(System.currentTimeMillis()))
                .fluentPut("username", "").fluentPut("sex", "").fluentPut("cellphone", phone).fluentPut("portrait", "")
                .fluentPut("approve", 0).fluentPut("approvename", "未认证").fluentPut("genrecode", "1").fluentPut("usergenre", "医师")
                .fluentPut("hospital", "").fluentPut("department", "").fluentPut("pk_department", "")
                .fluentPut("professional", "").fluentPut("pk_professional", "").fluentPut("indications", "");
        for (int i = 1; i <= 5; i++) {
            d.put("approveImage" + i, "");
        }
        d.fluentPut("defconsultationfee", "0").fluentPut("igraphicconsultation", 0).fluentPut("graphicconsultation", 0)
                .fluentPut("graphicconsultationfee", "0").fluentPut("issecurity", 1).fluentPut("autograph", "")
                .fluentPut("filingsflag", 0).fluentPut("filingsflagName", "未备案").fluentPut("filingNo", "")
                .fluentPut("twfz_topfew_free", 0).fluentPut("ivideo_visit", 0).fluentPut("video_visit_fee", "0")
                .fluentPut("video_topfew_free", 0).fluentPut("hyaopustore", 0);
        doctors.put(pk, d);
        return d;
    }

    public JSONObject doctor(String pk) {
        return pk == null ? null : doctors.get(pk);
    }

    public JSONObject doctorByPhone(String phone) {
        for (JSONObject d : doctors.values()) {
            if (d.getString("cellphone").equals(phone)) {
                return d;
            }
        }
        return null;
    }

    /** Marks a write: the doctor's unixtimestamp (the app's optimistic lock) moves on. */
    public void touch(JSONObject doctor) {
        long old = Long.parseLong(doctor.getString("unixtimestamp"));
        doctor.put("unixtimestamp", String.valueOf(Math.max(System.currentTimeMillis(), old + 1)));
    }

    public String password(String pk) {
        return passwords.get(pk);
    }

    public void setPassword(String pk, String password) {
        passwords.put(pk, password);
    }

    /** A new token for the doctor; the one it had before stops working. */
    public String login(JSONObject doctor) {
        String pk = doctor.getString("pk_subscriber");
        tokens.values().remove(pk);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, pk);
        return token;
    }

    public JSONObject doctorByToken(String token) {
        return token == null ? null : doctor(tokens.get(token));
    }

    /** "Sends" an SMS code: records it as the phone's current code. */
    public String issueCode(String phone) {
        smsCodes.put(phone, SMS_CODE);
        return SMS_CODE;
    }

    /** Whether the code is the one issued for the phone; a matching code is used up. */
    public boolean useCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /**
     * A phone with the SMS code sent to it (the code is used up when it matches): the number must already have an
     * account when registered, else be well-formed and have none. Null when it passes, else the refusal.
     */
    public String phoneCodeRefusal(String phone, String code, boolean registered) {
        if (!registered && !phone.matches("1[3-9]\\d{9}")) {
            return "请输入正确的手机号";
        }
        if ((doctorByPhone(phone) != null) != registered) {
            return registered ? "该手机号未注册" : "该手机号已注册";
        }
        return useCode(phone, code) ? null : "验证码错误";
    }

    public List<JSONObject> patientsOf(String pkDoctor) {
        return patients.computeIfAbsent(pkDoctor, k -> new ArrayList<>());
    }

    /** The doctor's shipping addresses in the mall (ProductAddressInfo records). */
    public List<JSONObject> mallAddressesOf(String pkDoctor) {
        return mallAddresses.computeIfAbsent(pkDoctor, k -> new ArrayList<>());
    }

    /** The doctor's mall orders, newest first (ProductOrderItemBean records, the items in "children"). */
    public List<JSONObject> mallOrdersOf(String pkDoctor) {
        return mallOrders.computeIfAbsent(pkDoctor, k -> new ArrayList<>());
    }

    /** The prescription with this key, or null. */
    public JSONObject prescription(String pk) {
        for (JSONObject p : prescriptions) {
            if (p.getString("pk_prescribe").equals(pk)) {
                return p;
            }
        }
        return null;
    }

    private static JSONObject patient(String pkDoctor, String pk, String name, String sex, String age, String phone, String prescribetime) {
        return new JSONObject(true).fluentPut("pk_patient", pk).fluentPut("pk_doctor", pkDoctor).fluentPut("name", name).fluentPut("sex", sex)
                .fluentPut("age", age).fluentPut("cellphone", phone).fluentPut("portrait", "").fluentPut("remark", "")
                .fluentPut("attentiontime", "2024/01/15 10:00:00").fluentPut("prescribetime", prescribetime)
                .fluentPut("fluptime", "").fluentPut("issecurity", 0).fluentPut("isblack", 0)
                .fluentPut("consult_available", 3).fluentPut("consult_used", 0);
    }
}
