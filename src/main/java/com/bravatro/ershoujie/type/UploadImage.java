/*
 * Tracks one image to upload: its URI, a storage key, and flags for whether it is remote and
 * whether it came from the camera. The constructor derives the key from the URI, and every field
 * can be changed afterwards through its setter.
 */
package com.bravatro.ershoujie.type;

import com.bravatro.ershoujie.YCPreference;

/**
 * 上传多图的一个数据存储类
 */
public class UploadImage {
	/**
	 * Shared by all instances and incremented for each generated key, so two keys made in the same
	 * millisecond still differ.
	 */
	private static int counter = 0;
	private String key;
	private String uri;
	private boolean network;
	private boolean fromCamera;

	public boolean isFromCamera() {
		return fromCamera;
	}

	public void setFromCamera(boolean fromCamera) {
		this.fromCamera = fromCamera;
	}

	public boolean isNetwork() {
		return network;
	}

	public String getUri() {
		return uri;
	}

	public String getKey() {
		return key;
	}

	public void setNetwork(boolean network) {
		this.network = network;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public UploadImage(boolean network, String uri) {
		// Images already on the server reuse their key; new ones get a generated key
		if(uri.substring(0, 4).equals("http") && uri.length() > "http://images.example/".length()) {
			this.key = uri.substring("http://images.example/".length());
		}
		else {
			this.key = "Android_" + System.currentTimeMillis() + "_" + (counter++) + YCPreference.getUserId() + ".jpg";
		}
		this.network = network;
		this.uri = uri;
	}
}
