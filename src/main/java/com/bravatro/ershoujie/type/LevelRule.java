/*
 * Read-only holder of one level rule; point is kept as text, so it must be parsed before any
 * numeric comparison.
 */
package com.bravatro.ershoujie.type;

/**
 * 等级规则：等级、达到该等级所需积分、等级图标地址。
 */
public class LevelRule {
    private String level;
    private String point;
    private String icon;

    public String getLevel() {
        return level;
    }

    public String getPoint() {
        return point;
    }

    public String getIcon() {
        return icon;
    }
}
