/*
 * Binds each TopicAndReply into a row that shows the reply's sender, time and text under the
 * topic's text, image and time, and makes both the image and the row clickable. replyMode changes
 * the binding: mode 1 puts a styled prefix before the topic text, and mode 2 with a reply id of 0
 * shows the topic's sender instead and hides the reply text. A topic without a sender gets the
 * current user, stored on the item itself.
 */
package com.elleza.android.module.news.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.news.service.model.TopicAndReply;
import com.elleza.android.util.MentionText;
import com.elleza.android.util.SpanSpec;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.TextViewFixTouchConsume;

import java.util.List;

/** 
 * @Description: 话题与回复列表；replyMode 为 1 时给话题加前缀，为 2 且无回复时显示话题发送者
 */
final class TopicReplyListAdapter extends ArrayAdapter<TopicAndReply> {
	final NewsTopicActivityNew activity;

	private LayoutInflater inflater;

	private int replyMode;

	public TopicReplyListAdapter(NewsTopicActivityNew activity, List<TopicAndReply> topicAndReplies, int replyMode) {
		super(activity, R.layout.news_topic_list_item_mcampus, 0, topicAndReplies);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.replyMode = replyMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// Rows are inflated only when the list offers no view to recycle; every field below is
		// rebound for the current item.
		if (convertView == null) {
			view = this.inflater.inflate(R.layout.news_topic_list_item_mcampus, null, false);
		} else {
			view = convertView;
		}
		TopicAndReply info = getItem(position);
		// An item that is null or has no reply is returned without binding, because every step
		// below reads the reply.
		if (info == null || info.getReply() == null) {
            return view;
        }
		 HeadView headView = (HeadView) view.findViewById(R.id.head_iv);
		  headView.setHeadView(info.getReply().getSender());
		 TextView nameTxt = (TextView) view.findViewById(R.id.reply_name_tv);
		 nameTxt.setText(info.getReply().getSender().getName());
		 TextView time = (TextView) view.findViewById(R.id.reply_time_tv);
		 time.setText(info.getReply().getCreatetime());
		 ImageView imgView = (ImageView) view.findViewById(R.id.reply_img_iv);
         String rul = info.getTopic().getResourceUrl();
         // The image comes from the topic's resource url, not the reply's, and the same url
         // decides its visibility below.
         ImageLoader.getInstance().displayImage(rul, imgView, ImageOptions.defaultPictureOptions);
         imgView.setOnClickListener(new ReplyImageClickListener(this, rul));
         TextViewFixTouchConsume content = (TextViewFixTouchConsume) view.findViewById(R.id.reply_content_tv);
         String s = info.getReply().getContent();
         String name = info.getReply().getAtUserName();
         // A non-blank at-user name goes in front of the content; for example, name x and content
         // hi give @x hi.
         if (name != null && name.trim().length() > 0) {
             s = "@" + name + " " + s;
         }
         // A null or blank url, such as a single space, hides the image; any other url shows it.
         if (info.getTopic().getResourceUrl() == null || info.getTopic().getResourceUrl().trim().length() <= 0) {
             imgView.setVisibility(View.GONE);
         } else {
             imgView.setVisibility(View.VISIBLE);
         }
         // Reset on every bind because mode 2 rows hide the content and the view may be recycled.
         content.setVisibility(View.VISIBLE);
         MentionText.setMentionText(content, s, info.getReply().getAtUsers(), null);
         TextViewFixTouchConsume topicText = (TextViewFixTouchConsume) view.findViewById(R.id.topic_tv);
         // Only mode 1 gets prefix text; the other modes pass an empty span text.
         String text = this.replyMode == 1 ? "回复我的话题：" : "";
         SpanSpec span = new SpanSpec(text, null);
         span.textStyle = 3;
         span.foregroundColor = this.activity.resolveSkinColor(R.styleable.skin_skinMainColor);
         MentionText.setMentionText(topicText, info.getTopic().getContent(), info.getTopic().getAtUsers(), span);
         // Mode 2 rows with a reply id of 0 show the topic alone: the topic sender's name and head
         // replace the reply's, the reply text is hidden, and the topic text is set again without
         // the prefix span.
         if (this.replyMode == 2 && info.getReply().getId() == 0) {
             // A missing sender is filled with the current user before its name is read.
             if (info.getTopic().getSender() == null) {
                 info.getTopic().setSender(StuApp.getUserInfo().getUser());
             }
             nameTxt.setText(info.getTopic().getSender().getName());
             headView.setHeadView(info.getTopic().getSender());
             content.setVisibility(View.GONE);
             MentionText.setMentionText(topicText, info.getTopic().getContent(), info.getTopic().getAtUsers(), null);
         }
         ((TextView) view.findViewById(R.id.topic_time_tv)).setText(info.getTopic().getCreatetime());
         Topic topic = info.getTopic();
         // The current user is stored as the sender on the item itself, so later binds and the
         // click target see it.
         if (topic.getSender() == null) {
             topic.setSender(StuApp.getUserInfo().getUser());
         }
         // A new listener on each bind ties the row to this item's topic and replaces any listener
         // left on a recycled view.
         view.setOnClickListener(new TopicItemClickListener(this, topic));
         return view;
	}
}
