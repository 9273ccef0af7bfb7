/*
 * Static launch helpers for the app's screens. Each builds an Intent whose extra keys the target
 * screen reads back, so keys and types must stay matched on both sides. Some log a MobclickAgent
 * event first. Helpers differ in whether they start for a result and which request code then
 * returns to onActivityResult. Several helpers taking a plain Context add FLAG_ACTIVITY_NEW_TASK
 * so they also work from a non-Activity context.
 */
package com.elleza.android.module.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elleza.android.app.StuApp;
import com.elleza.android.app.view.AppFriendListActivity;
import com.elleza.android.app.view.ZoomImageViewActivity;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.view.CourseMostActivity_;
import com.elleza.android.module.course.view.CourseTeamActivity;
import com.elleza.android.module.discuss.service.model.Circle;
import com.elleza.android.module.discuss.view.CircleListActivity;
import com.elleza.android.module.discuss.view.DiscussFormActivity;
import com.elleza.android.module.discuss.view.DiscussHomeActivity;
import com.elleza.android.module.discuss.view.DiscussReportActivity;
import com.elleza.android.module.homepage.HomePageBaseActivity;
import com.elleza.android.module.homepage.HomePageLauncher;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity_;
import com.elleza.android.module.mygroup.ActivityIntentBuilder;
import com.elleza.android.module.news.view.NewsFriendRequestMainActivity_;
import com.elleza.android.module.news.view.NewsNoticeActivity;
import com.elleza.android.module.news.view.NewsTopicActivityNew;
import com.elleza.android.module.notice.view.NoticeSelectContactActivity;
import com.elleza.android.module.personal.view.PersonalInfoFragmentActivity;
import com.elleza.android.module.privateletter.view.PrivateLetterDetailedListActivity;
import com.umeng.analytics.MobclickAgent;

public final class Navigator {

    /**
     * requestCode is both the "type" extra and the result request code, so the friend list learns
     * the caller's purpose and the result returns under the same number.
     */
    public static void startAppFriendList(Activity currentActivity, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("type", requestCode);
        intent.setClass(currentActivity, AppFriendListActivity.class);
        currentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * formType likewise doubles as the extra and the request code.
     */
    public static void startDiscussForm(Activity currentActivity, int formType, int id) {
        Intent intent = new Intent();
        intent.putExtra("formType", formType);
        intent.putExtra("id", id);
        intent.setClass(currentActivity, DiscussFormActivity.class);
        currentActivity.startActivityForResult(intent, formType);
    }

    public static void startCourseDetail(Activity currentActivity, final int courseId, int position, String fromClass) {
        // Selected courses go to startMyGroupMain; others go to startCourseTeam as a plain start,
        // since -1 means no result is wanted.
        boolean isSelected = CourseServiceImpl.getInstance().isSelected(courseId);
        if (isSelected) {
            startMyGroupMain(currentActivity, courseId, position, fromClass);
        } else {
            startCourseTeam(currentActivity, courseId, fromClass, -1);
        }
    }


    /**
     * 课程详情
     *
     * @param currentActivity
     * @param courseId
     */
    public static void startCourseTeam(Activity currentActivity, final int courseId, String fromClass, int requestCode) {
        MobclickAgent.onEvent(currentActivity, "click_course_courseInfo");
        Intent intent = new Intent();
        intent.putExtra("courseId", courseId);
        intent.putExtra("afrom", fromClass);
        intent.setClass(currentActivity, CourseTeamActivity.class);
        // Only -1 means a plain start; any other value, including 0, starts for a result.
        if (-1 != requestCode)
            currentActivity.startActivityForResult(intent, requestCode);
        else
            currentActivity.startActivity(intent);
    }

    //开始讨论圈页面
    public static void startCircleList(Activity activity, Circle circle) {
        Intent intent = new Intent();
        // circle must not be null; its id and title become the circleId and workName extras.
        intent.putExtra("circleId", circle.getId());
        intent.putExtra("workName", circle.getTitle());
        intent.setClass(activity, CircleListActivity.class);
        activity.startActivity(intent);
    }

    public static void startNoticeSelectContact(Activity currentActivity, String datas) {
        Intent intent = new Intent(currentActivity, NoticeSelectContactActivity.class);
        intent.putExtra("data", datas);
        // Starts for a result with request code 0.
        currentActivity.startActivityForResult(intent, 0);
    }

    public static final void startCourseMost(Context context) {
        Intent intent = new Intent(context, CourseMostActivity_.class);
        intent.putExtra("whichMost", 0);
        // One string packs four semicolon-separated labels, the same value
        // startCourseMostFromFragment sends.
        intent.putExtra("title", "最新课程;最多下载;学校公开课;最高评分");

        // No NEW_TASK flag is added here, so context should be an Activity.
        context.startActivity(intent);
    }


    public static void startNewsTopic(Context context, int position) {

        MobclickAgent.onEvent(context, "click_news_topic");

        Intent intent = new Intent(context, NewsTopicActivityNew.class);
        // NEW_TASK lets a non-Activity context, such as an application context, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", position);
        context.startActivity(intent);
    }

    public static void startZoomImage(Context context, String url) {
        Intent intent = new Intent(context, ZoomImageViewActivity.class);
        try {
            // Every ".m." is replaced, so "a.m.jpg" becomes "a.jpg"; a null url throws, is caught,
            // and null is still put as the extra.
            url = url.replace(".m.", ".");
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Unlike startCourseMost this also sends hotTypeId 0 and starts for result code 1 through the
     * fragment, so the result goes to the fragment's onActivityResult.
     */
    public static final void startCourseMostFromFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CourseMostActivity_.class);
        intent.putExtra("whichMost", 0);
        intent.putExtra("title", "最新课程;最多下载;学校公开课;最高评分");
        intent.putExtra("hotTypeId", 0);
        fragment.startActivityForResult(intent, 1);
    }

    public static void startMyGroupMainFromFragment(Fragment fragment, final int courseId, int position, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), NewMyGroupMainActivity_.class);
        intent.putExtra("ExtraWhatSee", position);
        intent.putExtra("courseId", courseId);

