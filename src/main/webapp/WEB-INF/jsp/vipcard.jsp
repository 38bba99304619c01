<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<html><body><h3>大V卡</h3>
<form method="get" action="dic.do"><input type="hidden" name="method" value="queryUserVipByCondition"/>
状态 <input name="state" value="0"/> 店铺名称 <input name="storename"/> <input type="submit" value="查询"/></form>
<c:set var="rows" value="${list}"/>
<%@ include file="table.jspf"%>
</body></html>
