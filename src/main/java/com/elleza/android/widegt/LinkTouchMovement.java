/*
 * Routes touches on a TextView's text to clickable spans. A press selects the span under the
 * finger, a release fires its onClick, and both return true as consumed; a TextViewFixTouchConsume
 * also gets its linkClicked flag set. A press or release that hits no span clears the selection,
 * is still passed to the framework Touch handler for scrolling, and returns false so the view can
 * handle it. Other actions, such as moves, go straight to Touch. getInstance lazily creates one
 * shared instance.
 */
package com.elleza.android.widegt;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMovement extends LinkMovementMethod {
    static LinkTouchMovement instance;

    public static LinkTouchMovement getInstance() {
        if (instance == null) {
            instance = new LinkTouchMovement();
        }
        return instance;
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, e.g. a tap at x=50 with 10 left padding and 30 scrolled gives x=70.
            x = x - textView.getTotalPaddingLeft() + textView.getScrollX();
            y = y - textView.getTotalPaddingTop() + textView.getScrollY();

            Layout layout = textView.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);

            ClickableSpan[] spans = spannable.getSpans(offset, offset, ClickableSpan.class);
            // Only the first span at the offset is used when spans overlap.
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP)
                    spans[0].onClick(textView);
                else if (action == MotionEvent.ACTION_DOWN)
                    Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
                if (textView instanceof TextViewFixTouchConsume)
                    ((TextViewFixTouchConsume) textView).linkClicked = true;
                return true;
            } else {
                Selection.removeSelection(spannable);
                Touch.onTouchEvent(textView, spannable, event);
                return false;
            }
        }
        return Touch.onTouchEvent(textView, spannable, event);
    }
}
