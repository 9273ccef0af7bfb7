/*
 * Binds Topic items into rows of a shared list layout and attaches per-row click listeners that
 * call back through the adapter's fragment. getView reuses or inflates a row, fills it in, and
 * then calls the overridable bindExtras hook so subclasses can adjust the finished row. The
 * listeners read adapter.fragment when clicked, so every subclass shares one DiscussFragment.
 */
package com.elleza.android.module.discuss.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.util.MentionText;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.TextViewFixTouchConsume;

import java.util.List;

class DiscussTopicAdapter extends ArrayAdapter<Topic> { 
	/**
	 * Does nothing by default. It is called last in getView, so an override can change any view
	 * the base has already set.
	 */
	protected void bindExtras(Topic topic, View view) {
	}
	
	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		Topic topic;
		
		topic = (Topic) getItem(i);
		// A recycled row is reused as-is; a new row is inflated without a parent, so it is not
		// attached here.
		if (view == null)
			view = inflater.inflate(R.layout.mygroup_discuss_listitem_mcampus, null, false);
		// A null item returns the row without binding or new listeners.
		if (topic != null) {
			// The parent fragment, when present, launches the topic screen and therefore receives
			// the result for request code 2.
			Fragment fragment1 = fragment.getParentFragment() == null ? fragment : fragment.getParentFragment();
			view.setOnClickListener(new TopicOpenClickListener(this, fragment1,topic));
			((TextView)view.findViewById(R.id.from_tv)).setOnClickListener(new TopicAuthorClickListener(this,topic));
			((HeadView)view.findViewById(R.id.head_iv)).setHeadView(topic.getSender());
			TextView textview = (TextView)view.findViewById(R.id.name_tv);
			String s6 = topic.getSender().getName();
			// Both a null name and an empty name fall back to a fixed placeholder name.
			if (s6 == null || s6.length() == 0)
				s6 = "路人";
			textview.setText(s6);
			((TextView)view.findViewById(R.id.time_tv)).setText(topic.getCreatetime());
			MentionText.setMentionText((TextViewFixTouchConsume) view.findViewById(R.id.content_tv), topic.getContent(),
					topic.getAtUsers(), null);
			ImageView imageview = (ImageView) view.findViewById(R.id.content_img_iv);
			String resourceUrl = topic.getResourceUrl();
			// A URL of only spaces counts as absent, so the image view is hidden with GONE.
			// Otherwise the image loads asynchronously, and the zoom listener holds the URL
			// captured here.
			if (resourceUrl != null && resourceUrl.trim().length() != 0) {
				imageview.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(resourceUrl, imageview, ImageOptions.defaultPictureOptions);
				imageview.setOnClickListener(new TopicResourceClickListener(this, resourceUrl));
			} else {
				imageview.setVisibility(View.GONE);
			}
			((TextView) view.findViewById(R.id.reply_count_tv)).setText("评论（" + topic.getReplyCount() + "）");
			String s2 = topic.getCourseName();
			((TextView)view.findViewById(R.id.from_tv)).setText((new StringBuilder()).append("来自: ").append(s2).toString());
			// Runs after from_tv and the other fields are set, which lets DiscussNoSourceAdapter
			// hide from_tv.
			bindExtras(topic, view);
		}
		return view;
	}
	
	protected LayoutInflater inflater;
	  
	final DiscussFragment fragment;
	
	public DiscussTopicAdapter(DiscussFragment fragment, Context context, List list) {
		// The text view id is 0 because getView is overridden and never uses ArrayAdapter's
		// default binding.
		super(context, R.layout.mygroup_discuss_listitem_mcampus, 0, list);
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}
}
