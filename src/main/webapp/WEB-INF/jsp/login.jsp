<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>后台登录</title></head><body>
<h3>后台登录</h3>
<p>${username}</p>
<form method="post" action="main.do">
<input type="hidden" name="method" value="semain"/><input type="hidden" name="ua" value="<c:out value="${ua}"/>"/>
用户名 <input name="username"/><br/>密码 <input type="password" name="password"/><br/>
验证码 <input name="regimg"/> <img src="code.jsp" alt="code"/><br/>
<input type="submit" value="登录"/>
</form>
</body></html>
