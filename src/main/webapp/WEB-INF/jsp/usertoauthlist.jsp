<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>用户权限</h3>
<c:set var="rows" value="${usertoauthlist}"/>
<%@ include file="table.jspf"%>
<form method="post" action="authority.do"><input type="hidden" name="method" value="usertoauth"/><input type="hidden" name="id" value="<c:out value="${id}"/>"/>
权限 <input name="param" value=","/> <input type="submit" value="保存"/></form>
<a href="authority.do?method=removeusertoauth&amp;id=<c:out value="${id}"/>">取消全部权限</a>
</body></html>
