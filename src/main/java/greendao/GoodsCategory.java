/*
 * Holds one goods category as seven nullable fields: its id and a parent class id, a hot value, a
 * name color, a description, a name and an icon URL. Each field has a plain getter and setter, and
 * toString prints every field for logging.
 */
package greendao;

public class GoodsCategory {

    /**
     * class_id and parent_class_id are both Long, so either may be null. Code comparing them
     * should use equals rather than ==, because == on Long compares references.
     */
    private Long class_id;
    private Long parent_class_id;
    private Integer hot;
    private String class_name_color;
    private String class_description;
    private String class_name;
    private String class_icon_url;

    public GoodsCategory() {
    }

    public GoodsCategory(Long class_id) {
        this.class_id = class_id;
    }

    /**
     * Arguments are assigned in declaration order. class_name_color comes before class_name and
     * class_description, and since all three are Strings, a swapped argument compiles without
     * error.
     */
    public GoodsCategory(Long class_id, Long parent_class_id, Integer hot, String class_name_color, String class_description, String class_name, String class_icon_url) {
        this.class_id = class_id;
        this.parent_class_id = parent_class_id;
        this.hot = hot;
        this.class_name_color = class_name_color;
        this.class_description = class_description;
        this.class_name = class_name;
        this.class_icon_url = class_icon_url;
    }

    public Long getClass_id() {
        return class_id;
    }

    public void setClass_id(Long class_id) {
        this.class_id = class_id;
    }

    public Long getParent_class_id() {
        return parent_class_id;
    }

    public void setParent_class_id(Long parent_class_id) {
        this.parent_class_id = parent_class_id;
    }

    public Integer getHot() {
        return hot;
    }

    public void setHot(Integer hot) {
        this.hot = hot;
    }

    public String getClass_name_color() {
        return class_name_color;
    }

    public void setClass_name_color(String class_name_color) {
        this.class_name_color = class_name_color;
    }

    public String getClass_description() {
        return class_description;
    }

    public void setClass_description(String class_description) {
        this.class_description = class_description;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_icon_url() {
        return class_icon_url;
    }

    public void setClass_icon_url(String class_icon_url) {
        this.class_icon_url = class_icon_url;
    }

    @Override
    public String toString() {
        // String fields appear in single quotes and the Long and Integer fields do not. A null
        // class_name therefore prints as class_name='null', while a null hot prints as hot=null.
        return "GoodsCategory{" +
                "class_id=" + class_id +
                ", parent_class_id=" + parent_class_id +
                ", hot=" + hot +
                ", class_name_color='" + class_name_color + '\'' +
                ", class_description='" + class_description + '\'' +
                ", class_name='" + class_name + '\'' +
                ", class_icon_url='" + class_icon_url + '\'' +
                '}';
    }
}
