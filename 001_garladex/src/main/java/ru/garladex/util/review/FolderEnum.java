package ru.garladex.util.review;

/**
 * Review types, in the order of the window's type box (review.box.typeReviewBox). The name is the
 * folder the review server files that type under.
 */
public enum FolderEnum {
	WISH("wish"), BUG("bug"), COMPLAINT("complaint"), LACK("lack");

	private String name;

	private FolderEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
