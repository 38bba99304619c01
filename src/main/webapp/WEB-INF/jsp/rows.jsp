<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body>
<c:set var="rows" value="${list}"/>
<%@ include file="table.jspf"%>
</body></html>
