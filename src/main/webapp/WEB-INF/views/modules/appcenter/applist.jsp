<%@ include file="/WEB-INF/views/head.jspf" %>
<p>
	<c:forEach items="${path}" var="step" varStatus="s"><c:if test="${!s.first}"> &gt; </c:if><a href="${ctx}/app/module/applist/${step.id}.html">${step.label}</a></c:forEach>
</p>
<ul>
	<c:forEach items="${modules}" var="module"><li><a href="${ctx}/app/module/view/${module.view}.html">${module.name}</a></li></c:forEach>
</ul>
<p><a href="${ctx}/app/modulenavigator.html">Module navigator</a></p>
</body>
</html>
