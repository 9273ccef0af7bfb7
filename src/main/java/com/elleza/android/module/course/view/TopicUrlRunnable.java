/*
 * Runs on the UI thread after TopicLoadThread has found a topic entry, and loads that entry's URL
 * into the fragment's WebView.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.module.course.service.model.WwkInfo;

final class TopicUrlRunnable implements Runnable {
    final TopicLoadThread loadThread;
    private final WwkInfo info;

    TopicUrlRunnable(TopicLoadThread topicLoadThread, WwkInfo info) {
        this.loadThread = topicLoadThread;
        this.info = info;
    }

    @Override
    public final void run() {
        SpecialTopicDetailFragment fragment = this.loadThread.fragment;
        final String url = info.getUrl();
        // Loading is skipped when the entry has no URL or when the WebView has not been created
        // yet.
        if ((url != null) && (fragment.webView != null)) {
            fragment.webView.loadUrl(url);
        }
    }
}
