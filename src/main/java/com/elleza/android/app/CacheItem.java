/*
 * ORMLite row for table v3_cache_2 that maps a numeric key to a text blob and an update date.
 */
package com.elleza.android.app;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "v3_cache_2")
public class CacheItem {
	
	@DatabaseField(id = true, dataType = DataType.LONG)
	private long id;
	
	@DatabaseField(dataType = DataType.STRING)
	private String content;

    @DatabaseField(dataType = DataType.DATE)
    private Date updateTime;
	
    public final String getContent() {
		return content;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * This is the only writer of updateTime in this class, and CacheStore calls it before each
	 * save, so saved rows carry a null date.
	 */
	public final void clearUpdateTime() {
		this.updateTime = null;
	}

}
