/*
 * Fills the user's course list with rows that show a cover, a bold-labelled course name, teacher
 * and type, progress counts for wares, homework and exams, and an update badge on the cover. It
 * reads shared state from MyGroupFragmentNew: its inflater, resources, group colour, per-course
 * update map and progress data. On each bind, the row and its three progress labels share one new
 * MyGroupItemClickListener, which opens the course and clears the badge.
 */
package com.elleza.android.module.course.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.readystatesoftware.viewbadger.BadgeView;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.course.service.model.CourseModel;
import com.elleza.android.module.course.service.model.UpdateCourse;
import com.elleza.android.module.mygroup.service.model.CourseProgressModel;

import java.util.List;

class MyGroupCourseAdapter extends ArrayAdapter<CourseModel> {
	final MyGroupFragmentNew fragment;

	/**
	 * Keeps one BadgeView per cover by storing it in the cover's tag. The first request to show
	 * creates, sizes and shows the badge; later requests show or hide that same badge. Nothing
	 * happens if the row has no cover or the cover has no parent.
	 */
	final void setUpdateBadge(View v, boolean showBadge) {
		View imageview = v.findViewById(R.id.img_cover);

		if (imageview != null && imageview.getParent() != null) {
			if (showBadge) {
				Object tagobj = imageview.getTag();
				if (tagobj instanceof BadgeView) {
					((BadgeView) tagobj).show();
				} else {
					BadgeView badge = new BadgeView(getContext(), imageview);
					badge.setBackgroundDrawable(fragment.resources.getDrawable(R.drawable.app_icon_update_tip_22));
					badge.setHeightShow(14);
					badge.setWidthShow(14);
					badge.toggle();
					badge.setBadgePosition(2);
					imageview.setTag(badge);
					badge.show();
				}
			} else {
				Object tag = imageview.getTag();
				if (tag instanceof BadgeView) {
					((BadgeView) tag).hide();
				}
			}
		}
	}

	public MyGroupCourseAdapter(MyGroupFragmentNew fragment, Context ctx, List<CourseModel> list) {
		super(ctx, R.id.coursename_tv, R.layout.course_mygroup_courselist_item_new_mcampus, list);
		this.fragment = fragment;
	}

	private static void bindLabel(final String label, final String text, final TextView targetText) {
		final SpannableStringBuilder builder = new SpannableStringBuilder();

		if (label != null && label.length() > 0) {
			builder.append(label);
			builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		builder.append(text == null ? "" : text);

		targetText.setText(builder);
	}

	protected void bindProgress(int position, View itemView, CourseModel item) {
		((TextView) itemView.findViewById(R.id.progress_courseware_tv)).setText("课件(" + item.getWareCount() + ")");

		TextView homeworkText = (TextView) itemView.findViewById(R.id.progress_assigment_tv);
		String homeworkTxtStr = "作业(" + item.getHomeworkFinishedCount() + "/" + item.getHomeworkCount() + ")";
		homeworkText.setText(homeworkTxtStr);

		TextView examText = (TextView) itemView.findViewById(R.id.progress_exam_tv);
		CourseProgressModel progressModel = MyGroupFragmentNew.getProgress(fragment, item.getId());
		if (progressModel != null) {
			examText.setText(homeworkTxtStr);
		}
		// No progress record counts as 0 finished. The count is capped at the exam total, so 5
		// finished out of 3 exams shows 3/3.
		int finsishedExams = progressModel == null ? 0 : progressModel.getExamFinishedCount();
		finsishedExams = Math.min(finsishedExams, item.getExamCount());
		examText.setText("考试(" + finsishedExams + "/" + item.getExamCount() + ")");
	}

	/**
	 * Looks the course up in the fragment's update map. With no entry, the badge is hidden and the
	 * homework text is black. With an entry, the badge shows if wares, exams or homework is above
	 * 0, and the homework label takes the group colour only when homework is above 0. Both paths
	 * set the colour, so a recycled row never keeps another course's colour.
	 */
	protected void bindUpdateState(int position, CourseModel item, View convertview) {
		UpdateCourse updateCourse = fragment.updateCourses.get(item.getId());
		TextView homeworkText = (TextView) convertview.findViewById(R.id.progress_assigment_tv);

		if (updateCourse == null) {
			setUpdateBadge(convertview, false);
			homeworkText.setTextColor(Color.BLACK);
		} else {
			boolean showBadge = (updateCourse.getCourseware() > 0 || updateCourse.getExamination() > 0 || updateCourse
					.getHomework() > 0);
			setUpdateBadge(convertview, showBadge);

			if (updateCourse.getHomework() > 0) {
				homeworkText.setTextColor(fragment.groupColor);
			} else {
				homeworkText.setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CourseModel item = this.getItem(position);

		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.course_mygroup_courselist_item_new_mcampus, null, false);
		}
		// The listener carries this row's course and view; the row and its three labels share it,
		// and it tells them apart by view id.
		MyGroupItemClickListener itemClickListener = new MyGroupItemClickListener(this);
		itemClickListener.course = item;
		itemClickListener.itemView = convertView;
		convertView.setOnClickListener(itemClickListener);
		convertView.findViewById(R.id.progress_courseware_tv).setOnClickListener(itemClickListener);
		convertView.findViewById(R.id.progress_assigment_tv).setOnClickListener(itemClickListener);
		convertView.findViewById(R.id.progress_exam_tv).setOnClickListener(itemClickListener);

		if (item != null) {
			ImageView imgCoverView = (ImageView) convertView.findViewById(R.id.img_cover);
			ImageLoader.getInstance().displayImage(item.getBookCover(), new ImageViewAware(imgCoverView), ImageOptions.courseCoverOptions);

			TextView courseNameTv = (TextView) convertView.findViewById(R.id.coursename_tv);
			bindLabel("课程: ", item.getTitle(), courseNameTv);

			TextView teacherNameTv = (TextView) convertView.findViewById(R.id.teachername_tv);
			bindLabel("老师: ", item.getTeacherName(), teacherNameTv);

			TextView coursetypeTv = (TextView) convertView.findViewById(R.id.coursetype_tv);
			bindLabel("类型: ", item.getOpenTypeToString(), coursetypeTv);

			// Progress is bound before the update state, which afterwards changes only the
			// homework label's colour.
			bindProgress(position, convertView, item);

			bindUpdateState(position, item, convertView);

		}

		return convertView;
	}
}
