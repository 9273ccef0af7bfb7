/*
 * Plays one courseware full screen as a sequence of pages in a ViewPager, where each page shows an
 * image and, for audio or video pages, a play button that starts the shared VideoView. onCreate
 * reads courseId, wareId and wareName from the intent, builds the FramePlaylist, which may set
 * packedFile, and then either initializes the views at once or, for a packed ware, shows a loading
 * popup and starts CoursewareLoadThread, after which ReloadRunnable calls initViews and
 * showFirstPageTitleAndCountRead. The playing and controlsVisible flags, shared with the
 * listeners, decide what the top bar, the controller, the back key and the exit path do.
 */
package com.elleza.android.module.courseware;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.courseware.service.impl.OrmWareStore;
import com.elleza.android.module.courseware.service.model.FrameInfo;
import com.elleza.android.util.PopupManager;

import java.io.File;

/**
 * 课件播放(包括图片/MP3/MP4)<br>
 * 主要功能:<br>
 * 1.控制媒体播放状态转换(显示播放控制栏，进度条，当前位置以及课件播放)<br>
 * 2.播放区域分页管理<br>
 * 3.处理播放按钮事件<br>
 * 4.页面关闭
 */
public class CoursewarePlayActivity extends BaseActivity implements FrameInfo.ResourceType {

	/**
	 * Set only on the packed-ware path; exitPlayer flags it cancelled.
	 */
	private CoursewareLoadThread loader;
	/**
	 * Set by FramePlaylist when a ZIP row's file exists; null otherwise and after
	 * deletePackedFile.
	 */
	File packedFile;
	String cacheDir;

	IMediaPlayController mediaController;
	WarePagerAdapter adapter;
	ViewPager pager;
	VideoView videoView;

	TextView titleView;
	private ImageButton backButton;
	private ImageButton pageButton;
	private RelativeLayout topBar;

	FramePlaylist frames;
	int courseId;
	int wareId;
	private String wareName;
	private LayoutInflater inflater;
	GestureDetector gestureDetector;
	PopupManager loadingDialog;
	private DisplayMetrics metrics = new DisplayMetrics();
	ImageLoader imageLoader = ImageLoader.getInstance();

	private boolean debug = false;

	/**
	 * True while the top bar is shown; changed only through setControlsVisible.
	 */
	boolean controlsVisible = false;
	/**
	 * True from playFrame until stopVideo; it gates controller visibility and what the back key
	 * does.
	 */
	boolean playing = false;
	private View.OnTouchListener videoTouchListener;
	private View.OnTouchListener videoPagerTouchListener = new PlayTouchListener(this);
	View.OnClickListener playButtonClickListener = new PlayItemClickListener(this);
	private View.OnClickListener backClickListener;
	private MediaPlayer.OnCompletionListener completionListener;

