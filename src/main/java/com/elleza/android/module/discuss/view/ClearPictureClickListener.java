/*
 * Click handler tied to one discussion form fragment; it acts on the fragment's attach panel and
 * ignores which view was clicked.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class ClearPictureClickListener implements View.OnClickListener {

  final DiscussFormFragment_ fragment;

  ClearPictureClickListener(DiscussFormFragment_ fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // 去掉附件图片预览；预览隐藏后 getAttachFile 返回 null，图片不会提交
    fragment.hideAttachPanel();
  }
}
