/*
 * A Gson TypeToken for List<Group>. Its generic type lets the picker read group JSON as typed
 * Group objects rather than untyped maps.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.module.notice.service.model.Group;

import java.util.List;

final class SelectGroupListType extends com.google.gson.reflect.TypeToken<List<Group>> {
    SelectGroupListType(NoticeSelectContactActivity noticesselectcontactactivity) {
        this.activity = noticesselectcontactactivity;
    }

    final NoticeSelectContactActivity activity;
}
