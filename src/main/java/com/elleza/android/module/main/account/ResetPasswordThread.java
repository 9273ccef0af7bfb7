/*
 * Worker thread for the second reset step. It reads the code and the new password and calls
 * resetPassword synchronously with the phone kept on the fragment. It then posts the result to the
 * UI and, on success, continues just as a login does.
 */
package com.elleza.android.module.main.account;

/**
 * 找回密码第二步：用验证码和新密码重置密码。服务端重置成功即登录（填好用户信息），之后和登录成功一样进入首页。
 */
final class ResetPasswordThread extends Thread {
    final ActivationFragment fragment;

    ResetPasswordThread(ActivationFragment activationFragment) {
        super();
        fragment = activationFragment;
    }
    @Override
    public final void run() {
        // Only the code is trimmed; the password is sent as typed.
        String code = fragment.activationCodeInput.getText().toString().trim();
        String newPwd = fragment.newPwdInput.getText().toString();
        String result = fragment.accountService.resetPassword(fragment.phone, newPwd, code);
        // null 表示成功，其他字符串是错误提示
        fragment.mainActivity.runOnUiThread(new ActivationResultRunnable(fragment, result));
        // The popup-closing runnable was queued before onLoginSuccess posts its own, so the popup
        // closes before the home page opens.
        if (result == null) {
            fragment.mainActivity.saveLoginState();
            fragment.mainActivity.onLoginSuccess();
        }
    }
}
