/*
 * PageLoader that returns page paramInt of classmates from the fragment's friend service, passing
 * the page number through unchanged.
 */
package com.elleza.android.module.friend.view;

import com.elleza.android.widegt.PageLoader;

import java.util.List;

final class FriendListSource implements PageLoader
{
	final FriendListFragment owner;

	FriendListSource( FriendListFragment paramFriendListFragment ){
		super();
		owner=paramFriendListFragment;
	}

  public final List<?> loadPage( int paramInt )
  {
    return owner.friendService.getClassmates(paramInt);
  }
}
