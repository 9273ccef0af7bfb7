/*
 * Holds one reply row's child views so ReplyListAdapter looks them up only once per inflated row.
 */
package com.elleza.android.module.discuss.view;

import android.widget.TextView;

import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.TextViewFixTouchConsume;

final class ReplyViewHolder {
	TextView time;
	TextView name;
	HeadView head;
	TextViewFixTouchConsume text;
}
