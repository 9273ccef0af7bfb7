/*
 * Holds the display labels for the main tab bar, the course and topic tabs and the course menu,
 * each starting from a built-in Chinese label. getLandingPath stores a server-sent instance on the
 * user info holder, and getDefault builds a fresh instance with every label assigned. The
 * accessors are plain, so any label, null included, can be replaced at any time.
 */
package com.elleza.android.module.main.service.model;

/**
 * 词汇包 Word package
 * 
 */
public class WordPackage {

    // 主界面
    private String mainTabbarHome = "首页";
    /**
     * The field initializers mean a plain new WordPackage() already has a label in every field
     * without calling getDefault.
     */
    private String mainTabbarCourse = "课程";
    private String mainTabbarTopic = "话题";
    private String mainTabbarCircle = "圈子";
    private String mainTabbarMessage = "消息";
    private String mainTabbarPersonal = "个人";
    private String mainTabbarSetting = "设置";

    // 课程
    private String courseTabbarMycourse = "我的课程";
    private String courseTabbarSquare = "课程广场";

    // 话题
    private String topicTabbarNewQuestion = "最新话题";
    /**
     * This initializer differs from the label getDefault assigns, so new WordPackage() and
     * getDefault() disagree on this field only.
     */
    private String topicTabbarDiscover = "浏览发现";

    // 课程菜单
    private String courseCourseware = "课件";
    private String courseHomework = "作业";
    private String courseExam = "考试";
    private String courseTopic = "话题";
    private String courseMember = "成员";

    public static WordPackage getDefault() {
        // Each call returns a new object, so a caller may change its labels without affecting
        // anyone else's copy.
        WordPackage defaults = new WordPackage();
        // 主界面
        defaults.mainTabbarHome = "首页";
        defaults.mainTabbarCourse = "课程";
        defaults.mainTabbarTopic = "话题";
        defaults.mainTabbarCircle = "圈子";
        defaults.mainTabbarMessage = "消息";
        defaults.mainTabbarPersonal = "个人";
        defaults.mainTabbarSetting = "设置";

        // 课程
        defaults.courseTabbarMycourse = "我的课程";
        defaults.courseTabbarSquare = "课程广场";

        // 话题
        defaults.topicTabbarNewQuestion = "最新话题";
        // This is the only assignment here that replaces an initializer with a different label.
        defaults.topicTabbarDiscover = "发掘话题";

        // 课程菜单
        defaults.courseCourseware = "课件";
        defaults.courseHomework = "作业";
        defaults.courseExam = "考试";
        defaults.courseTopic = "话题";
        defaults.courseMember = "成员";
        // All fields are reassigned even though all but one match their initializers.
        return defaults;
    }

    /**
     * Each getter returns the current label: the initializer or getDefault value until a setter or
     * a server-sent instance replaces it.
     */
    public String getCourseCourseware() {
        return courseCourseware;
    }

    public String getCourseExam() {
        return courseExam;
    }

    public String getCourseHomework() {
        return courseHomework;
    }

    public String getCourseMember() {
        return courseMember;
    }

    public String getCourseTabbarMycourse() {
        return courseTabbarMycourse;
    }

    public String getCourseTabbarSquare() {
        return courseTabbarSquare;
    }

    public String getCourseTopic() {
        return courseTopic;
    }

    public String getMainTabbarCircle() {
        return mainTabbarCircle;
    }

    public String getMainTabbarCourse() {
        return mainTabbarCourse;
    }

    public String getMainTabbarHome() {
        return mainTabbarHome;
    }

    public String getMainTabbarMessage() {
        return mainTabbarMessage;
    }

    public String getMainTabbarPersonal() {
        return mainTabbarPersonal;
    }

    public String getMainTabbarSetting() {
        return mainTabbarSetting;
    }

    public String getMainTabbarTopic() {
        return mainTabbarTopic;
    }

    /**
     * The result on a plain instance differs from the one on a getDefault instance unless
     * setTopicTabbarDiscover has been called.
     */
    public String getTopicTabbarDiscover() {
        return topicTabbarDiscover;
    }

    public String getTopicTabbarNewQuestion() {
        return topicTabbarNewQuestion;
    }

    /**
     * Setters store the value as given, with no check, so a null or blank label passes through to
     * whatever reads it.
     */
    public void setCourseCourseware(String courseCourseware) {
        this.courseCourseware = courseCourseware;
    }

    public void setCourseExam(String courseExam) {
        this.courseExam = courseExam;
    }

    public void setCourseHomework(String courseHomework) {
        this.courseHomework = courseHomework;
    }

    public void setCourseMember(String courseMember) {
        this.courseMember = courseMember;
    }

    public void setCourseTabbarMycourse(String courseTabbarMycourse) {
        this.courseTabbarMycourse = courseTabbarMycourse;
    }

    public void setCourseTabbarSquare(String courseTabbarSquare) {
        this.courseTabbarSquare = courseTabbarSquare;
    }

    public void setCourseTopic(String courseTopic) {
        this.courseTopic = courseTopic;
    }

    public void setMainTabbarCircle(String mainTabbarCircle) {
        this.mainTabbarCircle = mainTabbarCircle;
    }

    public void setMainTabbarCourse(String mainTabbarCourse) {
        this.mainTabbarCourse = mainTabbarCourse;
    }

    public void setMainTabbarHome(String mainTabbarHome) {
        this.mainTabbarHome = mainTabbarHome;
    }

    public void setMainTabbarMessage(String mainTabbarMessage) {
        this.mainTabbarMessage = mainTabbarMessage;
    }

    public void setMainTabbarPersonal(String mainTabbarPersonal) {
        this.mainTabbarPersonal = mainTabbarPersonal;
    }

    public void setMainTabbarSetting(String mainTabbarSetting) {
        this.mainTabbarSetting = mainTabbarSetting;
    }

    public void setMainTabbarTopic(String mainTabbarTopic) {
        this.mainTabbarTopic = mainTabbarTopic;
    }

    /**
     * After this call, plain and default instances read the same value here, since this is the one
     * label where they start out different.
     */
    public void setTopicTabbarDiscover(String topicTabbarDiscover) {
        this.topicTabbarDiscover = topicTabbarDiscover;
    }

    public void setTopicTabbarNewQuestion(String topicTabbarNewQuestion) {
        this.topicTabbarNewQuestion = topicTabbarNewQuestion;
    }

}
