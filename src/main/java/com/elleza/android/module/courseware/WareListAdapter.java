/*
 * Builds the course-ware list rows: chapter, title, exercise button, download or play button,
 * download progress or a summary line, and the praise count. The button state comes from comparing
 * the stored local record with the ware's version, but only while no download is running or
 * paused. Rows with a running download bind their bar to the fragment's ProgressTracker for live
 * updates. Other rows unbind it, which keeps recycled row views from receiving another ware's
 * progress. Praise clicks share one listener that finds the ware in the view tag.
 */
package com.elleza.android.module.courseware;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.courseware.service.impl.OrmWareStore;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.courseware.service.model.WareLocalModel;
import com.elleza.android.util.FileSizeFormatter;
import com.elleza.android.widegt.PraiseView;

import java.util.List;

final class WareListAdapter extends ArrayAdapter<CourseWare> {

	final CoursewareListFragment owner;
	
	/**
	 * One instance is shared by every row's praise view.
	 */
	private View.OnClickListener clickListener;

	public WareListAdapter(CoursewareListFragment owner, List<CourseWare> objects) {
		super(owner.getActivity(), R.layout.courseware_list_item_mcampus, 0, objects);
		this.owner = owner;
		
		clickListener = new WareTagClickListener(this);
	}
	
	/**
	 * Returns 0 when there is no local copy or a download is running or paused, 1 when the local
	 * copy is current (play), and 2 when it is older than the ware's version (update). For
	 * example, an idle local version 3 against version 4 gives 2.
	 */
	final int getWareState(CourseWare ware) {
		WareLocalModel local = owner.localWares.get(ware.getId());
		int state = 0;
		if (local != null && !owner.downloader.isDownloadRunning(ware) && !owner.downloader.isDownloadPaused(ware)) {
		    if (local.getVersion() < ware.getVersion()) {
		        // 本地版本较旧，需要更新，同时重置已读状态
		    	state = 2;
		        // A side effect of binding: an outdated copy's read count is reset both in memory
		        // and in the store, so the row then shows it as unread.
		        if (local.getReadNum() > 0 ) {
		        	local.setReadNum(0);
		        	OrmWareStore.create().updateReadNum(owner.courseId, ware.getId(), 0);
		        }
		    } else {
		    	// 状态 = 1时，表示播放
		        state = 1;
		    }
		}
		return state;
	}

	final void bindScheduleText(TextView textView, CourseWare ware) {
		StringBuilder strBld = new StringBuilder();
		// The courseware part gives the formatted size and read or unread. The exercise part adds
		// the scoring average as a percent, and '; ' separates the two only when both are present.
		if (ware.hasCourseware()) {
			strBld.append("课件: ").append(FileSizeFormatter.formatFileSize(ware.getSize(), 0));
		    WareLocalModel local = this.owner.localWares.get(ware.getId());
		    String state = (local != null && local.getReadNum() > 0) ? ", 已读" : ", 未读";
		    strBld.append(" ").append(state);
		}
		if (ware.hasExercise()) {
			if (strBld.length() > 0) {
				strBld.append("; ");
			}
			strBld.append("答题得分率: ").append(new StringBuilder().append(ware.getScoringAverage()).append("%").toString());
		}
		textView.setText(strBld.toString());
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = owner.inflater.inflate(R.layout.courseware_list_item_mcampus, null, false);
		}

		// Row views are recycled, so each branch below sets visibility, listeners and tags again
		// and leaves nothing from the previous ware.
		CourseWare ware = getItem(position);

		TextView chapterText = (TextView) convertView.findViewById(R.id.chapter_text);
		int chapter = ware.getUnit();
		// Unit 0 gets a general label; any other value is shown as its chapter number.
		chapterText.setText(chapter == 0 ? "综合" : "第" + chapter + "章");

		TextView nameTv = (TextView) convertView.findViewById(R.id.name_tv);
		nameTv.setText(ware.getTitle());

