/*
 * A clickable span whose click does nothing and whose text keeps its paint colour but loses the
 * underline; value is stored but not read here.
 */
package com.elleza.android.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 支持使用ClickableSpan实现的无下划线超链接.
 */
public class NoUnderlineClickSpan extends ClickableSpan {
  
  int value;
  
  /**
   * 构造器.
   */
  public NoUnderlineClickSpan() {}
  
  /**
   * 辅助构造器, 直接赋值.
   */
  public NoUnderlineClickSpan(int value) {
    this.value = value;
  }
  
  @Override
  public void onClick(View widget) {
    
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(false);  //去掉下划线
  }
  
}
