/*
 * Worker thread for the first reset step. A null result posts ResetCodeSentRunnable to change the
 * screen; any other string posts ActivationResultRunnable, which closes the popup and shows the
 * text.
 */
package com.elleza.android.module.main.account;

/**
 * 找回密码第一步：向 fragment.phone 发送重置验证码，成功后界面进入第二步。
 */
final class SendResetCodeThread extends Thread {
    final ActivationFragment fragment;

    SendResetCodeThread(ActivationFragment activationFragment) {
        super();
        fragment = activationFragment;
    }
    @Override
    public final void run() {
        String result = fragment.accountService.sendResetCode(fragment.phone);
        if (result == null) {
            fragment.mainActivity.runOnUiThread(new ResetCodeSentRunnable(fragment));
        } else {
            fragment.mainActivity.runOnUiThread(new ActivationResultRunnable(fragment, result));
        }
    }
}
