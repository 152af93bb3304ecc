/*
 * Node of the catalog tree with an id, a name and a link to its parent, plus child categories and
 * modules in lists the getters return directly for filling.
 */
package com.evmero.framework.system;

import java.util.ArrayList;
import java.util.List;

public class Category {

	private final String id;
	private final String name;
	/**
	 * Null for a top-level category; nested categories point back to the category that contains
	 * them.
	 */
	private final Category superCategory;
	private final List<Category> subCategories = new ArrayList<Category>();
	private final List<Module> modules = new ArrayList<Module>();

	public Category(String id, String name, Category superCategory){
		this.id = id;
		this.name = name;
		this.superCategory = superCategory;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Category getSuperCategory() {
		return superCategory;
	}

	public List<Category> getSubCategories() {
		return subCategories;
	}

	public List<Module> getModules() {
		return modules;
	}
}
