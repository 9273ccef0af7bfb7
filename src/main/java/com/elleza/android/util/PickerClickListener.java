/*
 * On a click, shows a dialog listing gallery then camera, the order whose which index
 * PickerChoiceListener tests, with the picker's activity as context.
 */
package com.elleza.android.util;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;

final class PickerClickListener implements View.OnClickListener {

	final PhotoPicker picker;
	private final Fragment fragment;

	PickerClickListener(PhotoPicker photopicker, Fragment fragment) {
		this.picker = photopicker;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				picker.activity);
		builder.setItems(new String[] { "图库", "拍照" }, new PickerChoiceListener(
				this, fragment)).show();
	}

}
