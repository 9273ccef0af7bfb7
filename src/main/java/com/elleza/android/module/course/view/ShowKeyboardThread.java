/*
 * Toggles the soft keyboard about half a second after it is started. The wait happens on this
 * background thread, so it does not block the UI.
 */
package com.elleza.android.module.course.view;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardThread extends Thread {
    final SquareActionClickListener parent;
    
    ShowKeyboardThread(final SquareActionClickListener parent) {
        super();
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        try {
            // An interrupted sleep is printed, and the keyboard toggle still runs right away.
            Thread.sleep(500L);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        final Activity activity = parent.fragment.getActivity();
        // A detached fragment gives a null activity here; the resulting exception is caught and
        // printed.
        try {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
