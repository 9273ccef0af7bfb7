/*
 * Renders each MemberRankModel in a member-ranking list as a row with an avatar, a rank, a
 * bold-labelled name and a progress percent with a bar. getView inflates a row only when no
 * recycled one is passed in, and styles its rank text once at that point. It then rebinds every
 * field for the given position. Drawables and colours come from the owning fragment's resources
 * field, so that field must be set before the list asks for rows.
 */
package com.elleza.android.module.mygroup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.module.mygroup.service.model.MemberRankModel;
import com.elleza.android.widegt.HeadView;

import java.util.List;

final class MemberRankAdapter extends ArrayAdapter<MemberRankModel> {

	final MemberRankFragment fragment;
	private LayoutInflater inflater;

	public MemberRankAdapter(MemberRankFragment fragment, Context context,
			List<MemberRankModel> models) {
		super(context, R.layout.mygroup_memberrank_listitem_mcampus, 0, models);
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rank text background and colour are the same for every row, so they are applied only
		// when a row is first inflated, and recycled rows keep them.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.mygroup_memberrank_listitem_mcampus, null, false);
			TextView rankTV = (TextView) convertView.findViewById(R.id.rank_tv);
			rankTV.setBackgroundDrawable(fragment.resources
					.getDrawable(R.drawable.app_icon_tip_round_blue));
			rankTV.setTextColor(fragment.resources
					.getColor(R.color.app_word_white));
		}

		MemberRankModel memberRankModel = getItem(position);

		// ------------------------------ 设置头像 ------------------------------
		HeadView headView = (HeadView) convertView.findViewById(R.id.head_iv);
		headView.setHeadView(memberRankModel);

		// ------------------------------ 排名 ------------------------------
		ImageView rankIV = (ImageView) convertView.findViewById(R.id.rank_iv);
		TextView rankTV = (TextView) convertView.findViewById(R.id.rank_tv);

		int ranking = memberRankModel.getRanking();
		// A recycled row keeps whatever visibility the previous item left, so both rank views are
		// reset here before the branches below adjust them.
		rankIV.setVisibility(View.VISIBLE);
		rankTV.setVisibility(View.INVISIBLE);
		// Ranks 1 to 3 show a medal image, ranks above 3 show the number as text, and a rank of 0
		// or below hides both views with GONE.
		if (ranking == 1) {
			rankIV.setImageDrawable(fragment.resources
					.getDrawable(R.drawable.course_group_medal1));
		} else if (ranking == 2) {
			rankIV.setImageDrawable(fragment.resources
					.getDrawable(R.drawable.course_group_medal2));
		} else if (ranking == 3) {
			rankIV.setImageDrawable(fragment.resources
					.getDrawable(R.drawable.course_group_medal3));
		} else if (ranking == 0) {
			rankIV.setVisibility(View.GONE);
			rankTV.setVisibility(View.GONE);
		} else if (ranking < 0) {
			rankIV.setVisibility(View.GONE);
			rankTV.setVisibility(View.GONE);
		} else {
			// The image is INVISIBLE rather than GONE, so it still takes its layout space; for
			// ranking 7 the row shows only the text "7".
			rankIV.setImageDrawable(null);
			rankIV.setVisibility(View.INVISIBLE);

			rankTV.setVisibility(View.VISIBLE);
			// Passing a String rather than the int keeps setText from reading the rank as a string
			// resource id.
			rankTV.setText(new StringBuilder().append(ranking).toString());
		}

		// ------------------------------ 姓名 ------------------------------
		String name = memberRankModel.getName();
		TextView nameTV = (TextView) convertView.findViewById(R.id.name_tv);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String fieldName = "姓名: ";

		if (fieldName.length() > 0) {
			builder.append(fieldName);
			// The bold span is set before the name is appended and is exclusive at both ends, so
			// only the label is bold.
			builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		builder.append(name);
		nameTV.setText(builder);

		// ------------------------------ 进度 ------------------------------
		int progress = memberRankModel.getProgress();
		TextView percentTV = (TextView) convertView
				.findViewById(R.id.percent_tv);
		percentTV.setText(new StringBuilder().append(progress).append("%")
				.toString());

		ProgressBar progressBar = (ProgressBar) convertView
				.findViewById(R.id.progressbar);
		progressBar.setProgress(progress);

		// Progress 45 shows "45%", a bar at 45 and the progress title; a negative value still sets
		// the text and bar but hides all three.
		if (progress >= 0 && progress != -999) {
			percentTV.setVisibility(View.VISIBLE);

			progressBar.setVisibility(View.VISIBLE);

			convertView.findViewById(R.id.progress_title_tv).setVisibility(
					View.VISIBLE);
		} else {
			percentTV.setVisibility(View.INVISIBLE);

			progressBar.setVisibility(View.INVISIBLE);

			convertView.findViewById(R.id.progress_title_tv).setVisibility(
					View.INVISIBLE);
		}

		return convertView;
	}
}
