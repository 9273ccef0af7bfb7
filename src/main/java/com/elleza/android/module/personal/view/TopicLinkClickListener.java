/*
 * Opens a zoomed view of a topic image, taking the URL from the clicked view's tag, which
 * DynamicTrendsAdapter sets.
 */
package com.elleza.android.module.personal.view;

import android.view.View;

import com.elleza.android.module.navigation.Navigator;

final class TopicLinkClickListener implements View.OnClickListener {

		final DynamicTrendsAdapter that;
		TopicLinkClickListener(DynamicTrendsAdapter that){
			this.that = that;
		}
		@Override
		public void onClick(View view) {
			String url = null;
			// A tag that is not a String throws a ClassCastException, which is printed. url then
			// stays null and nothing opens, the same as for a missing tag.
			try{
				url   = (String)view.getTag();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			if(url != null){
				Navigator.startZoomImage(that.activity, url);
			}
		}
		 
	}
