/*
 * Gson type token for List<WorkModel>; subclassing lets Gson read the generic element type at
 * runtime.
 */
package com.elleza.android.module.exercise.view;

import com.google.gson.reflect.TypeToken;
import com.elleza.android.module.work.model.WorkModel;

import java.util.List;

final class WorkModelListTypeToken extends TypeToken<List<WorkModel>>{
	WorkModelListTypeToken(final ExerciseMainActivity activity) {
		this.activity = activity;
	}

	final ExerciseMainActivity activity;
}
