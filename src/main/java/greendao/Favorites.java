/*
 * Holds one favorited goods entry: its id, price, name, image, seller certification info, seller
 * nickname, status and rank. FavoritesDao fills it through the eight-argument constructor or the
 * setters and reads it back through the getters. All instance fields are wrapper types, so any of
 * them may be null. toString prints all eight for logging.
 */
package greendao;

public class Favorites {
    /**
     * This static field is a single mutable value shared by every Favorites instance. It is
     * separate from each instance's rank field and is not stored in any database column.
     */
    public static int ranking = 1;
    private Long goods_id;
    private Integer goods_price;
    private String goods_name;
    private String goods_image;
    private String goods_user_cert_info;
    private String goods_user_nickname;
    private Integer goods_status;
    private Integer rank;

    public Favorites() {
    }

    public Favorites(Long goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * The parameter order matches the column ordinals in FavoritesDao, from goods_id at 0 to rank
     * at 7. FavoritesDao.readEntity passes the cursor values positionally in that order, so
     * reordering these parameters would mismatch the fields.
     */
    public Favorites(Long goods_id, Integer goods_price, String goods_name, String goods_image, String goods_user_cert_info, String goods_user_nickname, Integer goods_status, Integer rank) {
        this.goods_id = goods_id;
        this.goods_price = goods_price;
        this.goods_name = goods_name;
        this.goods_image = goods_image;
        this.goods_user_cert_info = goods_user_cert_info;
        this.goods_user_nickname = goods_user_nickname;
        this.goods_status = goods_status;
        this.rank = rank;
    }

    public Long getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(Long goods_id) {
        this.goods_id = goods_id;
    }

    public Integer getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(Integer goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_user_cert_info() {
        return goods_user_cert_info;
    }

    public void setGoods_user_cert_info(String goods_user_cert_info) {
        this.goods_user_cert_info = goods_user_cert_info;
    }

    public String getGoods_user_nickname() {
        return goods_user_nickname;
    }

    public void setGoods_user_nickname(String goods_user_nickname) {
        this.goods_user_nickname = goods_user_nickname;
    }

    public Integer getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(Integer goods_status) {
        this.goods_status = goods_status;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. A null goods_name prints
        // as goods_name='null' and a null price as goods_price=null, so a quoted 'null' here means
        // a null field, not the word null. The static ranking field is not included.
        return "Favorites{" +
                "goods_id=" + goods_id +
                ", goods_price=" + goods_price +
                ", goods_name='" + goods_name + '\'' +
                ", goods_image='" + goods_image + '\'' +
                ", goods_user_cert_info='" + goods_user_cert_info + '\'' +
                ", goods_user_nickname='" + goods_user_nickname + '\'' +
                ", goods_status=" + goods_status +
                ", rank=" + rank +
                '}';
    }
}
