/*
 * Hosts one homework exercise. onCreate reads the work id, course id, finished flag and name from
 * the intent, then builds the title bar, the edit and result fragments and a loading popup. It
 * hands an uncommitted fragment transaction to LoadHomeworkThread. showEditFragment and
 * showResultFragment switch which of the two fragments is visible. saveAnswers, loadAnswers and
 * clearSaved keep the answer list as JSON in CacheStore under a key built from workId, so they
 * rely on onCreate having set it.
 */
package com.elleza.android.module.work.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.Gson;
import com.elleza.android.R;
import com.elleza.android.app.ApiClient;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.CacheStore;
import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;
import com.elleza.android.module.mygroup.service.model.ExerciseModel;
import com.elleza.android.module.work.model.WorkModel;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.Titlebar;

import java.util.List;

public class WorkMainAcivity
  extends BaseActivity
{
  private int overdue;
  ExerciseEditFragment answerFragment;
  int courseId;
  ExerciseModel exerciseModel;
  int finishedFlag;
  boolean locked;
  PopupManager progressDialog;
  private int homeworkType;
  ExerciseResultFragment resultFragment;
  Titlebar titlebar;
  private String workName;
  MyGroupServiceImpl workService = new MyGroupServiceImpl();
  int workId;
  
  /**
   * Returns the homework type stored by setHomeworkType.
   */
  public final int getHomeworkType()
  {
    return this.homeworkType;
  }
  
  /**
   * Uses the same key as saveAnswers and loadAnswers, so it drops the cached answers for this
   * workId only.
   */
  public final void clearSaved()
  {
    int i = this.workId;
    CacheStore.remove(ApiClient.buildLongKey(3007, i));
  }
  
  public final int getOverdue()
  {
    return this.overdue;
  }
  
  public final int getCourseId()
  {
    return this.courseId;
  }
  
  public final ExerciseModel getExerciseModel()
  {
    return this.exerciseModel;
  }
  
  public final Titlebar getTitlebar()
  {
    return this.titlebar;
  }
  
  public final int getWorkId()
  {
    return this.workId;
  }
  
  public final boolean isLocked()
  {
    return this.locked;
  }
  
  public final List<WorkModel> loadAnswers()
  {
    int i = this.workId;
    // An absent or empty entry, or JSON that fails to parse, ends as null rather than an empty
    // list, so callers must check for null.
    String str = CacheStore.loadContent(ApiClient.buildLongKey(3007, i));
    List localList = null;
    if ((str != null) && (str.length() > 0))
    {
      Gson localGson = new Gson();
      try
      {
        // The target type comes from WorkModelListToken. A parse failure is printed and treated
        // like having no saved data.
        localList = (List)localGson.fromJson(str, new WorkModelListToken(this).getType());
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        localList = null;
      }
    }
    return localList;
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Missing extras default to 0, and workName defaults to null. workId feeds the cache key that
    // the save, load and clear methods use.
    int i = getIntent().getIntExtra("workId", 0);
    this.workId = i;
    int j = getIntent().getIntExtra("courseId", 0);
    this.courseId = j;
    int k = getIntent().getIntExtra("finished", 0);
    this.finishedFlag = k;
    String str = getIntent().getStringExtra("workName");
    this.workName = str;
    setContentView(R.layout.exercise_main_mcampus);
    Titlebar localTitlebar = (Titlebar)findViewById(R.id.bar);
    this.titlebar = localTitlebar;
    this.titlebar.getBackBtn();
    String workName = this.workName;
    this.titlebar.setTitleName(workName);
    View.OnClickListener localOnClickListener = new FinishClickListener(this);
    this.titlebar.getReghtBtn().setImageResource(R.drawable.app_button_ok_mcampus);
    this.titlebar.getReghtBtn().setOnClickListener(localOnClickListener);
    ExerciseEditFragment localExerciseEditFragment = new ExerciseEditFragment();
    this.answerFragment = localExerciseEditFragment;
    ExerciseResultFragment localExerciseResultFragment = new ExerciseResultFragment();
    this.resultFragment = localExerciseResultFragment;
    FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
    PopupManager localPopupManager = new PopupManager(this);
    this.progressDialog = localPopupManager;
    // The loading popup is switched on before the thread starts, so it is already showing while
    // the homework loads.
    this.progressDialog.toggleLoading(true);
    // The homework is loaded in the background; the thread gets the pending transaction
    Thread localThread = new LoadHomeworkThread(this, localFragmentTransaction);
    localThread.start();
  }
  
  public final void saveAnswers(List<WorkModel> paramList)
  {
    int i = this.workId;
    Gson localGson = new Gson();
    // The whole list is stored as one JSON string under the workId key that loadAnswers reads
    // back.
    CacheStore.save(ApiClient.buildLongKey(3007, i), localGson.toJson(paramList));
  }
  
  public final void setOverdue(int paramInt)
  {
    this.overdue = paramInt;
  }
  
  public final void setHomeworkType(int paramInt)
  {
    this.homeworkType = paramInt;
  }
  
  /**
   * An overload that takes String, so a call with a String lands here and sets the custom bar
   * text, not the window title. titlebar must already be set by onCreate.
   */
  public final void setTitle(String paramString)
  {
    this.titlebar.setTitleName(paramString);
  }
  
  public final void showEditFragment(boolean paramBoolean)
  {
    // The top-button change is posted to the UI thread. The refresh flag and the show/hide
    // transaction run on the calling thread.
    runOnUiThread(new ShowTopButtonsTask(this));
    this.answerFragment.setPendingRefresh(paramBoolean);
    getSupportFragmentManager().beginTransaction().show(this.answerFragment).hide(this.resultFragment).commit();
  }
  
  public final void showResultFragment()
  {
    // Mirror of showEditFragment: the result fragment is shown and the edit fragment hidden, while
    // HideTopButtonsTask is posted to the UI thread.
    runOnUiThread(new HideTopButtonsTask(this));
    getSupportFragmentManager().beginTransaction().hide(this.answerFragment).show(this.resultFragment).commit();
  }
}
