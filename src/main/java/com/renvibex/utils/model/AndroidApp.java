package com.renvibex.utils.model;

/**
 * An app offered in the other-apps dialog: its texts, icon drawable id and store package.
 */
public class AndroidApp {

	private String title;

	private String description;

	private int resource;

	/**
	 * Package used to open the app's store page from the dialog.
	 */
	private String packageName;

	public AndroidApp(String title, String description, int resource, String packageName) {
		this.title = title;
		this.description = description;
		this.resource = resource;
		this.packageName = packageName;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public int getResource() {
		return resource;
	}

	public String getPackageName() {
		return packageName;
	}
}
