/*
 * Touch handler on the alphabet bar. It turns the touch height into an index into
 * fragment.letters, clamps it, and looks up the list position through fragment.indexer. On down
 * and move it jumps the list there and shows the letter; any other action restores the bar image
 * and hides the letter. Every event is consumed.
 */
package com.elleza.android.module.friend.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.elleza.android.R;

/**
 * Maps a touch on the alphabet bar of FriendListFragment2 to one of its 27 sections and jumps the
 * list there; the letter is shown while the finger is down.
 */
final class IndexTouchListener implements View.OnTouchListener {
	final FriendListFragment2 fragment;

	IndexTouchListener(FriendListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		try {
			float barHeight = fragment.alphabetButton.getHeight();
			// Example: with a 540 px bar and 27 letters, y = 100 gives 100 / 540 * 27 = 5, so
			// index 5; dragging below the bar to y = 560 gives 28, which is clamped to 26.
			int index = (int) (event.getY() / barHeight * fragment.letters.length());
			if (index < 0) {
				index = 0;
			} else if (index > fragment.letters.length() - 1) {
				index = fragment.letters.length() - 1;
			}
			String letter = String.valueOf(fragment.letters.charAt(index));
			int position = fragment.indexer.getPositionForSection(index);
			ListView list = fragment.listView.getRefreshableView();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				fragment.alphabetButton.setImageResource(R.drawable.app_a_z_click_mcampus);
				fragment.sectionToastLayout.setVisibility(View.VISIBLE);
				fragment.sectionToastText.setText(letter);
				// + 1 skips the list's loading header row.
				list.setSelection(position + 1);
				break;
			case MotionEvent.ACTION_MOVE:
				fragment.sectionToastText.setText(letter);
				list.setSelection(position + 1);
				break;
			// Covers up, cancel and any other action, so the letter never stays visible after the
			// gesture ends.
			default:
				fragment.alphabetButton.setImageResource(R.drawable.app_a_z_mcampus);
				fragment.sectionToastLayout.setVisibility(View.GONE);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true, even after an exception, keeps the move and up events of this gesture
		// coming to this listener.
		return true;
	}
}
