/*
 * Puts the activation screen back to its first step when its back arrow is clicked: only the phone
 * field shows, with a numeric keypad, and the get-code step button is selected.
 */
package com.elleza.android.module.main.account;

import android.text.InputType;
import android.view.View;

import com.elleza.android.R;

final class ActivationBackListener implements View.OnClickListener {
    final ActivationFragment fragment;

    ActivationBackListener(ActivationFragment activationFragment) {
        fragment = activationFragment;
    }
    @Override
    public final void onClick(View view) {
        // With the flag false, the next submit sends a code request instead of a reset.
        fragment.isPasswordReset = false;
        fragment.settingsIcon.setImageResource(R.drawable.find_pass_r_d);
        fragment.previousButton.setVisibility(View.GONE);
        fragment.getCodeButton.setSelected(true);
        fragment.splitButton.setSelected(false);
        fragment.setPwdButton.setSelected(false);
        fragment.activationCodeInput.setHint("请输入手机号码");
        fragment.activationCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        fragment.newPwdInput.setVisibility(View.GONE);
        fragment.confirmPwdInput.setVisibility(View.GONE);
    }
}
