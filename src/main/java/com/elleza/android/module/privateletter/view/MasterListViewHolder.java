/*
 * Caches the child views of one master-list row, so recycled rows skip the findViewById lookups.
 */
package com.elleza.android.module.privateletter.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.widegt.HeadView;

final class MasterListViewHolder {
    HeadView headView;
    ImageView iconView;
    TextView nameView;
    TextView contentView;
    TextView timeView;
}
