/*
 * Opens a date picker seeded with the fragment's birthYear, birthMonth and birthDay, and sends the
 * chosen date to the fragment's dateSetListener.
 */
package com.elleza.android.module.personal.view;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * 生日设置事件。
 */
final class BirthdateClickListener implements View.OnClickListener {
    final PersonalInfoMainBaseFragment fragment;

    BirthdateClickListener(PersonalInfoMainBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // A new dialog is built on each click, so it starts from whatever date the fragment holds
        // at that moment.
        new DatePickerDialog(fragment.getActivity(), fragment.dateSetListener, fragment.birthYear,
                fragment.birthMonth, fragment.birthDay).show();
    }
}
