/*
 * Search box made of an EditText and a search icon, inflated from widegt_search and stretched to
 * fill this frame. Taps on the icon go to a SearchClickListener that is given this bar.
 * searchListener, allowBlank and editText are package-private, so classes in this package can read
 * them.
 */
package com.elleza.android.widegt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elleza.android.R;

public class SearchBar extends FrameLayout {
    SearchListener searchListener;
    boolean allowBlank = false;
    EditText editText;
    private ImageView searchButton;
    /**
     * Created by a field initializer, so it already exists when init runs from a constructor.
     */
    private OnClickListener clickListener = new SearchClickListener(this);

    public SearchBar(Context context) {
        super(context);
        init(context);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so layout_ attributes on the layout's root are ignored;
        // addView then applies MATCH_PARENT in both directions.
        View view = LayoutInflater.from(context).inflate(R.layout.widegt_search, null, false);
        editText = (EditText) view.findViewById(R.id.et_keyword);
        searchButton = (ImageView) view.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(clickListener);
        addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public void setAllowBlank(boolean allowBlank) {
        this.allowBlank = allowBlank;
    }

    public void setHint(String hint) {
        if (editText != null) editText.setHint(hint);
    }

    public void setOnSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

}
