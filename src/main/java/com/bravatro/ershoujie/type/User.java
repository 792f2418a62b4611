/*
 * Holds a user's account record as read-only fields: identity, level scores, certification states,
 * source, contact details, and greendao School and Department entities. No constructor or setters
 * are declared, so unset ints read as zero and unset references read as null. The nested
 * UserRequestData pairs a User with a separate token.
 */
package com.bravatro.ershoujie.type;

import greendao.Department;

/**
 * 用户类
 */
public class User extends BaseType {

	int should_join_reuse_plan;
	int user_id;
	String user_birthday;
	String user_sex;
	int user_goods_num;
	String user_avatar;
	int user_level_score;
	String user_level_mark;
	String user_source_name;
	/**
	 * User has its own token field, and UserRequestData.Data has a second one beside the user. The
	 * two are read independently, and nothing here keeps them equal.
	 */
	String token;
	String user_name_of_school;
	String user_name_of_renren;
	String user_last_login_time;
	String user_register_time;
	int user_renren_cert;
	int user_school_cert;
	String user_cert_info;
	String user_head_large;
	int user_next_level_score;
	
	public String getUser_cert_info() {
		return user_cert_info;
	}

	public String getUser_head_large() {
		return user_head_large;
	}

	public int getUser_next_level_score() {
		return user_next_level_score;
	}

	String user_city;
	String user_nickname;
	String user_head_tiny;
	String user_email;
	String user_phone_number;
	/**
	 * Written fully qualified so that it names the greendao entity and not the School class
	 * declared in this package.
	 */
	greendao.School user_school;
	Department user_department;
	int user_source;
	String user_qq;
	String user_grade;

	public String getUser_city() {
		return user_city;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public String getUser_head_tiny() {
		return user_head_tiny;
	}

	public String getUser_email() {
		return user_email;
	}

	public String getUser_phone_number() {
		return user_phone_number;
	}

	public greendao.School getUser_school() {
		return user_school;
	}

	public Department getUser_department() {
		return user_department;
	}

	public int getUser_source() {
		return user_source;
	}

	public String getUser_qq() {
		return user_qq;
	}

	public String getUser_grade() {
		return user_grade;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getUser_birthday() {
		return user_birthday;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public int getUser_goods_num() {
		return user_goods_num;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public int getUser_level_score() {
		return user_level_score;
	}

	public String getUser_source_name() {
		return user_source_name;
	}

	public String getToken() {
		return token;
	}

	public String getUser_name_of_school() {
		return user_name_of_school;
	}

	public String getUser_name_of_renren() {
		return user_name_of_renren;
	}

	public String getUser_last_login_time() {
		return user_last_login_time;
	}

	public String getUser_register_time() {
		return user_register_time;
	}

	public int getUser_renren_cert() {
		return user_renren_cert;
	}

	public int getUser_school_cert() {
		return user_school_cert;
	}

	public String getUser_level_mark() {
		return user_level_mark;
	}

	public int getShould_join_reuse_plan() {
		return should_join_reuse_plan;
	}

	/**
	 * Lists fields in its own order and omits should_join_reuse_plan, user_cert_info, user_school
	 * and user_department, so those four never appear in the output.
	 */
	@Override
	public String toString() {
		return "User{" +
				"user_head_large='" + user_head_large + '\'' +
				", user_next_level_score=" + user_next_level_score +
				", user_city='" + user_city + '\'' +
				", user_nickname='" + user_nickname + '\'' +
				", user_head_tiny='" + user_head_tiny + '\'' +
				", user_email='" + user_email + '\'' +
				", user_phone_number='" + user_phone_number + '\'' +
				", user_source=" + user_source +
				", user_qq='" + user_qq + '\'' +
				", user_grade='" + user_grade + '\'' +
				", user_id=" + user_id +
				", user_birthday='" + user_birthday + '\'' +
				", user_sex='" + user_sex + '\'' +
				", user_goods_num=" + user_goods_num +
				", user_avatar='" + user_avatar + '\'' +
				", user_level_score=" + user_level_score +
				", user_level_mark='" + user_level_mark + '\'' +
				", user_source_name='" + user_source_name + '\'' +
				", token='" + token + '\'' +
				", user_name_of_school='" + user_name_of_school + '\'' +
				", user_name_of_renren='" + user_name_of_renren + '\'' +
				", user_last_login_time='" + user_last_login_time + '\'' +
				", user_register_time='" + user_register_time + '\'' +
				", user_renren_cert=" + user_renren_cert +
				", user_school_cert=" + user_school_cert +
				'}';
	}

	/**
	 * Response wrapper whose data pairs a token with a User; both getters return null when the
	 * response carried no data object, as well as when that field itself was absent.
	 */
	public static class UserRequestData extends BaseRequestData {
		Data data;

		public User getUser() {
			return data != null ? data.getUser() : null;
		}
		public String getToken(){
			return data != null ? data.getToken() : null;
		}
		/**
		 * 实际的数据内容
		 */
		static class Data {
			String token;
			User user;

			public User getUser() {
				return user;
			}
			public String getToken(){
				return token;
			}
		}
	}

}
