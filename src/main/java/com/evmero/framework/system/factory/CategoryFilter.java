package com.evmero.framework.system.factory;

import com.evmero.framework.system.Category;

/**
 * Decides which categories are shown; a rejected category hides its whole subtree.
 */
public interface CategoryFilter {

	/**
	 * planeSubCategories asks this about each sub-category, never about the starting category
	 * itself.
	 */
	boolean accept(Category category);
}
