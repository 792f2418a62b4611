/*
 * Holds one comment row as a plain mutable object with eleven nullable fields, read and written by
 * GoodsCommentDao through its getters, setters and the full constructor. The id field is the local
 * table key, separate from comment_id. Two shorter constructors build comments, or replies to a
 * comment, from a few values and leave the local key null, so inserting them through the DAO lets
 * SQLite assign it.
 */
package greendao;

public class GoodsComment {
	/**
	 * Local primary key, stored in the _id column; comment_id is a separate value.
	 */
	private Long id;
	private Long comment_id;
	private String comment_user_avatar;
	private Long goods_id;
	private String comment_time_stamp;
	private Long comment_reply_comment_id;
	private String comment_user_nickname;
	/**
	 * Stays null when built by either short constructor, including the reply one.
	 */
	private Long comment_reply_user_id;
	private Long comment_user_id;
	private String comment_content;
	private String comment_reply_user_nickname;

	public GoodsComment() {
	}

	public GoodsComment(Long id) {
		this.id = id;
	}

	/**
	 * Parameter order must match the column order used by GoodsCommentDao.readEntity, which calls
	 * this constructor positionally; swapping two Long or two String parameters would compile but
	 * mix up values.
	 */
	public GoodsComment(Long id, Long comment_id, String comment_user_avatar,
			Long goods_id, String comment_time_stamp,
			Long comment_reply_comment_id, String comment_user_nickname,
			Long comment_reply_user_id, Long comment_user_id,
			String comment_content, String comment_reply_user_nickname) {
		this.id = id;
		this.comment_id = comment_id;
		this.comment_user_avatar = comment_user_avatar;
		this.goods_id = goods_id;
		this.comment_time_stamp = comment_time_stamp;
		this.comment_reply_comment_id = comment_reply_comment_id;
		this.comment_user_nickname = comment_user_nickname;
		this.comment_reply_user_id = comment_reply_user_id;
		this.comment_user_id = comment_user_id;
		this.comment_content = comment_content;
		this.comment_reply_user_nickname = comment_reply_user_nickname;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getComment_id() {
		return comment_id;
	}

	public void setComment_id(Long comment_id) {
		this.comment_id = comment_id;
	}

	public String getComment_user_avatar() {
		return comment_user_avatar;
	}

	public void setComment_user_avatar(String comment_user_avatar) {
		this.comment_user_avatar = comment_user_avatar;
	}

	public Long getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(Long goods_id) {
		this.goods_id = goods_id;
	}

	public String getComment_time_stamp() {
		return comment_time_stamp;
	}

	public void setComment_time_stamp(String comment_time_stamp) {
		this.comment_time_stamp = comment_time_stamp;
	}

	public Long getComment_reply_comment_id() {
		return comment_reply_comment_id;
	}

	public void setComment_reply_comment_id(Long comment_reply_comment_id) {
		this.comment_reply_comment_id = comment_reply_comment_id;
	}

	public String getComment_user_nickname() {
		return comment_user_nickname;
	}

	public void setComment_user_nickname(String comment_user_nickname) {
		this.comment_user_nickname = comment_user_nickname;
	}

	public Long getComment_reply_user_id() {
		return comment_reply_user_id;
	}

	public void setComment_reply_user_id(Long comment_reply_user_id) {
		this.comment_reply_user_id = comment_reply_user_id;
	}

	public Long getComment_user_id() {
		return comment_user_id;
	}

	public void setComment_user_id(Long comment_user_id) {
		this.comment_user_id = comment_user_id;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getComment_reply_user_nickname() {
		return comment_reply_user_nickname;
	}

	public void setComment_reply_user_nickname(
			String comment_reply_user_nickname) {
		this.comment_reply_user_nickname = comment_reply_user_nickname;
	}

	/**
	 * The primitive long is autoboxed to Long, so comment_id is never null here; id, goods_id, the
	 * timestamp and the user and reply fields stay null.
	 */
	public GoodsComment(long comment_id, String comment_content, String comment_user_avatar, String comment_user_nickname){
		this.comment_id = comment_id;
		this.comment_content = comment_content;
		this.comment_user_avatar = comment_user_avatar;
		this.comment_user_nickname = comment_user_nickname;
	}
	//回复用户
	public GoodsComment(long comment_id, String comment_content, String comment_user_avatar, String comment_user_nickname, 
			long reply_comment_id ,String reply_user_name){
		// Sets the reply target's comment id and nickname; comment_reply_user_id and
		// comment_user_id are left null.
		this.comment_id = comment_id;
		this.comment_content = comment_content;
		this.comment_user_avatar = comment_user_avatar;
		this.comment_user_nickname = comment_user_nickname;
		this.comment_reply_comment_id = reply_comment_id;
		this.comment_reply_user_nickname = reply_user_name;
	}

	@Override
	public String toString() {
		// Text fields are wrapped in single quotes and numeric ones are not, so a null string
		// prints as 'null' and a null number as null.
		return "GoodsComment{" +
				"id=" + id +
				", comment_id=" + comment_id +
				", comment_user_avatar='" + comment_user_avatar + '\'' +
				", goods_id=" + goods_id +
				", comment_time_stamp='" + comment_time_stamp + '\'' +
				", comment_reply_comment_id=" + comment_reply_comment_id +
				", comment_user_nickname='" + comment_user_nickname + '\'' +
				", comment_reply_user_id=" + comment_reply_user_id +
				", comment_user_id=" + comment_user_id +
				", comment_content='" + comment_content + '\'' +
				", comment_reply_user_nickname='" + comment_reply_user_nickname + '\'' +
				'}';
	}
}
