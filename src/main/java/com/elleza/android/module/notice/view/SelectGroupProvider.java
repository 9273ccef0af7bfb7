/*
 * Loads the group list for the picker's current filter and lays the user's earlier choices over
 * it. For each loaded group, it finds the first earlier selected group with the same sid and
 * copies over its members and checked flag. If that earlier name had the "(部分)" suffix, it adds
 * the suffix to the loaded name.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.module.notice.service.model.Group;
import com.elleza.android.util.StringUtils;
import com.elleza.android.widegt.PageLoader;

import java.util.Iterator;
import java.util.List;

final class SelectGroupProvider implements PageLoader {
    @SuppressWarnings("unchecked")
	@Override
    public final List<?> loadPage(int i) {
        List<Group> groups = NoticeServiceImpl.getInstance().getGroupList(
                this.activity.pageIndex);
        // With no earlier selection, or when the service returns null, the groups are returned as
        // loaded.
        if (this.activity.selectedGroups != null && groups != null) {
            Iterator<Group> iterator = groups.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Group group = iterator.next();
                String s = group.getSid();
                Iterator<Group> iterator1 = this.activity.selectedGroups
                        .iterator();
                do {
                    if (!iterator1.hasNext()) {
                        break;
                    }
                    Group group1 = iterator1.next();
                    if (!StringUtils
                            .equalsNullSafe(group1.getSid(), s)) {
                        continue;
                    }
                    String s1 = group1.getName();
                    // For example, a loaded "Class A" matched to an earlier "Class A(部分)" becomes
                    // "Class A(部分)", while an earlier "Class A" leaves the name as it is.
                    if (s1.contains("(部分)")) {
                        group.setName((new StringBuilder(String.valueOf(group
                                .getName()))).append("(部分)").toString());
                    }
                    // Members and the checked flag come from the earlier selection, so
                    // member-level choices survive a reload or a change of filter.
                    group.setMembers(group1.getMembers());
                    group.setChecked(group1.isChecked());
                    // Only the first match for each loaded group is applied; the search then moves
                    // on to the next loaded group.
                    break;
                } while (true);
            } while (true);
        }
        return groups;
    }

    final NoticeSelectContactActivity activity;

    SelectGroupProvider(NoticeSelectContactActivity noticesselectcontactactivity) {
        activity = noticesselectcontactactivity;
    }
}
