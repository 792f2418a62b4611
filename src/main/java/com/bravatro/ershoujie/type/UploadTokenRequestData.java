/*
 * Unwraps a response whose nested data holds upload_token; data must be present when
 * getUpload_token is called.
 */
package com.bravatro.ershoujie.type;

/**
 * 获取上传token的返回数据
 */
public class UploadTokenRequestData extends BaseRequestData {
	Data data;

	public String getUpload_token() {
		return data.getUpload_token();
	}

	/**
	 * 实际的数据内容
	 */
	static class Data {
		String upload_token;

		public String getUpload_token() {
			return upload_token;
		}
	}

}
