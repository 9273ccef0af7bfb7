/*
 * Deletes the activity's topic on its own thread, then posts a TopicDeleteEvent, sets RESULT_OK
 * and finishes the activity. Listeners hear about the deletion before the screen closes.
 */
package com.elleza.android.module.discuss.view;

import android.app.Activity;

import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.app.eventbus.TopicDeleteEvent;

final class DeleteTopicThread extends Thread {

  final DeleteTopicRunnable parent;

  DeleteTopicThread(DeleteTopicRunnable parent) {
    this.parent = parent;
  }

  @Override
  public final void run() {
    parent.activity.topicService.deleteTopic(parent.activity.topic.getId());
    EventBusProvider.post(new TopicDeleteEvent());
    parent.activity.setResult(Activity.RESULT_OK);
    parent.activity.finish();
  }
}
