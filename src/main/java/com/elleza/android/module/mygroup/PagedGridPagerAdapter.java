/*
 * Builds each page of the grid on demand from a PagedGridConfig. A page is a vertical layout of
 * rows, and each row is a horizontal layout of text cells. Cells take items in order, starting at
 * the page index times itemsPerPage. Cells past the end of the list stay as invisible
 * placeholders, so the last page keeps the full grid shape. Each page is identified by its root
 * view.
 */
package com.elleza.android.module.mygroup;

import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PagedGridPagerAdapter extends PagerAdapter {
    final PagedGridConfig host;
    android.widget.LinearLayout.LayoutParams topParams;
    android.widget.LinearLayout.LayoutParams itemParams;

    PagedGridPagerAdapter(PagedGridConfig host) {
        topParams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        itemParams = new android.widget.LinearLayout.LayoutParams(-1, -1);
        this.host = host;
        // Gravity 1 is CENTER_HORIZONTAL and applyDimension unit 1 is dip, so rows get 1.4dp top
        // and bottom margins and share the page height equally by weight.
        topParams.gravity = 1;
        topParams.topMargin = (int) TypedValue.applyDimension(1, 1.4F,
                this.host.context.getResources().getDisplayMetrics());
        topParams.bottomMargin = topParams.topMargin;
        topParams.weight = 1.0F;
        // Gravity 16 is CENTER_VERTICAL; cells get 1.4dp side margins and share the row width
        // equally by weight.
        itemParams.gravity = 16;
        itemParams.leftMargin = (int) TypedValue.applyDimension(1, 1.4F,
                this.host.context.getResources().getDisplayMetrics());
        itemParams.rightMargin = itemParams.leftMargin;
        itemParams.weight = 1.0F;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {}

    public final int getCount() {
        return host.pageCount;
    }

    public final Object instantiateItem(ViewGroup viewgroup, int index) {

        LinearLayout linearLayout = new LinearLayout(host.context);
        int padding = (int) TypedValue.applyDimension(1, 1.0F,
                host.context.getResources().getDisplayMetrics());
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // With 12 items per page, page 1 starts at item 12.
        int itemOffset = host.itemsPerPage * index;

        int rowIndex = 0;
        while (rowIndex < host.rows) {

            LinearLayout rowLayout = new LinearLayout(host.context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            int colIndex = 0;
            while (colIndex < host.columns) {

                TextView itemView = new TextView(host.context);
                Object obj;

                // With 14 items, page 1 fills items 12 and 13 and leaves its other ten cells
                // invisible.
                if (itemOffset > host.items.size() - 1) {
                    itemView.setVisibility(View.INVISIBLE);
                    itemView.setBackgroundColor(0);
                } else {

                    obj = host.items.get(itemOffset);
                    itemView.setText(obj.toString());
                    itemView.setTextColor(0xFFFFFFFF);
                    itemView.setBackgroundResource(host.itemBackground);
                    // 17 is Gravity.CENTER.
                    itemView.setGravity(17);
                    // Without a listener the cells get no click handler.
                    if (host.listener != null) {
                        itemView.setOnClickListener(new PagedItemClickListener(this, obj));
                    }
                }

                rowLayout.addView(itemView, itemParams);
                colIndex++;
                itemOffset++;
            }

            linearLayout.addView(rowLayout, topParams);
            rowIndex++;
        }

        viewgroup.addView(linearLayout, new FrameLayout.LayoutParams(-1, -1));
        return linearLayout;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
