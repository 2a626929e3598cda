package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mall after checkout: the doctor's orders listed and searched, cancelled, confirmed and
 * removed; after-sales (refund, return with its tracking number, cancelling one); reviews of the
 * bought products; shipping addresses; opening or closing the doctor's store and the products on
 * his shelf. Orders and addresses are State's (the mall area creates orders); after-sales live here.
 * Order status: 1 待付款, 2 待发货, 3 待收货, 4 待评价, 5 已完成, 6 已取消. After-sale status: 1 待审核,
 * 2 退款中, 3 待寄回商品, 4 待商家收货, 5 退款成功, 6 已拒绝, 7 已取消; type 1 仅退款, 2 退货退款.
 * The shop's side (shipping, judging an after-sale) has no screen in the app: the seed holds orders
 * in each state.
 */
public class MallOrderRoutes {
    private static final String[] STATUS = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
    private static final String[] AFTER_SALE_STATUS = {"", "售后待审核", "退款中", "待寄回商品", "待商家收货", "退款成功", "售后已拒绝", "售后已取消"};
    private static final String[] AFTER_SALE_TYPE = {"", "仅退款", "退货退款"};

    private final State state;
    private final MallRoutes mall;
    /** After-sales by id: {id, userId, rootOrderId, afterSaleType, afterSaleStatus, shippingCode, the shop's return address, children}. */
    private final Map<String, JSONObject> afterSales = new LinkedHashMap<>();
    private int nextId = 1;

