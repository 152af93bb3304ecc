/*
 * Leaf entry of a category, holding an id, a name and a view string that are set once and only
 * read afterwards.
 */
package com.evmero.framework.system;

public class Module {

	private final String id;
	private final String name;
	private final String view;

	public Module(String id, String name, String view){
		this.id = id;
		this.name = name;
		this.view = view;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getView() {
		return view;
	}
}
