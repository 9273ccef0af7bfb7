/*
 * Stores the date picked in the birthday dialog on the fragment and then asks the fragment to
 * refresh its birthday text.
 */
package com.elleza.android.module.personal.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 生日设置。
 */
final class BirthdateSetListener implements DatePickerDialog.OnDateSetListener {
    final PersonalInfoMainBaseFragment fragment;

    BirthdateSetListener(PersonalInfoMainBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        fragment.birthYear = year;
        // DatePicker counts months from 0, so January is stored as 0. The same fields seed the
        // next dialog, so the convention stays consistent.
        fragment.birthMonth = monthOfYear;
        fragment.birthDay = dayOfMonth;
        // 更新生日文本值
        fragment.updateBirthdayText();
    }
}
