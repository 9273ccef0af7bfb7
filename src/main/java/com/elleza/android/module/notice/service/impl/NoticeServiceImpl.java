/*
 * Implements NoticeService as a singleton on top of ApiClient. Each method builds a URL through
 * buildUrl, mostly under msg/inbox, msg/outbox or user/group, then hands it to an ApiClient
 * helper: reads use fetchObjectWithTimestamp or fetchListWithTimestamp with a long cache key,
 * writes send parameters via requestStatus, and deletes call fetchStatus. Paged reads pass a
 * nonzero key only for page 1.
 */
package com.elleza.android.module.notice.service.impl;

import com.c.a.a.j;
import com.loopj.android.http.RequestParams;
import com.elleza.android.app.ApiClient;
import com.elleza.android.app.model.Status;
import com.elleza.android.module.notice.service.NoticeService;
import com.elleza.android.module.notice.service.model.Group;
import com.elleza.android.module.notice.service.model.Member;
import com.elleza.android.module.notice.service.model.MsgInDetail;
import com.elleza.android.module.notice.service.model.MsgOut;
import com.elleza.android.module.notice.service.model.ReplyList;
import com.elleza.android.module.notice.service.model.Summary;
import com.elleza.android.module.notice.service.model.UserList;

import java.util.List;

