/*
 * Opens GroupDetailsActivity for the Group tagged on the clicked detail view. The Group goes as
 * Gson JSON in the "data" extra, and the picker activity starts it for a result with request code
 * 0.
 */
package com.elleza.android.module.notice.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.elleza.android.module.notice.service.model.Group;

final class GroupDetailClickListener implements View.OnClickListener {
    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View view) {
        Group group = (Group)view.getTag();
        String s = (new Gson()).toJson(group);
        Intent intent = new Intent(this.adapter.activity,
                GroupDetailsActivity.class);
        intent.putExtra("data", s);
        this.adapter.activity.startActivityForResult(intent, 0);
    }

    final GroupAdapter adapter;

    GroupDetailClickListener(GroupAdapter adapter) {
        this.adapter = adapter;
    }
}
