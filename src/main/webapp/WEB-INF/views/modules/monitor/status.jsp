<%@ include file="/WEB-INF/views/head.jspf" %>
<h1>Server status</h1>
<p>Up for ${app:during(servletContext)}, on a machine with ${app:getTotalPhysicalMemorySize()} of memory.</p>
</body>
</html>
