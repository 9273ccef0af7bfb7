/*
 * Posted to the UI thread by the password-reset threads to end a request. It always closes the
 * loading popup, then shows errorMessage as a toast when there is one.
 */
package com.elleza.android.module.main.account;

import android.widget.Toast;

/**
 * Hides the loading popup and shows the error message, if there is one.
 */
final class ActivationResultRunnable implements Runnable {
    final ActivationFragment fragment;
    /**
     * null means success; in that case only the popup closes.
     */
    private final String errorMessage;

    ActivationResultRunnable(ActivationFragment activationFragment, String message) {
        fragment = activationFragment;
        errorMessage = message;
    }
    @Override
    public final void run() {
        fragment.loadingDialog.toggleLoading(false);
        if (errorMessage != null) {
            Toast.makeText(fragment.mainActivity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
