/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's endpoints from state held in memory for the run (seeded by State).
 *
 * Routing is on the request path alone (the app's URL literals use assorted placeholder hosts).
 * Every JSON answer is HTTP 200 with the envelope {"result":200,"message":"…","data":…}: result
 * 200 is success, -100 a missing/unknown muhuai_Token on a protected route, anything else a
 * failure with its message. Each app area registers its own routes and keeps its own state in one
 * class, listed once in AREAS below; reset() builds the state and every area afresh.
 *
 * Start: java -cp <classes>:<fastjson.jar> stubserver.StubServer [port]   (default 8080)
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

public class StubServer {

    /** One line per area: a constructor taking the server, registering its routes. */
    private static final Area[] AREAS = {
            DictionaryRoutes::new,
            AccountRoutes::new,
            HomeRoutes::new,
            NoticeRoutes::new,
            CertificationRoutes::new,
            SettingsRoutes::new,
            PatientRoutes::new,
            MallRoutes::new,
            MallOrderRoutes::new,
            PrescriptionRoutes::new,
            PhotoPrescriptionRoutes::new,
            RecordRoutes::new,
            WalletRoutes::new,
            MuseumRoutes::new,
            OutpatientRoutes::new,
            InquiryRoutes::new,
            TemplateRoutes::new,
            OrderRoutes::new,
    };

    public interface Area {
        Object create(StubServer server);
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A non-JSON answer (file bytes, an HTML page). */
    public static class Raw {
        final byte[] bytes;
        final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final HttpServer http;
    public final String baseUrl;
    public State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Raw> files = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        http.start();
    }

    /** Starts on the port (0 = a free one); baseUrl tells where. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed state: fresh State, files dropped, every area built anew. */
    public synchronized void reset() {
        state = new State();
        routes.clear();
        open.clear();
        files.clear();
        route("/api/app/fs/upload/image", req -> req.files.containsKey("file")
                ? ok(upload(req.files.get("file"))) : fail("未收到文件"));
        openRoute("/files/*", req -> files.get(req.path));
        areas.clear();
        for (Area area : AREAS) {
            Object routes = area.create(this);
            areas.put(routes.getClass(), routes);
        }
    }

    /** An area's routes object, with its state (tests and other areas read it). */
    public <T> T area(Class<T> cls) {
        return cls.cast(areas.get(cls));
    }

    /** A route that needs a known muhuai_Token; the handler finds the doctor in req.doctor. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route open without a token (log-in, register ...). A path ending in "*" is a prefix. */
    public void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.add(path);
    }

    public static JSONObject ok(Object data) {
        return ok(data, "操作成功");
    }

    public static JSONObject ok(Object data, String message) {
        return new JSONObject(true).fluentPut("result", 200).fluentPut("message", message).fluentPut("data", data);
    }

    public static JSONObject fail(String message) {
        return fail(-200, message);
    }

    public static JSONObject fail(int result, String message) {
        return new JSONObject(true).fluentPut("result", result).fluentPut("message", message).fluentPut("data", null);
    }

    /** The page asked for (page from 1; size from rows or pageSize); the whole list if neither. */
    public static <T> List<T> page(List<T> list, Req req) {
        int size = req.intParam("rows", req.intParam("pageSize", 0));
        if (size <= 0) {
            return new ArrayList<>(list);
        }
        int from = Math.max(0, (req.intParam("page", 1) - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    /** Keeps the uploaded file and answers {url} that GET serves back. */
    public synchronized JSONObject upload(Req.Upload file) {
        String path = "/files/" + (files.size() + 1) + "-" + file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, new Raw(file.bytes, file.contentType));
        return new JSONObject().fluentPut("url", baseUrl + path);
    }

    /** A solid-colour PNG (48x48) served at /files/<name>.png: the pictures the stand-in hands out. */
    public synchronized String image(String name, int rgb) {
        String path = "/files/" + name + ".png";
        if (!files.containsKey(path)) {
            byte[] row = new byte[1 + 48 * 3];
            for (int x = 0; x < 48; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 48; y++) {
                raw.write(row, 0, row.length);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put((byte) 8).put((byte) 2).put(new byte[3]).array());
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[8192];
            chunk(png, "IDAT", Arrays.copyOf(buf, deflater.deflate(buf)));
            chunk(png, "IEND", new byte[0]);
            files.put(path, new Raw(png.toByteArray(), "image/png"));
        }
        return baseUrl + path;
    }

    /** The text as a QR code PNG. */
    public static Raw qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubServer.Raw(out.toByteArray(), "image/png");
    }

    /** WeChat's prepay parameters for the prepay id, signed (MD5 of its key=value pairs and the stand-in's key). */
    public static JSONObject wxPrepay(String prepayid) throws Exception {
        JSONObject pay = new JSONObject(true).fluentPut("appid", "wx_standin_app").fluentPut("partnerid", "1900000001")
                .fluentPut("prepayid", prepayid).fluentPut("noncestr", UUID.randomUUID().toString().replace("-", ""))
                .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : pay.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.append("key=standin").toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        return pay.fluentPut("sign", sign.toString());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        ByteBuffer b = ByteBuffer.allocate(12 + data.length).putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII))
                .put(data).putInt((int) crc.getValue());
        out.write(b.array(), 0, b.capacity());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            Req req = new Req(exchange);
            answer = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail(500, "服务器异常: " + e);
        }
        byte[] bytes;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).bytes;
            type = ((Raw) answer).contentType;
        } else if (answer == null) {
            bytes = new byte[0];
            status = 404;
        } else {
            bytes = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object dispatch(Req req) throws Exception {
        String key = routes.containsKey(req.path) ? req.path : null;
        for (String path : routes.keySet()) {
            boolean prefix = path.endsWith("*") && req.path.startsWith(path.substring(0, path.length() - 1));
            if (routes.get(req.path) == null && prefix && (key == null || path.length() > key.length())) {
                key = path;
            }
        }
        if (key == null) {
            System.err.println("stub server: no route for " + req.method + " " + req.path);
            return fail(-200, "接口未实现: " + req.path);
        }
        if (!open.contains(key)) {
            req.doctor = state.doctorByToken(req.header("muhuai_Token"));
            if (req.doctor == null) {
                return fail(-100, "用户已经离线，请重新登录");
            }
        }
        return routes.get(key).handle(req);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl);
    }
}
