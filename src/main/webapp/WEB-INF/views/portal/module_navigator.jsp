<%@ include file="/WEB-INF/views/head.jspf" %>
<h1>Module navigator</h1>
<c:forEach items="${app:applicationCatalogs(servletContext)}" var="catalog">
<h2><a href="${ctx}/app/module/applist/${catalog.root.id}.html">${catalog.root.name}</a></h2>
<p>Categories:
	<c:forEach items="${catalog.categories}" var="category"><a href="${ctx}/app/module/applist/${category.id}.html">${category.name}</a> </c:forEach>
</p>
<ul>
	<c:forEach items="${catalog.modules}" var="module"><li><a href="${ctx}/app/module/view/${module.view}.html">${module.name}</a></li></c:forEach>
</ul>
</c:forEach>
<p><a href="${ctx}/app/main.html">Main page</a></p>
</body>
</html>
