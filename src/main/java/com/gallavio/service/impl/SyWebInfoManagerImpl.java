/*
 * Reads and writes admin user records. The single-user lookup sends HQL through the Hibernate DAO,
 * and the listing sends plain SQL through the JDBC template DAO. Creating a user, changing status
 * and changing password each build or load an Adminuserinfo and persist it with saveOrUpdateObj.
 * Every parameter arrives as a string in the GallavioVO input map and is parsed where a numeric
 * field needs it.
 */
package com.gallavio.service.impl;

import com.d3.bi.appcommon.dao.JdbcTemplateDao;
import com.d3.bi.appcommon.dao.SimpleHbnDao;
import com.d3.bi.basecommon.exception.ServiceException;
import com.d3.bi.basecommon.vo.D3biValueObject;
import com.gallavio.pojo.Adminuserinfo;
import com.gallavio.service.SyWebInfoManager;
import com.gallavio.vo.GallavioVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyWebInfoManagerImpl implements SyWebInfoManager {
    private static final Log logger = LogFactory.getLog(SyWebInfoManagerImpl.class);
    private SimpleHbnDao dao;
    private JdbcTemplateDao jtdao;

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

    public List getSeUserInfo(D3biValueObject dvo) {
        logger.info("getUserInfo begin");
        List userlist = null;
        GallavioVO wvo = (GallavioVO) dvo;
        Map<String, String> user = wvo.getInputMap();
        String username = user.get("username");
        logger.info("username:" + username);
        // Matches usercode exactly, and only for status 1 or 3. A user with any other status is
        // not returned.
        StringBuffer hql = new StringBuffer("");
        // single quotes are doubled so the value stays inside the query literal
        hql.append("select a from Adminuserinfo a where usercode='").append(StringUtils.replace(username, "'", "''")).append("' and (status=3 or status=1)");

        try {
            // A runtime failure is logged and rethrown as ServiceException. Only its message is
            // carried over.
            userlist = dao.getList(hql.toString(), -1, 1);
        } catch (RuntimeException e) {
            logger.error("getUserInfo() error:" + e);
            throw new ServiceException(e.getMessage());
        }
        logger.info("getUserInfo end");
        return userlist;
    }

    public Map getUserInfoList(D3biValueObject dvo) {
        Map map = new HashMap();
        GallavioVO wvo = (GallavioVO) dvo;
        map = wvo.getInputMap();
        String userId = (String) map.get("userId");

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT * FROM AdminUserInfo where 1=1 ");
        // A null or empty userId lists every user. Otherwise the id must parse as an int, so "5"
        // adds "and id = 5", and non-numeric text throws NumberFormatException.
        if (StringUtils.isNotEmpty(userId)) {
            sql.append(" and id = " + Integer.parseInt(userId));
        }
        sql.append(" order by id");

        List userlist = jtdao.getListByJT(sql.toString());
        map.put("userlist", userlist);

        return map;
    }

    public GallavioVO saveUser(D3biValueObject dvo) {
        Map<String, String> map = new HashMap<String, String>();
        GallavioVO wvo = (GallavioVO) dvo;
        map = wvo.getInputMap();
        String usercode = map.get("usercode");
        String username = map.get("username");
        String password = map.get("password");
        String status = map.get("status");
        // The new object gets no id, so saveOrUpdateObj receives it as a fresh record. A missing
        // or non-numeric status throws before anything is saved.
        Adminuserinfo user = new Adminuserinfo();
        user.setUsercode(usercode);
        user.setUsername(username);
        user.setPassword(password);
        user.setStatus(Integer.valueOf(status));
        dao.saveOrUpdateObj(user);
        return wvo;
    }

    public GallavioVO removeUser(D3biValueObject dvo) {
        Map<String, String> map = new HashMap<String, String>();
        GallavioVO wvo = (GallavioVO) dvo;
        map = wvo.getInputMap();
        String id = map.get("id");
        String status = map.get("status");
        // The row is not deleted. Its status is overwritten with the value supplied; for example,
        // a value other than 1 or 3 makes getSeUserInfo stop finding this user.
        Adminuserinfo user = (Adminuserinfo) dao.getBasePojo(Integer.parseInt(id), Adminuserinfo.class);
        user.setStatus(Integer.valueOf(status));
        dao.saveOrUpdateObj(user);
        return wvo;
    }

    public GallavioVO updateUserPassword(D3biValueObject dvo) {
        Map<String, String> map = new HashMap<String, String>();
        GallavioVO wvo = (GallavioVO) dvo;
        map = wvo.getInputMap();
        String userId = map.get("userId");
        String password = map.get("newPassword");
        Adminuserinfo user = (Adminuserinfo) dao.getBasePojo(Integer.parseInt(userId), Adminuserinfo.class);
        user.setPassword(password);
        dao.saveOrUpdateObj(user);
        // Callers get null here, not the VO that the other write methods return.
        return null;
    }

}
