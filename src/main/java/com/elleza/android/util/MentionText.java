/*
 * Builds a TextView's content from a plain string, an optional leading span and one clickable
 * @name per mentioned user, then replaces face codes through FaceParser. buildMentionList returns
 * the pieces, and SpanTextBuilder.format joins them. When users are present, a newline follows the
 * text and LinkTouchMovement is installed so the name spans respond to taps.
 */
package com.elleza.android.util;

import android.text.SpannableString;

import com.elleza.android.R;
import com.elleza.android.app.model.User;
import com.elleza.android.widegt.LinkTouchMovement;
import com.elleza.android.widegt.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.List;

public final class MentionText {

	private static List<Object> buildMentionList(
			final TextViewFixTouchConsume textView, final CharSequence plainStr,
			final List<User> users) {
		List<Object> spans = new ArrayList<Object>(1);

		// With no users, only the plain text is returned and the movement method is left
		// unchanged.
		if (users == null || users.isEmpty()) {
			spans.add(plainStr);
		} else {
			spans.add(plainStr + "\n");

			for (int i = 0; i < users.size(); i++) {
				User user = users.get(i);

				SpanSpec spec = new SpanSpec("@" + user.getName() + " ",
						new UserSpanClickListener(user.getId(), textView));
				spec.foregroundColor = textView
						.getContext()
						.getResources()
						.getColor(R.color.skin_classic_normal);
				spans.add(spec);
			}

			textView.setMovementMethod(LinkTouchMovement.getInstance());
		}

		return spans;
	}

	public static void setMentionText(
			final TextViewFixTouchConsume textView, final String plainStr,
			final List<User> mentionUsers, final SpanSpec atSigns) {
		if (textView == null || plainStr == null)
			return;

		List<Object> spans = new ArrayList<Object>(1);

		if (atSigns != null)
			spans.add(atSigns);
		spans.addAll(buildMentionList(textView, plainStr, mentionUsers));
		SpannableString content = SpanTextBuilder.format(spans.toArray());
		textView.setText(new FaceParser(textView.getContext())
				.replaceFaces(content));
	}
}
