package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mall: categories, classifications, banners, products with their SKUs and reviews, the
 * doctor's shelf (which products his shop offers), the cart, freight by province, orders and the
 * WeChat prepay. Addresses and orders live in State (the orders area reads and extends them).
 * Prices come from the product table, never from the request; nothing is paid here (the prepay
 * only hands out payment parameters, and no WeChat app answers them).
 */
public class MallRoutes {
    /** The shop ships from 广东: free there, dearer to the far west. */
    private static final String HOME_PROVINCE = "440000";
    private static final Set<String> FAR_PROVINCES = new LinkedHashSet<>(Arrays.asList("540000", "630000", "650000"));

    private final State state;
    private final String baseUrl;
    private final JSONArray categories = new JSONArray();
    private final JSONArray classifications = new JSONArray();
    private final JSONArray banners = new JSONArray();
    /** Products by id (the RecordsBean fields plus "skus"). */
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> comments = new HashMap<>();
    /** Each doctor's cart rows: {id, productId, skuId, skuNum}. */
    private final Map<String, List<JSONObject>> carts = new HashMap<>();
    /** Each doctor's products taken off his shelf (all others are on it). */
    private final Map<String, Set<String>> offShelf = new HashMap<>();
    private int nextId = 1;

    public MallRoutes(StubServer server) {
        state = server.state;
        baseUrl = server.baseUrl;
        seed(server);
        server.route("/api/app/classification/query", req -> StubServer.ok(classifications));
        server.route("/api/app/banner/query", req -> StubServer.ok(banners));
        server.route("/api/app/category/tree", req -> StubServer.ok(categories));
        server.route("/api/app/product/query", this::productQuery);
        server.route("/api/app/product", this::productDetail);
        server.route("/api/app/product-comment/query", req -> StubServer.ok(commentsOf(req.param("productId", ""))));
        server.route("/api/app/product/shareProduct", this::shareProduct);
        server.route("/api/app/config", req -> StubServer.ok(new JSONObject(true)
                .fluentPut("productUrl", baseUrl + "/h5/product?id=")
                .fluentPut("accountAddress", baseUrl + "/h5/shop?pk=" + pk(req))));
        server.route("/api/app/product/user/productStatus", req -> StubServer.ok(onShelf(pk(req), req.param("productId", ""))));
        server.route("/api/app/product/user/changeUserProductStatus", this::changeShelf);
        server.route("/api/app/product-cart/query", req -> StubServer.ok(cartView(req)));
        server.route("/api/app/product-cart/add", this::cartAdd);
        server.route("/api/app/product-cart/changeNum", this::cartChangeNum);
        server.route("/api/app/product-cart/remove", req -> cartOf(req).removeIf(r -> r.getString("id").equals(req.param("id")))
                ? StubServer.ok(null, "删除成功") : StubServer.fail("购物车中没有该商品"));
        server.route("/api/app/product-cart/clear", req -> {
            cartOf(req).clear();
            return StubServer.ok(null, "已清空");
        });
        server.route("/api/app/address/user", req -> StubServer.ok(state.mallAddressesOf(pk(req))));
        server.route("/api/app/order/provinceCostByCode", req ->
                StubServer.ok(new JSONObject(true).fluentPut("shopFreight", freight(req.param("provinceCode", "")))));
        server.route("/api/app/order/add", this::orderAdd);
        server.route("/api/app/wx/prepay", this::wxPrepay);
        server.route("/api/app/order", req -> {
            JSONObject order = order(req, req.param("id", ""));
            return order == null ? StubServer.fail("订单不存在") : StubServer.ok(order);
        });
    }

    /** A product record (test code may change it, e.g. mark it deleted). */
    public JSONObject product(String id) {
        return products.get(id);
    }

    /** Every product record, deleted ones too. */
    public Collection<JSONObject> products() {
        return products.values();
    }

    /** The doctor's cart rows: {id, productId, skuId, skuNum}. */
    public List<JSONObject> cart(String pkDoctor) {
        return carts.computeIfAbsent(pkDoctor, k -> new ArrayList<>());
    }

    /** Whether the doctor's shop offers the product. */
    public boolean onShelf(String pkDoctor, String productId) {
        return !offShelfOf(pkDoctor).contains(productId);
    }