		// 练习
		ImageView exerImg = (ImageView) convertView.findViewById(R.id.exercise_iv);
		if (!ware.hasExercise()) {
			exerImg.setVisibility(View.GONE);
			// The listener is cleared as well as hidden, so a recycled row does not keep the
			// previous ware's handler.
			exerImg.setOnClickListener(null);
		} else {
			exerImg.setVisibility(ImageView.VISIBLE);
			exerImg.setOnClickListener(new ExerciseLaunchListener(this, ware));
		}
		// 下载/播放
		ImageView courseImg = (ImageView) convertView.findViewById(R.id.courseware_ope_iv);
		if (!ware.hasCourseware()) {
			courseImg.setVisibility(ImageView.GONE);
			courseImg.setOnClickListener(null);
		} else {
			courseImg.setVisibility(ImageView.VISIBLE);
			// 0 - 下载		1 - 播放		2 - 刷新 - 有更新
		    int state = getWareState(ware);
		    int localRes = R.drawable.app_button_download_mcampus;
		    // State 0 keeps the download icon unless a download is running, which shows pause; the
		    // paused branch sets the same download icon again.
		    if (state == 0) {
	            if (owner.downloader.isDownloadRunning(ware)) {
	                localRes = R.drawable.app_button_pause_mcampus;
	                // 下载中
	            } else if (owner.downloader.isDownloadPaused(ware)) {
	                localRes = R.drawable.app_button_download_mcampus;
	            }
		    }
	        if (state == 1) {
	            localRes = R.drawable.btn_media_controller_play;
	        } else if (state == 2) {
	            localRes = R.drawable.app_button_refresh_mcampus;
	        }
	        courseImg.setTag(localRes);
	        courseImg.setImageResource(localRes);
			courseImg.setOnClickListener(new DownloadClickListener(this, ware, convertView));
		}

		ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
		View prgsLl = convertView.findViewById(R.id.prgs_ll);
		TextView progressTv = (TextView) convertView.findViewById(R.id.progress_tv);
		// The percent label goes in the bar's tag so ProgressUiUpdate can find it.
		progressBar.setTag(progressTv);
	    if (owner.downloader.isDownloadRunning(ware)) {
	        prgsLl.setVisibility(View.VISIBLE);
	        // 更新状态
	        owner.refreshHelper.bindBar(progressBar, new ProgressProvider2(this, ware));
	    } else if (owner.downloader.isDownloadPaused(ware)) {
	        prgsLl.setVisibility(View.VISIBLE);

	        // Unbinding stops the tracker pushing values into this bar. The paused percentage is
	        // shown as a fixed value instead.
	        owner.refreshHelper.unbindBar(progressBar);
	        int currentProgress = owner.downloader.getProgressPercent(ware);
	        progressBar.setProgress(currentProgress);
	        progressTv.setText(new StringBuilder().append(currentProgress).append("%").toString());
	    } else {
	        owner.refreshHelper.unbindBar(progressBar);
	        // 进度条消隐
	        prgsLl.setVisibility(View.GONE);
	    }

		TextView scheduleTv = (TextView) convertView.findViewById(R.id.schedule_tv);
		// The summary line appears only when the progress area is hidden.
		if (prgsLl.getVisibility() == View.VISIBLE) {
			scheduleTv.setVisibility(View.GONE);
		} else {
			bindScheduleText(scheduleTv, ware);
			scheduleTv.setVisibility(View.VISIBLE);
		}

		PraiseView praiseView = (PraiseView) convertView.findViewById(R.id.praise_widget);
		String totalValue = ware.getPraiseAmount();
		// "0" becomes an empty string and any other number n becomes "+n". A value that does not
		// parse, including null, is passed through unchanged.
		try {
		    if (Integer.parseInt(totalValue) == 0) {
		    	totalValue = "";
		    } else {
		    	totalValue = "+" + totalValue;
		    }
		} catch (NumberFormatException e) {}
		praiseView.setPraise(ware.isPraise(), totalValue);
		// WareTagClickListener reads this ware back from the tag.
		praiseView.setTag(ware);
		praiseView.setOnClickListener(clickListener);

		return convertView;
	}

}
