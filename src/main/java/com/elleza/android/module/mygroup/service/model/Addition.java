/*
 * Only getters are declared, so code here can read an option's text and id but not change them.
 */
package com.elleza.android.module.mygroup.service.model;

/**
 * 题目的一个选项
 */
public class Addition {

	private String description;
	private int id;

	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
}
