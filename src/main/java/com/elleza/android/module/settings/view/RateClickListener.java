/*
 * Shows the star-rating popup from the settings list. It builds a RatingDialogHelper that holds a
 * RatingSubmitCallback and a new PopupManager, then inflates the rating layout. The OK image gets
 * a RatingSubmitClickListener with the RatingBar, the close image gets a DismissClickListener on
 * the same helper, and the content is then shown in the popup.
 */
package com.elleza.android.module.settings.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.elleza.android.R;
import com.elleza.android.util.PopupManager;
import com.elleza.android.widegt.DismissClickListener;
import com.elleza.android.widegt.RatingDialogHelper;
import com.elleza.android.widegt.RatingListener;
import com.elleza.android.widegt.RatingSubmitClickListener;

final class RateClickListener implements View.OnClickListener {

	final SettingsBaseFragment outer;

	RateClickListener(SettingsBaseFragment outer) {
		this.outer = outer;
	}
	@Override
	public final void onClick(View v) {
		Activity activity = outer.getActivity();
		// The helper's listener receives the chosen score. Its dialog both shows and
		// dismisses this content.
		RatingListener listener = new RatingSubmitCallback(this);
		RatingDialogHelper helper = new RatingDialogHelper();
		helper.listener = listener;
		helper.dialog = new PopupManager(activity);
		PopupManager dialog = helper.dialog;
		// 初始化view
		View ratingDialogContent = LayoutInflater.from(activity)
				.inflate(R.layout.course_detail_star_mcampus, null, false);
		RatingBar ratingBar = (RatingBar) ratingDialogContent.findViewById(R.id.course_detail_star_ratingBar);
		// 添加ok按钮事件
		((ImageView) ratingDialogContent.findViewById(R.id.course_detail_star_ok))
				.setOnClickListener(new RatingSubmitClickListener(helper, ratingBar));

	    // 添加取消事件
     
        ((ImageView) ratingDialogContent.findViewById(R.id.course_detail_star_colse))
                .setOnClickListener(new DismissClickListener(helper));
        
		// Both image listeners are attached before showDialog, so the popup is fully wired when it
		// appears.
		dialog.showDialog(ratingDialogContent);
	}
}
