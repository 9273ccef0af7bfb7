/*
 * TextView whose touch handling reports an event as consumed only when linkClicked becomes true,
 * while consumeTouch is true (the default). Other touches then fall through to parent views.
 * setTextViewHTML renders an HTML string as styled text.
 */
package com.elleza.android.widegt;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewFixTouchConsume extends TextView {

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    boolean consumeTouch = true;


    // consumeTouch 为 true 时，以 linkClicked 作为是否消费触摸事件的结果
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before each event so a value from an earlier touch cannot leak into this result.
        linkClicked = false;
        boolean res = super.onTouchEvent(event);
        if (consumeTouch) {
            return linkClicked;
        }
        return res;
    }


    boolean linkClicked;

    // 将html文本解析后设置为内容
    public void setTextViewHTML(String text) {
        Spanned span = Html.fromHtml(text);
        // Copies the parsed spans into a SpannableStringBuilder, so setText receives a mutable
        // styled copy.
        SpannableStringBuilder sp = new SpannableStringBuilder(span);
        setText(sp);
    }

}
