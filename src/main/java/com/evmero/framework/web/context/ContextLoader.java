/*
 * Runs once when the web application starts: it records the start time, loads
 * application.properties and builds a Catalog tree from catalog.xml, then stores all three as
 * ServletContext attributes under the keys below. WebAppContextUtils reads them back through the
 * same constants, so the keys are the contract between the two classes. Any failure while reading
 * either file stops start-up with an IllegalStateException.
 */
package com.evmero.framework.web.context;

import com.evmero.framework.system.Catalog;
import com.evmero.framework.system.Category;
import com.evmero.framework.system.Module;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the application's settings and catalog at start-up, notes the start-up date, and keeps
 * them in the ServletContext for WebAppContextUtils.
 */
public class ContextLoader implements ServletContextListener {

	public final static String CONFIG_KEY_APPLICATION_NAME = "application.name";
	public final static String CONFIG_KEY_APPLICATION_VERSION = "application.version";
	public final static String CONFIG_KEY_MODULE_VIEW_HOME = "module.view.home";

	/**
	 * Attribute names in the ServletContext; changing one here changes it for every reader that
	 * uses these constants.
	 */
	public final static String PROPERTIES_ATTRIBUTE = "evmero.PROPERTIES";
	public final static String CATALOG_ATTRIBUTE = "evmero.CATALOG";
	public final static String STARTUP_DATE_ATTRIBUTE = "evmero.STARTUP_DATE";

	public void contextInitialized(ServletContextEvent sce) {
		ServletContext servletContext = sce.getServletContext();
		// Set before anything is read, so the start date is present even when loading the files
		// fails.
		servletContext.setAttribute(STARTUP_DATE_ATTRIBUTE, new Date());
		// A missing file gives a null stream, which the following load or parse rejects with an
		// exception caught below; try-with-resources skips null resources when closing.
		try(InputStream config = servletContext.getResourceAsStream("/WEB-INF/application.properties");
				InputStream catalogXml = servletContext.getResourceAsStream("/WEB-INF/catalog.xml")){
			Properties properties = new Properties();
			// Properties.load with a stream reads the file as ISO-8859-1, so other characters must
			// be written as unicode escapes.
			properties.load(config);
			// Stored before the catalog is parsed, so a broken catalog.xml still leaves the
			// settings in place.
			servletContext.setAttribute(PROPERTIES_ATTRIBUTE, properties);
			Catalog catalog = new Catalog();
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(catalogXml).getDocumentElement();
			// Only direct category children of the root become top-level categories; other
			// elements there are ignored.
			for(Element category : children(root, "category")){
				catalog.getCategories().add(readCategory(category, null));
			}
			servletContext.setAttribute(CATALOG_ATTRIBUTE, catalog);
		}catch(Exception e){
			// Every failure, including a missing file, a parse error or a bad configuration, is
			// reported under this one message with the cause attached.
			throw new IllegalStateException("Cannot read the settings or the catalog", e);
		}
	}

	public void contextDestroyed(ServletContextEvent sce) {
	}

	/**
	 * Builds one category and, recursively, its whole subtree, giving each child its parent as
	 * superCategory; an absent attribute reads as an empty string under the DOM rules. Modules are
	 * collected before subcategories, so for <category id="a"><module id="m"/><category
	 * id="b"/></category> category a gets module m and child b, whose parent is a.
	 */
	private static Category readCategory(Element element, Category superCategory){
		Category category = new Category(element.getAttribute("id"), element.getAttribute("name"), superCategory);
		for(Element module : children(element, "module")){
			category.getModules().add(new Module(module.getAttribute("id"), module.getAttribute("name"), module.getAttribute("view")));
		}
		for(Element subCategory : children(element, "category")){
			category.getSubCategories().add(readCategory(subCategory, category));
		}
		return category;
	}

	/**
	 * Walks only the direct children of the parent, unlike getElementsByTagName, which would also
	 * return nested elements and so read deeper categories twice; text, comments and other tags
	 * are skipped, and document order is kept.
	 */
	private static List<Element> children(Element parent, String tagName){
		List<Element> children = new ArrayList<Element>();
		for(Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()){
			if(node instanceof Element && tagName.equals(node.getNodeName())){
				children.add((Element) node);
			}
		}
		return children;
	}
}
