/*
 * No-op completion and error hooks that subclasses override to receive download outcomes.
 */
package com.elleza.android.module.courseware.service.impl;

public class CourseWareCallback {

    public void onError(String message) {

    }

    public void onComplete() {

    }

}
