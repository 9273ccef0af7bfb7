/*
 * Writes one count into the activity's contentText, with a label chosen by tab type: 0 courseware,
 * 1 homework, 2 exams, 3 topics, 4 group members. For tabs 0 and 1, teachers see a plain count
 * while other roles see a percentage, e.g. count 40 shows as 40%.
 */
package com.elleza.android.module.mygroup;

import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;

final class StatsTextUpdater implements Runnable {
    final NewMyGroupMainActivity activity;
    private final int tabType;
    private final int count;

    StatsTextUpdater(NewMyGroupMainActivity activity, int tabType, int count) {
        this.activity = activity;
        this.tabType = tabType;
        this.count = count;
    }

    public final void run() {

        // Tab types outside 0 to 4 leave the text unchanged.
        switch (this.tabType) {
        case 0:
            if (StuApp.getUserInfo().getRole() == Role.TEACHER) {
                this.activity.contentText.setText("课件数：" + this.count);
                return;
            }
            this.activity.contentText.setText("课件进度：" + this.count + "%");
            return;
        case 1:
            if (StuApp.getUserInfo().getRole() == Role.TEACHER) {
                this.activity.contentText.setText("作业数：" + this.count);
                return;
            }
            this.activity.contentText.setText("作业进度：" + this.count + "%");
            return;
        case 2:
            this.activity.contentText.setText("试卷数：" + this.count);
            return;
        case 3:
            this.activity.contentText.setText("话题总数：" + this.count);
            return;
        case 4:
            this.activity.contentText.setText("小组成员：" + this.count);
            break;
        }
    }
}
