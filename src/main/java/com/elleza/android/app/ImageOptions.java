/*
 * Shared Universal Image Loader display settings, with one builder method and one prebuilt
 * constant per image kind. The constants are created once when the interface is initialised and
 * are reused by every caller. All variants skip the memory cache, cache on disk and decode as
 * RGB_565; they differ only in the placeholder drawable.
 */
package com.elleza.android.app;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.elleza.android.R;

public interface ImageOptions {

	public static DisplayImageOptions buildDefaultPictureOptions() {
		Builder builder = new Builder();
		builder.showImageForEmptyUri(R.drawable.app_button_picture_mcampus);
		builder.showImageOnFail(R.drawable.app_button_picture_mcampus);
		// Memory caching is off, so repeated displays reload from the disk cache instead of
		// holding bitmaps in RAM.
		builder.cacheInMemory(false);
		builder.cacheOnDisk(true);
		// RGB_565 uses two bytes per pixel instead of four and drops alpha, so transparent images
		// lose their transparency.
		return builder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	// 教务通用 默认 图片
	public static DisplayImageOptions defaultPictureOptions = buildDefaultPictureOptions();
	
	public static DisplayImageOptions buildMcampusPictureOptions() {
		Builder builder = new Builder();
		// Same placeholder and cache settings as the default options, but built as a separate
		// instance.
		builder.showImageForEmptyUri(R.drawable.app_button_picture_mcampus);
		builder.showImageOnFail(R.drawable.app_button_picture_mcampus);
		builder.cacheInMemory(false);
		builder.cacheOnDisk(true);
		return builder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	// 教务通用 默认 图片
	public static DisplayImageOptions mcampusPictureOptions = buildMcampusPictureOptions();
	
	public static DisplayImageOptions buildCourseCoverOptions() {
		Builder builder = new Builder();
		builder.showImageForEmptyUri(R.drawable.course_cover_default);
		builder.showImageOnFail(R.drawable.course_cover_default);
		builder.cacheInMemory(false);
		builder.cacheOnDisk(true);
		return builder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	// 课程封面
	public static DisplayImageOptions courseCoverOptions = buildCourseCoverOptions();
	
	public static DisplayImageOptions buildWorkOptions() {
		Builder builder = new Builder();
		builder.showImageForEmptyUri(R.drawable.work_default);
		builder.showImageOnFail(R.drawable.work_default);
		builder.cacheInMemory(false);
		builder.cacheOnDisk(true);
		return builder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	public static DisplayImageOptions workOptions = buildWorkOptions();

	/**
	 * 大图查看: 没有占位图, 缓存到磁盘。
	 */
	public static DisplayImageOptions buildZoomOptions() {
		// Unlike the other variants, no empty-URI or failure drawable is set.
		Builder builder = new Builder();
		builder.cacheInMemory(false);
		builder.cacheOnDisk(true);
		return builder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	// 大图查看
	public static DisplayImageOptions zoomOptions = buildZoomOptions();
	
}
