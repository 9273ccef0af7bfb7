/*
 * Turns bracketed face names in text into square images sized by DensityUtil.dpToPx of 20. The
 * constructor compiles one alternation pattern from faceNames and pairs each name with the
 * drawable at the same index in faceResIds. buildSpannable then scans the text with that pattern
 * and lays an ImageSpan over each match, leaving the characters in place. replaceFaces simply
 * passes its text on to buildSpannable.
 */
package com.elleza.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.elleza.android.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 多种形式的表情解析器, 将解析后Spannable或String交回调用方使用.
 */
public final class FaceParser {
   
  //face表情名
  public final String[] faceNames = {
    "[微笑]", "[吐舌头]", "[色迷迷]", "[大笑]", "[哭泣]"
    , "[喜欢]", "[闭嘴]", "[汗]", "[关注]", "[生气]"
    , "[吃惊]", "[害怕]"
    };

  private final int[] faceResIds = new int[] {
      R.drawable.discuss_face_01_mcampus, R.drawable.discuss_face_02_mcampus,
      R.drawable.discuss_face_03_mcampus, R.drawable.discuss_face_04_mcampus,
      R.drawable.discuss_face_05_mcampus, R.drawable.discuss_face_06_mcampus,
      R.drawable.discuss_face_07_mcampus, R.drawable.discuss_face_08_mcampus,
      R.drawable.discuss_face_09_mcampus, R.drawable.discuss_face_10_mcampus,
      R.drawable.discuss_face_11_mcampus, R.drawable.discuss_face_12_mcampus
      };
  
  
  private Context context;
  //face表情名对应资源ID
  private HashMap<String, Integer> faceResIdMap;
  //判断表情的正则表达式
  private Pattern facePattern;

  /**
   * 构造器.
   */
  public FaceParser(Context context) {
    this.context = context;
    //预编译正则表达式到Pattern, 加快匹配效率
    facePattern = buildFacePattern();
    faceResIdMap = buildFaceMap();
  }
  
  /**
   * 创建从表情名到资源ID的映射.
   */
  private HashMap<String, Integer> buildFaceMap() {
    //注意: face名和实际资源的对应顺序
    int len = Math.min(faceResIds.length, faceNames.length);
    // Names and images are paired by index, so reordering either array changes which image a name
    // shows, and extra entries in the longer array get no mapping.
    HashMap<String, Integer> map = new HashMap<String, Integer>(len);

    for (int i = 0; i < len; ++i) {
      map.put(faceNames[i], faceResIds[i]);
    }

    return map;
  }
  
  /**
   * 创建正则表达式模式Pattern.
   */
  private Pattern buildFacePattern() {
    StringBuilder patternString = new StringBuilder(faceNames.length * 3);
    
    patternString.append('(');
    for (String s : faceNames) {
      // Quoting keeps the brackets literal, so "[汗]" matches only itself rather than acting as a
      // character class.
      patternString.append(Pattern.quote(s));
      patternString.append('|');
    }
    //去除末尾的'|'
    patternString.replace(patternString.length() - 1, patternString.length(), ")");
    
    return Pattern.compile(patternString.toString());
  }

  /**
   * 为CharSequence文本中的表情进行替换, 并返回.
   */
  public CharSequence replaceFaces(final CharSequence text) {
    return buildSpannable(text);
  }
  
  /**
   * 创建带有表情的样式串.
   */
  public CharSequence buildSpannable(final CharSequence text) {
    SpannableStringBuilder builder = new SpannableStringBuilder(text);
    Matcher m1 = facePattern.matcher(text);
    
    // Each find resumes after the previous match, so every repeated face gets its own span, and
    // text without any face comes back as a plain copy.
    while (m1.find()) {
      int resId = faceResIdMap.get(m1.group());
      int d = DensityUtil.dpToPx(context.getResources().getDisplayMetrics(), 20);
      Drawable dr = context.getResources().getDrawable(resId);
      
      dr.setBounds(0, 0, d, d);
      //用ImageSpan替换字符串
      ImageSpan span = new ImageSpan(dr);
      // The span covers the whole match, so in "hi[微笑]" it runs from 2 to 6, and the exclusive
      // flags keep text inserted at either edge out of the image.
      builder.setSpan(span, m1.start(), m1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
    return builder;
  }
  
}
