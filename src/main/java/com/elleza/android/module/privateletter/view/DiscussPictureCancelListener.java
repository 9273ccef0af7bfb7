/*
 * Hides the board fragment's picture preview when its cancel view is clicked. The picked file is
 * kept, but sendMessage only attaches it while the preview is visible.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

final class DiscussPictureCancelListener implements View.OnClickListener {

    final PrivateLetterBoardFragment_ fragment;

    DiscussPictureCancelListener(PrivateLetterBoardFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideDiscussPicture();
    }
}
