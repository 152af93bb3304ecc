<%@ include file="/WEB-INF/views/head.jspf" %>
<h1>About</h1>
<p>${app:applicationName(servletContext)}, version ${app:applicationVersion(servletContext)}.</p>
</body>
</html>
