/*
 * Unwraps a response whose nested data holds the goods_days_to_off_shelf integer, passed through
 * by its getter; data must be present when it is called.
 */
package com.bravatro.ershoujie.type;

/**
 * 上架数据基类
 */
public class OnShelfRequestData extends BaseRequestData {
	Data data;

	public int getGoods_days_to_off_shelf() {
		return data.getGoods_days_to_off_shelf();
	}

	/**
	 * 实际的数据内容
	 */
	static class Data {
		int goods_days_to_off_shelf;

		public int getGoods_days_to_off_shelf() {
			return goods_days_to_off_shelf;
		}

	}
}
