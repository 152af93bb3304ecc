/*
 * Reads the logged-in principal from the security context that is stored in the HTTP session under
 * SPRING_SECURITY_CONTEXT.
 */
package com.evmero.app.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;

public class SpringSecurityUtils {
	
	private final static String SESSION_SPRING_SECURITY_CONTEXT = "SPRING_SECURITY_CONTEXT";
	
	private SpringSecurityUtils (){};

	public static Object getPrincipalId(HttpServletRequest request){
		return getPrincipal(request).getId();
	}
	
	/**
	 * getSession() creates a session if none exists. The caller needs an authenticated session
	 * whose principal implements PrincipalDetails, or the casts and calls fail.
	 */
	public static PrincipalDetails getPrincipal(HttpServletRequest request){
		 HttpSession session = request.getSession();
		 SecurityContext ct = (SecurityContext) session.getAttribute(SESSION_SPRING_SECURITY_CONTEXT);
		 Authentication au = ct.getAuthentication();
		 return (PrincipalDetails)au.getPrincipal();
	}
}
