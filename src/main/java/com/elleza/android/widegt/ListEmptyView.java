/*
 * Placeholder shown when a list has no items: an image, a title and an optional action button,
 * inflated from a layout into this LinearLayout. Title and image come from the emptyTitle and
 * emptyImage XML attributes or from the setters. In the layout editor nothing is inflated, so the
 * child views stay null.
 */
package com.elleza.android.widegt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elleza.android.R;

public class ListEmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;
    private Button actionButton;
    private String titleText;
    private Drawable image;
    Context context;

    public ListEmptyView(Context context) {
        super(context);
        this.init(context, null);
    }

    public ListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Reads the ListEmptyView styleable, taking index 0 as the title string and index 1 as
            // the image.
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.ListEmptyView);
            // A failure while reading the attributes is only logged; the title and image keep
            // whatever was read before it, possibly null.
            try {
                titleText = a.getString(R.styleable.ListEmptyView_emptyTitle);
                image = a.getDrawable(R.styleable.ListEmptyView_emptyImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            a.recycle();
        } else {
            // When created from code, the view starts with an empty title and no image.
            titleText = "";
            image = null;
        }
        this.context = context;
        // In edit mode the child fields remain null, so any setter called there would throw
        // NullPointerException.
        if (!this.isInEditMode()) {
            LayoutInflater.from(context).inflate(
                    R.layout.app_list_empty_mcampus, this, true);
            imageView = (ImageView) findViewById(R.id.app_list_empty_img);
            titleView = (TextView) findViewById(R.id.app_list_empty_tv);
            actionButton = (Button) findViewById(R.id.app_list_empty_btn);
            imageView.setImageDrawable(image);
            titleView.setText(titleText);
        }
    }

    /**
     * The button is made visible only here, and a later call replaces both its text and its
     * listener.
     */
    public final void setAction(String text, OnClickListener listener) {
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        actionButton.setVisibility(View.VISIBLE);
    }

    public TextView getTitleTv() {
        return titleView;
    }

    public void setImgSrc(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImgSrc(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

}
