/*
 * A custom playback bar: it inflates media_play_controller into itself on construction, and
 * setMediaPlayer then binds the play, fast-forward, rewind and seek views to a MediaPlayerControl.
 * Progress refresh runs through progressHandler with message code 2, started and stopped by the
 * owning activity, while updateProgress maps the player position onto the seek bar and time
 * labels. Methods that touch playButton, progressBar or the time views need setMediaPlayer to have
 * run with a non-null player first.
 */
package com.elleza.android.module.courseware;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elleza.android.R;

import java.util.Formatter;
import java.util.Locale;

public class IMediaPlayController extends FrameLayout {
	MediaController.MediaPlayerControl player;
	private Context context;
	private View controllerView;

	// 媒体播放事件
	private OnClickListener playClickListener;
	private OnClickListener fastForwardClickListener;
	private OnClickListener rewindClickListener;
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener;

	// 媒体播放进度
	SeekBar progressBar;
	TextView endTimeView;
	TextView currentTimeView;

	// 状态信息
	boolean seeking;

	// 格式化
	private StringBuilder formatBuilder = new StringBuilder();;
	/**
	 * The Formatter writes into formatBuilder, so formatTime clears the builder before each use.
	 */
	private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
	ImageButton playButton;
	private ImageButton fastForwardButton;
	private ImageButton rewindButton;

	Handler progressHandler = new PlayProgressHandler(this);

	public IMediaPlayController(Context context) {
		super(context);
		this.context = context;

		initControllerView();
	}

	public IMediaPlayController(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initControllerView();
	}

	public IMediaPlayController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initControllerView();
	}

	public void setMediaPlayer(MediaController.MediaPlayerControl player) {

		// A null player leaves every listener and view field unset.
		if (player == null) {
			return;
		}

		this.player = player;
		playClickListener = new PlayPauseClickListener(this);
		fastForwardClickListener = new ForwardClickListener(this);
		rewindClickListener = new RewindClickListener(this);
		seekBarChangeListener = new SeekBarChangeListener(this);

		playButton = (ImageButton) controllerView.findViewById(R.id.media_controller_play);
		if (playButton != null) {
			playButton.requestFocus();
			playButton.setOnClickListener(playClickListener);
		}

		fastForwardButton = (ImageButton) controllerView.findViewById(R.id.media_controller_ffwd);
		if (fastForwardButton != null) {
			fastForwardButton.setOnClickListener(fastForwardClickListener);
		}

		rewindButton = (ImageButton) controllerView.findViewById(R.id.media_controller_rew);
		if (rewindButton != null) {
			rewindButton.setOnClickListener(rewindClickListener);
		}

		progressBar = (SeekBar) controllerView.findViewById(R.id.media_controller_seekbar);
		if (progressBar != null) {
			progressBar.setOnSeekBarChangeListener(seekBarChangeListener);
			// The bar counts in thousandths of the duration.
			progressBar.setMax(1000);
		}

		endTimeView = (TextView) controllerView.findViewById(R.id.media_controller_endtime);
		currentTimeView = (TextView) controllerView.findViewById(R.id.media_controller_currenttime);

	}

	String formatTime(int timeMs) {
		// Example: 3,725,000 ms is 3725 s, giving "1:02:05"; 65,000 ms gives "01:05"; the hours
		// field appears only from one hour up.
		int totalSeconds = timeMs / 1000;

		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format(
				"%02d:%02d", minutes, seconds).toString();
	}

	/**
	 * 刷新进度条及时间显示，返回当前播放位置
	 */
	int updateProgress() {
		int currentPosition;
		if (player != null && !seeking) {
			currentPosition = player.getCurrentPosition();
			int duration = player.getDuration();
			if (progressBar != null && duration > 0) {
				// Long math keeps 1000 times the position from overflowing int past about 35
				// minutes; e.g. 30,000 of 120,000 ms gives 250.
				long position = 1000L * currentPosition / duration;
				progressBar.setProgress((int) position);
			}
			if (endTimeView != null) {
				endTimeView.setText(formatTime(duration));
			}
			if (currentTimeView != null) {
				currentTimeView.setText(formatTime(currentPosition));
			}
		} else {
			currentPosition = 0;
		}
		return currentPosition;
	}

	private void initControllerView() {

		LayoutInflater inflate = LayoutInflater.from(context);
		controllerView = inflate.inflate(R.layout.media_play_controller, null);

		LayoutParams p = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		addView(controllerView, p);
	}

	public final void startProgressUpdates() {
		// Message code 2 is both the one posted here and the one removed by stopProgressUpdates.
		progressHandler.sendEmptyMessage(2);
	}

	public final void stopProgressUpdates() {
		progressHandler.removeMessages(2);
	}

	public final void resetProgress() {
		progressBar.setProgress(0);
		currentTimeView.setText("00:00");
		endTimeView.setText("00:00");
	}
	
	public final void setPlayingState(boolean isPlaying){
		int icon = isPlaying ? R.drawable.btn_media_controller_pause : R.drawable.btn_media_controller_play;
		playButton.setImageResource(icon);
	}

}
