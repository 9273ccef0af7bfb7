/*
 * Binds CourseModel items to list rows. Each row shows a cover image loaded through the shared
 * ImageLoader, followed by the title, teacher name and description, each behind a bold label. A
 * row view passed in by the list is reused and rebound in full. Each bind attaches a
 * CourseClickListener, which reads activity from this adapter to open the course.
 */
package com.elleza.android.module.course.view;

import android.text.Spanned;
import android.graphics.Typeface;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elleza.android.R;
import com.elleza.android.app.ImageOptions;
import com.elleza.android.module.course.service.model.CourseModel;

import java.util.List;

public final class CourseAdapter
        extends ArrayAdapter<CourseModel>
{
    /**
     * Package-visible so that CourseClickListener can hand it to the navigator when a row is
     * clicked.
     */
    Activity activity;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater inflater;

    public CourseAdapter(Activity activity, List<CourseModel> courses)
    {
        // The superclass gets the same layout that getView inflates. The text field id of 0 is not
        // used, because getView is overridden and sets every field itself.
        super(activity, R.layout.course_user_course_group_listitem_mcampus, 0, courses);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * A non-empty label is appended first and made bold over its whole length. The value always
     * follows unstyled.
     */
    private static void setLabeledText(String label, String value, TextView textView)
    {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if ((label != null) && (label.length() > 0))
        {
            sb.append(label);
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sb.append(value == null ? "" : value);
        textView.setText(sb);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup group)
    {
        CourseModel course;
        String data;
        ImageView imageView;
        if (convertView == null)
        {
            // Inflated only when the list offers no view to reuse. A reused view has its image,
            // texts and click listener rebound below, so nothing from its earlier row is left
            // showing.
            convertView = inflater.inflate(R.layout.course_user_course_group_listitem_mcampus, null, false);
        }
        course = getItem(position);

        imageView = ((ImageView) convertView.findViewById(R.id.imgcover));
        imageLoader.displayImage(course.getBookCover(), imageView, ImageOptions.courseCoverOptions);

        setLabeledText("课程名称: ", course.getTitle(), ((TextView) convertView.findViewById(R.id.text_coursename)));
        setLabeledText("老师: ", course.getTeacherName(), ((TextView) convertView.findViewById(R.id.text_teachername)));

        data = course.getDescription();
        // A description that is null or only whitespace, such as "   ", is replaced by placeholder
        // text, so the row shows that text rather than an empty description after the label.
        if ((data == null) || (data.trim().length() == 0))
        {
            data = "暂无介绍";
        }
        setLabeledText("课程介绍: ", data, ((TextView) convertView.findViewById(R.id.text_desc)));
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // a click opens the course the row now shows.
        convertView.setOnClickListener(new CourseClickListener(this, course));
        return convertView;
    }
}
