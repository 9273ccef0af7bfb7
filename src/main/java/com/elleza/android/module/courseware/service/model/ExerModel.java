/*
 * Bundles the exercises of one courseware with its id, type, version and course name. Values are
 * stored exactly as set. getExercises returns the held list itself, so a caller that adds or
 * removes entries changes this model's contents. An unset list is null.
 */
package com.elleza.android.module.courseware.service.model;

import java.util.List;

public class ExerModel {

    private int coursewareId;

    private int type;

    private int version;

    private String courseName;

    private List<Exer> exercises;

    public String getCourseName() {

        return courseName;
    }

    public int getCoursewareId() {

        return coursewareId;
    }

    public List<Exer> getExercises() {

        return exercises;
    }

    public int getType() {

        return type;
    }

    public int getVersion() {

        return version;
    }

    public void setCourseName(final String courseName) {

        this.courseName = courseName;
    }

    public void setCoursewareId(final int coursewareId) {

        this.coursewareId = coursewareId;
    }

    public void setExercises(final List<Exer> exercises) {

        this.exercises = exercises;
    }

    public void setType(final int type) {

        this.type = type;
    }

    public void setVersion(final int version) {

        this.version = version;
    }

}
