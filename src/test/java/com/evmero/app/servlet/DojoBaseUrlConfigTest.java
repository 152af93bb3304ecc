/*
 * Checks both ways the Dojo base URL script is produced: the servlet writes it into the response,
 * and the listener writes it as a file under the application's real path. Both must put the
 * context path into dojoConfig.baseUrl, with "/" for the root context.
 */
package com.evmero.app.servlet;

import static org.junit.Assert.assertTrue;

import com.evmero.app.utils.DojoBaseUrlConfigListener;

import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.servlet.ServletContextEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

public class DojoBaseUrlConfigTest {

	@Rule
	public TemporaryFolder realPath = new TemporaryFolder();

	@Test
	public void theServletSetsTheContextPathAsBaseUrl() throws Exception {
		// An empty context path must become "/", while a non-empty one is used unchanged.
		assertTrue(serve("").contains("dojoConfig.baseUrl=\"/\";"));
		assertTrue(serve("/portal").contains("dojoConfig.baseUrl=\"/portal\";"));
	}

	private static String serve(String contextPath) throws Exception {
		// the script is cached once a class
		Field script = DojoBaseUrlConfig.class.getDeclaredField("dojoConfig");
		script.setAccessible(true);
		// Clearing the static cache before each run makes the second context path produce a fresh
		// script instead of the first one.
		script.set(null, null);
		MockServletContext servletContext = new MockServletContext();
		servletContext.setContextPath(contextPath);
		DojoBaseUrlConfig servlet = new DojoBaseUrlConfig();
		// init must come before doGet so the servlet has its context and context path.
		servlet.init(new MockServletConfig(servletContext));
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.doGet(new MockHttpServletRequest(), response);
		return response.getContentAsString();
	}

	@Test
	public void theListenerWritesTheScriptByDefaultAndIntoAFolder() throws Exception {
		// The file: base path maps real paths into the temporary folder, which the rule deletes
		// after the test.
		MockServletContext servletContext = new MockServletContext("file:" + realPath.getRoot());
		servletContext.setContextPath("/portal");
		new DojoBaseUrlConfigListener().contextInitialized(new ServletContextEvent(servletContext));
		// Added after the first run, so the first listener writes to the default location and the
		// second into assets under the same root.
		servletContext.addInitParameter("evmeroDojoConfigFile", "/assets/");
		new DojoBaseUrlConfigListener().contextInitialized(new ServletContextEvent(servletContext));
		// Both files are checked, the default one and the one in the configured folder.
		for(String file : new String[]{"dojoconfigbaseurl.js", "assets/dojoconfigbaseurl.js"}){
			assertTrue(Files.readString(realPath.getRoot().toPath().resolve(file)).contains("dojoConfig.baseUrl=\"/portal\";"));
		}
	}
}
