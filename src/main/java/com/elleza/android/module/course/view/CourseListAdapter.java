/*
 * Turns a list of course models into list rows. Each row's layout is inflated once and its views
 * are cached in a holder kept as the view's plain tag. Rows are inflated through the fragment's
 * activity, so the fragment must be attached while rows are drawn.
 */
package com.elleza.android.module.course.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.course.service.model.CourseModel;

import java.util.List;

final class CourseListAdapter extends BaseAdapter {
    
    final CourseSpecialTopicCoursesFragment fragment;
    
    /**
     * Elements must be CourseModel objects, because getView casts each one and throws
     * ClassCastException on any other type.
     */
    List<?> items;

    public CourseListAdapter(CourseSpecialTopicCoursesFragment fragment,List items) {
	    this.fragment = fragment;
	    this.items = items;
    }

    @Override
    public int getCount() {
	    return items.size();
    }

    @Override
    public Object getItem(int pos) {
	    return pos;
    }

    @Override
    public long getItemId(int pos) {
	    return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    CourseItemHolder holder = null;
	// A recycled row already carries its holder as the plain tag, so inflation and view lookups
	// happen only for new rows.
	if (convertView == null) {
	    holder = new CourseItemHolder();
	    convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.course_special_topic_course_item_mcampus, parent, false);
	    holder.titleView = (TextView)convertView.findViewById(R.id.wkt_special_course_name);
	    holder.coverView = (ImageView)convertView.findViewById(R.id.wkt_special_course_cover);
	    holder.introView = (TextView)convertView.findViewById(R.id.wkt_special_course_intro);
	    convertView.setTag(holder);
	} else {
	    holder = (CourseItemHolder) convertView.getTag();
	}
    CourseModel course = (CourseModel) items.get(position);
	// The keyed tag stores the bound course next to the holder tag, so the row carries its model
	// without displacing the holder.
	convertView.setTag(R.layout.course_special_topic_course_item_mcampus, course);
	holder.titleView.setText(course.getTitle());
	ImageLoader.getInstance().displayImage(course.getBookCover(), holder.coverView, ImageOptions.workOptions);
	holder.introView.setText(course.getDescription());
	return convertView;
    }

}
