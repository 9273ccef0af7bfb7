package com.elleza.android.module.notice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.widegt.HeadView;

/**
 * Cached row views, stored as the row's plain tag so that recycled rows skip findViewById.
 */
final class NoticeItemHolder {
		TextView nameView;
		TextView timeView;
		TextView contentView;
		TextView typeView;
		HeadView headView;
		ImageView imageView;
		View tipView;		
	}
