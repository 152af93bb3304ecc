/*
 * Root of the catalog tree, holding the top-level categories in a list that is handed out directly
 * so that callers fill it in place.
 */
package com.evmero.framework.system;

import java.util.ArrayList;
import java.util.List;

public class Catalog {

	private final List<Category> categories = new ArrayList<Category>();

	public List<Category> getCategories() {
		return categories;
	}
}
