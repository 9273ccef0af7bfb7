/*
 * Builds the course square: a recommended-course pager with a circle indicator and description
 * text, plus four special-topic images taken from the category list. loadRecommends fetches and
 * then calls bindPager, which needs descView, viewPager and indicator to be assigned already.
 * loadSpecialTopics needs the fragment's view to exist.
 */
package com.elleza.android.module.course.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.service.impl.WwkServiceImpl;
import com.elleza.android.module.course.service.model.CourseRecommend;
import com.elleza.android.module.course.service.model.WwkCategory;
import com.elleza.android.widegt.Titlebar;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程广场
 */
public class CourseSquareFragment extends BaseFragment {

    ViewPager viewPager;
    CirclePageIndicator indicator;
    TextView descView;
    View headerView;
    LinearLayout container;
    private CourseService courseService = CourseServiceImpl.getInstance();

    List<CourseRecommend> recommends = new ArrayList<CourseRecommend>();

    Titlebar titlebar;

    /**
     * Replaces the recommendation list wholesale; a null or empty result leaves the pager unbound.
     */
    void loadRecommends() {
        recommends = courseService.getRecommendedCourses();
        bindPager();
    }

    /**
     * 加载要显示的专题
     */
    void loadSpecialTopics() {
        List<WwkCategory> categories = WwkServiceImpl.getInstance().getCategories();
        // With fewer than four categories none are shown, since the loop below always fills
        // exactly four slots.
        if (categories == null || categories.size() < 4) {
            return;
        }
        // The i-th category is bound to the i-th of these image views.
        int[] resIds = new int[] { R.id.wkt_square_special_1, R.id.wkt_square_special_2,
                R.id.wkt_square_special_3, R.id.wkt_square_special_4, };

        ImageView iv;
        for (int i = 0; i < 4; i++) {
            WwkCategory c = categories.get(i);
            iv = (ImageView) getView().findViewById(resIds[i]);
            loadImage(c.getIcon(), iv);
            // Each listener captures its own category, which ties each image's tap to that
            // category.
            iv.setOnClickListener(new CourseSpecialTopicClickListener(this, c));
        }
    }

    void bindPager() {
        if (recommends == null || recommends.isEmpty()) {
            return;
        }
        // The description starts from the first recommendation, matching page 0, which is selected
        // below.
        descView.setText(recommends.get(0).getDesc());
        viewPager.setAdapter(new CourseRecommendPagerAdapter(this, getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
        // The page listener is set on the indicator because the indicator takes over the pager's
        // page-change callback and forwards it.
        indicator.setOnPageChangeListener(new RecommendPageChangeListener(this, (byte)0));
        indicator.setCurrentItem(0);
    }

    public void loadImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url , view, ImageOptions.workOptions);
    }

    @Override
    public final void onPause() {
        super.onPause();
        notifyPageExit();
    }

}
