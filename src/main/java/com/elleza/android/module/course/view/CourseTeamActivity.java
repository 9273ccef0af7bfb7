/*
 * Shows a course's detail page: title, category, rating, counts, cover, descriptions and teacher
 * heads. onCreate binds the views, wires the title-bar buttons and a star-rating popup, shows a
 * loading indicator and starts a background load thread. bindCourse then fills the views and
 * copies the selected flag, open type and comment permission that drive button updates and the
 * clickable info row. When courseSelectedChanged is set, finish returns an OK result with a
 * "courseSelected" extra.
 */
package com.elleza.android.module.course.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.model.User;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.Titlebar;

import java.util.List;

public class CourseTeamActivity extends BaseActivity {//课程团队

    TextView titleView;
    TextView typeView;
    RatingBar ratingBar;
    TextView downloadCountView;
    TextView wareCountView;
    TextView discussCountView;
    TextView teamCountView;
    ImageView bookCoverView;
    TextView courseDescView;
    TextView teacherDescView;
    TextView propertyView;
    HorizontalScrollView teachersScroll;
    ImageButton leftBtn;
    ImageButton rightBtn;

    CourseModel course;
    int courseId;
    private String fromPage;
    private ImageView arrowView;
    private View infoView;

    PopupManager courseServiceHelper;
    View.OnClickListener infoClickListener = new CourseTeamBackClickListener(this);

    /**
     * Set in onCreate when the "afrom" extra equals the group activity's class name, ignoring
     * case. Only then can the property row show.
     */
    boolean fromMyGroup;//来自我的小组跳转
    boolean courseSelectedChanged = false;

    /**
     * Copied from the model in bindCourse. A value of 1 makes updateInfoRow enable the info row
     * even when the service does not report the course as selected.
     */
    int selected;

