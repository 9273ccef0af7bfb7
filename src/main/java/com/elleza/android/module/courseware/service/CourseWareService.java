/*
 * Declares the course-ware operations that CourseWareServiceImpl carries out against the server.
 * They cover paging course wares, loading, submitting and deleting exercises, fetching frames and
 * praise, and reporting download and open events. In that implementation getUnits has data only
 * after a first-page, all-units listCoursewares call.
 */
package com.elleza.android.module.courseware.service;

import com.elleza.android.module.courseware.service.model.CourseWareModel;
import com.elleza.android.module.courseware.service.model.ExerModel;
import com.elleza.android.module.courseware.service.model.ExerResult;
import com.elleza.android.module.courseware.service.model.FrameInfo;
import com.elleza.android.module.courseware.service.model.Praise;
import com.elleza.android.module.mygroup.service.model.Unit;

import java.util.List;

public interface CourseWareService {

    /**
     * In CourseWareServiceImpl a unit of -1 selects every unit, and only page 1 with -1 refreshes
     * from the server.
     */
    CourseWareModel listCoursewares(int courseId, int page, int pageSize,
                                    int unit);

    ExerModel listExercises(int courseId, int coursewareId);

    ExerResult submitExercise(int courseId, int coursewareId, int correct,
                              int score, int type);

    List<Unit> getUnits();

    List<FrameInfo> listFrames(int coursewareId);

    void deleteExercise(int courseId, int coursewareId, int type);

    ExerResult getExerciseResult(int courseId, int coursewareId);

    void download(int courseId, int coursewareId);

    void open(int courseId, int coursewareId);

    Praise getPraise(int courseId, int coursewareId);
}
