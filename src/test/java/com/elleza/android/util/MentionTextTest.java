/*
 * Uses ZoomImageViewActivity only as a host context, sets a post text through
 * MentionText.setMentionText and inspects the ImageSpans and ClickableSpan it leaves on the text.
 */
package com.elleza.android.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

import com.elleza.android.app.Role;
import com.elleza.android.app.model.User;
import com.elleza.android.app.view.ZoomImageViewActivity;
import com.elleza.android.module.personal.view.PersonalInfoFragmentActivity;
import com.elleza.android.widegt.TextViewFixTouchConsume;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/** Post text with emoji faces and @mentions: faces become pictures, a mention opens that user's profile. */
@RunWith(RobolectricTestRunner.class)
public class MentionTextTest {

	@Test
	public void facesBecomePicturesAndAMentionOpensTheProfile() {
		ZoomImageViewActivity activity = Robolectric.buildActivity(ZoomImageViewActivity.class).setup().get();
		TextViewFixTouchConsume view = new TextViewFixTouchConsume(activity);
		// User 3 with role S is the one mentioned, and the one whose profile the click must open.
		User wang = new User(3, "王芳", "", Role.fromLabel("S"), 2);

		MentionText.setMentionText(view, "好[微笑]诗[大笑][不存在]", Arrays.asList(wang), null);

		Spanned text = (Spanned) view.getText();
		// The underlying characters keep the face codes, and the mention is appended after a
		// newline as "@name ".
		assertEquals("好[微笑]诗[大笑][不存在]\n@王芳 ", text.toString());
		ImageSpan[] faces = text.getSpans(0, text.length(), ImageSpan.class);
		assertEquals(2, faces.length);
		// Worked offsets: 好 is at 0, [微笑] covers 1 to 5, 诗 is at 5 and [大笑] starts at 6; [不存在] is
		// no known face, so only two image spans exist.
		assertEquals(1, text.getSpanStart(faces[0]));
		assertEquals(5, text.getSpanEnd(faces[0]));
		assertEquals(6, text.getSpanStart(faces[1]));

		ClickableSpan[] mentions = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(1, mentions.length);
		assertEquals("@王芳 ", text.subSequence(text.getSpanStart(mentions[0]), text.getSpanEnd(mentions[0])).toString());
		// Clicking the span starts the profile screen with the mentioned user's id 3 as the id
		// extra.
		mentions[0].onClick(view);
		Intent profile = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonalInfoFragmentActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(3, profile.getIntExtra("id", 0));
	}
}
