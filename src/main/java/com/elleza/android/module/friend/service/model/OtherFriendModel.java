package com.elleza.android.module.friend.service.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A friend of another user (friend/other/list), kept in its own table other_friend with the
 * columns of FriendModel.
 */
@DatabaseTable(tableName = "other_friend")
public class OtherFriendModel extends FriendModel {
}
