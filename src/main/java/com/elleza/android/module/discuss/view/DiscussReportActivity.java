/*
 * Screen for reporting a topic: a close button on the left and a confirm button on the right that
 * runs ReportClickListener. The id of the topic being reported comes from the "reportId" extra.
 */
package com.elleza.android.module.discuss.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.Titlebar;

public class DiscussReportActivity extends BaseActivity
{

  PopupManager popupMenu;
  int reportId;
  /**
   * Built during construction with this activity, before onCreate runs.
   */
  private View.OnClickListener submitClickListener = new ReportClickListener(this);

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.discuss_report_mcampus);//必须加载view
    Titlebar title = (Titlebar)findViewById(R.id.bar);//绑定view到当前
    ImageButton backBtn = (ImageButton)title.getBackBtn();
    backBtn.setImageDrawable(getResources().getDrawable(R.drawable.app_button_close_mcampus));

    ImageButton submitBtn = (ImageButton)title.getReghtBtn();
    submitBtn.setImageDrawable(getResources().getDrawable(R.drawable.app_button_ok_mcampus));
    submitBtn.setOnClickListener(submitClickListener);

    title.setTitleName("话题举报");
    // The intent must carry extras; if "reportId" is absent from them, getInt returns 0.
    reportId = getIntent().getExtras().getInt("reportId");
    popupMenu = new PopupManager(this);
  }
}
