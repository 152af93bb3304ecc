/*
 * Runs WebAppContextUtils against the catalog shipped in src/main/webapp, loaded by WebAppTest, so
 * the expected ids and counts follow that file's contents.
 */
package com.evmero.framework.web.context.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evmero.app.WebAppTest;
import com.evmero.framework.system.Category;
import com.evmero.framework.system.Module;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class WebAppContextUtilsTest extends WebAppTest {

	@Test
	public void findsCategoriesAtAnyDepthOfTheShippedCatalog(){
		Category monitor = WebAppContextUtils.getCategoryById(servletContext, "monitor");
		assertEquals("Monitor", monitor.getName());
		// The parent link set while parsing is checked, not just the name.
		assertEquals("system", monitor.getSuperCategory().getId());
		assertNull(WebAppContextUtils.getCategoryById(servletContext, "nothing"));
	}

	@Test
	public void flattensTheWholeSubtree(){
		Category system = WebAppContextUtils.getCatalog(servletContext).getCategories().get(0);
		// The first root has exactly one category below it in the shipped catalog, and a filter
		// rejecting everything leaves none.
		assertEquals(1, WebAppContextUtils.planeSubCategories(system, null).size());
		assertEquals(0, WebAppContextUtils.planeSubCategories(system, c -> false).size());
		// The root's own module about comes before status from the category below it.
		assertEquals("[about, status]", ids(WebAppContextUtils.planeSubModules(system, null, null)));
	}

	@Test
	public void listsOnlyTheModulesTheFilterAccepts(){
		// Only the category's own module is listed, not those of its subcategories.
		assertEquals("[about]", ids(WebAppContextUtils.listModulesByCategoryId(servletContext, "system", null, null)));
		assertEquals("[]", ids(WebAppContextUtils.listModulesByCategoryId(servletContext, "system", (m, r) -> !m.getId().equals("about"), null)));
	}

	private static String ids(List<Module> modules){
		// Turning modules into a list of ids lets order and content be compared as one string.
		return modules.stream().map(Module::getId).collect(Collectors.toList()).toString();
	}
}
