/*
 * Fetches course exam, homework, ranking and answer data from endpoints under the course module
 * path, caching most responses under keys built from fixed numbers and ids. getExamCount and
 * loadHomeworks number each fetched item by its list position, rebuild the in-memory unit lists
 * and replace the database rows. getExams and getHomeworks then page through those rows by course
 * and unit. Homework submission and result lookups share one cache key per homework, and both go
 * through parseHomeworkResult, which always returns an object. The instance is created lazily and
 * shared, so its unit lists are shared state.
 */
package com.elleza.android.module.mygroup.service.impl;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.elleza.android.app.ApiClient;
import com.elleza.android.app.DaoHelper;
import com.elleza.android.app.DatabaseHelper;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.model.BaseData;
import com.elleza.android.app.model.ErrorInfo;
import com.elleza.android.app.model.User;
import com.elleza.android.module.mygroup.service.MyGroupService;
import com.elleza.android.module.mygroup.service.model.Answer;
import com.elleza.android.module.mygroup.service.model.Exam;
import com.elleza.android.module.mygroup.service.model.ExamModel;
import com.elleza.android.module.mygroup.service.model.ExerciseModel;
import com.elleza.android.module.mygroup.service.model.Homework;
import com.elleza.android.module.mygroup.service.model.HomeworkModel;
import com.elleza.android.module.mygroup.service.model.HomeworkResult;
import com.elleza.android.module.mygroup.service.model.MemberRank;
import com.elleza.android.module.mygroup.service.model.Unit;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MyGroupServiceImpl extends ApiClient implements
        MyGroupService {

    private static MyGroupService instance = null;
    private final String modulePath = "course";
    /**
     * Both lists stay null until the matching load call has run once, so getHomeworkUnits and
     * getExamUnits return null before that.
     */
    private List<Unit> homeworkUnits = null;
    private List<Unit> examUnits = null;

    public static MyGroupService getInstance() {
        if (instance == null) {
            instance = new MyGroupServiceImpl();
        }
        return instance;
    }

    /**
     * 提交作业，并将返回结果写入缓存
     */
    public final HomeworkResult submitHomework(int courseId, int homeWorkId,
                                         int correct, int score, List<Answer> answerList, int answerCount) {
        final String url = buildUrl(modulePath + "/homework/submit");

        RequestParams requestParams = new RequestParams();
        requestParams.put("cid", String.valueOf(courseId));
        requestParams.put("hwid", String.valueOf(homeWorkId));
        requestParams.put("correct", String.valueOf(correct));
        requestParams.put("score", String.valueOf(score));
        // If serialising the answers throws, the error is logged and the request still goes out
        // without an answer parameter.
        if (answerList != null) {
            try {
                String answerComment = gson.toJson(answerList);
                requestParams.put("answer", answerComment);
            } catch (Exception e) {
                Log.e("接口", e.toString());
            }
        }
        requestParams.put("answerCount", String.valueOf(answerCount));
        String json = postRequest(url, requestParams, true);

        // The raw response is cached before parsing, under the same key that getHomeworkResult
        // later passes to fetchString for this homework.
        saveToCache(buildLongKey(3103, homeWorkId), json);

        HomeworkResult r = parseHomeworkResult(json);

        return r;
    }

    /**
     * Never returns null: on any failure it returns an empty HomeworkResult carrying a message.
     * Blank input gives "网络异常" and unreadable JSON gives "数据异常". A server failure gives the
     * server's error message. A success whose data cannot be read, or a failure with no usable
     * message, gives "结构异常".
     */
    private static HomeworkResult parseHomeworkResult(String json) {
        HomeworkResult homeworkResult = null;
        String err = null;

        if (json == null || json.trim().length() == 0) {
            err = "网络异常";
        } else {
            BaseData baseData = null;
            HomeworkResult parsed = null;
            try {
                baseData = gson.fromJson(json, BaseData.class);
            } catch (Exception tx) {
                Log.e("接口", tx.toString());
            }
            if (baseData != null) {
                // 判断是否服务端正常返回
                if (baseData.isSuccess()) {
                    try {
                        // The data part is serialised back to JSON and parsed again to turn the
                        // generic object into a HomeworkResult.
                        parsed = gson.fromJson(gson.toJson(baseData.getData()),
                                HomeworkResult.class);
                    } catch (Exception tx) {
                        Log.e("接口", tx.toString());
                    }
                    if (parsed != null) {
                        homeworkResult = parsed;
                    }
                } else {
                    ErrorInfo errorInfo = baseData.getError();
                    if (errorInfo != null) {
                        err = errorInfo.getMessage();
                    }
                }
            } else {
                err = "数据异常";
            }
        }

        if (homeworkResult == null) {
            homeworkResult = new HomeworkResult();
            homeworkResult.setMessage(
                    (err == null || err.trim().length() == 0) ? "结构异常"
                            : err);
        }
        return homeworkResult;
    }

    /**
     * Prefixes the module path, so courseId 12 with "/exam/list" becomes
     * buildUrl("course/12/exam/list").
     */
    private String buildCourseUrl(String urlPattern) {
        return buildUrl(modulePath + "/" + urlPattern);
    }

    @Override
    public final int getExamCount(int courseId) {
        final String urlPattern = courseId + "/exam/list";
        ExamModel examModel = ApiClient.fetchObjectWithTimestamp(buildCourseUrl(urlPattern),
                ExamModel.class, 320001L,
                null);
        List<Exam> exams = (examModel != null) ? examModel.getExaminations()
                : null;
        // The one cache row may hold another course's list, which is not used for this course.
        if (exams != null && exams.size() > 0 && exams.get(0).getCourseId() != courseId) {
            examModel = null;
            exams = null;
        }
        // Runs even when the list is null or was discarded above, so the exam units are always
        // rebuilt and replaceAll always receives this result.
        buildExamUnitsAndStoreToDB(exams);
        // Returns 0 when nothing was fetched or when the cached list belonged to another course.
        return (examModel != null) ? examModel.getExaminationCount() : 0;
    }

    /**
     * Numbers each exam by its position and collects the distinct unit numbers and the largest one
     * for buildUnitList. For units 2, 1, 2 the ordnos are 0, 1, 2, the set is {1, 2} and the
     * largest is 2. An empty or null list passes null and 0.
     */
    private void buildExamUnitsAndStoreToDB(List<Exam> exams) {
        if (exams != null && exams.size() > 0) {
            Set<Integer> examUnitNumbers = new HashSet<Integer>();
            int localExamUnitNumber = 0;

            // 设置序号
            for (int i = 0; i < exams.size(); i++) {
                Exam exam = exams.get(i);
                // ordno is the sort column that getExams uses, so pages keep the order the list
                // was fetched in.
                exam.setOrdno(i);
                int unitNumber = exam.getUnit();
                examUnitNumbers.add(unitNumber);
                if (unitNumber > localExamUnitNumber) {
                    localExamUnitNumber = unitNumber;
                }
            }
            examUnits = buildUnitList(examUnitNumbers, localExamUnitNumber);
        } else {
            examUnits = buildUnitList(null, 0);
        }

        // 根据每次请求的数据替换到数据库中
        DatabaseHelper.getInstance().createDao(Exam.class).replaceAll(exams);
    }

    @Override
    public final void downloadExam(int courseId, int examId) {
        // The device id is URL-encoded as a query value. This path goes through buildTraceUrl, not
        // buildCourseUrl, and the response is ignored.
        String uri = "course/" + String.valueOf(courseId) + "/exam/" + String.valueOf(examId) + "/download?device="
                + urlEncode(StuApp.getDevice(), "UTF-8");
        httpGet(buildTraceUrl(uri));
    }

    @Override
    public final int[] loadHomeworks(int courseId) {
        final String urlPattern = courseId + "/homework/list";
        // The cache key combines 3101 with the course id, so each course's homework list is cached
        // separately.
        HomeworkModel model = ApiClient.fetchObjectWithTimestamp(
                buildCourseUrl(urlPattern), HomeworkModel.class,
                buildLongKey(3101, courseId),
                null);
        List<Homework> homeworkList = (model == null) ? null : model.getHomeworks();
        int homeworkProgress = (model == null) ? 0 : model.getHomeworkProgress();
        // A reported progress of 0 falls back to the homework count, so progress 0 with 5
        // homeworks returns 5.
        if (homeworkProgress == 0) {
            homeworkProgress = (model == null) ? 0 : model.getHomeworkCount();
        }
        // 数据库
        DaoHelper daoHelper = DatabaseHelper.getInstance().createDao(Homework.class);

        // 更新数据库
        buildHomeworkUnitsAndStoreToDB(homeworkList, daoHelper);


        // Element 0 is the progress and element 1 is the user type; with no model the result is
        // {0, -1}.
        return new int[]{
                homeworkProgress,
                (model == null) ? -1 : model.getUserType()};
    }

    /**
     * 构建章节并且替换原有的到数据库
     *
     * @param homeworks 作业列表
     * @param daoHelper 作业表的数据访问
     */
    private void buildHomeworkUnitsAndStoreToDB(List<Homework> homeworks,
                                                DaoHelper daoHelper) {
        // Same numbering and unit collection as the exam path, applied to homeworks and stored in
        // the homeworkUnits field.
        if (homeworks != null && homeworks.size() > 0) {
            Set<Integer> homeworkUnitNumbers = new HashSet<Integer>();
            int localHomeworkUnit = 0;

            // 设置序号
            for (int i = 0; i < homeworks.size(); i++) {
                Homework homework = homeworks.get(i);
                homework.setOrdno(i);
                int unitNumber = homework.getUnit();
                homeworkUnitNumbers.add(unitNumber);
                if (unitNumber > localHomeworkUnit) {
                    localHomeworkUnit = unitNumber;
                }
            }
            homeworkUnits = buildUnitList(homeworkUnitNumbers, localHomeworkUnit);
        } else {
            homeworkUnits = buildUnitList(null, 0);
        }

        // 替换到数据库中
        daoHelper.replaceAll(homeworks);
    }

    @Override
    public final List<Exam> getExams(int courseId, int curIndex, int pageSize,
                                     int unitNumber) {
        // 根据考试的章节及页码从本地数据库获取列表数据
        DaoHelper exams = DatabaseHelper.getInstance().createDao(Exam.class);
        List<Exam> myExams = null;
        // Unit -1 pages all of the course's exams, and any other value also filters on that unit;
        // both are ordered by ordno, the position set at the last load.
        if (unitNumber == -1) {
            myExams = exams.findPage(curIndex, pageSize, "courseId", courseId,
                    "ordno");
        } else {
            myExams = exams.findPageByConditions(curIndex, pageSize, new String[]{
                            "unit", "courseId"}, new Object[]{unitNumber, courseId},
                    "ordno");
        }

        return myExams;
    }

    @Override
    public final List<Unit> getExamUnits() {
        return examUnits;
    }

    @Override
    public final List<Homework> getHomeworks(int courseId, int curIndex,
                                             long pageSize, int unitNumber) {
        // Pages local rows the same way as getExams: -1 for every unit, otherwise a single unit,
        // ordered by ordno.
        final DaoHelper homeworks = DatabaseHelper.getInstance().createDao(
                Homework.class);

        // 从本地数据库按页查询
        return unitNumber == -1
                ? homeworks.findPage(curIndex, pageSize, "courseId",
                courseId, "ordno")
                : homeworks.findPageByConditions(curIndex, pageSize, new String[]{
                        "unit", "courseId"}, new Object[]{unitNumber, courseId},
                "ordno");
    }

    @Override
    public final List<Unit> getHomeworkUnits() {

        return homeworkUnits;
    }

    @Override
    public final List<User> getHomeworkUsers(int courseId, int homeworkId,
                                             int userType, int pageIndex) {
        final String urlPattern = courseId + "/homework/" + homeworkId
                + "/answer/users?hwt=" + userType + "&p=" + pageIndex;
        // Only page 1 gets a cache key, built from 3104 and the homework id.
        List<User> users = ApiClient.fetchListWithTimestamp(
                buildCourseUrl(urlPattern), User.class, pageIndex == 1 ? buildLongKey(
                        3104, homeworkId) : 0, null);
        return users;
    }

    public final ExerciseModel getExercises(int courseId, int homeworkId) {
        final String urlPattern = courseId + "/homework/" + homeworkId + "/exercises";
        // Cached per homework under a key built from 3102 and the homework id.
        ExerciseModel exercises = ApiClient.fetchObjectWithTimestamp(
                buildCourseUrl(urlPattern), ExerciseModel.class, buildLongKey(
                        3102, homeworkId),
                null);
        return exercises;
    }

    public final ExerciseModel getUserAnswerDetail(int courseId, int homeworkId,
                                                   int userId, int userType) {
        final String urlPattern = courseId + "/homework/" + homeworkId + "/"
                + userId + "/answer/info?hwt=" + userType;
        // Unlike the other fetches here, no per-item cache key is built for a single user's
        // answers.
        ExerciseModel userAnswers = ApiClient.fetchObjectWithTimestamp(
                buildCourseUrl(urlPattern), ExerciseModel.class, 0, null);
        return userAnswers;
    }

    public final HomeworkResult getHomeworkResult(int courseId, int homeworkId) {
        final String url = buildCourseUrl(courseId + "/homework/" + homeworkId + "/result");

        String json = fetchString(url,
                buildLongKey(3103,
                        homeworkId));

        // Uses the same parsing as a submission, so a failed lookup still returns a HomeworkResult
        // carrying a message.
        HomeworkResult r = parseHomeworkResult(json);

        return r;
    }

    /**
     * 获取成员排名
     */
    @Override
    public final MemberRank getMemberRank(int courseId, int pageIndex) {
        final String urlPattern = "ranking/list?cid=" + courseId + "&p=" + pageIndex;
        // Only the first page is cached, under a key built from 2007 and the course id.
        MemberRank ran = ApiClient.fetchObjectWithTimestamp(
                buildCourseUrl(urlPattern), MemberRank.class, pageIndex == 1 ? buildLongKey(
                        2007, courseId) : 0, null);


        return ran;
    }

}
