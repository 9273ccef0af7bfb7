package com.elleza.android.app.view;

import android.view.View;

import com.elleza.android.R;

final class ZoomImageLoadingListener extends com.e.a.b.a.k {
    final ZoomImageViewActivity activity;

    ZoomImageLoadingListener(ZoomImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Hides the pb view when the superclass invokes this callback.
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }
}
