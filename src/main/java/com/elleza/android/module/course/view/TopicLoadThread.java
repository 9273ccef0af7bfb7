package com.elleza.android.module.course.view;

import com.elleza.android.module.course.service.impl.WwkServiceImpl;
import com.elleza.android.module.course.service.model.WwkInfo;
import com.elleza.android.module.course.service.model.WwkList;

import android.app.Activity;

import java.util.List;

final class TopicLoadThread extends Thread {
    final SpecialTopicDetailFragment fragment;
    private final int topicId;

    TopicLoadThread(SpecialTopicDetailFragment fragment, int topicId) {
        this.fragment = fragment;
        this.topicId = topicId;
    }

    /**
     * Fetches page 1 of the topic and keeps only its first item. A null WwkList, a null inner list
     * or an empty list ends the thread with nothing loaded.
     */
    public final void run() {
        SpecialTopicDetailFragment fragment = this.fragment;

        WwkList list = WwkServiceImpl.getInstance().getDailyPractice(this.topicId, 1);
        WwkInfo res;

        if (list != null) {

            List<WwkInfo> wwkInfos = list.getList();

            if ((wwkInfos != null) && (wwkInfos.size() != 0)) {
                res = wwkInfos.get(0);
            } else {
                res = null;
            }
        } else {
            res = null;
        }
        if (res != null) {
            // WebView calls must happen on the UI thread. getActivity() is null after detach, so
            // the result is dropped if the fragment is no longer attached when the load finishes.
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new TopicUrlRunnable(this, res));
            }
        }
    }
}
