/*
 * Stores one locally saved courseware as a row of the ORMLite ware_local table and keeps its
 * frames as a JSON string. getFrame parses that string into FrameInfo objects and converts them
 * with FrameLocal.Builder, using this row's courseId and wareId to build the file paths.
 */
package com.elleza.android.module.courseware.service.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "ware_local")
public class WareLocalModel {

    /**
     * generatedId makes the database assign _id on insert, so unlike the id of CourseWare it need
     * not be set before saving.
     */
    @DatabaseField(dataType = DataType.INTEGER, columnName = "_id", generatedId = true)
    private int id;

    @DatabaseField(dataType = DataType.INTEGER, columnName = "ware_id")
    private int wareId;

    @DatabaseField(dataType = DataType.INTEGER, columnName = "version")
    private int version;

    @DatabaseField(dataType = DataType.INTEGER, columnName = "course_id")
    private int courseId;

    @DatabaseField(dataType = DataType.INTEGER, columnName = "read_num")
    private int readNum;

    /**
     * LONG_STRING persists as a long text column rather than a length-limited VARCHAR, which
     * leaves room for the JSON of many frames.
     */
    @DatabaseField(dataType = DataType.LONG_STRING, columnName = "frame_json")
    private String frameJson;

    public int getCourseId() {

        return courseId;
    }

    /**
     * Returns a new list on every call and never null. A null or empty frameJson, or JSON that
     * Gson reads as null or as an empty list, gives an empty list, while malformed JSON makes Gson
     * throw. courseId and wareId are read at call time, so set them first.
     */
    public List<FrameLocal> getFrame() {

        List<FrameLocal> frameLocals = new ArrayList<FrameLocal>();
        if (frameJson == null || frameJson.length() == 0) {
            return frameLocals;
        }
        final List<FrameInfo> frameInfoList = new Gson().fromJson(frameJson,
                new TypeToken<List<FrameInfo>>() {
                }.getType());

        if (frameInfoList != null && !frameInfoList.isEmpty()) {

            frameLocals = FrameLocal.Builder.fromList(frameInfoList, courseId, wareId);
        }
        return frameLocals;
    }

    public String getFrameJson() {

        return frameJson;
    }

    public int getId() {

        return id;
    }

    public int getReadNum() {

        return readNum;
    }

    public int getVersion() {

        return version;
    }

    public int getWareId() {

        return wareId;
    }

    public void setCourseId(final int courseId) {

        this.courseId = courseId;
    }

    public void setFrameJson(final String frameJson) {

        this.frameJson = frameJson;
    }

    public void setId(final int id) {

        this.id = id;
    }

    public void setReadNum(final int readNum) {

        this.readNum = readNum;
    }

    public void setVersion(final int version) {

        this.version = version;
    }

    public void setWareId(final int wareId) {

        this.wareId = wareId;
    }
}
