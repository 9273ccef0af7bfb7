/*
 * Runs on every scroll callback. It finds the section of the top row and the first position of the
 * next section. When the top row changes, it resets the title's margin and letter. When the next
 * section starts at the second visible row, it pushes the title up by as much as the first row's
 * bottom falls short of the title's height. selectedIndex is shared with the fragment, and
 * exceptions are only printed.
 */
package com.elleza.android.module.friend.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Keeps the floating section title of FriendListFragment2 in step with the list: it shows the
 * letter of the top row's section and pushes the title up as the next section's header scrolls in.
 */
final class PinnedHeaderScrollListener implements AbsListView.OnScrollListener {
	final FriendListFragment2 fragment;

	PinnedHeaderScrollListener(FriendListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		try {
			int section = fragment.indexer.getSectionForPosition(firstVisibleItem);
			int nextSectionPosition = fragment.indexer.getPositionForSection(section + 1);
			// selectedIndex holds the previous top row; the title is reset only when it changes.
			if (firstVisibleItem != fragment.selectedIndex) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.titleLayout.getLayoutParams();
				params.topMargin = 0;
				fragment.titleLayout.setLayoutParams(params);
				fragment.titleView.setText(String.valueOf(fragment.letters.charAt(section)));
			}
			// The push applies only while the second visible row opens the next section.
			if (nextSectionPosition == firstVisibleItem + 1) {
				View child = view.getChildAt(0);
				if (child != null) {
					int titleHeight = fragment.titleLayout.getHeight();
					int bottom = child.getBottom();
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fragment.titleLayout.getLayoutParams();
					if (bottom < titleHeight) {
						// Example: with a 40 px title and a first-row bottom of 25, the top margin
						// becomes -15 and the title slides up 15 px; once the bottom is 40 or
						// more, the margin goes back to 0.
						params.topMargin = bottom - titleHeight;
						fragment.titleLayout.setLayoutParams(params);
					} else if (params.topMargin != 0) {
						params.topMargin = 0;
						fragment.titleLayout.setLayoutParams(params);
					}
				}
			}
			// Stored after the checks so the next call compares against this call's top row.
			fragment.selectedIndex = firstVisibleItem;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
