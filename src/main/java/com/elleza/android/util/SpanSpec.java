package com.elleza.android.util;

/**
 * SpannableString中一段文本的样式指定, 主要参数有
 * 文本, 点击事件, 颜色, 样式和大小.
 */
public final class SpanSpec {
  
  /*
   * 点击事件, 设置为非null值是有效的.
   */
  NoUnderlineClickSpan clickSpan;
  
  /*
   * SpanSpec的文本, 也是构造方法的参数.
   */
  public String text;
  
  /**
   * 前景文本颜色, 默认值为0, 表示使用默认颜色.
   */
  public int foregroundColor = 0;
  
  /**
   * 文字的样式, 默认值为0, 表示使用默认样式.
   */
  public int textStyle = 0;
  
  /*
   * 文字大小, 默认值为0, 表示使用默认大小, 单位为:像素.
   */
  public int textSize;
  
  //背景颜色, 默认值为0, 表示使用默认颜色
  public int backgroundColor;
  
  //文本在整个字符串中的起止位置
  int start, end;
  
  /**
   * 构造器.
   */
  public SpanSpec() {}
  
  /**
   * 构造器, 同时设置值和对应的点击事件.
   */
  public SpanSpec(final String value, final NoUnderlineClickSpan spec) {
    // start and end stay unset here. SpanTextBuilder fills them in, and a null click span leaves
    // the text unclickable.
    text = value;
    clickSpan = spec;
  }
  
}
