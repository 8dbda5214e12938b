package com.renvibex.utils.model;

/**
 * One instruction page: string ids of its title and description, and a drawable id.
 */
public class Instruction {

	private int title;

	private int description;

	private int resource;

	/**
	 * All three are resource ids, not texts: pass R.string and R.drawable values.
	 */
	public Instruction(int title, int description, int resource) {
		this.title = title;
		this.description = description;
		this.resource = resource;
	}

	public int getTitle() {
		return title;
	}

	public int getDescription() {
		return description;
	}

	public int getResource() {
		return resource;
	}
}
