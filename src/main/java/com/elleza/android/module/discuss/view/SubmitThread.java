/*
 * Submits the discussion form off the UI thread. It reads the editor text and the form fragment's
 * visible attachment, and stops with an empty-content toast if both are missing. Otherwise it
 * shows the loading popup and picks the service call by formType. A result above 0 is posted as
 * success to SubmitResultRunnable, and the keyboard is then hidden.
 */
package com.elleza.android.module.discuss.view;

import android.view.View;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.app.eventbus.TopicReplyEvent;
import com.elleza.android.util.KeyboardUtils;

import java.io.File;

final class SubmitThread extends Thread {

  final SubmitClickListener listener;
  private final View anchor; // 在线程结束时隐藏键盘的视图锚

  SubmitThread(SubmitClickListener listener, View v) {
    this.listener = listener;
    anchor = v;
  }

  @Override
  public final void run() {
    // 获取发帖内容
    final String content = String.valueOf(
        ((TextView) listener.activity.findViewById(R.id.discuss_content)).getText());
    final File attachFile = listener.activity.discussFormFragment.getAttachFile();

    // Text of only spaces counts as empty, but an attachment alone is enough: "  " with no image
    // stops here, while "  " with an image goes on.
    if (attachFile == null && (content == null || content.trim().length() == 0)) {
      listener.activity.runOnUiThread(new EmptyContentToast(this));
      return;
    }

    listener.activity.runOnUiThread(new SubmitProgressRunnable(this));

    // 判断提交方式
    long result = 0;
    // formType 0 and 3 add a topic; 0 sends discussId as courseId with groupId 0, and 3 sends it
    // as groupId with courseId 0. A formType outside 0 to 3 calls nothing and leaves result 0,
    // which reports failure.
    if (listener.activity.formType == 0 || listener.activity.formType == 3) {
      int courseId = (listener.activity.formType == 0 ? listener.activity.discussId : 0);
      int groupId = (listener.activity.formType == 0 ? 0 : listener.activity.discussId);

      // 添加话题
      result = (attachFile == null ?
          listener.activity.discussService.addTopic(courseId, groupId, content)
          : listener.activity.discussService.addTopicWithImage(courseId, groupId, content,
              attachFile));
      if (result > 0) {
        // Only a posted topic clears the saved unposted draft; a failed post keeps it.
        StuApp.getUserInfo().setUserUnpostContent("");
      }
    } else if (listener.activity.formType == 1) {
      // 添加回复
      int topicId = listener.activity.discussId;

      // Replies send only the text; an attachment passes the empty check above but is not sent.
      result = listener.activity.discussService.addReply(topicId, content);
      // Only formType 1 posts TopicReplyEvent; a reply to a reply posts no event.
      if (result > 0) {
        // 发送事件总线
        EventBusProvider.post(new TopicReplyEvent());
      }
    } else if (listener.activity.formType == 2) {
      // 添加回复对回复
      int topicId = listener.activity.getIntent().getIntExtra("topicId", 0);
      // For formType 2, discussId is the post id and the topic id comes from the intent's topicId
      // extra, which is 0 when absent.
      int postId = listener.activity.discussId;

      result = listener.activity.discussService.addReplyToReply(topicId, postId, content);
    }

    // 更新界面
    listener.activity.runOnUiThread(new SubmitResultRunnable(this, (result > 0)));

    // 提交完毕后隐藏键盘
    KeyboardUtils.hideKeyboard(listener.activity, anchor);
  }
}
