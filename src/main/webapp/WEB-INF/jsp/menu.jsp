<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>菜单</h3>
<c:set var="rows" value="${menu}"/>
<%@ include file="table.jspf"%>
</body></html>
