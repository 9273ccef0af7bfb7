/*
 * Sets up the task list. onCreate builds the adapter on an empty list and wraps it, with the page
 * loader, in a ListPagerFragment that gets the click listener and an empty view. onViewCreated
 * then places that pager as a child fragment in listfrag.
 */
package com.elleza.android.module.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elleza.android.R;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;

import java.util.ArrayList;

public final class TaskListFragment
  extends TaskBaseFragment
{
  private View rootView;
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    // The fragment inflates its own layout only when the base fragment returns no view.
    if (this.rootView == null) {
      this.rootView = paramLayoutInflater.inflate(R.layout.task_list_frag, paramViewGroup, false);
    }
    return this.rootView;
  }
  
  @Override
  public final void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // listView is created in onCreate, which must have run before this. Otherwise a null fragment
    // is added.
    getChildFragmentManager().beginTransaction().replace(R.id.listfrag, this.listView).commit();
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // These fields are set before super.onCreate, so they already exist whatever the base class
    // does in that call. The adapter starts with an empty list.
    this.adapter = new ScheduleAdapter(getActivity(), new ArrayList());
    this.listView = ListPagerFragment.newInstance(this.adapter, this.pageLoader);
    this.listView.setOnItemClickListener(this.itemClickListener);
    ListEmptyView localListEmptyView = new ListEmptyView(getActivity());
    localListEmptyView.setImgSrc(R.drawable.nodata_course_ware_mcampus);
    localListEmptyView.setTitle("暂无任务");
    this.listView.setEmptyView(localListEmptyView);
    super.onCreate(paramBundle);
  }
}
