// Stand-in for Umeng social's com.umeng.socialize.bean.RequestType (SDK not served by any registry).
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL
}
