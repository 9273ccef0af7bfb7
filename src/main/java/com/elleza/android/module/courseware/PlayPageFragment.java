/*
 * Shows one frame of the play screen by inflating the play view and letting the activity fill it
 * for the stored position. Position and type come from the arguments on first creation and from
 * the saved state afterwards. onSaveInstanceState writes both back under the same keys.
 */
package com.elleza.android.module.courseware;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;

public class PlayPageFragment extends BaseFragment {
	int position;
	int mediaType;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no saved state, the arguments bundle is read instead. Both bundles use the keys
		// position and type.
		if (null == savedInstanceState) {
			savedInstanceState = getArguments();
		}
		
		CoursewarePlayActivity activity = (CoursewarePlayActivity)getActivity();
		RelativeLayout playView = (RelativeLayout)inflater.inflate(R.layout.courseware_media_play_view, container, false);
		position = savedInstanceState.getInt("position");
		mediaType = savedInstanceState.getInt("type");
		activity.showFrame(playView, position);
		return playView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", position);
		outState.putInt("type", mediaType);
	}

}
