/*
 * Renders the trend list with one row layout for three kinds of trend, chosen by Trends.getType():
 * 1 is a course group joined, 2 is a topic started, and anything else is a new friend. getView
 * reuses a DynamicViewHolder per row and stores the current Trends in item. It then sets which
 * type-specific views are visible and tags views with ids that the click listeners read. Finally
 * bindContent fills the shared title, content and time, and it reads this.item for the topic
 * image, so it must be called right after getView sets item.
 */
package com.elleza.android.module.personal.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.personal.service.model.Trends;
import com.elleza.android.util.FaceParser;
import com.elleza.android.util.MentionText;
import com.elleza.android.util.SpanSpec;
import com.elleza.android.util.SpanTextBuilder;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.TextViewFixTouchConsume;

import java.util.List;

/**
 * 动态页面
 */
final class DynamicTrendsAdapter extends ArrayAdapter<Trends> {

	/**
	 * Row layout inflated in getView; it is the same resource passed to super.
	 */
	int layoutRes;
	/**
	 * Carries the trend being bound from getView into bindContent. It only means something during
	 * a single getView call.
	 */
	Trends item;
	final PersonalInfoDynamicActivity activity;
	 

	public DynamicTrendsAdapter(PersonalInfoDynamicActivity activity,
			Context context, List objects) {
        super(context, R.layout.personal_info_main_dynamic_list_item_mcampus, objects);
        this.layoutRes = R.layout.personal_info_main_dynamic_list_item_mcampus;
        this.activity = activity;
	}

