/*
 * Holds a user's profile as a flat value object: certification states, counts, gold, a UserPoint,
 * contact and identity strings, and greendao School and Department entities. The single
 * constructor sets every field, and no setters are declared. The nested ProfileRequestData carries
 * a Profile as a response's data.
 */
package com.bravatro.ershoujie.type;

import greendao.Department;

public class Profile extends BaseType {

    /**
     * Values 0, 1 and 2 to compare user_school_cert and user_renren_cert against; the constructor
     * stores any int without checking it is one of these.
     */
    public static final int USER_UNCERT = 0;
    public static final int USER_CERTED = 1;
    public static final int USER_CERTING = 2;


    int user_school_cert;
    int user_renren_cert;
    int user_goods_num;
    int user_favorites_num;
    int user_gold;

    public int getUser_gold() {
        return user_gold;
    }
	/**
	 * Stored exactly as passed to the constructor, so it may be null, in which case toString
	 * prints null for it.
	 */
	UserPoint user_point;
    public UserPoint getUser_point() {
		return user_point;
	}
    
    String user_avatar;
    String user_nickname;

    String user_phone_number;
    String user_name_of_renren;
    String user_name_of_school;
    String user_qq;
    String user_grade;
    /**
     * Written fully qualified because this package declares its own School class, which would
     * otherwise be the one the simple name School refers to.
     */
    greendao.School user_school;
    Department user_department;

    public int getUser_favorites_num() {
        return user_favorites_num;
    }

    public int getUser_school_cert() {
        return user_school_cert;
    }

    public int getUser_renren_cert() {
        return user_renren_cert;
    }

    public int getUser_goods_num() {
        return user_goods_num;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_phone_number() {
        return user_phone_number;
    }

    public String getUser_name_of_renren() {
        return user_name_of_renren;
    }

    public String getUser_name_of_school() {
        return user_name_of_school;
    }

    public greendao.School getUser_school() {
        return user_school;
    }

    public Department getUser_department() {
        return user_department;
    }

    public String getUser_qq() {
        return user_qq;
    }

    public String getUser_grade() {
        return user_grade;
    }


    /**
     * Parameter order differs from field declaration order: user_gold comes before the strings,
     * user_point follows user_department, and user_qq and user_grade come last. Adjacent String or
     * int parameters that are swapped still compile, so callers must match this order exactly.
     */
    public Profile(int user_school_cert, int user_renren_cert, int user_goods_num,
                   int user_favorites_num, int user_gold, String user_avatar, String user_nickname,
                   String user_phone_number, String user_name_of_renren,
                   String user_name_of_school, greendao.School user_school,
                   Department user_department, UserPoint user_point, String user_qq, String user_grade) {
        this.user_school_cert = user_school_cert;
        this.user_renren_cert = user_renren_cert;
        this.user_goods_num = user_goods_num;
        this.user_favorites_num = user_favorites_num;
        this.user_gold = user_gold;
        this.user_avatar = user_avatar;
        this.user_nickname = user_nickname;
        this.user_phone_number = user_phone_number;
        this.user_name_of_renren = user_name_of_renren;
        this.user_name_of_school = user_name_of_school;
        this.user_school = user_school;
        this.user_department = user_department;
        this.user_point = user_point;
        this.user_qq = user_qq;
        this.user_grade = user_grade;
    }

    /**
     * Wraps string fields in single quotes, which makes a null string print as 'null'. School,
     * Department and UserPoint are printed through their own toString.
     */
    @Override
    public String toString() {
        return "Profile{" +
                "user_school_cert=" + user_school_cert +
                ", user_renren_cert=" + user_renren_cert +
                ", user_goods_num=" + user_goods_num +
                ", user_favorites_num=" + user_favorites_num +
                ", user_gold=" + user_gold +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", user_phone_number='" + user_phone_number + '\'' +
                ", user_name_of_renren='" + user_name_of_renren + '\'' +
                ", user_name_of_school='" + user_name_of_school + '\'' +
                ", user_school=" + user_school +
                ", user_department=" + user_department +
                ", user_point=" + user_point +
                ", user_qq='" + user_qq + '\'' +
                ", user_grade='" + user_grade + '\'' +
                '}';
    }


    /**
     * Response wrapper whose data is the Profile itself; getData returns the field as stored,
     * which is null when the response did not set it.
     */
    public static class ProfileRequestData extends BaseRequestData {
        private Profile data;

        public Profile getData() {
            return data;
        }
    }


}
