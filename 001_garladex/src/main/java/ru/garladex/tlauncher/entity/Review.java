/*
 * Holds what a user entered for a review: title, description, mail, type and the attached files.
 * The text fields stay null until their setters run, and ValidateReview calls trim and contains on
 * them, so title, description and mail must be set before validating.
 */
package ru.garladex.tlauncher.entity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What the review window collects: the text fields and the files to send.
 */
public class Review {
	private String title;
	private String description;
	private String mailReview;
	private String typeReview;
	/**
	 * Starts empty rather than null, so files can be appended at once. setListFiles swaps in the
	 * caller's list itself, and getListFiles hands out this list for direct changes.
	 */
	private List<File> listFiles = new ArrayList<File>();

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

	public List<File> getListFiles() {
		return listFiles;
	}

	public void setListFiles(List<File> listFiles) {
		this.listFiles = listFiles;
	}
}
