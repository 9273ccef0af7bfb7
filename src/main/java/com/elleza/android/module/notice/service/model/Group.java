/*
 * Recipient group model that carries server fields next to screen state: checked is changed
 * through its setter, and members starts unset until fetched or first read.
 */
package com.elleza.android.module.notice.service.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知的接收分组：班级("C…")、群组("XS…"/"XW…")，sid 为空或 "0" 表示全部。
 * checked 是界面上的选中状态；members 是已取到的成员(部分选择时带 "(部分)" 后缀的名称)。
 */
public class Group {

	private String sid;

	private String name;

	private boolean checked;

	private List<Member> members;

	public String getSid() {
		return sid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/** 未取过成员时给出(并保存)一个空列表，调用方可直接遍历 */
	public List<Member> getMembers() {
		// The new list is kept in the field, so a caller that adds to the returned list is storing
		// members on this group.
		if (members == null)
			members = new ArrayList<Member>();
		return members;
	}

	public void setMembers(List<Member> members) {
		this.members = members;
	}

}
