/*
 * Mutable pair of id and name for one course category, set and read through accessors.
 */
package com.elleza.android.module.course.service.model;

/**
 * 课程分类。id 为 0 的分类表示"全部"。
 */
public class CourseCategory {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
