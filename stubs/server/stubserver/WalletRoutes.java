package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallet: each doctor's points records (income by type, and exchanges of points to a bank card as
 * negative records, newest first) and bank cards. The summary, the month's detail and the month's
 * income by type are all computed from the records.
 */
public class WalletRoutes {
    static final String CONSULTATION = "问诊收入";
    static final String MEDICINALS = "药费收入";
    static final String PARTICIPATOR = "分成收入";
    static final String EXCHANGE = "积分兑换";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] CARD_KEYS = {"cardbelonger", "idCard", "bankname", "bankbranch", "bankcard", "bankphone"};

    private final Map<String, List<JSONObject>> records = new HashMap<>();
    private final Map<String, List<JSONObject>> cards = new HashMap<>();
    private int nextBill = 1;
    private int nextCard = 1;

    public WalletRoutes(StubServer server) {
        String pk = server.state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber");
        LocalDateTime month = LocalDateTime.now().withDayOfMonth(1).withHour(9).withMinute(0).withSecond(0).withNano(0);
        add(pk, CONSULTATION, "50", month.minusMonths(1).plusDays(3));
        add(pk, MEDICINALS, "320.5", month.minusMonths(1).plusDays(10));
        add(pk, PARTICIPATOR, "88", month.minusMonths(1).plusDays(20));
        add(pk, CONSULTATION, "30", month);
        add(pk, MEDICINALS, "126.4", month.plusHours(2));
        cards(pk).add(new JSONObject(true).fluentPut("pk_subank", "SUBANK" + nextCard++).fluentPut("cardbelonger", "李明")
                .fluentPut("idCard", "110101198001010011").fluentPut("bankname", "中国工商银行").fluentPut("bankbranch", "北京朝阳支行")
                .fluentPut("bankcard", "6222020200112233445").fluentPut("bankphone", State.SEED_PHONE));

        server.route("/api/app/user/profit/load", req -> StubServer.ok(profit(pk(req))));
        server.route("/api/app/user/profit/details", req -> StubServer.ok(StubServer.page(month(pk(req), req.param("month")), req)));
        server.route("/api/app/user/profit/income", req -> StubServer.ok(StubServer.page(income(month(pk(req), req.param("month"))), req)));
        server.route("/api/app/user/profit/withdraw", this::withdraw);
        server.route("/api/app/user/bankbook/load", req -> StubServer.ok(cards(pk(req))));
        server.route("/api/app/user/bankbook/plus", req -> {
            JSONObject card = new JSONObject(true).fluentPut("pk_subank", "SUBANK" + nextCard);
            if (!fill(card, req, true)) {
                return StubServer.fail("请填写完整的银行卡信息");
            }
            nextCard++;
            cards(pk(req)).add(card);
            return StubServer.ok(card);
        });
        server.route("/api/app/user/bankbook/editor", req -> {
            JSONObject card = card(pk(req), req.param("pk_subank"));
            if (card == null) {
                return StubServer.fail("银行卡不存在");
            }
            fill(card, req, false);
            return StubServer.ok(card);
        });
    }

    /** The doctor's records, newest first. */
    public List<JSONObject> records(String pkDoctor) {
        return records.computeIfAbsent(pkDoctor, k -> new ArrayList<>());
    }

    public List<JSONObject> cards(String pkDoctor) {
        return cards.computeIfAbsent(pkDoctor, k -> new ArrayList<>());
    }

    /** Points left to exchange: all income less all exchanges. */
    public BigDecimal available(String pkDoctor) {
        return sum(pkDoctor, null, false);
    }

    private static String pk(Req req) {
        return req.doctor.getString("pk_subscriber");
    }

    JSONObject add(String pkDoctor, String type, String revenue, LocalDateTime time) {
        JSONObject record = new JSONObject(true).fluentPut("vbillcode", String.format("PB%s%04d", time.format(DateTimeFormatter.BASIC_ISO_DATE), nextBill++))
                .fluentPut("pk_doctor", pkDoctor).fluentPut("revenuetype", type).fluentPut("revenue", money(new BigDecimal(revenue)))
                .fluentPut("creationtime", time.format(TIME)).fluentPut("issettled", EXCHANGE.equals(type) ? "0" : "1");
        records(pkDoctor).add(0, record);
        return record;
    }

    private JSONObject profit(String pkDoctor) {
        return new JSONObject(true).fluentPut("allProfit", money(sum(pkDoctor, null, true)))
                .fluentPut("cost_consultation", money(sum(pkDoctor, CONSULTATION, true)))
                .fluentPut("cost_medicinals", money(sum(pkDoctor, MEDICINALS, true)))
                .fluentPut("cost_participator", money(sum(pkDoctor, PARTICIPATOR, true)))
                .fluentPut("withdraw", money(available(pkDoctor)));
    }

    /** Sum of the doctor's revenues of one type (any type when null), only income when incomeOnly. */
    private BigDecimal sum(String pkDoctor, String type, boolean incomeOnly) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject r : records(pkDoctor)) {
            BigDecimal revenue = r.getBigDecimal("revenue");
            if ((type == null || type.equals(r.getString("revenuetype"))) && (!incomeOnly || revenue.signum() > 0)) {
                total = total.add(revenue);
            }
        }
        return total;
    }

    /** The doctor's records of the month ("yyyy-MM"; all when empty). */
    private List<JSONObject> month(String pkDoctor, String month) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : records(pkDoctor)) {
            if (month == null || month.isEmpty() || r.getString("creationtime").startsWith(month)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Income of the records summed by type: [{group_type, group_value}]. */
    private static List<JSONObject> income(List<JSONObject> list) {
        Map<String, BigDecimal> byType = new LinkedHashMap<>();
        for (JSONObject r : list) {
            BigDecimal revenue = r.getBigDecimal("revenue");
            if (revenue.signum() > 0) {
                byType.merge(r.getString("revenuetype"), revenue, BigDecimal::add);
            }
        }
        List<JSONObject> groups = new ArrayList<>();
        byType.forEach((type, value) -> groups.add(new JSONObject(true).fluentPut("group_type", type).fluentPut("group_value", money(value))));
        return groups;
    }

    /** Exchanging points lowers the available points at once; the record waits for review (issettled 0). */
    private Object withdraw(Req req) {
        String pk = pk(req);
        if (card(pk, req.param("pk_subank")) == null) {
            return StubServer.fail("银行卡不存在");
        }
        BigDecimal points;
        try {
            points = new BigDecimal(req.param("points").trim());
        } catch (Exception e) {
            return StubServer.fail("请输入兑换积分");
        }
        if (points.signum() <= 0) {
            return StubServer.fail("请输入兑换积分");
        }
        if (points.compareTo(available(pk)) > 0) {
            return StubServer.fail("积分不足");
        }
        JSONObject record = add(pk, EXCHANGE, points.negate().toPlainString(), LocalDateTime.now().withNano(0));
        return StubServer.ok(record.fluentPut("pk_subank", req.param("pk_subank")), "提现申请已提交");
    }

    private JSONObject card(String pkDoctor, String pkSubank) {
        for (JSONObject card : cards(pkDoctor)) {
            if (card.getString("pk_subank").equals(pkSubank)) {
                return card;
            }
        }
        return null;
    }

    /** Copies the card fields sent; with all, every field must be sent and not blank. */
    private static boolean fill(JSONObject card, Req req, boolean all) {
        for (String key : CARD_KEYS) {
            String value = req.param(key);
            if (value == null || value.trim().isEmpty()) {
                if (all) {
                    return false;
                }
            } else {
                card.put(key, value.trim());
            }
        }
        return true;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
