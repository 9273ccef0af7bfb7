/*
 * A Gson TypeToken for List<Group> on the send screen, used to read the recipients' group JSON as
 * typed lists.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.module.notice.service.model.Group;

import java.util.List;

final class SendRecipientListType extends com.google.gson.reflect.TypeToken<List<Group>> {
    SendRecipientListType(NoticeSendActivity noticesendactivity) {
        this.activity = noticesendactivity;
    }

    final NoticeSendActivity activity;
}
