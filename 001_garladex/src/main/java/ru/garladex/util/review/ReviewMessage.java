package ru.garladex.util.review;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The review as it goes to the review server: the text fields and the names of the files that
 * follow it on the stream.
 */
public class ReviewMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String description;
	private String mailReview;
	private String typeReview;
	private List<String> listNamesOfFiles = new ArrayList<String>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMailReview() {
		return mailReview;
	}

	public void setMailReview(String mailReview) {
		this.mailReview = mailReview;
	}

	public String getTypeReview() {
		return typeReview;
	}

	public void setTypeReview(String typeReview) {
		this.typeReview = typeReview;
	}

	public List<String> getListNamesOfFiles() {
		return listNamesOfFiles;
	}
}
