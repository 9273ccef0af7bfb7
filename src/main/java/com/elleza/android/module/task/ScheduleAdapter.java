/*
 * Binds each Schedule to a task_list_adp row: course, homework, unit and start-end time texts,
 * then either an overdue state or a remaining-days tip. The constructor resolves a theme color
 * once. getView reuses a recycled row when given one and rewrites its texts, background color and
 * visibilities for the current item.
 */
package com.elleza.android.module.task;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.news.service.model.Schedule;
import com.elleza.android.widegt.LeanTextView;

import java.util.List;

final class ScheduleAdapter
  extends ArrayAdapter<Schedule>
{
  private LayoutInflater inflater;
  /**
   * Main color of the current skin, used as the deadline background for rows that are not overdue.
   */
  int skinColor;
  
  public ScheduleAdapter(Context paramContext, List<Schedule> paramList)
  {
    // -1 is passed as the text view id. getView is overridden, so the ArrayAdapter default binding
    // that would use that id does not run.
    super(paramContext, R.layout.task_list_adp, -1, paramList);
    this.inflater = LayoutInflater.from(paramContext);
    // Resolve the skin color from the current theme
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(R.styleable.skin);
    // The theme must define skinMainColor. If it doesn't, getResourceId
    // gives 0 and getColor throws.
    this.skinColor = paramContext.getResources().getColor(localTypedArray.getResourceId(R.styleable.skin_skinMainColor, 0));
    localTypedArray.recycle();
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    int i = 0;
    // A recycled row is reused as is. A new row is inflated with no parent, so the layout params
    // on its XML root are not applied.
    if (paramView == null) {
      paramView = this.inflater.inflate(R.layout.task_list_adp, null, false);
    }
    Schedule localSchedule = (Schedule)getItem(paramInt);
    ((TextView)paramView.findViewById(R.id.course_name_tv)).setText("课程: " + localSchedule.getCourseTitle());
    ((TextView)paramView.findViewById(R.id.homework_name_tv)).setText("作业: " + localSchedule.getHomeworkTitle());
    ((LeanTextView)paramView.findViewById(R.id.chapter_text)).setText(localSchedule.getUnit());
    ((TextView)paramView.findViewById(R.id.deadline_time_tv)).setText("起止时间: " + localSchedule.getStartTime() + "-" + localSchedule.getEndTime());
    // i works as a 0/1 overdue flag, and the three choices below branch on it.
    if (localSchedule.isOverdue()) {
      i = 1;
    }
    paramView.findViewById(R.id.deadline_fl).setBackgroundColor(i != 0 ? Color.parseColor("#c2c2c2") : this.skinColor);
    // 0 is VISIBLE and 8 is GONE. An overdue row shows the overdue label and hides the
    // remaining-days tip; any other row does the reverse.
    paramView.findViewById(R.id.overdue_tv).setVisibility(i != 0 ? 0 : 8);
    paramView.findViewById(R.id.deadline_tip_ll).setVisibility(i != 0 ? 8 : 0);
    // Remaining days are written only when the tip is visible. Overdue rows keep whatever this
    // view held from the row it was recycled from.
    if (i == 0) {
      ((TextView)paramView.findViewById(R.id.left_day_tv)).setText(localSchedule.getRemaining() + "");
    }
    return paramView;
  }
}
