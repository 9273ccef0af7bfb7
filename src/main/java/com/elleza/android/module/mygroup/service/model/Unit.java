/*
 * Fixed once constructed: both fields are private with no setters, and toString gives the bare
 * name, so any view that prints the object shows the name.
 */
package com.elleza.android.module.mygroup.service.model;

/**
 * 章节筛选项：-1 全部，0 综合，n 第n章
 */
public class Unit {

	private int id;
	private String name;

	public Unit(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}

	/** 章节格子以 toString() 显示名称 */
	@Override
	public String toString() {
		return name;
	}
}
