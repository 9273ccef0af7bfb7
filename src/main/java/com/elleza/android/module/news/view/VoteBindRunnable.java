/*
 * Fills the vote screen on the UI thread from a loaded Vote: the sender's head and name, the time
 * and the title, then one radio button per option with a divider between buttons. Each button's id
 * is its one-based option index and its tag is the option value. An option matching the vote
 * already cast becomes selectedOption and hides the submit button, and that button is checked at
 * the end.
 */
package com.elleza.android.module.news.view;

import android.view.View;
import android.widget.RadioButton;

import com.elleza.android.module.news.service.model.Vote;
import com.elleza.android.module.news.service.model.VoteOption;

/** 
 * @Description: 将投票信息绑定到界面，选项ID从1开始
 */
final class VoteBindRunnable implements Runnable {
    final VoteLoadThread parent;
    private final Vote vote;

    VoteBindRunnable(VoteLoadThread parent2, Vote vote2) {
        this.parent = parent2;
        this.vote = vote2;
    }

    @Override
    public void run() {
        this.parent.activity.headView.setHeadView(this.vote.getSender());
        this.parent.activity.nameText.setText(this.vote.getSender().getName());
        this.parent.activity.timeText.setText(this.vote.getCreatetime());
        this.parent.activity.optionGroup.setTag(Integer.valueOf(this.vote.getVoteId()));
        this.parent.activity.contentText.setText(this.vote.getTitle());
        if (this.vote.getOptions() != null && !this.vote.getOptions().isEmpty()) {
            for (int i = 0; i < this.vote.getOptions().size(); i++) {
                VoteOption option = (VoteOption) this.vote.getOptions().get(i);
                RadioButton radioButton = NewsNoticeVoteActivity.createOptionButton(this.parent.activity);
                // Ids start at 1, so three options get ids 1, 2 and 3; they stay above 0 because
                // selectedOption 0 means no earlier vote and the submit click requires a checked
                // id above 0.
                radioButton.setId(i + 1);
                radioButton.setText(option.getContent());
                // A null value is stored as an empty string, so VoteSubmitThread's toString on the
                // tag has a value.
                radioButton.setTag(option.getValue() == null ? "" : option.getValue());
                // Matches only when votedOption is non-empty and equals this option's value; for
                // example, votedOption b against values a and b selects id 2.
                if (!(this.vote.getVotedOption() == null || this.vote.getVotedOption().length() <= 0 || !this.vote.getVotedOption().equals(option.getValue()))) {
                    this.parent.activity.selectedOption = i + 1;
                    this.parent.activity.submitButton.setVisibility(View.INVISIBLE);
                }
                this.parent.activity.optionGroup.addView(radioButton);
                // Dividers go only between buttons, so three options get two dividers.
                if (i < this.vote.getOptions().size() - 1) {
                    this.parent.activity.optionGroup.addView(NewsNoticeVoteActivity.createDivider(this.parent.activity));
                }
            }
            // The check comes after all buttons are added, because findViewById can only find a
            // button already in the group.
            if (this.parent.activity.selectedOption > 0) {
                ((RadioButton) this.parent.activity.optionGroup.findViewById(this.parent.activity.selectedOption)).setChecked(true);
            }
        }
    }
}
