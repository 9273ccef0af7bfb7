/*
 * onRequestFailed drops both the error and the content it is given, and b() only assigns the
 * inherited readTimeout field.
 */
package com.c.a.a;

import com.loopj.android.http.SyncHttpClient;

/**
 * Stand-in for the app's concrete synchronous POST client (obfuscated com.c.a.a.i, built on loopj's
 * SyncHttpClient): post(String,RequestParams) posts the params; a failed request gives null.
 * b() is set for long uploads (homework answers) and gives the request a longer read timeout.
 */
public class i extends SyncHttpClient {

	@Override
	public String onRequestFailed(Throwable error, String content) {
		return null;
	}

	public void b() {
		readTimeout = 60000;
	}
}
