/*
 * Shows a mate list in a pull-to-refresh list view that is built in code and fed page by page.
 * Android calls onAttach first, storing the host activity that onCreateView then needs.
 * onActivityCreated runs after the view exists; it creates the shared mates list, attaches the
 * adapter and the FriendListSource loader, then starts the first load. Pulling from the end loads
 * further pages into the same list.
 */
package com.elleza.android.module.friend.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.friend.service.FriendService;
import com.elleza.android.module.friend.service.impl.FriendServiceImpl;
import com.elleza.android.module.friend.service.model.Mate;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public final class FriendListFragment extends BaseFragment
{
  /**
   * Set in onAttach, before onCreateView uses it to build the list view.
   */
  FriendListMainActivity activity;
  /**
   * The same list instance is given to both the adapter and the list view, so pages the list view
   * adds are what the adapter shows.
   */
  private List<Mate> mates;
  private FriendListAdapter adapter;
  LayoutInflater inflater;
  WjPullToRefreshListView listView;
  FriendService friendService;

  // Styles the action label of a mate row according to its relation status
  static void showMateStatus(FriendListFragment fragment, TextView view, Mate mate)
  {
    int themeColor = BaseActivity.getSkinColor(fragment.activity);
    switch (mate.getStatus()) {
    case -1:
      view.setBackgroundDrawable(null);
      view.setText("拒绝请求");
      view.setTextColor(themeColor);
      break;
    case 0:
      view.setBackgroundColor(themeColor);
      view.setText("邀请");
      view.setTextColor(fragment.getResources().getColor(android.R.color.white));
      break;
    case 1:
      view.setBackgroundColor(themeColor);
      view.setText("添加");
      view.setTextColor(fragment.getResources().getColor(android.R.color.white));
      break;
    case 2:
      view.setBackgroundColor(fragment.getResources().getColor(android.R.color.white));
      view.setText("已添加");
      view.setTextColor(themeColor);
      break;
    default:
      break;
    }
  }

  /**
   * Passes false to setLoading, the opposite of the true used in onActivityCreated to start the
   * first page.
   */
  final void disableRefresh()
  {
    this.listView.setLoading(false);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.listView = new WjPullToRefreshListView(this.activity);
    // Only pulling up at the bottom of the list is enabled.
    this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

    this.listView.setShowIndicator(false);

    this.listView.setOnItemClickListener(new ItemClickListener(this));
    return this.listView;
  }

  @Override
  public final void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.inflater = LayoutInflater.from(activity);
    this.activity = ((FriendListMainActivity)activity);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // The service and list are created only here, so the list view has no adapter or loader until
    // the host activity is created.
    this.friendService = FriendServiceImpl.getInstance();
    this.mates = new ArrayList();
    this.adapter = new FriendListAdapter(this, this.mates);
    this.listView.setAdapterAndItems(this.adapter, this.mates);

    this.listView.setPageLoader(new FriendListSource(this));
    // Starts loading with the FriendListSource set just above, so the loader must be in place
    // before this call.
    this.listView.setLoading(true);
  }
}
