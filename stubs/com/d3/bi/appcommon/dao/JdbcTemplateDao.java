package com.d3.bi.appcommon.dao;

import java.util.List;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Stand-in for the outside framework's JDBC DAO: runs a query over its data source and answers the
 * rows as Spring's column maps.
 */
public class JdbcTemplateDao extends JdbcDaoSupport {

	public List getListByJT(String sql) {
		return getJdbcTemplate().queryForList(sql);
	}
}
