/*
 * Shows the inbox notice list in a pull-to-refresh view and wires its loader, adapter and click
 * handlers. The notices list is shared with the adapter and the view, so tasks that change it and
 * notify the adapter update the screen. Deletes and read marks run on worker threads and post
 * their UI changes back; a vote result comes in through onActivityResult.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.news.service.model.Notice;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public final class NoticeListFragment extends BaseFragment {
    
    LayoutInflater inflater;
    private WjPullToRefreshListView listView;
    NoticeListAdapter adapter;
    List<Notice> notices = new ArrayList<Notice>();
    private AdapterView.OnItemLongClickListener longClickListener = new NoticeLongClickListener(this);
    
    /**
     * The row of the last vote opened; NoticeOpenThread reads its notice when the vote screen
     * returns.
     */
    View selectedView;
    
    /**
     * 按已读/未读设置列表项的提示和文字颜色
     */
    static void applyReadStyle(NoticeListFragment fragment, View view, boolean read) {
        // Read rows get black text and hide the tip view; unread rows use the skin color and show
        // it. The row must contain all four ids.
        int visibility;
        int color;
        if (read) {
            color = fragment.getResources().getColor(android.R.color.black);
            visibility = View.GONE;
        } else {
            color = BaseActivity.getSkinColor(fragment.getActivity());
            visibility = View.VISIBLE;
        }
        View tipView = view.findViewById(R.id.tip_v);
        TextView contentView = (TextView) view.findViewById(R.id.news_notice_list_item_content_tv);
        TextView timeView = (TextView) view.findViewById(R.id.news_notice_list_item_time_tv);
        TextView nameView = (TextView) view.findViewById(R.id.news_notice_list_item_name_tv);
        tipView.setVisibility(visibility);
        contentView.setTextColor(color);
        timeView.setTextColor(color);
        nameView.setTextColor(color);
    }
    
    /**
     * Returns at once; the removal and toast happen later, when the delete thread posts its
     * status.
     */
    static void deleteNotice(NoticeListFragment fragment, Notice notice) {
        new NoticeDeleteThread(fragment, notice).start();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        listView = new WjPullToRefreshListView(getActivity());
        return listView;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK and data starts the check; the extras are read off the
        // UI thread by NoticeOpenThread.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            new NoticeOpenThread(this, bundle).start();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listView is non-null here because onCreateView always precedes onActivityCreated.
        listView.setPageLoader(new NoticeListLoader(this));
        listView.setLoading(true);
        adapter = new NoticeListAdapter(this, notices);
        listView.setAdapterAndItems(adapter, notices);
        // Both listeners go on the inner list view; the long-click listener returns true, which
        // keeps a long press from also counting as a tap.
        listView.getRefreshableView().setOnItemLongClickListener(longClickListener);
        listView.getRefreshableView().setOnItemClickListener(new NoticeItemClickListener(this));
    }
    
}