    private void seed(StubServer server) {
        categories.add(category("C1", "养生茶饮", category("C11", "花草茶"), category("C12", "药食同源")));
        categories.add(category("C3", "协定方"));
        categories.add(category("C2", "滋补膏方", category("C21", "膏方")));
        classifications.add(new JSONObject(true).fluentPut("id", "K1").fluentPut("name", "热销").fluentPut("orderNum", 1));
        classifications.add(new JSONObject(true).fluentPut("id", "K2").fluentPut("name", "新品").fluentPut("orderNum", 2));
        product(server, "P1", "C11", "K1", "菊花枸杞茶", "清肝明目", "热销", 0xF9A825, 128, sku("S11", "50g", "19.9"), sku("S12", "100g", "36"));
        product(server, "P2", "C12", "K2", "红枣桂圆茶", "补气养血", "", 0xC62828, 56, sku("S21", "袋装", "25"));
        product(server, "P3", "C21", "K1", "阿胶膏", "滋阴润燥", "滋补", 0x6D4C41, 32, sku("S31", "250g", "168"), sku("S32", "500g", "298"));
        product(server, "P4", "C3", "K2", "安神协定方", "养心安神", "", 0x3949AB, 12, sku("S41", "7剂", "88"));
        comment("P1", "王芳", 5, "味道清香，喝了眼睛舒服多了", "2024-03-10 09:12:00");
        comment("P1", "张伟", 4, "包装很好，发货快", "2024-03-12 18:40:00");
        comment("P3", "赵静", 5, "口感不错，坚持吃", "2024-03-15 20:05:00");
        banners.add(banner("B1", "春季养生", server.image("banner1", 0x2E7D32), "P1", 1));
        banners.add(banner("B2", "阿胶膏", server.image("banner2", 0x8E24AA), "P3", 2));
        JSONObject doctor = state.doctorByPhone(State.SEED_PHONE);
        state.mallAddressesOf(doctor.getString("pk_subscriber")).add(new JSONObject(true).fluentPut("id", "A1")
                .fluentPut("userId", doctor.getString("pk_subscriber")).fluentPut("name", "李明").fluentPut("phone", State.SEED_PHONE)
                .fluentPut("defaultAddr", true).fluentPut("province", "北京市").fluentPut("provinceCode", "110000")
                .fluentPut("city", "北京市").fluentPut("cityCode", "110100").fluentPut("area", "朝阳区").fluentPut("areaCode", "110105")
                .fluentPut("detail", "建国路88号").fluentPut("deleted", false));
    }

    private static JSONObject category(String id, String name, JSONObject... children) {
        JSONArray list = new JSONArray();
        for (JSONObject child : children) {
            list.add(child.fluentPut("parentId", id));
        }
        return new JSONObject(true).fluentPut("id", id).fluentPut("name", name).fluentPut("url", "")
                .fluentPut("orderNum", 0).fluentPut("parentId", "").fluentPut("children", list);
    }

    private static JSONObject sku(String id, String name, String price) {
        return new JSONObject(true).fluentPut("id", id).fluentPut("name", name).fluentPut("salesPrice", new BigDecimal(price))
                .fluentPut("skuImage", "").fluentPut("weight", 0).fluentPut("deleted", false);
    }

    private void product(StubServer server, String id, String categoryId, String classificationId, String title, String subTitle,
                         String tags, int colour, int sales, JSONObject... skus) {
        String image = server.image(id.toLowerCase(), colour);
        JSONArray skuList = new JSONArray();
        for (JSONObject sku : skus) {
            skuList.add(sku.fluentPut("productId", id).fluentPut("skuImage", image));
        }
        products.put(id, new JSONObject(true).fluentPut("id", id).fluentPut("categoryId", categoryId)
                .fluentPut("classificationId", classificationId).fluentPut("code", id).fluentPut("title", title)
                .fluentPut("subTitle", subTitle).fluentPut("detail", "<p>" + title + "：" + subTitle + "</p>")
                .fluentPut("mainImage", image).fluentPut("imageUrls", image).fluentPut("salesUnit", "件")
                .fluentPut("totalSales", sales).fluentPut("shareCount", 0).fluentPut("tags", tags).fluentPut("status", true)
                .fluentPut("multiSpec", skus.length > 1).fluentPut("deleted", false).fluentPut("skus", skuList));
    }

