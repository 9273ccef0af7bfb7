/*
 * Opens the private chat with a group's partner when a master-list row is clicked.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.module.news.service.model.ChatGroup;

final class MasterListItemClickListener implements AdapterView.OnItemClickListener {

    final PrivateLetterMasterListActivity activity;

    MasterListItemClickListener(PrivateLetterMasterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // The group comes from the keyed tag set by MasterListAdapter, so a row without that tag
        // is ignored.
        ChatGroup group = (ChatGroup) view.getTag(R.layout.privateletter_master_list_item);
        if (group != null) {
        	Navigator.startPrivateLetter(activity, group.getUser().getId());
            // Only the row view changes here; the group's hasNew value is left as it is.
            view.findViewById(R.id.master_item_news_icon).setVisibility(View.GONE);
        }
    }
}
