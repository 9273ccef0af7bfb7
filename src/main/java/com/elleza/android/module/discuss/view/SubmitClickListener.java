/*
 * Starts a SubmitThread on each click, passing the clicked view so the keyboard can be hidden
 * afterwards.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

  final DiscussFormActivity activity;

  SubmitClickListener(DiscussFormActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    new SubmitThread(this, v).start();
  }
}
