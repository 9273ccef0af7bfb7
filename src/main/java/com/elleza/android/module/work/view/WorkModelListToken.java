/*
 * Gson TypeToken subclass that captures the List<WorkModel> generic type, so Gson can read JSON
 * into a list of work models.
 */
package com.elleza.android.module.work.view;

import com.elleza.android.module.work.model.WorkModel;

import java.util.List;

final class WorkModelListToken extends com.google.gson.reflect.TypeToken<List<WorkModel>> {
    WorkModelListToken(WorkMainAcivity workMainAcivity) {
        this.activity = workMainAcivity;
    }

    final WorkMainAcivity activity;
}
