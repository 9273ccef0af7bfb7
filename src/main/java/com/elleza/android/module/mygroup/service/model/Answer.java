/*
 * Mutable pair of question id and answer text; the setters let one object be filled in while
 * answering and then sent as it stands.
 */
package com.elleza.android.module.mygroup.service.model;

/**
 * 答案：题目id 与 答案内容（选项为"Y"/"N"，提交时为所选选项id、判断题的"Y"/"N"或简答文字）
 */
public class Answer {

	private String answer;
	private int id;

	public String getAnswer() {
		return answer;
	}
	public int getId() {
		return id;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setId(int id) {
		this.id = id;
	}
}
