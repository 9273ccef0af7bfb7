/*
 * Sends a report off the UI thread. It shows the loading popup, reads the report text and chosen
 * category from the report screen, and calls the topic service with the activity's report id. Only
 * a service return of exactly 1 counts as success. The outcome is posted to ReportResultRunnable
 * on the UI thread, and then the keyboard is hidden.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.discuss.service.impl.TopicServiceImpl;
import com.elleza.android.util.KeyboardUtils;

final class ReportThread extends Thread {

  final ReportClickListener listener;
  private final View anchor; // 在线程结束时隐藏键盘的视图锚

  ReportThread(ReportClickListener listener, View v) {
    this.listener = listener;
    anchor = v;
  }

  @Override
  public final void run() {
    listener.activity.runOnUiThread(new ReportProgressRunnable(this));

    // 获取举报内容
    final String reportContent = String.valueOf(((TextView) listener.activity.findViewById(R.id.discuss_report_content)).getText());

    // 获取举报类别
    final RadioGroup reportRg = (RadioGroup) listener.activity.findViewById(R.id.radioReportOptions);
    int rac = -1;
    // The category is the checked radio button's tag parsed as an int. When nothing is checked the
    // lookup finds no view, and a non-numeric tag fails to parse; either way the exception leads
    // to category 1.
    try {
      final View rab = reportRg.findViewById(reportRg.getCheckedRadioButtonId());
      rac = Integer.parseInt(String.valueOf(rab.getTag()));
    } catch (Exception e) {
      rac = 1;
    }

    // 开始提交数据
    final boolean result = (new TopicServiceImpl().reportTopic(listener.activity.reportId, rac,
        reportContent) != 1) ? false : true;

    // 更新界面
    listener.activity.runOnUiThread(new ReportResultRunnable(this, result));

    // 提交完毕后隐藏键盘
    KeyboardUtils.hideKeyboard(listener.activity, anchor);
  }
}
