<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><head><title>后台管理</title></head><body>
<h3>后台管理</h3>
<ul>
<li><a href="main.do?method=userlist">用户管理</a></li>
<li><a href="authority.do?method=authoritylist">权限管理</a></li>
<li><a href="menu.do?method=menulist">系统菜单</a> (<a href="menu.do?method=getmenu">菜单</a>, <a href="menu.do?method=getmenulist">XML</a>, <a href="menu.do?method=getmenubyname">我的菜单</a>)</li>
<li><a href="main.do?method=toUpdatePassword">密码修改</a></li>
<li><a href="main.do?method=logout&amp;ua=<c:out value="${empty ua ? param.ua : ua}"/>">退出</a></li>
</ul>
</body></html>
