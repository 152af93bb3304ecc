/*
 * Maps fixed portal pages under /app to view names. authfailed shows a failed login on the login
 * view, using the exception that AuthenticationFailureHandler keeps in the session.
 */
package com.evmero.app.controller;

import com.evmero.framework.util.ExceptionHelper;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.WebAttributes;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "/app")
public class Portal {

	private static final Logger logger = LoggerFactory.getLogger(Portal.class);
	
	@RequestMapping(value="/main.html")
	public ModelAndView main(HttpServletRequest request){
		ModelAndView mv = new ModelAndView();
		mv.setViewName("portal/main");
		return mv;
	}

	@RequestMapping(value="/modulenavigator.html")
	public ModelAndView moduleNavigator(){
		ModelAndView mv = new ModelAndView();
		mv.setViewName("portal/module_navigator");
		return mv;
	}
	
	@RequestMapping(value="/login.html")
	public ModelAndView login(){
		ModelAndView mv = new ModelAndView();
		mv.setViewName("portal/login");
		return mv;
	}
	
	@RequestMapping(value="/authfailed.html")
	public ModelAndView authfailed(HttpServletRequest request){
		ModelAndView mv = new ModelAndView();
		// Set by AuthenticationFailureHandler for .html requests. It is read here but not removed,
		// so it stays in the session.
		AuthenticationException e = (AuthenticationException) request.getSession().getAttribute(WebAttributes.AUTHENTICATION_EXCEPTION);
		mv.addObject("status", "authfailed");
		if(null != e){
			mv.addObject("exception", e.getClass().getSimpleName());
			mv.addObject("message", e.getMessage());
			mv.addObject("localizedMessage", e.getLocalizedMessage());
		}else {
			// Placeholders make sure the view always finds all three keys, even when no failure
			// was stored.
			mv.addObject("exception", "null");
			mv.addObject("message", "unknown");
			mv.addObject("localizedMessage", "unknown");
		}
		mv.setViewName("portal/login");
		// Exact class match: only AuthenticationServiceException itself is logged, not its
		// subclasses or ordinary failures such as bad credentials.
		if(null != e && e.getClass().equals(AuthenticationServiceException.class)){
			ExceptionHelper.loggingError(e, logger);
		}
		
		return mv;
	}

	@RequestMapping(value="/timeout.html")
	public ModelAndView timeout(){
		ModelAndView mv = new ModelAndView();
		mv.setViewName("portal/sessionTimeout");
		return mv;
	}
}
