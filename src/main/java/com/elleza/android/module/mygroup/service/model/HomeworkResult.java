/*
 * Holds the result figures for one homework: answer, correct and exercise counts, several scores
 * and averages, the start, end and submit times as strings, the neighbouring homework ids, a
 * message and a friend list. No field is derived from or checked against another, so correctCount,
 * for instance, is not bounded by answerCount. Each getter returns exactly what was last set, or
 * the Java default when nothing was set.
 */
package com.elleza.android.module.mygroup.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class HomeworkResult {
	private int answerCount;
	private int correctCount;
	private int courseId;
	/**
	 * endTime, startTime and submitTime are public, so code can assign them directly without the
	 * setters. These three, unlike the rest, are not reached only through accessors.
	 */
	public String endTime;
	private int exerciseCount;
	private int finished;
	private int finishedAverage;
	/**
	 * The list holds app User objects and is null until set.
	 */
	private List<User> friends;
	private int id;
	private int maxScore;
	private String message;
	/**
	 * nextHomeworkId and previousHomeworkId hold 0 unless set, and nothing in this class tells an
	 * unset value from a real id of 0.
	 */
	private int nextHomeworkId;
	private int overdue;
	private int previousHomeworkId;
	private int realScore;
	private int score;
	private int scoringAverage;
	public String startTime;
	public String submitTime;
	private int totalScore;
	private int type;
	
	public int getAnswerCount() {
		return answerCount;
	}
	
	public int getCorrectCount() {
		return correctCount;
	}
	
	public int getCourseId() {
		return courseId;
	}
	
	public String getEndTime() {
		return endTime;
	}
	
	public int getExerciseCount() {
		return exerciseCount;
	}
	
	public int getFinished() {
		return finished;
	}
	
	public int getFinishedAverage() {
		return finishedAverage;
	}
	
	public List<User> getFriends() {
		return friends;
	}

	public int getId() {
		return id;
	}
	
	public int getMaxScore() {
		return maxScore;
	}
	
	public String getMessage() {
		return message;
	}
	
	public int getNextHomeworkId() {
		return nextHomeworkId;
	}
	
	public int getOverdue() {
		return overdue;
	}
	
	public int getPreviousHomeworkId() {
		return previousHomeworkId;
	}
	
	public int getRealScore() {
		return realScore;
	}
	
	public int getScore() {
		return score;
	}
	
	public int getScoringAverage() {
		return scoringAverage;
	}
	
	/**
	 * The time strings are stored and returned as they are; they are never parsed or compared.
	 */
	public String getStartTime() {
		return startTime;
	}
	
	public String getSubmitTime() {
		return submitTime;
	}
	
	public int getTotalScore() {
		return totalScore;
	}
	
	
	public int getType() {
		return type;
	}

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	public void setCorrectCount(int correctCount) {
		this.correctCount = correctCount;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public void setExerciseCount(int exerciseCount) {
		this.exerciseCount = exerciseCount;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}

	public void setFinishedAverage(int finishedAverage) {
		this.finishedAverage = finishedAverage;
	}

	public void setFriends(List<User> friends) {
		this.friends = friends;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setNextHomeworkId(int nextHomeworkId) {
		this.nextHomeworkId = nextHomeworkId;
	}
	
	public void setOverdue(int overdue) {
		this.overdue = overdue;
	}

	public void setPreviousHomeworkId(int previousHomeworkId) {
		this.previousHomeworkId = previousHomeworkId;
	}
	
	public void setRealScore(int realScore) {
		this.realScore = realScore;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	
	public void setScoringAverage(int scoringAverage) {
		this.scoringAverage = scoringAverage;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	public void setType(int type) {
		this.type = type;
	}

}
