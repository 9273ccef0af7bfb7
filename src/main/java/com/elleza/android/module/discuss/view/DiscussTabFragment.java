package com.elleza.android.module.discuss.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Hosts two tabs, newest topics and topic discovery, each a DiscussListFragment told which one it
 * is by a mode argument of 1 or 2.
 */
public class DiscussTabFragment extends BaseFragment implements
    TabHost.OnTabChangeListener {

  /**
   * Not assigned here; DiscussHomeTabFragment sets it in onCreate before createTabIndicator needs
   * it.
   */
  LayoutInflater inflater;

  private FragmentTabHost tabHost;

  /**
   * Titles come from TabTitleMap. The same texts serve as tab tags, indicator labels and the keys
   * onTabChanged compares against.
   */
  private HashMap<Integer, String> tabTitles = new TabTitleMap(this);

  /**
   * Each row pairs an icon drawable with a string resource id. The id is a TabTitleMap key, not
   * the shown text. Row 0 is newest topics and row 1 is discovery.
   */
  private int[][] tabItems = { { R.drawable.discuss_icon_new_topic,
          R.string.discuss_newTopic },
      { R.drawable.discuss_icon_find_topic, R.string.discuss_findTopic } };

  /**
   * id is a row index into tabItems, so only 0 and 1 are valid.
   */
  private View createTabIndicator(int id) {
    // 使用自定义view
    View inflate = inflater.inflate(R.layout.course_tabindicator_mcampus,
        null, false);
    ImageView img = (ImageView) inflate.findViewById(R.id.img);
    img.setImageResource(tabItems[id][0]);
    TextView text = (TextView) inflate.findViewById(R.id.text);
    text.setText(tabTitles.get(tabItems[id][1]));
    return inflate;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.course_mainfragment_mcampus,
        container, false);
    tabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
    // setup must run before addTab; the child fragment manager keeps the tab fragments inside this
    // fragment.
    tabHost.setup(getActivity(), getChildFragmentManager(),
        R.id.realtabcontent);

    // 最新话题页
    Bundle args = new Bundle();
    args.putInt("mode", 1);
    tabHost.addTab(
        tabHost.newTabSpec(tabTitles.get(tabItems[0][1])).setIndicator(
            createTabIndicator(0)), DiscussListFragment.class, args);

    // 发现话题页
    args = new Bundle();
    // A fresh Bundle for each tab, so mode 2 does not overwrite the first tab's mode 1.
    args.putInt("mode", 2);
    tabHost.addTab(
        tabHost.newTabSpec(tabTitles.get(tabItems[1][1])).setIndicator(
            createTabIndicator(1)), DiscussListFragment.class, args);

    tabHost.setOnTabChangedListener(this);

    return rootView;
  }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                           Intent data) {
        // FragmentTabHost tags each child fragment with its tab tag, and the tags here are the
        // titles, so the current title finds the fragment.
        String tab = tabHost.getCurrentTabTag();
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tab);
        if (fragment != null) {
            // Only the current tab's fragment receives the result; if no fragment is found under
            // that tag, the result is dropped.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

  @Override
  public void onTabChanged(String tabId) {
    // Compares against the same titles used as tags; if both tabs had the same title, only this
    // first branch could match.
    if (tabId.equals(tabTitles.get(R.string.discuss_newTopic))) {
      MobclickAgent.onEvent(getActivity(), "click_topic_latest");
    } else if (tabId.equals(tabTitles.get(R.string.discuss_findTopic))) {
      MobclickAgent.onEvent(getActivity(), "click_topic_excavation");
    }
  }
}
