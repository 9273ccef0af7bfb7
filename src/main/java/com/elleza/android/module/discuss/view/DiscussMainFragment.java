/*
 * Shows the discussion main screen: a title taken from the user's word package, a paged
 * pull-to-refresh list of circles, and a pager of recommended circles. onActivityCreated wires the
 * list with CircleListProvider for pages and CircleItemClickListener for clicks, and each onResume
 * reloads it from page one. InitViewsRunnable fills the pager on a background executor: it looks
 * up the pager views, loads the recommended circles into circles and calls updatePager.
 * updatePager posts SetupPagerRunnable through the handler, so the adapter is set on the thread
 * that created this fragment.
 */
package com.elleza.android.module.discuss.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.discuss.service.CircleService;
import com.elleza.android.module.discuss.service.impl.CircleServiceImpl;
import com.elleza.android.module.discuss.service.model.Circle;
import com.elleza.android.module.main.service.model.WordPackage;
import com.elleza.android.widegt.Titlebar;
import com.elleza.android.widegt.WjPullToRefreshListView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class DiscussMainFragment extends BaseFragment {

  // Page control properties
  List<Circle> circles = new ArrayList<Circle>();

  /**
   * Read by InitViewsRunnable to fetch the recommended circles.
   */
  CircleService circleService = CircleServiceImpl.getInstance();

  ViewPager pager;

  CirclePageIndicator pageIndicator;

  // Views
  private WjPullToRefreshListView listView;

  // other properties
  private Handler handler = new Handler();
  /**
   * The same list object is given to both CircleAdapter and the list view's setAdapterAndItems.
   */
  private List<Circle> pendingCircles = new ArrayList<Circle>();

  /**
   * Update and reset the view pager and page indicator
   */
  public final void updatePager() {
    // Posted rather than run directly, because InitViewsRunnable calls this from a background
    // thread.
    handler.post(new SetupPagerRunnable(this));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.discuss_main_fragment_mcampus, container,
        false);

    listView = (WjPullToRefreshListView) view.findViewById(R.id.dicuss_list);

    return view;
  }

  @Override
  public final void onActivityCreated(Bundle state) {
    super.onActivityCreated(state);

    final Titlebar titlebar = (Titlebar) getView().findViewById(R.id.discuss_titlebar);
    final WordPackage wordPackage = StuApp.getUserInfo().getWordPackage();
    titlebar.setTitleName(wordPackage.getMainTabbarCircle());

    // 设置圈子列表
    listView.setPageLoader(new CircleListProvider(this));
    CircleAdapter listAdapter = new CircleAdapter(getActivity(), pendingCircles);
    listView.setAdapterAndItems(listAdapter, pendingCircles);
    listView.setOnItemClickListener(new CircleItemClickListener(this));

    // Started after the view exists, because InitViewsRunnable reads getView().
    com.googlecode.androidannotations.api.BackgroundExecutor.execute(new InitViewsRunnable(this));
  }

  @Override
  public final void onResume() {
    super.onResume();
    // 每次页面显示时从第一页重新加载
    listView.reloadFromFirstPage();
  }
}
