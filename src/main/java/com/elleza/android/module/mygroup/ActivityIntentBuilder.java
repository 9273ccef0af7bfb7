/*
 * Builds an explicit Intent aimed at NewMyGroupMainActivity_ from the given Context; callers read
 * the public intent field to start it.
 */
package com.elleza.android.module.mygroup;

import android.content.Context;
import android.content.Intent;

public final class ActivityIntentBuilder {

    public Context context;
    public final Intent intent;

    public ActivityIntentBuilder(Context context) {
        super();
        this.context = context;
        intent = new Intent(context, NewMyGroupMainActivity_.class);
    }
}
