/*
 * Handles the login button: it hides the keyboard, records a click_login event with Umeng
 * analytics, checks that neither username nor password is empty and, if both are filled, shows a
 * loading popup and starts LoginThread with this listener. The result runnables reach the fragment
 * through LoginThread's listener field.
 */
package com.elleza.android.module.main.account;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.elleza.android.util.KeyboardUtils;
import com.elleza.android.util.StringUtils2;

final class LoginClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }
    @Override
    public final void onClick(View view) {
        KeyboardUtils.hideKeyboard(fragment.mainActivity, view);
        MobclickAgent.onEvent(fragment.mainActivity, "click_login");
        
        EditText editText = fragment.usernameInput;
        EditText editText2 = fragment.passwordInput;
        // Username is checked first, so with both empty only the username toast shows; each toast
        // puts the same prefix before the field's hint.
        if (StringUtils2.toSafeString(editText.getText().toString())
                .length() == 0) {
            Toast.makeText(fragment.mainActivity,
                    "请输入" + editText.getHint(),
            		Toast.LENGTH_SHORT).show();
        } else if (StringUtils2
                .toSafeString(editText2.getText().toString()).length() == 0) {
            Toast.makeText(fragment.mainActivity,
            		"请输入" + editText2.getHint(),
            		Toast.LENGTH_SHORT).show();
        } else {
            fragment.loadingDialog.showLoading(
            		"登录中...",
            		true);
            new LoginThread(this).start();
        }
    }
}
