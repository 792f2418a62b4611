/*
 * Holds one school as a nullable Long id, a name and a goods count, with plain getters and setters
 * and no logic of its own.
 */
package greendao;

/**
 * Entity mapped to table "SCHOOL".
 */
public class School {

    private Long school_id;
    private String school_name;
    private Integer school_goods_num;

    public School() {
    }

    public School(Long school_id) {
        this.school_id = school_id;
    }

    /**
     * Any argument may be null and nothing is validated, so a null school_goods_num stays null
     * rather than 0.
     */
    public School(Long school_id, String school_name, Integer school_goods_num) {
        this.school_id = school_id;
        this.school_name = school_name;
        this.school_goods_num = school_goods_num;
    }

    public Long getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Long school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public Integer getSchool_goods_num() {
        return school_goods_num;
    }

    public void setSchool_goods_num(Integer school_goods_num) {
        this.school_goods_num = school_goods_num;
    }

}
