<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>用户管理</h3>
<%@ include file="pager.jspf"%>
<form method="post" action="main.do"><input type="hidden" name="method" value="adduser"/>
登录名 <input name="usercode"/> 用户名 <input name="username"/> 密码 <input type="password" name="password"/> 状态 <input name="status" value="1"/> <input type="submit" value="增加"/></form>
<form method="post" action="main.do"><input type="hidden" name="method" value="removeuser"/>
ID <input name="id"/> 状态 <input name="status" value="2"/> <input type="submit" value="修改状态"/></form>
<form method="get" action="authority.do"><input type="hidden" name="method" value="usertoauthlist"/>
ID <input name="id"/> <input type="submit" value="用户权限"/></form>
</body></html>
