/*
 * Starts a ReportThread on each click, passing the clicked view so the keyboard can be hidden
 * afterwards.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class ReportClickListener implements android.view.View.OnClickListener {

  final DiscussReportActivity activity;

  ReportClickListener(DiscussReportActivity activity) {
    this.activity = activity;

  }

  @Override
  public final void onClick(View v) {
    new ReportThread(this, v).start();
  }
}
