/*
 * Keeps the banner caption in step with the pager. Each time a page is selected, the description
 * of the recommendation at that position is written into the fragment's description view.
 */
package com.elleza.android.module.course.view;

final class RecommendPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final CourseSquareFragment parent;

    private RecommendPageChangeListener(final CourseSquareFragment parent)
    {
        this.parent = parent;
    }

    /**
     * The byte argument is not used; this constructor only forwards to the private one.
     */
    RecommendPageChangeListener(final CourseSquareFragment courseSquareFragment, final byte marker)
    {
        this(courseSquareFragment);
    }

    public final void onPageScrollStateChanged(final int state)
    {
    }

    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {
    }

    public final void onPageSelected(final int position)
    {
        parent.descView.setText(parent.recommends.get(position).getDesc());
    }
}
