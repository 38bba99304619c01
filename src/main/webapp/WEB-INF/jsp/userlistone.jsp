<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>密码修改</h3>
<%@ include file="pager.jspf"%>
<form method="post" action="main.do"><input type="hidden" name="method" value="updatePassword"/>
新密码 <input type="password" name="newPassword"/> 确认新密码 <input type="password" name="reNewPassword"/> <input type="submit" value="修改"/></form>
</body></html>
