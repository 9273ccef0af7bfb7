/*
 * Handles the choice made in the picker dialog. Item 0 opens a gallery chooser for images; any
 * other item starts the camera with its output set to the app temp file. Results go to the
 * fragment under the request codes that PhotoPicker.onPickResult checks, and a failure to start is
 * only printed.
 */
package com.elleza.android.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.elleza.android.app.AppFileManager;

final class PickerChoiceListener implements DialogInterface.OnClickListener {

	final PickerClickListener owner;
	private final Fragment fragment;

	PickerChoiceListener(PickerClickListener click, Fragment fragment) {
		this.owner = click;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent;
		if (which == 0) {
			try {
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				fragment.startActivityForResult(
						Intent.createChooser(intent, "选择图片"),
						PhotoPicker.REQUEST_PICK_IMAGE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(AppFileManager.getTempFile(owner.picker.activity)));
				fragment.startActivityForResult(intent,
						PhotoPicker.REQUEST_CAPTURE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
