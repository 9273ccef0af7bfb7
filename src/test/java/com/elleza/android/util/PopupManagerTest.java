/*
 * Wires a PopupManager to a TextView the way callers do. createPopup gets the labels and their
 * listeners, a TouchPositionListener stores the touch point in PopupManager's static touchX and
 * touchY, and a TooltipLongClickListener shows the popup. Clicking the single 复制 entry must put
 * the text on the clipboard and dismiss the popup. A second test checks the loading dialog's text
 * across hiding and showing again.
 */
package com.elleza.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elleza.android.app.view.ZoomImageViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Long-press a text: a "复制" tooltip pops up where it was touched and copies the text. */
@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

	@Test
	public void longPressOffersCopyAndCopyPutsTheTextOnTheClipboard() {
		ZoomImageViewActivity activity = Robolectric.buildActivity(ZoomImageViewActivity.class).setup().get();
		TextView text = new TextView(activity);
		text.setText("床前明月光");
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(text, 400, 200);
		ShadowLooper.idleMainLooper();

		PopupManager popups = new PopupManager(activity);
		// copiedText is a static field shared by all PopupManagers; the clipboard assertion below
		// expects exactly this value.
		PopupManager.copiedText = text.getText().toString();
		popups.createPopup(text, new String[] { "复制" }, new View.OnClickListener[] { new CopyClickListener(popups, text) });
		text.setOnTouchListener(new TouchPositionListener(popups));
		text.setOnLongClickListener(new TooltipLongClickListener(popups, text));

		// The touch point is in the view's own coordinates, and the touch listener must record 120
		// and 80 as given.
		text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120f, 80f, 0));
		assertEquals(120f, PopupManager.touchX, 0f);
		assertEquals(80f, PopupManager.touchY, 0f);
		text.performLongClick();
		assertTrue(popups.popup.isShowing());
		// One label gives exactly one entry in the popup layout.
		assertEquals(1, popups.popupLayout.getChildCount());
		TextView copy = (TextView) popups.popupLayout.getChildAt(0);
		assertEquals("复制", copy.getText().toString());

		copy.performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("床前明月光", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertFalse(popups.popup.isShowing());
	}

	@Test
	public void loadingDialogShowsTheGivenTextAndHides() {
		ZoomImageViewActivity activity = Robolectric.buildActivity(ZoomImageViewActivity.class).setup().get();
		PopupManager popups = new PopupManager(activity);
		popups.showLoading("登录中...", false);
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("登录中...", ((TextView) dialog.findViewById(com.elleza.android.R.id.text_login_alertdialog)).getText().toString());

		// toggleLoading works on the same dialog that showLoading created, hiding and showing it
		// without making a new one.
		popups.toggleLoading(false);
		assertFalse(dialog.isShowing());
		popups.toggleLoading(true);
		assertTrue(dialog.isShowing());
		// Shown again by toggleLoading, the dialog carries the default 加载中... instead of the text
		// passed to showLoading.
		assertEquals("加载中...", ((TextView) dialog.findViewById(com.elleza.android.R.id.text_login_alertdialog)).getText().toString());
	}
}
