/*
 * Validates the change-password form and starts the change. The fields are trimmed and checked in
 * order (old, new, repeat); the first empty one shows its own hint as a toast, and the dialog
 * stays open. When both new entries match, a loading indicator is shown, PasswordChangeThread does
 * the service call, and the dialog is dismissed.
 */
package com.elleza.android.module.settings.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elleza.android.R;
import com.elleza.android.util.KeyboardUtils;

final class PasswordConfirmListener implements View.OnClickListener {
	final PasswordClickListener outer;
	private final View contentView;
	private final Context context;
	private final AlertDialog dialog;

	PasswordConfirmListener(PasswordClickListener outer,View contentView,Context context,AlertDialog dialog){
		this.outer = outer;
		this.contentView = contentView;
		this.context = context;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		Activity activity = outer.outer.getActivity();
		KeyboardUtils.hideKeyboard(activity, v);
		EditText oldPass = (EditText) contentView.findViewById(R.id.account_setup_update_pass_edit_oldpass);
		EditText newPass = (EditText) contentView.findViewById(R.id.account_setup_update_pass_edit_newpass);
		EditText newPass1 = (EditText) contentView.findViewById(R.id.account_setup_update_pass_edit_newpass2);
		String op = oldPass.getText().toString().trim();
		if (op.length() == 0) {
			Toast.makeText(context, oldPass.getHint(), Toast.LENGTH_SHORT).show();
			return;
		}							
		String np = newPass.getText().toString().trim();
		if (np.length() == 0) {
			Toast.makeText(context, newPass.getHint(), Toast.LENGTH_SHORT).show();
			return;
		}
		String np1 = newPass1.getText().toString().trim();
		if (np1.length() == 0) {
			Toast.makeText(context, newPass1.getHint(), Toast.LENGTH_SHORT).show();
			return;
		} else if (!np.equals(np1)) {
			Toast.makeText(context, "密码确认不相同！", Toast.LENGTH_SHORT).show();
			return;
		}
		outer.outer.dialogHelper.showLoading("提交中...",true);
		new PasswordChangeThread(this,op,np,context).start();
		dialog.dismiss();
	}
}