    /**
     * Writes views directly, so callers must invoke it on the UI thread; only the button update is
     * posted through runOnUi. A null model leaves every view untouched.
     */
    static void bindCourse(CourseTeamActivity activity, CourseModel model) {
        if (model == null) {
            return;
        }
        activity.titleView.setText(model.getTitle());
        activity.typeView.setText(model.getCategoryName());
        activity.ratingBar.setRating(model.getCommentStar());
        // Any exception from here on is caught and printed, so a failure part-way leaves the
        // earlier fields set and the later ones blank.
        try {
            activity.selected = model.getSelected();
            activity.openType = model.getOpenType();
            activity.canCommentStar = model.getCanCommentStar();
            // Called after the three fields are set, so an update that reads them sees this
            // model's values.
            activity.runOnUi();
            // Open type 2 reveals the share button that onCreate hid.
            if (activity.openType == 2) {
                activity.leftBtn.setVisibility(View.VISIBLE);
            }
            activity.downloadCountView.setText(model.getDownloadCount() + "");
            activity.wareCountView.setText(model.getWareCount() + "");
            activity.discussCountView.setText(model.getTopicCount() + "");
            activity.teamCountView.setText(model.getStudentCount() + "");
            // The property row shows only when the page was opened from the group page and the
            // open-type text is not blank. Otherwise its parent LinearLayout is hidden.
            if (activity.fromMyGroup) {
                String openTypeToString = model.getOpenTypeToString();
                if (openTypeToString != null && openTypeToString.trim().length() > 0) {
                    activity.propertyView.setText(openTypeToString);
                } else {
                    ((LinearLayout) activity.propertyView.getParent()).setVisibility(View.GONE);
                }
            } else {
                ((LinearLayout) activity.propertyView.getParent()).setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(model.getBookCover(), activity.bookCoverView);
            if (model.getDescription() != null && model.getDescription().length() > 0) {
                activity.courseDescView.setText(model.getDescription());
            }
            if (model.getTeacherDesc() != null && model.getTeacherDesc().length() > 0) {
                activity.teacherDescView.setText(model.getTeacherDesc());
            }
            activity.addTeacherHeads(activity, model.getTeachers(), activity.teachersScroll);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void setCourseSelectedChanged(CourseTeamActivity activity) {
        activity.courseSelectedChanged = true;
    }

    /**
     * The result is set before super.finish so that it reaches the caller. With no change, the
     * default result stands.
     */
    public void finish() {
        if (courseSelectedChanged) {
            Intent i = new Intent();
            i.putExtra("courseSelected", "y");
            this.setResult(Activity.RESULT_OK, i);
        }
        super.finish();
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when the result code equals the request code and data is present. The returned
        // extras go to a CourseTeamUserThread started here.
        if (resultCode == requestCode && data != null) {
            Bundle b = data.getExtras();
            new CourseTeamUserThread(this, b).start();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    int openType;
    int canCommentStar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail_mcampus);
        Titlebar titlebar = (Titlebar) findViewById(R.id.bar);
        titlebar.getBackBtn();

        rightBtn = titlebar.getReghtBtn();
        leftBtn = titlebar.getLeftBtn();
        titlebar.setTitleName("课程资料");

        // leftBtn shares the course; rightBtn adds or removes it.
        leftBtn.setImageResource(R.drawable.app_button_share_mcampus);
        leftBtn.setOnClickListener(shareClickListener);

        rightBtn.setOnClickListener(toggleClickListener);
        // Both buttons start hidden, and bindCourse reveals the share button for open type 2.
        rightBtn.setVisibility(View.GONE);
        leftBtn.setVisibility(View.GONE);

        courseId = getIntent().getIntExtra("courseId", 0);

        courseId = getIntent().getIntExtra("courseId", 0);
        fromPage = getIntent().getStringExtra("afrom");
        // A missing extra gives false, since equalsIgnoreCase(null) returns false.
        fromMyGroup = NewMyGroupMainActivity.class.getName().equalsIgnoreCase(fromPage);

        titleView = (TextView) findViewById(R.id.course_team_title);
        typeView = (TextView) findViewById(R.id.course_team_type);
        ratingBar = (RatingBar) findViewById(R.id.course_team_commentStar);
        LinearLayout starLayout = (LinearLayout) findViewById(R.id.course_team_star_ll);

        infoView = (LinearLayout) findViewById(R.id.course_team_ll_info);
        arrowView = (ImageView) findViewById(R.id.course_team_arrow_right);
        // Runs while selected is still 0, so at this point only the service's own selected state
        // can enable the row.
        updateInfoRow();

        downloadCountView = (TextView) findViewById(R.id.course_team_download);
        wareCountView = (TextView) findViewById(R.id.course_team_wareCount);
        discussCountView = (TextView) findViewById(R.id.course_team_discussCount);
        teamCountView = (TextView) findViewById(R.id.course_team_teamCount);
        bookCoverView = (ImageView) findViewById(R.id.course_team_bookCover);
        courseDescView = (TextView) findViewById(R.id.course_team_courseDesc);
        teacherDescView = (TextView) findViewById(R.id.course_team_teacher_desc);
        propertyView = (TextView) findViewById(R.id.course_team_property);
        teachersScroll = (HorizontalScrollView) findViewById(R.id.course_team_hs_teachers);

        courseServiceHelper = new PopupManager(this);
        // The rating popup view is inflated once with no parent and shared by the open, close and
        // confirm listeners.
        View view = LayoutInflater.from(this).inflate(R.layout.course_detail_star_mcampus, null);
        final RatingBar starRatingBar = (RatingBar) view.findViewById(R.id.course_detail_star_ratingBar);
        starLayout.setOnClickListener(new CourseTeamPopupClickListener(this, view));
        ImageView colse = (ImageView) view.findViewById(R.id.course_detail_star_colse);
        colse.setOnClickListener(new CourseTeamDismissClickListener(this));
        ImageView ok = (ImageView) view.findViewById(R.id.course_detail_star_ok);
        ok.setOnClickListener(new CourseTeamRatingClickListener(this, starRatingBar));

        courseServiceHelper.toggleLoading(true);
        new CourseTeamLoadThread(this).start();
    }

    /**
     * When the course counts as selected, attaches the info listener to the row and the arrow and
     * shows the arrow. Otherwise it clears both listeners and hides the arrow, so taps do nothing.
     */
    final void updateInfoRow() {
        if (selected == 1 || CourseServiceImpl.getInstance().isSelected(courseId)) {
            infoView.setOnClickListener(infoClickListener);
            arrowView.setOnClickListener(infoClickListener);
            arrowView.setVisibility(View.VISIBLE);
        } else {
            infoView.setOnClickListener(null);
            arrowView.setOnClickListener(null);
            arrowView.setVisibility(View.GONE);
        }
    }
    /**
     * Rebuilds the row inside the scroll view's first child, which must be a LinearLayout. A null
     * or empty list leaves the existing heads in place.
     */
    private void addTeacherHeads(Context statusActivity, List<User> users, HorizontalScrollView scroll) {
        if (users == null || users.isEmpty()) {
            return;
        }
        LinearLayout ll = (LinearLayout) scroll.getChildAt(0);
        ll.removeAllViews();
        for (User teacher : users) {
            HeadView head = new HeadView(statusActivity);
            // Each head is 50dp square, converted to pixels for this screen, with a right margin
            // of 10 raw pixels.
            LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(DensityUtil.dpToPx(
                    getAppResources().getDisplayMetrics(), 50), DensityUtil.dpToPx(
                    getAppResources().getDisplayMetrics(), 50));
            ps.setMargins(0, 0, 10, 0);
            head.setLayoutParams(ps);
            ll.addView(head);
            head.setHeadView(teacher);
        }
    }

    private View.OnClickListener toggleClickListener = new CourseTeamToggleClickListener(this);
    private View.OnClickListener shareClickListener = new CourseTeamShareClickListener(this);

    /**
     * Posts the button refresh to the UI thread, so bindCourse may call it from any thread.
     */
    final void runOnUi() {
        runOnUiThread(new CourseTeamButtonUpdateRunnable(this));
    }

}
