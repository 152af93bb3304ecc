<%@ include file="/WEB-INF/views/head.jspf" %>
<h1>Sign in</h1>
<c:if test="${status == 'authfailed'}">
<p>Sign-in failed: <c:out value="${exception}"/>: <c:out value="${message}"/></p>
</c:if>
<form method="post" action="${ctx}/app/login.html">
	<p><label>User name <input name="username"></label></p>
	<p><label>Password <input type="password" name="password"></label></p>
	<input type="hidden" name="${_csrf.parameterName}" value="${_csrf.token}">
	<button type="submit">Sign in</button>
</form>
</body>
</html>
