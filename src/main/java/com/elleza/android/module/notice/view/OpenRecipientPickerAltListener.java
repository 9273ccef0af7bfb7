/*
 * Opens the contact picker through Navigator from the send screen, passing the activity's current
 * receiversJson, read when the click happens, so the picker gets the latest selection.
 */
package com.elleza.android.module.notice.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class OpenRecipientPickerAltListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Navigator.startNoticeSelectContact(
                this.activity, this.activity.receiversJson);
    }

    final NoticeSendActivity activity;

    OpenRecipientPickerAltListener(NoticeSendActivity activity) {
        this.activity = activity;
    }
}
