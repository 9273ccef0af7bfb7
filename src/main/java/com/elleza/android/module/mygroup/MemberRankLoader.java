/*
 * Fetches page pageIndex of member rankings for the owner's course. It passes the user's own rank
 * to the owner and the total record count to the activity's tab 4 tip, then returns the rank list.
 */
package com.elleza.android.module.mygroup;

import com.elleza.android.module.mygroup.service.model.MemberRank;
import com.elleza.android.module.mygroup.service.model.MemberRankModel;
import com.elleza.android.widegt.PageLoader2;

import java.util.List;

final class MemberRankLoader implements PageLoader2 {
    final MemberRankFragment owner;

    MemberRankLoader(MemberRankFragment owner) {
        this.owner = owner;
    }

    public final List loadPage(int pageIndex) {
        List<MemberRankModel> rankings = null;
        MemberRank memberRank = ((MemberRankFragment) owner).rankService.getMemberRank(
                owner.courseId, pageIndex);

        // A null result returns null without touching the rank or the tip.
        if (memberRank != null) {
            rankings = memberRank.getRankings();
            owner.setMyRanking(memberRank.getMyRanking());
            owner.activity.setTabTip(4, memberRank.getRecordCount());
        }

        return rankings;
    }
}
