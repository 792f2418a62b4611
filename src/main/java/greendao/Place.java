/*
 * Holds one trading place of a school as a PLACE row: its id, the id of the school it belongs to,
 * and its name. All fields are boxed, so null stands for a missing value.
 */
package greendao;

/**
 * Entity mapped to table "PLACE".
 */
public class Place {

    /**
     * The key of the PLACE row; null until set.
     */
    private Long trade_place_id;
    /**
     * An Integer, while the place's own id is a Long, so school ids beyond int range cannot be
     * held.
     */
    private Integer trade_place_school_id;
    private String trade_place_name;

    public Place() {
    }

    /**
     * Sets only the key and leaves the school id and name null.
     */
    public Place(Long trade_place_id) {
        this.trade_place_id = trade_place_id;
    }

    public Place(Long trade_place_id, Integer trade_place_school_id, String trade_place_name) {
        this.trade_place_id = trade_place_id;
        this.trade_place_school_id = trade_place_school_id;
        this.trade_place_name = trade_place_name;
    }

    public Long getTrade_place_id() {
        return trade_place_id;
    }

    public void setTrade_place_id(Long trade_place_id) {
        this.trade_place_id = trade_place_id;
    }

    public Integer getTrade_place_school_id() {
        return trade_place_school_id;
    }

    public void setTrade_place_school_id(Integer trade_place_school_id) {
        this.trade_place_school_id = trade_place_school_id;
    }

    public String getTrade_place_name() {
        return trade_place_name;
    }

    public void setTrade_place_name(String trade_place_name) {
        this.trade_place_name = trade_place_name;
    }

}
