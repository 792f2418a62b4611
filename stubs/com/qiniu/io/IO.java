// Stand-in for Qiniu's old Android SDK com.qiniu.io.IO (SDK not served by any registry).
// Uploads the bytes to the stand-in server (base address from the system property
// "ershoujie.server"): POST {server}/upload?key=KEY&token=TOKEN with the raw bytes as the body,
// answered with JSON {"key", "hash"}. The transfer runs on its own thread; the callbacks come on the
// main thread, as with the SDK.
package com.qiniu.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.utils.InputStreamAt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.zip.CRC32;

import org.json.JSONObject;

public class IO {

    private static final int CHUNK = 16 * 1024;

    private IO() {
    }

    public static void put(String uptoken, String key, InputStreamAt isa, PutExtra extra, JSONObjectRet ret) {
        upload(uptoken, key, isa.bytes(), extra, ret);
    }

    /** Uploads the bitmap as a JPEG. */
    public static void putFile(Context context, String uptoken, String key, Bitmap bitmap, PutExtra extra,
                               JSONObjectRet ret) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        upload(uptoken, key, out.toByteArray(), extra, ret);
    }

    private static void upload(final String uptoken, final String key, final byte[] data, final PutExtra extra,
                               final JSONObjectRet ret) {
        if (TextUtils.isEmpty(uptoken)) {
            fail(ret, new Exception("uptoken未提供"));
            return;
        }
        if (data == null) {
            fail(ret, new Exception("no data"));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject result = send(uptoken, key, data, extra, ret);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            ret.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    fail(ret, e);
                }
            }
        }, "qiniu-upload").start();
    }

    private static JSONObject send(String uptoken, String key, byte[] data, PutExtra extra, final JSONObjectRet ret)
            throws Exception {
        String url = System.getProperty("ershoujie.server", "http://127.0.0.1:8765") + "/upload?token="
                + URLEncoder.encode(uptoken, "UTF-8") + (key == null ? "" : "&key=" + URLEncoder.encode(key, "UTF-8"));
        if (extra != null && extra.checkCrc == 1) {
            CRC32 crc = new CRC32();
            crc.update(data);
            url += "&crc32=" + crc.getValue();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(data.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = conn.getOutputStream();
            final long total = data.length;
            for (int off = 0; off < data.length; off += CHUNK) {
                out.write(data, off, Math.min(CHUNK, data.length - off));
                final long current = Math.min(off + CHUNK, data.length);
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        ret.onProcess(current, total);
                    }
                });
            }
            out.close();
            int status = conn.getResponseCode();
            InputStream in = status / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
            Scanner scanner = new Scanner(in == null ? new ByteArrayInputStream(new byte[0]) : in, "UTF-8");
            String body = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            if (status / 100 != 2) {
                // The SDK reports the server's error reply (e.g. {"error":"file exists"}) as the message.
                throw new Exception(body.isEmpty() ? "HTTP " + status : body);
            }
            return new JSONObject(body);
        } finally {
            conn.disconnect();
        }
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void fail(final JSONObjectRet ret, final Exception e) {
        onMain(new Runnable() {
            @Override
            public void run() {
                ret.onFailure(e);
            }
        });
    }
}
