/*
 * Holds one GRADE row: a nullable Long key and a nullable name, both left null by any constructor
 * that omits them. GradeDao builds it with the two-argument constructor and refills it through the
 * setters.
 */
package greendao;

/**
 * Entity mapped to table "GRADE".
 */
public class Grade {

    private Long grade_id;
    private String grade_name;

    public Grade() {
    }

    public Grade(Long grade_id) {
        this.grade_id = grade_id;
    }

    public Grade(Long grade_id, String grade_name) {
        this.grade_id = grade_id;
        this.grade_name = grade_name;
    }

    public Long getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(Long grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

}
