/*
 * Opens the exercise screen for a ware from the list, first checking that offline use has cached
 * content to show.
 */
package com.elleza.android.module.courseware;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elleza.android.app.ApiClient;
import com.elleza.android.app.CacheStore;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.exercise.view.ExerciseMainActivity;
import com.elleza.android.module.navigation.NoExerciseRecordFragmentToast;
import com.elleza.android.util.NetworkUtil;

/**
 * 课件列表中打开练习的点击回调
 */
final class ExerciseLaunchListener implements View.OnClickListener {

	private final CourseWare ware;
	final WareListAdapter owner;

	ExerciseLaunchListener(WareListAdapter owner, CourseWare ware) {
		this.owner = owner;
		this.ware = ware;
	}

	/**
	 * 打开练习时，无网络且缓存中没有数据则给出提示
	 */
	@Override
	public final void onClick(View view) {
		// The parent fragment, when present, provides the activity and receives the result;
		// otherwise the list fragment does.
		Fragment fragment = owner.owner.getParentFragment();
		if (fragment == null) {
			fragment = owner.owner;
		}
		int courseId = ware.getCourseId();
		int wareId = ware.getId();
		try {
			if (!NetworkUtil.isNetworkAvailable(fragment.getActivity().getApplicationContext())){
				long cacheKey = ApiClient.buildLongKey(3005, wareId);
				String json = CacheStore.loadContent(cacheKey);
				// When offline with an empty or missing cache entry, a toast runnable is posted
				// and nothing is launched.
				if(json == null || json.length() == 0) {
					fragment.getActivity().runOnUiThread(new NoExerciseRecordFragmentToast(fragment));
					return;
				}
			}
		} catch (Exception e) {
			// Any exception in this check is only printed, and the exercise is launched anyway.
			e.printStackTrace();
		}

		Intent intent = new Intent(fragment.getActivity(), ExerciseMainActivity.class);
		intent.putExtra("wareId", wareId);
		intent.putExtra("courseId", courseId);
		// Request code 1 is what CoursewareListFragment2.onActivityResult handles.
		fragment.startActivityForResult(intent, 1);
	}
}
