/*
 * Event that carries whether WiFi and mobile data are in use; both flags are set once in the
 * constructor and only read afterwards.
 */
package com.elleza.android.app.eventbus;

public class NetChangeEvent {

	private boolean isUsingWIFI;
	private boolean isUsingMobile;

	public NetChangeEvent(boolean isUsingWIFI, boolean isUsingMobile){
		this.isUsingWIFI = isUsingWIFI;
		this.isUsingMobile = isUsingMobile;
	}
	
	public boolean isUsingMobile() {
		return isUsingMobile;
	}

	public boolean isUsingWIFI() {
		return isUsingWIFI;
	}
	
}
