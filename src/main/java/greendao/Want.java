/*
 * Holds one want_name string, given at construction and replaceable through setWant_name.
 */
package greendao;

public class Want {
    private String want_name;

    public Want(String want_name) {
        this.want_name = want_name;
    }

    public String getWant_name() {
        return want_name;
    }

    public void setWant_name(String want_name) {
        this.want_name = want_name;
    }

}
