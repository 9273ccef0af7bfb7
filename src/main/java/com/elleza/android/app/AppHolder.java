/*
 * Holds one StuApp reference, built inside the package through the ignored-byte constructor.
 */
package com.elleza.android.app;

final class AppHolder {
	
	final StuApp app;
	
	private AppHolder(StuApp app) {
		super();
		this.app = app;
	}
	
	// 供包内其他类构造使用
	AppHolder(StuApp app, byte ignored) {
		this(app);
	}
	
}
