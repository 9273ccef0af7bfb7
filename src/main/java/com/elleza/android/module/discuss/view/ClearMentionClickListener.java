/*
 * Clears the form's pending @-mentions on click, hiding the mention panel and emptying the chosen
 * user ids.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class ClearMentionClickListener implements View.OnClickListener {

  final DiscussFormFragment_ fragment;

  ClearMentionClickListener(DiscussFormFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.clearMentions();
  }
}
