package com.elleza.android.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.elleza.android.app.AppFileManager;

import java.io.File;

/**
 * 选择图库图片或拍照，并获取所选图片的位图和文件。<br/>
 * <strong>须在宿主 Activity 的
 * {@link android.app.Activity#onActivityResult onActivityResult} 中调用
 * {@link #onPickResult onPickResult}。</strong>
 */
public final class PhotoPicker {

	/**
	 * PickerChoiceListener passes the same codes, and onPickResult tells gallery results from
	 * camera results by them.
	 */
	static int REQUEST_PICK_IMAGE = 101;
	static int REQUEST_CAPTURE = 102;

	Activity activity;
	Bitmap bitmap;
	private String imagePath;

	public PhotoPicker(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 获取选择的图片或者拍照的图片的位图。
	 * 
	 * @return
	 */
	public final Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * 接收该方法回调即可获得{@link #bitmap bitmap}位图。 <br/>
	 * <strong>This methods must be called from the hosting activity's
	 * onActivityResult() method if a picture was picked by the user (or
	 * captured from the camera). If it was called, the specified bitmap will
	 * hold the image.</strong>
	 */
	public final void onPickResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled or failed pick leaves the bitmap and imagePath unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == REQUEST_PICK_IMAGE) {

			if (intent == null || intent.getData() == null) {
				return;
			}
			Uri uri = intent.getData();

			// 试图通过 uri 获得图片全路径，图库返回的 uri 可能是 sdcard 路径形式或 document 形式
			String temp_uri = Uri.decode(uri.toString());
			// The URI is decoded first so the prefixes match. For example,
			// "...document/image%3A42" becomes "...document/image:42", and the id is "42".
			String SDPath1 = "file:///sdcard" + File.separator;
			String SDPath2 = "file:///mnt/sdcard" + File.separator;
			String SDPath3 = "content://com.android.providers.downloads.documents/document/";
			String SDPath4 = "content://com.android.providers.media.documents/document/image:";
			String path;
			// sdcard file URIs are remapped onto the current external storage root.
			if (temp_uri.startsWith(SDPath1)) {
				path = Environment.getExternalStorageDirectory().getPath()
						+ File.separator + temp_uri.substring(SDPath1.length());
			} else if (temp_uri.startsWith(SDPath2)) {
				path = Environment.getExternalStorageDirectory().getPath()
						+ File.separator + temp_uri.substring(SDPath2.length());
			} else if (temp_uri.startsWith(SDPath3)) {
				// A download document id that is not numeric leaves path null, so the DATA column query below is used.
				String num = temp_uri.substring(SDPath3.length());

				try {
					path = MediaUtils.getDataColumn(activity, ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"),
							Long.valueOf(num)), null, null);
				} catch (NumberFormatException e) {
					path = null;
				}
			} else if (temp_uri.startsWith(SDPath4)) {
				String id = temp_uri.substring(SDPath4.length());

				path = MediaUtils.getDataColumn(activity,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?",
						new String[] { id });
			} else {
				path = null;
			}
			// If no path came from the URI, the fallback queries the URI's own DATA column. An
			// empty string means nothing was found.
			if (TextUtils.isEmpty(path)) {
				// 无法从 uri 直接得到路径时查询其 _data 列
				Cursor cursor = activity.managedQuery(uri, new String[] {
						MediaStore.Images.Media.DATA, }, null, null, null);

				if (cursor != null) {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

					if (cursor.getCount() > 0 && cursor.moveToFirst()) {
						imagePath = cursor.getString(column_index);
					} else {
						imagePath = "";
					}
				} else {
					imagePath = "";
				}
			} else {
				imagePath = path;
			}

			// An empty or unreadable path leaves the bitmap null.
			bitmap = MediaUtils.decodeSampledBitmap(activity, imagePath);

		} else if (requestCode == REQUEST_CAPTURE) {
			// Reads the same temp file that PickerChoiceListener gave the camera as EXTRA_OUTPUT.
			imagePath = AppFileManager.getTempFile(activity).getPath();
			bitmap = MediaUtils.decodeSampledBitmap(activity, imagePath);
		}
	}

	/**
	 * 与 view 绑定，并实现点击事件。<br/>
	 * 点击 view 出现选择对话框有图库选择或拍照。
	 * 
	 * @param view
	 *            用于点击事件的控件
	 * @param fragment
	 *            Fragment 对象
	 */
	public final void bindPickerClick(View view, Fragment fragment) {
		if (view != null && activity != null) {
			view.setOnClickListener(new PickerClickListener(this, fragment));
		}
	}

	/**
	 * 获得所选或所拍图片对应的文件，文件只能获取一次，之后返回 null。
	 * 
	 * @return 图库图片路径或者拍照的临时图片对应的文件，没有时返回 null。
	 */
	public final File consumePendingFile() {
		// Clearing imagePath makes a second call return null. A blank path also returns null.
		File file = null;
		if (!StringUtils.isBlank(imagePath)) {
			file = new File(imagePath);
			imagePath = null;
		}
		return file;
	}
}
