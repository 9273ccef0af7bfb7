/*
 * Declares the messaging operations of the notice module: sending and replying, reading outbox
 * summaries and their reply and read-status lists, looking up groups and members, and deleting
 * inbox or outbox messages. Writes and deletions report a Status, while reads return model objects
 * or lists. Paged calls take a page number, and the implementation gives a nonzero cache key only
 * to page 1.
 */
package com.elleza.android.module.notice.service;

import com.elleza.android.app.model.Status;
import com.elleza.android.module.notice.service.model.Group;
import com.elleza.android.module.notice.service.model.Member;
import com.elleza.android.module.notice.service.model.MsgInDetail;
import com.elleza.android.module.notice.service.model.MsgOut;
import com.elleza.android.module.notice.service.model.ReplyList;
import com.elleza.android.module.notice.service.model.Summary;
import com.elleza.android.module.notice.service.model.UserList;

import java.util.List;

public abstract interface NoticeService
{
  public abstract Status replyToMessage(int messageId, int partnerId, String content);

  public abstract Status sendMessage(String receivers, String content);

  public abstract Summary getMessageSummary(int summaryId, int messageId);

  public abstract UserList getReadStatusList(int messageId, int page, int isRead);

  public abstract List<Group> getGroupList(int category);

  public abstract List<Member> getMemberList(String groupId, int page, String search);

  public abstract ReplyList getReplyList(int messageId, int page);

  public abstract List<MsgOut> getOutboxList(int page);

  public abstract Status deleteInboxMessage(int messageId);

  public abstract MsgInDetail getInboxReplyDetail(int messageId, int replyId);

  public abstract Status deleteOutboxMessage(int messageId);
}
