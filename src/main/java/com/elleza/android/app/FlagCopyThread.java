/*
 * Thread that commits the is_copy flag, then copies course files through StuApp.
 */
package com.elleza.android.app;

import com.elleza.android.app.globaldata.AppStateDataHolder;

/**
 * 标识课件 已拷贝，然后执行拷贝
 * 
 * @see StuApp#copyCourseFiles()
 */
final class FlagCopyThread extends Thread {

	final StuApp app;
	
	FlagCopyThread(StuApp app) {
		super();
		this.app = app;
	}

	@Override
	public final void run() {
		AppStateDataHolder ash = StuApp.getAppState();
		ash.editor.putBoolean("is_copy", true);
		// The flag is committed before copying, so it stays true even if copyCourseFiles throws.
		ash.editor.commit();
		
		try {
			StuApp.copyCourseFiles();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
