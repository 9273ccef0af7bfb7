/*
 * Opens a tapped notice according to its type, read from the notice tagged on the row. "MMS"
 * notices open their URL with a VIEW intent, "Vote" notices start NewsNoticeVoteActivity for a
 * result, and others open NewsNoticeDetailActivity. Every type but Vote is marked read at once on
 * a NoticeReadThread; a vote's read marking waits for the result handled in
 * NoticeListFragment.onActivityResult.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.news.service.model.Notice;
import com.elleza.android.module.news.view.NewsNoticeDetailActivity;
import com.elleza.android.module.news.view.NewsNoticeVoteActivity;

final class NoticeItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeListFragment fragment;

    NoticeItemClickListener(NoticeListFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        Notice notice = (Notice) view
                .getTag(R.layout.news_notice_list_item_mcampus);

        // Type strings compare case-sensitively, and the constant comes first so a null type falls
        // through to the detail branch.
        if ("MMS".equals(notice.getNoticeType())) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(notice.getMmsUrl());
            intent.setData(content_url);
            fragment.startActivity(intent);
        }
        //投票
        else if ("Vote".equals(notice.getNoticeType())) {
        	// Kept so NoticeOpenThread can match the returned newsId against this row's notice.
        	fragment.selectedView = view;
        	Fragment voteFragment = fragment;
        	int newsId = notice.getId();
        	Intent intent = new Intent();
        	intent.putExtra("newsId", newsId);
        	intent.setClass(voteFragment.getActivity(), NewsNoticeVoteActivity.class);
        	// Started from the fragment, so the result reaches the fragment's onActivityResult.
        	voteFragment.startActivityForResult(intent, 0);
        }
        //非投票
        else {
        	int noticeId = notice.getId();
        	int msgId = notice.getMsgId();
        	int senderId = notice.getSender().getId();
        	String senderName = notice.getSender().getName();
        	String content = notice.getContent();
        	Activity activity = fragment.getActivity();
        	Intent intent = new Intent();
        	// The notice id goes under "mid" and its msgId under "newsId".
        	intent.putExtra("mid", noticeId);
        	intent.putExtra("newsId", msgId);
        	intent.putExtra("receiver", senderId);
        	intent.putExtra("newsUsername", senderName);
        	intent.putExtra("newsContent", content);
        	intent.setClass(activity, NewsNoticeDetailActivity.class);
        	activity.startActivity(intent);
        }

        if (!"Vote".equals(notice.getNoticeType())) {
            new NoticeReadThread(this, notice, view).start();
        }

    }

}
