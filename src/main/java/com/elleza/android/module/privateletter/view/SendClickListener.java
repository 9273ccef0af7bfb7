/*
 * Sends the composed message when the send button is clicked, passing the button view on so
 * sendMessage can hide the keyboard.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

final class SendClickListener implements View.OnClickListener {

    final PrivateLetterBoardFragment_ fragment;

    SendClickListener(PrivateLetterBoardFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.sendMessage(view);
    }
}
