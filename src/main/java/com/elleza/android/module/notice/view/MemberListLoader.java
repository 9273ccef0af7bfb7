/*
 * Loads one page of a group's members, filtered by the keyword held on the activity, and
 * reconciles checked state with the members the group already holds. Checked flags are copied from
 * held members by id; when none are held, a checked group checks the whole page. The page is then
 * merged into the group's member list, which later pages read.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.module.notice.service.NoticeService;
import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.module.notice.service.model.Member;
import com.elleza.android.widegt.PageLoader;

import java.util.ArrayList;
import java.util.List;

final class MemberListLoader implements PageLoader {
    
    final GroupDetailsActivity activity;
    
    MemberListLoader(GroupDetailsActivity act) {
        activity = act;
    }

    @Override
    public List<?> loadPage(int currentPage) {
        NoticeService impl = NoticeServiceImpl.getInstance();
        List<Member> members = impl.getMemberList(activity.group.getSid(), currentPage, activity.dataExtra);
        
        List<Member> originalMembers = activity.group.getMembers();
        // Members on this page with no id match among the held members keep the flag the service
        // returned.
        if (members != null && originalMembers != null && originalMembers.size() > 0) {
            // 沿用已有成员的选中状态
            for (Member member : members) {
                int id = member.getId();
                for(Member member0 : originalMembers) {
                    if (member0.getId() == id) {
                        member.setChecked(member0.isChecked());
                        break;
                    }
                }
            }
        }
        
        else if (members != null && (originalMembers == null || originalMembers.size() == 0) && activity.group.isChecked()) {
            for (Member member : members) {
                member.setChecked(true);
            }
        }
        
        // This page is merged into the held members, so the next page copies states from every page loaded so far.
        // A null result clears them.
        List<Member> heldMembers = members;
        if (members != null && originalMembers != null && originalMembers.size() > 0) {
            // A copy of the held members; an entry with the same id is replaced in place, others
            // are appended. Example: held ids [1, 2] and page [2, 3] give [1, 2 from this page,
            // 3].
            heldMembers = new ArrayList<Member>(originalMembers);
            for (Member member : members) {
                int index = -1;
                for (int i = 0; i < heldMembers.size(); i++) {
                    if (heldMembers.get(i).getId() == member.getId()) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    heldMembers.set(index, member);
                } else {
                    heldMembers.add(member);
                }
            }
        }
        activity.group.setMembers(heldMembers);
        return members;
    }

}
