/*
 * One page of the recommendation banner pager. It inflates the banner layout and, if a
 * recommendation was set beforehand, loads its image and attaches the click listener that opens
 * it. setRecommend has to run before the view is created, which is what the pager adapter does
 * right after instantiating the fragment.
 */
package com.elleza.android.module.course.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.course.service.model.CourseRecommend;

public class CourseRecommendFragment extends Fragment
{
    private View.OnClickListener clickListener;
    /**
     * Read again by CourseRecommendClickListener at click time. While it is null, the page shows
     * no image and ignores taps.
     */
    CourseRecommend recommend;

    public CourseRecommendFragment()
    {
        this.clickListener = (View.OnClickListener)new CourseRecommendClickListener(this);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle)
    {
        // Inflated with no parent; the pager adds the returned view itself.
        final View inflate = layoutInflater.inflate(R.layout.course_group_newspager, (ViewGroup)null, false);
        if (this.recommend != null)
        {
            inflate.setOnClickListener(this.clickListener);
            final ImageView imageView = (ImageView)inflate.findViewById(R.id.img);
            ImageLoader.getInstance().displayImage(this.recommend.getImgUrl(), imageView, ImageOptions.mcampusPictureOptions);
        }
        return inflate;
    }

    final void setRecommend(final CourseRecommend recommend)
    {
        this.recommend = recommend;
    }
}
