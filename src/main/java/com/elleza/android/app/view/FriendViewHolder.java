/*
 * Holds a friend row's child views so AppFriendListAdapter looks them up once per inflated row.
 */
package com.elleza.android.app.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.elleza.android.widegt.HeadView;

final class FriendViewHolder {
    LinearLayout sortKeyLayout;
    TextView sortKeyView;
    TextView nameView;
    HeadView iconView;
}
