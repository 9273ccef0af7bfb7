/*
 * Shares a screenshot of the discussion screen. It copies the content view's drawing cache into a
 * new bitmap and compresses it through compressBitmap. The image is attached to the share content
 * along with fixed text and a url. The share menu then opens with a ShareCallback that reports the
 * outcome.
 */
package com.elleza.android.module.discuss.view;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.sharesdk.ShareContent;
import com.baidu.sharesdk.weixin.Constants;

final class ShareTopicListener implements View.OnClickListener {
	final DiscussHomeActivity activity;

	ShareTopicListener(DiscussHomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		ShareContent content = new ShareContent();
		content.setContent("分享自#微课堂#：");
		content.setUrl("http://www.course-share.example");
		// 获取屏幕快照
		Bitmap screenShot = Bitmap.createBitmap(activity.contentView.getDrawingCache());
		content.setImageUrl(null);
		content.addImageByContent(DiscussHomeActivity.compressBitmap(screenShot));
		content.setWxShareFlag(Constants.WeiXinShareType.IMAGE_PAGE);

		activity.socialShareUi.showShareMenu(activity, content, "theme_style", new ShareCallback(this));
	}
}
