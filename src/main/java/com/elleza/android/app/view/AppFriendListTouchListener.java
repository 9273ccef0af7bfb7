/*
 * Turns touches on the letter index bar into list jumps: the touch height picks a section index,
 * the list selects that section's start, and an overlay shows the chosen letter while the finger
 * is down. All widgets and the indexer belong to the AppFriendListActivity passed in. The handler
 * returns true, so it consumes every event it gets.
 */
package com.elleza.android.app.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.elleza.android.R;

final class AppFriendListTouchListener implements View.OnTouchListener {
    final AppFriendListActivity activity;

    AppFriendListTouchListener(AppFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            float bHeight = activity.alphabetButton.getHeight();
            float yLocation = event.getY();
            // Dividing by 0.037037037 is close to multiplying by 27, splitting the bar into 27
            // bands; with a 540 px bar, y = 100 gives 100 / 540 / 0.037 = 5, so index 5.
            int selectedIndex = (int) (yLocation / bHeight / 0.037037037f);
            // Touches dragged above or below the bar are clamped to indices 0 and 26, keeping
            // charAt within range.
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }else if (selectedIndex > 26) {
                selectedIndex = 26;
            }
            String selectIndexText = String.valueOf(activity.alphabet.charAt(selectedIndex));
            int position = activity.indexer.getPositionForSection(selectedIndex);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    activity.alphabetButton.setImageResource(R.drawable.app_a_z_click_mcampus);
                    activity.sectionToastLayout.setVisibility(View.VISIBLE);
                    // The header's app_friends_ll is hidden during a press and shown again in the
                    // default branch.
                    activity.recentHeaderView.findViewById(R.id.app_friends_ll).setVisibility(View.GONE);
                    activity.sectionToastText.setText(selectIndexText);
                    ListView contactListView = activity.contactsListView.getRefreshableView();
                    contactListView.setSelection(position + 1);
                    break;
                case MotionEvent.ACTION_MOVE:
                    activity.sectionToastText.setText(selectIndexText);
                    ListView contactListView2 = activity.contactsListView.getRefreshableView();
                    contactListView2.setSelection(position + 1);
                    break;
                // Up, cancel and any other action restore the idle icon and hide the overlay.
                default:
                    activity.alphabetButton.setImageResource(R.drawable.app_a_z_mcampus);
                    activity.sectionToastLayout.setVisibility(View.GONE);
                    activity.recentHeaderView.findViewById(R.id.app_friends_ll).setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
