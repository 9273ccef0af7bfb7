/*
 * Activity base for the task screens, holding the shared title bar field.
 */
package com.elleza.android.module.task;

import com.elleza.android.app.BaseActivity;
import com.elleza.android.widegt.Titlebar;

public class TaskBaseActivity
  extends BaseActivity
{
  Titlebar titlebar;
}
