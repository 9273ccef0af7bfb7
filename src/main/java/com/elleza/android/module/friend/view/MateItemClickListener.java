/*
 * Decides what a tap on a mate row does from the mate's status. Statuses -1 and 2 open that mate's
 * personal info screen. Status 0 starts an SMS invite thread, and status 1 starts
 * FetchInviteResultThread. Any other status does nothing. The mate comes from the row view's tag
 * stored under the item layout id, so rows without that tag cannot be handled.
 */
package com.elleza.android.module.friend.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.R;
import com.elleza.android.module.friend.service.model.Mate;
import com.elleza.android.module.navigation.Navigator;

final class MateItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FriendListInviteActivity activity;

  MateItemClickListener(FriendListInviteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The tag key is the item layout's resource id, so the adapter must store the mate under that
    // same key.
    Mate mate = (Mate)view.getTag(R.layout.friends_list_class_item_mcampus);

    switch (mate.getStatus()) {
    case -1:
      mate.getType().equals("T");
      Navigator.startPersonalInfo(this.activity, mate.getId());
      break;
    case 0:
      // The network work runs on a separate thread so the tap handler returns at once.
      new InviteSmsThread(this, mate).start();
      break;
    case 1:
      new FetchInviteResultThread(this, mate).start();
      break;
    case 2:
      mate.getType().equals("T");
      Navigator.startPersonalInfo(this.activity, mate.getId());
    }
  }
}
