<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>权限管理</h3>
<%@ include file="pager.jspf"%>
<form method="post" action="authority.do"><input type="hidden" name="method" value="addauthority"/>
名称 <input name="name"/> 描述 <input name="description"/> <input type="submit" value="增加"/></form>
<form method="post" action="authority.do"><input type="hidden" name="method" value="removeauthority"/>
ID <input name="id"/> <input type="submit" value="删除"/></form>
<form method="get" action="menu.do"><input type="hidden" name="method" value="authtomenulist"/>
ID <input name="id"/> <input type="submit" value="权限菜单"/></form>
<form method="post" action="menu.do"><input type="hidden" name="method" value="authtomenu"/>
ID <input name="id"/> 菜单 <input name="param" value="0,"/> <input type="submit" value="配置菜单"/></form>
</body></html>