        // -1 means a plain start; any other value is used as the request code.
        if (requestCode == -1)
            fragment.startActivity(intent);
        else
            fragment.startActivityForResult(intent, requestCode);
    }

    public static void startDiscussHome(Activity activity, int topicId){
        Intent intent = new Intent(activity, DiscussHomeActivity.class);
        intent.putExtra("topicId", topicId);
        // "from" carries the launching activity's class name; the result returns under request
        // code 100.
        intent.putExtra("from", activity.getClass().getName());
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Always sends formType 2 and uses request code 1, unlike startDiscussForm, which uses
     * formType for both.
     */
    public static void startDiscussFormForTopic(Activity currentActivity, int topicId, int id) {
        Intent intent = new Intent();
        intent.putExtra("formType", 2);
        intent.putExtra("id", id);
        intent.putExtra("topicId", topicId);    //话题id
        intent.setClass(currentActivity, DiscussFormActivity.class);
        currentActivity.startActivityForResult(intent, 1);
    }

    public static void startMyGroupMain(Activity currentActivity, final int courseId, int position, String fromClass) {
        // Extras go on the builder's intent, which is started through the builder's context as a
        // plain start, so no result comes back.
        ActivityIntentBuilder intentBuilder = new ActivityIntentBuilder(currentActivity);
        intentBuilder.intent.putExtra("courseId", courseId);
        intentBuilder.intent.putExtra("ExtraWhatSee", position);
        intentBuilder.intent.putExtra("afrom", fromClass);
        intentBuilder.context.startActivity(intentBuilder.intent);
    }

    public static void startNewsFriendRequest(Context context) {
        Intent intent = new Intent(context, NewsFriendRequestMainActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPersonalInfo(Context context, int id) {

        Intent intent = new Intent();
        intent.putExtra("id", id);
        // Any other user's id opens PersonalInfoFragmentActivity; the logged-in user's own id goes
        // to home tab 3 instead, where the id extra is not used.
        if (id != StuApp.getUserInfo().getId()) {
            intent.setClass(context, PersonalInfoFragmentActivity.class);
            context.startActivity(intent);
        } else {
            // When already on a home screen, onNewIntent and onResume are called directly with a
            // tabIndex 3 intent, switching tabs in the current screen instead of launching a new
            // one.
            if (context instanceof HomePageBaseActivity) {
                Intent ii = new Intent();
                ii.putExtra("tabIndex", 3);
                HomePageBaseActivity activity = (HomePageBaseActivity) context;
                activity.onNewIntent(ii);
                activity.onResume();
            } else {
                // Finishing first keeps the current screen from staying beneath the newly started
                // home screen.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                (new HomePageLauncher(context)).withTab(3).start();
            }
        }
    }

    public static void startDiscussReport(Activity currentActivity, int id) {
        Intent intent = new Intent(currentActivity, DiscussReportActivity.class);
        intent.putExtra("reportId", id);
        currentActivity.startActivity(intent);
    }

    public static void startNewsNotice(Context context) {

        MobclickAgent.onEvent(context, "click_news_notice");


        Intent intent = new Intent(context, NewsNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startHomeTab(Context context, int targetIndex) {
        (new HomePageLauncher(context)).withTab(targetIndex).start();
    }

    public static void startHomeFirstTab(Context context) {
        HomePageLauncher homePageLauncher = new HomePageLauncher(context);
        // setFlags replaces any flags already on the launcher's intent with NEW_TASK alone, unlike
        // the addFlags calls elsewhere.
        homePageLauncher.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homePageLauncher.withTab(0).start();
    }

    public static void startPrivateLetter(Context context, int userId) {
        MobclickAgent.onEvent(context, "click_personal_privateLeter");
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        // NEW_TASK allows a non-Activity context here too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, PrivateLetterDetailedListActivity.class);
        context.startActivity(intent);
    }

}
