/*
 * Runs CourseServiceImpl.refreshCategories on its own thread, so getCategories returns without
 * waiting for the request.
 */
package com.elleza.android.module.course.service.impl;

final class CategoryRefreshThread extends Thread {
	final CourseServiceImpl service;

	CategoryRefreshThread(CourseServiceImpl courseServiceImpl) {
		service = courseServiceImpl;
	}

	@Override
	public final void run() {
		service.refreshCategories();
	}
}
