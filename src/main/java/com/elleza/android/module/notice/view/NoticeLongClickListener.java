/*
 * Asks for confirmation before deleting a long-pressed notice, taken from the row tag under the
 * layout id key; one NoticeConfirmListener holding that notice serves both dialog buttons.
 */
package com.elleza.android.module.notice.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.news.service.model.Notice;

final class NoticeLongClickListener implements AdapterView.OnItemLongClickListener {
    
    final NoticeListFragment fragment;
    
    NoticeLongClickListener(NoticeListFragment f) {
        fragment = f;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        Notice notice = (Notice) view.getTag(R.layout.news_notice_list_item_mcampus);
        
        NoticeConfirmListener listener = new NoticeConfirmListener(fragment, notice);
        new AlertDialog.Builder(fragment.getActivity()).
        setIcon(android.R.drawable.ic_dialog_info).
        setTitle("删除通知").
        setMessage("要删除此通知吗?").
        setPositiveButton("删除", listener).
        setNegativeButton("取消", listener).show();
        // Returning true consumes the long press, so the item click listener does not also open
        // the notice.
        return true;
    }
}
