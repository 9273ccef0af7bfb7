/*
 * Per-question answer state for an exercise: type, positions, score, correctness and two
 * comma-joined id strings. For check questions the setters add ids to those strings. For radio and
 * judgment questions each set replaces the single value. The array getters split the strings back
 * into ids.
 */
package com.elleza.android.module.work.model;

import com.elleza.android.module.mygroup.service.model.Answer;

public class WorkModel {
	private Answer answer;
	/**
	 * Comma-joined ids. Both id strings start empty, so appending and splitting need no null
	 * check.
	 */
	private String answerId = "";
	private int groupIndex;

	private HeadingType headingType;
	private int id;
	private int index;
	private boolean isCorrect;
	private int scoreAmount;
	private String selectedId = "";
	private int version;
	private int wareType;

	/**
	 * The answer is created lazily, using the id current at the first call. A later setId does not
	 * change an answer already created.
	 */
	public Answer getAnswer() {
		if (answer == null) {
			answer = new Answer();
			answer.setId(id);
		}

		return answer;
	}

	/**
	 * With nothing stored this returns one empty string, not an empty array.
	 */
	public String[] getAnswerId() {
		return answerId.split(",");
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	public HeadingType getHeadingType() {
		return headingType;
	}

	public int getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	public int getScoreAmount() {
		return scoreAmount;
	}

	public String[] getSelectedId() {
		return selectedId.split(",");
	}

	public String getSelectedIdString() {
		return selectedId;
	}

	public int getVersion() {
		return version;
	}

	public int getWareType() {
		return wareType;
	}

	public boolean isCorrect() {
		return isCorrect;
	}

	public void setAnswer(Answer answer) {
		this.answer = answer;
	}

	/**
	 * Null or empty input is ignored. For check the id is appended, so starting from empty, "A"
	 * then "B" gives "A,B". Other types replace the value.
	 */
	public void setAnswerId(String answerId, HeadingType headingtype) {
		if (answerId != null && answerId.length() != 0)
			if (headingtype == HeadingType.check) {
				if (this.answerId.length() > 0)
					this.answerId = this.answerId + "," + answerId;
				else
					this.answerId = answerId;
			} else
				this.answerId = answerId + "";
	}

	public void setCorrect(boolean isCorrect) {
		this.isCorrect = isCorrect;
	}

	public void setGroupIndex(int groupIndex) {
		this.groupIndex = groupIndex;
	}

	public void setHeadingType(HeadingType headingType) {
		this.headingType = headingType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setScoreAmount(int scoreAmount) {
		this.scoreAmount = scoreAmount;
	}

	public void setSelectedId(String selectedId, boolean isDel,
			HeadingType headingtype) {
		if (selectedId != null && selectedId.length() != 0)
			if (headingtype == HeadingType.check) {
				// Commas are wrapped around both sides, so only whole ids match and "1" is not
				// found inside "11". Adding does not look for an existing copy, so a repeated id
				// is stored twice and a delete removes only its first copy.
				int i = ("," + this.selectedId + ",").indexOf("," + selectedId + ",");
				if (isDel) {
					if (i != -1) {
						String s = "," + this.selectedId + ",";
						// Example: stored "1,2,3", delete "2". s is ",1,2,3,", i is 2, and joining
						// ",1" with ",3," gives ",1,3,", trimmed to "1,3". Removing the only id
						// leaves ",", which becomes empty.
						s = s.substring(0, i) + s.substring(i + selectedId.length() + 1);
						this.selectedId = s.length() > 1 ? s.substring(1, s.length() - 1) : "";
					}
				} else if (this.selectedId.length() > 0)
					this.selectedId = this.selectedId + "," + selectedId;
				else
					this.selectedId = selectedId;
			} else {
				// Non-check types replace the value and ignore isDel.
				this.selectedId = selectedId + "";
			}
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setWareType(int wareType) {
		this.wareType = wareType;
	}

	public enum HeadingType {
		radio, check, judgment;
	}
}
