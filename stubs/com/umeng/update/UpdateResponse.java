// Stand-in for Umeng update's com.umeng.update.UpdateResponse (SDK not served by any registry):
// the answer of an update check.
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
    public String updateLog;
    public String version;
    public String path;
    public String origin;
    public String new_md5;
    public String patch_md5;
    public String proto_ver;
    public String size;
    public String target_size;
}
