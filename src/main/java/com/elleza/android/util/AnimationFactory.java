/*
 * Builds a linear two-turn, 800 ms spin for a view, or returns null when the view is absent or has
 * zero height.
 */
package com.elleza.android.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public final class AnimationFactory {

  /**
   * 按视图的高度创建旋转动画各对象. 
   * 如果参数view为null或高度为0, 则返回值为null.
   */
  public static Animation createRotateAnimation(View view) {
    Animation animation = null;
    
    if (view != null && view.getHeight() > 0) {
      // The pivot uses the height for both axes, so a height of 100 gives a pivot of (50, 50).
      float d = view.getHeight();
      //创建旋转动画对象
      animation = new RotateAnimation(0, 720, d / 2, d / 2);
      animation.setDuration(800);
      animation.setInterpolator(new LinearInterpolator());
    }
    
    return animation;
  }
  
}
