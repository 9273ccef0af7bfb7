/*
 * Writes a count into one of the details screen's three tab labels on the UI thread: index 0 gives
 * 已签收(n), 1 gives 未签收(n) and 2 gives 回复(n). Any other index changes nothing.
 */
package com.elleza.android.module.notice.view;

final class TabCountRunnable implements Runnable {
    @Override
    public final void run() {
        if (tabIndex == 0)
            activity.leftTab.setText((new StringBuilder("已签收(")).append(count)
                    .append(")").toString());
        else if (tabIndex == 1) {
            activity.middleTab.setText((new StringBuilder("未签收("))
                    .append(count).append(")").toString());
            // The index 1 count is also stored in the activity's resendFlag.
            activity.resendFlag = count;
        } else if (tabIndex == 2)
            activity.rightTab.setText((new StringBuilder("回复(")).append(count)
                    .append(")").toString());
    }

    final NoticeSendDetailsActivity activity;

    private final int tabIndex;

    private final int count;

    TabCountRunnable(NoticeSendDetailsActivity activity, int i, int j) {
        this.activity = activity;
        tabIndex = i;
        count = j;
    }
}
