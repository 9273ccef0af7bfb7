/*
 * Lists a course's exams page by page and drives a download control on each row. loadExams
 * supplies each page of pageSize items, filtered by selectedId, and along the way replaces the
 * unit list and updates the host activity's exam-tab count. filterByUnit changes that filter and
 * reloads the list. bindExamItem turns a download state and progress pair into the row's
 * visibility, icon and click listener, and refreshExamItem reapplies it to one row from the
 * DownloadController's current values. The listener objects created in field initializers all hold
 * this fragment, and getExamListener hands the unit provider to the host's chapter popup.
 */
package com.elleza.android.module.mygroup;

import android.app.Activity;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.AppFileManager;
import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.download.DownloadController;
import com.elleza.android.app.download.DownloadListener;
import com.elleza.android.module.mygroup.service.CourseProgressRepository;
import com.elleza.android.module.mygroup.service.MyGroupService;
import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;
import com.elleza.android.module.mygroup.service.model.Exam;
import com.elleza.android.module.mygroup.service.model.Unit;
import com.elleza.android.util.FileSizeFormatter;
import com.elleza.android.util.StorageUtils;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.PageLoader2;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ExamFragment extends BaseFragment {

	LayoutInflater inflater;

	ArrayAdapter<Exam> examAdapter;

	int courseId;

	ListPagerFragment listView;

	DownloadController downloader;

	Activity activity;

	CourseProgressRepository examService;

	List<Unit> units;

	/**
	 * Unit filter passed to getExams; it stays -1 until filterByUnit stores a chosen unit id.
	 */
	int selectedId = -1;

	private int pageSize = 20;

	PageLoader2 refreshListener = new ExamPageLoader(this);

	View.OnClickListener downloadClickListener = new ExamStartClickListener(this);

	View.OnClickListener pauseClickListener = new ExamPauseClickListener(this);

	View.OnClickListener resumeClickListener = new ExamResumeClickListener(this);

	View.OnClickListener openClickListener = new ExamInfoDialogListener(this);

	private UnitProvider downloadEventListener = new ExamUnitProvider(this);

	DownloadListener downloadStateListener = new DownloadProgressListener(this);

	/**
	 * Uses the "exam" directory from StorageUtils, or an "exam" folder under external storage when
	 * that returns null, and creates it if absent; the canonical path is returned, or the absolute
	 * path when resolving it throws IOException.
	 */
	final String getDownloadDir() {
		AppFileManager manager = new AppFileManager(this.activity);
		File d = StorageUtils.getNamedDir(manager.context, "exam");
		if (d == null) {
			d = new File(Environment.getExternalStorageDirectory().getPath() + "/exam");
		}
		if (!d.exists()) {
			d.mkdirs();
		}

		String result;
		try {
			result = d.getCanonicalPath();
		} catch (IOException e) {
			result = d.getAbsolutePath();
		}
		return result;
	}

	static String formatNumber(int value) {
		return FileSizeFormatter.formatFileSize(value, 2);
	}

	/**
	 * State 3 shows the complete label with openClickListener, 2 shows the bar with the download
	 * icon and resumeClickListener, 1 shows the bar with the pause icon and pauseClickListener,
	 * and any other value shows the percent text with downloadClickListener. percent is {done,
	 * max}, so {512, 2048} fills a quarter of the bar. Any exception is printed and the row keeps
	 * whatever was set before it.
	 */
	void bindExamItem(final View view, final int state, final int[] percent) {
		try {
			ImageView iconView = (ImageView) view.findViewById(R.id.ope_iv);
			TextView percentView = (TextView) view.findViewById(R.id.progress_tv);
			ProgressBar progress = (ProgressBar) view.findViewById(R.id.progressBar);
			TextView completeView = (TextView) view.findViewById(R.id.progress_complete);
			progress.setMax(percent[1]);
			progress.setProgress(percent[0]);
			if (state == 3) {
				percentView.setVisibility(View.GONE);
				progress.setVisibility(View.GONE);
				completeView.setVisibility(View.VISIBLE);
				iconView.setImageDrawable(getResources().getDrawable(R.drawable.app_button_view_mcampus));
				iconView.setOnClickListener(openClickListener);
			} else if (state == 2) {
				percentView.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
				completeView.setVisibility(View.GONE);
				iconView.setImageDrawable(getResources().getDrawable(R.drawable.app_button_download_mcampus));
				iconView.setOnClickListener(resumeClickListener);
			} else if (state == 1) {
				percentView.setVisibility(View.GONE);
				progress.setVisibility(View.VISIBLE);
				completeView.setVisibility(View.GONE);
				iconView.setImageDrawable(getResources().getDrawable(R.drawable.app_button_pause_mcampus));
				iconView.setOnClickListener(pauseClickListener);
			} else {
				percentView.setVisibility(View.VISIBLE);
				progress.setVisibility(View.GONE);
				completeView.setVisibility(View.GONE);
				iconView.setImageDrawable(getResources().getDrawable(R.drawable.app_button_download_mcampus));
				iconView.setOnClickListener(downloadClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	List<Exam> loadExams(final int page) {
		MyGroupService service = MyGroupServiceImpl.getInstance();

		try {
			// The count is fetched apart from the page, so a failure here still lets the page
			// load; setTabTip posts its text change through runOnUiThread.
			int total = service.getExamCount(courseId);
			if (activity instanceof NewMyGroupMainActivity) {
				((NewMyGroupMainActivity) activity).setTabTip(2, total);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The page is requested with the current unit filter, and units is then replaced with the
		// service's exam units.
		java.util.List<Exam> exams = service.getExams(courseId, page, pageSize, selectedId);
		this.units = service.getExamUnits();

		return exams;
	}

	// Rebinds the visible row that shows the given exam
	void refreshExamItem(int examId) {
		// Only rows currently attached to the ListView are searched, each matched by the Exam
		// stored as its icon's tag; the first match is rebound with the downloader's status and
		// progress and the scan stops.
		ListPagerFragment pager = this.listView;
		ListView list;
		if (pager.listView == null) {
			list = null;
		} else {
			list = pager.listView.getRefreshableView();
		}
		if (list != null) {
			for (int i = 0; i < list.getChildCount(); i++) {
				View child = list.getChildAt(i);
				if (child != null) {
					ImageView iconView = (ImageView) child.findViewById(R.id.ope_iv);
					if (iconView != null) {
						Exam tag = (Exam) iconView.getTag();
						if (tag != null && tag.getId() == examId) {
							bindExamItem(child, downloader.getStatus(examId), downloader.getProgress(examId));
							return;
						}
					}
				}
			}
			return;
		}
	}

	/**
	 * The stored unit becomes the filter for the loadExams calls that follow the reload.
	 */
	void filterByUnit(int unitId) {
		this.selectedId = unitId;
		this.listView.reload();
	}

	public final UnitProvider getExamListener() {
		return this.downloadEventListener;
	}

	@Override
	public final void onPause() {
		super.onPause();
		this.notifyPageExit();
	}
}
