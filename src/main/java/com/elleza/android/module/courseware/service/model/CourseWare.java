/*
 * Holds one courseware entry that ORMLite stores as a row of the courseware table, plus a frame
 * list kept only in memory. The annotated fields map to columns. hasCourseware, hasExercise and
 * isPraise turn the integer codes in type and praise into booleans, and getPraiseAmount replaces a
 * missing count with "0".
 */
package com.elleza.android.module.courseware.service.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = "courseware")
public class CourseWare {

    /**
     * The key is the id column itself and is not generated, so the caller must set a value before
     * saving because ORMLite will not assign one.
     */
    @DatabaseField(dataType = DataType.INTEGER, id = true)
    private int id;

    @DatabaseField(dataType = DataType.STRING)
    private String title;

    @DatabaseField(dataType = DataType.INTEGER)
    private int unit;

    @DatabaseField(dataType = DataType.INTEGER)
    private int ordno;

    @DatabaseField(dataType = DataType.STRING)
    private String bookcover;

    @DatabaseField(dataType = DataType.INTEGER)
    private int size;

    @DatabaseField(dataType = DataType.INTEGER)
    private int version;

    @DatabaseField(dataType = DataType.INTEGER)
    private int scoringAverage;

    @DatabaseField(dataType = DataType.INTEGER)
    private int courseId;

    /**
     * 0:三类资源都没有；1:只有课件；2：只有练习；3：有课件也有练习
     */
    @DatabaseField(dataType = DataType.INTEGER)
    private int type;

    @DatabaseField(dataType = DataType.INTEGER)
    private int praise;

    @DatabaseField(dataType = DataType.STRING)
    private String praiseAmount;

    /**
     * This field has no DatabaseField annotation, so ORMLite neither writes nor reads it. After a
     * load from the table it stays null until setFrameInfoList is called.
     */
    private List<FrameInfo> frameInfoList;

    public String getBookcover() {
        return bookcover;
    }

    public int getCourseId() {
        return courseId;
    }

    public List<FrameInfo> getFrameInfoList() {
        return frameInfoList;
    }

    public int getId() {

        return id;
    }

    public int getOrdno() {
        return ordno;
    }

    public int getPraise() {
        return praise;
    }

    public String getPraiseAmount() {

        // TextUtils.isEmpty is true for both null and "", so either one yields "0". Any other
        // string, even "abc", is returned unchanged.
        return TextUtils.isEmpty(praiseAmount) ? "0" : praiseAmount;
    }

    public int getScoringAverage() {
        return scoringAverage;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUnit() {
        return unit;
    }

    public int getVersion() {
        return version;
    }

    public boolean hasCourseware() {

        // True only for codes 1 and 3. Codes 0 and 2, and any value outside the documented range
        // such as 4, give false.
        return type == 1
                || type == 3;
    }

    public boolean hasExercise() {

        // True only for codes 2 and 3, so code 3 makes both this and hasCourseware true.
        return type == 2
                || type == 3;
    }

    public boolean isPraise() {

        // Only the exact value 1 counts; 0, 2 or a negative number all return false.
        return praise == 1;
    }

    public void setBookcover(final String bookcover) {
        this.bookcover = bookcover;
    }

    public void setCourseId(final int courseId) {
        this.courseId = courseId;
    }

    public void setFrameInfoList(final List<FrameInfo> frameInfoList) {
        this.frameInfoList = frameInfoList;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setOrdno(final int ordno) {
        this.ordno = ordno;
    }

    public void setPraise(final int praise) {
        this.praise = praise;
    }

    public void setPraiseAmount(final String praiseAmount) {
        this.praiseAmount = praiseAmount;
    }

    public void setScoringAverage(final int scoringAverage) {
        this.scoringAverage = scoringAverage;
    }

    public void setSize(final int size) {
        this.size = size;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setUnit(final int unit) {
        this.unit = unit;
    }

    public void setVersion(final int version) {
        this.version = version;
    }
}
