package com.elleza.android.module.personal.view;

import com.elleza.android.R;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.personal.service.model.Trends;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.PageLoader;

import java.util.List;

/**
 * 我的动态
 */
final class DynamicDataProvider implements PageLoader {
    final PersonalInfoDynamicActivity activity;

    DynamicDataProvider(PersonalInfoDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<?> loadPage(int nextPage) {

        List<Trends> lists = activity.personalService.getLatestTrends(activity.userId, nextPage);
		// Only an empty, non-null first page adds the empty-state view, and only once. Its id is the
		// drawable id, so the findViewById check finds it on later loads. A null list is returned
		// unchanged.
		if (null != lists && (lists.isEmpty()) && nextPage == 1) {
			if (activity.headView
					.findViewById(R.drawable.nodata_personal_dynamic_mcampus) == null) {
				ListEmptyView listEmptyView = new ListEmptyView(activity);
				// The wording depends on whether another user's trends are shown.
				if (activity.userId != StuApp.getUserInfo().getId()) {
					listEmptyView.setTitle("他还没做什么噢！");
				} else {
					listEmptyView.setTitle("快来做些什么吧！");
				}
				listEmptyView.setId(R.drawable.nodata_personal_dynamic_mcampus);
				listEmptyView
						.setImgSrc(R.drawable.nodata_personal_dynamic_mcampus);
				activity.headView.addView(listEmptyView);
			}

		}
		return lists;
    }
}
