/*
 * Opens the change-password dialog from the settings list and wires its buttons. It logs an
 * analytics event, inflates the password form, shows the dialog, then attaches its own button
 * handlers so PasswordConfirmListener can keep the dialog open when validation fails.
 */
package com.elleza.android.module.settings.view;

import android.content.DialogInterface;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.elleza.android.R;
import com.umeng.analytics.MobclickAgent;

final class PasswordClickListener implements View.OnClickListener {
	final SettingsBaseFragment outer;

	PasswordClickListener(SettingsBaseFragment outer){
		this.outer = outer;
	}
	@Override
	public final void onClick(View v) {
		/* --Stat-- */
		MobclickAgent.onEvent(outer.getActivity(), "click_setUp_updatePass");
		View modifyContent = outer.inflater
				.inflate(R.layout.settings_change_password_mcampus, null);
		
		Context context = outer.getActivity();		
		AlertDialog passwordDialog = new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle("更改密码")
				.setView(modifyContent)
				.setPositiveButton("确定", null)
				.setNegativeButton("取消", null)
				.show();

		// getButton returns the buttons only after show(). Listeners set directly on the Buttons
		// replace the dialog's automatic dismiss, so each listener decides when the dialog closes.
		Button cancleButton = passwordDialog.getButton(DialogInterface.BUTTON_NEGATIVE);// 取消按钮
		cancleButton.setOnClickListener(new PasswordCancelListener(this,passwordDialog));

		Button okButton = passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE);// 确定按钮
		okButton.setOnClickListener(new PasswordConfirmListener(this,modifyContent,context,passwordDialog));

	}
}
