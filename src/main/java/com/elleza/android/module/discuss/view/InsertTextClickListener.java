/*
 * On click, hides the emoji panel and inserts one quick text, picked by a fixed index, into the
 * form editor.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;

final class InsertTextClickListener implements View.OnClickListener {

  final DiscussFormFragment form;

  private final int index;

  /**
   * 唯一构造器
   * 
   * @param index
   *          事件对应的索引位置
   */
  InsertTextClickListener(DiscussFormFragment form, int index) {
    this.form = form;
    this.index = index;
  }

  @Override
  public final void onClick(View v) {
    // 点击后隐藏表情框
    form.hideEmojiPanel();

    // 根据文字数组位置索引获取对应的字符串并插入编辑框
    if (form.quickTexts != null && index >= 0
        && index < form.quickTexts.length) {
      // A missing array or an out-of-range index inserts nothing; for example, index 3 with three
      // texts is skipped.
      String text = form.quickTexts[index];

      // append adds the text at the end of the content, not at the cursor.
      form.contentEdit.append(form.textProcessor.buildSpannable(text));
    }
  }
}
