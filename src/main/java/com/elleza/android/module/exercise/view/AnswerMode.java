package com.elleza.android.module.exercise.view;

/**
 * 答题模式
 */
public enum AnswerMode {
	/**
	 * Answer every exercise from the start.
	 */
	answer,//答题
	/**
	 * Only exercises that were answered and answered wrong are shown again, each page built in
	 * wrongEntire mode.
	 */
	wrongTitleResolve,//选错了的，单独解决
	wrongEntire,//全部题目
	continueAnswer;//继续答题
}
