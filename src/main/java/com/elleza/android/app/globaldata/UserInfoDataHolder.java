/*
 * Stores the user's profile, privacy, area, role and a few UI settings as separate
 * SharedPreferences keys, and rebuilds User, Privacy and UserArea objects from them. Simple values
 * use typed getters that return 0 or an empty string when unset. The recent-friend list and the
 * word package are stored as Gson JSON strings. Each setter puts into the shared editor and
 * commits before returning.
 */
package com.elleza.android.app.globaldata;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.elleza.android.app.Role;
import com.elleza.android.app.model.User;
import com.elleza.android.app.model.UserArea;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.module.main.service.model.WordPackage;
import com.elleza.android.module.personal.service.model.Privacy;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料
 */
public class UserInfoDataHolder extends BaseDataHolder {
	
	/**
	 * Static, so constructing another instance replaces the editor that all instances write
	 * through.
	 */
	private static android.content.SharedPreferences.Editor editor;
	
	private String USER_ID = "user_id";
	private String USER_PHONE = "user_phone";
	private String USER_NAME = "user_name";
	private String USER_ICON = "user_icon";
	private String USER_SEX = "user_sex";
	private String USER_BIRTHDAY = "user_birthday";
	private String USER_INTRO = "user_intro";
	private String USER_USERTYPE = "user_usertype";
	private String USER_TOKEN = "user_token";
	private String USER_PROVINCE_ID = "user_province_id";
	private String USER_PROVINCE_NAME = "user_province_name";
	private String USER_CITY_ID = "user_city_id";
	private String USER_CITY_NAME = "user_city_name";
	private String USER_CITY_CODE = "user_city_code";
	private String USER_CAN_BE_INVITE = "user_can_be_invite";
	private String USER_CAN_DISPLAY_TIMELINE = "user_can_display_timeline";
	private String USER_CAN_DISPLAY_PROFILE = "user_can_display_profile";
	private String USER_DISPLAY_MENU = "user_display_home";
	private String USER_LANDING_NAME = "user_landing_name";
	private String USER_WORD_PACKAGE = "user_word_package";
	private String USER_COLOR_SETTINGS = "user_color_settings";
	private String USER_RECENT_FRIEND = "user_recent_friend";
	private String USER_UNPOST_CONTENT = "user_unpost_content";
	private Gson gson;

	public UserInfoDataHolder(SharedPreferences sp) {
		super(sp);
		gson = new Gson();
		editor = sp.edit();
	}

