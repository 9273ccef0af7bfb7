/*
 * Handler-posted task for CourseSquareFragment2.loadImage. It calls the superclass image loader
 * with the URL and view captured at construction.
 */
package com.elleza.android.module.course.view;

import android.util.Log;
import android.widget.ImageView;

final class SquareImageLoadRunnable implements Runnable
{
    final CourseSquareFragment2 fragment;
    private final ImageView imageView;
    private final String url;

    SquareImageLoadRunnable(final CourseSquareFragment2 fragment, final String url, final ImageView imageView)
    {
        this.fragment = fragment;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public final void run()
    {
        try
        {
            CourseSquareFragment2.callSuperLoadImage(this.fragment, this.url, this.imageView);
        }
        catch (RuntimeException ex)
        {
            // A RuntimeException from the loader is logged under the CourseSquareFragment_ tag
            // instead of propagating into the Handler's looper.
            Log.e("CourseSquareFragment_", "A runtime exception was thrown while executing code in a runnable", (Throwable)ex);
        }
    }
}
