/*
 * Handles the avatar source dialog built by HeadClickListener. Item 0 opens a gallery chooser and
 * any other item opens the camera. Both are started from the fragment, so their results reach
 * PersonalInfoFragment.onActivityResult with the matching request code.
 */
package com.elleza.android.module.personal.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.elleza.android.app.AppFileManager;

final class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
	final PersonalInfoFragment owner;

	AvatarSourceDialogListener(PersonalInfoFragment owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {//来自本地图库
			try {
				Intent getImageByCamera = new Intent("android.intent.action.GET_CONTENT");
				getImageByCamera.setType("image/*");
				owner.startActivityForResult(Intent.createChooser(getImageByCamera, "选择图片"), this.owner.pickRequestCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {//打开相机拍照
			try {
				Intent getImageFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full photo into the shared preview temp file instead of
                // returning it, which is why the capture result is read back from that file.
                getImageFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(AppFileManager.getPreviewTempFile(this.owner.getActivity())));
				this.owner.startActivityForResult(getImageFromCapture, this.owner.captureRequestCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
