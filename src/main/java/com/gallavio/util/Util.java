/*
 * Sorts a collection of rows by one named property, read through commons-beanutils, into a new
 * list. An anonymous comparator orders the values, and value turns any lookup failure into an
 * IllegalArgumentException naming the property.
 */
package com.gallavio.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class Util {

	/**
	 * 按属性（列名）排序，order 为 "asc" 或 "desc"；空值排在最前（降序时最后）
	 */
	public static Collection sortRows(Collection rows, final String property, String order) {
		List list = new ArrayList(rows);
		Comparator comparator = new Comparator() {
			public int compare(Object a, Object b) {
				Comparable x = value(a, property);
				Comparable y = value(b, property);
				if (x == null || y == null) {
					// A null sorts before any value and two nulls count as equal; with "desc" the
					// whole order is reversed, so nulls go last.
					return x == y ? 0 : (x == null ? -1 : 1);
				}
				// Values of different types in one column throw ClassCastException here.
				return x.compareTo(y);
			}
		};
		// Any order other than "desc", including null, sorts ascending, and List.sort keeps rows
		// with equal values in their input order.
		list.sort("desc".equalsIgnoreCase(order) ? comparator.reversed() : comparator);
		return list;
	}

	private static Comparable value(Object row, String property) {
		try {
			return (Comparable) PropertyUtils.getProperty(row, property);
		} catch (Exception e) {
			throw new IllegalArgumentException("no property " + property, e);
		}
	}
}
