/*
 * Updates the fragment's gender text when a radio button is checked, taking the choice from the
 * button's tag rather than its id.
 */
package com.elleza.android.module.personal.view;

import android.view.View;
import android.widget.RadioGroup;

/**
 * 性别点击事件。
 */
final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PersonalInfoMainBaseFragment fragment;

    GenderCheckListener(PersonalInfoMainBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View radioButton = group.findViewById(checkedId);
        // The tag's text must parse as an integer, or this throws. Any value other than 2 shows
        // male.
        int gendertype = Integer.valueOf(radioButton.getTag().toString());
        // 标签值 2 表示女
        if (gendertype == 2) {
            fragment.sexText.setText("女");
        } else {
            fragment.sexText.setText("男");
        }
    }
}
