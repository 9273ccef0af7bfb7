/*
 * Watches the post editor. After each change it shows the remaining character count and, once a
 * draft has been restored, saves the text as the user's unposted content.
 */
package com.elleza.android.module.discuss.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.elleza.android.app.StuApp;
import com.elleza.android.util.CountdownThread;

final class ContentLengthWatcher implements TextWatcher {

  final DiscussFormFragment form;

  ContentLengthWatcher(DiscussFormFragment form) {
    this.form = form;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // Counted down from 180 and not clamped: 30 characters show 150, 200 characters show -20.
    final int remainLength = 180 - s.length();

    // A running counter is reused; a new one is made only when none exists or the last one has
    // stopped.
    if (form.lengthCounter == null || !form.lengthCounter.isRunning()) {
      form.lengthCounter = new CountdownThread(form.getActivity(), form.countView);
    }

    form.lengthCounter.showRemaining(remainLength);

    // 保存到缓存
    if (form.draftRestored) {
      // Nothing is saved until setContent sets draftRestored, which it does before its own
      // setText, so the restored text is saved too.
      StuApp.getUserInfo().setUserUnpostContent(s.toString());
    }
  }
}
