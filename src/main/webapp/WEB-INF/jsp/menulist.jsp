<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>系统菜单</h3>
<%@ include file="pager.jspf"%>
<form method="post" action="menu.do"><input type="hidden" name="method" value="addmenu"/>
上级 <input name="pid" value="0"/> 名称 <input name="name"/> 地址 <input name="url"/> <input type="submit" value="增加"/></form>
<form method="post" action="menu.do"><input type="hidden" name="method" value="removemenu"/>
ID <input name="id"/> <input type="submit" value="删除"/></form>
<form method="get" action="menu.do"><input type="hidden" name="method" value="modifymenu"/>
ID <input name="id"/> <input type="submit" value="修改"/></form>
</body></html>
