<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>会员登录</h3>
<form method="post" action="dic.do"><input type="hidden" name="method" value="login"/>
手机号 <input name="phone"/> 密码 <input type="password" name="password"/> <input type="submit" value="登录"/></form>
</body></html>
