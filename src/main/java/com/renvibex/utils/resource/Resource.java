package com.renvibex.utils.resource;

/**
 * A drawable id with the name shown beside it.
 */
public class Resource {

	private int ressource;

	private String name;

	/**
	 * Both values are fixed here; there are no setters.
	 */
	public Resource(int ressource, String name) {
		this.ressource = ressource;
		this.name = name;
	}

	public int getRessource() {
		return ressource;
	}

	public String getName() {
		return name;
	}
}