	/**
	 * Keeps up to three recent friends, newest first. A friend whose id is already in the list
	 * causes an early return without reordering. Otherwise the list is cut to its first two
	 * entries before insertion: for example, [A,B,C] becomes [A,B] and then [D,A,B].
	 */
	public void addRecent(FriendModel friendModel){
		if (friendModel != null) {
			try {
				List<FriendModel> friends = getRecentFriend();
				// A null list means no JSON is stored or parsing failed, so a fresh list is
				// started.
				if (friends != null) {
					for (FriendModel friend : friends) {
						if (friend.getId() == friendModel.getId())  return;
					}
					// 新的好友插入前，先只保留前两个
					while (friends.size() > 2) {
						friends.remove(2);
					}
				}else {
					friends = new ArrayList<FriendModel>();
				}
				
				friends.add(0,friendModel);
				setRecentFriend(friends);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String getBirthdate() {
		return sp.getString(USER_BIRTHDAY, "");
	}
	
	public int getColorSettings() {
		return sp.getInt(USER_COLOR_SETTINGS, 0);
	}

	public int getGender() {
		return sp.getInt(USER_SEX, 0);
	}

	public int getId() {
		return sp.getInt(USER_ID, 0);
	}

	public String getIntro() {
		return sp.getString(USER_INTRO, "");
	}

	public String getName() {
		return sp.getString(USER_NAME, "");
	}

	public String getPhone() {
		return sp.getString(USER_PHONE, "");
	}

	/**
	 * The id comes from USER_ID, which setPrivacy does not write, so it reflects the last setId().
	 * Each flag is 0 when unset.
	 */
	public Privacy getPrivacy() {
		Privacy privacy = new Privacy();
		privacy.setId(sp.getInt(USER_ID, 0));
		privacy.setCanDisplayTimeLine(sp.getInt(USER_CAN_DISPLAY_TIMELINE, 0));
		privacy.setCanDisplayProfile(sp.getInt(USER_CAN_DISPLAY_PROFILE, 0));
		privacy.setCanBeInvite(sp.getInt(USER_CAN_BE_INVITE, 0));
		privacy.setDisplayMenu(sp.getInt(USER_DISPLAY_MENU, 0));
		return privacy;
	}

	/**
	 * Returns null, not an empty list, when the key is absent or parsing throws. A stored JSON
	 * "null" also yields null.
	 */
	public List<FriendModel> getRecentFriend() {
		List<FriendModel> friendModels = null;
		try {
			String json = sp.getString(USER_RECENT_FRIEND, null);
			if (json != null) {
				friendModels = new Gson().fromJson(json,new FriendListTypeToken(this).getType());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return friendModels;
	}

	/**
	 * An empty or unrecognized stored label falls back to STUDENT, unlike getUser, which passes
	 * fromLabel's result through as is.
	 */
	public Role getRole() {
		Role role = Role.fromLabel(getType());
		if (role == null) {
			role = Role.STUDENT;
		}
		return role;
	}

	public String getToken() {
		return sp.getString(USER_TOKEN, "");
	}

	public String getType() {
		return sp.getString(USER_USERTYPE, "");
	}

	public String getUrl() {
		return sp.getString(USER_ICON, "");
	}

	public User getUser() {
		return new User(getId(), getName(), getUrl(),Role.fromLabel(getType()), getGender());
	}

	public UserArea getUserArea() {
		UserArea userArea = new UserArea();
		userArea.setProvinceId(sp.getInt(USER_PROVINCE_ID, 0));
		userArea.setProvinceName(sp.getString(USER_PROVINCE_NAME, ""));
		userArea.setCityId(sp.getInt(USER_CITY_ID, 0));
		userArea.setCityName(sp.getString(USER_CITY_NAME, ""));
		userArea.setCityCode(sp.getString(USER_CITY_CODE, ""));
		return userArea;
	}

	public String getUserLandingName() {
		return sp.getString(USER_LANDING_NAME, "");
	}
	
	
	public String getUserUnpostContent() {
		return sp.getString(USER_UNPOST_CONTENT, "");
	}

	/**
	 * A missing, empty or blank string, or JSON that parses to null, yields
	 * WordPackage.getDefault(). A parse exception from Gson is not caught here.
	 */
	public WordPackage getWordPackage() {
		String wordPackge = sp.getString(USER_WORD_PACKAGE,"");
		WordPackage item = null;
		if (wordPackge != null && wordPackge.trim().length() != 0){
			item = gson.fromJson(wordPackge, WordPackage.class);
			if (item == null) {
				item = WordPackage.getDefault();
			}
		}else {
			item = WordPackage.getDefault();
		}
		return 	item;
	}

	public void setBirthdate(String birthdate) {
		editor.putString(USER_BIRTHDAY, birthdate);
		editor.commit();
	}
	
	public void setColorSettings(int settings){
		editor.putInt(USER_COLOR_SETTINGS, settings);
		editor.commit();
	}

	public void setGender(int sex) {
		editor.putInt(USER_SEX, sex);
		editor.commit();
	}

	public void setId(int id) {
		editor.putInt(USER_ID, id);
		editor.commit();
	}

	public void setIntro(String intro) {
		editor.putString(USER_INTRO, intro);
		editor.commit();
	}

	public void setName(String name) {
		editor.putString(USER_NAME, name);
		editor.commit();
	}

	public void setPhone(String phone) {
		editor.putString(USER_PHONE, phone);
		editor.commit();
	}

	/**
	 * Only the four flags are written, and the id is left to setId. A null privacy throws
	 * NullPointerException before anything is put or committed.
	 */
	public void setPrivacy(Privacy privacy) {
		editor.putInt(USER_CAN_DISPLAY_TIMELINE, privacy.getCanDisplayTimeLine());
		editor.putInt(USER_CAN_DISPLAY_PROFILE, privacy.getCanDisplayProfile());
		editor.putInt(USER_CAN_BE_INVITE, privacy.getCanBeInvite());
		editor.putInt(USER_DISPLAY_MENU, privacy.getDisplayMenu());
		editor.commit();
	}

	/**
	 * The whole list is rewritten as one JSON string. A null list serializes to "null", which
	 * getRecentFriend reads back as null.
	 */
	public void setRecentFriend(List<FriendModel> friendModels) {
		Gson gson = new Gson();
		String json = gson.toJson(friendModels);
		editor.putString(USER_RECENT_FRIEND, json);
		editor.commit();
	}

	/**
	 * Null becomes STUDENT, and the role's toString() is stored under the same key that getType()
	 * reads.
	 */
	public void setRole(Role role) {
		if (role == null) {
			role = Role.STUDENT;
		}
		editor.putString(USER_USERTYPE, role.toString());
		editor.commit();
	}

	public void setToken(String token) {
		editor.putString(USER_TOKEN, token);
		editor.commit();
	}

	public void setType(String type) {	
		editor.putString(USER_USERTYPE, Role.fromLabel(getType())==null?"S":type).commit();
	}

	public void setUrl(String url) {
		editor.putString(USER_ICON, url);
		editor.commit();
	}

	/**
	 * All five area fields are committed together; a null userArea throws before any write.
	 */
	public void setUserArea(UserArea userArea) {
		editor.putInt(USER_PROVINCE_ID, userArea.getProvinceId());
		editor.putString(USER_PROVINCE_NAME, userArea.getProvinceName());
		editor.putInt(USER_CITY_ID, userArea.getCityId());
		editor.putString(USER_CITY_NAME, userArea.getCityName());
		editor.putString(USER_CITY_CODE, userArea.getCityCode());
		editor.commit();
	}

	public void setUserLandingName(String userLandingName) {
		editor.putString(USER_LANDING_NAME, userLandingName);
		editor.commit();
		
	}

	
	public void setUserUnpostContent(String unpostContent) {
		editor.putString(USER_UNPOST_CONTENT, unpostContent);
		editor.commit();
		
	}
	
	/**
	 * Serialized to JSON for getWordPackage to parse back. A null package stores "null", which
	 * getWordPackage turns into the default.
	 */
	public void setWordPackage(WordPackage wordPackage) {
		String json = gson.toJson(wordPackage);
		editor.putString(USER_WORD_PACKAGE, json);
		editor.commit();
	}

	

}
