/*
 * Base for the app's fragment activities. It ties each activity's theme, lifecycle and exit
 * behaviour to shared app state. In onCreate it reads the colour setting from StuApp's user info
 * and applies the matching theme before super.onCreate, then installs the crash handler and the
 * Umeng error hook and pushes itself onto ActivityStack. In onResume it restarts itself when that
 * setting has changed since creation. finish removes it from the stack again. Image memory is
 * cleared at create, pause, stop and finish.
 */
package com.elleza.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.download.Downloader;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.module.homepage.HomePageBaseActivity;
import com.elleza.android.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends android.support.v4.app.FragmentActivity {
	/**
	 * Filled in onCreate and read again in onResume, so the colour check relies on onCreate having
	 * run first.
	 */
	private UserInfoDataHolder userInfo;
	/**
	 * Setting the current theme was built from; 1 selects the classic theme, and any other value
	 * selects the colourful one.
	 */
	private int colorSetting = 0;
	/**
	 * Time in ms of the previous back press on a home page; it starts at 0, so the first press
	 * always only shows the toast.
	 */
	private long lastBackPressTime;
	private long exitIntervalMs = 2000L;


	/**
	 * Reads skinMainColor of R.styleable.skin from the theme. If that attribute is unresolved, the id is
	 * 0 and getColor throws Resources.NotFoundException.
	 */
	public static int getSkinColor(Context paramContext) {
		TypedArray arrayOfInt = paramContext
				.obtainStyledAttributes(R.styleable.skin);
		Resources localResources = paramContext.getResources();
		int i = arrayOfInt.getResourceId(R.styleable.skin_skinMainColor, 0);
		int color = localResources.getColor(i);
		arrayOfInt.recycle();
		return color;
	}

	public static void onPageEnter() {

	}

	public static void onPageExit() {

	}

	private void applyTheme() {
		if (this.colorSetting == 1)
			setTheme(R.style.AppTheme_Classic);
		else
			setTheme(R.style.AppTheme_Colorful);
	}

	/**
	 * Same lookup as getSkinColor, but with a styleable index chosen by the caller and resolved
	 * against this activity's theme.
	 */
	public final int resolveSkinColor(int paramInt) {
		TypedArray arrayOfInt = obtainStyledAttributes(R.styleable.skin);
		Resources localResources = getResources();
		int i = arrayOfInt.getResourceId(paramInt, 0);
		int color = localResources.getColor(i);
		arrayOfInt.recycle();
		return color;
	}

	/**
	 * Converts with this activity's own display metrics, so the result follows the current screen
	 * density.
	 */
	public final int dpToPx(int paramInt) {
		DisplayMetrics localDisplayMetrics = getResources()
				.getDisplayMetrics();
		return DensityUtil.dpToPx(localDisplayMetrics, paramInt);
	}

	public final Resources getAppResources() {
		return super.getResources();
	}

	@Override
	public void finish() {
		super.finish();
		ActivityStack.getInstance().remove(this);
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public void onBackPressed() {
		// Double-press to exit on home pages. With a previous press at t=9000 and this one at
		// t=10000, the gap of 1000 is within 2000, so downloads pause and the activity closes. A
		// gap of 3000 only shows the toast. The timestamp is updated in both cases, so a press
		// that shows the toast opens a new window.
		if ((this instanceof HomePageBaseActivity)) {
			long curTime = System.currentTimeMillis();
			long firstTime = curTime - this.lastBackPressTime;
			this.lastBackPressTime = curTime;
			if (firstTime > this.exitIntervalMs) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			} else {
				Downloader.pause();
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		this.userInfo = StuApp.getUserInfo();
		this.colorSetting = this.userInfo.getColorSettings();
		// The theme is set before super.onCreate and before any content view exists, so the window
		// is built with the chosen skin.
		applyTheme();
		super.onCreate(paramBundle);

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);
		
		//umeng 异常监听
		MobclickAgent.onError(this);

		// push ignores duplicates, so re-creating the same instance does not list it twice.
		ActivityStack.getInstance().push(this);
		
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ImageLoader.getInstance().clearMemoryCache();
		
		// 友盟回调页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the colour setting changed while this activity was away, it finishes and restarts
		// with the same intent so that onCreate applies the new theme.
		if (this.colorSetting != this.userInfo.getColorSettings()) {
			this.colorSetting = this.userInfo.getColorSettings();
			applyTheme();

			Intent localIntent = getIntent();
			overridePendingTransition(0, 0);
			// 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION; together with the zero transitions, the
			// restart looks seamless.
			localIntent.addFlags(65536);
			// This is the overridden finish, so the restart also removes this instance from
			// ActivityStack before the new one pushes itself.
			finish();
			overridePendingTransition(0, 0);
			startActivity(localIntent);
		}
		
		MobclickAgent.onResume(this);
		ActivityStack.getInstance().updateIndex(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ImageLoader.getInstance().clearMemoryCache();

	}
}
