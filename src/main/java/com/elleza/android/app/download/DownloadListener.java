package com.elleza.android.app.download;

/**
 * id is the objId, without the type offset.
 */
public interface DownloadListener {

	/**
	 * 监听课件下载开始
	 */
	void onStart(int id);
	
	/**
	 * 监听课件下载暂停
	 */
	void onPause(int id);
	
	/**
	 * 监听对应课件下载恢复
	 */
	void onResume(int id);
	
}
