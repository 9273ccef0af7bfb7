/*
 * Adapts a list of Notice objects to rows of the notice list, using NoticeItemHolder to reuse
 * looked-up child views when Android passes back a recycled row. Each row shows sender, time,
 * content, a type label, the sender's head view, read styling and an image marker for MMS notices.
 * The row also carries its Notice under a keyed tag for later lookup.
 */
package com.elleza.android.module.notice.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.news.service.model.Notice;
import com.elleza.android.widegt.HeadView;

import java.util.List;

final class NoticeListAdapter extends BaseAdapter {
	List<Notice> notices;
	final NoticeListFragment fragment;

	/**
	 * The list is stored, not copied, so changes the fragment makes to it show after
	 * notifyDataSetChanged.
	 */
	public NoticeListAdapter(NoticeListFragment noticeListFragment, List list) {
		this.fragment = noticeListFragment;
		notices = list;
	}

	public final int getCount() {
		return notices.size();
	}

	/**
	 * Returns the position itself, not the Notice; callers wanting the notice must read the row's
	 * keyed tag instead.
	 */
	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		NoticeItemHolder holder  = null;
		
		// A fresh row is inflated and its views looked up once; a recycled row gets its holder
		// back from the plain tag.
		if(convertView == null){
			holder = new NoticeItemHolder();
			// Inflated with a null parent, so the layout's root layout parameters are not applied
			// from the parent.
			convertView = fragment.inflater.inflate(R.layout.news_notice_list_item_mcampus, null, false);
			holder.nameView = (TextView)convertView.findViewById(R.id.news_notice_list_item_name_tv);
			holder.timeView = (TextView)convertView.findViewById(R.id.news_notice_list_item_time_tv);
			holder.contentView = (TextView)convertView.findViewById(R.id.news_notice_list_item_content_tv);
			holder.typeView = (TextView)convertView.findViewById(R.id.news_notice_item_type_tv);
			holder.headView = (HeadView)convertView.findViewById(R.id.news_notice_item_head_iv);
			holder.tipView = convertView.findViewById(R.id.tip_v);
			
			holder.imageView = (ImageView)convertView.findViewById(R.id.news_notice_list_item_context_img);
			convertView.setTag(holder);
		}else{
			holder = (NoticeItemHolder)convertView.getTag();
		}
		
		Notice notice = notices.get(position);
		
		holder.nameView.setText(notice.getSender().getName());
		holder.timeView.setText(notice.getCreatetime());
		holder.contentView.setText(notice.getContent());
		// Example: type "MMS" shows 彩信 and "Vote" shows 投票; any other value, including null, shows
		// 文字.
		holder.typeView.setText("MMS".equals(notice.getNoticeType()) ? "彩信" : "Vote".equals(notice.getNoticeType())?"投票":"文字");
		
		//设置左侧HeadView内容
		holder.headView.setHeadView(notice.getSender());
		/**
		 * 设置为已读，未读状态
		 */
		NoticeListFragment.applyReadStyle(fragment, convertView,notice.getStatus() == 1);
		
		/**
		 * 如果是彩信，则设置右侧图片可见
		 */
		if("MMS".equals(notice.getNoticeType())){
			// Both branches set visibility, so a recycled MMS row does not leave the image visible
			// on a text row.
			holder.imageView.setVisibility(View.VISIBLE);
		}else{
			holder.imageView.setVisibility(View.GONE);
		}
		
		// Uses the keyed setTag, which is separate from the plain tag holding the holder, so the
		// two never overwrite each other.
		convertView.setTag(R.layout.news_notice_list_item_mcampus, notice);
		
		return convertView;
	}

}
