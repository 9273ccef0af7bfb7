/*
 * Implements the course-ware API on top of ApiClient, turning each call into a URL under the
 * "course" base path. Course-ware lists are fetched from the server only for the first page and
 * then stored in a local table, which every page is read from. Exercise submit and result calls
 * share a key and go through parseResult, which always yields an ExerResult. Download and open go
 * through buildTraceUrl, and their responses are ignored.
 */
package com.elleza.android.module.courseware.service.impl;

import android.util.Log;

import com.elleza.android.app.ApiClient;
import com.elleza.android.app.DatabaseHelper;
import com.elleza.android.app.DaoHelper;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.model.BaseData;
import com.elleza.android.app.model.ErrorInfo;
import com.elleza.android.module.courseware.service.CourseWareService;
import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.module.courseware.service.model.CourseWareModel;
import com.elleza.android.module.courseware.service.model.ExerModel;
import com.elleza.android.module.courseware.service.model.ExerResult;
import com.elleza.android.module.courseware.service.model.FrameInfo;
import com.elleza.android.module.courseware.service.model.Praise;
import com.elleza.android.module.mygroup.service.model.Unit;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CourseWareServiceImpl extends ApiClient implements
		CourseWareService {

	/**
	 * Lazily created singleton; CourseWareDownloader obtains the service through getInstance.
	 */
	private static CourseWareService instance = null;
	/**
	 * Set only by a first-page, all-units listCoursewares call that gets a model back; until then
	 * getUnits returns null.
	 */
	private List<Unit> units = null;
	private final String basePath = "course";

	public static CourseWareService getInstance() {
		if (instance == null) {
			instance = new CourseWareServiceImpl();
		}
		return instance;
	}

	/**
	 * Never returns null: on failure it returns an empty ExerResult whose message says why. Empty
	 * input gives "网络异常", unparsable JSON "数据异常", and a failed response its own error message. A
	 * success whose data cannot be converted, or a failure with no message, gives "结构异常".
	 */
	private static ExerResult parseResult(String json) {
		String error = null;
		ExerResult result = null;

		do {

			if (json == null || json.trim().length() == 0) {
				error = "网络异常";
				break;
			}

			BaseData data = null;
			try {
				data = gson.fromJson(json, BaseData.class);
			} catch (Exception e) {
				Log.e("接口", e.toString());
			}

			if (data == null) {
				error = "数据异常";
				break;
			}

			if (data.isSuccess()) {
				try {
					// The payload is serialized back to JSON and parsed again so it can be read as
					// ExerResult whatever type getData returns.
					String content = gson.toJson(data.getData());
					result = gson.fromJson(content, ExerResult.class);
				} catch (Exception e) {
					Log.e("接口", e.toString());
				}
			} else {
				ErrorInfo errorInfo = data.getError();
				if (errorInfo != null)
					error = errorInfo.getMessage();
			}

		} while (false);

		if (result == null) {
			if (error == null || error.trim().length() == 0)
				error = "结构异常";
			result = new ExerResult();
			result.setMessage(error);
		}

		return result;
	}

	private String courseUrl(String action) {
		String path = basePath + "/" + action;
		return buildUrl(path);
	}

	/**
	 * 获取课件信息
	 */
	@SuppressWarnings("unused")
	@Override
	public final CourseWareModel listCoursewares(int courseId, int currentPage,
			int pageSize, int chapterUnit) {

		CourseWareModel result = new CourseWareModel();
		DaoHelper<CourseWare, Integer> dao = DatabaseHelper.getInstance().createDao(
				CourseWare.class);

		do {

			// 非第一页不请求课件列表, 直接查询数据库
			if (currentPage != 1 || chapterUnit != -1)
				break;
			
			// Only page 1 with chapterUnit -1 reaches here; the server list is fetched and written
			// to the local table before the query below runs.
			long key = buildLongKey(3001, courseId);
			String action = courseId + "/coursewares";
			
			String url = courseUrl(action);

			CourseWareModel model = fetchObjectWithTimestamp(url,
					CourseWareModel.class, key, null);

			if (model == null)
				break;

			result.setCoursewareProgress(model.getCoursewareProgress());
			result.setCoursewareCount(model.getCoursewareCount());

			List<CourseWare> wareList = model.getCoursewares();

			if (wareList != null && wareList.size() > 0) {

				Set<Integer> chapterSet = new HashSet<Integer>();
				int maxUnit = 0;

				// ordno keeps each ware's server position so the queries below can sort by it.
				// Example: units 1, 3, 3 give ordno 0, 1, 2, chapterSet {1, 3} and maxUnit 3.
				for (int i = 0; i < wareList.size(); i++) {
					CourseWare ware = wareList.get(i);
					ware.setOrdno(i);
					int unit = ware.getUnit();
					chapterSet.add(unit);
					if (unit > maxUnit)
						maxUnit = unit;
				}

				units = buildUnitList(chapterSet, maxUnit);
			} else {
				units = buildUnitList(null, 0);
			}

			// Storing the fetched list lets every page, including later ones, be served from the
			// database.
			dao.replaceAll(wareList);

		} while (false);

		List<CourseWare> wareList = null;

		// A unit of -1 means no unit filter, so the page is taken from all of the course's wares;
		// otherwise unit and course must both match. Both queries sort by ordno.
		if (chapterUnit == -1) {
			wareList = dao.findPage(currentPage, pageSize, "courseId",
					courseId, "ordno");
		} else {
			wareList = dao.findPageByConditions(currentPage, pageSize,
					new String[] { "unit", "courseId" }, new Object[] {
							chapterUnit, courseId }, "ordno");
		}

		result.setCoursewares(wareList);

		return result;
	}

	/**
	 * 取课件习题列表
	 */
	@Override
	public final ExerModel listExercises(int courseId, int coursewareId) {

		long key = buildLongKey(3003, coursewareId);
		String action = courseId + "/courseware/" + coursewareId
				+ "/exercise/list";

		String url = courseUrl(action);

		ExerModel model = fetchObjectWithTimestamp(url, ExerModel.class,
				key, null);

		return model;
	}

	/**
	 * 提交习题结果
	 */
	@SuppressWarnings("unused")
	@Override
	public final ExerResult submitExercise(int courseId, int coursewareId,
			int correct, int score, int type) {

		// 提交习题时需要调用该接口获取习题结果供"查看考试(习题)结果"时使用

		String result = null;

		do {

			String action = courseId + "/courseware/" + coursewareId
					+ "/exercise/submit?type=" + type + "&correct=" + correct
					+ "&score=" + score;

			String url = courseUrl(action);

			result = httpGet(url);

			// Built from the same number and id as in getExerciseResult, so the saved submit
			// response sits under the key that fetchString is later given.
			long key = buildLongKey(3004, coursewareId);

			saveToCache(key, result);

		} while (false);

		ExerResult data = parseResult(result);

		return data;
	}

	/**
	 * 取课件章节单元
	 */
	@Override
	public final List<Unit> getUnits() {
		return units;
	}

	/**
	 * 取课件帧信息
	 */
	@Override
	public final List<FrameInfo> listFrames(int coursewareId) {
		long key = buildLongKey(3002, coursewareId);
		String action = "courseware/" + coursewareId + "/frames";
		String url = courseUrl(action);
		List<FrameInfo> frameList = fetchListWithTimestamp(
				url, FrameInfo.class, key, null);
		return frameList;
	}

	/**
	 * 删除习题
	 */
	@Override
	public final void deleteExercise(int courseId, int coursewareId, int type) {
		String action = courseId + "/courseware/" + coursewareId
				+ "/exercise/delete?type=" + type;
		String url = courseUrl(action);
		httpGet(url);
	}

	/**
	 * 查看考试结果
	 */
	@Override
	public final ExerResult getExerciseResult(int courseId, int coursewareId) {
		String action = courseId + "/courseware/" + coursewareId
				+ "/exercise/result";
		String url = courseUrl(action);
		long key = buildLongKey(3004, coursewareId);
		String json = this.fetchString(url, key);
		ExerResult result = parseResult(json);
		return result;
	}

	/**
	 * 课件下载
	 */
	@Override
	public final void download(int courseId, int coursewareId) {
		// The device value is URL-encoded as UTF-8, and the URL goes through buildTraceUrl rather
		// than courseUrl.
		String url = buildTraceUrl(basePath + "/" + courseId + "/courseware/"
				+ coursewareId + "/download?device="
				+ urlEncode(StuApp.getDevice(), "UTF-8"));
		httpGet(url);
	}

	/**
	 * 打开课件
	 */
	@Override
	public final void open(int courseId, int coursewareId) {
		// Same request shape as download but with the open action; the base path is spelled out
		// literally here.
		String path = "course" + "/" + courseId + "/courseware/"
				+ coursewareId + "/open?device="
				+ urlEncode(StuApp.getDevice(), "UTF-8");
		String url = buildTraceUrl(path);
		httpGet(url);
	}

	/**
	 * 查看课件评价
	 */
	@Override
	public final Praise getPraise(int courseId, int coursewareId) {
		String action = courseId + "/courseware/" + coursewareId
				+ "/praise";
		String url = courseUrl(action);
		// A key of 0L is passed, unlike the built keys used by the other fetches.
		Praise praise = fetchObjectWithTimestamp(url, Praise.class, 0L, null);
		return praise;
	}

}
