/*
 * Fills a course list with rows that show a cover image, a bold-labelled title, teacher and
 * description, a rating, an add/remove button and, on the first three rows, a medal. Every row's
 * add/remove button uses one CourseOperateClickListener, which finds the row's CourseModel in the
 * button's tag. A tap on the row itself goes to a new CourseOpenClickListener for that course. The
 * static single-thread executor and main-thread handler are shared with CourseSelectTask,
 * NotifyDataRunnable and ToastRunnable, so background add/remove calls run one at a time and their
 * results are posted back to the UI thread.
 */
package com.elleza.android.module.course.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.course.service.CourseService;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.service.model.CourseModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class CourseMostAdapter extends ArrayAdapter<CourseModel> {
	/**
	 * Static, so it is created when the class is first used. A no-argument Handler binds to that
	 * thread's looper, so posted UI work runs on the main thread only if the class is first loaded
	 * there.
	 */
	static final Handler mainHandler = new Handler();
	/**
	 * One worker thread serves every adapter instance, so add and remove requests queue up and run
	 * in the order they were clicked.
	 */
	static final ExecutorService executor = Executors.newSingleThreadExecutor();
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * CourseSelectTask sets this after the first successful change, so only that first success
	 * shows a toast for this adapter.
	 */
	boolean dataChanged = false;
	CourseService courseService = CourseServiceImpl.getInstance();
	/**
	 * One listener serves all rows; it tells them apart by the CourseModel stored in the clicked
	 * button's tag.
	 */
	private View.OnClickListener clickListener = new CourseOperateClickListener(this);
	Context context;

	public CourseMostAdapter(Context ctx, List<CourseModel> list) {
		super(ctx, R.layout.course_group_most_listitem_mcampus, 0, list);
		this.inflater = LayoutInflater.from(ctx);
		this.context = ctx;
	}

	/**
	 * Builds label followed by text and bolds only the label's characters. A null or empty label
	 * gives plain text, and a null text shows as empty. Example: label "A: " and text "B" give "A:
	 * B" with its first three characters bold.
	 */
	private static void bindLabel(final String label, final String text, final TextView targetText) {
		final SpannableStringBuilder builder = new SpannableStringBuilder();

		if (label != null && label.length() > 0) {
			builder.append(label);
			builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		builder.append(text == null ? "" : text);

		targetText.setText(builder);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused when one is passed in; every field below is set again on
			// each call, so values from another course don't stay in the reused view.
			convertView = inflater.inflate(R.layout.course_group_most_listitem_mcampus, null, false);
		}

		CourseModel item = getItem(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.imgcover);
		imageLoader.displayImage(item.getBookCover(), cover, ImageOptions.courseCoverOptions);

		TextView name = (TextView) convertView.findViewById(R.id.text_coursename);
		bindLabel("课程名称: ", item.getTitle(), name);

		TextView teacherName = (TextView) convertView.findViewById(R.id.text_teachername);
		bindLabel("老师: ", item.getTeacherName(), teacherName);

		TextView desc = (TextView) convertView.findViewById(R.id.text_desc);
		// A null or blank description is replaced by a fixed placeholder text, so the label never
		// stands alone.
		String descStr = item.getDescription();
		if (descStr == null || descStr.trim().length() == 0) {
			descStr = "暂无介绍";
		}
		bindLabel("课程介绍: ", descStr, desc);

		RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
		ratingBar.setRating(item.getCommentStar());

		ImageButton operate = (ImageButton) convertView.findViewById(R.id.imgoperate);
		// The tag carries this row's course to the shared click listener; it must be set on every
		// bind because rows are recycled.
		operate.setTag(item);
		operate.setOnClickListener(clickListener);
		operate.setVisibility(View.VISIBLE);
		// Selected 0 shows the add icon and 1 the delete icon; any other value hides the button
		// but keeps its space in the layout.
		switch (item.getSelected()) {
		case 0:
			operate.setImageDrawable(context.getResources().getDrawable(R.drawable.app_button_add_mcampus));
			break;
		case 1:
			operate.setImageDrawable(context.getResources().getDrawable(R.drawable.app_button_delete_mcampus));
			break;
		default:
			operate.setVisibility(View.INVISIBLE);
		}

		ImageView medal = (ImageView) convertView.findViewById(R.id.imgmedal);
		// Positions 0, 1 and 2 get the first, second and third medals; later rows clear and hide
		// the medal, so a recycled top row doesn't keep its medal.
		if (position <= 2) {
			medal.setVisibility(View.VISIBLE);
			switch (position) {
			case 0:
				medal.setImageDrawable(context.getResources().getDrawable(R.drawable.course_group_medal1));
				break;
			case 1:
				medal.setImageDrawable(context.getResources().getDrawable(R.drawable.course_group_medal2));
				break;
			case 2:
				medal.setImageDrawable(context.getResources().getDrawable(R.drawable.course_group_medal3));
				break;
			default:
				medal.setImageDrawable(null);
				medal.setVisibility(View.INVISIBLE);
			}
		} else {
			medal.setImageDrawable(null);
			medal.setVisibility(View.INVISIBLE);
		}

		// A new listener is made on each bind so the click opens this position's course.
		convertView.setOnClickListener(new CourseOpenClickListener(this, item));

		return convertView;
	}
}
