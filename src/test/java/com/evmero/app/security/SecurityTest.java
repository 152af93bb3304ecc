/*
 * Exercises the security configuration end to end: form sign-in against the users file, where a
 * failed sign-in goes for each URL style, and redirects for anonymous visits and invalid sessions.
 */
package com.evmero.app.security;

import static org.junit.Assert.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.evmero.app.WebAppTest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

public class SecurityTest extends WebAppTest {

	@Test
	public void signsInAUserOfTheUsersFile() throws Exception {
		// formLogin posts the user name and password with a CSRF token; a correct pair redirects
		// to the main page.
		MockHttpServletRequest request = mockMvc.perform(formLogin("/app/login.html").user("bob").password("bob123"))
				.andExpect(redirectedUrl("/app/main.html")).andReturn().getRequest();
		// The principal id is read back from the session that the sign-in request created.
		assertEquals("2", SpringSecurityUtils.getPrincipalId(request));
	}

	@Test
	public void aFailedFormSignInShowsTheSignInPageMarkedFailed() throws Exception {
		// A wrong password redirects to the relative authfailed.html, and the session is kept to
		// carry the failure onward.
		MockHttpSession session = (MockHttpSession) mockMvc.perform(formLogin("/app/login.html").user("bob").password("wrong"))
				.andExpect(redirectedUrl("authfailed.html")).andReturn().getRequest().getSession();
		// Reusing the session lets the failure page see the stored exception and report its simple
		// class name.
		mockMvc.perform(get("/app/authfailed.html").session(session))
				.andExpect(model().attribute("status", "authfailed"))
				.andExpect(model().attribute("exception", "BadCredentialsException"));
		// Without a session there is no stored exception, and the model holds the text null rather
		// than a missing value.
		mockMvc.perform(get("/app/authfailed.html")).andExpect(model().attribute("exception", "null"));
	}

	@Test
	public void aFailedJsonOrDoSignInGetsItsJson() throws Exception {
		// No password is given, so the builder's default one is sent for an unknown user; .json
		// and .do sign-ins answer with different JSON bodies instead of a redirect.
		mockMvc.perform(formLogin("/app/login.json").user("nobody"))
				.andExpect(content().string("{\"identifier\":\"id\",\"label\":\"label\",\"items\":[],\"numRows\":0}"));
		mockMvc.perform(formLogin("/app/login.do").user("nobody"))
				.andExpect(content().string("{\"status\":\"warning\",\"message\":\"ACCESS_DENIED\"}"));
	}

	@Test
	public void sendsAnAnonymousVisitToSignInAndAStaleSessionToTheTimeOutPage() throws Exception {
		// An anonymous visit gets the absolute sign-in URL, built from the mock request's host.
		mockMvc.perform(get("/app/main.html")).andExpect(redirectedUrl("http://localhost/app/login.html"));
		// A requested session id marked invalid stands for a session that has expired, which is
		// sent to the time-out page instead of the sign-in page.
		mockMvc.perform(get("/app/main.html").with(request -> {
			request.setRequestedSessionId("gone");
			request.setRequestedSessionIdValid(false);
			return request;
		})).andExpect(redirectedUrl("/app/timeout.html"));
	}
}
