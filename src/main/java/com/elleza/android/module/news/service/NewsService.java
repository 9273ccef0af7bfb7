package com.elleza.android.module.news.service;

import com.elleza.android.module.news.service.model.ChatGroup;
import com.elleza.android.module.news.service.model.ChatWith;
import com.elleza.android.module.news.service.model.HasNew;
import com.elleza.android.module.news.service.model.Notice;
import com.elleza.android.module.news.service.model.Schedule;
import com.elleza.android.module.news.service.model.TopicAndReply;
import com.elleza.android.module.news.service.model.Vote;

import java.io.File;
import java.util.List;

/** 消息接口 */
public interface NewsService {

	/** 获取好友(friendId)私信列表 */
	public ChatWith getChatWith(int friendId, int page);

	/** 按模块提取是否有新消息 */
	public HasNew fetchHasNew();

	/** 提交投票选择(指定voteId)结果 */
	public String submitVote(int messageId, int voteId, String option);

	/** 发送文本私信 */
	public String sendTextChat(int toUserId, String content);

	/** 发送带图片私信 */
	public String sendImageChat(int toUserId, String content, File file);

	/** 获取该校通知列表(API2) */
	public List<Notice> listNotices(int page);

	/** 标记通知(NoticeId)为已阅读 */
	public int markNoticeRead(int id);

	/** 删除彩信 */
	public int deleteChat(int friendId, int chatId);

	/** 获取通知投票(messageId) */
	public Vote getVote(int messageId);

	/** 获取回复我的话题 */
	public List<TopicAndReply> listRepliesToMe(int page);

	/** @me消息列表 */
	public List<TopicAndReply> listAtMe(int page);

	/** 私信列表 */
	public List<ChatGroup> listChatGroups(int page);

	/** 删除(FriendId)好友的私信 */
	public int deleteGroupChat(int friendId);

	/** 待办任务列表 */
	public List<Schedule> listSchedules(int page);
}
