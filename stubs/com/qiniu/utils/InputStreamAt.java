// Stand-in for Qiniu's old Android SDK com.qiniu.utils.InputStreamAt (SDK not served by any registry):
// the bytes to upload, read in full from a stream.
package com.qiniu.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamAt {

    private byte[] data;

    private InputStreamAt(byte[] data) {
        this.data = data;
    }

    /** Null when the stream cannot be read. */
    public static InputStreamAt fromInputStream(Context context, InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            is.close();
            return new InputStreamAt(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    public long length() {
        return data == null ? 0 : data.length;
    }

    /** The bytes read (what IO.put sends). */
    public byte[] bytes() {
        return data;
    }

    public void close() {
        data = null;
    }
}
