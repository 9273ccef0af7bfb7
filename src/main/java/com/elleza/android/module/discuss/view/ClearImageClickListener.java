/*
 * Click handler tied to one discussion form fragment; it ignores which view was clicked.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class ClearImageClickListener implements View.OnClickListener {

  final DiscussFormFragment_ fragment;

  ClearImageClickListener(DiscussFormFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // 关闭表情面板
    fragment.hideEmojiPanel();
  }
}
