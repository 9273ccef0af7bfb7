/*
 * Appends the emoji text for a fixed grid position to the compose field.
 */
package com.elleza.android.module.privateletter.view;

import android.view.View;

final class SmileyClickListener implements View.OnClickListener {

    private final int position;
    final PrivateLetterBaseFragment fragment;

    SmileyClickListener(PrivateLetterBaseFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        // The panel closes on every click, even when the index has no matching text.
        fragment.hideChatImg();
        // An index outside smileyTexts appends nothing; for example, position 20 with 16 names
        // leaves the field unchanged.
        if (fragment.smileyTexts != null && position >= 0 && position < fragment.smileyTexts.length) {
            String smileyText = fragment.smileyTexts[position];
            fragment.discussContent.append(
            		fragment.emojiHelper.buildSpannable(smileyText)
            );
        }
    }
}
