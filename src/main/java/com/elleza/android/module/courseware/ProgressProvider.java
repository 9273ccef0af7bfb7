package com.elleza.android.module.courseware;

/**
 * 进度提供者
 */
public interface ProgressProvider {

    /**
     * 进度百分比，例：50
     */
    public int getProgress();
}
