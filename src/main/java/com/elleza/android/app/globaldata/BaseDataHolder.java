/*
 * Holds the SharedPreferences that every subclass reads from; clearShaed() removes every key in it
 * with a synchronous commit.
 */
package com.elleza.android.app.globaldata;

import android.content.SharedPreferences;

public abstract class BaseDataHolder {
	
	protected SharedPreferences sp;
	
	public BaseDataHolder(SharedPreferences sp){
		this.sp = sp;
	}
	
	/**
	 * 清空改缓存
	 */
	public void clearShaed(){
		SharedPreferences.Editor editor = sp.edit().clear();
		editor.commit();
	}

}
