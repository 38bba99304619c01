/*
 * Holds three data-access objects that are supplied through setters: the Hibernate DAO, the JDBC
 * template DAO and GallavioDao. In this body, the class only exposes each one through a getter and
 * setter pair.
 */
package com.gallavio.service.impl;

import com.d3.bi.appcommon.dao.JdbcTemplateDao;
import com.d3.bi.appcommon.dao.SimpleHbnDao;
import com.gallavio.dao.GallavioDao;
import com.gallavio.service.TjixCgibiManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TjixCgibiManagerImpl implements TjixCgibiManager{

	private static final Log logger = LogFactory.getLog(TjixCgibiManagerImpl.class);
	/**
	 * Set by setDao and null until then, like the other two DAO fields.
	 */
	private SimpleHbnDao dao;
	private JdbcTemplateDao jtdao;
	private GallavioDao didao;
	
	public SimpleHbnDao getDao() {
		return dao;
	}

	public void setDao(SimpleHbnDao dao) {
		this.dao = dao;
	}
	
	
	public JdbcTemplateDao getJtdao() {
		return jtdao;
	}

	public void setJtdao(JdbcTemplateDao jtdao) {
		this.jtdao = jtdao;
	}

	public GallavioDao getDidao() {
		return didao;
	}

	public void setDidao(GallavioDao didao) {
		this.didao = didao;
	}

}