    /** Adds a review (newest first) and answers it, its commentImages empty. */
    public JSONObject comment(String productId, String userName, int stars, String content, String time) {
        JSONObject review = new JSONObject(true).fluentPut("id", "R" + nextId++).fluentPut("productId", productId)
                .fluentPut("userName", userName).fluentPut("userImage", "").fluentPut("starCount", stars)
                .fluentPut("content", content).fluentPut("createTime", time).fluentPut("commentImages", new JSONArray());
        commentsOf(productId).add(0, review);
        return review;
    }

    private List<JSONObject> commentsOf(String productId) {
        return comments.computeIfAbsent(productId, k -> new ArrayList<>());
    }

    private static JSONObject banner(String id, String name, String url, String jumpId, int order) {
        return new JSONObject(true).fluentPut("id", id).fluentPut("type", 1).fluentPut("name", name).fluentPut("url", url)
                .fluentPut("jumpId", jumpId).fluentPut("orderNum", order).fluentPut("deleted", false);
    }

    private static String pk(Req req) {
        return req.doctor.getString("pk_subscriber");
    }

    /** The list row of a product: its fields without the SKUs, with the price range and review count. */
    public JSONObject record(JSONObject product) {
        JSONObject r = new JSONObject(true);
        r.putAll(product);
        r.remove("skus");
        BigDecimal min = null;
        BigDecimal max = null;
        for (JSONObject sku : liveSkus(product)) {
            BigDecimal price = sku.getBigDecimal("salesPrice");
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
        }
        return r.fluentPut("minPrice", min == null ? BigDecimal.ZERO : min).fluentPut("maxPrice", max == null ? BigDecimal.ZERO : max)
                .fluentPut("commentCount", commentsOf(product.getString("id")).size());
    }

