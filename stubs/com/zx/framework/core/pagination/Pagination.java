/*
 * Stand-in for the server framework's Pagination (not served by any registry): one page of items
 * and the page count, as the list screens read them.
 */
package com.zx.framework.core.pagination;

import java.util.List;

public class Pagination<T> {

	private int page;
	private int rows;
	private int pageCount;
	private List<T> datas;

	public Pagination(int page, int rows, int pageCount, List<T> datas) {
		this.page = page;
		this.rows = rows;
		this.pageCount = pageCount;
		this.datas = datas;
	}

	public int getPageCount() {
		return pageCount;
	}

	public List<T> getDatas() {
		return datas;
	}
}
