/*
 * Holds state shared with the task list subclass. The adapter and list pager are left for the
 * subclass to set; the click listener and page loader are built here, each with a reference back
 * to this fragment.
 */
package com.elleza.android.module.task;

import android.widget.AdapterView;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.news.service.NewsService;
import com.elleza.android.module.news.service.impl.NewsServiceImpl;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.PageLoader2;

public class TaskBaseFragment
  extends BaseFragment
{
  ScheduleAdapter adapter;
  AdapterView.OnItemClickListener itemClickListener = new TaskItemClickListener(this);
  ListPagerFragment listView;
  PageLoader2 pageLoader = new TaskDataProvider(this);
  NewsService scheduleService = NewsServiceImpl.getInstance();
}
