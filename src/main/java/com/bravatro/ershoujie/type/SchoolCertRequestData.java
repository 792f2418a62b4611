/*
 * Unwraps a response whose nested data holds only user_name_of_school; data must be present when
 * getUser_name_of_school is called.
 */
package com.bravatro.ershoujie.type;

/**
 * 校内认证数据基类
 */
public class SchoolCertRequestData extends BaseRequestData {
	Data data;

	public String getUser_name_of_school() {
		return data.getUser_name_of_school();
	}

	/**
	 * 实际的数据内容
	 */
	static class Data {
		String user_name_of_school;

		public String getUser_name_of_school() {
			return user_name_of_school;
		}
	}
}
