/*
 * Holds a full result list plus page settings and cuts out the current page on demand. The total
 * count and page size drive the page count, while the page number and page size pick the slice of
 * the result list.
 */
package com.gallavio.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表分页：页面读 items（当前页的记录）、currentPageNo、totalPageCount、pageSize、totalRecordCount
 */
public class PageSupport {
	private int totalRecordCount;
	private int pageSize;
	private int currentPageNo;
	/**
	 * Holds every matching row, not just one page; getItems does the slicing.
	 */
	private List result = new ArrayList();

	public void setTotalRecordCount(int totalRecordCount) {
		this.totalRecordCount = totalRecordCount;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setCurrentPageNo(int currentPageNo) {
		this.currentPageNo = currentPageNo;
	}
	public void setResult(List result) {
		this.result = result;
	}
	public int getTotalRecordCount() {
		return totalRecordCount;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getCurrentPageNo() {
		return currentPageNo;
	}
	public int getTotalPageCount() {
		// Rounds up: 25 records at 10 per page give (25 + 9) / 10 = 3 pages, and zero records
		// still give 1.
		return pageSize <= 0 ? 1 : Math.max(1, (totalRecordCount + pageSize - 1) / pageSize);
	}
	public List getItems() {
		if (pageSize <= 0) {
			return result;
		}
		// Page 3 at 10 per page starts at index 20, so 25 rows give 5 items; a page number of 0 or
		// below clamps to the first page.
		int from = Math.max(0, (currentPageNo - 1) * pageSize);
		if (from >= result.size()) {
			return new ArrayList();
		}
		// subList returns a view backed by result, so changes to one show in the other.
		return result.subList(from, Math.min(result.size(), from + pageSize));
	}
}
