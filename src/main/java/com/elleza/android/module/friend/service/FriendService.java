/*
 * Declares the friend operations the views call: relation changes (add, agree, refuse, delete),
 * each returning a message string; paged lookups of classmates, schoolmates and invite search
 * results; and friend lists read either as model lists or as database cursors. In the shown
 * implementation, the cursor and list readers query local tables, so refreshFriends or
 * loadOtherFriends has to fill those tables before they show current data.
 */
package com.elleza.android.module.friend.service;

import android.database.Cursor;

import com.elleza.android.app.model.User;
import com.elleza.android.module.friend.service.model.FriendInvitation;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.module.friend.service.model.Mate;

import java.util.Collection;
import java.util.List;

public interface FriendService
{
  public abstract void addFriends(Collection<Integer> friendIds);

  public abstract String addFriend(int userId);

  public abstract String agreeFriend(int userId);

  public abstract String deleteFriend(int userId);

  public abstract List<User> getFriendRequests(int pageNumber);

  public abstract List<FriendModel> getFriends();

  public abstract Cursor getFriendCursor();

  public abstract void refreshFriends();

  public abstract List<Mate> getClassmates(int pageNumber);

  public abstract List<Mate> getSchoolmates(int pageNumber);

  public abstract List<Mate> searchMates(int pageNumber, String criteria);

  public abstract List<User> getRecommendedFriends();

  public abstract String refuseFriend(int userId);

  public abstract Cursor searchFriendCursor(String criteria);

  public abstract void loadOtherFriends(int userId);

  public abstract Cursor getOtherFriendCursor();

  public abstract FriendInvitation requestInvitation(int userId);
}
