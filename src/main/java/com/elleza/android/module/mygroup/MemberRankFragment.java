/*
 * Holds the state of the member ranking page: the course id, the user's own rank, a rank list and
 * the service that MemberRankLoader uses to fetch pages. The loader calls setMyRanking and reads
 * activity and courseId, so rankText, activity and courseId must be set before pages load.
 */
package com.elleza.android.module.mygroup;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.module.mygroup.service.MyGroupService;
import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;
import com.elleza.android.module.mygroup.service.model.MemberRankModel;
import com.elleza.android.widegt.HeadView;
import com.elleza.android.widegt.ListPagerFragment;
import com.elleza.android.widegt.PageLoader2;

import java.util.ArrayList;
import java.util.List;

public class MemberRankFragment extends BaseFragment {
    HeadView headView;
    Resources resources;
    MemberRankAdapter rankAdapter;
    TextView rankText;
    View rankContainer;
    NewMyGroupMainActivity activity;
    ListPagerFragment listController;
    /**
     * -1 marks the course id and own rank as not yet set.
     */
    int courseId = -1;
    int myRanking = -1;
    List<MemberRankModel> rankings = new ArrayList<MemberRankModel>();
    MyGroupService rankService = MyGroupServiceImpl.getInstance();

    PageLoader2 rankLoader = new MemberRankLoader(this);

    void setMyRanking(int ranking) {
        myRanking = ranking;
        if (rankText.getVisibility() == View.VISIBLE) {
            // A rank of zero or below shows a no-ranking text. myRanking is stored on every call,
            // but the text only changes while rankText is visible.
            rankText.setText(myRanking <= 0 ? "暂无排名" : myRanking + "");
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // activity stays null when the fragment is hosted by any other activity.
        if (getActivity() instanceof NewMyGroupMainActivity) {
            this.activity = (NewMyGroupMainActivity) getActivity();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        notifyPageExit();
    }

}
