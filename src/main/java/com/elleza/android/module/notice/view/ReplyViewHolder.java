/*
 * Caches a reply row's views; repliedView is shown or hidden per row by the adapter.
 */
package com.elleza.android.module.notice.view;

import android.view.View;
import android.widget.TextView;

import com.elleza.android.widegt.HeadView;

final class ReplyViewHolder {
    
    TextView nameView;
    TextView timeView;
    TextView contentView;
    HeadView headView;
    View repliedView;
    
}
