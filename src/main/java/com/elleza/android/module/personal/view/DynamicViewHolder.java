/*
 * Caches the subviews of one trend row so DynamicTrendsAdapter can rebind a recycled row without
 * looking views up again. The adapter fills every field once when it inflates the row and stores
 * the holder as the row's tag.
 */
package com.elleza.android.module.personal.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.TextViewFixTouchConsume;

/**
 * 动态viewholder
 */
final class DynamicViewHolder {
    TextView titleView;
    TextViewFixTouchConsume contentView;
    TextView reviewView;
    TextView timeView;
    TextView courseSourceView;
    ImageView iconView;

    /**
     * These two fields are filled for every row, but the adapter sets heads on them only for
     * friend trends.
     */
    HeadView leftHead;
    HeadView rightHead;
    ImageView courseIconView;

    LinearLayout friendsLayout;
    RelativeLayout topicLayout;
    
	final PersonalInfoDynamicActivity activity;

	DynamicViewHolder(PersonalInfoDynamicActivity activity) {
		this.activity = activity;
	}
}
