/*
 * Stores local records per course and ware, holding frame JSON, version and read count; in
 * OrmWareStore the boolean results report whether any row changed.
 */
package com.elleza.android.module.courseware.service;

import com.elleza.android.module.courseware.service.model.FrameLocal;
import com.elleza.android.module.courseware.service.model.WareLocalModel;

import java.util.List;

/**
 * 课件本地存储
 */
public interface WareLocalStore {

	List<WareLocalModel> listWares(int courseId);

	List<FrameLocal> listFrames(int courseId, int wareId);

	boolean updateReadNum(int courseId, int wareId, int readNum);

	boolean saveWare(WareLocalModel status);

	boolean deleteByCourse(int courseId);

	boolean deleteWare(int courseId, int wareId);

}
