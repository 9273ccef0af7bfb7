/*
 * Home-page data for one user. It extends User with counts, school and class names, privacy
 * settings and an area. CityService.getHomePage fills it, and the getters for the two nested
 * objects never return null.
 */
package com.elleza.android.module.personal.service.model;

import com.elleza.android.app.model.User;
import com.elleza.android.app.model.UserArea;

public class HomePage extends User
{
  private String background;
  private String bigUrl;
  private String birthdate;
  private String className;
  private int courseCount;
  private int friendCount;
  private int heats;
  /**
   * Kept as the raw int from the response; nothing in this class gives its values a meaning.
   */
  private int isFriend;
  private String phone;
  private Privacy privacy;
  private int privateMsgCount;
  private String schoolName;
  private int topicCount;
  private UserArea userArea;

  public String getBackground()
  {
    return this.background;
  }

  public String getBigUrl() {
    return this.bigUrl;
  }

  public String getBirthdate() {
    return this.birthdate;
  }

  public String getClassName() {
    return this.className;
  }

  public int getCourseCount() {
    return this.courseCount;
  }

  public int getFriendCount() {
    return this.friendCount;
  }

  public int getHeats() {
    return this.heats;
  }

  public int getIsFriend() {
    return this.isFriend;
  }

  public String getPhone() {
    return this.phone;
  }

  /**
   * When no Privacy was set, a new empty one is returned but not stored, so changes made to it are
   * lost; call setPrivacy to keep them.
   */
  public Privacy getPrivacy() {
	  return this.privacy == null ? new Privacy() : this.privacy;
  }

  public int getPrivateMsgCount() {
    return this.privateMsgCount;
  }

  public String getSchoolName() {
    return this.schoolName;
  }

  public int getTopicCount() {
    return this.topicCount;
  }

  /**
   * Same rule as getPrivacy: a missing area yields a fresh UserArea on each call, and it is never
   * saved in the field.
   */
  public UserArea getUserArea() {
	  return this.userArea == null ? new UserArea() : this.userArea;
  }

  public void setBackground(String paramString)
  {
    this.background = paramString;
  }

  public void setBigUrl(String paramString) {
    this.bigUrl = paramString;
  }

  public void setBirthdate(String paramString) {
    this.birthdate = paramString;
  }

  public void setClassName(String paramString) {
    this.className = paramString;
  }

  public void setCourseCount(int paramInt) {
    this.courseCount = paramInt;
  }

  public void setFriendCount(int paramInt) {
    this.friendCount = paramInt;
  }

  public void setHeats(int paramInt) {
    this.heats = paramInt;
  }

  public void setIsFriend(int paramInt) {
    this.isFriend = paramInt;
  }

  public void setPhone(String paramString) {
    this.phone = paramString;
  }

  /**
   * Null is accepted here; getPrivacy then falls back to a fresh default.
   */
  public void setPrivacy(Privacy paramPrivacy) {
    this.privacy = paramPrivacy;
  }

  public void setPrivateMsgCount(int paramInt) {
    this.privateMsgCount = paramInt;
  }

  public void setSchoolName(String paramString) {
    this.schoolName = paramString;
  }

  public void setTopicCount(int paramInt) {
    this.topicCount = paramInt;
  }

  /**
   * Null likewise clears the area back to the default that getUserArea builds on demand.
   */
  public void setUserArea(UserArea paramUserArea) {
    this.userArea = paramUserArea;
  }
}
