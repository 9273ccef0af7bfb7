package com.elleza.android.module.discuss.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.discuss.service.model.Circle;

/**
 * Shows one circle's icon and opens that circle's list when tapped.
 */
public class CircleFragment extends Fragment {

  // 圈子
  Circle circle;

  // 点击监听器
  private View.OnClickListener clickListener = new CircleClickListener(this);

  @Override
  public final View onCreateView(final LayoutInflater inflater,
      final ViewGroup container, final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.course_group_newspager, null,
        false);

    // 绑定点击监听器
    if (circle != null) {
      view.setOnClickListener(clickListener);

      // 加载圈子图片
      ImageView mIV = (ImageView) view.findViewById(R.id.img);
      ImageLoader.getInstance().displayImage(circle.getIcon(), mIV, ImageOptions.workOptions);
    }

    return view;
  }

  /**
   * A view that already exists, as on a page that the pager restored, gets the image and listener
   * here; otherwise onCreateView binds them. A click reads the current value.
   */
  final void setCircle(Circle circle) {
    this.circle = circle;
    View view = getView();
    if (view != null && circle != null) {
      view.setOnClickListener(clickListener);
      ImageLoader.getInstance().displayImage(circle.getIcon(), (ImageView) view.findViewById(R.id.img), ImageOptions.workOptions);
    }
  }
}
