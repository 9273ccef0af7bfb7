/*
 * Opens a private letter for the tapped reply; the Reply comes from the row tag that
 * ReplyListAdapter sets under the reply layout id, and its id is what Navigator receives.
 */
package com.elleza.android.module.notice.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.module.notice.service.model.Reply;

final class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    
    final ReplyListFragment fragment;
    
    ReplyItemClickListener(ReplyListFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Reply reply = (Reply) view.getTag(R.layout.notice_reply_item_mcampus);
        Navigator.startPrivateLetter(fragment.getActivity(), reply.getId());
    }

}
