/*
 * Reads sync timestamps and counters from SharedPreferences. This class has no setters, so writes
 * go through the public editor field. Every getter returns 0 when its key is absent.
 */
package com.elleza.android.app.globaldata;

import android.content.SharedPreferences;

/**
 * 同步状态
 */
public final class SyncStateDataHolder extends BaseDataHolder {
	
	/**
	 * Created from the same SharedPreferences as sp, so values put and committed here become
	 * visible to the getters.
	 */
	public SharedPreferences.Editor editor ;
	
	public SyncStateDataHolder(SharedPreferences sp) {
		super(sp);
		editor = sp.edit();
	}
	
	public final long getTimestampFriendList(){
		return sp.getLong("timestamp_friend_list",0);
	}
	
	public final long getTimestampCourse(){
		return sp.getLong("timestamp_course",0);
	}
	
	public final long getTimestampTopic(){
		return sp.getLong("timestamp_topic",0);
	}
	
	public final int getMackTopic(){
		return sp.getInt("mack_topic",0);
	}
	
	public final int getMackMsgNotice(){
		return sp.getInt("mack_msg_notice",0);
	}
	
	public final long getTimestampMsgTopic(){
		return sp.getLong("timestamp_msg_topic",0);
	}
	
	public final int getMackMsgTopic(){
		return sp.getInt("mack_msg_topic",0);
	}
	
	public final int getMackMsgChat(){
		return sp.getInt("mack_msg_chat",0);
	}
	
	public final int getMackMsgFriend(){
		return sp.getInt("mack_msg_friend",0);
	}
	
	/**
	 * The key is spelled "timestamp_msg_schdule", and a writer must use that exact string. Storing
	 * it as an int rather than a long makes getLong throw ClassCastException.
	 */
	public final long getTimestampMsgSchedule(){
		return sp.getLong("timestamp_msg_schdule",0);
	}
	
	public final int getMackSchedule(){
		return sp.getInt("mack_schdule",0);
	}
	
	public final int getMackVersion(){
		return sp.getInt("mack_version",0);
	}
	

}