    public MallOrderRoutes(StubServer server) {
        state = server.state;
        mall = server.area(MallRoutes.class);
        SettingsRoutes settings = server.area(SettingsRoutes.class);
        seed();
        server.route("/api/app/order/pageQuery", req -> {
            List<JSONObject> list = orders(req);
            return StubServer.ok(new JSONObject(true).fluentPut("records", StubServer.page(list, req)).fluentPut("total", list.size()));
        });
        server.route("/api/app/order/query", req -> StubServer.ok(orders(req)));
        server.route("/api/app/order/cancel", req -> move(req, 1, 6, "订单已支付或已关闭，不能取消"));
        server.route("/api/app/order/confirm", req -> move(req, 3, 4, "订单不在待收货状态"));
        server.route("/api/app/order/remove", this::remove);
        server.route("/api/app/after-sale-order/afterSale", this::afterSale);
        server.route("/api/app/after-sale-order", req -> {
            JSONObject record = afterSaleOf(req, req.param("id", ""));
            return record == null ? StubServer.fail("售后单不存在") : StubServer.ok(record);
        });
        server.route("/api/app/after-sale-order/ship", this::ship);
        server.route("/api/app/after-sale-order/cancel", this::cancelAfterSale);
        server.route("/api/app/product/addComments", this::addComments);
        server.route("/api/app/address/add", req -> saveAddress(req, new JSONObject(true).fluentPut("id", "ADDR" + nextId++)));
        server.route("/api/app/address/update", req -> saveAddress(req, address(req)));
        server.route("/api/app/address/remove", req -> {
            JSONObject address = address(req);
            return address != null && addresses(req).remove(address) ? StubServer.ok(null, "删除成功") : StubServer.fail("地址不存在");
        });
        server.route("/api/store/personal/open_a_shop_store", req -> settings.write(req, s -> openStore(s.getString("hyaopustore"), req.doctor)));
        server.route("/api/app/product/user/query", req -> {
            boolean on = Boolean.parseBoolean(req.param("status"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : mall.products()) {
                if (!p.getBooleanValue("deleted") && mall.onShelf(pk(req), p.getString("id")) == on) {
                    list.add(mall.record(p));
                }
            }
            return StubServer.ok(list);
        });
    }

    /** The seed doctor's orders: one in each state, the last one a return waiting for his tracking number. */
    private void seed() {
        String pk = state.doctorByPhone(State.SEED_PHONE).getString("pk_subscriber");
        JSONObject address = state.mallAddressesOf(pk).get(0);
        JSONObject returned = mall.addOrder(pk, address, items("P4", "S41", 1), "");
        setStatus(returned, 3);
        setAfterSaleStatus(openAfterSale(returned, 2, returned.getJSONArray("children").toJavaList(JSONObject.class)), 3);
        setStatus(mall.addOrder(pk, address, items("P1", "S12", 1, "P2", "S21", 1), ""), 4);
        JSONObject shipped = mall.addOrder(pk, address, items("P3", "S31", 1), "");
        setStatus(shipped, 3);
        shipped.fluentPut("shippingCode", "SF1234567890").put("shippingName", "顺丰速运");
        setStatus(mall.addOrder(pk, address, items("P1", "S11", 2), "请用顺丰"), 2);
        mall.addOrder(pk, address, items("P2", "S21", 1), "");
    }

    /** {productId, skuId, skuNum} triples. */
    private static List<JSONObject> items(Object... values) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < values.length; i += 3) {
            list.add(new JSONObject().fluentPut("productId", values[i]).fluentPut("skuId", values[i + 1]).fluentPut("skuNum", values[i + 2]));
        }
        return list;
    }

    private static String pk(Req req) {
        return req.doctor.getString("pk_subscriber");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void setStatus(JSONObject order, int status) {
        order.fluentPut("status", status).put("statusValue", STATUS[status]);
        for (Object child : order.getJSONArray("children")) {
            ((JSONObject) child).fluentPut("status", status).put("statusValue", STATUS[status]);
        }
    }

    private JSONObject order(Req req, String id) {
        for (JSONObject o : state.mallOrdersOf(pk(req))) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** An after-sale of the order still being handled (applied, refunding, goods on their way back). */
    private static boolean inAfterSale(JSONObject order) {
        int status = order.getIntValue("afterSaleStatus");
        return status >= 1 && status <= 5;
    }

    /**
     * Filters: status (""= all), afterSaleOrder=true (orders with an after-sale), id (a part of the
     * order number), productTitle (a part of an item's title). Newest first.
     */
    private List<JSONObject> orders(Req req) {
        String status = req.param("status", "");
        boolean afterSale = Boolean.parseBoolean(req.param("afterSaleOrder"));
        String id = req.param("id", "");
        String title = req.param("productTitle", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : state.mallOrdersOf(pk(req))) {
            boolean titled = title.isEmpty();
            for (Object child : o.getJSONArray("children")) {
                titled |= ((JSONObject) child).getString("productTitle").contains(title);
            }
            if (titled && (status.isEmpty() || status.equals(o.getString("status"))) && o.getString("id").contains(id)
                    && (!afterSale || o.getIntValue("afterSaleStatus") > 0)) {
                list.add(o);
            }
        }
        return list;
    }

    /** Moves an order from one status to the next (cancel 1→6, confirm 3→4), never during an after-sale. */
    private Object move(Req req, int from, int to, String refused) {
        JSONObject order = order(req, req.param("id", ""));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        if (inAfterSale(order)) {
            return StubServer.fail("订单售后处理中");
        }
        if (order.getIntValue("status") != from) {
            return StubServer.fail(refused);
        }
        setStatus(order, to);
        order.put(to == 6 ? "closeTime" : "endTime", now());
        return StubServer.ok(null, STATUS[to]);
    }

    /** Only a finished (reviewed) or cancelled order leaves the list. */
    private Object remove(Req req) {
        JSONObject order = order(req, req.param("id", ""));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        if (order.getIntValue("status") < 5) {
            return StubServer.fail("订单未完成，不能删除");
        }
        state.mallOrdersOf(pk(req)).remove(order);
        return StubServer.ok(null, "删除成功");
    }

    /** Refund (type 1) of a paid order not yet shipped, or return and refund (type 2) of a shipped one; one at a time. */
    private Object afterSale(Req req) {
        JSONObject order = order(req, req.param("rootOrderId", ""));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        int type = req.intParam("afterSaleType", 0);
        int status = order.getIntValue("status");
        if (type == 1 ? status != 2 : type != 2 || status != 3 && status != 4) {
            return StubServer.fail("该订单不能申请" + (type == 1 ? "退款" : "退货退款"));
        }
        if (inAfterSale(order)) {
            return StubServer.fail("订单售后处理中");
        }
        JSONArray asked = req.json.getJSONArray("orders");
        List<JSONObject> items = new ArrayList<>();
        for (Object child : order.getJSONArray("children")) {
            for (int i = 0; asked != null && i < asked.size(); i++) {
                if (((JSONObject) child).getString("id").equals(asked.getJSONObject(i).getString("orderId"))) {
                    items.add((JSONObject) child);
                }
            }
        }
        if (items.isEmpty()) {
            return StubServer.fail("请选择售后商品");
        }
        JSONObject record = openAfterSale(order, type, items);
        record.put("reason", req.param("reason", ""));
        setAfterSaleStatus(record, 1);
        return StubServer.ok(record.getString("id"), "提交成功");
    }

    /** A new after-sale of the order's items; a return goes back to the shop's address. */
    private JSONObject openAfterSale(JSONObject order, int type, List<JSONObject> items) {
        String id = "AS" + order.getString("id") + "-" + nextId++;
        JSONArray children = new JSONArray();
        for (JSONObject item : items) {
            children.add(new JSONObject(true).fluentPut("id", id + "-" + (children.size() + 1)).fluentPut("parentId", id)
                    .fluentPut("orderId", item.getString("id")).fluentPut("productId", item.getString("productId"))
                    .fluentPut("productTitle", item.getString("productTitle")).fluentPut("mainImage", item.getString("mainImage"))
                    .fluentPut("skuId", item.getString("skuId")).fluentPut("skuName", item.getString("skuName"))
                    .fluentPut("skuNum", item.getIntValue("skuNum")).fluentPut("skuImage", item.getString("skuImage"))
                    .fluentPut("afterSaleType", type).fluentPut("afterSaleTypeValue", AFTER_SALE_TYPE[type]));
        }
        JSONObject record = new JSONObject(true).fluentPut("id", id).fluentPut("userId", order.getString("userId"))
                .fluentPut("rootOrderId", order.getString("id")).fluentPut("orderId", order.getString("id")).fluentPut("afterSaleSide", 1)
                .fluentPut("afterSaleType", type).fluentPut("afterSaleTypeValue", AFTER_SALE_TYPE[type]).fluentPut("createTime", now())
                .fluentPut("shippingCode", "").fluentPut("rejectReason", "").fluentPut("name", "惠康药房售后").fluentPut("phone", "02088886666")
                .fluentPut("province", "广东省").fluentPut("provinceCode", "440000").fluentPut("city", "广州市").fluentPut("cityCode", "440100")
                .fluentPut("area", "天河区").fluentPut("areaCode", "440106").fluentPut("detail", "天河路100号").fluentPut("children", children);
        afterSales.put(id, record);
        order.put("afterSaleOrderId", id);
        return record;
    }

    /**
     * The after-sale's status, on its items in the order too. The order carries it while it is open
     * or was refused; a cancelled one leaves the order as it was (its items remember it).
     */
    private void setAfterSaleStatus(JSONObject record, int status) {
        record.fluentPut("afterSaleStatus", status).put("afterSaleStatusValue", AFTER_SALE_STATUS[status]);
        JSONObject order = null;
        for (JSONObject o : state.mallOrdersOf(record.getString("userId"))) {
            order = o.getString("id").equals(record.getString("rootOrderId")) ? o : order;
        }
        for (Object child : record.getJSONArray("children")) {
            ((JSONObject) child).fluentPut("afterSaleStatus", status).put("afterSaleStatusValue", AFTER_SALE_STATUS[status]);
            for (Object item : order.getJSONArray("children")) {
                if (((JSONObject) item).getString("id").equals(((JSONObject) child).getString("orderId"))) {
                    ((JSONObject) item).fluentPut("afterSaleStatus", status).put("afterSaleStatusValue", AFTER_SALE_STATUS[status]);
                }
            }
        }
        boolean cancelled = status == 7;
        order.fluentPut("afterSaleStatus", cancelled ? 0 : status).fluentPut("afterSaleStatusValue", cancelled ? "" : AFTER_SALE_STATUS[status])
                .put("afterSaleOrderId", cancelled ? null : record.getString("id"));
    }

    private JSONObject afterSaleOf(Req req, String id) {
        JSONObject record = afterSales.get(id);
        return record != null && record.getString("userId").equals(pk(req)) ? record : null;
    }

    /** The return's tracking number, once the shop agreed to take the goods back. */
    private Object ship(Req req) {
        JSONObject record = afterSaleOf(req, req.param("orderId", ""));
        String code = req.param("shippingCode", "").trim();
        if (record == null) {
            return StubServer.fail("售后单不存在");
        }
        if (record.getIntValue("afterSaleType") != 2 || record.getIntValue("afterSaleStatus") != 3) {
            return StubServer.fail("当前售后单无需寄回商品");
        }
        if (code.isEmpty()) {
            return StubServer.fail("请输入退货的物流单号");
        }
        record.put("shippingCode", code);
        setAfterSaleStatus(record, 4);
        return StubServer.ok(null, "提交成功");
    }

    /** Only an after-sale the shop hasn't judged yet can be withdrawn. */
    private Object cancelAfterSale(Req req) {
        JSONObject record = afterSaleOf(req, req.param("id", ""));
        if (record == null) {
            return StubServer.fail("售后单不存在");
        }
        if (record.getIntValue("afterSaleStatus") != 1) {
            return StubServer.fail("售后单已处理，不能取消");
        }
        setAfterSaleStatus(record, 7);
        return StubServer.ok(null, "已取消");
    }

    /** Reviews of an order waiting for them: each of its products, 1 to 5 stars; the order is then finished. */
    private Object addComments(Req req) {
        JSONObject order = order(req, req.param("orderId", ""));
        JSONArray comments = req.json.getJSONArray("comments");
        if (order == null || order.getIntValue("status") != 4) {
            return StubServer.fail("该订单不能评价");
        }
        if (inAfterSale(order)) {
            return StubServer.fail("订单售后处理中");
        }
        if (comments == null || comments.isEmpty()) {
            return StubServer.fail("请评价商品");
        }
        for (JSONObject c : comments.toJavaList(JSONObject.class)) {
            boolean bought = false;
            for (Object item : order.getJSONArray("children")) {
                bought |= ((JSONObject) item).getString("productId").equals(c.getString("productId"));
            }
            if (!bought) {
                return StubServer.fail("订单中没有该商品");
            }
            if (c.getIntValue("starCount") < 1 || c.getIntValue("starCount") > 5) {
                return StubServer.fail("请为商品评分");
            }
        }
        for (JSONObject c : comments.toJavaList(JSONObject.class)) {
            JSONArray images = new JSONArray();
            for (String url : c.getString("images") == null ? new String[0] : c.getString("images").split(",")) {
                if (!url.trim().isEmpty()) {
                    images.add(url.trim());
                }
            }
            mall.comment(c.getString("productId"), req.doctor.getString("username"), c.getIntValue("starCount"),
                    c.getString("content") == null ? "" : c.getString("content"), now())
                    .fluentPut("userImage", req.doctor.getString("portrait")).fluentPut("skuId", c.getString("skuId"))
                    .fluentPut("orderId", order.getString("id")).put("commentImages", images);
        }
        setStatus(order, 5);
        order.put("buyerRate", true);
        return StubServer.ok(null, "评价成功");
    }

    private List<JSONObject> addresses(Req req) {
        return state.mallAddressesOf(pk(req));
    }

    private JSONObject address(Req req) {
        for (JSONObject a : addresses(req)) {
            if (a.getString("id").equals(req.param("id"))) {
                return a;
            }
        }
        return null;
    }

    /** Adds or updates an address; the first one, or one marked default, becomes the only default. */
    private Object saveAddress(Req req, JSONObject address) {
        if (address == null) {
            return StubServer.fail("地址不存在");
        }
        String phone = req.param("phone", "");
        if (req.param("name", "").trim().isEmpty() || !phone.matches("1\\d{10}")) {
            return StubServer.fail(req.param("name", "").trim().isEmpty() ? "请填写收货人名称" : "请填写正确的收货人手机号");
        }
        if (req.param("provinceCode", "").isEmpty() || req.param("detail", "").trim().isEmpty()) {
            return StubServer.fail(req.param("provinceCode", "").isEmpty() ? "请选择所在地区" : "请填写详细地址");
        }
        boolean isDefault = Boolean.parseBoolean(req.param("defaultAddr")) || addresses(req).isEmpty();
        if (isDefault) {
            for (JSONObject a : addresses(req)) {
                a.put("defaultAddr", false);
            }
        }
        address.fluentPut("userId", pk(req)).fluentPut("name", req.param("name").trim()).fluentPut("phone", phone).fluentPut("defaultAddr", isDefault);
        for (String key : Arrays.asList("province", "provinceCode", "city", "cityCode", "area", "areaCode", "detail")) {
            address.put(key, req.param(key, ""));
        }
        address.put("deleted", false);
        if (!addresses(req).contains(address)) {
            addresses(req).add(address);
        }
        return StubServer.ok(address, "保存成功");
    }

    private static String openStore(String value, JSONObject doctor) {
        if (!"0".equals(value) && !"1".equals(value)) {
            return "参数错误";
        }
        doctor.put("hyaopustore", Integer.parseInt(value));
        return null;
    }
}
