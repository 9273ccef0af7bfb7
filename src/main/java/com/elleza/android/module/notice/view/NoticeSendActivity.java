/*
 * Composes a notice and sends it to chosen receivers. The recipient picker is opened from the
 * names view or the top bar. Its result JSON is kept in receiversJson, and the checked group names
 * are shown in namesView. On send, sendNotice parses receiversJson again and reduces the groups to
 * a receiver string. It then shows a loading dialog and starts SendMessageThread with receivers,
 * content and the clicked view.
 */
package com.elleza.android.module.notice.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.module.notice.service.model.Group;
import com.elleza.android.module.notice.service.model.Member;
import com.elleza.android.util.PopupManager;
import com.elleza.android.util.StringUtils;
import com.elleza.android.widegt.Titlebar;

import java.util.HashSet;
import java.util.List;

public class NoticeSendActivity extends BaseActivity{
	private TextView namesView;
	private Titlebar titlebar;
	PopupManager loadingDialog;
	/**
	 * Set only in onActivityResult; while null or blank, sendNotice refuses to send.
	 */
	String receiversJson;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.notice_send_mcampus);
		titlebar = (Titlebar)findViewById(R.id.bar);
		titlebar.getBackBtn();
		titlebar.setTitleName("编辑通知");
		
		Button btn = titlebar.showTextButton("发送");
		btn.setOnClickListener(new SendButtonListener(this));
		
		LinearLayout ll = (LinearLayout)findViewById(R.id.title_ll);
		int padding = dpToPx(7);
		ll.setPadding(0, 0, padding, 0);
		
		RelativeLayout relayout = (RelativeLayout)findViewById(R.id.notice_send_top_rl);
		EditText messageContent = (EditText)findViewById(R.id.notice_send_et);
		TextView wordLimit = (TextView)findViewById(R.id.discuss_tips);
		namesView = (TextView)findViewById(R.id.notice_send_names_tv);
		namesView.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Both the names text and the top bar open the recipient picker, each through its own
		// listener.
		namesView.setOnClickListener(new OpenRecipientPickerListener(this));
		relayout.setOnClickListener(new OpenRecipientPickerAltListener(this));
		loadingDialog = new PopupManager(this);
		messageContent.addTextChangedListener(new ContentCounterWatcher(this, wordLimit));
		
	}
	
	/**
	 * 收集接收人并发送通知；选中了不带 sid 的分组时接收人为 "0"
	 */
	void sendNotice(View view) {
		if (receiversJson != null && receiversJson.trim().length() != 0) {
			String content = ((EditText) findViewById(R.id.notice_send_et)).getText().toString();
			if (content != null && content.trim().length() != 0) {
				// A set, so a usid or sid reached through two groups is sent only once.
				HashSet<String> receiverIds = new HashSet<String>();
				List<Group> groups = new Gson().fromJson(receiversJson, new SendGroupsListType(this).getType());
				boolean sendToAll = false;
				if (groups != null && groups.size() >= 0) {
					for (Group g : groups) {
						// Unchecked groups are skipped entirely, even if some of their members are
						// checked.
						if (g.isChecked()) {
							// The "(部分)" suffix, added by NoticeSelectContactActivity for partial
							// selections, is checked before sid, so a partial group sends to its
							// checked members' usids, not its sid.
							if (g.getName().contains("(部分)")) {
								List<Member> members = g.getMembers();
								if (members != null && members.size() > 0) {
									for (Member member : members) {
										if (member.isChecked()) {
											receiverIds.add(member.getUsid());
										}
									}
								}
								continue;
							}
							String sid = g.getSid();
							if (sid != null && !"0".equals(sid)) {
								receiverIds.add(sid);
								continue;
							}
							// Stops at once; ids already collected are ignored because the
							// receiver string becomes "0".
							sendToAll = true;
							break;
						}
					}
				}
				// Example: a partial group with member u1 checked plus a whole group with sid 7
				// gives "u1,7" or "7,u1", since HashSet order is not fixed.
				String receivers = sendToAll ? "0" : StringUtils.join(receiverIds, ",");
				// Shown before the thread starts.
				loadingDialog.showLoading("发送中...", true);
				new SendMessageThread(this, receivers, content, view).start();
			} else {
				Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "请选择发送对象", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			
			List<Group> selectedGroups = null;
			try{
				// Stored before parsing, so if the parse below fails the raw string is still kept
				// and sendNotice parses it again later.
				receiversJson = data.getStringExtra("data");
				Gson gson = new Gson();
				selectedGroups = gson.fromJson(receiversJson, new SendRecipientListType(this).getType());
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if(null != selectedGroups){
				StringBuffer sb = new StringBuffer();
				sb.append("To： ");
				for(Group g: selectedGroups){
					if(g.isChecked()){
						// Each checked group name is followed by four spaces after the "To： "
						// prefix; unchecked groups are left out.
						sb.append(g.getName() + "    ");
					}
				}
				namesView.setText(sb.toString());
			}
			
		}

	}
	
}
