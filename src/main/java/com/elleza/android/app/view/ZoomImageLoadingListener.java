/*
 * Image-loader callback for the zoom viewer that acts only on a successful load; failed or
 * cancelled loads fall back to SimpleImageLoadingListener's empty defaults, so pb stays on screen.
 */
package com.elleza.android.app.view;

import android.view.View;

import com.elleza.android.R;

final class ZoomImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ZoomImageViewActivity activity;

    ZoomImageLoadingListener(ZoomImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage) {
        // Hides the pb view once the image has loaded.
        activity.findViewById(R.id.pb).setVisibility(View.GONE);
    }
}
