/*
 * ORMLite-mapped friend row. The id is also the primary key column _id, so saving a friend with an
 * id that already exists targets the same row. The column names differ from the field names for
 * url (icon), gender (sex) and type (user_type), and queries must use the column names.
 */
package com.elleza.android.module.friend.service.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One friend of the user, filled by Gson from friend/list and stored in the local table friend.
 * The column names are the ones the cursors of FriendServiceImpl read.
 */
@DatabaseTable(tableName = "friend")
public class FriendModel {

	/**
	 * id = true makes _id the table's key; Android cursor adapters need a column with that name.
	 */
	@DatabaseField(id = true, columnName = "_id")
	private int id;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "icon")
	private String url;

	@DatabaseField(columnName = "sex")
	private int gender;

	@DatabaseField(columnName = "user_type")
	private String type;

	@DatabaseField(columnName = "sort_key")
	private String sortKey;

	/**
	 * Unlike the other fields, pinYin has a getter but no setter; ORMLite still fills it by
	 * reflection when it reads a row.
	 */
	@DatabaseField(columnName = "pinyin")
	private String pinYin;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getPinYin() {
		return pinYin;
	}
}
