/*
 * Holds a ranking result: the current user's ranking, a list of ranked members and a total record
 * count. The record count is stored on its own, so it need not equal the size of the rankings
 * list.
 */
package com.elleza.android.module.mygroup.service.model;

import java.util.List;

/**
 * 获取课程进度排名-返回数据属性
 */
public class MemberRank {
	/**
	 * 当前用户进度排名
	 */
	private int myRanking;
	/**
	 * 人员排名列表
	 */
	private List<MemberRankModel> rankings;

	/**
	 * 总记录数
	 */
	private int recordCount;

	public int getMyRanking() {
		return myRanking;
	}

	public List<MemberRankModel> getRankings() {
		return rankings;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setMyRanking(int myRanking) {
		this.myRanking = myRanking;
	}

	public void setRankings(List<MemberRankModel> rankings) {
		this.rankings = rankings;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

}
