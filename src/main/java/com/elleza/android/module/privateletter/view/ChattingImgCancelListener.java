/*
 * Closes the board fragment's emoji panel when its cancel view is clicked, by calling the
 * fragment's hideChatImg.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

final class ChattingImgCancelListener implements View.OnClickListener {

    final PrivateLetterBoardFragment_ fragment;

    ChattingImgCancelListener(PrivateLetterBoardFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideChatImg();
    }
}
