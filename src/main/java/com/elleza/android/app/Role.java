/*
 * Two user roles, each with a one-letter label for toString and a numeric code.
 */
package com.elleza.android.app;

/**
 * 用户角色：教师 / 学生
 */
public enum Role {

	/**
	 * 教师
	 */
	TEACHER("T"),

	/**
	 * 学生
	 */
	STUDENT("S");
	
	private String label = "S";
	
	private Role(String label) {
		this.label = label;
	}
	
	/**
	 * 1 教师 <br>
	 * 2 学生 
	 */
	public final int getCode() {
		switch (this) {
		case TEACHER:
			return 1;
		case STUDENT:
			return 2;
		default:
			return 2;
		}
	}
	
	@Override
	public final String toString() {
		return this.label;
	}

	/**
	 * 根据标签转换成角色，未知标签视为学生
	 */
	public static Role fromLabel(String label) {
		// A null or any unknown label, such as "X", maps to STUDENT, so parsing never fails.
		return "T".equals(label) ? TEACHER : ("S".equals(label) ? STUDENT : STUDENT);
	}

}
