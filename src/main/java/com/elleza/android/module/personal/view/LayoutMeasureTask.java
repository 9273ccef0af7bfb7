/*
 * Records the laid-out heights of the sex, province and birthday sections on the fragment and then
 * collapses those sections. It must run after layout, because getHeight returns 0 before that.
 */
package com.elleza.android.module.personal.view;

/**
 * 布局高度测量。
 */
final class LayoutMeasureTask implements Runnable {
    final PersonalInfoMainBaseFragment fragment;

    LayoutMeasureTask(PersonalInfoMainBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sexHeight = fragment.sexLayout.getHeight();
        fragment.provinceHeight = fragment.provinceLayout.getHeight();
        fragment.birthdayHeight = fragment.birthdayLayout.getHeight();
        // Collapsing comes last so the full heights are captured before the sections shrink.
        fragment.collapseSections();
    }
}
