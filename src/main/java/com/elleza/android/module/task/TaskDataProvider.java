/*
 * Page loader for the task list that asks the owning fragment's schedule service for the schedules
 * on the requested page number.
 */
package com.elleza.android.module.task;

import com.elleza.android.widegt.PageLoader2;

import java.util.List;

final class TaskDataProvider
  implements PageLoader2
{
  final TaskBaseFragment fragment;
  
  TaskDataProvider(TaskBaseFragment paramTaskBaseFragment)
  {
    this.fragment = paramTaskBaseFragment;
  }
  
  @Override
  public final List loadPage(int paramInt)
  {
    return ((TaskBaseFragment)this.fragment).scheduleService.listSchedules(paramInt);
  }
}
