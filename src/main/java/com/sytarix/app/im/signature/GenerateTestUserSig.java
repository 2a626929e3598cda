/*
 * Builds a chat login signature string for one user. genTestUserSig puts the version, user id,
 * SDKAPPID, EXPIRETIME and the current time in seconds into a JSON object, then adds an
 * HMAC-SHA256 of those same fields computed by hmac with SECRETKEY. The JSON text is deflated,
 * Base64-encoded and has three characters swapped.
 */
package com.sytarix.app.im.signature;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 在客户端生成 IM 登录凭证 UserSig（仅调试用：密钥不应随客户端发布，正式环境由服务端下发）
 */
public class GenerateTestUserSig {

    public static final int SDKAPPID = 0;
    private static final int EXPIRETIME = 604800;
    private static final String SECRETKEY = "YOUR_IM_SECRET_KEY";

    public static String genTestUserSig(String userId) {
        long time = System.currentTimeMillis() / 1000;
        // Passing true makes fastjson keep insertion order, so the keys serialize in the order
        // they are put below.
        JSONObject sig = new JSONObject(true);
        sig.put("TLS.ver", "2.0");
        sig.put("TLS.identifier", userId);
        sig.put("TLS.sdkappid", SDKAPPID);
        sig.put("TLS.expire", EXPIRETIME);
        sig.put("TLS.time", time);
        // The signed text lists identifier, sdkappid, time and expire in that order. Each is
        // written as name:value followed by a newline, including the last, and the values must
        // match the ones put into the JSON above.
        sig.put("TLS.sig", hmac("TLS.identifier:" + userId + "\nTLS.sdkappid:" + SDKAPPID + "\nTLS.time:" + time
                + "\nTLS.expire:" + EXPIRETIME + "\n"));
        Deflater deflater = new Deflater();
        deflater.setInput(sig.toJSONString().getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        while (!deflater.finished()) {
            // deflate fills at most 2048 bytes per pass, and the loop copies each chunk until all
            // the input has been compressed.
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        // Example: a Base64 tail "ab+/==" comes out as "ab*-__".
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP).replace('+', '*').replace('/', '-').replace('=', '_');
    }

    private static String hmac(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any exception is swallowed here, and the empty string becomes the TLS.sig value.
            return "";
        }
    }
}
