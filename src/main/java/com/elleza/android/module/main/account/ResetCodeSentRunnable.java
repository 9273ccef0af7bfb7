/*
 * Runs on the UI thread after SendResetCodeThread gets a null result. It switches the activation
 * screen from the phone step to the password step in place.
 */
package com.elleza.android.module.main.account;

import android.text.InputType;
import android.view.View;

/**
 * The code was sent: puts the screen in the password step, the reverse of ActivationBackListener.
 * The input now takes the code, both password fields and the back arrow show.
 */
final class ResetCodeSentRunnable implements Runnable {
    final ActivationFragment fragment;

    ResetCodeSentRunnable(ActivationFragment activationFragment) {
        fragment = activationFragment;
    }
    @Override
    public final void run() {
        // The popup opened for the send request closes first.
        fragment.loadingDialog.toggleLoading(false);
        fragment.isPasswordReset = true;
        fragment.previousButton.setVisibility(View.VISIBLE);
        fragment.getCodeButton.setSelected(false);
        fragment.splitButton.setSelected(true);
        fragment.setPwdButton.setSelected(true);
        // The single input that held the earlier entry is cleared and reused for the numeric code,
        // so its old text can't be sent as the code.
        fragment.activationCodeInput.setText("");
        fragment.activationCodeInput.setHint("请输入验证码");
        fragment.activationCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        fragment.newPwdInput.setVisibility(View.VISIBLE);
        fragment.confirmPwdInput.setVisibility(View.VISIBLE);
    }
}
