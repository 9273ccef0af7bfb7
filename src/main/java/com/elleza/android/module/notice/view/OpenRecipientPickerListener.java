/*
 * Starts the contact picker through Navigator with the send activity and its receiversJson, read
 * when the click happens rather than when the listener is made.
 */
package com.elleza.android.module.notice.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class OpenRecipientPickerListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Navigator.startNoticeSelectContact(
                this.activity, this.activity.receiversJson);
    }

    final NoticeSendActivity activity;

    OpenRecipientPickerListener(NoticeSendActivity activity) {
        this.activity = activity;
    }
}
