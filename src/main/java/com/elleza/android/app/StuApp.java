/*
 * Application class that sets up process-wide state at startup and exposes it through static
 * getters. onCreate stores itself in instance, initialises the database helper and the image
 * loader, and builds the preference-backed holders. It then copies the bundled city database into
 * private files when that file is absent, and registers a connectivity receiver. While logged out,
 * it sends a one-time install-shortcut broadcast; it also starts a copy thread until the app state
 * reports copying done. Getters that depend on instance return null, -1 or an empty string before
 * onCreate has run.
 */
package com.elleza.android.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.globaldata.AppStateDataHolder;
import com.elleza.android.app.globaldata.SharedDataKey;
import com.elleza.android.app.globaldata.SyncStateDataHolder;
import com.elleza.android.app.globaldata.TrainingCourseDataHolder;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.app.receiver.NetworkChangeReceiver;
import com.elleza.android.module.main.MainActivity;
import com.elleza.android.util.CopyOptions;
import com.elleza.android.util.DirectoryCopier;
import com.elleza.android.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class StuApp extends Application {

	/**
	 * Set at the start of onCreate and read by the static getters.
	 */
	static StuApp instance;
	private static AppFileManager fileManager;
	/**
	 * A Handler created without arguments binds to the looper of the thread that loads this class.
	 */
	public static final Handler mainHandler = new Handler();
	/**
	 * -1 means not yet read; a failed lookup leaves it at -1, so the next call tries again.
	 */
	private static int cachedVersionCode = -1;
	/**
	 * Stays null until a lookup succeeds; getVersionName does not cache its empty-string fallback.
	 */
	private static String cachedVersionName = null;
	private static UserInfoDataHolder userInfoHolder;
	private static AppStateDataHolder appStateHolder;
	private static SyncStateDataHolder syncStateHolder;
	private static TrainingCourseDataHolder trainingCourseHolder;

	public static UserInfoDataHolder getUserInfo() {
		// Builds the holder lazily when called after instance is set but before onCreate has
		// assigned it; returns null while instance is still null.
		if (userInfoHolder == null && instance != null) {
			userInfoHolder = (UserInfoDataHolder) instance
					.getDataHolder(SharedDataKey.USER_INFO);
		}
		return userInfoHolder;
	}

	/**
	 * All holders share the "com.elleza.wkt" preferences file. A null key throws
	 * NullPointerException at the switch; any other unlisted key throws RuntimeException.
	 */
	private Object getDataHolder(SharedDataKey serviceName){
		// One private preferences file backs every holder, and it also backs the FIRST_START flag
		// read later in onCreate.
		SharedPreferences sp = getSharedPreferences("com.elleza.wkt",Context.MODE_PRIVATE);
		
		switch (serviceName){
			case USER_INFO: return new UserInfoDataHolder(sp);
			case TIME_STAMP:  return new SyncStateDataHolder(sp);
			case BASE_INFO:  return new AppStateDataHolder(sp);
			case COURSE_INFO:  return new TrainingCourseDataHolder(sp);
		}
		
		throw new RuntimeException("没有这个服务" + (serviceName != null ? serviceName.toString() : null));
	}

	
	public static AppStateDataHolder getAppState() {
		return appStateHolder;
	}
	
	public static SyncStateDataHolder getSyncState() {
		return syncStateHolder;
	}

	public static StuApp getInstance() {
		return instance;
	}

	public static AppFileManager getFileManager() {
		return fileManager;
	}

	/**
	 * Joins the device id and the line number with "-". A null part prints as "null", so with
	 * neither available the result is "null-null".
	 */
	public static String getDevice() {
		if (instance == null)
			return null;

		// "phone" is Context.TELEPHONY_SERVICE.
		TelephonyManager localTelephonyManager = (TelephonyManager) instance.getSystemService("phone");
		String str1 = localTelephonyManager.getDeviceId();
		String str2 = localTelephonyManager.getLine1Number();
		return new StringBuilder(String.valueOf(str1)).append("-").append(
				str2).toString();
	}

	/**
	 * Gives "Android-" followed by the release string, "-" and the SDK level string.
	 */
	public static String getOsVersion() {
		return "Android" + "-" + Build.VERSION.RELEASE + "-"
				+ Build.VERSION.SDK;
	}

	/**
	 * Gives the model and the brand joined by "-".
	 */
	public static String getDeviceModel() {
		return new StringBuilder(String.valueOf(Build.MODEL)).append("-")
				.append(Build.BRAND).toString();
	}

	public static int getVersionCode() {
		if (cachedVersionCode != -1) {
			return cachedVersionCode;
		}
		try {
			// The package info is read only once; any exception is swallowed and leaves -1.
			if (instance != null) {
				cachedVersionCode = instance.getPackageManager().getPackageInfo(
						instance.getPackageName(),
						PackageManager.GET_CONFIGURATIONS).versionCode;
			}
		} catch (Exception e) { }
		return cachedVersionCode;
	}

	/**
	 * Returns "" when instance is null, when the name is missing or when the lookup throws.
	 */
	public static String getVersionName() {
		if (cachedVersionName != null) {
			return cachedVersionName;
		}
		try {
			if (instance != null) {
				cachedVersionName = instance.getPackageManager().getPackageInfo(
						instance.getPackageName(),
						PackageManager.GET_CONFIGURATIONS).versionName;
			}
			if (cachedVersionName != null)
				return cachedVersionName;
		} catch (Exception e) {
			return "";
		}
		return "";
	}

	// 从 course 目录复制到存储根目录
	static void copyCourseFiles() {
		// Uses instance, so it only works after onCreate has set it. Both directories are assigned
		// to the copier before copyDirectory starts from the course directory.
		CopyOptions callback = new CopyOptions();
		DirectoryCopier copier = new DirectoryCopier(callback);
		File courseDir = StorageUtils.getNamedStorageDir(instance, "course");
		File storageDir = StorageUtils.getStorageDir(instance);
		copier.sourceDir = courseDir;
		copier.targetDir = storageDir;
		copier.copyDirectory(courseDir);
	}


	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned first, so code reached from the steps below can already get the application
		// through getInstance and getUserInfo.
		instance = this;
		
		DatabaseHelper.init(this);

		// Image loader: three threads below normal priority, and a 2 MB memory cache of weak
		// references that keeps one size per image. The disk cache holds up to 50 MB and 100
		// files. Newest requests run first (LIFO).
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
				this.getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2).threadPoolSize(3).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache()).memoryCacheSize(2 * 1024 * 1024).denyCacheImageMultipleSizesInMemory()
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).diskCacheFileCount(100).build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

		fileManager = new AppFileManager(this);
		// All four holders are built eagerly here. appStateHolder must be ready before the login
		// and copy checks at the end of onCreate.
		userInfoHolder = (UserInfoDataHolder) getDataHolder(SharedDataKey.USER_INFO);
		appStateHolder = (AppStateDataHolder) getDataHolder(SharedDataKey.BASE_INFO);
		syncStateHolder = (SyncStateDataHolder) getDataHolder(SharedDataKey.TIME_STAMP);
		trainingCourseHolder = (TrainingCourseDataHolder) getDataHolder(SharedDataKey.COURSE_INFO);
		
		//处理省市区数据
		try{
			// The target lies in the app's private files directory. The raw resource is copied
			// there only when the file is missing, which is on a first start or after a failed
			// copy was deleted.
			String dbFileFullPath = getBaseContext().getFileStreamPath("china_city.db").getPath();
			//通过数据库的路径判断是否需要复制省市区数据库，不存在则复制数据库
			 File dbFile = new File(dbFileFullPath);
			 if(!dbFile.exists()){
				//如果文件不存在，需要复制文件
					InputStream inputStream = getBaseContext().getResources().openRawResource(R.raw.china_city);
					FileOutputStream fileOutputStream = new FileOutputStream(dbFileFullPath);
					byte data[] ;
					// If allocating the 8 KB buffer throws an Error such as OutOfMemoryError, a 1
					// KB buffer is used instead.
					try {
						//支持更大的缓存
						data = new byte[8192];
					} catch (Error e) {
						//使用较小的内存
						e.printStackTrace();
						data = new byte[1024];
					}
					int length = -1;
					// read returns -1 at the end of the stream; the > 0 test ends the loop there.
					while ((length = inputStream.read(data)) > 0) {
						fileOutputStream.write(data, 0, length);
						try {
							// A flush failure on one chunk is printed and the copy continues with
							// the next chunk.
							fileOutputStream.flush();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					try {
						fileOutputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
			 }
			 
		}catch(Exception ex){
			ex.printStackTrace();
			// A copy that failed partway is removed, so the next start copies it again.
			getBaseContext().getFileStreamPath("china_city.db").delete();
		}
		
		
		// The connectivity receiver below is registered through appHolder.app, with a filter for
		// CONNECTIVITY_ACTION only.
		AppHolder appHolder = new AppHolder(this, (byte) 0);
		// 注册网络连接广播
		BroadcastReceiver netWorkChangeReceiver = new NetworkChangeReceiver(); 
		IntentFilter netWorkChangeIntentFilter = new IntentFilter(); 
		netWorkChangeIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); 
		appHolder.app.registerReceiver(netWorkChangeReceiver, netWorkChangeIntentFilter); 
		
		
		// The shortcut is requested only while logged out and only once: FIRST_START defaults to
		// true and is written false right after the broadcast.
		if(!appStateHolder.isLogin()){
			//创建快捷方式
			if (instance != null) {
				boolean flag = true;

				SharedPreferences firstPreferences = instance.getSharedPreferences("com.elleza.wkt", Context.MODE_PRIVATE);
				flag = firstPreferences.getBoolean("FIRST_START", true);
				if (flag) {
					Intent shortcutIntent = new Intent();
					shortcutIntent.setClass(instance ,MainActivity.class);//调用哪一个类
					shortcutIntent.setAction(Intent.ACTION_MAIN);//执行意图
					shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);//加入类别
					Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");// 操作
					intent.putExtra("duplicate", false);    //不重复创建
					intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, instance.getString(R.string.app_name));//快捷方式的标题
					intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(instance, R.drawable.ic_launcher ));
					intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);//上面的intent
					instance.sendBroadcast(intent);

					SharedPreferences.Editor editor = firstPreferences.edit();
					editor.putBoolean("FIRST_START", false);
					// commit writes synchronously, so the flag is stored before onCreate goes on.
					editor.commit();
				}
			}
		}
		
		// FlagCopyThread runs off the main thread; it is started on every launch until isCopy
		// reports true.
		if(!appStateHolder.isCopy()){
			new FlagCopyThread(this).start();
		}
	}
}
