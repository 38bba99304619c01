/*
 * Filters lists of rows, each a Map from column name to value, and reads a remote XML answer into
 * such rows. Every search returns a new list and leaves the input untouched, and value is the one
 * place rows are read, so a row that is not a Map throws ClassCastException there.
 */
package com.gallavio.web.util;

import com.gallavio.util.ParSingXml;
import com.gallavio.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jdom.Element;

/**
 * 列表（列名 -> 值的 Map）查找帮助，供 ReferenceUtil 使用
 */
public class SoftAopHelp {

	private static String value(Object row, String column) {
		Object v = ((Map) row).get(column);
		// String.valueOf lets a numeric 7 match the key "7", while a missing column gives null and
		// matches nothing.
		return v == null ? null : String.valueOf(v);
	}

	/**
	 * 列值与 key 相等的记录
	 */
	public List getByKeyEqual(List list, String key, String column) {
		List result = new ArrayList();
		for (Object row : list) {
			// A null key matches no row.
			if (key != null && key.equals(value(row, column))) {
				result.add(row);
			}
		}
		return result;
	}

	/**
	 * 查询条件：key 为空时不筛选，否则取列值与 key 相等的记录
	 */
	public List searchByKeyEqual(List list, String key, String column) {
		// A null or blank key returns a copy of the whole list; any other key is matched exactly,
		// with no trimming.
		return StringUtil.isNullOrBlank(key) ? new ArrayList(list) : getByKeyEqual(list, key, column);
	}

	/**
	 * 与 searchByKeyEqual 相同，不排序（由调用方排序）
	 */
	public List searchNetSortByKeyEqual(List list, String key, String column) {
		return searchByKeyEqual(list, key, column);
	}

	/**
	 * 任一列包含 key 的记录
	 */
	public List searchByKey(List list, String key, String[] columns) {
		List result = new ArrayList();
		for (Object row : list) {
			for (String column : columns) {
				String v = value(row, column);
				// The first matching column adds the row and breaks, so a row matching in two
				// columns appears once; an empty key matches any row with a non-null column.
				if (v != null && v.contains(key)) {
					result.add(row);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 按指定字符（原样，不作正则）切割
	 */
	public String[] searchContentSplit(String content, String split) {
		// Pattern.quote makes "." or "|" split literally; trailing empty pieces are dropped, so
		// "2,5," split on "," gives just "2" and "5".
		return content.split(Pattern.quote(split));
	}

	/**
	 * 取网址返回的 XML，根节点下每个节点为一条记录（子节点名 -> 文本）
	 */
	public List searchList(String url) {
		List result = new ArrayList();
		String content = ParSingXml.getWebContent(url);
		// The text "err" from getWebContent means the fetch failed, and the method then returns an
		// empty list.
		Element root = "err".equals(content) ? null : ParSingXml.getResponseXml(content);
		if (root != null) {
			for (Object record : root.getChildren()) {
				Map row = new LinkedHashMap();
				for (Object field : ((Element) record).getChildren()) {
					// A record with two children of the same name keeps the later text, and
					// LinkedHashMap keeps columns in document order.
					row.put(((Element) field).getName(), ((Element) field).getText());
				}
				result.add(row);
			}
		}
		return result;
	}
}
