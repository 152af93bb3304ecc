/*
 * Starts the web application once per test class on a mock servlet container, in the order the
 * deployment descriptor declares it: the catalog loader, then the root Spring context, then the
 * dispatcher context. The resulting MockMvc, with the Spring Security filter chain applied, and
 * the servlet context are kept in static fields that subclasses use across their tests.
 */
package com.evmero.app;

import static org.springframework.security.test.web.servlet.setup.SecurityMockMvcConfigurers.springSecurity;

import com.evmero.framework.web.context.ContextLoader;

import javax.servlet.ServletContextEvent;

import org.junit.BeforeClass;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.context.support.XmlWebApplicationContext;

// Joins the shipped files as web.xml does, on a mock container.
public abstract class WebAppTest {

	protected static MockServletContext servletContext;
	protected static MockMvc mockMvc;

	@BeforeClass
	public static void startWebApp(){
		// Paths resolve against the working directory, so the tests must run from the project root
		// to find src/main/webapp.
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		// Runs first so that the settings and catalog attributes exist before any Spring bean is
		// created.
		new ContextLoader().contextInitialized(new ServletContextEvent(servletContext));
		// Builds the root application context from the context's configuration and registers it as
		// a servlet context attribute, which the next lines look up.
		new ContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
		XmlWebApplicationContext dispatcher = new XmlWebApplicationContext();
		dispatcher.setParent(WebApplicationContextUtils.getWebApplicationContext(servletContext));
		dispatcher.setServletContext(servletContext);
		// The namespace makes the context load /WEB-INF/dispatcher-servlet.xml by default, as a
		// DispatcherServlet of that name would.
		dispatcher.setNamespace("dispatcher-servlet");
		dispatcher.refresh();
		// springSecurity() finds the security filter chain bean in the context, so requests pass
		// through authentication as on a real server.
		mockMvc = MockMvcBuilders.webAppContextSetup(dispatcher).apply(springSecurity()).build();
	}
}
