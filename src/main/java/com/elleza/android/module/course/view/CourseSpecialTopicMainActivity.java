/*
 * Shows a special-topic page. The title and banner picture come from the launching intent, and a
 * two-page pager holds a topic fragment on the left and a course list fragment on the right. The
 * two tab labels and the pager are linked through shared click and page-change listeners that
 * receive this activity.
 */
package com.elleza.android.module.course.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题主页
 */
public class CourseSpecialTopicMainActivity extends BaseActivity {

    /**
     * Filled in onCreate with the left page first and the course list second, matching the left
     * and right tabs.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    TextView leftTab;
    TextView rightTab;

    ViewPager pager;

    View.OnClickListener tabClickListener = new TabClickListener(this);
    ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_special_topic_main);
        // 标题设置
        String courseSpecialTopicTitle = getIntent().getStringExtra("CourseSpecialTopicTitle");
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // these two reads would throw.
        String courseSpecialTopicPicture = getIntent().getExtras().getString("CourseSpecialTopicPicture");
        int specialTopicType = getIntent().getExtras().getInt("CourseSpecialTopicType");
        Titlebar titlebar = (Titlebar) findViewById(R.id.bar);
        titlebar.getBackBtn();
        titlebar.setTitleName(courseSpecialTopicTitle);
        ImageView pictureView = (ImageView) findViewById(R.id.course_special_topic_picture);
        ImageLoader.getInstance().displayImage(
                courseSpecialTopicPicture , pictureView, ImageOptions.workOptions);

        // 页卡设置
        if (specialTopicType == 2) {
            fragments.add(new SpecialTopicDetailFragment());
        } else {
            fragments.add(new CourseSpecialTopicFragment());
        }
        fragments.add(new CourseSpecialTopicCoursesFragment());
        leftTab = (TextView) findViewById(R.id.left);
        // The left tab starts selected to match the pager's initial page 0.
        leftTab.setSelected(true);
        if (specialTopicType == 2) {
            leftTab.setText(courseSpecialTopicTitle);
        }

        rightTab = (TextView) findViewById(R.id.right);
        rightTab.setSelected(false);
        leftTab.setOnClickListener(tabClickListener);
        rightTab.setOnClickListener(tabClickListener);

        // 绑定页面
        pager = (ViewPager) findViewById(R.id.special_topic_pager);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setAdapter(new TopicPagerAdapter(this, getSupportFragmentManager()));

    }
}
