/*
 * Builds the member-ranking screen on top of MemberRankFragment. onCreate fills in the course id
 * and resources before the parent's onCreate runs, and onCreateView uses the parent's view or this
 * screen's own layout. onViewCreated finds the header views and shows the header only for
 * students. It then adds a ListPagerFragment holding the adapter and rankLoader to the list
 * container, and last shows the stored ranking. Ranking updates go through a Handler, so they run
 * later on the thread that created the fragment.
 */
package com.elleza.android.module.mygroup;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.ListEmptyView;
import com.elleza.android.widegt.ListPagerFragment;

public final class MemberRankFragment2 extends MemberRankFragment {

    private View rootView;

    private View findView(int id) {
        // Returns null until onCreateView has stored rootView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // The parent's view is kept when it returns one; only a null result falls back to
        // inflating this layout, and either way findView searches the stored view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mygroup_memberrank_fragment_mcampus, container, false);
        }
        return rootView;
    }

    /**
     * A Handler built with no Looper binds to the thread that constructs the fragment, and the
     * posted ranking updates run on that thread.
     */
    private Handler handler = new Handler();

    // 通过Handler在主线程中更新我的排名
    @Override
    public final void setMyRanking(final int secondsTaken) {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Runs after setMyRanking has returned; a runtime exception from the parent's
                    // update is logged and dropped instead of reaching the message loop.
                    MemberRankFragment2.super.setMyRanking(secondsTaken);
                } catch (RuntimeException e) {
                    Log.e("MemberRankFragment_",
                            "A runtime exception was thrown while executing code in a runnable", e);
                }
            }
        });
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These are inherited fields, filled here because they can only be found once onCreateView
        // has stored rootView.
        rankContainer = findView(R.id.myrank_title_rl);
        headView = (HeadView) findView(R.id.head_me_iv);
        rankText = (TextView) findView(R.id.myrank_tv);

        UserInfoDataHolder helper = StuApp.getUserInfo();
        if (helper != null) {
            headView.setHeadView(helper.getUser());
            // A signed-in student gets a tinted rank header and any other role hides it; with no
            // user info the header is left as inflated.
            if (Role.STUDENT.equals(helper.getRole())) {
                rankContainer.setBackgroundColor(resources
                        .getColor(R.color.mygroup_bg_memberlist_myrank_titleRL));
            } else {
                rankContainer.setVisibility(View.GONE);
            }
        }

        // ------------------------------ 设置列表 ------------------------------
        rankAdapter = new MemberRankAdapter(this, getActivity(), rankings);

        ListPagerFragment listPagerFragment = ListPagerFragment.newInstance(rankAdapter,
                rankLoader);
        // 空View
        ListEmptyView emptyView = new ListEmptyView(getActivity());
        emptyView.setTitle("暂无成员");
        emptyView.setImgSrc(R.drawable.nodata_course_member_mcampus);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The value returned by setEmptyView is kept as listController, and that object is what
        // the transaction below adds.
        listController = listPagerFragment.setEmptyView(emptyView);

        // 将列表Fragment放入容器
        getChildFragmentManager().beginTransaction().add(R.id.list_content_fl, listController).commit();

        // Goes through the override above, so the initial ranking is posted rather than applied
        // inside this callback.
        setMyRanking(myRanking);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The key is checked first, so an absent argument leaves courseId at its current
            // value.
            if (args.containsKey("courseId")) {
                try {
                    courseId = args.getInt("courseId");
                } catch (ClassCastException e) {
                    Log.e("MemberRankFragment_",
                            "Could not cast argument to the expected type, the field is left to its default value", e);
                }
            }
        }
        // resources is set before super.onCreate runs. The adapter reads fragment.resources when it
        // inflates rows.
        resources = getResources();
        super.onCreate(savedInstanceState);
    }

}
