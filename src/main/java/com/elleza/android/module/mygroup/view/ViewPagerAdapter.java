/*
 * Pages over prebuilt views owned by ExerciseEditFragment. Each view is its own page key, added to
 * the container when shown and removed when destroyed.
 */
package com.elleza.android.module.mygroup.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class ViewPagerAdapter  extends PagerAdapter{
	
    public ViewPagerAdapter (ExerciseEditFragment fragment,List list) {
        super();
        this.fragment=fragment;
        this.pages = list;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
    @Override
	public int getItemPosition(Object object) {
	  // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so clearing or
	  // refilling pageViews shows in the pager.
	  return POSITION_NONE;
	 }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position),0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    final ExerciseEditFragment fragment;  
 
          
    List<View> pages;

}
