/*
 * Holds one goods record, with the posting user's id, nickname, cert info and level mark, as a
 * plain object of boxed fields. The fields are read and written through paired getters and setters
 * that do no checks and derive no values. The nested Category enum maps five named choices to
 * fixed integer codes that differ from their declaration order. toString renders the fields on one
 * line.
 */
package greendao;

public class ClassGoods {
    /**
     * Every field is a boxed type, so any of them can be null, and the getters return null rather
     * than zero when a value was never set.
     */
    private Long id;
    /**
     * Kept apart from id, so the row key and this value can hold different numbers.
     */
    private Long goods_id;
    private Integer rank;
    private Integer category;
    private String goods_trade_place;
    private String goods_name;
    private Integer goods_price;
    private String goods_image;
    private String goods_detail;
    private Long goods_user_id;
    private String goods_user_nickname;
    private String goods_user_cert_info;
    private String goods_user_level_mark;
    /**
     * Sets all thirteen fields in one call, in the order they are declared; each argument is
     * stored as given, and null is accepted for every one.
     */
    public ClassGoods(Long id, Long goods_id, Integer rank, Integer category,
            String goods_trade_place, String goods_name, Integer goods_price,
            String goods_image, String goods_detail, Long goods_user_id,
            String goods_user_nickname, String goods_user_cert_info,
            String goods_user_level_mark) {
        this.id = id;
        this.goods_id = goods_id;
        this.rank = rank;
        this.category = category;
        this.goods_trade_place = goods_trade_place;
        this.goods_name = goods_name;
        this.goods_price = goods_price;
        this.goods_image = goods_image;
        this.goods_detail = goods_detail;
        this.goods_user_id = goods_user_id;
        this.goods_user_nickname = goods_user_nickname;
        this.goods_user_cert_info = goods_user_cert_info;
        this.goods_user_level_mark = goods_user_level_mark;
    }
    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public ClassGoods() {
    }
    /**
     * Sets only id and leaves the other twelve fields null.
     */
    public ClassGoods(Long id) {
        this.id = id;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getGoods_id() {
        return this.goods_id;
    }
    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }
    public Integer getRank() {
        return this.rank;
    }
    public void setRank(Integer rank) {
        this.rank = rank;
    }
    public Integer getCategory() {
        return this.category;
    }
    public void setCategory(Integer category) {
        this.category = category;
    }
    public String getGoods_trade_place() {
        return this.goods_trade_place;
    }
    public void setGoods_trade_place(String goods_trade_place) {
        this.goods_trade_place = goods_trade_place;
    }
    public String getGoods_name() {
        return this.goods_name;
    }
    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
    public Integer getGoods_price() {
        return this.goods_price;
    }
    public void setGoods_price(Integer goods_price) {
        this.goods_price = goods_price;
    }
    public String getGoods_image() {
        return this.goods_image;
    }
    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }
    public String getGoods_detail() {
        return this.goods_detail;
    }
    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }
    public Long getGoods_user_id() {
        return this.goods_user_id;
    }
    public void setGoods_user_id(Long goods_user_id) {
        this.goods_user_id = goods_user_id;
    }
    public String getGoods_user_nickname() {
        return this.goods_user_nickname;
    }
    public void setGoods_user_nickname(String goods_user_nickname) {
        this.goods_user_nickname = goods_user_nickname;
    }
    public String getGoods_user_cert_info() {
        return this.goods_user_cert_info;
    }

    public void setGoods_user_cert_info(String goods_user_cert_info) {
        this.goods_user_cert_info = goods_user_cert_info;
    }

    public String getGoods_user_level_mark() {
        return this.goods_user_level_mark;
    }

    public void setGoods_user_level_mark(String goods_user_level_mark) {
        this.goods_user_level_mark = goods_user_level_mark;
    }

    /**
     * Each constant carries an explicit code in index, and that code, not ordinal(), is what
     * getValue and toString expose.
     */
    public enum Category {
        /**
         * Codes run from 1 to 5, but PRICE_UP and PRICE_DOWN are out of declaration order:
         * PRICE_UP has ordinal 2 and code 4, while PRICE_DOWN has ordinal 3 and code 3. Reordering
         * the constants therefore changes their ordinals but never their codes.
         */
        TIME(1), TRUST(2), PRICE_UP(4), PRICE_DOWN(3), HOT(5);

        /**
         * Set once per constant by the constructor and not changed afterwards, since nothing else
         * assigns it.
         */
        private int index;

        private Category(int index) {
            this.index = index;
        }

        /**
         * 返回非Ordinal值
         *
         * @return value
         */
        public int getValue() {
            return index;
        }

        @Override
        public String toString() {
            // Gives the code as text, so HOT becomes "5" and concatenating a constant into a
            // string yields its code, not its name; name() still returns the constant name.
            return String.valueOf(index);
        }
    }
    @Override
    public String toString() {
        // Writes fields as name=value pairs with string fields wrapped in single quotes; a null
        // field prints as null.
        return "ClassGoods{" +
                "id=" + id +
                ", goods_id=" + goods_id +
                ", rank=" + rank +
                ", category=" + category +
                ", goods_name='" + goods_name + '\'' +
                ", goods_price=" + goods_price +
                ", goods_image='" + goods_image + '\'' +
                ", goods_detail='" + goods_detail + '\'' +
                ", goods_user_id=" + goods_user_id +
                ", goods_user_nickname='" + goods_user_nickname + '\'' +
                ", goods_user_cert_info='" + goods_user_cert_info + '\'' +
                ", goods_user_level_mark='" + goods_user_level_mark + '\'' +
                '}';
    }
}
