/*
 * Wraps an invitation response's Message; getData returns a new empty Message when none is set, so
 * callers can read it without a null check.
 */
package com.elleza.android.module.friend.service.model;

import com.elleza.android.app.model.BaseObject;
import com.elleza.android.app.model.Message;

public class FriendInvitation extends BaseObject
{
  private Message data;

  public Message getData()
  {
    if (data == null)
    {
      return new Message();
    }

    return this.data;
  }

  public void setData(Message data)
  {
    this.data = data;
  }
}
