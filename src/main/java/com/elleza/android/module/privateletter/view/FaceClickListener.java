/*
 * Opens the board fragment's emoji panel through showChatImg when the face button is clicked.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

final class FaceClickListener implements View.OnClickListener {

    final PrivateLetterBoardFragment_ fragment;

    FaceClickListener(PrivateLetterBoardFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showChatImg();
    }
}
