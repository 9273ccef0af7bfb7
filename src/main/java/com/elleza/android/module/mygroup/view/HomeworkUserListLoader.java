/*
 * Supplies pages of students for one homework to the list in HomeworkUsersActivity, asking the
 * service with that activity's course, homework id and type plus the requested page number.
 */
package com.elleza.android.module.mygroup.view;

import com.elleza.android.module.mygroup.service.MyGroupService;
import com.elleza.android.widegt.PageLoader;

import java.util.List;

final class HomeworkUserListLoader implements PageLoader{
    private final MyGroupService service;

    HomeworkUserListLoader(final HomeworkUsersActivity activity, MyGroupService service) {
        this.activity = activity;
        this.service = service;
    }
    
	final HomeworkUsersActivity activity;
    
	
	@Override
	public List<?> loadPage(int page){
		return service.getHomeworkUsers(activity.courseId, activity.homeworkId, activity.homeworkType, page);
	}
	

}
