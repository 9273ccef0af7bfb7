/*
 * Builds and shows the action dialog for one reply, with comment, report and delete entries. show
 * reads the reply's canbeDeleted flag: 1 hides report and, for the teacher and student roles only,
 * shows delete; any other value shows report and hides delete. The dialog is kept in the dialog
 * field so each entry's listener can dismiss it before acting.
 */
package com.elleza.android.module.discuss.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.elleza.android.R;
import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.discuss.service.model.Reply;

final class ReplyOperateHelper {
	/**
	 * Set by show from the reply's flag; false until show runs.
	 */
	boolean canBeDeleted;
	final DiscussHomeActivity activity;
	AlertDialog dialog;
	Reply reply;
	
	ReplyOperateHelper(DiscussHomeActivity activity, Reply reply) {
	    this.activity = activity;
	    this.canBeDeleted = false;
        this.reply = reply;
    }

    void show() {
	    // A null reply shows nothing and leaves dialog null.
	    if (reply == null) return;
        canBeDeleted = (reply.getCanbeDeleted() == 1);
        // 弹出选择对话框，并处理点击事件
        View popup = activity.inflater.inflate(R.layout.discuss_operate_mcampus, null, false);
        // 评论
        LinearLayout commentView = (LinearLayout) popup.findViewById(R.id.discuss_operate_ll_comment);
        commentView.setOnClickListener(new ReplyCommentClickListener(this));
        // 举报
        LinearLayout reportView = (LinearLayout) popup.findViewById(R.id.discuss_operate_ll_report);
        reportView.setVisibility(canBeDeleted ? View.GONE : View.VISIBLE);
        if (!canBeDeleted) {
            reportView.setOnClickListener(new ReplyReportClickListener(this));
        }
        // 删除
        LinearLayout deleteView = (LinearLayout) popup.findViewById(R.id.discuss_operate_ll_delete);
        int canDeleted = 0;
        Role role = StuApp.getUserInfo().getRole();
        // Trace: role TEACHER with canBeDeleted true gives canDeleted 1 and a visible delete
        // entry; with canBeDeleted false, or with any role other than TEACHER and STUDENT,
        // canDeleted stays 0.
        switch (role) {
        case TEACHER:
            canDeleted = canBeDeleted ? 1 : 0;
            break;
        case STUDENT:
            canDeleted = canBeDeleted ? 1 : 0;
            break;
        default:
            break;
        }
        deleteView.setVisibility(canDeleted != 1 ? View.GONE : View.VISIBLE);
        if (canDeleted == 1) {
            deleteView.setOnClickListener(new ReplyDeleteClickListener(this));
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("请选择操作：").setView(popup).setNegativeButton("取消", null);
        dialog = dialogBuilder.create();

        dialog.show();
	}
}
