/*
 * Empty marker object, constructed inside the package through the ignored-byte constructor.
 */
package com.elleza.android.app.download;

final class ConstructorGuard {

	private ConstructorGuard() {
	}

	// 供包内其他类构造使用
	ConstructorGuard(byte ignored) {
		this();
	}

}
