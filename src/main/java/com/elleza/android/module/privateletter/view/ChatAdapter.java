/*
 * Binds each Chat of the activity's list to a two-sided row, using ChatViewHolder to reuse
 * looked-up views. Messages sent by the current user go in the right half, and all others go in
 * the left half. Each row also carries its Chat as a keyed tag. The copy, delete and course-click
 * listeners read the message from that tag. A time header is shown only when it would differ from
 * the previous row's header.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.news.service.model.Chat;
import com.elleza.android.module.news.service.model.Course;
import com.elleza.android.util.FaceParser;
import com.elleza.android.util.TimeUtil;
import com.elleza.android.widegt.HeadView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

final class ChatAdapter extends ArrayAdapter<Chat> {
	final PrivateLetterDetailedListActivity activity;

	public ChatAdapter(PrivateLetterDetailedListActivity activity, List list) {
		super(activity, R.layout.privateletter_detailed_list_item, 0, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A new row inflates the layout once and caches its child views in a holder, while a
		// recycled row just reads the holder back from its tag.
		ChatViewHolder holder = null;
		if (view == null) {
			view = activity.inflater.inflate(
					R.layout.privateletter_detailed_list_item, null, false);
			holder = new ChatViewHolder();
			holder.timeTv = (TextView) view.findViewById(R.id.deailed_time_tv);
			holder.leftLayout = (LinearLayout) view.findViewById(R.id.detailed_item_l_ll);
			holder.leftHead = (HeadView) view.findViewById(R.id.l_head_iv);
			holder.leftContent = (TextView) view.findViewById(R.id.l_content_tv);
			holder.leftImage = (ImageView) view.findViewById(R.id.l_iv);
			holder.rightLayout = (LinearLayout) view.findViewById(R.id.detailed_item_r_ll);
			holder.rightHead = (HeadView) view.findViewById(R.id.r_head_iv);
			holder.rightContent = (TextView) view.findViewById(R.id.r_content_tv);
			holder.rightImage = (ImageView) view.findViewById(R.id.r_iv);
			view.setTag(holder);
		} else {
			holder = (ChatViewHolder) view.getTag();
		}
		// A fresh touch listener wrapping this adapter is attached on every bind, whether the row
		// is new or recycled.
		view.setOnTouchListener(new DetailedListTouchListener(this));

		Chat ch = getItem(position);
		// Keyed with the layout id so it does not overwrite the holder stored by the plain setTag.
		view.setTag(R.layout.privateletter_detailed_list_item, ch);

		Course course = ch.getCourse();

		// Both images are reset to the placeholder first, because a recycled row may still show
		// the picture of the message it last displayed.
		holder.leftImage.setImageResource(R.drawable.app_button_picture_mcampus);
		holder.rightImage.setImageResource(R.drawable.app_button_picture_mcampus);
		// Side is chosen by comparing the sender with the activity's selfId: a match draws the
		// right half with selfUser's head, otherwise the left half with partnerUser's.
		if (ch.getSenderId() == activity.selfId) {
			holder.rightLayout.setVisibility(View.VISIBLE);
			holder.rightHead.setHeadView(activity.selfUser);
			// 如果存在课程
			if (course != null) {
				holder.rightImage.setVisibility(View.VISIBLE);
				holder.rightContent.setVisibility(View.VISIBLE);
				holder.rightContent.setText(ch.getContent());
				 holder.rightImage.setVisibility(View.GONE);
			} else {

				// Trimming means whitespace-only content hides the text view just like null or
				// empty content.
				if (ch.getContent() == null
						|| ch.getContent().trim().length() == 0) {
					holder.rightContent.setVisibility(View.GONE);
				} else {
					holder.rightContent.setVisibility(View.VISIBLE);
					FaceParser fpParser = new FaceParser(activity);
					// Plain text is not used here: FaceParser turns the content into a spannable
					// before it is shown.
					holder.rightContent.setText(fpParser.buildSpannable(ch.getContent()));
				}

				if (ch.getPicUrl() == null || ch.getPicUrl().trim().length() == 0) {
					holder.rightImage.setVisibility(View.GONE);
				} else {
					holder.rightImage.setVisibility(View.VISIBLE);
					// The image view's tag holds the picture URL, so the shared itemActionListener
					// can tell which picture was tapped.
					holder.rightImage.setTag(ch.getPicUrl());
					ImageLoader.getInstance().displayImage(ch.getPicUrl(), holder.rightImage,
							ImageOptions.defaultPictureOptions);
					holder.rightImage.setOnClickListener(activity.itemActionListener);
				}
			}
			holder.leftLayout.setVisibility(View.GONE);
		} else {
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.leftHead.setHeadView(activity.partnerUser);
			// 如果存在课程
			if (course != null) {
				holder.leftImage.setVisibility(View.VISIBLE);
				holder.leftContent.setVisibility(View.VISIBLE);
				// For a course message, both the text and the cover image are tagged with the
				// course id, and tapping the cover goes to userInfoListener.
				holder.leftContent.setTag(course.getCourseId());
				holder.leftContent.setText(ch.getContent());
				ImageLoader.getInstance().displayImage(course.getCourseBookCover(),
						holder.leftImage, ImageOptions.defaultPictureOptions);
				holder.leftImage.setTag(course.getCourseId());
				holder.leftImage.setOnClickListener(activity.userInfoListener);
			} else {

				if (ch.getContent() == null
						|| ch.getContent().trim().length() == 0) {
					holder.leftContent.setVisibility(View.GONE);
				} else {
					holder.leftContent.setVisibility(View.VISIBLE);

					FaceParser fpParser = new FaceParser(activity);

					holder.leftContent.setText(fpParser.buildSpannable(ch.getContent()));
				}

				if (ch.getPicUrl() == null || ch.getPicUrl().trim().length() == 0) {
					holder.leftImage.setVisibility(View.GONE);
				} else {
					holder.leftImage.setVisibility(View.VISIBLE);
					holder.leftImage.setTag(ch.getPicUrl());
					ImageLoader.getInstance().displayImage(ch.getPicUrl(), holder.leftImage,
							ImageOptions.defaultPictureOptions);
					holder.leftImage.setOnClickListener(activity.itemActionListener);
				}
			}
			holder.rightLayout.setVisibility(View.GONE);
		}

		// The header is hidden when this chat is within a minute of the previous row. It is also
		// hidden when both format to the same relative label. Both checks use lastMsgId from the
		// activity, and position 0 always shows its header.
		String time = TimeUtil.formatRelativeTime(ch.getCreatetime(),
				activity.lastMsgId);
		if (position > 0
				&& TimeUtil.isWithinMinute(ch.getCreatetime(),
						activity.chats.get(position - 1).getCreatetime())) {
			holder.timeTv.setVisibility(View.GONE);
		} else if (position > 0
				&& time.equals(TimeUtil.formatRelativeTime(activity.chats
						.get(position - 1).getCreatetime(), activity.lastMsgId))) {
			holder.timeTv.setVisibility(View.GONE);
		} else {
			holder.timeTv.setVisibility(View.VISIBLE);
			holder.timeTv.setText(time);
		}

		return view;
	}
}
