// Stand-in for Qiniu's old Android SDK com.qiniu.io.PutExtra (SDK not served by any registry):
// options of an upload.
package com.qiniu.io;

public class PutExtra {
    /** 1: the server checks the CRC32 the client sends with the bytes. */
    public int checkCrc;
}
