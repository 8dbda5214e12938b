/*
 * Holds an ArrayList, so getResource throws IndexOutOfBoundsException for any index outside 0 to
 * size() minus 1.
 */
package com.renvibex.utils.resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Resources in the order they were added.
 */
public class ResourceLibrary {

	private List<Resource> resources = new ArrayList<Resource>();

	public void addResource(Resource resource) {
		resources.add(resource);
	}

	public int size() {
		return resources.size();
	}

	public Resource getResource(int index) {
		return resources.get(index);
	}
}
