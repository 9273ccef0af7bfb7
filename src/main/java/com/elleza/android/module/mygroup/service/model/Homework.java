/*
 * Maps one homework to the ORMLite table homework, keyed by a caller-supplied id. Its answers are
 * stored as JSON text in the answer column through the answerJson field. The List<Answer> field
 * has no @DatabaseField, so it exists only in memory. setAnswer writes the JSON from the list and
 * setAnswerJson parses the list from the JSON, and together they keep the two in step. Any path
 * that sets either field without these setters leaves the other unchanged.
 */
package com.elleza.android.module.mygroup.service.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * 作业实体类
 */
@DatabaseTable(tableName = "homework")
public class Homework {
	/**
	 * Since the mapping does not set useGetSet, ORMLite fills this field directly when it reads a
	 * row. The answer list therefore stays null until setAnswerJson is called with the stored
	 * text.
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = "answer")
	private String answerJson;

	/**
	 * 作业所属的课程Id
	 */
	@DatabaseField(dataType = DataType.INTEGER, columnName = "courseId")
	private int courseId;
	/**
	 * 作业描述
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = "describe")
	private String describe;
	/**
	 * 作业结束时间
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = "endTime")
	private String endTime;
	/**
	 * 完成状态
	 */
	@DatabaseField(dataType = DataType.INTEGER, columnName = "finished")
	private int finished;
	/**
	 * 作业id
	 */
	@DatabaseField(dataType = DataType.INTEGER, id = true, columnName = "id")
	private int id;
	/**
	 * 最大分数
	 */
	@DatabaseField(dataType = DataType.INTEGER, columnName = "maxScore")
	private int maxScore;
	/**
	 * 作业顺序
	 */
	@DatabaseField(dataType = DataType.INTEGER)
	private int ordno;
	/**
	 * 过期状态
	 */
	@DatabaseField(dataType = DataType.INTEGER, columnName = "overdue")
	private int overdue;
	/**
	 * 作业开始时间
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = "startTime")
	private String startTime;
	/**
	 * 作业名称
	 */
	@DatabaseField(dataType = DataType.STRING, columnName = "title")
	private String title;
	@DatabaseField(dataType = DataType.INTEGER, columnName = "totalScore")
	private int totalScore;
	@DatabaseField(dataType = DataType.INTEGER, columnName = "type")
	private int type;

	/**
	 * 单元Id
	 */
	@DatabaseField(dataType = DataType.INTEGER, columnName = "unit")
	private int unit;
	/**
	 * 模块版本
	 */
	@DatabaseField(dataType = DataType.INTEGER, columnName = "version")
	private int version;

	/**
	 * This field is the in-memory form of answerJson and is never written to the table.
	 */
	private List<Answer> answer;

	public List<Answer> getAnswer() {
		return answer;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getDescribe() {
		return describe;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getFinished() {
		return finished;
	}

	public int getId() {
		return id;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public int getOrdno() {
		return ordno;
	}

	public int getOverdue() {
		return overdue;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getTitle() {
		return title;
	}

	public int getTotalScore() {
		return totalScore;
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

	/**
	 * A null list and an empty list both store a null answerJson. After setAnswer with an empty
	 * list, getAnswer still returns that empty list, but a reload through setAnswerJson(null)
	 * gives null.
	 */
	public void setAnswer(List<Answer> answer) {
		this.answer = answer;
		if (answer == null || answer.size() == 0) {
			answerJson = null;
		} else {
			Gson gson = new Gson();
			answerJson = gson.toJson(answer);
		}
	}

	/**
	 * A null string or one that is blank after trim, such as "  ", clears the list. Otherwise Gson
	 * parses the text.
	 */
	public void setAnswerJson(String answerJson) {
		this.answerJson = answerJson;
		if (answerJson != null && answerJson.trim().length() > 0) {
			Gson gson = new Gson();
			try {
				// The anonymous TypeToken keeps the List<Answer> element type at runtime, which
				// Gson needs in order to build Answer objects rather than generic maps.
				this.answer = gson.fromJson(answerJson, new TypeToken<List<Answer>>() {
				}.getType());
			} catch (JsonSyntaxException e) {
				// On malformed JSON the list is cleared, but answerJson keeps the rejected text,
				// so the two then disagree.
				answer = null;
			}
		} else {
			answer = null;
		}
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	public void setOrdno(int ordno) {
		this.ordno = ordno;
	}

	public void setOverdue(int overdue) {
		this.overdue = overdue;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
