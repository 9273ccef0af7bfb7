package com.elleza.android.app.download;

/**
 * Every id here is an objId. Each instance is bound to one type, and the stored key is objId * 100
 * + type.
 */
public interface DownloadController {

	/**
	 * Starts the download worker unless it is running, so queued (status 1) tasks go on.
	 */
	void startDownloader();

	/**
	 * 开始下载课件
	 */
	void start(int id);

	/**
	 * 添加下载任务
	 * 
	 * @param id
	 *            课件ID
	 * @param url
	 *            课件地址
	 * @param filename
	 *            课件保存名称
	 * @param title
	 *            课件标题
	 * @param dir
	 *            课件保存目录
	 */
	void addTask(int id, String url, String filename, String title, String dir, int version);

	/**
	 * 添加下载任务(多文件下载)
	 * 
	 * @param id
	 *            课件ID
	 * @param urls
	 *            课件地址
	 * @param title
	 *            课件标题
	 * @param dir
	 *            课件保存目录
	 */
	void addMultiTask(int id, String[] urls, String title, String dir, int version);

	/**
	 * 添加下载记录（地址和目录由 addMultiTask 补上）
	 */
	void addDownload(int id, int version);

	/**
	 * 删除对应课件的下载记录
	 */
	void remove(int id, int version);

	/**
	 * 标记下载失败，version 大于 0 时同时更新版本号
	 */
	void markFailed(int id, int version);

	/**
	 * 暂停下载对应课件
	 */
	void pause(int id);

	/**
	 * 恢复下载对应课件
	 */
	void resume(int id);

	/**
	 * 获取对应课件的下载状态，无记录时返回 -1
	 */
	int getStatus(int id);

	/**
	 * 获取对应课件的进度 <br/>
	 * 返回两个元素的int数组 第一个为当前已下载大小 第2个为文件总大小
	 */
	int[] getProgress(int id);

	/**
	 * 获取对应课件的版本号
	 */
	int getVersion(int id);

	/**
	 * Returns null when no record exists.
	 */
	DownloadInfo getInfo(int id);

	/**
	 * 设置本类型课件的下载监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	void setListener(DownloadListener listener);
}
