/*
 * Shows a user's friend list in a view pager, in one of two layouts chosen by whose list it is.
 * With no "id" extra, or an id equal to the signed-in user's, there are two pages, classmates and
 * friends. The title bar then offers a search button that opens invitations and a refresh button
 * that spins while LoadTabDataThread runs. For another user's id, the tabs and the refresh button
 * are hidden and only the friends page is added. The left and right tabs and the pager are linked
 * through the tab-click and page-change listeners.
 */
package com.elleza.android.module.friend.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.util.AnimationFactory;
import com.elleza.android.widegt.Titlebar;

import java.util.ArrayList;
import java.util.List;

public class FriendListMainActivity extends BaseActivity
{
  /**
   * True when the list belongs to the signed-in user, which decides how many fragments are added
   * and which title bar buttons appear.
   */
  private boolean ownProfile;
  private int userId;
  TextView leftTab;
  TextView rightTab;
  ViewPager viewPager;
  Titlebar titlebar;
  FriendListFragment classmateFragment;
  FriendListFragment2 friendFragment;
  /**
   * Holds one or two fragments, added in onCreate before the pager adapter is set.
   */
  List<Fragment> fragments = new ArrayList();

  View.OnClickListener tabClickListener = new TabClickListener(this);
  /**
   * True only when the activity was opened without an "id" extra; back then leads to the home tab
   * instead of the previous screen.
   */
  private boolean defaultUser;
  ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

  // Animates the refresh button and starts the background refresh
  static void startRefresh(FriendListMainActivity activity)
  {
    // The rotation is started only when the factory returns an animation, but the background load
    // starts either way.
    Animation animation = AnimationFactory.createRotateAnimation(activity.titlebar.getLeftBtn());
    if (animation != null) {
      activity.titlebar.getLeftBtn().startAnimation(animation);
    }
    new LoadTabDataThread(activity).start();
  }

  public final boolean isOwnProfile()
  {
    return this.ownProfile;
  }

  public final int getUserId()
  {
    return this.userId;
  }

  @Override
  public void onBackPressed() {
    // Opened without an id: finishes this screen and opens home tab 3 instead of returning to the
    // previous screen.
    if (this.defaultUser) {
      finish();
      Navigator.startHomeTab(this, 3);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.classmateFragment = new FriendListFragment();
    this.friendFragment = new FriendListFragment2();

    // A missing extra reads as 0. That selects the signed-in user and marks defaultUser, so such a
    // launch is both defaultUser and ownProfile.
    this.userId = getIntent().getIntExtra("id", 0);

    if (this.userId == 0) {
      this.defaultUser = true;
      this.userId = StuApp.getUserInfo().getId();
    }

    setContentView(R.layout.friends_list_mcampus);

    this.titlebar = ((Titlebar)findViewById(R.id.bar));

    // Compares against the signed-in user again, so an explicit id equal to the user's own also
    // gives the two-page layout, but without defaultUser.
    if (this.userId == StuApp.getUserInfo().getId()) {
      this.ownProfile = true;

      this.titlebar.getReghtBtn().setImageResource(R.drawable.friend_search);

      this.titlebar.getReghtBtn().setOnClickListener(new InviteButtonClickListener(this));

      this.fragments.add(this.classmateFragment);
      this.fragments.add(this.friendFragment);
    } else {
      this.ownProfile = false;

      // Another user's list has no tabs and only the friends page.
      findViewById(R.id.friends_list_tabs).setVisibility(View.GONE);

      this.fragments.add(this.friendFragment);

      // The refresh button is hidden here, though a click listener is still attached to it further
      // down.
      this.titlebar.getLeftBtn().setVisibility(View.GONE);
    }

    this.leftTab = ((TextView)findViewById(R.id.left));
    // Starts with the left tab selected, matching the pager's first page.
    this.leftTab.setSelected(true);

    this.rightTab = ((TextView)findViewById(R.id.right));
    this.rightTab.setSelected(false);

    this.leftTab.setOnClickListener(this.tabClickListener);
    this.rightTab.setOnClickListener(this.tabClickListener);

    this.viewPager = ((ViewPager)findViewById(R.id.friends_list_pager));
    this.viewPager.setOnPageChangeListener(this.pageChangeListener);
    // fragments is already filled at this point, so the adapter is created after the page set is
    // final.
    this.viewPager.setAdapter(new FriendPagerAdapter(this, getSupportFragmentManager()));

    this.titlebar.setTitleName("好友列表");
    if (this.defaultUser)
    {
      // The custom back handler is attached only for defaultUser launches; otherwise the button
      // keeps whatever behaviour getBackBtn gives it.
      this.titlebar.getBackBtn().setOnClickListener(new BackButtonClickListener(this));
    }
    else this.titlebar.getBackBtn();

    this.titlebar.getLeftBtn().setImageResource(R.drawable.app_button_refresh_mcampus);

    this.titlebar.getLeftBtn().setOnClickListener(new RefreshButtonClickListener(this));
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
