/*
 * Immutable pair of a page number and an end flag, both fixed by the constructor.
 */
package com.bravatro.ershoujie.type;

/**
 * 翻页数据
 */
public class PageData {
	private int page;
	private boolean end;

	public PageData(int page, boolean end) {
		this.page = page;
		this.end = end;
	}

	public int getPage() {
		return page;
	}

	public boolean isEnd() {
		return end;
	}
}
