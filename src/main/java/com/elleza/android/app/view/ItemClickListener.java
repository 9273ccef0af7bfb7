/*
 * Handles taps on friend rows in the main list. Position 0 is the header, so it is skipped. For
 * other rows, the FriendModel stored on the view under the app_friends_item key is saved as a
 * recent friend and then handled by mode, as FriendItemClickListener does for the header
 * shortcuts. Rows without that tag are ignored.
 */
package com.elleza.android.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.module.navigation.Navigator;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final AppFriendListActivity activity;

    ItemClickListener(AppFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (pos != 0) {
            FriendModel m = (FriendModel) view.getTag(R.layout.app_friends_item);
            if (m != null) {
                // 保存作为最近联系人
                try {
                    // Unlike the header shortcuts, a row tap records a recent friend in every
                    // mode, including 0.
                    this.activity.userInfoHolder.addRecent(m);
                } catch (Exception e) {
                    // A failure to save the recent friend is only logged, and the mode handling
                    // below still runs.
                    e.printStackTrace();
                }
                if (this.activity.mode == 1) {
                    Intent intent = new Intent();
                    // With mode 1 the "type" extra is 1, so the result code is 1.
                    int rCode = this.activity.getIntent().getIntExtra("type", -1);
                    Bundle bundle = new Bundle();
                    bundle.putInt("resultUserId", m.getId());
                    intent.putExtras(bundle);
                    this.activity.setResult(rCode, intent);
                    this.activity.finish();
                } else if (this.activity.mode == 2) {
                    Navigator.startPrivateLetter(this.activity, m.getId());
                    this.activity.finish();
                } else if (this.activity.mode == 3) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", m.getId());
                    bundle.putString("name", m.getName());
                    intent.putExtras(bundle);
                    // The result code is the mode, 3, with both id and name in the extras.
                    this.activity.setResult(this.activity.mode, intent);
                    this.activity.finish();
                }
            }
        }
    }
}
