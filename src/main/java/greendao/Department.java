/*
 * Two-field greenDAO entity holding a department key and name, with no behaviour beyond getters
 * and setters.
 */
package greendao;

/**
 * Entity mapped to table "DEPARTMENT".
 */
public class Department {

    private Long department_id;
    private String department_name;

    public Department() {
    }

    /**
     * Key-only constructor; the name stays null until it is set.
     */
    public Department(Long department_id) {
        this.department_id = department_id;
    }

    /**
     * Sets both fields, and either may be null.
     */
    public Department(Long department_id, String department_name) {
        this.department_id = department_id;
        this.department_name = department_name;
    }

    public Long getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(Long department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

}
