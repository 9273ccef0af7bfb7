/*
 * Fills the result fragment's views from a HomeworkResult. This covers neighbour-homework tags,
 * the time range, scores, a styled correct-count span, the score rate, submit time with an
 * optional expired badge and friends' avatars. All of it writes to views, so it must run on the UI
 * thread. Homework type 1 replaces the count and rate text and hides the score lines.
 */
package com.elleza.android.module.work.view;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.elleza.android.R;
import com.elleza.android.app.model.User;
import com.elleza.android.module.mygroup.service.model.HomeworkResult;
import com.elleza.android.util.DensityUtil;
import com.elleza.android.util.SpanSpec;
import com.elleza.android.util.SpanTextBuilder;
import com.elleza.android.widegt.HeadView;

import java.util.List;

final class ResultBindTask implements Runnable {
    ResultBindTask(ExerciseResultFragment holder, HomeworkResult result) {
        this.holder = holder;
        this.result = result;
    }

    public final void run() {
        // An id of 0 means there is no next or previous homework. The layout is hidden, but its
        // tag is still set to 0 below.
        if (result.getNextHomeworkId() == 0)
            holder.nextSetLayout.setVisibility(View.INVISIBLE);
        if (result.getPreviousHomeworkId() == 0)
            holder.previousSetLayout.setVisibility(View.INVISIBLE);
        // Overdue results hide the see-answer area. If the fragment has no view yet, getView() is
        // null and the exception is printed and ignored.
        if (result.getOverdue() == 1) {
            try {
                ((View) holder.getView().findViewById(R.id.see_answer_ll))
                        .setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The neighbour homework ids are stored as Integer tags on the layouts.
        holder.nextSetLayout.setTag(result.getNextHomeworkId());
        holder.previousSetLayout.setTag(result.getPreviousHomeworkId());
        holder.averageView.setText("起始时间：" + result.getStartTime() + "-"
                + result.endTime);
        holder.actualView.setText("实际得分：" + result.getRealScore() + "分");
        // Reset to visible on every bind, because the homework type 1 branch at the end hides it again.
        holder.highestRateView.setVisibility(View.VISIBLE);
        holder.highestRateView.setText("最高得分：" + result.getMaxScore() + "分");
        holder.workNameView.setText("作业得分：" + result.getScore() + "分");
        // The count is padded with spaces and drawn at 25 dp converted to pixels, bold italic and
        // white. The same span object is reused in the type 1 branch.
        SpanSpec countSpan = new SpanSpec();
        countSpan.text = (" " + result.getCorrectCount() + " ");
        countSpan.textSize = DensityUtil.dpToPx(holder.workActivity
                .getAppResources().getDisplayMetrics(), 25);
        countSpan.textStyle = Typeface.BOLD_ITALIC;
        countSpan.foregroundColor = holder.getResources().getColor(
                android.R.color.white);
        // setFormattedText takes plain strings and SpanSpec parts in display order.
        SpanTextBuilder.setFormattedText(holder.answerResultsView, new Object[] {
                "本作业共" + result.getExerciseCount() + "题，答对", countSpan, "题" });
        holder.answerRateView.setText("答题得分率：" + result.getScoringAverage()
                + "%");
        // Overdue results get a white-on-skin-colour badge after the submit time. Other results
        // get plain text.
        if (result.getOverdue() == 1) {
            SpanSpec countSpan2 = new SpanSpec();
            countSpan2.text = " 已过期 ";
            countSpan2.foregroundColor = holder.getResources().getColor(
                    android.R.color.white);
            countSpan2.textStyle = Typeface.BOLD;
            countSpan2.backgroundColor = holder.getResources().getColor(
                    R.color.skin_colorful_active);
            SpanTextBuilder.setFormattedText(holder.submitTimeView, new Object[] {
                    "提交时间：" + result.getSubmitTime() + " ", countSpan2 });
        } else
            holder.submitTimeView.setText("提交时间：" + result.getSubmitTime());
        List<User> friends = result.getFriends();
        // A null list hides the avatar row. A non-null list, even an empty one, clears the row and
        // refills it.
        if (friends != null) {
            DisplayMetrics metrics = holder.workActivity.getAppResources()
                    .getDisplayMetrics();
            // Clearing first keeps a repeated bind from adding duplicate avatars.
            holder.resultScrollLayout.removeAllViews();
            for (User user : friends) {
                HeadView iv = new HeadView(holder.getActivity());
                iv.setHeadView(user);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dpToPx(metrics, 50),
                        DensityUtil.dpToPx(metrics, 50));
                // setMargins takes pixels, so this is a 10 px gap on the right of each 50 dp
                // square avatar.
                params.setMargins(0, 0, 10, 0);
                iv.setLayoutParams(params);
                holder.resultScrollLayout.addView(iv);
            }
        } else {
            holder.resultScrollLayout.setVisibility(View.INVISIBLE);
        }
        // Runs last so homework type 1 overrides the count text and rate set above and hides the score
        // lines. The same countSpan is reused.
        if (holder.workActivity.getHomeworkType() == 1) {
            SpanTextBuilder.setFormattedText(holder.answerResultsView, new Object[] {
                    "本作业共" + result.getExerciseCount() + "题，已答",
                    countSpan, "题" });
            holder.answerRateView.setText("答题完成率：" + result.getFinishedAverage()
                    + "%");
            holder.workNameView.setVisibility(View.GONE);
            holder.actualView.setVisibility(View.GONE);
            holder.highestRateView.setVisibility(View.GONE);
        }
    }

    final ExerciseResultFragment holder;
    private final HomeworkResult result;
}
