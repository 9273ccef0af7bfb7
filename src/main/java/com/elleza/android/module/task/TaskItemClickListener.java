package com.elleza.android.module.task;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.module.news.service.model.Schedule;

final class TaskItemClickListener
  implements AdapterView.OnItemClickListener
{
  final TaskBaseFragment fragment;
  
  TaskItemClickListener(TaskBaseFragment paramTaskBaseFragment)
  {
    this.fragment = paramTaskBaseFragment;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The list position is one ahead of the adapter position
    Schedule localSchedule = (Schedule)this.fragment.adapter.getItem(paramInt - 1);
    // A null item ignores the click. The navigation call starts from the parent fragment when that is non-null,
    // otherwise from this fragment.
    if (localSchedule != null) {
      Navigator.startMyGroupMainFromFragment(this.fragment.getParentFragment() != null ? this.fragment.getParentFragment() : this.fragment, localSchedule.getCourseId(), 2, -1);
    }
  }
}
