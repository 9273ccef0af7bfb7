/*
 * Holds one exercise with its score, type, title, explanation, answers, additions and two
 * resources, and links it to a homework through homeworkId. Only the two Resource getters add
 * logic: when a resource is unset, each returns a new empty Resource instead of null. That object
 * is not stored, so changes made to it are lost and each call returns a different instance.
 */
package com.elleza.android.module.mygroup.service.model;

import java.util.List;

public class Exercise {

	private List<Addition> addition;
	private List<Answer> answer;
	private String explanation;
	private Resource explanationResourceUrl;
	private int homeworkId;
	private int id;
	private int originalId;
	private Resource resourceUrl;
	private int score;
	private String title;
	private int type;
	
	public List<Addition> getAddition() {
		return addition;
	}
	public List<Answer> getAnswer() {
		return answer;
	}
	public String getExplanation() {
		return explanation;
	}
	public Resource getExplanationResourceUrl() {
		// An unset explanation resource yields a fresh Resource on every call, so callers can
		// chain without a null check.
		return explanationResourceUrl == null ? new Resource() : explanationResourceUrl;
	}
	public int getHomeworkId() {
		return homeworkId;
	}
	public int getId() {
		return id;
	}
	public int getOriginalId() {
		return originalId;
	}
	public Resource getResourceUrl() {
		// Uses the same substitution as getExplanationResourceUrl; setResourceUrl is the only way
		// to keep a resource.
		return resourceUrl == null ? new Resource() : resourceUrl;
	}
	public int getScore() {
		return score;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public void setAddition(List<Addition> addition) {
		this.addition = addition;
	}
	public void setAnswer(List<Answer> answer) {
		this.answer = answer;
	}
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
	public void setExplanationResourceUrl(Resource explanationResourceUrl) {
		this.explanationResourceUrl = explanationResourceUrl;
	}
	public void setHomeworkId(int homeworkId) {
		this.homeworkId = homeworkId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOriginalId(int originalId) {
		this.originalId = originalId;
	}
	public void setResourceUrl(Resource resourceUrl) {
		this.resourceUrl = resourceUrl;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
