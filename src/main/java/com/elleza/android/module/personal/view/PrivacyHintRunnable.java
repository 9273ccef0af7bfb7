/*
 * Runs on the UI thread with the HomePage that CityLoadThread loaded. It always binds that data
 * into the fragment first. When the profile belongs to another user, it hides the profile behind a
 * prompt if display is off (0), or if display is limited to friends (2) and the viewer is not one.
 */
package com.elleza.android.module.personal.view;

import com.elleza.android.module.personal.service.model.HomePage;
import com.elleza.android.module.personal.service.model.Privacy;

final class PrivacyHintRunnable implements Runnable
{

    final CityLoadThread loader;
    private final HomePage privacy;

    @Override
    public final void run()
    {
        loader.layout.bindHomePage(privacy);

        // Privacy rules are applied only when profileFragment.isOtherUser() is true.
        if (loader.layout.profileFragment.isOtherUser()) {
        	Privacy pp = privacy.getPrivacy();
            // Only getIsFriend() == 1 counts as a friend; any other value is treated as not a
            // friend.
            boolean isFriend = privacy.getIsFriend() == 1;
            // 不允许任何人查看，则隐藏信息
            if (pp.getCanDisplayProfile() == 0) {
                loader.layout.showHiddenPrompt("该用户未公开信息");
            }

            else
            // 该信息仅好友可见，而当前用户不是好友
            if (pp.getCanDisplayProfile() == 2
                && !isFriend) {
                loader.layout.showHiddenPrompt("只有好友可见");
            }
        }

    }

    PrivacyHintRunnable(CityLoadThread personalinfomainbasefragment_thread, HomePage privacy2)
    {
        super();
        loader = personalinfomainbasefragment_thread;
        privacy = privacy2;
    }
}
