/*
 * Shows one discussion topic with its paged replies and lets the user reply, share, report, delete
 * and refresh. onCreate reads the "from", "circleId" and "topicId" extras and, while no topic is
 * held, starts a background load. initViews then builds the list header from the topic and wires
 * the bottom bar. Network work runs off the UI thread, on the single-thread backgroundExecutor or
 * on a new LoadRepliesThread per load, and the static helpers post their results back through
 * runOnUiThread runnables. The page field is shared state: refresh and reply results reset it to
 * 1, pulling up adds one, and fetchTopicAndReplies reads it.
 */
package com.elleza.android.module.discuss.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.sharesdk.BaiduSocialShare;
import com.baidu.sharesdk.ui.BaiduSocialShareUserInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.app.eventbus.TopicReplyEvent;
import com.elleza.android.module.discuss.service.TopicService;
import com.elleza.android.module.discuss.service.impl.TopicServiceImpl;
import com.elleza.android.module.discuss.service.model.Reply;
import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.discuss.service.model.TopicAndReplies;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.util.CopyClickListener;
import com.elleza.android.util.MentionText;
import com.elleza.android.util.PopupManager;
import com.elleza.android.util.TouchPositionListener;
import com.elleza.android.util.TooltipLongClickListener;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.TextViewFixTouchConsume;
import com.elleza.android.widegt.Titlebar;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DiscussHomeActivity
  extends BaseActivity
{
  /**
   * Backing list handed to ReplyListAdapter in initViews; it starts empty there.
   */
  List<Reply> replies;
  ReplyListAdapter adapter;
  /**
   * One worker thread, so deleting replies, joining the course, deleting the topic and loading the
   * topic run one at a time, in the order they were submitted.
   */
  Executor backgroundExecutor = Executors.newSingleThreadExecutor();
  LayoutInflater inflater;
  View contentView,headerView;
  PullToRefreshListView listView;
  Topic topic;
  /**
   * 1-based page of replies to fetch next; it is read when a load runs, so callers set it before
   * calling loadReplies.
   */
  int page = 1;
  TopicService topicService;
  /**
   * Value of the "from" extra; the header source line and the refresh flags depend on it matching
   * DiscussHomeTabFragment's class name.
   */
  private String fromSource;
  BaiduSocialShareUserInterface socialShareUi;
  TopicAndReplies topicAndReplies;
  PopupManager popupMenu;
  /**
   * Set by markDirty; onActivityResult finishes the screen for request code 0 only when it is
   * true.
   */
  boolean dirty;
  /**
   * Value of the "circleId" extra; 0 means the topic is not inside a circle, which selects the
   * course service calls and the course-membership rule for replies.
   */
  int circleId;

  // Outside a circle only members of the course group may reply; others are asked to join first
  static void replyTo(DiscussHomeActivity activity, Reply reply)
  {
    // Example: with circleId 0 and isMyCourse() false, the join dialog appears whatever reply is.
    // With circleId 7 the membership check is skipped and reply alone chooses which form opens.
    if (activity.circleId == 0 && !activity.topic.isMyCourse())
    {
      JoinGroupDialogListener dialogListener = new JoinGroupDialogListener(activity, reply);
      new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_info)
          .setTitle("添加小组")
          .setMessage("只有该小组成员才能评论")
          .setPositiveButton("加入小组", dialogListener).setNegativeButton("取消", dialogListener).show();
    }
    else if (reply == null)
    {
      // A null reply means a new reply to the topic itself.
      Navigator.startDiscussForm(activity, 1, activity.topic.getId());
    }
    else
    {
      // Otherwise the form opens as an answer to that particular reply, identified by its id.
      Navigator.startDiscussFormForTopic(activity, activity.topic.getId(), reply.getId());
    }
  }

  static void showMessage(DiscussHomeActivity activity, String message)
  {
    activity.runOnUiThread(new ShowToastRunnable(activity, message));
  }

  /**
   * Encodes the bitmap as PNG into memory and returns the bytes; PNG is lossless, so the quality
   * value 100 has no effect on the output.
   */
  public static byte[] compressBitmap(Bitmap bitmap)
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    return stream.toByteArray();
  }

  static TopicAndReplies fetchTopicAndReplies(DiscussHomeActivity activity, int topicId)
  {
    // Both calls read activity.page, so the page must be set before this runs. Circle topics go
    // through the circle details call, all others through the course call.
    return activity.circleId != 0
        ? activity.topicService.getCircleTopicDetails(topicId, activity.circleId, activity.page)
        : activity.topicService.getTopicAndReplies(topicId, activity.page);
  }

  static void removeReply(DiscussHomeActivity activity, Reply reply)
  {
    activity.runOnUiThread(new RemoveReplyRunnable(activity, reply));
  }

  static void showReplyMessage(DiscussHomeActivity activity, String message)
  {
    activity.runOnUiThread(new ShowLongToastRunnable(activity, message));
  }

  private void loadReplies(boolean showLoading)
  {
    int topicId = this.topic.getId();
    // Each call starts a new thread rather than using backgroundExecutor, so a reply load can run
    // at the same time as queued deletes or joins.
    new LoadRepliesThread(this, showLoading, topicId).start();
  }

  static void deleteReply(DiscussHomeActivity activity, Reply reply)
  {
    activity.backgroundExecutor.execute(new DeleteReplyRunnable(activity, reply));
  }

  static void onTopicDeleted(DiscussHomeActivity activity)
  {
    activity.runOnUiThread(new TopicDeletedRunnable(activity));
  }

  // 话题取到后在界面线程隐藏加载框并构建界面
  static void setupTopicView(DiscussHomeActivity activity)
  {
    activity.runOnUiThread(new ResetRefreshRunnable(activity));
  }

  static void joinCourseGroup(DiscussHomeActivity activity)
  {
    activity.backgroundExecutor.execute(new JoinCourseRunnable(activity));
  }

  static void sendReply(DiscussHomeActivity activity, Reply reply)
  {
    activity.runOnUiThread(new SendReplyRunnable(activity, reply));
  }

  /**
   * These listeners are built during construction with this activity, so they exist before
   * onCreate and initViews attach them to views.
   */
  View.OnClickListener refreshClickListener = new RefreshClickListener(this);
  View.OnClickListener commentClickListener = new ReplyButtonListener(this);

  View.OnClickListener shareClickListener = new ShareTopicListener(this);

  View.OnClickListener reportClickListener = new ReportTopicListener(this);

  View.OnClickListener deleteClickListener = new DeleteTopicClickListener(this);//删帖

  AdapterView.OnItemClickListener itemClickListener = new ReplyItemClickListener(this);

  /**
   * Needs topic, inflater and popupMenu to be set first; it builds the header from the topic, then
   * the reply list, then the bottom-bar buttons.
   */
  final void initViews()
  {
    Titlebar titlebar = (Titlebar)findViewById(R.id.bar);
    titlebar.getBackBtn();
    titlebar.setTitleName("话题正文");//设置标题

    // The "发起" title button is offered only outside a circle, when circleId is 0.
    if (circleId == 0)
    {
      titlebar.showTextButton("发起").setOnClickListener(new AddGroupClickListener(this));
    }

    try
    {
        listView = (PullToRefreshListView)findViewById(R.id.discuss_home_lv);
        // Only pulling from the end is enabled, which PullUpLoadListener turns into loading the
        // next page.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);

        View headview = inflater.inflate(R.layout.discuss_home_list_head_mcampus, null, false);
        
        //发帖人
        headview.findViewById(R.id.topic_ome_ll_userinfo).setOnClickListener(new OpenSenderProfileListener(this));//头像添加跳转
        
        TextView authorName = (TextView)headview.findViewById(R.id.discuss_home_head_name);
        authorName.setText(topic.getSender().getName());

        HeadView authorIcon = (HeadView)headview.findViewById(R.id.discuss_home_head_icon);
        authorIcon.setHeadView(topic.getSender());

        TextViewFixTouchConsume headContentView = (TextViewFixTouchConsume)headview.findViewById(R.id.discuss_home_head_content);

        MentionText.setMentionText(headContentView, topic.getContent(), topic.getAtUsers(), null);

        //复制文本信息
        PopupManager popupUtil = popupMenu;
        // The static copiedText is overwritten with this topic's text, so the copy action copies
        // whatever header text was set last.
        PopupManager.copiedText = headContentView.getText().toString();

        // The popup layout and window are created only once and then reused by later calls.
        if (popupUtil.popupLayout == null)
        {
        	popupUtil.popupLayout = ((LinearLayout)LayoutInflater.from(headContentView.getContext()).inflate(R.layout.app_popup_window, null, false));
        }

        if (popupUtil.popup == null)
        {
        	// -2 is WRAP_CONTENT for both width and height, so the popup sizes itself to its menu.
        	popupUtil.popup = new PopupWindow(popupUtil.popupLayout, -2, -2);
        	popupUtil.popup.setFocusable(true);
        	popupUtil.popup.setOutsideTouchable(true);
        	// A background drawable is set together with outside-touchable, which PopupWindow
        	// relies on to close when the user touches outside it.
        	popupUtil.popup.setBackgroundDrawable(new BitmapDrawable());
        }

        PopupManager.fillMenuItems(popupUtil.popupLayout, new String[] { "复制" }, new View.OnClickListener[] { new CopyClickListener(popupUtil, headContentView) });
        headContentView.setOnTouchListener(new TouchPositionListener(popupMenu));
        headContentView.setOnLongClickListener(new TooltipLongClickListener(popupMenu, headContentView));
        //如果话题中有链接进行处理
        String linkUrl = topic.getResourceUrl();

        ImageView headImage = (ImageView)headview.findViewById(R.id.discuss_home_head_image);

        // The header image is hidden when the resource URL is null or only whitespace; for example
        // "  " hides it.
        if ((linkUrl == null) || (linkUrl.trim().length() == 0))
        {
          headImage.setVisibility(View.GONE);
        }
        else
        {
          headImage.setVisibility(View.VISIBLE);
          ImageLoader.getInstance().displayImage(linkUrl, headImage);
        }

        // The click listener is attached even when the image is hidden, and it is given the same,
        // possibly null, URL.
        headImage.setOnClickListener(new OpenLinkListener(this, linkUrl));

        //发帖时间
        TextView createTimText = (TextView)headview.findViewById(R.id.discuss_home_head_time);
        createTimText.setText(topic.getCreatetime());

        TextView sourceView = (TextView)headview.findViewById(R.id.discuss_home_head_text);
        
        // The course name line appears only when the screen was opened from
        // DiscussHomeTabFragment; from anywhere else it is hidden.
        if (DiscussHomeTabFragment.class.getName().equals(fromSource))
        {
          sourceView.setText("来自:"+topic.getCourseName());
          sourceView.setOnClickListener(new ShareCourseListener(this));
        }
        else
        {
          sourceView.setVisibility(View.GONE);
        }

        // The reply count is written through a posted runnable, so it shows after this method
        // returns rather than at once.
        bindHeader(headview,topic.getReplyCount());

        headerView = headview;//设置为顶部内容

        listView.getRefreshableView().addHeaderView(headerView);

        // Starts with an empty list that later loads fill; the empty-state check below reads the
        // adapter built on it.
        replies = new ArrayList<Reply>();
        adapter = new ReplyListAdapter(this, replies);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullUpLoadListener(this));//拖到加载更多监听事件

        // The header's empty-state block is shown when the adapter has no rows and hidden when it
        // has one or more.
        if (adapter.getCount() > 0)
        {
          this.headerView.findViewById(R.id.discuss_home_head_ll_empty).setVisibility(View.GONE);
        }
        else
        {
          this.headerView.findViewById(R.id.discuss_home_head_ll_empty).setVisibility(View.VISIBLE);
        }
    }
    catch (Exception e)
    {
      // Any failure while building the header is printed, and setup then goes on to the reply load
      // and the button wiring.
      e.printStackTrace();
    }
    
    // Replies are fetched only if the topic reports at least one; a count of 0 skips the network
    // call.
    if (topic.getReplyCount() > 0)
    {
      loadReplies(true);
    }

    LinearLayout refresh = (LinearLayout)findViewById(R.id.discuss_home_ll_refresh);
    refresh.setOnClickListener(refreshClickListener);
    

    LinearLayout comment = (LinearLayout)findViewById(R.id.discuss_home_ll_comment);
    comment.setOnClickListener(commentClickListener);

    LinearLayout shared = (LinearLayout)findViewById(R.id.discuss_home_ll_share);
    shared.setOnClickListener(shareClickListener);
    
    
    LinearLayout report = (LinearLayout)findViewById(R.id.discuss_home_ll_report);//举报
    report.setOnClickListener(reportClickListener);
    // Report and delete depend on the same check, so exactly one of the two buttons is visible.
    report.setVisibility(canManageTopic() ? View.GONE : View.VISIBLE);
    

    LinearLayout delete = (LinearLayout)findViewById(R.id.discuss_home_ll_delete);//删除
    boolean isAdd = canManageTopic();
    delete.setVisibility(isAdd ? View.VISIBLE : View.GONE);
    
    // The delete listener is attached only when the delete button is visible.
    if (isAdd)
    {
      delete.setOnClickListener(deleteClickListener);
    }

    listView.setOnItemClickListener(itemClickListener);//添加评论
  }

  static void markDirty(DiscussHomeActivity activity)
  {
    activity.dirty = true;
  }

  /**
   * Only teachers and students can manage a topic, and only when getCanbeDeleted() is 1. For
   * example, a student with a value of 0 gets false, and any role other than TEACHER or STUDENT
   * gets false whatever the value.
   */
  private boolean canManageTopic()
  {
    Role role = StuApp.getUserInfo().getRole();
    boolean isAdd=true;
    switch (role)
    {
    default:
    	isAdd = false;
        break;
    case TEACHER:
    	isAdd = topic.getCanbeDeleted() != 1 ? false : true;
        break;

    case STUDENT:
    	isAdd = topic.getCanbeDeleted() != 1 ? false : true;
        break;
    }

    return isAdd;
  }

  static void deleteTopic(DiscussHomeActivity activity)
  {
    activity.backgroundExecutor.execute(new DeleteTopicRunnable(activity));
  }

  /**
   * Returns RESULT_OK with "courseSelected" set; DiscussListFragment.onActivityResult only checks
   * that this extra is present, not its value.
   */
  static void setCourseSelectedResult(DiscussHomeActivity activity)
  {
    Intent intent = new Intent();
    intent.putExtra("courseSelected", "y");
    activity.setResult(Activity.RESULT_OK, intent);
  }

  final void bindHeader(View view, int replyCount)
  {
    runOnUiThread(new SetCommentCountRunnable(this, view, replyCount));
  }

  /**
   * Runs UpdateReplyListRunnable on the UI thread with the given mode and list, so the list can be
   * updated safely from a loader thread.
   */
  final void showReplies(List<Reply> replyList, int mode)
  {
    runOnUiThread(new UpdateReplyListRunnable(this, mode, replyList));
  }



  /**
   * Loads without the loading indicator at whatever page is current; the pull-up listener advances
   * the page and the refresh button resets it before calling this.
   */
  final void reloadReplies()
  {
		loadReplies(false);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK)
    {
      // Request 1 goes back to page 1, posts TopicReplyEvent for other screens to react to, and
      // reloads the replies without a loading indicator.
      if (requestCode == 1)
      {
        page = 1;
        try
        {
          EventBusProvider.post(new TopicReplyEvent());
          loadReplies(false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      else if ((requestCode == 0) && (dirty))
      {
        // The recent and find topic lists are flagged for refresh only when this screen came from
        // DiscussHomeTabFragment.
        if (DiscussHomeTabFragment.class.getName().equals(fromSource)) {
          StuApp.getAppState().setRefreshRecentTopics(true);
          StuApp.getAppState().setRefreshFindTopics(true);
        }
        // The screen closes after a dirty return from request 0, whatever the source was.
        finish();
      }
    }
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
	  super.onCreate(bundle);
		inflater = LayoutInflater.from(this);
		contentView = (View)inflater.inflate(R.layout.discuss_home_mcampus, null, false);
		// Drawing cache is enabled on the whole content view, so its rendered image can be read
		// later.
		contentView.setDrawingCacheEnabled(true);
		
		setContentView(contentView);
    // The share SDK is set up with Weixin support, and its sharing UI object is kept for the share
    // listener.
    BaiduSocialShare social = BaiduSocialShare.getInstance(this, "YOUR_BAIDU_API_KEY");
    social.supportWeixin("YOUR_WEIXIN_APP_ID");
    socialShareUi = social.getSocialShareUserInterfaceInstance();

    // popupMenu and topicService are created before the extras branch, because both initViews and
    // the topic load need them.
    popupMenu = new PopupManager(this);
    topicService = TopicServiceImpl.getInstance();

    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      fromSource = extras.getString("from");
      // A missing "circleId" extra defaults to 0, which means not inside a circle.
      circleId = extras.getInt("circleId", 0);
      
      // If a topic is already held, the views are built at once; otherwise the loading indicator
      // is shown and the topic is fetched in the background.
      if (topic != null)
      {
         initViews();
      }
      else
      {
        popupMenu.toggleLoading(true);
        int topicId = extras.getInt("topicId");
        // A missing "topicId" extra reads as 0. If the intent has no extras at all, neither branch
        // runs and no views are built.
        backgroundExecutor.execute(new LoadTopicRunnable(this, topicId));
      }
    }
  }
	
}
