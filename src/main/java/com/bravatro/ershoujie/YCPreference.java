/*
 * Keeps the app's settings and the signed-in user's data in three MODE_PRIVATE SharedPreferences
 * files, "user", "school" and "app", through static store and get methods that fetch the
 * application context on every call. Every write goes through a fresh editor and ends in commit,
 * so it reaches disk before the method returns. Reads fall back to a default when a key is absent,
 * which in most methods is an empty string, zero or false. Search history, buckets and hot
 * categories are flattened into delimited strings and parsed back on read, and the three read
 * markers grow as colon-joined strings. clearUserData empties only the "user" file, so school and
 * app settings outlive it.
 */
package com.bravatro.ershoujie;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.type.Bucket;
import com.bravatro.ershoujie.type.HotCategory;
import com.bravatro.ershoujie.type.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * 使用SharePreference来保存用户设置数据或者其他
 *
 */
public class YCPreference
{
	// sp的名字，都保存在data\data\com.bravatro.ershoujie\shared_prefs目录
	// 这只是个标记而已
	public  static final String USER_PREFERENCES = "user";
	/**
	 * Name of the file that holds the school id, school count, school name and hot categories;
	 * clearUserData does not touch it.
	 */
	public  static final String SCHOOL_PREFERENCES = "school";
	
	/**
	 * Key in the app file whose value is a run of "name,weight;" entries written by
	 * storeBucketList.
	 */
	public static final String BUCKET = "bucket";

	/**
	 * Name of the file that holds the first-use flag, topic, price range, own-school flag,
	 * remembered selection and buckets; none of these are removed by clearUserData.
	 */
	public static final String APP_PREFERENCES = "app";
	public static final String APP_FIRST_USE = "app_first_use";
	public static final String TOPIC = "topic";		// 保存主题皮肤，默认皮肤为空
	public static final String SCHOOL_ID = "school_id";
	public static final String SCHOOL_NUM = "school_num";
	/**
	 * storeSchoolId and getSchoolId keep the school id as a long under this key, in the school
	 * file.
	 */
	public static final String SCHOOL_ID_LONG = "school_id_long";
	public static final String SCHOOL_NAME = "school_name";
	public static final String DEPARTMENT_ID = "department_id";
	public static final String DEPARTMENT = "department";
	public static final String DEPARTMENT_ID_LONG = "department_id_long";
	public static final String GRADE = "grade";
	public static final String GIFTS = "gifts";

	public static final String NAME_OF_RENREN = "name_of_renren";
	public static final String NAME_OF_SCHOOL = "name_of_school";

	public static final String REMEMBER_SELECTION = "remember_selection";

	public static final String USER_ID = "user_id";
	/**
	 * The user, department and trade place ids are likewise kept as longs under their _LONG keys,
	 * all in the user file.
	 */
	public static final String USER_ID_LONG = "user_id_long";
	public static final String USER_LEVEL_MARK = "user_level_mark";
	public static final String TRADE_PLACE_ID = "user_trade_place_id";
	public static final String TRADE_PLACE_ID_LONG = "user_trade_place_id_long";
	public static final String COIN_NUM = "coin_num";
	public static final String NICKNAME = "user_nickname";
	/**
	 * Holds the raw int certification value, while SCHOOL_CERT below holds a boolean.
	 * SharedPreferences throws ClassCastException when a key is read as another type than the one
	 * stored, so each key must keep one type.
	 */
	public static final String SCHOOL_CERT_STATUS = "school_cert_status";
	public static final String TRADE_PLACE = "user_trade_place";
	public static final String PHONE = "user_phone";
	public static final String EMAIL = "user_email";
	public static final String QQ = "user_qq";
	public static final String AVATAR = "user_avatar";
	public static final String TOKEN = "user_token";
	public static final String USER_SCHOOL = "user_school";
	public static final String USER_SCHOOL_ID = "user_school_id";
	public static final String SCHOOL_CERT = "user_school_cert";
	public static final String RENREN_CERT = "user_renren_cert";
	public static final String USER_GOODS_NUM = "user_goods_num";
	public static final String FAVORITES_NUM = "favorites_num";
	public static final String NEXT_LEVEL_SCORE = "user_next_level_score";
	public static final String LEVEL_SCORE = "user_level_score";
	/**
	 * Value is a comma-joined string with a trailing comma, kept in sorted order by
	 * storeSearchHistory.
	 */
	public static final String SEARCH_HISTORY = "goods_search_history";
	public static final String CONTINUOUS_NUM = "continuous_num";
	public static final String TODAY_SIGNED = "today_signed";

