/*
 * Implements the friend service as a single shared client over the server's "friend/" endpoints
 * and a local database. Relation changes call the server and, when the server reports success,
 * reset the static friendCount to -1. deleteFriend also removes the local row. refreshFriends and
 * loadOtherFriends download whole lists, set each sort key from the pinyin and replace the stored
 * rows. The cursor methods then read the "friend" and "other_friend" tables in localized sort-key
 * order, and searchFriendCursor filters the "friend" table. Paged mate and recommendation queries
 * go straight to the server and are never stored.
 */
package com.elleza.android.module.friend.service.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elleza.android.app.ApiClient;
import com.elleza.android.app.DaoHelper;
import com.elleza.android.app.DatabaseHelper;
import com.elleza.android.app.model.ErrorInfo;
import com.elleza.android.app.model.Message;
import com.elleza.android.app.model.MessageData;
import com.elleza.android.app.model.Status;
import com.elleza.android.app.model.User;
import com.elleza.android.module.friend.service.FriendService;
import com.elleza.android.module.friend.service.model.FriendInvitation;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.module.friend.service.model.FriendRequest;
import com.elleza.android.module.friend.service.model.Mate;
import com.elleza.android.module.friend.service.model.OtherFriendModel;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;

public final class FriendServiceImpl extends ApiClient implements FriendService
{
  /**
   * Created on the first getInstance call and handed out on every later call.
   */
  private static FriendService instance = null;

  // Size of the last stored friend list, reset to -1 after a relation change
  private static int friendCount = -1;

  private final String moduleName = "friend";

  /**
   * Builds the instance lazily, so the first caller pays for the construction.
   */
  public static FriendService getInstance()
  {
    if (instance == null) {
      instance = new FriendServiceImpl();
    }
    return instance;
  }

  /**
   * For example, buildFriendUrl("list") asks buildUrl for "friend/list".
   */
  private String buildFriendUrl(String restUrl) {
    return buildUrl("friend/" + restUrl);
  }

  @Override
  public final void addFriends(Collection<Integer> friendIds)
  {
    // A null or empty collection returns before any request is made.
    if ((friendIds == null) || (friendIds.size() == 0)) {
      return;
    }
    // Joins the ids with commas, so ids 3 and 7 give "3,7" and the request path
    // "friend/relation/add?fid=3,7".
    StringBuffer buffer = new StringBuffer();
    for (int userId : friendIds) {
      if (buffer.length() > 0) {
        buffer.append(",");
      }
      buffer.append(userId);
    }

    // A null message is treated as success, and only then is the cached count invalidated.
    String msg = getErrorMessage(buildFriendUrl("relation/add?fid=" + buffer.toString()));
    if (msg == null)
      friendCount = -1;
  }

  @Override
  public final String addFriend(int userId)
  {
    // Picks one of five outcomes. No response, a success without data, or a failure without error
    // info all give the same generic retry text ("API error, please try again later"). Otherwise
    // the result carries the server's own message. The caller gets only the text back, whether the
    // call succeeded or not.
    Status status = null;
    MessageData messageData = ApiClient.fetchObject(buildFriendUrl("relation/add?fid=" + userId), MessageData.class);

    if (messageData == null) {
      status = new Status(false, "接口异常，请稍后再试");
    }
    else if (messageData.isSuccess()) {
      Message message = messageData.getData();
      if (message == null)
        status = new Status(false, "接口异常，请稍后再试");
      else
        status = new Status(true, message.getMessage());
    }
    else {
      ErrorInfo error = messageData.getError();
      if (error == null)
        status = new Status(false, "接口异常，请稍后再试");
      else {
        status = new Status(false, error.getMessage());
      }
    }

    // The count is reset only when the server reports success.
    if (status.isSuccess())
      friendCount = -1;
    return status.getMessage();
  }

  @Override
  public final String agreeFriend(int userId)
  {
    // A null return means success; any other value is the error text to show.
    String msg = getErrorMessage(buildFriendUrl("relation/" + userId + "/agree"));
    if (msg == null)
      friendCount = -1;
    return msg;
  }

  @Override
  public final String deleteFriend(int userId)
  {
    String msg = getErrorMessage(buildFriendUrl("relation/" + userId + "/delete"));

    if (msg == null) {
      friendCount = -1;
      // After the server confirms, the local row is removed as well, so getFriendCursor stops
      // returning this friend without waiting for a refresh.
      DatabaseHelper.getInstance().<DaoHelper<FriendModel, Integer>, FriendModel>createDao(FriendModel.class).deleteById(Integer.valueOf(userId));
    }
    return msg;
  }

  @Override
  public final String refuseFriend(int userId)
  {
    // Unlike the other relation calls, a refusal leaves friendCount unchanged.
    String msg = getErrorMessage(buildFriendUrl("relation/" + userId + "/refuse"));
    return msg;
  }

