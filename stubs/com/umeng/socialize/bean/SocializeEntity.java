// Stand-in for Umeng social's com.umeng.socialize.bean.SocializeEntity (SDK not served by any registry):
// the share service's state handed back with a share result.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
