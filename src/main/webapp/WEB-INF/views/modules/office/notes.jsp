<%@ include file="/WEB-INF/views/head.jspf" %>
<h1>Notes</h1>
<p>No notes yet.</p>
</body>
</html>
