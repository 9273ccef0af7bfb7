/*
 * Holds the data and layout settings for a paged grid of 4 columns by 3 rows, so 12 items per
 * page, with the item background taken from the theme's skin attributes.
 */
package com.elleza.android.module.mygroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;

import com.elleza.android.R;

import java.util.List;

final class PagedGridConfig {
    int columns;
    Context context;
    ItemClickCallback listener;
    int itemBackground;
    List<?> items;
    int itemsPerPage;
    LayoutInflater inflater;
    int pageCount;
    int rows;

    public PagedGridConfig(Context context, List<?> data, ItemClickCallback listener) {
        columns = 4;
        rows = 3;
        itemsPerPage = columns * rows;
        items = data;
        this.listener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
        TypedArray typedarray = context.obtainStyledAttributes(R.styleable.skin);
        itemBackground = typedarray.getResourceId(R.styleable.skin_skinMainColor, 0);
        typedarray.recycle();
        int pageNum = items.size();
        // Page count rounds up: 25 items give 2 full pages plus 1, so 3, while 12 or fewer items,
        // including none, give 1.
        pageCount = pageNum <= itemsPerPage ? 1 :
                pageNum % itemsPerPage == 0 ? pageNum / itemsPerPage : pageNum / itemsPerPage + 1;
    }
}
