/*
 * Validates the recovery form when the submit icon is clicked and, if it passes, shows a loading
 * popup and starts a background thread. Visible fields are checked in order (code or phone, new
 * password, confirmation), and the first empty one stops the submit with a toast showing that
 * field's hint; hidden fields are skipped. The fragment's reset flag then picks
 * ResetPasswordThread or SendResetCodeThread.
 */
package com.elleza.android.module.main.account;

import android.view.View;
import android.widget.Toast;

final class ActivationSubmitListener implements View.OnClickListener {
    final ActivationFragment fragment;

    ActivationSubmitListener(ActivationFragment activationFragment) {
        fragment = activationFragment;
    }
    @Override
    public final void onClick(View view) {
        // Visibility 0 is View.VISIBLE; trimming makes a field of only spaces count as empty.
        if (fragment.activationCodeInput.getVisibility() == 0
                && fragment.activationCodeInput.getText().toString().trim()
                .length() <= 0) {
            Toast.makeText(fragment.mainActivity,
                fragment.activationCodeInput.getHint(), Toast.LENGTH_SHORT)
                .show();
        } else if (fragment.newPwdInput.getVisibility() == 0
                && fragment.newPwdInput.getText().toString().trim().length() <= 0) {
            Toast.makeText(fragment.mainActivity,
                fragment.newPwdInput.getHint(),
                    Toast.LENGTH_SHORT)
                .show();
        } else {
            if (fragment.confirmPwdInput.getVisibility() == 0) {
                if (fragment.confirmPwdInput.getText().toString().trim()
                    .length() <= 0) {
                    Toast.makeText(fragment.mainActivity,
                        fragment.confirmPwdInput.getHint(),
                            Toast.LENGTH_SHORT)
                        .show();
                    return;
                } else if (!fragment.newPwdInput.getText().toString().equals(
                        fragment.confirmPwdInput.getText().toString())) {
                    Toast.makeText(fragment.mainActivity,
                            "两次密码不相同。",
                            Toast.LENGTH_SHORT)
                        .show();
                    return;
                }
            }
            // Both branches show the popup before starting the thread, so it is already up when
            // the thread begins.
            if (fragment.isPasswordReset) {
                fragment.loadingDialog.showLoading(
                	"重置中...",
                    true);
                new ResetPasswordThread(fragment).start();
            } else {
                // Outside reset mode this field holds the phone number, which is saved before
                // SendResetCodeThread starts.
                fragment.phone = fragment.activationCodeInput.getText()
                    .toString();
                fragment.loadingDialog
                    .showLoading(
                        	"重置码获取中...",
                            true);
                new SendResetCodeThread(fragment).start();
            }
        }
    }
}
