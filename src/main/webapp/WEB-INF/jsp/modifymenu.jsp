<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>修改菜单</h3>
<c:forEach items="${list}" var="m">
<form method="post" action="menu.do"><input type="hidden" name="method" value="updatemenu"/><input type="hidden" name="id" value="${m.ID}"/>
名称 <input name="name" value="<c:out value="${m.Name}"/>"/> 地址 <input name="url" value="<c:out value="${m.Url}"/>"/> <input type="submit" value="保存"/></form>
</c:forEach>
</body></html>
