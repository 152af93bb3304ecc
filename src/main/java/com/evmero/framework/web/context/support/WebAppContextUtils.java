/*
 * Reads the settings, start date and catalog that ContextLoader stored in the ServletContext and
 * answers lookups over the catalog tree. Category searches flatten each subtree depth first with
 * the category itself in front, and module lists are gathered from such flattened lists through an
 * optional ModuleFilter. Every call walks the tree afresh; nothing is cached here, and every
 * method but the two catalog walkers needs ContextLoader to have run first.
 */
package com.evmero.framework.web.context.support;

import com.evmero.framework.system.Catalog;
import com.evmero.framework.system.Category;
import com.evmero.framework.system.Module;
import com.evmero.framework.system.factory.CategoryFilter;
import com.evmero.framework.system.factory.ModuleFilter;
import com.evmero.framework.web.context.ContextLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class WebAppContextUtils {

	/**
	 * Needs the properties attribute to be present; a key that is not set gives null.
	 */
	public static String getProperty(ServletContext servletContext, String key){
		return ((Properties) servletContext.getAttribute(ContextLoader.PROPERTIES_ATTRIBUTE)).getProperty(key);
	}

	public static String getApplicationName(ServletContext servletContext){
		return getProperty(servletContext, ContextLoader.CONFIG_KEY_APPLICATION_NAME);
	}

	public static String getApplicationVersion(ServletContext servletContext){
		return getProperty(servletContext, ContextLoader.CONFIG_KEY_APPLICATION_VERSION);
	}

	public static Date getStartupDate(ServletContext servletContext){
		return (Date) servletContext.getAttribute(ContextLoader.STARTUP_DATE_ATTRIBUTE);
	}

	public static Catalog getCatalog(ServletContext servletContext){
		return (Catalog) servletContext.getAttribute(ContextLoader.CATALOG_ATTRIBUTE);
	}

	// null for an unknown id
	public static Category getCategoryById(ServletContext servletContext, String categoryId){
		// Roots are searched in catalog order and each subtree parent first, so when two
		// categories share an id the earliest one in that order is returned.
		for(Category root : getCatalog(servletContext).getCategories()){
			for(Category category : withSubCategories(root)){
				if(category.getId().equals(categoryId)){
					return category;
				}
			}
		}
		return null;
	}

	// the category's own modules that the filter accepts, all of them when it is null
	public static List<Module> listModulesByCategoryId(ServletContext servletContext, String categoryId, ModuleFilter moduleFilter, HttpServletRequest request){
		// The id must name an existing category, since the lookup's result is passed on as the
		// single list element; modules of subcategories are not included.
		return acceptedModules(Collections.singletonList(getCategoryById(servletContext, categoryId)), moduleFilter, request);
	}

	// all categories below the given one, depth first; a rejected one is left out with its subtree
	public static List<Category> planeSubCategories(Category category, CategoryFilter categoryFilter){
		List<Category> categories = new ArrayList<Category>();
		for(Category subCategory : category.getSubCategories()){
			if(categoryFilter == null || categoryFilter.accept(subCategory)){
				categories.add(subCategory);
				// Adding a child and then its descendants gives pre-order: for a tree A with
				// children B (holding C) and D, the result for A is [B, C, D], without A itself.
				// The filter is asked at every level.
				categories.addAll(planeSubCategories(subCategory, categoryFilter));
			}
		}
		return categories;
	}

	// the modules of the category and of all below it that the filter accepts
	public static List<Module> planeSubModules(Category category, ModuleFilter moduleFilter, HttpServletRequest request){
		// The category's own modules come first, then those of each category below it in
		// pre-order, e.g. [about, status] for the test catalog's system category.
		return acceptedModules(withSubCategories(category), moduleFilter, request);
	}

	/**
	 * planeSubCategories returns a new list on each call, so putting the category at index 0
	 * changes nothing in the tree.
	 */
	private static List<Category> withSubCategories(Category category){
		List<Category> categories = planeSubCategories(category, null);
		categories.add(0, category);
		return categories;
	}

	/**
	 * Keeps category order and then each category's module order; the request is only handed to
	 * the filter, so it may be null when the filter is.
	 */
	private static List<Module> acceptedModules(List<Category> categories, ModuleFilter moduleFilter, HttpServletRequest request){
		List<Module> modules = new ArrayList<Module>();
		for(Category category : categories){
			for(Module module : category.getModules()){
				if(moduleFilter == null || moduleFilter.accept(module, request)){
					modules.add(module);
				}
			}
		}
		return modules;
	}
}
