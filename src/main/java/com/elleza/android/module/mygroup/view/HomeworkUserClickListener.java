/*
 * Opens WorkViewAcivity for the tapped student, passing the homework id, course, type and title
 * held by HomeworkUsersActivity plus the student's user id.
 */
package com.elleza.android.module.mygroup.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.app.model.User;

final class HomeworkUserClickListener implements AdapterView.OnItemClickListener {


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The User is read from the row tag stored under the layout id, which UserListAdapter sets
        // on each bound row; position is not used.
        User user = (User) view.getTag(R.layout.friends_list_class_item_mcampus);
        Intent intent = new Intent();
        intent.putExtra("homeworkuser_hwid", this.activity.homeworkId);
        intent.putExtra("homeworkuser_cid", this.activity.courseId);
        intent.putExtra("userId", user.getId());
        intent.putExtra("homeworkuser_hwt", this.activity.homeworkType);
        intent.putExtra("homeworkuser_title", this.activity.homeworkTitle);
        intent.setClass(this.activity, WorkViewAcivity.class);
        this.activity.startActivity(intent);
    }

    HomeworkUserClickListener(final HomeworkUsersActivity activity) {
        this.activity = activity;
    }
    final HomeworkUsersActivity activity;
}
