/*
 * Activity that hosts the task list. Each setContentView overload calls initViews right after the
 * layout is set, which titles the bar and adds a TaskListFragment into list_frag. onCreate only
 * sets the layout, so all setup runs through that path.
 */
package com.elleza.android.module.task;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elleza.android.R;
import com.elleza.android.widegt.Titlebar;

public final class TaskListActivity_
  extends TaskBaseActivity
{
  private void initViews()
  {
    titlebar = ((Titlebar)findViewById(R.id.titlebar));
    titlebar.setTitleName("任务");
    titlebar.getBackBtn();
    // After a recreation the fragment manager has already restored the fragment. Adding one only
    // when list_frag is empty keeps two lists from stacking.
    if (getSupportFragmentManager().findFragmentById(R.id.list_frag) == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.list_frag, Fragment.instantiate(this, TaskListFragment.class.getName())).commit();
    }
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.task_list_act);
  }
  
  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is the back key. Below Eclair, onBackPressed is called by hand on the first
    // press, and the event is still passed on to super.
    if ((com.googlecode.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  // Every setContentView variant sets up the title bar and the list fragment afterwards
  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    initViews();
  }
  
  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    initViews();
  }
  
  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    initViews();
  }
}