    private static List<JSONObject> liveSkus(JSONObject product) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject sku : product.getJSONArray("skus").toJavaList(JSONObject.class)) {
            if (!sku.getBooleanValue("deleted")) {
                list.add(sku);
            }
        }
        return list;
    }

    /** Filters: categoryId (the category or one below it), classificationId, title (a part of it). */
    private Object productQuery(Req req) {
        String categoryId = req.param("categoryId", "");
        String classificationId = req.param("classificationId", "");
        String title = req.param("title", "");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : products.values()) {
            if (p.getBooleanValue("deleted")
                    || !categoryId.isEmpty() && !categoryId.equals(p.getString("categoryId")) && !categoryId.equals(parentOf(p.getString("categoryId")))
                    || !classificationId.isEmpty() && !classificationId.equals(p.getString("classificationId"))
                    || !title.isEmpty() && !p.getString("title").contains(title)) {
                continue;
            }
            list.add(record(p));
        }
        return StubServer.ok(list);
    }

    private String parentOf(String categoryId) {
        for (JSONObject top : categories.toJavaList(JSONObject.class)) {
            for (JSONObject child : top.getJSONArray("children").toJavaList(JSONObject.class)) {
                if (child.getString("id").equals(categoryId)) {
                    return top.getString("id");
                }
            }
        }
        return "";
    }

    private Object productDetail(Req req) {
        JSONObject p = products.get(req.param("id", ""));
        if (p == null || p.getBooleanValue("deleted")) {
            return StubServer.fail("商品不存在或已下架");
        }
        List<JSONObject> reviews = commentsOf(p.getString("id"));
        return StubServer.ok(record(p).fluentPut("skus", liveSkus(p)).fluentPut("images", Arrays.asList(p.getString("imageUrls").split(",")))
                .fluentPut("comment", reviews.isEmpty() ? null : reviews.get(0)));
    }

    private Object shareProduct(Req req) {
        JSONObject p = products.get(req.param("productId", ""));
        if (p == null) {
            return StubServer.fail("商品不存在");
        }
        p.put("shareCount", p.getIntValue("shareCount") + 1);
        return StubServer.ok(p.getIntValue("shareCount"));
    }

    private Set<String> offShelfOf(String pkDoctor) {
        return offShelf.computeIfAbsent(pkDoctor, k -> new LinkedHashSet<>());
    }

    private Object changeShelf(Req req) {
        JSONArray ids = req.json == null ? null : req.json.getJSONArray("productIds");
        if (ids == null || ids.isEmpty()) {
            return StubServer.fail("请选择商品");
        }
        for (String id : ids.toJavaList(String.class)) {
            if (!products.containsKey(id)) {
                return StubServer.fail("商品不存在");
            }
        }
        boolean on = req.json.getBooleanValue("status");
        for (String id : ids.toJavaList(String.class)) {
            if (on) {
                offShelfOf(pk(req)).remove(id);
            } else {
                offShelfOf(pk(req)).add(id);
            }
        }
        return StubServer.ok(null, on ? "上架成功" : "下架成功");
    }

    private List<JSONObject> cartOf(Req req) {
        return cart(pk(req));
    }

    /** Cart rows as the app reads them: current price and names from the product table. */
    private List<JSONObject> cartView(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : cartOf(req)) {
            JSONObject p = products.get(row.getString("productId"));
            JSONObject sku = skuOf(p, row.getString("skuId"));
            list.add(new JSONObject(true).fluentPut("id", row.getString("id")).fluentPut("userId", pk(req))
                    .fluentPut("productId", p.getString("id")).fluentPut("skuId", sku.getString("id"))
                    .fluentPut("skuName", sku.getString("name")).fluentPut("skuNum", row.getIntValue("skuNum"))
                    .fluentPut("salesPrice", sku.getBigDecimal("salesPrice")).fluentPut("image", sku.getString("skuImage"))
                    .fluentPut("mainImage", p.getString("mainImage")).fluentPut("productTitle", p.getString("title"))
                    .fluentPut("productSubTitle", p.getString("subTitle")).fluentPut("productImageUrls", p.getString("imageUrls"))
                    .fluentPut("productDeleted", p.getBooleanValue("deleted")).fluentPut("skuDeleted", sku.getBooleanValue("deleted")));
        }
        return list;
    }

    private static JSONObject skuOf(JSONObject product, String skuId) {
        if (product == null) {
            return null;
        }
        for (JSONObject sku : product.getJSONArray("skus").toJavaList(JSONObject.class)) {
            if (sku.getString("id").equals(skuId)) {
                return sku;
            }
        }
        return null;
    }

    /** A product already in the cart with the same SKU adds to that row's number. */
    private Object cartAdd(Req req) {
        JSONObject p = products.get(req.param("productId", ""));
        JSONObject sku = skuOf(p, req.param("skuId", ""));
        int num = req.intParam("skuNum", 0);
        if (sku == null || p.getBooleanValue("deleted") || sku.getBooleanValue("deleted")) {
            return StubServer.fail("商品已下架或规格不存在");
        }
        if (num < 1) {
            return StubServer.fail("购买数量至少为1");
        }
        for (JSONObject row : cartOf(req)) {
            if (row.getString("skuId").equals(sku.getString("id"))) {
                row.put("skuNum", row.getIntValue("skuNum") + num);
                return StubServer.ok(row.getString("id"), "添加成功");
            }
        }
        String id = "CART" + nextId++;
        cartOf(req).add(new JSONObject(true).fluentPut("id", id).fluentPut("productId", p.getString("id"))
                .fluentPut("skuId", sku.getString("id")).fluentPut("skuNum", num));
        return StubServer.ok(id, "添加成功");
    }

    private Object cartChangeNum(Req req) {
        int num = req.intParam("num", 0);
        if (num < 1) {
            return StubServer.fail("购买数量至少为1");
        }
        for (JSONObject row : cartOf(req)) {
            if (row.getString("id").equals(req.param("id"))) {
                row.put("skuNum", num);
                return StubServer.ok(null, "修改成功");
            }
        }
        return StubServer.fail("购物车中没有该商品");
    }

    private static int freight(String provinceCode) {
        return HOME_PROVINCE.equals(provinceCode) ? 0 : FAR_PROVINCES.contains(provinceCode) ? 20 : 10;
    }

    /** An unpaid order (status 1) for the SKUs at the table's prices plus the freight to the address. */
    private Object orderAdd(Req req) {
        JSONObject address = null;
        for (JSONObject a : state.mallAddressesOf(pk(req))) {
            if (a.getString("id").equals(req.param("addressId")) && !a.getBooleanValue("deleted")) {
                address = a;
            }
        }
        if (address == null) {
            return StubServer.fail("请选择收货地址");
        }
        JSONArray skus = req.json.getJSONArray("productSkus");
        if (skus == null || skus.isEmpty()) {
            return StubServer.fail("请选择商品");
        }
        for (JSONObject item : skus.toJavaList(JSONObject.class)) {
            JSONObject p = products.get(item.getString("productId"));
            JSONObject sku = skuOf(p, item.getString("skuId"));
            if (sku == null || p.getBooleanValue("deleted") || sku.getBooleanValue("deleted")) {
                return StubServer.fail("商品已下架或规格不存在");
            }
            if (item.getIntValue("skuNum") < 1) {
                return StubServer.fail("购买数量至少为1");
            }
        }
        JSONObject order = addOrder(pk(req), address, skus.toJavaList(JSONObject.class), req.param("buyerMessage", ""));
        JSONArray children = order.getJSONArray("children");
        if (req.json.getBooleanValue("fromCart")) {
            for (Object child : children) {
                cartOf(req).removeIf(row -> row.getString("skuId").equals(((JSONObject) child).getString("skuId")));
            }
        }
        return StubServer.ok(order, "下单成功");
    }

    /** A new unpaid order (status 1) of the doctor for the SKUs {productId, skuId, skuNum} at the table's prices plus the freight. */
    public JSONObject addOrder(String pkDoctor, JSONObject address, List<JSONObject> skus, String buyerMessage) {
        String orderId = String.valueOf(System.currentTimeMillis() * 100 + nextId++ % 100);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONArray children = new JSONArray();
        BigDecimal goods = BigDecimal.ZERO;
        int count = 0;
        for (JSONObject item : skus) {
            JSONObject p = products.get(item.getString("productId"));
            JSONObject sku = skuOf(p, item.getString("skuId"));
            int num = item.getIntValue("skuNum");
            BigDecimal price = sku.getBigDecimal("salesPrice");
            goods = goods.add(price.multiply(BigDecimal.valueOf(num)));
            count += num;
            children.add(new JSONObject(true).fluentPut("id", orderId + "-" + (children.size() + 1)).fluentPut("parentOrderId", orderId)
                    .fluentPut("productId", p.getString("id")).fluentPut("productTitle", p.getString("title"))
                    .fluentPut("mainImage", p.getString("mainImage")).fluentPut("skuId", sku.getString("id"))
                    .fluentPut("skuName", sku.getString("name")).fluentPut("skuPrice", price).fluentPut("skuNum", num)
                    .fluentPut("skuImage", sku.getString("skuImage")).fluentPut("status", 1).fluentPut("statusValue", "待付款")
                    .fluentPut("afterSaleStatus", 0).fluentPut("createTime", now));
        }
        int postFee = freight(address.getString("provinceCode"));
        JSONObject first = children.getJSONObject(0);
        JSONObject order = new JSONObject(true).fluentPut("id", orderId).fluentPut("orderSn", orderId).fluentPut("userId", pkDoctor)
                .fluentPut("status", 1).fluentPut("statusValue", "待付款").fluentPut("paymentStatus", false)
                .fluentPut("paymentAmount", goods.add(BigDecimal.valueOf(postFee))).fluentPut("postFee", postFee)
                .fluentPut("productCount", count).fluentPut("productTitle", first.getString("productTitle"))
                .fluentPut("mainImage", first.getString("mainImage")).fluentPut("buyerMessage", buyerMessage)
                .fluentPut("createTime", now).fluentPut("address", address.clone()).fluentPut("shippingCode", "")
                .fluentPut("shippingName", "").fluentPut("afterSaleOrderId", null).fluentPut("afterSaleStatus", 0)
                .fluentPut("children", children);
        state.mallOrdersOf(pkDoctor).add(0, order);
        return order;
    }

    private JSONObject order(Req req, String id) {
        for (JSONObject o : state.mallOrdersOf(pk(req))) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Payment parameters for an unpaid order; the order stays unpaid until WeChat answers (it can't here). */
    private Object wxPrepay(Req req) throws Exception {
        JSONObject order = order(req, req.param("orderId", ""));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        if (order.getIntValue("status") != 1) {
            return StubServer.fail("订单已支付或已关闭");
        }
        JSONObject pay = StubServer.wxPrepay("wx" + order.getString("id"));
        order.put("prepayId", pay.getString("prepayid"));
        return StubServer.ok(pay.fluentPut("signtype", "MD5"));
    }
}
