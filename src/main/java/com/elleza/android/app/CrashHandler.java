/*
 * Installed by init as the process-wide handler for uncaught exceptions. On a crash it shows a
 * dialog on a separate thread when the crashing thread has id 1, collects package and Build fields
 * into deviceInfo, and writes them with the stack traces to a .log file in the app's files
 * directory. It then hands every .log file there to an upload thread and deletes it. init must run
 * first, since context is used without a check.
 */
package com.elleza.android.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * 捕获未处理的异常，主线程异常时先弹出友好提示，在后台记录错误信息，统一发回服务器
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/** CrashHandler实例 */
	private static CrashHandler instance = new CrashHandler();

	Context context;
	static AlertDialog.Builder dialogBuilder;
	/**
	 * Never cleared, so entries from an earlier crash stay unless the same key is written again.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	/**
	 * Fixed-width fields make crash file names sort by time when compared as strings, which sets
	 * the upload order.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param throwable
	 * @return 返回文件名称
	 */
	private String saveCrashToFile(Throwable throwable) {
		StringBuffer fullLog = new StringBuffer();
		// 设备信息
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			fullLog.append(key + "=" + value + "\n");
		}

		// 收集异常的StackTrace
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		Throwable cause = throwable.getCause();
		// 循环着把所有的异常信息写入writer中
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String stackTraceString = writer.toString();
		// 异常信息
		fullLog.append(stackTraceString);
		String fileName = null;
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// The millis suffix keeps two crashes in the same second apart; on any write error the
			// log is dropped and null returned.
			fileName = context.getFilesDir().getAbsolutePath() + "/crash-" + time + "-" + timestamp + ".log";
			FileOutputStream fos = new FileOutputStream(fileName);
			fos.write(fullLog.toString().getBytes());
			fos.close(); // 将日志写入文件，以便后面上传
		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
			fileName = null;
		}
		return fileName;
	}

	/**
	 * 将保存的错误日志文件上传到服务器，并删除这些文件
	 */
	private void uploadPendingLogs(final String errorType, final Context context) {
		// Matches any .log name in the files directory, not only crash files; the TreeSet visits
		// them in name order.
		String[] files = context.getFilesDir().list(new LogFileFilter(this));
		if (files != null && files.length > 0) {
			TreeSet<String> sortedFiles = new TreeSet<String>();
			sortedFiles.addAll(Arrays.asList(files));
			for (String fileName : sortedFiles) {
				File cr = new File(context.getFilesDir(), fileName);
				try {
					byte[] buff = {};
					try {
						DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(cr)));
						// Reads the file in one call sized by available(); a read error leaves an
						// empty buffer, so nothing is uploaded but the file is still deleted.
						int avilable = dis.available();
						buff = new byte[avilable];
						dis.read(buff);
						dis.close();
					} catch (Exception e) {
					}
					String message = new String(buff);
					if (message.trim().length() != 0) {
						new CrashUploadThread(this, errorType, message).start();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The content is already in memory, so deleting here does not affect the upload
				// thread.
				cr.delete();
			}
		}
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param context
	 */
	private void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info", e);
		}
		// Copies every declared field of Build by reflection; a field whose value is null or
		// unreadable throws and is only logged.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				String message = field.getName() + " : " + field.get(null);
			} catch (Exception e) {
				Log.e("CrashHandler", "an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public final void init(Context context) {
		this.context = context;
		// The saved handler is called only for a null thread or throwable.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, final Throwable ex) {
		if (thread == null || ex == null) {
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			}
			return;
		}

		String toastMessage = null;
		String exceptionType = null;
		// Thread id 1 is treated as the main thread; only that case gets the dialog.
		if (thread.getId() != 1) {
			exceptionType = "异常来着" + context.getClass().getName();
			Log.e("子线程异常", null, ex);
		} else {
			exceptionType = "异常来着" + context.getClass().getName();
			Log.e("【主线程异常，会导致崩溃】", null, ex);
			toastMessage = "抱歉，程序异常，我们会尽快解决的";
		}

		if (toastMessage != null) {
			new CrashDialogThread(this, toastMessage).start();
		}
		// Order matters: device info is collected before the file is written, and the file is
		// written before the scan so the current crash is uploaded too.
		collectDeviceInfo(context);
		saveCrashToFile(ex);
		uploadPendingLogs(ex.getClass().getName(), context);
	}
}
