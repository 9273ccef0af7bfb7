/*
 * Stand-in for com.baidu.sharesdk.ShareListener (Baidu social share SDK): the share outcome.
 */
package com.baidu.sharesdk;

import android.os.Bundle;

public interface ShareListener {
	void onApiComplete(String response);

	void onAuthComplete(Bundle values);

	void onError(BaiduShareException e);
}
