/*
 * Builds endpoint URLs from one configurable base and runs a blocking POST with a framed JSON
 * body, returning the reply with its digest removed. YCVolleyApi and ImageDownloader also use
 * frame and readAll, so both request paths send the same bytes and read streams the same way.
 */
package com.bravatro.ershoujie.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * 服务器地址与请求的收发。每个接口是 POST {server}/api/{name}，请求体为 Protocol.getSendData 的结果
 * （40 位 sha1 摘要 + JSON），响应为 40 位摘要 + {code, msg, msg_show, data}。
 */
public class YCRequest {

    private static final Charset UTF8 = Charset.forName("utf8");

    /**
     * The one server setting: system property "ershoujie.server", read on every call so a test can
     * point the app at a server it started on a free port.
     */
    public static String server() {
        String s = System.getProperty("ershoujie.server", "http://127.0.0.1:8765");
        // Trims one trailing slash so apiUrl adds exactly one: a base ending in '/' still yields
        // base/api/name.
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    public static String apiUrl(String api) {
        return server() + "/api/" + api;
    }

    /**
     * Lower-case hex, two characters per byte, so a sha1 digest gives the 40 characters Protocol
     * copies.
     */
    public static String getFormattedText(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Byte 0xAB is -85: (b >> 4) & 0xf gives 10, printed 'a', and b & 0xf gives 11,
            // printed 'b'; the mask drops the sign bits the shift carries in.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static byte[] frame(JSONObject json) {
        // Encoded as UTF-8 once, so post can give the exact byte count to
        // setFixedLengthStreamingMode.
        return Protocol.getSendData(json.toString()).getBytes(UTF8);
    }

    /**
     * Posts the framed JSON and returns the response JSON with its digest stripped, or null when
     * the server cannot be reached or answers with an HTTP error.
     */
    public static String post(String api, JSONObject json) {
        HttpURLConnection conn = null;
        try {
            byte[] body = frame(json);
            conn = (HttpURLConnection) new URL(apiUrl(api)).openConnection();
            // Allows 10 s to connect and 20 s per read; a timeout lands in the catch and returns
            // null like any other failure.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            // Sends a Content-Length of body.length and streams without buffering; writing a
            // different number of bytes throws.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            String text = new String(readAll(conn.getInputStream()), UTF8);
            // Any text shorter than the 40-character digest cannot hold a reply, so it counts as a
            // failure.
            return text.length() < 40 ? null : Protocol.parseResponse(text);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies until the stream ends, then closes the stream; the connection itself is
        // disconnected by the caller.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
