/*
 * Keeps each course's finished exams in an ORMLite table, through a Dao obtained in create().
 * markExamFinished loads the course's row, or starts a new one, and saves it only when the exam is
 * not yet recorded. Saving reuses the existing row's id, so createOrUpdate updates rather than
 * inserts. Read failures become null and write failures become false, instead of exceptions.
 */
package com.elleza.android.module.mygroup.service.impl;

import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.elleza.android.app.DatabaseHelper;
import com.elleza.android.module.mygroup.service.CourseProgressRepository;
import com.elleza.android.module.mygroup.service.model.CourseProgressModel;
import com.umeng.common.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class OrmCourseProgressRepository implements CourseProgressRepository {

    private Dao<CourseProgressModel, Integer> dao;

    public static CourseProgressRepository create() {
        // The table is created before the Dao is fetched, so later queries find it; a Dao failure
        // is rethrown unchecked rather than returning a repository.
        DatabaseHelper.createTable(CourseProgressModel.class);
        OrmCourseProgressRepository repository = new OrmCourseProgressRepository();
        try {
            repository.dao = DatabaseHelper.getInstance().getDao(CourseProgressModel.class);
            return repository;
        } catch (Exception e) {
            Log.e("", e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public final SparseArray<CourseProgressModel> getAllProgress() {
        SparseArray<CourseProgressModel> array = new SparseArray<CourseProgressModel>();
        List<CourseProgressModel> list = loadAll();
        if (list != null) {
            for (CourseProgressModel model : list) {
                // Keyed by course id; if two rows share a course, the later one from queryForAll
                // replaces the earlier, whereas findByCourseId takes the first.
                array.put(model.getCourseId(), model);
            }
        }
        return array;
    }

    @Override
    public final boolean markExamFinished(int courseId, int examId) {
        CourseProgressModel model = findByCourseId(courseId);
        if (model == null) {
            model = new CourseProgressModel();
            model.setCourseId(courseId);
        }
        // An exam already recorded returns true with no write, so repeating a call changes
        // nothing.
        if (model.hasExamFinished(examId)) {
            return true;
        }
        model.finishExam(examId);
        // The result is true only when the save reports a creation, an update or changed rows; a
        // SQL error gives false.
        return saveProgress(model);
    }

    /**
     * 根据指定团队加载缓存的数据信息
     *
     * @param courseId 团队ID
     * @return 查询失败或无记录时为null
     */
    private CourseProgressModel findByCourseId(int courseId) {
        try {
            QueryBuilder<CourseProgressModel, Integer> builder = dao.queryBuilder();
            Where<CourseProgressModel, Integer> where = builder.where();
            where.eq("course_id", courseId);
            // 返回结果可能是多个，这里取第一条
            List<CourseProgressModel> courseProgressModels = builder.query();
            if (courseProgressModels != null && !courseProgressModels.isEmpty()) {
                return courseProgressModels.get(0);
            }
        } catch (SQLException e) {
            return null;
        }
        return null;
    }

    /**
     * 保存学习进度
     *
     * @param model 学习进度
     * @return 是否保存成功
     */
    private boolean saveProgress(CourseProgressModel model) {
        // 沿用数据库中已有记录的ID，使保存变为更新而不是新建
        CourseProgressModel prev = findByCourseId(model.getCourseId());
        if (prev != null) {
            model.setId(prev.getId());
        }
        try {
            // 通过返回的CreateOrUpdateStatus判断是创建了还是更新了记录
            Dao.CreateOrUpdateStatus result = dao.createOrUpdate(model);
            if (result != null
                    && (result.isCreated() || result.isUpdated() || result.getNumLinesChanged() > 0)) {
                return true;
            }
        } catch (SQLException e) {
            return false;
        }
        return false;
    }

    /**
     * 加载所有缓存信息
     *
     * @return 查询失败时为null
     */
    private List<CourseProgressModel> loadAll() {
        List<CourseProgressModel> list = null;
        try {
            list = dao.queryForAll();
            // A null from the Dao becomes an empty list, so null is returned only when the query
            // throws.
            if (list == null) {
                list = new ArrayList<CourseProgressModel>();
            }
            return list;
        } catch (SQLException e) {
            return list;
        }
    }

}
