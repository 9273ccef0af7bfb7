/*
 * Records the tag of the checked option on the submit button, where VoteSubmitThread reads it.
 * When an earlier vote has set selectedOption, any new check is forced back to that option, so its
 * tag is the one recorded.
 */
package com.elleza.android.module.news.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/** 
 * @Description: 投票选项选择；已投过的选项保持选中
 */
final class VoteRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final NewsNoticeVoteActivity activity;

	VoteRadioCheckListener(NewsNoticeVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.activity.selectedOption > 0) {
            ((RadioButton) group.findViewById(this.activity.selectedOption)).setChecked(true);
            checkedId = this.activity.selectedOption;
        }
        this.activity.submitButton.setTag(group.findViewById(checkedId).getTag());
    }
}