  @Override
  public final List<User> getRecommendedFriends()
  {
    List users = ApiClient.fetchListWithTimestamp(buildFriendUrl("recommend/list"), User.class, 410002L, null);
    return users;
  }

  @Override
  public final List<User> getFriendRequests(int pageNumber)
  {
    // ts starts at zero and is passed along with the request. It can be positive afterwards only
    // if the fetch updated it, and in that case the new time is saved under
    // "timestamp_friend_list".
    long timestamp = 0L;
    Timestamp ts = new Timestamp(timestamp);
    FriendRequest request = fetchObjectWithTimestamp(buildFriendUrl("request/list?p=" + pageNumber), FriendRequest.class, timestamp, ts);

    // Stays null when the request returns nothing, so callers must handle a null list.
    List users = null;
    if (request != null) {
      users = request.getObjects();
    }
    long newTimestamp = ts.getTime();
    if (newTimestamp > 0L)
    {
      globalData.editor.putLong("timestamp_friend_list", newTimestamp).commit();
    }
    return users;
  }

  @Override
  public final List<FriendModel> getFriends() {
    // Reads every stored friend row from the local database; no network call is made.
    List friends = DatabaseHelper.getInstance().createDao(FriendModel.class).findAll();
    return friends;
  }

  @Override
  public final Cursor getFriendCursor() {
    SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
    // Orders rows by sort_key using localized collation; refreshFriends fills sort_key from each
    // friend's pinyin.
    return db.query("friend", null, null, null, null, null, "sort_key COLLATE LOCALIZED");
  }

  @Override
  public final Cursor getOtherFriendCursor() {
    SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
    return db.query("other_friend", null, null, null, null, null, "sort_key COLLATE LOCALIZED");
  }

  @Override
  public final void refreshFriends()
  {
    // A null result leaves the stored friends and friendCount untouched. A non-null list, even an
    // empty one, replaces every stored row and sets friendCount to its size.
    List friends = ApiClient.fetchListWithTimestamp(buildFriendUrl("list"), FriendModel.class, 0L, null);

    if (friends != null) {
      for (FriendModel f : (List<FriendModel>) friends) {
        f.setSortKey(f.getPinYin());
      }
      DatabaseHelper.getInstance().createDao(FriendModel.class).replaceAll(friends);

      friendCount = friends.size();
    }
  }

  @Override
  public final void loadOtherFriends(int userId) {
    // Fetches only page 1 of the other user's friends, then replaces the stored OtherFriendModel
    // rows with it, using the same pinyin sort keys.
    List friends = fetchPageList(buildFriendUrl("other/list?fid=" + userId + "&p=1"), OtherFriendModel.class, 0L);

    if (friends != null) {
      for (OtherFriendModel f : (List<OtherFriendModel>) friends) {
        f.setSortKey(f.getPinYin());
      }
      DatabaseHelper.getInstance().createDao(OtherFriendModel.class).replaceAll(friends);
    }
  }

  @Override
  public final List<Mate> getClassmates(int pageNumber)
  {
    List classmates = ApiClient.fetchListWithTimestamp(buildFriendUrl("classmate/list?p=" + pageNumber), Mate.class, 0L, null);

    return classmates;
  }

  @Override
  public final List<Mate> getSchoolmates(int pageNumber)
  {
    List schoolmates = ApiClient.fetchListWithTimestamp(buildFriendUrl("schoolmate/list?p=" + pageNumber), Mate.class, 0L, null);

    return schoolmates;
  }

  @Override
  public final List<Mate> searchMates(int pageNumber, String criteria) {
    // The search key is URL-encoded as UTF-8, so spaces and non-ASCII names survive in the query
    // string.
    List mates = ApiClient.fetchListWithTimestamp(buildFriendUrl("invitation/search?key=" + ApiClient.urlEncode(criteria, "UTF-8") + "&p=" + pageNumber), Mate.class, 0L, null);

    return mates;
  }

  @Override
  public final Cursor searchFriendCursor(String criteria)
  {
    SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
    // For criteria "li" the pattern is "%li%", which matches any name or sort key containing "li".
    // The pattern is bound as an argument, but a "%" or "_" inside criteria still acts as a LIKE
    // wildcard.
    String pattern = "%" + criteria + "%";
    return db.query("friend", null, "(name LIKE ?) OR (sort_key LIKE ?)", new String[] { pattern, pattern }, null, null, "sort_key COLLATE LOCALIZED");
  }

  @Override
  public final FriendInvitation requestInvitation(int userId) {
    FriendInvitation invitation = fetchObject(buildFriendUrl("invitation/request?receiver=" + userId), FriendInvitation.class);

    return invitation;
  }
}
