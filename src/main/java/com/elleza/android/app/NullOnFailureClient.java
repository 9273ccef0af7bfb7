/*
 * Synchronous loopj HTTP client that returns null for every failed request, whatever the error or
 * content.
 */
package com.elleza.android.app;

final class NullOnFailureClient extends com.loopj.android.http.SyncHttpClient {
	@Override
	public final String onRequestFailed(Throwable error, String content) {
		return null;
	}
}
