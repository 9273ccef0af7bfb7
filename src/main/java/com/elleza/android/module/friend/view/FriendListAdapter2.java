/*
 * Adapter for the friend rows. getView reuses the row view, fills in the name, builds a User for
 * the head view, and tags it with the friend id. The sort-key header shows only on the first row
 * of each section, as told by the SectionIndexer; the indexer is set after construction, and until
 * then no row shows a header.
 */
package com.elleza.android.module.friend.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.Role;
import com.elleza.android.app.model.User;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.widegt.HeadView;

import java.util.List;

/**
 * Friend rows of FriendListFragment2. The first row of each section also shows its sort key; the
 * head view carries the friend id as an int[] tag, which FriendItemClickListener reads.
 */
final class FriendListAdapter2 extends ArrayAdapter<FriendModel> {
	final FriendListFragment2 fragment;
	private final int layoutResId;
	/**
	 * Null until setSectionIndexer is called; while it is null, every header stays hidden.
	 */
	private SectionIndexer sectionIndexer;

	FriendListAdapter2(FriendListFragment2 fragment, int layoutResId, List<FriendModel> friends) {
		super(fragment.host, layoutResId, friends);
		this.fragment = fragment;
		this.layoutResId = layoutResId;
	}

	final void setSectionIndexer(SectionIndexer sectionIndexer) {
		this.sectionIndexer = sectionIndexer;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FriendModel friend = getItem(position);
		if (convertView == null) {
			// An existing convertView is refilled, so every child view has to be set on each call,
			// hiding the header included.
			convertView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
		}
		HeadView headView = (HeadView) convertView.findViewById(R.id.app_friends_list_icon);
		TextView nameView = (TextView) convertView.findViewById(R.id.app_friends_list_name);
		TextView sortKeyView = (TextView) convertView.findViewById(R.id.app_friends_list_sort_key);
		View sortKeyLayout = convertView.findViewById(R.id.app_friends_list_sort_key_layout);

		nameView.setText(friend.getName());
		headView.setHeadView(new User(friend.getId(), friend.getName(), friend.getUrl(), Role.fromLabel(friend.getType()), friend.getGender()));
		// The id is wrapped in an int[]; a reader casts the tag to int[] and takes element 0.
		headView.setTag(new int[] { friend.getId() });

		// A row starts a section when the indexer maps that section back to this position.
		if (this.sectionIndexer != null
				&& position == this.sectionIndexer.getPositionForSection(this.sectionIndexer.getSectionForPosition(position))) {
			// Example: with sections starting at positions 0, 3 and 7, position 3 maps to section
			// 1, which starts at 3, so its header shows; position 4 also maps to section 1, but 3
			// is not 4, so its header is hidden.
			sortKeyView.setText(friend.getSortKey());
			sortKeyLayout.setVisibility(View.VISIBLE);
		} else {
			// Needed because a recycled row may still show the header from its earlier position.
			sortKeyLayout.setVisibility(View.GONE);
		}
		return convertView;
	}
}
