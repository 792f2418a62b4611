/*
 * Read-only holder for an id, name, URL and share title, image and URL. The fields are
 * package-private, have no constructor or setters here, and are only read through getters.
 */
package com.bravatro.ershoujie.type;

public class One {
	long one_id;
	String one_name;
	String one_url;
	String one_share_title;
	public String getOne_share_title() {
		return one_share_title;
	}
	public String getOne_share_image() {
		return one_share_image;
	}
	public String getOne_share_url() {
		return one_share_url;
	}

	String one_share_image;
	String one_share_url;

	public long getOne_id() {
		return one_id;
	}

	public String getOne_name() {
		return one_name;
	}

	public String getOne_url() {
		return one_url;
	}

}
