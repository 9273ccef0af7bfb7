/*
 * Waits off the UI thread until the parent fragment has its home-page data, then copies the user's
 * city code onto the fragment. It then posts a PrivacyHintRunnable to bind the data and apply
 * privacy rules.
 */
package com.elleza.android.module.personal.view;

import com.elleza.android.module.personal.service.model.HomePage;

// 等待主页数据加载完成后在UI线程中显示
final class CityLoadThread extends Thread {
    final PersonalInfoMainBaseFragment layout;

    CityLoadThread(PersonalInfoMainBaseFragment personalinfomainbasefragment)
    {
        super();
        layout = personalinfomainbasefragment;
    }

    @Override
    public final void run() {

        final HomePage homepage = layout.loadHomePage();

        if (homepage != null) {
            layout.cityCode = homepage.getUserArea().getCityCode();
            layout.getActivity().runOnUiThread(
                    new PrivacyHintRunnable(this, homepage));

        }

    }
}
