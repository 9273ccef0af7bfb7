/*
 * Shared state and actions for the settings screen. The subclass fills the inflater, dialog
 * helper, update checker and model list in onCreate. Each listener field is created with this
 * fragment and reads that state when clicked. The fragment also hosts the logout flow:
 * showLogoutDialog asks for confirmation, and logout clears stored user data and files before
 * killing the process.
 */
package com.elleza.android.module.settings.view;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.download.Downloader;
import com.elleza.android.module.settings.service.model.SettingsModel;
import com.elleza.android.util.FileUtil;
import com.elleza.android.util.PopupManager;
import com.elleza.android.util.StorageUtils;
import com.elleza.android.widegt.Titlebar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

public class SettingsBaseFragment extends BaseFragment {
	
	LayoutInflater inflater;
	Titlebar titlebar;
	PopupManager dialogHelper;
	ListView listView;
	UpdateChecker updateChecker;
	/**
	 * Set in the subclass's onCreate from the sync state and passed to the version list item.
	 */
	boolean hasNewVersion = false;
	/**
	 * Must be assigned before addItem is called, since addItem appends to it directly.
	 */
	List<SettingsModel> models;

	/**
	 * These are created at field initialization, before onCreate runs, so they hold only the
	 * fragment reference and read its fields later, at click time.
	 */
	View.OnClickListener privacyListener = new PrivacyClickListener(this);
	View.OnClickListener passwordListener = new PasswordClickListener(this);
	View.OnClickListener colorListener = new ColorClickListener(this);
	View.OnClickListener feedbackListener = new FeedbackClickListener2(this);
	View.OnClickListener rateListener = new RateClickListener(this);
	View.OnClickListener aboutListener = new AboutClickListener(this);
	View.OnClickListener versionListener = new VersionClickListener(this);

	final void showLogoutDialog() {
		Context context = getActivity();
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle("注销账户？")
				.setMessage("注销会清空所以用户数据，是否继续？")
				.setPositiveButton("确定", new LogoutConfirmListener(this))
				.setNegativeButton("取消", new LogoutCancelListener(this))
				.create().show();
	}
	
	final void logout(){
		
		MobclickAgent.onEvent(getActivity(),"click_quit");
		
		//暂停所有下载任务
		Downloader.pause();
		//清除所有缓存
		StuApp.getUserInfo().clearShaed();
        StuApp.getAppState().clearShaed();
		
		// 保存之前的下载路径
		File downloadDir = StorageUtils.getStorageDir(getActivity());		
		Context context = getActivity();		
		String[] names = new String[0];	
		// 删除缓存目录
		FileUtil.deleteFile(context.getCacheDir());		
		// getExternalCacheDir relies on external storage, so it is touched only in the mounted
		// state.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){ 
			FileUtil.deleteFile(context.getExternalCacheDir());	
		}		
		// 删除DBS目录
		FileUtil.deleteFile(new File("/data/data/"+context.getPackageName()+"/databases"));		
		// 删除SPs目录
		FileUtil.deleteFile(new File("/data/data/"+context.getPackageName()+"/shared_prefs"));		
		// 删除Files目录
		FileUtil.deleteFile(context.getFilesDir());		
		for (String	name :	names) {
			FileUtil.deleteFile(new File(name));
		}		
		FileUtil.deleteDirectory(downloadDir);		
		// After the data is deleted, the package's background processes are killed and then this
		// process is killed and exited, so no in-memory copy of the cleared data remains.
		ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(getActivity().getPackageName());		
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	final void addItem(SettingsModel model) {
		models.add(model);
	}

	final void showToast(String message){
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onPause(){
		super.onPause();
		// notifyPageExit runs after the base onPause each time the page leaves the foreground.
		notifyPageExit();
	}
}
