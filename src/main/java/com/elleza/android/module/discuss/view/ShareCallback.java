/*
 * Reports the result of a share started by ShareTopicListener: completion of the API call or of
 * authorization shows a success message, and an error shows a failure message and prints the stack
 * trace.
 */
package com.elleza.android.module.discuss.view;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

final class ShareCallback implements ShareListener {
	final ShareTopicListener sharer;

	ShareCallback(ShareTopicListener shareTopicListener) {
		sharer = shareTopicListener;
	}

	public final void onApiComplete(String response) {
		DiscussHomeActivity.showMessage(sharer.activity, "分享成功");
	}

	public final void onAuthComplete(Bundle values) {
		DiscussHomeActivity.showMessage(sharer.activity, "分享成功");
	}

	public final void onError(BaiduShareException e) {
		DiscussHomeActivity.showMessage(sharer.activity, "分享失败");
		e.printStackTrace();
	}
}
