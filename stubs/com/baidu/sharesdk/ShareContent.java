/*
 * Stand-in for com.baidu.sharesdk.ShareContent (Baidu social share SDK): what is shared.
 */
package com.baidu.sharesdk;

import java.util.ArrayList;
import java.util.List;

public class ShareContent {
	private String content;
	private String url;
	private String imageUrl;
	private final List<byte[]> images = new ArrayList<byte[]>();
	private int wxShareFlag;

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void addImageByContent(byte[] image) {
		if (image != null) {
			images.add(image);
		}
	}

	public void setWxShareFlag(int flag) {
		this.wxShareFlag = flag;
	}

	boolean hasPayload() {
		return (content != null && content.length() > 0) || (url != null && url.length() > 0)
				|| (imageUrl != null && imageUrl.length() > 0) || !images.isEmpty();
	}
}
