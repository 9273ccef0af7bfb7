/*
 * Holds one outbox row's three text views between binds in OutboxAdapter.
 */
package com.elleza.android.module.notice.view;

import android.widget.TextView;

final class OutboxViewHolder {
    // 状态视图
    TextView statusView;

    // 时间视图
    TextView timeView;

    // 内容视图
    TextView contentView;
}