public final class NoticeServiceImpl extends ApiClient
  implements NoticeService
{
  /**
   * Shared by every caller of getInstance; created on the first call and returned from then on.
   */
  private static NoticeService instance = null;

  private NoticeServiceImpl()
  {
  }

  public static NoticeService getInstance()
  {
    if (instance == null)
      instance = new NoticeServiceImpl();
    return instance;
  }

  private String buildGroupUrl(String path)
  {
    return buildUrl("user/group" + path);
  }

  private String buildOutboxUrl(String path)
  {
    return buildUrl("msg/outbox" + path);
  }

  private String buildInboxUrl(String path)
  {
    return buildUrl("msg/inbox" + path);
  }

  @Override
  public final Status replyToMessage(int messageId, int partnerId, String content)
  {
    // For messageId 5 and partnerId 9 the path passed to buildUrl is msg/inbox/msg5/with9/reply;
    // the reply text travels as the content parameter.
    String url = buildInboxUrl("/msg" + messageId + "/with" + partnerId + "/reply");
    j params = new j();
    params.put("content", content);
    Status status = requestStatus(url, params);
    return status;
  }

  @Override
  public final Status sendMessage(String receivers, String content)
  {
    String url = buildUrl("msg/send");
    RequestParams params = new j();
    params.put("receivers", receivers);
    params.put("content", content);
    Status status = requestStatus(url, params);
    return status;
  }

  @Override
  public final Summary getMessageSummary(int summaryId, int messageId)
  {
    // The cache key combines type 6105 with messageId only; summaryId appears solely in the query
    // string.
    Summary summary = fetchObjectWithTimestamp(buildOutboxUrl("/list/summary?smid=" + summaryId + "&msgid=" + messageId), Summary.class, buildLongKey(6105, messageId), null);
    return summary;
  }

  @Override
  public final UserList getReadStatusList(int messageId, int page, int isRead)
  {
    // Example: messageId 7, page 1, isRead 0 gives the outbox path /msg7/isread/list?p=1&isr=0 and
    // key buildLongKey(6103, 7); any nonzero isRead uses 6102, and page 2 or later passes 0.
    String url = buildOutboxUrl("/msg" + messageId + "/isread/list?p=" + page + "&isr=" + isRead);
    long cacheKey;
    if (page == 1)
      cacheKey = buildLongKey(isRead == 0 ? 6103 : 6102, messageId);
    else
      cacheKey = 0L;
    UserList userList = fetchObjectWithTimestamp(url, UserList.class, cacheKey, null);
    return userList;
  }

  @Override
  public final List<Group> getGroupList(int category)
  {
    String url = buildGroupUrl("/list?category=" + category);
    List groups = fetchListWithTimestamp(url, Group.class, 600001L, null);
    return groups;
  }

  @Override
  public final List<Member> getMemberList(String groupId, int page, String search)
  {
    int prefixLength = 1;
    int keyType = 0;
    long cacheKey = 0L;
    // A group id of "0" is turned into null, so from here on it is handled exactly like a missing
    // group.
    if ("0".equals(groupId))
      groupId = null;
    String path = "/member/list?p=" + page;
    if ((groupId != null) && (groupId.trim().length() > 0))
      path = path + "&gsid=" + groupId;
    // A nonblank search is URL-encoded as UTF-8 and leaves the cache key at 0, whatever the page.
    if ((search != null) && (search.trim().length() > 0))
      path = path + "&search=" + urlEncode(search, "UTF-8");
    else if (page == 1)
    {
      // The prefix picks a key type and how many leading characters to strip: C strips 1, XS and
      // XW strip 2, and any other prefix sets prefixLength to 0.
      if ((groupId != null) && (groupId.trim().length() != 0))
      {
        if (groupId.startsWith("C"))
        {
          keyType = 6002;
        }
        else if (groupId.startsWith("XS"))
        {
          keyType = 6003;
          prefixLength = 2;
        }
        else if (groupId.startsWith("XW"))
        {
          keyType = 6004;
          prefixLength = 2;
        }
        else
        {
          prefixLength = 0;
        }
        if ((cacheKey != 0L) && (prefixLength != 0))
          cacheKey = parseLongKey(keyType, groupId.substring(prefixLength));
      }
      else
      {
        // Page 1 with no group and no search uses the fixed key 600005; for example groupId "0" or
        // "  " with page 1 and a null search requests /member/list?p=1 under this key.
        cacheKey = 600005L;
      }
    }
    List members = fetchListWithTimestamp(buildGroupUrl(path), Member.class, cacheKey, null);
    return members;
  }

  @Override
  public final ReplyList getReplyList(int messageId, int page)
  {
    String url = buildOutboxUrl("/msg" + messageId + "/reply/list?p=" + page);
    long cacheKey;
    if (page == 1)
      cacheKey = buildLongKey(6104, messageId);
    else
      cacheKey = 0L;
    ReplyList replyList = fetchObjectWithTimestamp(url, ReplyList.class, cacheKey, null);
    return replyList;
  }

  @Override
  public final List<MsgOut> getOutboxList(int page)
  {
    String url = buildOutboxUrl("/list?p=" + page);
    int cacheKey;
    if (page == 1)
      cacheKey = 610001;
    else
      cacheKey = 0;
    List messages = fetchListWithTimestamp(url, MsgOut.class, cacheKey, null);
    return messages;
  }

  @Override
  public final Status deleteInboxMessage(int messageId)
  {
    // On success the server's message is replaced by a fixed Chinese text; a failed Status is
    // returned untouched.
    Status status = fetchStatus(buildInboxUrl("/msg" + messageId + "/delete"));
    if (status.isSuccess())
      status.setMessage("删除成功");
    return status;
  }

  @Override
  public final MsgInDetail getInboxReplyDetail(int messageId, int replyId)
  {
    String url = buildInboxUrl("/msg" + messageId + "/reply/details?mid=" + replyId);
    // Unlike the paged reads, this key is set on every call, built from replyId with type 6106;
    // messageId only shapes the URL.
    long cacheKey = buildLongKey(6106, replyId);
    MsgInDetail detail = fetchObjectWithTimestamp(url, MsgInDetail.class, cacheKey, null);
    return detail;
  }

  @Override
  public final Status deleteOutboxMessage(int messageId)
  {
    // Same success handling as deleteInboxMessage, against the outbox path.
    Status status = fetchStatus(buildOutboxUrl("/msg" + messageId + "/delete"));
    if (status.isSuccess())
      status.setMessage("删除成功");
    return status;
  }
}
