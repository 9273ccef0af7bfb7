/*
 * Carries a group checkbox change down to the group's members. Checking a group selects all
 * members only when none was already selected, so an earlier partial choice stays as it was.
 * Unchecking always clears every member. Each time the members are reset, the "(部分)" suffix is
 * removed from the group name and the picker adapter is refreshed on the UI thread.
 */
package com.elleza.android.module.notice.view;

import android.widget.CompoundButton;

import com.elleza.android.module.notice.service.model.Group;
import com.elleza.android.module.notice.service.model.Member;

import java.util.Iterator;

final class GroupCheckChangeListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean flag) {
		Group group = (Group) compoundbutton.getTag();
		group.setChecked(flag);
		group.setName(group.getName());
		if (flag) {
			// 只有在没有任何成员被选中时才全选成员
			boolean flag1 = true;
			Iterator iterator = group.getMembers().iterator();
			// Scans all members first, and flag1 stays true only if none is checked. For example,
			// members [false, false] become [true, true], while [true, false] are left unchanged
			// with the name untouched.
			do {
				if (!iterator.hasNext()) {
					if (flag1) {
						clearPartialMark(group);
						Iterator iterator2 = group.getMembers().iterator();
						while (iterator2.hasNext()) {
							Member member = (Member) iterator2.next();
							member.setChecked(true);
						}
					}
					break;
				}
				Member member1 = (Member) iterator.next();
				if (member1.isChecked()) {
					flag1 = false;
				}
			} while (true);
		} else {
			clearPartialMark(group);
			Group group1 = group;
			Iterator iterator1 = group1.getMembers().iterator();
			while (iterator1.hasNext()) {
				Member member2 = (Member) iterator1.next();
				member2.setChecked(false);
			}
		}
		return;
	}

	/**
	 * Removes every occurrence of the suffix, then posts NotifyAdapterRunnable so the picker list
	 * redraws the changed name and checks.
	 */
	private void clearPartialMark(Group paramGroup) {
		if (paramGroup.getName().lastIndexOf("(部分)") != -1) {
			paramGroup.setName(paramGroup.getName().replace("(部分)", ""));
		}
		Runnable localRunnable = new NotifyAdapterRunnable(this);
		this.adapter.activity.runOnUiThread(localRunnable);
	}

	final GroupAdapter adapter;

	GroupCheckChangeListener(GroupAdapter adapter) {
		this.adapter = adapter;
	}
}