	/**
	 * Both price bounds live in the app file and default to 0; nothing here checks that the
	 * minimum stays below the maximum.
	 */
	public static final String MIN_PRICE = "min_price";
	public static final String MAX_PRICE = "max_price";
	public static final String OWN_SCHOOL = "own_school";
	public static final String NO = "no";
	public static final String YES = "yes";

	/**
	 * Stored in the school file, not the user file, as "id,name,icon;" entries.
	 */
	public static final String HOT_CATEGORY = "goods_hot_category";

	/**
	 * The three read markers below are colon-joined strings in the user file, so clearUserData
	 * also resets them.
	 */
	public static final String HAVE_READ = "have_read";
	public static final String HAVE_READ_INDEX = "have_read_index";
	public static final String HAVE_NOTICE_READ = "have_notice_read";

	public static String getNoticeHaveRead()
	{
		// Returns the colon-joined markers, or an empty string when none are stored.
		return ErshoujieApplication.getContext().getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE).getString(HAVE_NOTICE_READ, "");
	}
	public static void storeNoticeHaveRead(String s)
	{
		SharedPreferences.Editor editor = getUserEditor();
		String str = "";
		// An empty argument resets the marker rather than appending an empty entry.
		if ("".equals(s))
		{
			str = "";
		}
		else
		{
			// Appends without a duplicate check: starting from "", storing "5" gives ":5", then
			// "7" gives ":5:7", and storing "5" again gives ":5:7:5".
			str = getNoticeHaveRead() + ":" + s;
		}
		editor.putString(HAVE_NOTICE_READ, str);
		editor.commit();
	}
	/**
	 * Has the same effect as storeNoticeHaveRead with an empty string.
	 */
	public static void cleanNoticeHaveRead()
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(HAVE_NOTICE_READ, "");
		editor.commit();
	}

	//消息已读
	public static String getHaveReadIndex()
	{
		// The stored value starts with a colon once anything is added, e.g. ":12:15".
		return ErshoujieApplication.getContext().getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE).getString(HAVE_READ_INDEX, "");
	}
	public static void storeHaveReadIndex(String s)
	{
		SharedPreferences.Editor editor = getUserEditor();
		// The check compares whole entries, so with ":12" stored, storing "1" or "2" still adds
		// it. The empty first entry makes an empty s always present, so it never changes the
		// value, unlike the reset rule in storeHaveRead.
		if (!Arrays.asList(getHaveReadIndex().split(":")).contains(s))
		{
			// Example: with ":3" stored, storing "8" writes ":3:8"; storing "3" again leaves the
			// value unchanged and skips the commit.
			String str = getHaveReadIndex() + ":" + s;
			editor.putString(HAVE_READ_INDEX, str);
			editor.commit();
		}
	}
	/**
	 * Emptying the index takes this method, since passing an empty string to storeHaveReadIndex
	 * leaves the stored value as it is.
	 */
	public static void cleanHaveReadIndex()
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(HAVE_READ_INDEX, "");
		editor.commit();
	}

	//首页已读
	public static String getHaveRead()
	{
		return ErshoujieApplication.getContext().getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE).getString(HAVE_READ, "");
	}
	public static void storeHaveRead(String s)
	{
		SharedPreferences.Editor editor = getUserEditor();
		String str = "";
		// An empty argument resets the marker, as in storeNoticeHaveRead.
		if ("".equals(s))
		{
			str = "";
		}
		else
		{
			// Appends without a duplicate check, so the same entry can appear more than once, e.g.
			// ":4:4".
			str = getHaveRead() + ":" + s;
		}
		editor.putString(HAVE_READ, str);
		editor.commit();
	}
	public static void cleanHaveRead()
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(HAVE_READ, "");
		editor.commit();
	}

	/**
	 * Removes every key in the user file, including token, user id, profile fields, read markers,
	 * search history and sign-in counters. The school and app files are left alone, so the price
	 * range, topic and first-use flag survive.
	 */
	public static void clearUserData()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.clear();
		edit.commit();
	}

	/**
	 * Returns a new editor on the user file each time; its puts take effect only when the caller
	 * commits it.
	 */
	private static SharedPreferences.Editor getUserEditor()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return preferences.edit();
	}

	public static void storeNameOfRenren(String s)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(NAME_OF_RENREN, s);
		editor.commit();
	}
	/**
	 * Coins are stored as an int, and getUserCoinNum returns 0 when nothing is stored.
	 */
	public static void storeUserCoinNum(int num)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putInt(COIN_NUM, num);
		editor.commit();
	}
	public static void storeNameOfSchool(String s)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(NAME_OF_SCHOOL, s);
		editor.commit();
	}
	/**
	 * Receives the raw certification value; storeUserInfo also derives the boolean SCHOOL_CERT
	 * from the same number.
	 */
	public static void storeSchoolCertStatus(int status)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putInt(SCHOOL_CERT_STATUS, status);
		editor.commit();
	}
	public static void storeNickname(String nickname)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(NICKNAME, nickname);
		editor.commit();
	}
	/**
	 * The token lives in the user file, so clearUserData removes it and getToken then returns an
	 * empty string.
	 */
	public static void storeToken(String token)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(TOKEN, token);
		editor.commit();
	}
	/**
	 * Belongs to the user's own profile in the user file, separate from the school id kept in the
	 * school file by storeSchoolId.
	 */
	public static void storeUserSchoolId(long userSchoolId)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putLong(USER_SCHOOL_ID, userSchoolId);
		editor.commit();
	}

	public static void storeUserSchool(String userSchool)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(USER_SCHOOL, userSchool);
		editor.commit();
	}

	public static void storeDepartmentId(long departmentId)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putLong(DEPARTMENT_ID_LONG, departmentId);
		editor.commit();
	}
	public static void storeDepartment(String department)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(DEPARTMENT, department);
		editor.commit();
	}
	public static void storeGrade(String grade)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(GRADE, grade);
		editor.commit();
	}

	/**
	 * Opens the school file directly, because getUserEditor is bound to the user file.
	 */
	public static void storeSchoolNum(int schoolNum)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(SCHOOL_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(SCHOOL_NUM, schoolNum);
		editor.commit();
	}

	public static void storeSchoolId(long schoolId)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(SCHOOL_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(SCHOOL_ID_LONG, schoolId);
		editor.commit();
	}

	public static void storeSchool(String schoolName)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(SCHOOL_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(SCHOOL_NAME, schoolName);
		editor.commit();
	}


	/**
	 * isAppFirstUse reports true until this is called with false.
	 */
	public static void storeAppFirstUse(boolean firstUse)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(APP_FIRST_USE, firstUse);
		editor.commit();
	}

	// 保存主题皮肤，默认皮肤为空
	public static void storeTopic(String topic)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(TOPIC, topic);
		editor.commit();
	}

	// 保存用户ID
	public static void storeUserId(long user_id)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putLong(USER_ID_LONG, user_id);
		editor.commit();
	}

	// 保存用户等级标志
	public static void storeLevelMark(String level_mark)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(USER_LEVEL_MARK, level_mark);
		editor.commit();
	}

	public static void storeTradePlaceId(long trade_place_id)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putLong(TRADE_PLACE_ID_LONG, trade_place_id);
		editor.commit();
	}

	// 保存用户常用交易地点
	public static void storeTradePlace(String trade_place)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putString(TRADE_PLACE, trade_place);
		editor.commit();
	}

	// 保存用户手机号
	public static void storePhone(String phone)
	{
		// Writes to the same user file as getUserEditor, building the editor inline.
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(PHONE, phone);
		editor.commit();
	}

	// 保存用户QQ
	public static void storeQQ(String QQ)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The class name is needed because the parameter QQ hides the constant; without it the
		// value itself would become the key.
		editor.putString(YCPreference.QQ, QQ);
		editor.commit();
	}

	// 保存头像地址
	public static void storeAvatar(String avatarUrl)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(AVATAR, avatarUrl);
		editor.commit();
	}

	public static void storeEmail(String s)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(EMAIL, s);
		editor.commit();
	}

	public static String getUserLevelMark()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(USER_LEVEL_MARK, "");
	}

	/**
	 * Returns 0 when no id is stored, for example after clearUserData.
	 */
	public static long getUserId()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getLong(USER_ID_LONG, 0);
	}

	public static String getEmail()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(EMAIL, "");
	}

	public static int getUserCoinNum()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getInt(COIN_NUM, 0);
	}

	public static String getAvatar()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(AVATAR, "");
	}

	public static String getNickname()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(NICKNAME, "");
	}
	public static String getNameOfRenren()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(NAME_OF_RENREN, "");
	}
	public static String getNameOfSchool()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(NAME_OF_SCHOOL, "");
	}
	/**
	 * Returns the raw certification number, 0 when absent.
	 */
	public static int getSchoolCertStatus()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getInt(SCHOOL_CERT_STATUS, 0);
	}

	public static String getToken()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(TOKEN, "");
	}
	public static String getUserSchool()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(USER_SCHOOL, "");
	}
	/**
	 * Reads the user file; getSchoolId reads a different key in the school file.
	 */
	public static long getUserSchoolId()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getLong(USER_SCHOOL_ID, 0);
	}
	public static long getDepartmentId()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getLong(DEPARTMENT_ID_LONG, 0);
	}
	/**
	 * Defaults to false; storeTodaySigned sets it and clearUserData removes it.
	 */
	public static boolean getTodaySigned()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getBoolean(TODAY_SIGNED, false);
	}
	public static int getContinuousNum()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getInt(CONTINUOUS_NUM, 0);
	}
	public static String getDepartment()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(DEPARTMENT, "");
	}
	public static String getGrade()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(GRADE, "");
	}
	public static String getTradePlace()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(TRADE_PLACE, "");
	}
	public static long getTradePlaceId()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getLong(TRADE_PLACE_ID_LONG, 0);
	}
	public static String getPhone()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(PHONE, "");
	}
	public static String getQQ()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getString(QQ, "");
	}
	/**
	 * Reads the boolean that storeUserInfo sets true only when the certification value equals 1.
	 */
	public static boolean getSchoolCert()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getBoolean(SCHOOL_CERT, false);
	}
	public static boolean getRenrenCert()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getBoolean(RENREN_CERT, false);
	}
	public static int getUserGoodsNum()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getInt(USER_GOODS_NUM, 0);
	}
	public static int getFavoritesNum()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getInt(FAVORITES_NUM, 0);
	}
	public static int getNextLevelScore()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getInt(NEXT_LEVEL_SCORE, 0);
	}
	public static int getLevelScore()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences sp = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		return sp.getInt(LEVEL_SCORE, 0);
	}

	/**
	 * Returns 0 when no school has been stored in the school file.
	 */
	public static long getSchoolId()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(SCHOOL_PREFERENCES, Context.MODE_PRIVATE);
		return info.getLong(SCHOOL_ID_LONG, 0);
	}
	public static int getSchoolNum()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(SCHOOL_PREFERENCES, Context.MODE_PRIVATE);
		return info.getInt(SCHOOL_NUM, 0);
	}

	public static String getSchool()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(SCHOOL_PREFERENCES, Context.MODE_PRIVATE);
		return info.getString(SCHOOL_NAME, "");
	}

	public static String getTopic()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		return info.getString(TOPIC, "");
	}

	/**
	 * Unlike the other boolean getters this defaults to true, so a fresh install reads as first
	 * use.
	 */
	public static boolean isAppFirstUse()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		return info.getBoolean(APP_FIRST_USE, true);
	}

	/**
	 * Defaults to false and is kept in the app file.
	 */
	public static boolean isOwnSchool()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		return info.getBoolean(OWN_SCHOOL, false);
	}

	/**
	 * Returns 0 both when unset and when 0 was stored, so callers cannot tell the two apart.
	 */
	public static int getMaxPrice()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		return info.getInt(MAX_PRICE, 0);
	}
	public static int getMinPrice()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		return info.getInt(MIN_PRICE, 0);
	}
	public static void storeMaxPrice(int price)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(MAX_PRICE, price);
		editor.commit();
	}
	public static void storeMinPrice(int price)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(MIN_PRICE, price);
		editor.commit();
	}
	public static void storeOwnSchool(boolean b)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(OWN_SCHOOL, b);
		editor.commit();
	}

	public static void storeRenrenCert(boolean b)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putBoolean(RENREN_CERT, b);
		editor.commit();
	}
	public static void storeSchoolCert(boolean b)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putBoolean(SCHOOL_CERT, b);
		editor.commit();
	}
	public static void storeNextLevelScore(int i)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putInt(NEXT_LEVEL_SCORE, i);
		editor.commit();
	}
	public static void storeLevelScore(int i)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putInt(LEVEL_SCORE, i);
		editor.commit();
	}
	public  static void storeUserGoodsNum(int i)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putInt(USER_GOODS_NUM, i);
		editor.commit();
	}
	public static void storeFavoritesNum(int i)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putInt(FAVORITES_NUM, i);
		editor.commit();
	}
	public static void storeContinuousNum(int i)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putInt(CONTINUOUS_NUM, i);
		editor.commit();
	}
	public static void storeTodaySigned(boolean s)
	{
		SharedPreferences.Editor editor = getUserEditor();
		editor.putBoolean(TODAY_SIGNED, s);
		editor.commit();
	}

	/**
	 * Reads the current set, adds the keyword and writes the whole set back. Example: with "b,a,"
	 * stored the set is {a, b}; adding "c" writes "a,b,c,".
	 */
	public static void storeSearchHistory(String keyword)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		StringBuilder sb = new StringBuilder();
		Set<String> set = getSearchHistory();
		// getSearchHistory returns null when the key was never written or was cleared, so a new
		// set is started.
		if (set == null)
		{
			set = new TreeSet<String>();
		}
		// The TreeSet drops a keyword already present and keeps entries in natural string order,
		// not the order they were searched.
		set.add(keyword);
		for (String str : set)
		{
			sb.append(str);
			// The comma is the separator, so a keyword that itself contains a comma comes back
			// from getSearchHistory as separate entries.
			sb.append(",");
		}
		editor.putString(SEARCH_HISTORY, sb.toString());
		editor.commit();
	}

	/**
	 * Returns null rather than an empty set when no history is stored.
	 */
	public static Set<String> getSearchHistory()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		String str = info.getString(SEARCH_HISTORY, null);
		Set<String> set = null;
		if (str != null)
		{
			// split drops trailing empty strings, so "a,b," yields just "a" and "b".
			String[] strs = str.split(",");
			set = new TreeSet<String>();
			for (int i = 0; i < strs.length; i++)
			{
				set.add(strs[i]);
			}
		}
		return set;
	}

	public static void clearSearchHistory()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// A null value removes the key, so getSearchHistory returns null afterwards.
		editor.putString(SEARCH_HISTORY, null);
		editor.commit();
	}


	/**
	 * Writes each bucket as "name,weight;", e.g. two buckets give "books,3;shoes,1;". An empty
	 * list stores an empty string.
	 */
	public static void storeBucketList(ArrayList<Bucket> bucketArrayList)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		StringBuilder str = new StringBuilder();
		for (Bucket b : bucketArrayList)
		{
			str.append(b.getBucket_name());//取得名称
			str.append(",");
			str.append(b.getBucket_weight());//取得权重
			str.append(";");
		}
		editor.putString(BUCKET, str.toString());
		editor.commit();
	}
	public static void storeRememberSelection(String s)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(REMEMBER_SELECTION, s);
		editor.commit();
	}

	/**
	 * Returns null, not an empty string, when no selection has been stored.
	 */
	public static String getRememberSelection()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		return info.getString(REMEMBER_SELECTION, null);
	}


	public static ArrayList<Bucket> getBucketList()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		// Null here means nothing has been stored yet. That, and an empty list stored, make the
		// method return null rather than an empty list.
		String bl = info.getString(BUCKET, null);
		ArrayList<Bucket> arrayList = null;
		if (bl != null && bl.length() > 0)
		{
			// Example: "books,3;shoes,1;" splits into "books,3" and "shoes,1"; the trailing empty
			// piece is dropped by split.
			String[] strs = bl.split(";");
			arrayList = new ArrayList<Bucket>();
			for (int i = 0; i < strs.length; i++)
			{
				String[] strings = strs[i].split(",");
				// The first field becomes the name and the second is parsed as the int weight, so
				// "books,3" gives a bucket named "books" with weight 3.
				arrayList.add(new Bucket(strings[0], Integer.parseInt(strings[1])));
			}
		}
		return arrayList;
	}

	/**
	 * Writes each category as "id,name,icon;" into the school file, replacing any earlier list. An
	 * empty list stores an empty string.
	 */
	public static void storeHotCategory(ArrayList<HotCategory> hotCategoryArrayList)
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences preferences = context.getSharedPreferences(SCHOOL_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		StringBuilder str = new StringBuilder();
		for (HotCategory h : hotCategoryArrayList)
		{
			str.append(h.getId());
			str.append(",");
			str.append(h.getName());
			str.append(",");
			str.append(h.getIcon());
			str.append(";");
		}
		editor.putString(HOT_CATEGORY, str.toString());
		editor.commit();
	}
	/**
	 * Returns null when nothing is stored. A stored empty string also yields null, because
	 * "".split(";") gives one empty entry whose id field is empty.
	 */
	public static ArrayList<HotCategory> getHotCategory()
	{
		Context context = ErshoujieApplication.getContext();
		SharedPreferences info = context.getSharedPreferences(SCHOOL_PREFERENCES, Context.MODE_PRIVATE);
		String bl = info.getString(HOT_CATEGORY, null);
		ArrayList<HotCategory> arrayList = null;
		if (bl != null)
		{
			String[] strs = bl.split(";");
			arrayList = new ArrayList<HotCategory>();
			for (int i = 0; i < strs.length; i++)
			{
				String[] strings = strs[i].split(",");
				// An entry with an empty id makes the whole method return null, discarding entries
				// already parsed.
				if (strings[0] == null || strings[0].equals(""))
				{
					return null;
				}
				// Example: "3,Books,icon3" gives id 3, name "Books" and icon "icon3".
				arrayList.add(new HotCategory(Integer.parseInt(strings[0]), strings[1], strings[2]));
			}
		}
		return arrayList;
	}


	/**
	 * Copies twelve fields from the user into the user file. Each helper commits on its own, so
	 * the fields are written one after another rather than in one edit. Token, school, department
	 * and trade place are not set here.
	 */
	public static void storeUserInfo(User user)
	{
		storeQQ(user.getUser_qq());
		storePhone(user.getUser_phone_number());
		storeEmail(user.getUser_email());
		storeAvatar(user.getUser_avatar());
		storeNickname(user.getUser_nickname());
		storeUserId(user.getUser_id());
		storeLevelMark(user.getUser_level_mark());
		storeSchoolCertStatus(user.getUser_school_cert());
		// Example: a certification value of 2 stores status 2 and SCHOOL_CERT false; only 1 gives
		// true.
		storeSchoolCert(user.getUser_school_cert() == 1);
		storeRenrenCert(user.getUser_renren_cert() == 1);
		storeNameOfRenren(user.getUser_name_of_renren());
		storeNameOfSchool(user.getUser_name_of_school());
	}
}
