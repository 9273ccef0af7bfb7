/*
 * Subclass of PraiseView that builds its content from the widget_praise layout when inflation
 * finishes. It inflates once, binds countView and iconView, then lets PraiseView finish.
 */
package com.elleza.android.widegt;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.elleza.android.R;

public final class PraiseView_ extends PraiseView {
    private boolean initialized = false;
    private Context context;

    public PraiseView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public PraiseView_(Context context) {
        super(context);
        initContext();
    }

    private void initContext() {
        context = getContext();
        if (context instanceof Activity) {
            Context activityContext = context;
        }
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from inflating the layout twice. The views are
        // bound before super.onFinishInflate runs.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.widget_praise, this);
            countView = ((TextView) findViewById(R.id.praise_tv));
            iconView = ((ImageView) findViewById(R.id.praise_iv));
        }
        super.onFinishInflate();
    }

}
