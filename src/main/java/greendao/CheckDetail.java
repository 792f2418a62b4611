/*
 * Plain greenDAO entity that CheckDetailDao fills and reads field by field; it holds no logic
 * beyond getters and setters.
 */
package greendao;

/**
 * Entity mapped to table "CHECK_DETAIL".
 * One row of the gold/point history (history_list of rewardHistory): why, how much gold
 * and points changed (signed), and when. The server sends no id: id stays null, so every insert
 * gets a new local row id.
 */
public class CheckDetail {

    /**
     * After an insert, CheckDetailDao.updateKeyAfterInsert writes the new row id back here.
     */
    private Long id;
    private String reason;
    /**
     * Boxed types let an absent value stay null, so it is stored as SQL NULL and not as 0.
     */
    private Integer gold;
    private Integer point;
    private String time;

    public CheckDetail() {
    }

    public CheckDetail(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order that CheckDetailDao.readEntity reads: id,
     * reason, gold, point, time.
     */
    public CheckDetail(Long id, String reason, Integer gold, Integer point, String time) {
        this.id = id;
        this.reason = reason;
        this.gold = gold;
        this.point = point;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
