package com.elleza.android.app;

import com.elleza.android.app.globaldata.AppStateDataHolder;

/**
 * 标识课件 已拷贝，然后执行拷贝
 * 
 * @see StuApp#copySD()
 */
final class FlagCopyThread extends Thread {

	final StuApp app;
	
	FlagCopyThread(StuApp app) {
		super();
		this.app = app;
	}

	@Override
	public final void run() {
		AppStateDataHolder ash = StuApp.getAppStateDataHolder();
		ash.editor.putBoolean("is_copy", true);
		ash.editor.commit();
		
		try {
			StuApp.copySD();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
