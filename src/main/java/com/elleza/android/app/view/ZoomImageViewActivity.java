/*
 * Shows one image in a zoomable screen. onCreate takes the "url" extra and passes it to Universal
 * Image Loader with the zoom display options, targeting the layout's image view. The load
 * callbacks go to a ZoomImageLoadingListener built with this activity.
 */
package com.elleza.android.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ZoomImageViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standard_image);

        Intent intent = getIntent();

        String url = intent.getStringExtra("url");// null if not set
        ImageView iv = (ImageView) findViewById(R.id.image);
        ImageLoader.getInstance().displayImage(url, iv, ImageOptions.zoomOptions, new ZoomImageLoadingListener(this));
    }
}
