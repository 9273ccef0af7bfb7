/*
 * Shows a paged list of coursewares for one course and, optionally, one chapter unit, fetched
 * through CourseWareService by loadPage. Wares already stored on the device are kept in
 * localWares, keyed by ware id and rebuilt from the local store whenever page 1 loads or a ware is
 * deleted. A long click leads to confirmDelete, which offers a dialog only for stored or
 * downloading wares; confirming ends in deleteWare, which removes the download, the store row and
 * the files. Helper listeners and providers are built with a reference to this fragment and call
 * back into its package-private methods.
 */
package com.elleza.android.module.courseware;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.elleza.android.app.AppFileManager;
import com.elleza.android.module.courseware.service.CourseWareService;
import com.elleza.android.module.courseware.service.WareLocalStore;
import com.elleza.android.module.courseware.service.impl.CourseWareDownloader;
import com.elleza.android.module.courseware.service.impl.CourseWareServiceImpl;
import com.elleza.android.module.courseware.service.impl.OrmWareStore;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.courseware.service.model.CourseWareModel;
import com.elleza.android.module.courseware.service.model.Praise;
import com.elleza.android.module.courseware.service.model.WareLocalModel;
import com.elleza.android.module.mygroup.NewMyGroupMainActivity;
import com.elleza.android.module.mygroup.PullListBase;
import com.elleza.android.module.mygroup.UnitProvider;
import com.elleza.android.module.mygroup.service.model.Unit;
import com.elleza.android.util.FileUtil;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.PageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课件列表: 分页加载课件, 删除本地课件
 */
public class CoursewareListFragment extends PullListBase {

	LayoutInflater inflater;
	
	WareLocalStore wareService = OrmWareStore.create();
	
	// ---------------------------------------
	// 展示用课件相关属性
	// ----------------------------------------
	ArrayAdapter<CourseWare> wareAdapter;
	/**
	 * Local copies by ware id; a non-null entry means the ware is stored on the device, which is
	 * what confirmDelete checks.
	 */
	SparseArray<WareLocalModel> localWares = new SparseArray<WareLocalModel>();

	/**
	 * Replaced by the service's unit list after each non-null page response.
	 */
	List<Unit> units = new ArrayList<Unit>();

	// ---------------------------------------
	// 页面请求相关属性
	// ----------------------------------------
	CourseWareService courseWareService = CourseWareServiceImpl.getInstance();

	CourseWareDownloader downloader;

	int courseId;
	/**
	 * The id of the chapter unit listed. -1 (every unit) is passed to listCoursewares until
	 * selectUnitAndLoadFirstPage changes it.
	 */
	int unitId = -1;
	int pageSize = 20;
	ListPagerFragment listView2;

	PageLoader2 pageLoader = new PageItemsProvider(this);

	AdapterView.OnItemLongClickListener itemLongClickListener = new WareLongClickListener(this);

	ProgressTracker refreshHelper = new ProgressTracker();

	private UnitProvider callback = new UnitSelectionCallback(this);

	/**
	 * Clearing first means a ware removed from the store reads as null afterwards instead of
	 * lingering from an earlier load.
	 */
	final void refreshLocalWares() {
		localWares.clear();
		List<WareLocalModel> cwList = wareService.listWares(courseId);
		for (WareLocalModel lw : cwList) {
			localWares.put(lw.getWareId(), lw);
		}
	}

	/**
	 * 加载指定页的课件
	 */
	List<CourseWare> loadPage(int page) {
		// A null model yields an empty page instead of an error. On page 1 the activity's first
		// tab tip is also set: with a count of 0 and a progress of 5 the tip shows 5, and if both
		// are 0 no tip is set.
		CourseWareModel model = courseWareService.listCoursewares(courseId, page, pageSize, unitId);
		List<CourseWare> list;
		if (model == null) {
			list = new ArrayList<CourseWare>();
		} else {
			units = courseWareService.getUnits();
			if (page == 1) {
				android.support.v4.app.FragmentActivity activity = getActivity();
				if (activity instanceof NewMyGroupMainActivity) {
					int coursewareCount = model.getCoursewareCount();
					if (coursewareCount <= 0) {
						coursewareCount = model.getCoursewareProgress();
					}
					if (coursewareCount > 0) {
						((NewMyGroupMainActivity) activity).setTabTip(0, coursewareCount);
					}
				}
			}
			list = model.getCoursewares();
			// Later pages reuse the map built when page 1 loaded.
			if (page == 1) {
				refreshLocalWares();
			}
		}
		return list;
	}

	/**
	 * 删除本地课件及其文件
	 */
	void deleteWare(CourseWare ware) {
		// Order: stop the download, drop the store row, rebuild localWares, delete the ware
		// directory, then redraw so the row no longer shows as local; finally recordWareView asks
		// the service to delete the ware's exercise data.
		downloader.downloader.remove(ware.getId(), ware.getVersion());
		wareService.deleteWare(ware.getCourseId(), ware.getId());
		refreshLocalWares();
		File file = new AppFileManager(getActivity()).getFile(ware.getCourseId(), ware.getId());
		if (file != null && file.exists()) {
			FileUtil.deleteDirectory(file);
		}
		wareAdapter.notifyDataSetChanged();
		recordWareView(ware);
	}

	void confirmDelete(int position) {
		CourseWare item = wareAdapter.getItem(position);
		// Wares that are neither stored nor paused or running in the downloader get no dialog, so
		// the long click does nothing for them.
		if (localWares.get(item.getId()) != null || downloader.isDownloadPaused(item) || downloader.isDownloadRunning(item)) {
			DeleteConfirmListener listener = new DeleteConfirmListener(this, item);
			new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_info)
					.setTitle("\u5220\u9664\u8bfe\u4ef6")
					.setMessage("\u8981\u5220\u9664\u8bfe\u4ef6" + item.getTitle() + "\u5417?")
					.setPositiveButton("\u5220\u9664", listener).setNegativeButton("\u53d6\u6d88", listener).show();
		}
	}

	void selectUnitAndLoadFirstPage(int unitId) {
		// Every later loadPage call filters by this unit id.
		this.unitId = unitId;
		// A new unit reloads the list from the first page.
		listView2.reload();
	}

	void refreshAdapter() {
		wareAdapter.notifyDataSetChanged();
	}

	public final UnitProvider getCallback() {
		return callback;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Copies the service's praise state and amount into the ware object the adapter holds, then
	 * redraws the list.
	 */
	void refreshPraise(CourseWare ware) {
		Praise praise = courseWareService.getPraise(ware.getCourseId(), ware.getId());
		ware.setPraise(praise.getPraise());
		ware.setPraiseAmount(praise.getPraiseAmount());
		refreshAdapter();
	}

	void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	void collectWare(CourseWare ware) {
		courseWareService.download(ware.getCourseId(), ware.getId());
	}

	void uncollectWare(CourseWare ware) {
		courseWareService.open(ware.getCourseId(), ware.getId());
	}

	void recordWareView(CourseWare item) {
		courseWareService.deleteExercise(item.getCourseId(), item.getId(), item.getType());
	}

	@Override
	public final void onPause() {
		super.onPause();
		notifyPageExit();
	}

}