	/**
	 * 相同的布局的情况，不需要填充其它布局，只需要替换显示标题和内容即可
	 * 
	 * @param holder
	 *            视图缓存持有者
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param date
	 *            日期
	 */
	private void bindContent(DynamicViewHolder holder, String title,
			CharSequence content, String date, Trends trends) {
		holder.titleView.setText(title);
		if (trends.getTopic() != null) {
			trends.getTopic().getResourceUrl();
		}
		
		// For topic trends, MentionText formats the content with the topic's mentioned users, and
		// FaceParser then replaces emoticon codes in that text. Other types set the content as
		// given.
		if (trends.getType() == 2) {

			 
			MentionText.setMentionText(holder.contentView, content == null ? ""
					: content.toString(),trends.getTopic().getAtUsers(),null);

			// A non-empty resource URL shows the image at headHeight by footHeight, loads it, and
			// tags the view with the URL so TopicLinkClickListener can open it zoomed. A null or
			// empty URL hides the image.
			if (trends.getTopic().getResourceUrl() != null) {
				if(trends.getTopic().getResourceUrl().length() > 0){
					holder.courseIconView.setVisibility(ImageView.VISIBLE);
					holder.courseIconView.setLayoutParams(new LinearLayout.LayoutParams(activity.headHeight,activity.footHeight));
					ImageLoader.getInstance().displayImage(
							this.item.getTopic().getResourceUrl(),
							holder.courseIconView, ImageOptions.defaultPictureOptions);
					holder.courseIconView
							.setTag(this.item.getTopic().getResourceUrl());
					holder.courseIconView
					.setOnClickListener(new TopicLinkClickListener(this));
				}
				else{
					holder.courseIconView.setVisibility(ImageView.GONE);
				}
			}
			else{
				holder.courseIconView.setVisibility(ImageView.GONE);
			}
			FaceParser faceParser = new FaceParser(activity.getApplicationContext());
			// Faces are replaced in the text MentionText already set, so this step must come after
			// that call.
			holder.contentView.setText(faceParser.replaceFaces(holder.contentView.getText()));
		} else {
			holder.contentView.setText(content);
			// Non-topic rows get a square headHeight icon and have their click listener cleared,
			// because a recycled row may still hold a topic's listener.
			holder.courseIconView.setLayoutParams(new LinearLayout.LayoutParams(activity.headHeight,activity.headHeight));
			holder.courseIconView.setOnClickListener(null);
		}
		holder.timeView.setText(date);		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		DynamicViewHolder holder;
		// On first use a row inflates the layout and caches its subviews in a holder stored as the
		// view's tag. Recycled rows read the holder back. With a null parent, the parent's layout
		// params are not applied to the root.
		if (convertView == null) {
			holder = new DynamicViewHolder(activity);
			v = activity.inflater.inflate(this.layoutRes, null, false);
			holder.titleView = (TextView) v
					.findViewById(R.id.personal_info_dynamic_list_item_title);
			holder.contentView = (TextViewFixTouchConsume) v
					.findViewById(R.id.personal_info_dynamic_list_item_context);
			holder.reviewView = (TextView) v
					.findViewById(R.id.personal_info_dynamic_list_item_review);
			holder.timeView = (TextView) v
					.findViewById(R.id.personal_info_dynamic_list_item_tiem);
			holder.courseSourceView = (TextView) v
					.findViewById(R.id.personal_info_dynamic_list_item_course_source);
			holder.iconView = (ImageView) v
					.findViewById(R.id.personal_info_dynamic_list_item_icon);

			holder.leftHead = (HeadView) v
					.findViewById(R.id.personal_info_dynamic_list_item_riends_icon_left);
			holder.rightHead = (HeadView) v
					.findViewById(R.id.personal_info_dynamic_list_item_riends_icon_right);
			holder.courseIconView = (ImageView) v
					.findViewById(R.id.personal_info_dynamic_list_item_course_icon);
			
			holder.friendsLayout = (LinearLayout) v
					.findViewById(R.id.personal_info_dynamic_list_item_friends_ll);
			holder.topicLayout = (RelativeLayout) v
					.findViewById(R.id.personal_info_dynamic_list_item_topic_rl);

			v.setTag(holder);
		} else {
			holder = (DynamicViewHolder) v.getTag();
		}
		
		this.item = getItem(position);
		// DynamicItemClickListener reads this type tag to decide where a tap goes.
		holder.titleView.setTag(this.item.getType());   //点击时判断动态的类型
		// 1：课程小组，2：话题，其它：好友
		if (this.item.getType() == 1) {
			// Each branch sets the visibility of friendsLayout, topicLayout and courseIconView,
			// because a recycled row may have shown a different type before.
			holder.friendsLayout.setVisibility(LinearLayout.GONE);
			holder.topicLayout.setVisibility(RelativeLayout.GONE);
			holder.courseIconView.setVisibility(ImageView.VISIBLE);
			// 设置课程图片
			ImageLoader.getInstance().displayImage(
					this.item.getCourse().getBookCover(),
					holder.courseIconView, ImageOptions.courseCoverOptions);
			holder.iconView.setImageResource(R.drawable.course_tabindicator_group_mcampus);
			// DynamicItemClickListener and CourseGroupClickListener both read this course id tag.
			holder.contentView.setTag(this.item.getCourse().getId());
			// The course title is wrapped in # marks and becomes a coloured clickable span after
			// the fixed prefix. For example, a title of Math becomes "#Math#".
			SpanSpec span = new SpanSpec("#" + this.item.getCourse().getTitle() + "#",
					new CourseGroupClickListener(this));
			span.foregroundColor = activity.getResources().getColor(R.color.skin_classic_normal);
			bindContent(holder, "课程小组", SpanTextBuilder.format("我加入了", span), this.item
					.getCourse().getCreatetime(), this.item);

		} else if (this.item.getType() == 2) {

			holder.courseIconView.setVisibility(ImageView.GONE);
			holder.friendsLayout.setVisibility(LinearLayout.GONE);
			
			holder.topicLayout.setVisibility(RelativeLayout.VISIBLE);
			holder.iconView.setImageResource(R.drawable.course_group_icon_zdht_mcampus);
			// For example, 3 replies gives the text "评论(3)".
			holder.reviewView.setText("评论(" + this.item.getTopic().getReplyCount() + ")");
			holder.courseSourceView.setText("来自：" + this.item.getTopic().getCourseName());
			
			
			// DynamicItemClickListener reads this topic id tag for taps on type 2 rows.
			holder.courseSourceView
					.setTag(this.item.getTopic().getId());
			bindContent(holder, "发起话题", this.item.getTopic().getContent(),
					this.item.getTopic().getCreatetime(), this.item);
		} else {
			holder.courseIconView.setVisibility(ImageView.GONE);
			holder.topicLayout.setVisibility(RelativeLayout.GONE);
			
			holder.friendsLayout.setVisibility(LinearLayout.VISIBLE);
			holder.iconView.setImageResource(R.drawable.personal_info_main_dynamic_dating);
			// Friend rows show both heads and build the content from the friend's name.
			holder.leftHead.setHeadView(this.item.getFriend().getMe());
			holder.rightHead.setHeadView(this.item.getFriend().getFriend());
			bindContent(holder, "结交好友",
					"我与" + this.item.getFriend().getFriend().getName() + "成为好友",
					this.item.getFriend().getCreatetime(), this.item);
		}

		return v;
	}
}
