/*
 * Reads the whole body once in the constructor, after the query string has filled params. The body
 * is then parsed by its form. Multipart bodies are split on the boundary bytes, and any body
 * starting with "{" is parsed as JSON, whatever its Content-Type unless that is multipart; its
 * non-string top-level values go into params as JSON text. Urlencoded bodies are decoded the same
 * way as the query. Keys from the body overwrite query keys of the same name, and intParam returns
 * its default when a value is missing or not an integer.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request, parsed: the query, a form, a JSON object body (its top-level keys also become
 * params) or multipart (text parts become params, file parts go to files) all end in params.
 */
public class Req {

    public static class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final String body;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, Upload> files = new HashMap<>();
    /** The JSON object body, or null. */
    public JSONObject json;
    /** The logged-in doctor's record on protected routes. */
    public JSONObject doctor;
    private final HttpExchange exchange;

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(header("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(header("Content-Type"));
            if (m.find()) {
                parseMultipart(raw, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
            }
        } else if (body.trim().startsWith("{")) {
            json = JSON.parseObject(body);
            for (Map.Entry<String, Object> e : json.entrySet()) {
                Object v = e.getValue();
                params.put(e.getKey(), v == null || v instanceof String ? (String) v : JSON.toJSONString(v));
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(body);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    private void parseForm(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(byte[] raw, byte[] delimiter) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(raw, delimiter, start);
            int headEnd = indexOf(raw, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(raw, headEnd + blank.length, next - 2);
            String name = find(head, "(?i)[; ]name=\"([^\"]*)\"");
            String filename = find(head, "(?i)filename=\"([^\"]*)\"");
            if (filename == null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String type = find(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                files.put(name, new Upload(filename, type == null ? "application/octet-stream" : type.trim(), data));
            }
            at = next;
        }
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
