/*
 * Writes a real 40×30 PNG into the cache directory, asks Navigator to open it under its ".m."
 * name, and checks that the started intent points at the file without the ".m." part.
 * ZoomImageViewActivity is then started with that intent, and the test waits for the asynchronous
 * load to hide the progress view and set the decoded image.
 */
package com.elleza.android.app.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.elleza.android.R;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.navigation.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

/** Viewing a picture full screen: the large picture (not the ".m." thumbnail) is shown. */
@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewActivityTest {

	@Test
	public void opensTheFullPictureOfAThumbnailAndHidesTheProgressOnceLoaded() throws Exception {
		File picture = new File(StuApp.getInstance().getCacheDir(), "photo.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		ZoomImageViewActivity from = Robolectric.buildActivity(ZoomImageViewActivity.class).setup().get();
		// Only photo.png is written, never photo.m.png, so the load can succeed only if the ".m."
		// part was removed from the url.
		Navigator.startZoomImage(from, "file://" + picture.getParent() + "/photo.m.png");
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(ZoomImageViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("file://" + picture.getAbsolutePath(), intent.getStringExtra("url"));

		ZoomImageViewActivity activity = Robolectric.buildActivity(ZoomImageViewActivity.class, intent).setup().get();
		View progress = activity.findViewById(R.id.pb);
		waitFor(() -> progress.getVisibility() == View.GONE);
		assertEquals(View.GONE, progress.getVisibility());
		ImageView image = (ImageView) activity.findViewById(R.id.image);
		assertNotNull(image.getDrawable());
		// A width of 40 shows the written bitmap itself was decoded into the view.
		assertEquals(40, image.getDrawable().getIntrinsicWidth());
	}
}
