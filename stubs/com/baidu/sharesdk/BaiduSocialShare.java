/*
 * Stand-in for the Baidu social share SDK (com.baidu.sharesdk), which no Maven repository serves.
 * There is no share platform here: the stand-in keeps what is shared in an in-memory outbox and
 * tells the listener the outcome. Only the members the app calls.
 */
package com.baidu.sharesdk;

import android.content.Context;

import com.baidu.sharesdk.ui.BaiduSocialShareUserInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BaiduSocialShare {

	private static BaiduSocialShare instance;

	private final String apiKey;
	private String weixinAppId;
	private final List<ShareContent> outbox = Collections.synchronizedList(new ArrayList<ShareContent>());

	private BaiduSocialShare(String apiKey) {
		this.apiKey = apiKey;
	}

	public static synchronized BaiduSocialShare getInstance(Context context, String apiKey) {
		if (instance == null || !instance.apiKey.equals(apiKey)) {
			instance = new BaiduSocialShare(apiKey);
		}
		return instance;
	}

	public void supportWeixin(String appId) {
		this.weixinAppId = appId;
	}

	public BaiduSocialShareUserInterface getSocialShareUserInterfaceInstance() {
		return new BaiduSocialShareUserInterface(this);
	}

	/**
	 * Accepts a share with some text, a link or an image; anything else is refused.
	 */
	public void share(ShareContent content, ShareListener listener) {
		if (content == null || !content.hasPayload()) {
			if (listener != null) {
				listener.onError(new BaiduShareException("分享内容为空"));
			}
			return;
		}
		outbox.add(content);
		if (listener != null) {
			listener.onApiComplete("{\"shared\":" + outbox.size() + "}");
		}
	}
}
