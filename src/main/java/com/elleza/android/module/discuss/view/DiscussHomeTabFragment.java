/*
 * Tab fragment for the home screen that reuses the parent's two-tab layout; it inflates its own
 * layout only when the parent returns no view.
 */
package com.elleza.android.module.discuss.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elleza.android.R;

public final class DiscussHomeTabFragment extends DiscussTabFragment {

	private View homeView = null;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    homeView = super.onCreateView(inflater, container, savedInstanceState);
	    
	    if (homeView == null) {
	      homeView = inflater.inflate(R.layout.discuss_home_tab_frag_mcampus, container, false);
	    }
	    
		  return homeView;
	}

	@Override
	public final void onViewCreated(View rootView, Bundle savedInstanceState) {
	  super.onViewCreated(rootView, savedInstanceState);
	}

	@Override
	public final void onCreate(Bundle state) {
	  // The inflater is set before super.onCreate, because createTabIndicator reads this field
	  // when the parent's onCreateView builds the tab indicators.
	  inflater = LayoutInflater.from(getActivity());
	  super.onCreate(state);
	}
}