	private DialogInterface.OnDismissListener dismissListener = new PlayDismissListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.courseware_media_play);
		inflater = LayoutInflater.from(this);

		// 获取屏幕大小
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		loadingDialog = new PopupManager(this);
		loadingDialog.setDismissListener(dismissListener);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				courseId = extras.getInt("courseId");
				wareId = extras.getInt("wareId");
				wareName = extras.getString("wareName");
			}
		}
		// courseId and wareId must be read before this line and before FramePlaylist, whose
		// constructor loads frames by them.
		cacheDir = StuApp.getFileManager().getFile(courseId, wareId).getPath() + "/";
		// Must come before hasPackedFile, since loading the frames is what sets packedFile.
		frames = new FramePlaylist(this);

		// On this branch initViews and showFirstPageTitleAndCountRead are skipped, so pager, videoView, titleView and
		// mediaController stay null until initViews runs.
		if (hasPackedFile()) {
			// 压缩课件需先加载
			loadingDialog.showLoading("\u52a0\u8f7d\u8bfe\u4ef6\u4e2d...", false);
			loader = new CoursewareLoadThread(this);
		} else {
			initViews();
			showFirstPageTitleAndCountRead();
		}
	}

	/**
	 * 显示分页图片及播放按钮
	 */
	void showFrame(RelativeLayout layout, int position) {
		FrameEntry frame = frames.getFrame(position);
		if (frame != null) {
			ImageView imageView = (ImageView) layout.findViewById(R.id.course_play_img);
			// Loading, empty and failure states all fall back to the frame's default drawable;
			// images are cached on disk, not in memory, and decoded as RGB_565 at two bytes per
			// pixel.
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.showImageOnLoading(frame.defaultBg);
			builder.showImageForEmptyUri(frame.defaultBg);
			builder.showImageOnFail(frame.defaultBg);
			builder.cacheInMemory(false);
			builder.cacheOnDisk(true);
			DisplayImageOptions options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
			try {
				// bgPath is a local path, so it is turned into a file URI; an OutOfMemoryError
				// leaves the view without an image instead of ending the activity.
				imageLoader.displayImage("file://" + frame.bgPath, imageView, options, new TouchBinderCallback(this, imageView));
			} catch (OutOfMemoryError e) {
				// 内存不足时不显示图片
			}
			ImageButton playButton = (ImageButton) layout.findViewById(R.id.course_play_btn);
			// Audio and video frames (types 1 and 2) get a visible play button tagged with the
			// frame, so the shared click listener knows which frame to play; image frames hide it.
			if (frame.type != 0) {
				playButton.setVisibility(View.VISIBLE);
				playButton.setOnClickListener(playButtonClickListener);
				playButton.setTag(frame);
			} else {
				playButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 开始播放音频/视频
	 */
	void playFrame(FrameEntry frame) {
		// playing is set before hiding the controls, so setControlsVisible(false) also hides the
		// controller and stops its progress updates.
		playing = true;
		if (controlsVisible) {
			setControlsVisible(false);
		}
		if (frame.type == 1) {
			// 音频播放时显示背景图
			if (frame.bgPath != null && new File(frame.bgPath).isFile()) {
				Drawable drawable = Drawable.createFromPath(frame.bgPath);
				if (drawable != null) {
					videoView.setBackgroundDrawable(drawable);
				} else {
					videoView.setBackgroundResource(frame.defaultBg);
				}
			} else {
				videoView.setBackgroundResource(frame.defaultBg);
			}
		} else {
			videoView.setBackgroundColor(0);
		}
		// Without a data path nothing is started or made visible.
		if (frame.dataPath != null) {
			videoView.setVideoPath(frame.dataPath);
			videoView.setVisibility(View.VISIBLE);
			mediaController.setPlayingState(true);
			videoView.start();
		}
	}

	/**
	 * Returns the zoom listener stored as the current page image's tag, or null when there is no
	 * page, no image or a different tag.
	 */
	ImageZoomTouchListener currentImageTag() {
		View view = currentPageImage();
		ImageZoomTouchListener imageTag;
		if (view != null) {
			Object tag = view.getTag();
			imageTag = tag instanceof ImageZoomTouchListener ? (ImageZoomTouchListener) tag : null;
		} else {
			imageTag = null;
		}
		return imageTag;
	}

	void resetPageImage(int position) {
		// position only gates the call to the range 0 to count-1; the image centered is the
		// current fragment's, whatever position holds.
		if (position >= 0 && position <= adapter.getCount() - 1) {
			ImageView view = currentPageImage();
			if (view != null) {
				Object tag = view.getTag();
				if (tag instanceof ImageZoomTouchListener) {
					((ImageZoomTouchListener) tag).centerImage();
				}
			}
		}
	}

	private void setPlayButtonHidden(boolean hide) {
		// Does nothing when no page fragment is current or it has no view yet.
		Fragment pageFragment = adapter.currentFragment;
		if (pageFragment != null) {
			View pageView = pageFragment.getView();
			if (pageView != null) {
				View playButton = pageView.findViewById(R.id.course_play_btn);
				playButton.setVisibility(hide ? View.GONE : View.VISIBLE);
			}
		}
	}

	String buildPageTitle(int page) {
		// Pages are 0-based: page 0 of 5 frames gives "wareName (1/5)".
		return wareName + " (" + (page + 1) + "/" + frames.getFrameCount() + ")";
	}

	void setControlsVisible(boolean visible) {
		controlsVisible = visible;
		// The top bar always follows the flag; the controller and its progress updates change only
		// while playing, so when idle they keep their state.
		if (controlsVisible) {
			topBar.setVisibility(View.VISIBLE);
			if (playing) {
				mediaController.setVisibility(View.VISIBLE);
				mediaController.startProgressUpdates();
			}
		} else {
			topBar.setVisibility(View.INVISIBLE);
			if (playing) {
				mediaController.setVisibility(View.INVISIBLE);
				mediaController.stopProgressUpdates();
			}
		}
	}

	boolean isCurrentBgEmpty() {
		FrameEntry frame = frames.getFrame(pager.getCurrentItem());
		return frame.bgPath == null || frame.bgPath.length() == 0;
	}

	void hidePlayButton() {
		setPlayButtonHidden(true);
	}

	final void showFirstPageTitleAndCountRead() {
		// 立即刷新标题文字
		titleView.setText(buildPageTitle(0));
		//学习计数+1
		OrmWareStore.create().updateReadNum(courseId, wareId, 1);
	}

	private boolean hasPackedFile() {
		return packedFile != null && packedFile.exists();
	}

	final void exitPlayer() {
		// Back while playing only stops playback and keeps the player open; otherwise the activity
		// finishes, first marking the loader cancelled when a packed ware exists and a loader was
		// created.
		loadingDialog.dismissDropdown();
		if (playing) { // 播放状态下，退出则停止播放并重置播放属性
			stopVideo();
		} else if (hasPackedFile()) { // 加载解析当中,退出则取消加载
			if (loader != null) {
				loader.loader.cancelled = true;
			}
			finish();
		} else {
			finish();
		}
	}

	final ImageView currentPageImage() {
		// Assumes the current fragment is a PlayPageFragment whose view exists.
		PlayPageFragment currentPage = (PlayPageFragment) adapter.currentFragment;
		return currentPage == null ? null : (ImageView) currentPage.getView().findViewById(R.id.course_play_img);
	}

	final void initViews() {
		// pager, videoView, mediaController, titleView and topBar stay null until this method
		// runs.
		videoView = (VideoView) findViewById(R.id.course_m_play_video);
		mediaController = (IMediaPlayController) findViewById(R.id.courseware_media_controller);
		pager = (ViewPager) findViewById(R.id.vp_play);
		pageButton = (ImageButton) findViewById(R.id.cc_m_fenye);
		backButton = (ImageButton) findViewById(R.id.cc_m_fanhui);
		titleView = (TextView) findViewById(R.id.cc_m_title);
		topBar = (RelativeLayout) findViewById(R.id.cc_m_topbar);
		gestureDetector = new GestureDetector(this, new PlayGestureListener(this));
		backClickListener = new PlayCloseListener(this);
		completionListener = new PlayCompletionListener(this);
		videoTouchListener = new PlayTouchListener(this);
		
		mediaController.setOnTouchListener(new ConsumeTouchListener(this));
		// The controller drives the VideoView through the MediaPlayerControl interface.
		mediaController.setMediaPlayer(videoView);
		adapter = new WarePagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new PlayPageChangeListener(this));

		//分页菜单
		RelativeLayout pageLayout = (RelativeLayout) inflater
				.inflate(R.layout.courseware_media_play_fenye_select, null, false);
		ListView pageListView = (ListView) pageLayout.findViewById(R.id.cm_fenye_select);
		pageListView.setAdapter(new PlayPageAdapter(this, this, frames.frames));
		loadingDialog.bindAnchor(pageButton, pageLayout, null);
		TextView topName = (TextView) topBar.findViewById(R.id.cc_m_title);
		topName.setText(wareName);
		
		videoView.setOnTouchListener(videoTouchListener);
		pager.setOnTouchListener(videoPagerTouchListener);
		backButton.setOnClickListener(backClickListener);
		videoView.setOnCompletionListener(completionListener);
	}

	/**
	 * 退出播放
	 */
	final void stopVideo() {
		// Cleared first so later control toggles leave the controller alone.
		playing = false;
		// 停止播放
		if( videoView.isPlaying()){
			videoView.stopPlayback();
		}
		
		// 停止播放进度
		mediaController.setPlayingState(false);
		mediaController.setVisibility(View.INVISIBLE);
		mediaController.stopProgressUpdates();
		mediaController.resetProgress();

		// Shows the current page's play button again.
		setPlayButtonHidden(false);
		// 恢复
		videoView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 删除已加载的压缩课件
	 */
	void deletePackedFile() {
		if (packedFile != null && packedFile.exists()) {
			packedFile.delete();
			// Nulling the field makes hasPackedFile false afterwards; System.gc only requests a
			// collection.
			packedFile = null;
			logDebug("------", "\u5220\u9664\u538b\u7f29\u6587\u4ef6");
		}
		System.gc();
	}

	final void logDebug(String tag, String msg) {
		// debug is false, so this logs nothing unless that field is changed.
		if (debug) {
			Log.e(tag, msg);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed on key up and routed to exitPlayer, so while media plays it stops
			// playback instead of leaving.
			exitPlayer();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the page picker so it is not left open over the paused activity.
		loadingDialog.dismissDropdown();
	}
}
