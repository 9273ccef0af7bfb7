/*
 * Keeps one shared list of live activities: push adds a non-null activity only if it is not
 * already listed, remove drops it, and updateIndex records the list position of the activity
 * passed in.
 */
package com.elleza.android.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
	private static ActivityStack instance = new ActivityStack();
	private int lastIndex;
	private List<Activity> activities = new ArrayList<Activity>();

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		return instance;
	}

	public final void push(Activity activity) {
		if ((activity != null) && (!this.activities.contains(activity)))
			this.activities.add(activity);
	}

	public final void updateIndex(Activity activity) {
		// indexOf gives -1 when the activity was never pushed or has already been removed.
		this.lastIndex = this.activities.indexOf(activity);
	}

	public final void remove(Activity activity) {
		if (this.activities.contains(activity))
			this.activities.remove(activity);
	}
}
