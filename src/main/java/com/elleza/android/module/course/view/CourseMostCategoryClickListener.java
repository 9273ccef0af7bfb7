/*
 * Handles a tap on a category item in CourseMostActivity's dropdown. It closes the dropdown and
 * moves the selected background from the previously chosen view to this one. When the view's tag
 * is a CourseCategory, it records that category, shows its name and reloads the list.
 */
package com.elleza.android.module.course.view;

import android.view.View;

import com.elleza.android.module.course.service.model.CourseCategory;

final class CourseMostCategoryClickListener implements View.OnClickListener
{
    final CourseMostActivity activity;

    CourseMostCategoryClickListener(final CourseMostActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(final View view)
    {
        this.activity.popupHelper.dismissDropdown();
        // allCategoryView is null before the first pick, so there is no old highlight to clear.
        if (this.activity.allCategoryView != null)
        {
            this.activity.allCategoryView.setBackgroundResource(this.activity.normalBackgroundRes);
        }
        this.activity.allCategoryView = view;
        view.setBackgroundResource(this.activity.selectedBackgroundRes);
        final Object tag = view.getTag();
        // Views without a CourseCategory tag are still highlighted, but the selection and the list
        // stay unchanged.
        if (tag instanceof CourseCategory)
        {
            this.activity.selectedCategory = (CourseCategory)tag;
            this.activity.categoryText.setText(this.activity.selectedCategory.getName());
            this.activity.startListLoading();
        }
    }
}
