<%@ include file="/WEB-INF/views/head.jspf" %>
<h1>Session timed out</h1>
<p>Your session has ended. <a href="${ctx}/app/login.html">Sign in again</a>.</p>
</body>
</html>
