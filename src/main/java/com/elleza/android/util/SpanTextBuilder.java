/*
 * Concatenates mixed arguments into one SpannableString and styles the stretches that came from
 * SpanSpec objects. buildSpannable first appends every piece while recording each spec's start and
 * end, then applies click, colour, style, size and background spans over those ranges.
 * setFormattedText also installs a link movement method so click spans respond. The specs are
 * written to during a call, so one spec shared between calls carries over its offsets and any
 * default colour assigned to it.
 */
package com.elleza.android.util;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.elleza.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用于创建绚丽多彩的{@link TextView}文本.
 * <p>参数为混合对象列表: 字符串直接追加; {@link SpanSpec}追加其文本{@link SpanSpec#text},
 * 并按其属性设置样式; 其它对象按{@link String#valueOf(Object)}追加.
 * null或内容为空的对象被忽略.
 */
public final class SpanTextBuilder {
  
  /**
   * 按混合对象列表设置文本颜色和样式, 并使其中的点击事件生效.
   * 
   * @param objs 混合对象列表
   */
  public static void setFormattedText(TextView textView, Object... objs) {
    textView.setText(buildSpannable(textView != null
        ? textView.getContext() instanceof Activity ? (Activity) textView.getContext()
            : (Activity) null
        : (Activity) null
        , objs));
    // Without LinkMovementMethod the TextView does not route touches to ClickableSpans.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * 按混合对象列表产生SpannableString.
   */
  public static SpannableString format(Object... objs) {
    // No Activity here, so specs without a colour keep foregroundColor 0 and the text's own colour.
    return buildSpannable(null, objs);
  }
  
  /**
   * 形成SpannableString.
   */
  private static SpannableString buildSpannable(Activity act, Object... objs) {
    StringBuffer sb = new StringBuffer();
    List<SpanSpec> list = new ArrayList<SpanSpec>();
    
    for (Object ri : objs) {
      if (ri == null) continue;
      // This check also drops empty strings; a SpanSpec with empty or null text is skipped by the
      // check below instead.
      if (ri.toString().length() == 0) continue;
      
      if (ri instanceof String) {
        sb.append(ri);
      } else if (ri instanceof SpanSpec) {
        SpanSpec spec = (SpanSpec) ri;
        
        if (spec.text != null && spec.text.length() != 0) {
          // Offsets are positions in the joined text, so for ("Hi ", spec "Bob", 5) the result is
          // "Hi Bob5" and the spec covers 3 to 6.
          spec.start = sb.length();
          sb.append(spec.text);
          spec.end = sb.length();
          list.add(spec);
        }
      } else {
        sb.append(String.valueOf(ri));
      }
    }
    
    SpannableString ss = new SpannableString(sb);
    
    for (SpanSpec spec : list) {
      if (spec.clickSpan != null) {
        ss.setSpan(spec.clickSpan, spec.start, spec.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // Zero means unset, so a fully transparent colour cannot be requested; when an Activity is
      // given, the skin colour is used instead and stored back into the spec.
      if (spec.foregroundColor != 0) {
        ss.setSpan(new ForegroundColorSpan(spec.foregroundColor), spec.start, spec.end
            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        if (act != null) {
          spec.foregroundColor = act.getResources().getColor(R.color.skin_classic_normal);
          ss.setSpan(new ForegroundColorSpan(spec.foregroundColor), spec.start, spec.end
              , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      if (spec.textStyle != 0) {
        ss.setSpan(new StyleSpan(spec.textStyle), spec.start
            , spec.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (spec.textSize != 0) {
        ss.setSpan(new AbsoluteSizeSpan(spec.textSize), spec.start
            , spec.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (spec.backgroundColor != 0) {
        ss.setSpan(new BackgroundColorSpan(spec.backgroundColor)
            , spec.start, spec.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    
    return ss;
  }
  
}
