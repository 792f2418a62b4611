/*
 * Unwraps a login response whose nested data carries a token and a User; both getters read through
 * data, so data must be present before either is called.
 */
package com.bravatro.ershoujie.type;

/**
 * 人人网登录获取token数据
 */
public class RenrenLoginRequestData extends BaseRequestData {
	Data data;
	
	public String getToken(){
		return data.getToken();
	}
	
	public User getUser(){
		return data.getUser();
	}
	/**
	 * 实际的数据内容
	 */
	static class Data {
		String token;
		User user;
		public String getToken(){
			return token;
		}
		public User getUser(){
			return user;
		}
	}
}
