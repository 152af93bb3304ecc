/*
 * Answers a failed login by looking at the request URI's extension. For json and do it writes a
 * fixed JSON body; for html it redirects to the authfailed page. No status code is set here.
 */
package com.evmero.app.security;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.WebAttributes;

public class AuthenticationFailureHandler implements org.springframework.security.web.authentication.AuthenticationFailureHandler {
    private Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response, AuthenticationException exception) throws IOException, ServletException {
        // Text after the last dot: /a/list.json gives json. A URI with no dot gives the whole URI,
        // which matches no branch.
        String suffix = request.getRequestURI().substring(request.getRequestURI().lastIndexOf(".") + 1);
        if (logger.isDebugEnabled()) {
            logger.debug("Authenticated failed, the request URI is " + request.getRequestURI() + ", the suffix is " + suffix);
        }
        if (suffix.equalsIgnoreCase("json")) {
            // An empty grid-shaped result with zero rows, so list callers get no items rather than
            // an error page.
            response.getWriter().print("{\"identifier\":\"id\",\"label\":\"label\",\"items\":[],\"numRows\":0}");
        } else if (suffix.equalsIgnoreCase("do")) {
            response.getWriter().print("{\"status\":\"warning\",\"message\":\"ACCESS_DENIED\"}");
        } else if (suffix.equalsIgnoreCase("html")) {
            // Keeps the failure in the session for Portal.authfailed, then redirects to it, resolved
            // against the request's directory. Other suffixes get an empty response.
            request.getSession().setAttribute(WebAttributes.AUTHENTICATION_EXCEPTION, exception);
            response.sendRedirect("authfailed.html");
        }
    }
}
