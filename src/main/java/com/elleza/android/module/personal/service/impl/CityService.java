/*
 * Lazily created singleton that runs the personal-account calls over HTTP through ApiClient
 * helpers. Every path gets the "user/" prefix before buildUrl. Reads use cached or timestamped
 * fetches, and writes parse a BaseData. updatePrivacy also replaces the privacy held in the shared
 * userInfo holder.
 */
package com.elleza.android.module.personal.service.impl;

import com.loopj.android.http.RequestParams;
import com.elleza.android.app.ApiClient;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.app.model.BaseData;
import com.elleza.android.module.personal.service.PersonalService;
import com.elleza.android.module.personal.service.model.HomePage;
import com.elleza.android.module.personal.service.model.Privacy;
import com.elleza.android.module.personal.service.model.Trends;

import java.io.File;
import java.util.List;

public final class CityService extends ApiClient
  implements PersonalService
{
  private static PersonalService instance = null;
  private final String modulePath = "user";

  /**
   * The first call creates the instance, and later calls return the same one.
   */
  public static PersonalService getInstance() {
    if (instance == null)
      instance = new CityService();
    return instance;
  }

  /**
   * Example: "my/home" becomes buildUrl("user/my/home").
   */
  private String userUrl(String paramString)
  {
    return buildUrl("user/" + paramString);
  }

  public final HomePage getHomePage(int paramInt)
  {
    HomePage localHomePage;
    // A positive id other than the signed-in user's loads that user's page through the cache;
    // zero, negative ids and the own id load "my/home". Both paths key on buildLongKey(5002,
    // paramInt), so 0 and the own id give different keys.
    if ((paramInt > 0) && (paramInt != userInfo.getId()))
    {
      // another user's home page
      localHomePage = fetchObjectWithCache(userUrl("friend/home?fid=" + paramInt), HomePage.class, buildLongKey(5002, paramInt));
    }
    else
    {
      localHomePage = ApiClient.fetchObjectWithTimestamp(userUrl("my/home"), HomePage.class, buildLongKey(5002, paramInt), null);
    }
    return localHomePage;
  }

  @Override
  public final String changePassword(String oldpwd, String newpwd)
  {
    String str = userUrl("password/update?password=" + md5Hex(oldpwd) + "&newpassword=" + md5Hex(newpwd));
    str = getErrorMessage(str);
    return str;
  }

  @Override
  public final List<Trends> getLatestTrends(int userID, int page)
  {
    // Example: userID 42 and page 2 give "user/42/activity?p=2". Only page 1 gets the key
    // buildLongKey(5001, userID); later pages pass 0L.
    String str = userUrl(String.valueOf(userID) + "/activity?p=" + page);
    long l = page == 1 ? buildLongKey(5001, userID) : 0L;
    List localList = fetchListWithTimestamp(str, Trends.class, l, null);
    StringBuilder localStringBuilder = new StringBuilder("取最新动态：");
    localStringBuilder.append(localList == null ? -1 : localList.size()).toString();
    return localList;
  }

  @Override
  public final boolean updatePrivacy(int paramInt1, int paramInt2, int paramInt3)
  {
    boolean bool = false;
    Privacy localPrivacy = ApiClient.fetchObjectWithTimestamp(userUrl("privacy/setting?dp=" + paramInt1 + "&dt=" + paramInt2 + "&dm=" + paramInt3), Privacy.class, 0L, null);
    // When no Privacy comes back, returns false and leaves userInfo as it was.
    if (localPrivacy == null)
      return bool;
    UserInfoDataHolder localUserInfoDataHolder = userInfo;
    // The invite flag is not part of this request, so it is taken from the privacy currently held
    // in userInfo before that object is replaced.
    localPrivacy.setCanBeInvite(localUserInfoDataHolder.getPrivacy().getCanBeInvite());
    localUserInfoDataHolder.setPrivacy(localPrivacy);
    return true;
  }

  public final boolean updateProfile(int paramInt, String paramString1, String paramString2, File paramFile)
  {
    boolean bool = false;
    String urlPath = "profile/update";
    RequestParams localRequestParams = buildCommonParams();
    localRequestParams.put("gender", String.valueOf(paramInt));
    localRequestParams.put("birthday", paramString1);
    localRequestParams.put("city", paramString2);
    // A file switches the endpoint to "profile/upload". If put throws, the trace is printed and
    // the text fields still go to "profile/update".
    if (paramFile != null)
    {
      try
      {
        localRequestParams.put("file", paramFile);
        urlPath = "profile/upload";
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    String path = ApiClient.postRequest(buildUrl("user/" + urlPath), localRequestParams, false);
    // A null or blank response, or one that parses to no BaseData, yields false; otherwise the
    // result is that BaseData's success flag.
    if ((path == null) || (path.trim().length() == 0))
      return bool;
    BaseData baseData = parseBaseData(path);
    if (baseData == null)
      return bool;
    bool = baseData.isSuccess();
    return bool;
  }

  @Override
  public final boolean sendFeedback(String paramString)
  {
    // Content is URL-encoded as UTF-8. The result is true when a non-blank response parses into a
    // BaseData.
    String str = ApiClient.httpGet(userUrl("feedback?content=" + ApiClient.urlEncode(paramString, "UTF-8")));
    BaseData baseData = null;
    if ((str != null) && (str.trim().length() != 0))
      baseData = ApiClient.parseBaseData(str);
    return baseData != null;
  }
}
