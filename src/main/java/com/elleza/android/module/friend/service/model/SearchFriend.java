/*
 * Holds one page of users together with a record count; pageData stays null and recordCount stays
 * zero until they are set.
 */
package com.elleza.android.module.friend.service.model;

import com.elleza.android.app.model.User;

import java.util.List;

public class SearchFriend
{
	private List<User> pageData;

	private int recordCount;

	public List<User> getPageData()
	{
		return pageData;
	}

	public int getRecordCount()
	{
		return recordCount;
	}

	public void setPageData(List<User> pageData)
	{
		this.pageData = pageData;
	}

	public void setRecordCount(int recordCount)
	{
		this.recordCount = recordCount;
	}
}
