/*
 * Helpers for images, URL streams, content queries and copying streams into files.
 * decodeSampledBitmap loads an image at reduced size and also writes a JPEG copy to a temp
 * directory. getDataColumn reads the _data column of a content query, and writeStreamToFile copies
 * a stream into a file.
 */
package com.elleza.android.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 涵盖图片压缩加载、网络输入流获取、写入文件、Uri 处理。
 */
public final class MediaUtils {

	public static Bitmap decodeSampledBitmap(Context context, String imgPath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight, so the sample size can be computed
		// before any pixels are loaded.
		opts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);

		opts.inJustDecodeBounds = false;
		int inSampleSize = 1;
		int height = opts.outHeight;
		int width = opts.outWidth;
		int reqHeight = 320;
		int reqWidth = 320;

		// The larger rounded-up ratio against 320 wins. For a 1000x700 image, ceil(3.125)=4 and
		// ceil(2.1875)=3, so the sample size is 4.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = (int) Math.ceil(height / (float) reqHeight);
			final int widthRatio = (int) Math.ceil(width / (float) reqWidth);
			inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
		}
		opts.inSampleSize = inSampleSize;
		bitmap = BitmapFactory.decodeFile(imgPath, opts);

		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

		int quality = 86;

		FileOutputStream out = null;
		try {
			// With no named temp directory, a temp folder on external storage is used. The copy is
			// written as i_temp.jpg at quality 86; a failure is only printed, and the bitmap is
			// still returned.
			File tempDir = StorageUtils.getNamedDir(context, "temp");
			if (tempDir == null) {
				String path = Environment.getExternalStorageDirectory()
						.getPath()
						+ "/temp";
				tempDir = new File(path);
			}
			File file = new File(tempDir, "i_temp.jpg");
			out = new FileOutputStream(file);
			bitmap.compress(format, quality, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bitmap;
	}

	/**
	 * Returns null for a malformed URL or a connection failure; the connect timeout is 10 seconds.
	 */
	public static InputStream openUrlStream(String realUrl) {
		URL url = null;
		try {
			url = new URL(realUrl);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			return null;
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		// 尝试创建一个连接
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is;
	}

	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {

		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };

		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			// Returns null when there is no cursor or no row, otherwise the _data value of the
			// first row; the finally block closes the cursor in every case.
			if (cursor == null) {
				return null;
			}
			if (!cursor.moveToFirst()) {
				return null;
			}

			final int column_index = cursor.getColumnIndexOrThrow(column);
			return cursor.getString(column_index);
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
	public static void writeStreamToFile(File file, InputStream stream) {
		// A null stream returns before any file is created; otherwise the target is truncated, not
		// appended to.
		if ((StringUtils2.isEmptyValue(stream))) {
			return;
		}
		BufferedInputStream in = null;
		FileOutputStream out = null;
		in = new BufferedInputStream(stream);
		try {
			out = new FileOutputStream(file, false);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		byte[] buffer = new byte[1024];
		try {
			int size;
			while ((size = in.read(buffer)) != -1) {
				out.write(buffer, 0, size);
			}
			out.flush();
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
