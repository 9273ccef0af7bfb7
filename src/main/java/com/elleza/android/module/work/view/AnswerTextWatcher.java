/*
 * Backs one free-text answer field. Each edit is copied into the work model at the given position,
 * and a remaining-characters counter against a limit of 300 is updated. onTextChanged runs before
 * afterTextChanged, so previousText holds the text just changed.
 */
package com.elleza.android.module.work.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

final class AnswerTextWatcher implements TextWatcher {
    AnswerTextWatcher(ExerciseEditFragment fragment, int position,
            TextView left_num, EditText editText) {
        this.fragment = fragment;
        this.position = position;
        this.countView = left_num;
        this.editText = editText;
    }

    public final void afterTextChanged(Editable s) {
        // Example: 280 characters shows 20 remaining. The value goes negative once the text passes
        // 300.
        int number = 300 - s.length();
        countView.setText("剩余 " + number + " 字");
        this.selectionStart = editText.getSelectionStart();
        this.selectionEnd = editText.getSelectionEnd();
        // Over 300 characters, the character just before the cursor is deleted. Example: typing
        // the 301st character at the end gives start = end = 301, so the range [300, 301) is
        // removed.
        if (previousText.length() > 300) {
            s.delete(this.selectionStart - 1, this.selectionEnd);
            // The cursor position is saved first because setText moves the cursor.
            int tempSelection = this.selectionStart;
            editText.setText(s);
            editText.setSelection(tempSelection);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    public final void onTextChanged(CharSequence charsequence, int start,
            int before, int count) {
        previousText = charsequence;
        try {
            // Any exception here, such as a bad position, is printed and ignored, so typing still
            // works.
            fragment.workModels.get(position).getAnswer().setAnswer(charsequence.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final ExerciseEditFragment fragment;
    private final TextView countView;
    private final EditText editText;
    private final int position;
    private int selectionStart;
    private int selectionEnd;
    private CharSequence previousText;
}
