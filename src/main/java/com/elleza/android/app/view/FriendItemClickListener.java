/*
 * Handles taps on the recent-friend shortcuts in the list header. It parses the "id,name" view
 * tag, then acts on the activity's mode: mode 1 returns the id as a result, mode 2 opens a private
 * letter, and mode 3 returns id and name. Each of these finishes the activity, while mode 0 does
 * nothing.
 */
package com.elleza.android.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class FriendItemClickListener implements View.OnClickListener {
    final AppFriendListActivity activity;

    FriendItemClickListener(AppFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            String strs = v.getTag().toString();
            String[] tmps = strs.split(",");
            // A missing tag or a non-numeric id throws, and the catch only logs it, so the tap has
            // no effect.
            int id = Integer.parseInt(tmps[0]);
            if (this.activity.mode == 1) {
                Intent intent = new Intent();
                // mode 1 means the "type" extra was 1, so the result code is 1 here as well.
                int rCode = this.activity.getIntent().getIntExtra("type", -1);
                Bundle bundle = new Bundle();
                bundle.putInt("resultUserId", id);
                intent.putExtras(bundle);
                this.activity.setResult(rCode, intent);
                this.activity.finish();
            } else if (this.activity.mode == 2) {
                Navigator.startPrivateLetter(this.activity, id);
                this.activity.finish();

            } else if (this.activity.mode == 3) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putString("name", tmps[1]);
                intent.putExtras(bundle);
                // The result code is the mode itself, 3.
                this.activity.setResult(this.activity.mode, intent);
                this.activity.finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
