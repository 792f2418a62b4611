/*
 * Plain holder for one row of RULE, with a Long key and four nullable fields, which RuleDao reads
 * and writes through the accessors and the five-argument constructor.
 */
package greendao;

/**
 * Entity mapped to table "RULE".
 */
public class Rule {

    private Long id;
    private Integer type;
    private String title;
    private String value;
    private String extra;

    public Rule() {
    }

    /**
     * Key-only constructor; type, title, value and extra start null.
     */
    public Rule(Long id) {
        this.id = id;
    }

    /**
     * The parameter order is the column order RuleDao.readEntity passes, id first and extra last.
     */
    public Rule(Long id, Integer type, String title, String value, String extra) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.value = value;
        this.extra = extra;
    }

    /**
     * For the rule jobs: id stays null so each insert gets a new row. type 0 = gold rules,
     * 1 = point rules, 2 = levels; title/value/extra are reason, amount, limit (or level, points, icon).
     */
    public Rule(Integer type, String title, String value, String extra) {
        this.type = type;
        this.title = title;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Returns null for an object built with the four-argument constructor until an insert writes
     * the key back through setId.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
