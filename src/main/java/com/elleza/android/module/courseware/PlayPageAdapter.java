/*
 * Binds frame entries to the page strip on the play screen. Each row shows the frame's icon loaded
 * from a local file, its 1-based number, and a tinted background when its position equals the
 * pager's current page. All rows share one click listener, which reads the row's position from the
 * view tag.
 */
package com.elleza.android.module.courseware;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;

import java.util.List;

final class PlayPageAdapter extends ArrayAdapter<FrameEntry> {

	private View.OnClickListener itemClickListener;

	final CoursewarePlayActivity activity;
	
	public PlayPageAdapter(CoursewarePlayActivity activity, Context context, List<FrameEntry> entries) {
		super(context, R.layout.courseware_media_play_fenye_item, R.id.course_play_fenyeitem_tv, entries);
		this.activity = activity;
		
		itemClickListener = new PlayPageClickListener(this);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// ArrayAdapter inflates the item layout and sets the text view to the item's toString.
			// That text is replaced below by the page number.
			convertView = super.getView(position, convertView, parent);
		}
		ImageView imgView = (ImageView)convertView.findViewById(R.id.course_play_fenyeitem_iv);
		TextView titleView = (TextView)convertView.findViewById(R.id.course_play_fenyeitem_tv);
		
		FrameEntry entry = getItem(position);
		
		// iconPath is a local file path, so the file scheme is added for the image loader.
		activity.imageLoader.displayImage("file://" + entry.iconPath, imgView, ImageOptions.defaultPictureOptions);
		titleView.setText(new StringBuilder().append(1 + position).toString());
		if (position == activity.pager.getCurrentItem()) {
			convertView.setBackgroundColor(Color.parseColor("#90f27585"));
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		
		// The tag carries the position that PlayPageClickListener reads back.
		convertView.setTag(position);
		convertView.setOnClickListener(itemClickListener);
		
		return convertView;
	}
}
