<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>修改密码</h3>
<form method="post" action="dic.do"><input type="hidden" name="method" value="userResetPassword"/>
旧密码 <input type="password" name="oldpassword"/> 新密码 <input type="password" name="newpassword"/> <input type="submit" value="修改"/></form>
</body></html>
