/*
 * Tracks which first-use guide screens have been shown, with one int flag per screen where 0 means
 * not yet shown and 1 means shown. Callers pass one of the HELP_* codes to getStatus to read a
 * flag and to setStatus to mark it shown, while the per-field getters and setters accept any
 * value. Unknown codes read as 0 and are ignored on write. Adding a screen therefore needs a
 * field, a code and a branch in both of those methods.
 */
package com.elleza.android.app.model;

/**
 * 新手引导状态实体类，0为没显示过，1为显示过
 */
public class HelpStatus {

    /**
     * Every flag starts at 0, so a new instance reports every guide as not yet shown.
     */
    private int topicNew = 0;
    private int topicAll = 0;
    private int courseMine = 0;
    private int courseList = 0;
    private int courseWare = 0;
    private int courseWork = 0;
    private int courseExam = 0;
    private int courseTopic = 0;
    private int courseMember = 0;
    private int homepageMine = 0;
    private int homepageOther = 0;
    private int newsNotice = 0;
    private int settings = 0;

    /**
     * Codes are grouped by tens: 1x for topics, 2x for course pages, 3x for home pages, 41 for
     * news notice and 51 for settings. Each code must stay unique, because getStatus and setStatus
     * act on the first match.
     */
    public static final int HELP_TOPIC_NEW = 11;
    public static final int HELP_TOPIC_ALL = 12;
    public static final int HELP_COURSE_MINE = 21;
    public static final int HELP_COURSE_LIST = 22;
    public static final int HELP_COURSE_WARE = 23;
    public static final int HELP_COURSE_WORK = 24;
    public static final int HELP_COURSE_EXAM = 25;
    public static final int HELP_COURSE_TOPIC = 26;
    public static final int HELP_COURSE_MEMBER = 27;
    public static final int HELP_HOMEPAGE_MINE = 31;
    public static final int HELP_HOMEPAGE_OTHER = 32;
    public static final int HELP_NEWS_NOTICE = 41;
    public static final int HELP_SETTINGS = 51;

    public int getCourseExam() {
        return courseExam;
    }

    public int getCourseList() {
        return courseList;
    }

    public int getCourseMember() {
        return courseMember;
    }

    public int getCourseMine() {
        return courseMine;
    }

    public int getCourseTopic() {
        return courseTopic;
    }

    public int getCourseWare() {
        return courseWare;
    }

    public int getCourseWork() {
        return courseWork;
    }

    public int getHomepageMine() {
        return homepageMine;
    }

    public int getHomepageOther() {
        return homepageOther;
    }

    public int getNewsNotice() {
        return newsNotice;
    }

    /**
     * Ignores its argument and always returns 0.
     */
    public int getResId(int resId) {
        return 0;
    }

    public int getSettings() {
        return settings;
    }

    public int getStatus(int status) {
        // Maps a HELP_* code to its flag through a chain of comparisons. For example,
        // getStatus(24) returns courseWork, and an unlisted code such as 13 returns 0, which
        // cannot be told apart from not shown.
        return status == HELP_TOPIC_NEW ? getTopicNew()
                : status == HELP_TOPIC_ALL ? getTopicAll()
                : status == HELP_COURSE_MINE ? getCourseMine()
                : status == HELP_COURSE_LIST ? getCourseList()
                : status == HELP_COURSE_WARE ? getCourseWare()
                : status == HELP_COURSE_WORK ? getCourseWork()
                : status == HELP_COURSE_EXAM ? getCourseExam()
                : status == HELP_COURSE_TOPIC ? getCourseTopic()
                : status == HELP_COURSE_MEMBER ? getCourseMember()
                : status == HELP_HOMEPAGE_MINE ? getHomepageMine()
                : status == HELP_HOMEPAGE_OTHER ? getHomepageOther()
                : status == HELP_NEWS_NOTICE ? getNewsNotice()
                : status == HELP_SETTINGS ? getSettings() : 0;
    }

    public int getTopicAll() {
        return topicAll;
    }

    public int getTopicNew() {
        return topicNew;
    }

    public void setCourseExam(int courseExam) {
        this.courseExam = courseExam;
    }

    public void setCourseList(int courseList) {
        this.courseList = courseList;
    }

    public void setCourseMember(int courseMember) {
        this.courseMember = courseMember;
    }

    public void setCourseMine(int courseMine) {
        this.courseMine = courseMine;
    }

    public void setCourseTopic(int courseTopic) {
        this.courseTopic = courseTopic;
    }

    public void setCourseWare(int courseWare) {
        this.courseWare = courseWare;
    }

    public void setCourseWork(int courseWork) {
        this.courseWork = courseWork;
    }

    public void setHomepageMine(int homepageMine) {
        this.homepageMine = homepageMine;
    }

    public void setHomepageOther(int homepageOther) {
        this.homepageOther = homepageOther;
    }

    public void setNewsNotice(int newsNotice) {
        this.newsNotice = newsNotice;
    }

    public void setSettings(int settings) {
        this.settings = settings;
    }

    public void setStatus(int status) {
        // Only ever sets a flag to 1 and never resets one to 0; use the individual setters for
        // that. An unlisted code changes nothing.
        if (status == HELP_TOPIC_NEW)
            setTopicNew(1);
        else if (status == HELP_TOPIC_ALL)
            setTopicAll(1);
        else if (status == HELP_COURSE_MINE)
            setCourseMine(1);
        else if (status == HELP_COURSE_LIST)
            setCourseList(1);
        else if (status == HELP_COURSE_WARE)
            setCourseWare(1);
        else if (status == HELP_COURSE_WORK)
            setCourseWork(1);
        else if (status == HELP_COURSE_EXAM)
            setCourseExam(1);
        else if (status == HELP_COURSE_TOPIC)
            setCourseTopic(1);
        else if (status == HELP_COURSE_MEMBER)
            setCourseMember(1);
        else if (status == HELP_HOMEPAGE_MINE)
            setHomepageMine(1);
        else if (status == HELP_HOMEPAGE_OTHER)
            setHomepageOther(1);
        else if (status == HELP_NEWS_NOTICE)
            setNewsNotice(1);
        else if (status == HELP_SETTINGS)
            setSettings(1);
    }

    public void setTopicAll(int topicAll) {
        this.topicAll = topicAll;
    }

    public void setTopicNew(int topicNew) {
        this.topicNew = topicNew;
    }
}
