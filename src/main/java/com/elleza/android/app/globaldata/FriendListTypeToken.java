/*
 * Captures the generic type List<FriendModel> so Gson can deserialize the recent-friend JSON; the
 * constructor only keeps a reference to the owning holder.
 */
package com.elleza.android.app.globaldata;

import com.google.gson.reflect.TypeToken;
import com.elleza.android.module.friend.service.model.FriendModel;

import java.util.List;

final class FriendListTypeToken extends TypeToken<List<FriendModel>> {
final UserInfoDataHolder	holder;

	FriendListTypeToken(UserInfoDataHolder userInfoDataHolder) {
		holder = userInfoDataHolder;
	}}
