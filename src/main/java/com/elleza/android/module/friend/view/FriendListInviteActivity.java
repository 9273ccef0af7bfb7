/*
 * Lets the user find mates to invite or add, starting with a paged schoolmate list. A search
 * button replaces the page loader: a blank keyword brings back schoolmates, any other keyword
 * searches mates by name. Tapping a row hands the mate to MateItemClickListener, which opens a
 * profile, sends an SMS invite or adds the mate, depending on the mate's status. The mates list is
 * shared by the adapter and the list view, so loaders fill what the rows display.
 */
package com.elleza.android.module.friend.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.friend.service.FriendService;
import com.elleza.android.module.friend.service.impl.FriendServiceImpl;
import com.elleza.android.module.friend.service.model.Mate;
import com.elleza.android.widegt.Titlebar;
import com.elleza.android.widegt.WjPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FriendListInviteActivity extends BaseActivity
{
  private List<Mate> mates;
  private InviteListAdapter adapter;

  private Titlebar titlebar;
  EditText keywordEdit;
  LayoutInflater inflater;
  WjPullToRefreshListView listView;
  FriendService friendService;
  private ImageView searchButton;
  View.OnClickListener clickListener = new InviteClickListener(this);

  // Styles the action label of a mate row according to its relation status
  static void showMateStatus(FriendListInviteActivity activity, TextView view, Mate mate)
  {
    int themeColor = BaseActivity.getSkinColor(activity);
    switch (mate.getStatus()) {
    case -1:
      view.setBackgroundDrawable(null);
      view.setText("拒绝请求");
      view.setTextColor(themeColor);
      break;
    case 0:
      view.setBackgroundColor(themeColor);
      view.setText("邀请");
      view.setTextColor(activity.getResources().getColor(android.R.color.white));
      break;
    case 1:
      view.setBackgroundColor(themeColor);
      view.setText("添加");
      view.setTextColor(activity.getResources().getColor(android.R.color.white));
      break;
    case 2:
      view.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
      view.setText("已添加");
      view.setTextColor(themeColor);
      break;
    default:
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.friends_list_invite_list_mcampus);

    this.titlebar = ((Titlebar)findViewById(R.id.bar));
    this.titlebar.setTitleName("添加邀请好友");

    this.titlebar.getBackBtn();
    this.listView = ((WjPullToRefreshListView)findViewById(R.id.friends_invite_list));
    this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

    this.inflater = LayoutInflater.from(this);
    this.keywordEdit = ((EditText)findViewById(R.id.et_keyword));
    // The hint reads "please enter a user name"; SearchLoader reads this field each time it loads
    // a page.
    this.keywordEdit.setHint("请输入用户名");

    this.searchButton = ((ImageView)findViewById(R.id.btn_search));

    // Each tap installs a new page loader based on the keyword text at that moment.
    this.searchButton.setOnClickListener(new InviteSearchClickListener(this));

    this.listView.setShowIndicator(false);

    this.friendService = FriendServiceImpl.getInstance();
    // One list instance is shared by the adapter and the list view, so loaded pages appear in the
    // rows.
    this.mates = new ArrayList();
    this.adapter = new InviteListAdapter(this, this.mates);
    this.listView.setAdapterAndItems(this.adapter, this.mates);

    // The first load shows schoolmates, the same source EmptySearchLoader uses for a blank search.
    this.listView.setPageLoader(new SchoolmateLoader(this));
    this.listView.setLoading(true);

    // Row taps resolve the mate from the row view's tag, so the adapter has to set that tag.
    this.listView.setOnItemClickListener(new MateItemClickListener(this));
  }
}
