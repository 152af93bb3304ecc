<%@ include file="/WEB-INF/views/head.jspf" %>
<h1>${app:applicationName(servletContext)} ${app:applicationVersion(servletContext)}</h1>
<p>Signed in as ${app:principal(pageContext.request).displayName}</p>
<table>
	<tr><th>Started</th><td>${app:formatStartupDate(servletContext, 'yyyy-MM-dd HH:mm:ss')}</td></tr>
	<tr><th>Uptime</th><td>${app:during(servletContext)}</td></tr>
	<tr><th>Physical memory</th><td>${app:getTotalPhysicalMemorySize()}</td></tr>
	<c:forEach items="${app:getNetworkInterfaces()}" var="netInterface">
	<tr><th>Interface ${netInterface.name}</th><td><c:forEach items="${netInterface.addresses}" var="address">${address} </c:forEach></td></tr>
	</c:forEach>
</table>
<p><a href="${ctx}/app/modulenavigator.html">Module navigator</a></p>
</body>
</html>
