/*
 * Builds one Intent for HomePageBaseActivity in the constructor; withTab adds the tab extra to
 * that same intent and start() hands it to the stored context, so calls chain as new
 * HomePageLauncher(ctx).withTab(i).start().
 */
package com.elleza.android.module.homepage;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the home page. The intent brings a running home page to the front (CLEAR_TOP|SINGLE_TOP,
 * delivered to its onNewIntent); callers may replace these flags, as startHomeFirstTab does.
 */
public final class HomePageLauncher {

    public Context context;
    /**
     * Public and final: callers can't replace the intent, but they can change its flags or extras
     * before start().
     */
    public final Intent intent;

    public HomePageLauncher(Context context) {
        super();
        this.context = context;
        intent = new Intent(context, HomePageBaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * -1 keeps the tab the home page shows (the first tab on a new start).
     */
    public HomePageLauncher withTab(int tabIndex) {
        intent.putExtra(HomePageBaseActivity.TAB_INDEX, tabIndex);
        return this;
    }

    public void start() {
        context.startActivity(intent);
    }
}
