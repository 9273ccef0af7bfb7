/*
 * Closes the directory chooser with RESULT_CANCELED, setting the result before finish so the
 * caller receives it.
 */
package com.elleza.android.app.view;

import android.app.Activity;
import android.view.View;

final class DirectoryChooserCancelListener implements View.OnClickListener {
    final DirectoryChooserActivity activity;

    DirectoryChooserCancelListener(DirectoryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
