/*
 * Read-only holder of one points rule; no constructor or setter assigns the fields, so they stay
 * null unless filled from outside.
 */
package com.bravatro.ershoujie.type;

/**
 * 积分规则，与 GoldRule 同形：原因、积分、每日上限，均按文本保存。
 */
public class PointRule {
    private String reason;
    private String point;
    private String limit;

    public String getReason() {
        return reason;
    }

    public String getPoint() {
        return point;
    }

    public String getLimit() {
        return limit;
    }
}
