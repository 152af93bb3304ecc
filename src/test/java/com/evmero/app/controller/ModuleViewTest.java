/*
 * Checks the module controller: module views resolve under the configured view home, a path
 * segment made of two dots is refused, and the application list shows a category's path from its
 * root and its own modules. The user post-processor signs requests in as an authenticated user
 * without consulting the users file.
 */
package com.evmero.app.controller;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.evmero.app.WebAppTest;
import com.evmero.framework.web.context.support.WebAppContextUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

public class ModuleViewTest extends WebAppTest {

	@Test
	public void opensTheModuleViewUnderTheViewHome() throws Exception {
		// An .html request forwards to the matching JSP, while a .pdf request keeps the extension
		// in the view name for a different view to render.
		mockMvc.perform(get("/app/module/view/office/notes.html").with(user("alice"))).andExpect(forwardedUrl("/WEB-INF/views/modules/office/notes.jsp"));
		mockMvc.perform(get("/app/module/view/office/report.pdf").with(user("alice"))).andExpect(view().name("modules/office/report.pdf"));
	}

	@Test
	public void refusesAParentSegment() throws Exception {
		try{
			// The template variable is URL-encoded, so the segment reaches the controller as two
			// dots padded with spaces; MockMvc rethrows the handler's exception wrapped in
			// NestedServletException.
			mockMvc.perform(get("/app/module/view/a/{segment}/b.html", " .. ").with(user("alice")));
			// Reached only if the request completes without an exception.
			fail();
		}catch(NestedServletException e){
			assertTrue(e.getCause() instanceof IllegalArgumentException);
		}
	}

	@Test
	public void listsTheCategoryPathFromTheRootAndItsModules() throws Exception {
		// The expected path lists each category from the root down to the requested one as an id
		// and label map, here system and then monitor.
		mockMvc.perform(get("/app/module/applist/monitor.html").with(user("alice")))
				.andExpect(model().attribute("path", List.of(Map.of("id", "system", "label", "System"), Map.of("id", "monitor", "label", "Monitor"))))
				.andExpect(model().attribute("modules", WebAppContextUtils.getCategoryById(servletContext, "monitor").getModules()));
	}
}
