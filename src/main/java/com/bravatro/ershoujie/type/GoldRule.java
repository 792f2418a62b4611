/*
 * Holds a reason, a gold value and a limit, all kept as strings. The no-argument constructor
 * leaves every field null for setters or reflective filling, while the three-argument constructor
 * sets all three at once.
 */
package com.bravatro.ershoujie.type;

public class GoldRule {

    private String reason;
    private String gold;
    private String limit;

    public GoldRule() {
    }

    public GoldRule(String reason, String gold, String limit) {
        this.reason = reason;
        this.gold = gold;
        this.limit = limit;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }


}
