package com.d3.bi.appcommon.dao;

import java.io.Serializable;
import java.util.List;
import java.util.function.Function;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.query.Query;

/**
 * Stand-in for the outside framework's Hibernate DAO: each call runs in its own session and
 * transaction of the session factory.
 */
public class SimpleHbnDao {
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	private <T> T inTransaction(Function<Session, T> work) {
		Session session = sessionFactory.openSession();
		Transaction tx = session.beginTransaction();
		try {
			T result = work.apply(session);
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		} finally {
			session.close();
		}
	}

	public void saveOrUpdateObj(Object obj) {
		inTransaction(s -> { s.saveOrUpdate(obj); return null; });
	}

	public Serializable saveObjRet(Object obj) {
		return inTransaction(s -> s.save(obj));
	}

	public Object getBasePojo(Serializable id, Class clazz) {
		return inTransaction(s -> s.get(clazz, id));
	}

	/** A negative first row or row count leaves that bound off: (-1, n) answers every row. */
	public List getList(String hql, int firstRow, int maxRows) {
		return inTransaction(s -> {
			Query query = s.createQuery(hql);
			if (firstRow >= 0) {
				query.setFirstResult(firstRow);
				query.setMaxResults(maxRows);
			}
			return query.list();
		});
	}
}
