/*
 * Implements CourseService by building "course/..." request paths and handing them to the fetch
 * helpers inherited from ApiClient, which are given numeric cache keys on first pages. It also
 * keeps a static set of the user's selected course ids and a dirty flag. getMyCourses refills the
 * set from the server, addCourse and removeCourse edit it after a successful request, and
 * isSelected falls back to the cached list when the set is empty. getCategories serves cached
 * categories at once and refreshes them in the background when they are older than 30 minutes.
 */
package com.elleza.android.module.course.service.impl;

import com.elleza.android.app.ApiClient;
import com.elleza.android.app.model.BaseData;
import com.elleza.android.app.CacheItem;
import com.elleza.android.app.CacheStore;
import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.model.CourseCategory;
import com.elleza.android.module.course.service.model.CourseComment;
import com.elleza.android.module.course.service.model.CourseList;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.course.service.model.CourseRecommend;
import com.elleza.android.module.course.service.model.CourseUpdate;
import com.elleza.android.module.course.service.model.UpdateCourse;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public final class CourseServiceImpl extends ApiClient implements CourseService {
	@SuppressWarnings("unused")
	private final String moduleName = "course";

	/**
	 * Created lazily by getInstance; the constructor is public, but selectedIds and dirty are
	 * static, so every instance shares them.
	 */
	private static CourseService instance = null;
	/**
	 * Set by a successful add or remove and cleared whenever updateSelectedIds reloads the set.
	 */
	private static boolean dirty = false;
	/**
	 * An empty set is read as "not loaded yet": isSelected refills it from the cache whenever it
	 * is empty and no local add or remove is pending.
	 */
	private final static HashSet<Integer> selectedIds = new HashSet<Integer>();

	/**
	 * 更新已选课程列表的Cache，并设置dirty为false
	 */
	private static void updateSelectedIds(List<CourseModel> selectedList) {
		dirty = false;
		// Cleared before refilling so ids missing from the new list are dropped; a null or empty
		// list leaves the set empty, which isSelected then reads as not loaded.
		selectedIds.clear();
		if (selectedList != null && selectedList.size() != 0) {
			for (CourseModel item : selectedList)
				selectedIds.add(item.getId());
		}
	}

	public static CourseService getInstance() {
		if (instance == null)
			instance = new CourseServiceImpl();
		return instance;
	}

	public CourseServiceImpl() {
	}

	/**
	 * For example "list/add?cid=9" becomes buildUrl("course/list/add?cid=9").
	 */
	private String buildCourseUrl(String path) {
		return this.buildUrl("course/" + path);
	}

	@Override
	public final int addCourse(int id) {
		String url = buildCourseUrl("list/add?cid=" + id);
		int result = fetchInt(url);

		// Only a status of 1 updates local state; recording the id here lets isSelected answer
		// true at once, without reloading the list.
		if (result == 1) {
			dirty = true; // 标志，表示已选课程列表已变更
			selectedIds.add(id);
		}

		return result;
	}

	@Override
	public final CourseComment getComment(int id, int star) {
		String url = buildCourseUrl("comment?course=" + id + "&star=" + star);
		CourseComment result = fetchObjectWithTimestamp(url,
				CourseComment.class, 0L, null);

		return result;
	}

	@Override
	public final CourseList getCourseList(int ccid, int order, String search) {
		String url;

		// The ccid argument is sent as the page parameter p. A non-blank search is trimmed,
		// URL-encoded and appended after "&search="; a null or blank one leaves that value empty.
		if (order == 2) {
			url = "myschool/list/c0" + "?p=" + ccid + "&search=" + "";
			if (search != null && search.trim().length() != 0)
				url += urlEncode(search.trim(), "UTF-8");
			url = buildCourseUrl(url);

			CourseList result = fetchObjectWithTimestamp(url,
					CourseList.class, 0L, null);

			return result;
		} else {
			url = "open/list/c0" + "?p=" + ccid + "&order=" + order + "&open="
					+ 0 + "&search=" + "";
			if (search != null && search.trim().length() != 0)
				url += urlEncode(search.trim(), "UTF-8");
			url = buildCourseUrl(url);

			CourseList result = fetchObjectWithTimestamp(url,
					CourseList.class, 0L, null);

			return result;
		}
	}

	// 获取推荐课程
	@Override
	public final List<CourseRecommend> getRecommendedCourses() {
		final String url = buildCourseUrl("recommend");
		long key = 200001L;
		Timestamp timestamp = new Timestamp(0L);
		List<CourseRecommend> result = fetchListWithTimestamp(url,
				CourseRecommend.class, key, timestamp);
		// The time is written even if it is still 0, unlike getMyCourses, which only stores
		// positive times.
		globalData.editor.putLong("timestamp_course_recommend",
				timestamp.getTime()).commit();

		return result;
	}

	@Override
	public final List<CourseModel> getCourses(int id, int page, int order,
			int open) {
		String url;

		if (order == 2) {
			url = "myschool/list/c" + id + "?p=" + page;
			url = buildCourseUrl(url);

			// Only page 1 gets a nonzero key, made from the category; category 5 gives 200305, and
			// later pages pass 0.
			List<CourseModel> result = fetchPageList(url, CourseModel.class,
					page == 1 ? 200300 + id : 0);

			return result;
		} else {
			url = "open/list/c" + id + "?p=" + page + "&order=" + order
					+ "&open=" + open;
			url = buildCourseUrl(url);
			List<CourseModel> result = fetchPageList(url, CourseModel.class,
					page == 1 ? 200300 + id : 0);
			return result;
		}
	}

	@Override
	public final List<CourseModel> searchMyCourses(String search) {
		String url = "myselected/list?search=";
		if (search != null && search.trim().length() != 0)
			url += urlEncode(search.trim(), "UTF-8");
		url = buildCourseUrl(url);

		List<CourseModel> result = fetchListWithTimestamp(url,
				CourseModel.class, 0, null);

		return result;
	}

	@Override
	public final int removeCourse(int id) {
		String url = buildCourseUrl("list/delete?cid=" + id);
		int result = fetchInt(url);
		// As in addCourse, the local set changes only when the server returns 1.
		if (result == 1) {
			dirty = true; // 标志，表示已选课程列表已变更，改成功后才标志
			selectedIds.remove(id);
		}

		return result;
	}

	@Override
	public final String getShareMessage(int courseId, int id) {
		// Uses buildUrl, not buildCourseUrl, so the path is not under "course/". Friend 7 and course 12
		// give "msg/chat/with7/share12".
		String url = buildUrl("msg/chat/with" + id + "/share" + courseId);

		String result = getErrorMessage(url);
		if (result == null)
			result = "分享成功";

		return result;
	}

	@Override
	public final List<CourseCategory> getCategories() {
		// 无缓存、无更新时间或缓存超过30分钟时在后台刷新
		CacheItem item = CacheStore.find(200002L);
		// Refreshing is the default, so a missing cache item or one with no update time always
		// triggers it. An item updated 20 minutes ago gives 1,200,000 ms, which is not above
		// 1,800,000, so no refresh starts.
		boolean shouldRefresh = true;
		if (item != null) {
			Date updateTime = item.getUpdateTime();
			if (updateTime != null) {
				long updateT = updateTime.getTime();
				shouldRefresh = System.currentTimeMillis() - updateT > 30 * 60 * 1000; // 30分钟
			}
		}

		if (shouldRefresh) {
			// The thread runs in the background while this call goes on using the item it already
			// read, so refreshed categories only show up on a later call.
			new CategoryRefreshThread(this).start();
		}

		List<CourseCategory> result = null;
		if (item != null) {
			result = convertList(parseData(item.getContent()), CourseCategory.class);
		}
		if (result == null)
			result = new ArrayList<CourseCategory>();
		// An entry with id 0 and the name "全部" is always put first, even when no categories could
		// be read.
		CourseCategory nullCategory = new CourseCategory();
		nullCategory.setId(0);
		nullCategory.setName("全部");
		result.add(0, nullCategory);

		return result;
	}

	/**
	 * 取单个课程详情<br/>
	 * id:课程ID
	 */
	@Override
	public final CourseModel getCourseDetail(int id) {
		String url = buildCourseUrl("list/infos?cid=" + id);
		CourseModel result = fetchObjectWithCache(url, CourseModel.class,
				buildLongKey(2005, id));

		return result;
	}

	@Override
	public final List<CourseModel> getFriendCourses(int friendId, int page) {
		String url = buildCourseUrl("other/list?fid=" + friendId + "&p=" + page);
		// Only page 1 passes a key built from the friend id; later pages pass 0.
		long key = page == 1 ? buildLongKey(2006,
				friendId) : 0;

		List<CourseModel> result = fetchPageList(url, CourseModel.class, key);

		return result;
	}

	@Override
	public final void refreshCategories() {
		String url = buildCourseUrl("category/list");
		String data = httpGet(url);
		// A failed request leaves both the cached categories and the stored timestamp as they
		// were, so getCategories will try again on its next call.
		if (data == null)
			return;
		CacheStore.save(200002L, data);
		long timestamp = fetchTimestamp(data);
		globalData.editor
				.putLong("timestamp_course_category", timestamp)
				.commit();
	}

	@Override
	public final List<CourseModel> getMyCourses() {
		String url = buildCourseUrl("myselected/list");
		Timestamp timestamp = new Timestamp(0);
		List<CourseModel> result = fetchListWithTimestamp(url,
				CourseModel.class, 200004L, timestamp);
		final long time = timestamp.getTime();

		// A time of 0 is not stored, so an earlier stored value is kept.
		if (time > 0)
			globalData.editor.putLong("timestamp_course", time)
					.commit();

		// Runs even when result is null, which empties the set and clears dirty.
		updateSelectedIds(result);
		return result;
	}

	@Override
	public final int[] getCourseUpdate(int id) {
		String url = buildCourseUrl(id + "/update");
		CourseUpdate result = fetchObjectWithTimestamp(url,
				CourseUpdate.class, 0L, null);


		// A failed fetch yields three zeros, in the order courseware, homework, examination.
		return result == null ? new int[3] : new int[] {
				result.getCourseware(), result.getHomework(),
				result.getExamination() };
	}

	@Override
	public final List<UpdateCourse> getUpdatedCourses() {
		String url = buildCourseUrl("updates");
		List<UpdateCourse> result = fetchListWithTimestamp(url,
				UpdateCourse.class, 0, null);

		return result;
	}

	@Override
	public final boolean isSelected(int courseId) {
		// The dirty check matters: after the user removes their last course the set is empty but
		// dirty, and refilling it from the cache would bring back the removed id.
		if (selectedIds.size() == 0 && !dirty) { // 已选列表为空，从缓存中直接填数据
			CacheItem cacheItem = CacheStore.find(200004L);
			if (cacheItem != null) { // 缓存不为空，从缓存中取数据
				String cacheData = cacheItem.getContent();
				if (cacheData != null && cacheData.trim().length() != 0) {
					BaseData baseData = parseBaseData(cacheData);
					if (baseData != null) { // 如果缓存的数据是空的，不填
						if (baseData.isSuccess()) { // 如果缓存的数据有效的，填
							List<CourseModel> selectedList = convertList(
									baseData.getData(), CourseModel.class);
							updateSelectedIds(selectedList);
						}
					}
				}
			}
		}

		// If the cache was absent, blank or unsuccessful, the set stays empty and every id gives
		// false.
		return selectedIds.contains(courseId);
	}

	@Override
	public final boolean isChanged() {
		return dirty;
	}
}
