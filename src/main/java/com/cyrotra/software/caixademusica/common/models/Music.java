/*
 * Immutable holder for one song: title and author come from the link's data attributes, and
 * downloadURL is the link resolved to an absolute address.
 */
package com.cyrotra.software.caixademusica.common.models;

public class Music {
	private String title;
	private String author;
	private String downloadURL;

	public Music(String title, String author, String downloadURL) {
		this.title = title;
		this.author = author;
		this.downloadURL = downloadURL;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getDownloadURL() {
		return downloadURL;
	}
}
