/*
 * Extends the app User with a class name, a progress value and a ranking. Any instance can
 * therefore be used where a User is expected, and it also carries these three fields.
 */
package com.elleza.android.module.mygroup.service.model;

import com.elleza.android.app.model.User;

/**
 * 获取课程进度排名-排名属性
 */
public class MemberRankModel extends User {
	private String className;
	/**
	 * 进度百分比
	 */
	private int progress;
	/**
	 * 排名次数
	 */
	private int ranking;

	public String getClassName() {
		return className;
	}

	/**
	 * The value is returned as stored; no range is enforced, so the progress can fall outside 0 to
	 * 100.
	 */
	public int getProgress() {
		return progress;
	}

	public int getRanking() {
		return ranking;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

}
