/*
 * Sends the clicked group back from GroupDetailsActivity: the view's tag must hold a Group, which
 * Gson turns into a JSON string under the "data" extra.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.elleza.android.module.notice.service.model.Group;

final class GroupSelectClickListener implements View.OnClickListener {
    
    final GroupDetailsActivity activity;
    
    GroupSelectClickListener(GroupDetailsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Group g = (Group) v.getTag();
        String data = new Gson().toJson(g);
        Intent intent = new Intent();
        intent.putExtra("data", data);
        // The result is set before finish() so the caller receives RESULT_OK with this intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
