/*
 * One entry in a user's activity feed, as returned by CityService.getLatestTrends. It holds a type
 * code and up to three payloads: course, friend and topic. The getters replace a missing payload
 * with a fresh empty one, so callers need no null check on them. The payload classes are inner,
 * not static, so each instance is bound to an enclosing Trends.
 */
package com.elleza.android.module.personal.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class Trends
{
  private Course course;
  private com.elleza.android.module.personal.service.model.Trends.Friend friend;
  private com.elleza.android.module.personal.service.model.Trends.Topic topic;
  /**
   * Holds the raw type code from the response; nothing here checks it against which payload is
   * set.
   */
  private int type;

  public Course getCourse() {
    // The default is built with this Trends as its outer instance and is not stored, so each call
    // on an empty entry returns a different object.
    return course == null ? new Course() : course;
  }

  public Friend getFriend() {
	  return friend == null ? new Friend() : friend;
  }

  public Topic getTopic() {
	  return topic == null ? new Topic() : topic;
  }

  public int getType() {
    return type;
  }

  public void setCourse(Course course2) {
	  course = course2;
  }

  public void setFriend(Friend friend2) {
	  friend = friend2;
  }

  public void setTopic(Topic topic2) {
	  topic = topic2;
  }

  public void setType(int paramInt) {
    this.type = paramInt;
  }

  /**
   * Course payload holding a cover, creation time, id and title as received.
   */
  public class Course
  {
    private String bookCover;
    private String createtime;
    private int id;
    private String title;

    /**
     * As an inner-class constructor, it needs an enclosing instance when called outside Trends, as
     * in trends.new Course().
     */
    public Course()
    {
    }

    public String getBookCover()
    {
      return this.bookCover;
    }
  
    public String getCreatetime() {
      return this.createtime;
    }

    public int getId() {
      return this.id;
    }

    public String getTitle() {
      return this.title;
    }

    public void setBookCover(String paramString) {
      this.bookCover = paramString;
    }

    public void setCreatetime(String paramString) {
      this.createtime = paramString;
    }

    public void setId(int paramInt) {
      this.id = paramInt;
    }
 
    public void setTitle(String paramString) {
      this.title = paramString;
    }
  }

  /**
   * Friend payload that pairs two User objects with a creation time. Unlike the outer getters,
   * getFriend and getMe may return null.
   */
  public class Friend
  {
    private String createtime;
    private User friend;
    private User me;

    public Friend()
    {
    }

    public String getCreatetime()
    {
      return this.createtime;
    }

    public User getFriend() {
      return this.friend;
    }

    public User getMe() {
      return this.me;
    }

    public void setCreatetime(String paramString) {
      this.createtime = paramString;
    }

    public void setFriend(User paramUser) {
      this.friend = paramUser;
    }

    public void setMe(User paramUser) {
      this.me = paramUser;
    }
  }

  /**
   * Topic payload; getAtUsers returns null, not an empty list, when no users were set.
   */
  public class Topic
  {
    private List<User> atUsers;
    private String content;
    private int courseId;
    private String courseName;
    private String createtime;
    private int id;
    private int replyCount;
    private String resourceUrl;

    public Topic()
    {
    }

    public List<User> getAtUsers() {
      return this.atUsers;
    }

    public String getContent() {
      return this.content;
    }

    public int getCourseId() {
      return this.courseId;
    }

    public String getCourseName() {
      return this.courseName;
    }

    public String getCreatetime() {
      return this.createtime;
    }

    public int getId() {
      return this.id;
    }

    public int getReplyCount() {
      return this.replyCount;
    }

    public String getResourceUrl() {
      return this.resourceUrl;
    }

    public void setAtUsers(List<User> paramList) {
      this.atUsers = paramList;
    }

    public void setContent(String paramString) {
      this.content = paramString;
    }

    public void setCourseId(int paramInt) {
      this.courseId = paramInt;
    }

    public void setCourseName(String paramString) {
      this.courseName = paramString;
    }

    public void setCreatetime(String paramString) {
      this.createtime = paramString;
    }

    public void setId(int paramInt) {
      this.id = paramInt;
    }

    public void setReplyCount(int paramInt) {
      this.replyCount = paramInt;
    }

    public void setResourceUrl(String paramString) {
      this.resourceUrl = paramString;
    }
  }
}
