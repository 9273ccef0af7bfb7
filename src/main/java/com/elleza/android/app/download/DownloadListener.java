/*
 * Callbacks a download type registers for progress, completion and failure, each given an id.
 */
package com.elleza.android.app.download;

public interface DownloadListener {

	/**
	 * 监听下载进度
	 */
	void onProgress(int id);
	
	/**
	 * 监听下载完成
	 */
	void onFinished(int id);
	
	/**
	 * 监听下载失败 (没有可下载的内容)
	 */
	void onFailed(int id);
	
}
