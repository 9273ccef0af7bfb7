/*
 * Shows a special topic's page in a WebView that is created as the fragment's root view. Once the
 * view exists, a TopicLoadThread fetches the topic's first entry off the main thread and loads
 * that entry's URL.
 */
package com.elleza.android.module.course.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elleza.android.app.BaseFragment;

public final class SpecialTopicDetailFragment extends BaseFragment {
    WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        return webView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        int topicId = getActivity().getIntent().getIntExtra("CourseSpecialTopicId", 1);
        (new TopicLoadThread(this, topicId)).start();
    }
}
