/*
 * Topic list fragment that reads its arguments, picks a topic source and adapter by mode, and
 * moves the inherited list operations onto threads. loadTopics runs on a background executor,
 * while showing, reloading, the no-course view and the empty state are posted to handler. Each
 * posted runnable calls back through a superX bridge, so the inherited code runs on the chosen
 * thread. Results from picker screens with request codes 1 to 4 trigger a load or refresh only
 * when they carry "courseSelected".
 */
package com.elleza.android.module.discuss.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elleza.android.R;
import com.elleza.android.app.eventbus.EventBusProvider;

public final class DiscussListFragment extends DiscussFragment
{
  /**
   * Created while the fragment is constructed, so it is bound to the looper of that thread, and
   * posts run there.
   */
  private Handler handler = new Handler();
  private View rootView;
  
  /**
   * Returns null before onCreateView has stored rootView.
   */
  private View findRootChildView(int id){
    if(rootView==null) return null;
    return rootView.findViewById(id);
  }

  // The posted runnables run the inherited implementations through these
  void superShowNoCourseView()
  {
    // The bridges go to the inherited code directly; if the runnables called the overrides
    // instead, each call would post itself again without end.
    super.showNoCourseView();
  }

  void superToggleEmptyState(boolean emptyState)
  {
    super.toggleEmptyState(emptyState);
  }

  void superReloadTopicList()
  {
    super.reloadTopicList();
  }

  void superShowTopicList()
  {
    super.showTopicList();
  }

  void superLoadTopics()
  {
    super.loadTopics();
  }

  // Loads in the background; the other calls below are moved to the UI thread
  @Override
  public final void loadTopics()
  {
    // RefreshListRunnable runs superLoadTopics on the AndroidAnnotations background executor and
    // logs any RuntimeException it throws.
    com.googlecode.androidannotations.api.BackgroundExecutor.execute(new RefreshListRunnable(this));
  }

  @Override
  public final void showTopicList()
  {
    // Runs superShowTopicList through ShowEmptyRunnable, later on the handler's thread.
    handler.post(new ShowEmptyRunnable(this));
  }

  @Override
  public final void reloadTopicList()
  {
    // Runs superReloadTopicList through ShowContentRunnable, later on the handler's thread.
    handler.post(new ShowContentRunnable(this));
  }

  @Override
  public final void showNoCourseView()
  {
    // Runs superShowNoCourseView through ShowProgressRunnable, later on the handler's thread.
    handler.post(new ShowProgressRunnable(this));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    // The inherited view is used if there is one; only when it is null is this fragment's own
    // layout inflated, without attaching it to container.
    rootView = super.onCreateView(inflater,container,savedInstanceState);
    if(rootView==null){
      rootView = inflater.inflate(R.layout.discuss_list_fragment_mcampus, container,false);
    }
    return rootView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1 does a full load, and requests 2 to 4 refresh. Any value of "courseSelected", such
    // as "y", is enough; a null intent or a missing extra does nothing.
    switch (requestCode)
    {
    case 1:
      if ((data != null) && (data.getStringExtra("courseSelected") != null))
        loadTopics();
      break;
    case 2:
      if ((data != null) && (data.getStringExtra("courseSelected") != null))
        refreshTopicList();
      break;
    case 3:
      if ((data != null) && (data.getStringExtra("courseSelected") != null))
        refreshTopicList();
      break;
    case 4:
      if ((data != null) && (data.getStringExtra("courseSelected") != null))
        refreshTopicList();
      break;
    default:
      break;
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    
    // Both lookups return null if rootView was never set.
    noCourseView = findRootChildView(R.id.no_group_rl);
    contentLayout = (FrameLayout)findRootChildView(R.id.content_fl);
    
    // Mode 1 loads topics as soon as the view exists; every other mode only shows the list.
    if (state == 1)
      loadTopics();
    else
      showTopicList();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Each argument is read only if present, and a value of the wrong type is logged and skipped,
    // so the field keeps its earlier value.
    Bundle bundle = getArguments();
    if (bundle != null)
    {
      String circleIdKey = "circleId";
      if (bundle.containsKey(circleIdKey))
        try {
          // It later feeds CircleTopicSource in mode 6.
          circleId = bundle.getInt(circleIdKey);
        }
        catch (ClassCastException e) {
          Log.e("DiscussFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      String userIdKey = "userId";
      if (bundle.containsKey(userIdKey)) {
        try {
          // UserTopicSource uses it in mode 5.
          userId = bundle.getInt(userIdKey);
        } catch (ClassCastException e) {
          Log.e("DiscussFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      }
      String courseIdKey = "courseId";
      if (bundle.containsKey(courseIdKey))
        try {
          courseId = bundle.getInt(courseIdKey);
        }
        catch (ClassCastException e) {
          Log.e("DiscussFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      String modeKey = "mode";
      if (bundle.containsKey(modeKey)) {
        try {
          // The "mode" argument sets state, which drives both the source and adapter choice below
          // and the first action in onViewCreated.
          state = bundle.getInt(modeKey);
        } catch (ClassCastException e) {
          Log.e("DiscussFragment_", "Could not cast argument to the expected type, the field is left to its default value", e);
        }
      }
    }
    // The listener is registered with the event bus here, before the source and adapter are
    // chosen.
    eventListener = new EventListener();
    EventBusProvider.register(eventListener);
    resources = getResources();
    // Mode 3 takes courseId, mode 5 userId and mode 6 circleId; each must be read from the
    // arguments above before this point.
    switch (state) {
    case 1:
      textFormatter = new AllTopicSource();
      this.topicAdapter = new DiscussTopicAdapter(this, getActivity(), topics);
      break;
    case 2:
      textFormatter = new PlainTopicSource();
      topicAdapter = new DiscussRecommendAdapter(this, getActivity(), topics);
      break;
    case 3:
      textFormatter = new CourseTopicSource(courseId);
      topicAdapter = new DiscussNoSourceAdapter(this, getActivity(), topics);
      break;
    case 4:
      // Mode 4 and any unlisted mode use the inherited adapter setup and do not pick a source
      // here.
      super.initAdapters();
      break;
    case 5:
      textFormatter = new UserTopicSource(userId);
      topicAdapter = new DiscussTopicAdapter(this, getActivity(), topics);
      break;
    case 6:
      textFormatter = new CircleTopicSource(circleId);
      topicAdapter = new DiscussNoSourceAdapter(this, getActivity(), topics);
      break;
    default:
      super.initAdapters();
    }
    // The inherited onCreate runs only after the arguments, source and adapter are in place.
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void toggleEmptyState(boolean emptyState)
  {
    // SetRefreshingRunnable passes emptyState on to the inherited method on the handler's thread.
    handler.post(new SetRefreshingRunnable(this, emptyState));
  }
}
