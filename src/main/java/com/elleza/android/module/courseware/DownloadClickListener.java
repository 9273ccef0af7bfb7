/*
 * Click handler for a ware's download icon, driven by the adapter's state for that ware. In states
 * 0 and 2 it pauses a running download, resumes a paused one, or starts a new one, binding the
 * row's progress bar to the downloader's percentage. In state 1 it marks the local record read,
 * uncollects the ware and opens CoursewarePlayActivity. The shared callback refreshes the owner's
 * local wares and adapter on completion, or deletes the ware's local record and shows a toast on
 * error.
 */
package com.elleza.android.module.courseware;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.courseware.service.impl.CourseWareCallback;
import com.elleza.android.module.courseware.service.impl.CourseWareDownloadTask;
import com.elleza.android.module.courseware.service.impl.CourseWareDownloader;
import com.elleza.android.module.courseware.service.impl.OrmWareStore;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.courseware.service.model.WareLocalModel;

/**
 * 点击“下载”图标后的回调
 */
final class DownloadClickListener implements View.OnClickListener {

	final WareListAdapter adapter;
	CourseWare ware;
	View view;
	ProgressBar progressBar;
	CourseWareCallback callback;

    DownloadClickListener(WareListAdapter adapter, CourseWare ware, View view) {
        this.adapter = adapter;
    	// The callback captures the constructor parameter ware, not the field, so it works even
    	// though the field is assigned afterwards.
    	callback = new CourseWareCallback() {
    		@Override
    		public void onComplete() {
                 adapter.owner.refreshLocalWares();
                 adapter.owner.refreshAdapter();
    		}
    		@Override
    		public void onError(String message) {
    			// On failure, only this ware's local record is deleted.
    			OrmWareStore.create().deleteWare(ware.getCourseId(), ware.getId());
                 adapter.owner.showToast(message);
                 adapter.owner.refreshAdapter();
    		}
    	};

        this.ware = ware;
        this.view = view;
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

	@Override
	public void onClick(View v) {
		ImageView ivDownload = (ImageView) v;
		int wareState = adapter.getWareState(ware);

		// Any state other than 0, 1 or 2 leaves the click without effect.
		if (wareState == 0 || wareState == 2) {
			// 下载
			if (adapter.owner.downloader.isDownloadRunning(ware)) {
				ivDownload.setImageResource(R.drawable.app_button_download_mcampus);
				// Pausing also unbinds the bar from the refresh helper.
				adapter.owner.downloader.downloader.pause(ware.getId());
				adapter.owner.refreshHelper.unbindBar(progressBar);
			} else if(adapter.owner.downloader.isDownloadPaused(ware)){
				CourseWareDownloader downloader = adapter.owner.downloader;
				if (callback != null) {
					// Putting under the ware id replaces any earlier callback, so a resumed
					// download reports to this row's callback.
					downloader.callbacks.put(ware.getId(), callback);
				}
				downloader.downloader.resume(ware.getId());
				adapter.owner.refreshHelper.bindBar(progressBar, new ProgressProvider() {
					public int getProgress() {
						return adapter.owner.downloader.getProgressPercent(ware);
					}
				});
				ivDownload.setImageResource(R.drawable.app_button_pause_mcampus);
			}else {
				ivDownload.setImageResource(R.drawable.app_button_pause_mcampus);
				CourseWareDownloader downloader = adapter.owner.downloader;
				CourseWareCallback wareCallback = callback;
				downloader.downloader.addDownload(ware.getId(), ware.getVersion());
				// 进度：已下载 0，总数 100
				downloader.progress.put(ware.getId(), new int[]{0, 100});
				if (wareCallback != null) {
					downloader.callbacks.put(ware.getId(), wareCallback);
				}
				downloader.executor.execute(new CourseWareDownloadTask(downloader, ware, wareCallback));// 把课件下载保存
				adapter.owner.collectWare(ware);
				adapter.owner.refreshHelper.bindBar(progressBar, new ProgressProvider() {
					public int getProgress() {
						return adapter.owner.downloader.getProgressPercent(ware);
					}
				});
				view.findViewById(R.id.prgs_ll).setVisibility(View.VISIBLE);
			}
			((TextView)view.findViewById(R.id.schedule_tv)).setVisibility(View.GONE);
		} else if (wareState == 1) {
			// 学习
			WareLocalModel wareLocal = ((CoursewareListFragment) adapter.owner).localWares.get(ware.getId());
			if(wareLocal != null) {
				// The local record is marked read before bindScheduleText redraws the schedule
				// text, so the redraw happens after the change.
				wareLocal.setReadNum(1);// 设置为已读
			}
			adapter.bindScheduleText((TextView)view.findViewById(R.id.schedule_tv), ware);

			adapter.owner.uncollectWare(ware);

			Fragment fragment = adapter.owner;
			CourseWare courseWare = ware;
			if (fragment == null || courseWare == null) {
				return;
			}
			// The player receives the course id, ware id and title as extras.
			Intent intent = new Intent(fragment.getActivity(), CoursewarePlayActivity.class);
			intent.putExtra("courseId", courseWare.getCourseId());
			intent.putExtra("wareId", courseWare.getId());
			intent.putExtra("wareName", courseWare.getTitle());
			fragment.startActivity(intent);
		}
	}
}
