/*
 * Reads and writes app-state flags in the SharedPreferences given to the constructor. The two
 * topic-refresh flags are written through the shared editor and committed at once. The other
 * getters only read keys, returning false or an empty string when a key is missing.
 */
package com.elleza.android.app.globaldata;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * APP运行状态
 */
public final class AppStateDataHolder extends BaseDataHolder {
	
    private Gson gson = new Gson();
	public SharedPreferences.Editor editor ;
	
	public AppStateDataHolder(SharedPreferences sp) {
		super(sp);
		editor = sp.edit();
	}
	
	/**
	 * commit() writes synchronously, so a later isRefreshRecentTopics() sees the new value.
	 */
	public final void setRefreshRecentTopics(boolean b) {
		editor.putBoolean("is_refresh_recent_topics", b);
		editor.commit();
	}

	public final boolean isCopy(){
		return sp.getBoolean("is_copy",false);
	}
	
	public final void setRefreshFindTopics(boolean b) {
		editor.putBoolean("is_refresh_find_topics", b);
		editor.commit();
	}
	
	public final boolean isLogin(){
		return sp.getBoolean("is_login",false);
	}
	
	public final boolean isRefreshRecentTopics() {
		return sp.getBoolean("is_refresh_recent_topics", false);
	}
	
	public final boolean isRefreshFindTopics() {
		return sp.getBoolean("is_refresh_find_topics", false);
	}
	
	public final String getBdUserId(){
		return sp.getString("bd_user_id", "");
	}
	
	public final String getBdChannelId(){
		return sp.getString("bd_channel_id", "");
	}
	
}
