/*
 * Wire format helpers for the API: a base JSON object with session fields for requests, and codecs
 * that place a 40-byte digest text in front of the JSON body. getSendData and getSendData2 build
 * that prefix from a SHA-1 digest of the JSON plus salt, and getSendData2 also XOR-masks the start
 * of the body. parseResponse only strips the prefix from replies and does not check it.
 */
package com.bravatro.ershoujie.network;

import com.bravatro.ershoujie.YCPreference;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class Protocol {

    private static final String salt = "";

    /**
     * The token is added only when non-empty, while school_id and terminal are always added unless
     * put throws, in which case the partly filled object is returned.
     */
    public static JSONObject getPreJSON() {
        JSONObject jsonPre = new JSONObject();
        try {
            String token = YCPreference.getToken();
            if(token!=null &&!token.equals("")) {
                jsonPre.put("token", YCPreference.getToken());
            }
            jsonPre.put("school_id", YCPreference.getSchoolId());
            jsonPre.put("terminal", "Android");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonPre;
    }

    public static String parseResponse(String str) {
        // Input under 40 UTF-8 bytes makes the json_data length negative, and the allocation
        // throws.
        byte[] xor_data = str.getBytes(Charset.forName("utf8"));
        byte[] json_data = new byte[xor_data.length - SHA1_DIGEST_LENGTH];
        byte[] digest_data = new byte[SHA1_DIGEST_LENGTH];


        System.arraycopy(xor_data, 0, digest_data, 0, SHA1_DIGEST_LENGTH);
        System.arraycopy(xor_data, SHA1_DIGEST_LENGTH, json_data, 0, json_data.length);

        return new String(json_data, Charset.forName("utf8"));
    }

    /**
     * Prefix length in bytes, shared by the request builders and parseResponse.
     */
    private static final int SHA1_DIGEST_LENGTH = 40;

    public static String getSendData2(String jsonStr) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("sha1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        //raw data
        String digestRaw = jsonStr+salt;
        byte[] digestBuffer = digest.digest(digestRaw.getBytes());
        //digest text
        String digestText = YCRequest.getFormattedText(digestBuffer);
        //message digest bytes
        byte[] digest_data = digestText.getBytes();


        //json data
        byte[] json_data = jsonStr.getBytes();


        // Layout is 40 digest-text bytes followed by the JSON bytes; the copy requires the
        // formatted digest text to be at least 40 bytes long.
        byte[] xor_data = new byte[json_data.length + SHA1_DIGEST_LENGTH];
        System.arraycopy(digest_data, 0, xor_data, 0, SHA1_DIGEST_LENGTH);
        System.arraycopy(json_data, 0, xor_data, SHA1_DIGEST_LENGTH, json_data.length);
        // Only the first 40 JSON bytes are XORed with the matching digest bytes; for "{}" only
        // buffer bytes 40 and 41 change, and past 40 bytes a longer body stays plain.
        for (int i = 0; i < json_data.length && i < SHA1_DIGEST_LENGTH; i++) {
            int j = i + SHA1_DIGEST_LENGTH;
            xor_data[j] = (byte) (xor_data[j] ^ digest_data[i]);
        }

        String sendData = null;
        try {
            sendData = new String(xor_data, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sendData;
    }

    public static String getSendData(String jsonStr) {
        // Round-trips the text through the platform default encoding and then UTF-8 decoding,
        // which leaves it unchanged on a UTF-8 platform.
        jsonStr = new String(jsonStr.getBytes(), Charset.forName("utf8"));
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("sha1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        byte[] digest_data = new byte[0];
        byte[] json_data = new byte[0];

        try {
            digest_data = YCRequest.getFormattedText(digest.digest((jsonStr + salt).getBytes("utf8"))).getBytes("utf8");
            json_data = jsonStr.getBytes("utf8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] xor_data = new byte[json_data.length + SHA1_DIGEST_LENGTH];
        System.arraycopy(digest_data, 0, xor_data, 0, SHA1_DIGEST_LENGTH);
        System.arraycopy(json_data, 0, xor_data, SHA1_DIGEST_LENGTH, json_data.length);
        // Same layout as getSendData2 but without the XOR step.
        return new String(xor_data);
    }
}
