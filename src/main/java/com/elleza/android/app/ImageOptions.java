package com.elleza.android.app;

import android.graphics.Bitmap;

import com.e.a.b.d_2;
import com.e.a.b.e_2;
import com.elleza.android.R;

/**
 * Interface fields are implicitly static final, so each options object is built once and shared.
 */
public interface ImageOptions {

	/**
	 * Builds the same settings as buildMcampusPictureOptions; only the drawables differ between
	 * the four builders.
	 */
	public static d_2 buildDefaultPictureOptions() {
		e_2 builder = new e_2();
		builder.b = R.drawable.app_button_picture_mcampus;
		builder.c = R.drawable.app_button_picture_mcampus;
		builder.h = false;
		builder.i = true;
		// RGB_565 has no alpha channel and uses 2 bytes per pixel.
		return builder.a(Bitmap.Config.RGB_565).a();
	}
	
	// 教务通用 默认 图片
	public static d_2 defaultPictureOptions = buildDefaultPictureOptions();
	
	public static d_2 buildMcampusPictureOptions() {
		e_2 builder = new e_2();
		builder.b = R.drawable.app_button_picture_mcampus;
		builder.c = R.drawable.app_button_picture_mcampus;
		builder.h = false;
		builder.i = true;
		return builder.a(Bitmap.Config.RGB_565).a();
	}
	
	// 教务通用 默认 图片
	public static d_2 mcampusPictureOptions = buildMcampusPictureOptions();
	
	public static d_2 buildCourseCoverOptions() {
		e_2 builder = new e_2();
		builder.b = R.drawable.course_cover_default;
		builder.c = R.drawable.course_cover_default;
		builder.h = false;
		builder.i = true;
		return builder.a(Bitmap.Config.RGB_565).a();
	}
	
	// 课程封面
	public static d_2 courseCoverOptions = buildCourseCoverOptions();
	
	public static d_2 buildWorkOptions() {
		e_2 builder = new e_2();
		builder.b = R.drawable.work_default;
		builder.c = R.drawable.work_default;
		builder.h = false;
		builder.i = true;
		return builder.a(Bitmap.Config.RGB_565).a();
	}
	
	public static d_2 workOptions = buildWorkOptions();
	
}
