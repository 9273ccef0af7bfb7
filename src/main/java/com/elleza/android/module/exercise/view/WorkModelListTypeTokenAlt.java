/*
 * Gson type token describing List<WorkModel>, the same generic type as WorkModelListTypeToken, so
 * either gives Gson that type.
 */
package com.elleza.android.module.exercise.view;

import com.google.gson.reflect.TypeToken;
import com.elleza.android.module.work.model.WorkModel;

import java.util.List;

final class WorkModelListTypeTokenAlt extends TypeToken<List<WorkModel>>{
	WorkModelListTypeTokenAlt(final ExerciseMainActivity activity) {
		this.activity = activity;
	}

	final ExerciseMainActivity activity;
}
