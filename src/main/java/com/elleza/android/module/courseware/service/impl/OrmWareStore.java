/*
 * Persists WareLocalModel rows through an ORMLite Dao and finds rows by the course_id and ware_id
 * columns. create() makes sure the table exists and then fetches the Dao. If fetching the Dao
 * fails, it stays null and every method returns an empty list or false instead of throwing. SQL
 * errors also end in empty or false results, and saveWare upserts by reusing an existing row's id.
 */
package com.elleza.android.module.courseware.service.impl;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.elleza.android.app.DatabaseHelper;
import com.elleza.android.module.courseware.service.WareLocalStore;
import com.elleza.android.module.courseware.service.model.FrameLocal;
import com.elleza.android.module.courseware.service.model.WareLocalModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class OrmWareStore implements WareLocalStore {

	private Dao<WareLocalModel, Integer> dao;

	/**
	 * Private so that instances come only from create(), which sets the Dao.
	 */
	private OrmWareStore() {

	}

	public static WareLocalStore create() {

		// The table is created before the Dao is requested, and every call to create() repeats
		// both steps.
		DatabaseHelper.createTable(WareLocalModel.class);

		OrmWareStore store = new OrmWareStore();

		try {
			store.dao = DatabaseHelper.getInstance().getDao(
					WareLocalModel.class);
		} catch (SQLException e) {
		}

		return store;
	}

	private WareLocalModel findWare(int courseId, int wareId) {

		WareLocalModel ware = null;

		if (dao != null) {
			do {
				try {
					Where<WareLocalModel, Integer> where = dao.queryBuilder()
							.where();
					where.eq("course_id", courseId).and()
							.eq("ware_id", wareId);
					// If several rows match, the first one returned is used.
					List<WareLocalModel> list = where.query();
					if (list != null && !list.isEmpty())
						ware = list.get(0);
				} catch (SQLException e) {
					break;
				}
			} while (false);
		}

		return ware;
	}

	@Override
	public final List<WareLocalModel> listWares(int courseId) {

		List<WareLocalModel> result = new ArrayList<WareLocalModel>();

		if (dao != null) {
			try {
				Where<WareLocalModel, Integer> where = dao.queryBuilder()
						.where();
				where.eq("course_id", courseId);
				// The query result replaces the empty list; on SQLException the empty list is
				// returned.
				result = where.query();
			} catch (SQLException e) {
			}
		}

		return result;
	}

	@Override
	public final List<FrameLocal> listFrames(int courseId, int wareId) {

		List<FrameLocal> result = new ArrayList<FrameLocal>();

		if (dao != null) {

			WareLocalModel ware = findWare(courseId, wareId);

			if (ware != null) {
				String json = ware.getFrameJson();
				// Frames are read only when frame JSON is stored; otherwise the empty list is
				// returned.
				if (json != null && json.length() != 0)
					result = ware.getFrame();
			}
		}
		return result;
	}

	@Override
	public final boolean updateReadNum(int courseId, int wareId, int readNum) {

		boolean result = false;

		// findWare returns null when the Dao is null, so dao.update is reached only when a Dao is
		// set.
		WareLocalModel ware = findWare(courseId, wareId);

		if (ware != null) {
			ware.setReadNum(readNum);
			try {
				result = dao.update(ware) > 0;
			} catch (SQLException e) {
			}
		}

		return result;
	}

	@Override
	public final boolean saveWare(WareLocalModel entity) {

		boolean result = false;

		if (dao != null && entity != null) {

			do {

				WareLocalModel existing = findWare(
						entity.getCourseId(), entity.getWareId());

				if (existing != null) {
					// Copying the stored row's id makes createOrUpdate update that row instead of
					// inserting a second one for the same course and ware.
					entity.setId(existing.getId());
				}

				CreateOrUpdateStatus status;
				try {
					status = dao.createOrUpdate(entity);
				} catch (SQLException e) {
					break;
				}

				if (status != null) {
					// Counts as saved when the status reports a create, an update or any changed
					// line.
					result = status.isCreated() || status.isUpdated()
							|| status.getNumLinesChanged() > 0;
				}

			} while (false);

		}

		return result;
	}

	@Override
	public final boolean deleteByCourse(int courseId) {

		boolean result = false;

		if (dao != null) {
			try {
				DeleteBuilder<WareLocalModel, Integer> db = dao.deleteBuilder();
				db.where().eq("course_id", courseId);
				// True only when at least one row of the course was removed.
				result = db.delete() > 0;
			} catch (SQLException e) {
			}
		}

		return result;
	}

	@Override
	public final boolean deleteWare(int courseId, int wareId) {

		boolean result = false;

		if (dao != null) {
			try {
				DeleteBuilder<WareLocalModel, Integer> db = dao.deleteBuilder();
				db.where().eq("course_id", courseId).and().eq("ware_id", wareId);
				result = db.delete() > 0;
			} catch (SQLException e) {
			}
		}

		return result;
	}

}
