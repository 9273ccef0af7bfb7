/*
 * Captures List<FrameInfo> as a TypeToken, so getType() gives CourseWareDownloadTask the
 * parameterized type Gson needs for frame lists.
 */
package com.elleza.android.module.courseware.service.impl;

import com.google.gson.reflect.TypeToken;
import com.elleza.android.module.courseware.service.model.FrameInfo;

import java.util.List;

/**
 * 提供这个类用于让gson正确处理List<FrameInfo>类型
 */
 final class FrameListToken extends TypeToken<List<FrameInfo>> {
	 
	 final CourseWareDownloader owner;
	 
	 FrameListToken(CourseWareDownloader owner){
		 this.owner=owner;
	 }

}
