/*
 * Unwraps a response whose nested data holds three lists: hot and complete GoodsCategory lists,
 * and a Place list. Each outer getter reads straight through data, so data must be present, and a
 * list the response omitted comes back null.
 */
package com.bravatro.ershoujie.type;

import java.util.ArrayList;

/**
 * Vip入口的返回数据
 */
public class VipRequestData extends BaseRequestData {
	Data data;

	public ArrayList<GoodsCategory> getHot_class_list() {
		return data.getHot_class_list();
	}

	public ArrayList<GoodsCategory> getAll_class_list() {
		return data.getAll_class_list();
	}

	public ArrayList<Place> getPlace_list() {
		return data.getPlace_list();
	}

	/**
	 * 实际的数据内容
	 */
	static class Data {
		ArrayList<GoodsCategory> all_class_list;

		public ArrayList<GoodsCategory> getHot_class_list() {
			return hot_class_list;
		}

		ArrayList<GoodsCategory> hot_class_list;

		public ArrayList<GoodsCategory> getAll_class_list() {
			return all_class_list;
		}

		public ArrayList<Place> getPlace_list() {
			return place_list;
		}

		ArrayList<Place> place_list;
	}
}
