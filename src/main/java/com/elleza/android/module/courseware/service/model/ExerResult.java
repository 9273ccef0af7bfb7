/*
 * Carries the outcome reported for a finished exercise set. It holds a message, the courseware id
 * and name, average and maximum scores, total and correct counts, the previous and next courseware
 * ids, type, version and a list of User friends. Every accessor stores or returns its field
 * unchanged, with no checks between values.
 */
package com.elleza.android.module.courseware.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class ExerResult {

    private String message;

    private int id;

    private String name;

    private int scoringAverage;

    /**
     * Set independently of scoringAverage; nothing here keeps this at or above that value.
     */
    private int maxScoringAverage;

    private int exerciseCount;

    /**
     * Not bounded by exerciseCount. A caller computing a ratio such as 7 correct of 10 must handle
     * exerciseCount being 0.
     */
    private int correctCount;

    /**
     * A plain int that is 0 when never set. This class gives no special meaning to 0 or any other
     * value, so callers decide what marks the absence of a next courseware.
     */
    private int nextCoursewareId;

    private int previousCoursewareId;

    private int type;

    private int version;

    /**
     * Stays null when never set, and getFriends returns it without a fallback.
     */
    private List<User> friends;

    public int getCorrectCount() {

        return correctCount;
    }

    public int getExerciseCount() {

        return exerciseCount;
    }

    public List<User> getFriends() {

        return friends;
    }

    public int getId() {

        return id;
    }

    public int getMaxScoringAverage() {

        return maxScoringAverage;
    }

    public String getMessage() {

        return message;
    }

    public String getName() {

        return name;
    }

    public int getNextCoursewareId() {

        return nextCoursewareId;
    }

    public int getPreviousCoursewareId() {

        return previousCoursewareId;
    }

    public int getScoringAverage() {

        return scoringAverage;
    }

    public int getType() {

        return type;
    }

    public int getVersion() {

        return version;
    }

    public void setCorrectCount(final int correctCount) {

        this.correctCount = correctCount;
    }

    public void setExerciseCount(final int exerciseCount) {

        this.exerciseCount = exerciseCount;
    }

    public void setFriends(final List<User> friends) {

        this.friends = friends;
    }

    public void setId(final int id) {

        this.id = id;
    }

    public void setMaxScoringAverage(final int maxScoringAverage) {

        this.maxScoringAverage = maxScoringAverage;
    }

    public void setMessage(final String message) {

        this.message = message;
    }

    public void setName(final String name) {

        this.name = name;
    }

    public void setNextCoursewareId(final int nextCoursewareId) {

        this.nextCoursewareId = nextCoursewareId;
    }

    public void setPreviousCoursewareId(final int previousCoursewareId) {

        this.previousCoursewareId = previousCoursewareId;
    }

    public void setScoringAverage(final int scoringAverage) {

        this.scoringAverage = scoringAverage;
    }

    public void setType(final int type) {

        this.type = type;
    }

    public void setVersion(final int version) {

        this.version = version;
    }

}
