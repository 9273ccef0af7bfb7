/*
 * Shows the current user's head image and a row of head images for the users given through
 * setUsers. onCreateView reuses the base fragment's view when the base returns one, and inflates
 * the empty-list layout only otherwise. onViewCreated then finds head_iv and unknow_ll inside that
 * root view and adds one HeadView per user, sized with 50.0f for both width and height.
 */
package com.elleza.android.module.news.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elleza.android.R;
import com.elleza.android.app.BaseActivity;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.model.User;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.widegt.HeadView;

/** 
 * @Description: 没有好友请求时显示当前用户及一组用户的头像
 */
public final class FriendListFragment extends UserListBaseFragment {
    private View rootView;

    /**
     * Returns null until rootView is set, so callers that cast and use the result need
     * onCreateView to have run first.
     */
    private View findInnerView(final int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView != null) {
            return this.rootView;
        }
        View inflate = inflater.inflate(R.layout.news_friend_request_empty_list_item_mcampus, container, false);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.headView = (HeadView) findInnerView(R.id.head_iv);
        this.unknownLayout = (LinearLayout) findInnerView(R.id.unknow_ll);
        this.headView.setHeadView(StuApp.getUserInfo().getUser());
        DisplayMetrics metrics = ((BaseActivity) getActivity()).getAppResources().getDisplayMetrics();
        // Users come from the list passed to setUsers; with an empty list only the current user's
        // head is shown.
        for (User user : this.users) {
            HeadView user_head = new HeadView(getActivity());
            user_head.setHeadView(user);
            // Width and height both come from DensityUtil.dpToPx with the activity's display
            // metrics and 50.0f.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(metrics, 50.0f), DensityUtil.dpToPx(metrics, 50.0f));
            // LayoutParams margins are in raw pixels, so this 10 spaces each head from the next
            // without density scaling.
            params.setMargins(0, 0, 10, 0);
            user_head.setLayoutParams(params);
            this.unknownLayout.addView(user_head);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
